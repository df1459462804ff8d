/*
 * Places a static round beacon that stays active for activeTime seconds once activate is called.
 * While active it advances an animation clock that callers read through getAnimationRuntime, and
 * update is the only place it returns to inactive.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;

public class RedBeacon extends GameObject {
	
	private float activeTimeLimit;
	private float activeTimer;
	private float animationRuntime;
	private boolean isActive;
	
	public RedBeacon (String name, float x, float y, float activeTime)
	{
		super(name);
		this.x = x;
		this.y = y;
		this.activeTimeLimit = activeTime;
		this.activeTimer = 0f;
		this.animationRuntime = 0f;
		// Beacons start inactive, so update only keeps animationRuntime at zero until activate is
		// called.
		this.isActive = false;
		this.radius = 35f;
		this.setupPhysics();
	}

	@Override
	public void setupPhysics() 
	{
		//*** SETUP BODY
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set((this.x + this.radius) / GameWorld.PIXELSTOMETRES, (this.y + this.radius) / GameWorld.PIXELSTOMETRES);
		this.body = GameWorld.boxWorld.createBody(bodyDef);
		this.body.setUserData(this);
		
		//*** SETUP FIXTUREDEF
		this.circleShape = new CircleShape();
		this.circleShape.setRadius(this.radius / GameWorld.PIXELSTOMETRES);
		this.fixtureDef = new FixtureDef();
		this.fixtureDef.shape = this.circleShape;
		this.fixtureDef.restitution = 0.0f;
		
		//*** CREATE THE THING AND DISPOSE OF THE TEMP ITEMS
		this.fixture = body.createFixture(fixtureDef);
		this.circleShape.dispose();
	}

	@Override
	public void update(float delta) 
	{
		if(isActive)
		{
			this.animationRuntime += delta;
			this.activeTimer += delta;
			// On expiry the timer resets for the next activation. animationRuntime keeps its last
			// value until the following inactive update zeroes it.
			if(this.activeTimer > this.activeTimeLimit)
			{
				this.activeTimer = 0f;
				this.isActive = false;
			}
		}
		else
			this.animationRuntime = 0f;
	}
	
	public float getAnimationRuntime()
	{
		return this.animationRuntime;
	}
	
	/**
	 * Calling this while already active leaves activeTimer unchanged, so it does not extend the
	 * current activation.
	 */
	public void activate()
	{
		this.isActive = true;
	}
	
	public boolean getIsActive()
	{
		return this.isActive;
	}
}
