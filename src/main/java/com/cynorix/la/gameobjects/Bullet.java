/*
 * A fast, undamped projectile fired along a given angle. It passes through things for its first
 * moments, then collides until it has been counted hitting three times. The constructor builds the
 * body, makes it a sensor and pushes it once. Update restores solid contact after 16 ms and raises
 * the removal flag from the count that incrementCollisionCount advances.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;

public class Bullet extends GameObject {

    private float radius;
    private float collisionCount;

    private float angle;
    private boolean removeMe;

    private float sensorTimer;
    private float sensorTimeLimit;

    public Bullet(String name, float x, float y, float angle) {
	super(name);

	this.x = x;
	this.y = y;

	radius = 20;
	collisionCount = 0f;

	this.angle = angle;
	removeMe = false;

	sensorTimer = 0f;
	// 16/1000 is 0.016 s, about one frame at 60 frames per second.
	sensorTimeLimit = (float) 16 / 1000;

	setupPhysics();

	// As a sensor, the bullet does not collide with whatever overlaps its spawn point.
	fixture.setSensor(true);

	applyImpulse();
    }

    @Override
    public void setupPhysics() {

	BodyDef bodyDef = new BodyDef();
	bodyDef.type = BodyDef.BodyType.DynamicBody;
	bodyDef.linearDamping = 0f;
	bodyDef.angularDamping = 0f;
	// Bullet mode turns on continuous collision, so a fast body does not tunnel through thin
	// fixtures.
	bodyDef.bullet = true;
	bodyDef.position.set((x + radius) / GameWorld.PIXELSTOMETRES, (y + radius)
		/ GameWorld.PIXELSTOMETRES);
	body = GameWorld.boxWorld.createBody(bodyDef);
	body.setUserData(this);
	body.setBullet(true);

	circleShape = new CircleShape();
	circleShape.setRadius(radius / GameWorld.PIXELSTOMETRES);

	fixtureDef = new FixtureDef();
	fixtureDef.density = 100f;
	fixtureDef.restitution = 0.5f;
	fixtureDef.friction = 0f;
	fixtureDef.shape = circleShape;

	fixture = body.createFixture(fixtureDef);
	circleShape.dispose();

	System.out.println("Bullet: mass is " + body.getMass());
    }

    @Override
    public void update(float delta) {
	super.update(delta);

	sensorTimer += delta;

	if (sensorTimer >= sensorTimeLimit)
	    fixture.setSensor(false);

	// Removal is flagged on the update after the third counted collision.
	if (collisionCount >= 3)
	    removeMe = true;

	x = body.getPosition().x * GameWorld.PIXELSTOMETRES;
	y = body.getPosition().y * GameWorld.PIXELSTOMETRES;
    }

    public float getAngle() {
	return angle;
    }

    public boolean isRemoveMe() {
	return removeMe;
    }

    public void initiateRemoveMeProcedure() {

	if (fixture.isSensor()) {

	} else {

	}
    }

    public void applyImpulse() {
	// angle is in radians; a force of 1000 along it is applied once, with wake set.
	float fx = 1000 * (float) Math.cos(angle);
	float fy = 1000 * (float) Math.sin(angle);
	body.applyForceToCenter(new Vector2(fx, fy), true);
    }

    public float getRadius() {
	return radius;
    }

    public boolean getIsSensor() {
	return fixture.isSensor();
    }

    public void incrementCollisionCount() {
	collisionCount += 1;
    }

}
