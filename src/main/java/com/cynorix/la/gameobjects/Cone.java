/*
 * Builds a 50 by 50 pixel cone as a dense, frictionless, low-bounce Box2D dynamic body and tracks
 * its pixel position on each update.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;

public class Cone extends GameObject{
    public Cone(String name,float x, float y) {
        super(name);
        this.x = x;
        this.y = y;
        this.h = 50;
        this.w = 50;

        setupPhysics();
    }

    @Override
    public void setupPhysics() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.linearDamping = 3f;
        bodyDef.angularDamping = 3f;
        // Box2D expects the centre in metres, so x, y, w and h must be set before this runs.
        bodyDef.position.set((this.x+this.w/2)/GameWorld.PIXELSTOMETRES, (this.y+this.getH()/2)/GameWorld.PIXELSTOMETRES);
        this.body = GameWorld.boxWorld.createBody(bodyDef);
        this.body.setUserData(this);

        polygonShape = new PolygonShape();
        polygonShape.setAsBox(this.w/2/GameWorld.PIXELSTOMETRES, this.getH()/2/GameWorld.PIXELSTOMETRES);

        fixtureDef = new FixtureDef();
        fixtureDef.density = 15f;
        fixtureDef.restitution = 0.1f;
        fixtureDef.shape = polygonShape;
        // Zero friction lets the cone slide freely against other fixtures, while a linear damping
        // of 3 slows it down.
        fixtureDef.friction = 0;

        fixture = this.body.createFixture(fixtureDef);
        polygonShape.dispose();
    }

    @Override
    public void update(float dT) {
        super.update(dT);

        // Here x, y take the body centre in pixels, with no half-size offset.
        this.x = body.getPosition().x*GameWorld.PIXELSTOMETRES;
        this.y = body.getPosition().y*GameWorld.PIXELSTOMETRES;
    }
}
