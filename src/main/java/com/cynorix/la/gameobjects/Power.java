/*
 * Creates a round power-up that drops into the top centre of a given play area as a dynamic Box2D
 * body, then tracks how long it has existed. update mirrors the body position and advances the
 * age. isReadyForConsumption opens after two seconds, and setConsumed only raises the flag that
 * getRemoveMe reports, without touching the body.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;

public class Power extends GameObject {

	public enum POWERTYPE
	{
		EXPLOSION, SHIELD, LIFE, INCAP
	}
	
	private POWERTYPE type;
	private float aliveTimer;
	private float minimumTimeBeforeConsumption;
	private boolean removeMe;
	
	public Power (String name, POWERTYPE type, Rectangle gameAreaRect, boolean isMultiplayer)
	{
		super(name);
		this.radius = 35f;
		this.type = type;
		// Centres the circle horizontally and puts its top 10 pixels below the area's top edge.
		// For an area at 0,0 sized 800 by 600, the corner is 365,520 and the body centre is
		// 400,555.
		this.x = gameAreaRect.x + gameAreaRect.width / 2 - this.radius;
		this.y = gameAreaRect.y + gameAreaRect.height - 10 - 2 * this.radius;
		this.aliveTimer = 0;
		this.minimumTimeBeforeConsumption = 2f;
		this.removeMe = false;
		this.setupPhysics();
		this.applyImpulse();
	}

	@Override
	public void setupPhysics() 
	{
		//*** SETUP BODY
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.linearDamping = 1.0f;
		bodyDef.angularDamping = 5.0f;
		bodyDef.position.set((this.x + this.radius) / GameWorld.PIXELSTOMETRES, (this.y + this.radius) / GameWorld.PIXELSTOMETRES);
		this.body = GameWorld.boxWorld.createBody(bodyDef);
		this.body.setUserData(this);
		
		//*** SETUP FIXTUREDEF
		this.circleShape = new CircleShape();
		this.circleShape.setRadius(this.radius / GameWorld.PIXELSTOMETRES);
		this.fixtureDef = new FixtureDef();
		this.fixtureDef.density = 50f;
		this.fixtureDef.restitution = 0.50f;
		this.fixtureDef.friction = 0.8f;
		this.fixtureDef.shape = this.circleShape;
		
		//*** CREATE THE THING AND DISPOSE OF THE TEMP ITEMS
		this.fixture = body.createFixture(fixtureDef);
		this.circleShape.dispose();
		
		System.out.println("PowerUp: mass is " + this.body.getMass());
	}
	
	@Override
	public void update(float delta)
	{
		super.update(delta);
		
		// The constructor stores the bounding corner, but this stores the body centre, so x and y
		// shift by one radius after the first update.
		this.x = this.body.getPosition().x * GameWorld.PIXELSTOMETRES;
		this.y = this.body.getPosition().y * GameWorld.PIXELSTOMETRES;
		this.aliveTimer += delta;
	}
	
	public void applyImpulse()
	{
		this.body.applyForceToCenter(new Vector2(0f, -100f), true);
	}
	
	public POWERTYPE getType()
	{
		return this.type;
	}
	
	public POWERTYPE getPowerType()
	{
		return this.type;
	}
	
	public void setConsumed()
	{
		this.removeMe = true;
	}
	
	/**
	 * Strictly greater, so a power-up becomes consumable only after more than two seconds of
	 * accumulated deltas.
	 */
	public boolean isReadyForConsumption()
	{
		return this.aliveTimer > this.minimumTimeBeforeConsumption;
	}
	
	public boolean getRemoveMe()
	{
		return this.removeMe;
	}
}
