/*
 * Models a pushable cardboard box as a Box2D dynamic body that fades in or out through a
 * per-object tween of its alpha Value. The constructor builds the body first. It then either
 * starts opaque, or starts a one-unit fade-in with the fixture as a sensor. On completion the
 * fade-in makes the box solid again and pushes it along +x. Each update advances the tweens and
 * copies the body position back into pixel x, y and the proximity circle. Marking it damaged
 * starts a five-unit fade-out that ends by setting removeMe.
 */
package com.cynorix.la.gameobjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

public class Cardboard extends GameObject{
    private Circle proximity;   //A circular area around the cardboard used for proximity checks
    /**
     * Only stored and returned by getIsImpulsive; nothing in this class reads it.
     */
    private boolean isImpulsive;
    private CARDBOARDTYPE type;

    /**
     * Set true only by the fade-out completion callback and never reset.
     */
    private boolean removeMe;
    private boolean damageStatus;

    private TweenManager tweenManager;
    private Value alpha;
    public enum CARDBOARDTYPE {
        BROWN, EXPLOSIVE
    }

    public Cardboard(String name, float x, float y, CARDBOARDTYPE type, boolean autoSpawn, boolean isImpulsive) {
        super(name);
        this.x = x;
        this.y = y;
        this.w = 76;
        this.h = 77;
        // Radius 300 pixels, centred on the passed x, y; update keeps the centre equal to x, y.
        proximity = new Circle(x,y,300);
        this.type = type;
        this.isImpulsive = isImpulsive;
        removeMe = false;
        damageStatus = false;
        tweenManager = new TweenManager();

        Tween.registerAccessor(Value.class, new ValueAccessor());

        // Must run before the branch below, which uses the fixture created there; it also reads
        // the x, y, w and h set above.
        setupPhysics();
        if(autoSpawn) {
            fixture.setSensor(true);    //No collisions while fading in
            alpha = new Value(0);   //Will cause for object to fade in
            initAlphaTweenIn();
        }
        else {
            alpha = new Value(1);
        }
    }

    @Override
    public void setupPhysics() {
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.linearDamping = 10f;
        bodyDef.angularDamping = 10f;
        // Box2D places a body by its centre in metres, so the pixel top-left is shifted by half
        // the size and divided by PIXELSTOMETRES; for x = 100 and w = 76 the centre x is 138 /
        // PIXELSTOMETRES.
        bodyDef.position.set((this.x+this.w/2)/GameWorld.PIXELSTOMETRES, (this.y+this.h/2)/GameWorld.PIXELSTOMETRES);
        this.body = GameWorld.boxWorld.createBody(bodyDef);
        this.body.setUserData(this);

        polygonShape = new PolygonShape();
        // setAsBox takes half-extents, so the full box is w by h pixels, expressed in metres.
        polygonShape.setAsBox(this.w/2/GameWorld.PIXELSTOMETRES,this.h/2/GameWorld.PIXELSTOMETRES);
        fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        fixtureDef.restitution = 0.9f;
        fixtureDef.density = 6;
        fixtureDef.friction = 0.1f;

        fixture = this.body.createFixture(fixtureDef);
        // The fixture holds its own copy of the shape, so the native shape can be freed once the
        // fixture exists.
        polygonShape.dispose();
    }

    @Override
    public void update(float dT) {
        super.update(dT);
        // Advancing the tweens here drives both fades and fires their completion callbacks, so a
        // box that stops getting updates never finishes fading.
        tweenManager.update(dT);

        // Reverses the conversion in setupPhysics, turning the centre in metres back into the
        // top-left pixel corner.
        this.x = body.getPosition().x*GameWorld.PIXELSTOMETRES - w/2;
        this.y = body.getPosition().y*GameWorld.PIXELSTOMETRES - h/2;
        //Update proximity locations
        proximity.x = this.x  ;
        proximity.y = this.y;
    }
    public boolean isDamageStatus() {
        return damageStatus;
    }

    public void setDamageStatus(boolean damageStatus) {
        this.damageStatus = damageStatus;
        // Clearing the flag only stores it; a fade-out already running keeps going.
        if(damageStatus) {
            initAlphaTweenOut();
            fixture.setSensor(true);    //Should immediately disable collisions for this object
        }
    }

    public void initAlphaTweenOut() {
        TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                removeMe = true;
            }
        };

        // Tween type 1 on alpha runs linearly to 0 over 5 units of the dT fed to update, and only
        // COMPLETE triggers the callback.
        Tween.to(alpha, 1, 5f).target(0).ease(TweenEquations.easeNone).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(tweenManager);
    }

    public void initAlphaTweenIn() {
        TweenCallback cb = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                //Enable collisions
                fixture.setSensor(false);

                applyImpulse();
            }
        };

        // Linear fade from 0 to 1 over one unit of dT; when it completes, the box becomes solid
        // and gets its push.
        Tween.to(alpha, 1, 1f).target(1).ease(TweenEquations.easeNone).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE).start(tweenManager);
    }

    public void applyImpulse() {
        // Applies a force of 100 along +x at the centre; the true flag wakes a sleeping body.
        body.applyForceToCenter(new Vector2(100,0),true);
    }
    public Value getAlpha() {
        return alpha;
    }

    public CARDBOARDTYPE getType() {
        return type;
    }

    public boolean getRemoveMe() {
        return removeMe;
    }
    public Circle getProximity() {
        return proximity;
    }

    public boolean getIsImpulsive() {
        return isImpulsive;
    }
}
