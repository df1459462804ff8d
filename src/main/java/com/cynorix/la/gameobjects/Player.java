/*
 * Controls the player's vehicle, a Box2D body whose pixel position, heading and jump state drive
 * steering, thrust, damage, shield and race-lap tracking. The constructor reads preferences and
 * type attributes, places the start point and calls setupPhysics; after that, update(delta,
 * runtime) must run every frame with a camera already set through setCamera. Input handlers change
 * shared state (torque direction, goal angle, stop flag, jump timer), and update turns that state
 * into forces. The UI reads flags and one-shot getters back, and two tween managers animate the
 * HUD alpha and shield rotation. Each frame, update goes through entry, start-line hold and normal
 * driving in that order.
 */
package com.cynorix.la.gameobjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.WayPoint;
import com.cynorix.la.services.PreferenceHandler;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.ArrayList;

public class Player extends GameObject
{

    /**
     * Set by controlAssist when the heading and the direction of travel differ by more than 20
     * degrees either way.
     */
    private boolean isSliding = false;
    private OrthographicCamera camera;
    private float currentAngle;
    private DIRECTION direction;
    private float goalX;
    private float goalY;
    private float turningTorqueCompensation;
    private double PI = Math.PI;
    private double TWO_PI = 2 * PI;
    private Attribute.PLAYERTYPE type;
    private boolean isEndless;
    private boolean isFootball;
    /**
     * Ordered race checkpoints; when it is non-empty the player runs in race mode and laps through
     * it in order.
     */
    private ArrayList<WayPoint> wayPoint;
    private boolean raceDirectionUp;
    /**
     * Playable area in pixels; arenaRect is this area grown by 50 px on every side and marks where
     * an out-of-bounds landing forces a reset to the centre.
     */
    private Rectangle gameAreaRect;
    private Vector2 previousPosition;
    private Rectangle arenaRect;
    private Value alphaHud;
    private Value shieldAngle;
    /**
     * Last few positions and rotations for the motion trail, trimmed to blurFrameCount entries
     * each frame.
     */
    private ArrayList<Vector2> previousPositions;
    private ArrayList<Float> previousRotations;
    private int blurFrameCount;
    private boolean isShieldPackActive;
    private TweenManager tweenManagerLifeHUD;
    private TweenManager tweenManagerShield;
    private int levelNo;
    private float force;
    private float turningTorque;
    private float assistForceFraction;
    private float shieldPackRadius;
    /**
     * Circle of radius 8 × body radius (344 px) that follows the player's centre in update.
     */
    private Circle proximity;
    /**
     * True until setDir is first called after entry; while true, no forward thrust is applied.
     */
    private boolean stopRequested;
    private boolean isIncap;
    /**
     * Current spin request: PLUS applies positive Box2D torque, MINUS negative and ZERO none.
     */
    private TORQUE torque;
    private float entryTimer;
    private float entryTimeLimit;
    private float readyTimer;
    private float readyTimeLimit;                  // manage this better
    protected float showNameTimeLimit;
    protected float showNameTimer;
    private float donutTimer;
    private float doubleDonutTimer;
    private float torqueSoundTimer;
    private float lightFlickerTime;
    /**
     * Zero means on the ground; any non-zero value means airborne, and it counts up from 0.1 until
     * it passes jumpTimeLimit.
     */
    private float jumpTimer;
    private float jumpTimeLimit;
    private float rechargeTimeLimit;
    private float rechargeTimer;
    private boolean isJumpRecharged;
    private boolean jumpLandSoundEnabled;
    private boolean abortJump;
    private float donutTimeLimit;                  // manage this better
    private float torqueSoundTimeLimit;
    /**
     * Cooldown that stops two damage events within 0.5 s from both taking shield-pack or life
     * points.
     */
    private float timeSinceShieldPackDecrease;
    private float timeLimitShieldPackDecrease;     // manage this better
    private boolean entryStatus;
    private boolean readyStatus;
    private boolean showName;
    private float entryVelocity;
    /**
     * Hits the shield pack can absorb, 3 in endless mode and 2 otherwise; at 0 the pack is marked
     * inactive.
     */
    private int shieldPackLife;
    private boolean isTouchDrag;
    private boolean isLightFlicker;
    private boolean shouldPlayShieldPackBreakSound;
    private boolean shieldActivated;
    private boolean isGameEnded;
    private boolean isAssistOn;
    private boolean isRaceMode;
    private Vector2 bodyCentrePixels;
    private WayPoint goalWayPoint;
    private boolean raceStartStatus;
    private Vector2 forceToCentre;
    private boolean isJoyStickActive;
    /**
     * Target heading in degrees for joystick or swipe steering, kept in (0, 360] before it is
     * compared with currentAngle.
     */
    private float goalAngle;
    private float torqueFactor;

    public Player(String name, Rectangle gameAreaRect, ArrayList<Enemy> enemies,
                  Attribute.PLAYERTYPE type, int levelNo, ArrayList<WayPoint> wayPoint,
                  int enemyCount, boolean raceDirectionUp, String gameMode)
    {
        super(name);
        System.out.println("Player GAR Width " + gameAreaRect.width + "  height " +" " + gameAreaRect.height);
        // Starting spot outside race mode: a little left of the horizontal centre and 120 px
        // beyond the far y edge of the game area, from where the entry phase drives the player in.
        x = gameAreaRect.x + (gameAreaRect.width * 0.51f) - 50;
        y = gameAreaRect.height + gameAreaRect.y + 120;

        this.type = type;
        isEndless = false;
        isFootball = false;
        // Any other mode string leaves both flags false, which gives the normal mode.
        if(gameMode.equals("isEndless"))
        {
            isEndless = true;
        }
        else if(gameMode.equals("isFootball"))
        {
            isFootball = true;
        }
        this.wayPoint = wayPoint;
        this.raceDirectionUp = raceDirectionUp;
        this.gameAreaRect = gameAreaRect;
        previousPosition = new Vector2();
        arenaRect = new Rectangle(gameAreaRect.x - 50, gameAreaRect.y - 50, gameAreaRect.width + 100,
                gameAreaRect.height + 100);
        alphaHud = new Value(1.0f);
        shieldAngle = new Value();
        previousPositions = new ArrayList<>();
        previousRotations = new ArrayList<>();

        if (PreferenceHandler.getPowerPackActive())
        {
            blurFrameCount = 3;
        }
        else
        {
            blurFrameCount = 3;
        }

        if (PreferenceHandler.getShieldPackActive())
        {
            isShieldPackActive = true;
        }
        else
        {
            isShieldPackActive = false;
        }

        tweenManagerLifeHUD = new TweenManager();
        tweenManagerShield = new TweenManager();
        // The Value accessor must be registered before either tween manager animates alphaHud or
        // shieldAngle.
        Tween.registerAccessor(Value.class, new ValueAccessor());
        this.levelNo = levelNo;
        // Grades come from the original full life, so the grade scale stays the same even when the
        // current life carried over from earlier play is lower.
        setLifeAndGrades(Attribute.getOriginalLifeByType(type));

        // Level -2 always starts at full life; every other level resumes the life stored for this
        // player type.
        if (levelNo != -2)
        {
            life = Attribute.getCurrentLifeByType(type);
        }
        else
        {
            life = Attribute.getOriginalLifeByType(type);
        }

        setLifeInGrade();
        force = Attribute.getForceByType(type);
        turningTorque = PreferenceHandler.getTorque();
        assistForceFraction = 1.5f;
        turningTorque += turningTorqueCompensation;
        radius = 43f;
        bound.radius = radius;
        shieldPackRadius = 48f;
        proximity = new Circle(350, 1450, radius * 8);
        stopRequested = true;
        isIncap = false;
        torque = TORQUE.ZERO;
        entryTimer = 0;
        entryTimeLimit = 3;
        readyTimer = 0;
        readyTimeLimit = entryTimeLimit +0;
        showNameTimeLimit = 3;
        showNameTimer = 0;
        donutTimer = 0;
        doubleDonutTimer = 0;
        torqueSoundTimer = 0;
        lightFlickerTime = 0;
        jumpTimer = 0;
        jumpTimeLimit = 0.5f;
        rechargeTimeLimit = 1f;
        // Starts above rechargeTimeLimit so the first jump is allowed without waiting.
        rechargeTimer = 3;
        isJumpRecharged = true;
        jumpLandSoundEnabled = false;
        abortJump = false;
        donutTimeLimit = 0.5f;
        torqueSoundTimeLimit = 0.3f;
        timeSinceShieldPackDecrease = 0;
        timeLimitShieldPackDecrease = 0.5f;
        entryStatus = true;
        readyStatus = false;
        showName = true;
        entryVelocity = 120;

        if(isEndless)
        {
            // increase shield life in endless mode
            shieldPackLife = 3;
        }
        else
        {
            shieldPackLife = 2;
        }
        isTouchDrag = false;
        isLightFlicker = false;
        shouldPlayShieldPackBreakSound = false;
        shieldActivated = false;
        isGameEnded = false;

        if (PreferenceHandler.getAssistOn())
        {
            isAssistOn = true;
        }
        else
        {
            isAssistOn = false;
        }

        // A non-empty waypoint list switches on race mode: no entry drive, the body is held at the
        // start line (raceStartStatus), and the first waypoint becomes the first goal.
        if (wayPoint.size() != 0)
        {
            isRaceMode = true;
            bodyCentrePixels = new Vector2(x, y);
            goalWayPoint = wayPoint.get(0);
            entryStatus = false;
            raceStartStatus = true;
        }
        else
        {
            isRaceMode = false;
            entryStatus = true;
            raceStartStatus = false;
        }
        forceToCentre = new Vector2();

        if(isRaceMode)
        {
            // Grid placement alternates sides of the start-line midpoint by enemy-count parity and
            // sits (enemyCount + 1) × 200 px behind point A. For example, with enemyCount 3 and
            // racing up, x = mid + 50 and y = A.y + 800.
            if (enemyCount % 2 == 0)
            {
                x = wayPoint.get(0).getMidPoint().x - 50;
            }
            else
            {
                x = wayPoint.get(0).getMidPoint().x + 50;
            }

            if (raceDirectionUp)
            {
                y = wayPoint.get(0).getPointA().y + ((enemyCount + 1) * 200);
            }
            else
            {
                y = wayPoint.get(0).getPointA().y - ((enemyCount + 1) * 200);
            }
        }

        // Any control type other than joystick or swipe leaves both steering modes off, so only
        // the discrete torque requests in update take effect.
        if (PreferenceHandler.getControlType().equals("joystick"))
        {
            isJoyStickActive = true;
        }
        else if(PreferenceHandler.getControlType().equals("swipe"))
        {
            isTouchDrag = true;
        }

        // Must run after x, y, radius, isRaceMode and isFootball are final, because the body's
        // position, damping and extra fixtures depend on them.
        setupPhysics();
        // Starts facing -90 degrees, the same heading the entry phase forces on the body.
        goalAngle = (float) -90;
        this.torqueFactor = 1.2f;
    }


    @Override
    public void setupPhysics()
    {
        // Builds a dynamic body whose centre sits at (x + radius, y + radius) in metres, so x and
        // y act as the top-left of the 43 px circle when it is created.
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Linear damping slows the car once thrust stops; the higher angular damping in race mode
        // makes turning stiffer there.
        bodyDef.linearDamping = 2f;
        if(isRaceMode)
        {
            bodyDef.angularDamping = 130f;
        }
        else
        {
            bodyDef.angularDamping = 100f;
        }
        bodyDef.position.set((x + radius) / GameWorld.PIXELSTOMETRES, (y + radius) / GameWorld.PIXELSTOMETRES);
        body = GameWorld.boxWorld.createBody(bodyDef);
        body.setUserData(this);

        circleShape = new CircleShape();
        circleShape.setRadius(radius / GameWorld.PIXELSTOMETRES);
        fixtureDef = new FixtureDef();
        fixtureDef.density = 86.5f;
        fixtureDef.restitution = 0.2f;
        fixtureDef.friction = 0.2f;
        fixtureDef.shape = circleShape;
        this.fixture = body.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so the shape can be disposed right after
        // createFixture.
        circleShape.dispose();

        // Football mode adds two massless thin boxes in front of the circle, placed sideways at
        // ±0.7 × radius. With radius 43 each box has half-extents 21.5 × 5.375 px and a centre at
        // (43, ±30.1) px in body space, which gives a forked front.
        if (isFootball)
        {
            polygonShape = new PolygonShape();
            polygonShape.setAsBox((radius / 2f) / GameWorld.PIXELSTOMETRES, (radius / 8f) / GameWorld.PIXELSTOMETRES, new Vector2(radius / GameWorld.PIXELSTOMETRES, (radius - (radius * 0.3f)) / GameWorld.PIXELSTOMETRES), 0);
            fixtureDef = new FixtureDef();
            fixtureDef.density = 0;
            fixtureDef.restitution = 0.2f;
            fixtureDef.friction = 0.2f;
            fixtureDef.shape = polygonShape;
            body.createFixture(fixtureDef);
            polygonShape.dispose();

            polygonShape = new PolygonShape();
            polygonShape.setAsBox((radius / 2f) / GameWorld.PIXELSTOMETRES, (radius / 8f) / GameWorld.PIXELSTOMETRES, new Vector2(radius / GameWorld.PIXELSTOMETRES, -(radius - (radius * 0.3f)) / GameWorld.PIXELSTOMETRES), 0);
            fixtureDef = new FixtureDef();
            fixtureDef.density = 0;
            fixtureDef.restitution = 0.2f;
            fixtureDef.friction = 0.2f;
            fixtureDef.shape = polygonShape;
            body.createFixture(fixtureDef);
            polygonShape.dispose();
        }
        System.out.println("Player: mass is " + body.getMass());
    }

    public void setCamera(OrthographicCamera camera)
    {
        this.camera = camera;
    }

    /**
     * Per-frame step. It advances the tweens, records trail history, then copies the body position
     * into x, y, bound and proximity in pixels. After that it runs the name-blink cycle and one of
     * three phases: entry drive, start-line hold, or on-screen driving with steering, thrust,
     * assist, laps, jumps and out-of-bounds resets.
     */
    public void update(float delta, float runtime)
    {
        tweenManagerLifeHUD.update(delta);
        tweenManagerShield.update(delta);
        super.update(delta);
        setPreviousPositionsAndRotations();
        x = body.getPosition().x * GameWorld.PIXELSTOMETRES;
        y = body.getPosition().y * GameWorld.PIXELSTOMETRES;
        bound.x = x;
        bound.y = y;
        proximity.x = x;
        proximity.y = y;

        // Name label cycle: shown for 3 s, then hidden for 5 s, then shown again.
        if (showName)
        {
            showNameTimer += delta;
            if (showNameTimer > showNameTimeLimit)
            {
                showName = false;
                showNameTimer = 0;
            }
        }
        else
        {
            showNameTimer += delta;
            if (showNameTimer > showNameTimeLimit + 2f)
            {
                showName = true;
                showNameTimer = 0;
            }
        }

        // Entry phase: the body is moved by hand 120 px/s in -y at heading -90 degrees for 3 s.
        // For the first 2 s its fixtures are sensors, so it passes through anything before turning
        // solid.
        if (entryStatus) // if player is entering ground
        {
            y -= entryVelocity * delta;
            body.setTransform(x / GameWorld.PIXELSTOMETRES, y / GameWorld.PIXELSTOMETRES, (float) Math.toRadians(-90));
            entryTimer += delta;
            if (entryTimer < 2)
            {
                for (int i = 0; i < body.getFixtureList().size; i++)
                {
                    body.getFixtureList().get(i).setSensor(true);
                }
            }
            else
            {
                for (int i = 0; i < body.getFixtureList().size; i++)
                {
                    body.getFixtureList().get(i).setSensor(false);
                }
            }
            if (entryTimer >= entryTimeLimit)
            {
                entryStatus = false;
                entryTimer = 0;
            }
        }
        else
        {
            if (timeSinceShieldPackDecrease < timeLimitShieldPackDecrease)
            {
                timeSinceShieldPackDecrease += delta;
            }

            // readyTimer only starts once entry has ended, so readyStatus turns true 3 s after the
            // entry phase (readyTimeLimit equals entryTimeLimit).
            if (!readyStatus) // if player opponents are aligning at start line
            {
                readyTimer += delta;
                if (readyTimer >= readyTimeLimit)
                {
                    readyStatus = true;
                    readyTimer = 0;
                }
            }

            // While the race start is held, the body is pinned at its position and faces up (-90)
            // or down (90) as the race direction requires, so forces have no effect.
            if (raceStartStatus)
            {
                if (raceDirectionUp)
                {
                    body.setTransform(x / GameWorld.PIXELSTOMETRES, y / GameWorld.PIXELSTOMETRES, (float) Math.toRadians(-90));
                }
                else
                {
                    body.setTransform(x / GameWorld.PIXELSTOMETRES, y / GameWorld.PIXELSTOMETRES, (float) Math.toRadians(90));
                }
            }
            else
            {
                // check whether player is in camera view
                float cameraPositionX = camera.position.x;
                float cameraPositionY = camera.position.y;
                float cameraRangeHorizontal = camera.viewportWidth * camera.zoom;
                float cameraRangeVertical = camera.viewportHeight * camera.zoom;
                // Driving logic runs only while the player's centre is inside the camera's zoomed
                // view, edges included, and the player is alive.
                if (!(cameraPositionX + (cameraRangeHorizontal / 2f) < x) && !(cameraPositionX - (cameraRangeHorizontal / 2) > x)
                        && !(cameraPositionY + (cameraRangeVertical / 2f) < y) && !(cameraPositionY - (cameraRangeVertical / 2) > y) && getIsAlive())
                {
                    lightFlickerTime += delta;
                    if (lightFlickerTime > 2)
                    {
                        isLightFlicker = false;
                        lightFlickerTime = 0;
                    }

                    // Steering runs only on the ground. Joystick and swipe steer toward goalAngle
                    // with a ±7 degree dead zone, scaled by torqueFactor 1.2. Without either, the
                    // raw torque request is applied at plain turningTorque.
                    if (jumpTimer == 0) // isOnGround
                    {
                        currentAngle = (float) Math.toDegrees(body.getAngle());
                        // Both angles must be in (0, 360] before decideTorqueDirection compares
                        // them.
                        convertAnglesToRange();

                        if (isJoyStickActive && !isGameEnded)
                        {
                            decideTorqueDirection();

                            if (currentAngle < goalAngle - 7 || currentAngle > goalAngle + 7)
                            {
                                if (this.torque != TORQUE.ZERO)
                                {
                                    if (torque == TORQUE.PLUS)
                                    {
                                        this.body.applyTorque(this.turningTorque * torqueFactor, true);
                                        donutTimer += delta;
                                        doubleDonutTimer += delta;
                                        torqueSoundTimer += delta;
                                    } else if (torque == TORQUE.MINUS)
                                    {
                                        this.body.applyTorque(-(this.turningTorque * torqueFactor), true);
                                        donutTimer += delta;
                                        doubleDonutTimer += delta;
                                        torqueSoundTimer += delta;
                                    }
                                }
                            }
                            else
                            {
                                // Inside the dead zone the request is cleared, so later frames
                                // apply no torque until the heading drifts out again.
                                torque = TORQUE.ZERO;
                            }
                        }
                        else if (isTouchDrag && !isGameEnded)
                        {
                            convertAnglesToRange();
                            decideTorqueDirection();
                            if (currentAngle < goalAngle - 7 || currentAngle > goalAngle + 7)
                            {
                                if (this.torque != TORQUE.ZERO)
                                {
                                    if (torque == TORQUE.PLUS)
                                    {
                                        this.body.applyTorque(this.turningTorque * torqueFactor, true);
                                        donutTimer += delta;
                                        doubleDonutTimer += delta;
                                        torqueSoundTimer += delta;
                                    }
                                    else if (torque == TORQUE.MINUS)
                                    {
                                        this.body.applyTorque(-(this.turningTorque * torqueFactor), true);
                                        donutTimer += delta;
                                        doubleDonutTimer += delta;
                                        torqueSoundTimer += delta;
                                    }
                                }
                            }
                            else
                            {
                                torque = TORQUE.ZERO;
                            }
                        }
                        else if (this.torque == TORQUE.PLUS) // isTorquePlus
                        {
                            this.body.applyTorque(this.turningTorque, true);
                            donutTimer += delta;
                            doubleDonutTimer += delta;
                            torqueSoundTimer += delta;
                        }
                        else if (this.torque == TORQUE.MINUS) // isTorqueMinus
                        {
                            this.body.applyTorque(-this.turningTorque, true);
                            donutTimer += delta;
                            doubleDonutTimer += delta;
                            torqueSoundTimer += delta;
                        }
                        else if (torque == TORQUE.ZERO) // if torque == TORQUE.ZERO
                        {
                            // The donut and torque-sound timers are zeroed only on this path,
                            // where neither joystick nor swipe is active and no torque is
                            // requested.
                            donutTimer = 0;
                            doubleDonutTimer = 0;
                            torqueSoundTimer = 0;
                        }
                    }

                    if (isAssistOn)
                    {
                        controlAssist();
                    }

                    // Thrust of constant size force, applied along the body's current heading:
                    // (force·cos θ, force·sin θ).
                    if (!this.stopRequested && !this.isIncap)
                    {
                        double playerAngle = body.getAngle();
                        forceToCentre.x = force * (float) Math.cos(playerAngle);
                        forceToCentre.y = force * (float) Math.sin(playerAngle);
                        body.applyForceToCenter(forceToCentre, true);
                    }

                    if (isRaceMode)
                    {
                        bodyCentrePixels.x = x;
                        bodyCentrePixels.y = y;
                        raceModeLogic();
                    }

                    // Advances an active jump. While airborne all fixtures are sensors, so the
                    // player passes over other bodies; once past jumpTimeLimit it lands solid,
                    // restarts the recharge timer and raises the one-shot land-sound flag.
                    if (jumpTimer != 0)  // is jumping
                    {
                        jumpTimer += delta;
                        for (int i = 0; i < body.getFixtureList().size; i++)
                        {
                            body.getFixtureList().get(i).setSensor(true);
                        }

                        if (jumpTimer > jumpTimeLimit) // reached on ground
                        {
                            jumpTimer = 0;

                            for (int i = 0; i < body.getFixtureList().size; i++)
                            {
                                body.getFixtureList().get(i).setSensor(false);
                            }
                            rechargeTimer = 0;
                            jumpLandSoundEnabled = true;
                        }
                    }

                    // This is to handle the case when player jumps just at the edge. Then player
                    // is outside of gameAreaRect but inside arenaRect. So it won't be reset by
                    // the method below so we reset it here.

                    if (!gameAreaRect.contains(x, y) || abortJump)
                    {
                        jumpTimer = 0;
                        for (int i = 0; i < body.getFixtureList().size; i++)
                        {
                            body.getFixtureList().get(i).setSensor(false);
                        }
                        rechargeTimer = 0;
                        abortJump = false;

                        // Only a centre outside the 50 px margin of arenaRect is teleported to the
                        // centre of the game area; the heading is kept.
                        if (!arenaRect.contains(x, y)) // if player lands outside the arena, place it at the centre
                        {
                            body.setTransform((gameAreaRect.x + gameAreaRect.width / 2f) / GameWorld.PIXELSTOMETRES, (gameAreaRect.y + gameAreaRect.height / 2f) / GameWorld.PIXELSTOMETRES, body.getAngle());
                        }
                    }

                    // After a landing or reset sets the timer to 0, a new jump is allowed once
                    // more than rechargeTimeLimit (1 s) has passed. At exactly the limit the flag
                    // is left unchanged.
                    rechargeTimer += delta;

                    if (rechargeTimer > rechargeTimeLimit)
                    {
                        isJumpRecharged = true;
                    }
                    else if (rechargeTimer < rechargeTimeLimit)
                    {
                        isJumpRecharged = false;
                    }
                }
            }
        }
    }

    /**
     * Wraps an angle in radians into [-π, π). For example, 4 rad gives 4 - 2π ≈ -2.283 and -4 rad
     * gives ≈ 2.283.
     */
    public double normalRelativeAngle(double angle) {
    angle %= TWO_PI;
    if ( angle >= 0) {
        if (!(angle < PI)) angle -= TWO_PI;
    } else {
        if (!(angle  >= -PI)) angle += TWO_PI;
    }
    return angle;
    }

    /**
     * Anti-slide assist. It compares the body heading (wrapped to [-π, π)) with the direction of
     * the velocity vector. If they differ by 20-340 degrees and speed is above 0.15, it pushes
     * sideways at assistForceFraction × force, but only when the requested torque turns the same
     * way as the slip. Otherwise it applies a zero force.
     */
    public void controlAssist()
    {
        float velocity = getResultant(body.getLinearVelocity());
        float forceX = 0;
        float forceY = 0;
        float playerAngle = (float) normalRelativeAngle(body.getAngle());
        float velAngle = body.getLinearVelocity().angleRad();
        float angleDiff = Math.abs(playerAngle - velAngle);
        // The absolute radian difference is turned to degrees and wrapped into (0, 360], so a slip
        // of -30 degrees reads as 30, and a near-full-turn difference such as 350 counts as
        // aligned.
        angleDiff = getAngleInRange((float) Math.toDegrees(angleDiff));
        if (angleDiff > 20 && angleDiff < 340) // means it is sliding in one direction
        {
            isSliding = true;
        }
        else
        {
            isSliding = false;
        }

        if (isSliding && velocity > 0.15f)
        {
            if (normalRelativeAngle(playerAngle - velAngle) > 0 && torque == TORQUE.PLUS)
            {
                // The push is perpendicular to the heading: +90 degrees for PLUS and -90 degrees
                // for MINUS.
                forceY = (float) (assistForceFraction * force * Math.sin(playerAngle + PI/2d));
                forceX = (float) (assistForceFraction * force * Math.cos(playerAngle + PI/2d));
            }
            else if (normalRelativeAngle(playerAngle - velAngle) < 0 && torque == TORQUE.MINUS)
            {
                forceY = (float) (assistForceFraction * force * Math.sin(playerAngle - PI/2d));
                forceX = (float) (assistForceFraction * force * Math.cos(playerAngle - PI/2d));
            }
        }
        body.applyForceToCenter(forceX, forceY, true);
    }

    /**
     * Appends a copy of the current position and rotation, then trims the oldest entries. With one
     * entry added per frame, the size reaches blurFrameCount + 1, the loop runs once for i = 0 and
     * removes the oldest, leaving the last 3.
     */
    public void setPreviousPositionsAndRotations()
    {
        previousPosition.x = getX();
        previousPosition.y = getY();
        // A copy is stored because previousPosition is reused on every call.
        previousPositions.add(previousPosition.cpy());
        previousRotations.add(getRotation());

        // maintaining list length
        for (int i = 0; i < previousPositions.size() - blurFrameCount; i++)
        {
            previousPositions.remove(i);
            previousRotations.remove(i);
        }
    }

    public ArrayList<Vector2> getPreviousPositions()
    {
        return this.previousPositions;
    }

    public ArrayList<Float> getPreviousRotations()
    {
        return this.previousRotations;
    }

    /**
     * Checks each waypoint segment against a 43 px circle at the player's centre
     * (intersectSegmentCircle takes the squared radius). Only crossing the current goal, matched
     * by position count, advances progress. Crossing the start waypoint adds a lap, and passing
     * the last waypoint wraps the goal to index 0. It then stores the pixel distance to the goal's
     * midpoint.
     */
    public void raceModeLogic()
    {
        for (int i = 0; i < wayPoint.size(); i++)
        {
            WayPoint dummyPoint = wayPoint.get(i);
            if (Intersector.intersectSegmentCircle(dummyPoint.getPointA(),dummyPoint.getPointB(), bodyCentrePixels, 43f * 43f)) // if player enter the way point
            {
                if (dummyPoint.getPositionCount() == goalWayPoint.getPositionCount()) // and if that way point is the current goal point
                {
                    if (i == wayPoint.size() - 1)
                    {
                        // Setting i to -1 makes the i + 1 below pick index 0; the break that
                        // follows stops the loop from continuing with the changed index.
                        i = -1;
                    }

                    if (goalWayPoint.isStart())
                    {
                        lap += 1;
                    }
                    goalWayPoint = wayPoint.get(i + 1);
                    wayPointCrossed += 1;
                    break;
                }
            }
        }
        distToNextWayPoint = bodyCentrePixels.dst(goalWayPoint.getMidPoint());
    }

    /**
     * Marks the game as ended, which turns off joystick and swipe steering in update. A loss or
     * death clears torque and thrust. A win sets torque 11 in the PLUS direction, which update's
     * plain torque branch then applies every frame, so the car spins in place while its existing
     * motion damps out.
     */
    public void endGameRoutine(boolean isWin) {
        isGameEnded = true;
        if (!getIsAlive() || !isWin) {
            requestStopPlus();
            requestStopMinus();
            requestStopLinear();
        }
        else if(isWin)
        {
            turningTorque = 11;
            torque = TORQUE.PLUS;
        }
    }

    public void requestStopLinear()
    {
        this.stopRequested = true;
    }

    public void requestStopMinus()
    {
        if (this.torque == TORQUE.MINUS)
        {
            this.torque = TORQUE.ZERO;
        }
    }

    public void requestStopPlus()
    {
        if (this.torque == TORQUE.PLUS)
        {
            this.torque = TORQUE.ZERO;
        }
    }

    /**
     * Torque and direction requests are ignored during the entry phase. setDir also clears
     * stopRequested, which is what starts forward thrust.
     */
    public void setTorque(TORQUE t)
    {
        if (!this.getEntryStatus())
        {
            this.torque = t;
        }
    }

    public void setDir(DIRECTION d)
    {
        if (!getEntryStatus())
        {
            this.direction = d;
            this.stopRequested = false;
        }
    }

    /**
     * Keeps the turning torque, net of compensation, within 7 to 11 in steps of 1. For example, at
     * 11 increaseTorque does nothing and at 7 decreaseTorque does nothing.
     */
    public void increaseTorque()
    {
        if (!(turningTorque - turningTorqueCompensation >= 11))
        {
            turningTorque += 1;
            System.out.println("Player: turning torque is now " + turningTorque);
        }
    }

    public void decreaseTorque()
    {
        if (!(turningTorque - turningTorqueCompensation <= 7))
        {
            turningTorque -= 1;
            System.out.println("Player: turning torque is now " + turningTorque);
        }
    }

    public float getTurningTorque()
    {
        return this.turningTorque - turningTorqueCompensation;
    }

    public TORQUE getTorqueDirection()
    {
        return this.torque;
    }

    public Circle getProximity()
    {
        return this.proximity;
    }

    /**
     * Sets life to zero and updates the grades. The zero is stored for this type only above level
     * 2, the same rule decreaseLife uses.
     */
    public void forceDeath()
    {
        this.life = 0;
        setLifeInGrade();
        if (levelNo > 2)
            Attribute.putPlayerLifeByType(this.type, this.life);
    }

    /**
     * Damage applies only while the player is inside the camera view. Then, in order: an active
     * shield is removed by a hit of 2 or more and ignores smaller ones. Otherwise, after the 0.5 s
     * cooldown, the shield pack absorbs one hit per call while it has life. Only then does life
     * drop: forced to 1 in football mode, and sent to the endless-mode handler in endless mode.
     */
    @Override
    public void decreaseLife(int decreaseBy)
    {
        float cameraPositionX = camera.position.x;
        float cameraPositionY = camera.position.y;
        float cameraRangeHorizontal = camera.viewportWidth * camera.zoom;
        float cameraRangeVertical = camera.viewportHeight * camera.zoom;

        if (!(cameraPositionX + (cameraRangeHorizontal / 2f) < x) && !(cameraPositionX - (cameraRangeHorizontal / 2) > x)
                && !(cameraPositionY + (cameraRangeVertical / 2f) < y) && !(cameraPositionY - (cameraRangeVertical / 2) > y))
        {
            if (shieldActivated)
            {
                if(decreaseBy >= 2)
                {
                    deactivateShield();
                }
            }
            else // if shield not active
            {
                if(!(timeSinceShieldPackDecrease < timeLimitShieldPackDecrease)) // prevent catching both shield pack
                {                                                                 // and opponent's powerpack at the same time
                    timeSinceShieldPackDecrease = 0;
                    // Every hit of 1 or more takes one shield-pack point, whatever its size. For
                    // example, with pack life 2 the second hit sets it to 0, raises the
                    // break-sound flag and clears isShieldPackActive.
                    if(PreferenceHandler.getShieldPackActive() && decreaseBy >= 1 && shieldPackLife > 0)  // if shield pack is in-game, then protection from all types of sources
                    {
                        --shieldPackLife;
                        if(shieldPackLife == 0)
                        {
                            shouldPlayShieldPackBreakSound = true;
                            isShieldPackActive = false;
                        }
                        System.out.println("Player: Shield pack life is now " + shieldPackLife);
                    }
                    else // otherwise decrease life
                    {
                        if (isFootball)
                        {
                            decreaseBy = 1; // hit anywhere gives 1 life decrease
                        }

                        if(isEndless)
                        {
                            decreaseLifeEndlessMode(decreaseBy);
                        }
                        else
                        {
                            super.decreaseLife(decreaseBy);
                            if (levelNo > 2)
                            {
                                Attribute.putPlayerLifeByType(this.type, this.life);
                            }

                            isLightFlicker = true;
                            lightFlickerTime = 0;

                            // At the last life grade the HUD blink repeats for as long as life
                            // stays there; otherwise it flashes once.
                            if (getLifeInGrades() == 1)
                            {
                                initAlphaHudTween(true);
                            }
                            else
                            {
                                initAlphaHudTween(false);
                            }
                            System.out.println("Player: life is " + this.life);
                        }
                    }
                }
            }
        }
    }

    /**
     * Endless-mode life loss. Unlike the normal path, it always stores the new life for this type,
     * whatever the level number.
     */
    private void decreaseLifeEndlessMode(int decreaseBy)
    {
        if(!shieldActivated)
        {
            super.decreaseLife(decreaseBy);
            Attribute.putPlayerLifeByType(this.type, this.life);
            isLightFlicker = true;
            lightFlickerTime = 0;

            if (getLifeInGrades() == 1)
            {
                initAlphaHudTween(true);
            }
            else
            {
                initAlphaHudTween(false);
            }
            System.out.println("Player: life in endless mode is " + this.life);
        }
    }

    /**
     * Restores two fifths of the original life using integer grades, capped at full. For example,
     * with original life 100 the gradation is 20, so life 50 becomes 90 and life 90 becomes 100.
     * It also clears isGameEnded so steering works again.
     */
    public void increaseLifeEndlessMode()
    {
        isGameEnded = false;
        int gradation = Attribute.getOriginalLifeByType(type) / 5;
        life += gradation * 2;

        if (life >= Attribute.getOriginalLifeByType(type))
        {
            life = Attribute.getOriginalLifeByType(type);
        }
        initAlphaHudTween(false);
        setLifeInGrade();
        System.out.println("Player: life awarded in endless mode. Life is " + life + " and life in Grade is " + lifeInGrades);
    }

    public void applyRecoil()
    {
        System.out.println("Player: applying recoil");
    }

    /**
     * Fades alphaHud from 1 to 0 and back as a yoyo with 5 repeats, using 0.5 s legs when
     * repeating and 0.25 s legs otherwise. Any running HUD tween is killed first so two blinks
     * never overlap. On completion the callback starts it again while repeat is set and
     * lifeInGrades is at most 1.
     */
    public void initAlphaHudTween(final boolean repeat)
    {
        alphaHud.setValue(1.0f);
        tweenManagerLifeHUD.killAll();

        TweenCallback cb = new TweenCallback()
        {
            @Override
            public void onEvent(int type, BaseTween<?> source)
            {
                if (repeat && lifeInGrades <= 1)
                {
                    initAlphaHudTween(repeat);
                }
            }
        };
        float time;
        if (repeat)
        {
            time = 0.5f;
        }
        else
        {
            time = 0.25f;
        }
        Tween.to(alphaHud,1,time).target(0.0f).ease(TweenEquations.easeNone).repeatYoyo(5,0.0f).start(tweenManagerLifeHUD).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE);
    }

    public void setRaceStartStatus(boolean status)
    {
        this.raceStartStatus = status;
    }

    public float getAlphaHud()
    {
        return alphaHud.getValue();
    }

    public boolean getEntryStatus()
    {
        return entryStatus;
    }

    public boolean getReadyStatus()
    {
        return readyStatus;
    }

    /**
     * One-shot check: true once the donut timer has built up more than donutTimeLimit (0.5 s) of
     * applied torque, and reading it resets the timer. For example, at 0.6 s it returns true and
     * the next call returns false.
     */
    public boolean getPerformedDonut()
    {
        boolean z;
        if(donutTimer > donutTimeLimit)
        {
            donutTimer = 0;
            z = true;
        }
        else
        {
            z = false;
        }
        return z;
    }

    /**
     * Same read-and-reset pattern as the single donut, with a 1 s threshold (twice donutTimeLimit)
     * on its own timer.
     */
    public boolean getPerformedDoubleDonut()
    {
        boolean z;
        if(doubleDonutTimer > donutTimeLimit * 2f)
        {
            doubleDonutTimer = 0;
            z = true;
        }
        else
        {
            z = false;
        }
        return z;
    }

    public boolean getShowNameStatus()
    {
        return showName;
    }

    /**
     * Read-and-reset gate: it fires at most once every 0.3 s of applied torque, which paces the
     * torque sound.
     */
    public boolean getTorqueSoundEnableStatus()
    {
        boolean z;
        if(torqueSoundTimer > torqueSoundTimeLimit)
        {
            torqueSoundTimer = 0;
            z = true;
        }
        else
        {
            z = false;
        }
        return z;
    }

    /**
     * Returns true once per landing and clears the flag that update set.
     */
    public boolean getJumpLandSoundEnabled()
    {
        boolean z = false;
        if(jumpLandSoundEnabled)
        {
            jumpLandSoundEnabled = false;
            z = true;
        }
        return z;
    }

    public boolean getShouldPlayShieldPackBreakSound()
    {
        return shouldPlayShieldPackBreakSound;
    }

    public void setShouldPlayShieldPackBreakSound(boolean val)
    {
        shouldPlayShieldPackBreakSound = val;
    }

    public boolean getIsLightFlicker()
    {
        return isLightFlicker;
    }

    /**
     * The rotation tween is started only on the change from inactive to active; its completion
     * callback restarts it while the shield stays active, so repeated calls never start a second
     * chain.
     */
    public void activateShield()
    {
        if(!shieldActivated)
        {
            initShieldRotationTween();
        }
        shieldActivated = true;
        System.out.println("Player Shield activated " + shieldActivated);
    }

    public void abortJump()
    {
        abortJump = true;
    }

    /**
     * Starts a jump only when the player is on the ground, moving faster than 0.9 in Box2D
     * velocity units, and recharged. It applies a forward force of 200 and sets jumpTimer to 0.1,
     * which update then counts up to the landing.
     */
    public void jump()
    {
        System.out.println("Player: jump called- velocity is " + getResultant(body.getLinearVelocity()));
        if(jumpTimer == 0 && getResultant(body.getLinearVelocity()) > 0.9 && isJumpRecharged)
        {
            jumpTimer = 0.1f;
            float fx = 200 * (float) Math.cos(body.getAngle());
            float fy = 200 * (float) Math.sin(body.getAngle());
            body.applyForceToCenter(fx, fy,true);
        }
    }

    public boolean isJumpRecharged()
    {
        return isJumpRecharged;
    }

    /**
     * Draw scale during a jump: it grows by 0.75 per second of jumpTimer up to half of
     * jumpTimeLimit, then shrinks with the time left at 0.55 per second. For example, 0.2 gives
     * 1.15, 0.4 gives 1.055, and 0 or exactly 0.25 gives 1.
     */
    public float getScale()
    {
        float f = 1;
        if(jumpTimer < jumpTimeLimit/2)
        {
            f = 1 + jumpTimer * 0.75f;
        }
        else if(jumpTimer > jumpTimeLimit/2)
        {
            f = 1 + (jumpTimeLimit - jumpTimer) * 0.55f;
        }
        return f;
    }

    @Override
    public String getName()
    {
        // While airborne a fixed marker string replaces the real name.
        if(jumpTimer == 0)
        {
            return name;
        }
        else
        {
            return "hiddenPlayer";
        }
    }

    public boolean isJumping()
    {
        return jumpTimer != 0;
    }

    public DIRECTION getDir()
    {
        return this.direction;
    }

    public void deactivateShield()
    {
        shieldActivated = false;
        System.out.println("Player Shield deactivated " + shieldActivated);
    }

    public boolean getShieldStatus()
    {
        return shieldActivated;
    }

    /**
     * Resets the shield angle to 0 and tweens it linearly to 360 over 1 s, killing any tween
     * already on that target so only one runs.
     */
    public void initShieldRotationTween()
    {
        tweenManagerShield.killTarget(shieldAngle);
        shieldAngle.setValue(0.0f);

        TweenCallback cb = new TweenCallback()
        {
            @Override
            public void onEvent(int type, BaseTween<?> source)
            {
                if (shieldActivated)
                {
                    initShieldRotationTween();
                }
            }
        };
        Tween.to(shieldAngle,1,1.0f).target(360.0f).ease(TweenEquations.easeNone).start(tweenManagerShield).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE);
    }

    public float getShieldRotation()
    {
        return shieldAngle.getValue();
    }

    /**
     * Chooses the shorter turning direction between two angles in (0, 360]. If they differ by more
     * than 180 degrees the short way crosses 360/0, so the sign flips. For example, current 350
     * and goal 10 give PLUS, while current 100 and goal 90 give MINUS.
     */
    public void decideTorqueDirection()
    {
        if (Math.abs(currentAngle - goalAngle) > 180)
        {
            if (currentAngle > goalAngle)
            {
                torque = TORQUE.PLUS;
            }
            else
            {
                torque = TORQUE.MINUS;
            }
        }
        else
        {
            if (currentAngle > goalAngle)
            {
                torque = TORQUE.MINUS;
            }
            else
            {
                torque = TORQUE.PLUS;
            }
        }
    }

    /**
     * Wraps goalAngle and currentAngle into (0, 360] by whole turns. For example, -90 becomes 270
     * and 0 becomes 360.
     */
    public void convertAnglesToRange() // to range -> (0, 360]
    {
        while (goalAngle <= 0) // actually wouldn't run 2 loops
        {
            goalAngle += 360;
        }

        while (goalAngle > 360)
        {
            goalAngle -= 360;
        }

        while (currentAngle <= 0)
        {
            currentAngle += 360;
        }

        while (currentAngle > 360)
        {
            currentAngle -= 360;
        }
    }

    /**
     * Same (0, 360] wrap for a single value; controlAssist uses it on the angle difference in
     * degrees.
     */
    public float getAngleInRange(float angle)
    {
        while (angle <= 0) // actually wouldn't run 2 loops
        {
            angle += 360;
        }

        while (angle > 360)
        {
            angle -= 360;
        }
        return angle;
    }

    public void setGoalAngle(float angle)
    {
        this.goalAngle = angle;
    }

    /**
     * Points the goal at a pixel target: the atan2 angle from the player's centre, wrapped into
     * (0, 360]. For example, a target straight to the +x side gives 0, which wraps to 360.
     */
    public void setGoalAngle(float x, float y)
    {
        goalX = x;
        goalY = y;

        goalAngle = (float)Math.toDegrees((float)Math.atan2(goalY - this.y,goalX - this.x));
        while (goalAngle <= 0) // actually wouldn't run 2 loops
        {
            goalAngle += 360;
        }

        while (goalAngle > 360)
        {
            goalAngle -= 360;
        }
    }

    public float getGoalAngle()
    {
        return goalAngle;
    }

    public void setTouchDragActive(boolean value)
    {
        isTouchDrag = value;
    }

    public boolean getTouchDrageActive()
    {
        return isTouchDrag;
    }

    public void setJoyStickActive(boolean value)
    {
        isJoyStickActive = value;
    }

    public boolean getJoyStickActive()
    {
        return isJoyStickActive;
    }

    public void setAssistOn(boolean val)
    {
        isAssistOn = val;
    }

    /**
     * Changes the anti-slide push by 0.1 × force per call; nothing bounds it here, and each change
     * is shown as a toast and logged.
     */
    public void increaseAssistForce()
    {
        assistForceFraction += 0.1f;
        LineAttack.getActionResolver().showToastAndroid("assistForceFraction is " + assistForceFraction);
        System.out.println("Player: assistForceFraction is " + assistForceFraction);
    }

    public void decreaseAssistForce()
    {
        assistForceFraction -= 0.1f;
        LineAttack.getActionResolver().showToastAndroid("assistForceFraction is " + assistForceFraction);
        System.out.println("Player: assistForceFraction is " + assistForceFraction);
    }

    public boolean getShieldPackActive()
    {
        return isShieldPackActive;
    }

    public float getShieldPackRadius()
    {
        return shieldPackRadius;
    }

    /**
     * Length of the vector, used as speed for the jump threshold and the assist check.
     */
    public float getResultant(Vector2 v)
    {
        float x = v.x;
        float y = v.y;
        float r = (float)Math.sqrt(x*x + y*y);
        return r;
    }

    public void setIncap(boolean incap)
    {
        this.isIncap = incap;
    }

    public boolean getIsSliding()
    {
        return isSliding;
    }

    public boolean getIncap()
    {
        return this.isIncap;
    }

    public enum DIRECTION
    {
        RIGHT,
        LEFT,
        UP,
        DOWN,
        INITIALISE
    }

    public enum TORQUE
    {
        PLUS,
        MINUS,
        ZERO
    }
}
