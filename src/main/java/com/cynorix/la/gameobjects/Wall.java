/*
 * Creates a fixed rectangular physics body that exactly covers the w by h pixel area whose corner
 * is (x, y). A wall named "bouncePad" gets restitution 2.0 and any other wall gets 0. The optional
 * WALLTYPE marks special barriers; walls built with the five-argument constructor leave it null.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;

import java.util.Random;

public class Wall extends GameObject{
	
	private Random rand;
	
	// special wall types besides normal ones
	public enum WALLTYPE {
		BARRIERYELLOW, BARRIERWHITE
	}
	
	private WALLTYPE wallType;
	
	public Wall(String name, float x, float y, float w, float h) {
		super(name);
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
        setupPhysics();
	}
	
	public Wall(String name, float x, float y, float w, float h, WALLTYPE type)
	{
		super(name);
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
        setupPhysics();	
        // setupPhysics does not read wallType, so assigning it after that call has no effect on
        // the body.
        wallType = type;
	}

	@Override
	public void setupPhysics() {
		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
    	bodyDef.position.set((x + w/2)/GameWorld.PIXELSTOMETRES, (y + h/2)/GameWorld.PIXELSTOMETRES);
		
    	body = GameWorld.boxWorld.createBody(bodyDef);
    	body.setUserData(this);
    	
    	polygonShape = new PolygonShape();
    	// setAsBox takes half-widths, so w/2 and h/2 make the fixture span the full w by h.
    	polygonShape.setAsBox(w/2/GameWorld.PIXELSTOMETRES, h/2/GameWorld.PIXELSTOMETRES);
    	
    	fixtureDef = new FixtureDef();
    	fixtureDef.shape = polygonShape;

    	// bounce pads are very bouncy, other walls not at all
    	if(name.equals("bouncePad")){
    		// A restitution above 1 makes a body bounce off with more speed along the contact
    		// normal than it arrived with.
    		fixtureDef.restitution = 2.0f; 
    	}
    	else
    		fixtureDef.restitution = 0.0f; 
    	
    	fixture = body.createFixture(fixtureDef);
    	polygonShape.dispose();
    }
	
	public void setRotation(float radians)
	{
		// The centre stays where it is and only the angle is replaced. The argument is in radians,
		// whereas Vent's constructor takes degrees.
		body.setTransform(body.getPosition(), radians);
	}
	
	@Override
	public void update(float delta) {
	}

	public String getRandomTexture()
	{
        // Each call draws again, so two calls on the same wall can return different texture names.
        rand = new Random();
		
		String texture = "";
		switch(rand.nextInt(3))	{
		case 0:
			texture = "steelBlackAndYellow";
			break;
		case 1:
			texture = "rockRedAndWhite";
			break;
		case 2:
			texture = "steelBlackAndWhite";
			break;
		// nextInt(3) only returns 0 to 2, so this branch never runs.
		default:
			texture = "steelBlackAndYellow";
		}
		return texture;
	}
	
	public WALLTYPE getWallType()
	{
		return wallType;
	}
}
