/*
 * Models short-lived debris: small 30 by 30 pixel Box2D dynamic bodies that get a push when
 * created, live for a fixed time, then fade out. Each constructor sets a lifetime, picks a random
 * visual type, builds the body and applies the push, in that order because the push needs the
 * body. Each update advances the tweens, syncs pixel x, y from the body centre and adds up elapsed
 * time. Once the lifetime passes, a one-unit linear fade to 0 starts, and its completion sets
 * removeMe. Rubble lives 4 units with a fixed drawn rotation, and coloured debris lives 2 units
 * and follows the body angle.
 */
package com.cynorix.la.gameobjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.Random;

public class Debris extends GameObject {
    private Random rand;
    private DEBRISTYPE type;
    private DEBRISCOLOR colour;
    /**
     * Sum of the dT values since creation, compared against stayAliveTimeLimit in update.
     */
    private float stayAliveTimer;
    private float stayAliveTimeLimit;
    private boolean removeMe;
    /**
     * Starts false by Java default; it guards update so the fade-out starts at most once.
     */
    private boolean fadeStarted;
    private Color colorCode;

    private TweenManager tweenManager;
    private Value alpha;

    public enum DEBRISCOLOR   {
        BROWN, GREEN, PURPLE, BLACK, DARKGREEN, MAROON, GREY, NONE, YELLOW, GOLDEN, BLUE, ORANGE, LIGHTGREY, HYPERBLUE, MEDGREY
    }
    public enum DEBRISTYPE {
        TYPE1, TYPE2, TYPE3,
        RUBBLE1, RUBBLE2, RUBBLE3, RUBBLE4, RUBBLE5
    }
    /**
     * Rubble variant: the colour stays NONE, the lifetime is 4 units, and the type is drawn from
     * RUBBLE1 to RUBBLE3.
     */
    public Debris(String name, float x, float y, boolean isRubble) {
        super(name);
        colour = DEBRISCOLOR.NONE;
        this.x = x;
        this.y = y;
        h = 30;
        w = 30;
        stayAliveTimer = 0;
        stayAliveTimeLimit = 4;
        removeMe = false;
        tweenManager = new TweenManager();

        Tween.registerAccessor(Value.class, new ValueAccessor());
        alpha = new Value(1);

        setRandomRubble();

        setupPhysics();
        applyImpulse();
    }
    /**
     * Coloured variant: the lifetime is 2 units, colorCode gets a fresh Color, and the type is
     * drawn from TYPE1 to TYPE3.
     */
    public Debris(String name, float x, float y, DEBRISCOLOR colour) {
        super(name);
        this.colour = colour;
        this.x = x;
        this.y = y;
        h = 30;
        w = 30;
        stayAliveTimer = 0;
        stayAliveTimeLimit = 2;
        removeMe = false;
        colorCode = new Color();
        tweenManager = new TweenManager();

        Tween.registerAccessor(Value.class, new ValueAccessor());
        alpha = new Value(1);

        setRandomType();

        setupPhysics();
        applyImpulse();
    }

    public void setRandomType() {
        rand = new Random();
        // nextInt(3) yields 0 to 2, so every outcome maps to one of the three types.
        switch(rand.nextInt(3)) {
            case 0:
                this.type = DEBRISTYPE.TYPE1;
                break;
            case 1:
                this.type = DEBRISTYPE.TYPE2;
                break;
            case 2:
                this.type = DEBRISTYPE.TYPE3;
                break;
        }
    }

    public void setRandomRubble() {
        rand = new Random();
        // Uses the same 0 to 2 draw as setRandomType, mapped onto the first three rubble types.
        switch(rand.nextInt(3)) {
            case 0:
                this.type = DEBRISTYPE.RUBBLE1;
                break;
            case 1:
                this.type = DEBRISTYPE.RUBBLE2;
                break;
            case 2:
                this.type = DEBRISTYPE.RUBBLE3;
                break;
        }
    }

    public void setColorCode(Color colorCode) {
        this.colorCode = colorCode;
    }

    @Override
    public void setupPhysics() {
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.linearDamping = 5f;
        bodyDef.angularDamping = 10f;
        // Centre of the 30 pixel box in metres: the top-left plus 15, divided by PIXELSTOMETRES.
        bodyDef.position.set((this.x+this.w/2)/GameWorld.PIXELSTOMETRES, (this.y+this.h/2)/GameWorld.PIXELSTOMETRES);
        this.body = GameWorld.boxWorld.createBody(bodyDef);
        this.body.setUserData(this);

        polygonShape = new PolygonShape();
        polygonShape.setAsBox(this.w/2/GameWorld.PIXELSTOMETRES,this.h/2/GameWorld.PIXELSTOMETRES);
        fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        fixtureDef.restitution = 0.9f;
        fixtureDef.density = 8;
        fixtureDef.friction = 0.1f;

        fixture = this.body.createFixture(fixtureDef);
        polygonShape.dispose();

        System.out.println("Debris: mass is " + body.getMass());
    }

    @Override
    public void update(float dT)    {
        super.update(dT);
        // Tweens advance before the timer check, so a fade started in this call first moves on the
        // next update.
        tweenManager.update(dT);

        this.x = body.getPosition().x*GameWorld.PIXELSTOMETRES - w/2;
        this.y = body.getPosition().y*GameWorld.PIXELSTOMETRES - h/2;

        //Update timer
        stayAliveTimer += dT;
        // With the 2 unit limit and a dT of 0.5, the timer reaches 2.5 on the fifth update, the
        // fade begins, and removeMe is set about one unit later.
        if(stayAliveTimer > stayAliveTimeLimit && !fadeStarted) {
            fadeStarted = true;
            initAlphaTweenOut();
        }
    }

    public boolean getRemoveMe() {
        return removeMe;
    }

    public float getAlpha() {
        return alpha.getValue();
    }

    public void applyImpulse() {
        // Each component has magnitude up to 8; for a body angle of 0 and both draws returning
        // 1.57, fx is about 8·cos(-1.57) ≈ 0 and fy is about 8·sin(-1.57) ≈ -8, a push along -y.
        float fx = 8*(float)Math.cos(( body.getAngle()-getRandomAngleInRadians() ));
        float fy = 8*(float)Math.sin(( body.getAngle()-getRandomAngleInRadians() ));

        body.applyForceToCenter(new Vector2(fx,fy), true);
    }

    public double getRandomAngleInRadians() {
        double ang = 0;
        rand = new Random();
        // nextInt(4) yields 0 to 3; the value 3 matches no case and returns the initial 0.
        switch(rand.nextInt(4))  {
            case 0:
                ang = -1.57;
                break;
            case 1:
                ang = -3.14;
                break;
            case 2:
                ang = 1.57;
                break;
        }
        return ang;
    }

    public void initAlphaTweenOut() {
        TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {    //Will cause an object to be deleted
                removeMe = true;
            }
        };

        // Linear fade of tween type 1 from the current alpha to 0 over one unit of dT; only
        // COMPLETE fires the callback.
        Tween.to(alpha, 1, 1f).target(0).ease(TweenEquations.easeNone).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(tweenManager);
    }

    public DEBRISCOLOR getColour() {
        return colour;
    }
    public Color getColorCode() {
        return colorCode;
    }
    public DEBRISTYPE getType() {
        return type;
    }

    @Override
    public float getRotation() {
        // Rubble types report a fixed -90 degrees whatever the body does; other types convert the
        // body angle from radians to degrees.
        if(type == DEBRISTYPE.RUBBLE1 || type == DEBRISTYPE.RUBBLE2 || type == DEBRISTYPE.RUBBLE3 || type == DEBRISTYPE.RUBBLE4 || type == DEBRISTYPE.RUBBLE5)   {
            return -90;
        }
        return (float)Math.toDegrees(body.getAngle());
    }
}
