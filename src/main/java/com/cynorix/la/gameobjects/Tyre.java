/*
 * Builds a round, moving physics body, 40 pixels in radius, and gives it a random colour, black or
 * red, when it is made. The Box2D body is placed by converting pixel coordinates to metres,
 * dividing by GameWorld.PIXELSTOMETRES. Each update copies the body's simulated position back into
 * x and y, scaled back to pixels.
 */
package com.cynorix.la.gameobjects;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;

import java.util.Random;

public class Tyre extends GameObject {

    private COLOR color;

	public Tyre(String name, float x, float y) {
		super(name);
        this.x = x;
        this.y = y;
        radius = 40.0f;

        setTyreColor();

        // setupPhysics reads x, y and radius, so all three must be set before this call.
        setupPhysics();
    }

    @Override
    public void setupPhysics() {
        
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.linearDamping = 5f;
        bodyDef.angularDamping = 4f;
        // The body is centred one radius in from the given corner. For example, x = 100 puts the
        // centre at 140 pixels.
        bodyDef.position.set((x + radius)/GameWorld.PIXELSTOMETRES, (y + radius)/GameWorld.PIXELSTOMETRES);

        body = GameWorld.boxWorld.createBody(bodyDef);
        body.setUserData(this);

        circleShape = new CircleShape();
        circleShape.setRadius(radius/GameWorld.PIXELSTOMETRES);

        fixtureDef = new FixtureDef();
        fixtureDef.density = 19f;
        fixtureDef.restitution = 0.9F;
        fixtureDef.shape = circleShape;
        fixtureDef.friction = 0.5F;

        fixture = body.createFixture(fixtureDef);
        circleShape.dispose();
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // After the first update, x and y hold the body's centre rather than the corner passed to
        // the constructor.
        x = body.getPosition().x*GameWorld.PIXELSTOMETRES;
        y = body.getPosition().y*GameWorld.PIXELSTOMETRES;
    }

    private void setTyreColor()  {
        Random rand = new Random();
        // nextInt(2) only returns 0 or 1, so the default case never runs and color is always set.
        int i = rand.nextInt(2);

        switch (i) {
            case 0:  color = COLOR.BLACK;
                break;
            case 1:  color = COLOR.RED;
                break;

            default: break;
        }
    }

    public COLOR getColor() {
        return color;
    }

    public enum COLOR {
        BLACK, RED
    }
}
