/*
 * A fixed, rotated box that bounces objects away and shows a brief hit state. setHit starts a
 * timer, and update clears the flag once the timer runs out.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;

public class Bouncepad extends GameObject {

    private float angle;
    private boolean isHit;

    private float hitTimer;
    private float hitTimeLimit;

    public Bouncepad(String name, float x, float y, float angle) {
	super(name);
	this.x = x;
	this.y = y;
	w = 153;
	h = 77;
	this.angle = angle;
	isHit = false;

	hitTimer = 0f;
	hitTimeLimit = 0.45f;
	setupPhysics();
    }

    @Override
    public void setupPhysics() {

	bodyDef = new BodyDef();
	bodyDef.type = BodyDef.BodyType.StaticBody;

	bodyDef.position.set((x + (w / 2)) / GameWorld.PIXELSTOMETRES,
		(y + (h / 2)) / GameWorld.PIXELSTOMETRES);
	body = GameWorld.boxWorld.createBody(bodyDef);
	// The angle is given in degrees and converted, because Box2D uses radians.
	body.setTransform(body.getPosition(), (float) Math.toRadians(angle));
	body.setUserData(this);

	polygonShape = new PolygonShape();
	polygonShape.setAsBox((w / 2) / GameWorld.PIXELSTOMETRES, (h / 2)
		/ GameWorld.PIXELSTOMETRES);

	fixtureDef = new FixtureDef();
	fixtureDef.shape = polygonShape;
	// A restitution above 1 sends contacting bodies off faster than they arrived.
	fixtureDef.restitution = 3f;

	fixture = body.createFixture(fixtureDef);
	polygonShape.dispose();
    }

    @Override
    public void update(float delta) {
	super.update(delta);

	if (isHit)
	    hitTimer += delta;

	if (hitTimer > hitTimeLimit) {
	    hitTimer = 0f;
	    isHit = false;
	}

    }

    @Override
    public float getRotation() {
	return angle;
    }

    public boolean getHit() {
	return isHit;
    }

    public void setHit() {
	isHit = true;
	// The timer starts at 0.1 and the limit is 0.45, so the hit state lasts about 0.35 s of
	// accumulated delta.
	hitTimer = 0.1f;
    }

}
