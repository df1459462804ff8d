package com.cynorix.la.gameobjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.helpers.CollisionHandler;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.ArrayList;
import java.util.Random;

/**
 * AI teammate that drops in from above the game area, then alternates between driving to a random
 * point and chasing the first living enemy.
 */
public class TeamPlayer extends GameObject{

	Vector2 randomGoal = new Vector2();
	private ArrayList<Enemy> enemies;
	private Rectangle gameAreaRect;
	private boolean entryStatus;
	private boolean endGameRoutine;
	private boolean friendSign;
	private int entryVelocity;
	private float goalAngle;
	private float currentAngle;
	private float restTime; // in seconds
	private Value alphaHud;
	private ArrayList<Vector2> previousPositions;
	private ArrayList<Float> previousRotations;
	private TweenManager tweenManager;
    private float originalForce;
    private float currentForce;
    private float turningTorque;
    private Player.TORQUE torque;
    private Random rand;
    private Vector2 currentGoal;
    private Vector2 previousPosition;
    private float friendSignTimeLimit;
    private float friendSignTimer;
    private float timeSinceGoalHit;
    private float timeLimitSinceGoalHit;
    private boolean chaseEnemy;
    private float lightFlickerTime;
    private int blurFrameCount;
    private boolean isLightFlicker;
    private Circle goalCircle;

	public TeamPlayer(String name, Rectangle gameAreaRect, ArrayList<Enemy> enemies) {
		super(name);
        this.enemies = enemies;
        // start above the game area, the player drops into play
        x = gameAreaRect.x + gameAreaRect.width * 0.51f - 50;
        y = gameAreaRect.y + gameAreaRect.height + 120f;
		this.gameAreaRect = gameAreaRect;
		entryStatus = true; // defines whether the object is still dropping into play
		endGameRoutine = false;
		friendSign = true;
		entryVelocity = 100;
		alphaHud = new Value(1);
		previousPositions = new ArrayList<Vector2>();
		previousRotations = new ArrayList<Float>();
    	tweenManager = new TweenManager();
    	Tween.registerAccessor(Value.class, new ValueAccessor());
    	radius = 43.0f;
	    bound.radius = radius;
        originalForce = 12f;
        currentForce = originalForce;
        turningTorque = 11f;
        torque = Player.TORQUE.ZERO;
        rand = new Random();
        currentGoal = getRandomSample();
        previousPosition = new Vector2();
        friendSignTimeLimit = 5.0f;
        friendSignTimer = 0.0f;
        timeLimitSinceGoalHit = 5.0f;
        lightFlickerTime = 0;
        blurFrameCount = 4;
        isLightFlicker = false;

        // A goal counts as reached once the player centre is within 60 units of it.
        goalCircle = new Circle(currentGoal.x, currentGoal.y, 60); // arbitrary radius here
        
        setupPhysics();
        life = 14; //default value
        setLifeAndGrades(14);
	}
	
	public void setRestTime(float time)
	{
		restTime = time;
	}
	
	@Override
	public void setupPhysics() {
        
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.linearDamping = 2.0f;
        bodyDef.angularDamping = 100.0f;
        // Screen units are divided by 375 to get Box2D metres, and radius is added because the
        // body origin is the circle centre, e.g. x = 100 gives (100 + 43) / 375 ≈ 0.381.
        bodyDef.position.set((x + radius)/GameWorld.PIXELSTOMETRES, (y + radius)/GameWorld.PIXELSTOMETRES);

        body = GameWorld.boxWorld.createBody(bodyDef);
        body.setUserData(this);

        circleShape = new CircleShape();
        circleShape.setRadius(radius/GameWorld.PIXELSTOMETRES);

        fixtureDef = new FixtureDef();
        fixtureDef.density = 86.5F;
        fixtureDef.restitution = 0.1F;
        fixtureDef.friction = 0.2F;
        fixtureDef.shape = circleShape;

        fixture = body.createFixture(fixtureDef);
        // createFixture copies the shape, so it can be disposed straight away.
        circleShape.dispose();
        
        System.out.println("TeamPlayer: mass is " + body.getMass());
    }
	
    @Override
    public void update(float delta) {
    	
    	// pass delta time into tweenManager
        tweenManager.update(delta);
        
        // called for animation state
        super.update(delta);

        // these new coords actually represent coordinates on the scaled screen, not box2d world
		x = body.getPosition().x*GameWorld.PIXELSTOMETRES;
		// From here on x and y are the body centre, not the corner passed to setupPhysics.
		y = body.getPosition().y*GameWorld.PIXELSTOMETRES; 
	
		bound.x = x;
		bound.y = y;
        
    	// toggle the friend sign every friendSignTimeLimit seconds
	    if(friendSign)
	    {
	    	// The flag flips every friendSignTimeLimit seconds (5 s); time past the limit is
	    	// dropped when the timer resets to 0.
	    	friendSignTimer += delta;
	    	if(friendSignTimer > friendSignTimeLimit)
	    	{
	    		friendSign = false;
	    		friendSignTimer = 0;
	    	}
	    }
	    else
	    {
	    	friendSignTimer += delta;
	    	if(friendSignTimer > friendSignTimeLimit)
	    	{
	    		friendSign = true;
	    		friendSignTimer = 0;
	    	}
	    }
        
        // perform entry process until object touches game area. Make sure it is a sensor object during this
        if(entryStatus){
        	// This step runs twice per frame, so the drop is 200 units per second at entryVelocity
        	// 100.
        	y -= entryVelocity * delta;
        	body.setTransform(x/GameWorld.PIXELSTOMETRES,y/GameWorld.PIXELSTOMETRES, (float) Math.toRadians(-90));
        	y -= entryVelocity * delta;
        	body.setTransform(x/GameWorld.PIXELSTOMETRES,y/GameWorld.PIXELSTOMETRES, (float) Math.toRadians(-90));
        	
        	if(CollisionHandler.collision(gameAreaRect, bound)){
        		entryStatus = false;
        		// The player stays a sensor until its bound touches the game area, so it passes
        		// through anything on the way in.
        		fixture.setSensor(false);
        	}
        	else{
          		fixture.setSensor(true);
        	}
        }

        else{
        	
        	// reset to full force; reduced again below while within rest time
        	currentForce = originalForce;
        	
            // Dead players get no steering or thrust and only slow down under damping.
            if(getIsAlive()){

            	// record previous positions/rotations of the player
            	setPreviousPositionsAndRotations();
            	
            	// light flicker
    	    	lightFlickerTime += delta;
    	    	// isLightFlicker stays on for up to 2 s after a hit; decreaseLife resets this
    	    	// timer.
    	    	if (lightFlickerTime > 2f)
    	    	{
    	    		isLightFlicker = false;
    	    		lightFlickerTime = 0;
    	    	}
            	
				timeSinceGoalHit += delta;
				
				// if still within rest time, reduce speed of player
				if(timeSinceGoalHit < restTime)
					currentForce = originalForce / 5;
	            
                // This must run before the angle maths because it can replace or move currentGoal.
                decideMove(); // this will change the value of chaseEnemy
                
    	        // angle in degrees from the x axis to the line towards the current goal
    	        goalAngle = (float)Math.toDegrees(getAngleToGoal());
    	        currentAngle = (float)Math.toDegrees(body.getAngle());
    	        // Both angles must be in the same (0, 360] range before they are compared below.
    	        convertAnglesToRange(); // keep angles within 0-360
    	        decideTorqueDirection(); // which direction to turn
    	        
    	        // if we are pointing within 5 degrees of goal, do not adjust orientation
    	        if( !(currentAngle < goalAngle - 5 || currentAngle > goalAngle + 5))
    	        {
    	        	// we are within 5 degree, leave torque zero
    	        	torque = Player.TORQUE.ZERO;

    	        }
    	        else // not yet correct
    	        {
    	        	// only orient if not standing still
    	        	if(torque != Player.TORQUE.ZERO)
    	        	{
    		        	// now turn in correct direction
    		        	if(torque == Player.TORQUE.PLUS)
    		        	{
    		        		body.applyTorque(turningTorque, true);
    		        	}
    		        	else if(torque == Player.TORQUE.MINUS)
    		        	{
    		        		body.applyTorque(-turningTorque, true);
    		        	}
    	        	}
    	        }
    	        
    	        // After endGameRoutine the player still turns but no longer pushes forward.
    	        if(!endGameRoutine)
    	        {
	                // move forward in the facing direction
	                float fx = currentForce * (float)Math.cos(body.getAngle());
	                float fy = currentForce * (float)Math.sin(body.getAngle());
	                
	                body.applyForceToCenter(fx,fy,true);
    	        }
            }
        }
    }
    
	/**
	 * getRandomSample always returns the same randomGoal vector, so the enemy coordinates written
	 * during a chase also overwrite randomGoal.
	 */
	public void decideMove()
	{
		// update goal circle coords
		goalCircle.x = currentGoal.x;
		goalCircle.y = currentGoal.y;
		
		// if player's goal is hit (randomGoal) then pick one, or if enemy hit, pick another
		if(goalCircle.contains(x, y) && chaseEnemy) // x and y of the player centre
		{
			System.out.println("TeamPlayer: hit an enemy, will now pick random goal");
			currentGoal = getRandomSample();
			timeSinceGoalHit = 0;
			chaseEnemy = false;
		}
		else if (goalCircle.contains(x, y) && !chaseEnemy)
		{
			System.out.println("TeamPlayer: hit the random goal, will now trigger enemy chase");
			timeSinceGoalHit = 0;
			chaseEnemy = true;
		}
		
		// if we want to chase enemy
		if(chaseEnemy)
		{
			// find first alive enemy and go for them
			for(int i = 0; i < enemies.size(); i++)
			{
				if(enemies.get(i).getIsAlive())
				{
					currentGoal.x = enemies.get(i).getX(); 
					currentGoal.y = enemies.get(i).getY(); 
					break;
				}
			}
		}
		
		// if too long has passed since last goal has been hit, pick a different one
		if(timeSinceGoalHit > timeLimitSinceGoalHit)
		{
			System.out.println("TeamPlayer: too long since goal found. New random goal being sourced");
			
			// pick new goal
			currentGoal = getRandomSample();
			timeSinceGoalHit = 0; // reset
			chaseEnemy = false;
		}
	}    	
    
    public void setPreviousPositionsAndRotations()
    {
		// record previous (up to 4) positions/rotations of the player
		previousPosition.x = getX();
		previousPosition.y = getY();
		// The copy is needed because previousPosition is reused every frame.
		previousPositions.add(previousPosition.cpy());
		previousRotations.add(getRotation());
		
		// remove older positions/rotations
		for(int i = 0; i < previousPositions.size() - blurFrameCount; i++)
		{
			previousPositions.remove(i);
			previousRotations.remove(i);
		}    	
    }
    
    /**
     * This returns the live list, not a copy.
     */
    public ArrayList<Vector2> getPreviousPositions()
    {
    	return previousPositions;
    }
    
    public ArrayList<Float> getPreviousRotations()
    {
    	return previousRotations;
    }
    
	public void forcePickRandomGoal() {
		currentGoal  = getRandomSample();
		timeSinceGoalHit = 0;
		chaseEnemy = false;
	}
	
	public void endGameRoutine() {
		endGameRoutine = true;
	}
	
	@Override
	public Circle getBound(){
		return bound;
	}
	
	public Circle getGoal(){
		return goalCircle;
	}
	
	@Override
    public float getRotation() {
        return (float)Math.toDegrees(body.getAngle());
    }
	
	public float getAlphaHud() {
		return alphaHud.getValue();
	}
	
	public boolean getEntryStatus(){
		return entryStatus;
	}
	
	public boolean getIsLightFlicker(){
		return isLightFlicker;
	}
	
	public void convertAnglesToRange()
	{
        // Maps into (0, 360], e.g. -90 becomes 270 and 0 becomes 360.
        while(goalAngle <= 0)
        {
        	goalAngle += 360;
        }
        while(goalAngle > 360)
        {
        	goalAngle -= 360;
        }
        
        while(currentAngle <= 0)
        {
        	currentAngle += 360;
        }
        while(currentAngle > 360)
        {
        	currentAngle -= 360;
        }	
	}
	
	public float getAngleToGoal()
    {
    	// atan2 gives radians in (-π, π] from the player centre to the goal.
    	return (float)Math.atan2( currentGoal.y - y, currentGoal.x - x);
    }
	
	// determines which way to turn, and sets the TORQUE accordingly	
	public void decideTorqueDirection()
	{
        // A gap over 180 degrees means the shorter turn crosses the 0/360 seam, so the direction
        // flips. For example, current 350 and goal 10 gives PLUS, which increases the angle
        // through 360.
        if(Math.abs(currentAngle - goalAngle) > 180)
        {
        	if(currentAngle > goalAngle)
        	{
        		torque = Player.TORQUE.PLUS;
        	}
        	else
        	{
        		torque = Player.TORQUE.MINUS;
        	}
        }
        else
        {
        	if(currentAngle > goalAngle)
        	{
        		torque = Player.TORQUE.MINUS;
        	}
        	else
        	{
        		torque = Player.TORQUE.PLUS;
        	}        	
        }      		
	}
	
	public Vector2 getRandomSample()
	{
		// The width and height must exceed 70 or nextInt throws; x falls in [area.x, area.x +
		// width - 70).
		float x = rand.nextInt((int)gameAreaRect.width-70) + gameAreaRect.x; 
		float y = rand.nextInt((int)gameAreaRect.height-70) + gameAreaRect.y; 
		
		randomGoal.x = x;
		randomGoal.y = y;
		return randomGoal;
	}
	
	@Override
	public void decreaseLife(int decreaseBy) {
        super.decreaseLife(decreaseBy);
        isLightFlicker = true;
        lightFlickerTime = 0f;
        
        // On the last life grade the HUD flashes until it is restarted; otherwise it runs once.
        if(getLifeInGrades() == 1)
            initAlphaHudTween(true);
        else
            initAlphaHudTween(false);
        
        System.out.println("Team Player: life is " + life);
	}
	
	public void initAlphaHudTween(final boolean repeat)
	{
		alphaHud.setValue(1);
		// Killing running tweens first keeps flashes from stacking when hits come quickly.
		tweenManager.killAll();
		
		TweenCallback cb = new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				
				// Recursively play the sequence over and over.
				if (repeat) {
					initAlphaHudTween(repeat);
				}
			}
		};
		
		// set length of flicker
		float time;
		if (repeat)
			time = 0.5f;
		else
			time = 0.25f;
		
		// repeatYoyo(5) gives 6 plays ending back at alpha 1: 1.5 s at 0.25 s each, or 3 s when
		// repeating.
		Tween.to(alphaHud, 1, time).target(0).ease(TweenEquations.easeNone).repeatYoyo(5, 0).start(tweenManager)
			.setCallback(cb)
			.setCallbackTriggers(TweenCallback.END);
	}
	
	// getter for flashing friend sign above player's head
	public boolean getFriendSignStatus(){
		return friendSign;
	}
	
	public enum TPTYPE
	{
		BLACKSTAR1, BLACKSTAR2, FRIENDLIFE10, FRIENDLIFE12, BLACKSTAR2FAST, BLACKSTAR1FAST, MULTIPLAYER1,
		BLACKSTAR120LIFE, BLACKSTAR220LIFE, BLACKSTAR1FOOTBALL, BLACKSTAR2FOOTBALL
	}

}
