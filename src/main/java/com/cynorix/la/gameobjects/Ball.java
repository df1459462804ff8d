/*
 * A ball that is pushed toward a target object, fades out after a set time and then flags itself
 * for removal. Each update copies the body position into pixel coordinates and counts visible
 * time. Once that time passes its limit, the fixture becomes a sensor and a two-second alpha fade
 * starts; the fade's completion sets removeMe. Footballs are also pulled back toward the game area
 * centre and run a respawn countdown that the fade starts.
 */
package com.cynorix.la.gameobjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

public class Ball extends GameObject {
 
    /**
     * Set only by the fade callback; callers poll getRemoveMe.
     */
    private boolean removeMe;

    private boolean isFootball;

    private TweenManager tweenManager;
    private Value alpha;

    private GameObject gameObject;

    private float visibleTimer;
    private float visibleTimeLimit;

    private Rectangle gameAreaRect;

    private float respawnTimer, respawnTimeLimit, tweenOutTime;
    
    public Ball(String name, float x, float y, float totalTime, GameObject gameObject, boolean isEnhancedImpulse,
			boolean isFootball) {
		super(name);

		this.x = x;
		this.y = y;
		
		try {
			this.gameObject = gameObject;
		} catch (Exception e) {
		}

		this.isFootball = isFootball;
		radius = 28;
		bound.radius = radius;
		removeMe = false;
		visibleTimer = 0f;
		respawnTimer = 0f;
		respawnTimeLimit = 3.1f;
		tweenOutTime = 1f;
		// The fade begins tweenOutTime before totalTime: a totalTime of 5 gives a limit of 4.
		visibleTimeLimit = totalTime - tweenOutTime;

		tweenManager = new TweenManager();
		alpha = new Value(1f);

		// Lets Tween.to drive the alpha Value through ValueAccessor; initAlphaTween depends on it.
		Tween.registerAccessor(Value.class, new ValueAccessor());

		setupPhysics();

		// applyImpulse reads the target's position, so it is skipped when there is no target.
		if (gameObject != null) {
			applyImpulse(isEnhancedImpulse);
		}
	}

	@Override
	public void setupPhysics() {

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.linearDamping = 1f;
		bodyDef.angularDamping = 2f;
		// x and y are taken as the lower-left corner, so the body centre sits one radius in on
		// each axis.
		bodyDef.position.set((x + radius) / GameWorld.PIXELSTOMETRES,
				(y + radius) / GameWorld.PIXELSTOMETRES);
		body = GameWorld.boxWorld.createBody(bodyDef);
		body.setUserData(this);

		circleShape = new CircleShape();
		circleShape.setRadius(radius / GameWorld.PIXELSTOMETRES);

		fixtureDef = new FixtureDef();
		if (isFootball)
			fixtureDef.density = 43f * 4f;
		else
			fixtureDef.density = 43f * 4f;
		fixtureDef.restitution = 0.8f;
		fixtureDef.friction = 10f;
		fixtureDef.shape = circleShape;

		fixture = body.createFixture(fixtureDef);
		// The fixture keeps its own copy of the shape, so the shape can be freed here.
		circleShape.dispose();

		System.out.println("Ball: mass is " + body.getMass());
	}

	public void setGameAreaRect(Rectangle gameAreaRect) {
		this.gameAreaRect = gameAreaRect;
	}

	@Override
	public void update(float delta) {
		super.update(delta);

		tweenManager.update(delta);

		// From here on, x and y hold the body centre in pixels.
		x = body.getPosition().x * GameWorld.PIXELSTOMETRES;
		y = body.getPosition().y * GameWorld.PIXELSTOMETRES;
		bound.x = x;
		bound.y = y;

		visibleTimer += delta;

		// visibleTimer is reset, so this fires once per visibleTimeLimit interval. The sensor flag
		// stops the fading ball from colliding.
		if (visibleTimer > visibleTimeLimit) {
			visibleTimer = 0f;
			fixture.setSensor(true);
			initAlphaTween();
		}

		// setGameAreaRect must be called before a football's first update, or gameAreaRect is null
		// here.
		if (isFootball) {
			// push the ball back towards the centre of the game area
			if (!gameAreaRect.contains(x, y)) {
				float angleToCentre = (float) Math.atan2(gameAreaRect.y
						+ (gameAreaRect.height / 2) - this.getY(),
						gameAreaRect.x + (gameAreaRect.width / 2) - this.getX());

				// A fixed force of 15 is applied every frame while the ball is outside the area. A
				// ball directly left of the centre gets angle 0, so fx is 15 and fy is 0.
				float fx = 15 * (float) Math.cos(angleToCentre);
				float fy = 15 * (float) Math.sin(angleToCentre);

				body.applyForceToCenter(new Vector2(fx, fy), true);
			}

			// The 0.01 set by initAlphaTween grows by delta until it reaches 3.1, then drops back
			// to 0.
			if (respawnTimer > 0) {
				respawnTimer += delta;
				if (respawnTimer >= respawnTimeLimit) {
					respawnTimer = 0;
				}
			}
		}

	}

	/**
	 * Returns the respawn seconds remaining: a timer of 1.01 gives 2.09, and an idle timer gives
	 * 3.1.
	 */
	public float getRespawnTime() {
		return respawnTimeLimit - respawnTimer;
	}

	public void applyImpulse(boolean enhanced) {
		// atan2 of the offset to the target gives the push direction, scaled to a force of 1500.
		float angleToPlayer = (float) Math.atan2(gameObject.getY() - this.getY(),
				gameObject.getX() - this.getX());
		float fx;
		float fy;
		if (enhanced) {
			fx = 1500 * (float) Math.cos(angleToPlayer);
			fy = 1500 * (float) Math.sin(angleToPlayer);
		} else {
			fx = 1500 * (float) Math.cos(angleToPlayer);
			fy = 1500 * (float) Math.sin(angleToPlayer);
		}
		body.applyForceToCenter(new Vector2(fx, fy), true);
	}

	public boolean getRemoveMe() {
		return removeMe;
	}

	public float getAlpha() {
		return alpha.getValue();
	}

	public void initAlphaTween() {
		respawnTimer = 0.01f;

		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				removeMe = true;
			}
		};

		// Fades alpha linearly to 0 over 2 s; the COMPLETE callback sets removeMe.
		Tween.to(alpha, 1, 2f).target(0).ease(TweenEquations.easeNone)
				.setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE)
				.start(tweenManager);
	}

}
