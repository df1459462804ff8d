/*
 * A heavy dynamic circle obstacle whose colour is chosen at creation and whose damage flag the
 * caller sets and reads. Update only copies the body centre back into pixel coordinates.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;

import java.util.Random;

public class Barrel extends GameObject {

    private String barrelType;
    /**
     * Changed only through setDamageStatus; false after construction.
     */
    private boolean damageStatus;
    private boolean isLightBarrelAllowed;

    private COLOR color;

    public enum COLOR {
	BLUE, LBLUE;
    }

    public Barrel(String name, float x, float y, boolean isLightBarrelAllowed) {
	super(name);

	this.x = x;
	this.y = y;
	// Must be set before setBarrelColor, which reads it.
	this.isLightBarrelAllowed = isLightBarrelAllowed;

	setBarrelColor();

	radius = 49f;
	damageStatus = false;
	setupPhysics();
    }

    @Override
    public void setupPhysics() {

	BodyDef bodyDef = new BodyDef();
	bodyDef.type = BodyDef.BodyType.DynamicBody;
	// High damping makes a pushed barrel stop quickly.
	bodyDef.linearDamping = 5f;
	bodyDef.angularDamping = 6f;

	// x and y are treated as the lower-left corner, so the centre is one radius in on each axis.
	bodyDef.position.set((x + radius) / GameWorld.PIXELSTOMETRES, (y + radius) / GameWorld.PIXELSTOMETRES);
	body = GameWorld.boxWorld.createBody(bodyDef);
	body.setUserData(this);

	circleShape = new CircleShape();
	circleShape.setRadius(radius / GameWorld.PIXELSTOMETRES);

	fixtureDef = new FixtureDef();
	fixtureDef.density = 200f;
	fixtureDef.restitution = 0.1f;
	fixtureDef.shape = circleShape;
	fixtureDef.friction = 1f;

	fixture = body.createFixture(fixtureDef);
	circleShape.dispose();

	System.out.println("Barrel mass is " + body.getMass());
    }

    @Override
    public void update(float delta) {
	super.update(delta);

	x = body.getPosition().x * GameWorld.PIXELSTOMETRES;
	y = body.getPosition().y * GameWorld.PIXELSTOMETRES;

    }

    public boolean getDamageStatus() {
	return damageStatus;
    }

    public COLOR getColor() {
	return color;
    }

    /**
     * Without light barrels the colour is always BLUE. Otherwise nextInt(2) yields only 0 or 1,
     * picking BLUE or LBLUE with equal chance, so the default branch is never taken.
     */
    public void setBarrelColor() {
	if (!isLightBarrelAllowed) {
	    color = COLOR.BLUE;
	} else {

	    Random random = new Random();
	    int i = random.nextInt(2);

	    switch (i) {
	    case 0:
		color = COLOR.BLUE;
		break;
	    case 1:
		color = COLOR.LBLUE;
		break;
	    default:
		break;

	    }
	}
    }

    public void setDamageStatus(boolean damageStatus) {
	this.damageStatus = damageStatus;
    }

    public String getBarrelType() {
	return barrelType;
    }
}
