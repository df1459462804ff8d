/*
 * Builds a round kinematic spinner that turns at a fixed angular velocity, with a bound circle and
 * a proximity circle three times larger that follow the body. The type decides how rotation is
 * reported: normal and autochange spinners scale the body's rotation, while a cutter stops the
 * body turning and accumulates its own angle instead. Only the constructor that takes
 * autoChangeTime flips the direction on a timer; the autochange type alone does not enable it.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;

public class Spinner extends GameObject {
	
	public enum SPINNERDIR {clockwise, counterclockwise};
	public enum SPINNERTYPE {normal, cutter, autochange};

	private SPINNERDIR dir;
	private SPINNERTYPE type;
	private boolean autoChange;
	private float fakeRotation;
	private Circle proximity; 
	private float autoChangeTimer;
	private float autoChangeTimeLimit;

	public Spinner (String name, float maxX, float maxY, SPINNERDIR dir, SPINNERTYPE type)
	{
		super(name);
		this.x = maxX;
		this.y = maxY;
		this.dir = dir;
		this.type = type;
		this.autoChange = false;
		this.fakeRotation = 0f;
		this.radius = 50f;
		// The circles start at the given corner, but the body centre is one radius further along
		// each axis. From the first update on they move to the body centre, so maxX 100 and maxY
		// 200 put them at 100,200 and then at 150,250.
		this.proximity = new Circle(maxX, maxY, this.radius * 3);
		this.bound = new Circle(maxX, maxY, this.radius);
		this.setupPhysics();
	}
	
	public Spinner (String name, float maxX, float maxY, SPINNERDIR dir, SPINNERTYPE type, float autoChangeTime)
	{
		super(name);
		this.x = maxX;
		this.y = maxY;
		this.dir = dir;
		this.type = type;
		this.autoChange = true;
		this.autoChangeTimer = 0f;
		this.autoChangeTimeLimit = autoChangeTime;
		this.fakeRotation = 0f;
		this.radius = 50f;
		this.proximity = new Circle(maxX, maxY, this.radius * 3);
		this.bound = new Circle(maxX, maxY, this.radius);
		this.setupPhysics();
	}
	
	@Override
	public void setupPhysics() 
	{
		//*** SETUP BODY
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.KinematicBody;
		bodyDef.position.set((this.x + this.radius) / GameWorld.PIXELSTOMETRES, (this.y + this.radius) / GameWorld.PIXELSTOMETRES);
		this.body = GameWorld.boxWorld.createBody(bodyDef);
		this.body.setUserData(this);
		
		//*** SETUP FIXTUREDEF
		this.circleShape = new CircleShape();
		this.circleShape.setRadius(this.radius / GameWorld.PIXELSTOMETRES);
		this.fixtureDef = new FixtureDef();
		this.fixtureDef.shape = this.circleShape;
		this.fixtureDef.friction = 2.0f;
				
		//*** CREATE THE THING AND DISPOSE OF THE TEMP ITEMS
		fixture = body.createFixture(fixtureDef);
		this.circleShape.dispose();
	}

	@Override
	public void update(float delta) 
	{
		
		
		if(this.dir == SPINNERDIR.clockwise )
			this.body.setAngularVelocity(1000f);
		else if(this.dir == SPINNERDIR.counterclockwise)
			this.body.setAngularVelocity(-1000f);

		//*** CHECK TYPE AND ACT ACCORDINGLY
		if(this.type == SPINNERTYPE.cutter)
		{
			// Overrides the velocity set just above, so a cutter body stays still while
			// fakeRotation grows by 6000 per second, which is 100 per update at a delta of 1/60.
			this.body.setAngularVelocity(0f);
			this.fakeRotation += 6000 * delta;
		}
			
		super.update(delta);
		this.x = this.body.getPosition().x * GameWorld.PIXELSTOMETRES;
		this.y = this.body.getPosition().y * GameWorld.PIXELSTOMETRES;
		this.bound.x = this.x;
		this.bound.y = this.y;
		this.proximity.x = this.x;
		this.proximity.y = this.y;
		
		//*** HANDLE THE AUTOCHANGE
		if(this.autoChange)
		{
			this.autoChangeTimer += delta;
			// The timer restarts at zero after each flip, so with a limit of 3 seconds the
			// direction alternates roughly every 3 seconds.
			if(this.autoChangeTimer > this.autoChangeTimeLimit)
			{
				if(this.dir == SPINNERDIR.clockwise)
					this.dir = SPINNERDIR.counterclockwise;
				else if(this.dir == SPINNERDIR.counterclockwise)
					this.dir = SPINNERDIR.clockwise;
				this.autoChangeTimer = 0f;
			}
		}
		
	}
	
	public Circle getProximity()
	{
		return this.proximity;
	}
	
	public SPINNERTYPE getType()
	{
		return this.type;
	}
	
	@Override
	public float getRotation()
	{
		//*** RETURN SPEED FOR NORMAL TYPE OF SPINNER
		if((this.type == SPINNERTYPE.normal) || (this.type == SPINNERTYPE.autochange))
		{
			return super.getRotation() / 10f;
		}
		else if(this.type == SPINNERTYPE.cutter)
		{
			return this.fakeRotation;
		}
		
		return 0f;
	}
	
	/**
	 * Unlike the timed flip, this changes direction immediately and leaves autoChangeTimer
	 * running.
	 */
	public void reverseDirection()
	{
		if(this.dir == SPINNERDIR.clockwise)
			this.dir = SPINNERDIR.counterclockwise;
		else
			this.dir = SPINNERDIR.clockwise;
	}
	
}
