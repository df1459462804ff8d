// Stand-in for libgdx-contribs post-processing (com.bitfire.postprocessing): the base of the effects
// a PostProcessor applies. The stand-in's effects change nothing in the picture.
package com.bitfire.postprocessing;

public abstract class PostProcessorEffect {
}
