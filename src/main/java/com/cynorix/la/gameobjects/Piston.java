/*
 * Models a box-shaped piston that sits in a frame of thin walls and shoots sideways under Box2D
 * forces. The constructor fixes its size and derives a proximity circle, a thin collision
 * rectangle and a clamp position from the start corner and direction. It then builds the body and
 * the walls. Each update copies the body position back into pixels and pulls the piston toward its
 * start. Whenever the shoot timer passes shootTime it adds a stronger outward push, and it snaps
 * the body home once it travels too far. getDidShoot is true only for the update that applied the
 * push.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;

public class Piston extends GameObject 
{
	public enum PISTONDIRECTION
	{
		left,
		right
	}
	
	/**
	 * Start corner in pixels, kept so update can teleport the body back to it after an over-long
	 * stroke.
	 */
	private float originalX;
	private float originalY;
	private PISTONDIRECTION dir;
	private float shootTime;
	private float shootTimer;
	private boolean didShoot;
	private Circle proximity;
	private Vector2 pistonClamp;
	private Rectangle collisionRect;
	
	public Piston (String name, float x, float y, PISTONDIRECTION dir, float shootTime)
	{
		super(name);
		this.x = x;
		this.y = y;
		this.originalX = x;
		this.originalY = y;
		this.dir = dir;
		this.shootTime = shootTime;
		this.shootTimer = 0f;
		this.didShoot = false;
		this.w = 106.4f;
		this.h = 72f;
		// Centred on the piston, with a radius of two and a half widths (266 pixels). update moves
		// this centre with the piston, but the collision rectangle and the clamp keep the
		// positions computed here.
		this.proximity = new Circle(this.w / 2 + x, this.h / 2 + y, this.w * 2.5f);
		pistonClamp = new Vector2();
		if(dir == PISTONDIRECTION.right)
		{
			this.collisionRect = new Rectangle(x, y + this.h / 2, this.w * 1.5f, 10);
			this.pistonClamp.x = x - this.w / 8;
			this.pistonClamp.y = y - 63.600002f + this.h / 2;
		}
		else
		{
			this.collisionRect = new Rectangle(x - this.w * 0.5f, y + this.h / 2, this.w * 1.5f, 10);
			this.pistonClamp.x = x - this.w * 0.05f;
			this.pistonClamp.y = y - 63.600002f + this.h / 2;
		}
		
		this.setupPhysics();
		
		if(dir == PISTONDIRECTION.left)
		{
			// Three thin walls frame the piston: an upright on the side opposite the shot, and two
			// rails 10 pixels below and 5 pixels above the body. The rails reach 17 pixels past
			// the start corner on the shooting side.
			new Wall("buffer", this.w + x, y - 2f, 2f, this.h + 4);
			new Wall("buffer", x - 17, y - 10f, this.w, 2);
			new Wall("buffer", x - 17, y + this.h + 5f, this.w, 2);
		}
		
		if(dir == PISTONDIRECTION.right)
		{
			new Wall("buffer", x - 2f, y - 2f, 2f, this.h + 4f);
			new Wall("buffer", x, y - 10f, 17f + this.w, 2);
			new Wall("buffer", x, y + this.h + 5f, 17f + this.w, 2);
		}
	}

	@Override
	public void setupPhysics() 
	{
		//*** SETUP BODY
		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set((this.x + this.w / 2) / GameWorld.PIXELSTOMETRES, (this.y + this.h / 2) / GameWorld.PIXELSTOMETRES);
		this.body = GameWorld.boxWorld.createBody(bodyDef);
		this.body.setUserData(this);
		
		//*** SETUP POLYGONSHAPE
		this.polygonShape = new PolygonShape();
		polygonShape.setAsBox((this.w / 2) / GameWorld.PIXELSTOMETRES, (this.h / 2) / GameWorld.PIXELSTOMETRES);
			
		//*** SETUP FIXTUREDEF
		this.fixtureDef = new FixtureDef();
		this.fixtureDef.density = 500;
		this.fixtureDef.shape = polygonShape;
		this.fixtureDef.restitution = 0;
		
		//*** CREATE THE THING AND DISPOSE OF THE TEMP ITEMS
		this.fixture = body.createFixture(fixtureDef);
		polygonShape.dispose();
	}
	
	@Override
	public void update(float delta)
	{
		this.x = this.body.getPosition().x * GameWorld.PIXELSTOMETRES - this.w / 2;
		this.y = this.body.getPosition().y * GameWorld.PIXELSTOMETRES - this.h / 2;
		this.proximity.x = this.x + this.w / 2;
		this.proximity.y = this.y + this.h / 2;
		
		//*** HANDLE SHOOTING TIMER
		this.shootTimer += delta;
		
		//*** THIS IS THE RETRACT SECTION
		if(this.dir == PISTONDIRECTION.right)
			this.body.applyForceToCenter(-2000f, 0f, true);
		else if(this.dir == PISTONDIRECTION.left)
			this.body.applyForceToCenter(2000f, 0f, true);
		
		//*** EXTEND
		this.didShoot = false;
		// The comparison is strict. With shootTime 2 and delta 0.5 the timer reads 0.5, 1.0, 1.5,
		// 2.0, 2.5, so the shot fires on the fifth update and the timer restarts from zero,
		// dropping any excess.
		if(this.shootTimer > this.shootTime)
		{
			// The retract force above is still applied in this step, so the net push is 5000
			// rightward or 6000 leftward.
			if(this.dir == PISTONDIRECTION.right)
				this.body.applyForceToCenter(7000f, 0f, true);
			else if(this.dir == PISTONDIRECTION.left)
				this.body.applyForceToCenter(-8000f, 0f, true);
			this.didShoot = true;
			this.shootTimer = 0;
		}
		
		//*** RESET TO THE START POSITION WHEN EXTENDED TOO FAR
		if(this.dir == PISTONDIRECTION.right && this.x > this.originalX + this.w)
			this.body.setTransform((this.originalX + this.w / 2) / GameWorld.PIXELSTOMETRES, (this.originalY + this.h / 2) / GameWorld.PIXELSTOMETRES, 0);
		else if(this.dir == PISTONDIRECTION.left && this.x < this.originalX - 3f * this.w / 4)
			this.body.setTransform((this.originalX + this.w / 2) / GameWorld.PIXELSTOMETRES, (this.originalY + this.h / 2) / GameWorld.PIXELSTOMETRES, 0);
	}
	
	/**
	 * Only changes which forces update applies; the walls, collision rectangle and clamp position
	 * keep the layout built for the original direction.
	 */
	public void reverseDirection()
	{
		if(this.dir == PISTONDIRECTION.right)
			this.dir = PISTONDIRECTION.left;
		else
			this.dir = PISTONDIRECTION.right;
	}
	
	public PISTONDIRECTION getDirection()
	{
		return this.dir;
	}
	
	public float getWidth()
	{
		return super.getW();
	}
	
	public float getHeight()
	{
		return super.getH();
	}
	
	public boolean getDidShoot()
	{
		return this.didShoot;
	}
	
	public Circle getProximity()
	{
		return this.proximity;
	}
	
	public Rectangle getCollisionRectangle()
	{
		return this.collisionRect;
	}
	
	public Vector2 getPistonClampPosition()
	{
		return this.pistonClamp;
	}
}
