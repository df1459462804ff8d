package com.cynorix.la.gameobjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Segment;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.ArrayList;

/**
 * AI opponent for multiplayer games. It picks a goal point each frame, turns toward it and drives
 * forward. Its level sets life, turning torque, look-ahead length, idle time, minimum target
 * distance and how much damage a hit from another machine may deal.
 */
public class MultiplayerMachine extends OpponentMachine {

	//policies of the multiplayer machine AI
	public enum POLICY {
		/**
		 * NONE roams between random goals, EVADE steers away from a faster object, ATTACK chases
		 * one target, and IDLE follows an attack until idleTimeLimit runs out.
		 */
		NONE, EVADE, ATTACK, IDLE}
	private POLICY currentPolicy=POLICY.NONE;
	private ArrayList<Power> powers;
	
	private Segment machineHeading1,machineHeading2,selfHeading;
	private Vector2 machineHeading1Point1,machineHeading1Point2,machineHeading2Point1,machineHeading2Point2,selfHeadingPoint1,selfHeadingPoint2;
	private float selfVelocity;
	private GameObject machineBeingAttacked;
	private float idleTimer;
	private float idleTimeLimit;
	
    //decal
	private TextureRegion textureDecal;
	
	//for shield
	private boolean shieldActivated;
	private Value shieldAngle; //the angle of rotation of the shield
    private TweenManager tweenManagerShield;
    
    //color
    private Color bodyColor;
    private Debris.DEBRISCOLOR debrisColor;
    
    //textures
    private TextureRegion textureNormal;
    private TextureRegion textureDamageOne;
    private TextureRegion textureDamageTwo;
    private TextureRegion textureShadow;
    
    //profile image
    private TextureRegion profileImage;
    
    //machine level
    private int level;
    
    private float machineHeadingLength;
    private float lookAheadFactor;
    
    private int maximumDamageFromOtherMachines;
	
    //constructor
	public MultiplayerMachine(String name,Rectangle pixelRectCamera,Player player,ArrayList<OpponentMachine> targetMachinesAI,ArrayList<Power> powers, TeamPlayer.TPTYPE tpType,int level,int maxMultiplayerMachinesAtOneTime) {
		super(name,pixelRectCamera,player,targetMachinesAI, tpType, false, false);
		
		this.powers=powers;
		
		machineHeading1 = new Segment(new Vector3(0,0,0),new Vector3(0,0,0)); //a,b points not set yet
		machineHeading2 = new Segment(new Vector3(0,0,0),new Vector3(0,0,0)); //a,b points not set yet
		machineHeading1Point1=new Vector2();
		machineHeading1Point2=new Vector2();
		machineHeading2Point1=new Vector2();
		machineHeading2Point2=new Vector2();
        
        selfHeading = new Segment(new Vector3(0,0,0),new Vector3(0,0,0)); //a,b points not set yet
        selfHeadingPoint1=new Vector2();
        selfHeadingPoint2=new Vector2();
        
        // Seconds a goal may be chased before a new random goal is forced.
        timeLimitSinceGoalHit=5;
        
        idleTimer=0;
		
		isIncap=false;
		
        //for shield
		shieldActivated=false;
	    shieldAngle = new Value();
	    tweenManagerShield = new TweenManager();
	   
		// Must run before any Tween.to on a Value, so the shield tween can drive shieldAngle.
		Tween.registerAccessor(Value.class, new ValueAccessor());
		
		blurFrameCount=4;
		
		this.level=level;
		machineHeadingLength=getMachineHeadingLength(this.level);
		lookAheadFactor=0.7f;
		
		turningTorque=getTorqueByLevel(this.level);
		int life=getOriginalLifeByLevel(this.level);
		
		setLifeAndGrades(life);
		
		idleTimeLimit=getIdleTimeLimitByLevel(this.level);
		
		minimumTargetDistance=getMinimumTargetDistanceByLevel(this.level);
		
		maximumDamageFromOtherMachines=getMaximumDamageFromOtherMachinesByLevel(this.level);
	
		//adjust the minimumTargetDistance according to how many multiplayer machines the player is playing with
		if(maxMultiplayerMachinesAtOneTime>1)
			minimumTargetDistance+=200;
		
		System.out.println("MultiplayerMachine: level is "+this.level+" torque is "+turningTorque+" original life is "+getOriginalLifeByLevel(this.level)+" idle time is "+getIdleTimeLimitByLevel(this.level)+" min target dist is"+minimumTargetDistance+" max damage from other machines is "+maximumDamageFromOtherMachines);
	}
	
	//this method is used to set all textures of game object and associated data items like debris color body color and profile image
	public void setTextures(TextureRegion textureNormal,TextureRegion textureDamageOne,TextureRegion textureDamageTwo,TextureRegion textureShadow,TextureRegion textureDecal,Color bodyColor,Debris.DEBRISCOLOR debrisColor,TextureRegion profileImage)
	{
		this.textureNormal=textureNormal;
		this.textureDamageOne=textureDamageOne;
		this.textureDamageTwo=textureDamageTwo;
		this.textureShadow=textureShadow;
		this.textureDecal=textureDecal;
	    this.bodyColor=bodyColor;
	    this.debrisColor=debrisColor;
	    this.profileImage=profileImage;
	}
	
	public TextureRegion getTextureNormal()
	{
		return textureNormal;
	}
	
	public TextureRegion getTextureDamageOne()
	{
		return textureDamageOne;
	}
	
	public TextureRegion getTextureDamageTwo()
	{
		return textureDamageTwo;
	}
	
	public TextureRegion getTextureShadow()
	{
		return textureShadow;
	}
	
	public TextureRegion getTextureDecal()
	{
		return textureDecal;
	}
	
	public Color getBodyColor()
	{
		return bodyColor;
	}
		
   public Debris.DEBRISCOLOR getDebrisColor()
   {
	   return debrisColor;
   }
   
   public TextureRegion getProfileImage()
   {
	   return profileImage;
   }
	
	//update
	@Override
	public void update(float delta) {
	tweenManager.update(delta);
	tweenManagerShield.update(delta);
	
	superUpdate(delta);
	
    // Body positions are in physics units and x, y are in pixels at 375 px per unit, so 2.0
    // becomes 750 px. setTransform divides by the same factor.
    x = body.getPosition().x * GameWorld.PIXELSTOMETRES;
	y = body.getPosition().y * GameWorld.PIXELSTOMETRES;	
	
	//set boundary
	bound.x=x;
	bound.y=y;
	
	goalCircle.x=currentGoal.x;
	goalCircle.y=currentGoal.y;
	
	// The rival sign shows for rivalSignTimeLimit and hides for rivalSignTimeLimit + 2. With a
	// limit of 1 it is on for 1 s and off for 3 s.
	if(rivalSign)
	{
		rivalSignTimer+=delta;
		if(rivalSignTimer>rivalSignTimeLimit)
		{
			rivalSign=false;
			rivalSignTimer=0;
		}
	}
	else
	{
		rivalSignTimer+=delta;
		if(rivalSignTimer>rivalSignTimeLimit+2)
		{
		  rivalSign=true;
		  rivalSignTimer=0;
		}	
	}
	
    
   //entry
   if(!gameAreaRect.contains(x,y) && entryStatus==true)
   {
	  // During entry the machine is placed directly at constant speed along y, facing 90 degrees.
	  // The sensor fixture lets it pass through other bodies until it is inside the game area.
	  y+=entryVelocity*delta; //apply constant velocity 
	  body.setTransform(x/GameWorld.PIXELSTOMETRES,y/GameWorld.PIXELSTOMETRES,(float)Math.toRadians(90));
	  fixture.setSensor(true);
   }
   else
   {
	  fixture.setSensor(false);
	  // Entry ends for good once the machine is inside. Leaving the area later does not restart
	  // it.
	  entryStatus=false;
	  currentForce=originalForce; 
	
	if(getIsAlive())
	{
		setPreviousPositionsAndRotations();
		
		lightFlickerTime+=delta;
		if(lightFlickerTime>2f)
		{
			isLightFlicker=false;
			lightFlickerTime=0;
		}
		
		timeSinceGoalHit+=delta;
		
		// Right after a new goal the push is a fifth of originalForce, so the machine eases off
		// before speeding up again.
		if(timeSinceGoalHit<restTime)
		{
			//apply much lesser force till rest time is over
			currentForce=originalForce/5;
		}
		
		//clear any previous collisions
		targetables.clear();
		
		//populate targetables list with all targetable objects
		targetables.add(player); //player is a targetable
		
		
		//add multiplayer machines as targetable objects if they are alive and NOT THIS MACHINE
		for(int i=0;i<targetMachines.size();i++)
		{
			// Skips this machine and dead machines, so the AI never targets itself or a wreck.
			if(this!=targetMachines.get(i) && targetMachines.get(i).getIsAlive()==true)
	            targetables.add(targetMachines.get(i));
		}
		
		//AI implementation
		multiplayerPolicyManager(delta,targetables);
		
		//get angle to goal
		goalAngle=(float)Math.toDegrees(getAngleToGoal());
		
		//get current angle(angle that the machine is turned)  
		currentAngle=(float)Math.toDegrees(body.getAngle());
		
		//get value of current goal angle and current angle in the range 0-360 
		convertAnglesToRange();
		
		//decide torque direction
		decideTorqueDirection();
		
	    //limit turning to minimum tolerance=5 degrees
		if(currentAngle<goalAngle-5 || currentAngle>goalAngle+5)
		{
			if(this.torque!=Player.TORQUE.ZERO)
			{
				//check direction of torque
			    if(this.torque==Player.TORQUE.PLUS)
			    {
					//apply clockwise torque
					body.applyTorque(turningTorque,true);
			    }
			    else if(this.torque==Player.TORQUE.MINUS)
			    {
			    	//apply anticlockwise torque
			    	body.applyTorque(-turningTorque,true);
			    }
			}	
		}
	    else
		{
			//set torque to zero
			this.torque=Player.TORQUE.ZERO;
		}	
		
		//set velocity
		if(!endGameRoutine)
		{	
	       if(!isIncap)
	       {
	    	  // Force acts along the body's own heading. Turning toward the goal is done only by
	    	  // torque.
	    	  float fx=currentForce*(float)Math.cos(body.getAngle());
	    	  float fy=currentForce*(float)Math.sin(body.getAngle());
	    	  body.applyForceToCenter(fx,fy, true);
		   }
		}
	  } //END if(getIsAlive())
    } //END if else of overall if
}//END UPDATE


  //this method decides action for the machine
  public void multiplayerPolicyManager(float delta,ArrayList<GameObject> targetables)
  {
	// Must be computed before evadeLogic, which compares the other object's speed against it.
	selfVelocity=getResultant(body.getLinearVelocity());
	
	//logic to evade any machine (other than self)
	for(int i=0;i<targetables.size();i++)
	{
		//filter out multiplayer machines, will deal with them later in attack or evade
		if(targetables.get(i).getName().equals("multiplayerMachine")==true)
			continue;
		else if(evadeLogic(targetables.get(i))==true)
			break;
    }
	
	//logic to find target if we are in NONE or ATTACK policy and are not avoiding anything
	if(currentPolicy==POLICY.NONE || currentPolicy==POLICY.ATTACK)
	{
	  for(int i=0;i<targetables.size();i++)
      {
		if(attackLogic(targetables.get(i))==true)
		    break;
	   }  
	}//attack logic
	
	
	if(timeSinceGoalHit>timeLimitSinceGoalHit)
	{
		//set new goal
		currentGoal=getRandomSample();
	
        //reset time since goal hit
	    timeSinceGoalHit=0;
	    
	    //switch to new POLICY
	    if(currentPolicy==POLICY.ATTACK)
	       currentPolicy=POLICY.IDLE;
	    else
	       currentPolicy=POLICY.NONE;
	}
	
	//if we have reached our goal circle then find another goal circle	
    if(goalCircle.contains(x,y))
    {
      //set new goal
      currentGoal=getRandomSample();
        
      //reset time since goal hit
      timeSinceGoalHit=0;
        
      //switch POLICY
      if(currentPolicy==POLICY.ATTACK)
         currentPolicy=POLICY.IDLE;
      else
         currentPolicy=POLICY.NONE;
    }
		
	//if goal does not lie inside game area then pick a new goal
    if(!gameAreaRect.contains(goalCircle.x,goalCircle.y) && currentPolicy!=POLICY.ATTACK)
    {
     //check whether we are in idle	
     if(currentPolicy==POLICY.IDLE)
	 {
	    //pick a new random sample
	    currentGoal=getRandomSample(); 
	 }
     else
     {
      //pick a new random sample and switch to NONE policy
      currentGoal=getRandomSample();
	  timeSinceGoalHit=0;
	  currentPolicy=POLICY.NONE;
     }
    }
    
    //if we are in IDLE policy 
    if(currentPolicy==POLICY.IDLE)
    {
      //increment idle timer
      idleTimer+=delta;
      if(idleTimer>idleTimeLimit)
      {
    	//reset idle timer and time since goal hit and switch to NONE policy
    	idleTimer=0;
  	    timeSinceGoalHit=0;
  	    currentPolicy=POLICY.NONE;
      }
    }
    
	//deal with powers: head for any power ready for consumption
	for(int i=0;i<powers.size();i++)
	{
	   // Runs after all policy logic, so a ready power overrides any goal. With several ready
	   // powers, the last one in the list wins.
	   if(powers.get(i).isReadyForConsumption()==true)
	   {
			currentGoal.x=powers.get(i).getX();
			currentGoal.y=powers.get(i).getY();	
	   }
	 }
	
	
  }
  
  
  //this method decides whether to evade an obstacle or not 
  public boolean evadeLogic(GameObject obj)
  {
	//Single heading vector of object
	float machineAngle=obj.getBody().getAngle();
	
	//right side heading
	machineHeading1.a.x=obj.getX()+radius*(float)Math.cos(machineAngle+1.57); //angle is added 1.57 = pi/2 which is 90 degrees
	machineHeading1.a.y=obj.getY()+radius*(float)Math.sin(machineAngle+1.57); //angle is added 1.57 = pi/2 which is 90 degrees
	machineHeading1.b.x=machineHeading1.a.x+machineHeadingLength*(float)Math.cos(machineAngle);
	machineHeading1.b.y=machineHeading1.a.y+machineHeadingLength*(float)Math.sin(machineAngle);
	
	//left side heading
	machineHeading2.a.x=obj.getX()-radius*(float)Math.cos(machineAngle+1.57); //angle is added 1.57 = pi/2 which is 90 degrees
	machineHeading2.a.y=obj.getY()-radius*(float)Math.sin(machineAngle+1.57); //angle is added 1.57 = pi/2 which is 90 degrees
	machineHeading2.b.x=machineHeading2.a.x+machineHeadingLength*(float)Math.cos(machineAngle);
	machineHeading2.b.y=machineHeading2.a.y+machineHeadingLength*(float)Math.sin(machineAngle);
	
	machineHeading1Point1.x=machineHeading1.a.x;
	machineHeading1Point1.y=machineHeading1.a.y;
	
	machineHeading1Point2.x=machineHeading1.b.x;
	machineHeading1Point2.y=machineHeading1.b.y;
	
	machineHeading2Point1.x=machineHeading2.a.x;
	machineHeading2Point1.y=machineHeading2.a.y;
	
	machineHeading2Point2.x=machineHeading2.b.x;
	machineHeading2Point2.y=machineHeading2.b.y;
	
	//get other object velocity
	float objV=getResultant(obj.getBody().getLinearVelocity());
    
	// intersectSegmentCircle takes the squared radius, hence radius*radius. A hit means this
	// machine stands in one edge of obj's lane.
	if(Intersector.intersectSegmentCircle(machineHeading1Point1,machineHeading1Point2,getBodyCentrePixels(),radius*radius)==true || Intersector.intersectSegmentCircle(machineHeading2Point1,machineHeading2Point2,getBodyCentrePixels(),radius*radius)==true)
	{
		//find object velocity vector and self velocity vector
		//get velocity of both self and object
	    Vector2 selfVelocityVector = body.getLinearVelocity();
	    Vector2 objectVelocityVector = obj.getBody().getLinearVelocity();
	    String dirSelfX="", dirSelfY="", dirSelf="";
	    String dirObjX="", dirObjY="", dirObj="";
	    
	    //check which axis has bigger projection
	    String projectionSelf, projectionObj;
	    
	    // Picks the dominant velocity axis, and ties go to y. A zero component counts as "l" or
	    // "u" because only a value greater than 0 gives "r" or "d".
	    if(Math.abs(selfVelocityVector.x)>Math.abs(selfVelocityVector.y))
	    	projectionSelf="x";
	    else
	    	projectionSelf="y";
	    
	    //check which axis has bigger projection
	    if(Math.abs(objectVelocityVector.x)>Math.abs(objectVelocityVector.y))
	    	projectionObj="x";
	    else
	    	projectionObj="y";
	    	    
	    //determine direction of movement
	    if(projectionSelf.equals("x"))
	    {
	      if(selfVelocityVector.x>0)
	    	  dirSelfX="r";
	      else
	    	  dirSelfX="l";
	    }
	    
	    //determine direction of movement
	    if(projectionObj.equals("x"))
	    {
	     if(objectVelocityVector.x>0)
	    	  dirObjX="r";
	      else
	    	  dirObjX="l";
	    }
	    
	    //determine direction of movement
	    if(projectionSelf.equals("y"))
	    {
	      if(selfVelocityVector.y>0)
	    	  dirSelfY="d";
	      else
	    	  dirSelfY="u";
	    }
	    
	    //determine direction of movement
	    if(projectionObj.equals("y"))
	    {
	      if(objectVelocityVector.y>0)
	    	  dirObjY="d";
	      else
	    	  dirObjY="u";
	    }
	    
	    //decide direction of movement
	    if(projectionSelf.equals("x"))
	    	dirSelf=dirSelfX;
	    else
	    	dirSelf=dirSelfY;
	    
	    //decide direction of movement
	    if(projectionObj.equals("x"))
	    	dirObj=dirObjX;
	    else
	    	dirObj=dirObjY;
		
		//check if object velocity is greater than self
		if(objV-selfVelocity>0.2 || currentPolicy==POLICY.EVADE)
		{
			//check if self direction is same as other obstruction
			float distanceFactor=4;
			
			//Experimental
			if(dirSelf.equals("u") && dirObj.equals("d"))
			{
				// The goal lies 4 radii from this machine at 0.785 rad (45 degrees) past obj's
				// heading. With radius 50 that is 200 px away.
				currentGoal.x=this.x+radius*distanceFactor*(float)Math.cos(machineAngle+0.785);
				currentGoal.y=this.y+radius*distanceFactor*(float)Math.sin(machineAngle+0.785);
			}
			else if(dirSelf.equals("d") && dirObj.equals("u"))
			{
				currentGoal.x=this.x+radius*distanceFactor*(float)Math.cos(machineAngle+0.785);
				currentGoal.y=this.y+radius*distanceFactor*(float)Math.sin(machineAngle+0.785);
			}
			else if(dirSelf.equals("l") && dirObj.equals("r"))
			{
				currentGoal.x=this.x+radius*distanceFactor*(float)Math.cos(machineAngle+0.785);
				currentGoal.y=this.y+radius*distanceFactor*(float)Math.sin(machineAngle+0.785);
			}
			else if(dirSelf.equals("r") && dirObj.equals("l"))
			{
				currentGoal.x=this.x+radius*distanceFactor*(float)Math.cos(machineAngle+0.785);
				currentGoal.y=this.y+radius*distanceFactor*(float)Math.sin(machineAngle+0.785);
			}
			else
			{
			//set avoidance goal
			currentGoal.x=this.x+radius*distanceFactor*(float)Math.cos(obj.getBody().getAngle()+0.785);
			currentGoal.y=this.y+radius*distanceFactor*(float)Math.sin(obj.getBody().getAngle()+0.785);
			}
			
			//set policy to evade
			currentPolicy=POLICY.EVADE;
			
			return true;
		}	
	}
    
    //returns false to indicate that evade was not set
    return false;
  }
  
  //this method decides to attack a machine or not
  public boolean attackLogic(GameObject obj)
  {
	float tempDist;
	boolean result=false;
	tempDist=Vector2.dst(getX(),getY(),obj.getX(),obj.getY());
	float targetOffsetDist=0;		
	float objV=getResultant(obj.getBody().getLinearVelocity());
	
	//if target is very close then keep moving without giving any preference to the target
	if(tempDist>minimumTargetDistance && currentPolicy!=POLICY.ATTACK && obj.getIsAlive())
	{
		//if we are playing in playground with multiplayer machines then check if opponent we want to attack is already being attacked by another AI machine
		if(targetables.size()>1)
		{
		  if(obj.getIsBeingTargeted())
			  return false;
		}	
		
		//if opponent is NOT moving then do not shoot ahead of it but straight at it
		if(objV>0.2)
			//add offset which is proportional to distance to target and its forward point
		    targetOffsetDist=lookAheadFactor*tempDist;
			
		//shoot ahead of opponent with offset
		currentGoal.x=obj.getX()+(float)Math.cos(obj.getBody().getAngle())*targetOffsetDist;
		currentGoal.y=obj.getY()+(float)Math.sin(obj.getBody().getAngle())*targetOffsetDist;
		
		machineBeingAttacked=obj; //we should set the real object here, because we want to make changes to it
		// Marks the target so other AI machines skip it.
		obj.setIsBeingTargeted(true); //set opposite gameObject's isBeingTargeted to true
		
		currentPolicy=POLICY.ATTACK;
		result=true;		
	}
	else if(currentPolicy==POLICY.ATTACK)
	{
		//check targeting nearest AI machine 
		tempDist=Vector2.dst(getX(),getY(),machineBeingAttacked.getX(),machineBeingAttacked.getY());
		
		//if opponent is NOT moving then do not shoot ahead of it but straight at it
		if(getResultant(machineBeingAttacked.getBody().getLinearVelocity())>0.2)
			//add offset which is proportional to distance to target and its forward point
		    targetOffsetDist=lookAheadFactor*tempDist;
			
		//add offset which is proportional to distance to target and its forward point
		currentGoal.x=machineBeingAttacked.getX()+(float)Math.cos(machineBeingAttacked.getBody().getAngle())*targetOffsetDist;
		currentGoal.y=machineBeingAttacked.getY()+(float)Math.sin(machineBeingAttacked.getBody().getAngle())*targetOffsetDist;
		
		currentPolicy=POLICY.ATTACK;
		
		result=true;
	}
	
	return result;
  }
  
  //this method decides avoidance of static obstacles
  public void avoidStaticObstacle(GameObject obj,float criticalV)
  {
	selfHeadingPoint1.x=selfHeading.a.x;
	selfHeadingPoint1.y=selfHeading.a.y;
		
	selfHeadingPoint2.x=selfHeading.b.x;
	selfHeadingPoint2.y=selfHeading.b.y;
	//checking if object and our single heading line intersects, point1 and point2 are from same line
	if(Intersector.intersectSegmentCircle(selfHeadingPoint1,selfHeadingPoint2,obj.getBodyCentrePixels(),radius*radius)==true && selfVelocity>criticalV)
	{
		System.out.println("MultiplayerMachine: avoiding obstacle of name "+obj.getName()+" V is "+selfVelocity+" and criticalV is "+criticalV);
		//set current goal
		float distanceFactor=6;
	    // The goal is 6 radii to the side of this machine's heading (+90 degrees).
	    currentGoal.x=this.x+radius*distanceFactor*(float)Math.cos(body.getAngle()+1.57); //decided by hit and trial
	    currentGoal.y=this.y+radius*distanceFactor*(float)Math.sin(body.getAngle()+1.57); //decided by hit and trial
	        
	    //set the policy to EVADE so the code executes our current goal
	    currentPolicy=POLICY.EVADE;
	}
  }
  
  //this function receives an angle and turns it in the range 0-360
  public float convertAnglesToRange(float angle)
  {
  	while(angle<=0)
  	{
        angle+=360;
  	}
  		
  	//possible that the angle is larger than 360
  	while(angle>360)
  	{
  		angle-=360;
  	}
  			
  	while(angle<=0)
  	{
  		angle+=360;
  	}
  		
  	//possible that the angle is larger than 360
  	while(angle>360)
  	{
  		angle-=360;
  	}
  			
  	//return the range adjusted angle
  	return angle;
  }
  
  @Override
  public void forcePickRandomGoal()
  {
		//set new goal
		currentGoal=getRandomSample();
	
        //reset time since goal hit
	    timeSinceGoalHit=0;
	    
	    //switch to new POLICY
	    currentPolicy=POLICY.NONE;
  }
  
  //picks a goal ahead, behind or to either side of the machine
  @Override
  public Vector2 getRandomSample() {
	   // Picks ahead, left, behind or right, then places the goal 10 radii away. With radius 50
	   // that is 500 px.
	   int angleItem=rand.nextInt(4); //0,1,2,3
	   float offset=0;
	 
	   switch(angleItem)
	   {
	      case 0: offset=0;
	      break;
	      case 1: offset=1.57f;
	      break;
	      case 2: offset=3.14f;
	      break;
	      case 3: offset=-1.57f;
	      break;
	   }
	   
	   //BUG: please check random goal is within gameAreaRect
		try
		{
		  randomGoal.x=this.x+radius*10*(float)Math.cos(body.getAngle()+offset);
		  randomGoal.y=this.y+radius*10*(float)Math.sin(body.getAngle()+offset);
	    }
		catch(Exception e)
		{
			// Fallback goal lies inside the game area, at least 300 px short of its right and
			// bottom edges. nextInt needs a width and height greater than 300.
			float x=(float)rand.nextInt((int)gameAreaRect.width-300)+gameAreaRect.x;
	        float y=(float)rand.nextInt((int)gameAreaRect.height-300)+gameAreaRect.y;
	        
	        randomGoal.x=x;
		    randomGoal.y=y;
		}	
	   
	   // Always returns the same shared randomGoal object. After currentGoal = getRandomSample(),
	   // writes to currentGoal.x or currentGoal.y also change randomGoal.
	   return randomGoal;
   }
  
  //function for defining the resultant of velocity
  public float getResultant(Vector2 v)
  {
	float x=v.x;
	float y=v.y;
	float s=(float)Math.sqrt(x*x+y*y);
    return s;
  }
  
  //this method is used to determine torque by machine level
  public int getTorqueByLevel(int level)
  {
	  //turning of multiplayer machines is self defined
	  return 9;
  }
  
  //this function is used to get the original life of machine by level
  public int getOriginalLifeByLevel(int level)
  {
	  int originalLife=10;
	  
	  switch(level)
	  {
	    case 1:
	    case 2:
	      originalLife=10;
	    break;
	    case 3:
	      originalLife=12;
	    break;
	    case 4:
	    case 5:
	      originalLife=15;
	    break;
	    case 6:
	      originalLife=18;
	    break;	   
	    // Levels outside 1 to 6 start with 0 life.
	    default:
	      originalLife=0;
	    break;
	  }
	  
	  return originalLife;
  }
  
  //this function is used to get idle time limit by level
  public float getIdleTimeLimitByLevel(int level)
  {
	  float idleTime=3;
	  
	  switch(level)
	  {
	    case 1:
	    case 2:
	    case 3:
	       idleTime=3;	
	    break;
	    case 4:
	    case 5:
	    case 6:
	       idleTime=2;	
	    break;
	    default:
	       idleTime=0;
	    break;
	  }
	  
	  return idleTime;
  }
  
  //this function is used to get minimum target distance by level
  public float getMinimumTargetDistanceByLevel(int level)
  {
	  float minimumDistance=0;
	  
	  // Only levels 1 and 2 set a distance. All other levels use 0 before the constructor's +200
	  // adjustment.
	  switch(level)
	  {
	    case 1:
	      minimumDistance=400;	
	    break;
	    case 2:
	      minimumDistance=200;	
	    break;
	  }
	  
	  return minimumDistance;
  }

  //this function is used to get the machine heading length by level
  public float getMachineHeadingLength(int level)
  {
	  float machineHeadingLength=400;
	  
	  switch(level)
	  {
	    case 1:
	    case 2:
	    case 3:
	       machineHeadingLength=400;
	    break;
	    case 4:
	    case 5:
	    case 6:
	       machineHeadingLength=300;	
	    break;
	    // Levels outside 1 to 6 use the shorter 300 px lane.
	    default:
	       machineHeadingLength=300;
	    break;
	  }
	  
	  return machineHeadingLength;
  }

  //this function determines maximum damage received by a machine when hit by another
  public int getMaximumDamageFromOtherMachinesByLevel(int level)
  {
	  int damage=4;
	  
	  switch(level)
	  {
	   case 1:
	   case 2:
	      damage=4;	
	   break;
	   case 3:
	      damage=3;	
	   break;
	   case 4:
	      damage=3;	
	   break;
	   case 5:
	      damage=2;	
	   break;
	   case 6:
	      damage=1;	
	   break;
	   // Levels outside 1 to 6 allow 0, so every positive hit from another machine is ignored.
	   default:
	      damage=0;
	   break;
	  }
	  
	  return damage;
  }

	
	//this function overrides applyDeathImpulse
	@Override
    public void applyDeathImpulse()
	{
		// The death push is 1500 along the heading minus 90 degrees, at right angles to the
		// direction of travel.
		float fx=1500*(float)Math.cos(body.getAngle()-1.57);
		float fy=1500*(float)Math.sin(body.getAngle()-1.57);
		
		//Apply a vector force (to simulate a explosion)
		body.applyForceToCenter(new Vector2(fx,fy),true); //wake=true, whether we want to wake up the body
	}
	
	//this method increases life and grades
	public void increaseLife()
    {
		//increment by 40% of the maximum full original life
		int gradation=getOriginalLifeByLevel(level)/5;
		// Integer division: level 3 gives 12/5 = 2, so +4 life. The total is capped at the level's
		// original life.
		life=life+(gradation*2); //adding 40% of maximum life
		if(life>=getOriginalLifeByLevel(level))
			life=getOriginalLifeByLevel(level);
		
		//initiation
		initAlphaHudTween(false); //This is for data and font
		setLifeInGrade();
    }
	
	//this method decreases life by another multiplayer machine
	public void decreaseLifeByMultiplayerMachine(int decreaseBy)
	{
		// A hit larger than the limit is dropped entirely, not reduced to the limit. At level 6,
		// only hits of 1 or less get through.
		if(decreaseBy<=maximumDamageFromOtherMachines)
			decreaseLife(decreaseBy);
	}

	//overrides decreaseLife(int decreaseBy) of parent class, the shield absorbs the damage
	@Override
	public void decreaseLife(int decreaseBy)
	{
		// No damage passes while the shield is up. Hits of 2 or more break the shield, and smaller
		// hits are absorbed while it stays up.
		if(shieldActivated)
		{
			if(decreaseBy>=2)
		       deactivateShield();
		}
		else
		   super.decreaseLife(decreaseBy);	
	}
	
    //init shield rotation tween, restarts itself while the shield is active
	public void initShieldRotationTween()
	{	
		//stop any rotation still running on the shield angle
		tweenManagerShield.killTarget(shieldAngle);
		
		//set shield angle to 0
	    shieldAngle.setValue(0);
		
	    // Restarts itself on completion while the shield is active. After deactivation the current
	    // turn finishes and the rotation then stops.
	    TweenCallback cb = new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
                 if(shieldActivated)
                	 initShieldRotationTween();
				
			}
		};
		
		// Rotates the shield from 0 to 360 over a duration of 1, in the same time units as the
		// delta passed to tweenManagerShield.update.
		Tween.to(shieldAngle, 1,1)
		.target(360)
		.ease(TweenEquations.easeNone)
		.start(tweenManagerShield)
		.setCallback(cb)
		.setCallbackTriggers(TweenCallback.COMPLETE);
	}
	
	//used for retrieving shield rotation
	public float getShieldRotation()
	{
		return shieldAngle.getValue();
	}
	
   //activate shield
   public void activateShield()
   {	   
	   // Starts the tween only on the first activation, so repeated calls do not start a second
	   // rotation chain.
	   if(!shieldActivated)
	      initShieldRotationTween();
	  
	   shieldActivated=true;
   }
   
   //deactivate shield
   public void deactivateShield()
   {
	   shieldActivated=false;
   }
	
	//get shield status: true or false
	public boolean getShieldStatus()
	{
		return shieldActivated;
	}
	
	//used to get machine being attacked
	public GameObject getMachineBeingAttacked()
	{
		return machineBeingAttacked;
	}
	
	//used to get machine heading 1 of this machine
	public Segment getMachineHeading1()
	{
		return machineHeading1;
	}
	
	//used to get machine heading 2 of this machine
	public Segment getMachineHeading2()
	{
		return machineHeading2;
	}
	
	//used to get Self Heading
	public Segment getSelfHeading()
	{
		return selfHeading;
	}
	
	//used for debug output
	public String getCurrentPolicy()
	{
		return currentPolicy.toString();
	}
}
