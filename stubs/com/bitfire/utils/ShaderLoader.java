// Stand-in for libgdx-contribs post-processing (com.bitfire.utils.ShaderLoader): where effects
// would load their shaders from. The stand-in's effects draw nothing and load no shader; the path
// is only kept.
package com.bitfire.utils;

public final class ShaderLoader {

	public static String BasePath = "";

	private ShaderLoader() {
	}
}
