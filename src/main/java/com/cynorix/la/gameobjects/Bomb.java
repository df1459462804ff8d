/*
 * A stationary bomb, either a round regular one or a box-shaped power source, that takes damage,
 * counts down to an explosion and fades out. decreaseLife lowers life only while the bomb is
 * active. When life reaches zero it starts the explosion countdown, which update advances until
 * didExplode turns true. The caller then runs initAlphaTweenOut, whose one-second fade ends by
 * setting removeMe. Bombs with a nonzero dormant time alternate between active and dormant phases,
 * and power sources also report a shock window after each hit.
 */
package com.cynorix.la.gameobjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

public class Bomb extends GameObject {

    public enum BOMBTYPE {
	regular, powersource
    }

    private BOMBTYPE type;

    private boolean isActive;
    private boolean isAlwaysActive;

    private boolean didExplode;

    private boolean removeMe;

    private boolean didHit;

    private Value alpha;

    private int lifeDecreasePerHit;

    private float dormantTimeLimit;
    private float dormantTimer;

    private float explosionTimeLimit;
    private float explosionTimer;

    private float shockTimeLimit;
    private float shockTimer;

    private float proximityParameter;
    private Circle proximity;

    private TweenManager tweenManager;

    public Bomb(String name, float x, float y, int lifeDecreasePerHit, float dormantTime,
	    float proximityParameter, BOMBTYPE type) {
	super(name);

	this.x = x;
	this.y = y;
	this.type = type;

	this.proximityParameter = proximityParameter;
	this.lifeDecreasePerHit = lifeDecreasePerHit;

	// Only zero turns the active/dormant cycle off; any other value turns it on with the fixed
	// limits set below.
	if (dormantTime == 0f)
	    isAlwaysActive = true;
	else
	    isAlwaysActive = false;

	isActive = true;
	removeMe = false;
	didExplode = false;
	didHit = false;

	alpha = new Value(1f);

	dormantTimer = 0f;
	// Active phases last 20 s and dormant phases half that, 10 s.
	dormantTimeLimit = 20f;
	explosionTimer = 0f;
	shockTimer = 0f;

	if (type == BOMBTYPE.regular) {
	    radius = 40f;
	    // The trigger circle scales with the bomb: a radius of 40 and a proximityParameter of 3
	    // give 120 pixels. Power sources scale the width of 156 instead.
	    proximity = new Circle(x, y, radius * proximityParameter);
	    explosionTimeLimit = 2.3f;
	} else if (type == BOMBTYPE.powersource) {
	    w = 156;
	    h = 136;
	    proximity = new Circle(x, y, w * proximityParameter);
	    explosionTimeLimit = 2.3f;
	    shockTimeLimit = 2.9f;
	}

	tweenManager = new TweenManager();
	Tween.registerAccessor(Value.class, new ValueAccessor());

	setupPhysics();
    }

    @Override
    public void setupPhysics() {

	BodyDef bodyDef = new BodyDef();
	// A kinematic body is not moved by collisions or forces, so the bomb stays in place.
	bodyDef.type = BodyDef.BodyType.KinematicBody;
	bodyDef.linearDamping = 5f;
	bodyDef.angularDamping = 6f;

	if (type == BOMBTYPE.regular) {

	    bodyDef.position.set((x + radius) / GameWorld.PIXELSTOMETRES, (y + radius)
		    / GameWorld.PIXELSTOMETRES);
	    body = GameWorld.boxWorld.createBody(bodyDef);
	    body.setUserData(this);

	    circleShape = new CircleShape();
	    circleShape.setRadius(radius / GameWorld.PIXELSTOMETRES);

	    fixtureDef = new FixtureDef();
	    fixtureDef.restitution = 0.1f;
	    fixtureDef.shape = circleShape;
	    fixtureDef.friction = 1f;

	    fixture = body.createFixture(fixtureDef);
	    circleShape.dispose();

	    // 1.57 radians is about a quarter turn.
	    body.setTransform(body.getPosition(), 1.57f);
	} else if (type == BOMBTYPE.powersource) {

	    // The body is centred in the w by h box; setAsBox takes half extents.
	    bodyDef.position.set((x + (w / 2)) / GameWorld.PIXELSTOMETRES,
		    (y + (h / 2)) / GameWorld.PIXELSTOMETRES);
	    body = GameWorld.boxWorld.createBody(bodyDef);
	    body.setUserData(this);

	    polygonShape = new PolygonShape();
	    polygonShape.setAsBox((w / 2) / GameWorld.PIXELSTOMETRES,
		    (h / 2) / GameWorld.PIXELSTOMETRES);

	    fixtureDef = new FixtureDef();
	    fixtureDef.shape = polygonShape;
	    fixtureDef.restitution = 0.1f;
	    fixtureDef.friction = 1f;

	    fixture = body.createFixture(fixtureDef);

	    polygonShape.dispose();
	}

    }

    @Override
    public void update(float delta) {
	super.update(delta);

	tweenManager.update(delta);

	x = body.getPosition().x * GameWorld.PIXELSTOMETRES;
	y = body.getPosition().y * GameWorld.PIXELSTOMETRES;

	// Keeps the trigger circle on the body centre.
	proximity.x = x;
	proximity.y = y;

	dormantTimer += delta;

	// alternate between active and dormant phases
	if (!isAlwaysActive && life > 0) {
	    if (isActive && dormantTimer > dormantTimeLimit) {
		isActive = false;
		dormantTimer = 0f;
	    } else if (!isActive && (dormantTimer > dormantTimeLimit / 2)) {
		isActive = true;
		dormantTimer = 0f;
	    }
	}

	// A zero timer means no countdown is running; decreaseLife starts it at 0.1.
	if (explosionTimer != 0f)
	    explosionTimer += delta;

	// didExplode stays true until initAlphaTweenOut clears it, so the caller sees it on later
	// frames.
	if (explosionTimer > explosionTimeLimit) {
	    didExplode = true;
	    explosionTimer = 0f;
	}

	if (type == BOMBTYPE.powersource) {
	    // didHit is true while the shock countdown runs, and turns false once the timer passes 2.9
	    // s.
	    if (shockTimer != 0f) {
		shockTimer += delta;
		didHit = true;
	    }
	    if (shockTimer > shockTimeLimit) {
		didHit = false;
		shockTimer = 0f;
	    }
	}
    }

    public void decreaseLife() {

	// Set on every call, even while dormant, so a power source shocks whenever decreaseLife is
	// called.
	shockTimer = 0.01f;

	if (isActive && getIsAlive()) {
	    super.decreaseLife(lifeDecreasePerHit);
	    // Reaching zero starts the explosion countdown and deactivates the bomb, so later hits
	    // lower no life.
	    if (life <= 0) {
		explosionTimer = 0.1f;
		isActive = false;
	    }
	    System.out.println("Bomb: life in grades " + getLifeInGrades());
	} else {
	    System.out.println("Bomb: life is presently dormant");

	}

    }

    @Override
    public void setLifeInGrade() {
	lifeInGrades = Math.round(life / gradation);
    }

    @Override
    public int getLifeInGrades() {
	// A life of exactly 1 reports one grade instead of the rounded value.
	if (life == 1)
	    return 1;
	else
	    return lifeInGrades;
    }

    public boolean getIsActive() {
	return isActive;
    }

    public boolean getRemoveMe() {
	return removeMe;
    }

    public boolean isAboutToExplode() {
	return explosionTimer > 0 && explosionTimer <= explosionTimeLimit;
    }

    public boolean getDidExplode() {
	return didExplode;
    }

    public boolean getDidHit() {
	return didHit;
    }

    public void initAlphaTweenOut() {

	// Clearing didExplode keeps the caller from starting the fade again; the sensor fixture stops
	// collisions during the fade.
	didExplode = false;
	isActive = false;
	fixture.setSensor(true);

	TweenCallback cb = new TweenCallback() {

	    @Override
	    public void onEvent(int type, BaseTween<?> source) {

		removeMe = true;
	    }
	};

	Tween.to(alpha, 1, 1f).target(0).ease(TweenEquations.easeNone)
		.setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE)
		.start(tweenManager);
    }

    public float getAlpha() {
	return alpha.getValue();
    }

    public float getWidth() {
	return super.getW();
    }

    public float getHeight() {
	return super.getH();
    }

    public Circle getProximity() {
	return proximity;
    }

    public float getProximityParameter() {
	return proximityParameter;
    }

    public BOMBTYPE getType() {
	return type;
    }

}
