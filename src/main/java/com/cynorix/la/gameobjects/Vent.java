/*
 * Creates a fixed, square physics block at a given angle, with a fan graphic that keeps turning.
 * At construction the fan gets one of two speeds at random. The vent art is 228 pixels square, but
 * the collision box covers only its central half.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;

import java.util.Random;

public class Vent extends GameObject{
	
	private float angle; //used to set angle of body ONLY
	private float fanRotation; // used to spin the fan graphic
	private Random rand;
	private float fanSpeed;
	
	public Vent(String name, float x, float y, float angle) {
		super(name);
		this.x = x;
		this.y = y;
		this.angle = angle;
		w = 228;
		h = 228;
		this.fanRotation = 0;
		rand = new Random();
		
		// choose fan speed, 0 is faster, 1 slower
		if(rand.nextInt(2) == 0)
			fanSpeed = 200;
		else
			fanSpeed = 100;
        setupPhysics();
	}

	@Override
	public void setupPhysics() {
		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
    	// The body is centred in the 228 by 228 area whose corner is (x, y).
    	bodyDef.position.set((x + w/2)/GameWorld.PIXELSTOMETRES, (y + h/2)/GameWorld.PIXELSTOMETRES);
		
    	body = GameWorld.boxWorld.createBody(bodyDef);
    	body.setUserData(this);
    	
    	polygonShape = new PolygonShape();
    	// setAsBox takes half-widths, so w/4 = 57 gives a collision square 114 pixels across, half
    	// the vent's size.
    	polygonShape.setAsBox(w/4/GameWorld.PIXELSTOMETRES, h/4/GameWorld.PIXELSTOMETRES);
    	
    	fixtureDef = new FixtureDef();
    	fixtureDef.shape = polygonShape;
    	fixtureDef.restitution = 0.9F;
    	fixtureDef.friction = .1F;
    	
    	fixture = body.createFixture(fixtureDef);
    	polygonShape.dispose();
    	
    	// The same centre is set again and only the rotation changes. angle is in degrees and is
    	// converted to radians here.
    	body.setTransform((x + w/2)/GameWorld.PIXELSTOMETRES, (y + h/2)/GameWorld.PIXELSTOMETRES, (float) Math.toRadians(angle));
    }
	
	@Override
	public void update(float delta) {
		// make the fan rotate
		fanRotation += fanSpeed * delta;
	}
	
	public float getFanRotation() {
		return fanRotation;
	}
}
