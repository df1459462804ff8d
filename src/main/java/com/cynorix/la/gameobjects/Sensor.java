/*
 * Creates an invisible box that follows a heading. Its fixture is a Box2D sensor, so it reports
 * contacts without colliding, and each update nudges it with a constant force toward the direction
 * last given to setDirection. High linear damping keeps that push from building into ever-rising
 * speed. x and y are refreshed from the body each step.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;

public class Sensor extends GameObject {
	
	private Player.DIRECTION dir;
	
	public Sensor (String name, float x, float y, float w, float h)
	{
		super(name);
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		// INITIALISE falls to the default case in update, so a new sensor gets no force until a
		// direction is set.
		this.dir = Player.DIRECTION.INITIALISE;
		this.setupPhysics();
	}

	@Override
	public void setupPhysics() 
	{
		//*** SETUP BODY
		this.bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.linearDamping = 20f;
		bodyDef.position.set((this.x + this.w / 2) / GameWorld.PIXELSTOMETRES, (this.y + this.h / 2) / GameWorld.PIXELSTOMETRES);
		this.body = GameWorld.boxWorld.createBody(bodyDef);
		this.body.setUserData(this);
		
		//*** SETUP POLYGONSHAPE
		this.polygonShape = new PolygonShape();
		polygonShape.setAsBox((this.w / 2) / GameWorld.PIXELSTOMETRES, (this.h / 2) / GameWorld.PIXELSTOMETRES);
			
		//*** SETUP FIXTUREDEF
		this.fixtureDef = new FixtureDef();
		this.fixtureDef.shape = polygonShape;
		this.fixtureDef.restitution = 0.0f;
		
		//*** CREATE THE THING AND DISPOSE OF THE TEMP ITEMS
		fixture = body.createFixture(fixtureDef);
		fixture.setSensor(true);
		polygonShape.dispose();
	}

	@Override
	public void update(float delta) 
	{
		this.x = this.body.getPosition().x * GameWorld.PIXELSTOMETRES - this.w / 2;
		this.y = this.body.getPosition().y * GameWorld.PIXELSTOMETRES - this.h / 2;
		
		switch (this.dir)
		{
			case RIGHT:
				this.body.applyForceToCenter(new Vector2(10f, 0f), true);
				break;
			case LEFT:
				this.body.applyForceToCenter(new Vector2(-10f, 0f), true);
				break;
			case UP:
				// UP pushes toward negative y and DOWN toward positive y in world coordinates.
				this.body.applyForceToCenter(new Vector2(0f, -10f), true);
				break;
			case DOWN:
				this.body.applyForceToCenter(new Vector2(0f, 10f), true);
				break;
			default:
				break;
		}
	}
	
	public void setDirection(Player.DIRECTION d)
	{
		this.dir = d;
	}
}
