// Stand-in for libgdx-contribs post-processing (com.bitfire.postprocessing.effects.Bloom), a bloom
// (glow) effect. The stand-in adds no glow: the scene is drawn as it is.
package com.bitfire.postprocessing.effects;

import com.bitfire.postprocessing.PostProcessorEffect;

public class Bloom extends PostProcessorEffect {

	public Bloom(int fboWidth, int fboHeight) {
	}
}
