/*
 * An enemy is a Box2D circle that steers itself by turning toward a goal point and pushing forward
 * along its facing. Each frame, update copies the body position into pixel x/y, records a short
 * trail for blur drawing, and moves a newly spawned enemy down into the game area as a sensor.
 * After that, it either holds the race-start pose or picks a goal, applies torque toward it and
 * applies forward force. In roaming mode, goals are random points in the game area, and a hit can
 * switch the goal to the player. Race mode follows the waypoint list in order and counts laps. The
 * ENEMYLEVEL lookup tables set force, rest time, life and chase threshold, while the tweens on
 * alpha and alphaHud drive the damage blink and the final fade-out that sets removeMe.
 */
package com.cynorix.la.gameobjects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.helpers.WayPoint;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.ArrayList;
import java.util.Random;

public class Enemy extends GameObject {

    /**
     * Each constant picks one row in each of the getXxxByLevel tables below. For example, STATIC
     * falls to the default in getForceByLevel, so it gets force 0 and never pushes itself.
     */
    public enum ENEMYLEVEL {
        SLOW, STATIC, F12D3, F12D2, F12D0, PERP, FASTEASY, SPIDER
    }
    /**
     * getRandomSample returns this same vector every time, so in roaming mode currentGoal is this
     * object, and decideMove writes the player position straight into it while chasing.
     */
    Vector2 randomGoal = new Vector2();
    private ENEMYLEVEL enemyLevel;
    private boolean endGameRoutine;
    /**
     * This is reset to originalForce at the start of every active frame, then cut to a fifth while
     * resting after a goal or easing off after a waypoint. For example, SLOW goes from 5 to 1.
     */
    private float currentForce;
    private float restTime;
    private float originalForce;
    private int blurFrameCount;
    private Value alpha;
    private Value alphaHud;
    private Random rand;
    private Player.TORQUE torque;
    private float turningTorque;
    private boolean chasePlayer;
    private boolean perpetualChase;
    private boolean abandonChase;
    private Vector2 currentGoal;
    private float timeLimitSinceGoalHit;
    private float timeSinceGoalHit;
    private float timeSinceChasingPlayer;
    private float playerChaseTimeLimit;
    private Player player;
    private Rectangle gameAreaRect;
    private float lightFlickerTime;
    private boolean isLightFlicker;
    private int enemyRaceModeIndex;
    private Circle goalCircle;
    private boolean raceDirectionUp;
    private boolean entryStatus;
    private int entryVelocity;
    private boolean removeMe;
    private Vector2 previousPosition;
    /**
     * This is the trail for blur drawing: one position and one rotation are appended per update,
     * and the two lists are trimmed together.
     */
    private ArrayList<Vector2> previousPositions;
    private ArrayList<Float> previousRotations;
    private float currentAngle;
    private float goalAngle;
    private TweenManager tweenManager;
    private boolean isRageMarkerAvailable;
    private boolean isDummy;
    private ArrayList<Enemy> enemies;
    private boolean isWhistling;
    private boolean raceStartStatus;
    private int chaseAfterDamage;
    private boolean isIncap;
    private boolean damagedInLastUpdate;
    private String lastDamageInflictedBy;
    private boolean isRaceMode;
    private Vector2 bodyCentrePixels;
    private WayPoint goalWayPoint;
    private float easeOffTimer;
    private float easeOffTimeLimit;
    private ArrayList<WayPoint> wayPoint;

    //Dummy enemy: a physics body at a random rotation, without any AI movement.
    public Enemy(String name, float x, float y,
                 Rectangle gameAreaRect, ENEMYLEVEL enemyLevel) {
        super(name);
        this.isDummy = true;
        this.enemies = new ArrayList<Enemy>();

        this.enemyLevel = enemyLevel; //set level of enemy
        isRageMarkerAvailable = getRageMarkerAvailableByLevel(enemyLevel);
        previousPosition = new Vector2(0, 0);
        previousPositions = new ArrayList<Vector2>();
        previousRotations = new ArrayList<Float>();
        radius = 43;

        alpha = new Value(1f);
        alphaHud = new Value(1f);
        tweenManager = new TweenManager();
        // The accessor registry is static, so registering it again in every constructor only
        // replaces the same Value-to-accessor mapping.
        Tween.registerAccessor(Value.class, new ValueAccessor());

        this.x = x;
        this.y = y;

        // setupPhysics puts the body centre at (x + radius, y + radius), and the setTransform
        // below moves it back to exactly (x, y) with a random whole-degree angle from 0 to 359.
        setupPhysics();

        rand = new Random();
        body.setTransform(x / GameWorld.PIXELSTOMETRES, y / GameWorld.PIXELSTOMETRES, (float) Math.toRadians(rand.nextInt(360)));

    }


    public Enemy(String name, Rectangle gameAreaRect,
                 Player player, ArrayList<Enemy> enemies, ENEMYLEVEL enemyLevel, ArrayList<WayPoint> wayPoint,
                 boolean raceDirectionUp) {
        super(name);
        isDummy = false;
        this.player = player;
        this.enemies = enemies;
        // The spawn point is 170 px above the top edge of the area. update then lowers the enemy
        // until it lies inside gameAreaRect.
        this.x = gameAreaRect.x + gameAreaRect.width * 0.51f; //start just above the top of the game area
        this.y = gameAreaRect.height + gameAreaRect.y + 50 + 120;
        this.gameAreaRect = gameAreaRect;
        this.enemyLevel = enemyLevel;
        this.wayPoint = wayPoint;
        this.raceDirectionUp = raceDirectionUp;
        isIncap = false;
        removeMe = false;
        endGameRoutine = false;
        isWhistling = false;
        damagedInLastUpdate = false;
        entryVelocity = 100;
        alpha = new Value(1f);
        alphaHud = new Value(1f);
        tweenManager = new TweenManager();
        Tween.registerAccessor(Value.class, new ValueAccessor());
        previousPosition = new Vector2(0, 0);
        previousPositions = new ArrayList<Vector2>();
        previousRotations = new ArrayList<Float>();
        blurFrameCount = getBlurFrameCountByLevel(enemyLevel);
        isRageMarkerAvailable = getRageMarkerAvailableByLevel(enemyLevel);
        radius = 43;
        bound.radius = radius;
        originalForce = getForceByLevel(enemyLevel);
        restTime = getRestTimeByLevel(enemyLevel);
        life = getLifeByLevel(enemyLevel);
        chaseAfterDamage = getChaseAfterDamageByLevel(enemyLevel);


        currentForce = originalForce;
        turningTorque = 14;
        torque = Player.TORQUE.ZERO;
        chasePlayer = false;
        perpetualChase = false;
        abandonChase = false;
        rand = new Random();
        // In roaming mode the first goal is chosen while currentGoal is still null.
        // getRandomSample handles that case by accepting its first sample.
        currentGoal = getRandomSample();
        timeLimitSinceGoalHit = 5;
        playerChaseTimeLimit = 8;
        lightFlickerTime = 0;
        isLightFlicker = false;
        goalCircle = new Circle(currentGoal.x, currentGoal.y, 60);

        // A non-empty waypoint list turns on race mode. That skips the entry descent (entryStatus
        // false) and holds the start pose until setRaceStartStatus(false) is called from outside.
        if(wayPoint.size() != 0){
            isRaceMode = true;
            bodyCentrePixels = new Vector2(x,y);
            goalWayPoint = wayPoint.get(0);
            currentGoal = goalWayPoint.getMidPoint();
            entryStatus = false;
            raceStartStatus = true;
        }
        else{
            isRaceMode = false;
            entryStatus = true;
            raceStartStatus = false;
        }

        if(isRaceMode){
            // The grid slot comes from how many enemies were already in the shared list when this
            // one was built. For example, with 2 already there, the enemy goes 50 px left of the
            // first waypoint midpoint and 600 px past pointA, above it when raceDirectionUp and
            // below it otherwise.
            enemyRaceModeIndex = enemies.size();
            if(enemyRaceModeIndex%2 == 0){
                x = wayPoint.get(0).getMidPoint().x - 50; //50 px gap from centre
            }
            else{
                x = wayPoint.get(0).getMidPoint().x + 50;
            }
            if(raceDirectionUp){
                y = wayPoint.get(0).getPointA().y + (enemies.size()+1)*200;
            }
            else{
                y = wayPoint.get(0).getPointA().y - (enemies.size()+1)*200;
            }
        }

        easeOffTimer = 0;
        easeOffTimeLimit = getEaseOffTimeLimitByLevel(enemyLevel);
        // setupPhysics must come after x/y get their final race-grid values, because it reads them
        // for the body position.
        setupPhysics();
    }

    @Override
    public void setupPhysics() {

        //bodies and fixtures

        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // Angular damping of 100 stops rotation almost as soon as torque ends, so the turning
        // torque of 14 acts like direct steering. The linear damping of 2 lets the enemy coast to
        // a stop when force drops.
        bodyDef.linearDamping = 2f;
        bodyDef.angularDamping = 100f;
        bodyDef.position.set((x + radius) / GameWorld.PIXELSTOMETRES, (y + radius) / GameWorld.PIXELSTOMETRES);
        body = GameWorld.boxWorld.createBody(bodyDef);
        body.setUserData(this);


        circleShape = new CircleShape();
        circleShape.setRadius(radius / GameWorld.PIXELSTOMETRES);

        fixtureDef = new FixtureDef();
        fixtureDef.density = 86.5f;
        fixtureDef.restitution = 0.2f;
        fixtureDef.friction = 1f;
        fixtureDef.shape = circleShape;

        fixture = body.createFixture(fixtureDef);

        // The shape can be disposed right after createFixture because Box2D keeps its own copy
        // inside the fixture.
        circleShape.dispose();

        System.out.println("Enemy: mass is " + body.getMass());

    }

    @Override
    public void update(float delta) {
        super.update(delta);
        // The tween manager only advances here, so the blink and fade tweens, and the removeMe
        // callback, depend on update being called.
        tweenManager.update(delta);
        // The body position is its centre, so from now on x/y are the centre in pixels, not the (x
        // - radius) corner passed to setupPhysics.
        x = (body.getPosition().x) * GameWorld.PIXELSTOMETRES;
        y = (body.getPosition().y) * GameWorld.PIXELSTOMETRES;

        bound.x = x;
        bound.y = y;

        this.setPreviousPositionsAndRotations();

        if(!isDummy){
            // During the entry descent the body is moved by setTransform at 100 px/s, facing -90
            // degrees, and is a sensor so it passes through other bodies. Once it lies inside the
            // area, entryStatus goes false for good.
            if (!gameAreaRect.contains(x, y) && entryStatus) {
                y -= entryVelocity * delta;
                body.setTransform(x / GameWorld.PIXELSTOMETRES, y / GameWorld.PIXELSTOMETRES, (float) Math.toRadians(-90));
                fixture.setSensor(true);
            }
            else {
                fixture.setSensor(false);
                entryStatus = false;

                // Before the start signal the racer is only re-aimed each frame, facing -90
                // degrees when raceDirectionUp and 90 degrees otherwise. No force or torque is
                // applied, so it stays on its grid slot.
                if(raceStartStatus){
                    if(raceDirectionUp){
                        body.setTransform(x / GameWorld.PIXELSTOMETRES, y / GameWorld.PIXELSTOMETRES, (float) Math.toRadians(-90));
                    }
                    else{
                        body.setTransform(x / GameWorld.PIXELSTOMETRES, y / GameWorld.PIXELSTOMETRES, (float) Math.toRadians(90));
                    }
                }
                else{

                    currentForce = originalForce;
                    if(getIsAlive()) {
                        lightFlickerTime += delta;
                        // The damage flicker flag set by decreaseLife clears about 2 s later.
                        if (lightFlickerTime > 2) {
                            isLightFlicker = false;
                            lightFlickerTime = 0;
                        }

                        timeSinceGoalHit += delta;
                        // After reaching a roaming goal, the enemy moves at a fifth of its force
                        // for restTime seconds, because decideMove resets timeSinceGoalHit to 0. A
                        // chasing enemy or a race-mode enemy never rests.
                        if (timeSinceGoalHit < restTime && !chasePlayer && !isRaceMode) {
                            currentForce = originalForce / 5;
                        }

                        timeSinceChasingPlayer += delta;
                        if (timeSinceChasingPlayer > playerChaseTimeLimit && !perpetualChase) {
                            setChasePlayer(false);
                        }

                        if (!isRaceMode) {
                            decideMove();
                        }


                        // Angles are compared in degrees after both are mapped into (0, 360], so
                        // that decideTorqueDirection can pick the shorter way around.
                        goalAngle = (float) Math.toDegrees(getAngleToGoal());
                        currentAngle = (float) Math.toDegrees(body.getAngle());
                        convertAnglesToRange();

                        decideTorqueDirection();

                        // Torque is applied only while the heading is more than 5 degrees off the
                        // goal. Inside that band the torque state resets to ZERO and angular
                        // damping stops the spin.
                        if (currentAngle < goalAngle - 5 || (currentAngle > goalAngle + 5)) {
                            if (torque != Player.TORQUE.ZERO) {
                                if (torque == Player.TORQUE.PLUS) {
                                    body.applyTorque(turningTorque, true);
                                } else if (torque == Player.TORQUE.MINUS) {
                                    body.applyTorque(-turningTorque, true);
                                }
                            }
                        } else {
                            torque = Player.TORQUE.ZERO;
                        }

                        if (!endGameRoutine) {
                            if (isRaceMode) {
                                bodyCentrePixels.x = x;
                                bodyCentrePixels.y = y;
                                raceModeLogic();
                                // raceModeLogic sets easeOffTimer to 0.01 when a waypoint is
                                // crossed, and force stays at a fifth until the timer passes the
                                // level's limit. For levels whose limit is 0, the timer resets on
                                // the first frame, so only one frame is slowed.
                                if(easeOffTimer != 0){
                                    easeOffTimer += delta;
                                    if(easeOffTimer >= easeOffTimeLimit){
                                        easeOffTimer = 0;
                                    }
                                    currentForce = originalForce/5;
                                }
                            }

                            // The forward force follows the body's current angle, not the goal
                            // direction, so the enemy moves toward the goal only once the torque
                            // has turned it there.
                            if (!isIncap) {
                                float fx = currentForce * (float) Math.cos(this.body.getAngle());
                                float fy = currentForce * (float) Math.sin(this.body.getAngle());

                                body.applyForceToCenter(fx, fy, true);
                            }

                        }
                    }
                }

            }
        }


    }

    /**
     * The goal and current angles are wrapped into (0, 360]. For example, -90 becomes 270 and 0
     * becomes 360, so both are on the same scale before they are subtracted.
     */
    public void convertAnglesToRange() {
        while (goalAngle <= 0) {
            goalAngle += 360;
        }

        while (goalAngle > 360) {
            goalAngle -= 360;
        }

        while (currentAngle <= 0) {
            currentAngle += 360;

        }

        while (currentAngle > 360) {
            currentAngle -= 360;
        }
    }

    /**
     * Each call adds one entry. When the list reaches blurFrameCount + 1, the loop removes the
     * oldest entry from both lists, leaving blurFrameCount entries (4 for every level).
     */
    public void setPreviousPositionsAndRotations() {

        previousPosition.x = this.getX();
        previousPosition.y = this.getY();

        previousPositions.add(previousPosition.cpy());
        previousRotations.add(this.getRotation());

        for (int i = 0; i < previousPositions.size() - blurFrameCount; i++) {
            previousPositions.remove(i);
            previousRotations.remove(i);
        }
    }

    public ArrayList<Vector2> getPreviousPositions() {
        return previousPositions;
    }

    public ArrayList<Float> getPreviousRotations() {
        return previousRotations;
    }

    public void raceModeLogic() {
        // The last argument is a squared radius, so 43*43 tests a 43 px circle around the body
        // centre, which matches the body radius.
        if (Intersector.intersectSegmentCircle(goalWayPoint.getPointA(), goalWayPoint.getPointB(), bodyCentrePixels, 43 * 43)) {
            // The current waypoint is located by its position count, and then the next one is
            // taken. For the last entry, i is set to -1 so that i + 1 wraps to index 0.
            for (int i = 0; i < wayPoint.size(); i++) {
                if (goalWayPoint.getPositionCount() == wayPoint.get(i).getPositionCount()) {
                    if (i == wayPoint.size() - 1) {
                        i = -1;
                    }

                    // A lap is counted when the waypoint just crossed is the start waypoint. lap,
                    // wayPointCrossed and distToNextWayPoint are inherited fields.
                    if (goalWayPoint.isStart() == true) {
                        lap++;
                    }
                    goalWayPoint = wayPoint.get(i + 1);
                    wayPointCrossed++;
                    break;
                }
            }

            // The racer aims at a random point on the next waypoint, not its midpoint, which
            // spreads racers across the track.
            currentGoal = goalWayPoint.getRandomPoint();

            easeOffTimer = 0.01f;

        }

        distToNextWayPoint = bodyCentrePixels.dst(goalWayPoint.getMidPoint());
    }

    /**
     * The goal counts as reached when the enemy centre is within 60 px of it. While chasing, the
     * goal follows the player, so touching the player counts as reaching it.
     */
    public void decideMove() {
        goalCircle.x = currentGoal.x;
        goalCircle.y = currentGoal.y;

        if (goalCircle.contains(x, y)) {
            currentGoal = getRandomSample();
            abandonChase = false;
            timeSinceGoalHit = 0;
        }

        if (chasePlayer && !abandonChase) {
            currentGoal.x = player.getX();
            currentGoal.y = player.getY();
        }

        // If no goal is reached within 5 s, the chase is abandoned until the next goal is reached
        // and a new random goal is set, even while chasePlayer stays true.
        if (timeSinceGoalHit > timeLimitSinceGoalHit) {
            abandonChase = true;
            currentGoal = getRandomSample();
            timeSinceGoalHit = 0;
        }
    }

    /**
     * The torque direction takes the shorter way around. For example, with current 350 and goal 10
     * the difference is 340, which is over 180, and current is greater than goal, so PLUS raises
     * the angle past 360 to reach 10.
     */
    public void decideTorqueDirection() {
        if (Math.abs(currentAngle - goalAngle) > 180) {
            if (currentAngle > goalAngle) {
                torque = Player.TORQUE.PLUS;
            } else {
                torque = Player.TORQUE.MINUS;
            }
        } else {
            if (currentAngle > goalAngle) {
                torque = Player.TORQUE.MINUS;
            } else {
                torque = Player.TORQUE.PLUS;
            }
        }
    }

    public void setEndGameRoutine(boolean val) {
        endGameRoutine = val;
    }

    public float getAngleToGoal() {
        return (float) Math.atan2(currentGoal.y - this.y, currentGoal.x - this.x);
    }

    /**
     * Samples are drawn until one lies at least 500 px from the current goal. nextInt needs a
     * positive bound, so the area must be more than 70 px wide and tall.
     */
    public Vector2 getRandomSample() {
        float minDistFromGoal = 500;
        float distFromLastGoal = 0;
        float x = 0;
        float y = 0;

        while (distFromLastGoal < minDistFromGoal) {
            x = rand.nextInt((int) gameAreaRect.width - 70) + gameAreaRect.x;
            y = rand.nextInt((int) gameAreaRect.height - 70) + gameAreaRect.y;

            try {
                // currentGoal.dst(x, y) compares each sample with the old goal, because randomGoal
                // is not overwritten until after the loop.
                distFromLastGoal = currentGoal.dst(x, y);
            } catch (Exception e) {
                // no previous goal yet: accept the first sample
                distFromLastGoal = minDistFromGoal;
            }

        }

        randomGoal.x = x;
        randomGoal.y = y;
        return randomGoal;
    }

    public Circle getGoal() {
        return goalCircle;
    }

    @Override
    public float getRotation() {
        return (float) Math.toDegrees(body.getAngle());
    }

    public boolean getChasePlayer() {
        return chasePlayer;
    }

    public void setChasePlayer(boolean chasePlayer) {
        this.chasePlayer = chasePlayer;
    }

    /**
     * Levels without a rage marker, FASTEASY and SPIDER, can never chase perpetually. For them the
     * request is replaced by false.
     */
    public void setPerpetualChase(boolean perpetualChase) {
        if (!isRageMarkerAvailable) {
            this.perpetualChase = false;
        } else {
            this.perpetualChase = perpetualChase;
        }


    }


    public Value getAlpha() {
        return alpha;
    }

    public Boolean getRemoveMe() {
        return removeMe;
    }

    @Override
    public void decreaseLife(int decreaseBy) {
        // A hit above 10 always applies. A smaller hit applies only after the entry descent and
        // while life is above 0.
        if (decreaseBy > 10 || (!entryStatus && life > 0) ) {
            super.decreaseLife(decreaseBy);
            isLightFlicker = true;
            lightFlickerTime = 0;
            initAlphaHudTween();
            damagedInLastUpdate = true;
            if (life <= 0) {
                applyDeathImpulse();
            }

            // A single hit at or above the level's threshold starts an 8-second chase, unless a
            // living enemy in the shared list is already chasing. This allows only one chaser at a
            // time.
            if(!isDummy && decreaseBy >= chaseAfterDamage && !isAnotherEnemyChasing()){
                setChasePlayer(true);
                timeSinceChasingPlayer = 0;
            }
        }
    }

    public boolean getIsLightFlicker() {
        return isLightFlicker;
    }

    /**
     * Only F12D3 (0.3 s) and F12D0 (0.4 s) get a real ease-off window. All other levels return 0.
     */
    public float getEaseOffTimeLimitByLevel(ENEMYLEVEL level) {
        float f = 0;
        switch (level) {
            case F12D3:
                f = 0.3f;
                break;
            case F12D0:
                f = 0.4f;
                break;
        }
        return f;
    }


    public float getForceByLevel(ENEMYLEVEL level) {
        float f = 0;
        switch (level) {
            case SLOW:
                f = 5;
                break;
            case F12D3:
                f = 12;
                break;
            case F12D2:
                f = 12;
                break;
            case F12D0:
                f = 12;
                break;
            case PERP:
                f = 12;
                break;
            case FASTEASY:
                f = 20;
                break;
            case SPIDER:
                f = 20;
                break;
            default:
                break;
        }

        return f;
    }

    /**
     * Every level currently keeps a 4-frame trail.
     */
    public int getBlurFrameCountByLevel(ENEMYLEVEL level) {
        switch (level) {

            default:
                return 4;

        }
    }

    public boolean getRageMarkerAvailableByLevel(ENEMYLEVEL level) {
        boolean b = false;
        switch (level) {
            case FASTEASY:
                b = false;
                break;
            case SPIDER:
                b = false;
                break;
            default:
                b = true;
                break;
        }

        return b;
    }


    public float getRestTimeByLevel(ENEMYLEVEL level) {
        float f = 0;
        switch (level) {
            case FASTEASY:
                f = 2;
                break;
            case SPIDER:
                f = 2;
                break;
            default:
                f = 2.5f;
                break;
        }

        return f;
    }

    /**
     * The starting 50 is always overwritten: FASTEASY and SPIDER get 5, and every other level gets
     * 10.
     */
    public int getLifeByLevel(ENEMYLEVEL level) {
        int i = 50;
        switch (level) {
            case FASTEASY:
                i = 5;
                break;
            case SPIDER:
                i = 5;
                break;
            default:
                i = 10;
                break;
        }

        return i;
    }

    // minimum single damage that makes this enemy chase the player
    public int getChaseAfterDamageByLevel(ENEMYLEVEL level) {
        // Only F12D3, F12D2 and PERP have low thresholds. Every other level needs a hit of 100 or
        // more before it chases.
        int i = 100;
        switch (level) {
            case F12D3:
                i = 3;
                break;
            case F12D2:
                i = 2;
                break;
            case PERP:
                i = 1;
                break;
            default:
                i = 100;
                break;
        }

        return i;
    }


    public boolean getEntryStatus() {
        return entryStatus;
    }

    /**
     * This returns true as soon as any living enemy in the shared list has chasePlayer set.
     */
    public boolean isAnotherEnemyChasing() {
        boolean b = false;
        for (int i = 0; i < enemies.size(); i++) {
            if (enemies.get(i).getChasePlayer() && enemies.get(i).getIsAlive()) {
                b = true;
                break;
            }

        }
        return b;


    }

    /**
     * The fade sets endGameRoutine first, which stops race logic and forward force. It then fades
     * alpha from 1 to 0 over 2.5 s, and on completion flags removeMe for the owner to remove the
     * enemy.
     */
    public void initAlphaTween() {
        if (!isDummy) {
            setEndGameRoutine(true);
            TweenCallback cb = new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    removeMe = true;
                }
            };

            Tween.to(alpha, 1, 2.5f)
                    .target(0)
                    .ease(TweenEquations.easeNone)
                    .start(tweenManager).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE);
        }

    }

    public void initAlphaHudTween() {
        alphaHud.setValue(1);
        // killTarget stops only earlier blinks on alphaHud, so a fade started by
        // initAlphaTween keeps running.
        tweenManager.killTarget(alphaHud);
        // With repeatYoyo(5, 0), the 0.25 s fade plays 6 times, alternating direction, so the HUD
        // blinks for 1.5 s and ends back at 1.
        Tween.to(alphaHud, 1, 0.25f)
                .target(0)
                .ease(TweenEquations.easeNone)
                .repeatYoyo(5, 0)
                .start(tweenManager);

    }

    /**
     * During the end-game fade the HUD follows the fade alpha instead of the damage blink.
     */
    public float getAlphaHud() {

        if (endGameRoutine) {
            return alpha.getValue();
        }

        return alphaHud.getValue();

    }

    public void setDamagedInLastUpdate(boolean b) {
        this.damagedInLastUpdate = b;

    }

    public boolean getDamagedInLastUpdate() {
        return damagedInLastUpdate;
    }

    public void setLastDamagedInflictedBy(String name) {
        lastDamageInflictedBy = name;
    }

    public String getLastDamageInflictedBy() {
        return lastDamageInflictedBy;
    }

    /**
     * This returns the vector's length. For example, (3, 4) gives 5.
     */
    public float getResultant(Vector2 v){
        float x = v.x;
        float y = v.y;
        float r = (float) Math.sqrt(x*x + y*y);
        return r;
    }

    public ENEMYLEVEL getEnemyLevel(){
        return enemyLevel;
    }

    public void setIsWhistling(boolean val){
        isWhistling = val;
    }

    public boolean getIsWhistling(){
        return isWhistling;
    }

    public void setRaceStartStatus(boolean status){
        this.raceStartStatus = status;
    }

    public boolean getRaceStartStatus(){
        return raceStartStatus;
    }

    public float getRaceModeTurningTorque(){
        return this.turningTorque;
    }

    public boolean getIsRageMarkerAvailable(){
        return isRageMarkerAvailable;
    }

    public Vector2 getCurrentGoal(){
        return this.currentGoal;
    }

    public boolean getIsDummy(){
        return this.isDummy;
    }

    public void setIncap(boolean incap){
        this.isIncap = incap;
    }

    public boolean getIncap(){
        return this.isIncap;
    }
}
