/*
 * Holds the shared state of physics-backed game objects: a pixel position mirrored into a Box2D
 * body in metres, a life counter with a rate-limited decrease, and timers. Subclasses create the
 * body in setupPhysics. update must run each frame so that the life-decrease cooldown, the expiry
 * of being targeted and cutter-contact damage all advance. Life is also reported in up to five
 * grades for display.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;

public abstract class GameObject {
	
	protected BodyDef bodyDef;
	protected FixtureDef fixtureDef;

	protected Body body;

	protected Fixture fixture;

	protected PolygonShape polygonShape ;

	protected CircleShape circleShape;
	protected float w,h,radius;
	protected float x,y;
	
	protected String name;

	protected int life;

	/**
	 * This is life divided by gradation, rounded. With the starting life of 10, gradation is 2 and
	 * the grades run from 5 down to 0.
	 */
	protected int lifeInGrades;
	
	protected float gradation;
	/**
	 * The minimum number of seconds between two accepted decreaseLife calls. The counter starts at
	 * zero, so hits in the first second after construction are refused.
	 */
	private float timeLimitLifeDecrease;
	private float timeSinceLifeDecrease;
	
	protected int rank;
	
	private float targetTimer;
	private float targetTimeLimit;
	
	protected boolean isBeingTargeted;
	protected Circle bound;
	
	protected boolean hasExplosive;
	
	protected int wayPointCrossed;
	
	protected float distToNextWayPoint;
	
	protected int lap;
	
	private boolean cutterContact;
	private float cutterContactTimeLimit;
	private float cutterContactTimer;
	
	private Vector2 bodyCentrePixels;
	
	
	public GameObject(String name){
		
		this.name = name;
		setLifeAndGrades(10);
		//minimum interval between two life decreases
		
		timeLimitLifeDecrease = 1.0f;
		timeSinceLifeDecrease = 0.0f;
		
		targetTimer = 0.0f;
		targetTimeLimit = 3.0f;
		
		bound = new Circle();
		
		hasExplosive = false;
		
		cutterContact = false;
		cutterContactTimeLimit = 0.5f;
		cutterContactTimer = 0.0f;
		
		bodyCentrePixels = new Vector2();
		
	}//eof

	public abstract void setupPhysics();

	public String getName(){
		return name;
	}
	
	/**
	 * Gradation is taken from this starting life, so later decreases keep the same scale. For
	 * example, a life of 3 out of 10 gives round(3 / 2) = 2 grades.
	 */
	public void setLifeAndGrades(int life){
		this.life = life;
		setGradation(life);
		setLifeInGrade();
	}
	
	public void update(float delta){
		
		if (timeSinceLifeDecrease < timeLimitLifeDecrease){
			timeSinceLifeDecrease += delta;
		}
		
		// Being targeted clears itself once it has been set for more than 3 seconds.
		if (isBeingTargeted){
			targetTimer += delta;
		}
		
		if (targetTimer > targetTimeLimit){
			isBeingTargeted = false;
			targetTimer = 0.0f;
		}
		
		// Cutter contact calls decreaseLife every 0.5 seconds, but the one-second cooldown refuses
		// every other call, so steady contact costs about one point per second. Losing contact
		// restarts the half-second count.
		if (cutterContact){
			cutterContactTimer += delta;
			if (cutterContactTimer >= cutterContactTimeLimit){
				cutterContactTimer = 0;
				decreaseLife(1);
			}
		}else{
			cutterContactTimer = 0;
		}
		
	}//eof
	
	public void setCutterContact(boolean value){
		cutterContact = value;
	}
	
	public float getX(){
		return x;
	}

	public float getY(){
		return y;
	}

	public void setPosition(float xTransform, float yTransform){
	
		x = xTransform;
		y = yTransform;

		// Box2D works in metres, so the pixel coordinates are divided by PIXELSTOMETRES. The
		// body's current angle is kept.
		body.setTransform(new Vector2(x/GameWorld.PIXELSTOMETRES,y/GameWorld.PIXELSTOMETRES), body.getAngle());

	}//eof
	
	public float getRotation(){
		return (float) Math.toDegrees(body.getAngle());
	}
	
	public Body getBody(){
		return body;
	}

	public void decreaseLife(int decreaseBy){
		if (timeSinceLifeDecrease < timeLimitLifeDecrease){
			System.out.println("GameObject: object is "+name+" -Denied decreaseLife as interval not sufficient");
		}else{
			timeSinceLifeDecrease = 0;
			life -= decreaseBy;
			// Life is clamped at zero, so getIsAlive and the grade count never see a negative
			// value.
			if (life < 0) life = 0;
			setLifeInGrade();
		}//end of else
			
	}//eof

	public boolean getIsAlive(){
		return life > 0;
	}//eof

	public void setGradation(float val){
		this.gradation = val/5;
	}//eof


	public float getGradation(){
		return gradation;
	}//eof

	public void setLifeInGrade(){
		this.lifeInGrades = Math.round(life/gradation);
		
	}//eof

	public int getLifeInGrades(){
		// A life of exactly 1 always reports one grade, so the last point still shows. For
		// example, with a starting life of 20 the gradation is 4, and round(1 / 4) would give 0.
		return life!=1?lifeInGrades:1;
	}//eof

	public float getLife(){
		return life;
	}//eof

	public float getW(){
		return w;
	}//eof

	public float getH(){
		return h;
	}//eof
	
	public float getRadius(){
		return radius;
	}//eof
	
	public int getWayPointsCrossed(){
		return wayPointCrossed;
	}//eof
	
	public void setRank(int i){
		rank = i;
	}//eof
	
	public int getRank(){
		return rank;
	}
	
	public float getDistToNextWayPoint(){
		return distToNextWayPoint;
	}
	
	public int getLap(){
		return lap;
	}
	
	public void setLap(int i){
		lap = i;
	}
	
	public Circle getBound(){
		return bound;
	}
	
	public boolean getIsBeingTargeted(){
		return isBeingTargeted;
	}
	
	public void setIsBeingTargeted(boolean isBeingTargeted){
		this.isBeingTargeted = isBeingTargeted;
	}
	
	public void applyDeathImpulse(){
		System.out.println("GameObject: Applying death impulse on "+name);
		// Applies a force of 1000 along the body angle minus about a quarter turn (1.57 radians).
		float fx = 1000*(float)Math.cos(body.getAngle()-1.57);
		float fy = 1000*(float)Math.sin(body.getAngle()-1.57);
		body.applyForceToCenter(new Vector2(fx,fy), true);
	}
	
	public float getCurrentAngle(){
		return body.getAngle();
	}
	
	/**
	 * Returns the same Vector2 on every call, refilled from x and y, so a caller that keeps it
	 * will see later positions.
	 */
	public Vector2 getBodyCentrePixels(){
		bodyCentrePixels.x = x;
		bodyCentrePixels.y = y;
		return bodyCentrePixels;
	}
	
}
