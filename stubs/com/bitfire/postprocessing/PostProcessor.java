// Stand-in for libgdx-contribs post-processing (com.bitfire.postprocessing.PostProcessor), which
// captures the scene into an off-screen buffer and draws it back through its effects. The stand-in
// captures nothing: capture() answers false, so the scene goes straight to the screen as it is
// drawn, without bloom, and render() has nothing to add. It needs no GL context.
package com.bitfire.postprocessing;

import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class PostProcessor {

	private final List<PostProcessorEffect> effects = new ArrayList<>();
	private final Rectangle viewport = new Rectangle();

	public PostProcessor(boolean useDepth, boolean useAlphaChannel, boolean use32Bits) {
	}

	public void addEffect(PostProcessorEffect effect) {
		effects.add(effect);
	}

	public void setViewport(Rectangle viewport) {
		if (viewport != null) this.viewport.set(viewport);
	}

	/** Starts no capture; false tells the caller that drawing goes to the screen. */
	public boolean capture() {
		return false;
	}

	public void render() {
	}

	public void rebind() {
	}

	public void dispose() {
		effects.clear();
	}
}
