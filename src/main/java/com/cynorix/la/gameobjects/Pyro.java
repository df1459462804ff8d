/*
 * Places a fixed round obstacle, 15 pixels in radius, in the physics world. It has no behaviour of
 * its own, so update does nothing and the static body never moves after the constructor builds it.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;

public class Pyro extends GameObject {

	public Pyro (String name, float x, float y)
	{
		super(name);
		this.x = x;
		this.y = y;
		this.radius = 15f;
		this.setupPhysics();
		
	}
	
	@Override
	public void setupPhysics()
	{
		
		//*** SETUP BODY
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		// x and y are the bounding corner, so the body centre sits one radius further along each
		// axis, at x+15, y+15.
		bodyDef.position.set((this.x + this.radius) / GameWorld.PIXELSTOMETRES, (this.y + this.radius) / GameWorld.PIXELSTOMETRES);
		this.body = GameWorld.boxWorld.createBody(bodyDef);
		this.body.setUserData(this);
		
		//*** SETUP FIXTUREDEF
		this.circleShape = new CircleShape();
		this.circleShape.setRadius(radius / GameWorld.PIXELSTOMETRES);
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
		
	}
	

}
