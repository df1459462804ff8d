/*
 * Models a static, circular physics obstacle that also drives a lamp's light and angle over time.
 * A constructor sets the size and angle for the lamp type, then builds the Box2D body. update
 * advances two timers: one cycles flicker, outage and recovery, and the other sweeps the angle.
 * decreaseLife feeds hits into that cycle, and the getters expose the state for drawing.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;

// Default Lamppost - float x, float y, LAMPTYPE state, float lightAutoFlickerTime
// Advanced Lamppost   - float x, float y, LAMPTYPE state, float lightAutoFlickerTime
//							float angle, boolean isRotationAllowed, boolean isLightAvailable


public class Lamppost extends GameObject {

	public enum LAMPTYPE { RIGHTWARDS, LEFTWARDS, FLOOD, SEARCH, BEACON };
	private LAMPTYPE state;
	private float lightAutoFlickerTime;  // Automatic time flickering interval  
	private boolean isRotationAllowed; 
	/**
	 * Angles are in degrees; originalAngle is the centre of the non-beacon sweep.
	 */
	private float angle, originalAngle;
	
	private float lightFlickerDuration;
	private float lightAutoFlickerTimer;
	private boolean isLightFlicker;
	private boolean isLightAvailable;
	private int lampHitCounter;
	private float lightRejuvenateLimit;
	private float lightRejuvenateTimer;
	
	/**
	 * Only the detailed constructor sets this; the short one disables rotation, so update never
	 * reads it there.
	 */
	private String dir;
	
	// No angle and no rotation
	public Lamppost(String name, float x, float y, LAMPTYPE state, float lightAutoFlickerTime){
		super(name);
		
		this.x = x;
		this.y = y;
		this.state = state;
		this.lightAutoFlickerTime = lightAutoFlickerTime;
		isRotationAllowed = false;
		radius = 26;
		if(state == LAMPTYPE.RIGHTWARDS || state == LAMPTYPE.LEFTWARDS){
			w = 233;
			h = 237;
			angle = -90;
		}
		else if(state == LAMPTYPE.FLOOD){
			w = 1125;
			h = 1025;
			angle = -90;
		}
		else if(state == LAMPTYPE.SEARCH){
			w = 195;
			h = 180;
			angle = -90;
		}
		else if(state == LAMPTYPE.BEACON){
			w = 134;
			h = 111;
			angle = 0;
		}
		
		originalAngle = angle;
		lightFlickerDuration = 0;
		lightAutoFlickerTimer = 0;
		isLightFlicker = false;
		isLightAvailable = true;
		lampHitCounter = 0;
		lightRejuvenateLimit = 5;
		lightRejuvenateTimer = 0;

		setupPhysics();
	}
	
	// Detailed
	public Lamppost(String name, float x, float y, LAMPTYPE state, float lightAutoFlickerTime, float angle, boolean isRotationAllowed, boolean isLightAvailable){
		
		super(name);
		this.x = x;
		this.y = y;
		this.state = state;
		this.lightAutoFlickerTime = lightAutoFlickerTime;
		this.isLightAvailable = isLightAvailable;
		radius = 26;
		if(state == LAMPTYPE.RIGHTWARDS || state == LAMPTYPE.LEFTWARDS){
			w = 233;
			h = 237;
			// Reassigning the parameter means originalAngle below is also -90 for these types,
			// whatever angle was passed in.
			angle = -90;
			this.angle = angle;
		}
		else if(state == LAMPTYPE.FLOOD){
			w = 1125;
			h = 1025;
			angle = -90;
			this.angle = angle;
		}
		else if(state == LAMPTYPE.SEARCH){
			w = 195;
			h = 180;
			this.angle = angle;
		}
		else if(state == LAMPTYPE.BEACON){
			w = 134;
			h = 111;
			this.angle = angle;
		}
		originalAngle = angle;
		lightFlickerDuration = 0;
		lightAutoFlickerTimer = 0;
		// Picks the starting sweep direction from the given angle: 0 gives clockwise, -180 gives
		// counterclockwise, and 180 falls to clockwise.
		if(angle <= 90f && angle > -90f)
			dir = "clockwise";
		else if(angle <= -90f && angle > -270f)
			dir = "counterclockwise";
		else
			dir = "clockwise";
		
		isLightFlicker = false;
		this.isRotationAllowed = isRotationAllowed;
		lampHitCounter = 0;
		// The detailed lamp stays dark for 30 seconds after failing; the short constructor uses 5.
		lightRejuvenateLimit = 30;
		lightRejuvenateTimer = 0;

		setupPhysics();
	}

	@Override
	public void setupPhysics(){
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		// 375 pixels per physics-world metre
		bodyDef.position.set((x + radius * 1.2f) / GameWorld.PIXELSTOMETRES, (y + radius * 1.2f) / GameWorld.PIXELSTOMETRES);
		
		body = GameWorld.boxWorld.createBody(bodyDef);
		// The body is static, and update changes only the field, so later sweeps do not turn the
		// physics body.
		body.setTransform(body.getPosition(), (float)Math.toRadians(angle));;
		body.setUserData(this);
		
		// Create circle shapes for lamps
		circleShape = new CircleShape();
		circleShape.setRadius(radius / GameWorld.PIXELSTOMETRES);
		
		fixtureDef = new FixtureDef();
		fixtureDef.shape = circleShape;
		fixtureDef.restitution = 0;

		fixture = body.createFixture(fixtureDef);
		// The fixture keeps its own copy of the shape, so the native shape can be freed here.
		circleShape.dispose();
	}

	@Override
	public void update(float dt){
		
		if(state != LAMPTYPE.BEACON){
			lightAutoFlickerTimer += dt;
			// With lightAutoFlickerTime 3, a flicker starts about every 3 seconds of frame time.
			if(lightAutoFlickerTimer > lightAutoFlickerTime){
				lightAutoFlickerTimer = 0;
				isLightFlicker = true;
			}
	
			if(isLightFlicker){
				lightFlickerDuration += dt;
			}
			
			//******************
			// Light Flickering - after 4 hits the lamp goes off until it rejuvenates
			//******************
			if(lampHitCounter >= 4)
				isLightAvailable = false;
			// Each flicker lasts 2.5 seconds and counts as one hit when it ends.
			if(lightFlickerDuration > 2.5f){
				isLightFlicker = false;
				lightFlickerDuration = 0;
				lampHitCounter++;
			}
			
			//******************
			// Light Rejuvenation
			//******************
			if(lampHitCounter >= 4 && isLightAvailable == false){
				lightRejuvenateTimer += dt;
				if(lightRejuvenateTimer >= lightRejuvenateLimit){
					isLightAvailable = true;
					lightRejuvenateTimer = 0;
					lampHitCounter = 0;
				}
			}
		}
		

		if(state != LAMPTYPE.BEACON){
			//******************
			// Rotation of the lamp - non-beacon lamps sweep within 45 degrees of their original angle
			//******************
			if(isRotationAllowed && isLightFlicker == false && isLightAvailable){	
				// At 22 degrees a second around -90, the lamp turns back beyond -45 or -135, so
				// crossing the 90-degree arc takes about 4.1 seconds.
				if(angle > originalAngle + 45){
					dir = "counterclockwise";
				}
				else if(angle < originalAngle - 45){
					dir = "clockwise";
				}
				if(dir.equals("clockwise"))
					angle += 22 * dt;
				else 
					angle -= 22 * dt;
			}
		}
		else if(state == LAMPTYPE.BEACON && isRotationAllowed){
			
			if(dir.equals("clockwise")){
				// A beacon turns with no limits, a full circle every 2 seconds.
				angle += 180 * dt;
			}
			else {
				angle -= 180 * dt;
			}
		}
	}
	
	@Override
	public void decreaseLife(int decreaseLife){
		// The amount is ignored; a hit restarts the 2.5-second flicker, which delays the hit
		// count.
		isLightFlicker = true;
		lightFlickerDuration = 0;
	}

    @Override
    public float getRotation(){
        // A beacon at its default angle of 0 reports -90.
        return angle - 90;
    }

	public LAMPTYPE getOrientation(){
		return state;
	}
	
	public boolean getIsLightFlickering(){
		return isLightFlicker;
	}
	
	public boolean getIsLightAvailable(){
		return isLightAvailable;
	}
	
	public float getWidth(){
		return super.getW();
	}
	
	public float getHeight(){
		return super.getH();
	}
	
	public float getAngle(){
		return angle;
	}
}
