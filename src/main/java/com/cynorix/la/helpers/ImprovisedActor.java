/*
 * A scene2d actor that renders one of four kinds of content, an animation, a particle effect, a
 * texture region or text, chosen by its constructor or by setAnimation/setTexture. act advances
 * time for animations and particle effects, and draw tints the batch with the actor colour and
 * parentAlpha, renders the chosen content rotated about its centre where it applies, then restores
 * the batch colour. The plain bounds constructor leaves the kind unset, so setAnimation or
 * setTexture must be called before the actor is acted or drawn.
 */
package com.cynorix.la.helpers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Just a Actor which can either be made out of animation, particle, a simple texture region or text.
 */
public class ImprovisedActor extends Actor {

	private enum ACTORTYPE {
		ANIMATED, PARTICLE, TEXTURE, FONT
	}
	private Animation<TextureRegion> anim;
	private float runtime;
	private ParticleEffect particleEffect;
	private TextureRegion textureRegion;
	private BitmapFont font;
	private String str;
	private ACTORTYPE actorType;
	private boolean isLooping;
	private boolean startAnimation;
	/**
	 * animationRestTimer is non-zero while a pause between animation cycles is running;
	 * animationRestTime is its length.
	 */
	private float animationRestTime, animationRestTimer;
	/**
	 * Zero means the text is drawn unwrapped; any other value is the wrap width for centred text.
	 */
	private float stringWidthInPx;

	private boolean shouldFontTakeActorColour;

	public ImprovisedActor(float x, float y, float width, float height) {
		super.setX(x);
		super.setY(y);
		super.setWidth(width);
		super.setHeight(height);
	}

	public void setAnimation(Animation<TextureRegion> anim) {
		actorType = ACTORTYPE.ANIMATED;
		this.anim = anim;
		this.startAnimation = true;
		// A rest time of zero means the rest phase ends on the same update it starts, so the
		// animation is not held.
		this.animationRestTime = 0;
		this.animationRestTimer = 0;
	}

	public void restartAnimation() {
		runtime = 0f;
	}

	public void setTexture(TextureRegion txRegion) {
		actorType = ACTORTYPE.TEXTURE;
		this.textureRegion = txRegion;
	}

	public ImprovisedActor(ParticleEffect particleEffect, float x, float y, boolean isLooping) {
		actorType = ACTORTYPE.PARTICLE;
		super.setX(x);
		super.setY(y);
		super.setWidth(100);
		super.setHeight(100);
		this.particleEffect = particleEffect;
		this.isLooping = isLooping;
		// The effect is positioned once here; later setX or setY calls only move the actor, not
		// the effect.
		this.particleEffect.setPosition(super.getX(), super.getY());
	}

	public void start() {
		particleEffect.start();
	}

	public void allowCompletion() {
		particleEffect.allowCompletion();
	}

	public ImprovisedActor(BitmapFont font, float x, float y) {
		actorType = ACTORTYPE.FONT;
		super.setX(x);
		super.setY(y);
		this.font = font;
		this.stringWidthInPx = 0;
	}

	public ImprovisedActor(BitmapFont font, float x, float y, float stringWidthInPx) {
		actorType = ACTORTYPE.FONT;
		super.setX(x);
		super.setY(y);
		this.font = font;
		this.stringWidthInPx = stringWidthInPx;
	}

	public void setString(String str) {
		this.str = str;
	}

	public void shouldFontTakeActorColour(boolean val) {
		this.shouldFontTakeActorColour = val;
	}

	@Override
	public void act(float dt) {
		super.act(dt);

		switch(actorType) {
		case ANIMATED:

			if(startAnimation) {
				runtime += dt;
			}

			// When the animation ends, the rest timer is set to 0.1 so the non-zero check below
			// starts the pause.
			if(anim.isAnimationFinished(runtime)) {
				// If the animation finishes
				animationRestTimer = 0.1f;
			}

			// If the rest counter is active
			if(animationRestTimer != 0) {
				animationRestTimer += dt; // Start the rest timer

				// If rest timer is done, stop resting
				if(animationRestTimer > animationRestTime) {
					animationRestTimer = 0;
				} 

				// If the rest timer is not yet done, then keep anim timer always 0
				else if(animationRestTimer <= animationRestTime) {
					// Holding runtime at zero keeps the first frame shown for roughly
					// animationRestTime minus 0.1 seconds before the animation plays again.
					runtime = 0;
				}
			}
			break;

		case TEXTURE:

			break;

		case PARTICLE:
			particleEffect.update(dt);
			break;

		case FONT:
			break;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color col = getColor();
		// The current batch colour is copied so the tint applied here can be undone after drawing
		// and does not leak into later actors.
		Color c = batch.getColor().cpy(); // get current color so we can restore it at the end
		batch.setColor(col.r, col.g, col.b, col.a*parentAlpha);

		switch (actorType) {
		case ANIMATED:

			batch.draw(anim.getKeyFrame(runtime), super.getX(), super.getY(), super.getWidth()/2,super.getHeight()/2, super.getWidth(), super.getHeight(),1,1, super.getRotation());

			break;

		case PARTICLE:

			particleEffect.draw(batch);

			if (particleEffect.isComplete()) {
				if (isLooping) {
					// Looping effects are restarted as soon as they complete, so they never report
					// completion to callers.
					particleEffect.start();	
				}
			}

			break;

		case TEXTURE:

			batch.draw(textureRegion, super.getX(), super.getY(), super.getWidth()/2,super.getHeight()/2, super.getWidth(), super.getHeight(),1,1, super.getRotation());
			break;


		case FONT:
			if(shouldFontTakeActorColour) {
				font.setColor(col.r, col.g, col.b, col.a*parentAlpha);
			}

			if(stringWidthInPx == 0) {
				font.draw(batch, str, super.getX(), super.getY());
			}
			
			else {
				// Alignment 1 centres each line and true enables wrapping within stringWidthInPx.
				font.draw(batch, str, super.getX(), super.getY(), stringWidthInPx, 1, true);
			}
			break;
		}

		batch.setColor(c.r, c.g, c.b, c.a); // reset to saved color
	}

	@Override
	public void setX(float x) {
		super.setX(x);
	}

	@Override
	public void setY(float y) {
		super.setY(y);
	}

	@Override
	public void setWidth(float w) {
		super.setWidth(w);
	}

	@Override
	public void setHeight(float h) {
		super.setHeight(h);
	}

	public boolean isStartAnimation() {
		return startAnimation;
	}

	public void setStartAnimation(boolean startAnimation) {
		this.startAnimation = startAnimation;

		// Just reset the animation when the boolean used to start it was set FALSE explicitly.
		if(startAnimation == false) {
			// Setting it false rewinds to the first frame, so a later true starts the animation
			// from the beginning.
			runtime = 0.0f;
		}
	}

	public void setAnimationRestTime(float dt) {
		animationRestTime = dt;
	}

	/**
	 * Only particle actors can be complete; every other kind returns false.
	 */
	public boolean isComplete() {
		boolean isComplete = false;

		switch(actorType) {
		case PARTICLE:
			isComplete = particleEffect.isComplete();
			break;
		}

		return isComplete;
	}

}
