/*
 * Drives a circular opponent machine in a Box2D world toward a goal point that it picks and steers
 * to every frame. The constructor places it either mid-area or short of the area for an entry run,
 * reads per-type rest time, torque, force and life, then builds the body. Each update syncs pixel
 * position from the body; while the entry run lasts it slides the body in as a sensor, otherwise
 * it chooses a goal through decideMove or ballLogic, turns toward it and pushes forward. In
 * football mode setBalls and setFootballGoal must be called before update, and setGoalkeeperGoal
 * before a goalkeeper updates. Damage starts HUD alpha tweens, and the fade in initAlphaTween ends
 * by setting removeMe.
 */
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
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.Player.TORQUE;
import com.cynorix.la.gameobjects.TeamPlayer.TPTYPE;
import com.cynorix.la.helpers.CollisionHandler;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.ArrayList;
import java.util.Random;

public class OpponentMachine extends GameObject {

	/**
	 * timeSinceGoalHit counts seconds since the last goal was reached or reset; update compares it
	 * with restTime to lower the force and with timeLimitSinceGoalHit to abandon a goal.
	 */
	protected float timeSinceGoalHit, currentForce;
	/**
	 * entryStatus is true while the entry run lasts and is cleared for good once the machine is
	 * inside gameAreaRect; endGameRoutine stops the forward force.
	 */
	protected boolean entryStatus, endGameRoutine;
	protected Circle goalCircle;
	protected Rectangle gameAreaRect;
	protected float originalForce;
	protected Value alpha, alphaHud;
	protected float restTime;
	protected ArrayList<GameObject> specialTargets;
	protected boolean removeMe, chaseEnemy;
	protected TweenManager tweenManager;
	protected float lightFlickerTime;
	protected boolean isLightFlicker;
	protected int blurFrameCount;
	protected boolean damagedInLastUpdate;
	protected boolean rivalSign;
	/**
	 * The rival sign is shown for rivalSignTimeLimit seconds (3) and hidden for two seconds longer
	 * (5), repeating.
	 */
	protected float rivalSignTimer, rivalSignTimeLimit;
	protected Player.TORQUE torque;
	protected float turningTorque;
	protected float currentAngle, goalAngle;
	protected int entryVelocity;
	protected TeamPlayer.TPTYPE type;
	protected Player player;
	/**
	 * Trail of recent positions and rotations, trimmed to the newest blurFrameCount entries by
	 * setPreviousPositionsAndRotations.
	 */
	protected ArrayList<Vector2> previousPositions;
	protected ArrayList<Float> previousRotations;
	protected ArrayList<OpponentMachine> targetMachines;
	protected ArrayList<Ball> balls;
	protected Random rand;
	/**
	 * Often the same object as randomGoal, because getRandomSample returns that shared vector;
	 * writes to currentGoal.x and y then change it in place.
	 */
	protected Vector2 currentGoal;
	protected Rectangle ballGoal;
	protected float timeLimitSinceGoalHit;
	/**
	 * Index into targetables, meaningful only while chaseEnemy is true.
	 */
	protected int targetIndex;
	protected Circle ballCollider;
	private Vector2 previousPosition;
	protected float minimumTargetDistance;
	protected Fixture footballFixture1, footballFixture2;
	protected boolean chaseBall;
	protected boolean isFootball;
	protected Circle goalProximity;
	protected boolean isGoalKeeper;
	protected ArrayList<GameObject> targetables;
	protected int machineIndex;
	protected boolean isIncap = false; // when set, the machine stops applying
										// its driving force

	public OpponentMachine(String name, Rectangle gameAreaRect, Player player,
			ArrayList<OpponentMachine> targetMachines, TPTYPE type,
			boolean bypassEntry, boolean isFootball) {
		super(name);
		this.player = player;
		this.targetMachines = targetMachines;
		this.gameAreaRect = gameAreaRect;
		this.type = type;
		this.isFootball = isFootball;
		chaseBall = true;
		removeMe = false;
		isIncap = false;
		alpha = new Value(1);

		// With bypassEntry the machine starts 50 px short of the area centre on both axes;
		// otherwise it starts at 51% of the width and 250 px before gameAreaRect.y, and the entry
		// run in update moves it with increasing y.
		if (bypassEntry) {
			x = gameAreaRect.x + gameAreaRect.width / 2f - 50;
			y = gameAreaRect.y + gameAreaRect.height / 2f - 50;
			entryStatus = false;
		} else {
			x = gameAreaRect.x + (gameAreaRect.width * 0.51f) - 50;
			y = gameAreaRect.y - 50 - 200;
			entryStatus = true;
		}

		endGameRoutine = false;
		rivalSign = true;
		entryVelocity = 100;
		alphaHud = new Value(1);
		previousPositions = new ArrayList<Vector2>();
		previousRotations = new ArrayList<Float>();
		tweenManager = new TweenManager();
		targetables = new ArrayList<GameObject>();
		specialTargets = new ArrayList<GameObject>();
		// Registers the accessor that lets the tween engine animate Value objects such as alpha
		// and alphaHud; it runs again for every machine constructed.
		Tween.registerAccessor(Value.class, new ValueAccessor());
		radius = 43f;
		bound.radius = radius;
		rand = new Random();
		ballCollider = new Circle();
		previousPosition = new Vector2();
		goalProximity = new Circle();

		// The three per-type lookups fall to zero values for any type missing from their switch
		// statements.
		restTime = getRestTimeByType(type);
		turningTorque = getTorqueByType(type);
		originalForce = getForceByType(type);

		System.out.println("OpponentMachine: this machine is of type: " + type);
		currentForce = originalForce;
		torque = TORQUE.ZERO;
		currentGoal = getRandomSample();

		rivalSignTimeLimit = 3f;
		rivalSignTimer = 0;
		timeLimitSinceGoalHit = 5f;
		lightFlickerTime = 0f;
		blurFrameCount = 4;
		isLightFlicker = false;
		damagedInLastUpdate = false;
		// The goal counts as reached when the machine's x, y lies within 70 px of currentGoal.
		goalCircle = new Circle(currentGoal.x, currentGoal.y, 70);

		targetIndex = 0;
		minimumTargetDistance = 300;
		setLifeAndGrades(getOriginalLifeByType(type));
		// Called last because the body position depends on x, y and radius set above.
		setupPhysics();
	}

	@Override
	public void setupPhysics() {

		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;

		// Low friction will result in less of a resistance to movement and so
		// items will sort of slip and slide during cornering
		bodyDef.linearDamping = 2f; // friction on player
		bodyDef.angularDamping = 100f; // friction on player

		// Places the body centre at x + radius, y + radius, divided by PIXELSTOMETRES to convert
		// pixels to metres.
		bodyDef.position.set((x + radius) / GameWorld.PIXELSTOMETRES, (y + radius) / GameWorld.PIXELSTOMETRES);

		body = GameWorld.boxWorld.createBody(bodyDef);
		body.setUserData(this);

		circleShape = new CircleShape();
		circleShape.setRadius(radius / GameWorld.PIXELSTOMETRES);
		fixtureDef = new FixtureDef();
		fixtureDef.density = 86.5f;
		fixtureDef.restitution = 0.1f;
		fixtureDef.friction = 0.2f;
		fixtureDef.shape = circleShape;
		fixture = body.createFixture(fixtureDef);
		// createFixture copies the shape into the fixture, so the shape can be disposed as soon as
		// the fixture exists.
		circleShape.dispose();

		// Receiver fixture
		if (isFootball) {

			// Left bumper
			polygonShape = new PolygonShape();
			// Box with half-extents radius/2 by radius/8, centred one radius ahead and 0.3 radius
			// in from the side; with radius 43 that is 21.5 by 5.375 px centred at (43, 30.1) px,
			// and zero density adds no mass.
			polygonShape.setAsBox(radius / 2 / GameWorld.PIXELSTOMETRES, (radius / 8) / GameWorld.PIXELSTOMETRES,
					new Vector2((radius / GameWorld.PIXELSTOMETRES),
							(radius - (radius * 0.3f)) / GameWorld.PIXELSTOMETRES), 0);
			fixtureDef = new FixtureDef();
			fixtureDef.density = 0;
			fixtureDef.restitution = 0.2f;
			fixtureDef.friction = 0.2f;
			fixtureDef.shape = polygonShape;
			footballFixture1 = body.createFixture(fixtureDef);
			polygonShape.dispose();

			// Right bumper
			polygonShape = new PolygonShape();
			// Mirror of the left bumper across the heading axis, centred at a y offset of minus
			// 0.7 radius.
			polygonShape.setAsBox(radius / 2 / GameWorld.PIXELSTOMETRES, (radius / 8) / GameWorld.PIXELSTOMETRES,
					new Vector2((radius / GameWorld.PIXELSTOMETRES),
							-(radius - (radius * 0.3f)) / GameWorld.PIXELSTOMETRES), 0);
			fixtureDef = new FixtureDef();
			fixtureDef.density = 0;
			fixtureDef.restitution = 0.2f;
			fixtureDef.friction = 0.2f;
			fixtureDef.shape = polygonShape;
			footballFixture2 = body.createFixture(fixtureDef);
			polygonShape.dispose();

		}

	}

	public void setIndex(int index) {
		machineIndex = index;
	}

	public void setBalls(ArrayList<Ball> balls) {
		this.balls = balls;
	}

	public void setFootballGoal(Rectangle r) {
		ballGoal = r;
	}

	public void setGoalkeeperGoal(Rectangle r) {
		goalProximity.x = r.x + (r.width / 2);
		goalProximity.y = r.y + (r.height / 2);
		goalProximity.radius = r.width * 0.6f;
	}

	public void superUpdate(float delta) {
		super.update(delta);
	}

	@Override
	public void update(float delta) {

		// Advanced first so alpha and alphaHud hold their current tween values this frame.
		tweenManager.update(delta);
		super.update(delta);

		// Pixel position is taken from the body every frame, so physics is the source of truth for
		// x and y.
		x = body.getPosition().x * GameWorld.PIXELSTOMETRES;
		y = body.getPosition().y * GameWorld.PIXELSTOMETRES;

		bound.x = x;
		bound.y = y;

		goalCircle.x = currentGoal.x;
		goalCircle.y = currentGoal.y;
		if (rivalSign) {
			rivalSignTimer += delta;
			if (rivalSignTimer > rivalSignTimeLimit) {
				rivalSign = false;
				rivalSignTimer = 0;
			}
		} else {
			rivalSignTimer += delta;
			if (rivalSignTimer > (rivalSignTimeLimit + 2)) {
				rivalSign = true;
				rivalSignTimer = 0;
			}
		}

		// Each entry frame moves y by entryVelocity times delta (100 px/s), faces the body along
		// 90 degrees and makes it a sensor so it collides with nothing until inside the area.
		if (!gameAreaRect.contains(x, y) && entryStatus) {
			// Make entry first. Position, then orientation
			y += entryVelocity * delta;
			body.setTransform(x / GameWorld.PIXELSTOMETRES, y / GameWorld.PIXELSTOMETRES, (float) Math.toRadians(90));
			fixture.setSensor(true);
			try {
				// When isFootball is false these fixtures are null; the resulting exception is
				// caught and ignored.
				footballFixture1.setSensor(true);
				footballFixture2.setSensor(true);
			} catch (Exception exc) {
				// no sensors are made; not football
			}
		} else {
			fixture.setSensor(false);
			try {
				footballFixture1.setSensor(false);
				footballFixture2.setSensor(false);
			} catch (Exception e) {
			} // once again not football. just swallow error.

			// Entry ends permanently here, so a later exit from the area does not restart it.
			entryStatus = false;
			// Force is reset every frame, then cut to a fifth during restTime after a goal reset;
			// with force 12 and rest time 1.5 s it drives at 2.4 for the first 1.5 s.
			currentForce = originalForce;
			if (getIsAlive()) {
				setPreviousPositionsAndRotations();
				lightFlickerTime += delta;
				if (lightFlickerTime > 2.0f) {
					isLightFlicker = false;
					lightFlickerTime = 0;
				}

				timeSinceGoalHit += delta;
				if (timeSinceGoalHit < restTime) {
					currentForce = originalForce / 5f;
				}

				if (isFootball) {
					// A football machine with no balls falls back to target chasing.
					if (balls.size() != 0)
						ballLogic();
					else
						decideMove();
				} else {
					decideMove();
				}

				// angle calculation here
				goalAngle = (float) Math.toDegrees(getAngleToGoal());
				currentAngle = (float) Math.toDegrees(body.getAngle());
				convertAnglesToRange();
				decideTorqueDirection();

				// Outside a ±5 degree window the torque is applied here, once per step. Inside the
				// window torque is cleared.
				if (currentAngle < goalAngle - 5
						|| currentAngle > goalAngle + 5) {
					if (torque != TORQUE.ZERO) {
						if (torque == TORQUE.PLUS) {
							body.applyTorque(turningTorque, true);
						} else if (torque == TORQUE.MINUS) {
							body.applyTorque(-turningTorque, true);
						}
					}
				} else {
					torque = TORQUE.ZERO;
				}

				// Pushes along the current heading; at 90 degrees fx is about 0 and fy equals
				// currentForce.
				if (!endGameRoutine && !isIncap) {
					float fx = currentForce * (float) Math.cos(body.getAngle());
					float fy = currentForce * (float) Math.sin(body.getAngle());
					body.applyForceToCenter(fx, fy, true);
				}

			}
		}
	}

	public void addTargetable(GameObject specialTar) {
		specialTargets.add(specialTar);
	}

	public void decideMove() {

		// CHOOSE AND SELECT TARGET IF HIT TARGET
		if (goalCircle.contains(x, y) && chaseEnemy) {
			System.out
					.println("OpponentMachine: hit an enemy, will now pick random goal");
			currentGoal = getRandomSample();
			timeSinceGoalHit = 0f;
			chaseEnemy = false;

		} else if (goalCircle.contains(x, y) && !chaseEnemy) {
			timeSinceGoalHit = 0f;
			chaseEnemy = true;

			targetables.clear();
			for (int i = 0; i < specialTargets.size(); i++) {
				targetables.add(specialTargets.get(i));
			}

			if (player.getReadyStatus()) {
				targetables.add(player);
			}

			for (int i = 0; i < targetMachines.size(); i++) {
				targetables.add(targetMachines.get(i));
			}

			boolean foundTargetable = false;
			System.out.println("OpponentMachine: available targetables count "
					+ targetables.size());
			// Takes the first candidate more than 300 px away that is alive and not already
			// targeted, and marks it targeted; a candidate named "bomb" is skipped half the time
			// at random.
			for (int i = 0; i < targetables.size(); i++) {

				float tempDist = Vector2.dst(getX(), getY(), targetables.get(i)
						.getX(), targetables.get(i).getY());
				if (tempDist > minimumTargetDistance
						&& targetables.get(i).getIsAlive()
						&& !targetables.get(i).getIsBeingTargeted()) {

					if (targetables.get(i).getName().equals("bomb")
							&& rand.nextInt(2) == 0) {
						continue;
					} else {
						targetIndex = i;
						System.out
								.println("OpponentMachine: machine targeted is at dist "
										+ tempDist);
						foundTargetable = true;
						targetables.get(i).setIsBeingTargeted(true);
						break;
					}
				}
			}
			// With no eligible candidate, chaseEnemy stays false after this call and a new random
			// point is chosen.
			if (!foundTargetable)
				forcePickRandomGoal();

		}

		// if currently chasing enemies, update current goal to most recent
		// target location
		if (chaseEnemy) {
			currentGoal.x = targetables.get(targetIndex).getX();
			currentGoal.y = targetables.get(targetIndex).getY();
		}

		// bail if too long finding target
		if (timeSinceGoalHit > timeLimitSinceGoalHit) {
			System.out
					.println("OpponentMachine: too long since goal found. New random goal being sourced");
			currentGoal = getRandomSample();
			timeSinceGoalHit = 0f;
			chaseEnemy = false;
		}

	}

	public void ballLogic() {
		// Only the first ball in the list is considered.
		Ball targetBall = balls.get(0);

		// A goalkeeper outside its goal proximity circle returns to its centre before anything
		// else.
		if (isGoalKeeper && !goalProximity.contains(x, y)) {
			// apply goal keeper logic
			currentGoal.x = goalProximity.x;
			currentGoal.y = goalProximity.y;
			chaseBall = true;
		} else {
			if (chaseBall) {
				// A 10 px circle one radius ahead along the heading marks the machine's front;
				// touching the ball with it retargets from the ball to the football goal.
				float circleX = x + (radius * (float) Math.cos(body.getAngle()));
				float circleY = y + (radius * (float) Math.sin(body.getAngle()));
				ballCollider.x = circleX;
				ballCollider.y = circleY;
				ballCollider.radius = 10;
				if (CollisionHandler.collision(ballCollider, targetBall
						.getBound())) {
					if (type == TPTYPE.BLACKSTAR1FOOTBALL) {
						// BLACKSTAR1FOOTBALL aims 10 px inside the goal edge on its own side of
						// the goal's centre; with goal x 100 and width 200, a machine at x 150
						// aims at 110 and one at x 250 aims at 290.
						if (x <= ballGoal.x + (ballGoal.width / 2)) {
							currentGoal.x = ballGoal.x + 10;
							currentGoal.y = ballGoal.y + ballGoal.height / 2;
						} else if (x > ballGoal.x + (ballGoal.width / 2)) {
							currentGoal.x = (ballGoal.x + ballGoal.width) - 10;
							currentGoal.y = ballGoal.y + ballGoal.height / 2;
						}
					} else {
						currentGoal.x = ballGoal.x + ballGoal.width / 2;
						currentGoal.y = ballGoal.y + ballGoal.height / 2;
					}
				} else {
					currentGoal.x = targetBall.x;
					currentGoal.y = targetBall.y;
				}
			}

			// After more than 10 s of ball chasing the machine roams to a random point, and after
			// more than 5 s of roaming it resumes chasing.
			if (timeSinceGoalHit > timeLimitSinceGoalHit * 2f && chaseBall) {
				timeSinceGoalHit = 0f;
				forcePickRandomGoal();
				chaseBall = false;
			}

			if (timeSinceGoalHit > timeLimitSinceGoalHit && !chaseBall) {
				timeSinceGoalHit = 0f;
				chaseBall = true;
			}

		}

	}

	public Circle getBallCollider() {
		return ballCollider;
	}

	public void setPreviousPositionsAndRotations() {
		previousPosition.x = getX();
		previousPosition.y = getY();
		previousPositions.add(previousPosition.cpy());
		previousRotations.add(getRotation());
		// With one entry added per call the loop runs at most once and drops the oldest; with
		// blurFrameCount 4, the fifth add makes size 5 and index 0 is removed.
		for (int i = 0; i < previousPositions.size() - blurFrameCount; i++) {
			previousPositions.remove(i);
			previousRotations.remove(i);
		}
	}

	public TPTYPE getMachineType() {
		return type;
	}

	public ArrayList<Vector2> getPreviousPositions() {
		return previousPositions;
	}

	public ArrayList<Float> getPreviousRotations() {
		return previousRotations;
	}

	public void forcePickRandomGoal() {
		currentGoal = getRandomSample();
		timeSinceGoalHit = 0f;
		chaseEnemy = false;
	}

	public void endGameRoutine() {
		endGameRoutine = true;
	}

	@Override
	public Circle getBound() {
		return bound;
	}

	public Circle getGoal() {
		return goalCircle;
	}

	public Circle getGoalProximity() {
		return goalProximity;
	}

	@Override
	public float getRotation() {
		return (float) Math.toDegrees(body.getAngle());
	}

	public float getAlphaHud() {
		return alphaHud.getValue();
	}

	public boolean getEntryStatus() {
		return entryStatus;
	}

	public boolean getIsLightFlicker() {
		return isLightFlicker;
	}

	/**
	 * Wraps both angles into (0, 360]; for example -90 becomes 270 and 0 becomes 360.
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

	public void applyRecoil() {
	}

	public float getAngleToGoal() {
		// Returns radians from the machine's pixel position to currentGoal.
		return (float) Math.atan2(currentGoal.y - y, currentGoal.x - x);
	}

	public float getForceByType(TPTYPE type) {
		// Every type gets the same force of 12.
		return 12;
	}

	public int getOriginalLifeByType(TPTYPE type) {
		int i = 12;
		System.out.println("Player " + type);
		// Unlisted types get 0 life.
		switch (type) {

		case BLACKSTAR1:
			i = 12;
			break;
		case BLACKSTAR2:
			i = 14;
			break;
		case BLACKSTAR1FAST:
			i = 12;
			break;
		case BLACKSTAR2FAST:
			i = 14;
			break;
		case FRIENDLIFE12:
			i = 12;
			break;
		case FRIENDLIFE10:
			i = 10;
			break;
		case BLACKSTAR120LIFE:
			i = 20;
			break;
		case BLACKSTAR220LIFE:
			i = 20;
			break;
		case BLACKSTAR1FOOTBALL:
			i = 12;
			break;
		case BLACKSTAR2FOOTBALL:
			i = 12;
			break;
		default:
			i = 0;
			break;
		}

		return i;

	}

	/**
	 * Turning torque is 11 for the listed non-football types, 9 for the football types and 0 for
	 * any other type.
	 */
	public int getTorqueByType(TPTYPE type) {
		int i = 11;
		switch (type) {
		case BLACKSTAR1:
			break;
		case BLACKSTAR2:
			break;
		case BLACKSTAR1FAST:
			break;
		case BLACKSTAR2FAST:
			break;
		case FRIENDLIFE12:
			break;
		case FRIENDLIFE10:
			break;
		case BLACKSTAR120LIFE:
			break;
		case BLACKSTAR220LIFE:
			break;
		case BLACKSTAR1FOOTBALL:
			i = 9;
			break;
		case BLACKSTAR2FOOTBALL:
			i = 9;
			break;
		default:
			i = 0;
			break;
		}

		return i;
	}

	/**
	 * Seconds of reduced force after a goal reset; 1.5 unless overridden, and 0 for unlisted
	 * types.
	 */
	public float getRestTimeByType(TPTYPE type) {
		float f = 1.5f;
		switch (type) {
		case BLACKSTAR1:
			break;
		case BLACKSTAR2:
			break;
		case BLACKSTAR1FAST:
			f = 1.0f;
			break;
		case BLACKSTAR2FAST:
			f = 1.0f;
			break;
		case FRIENDLIFE12:
			f = 0.2f;
			break;
		case FRIENDLIFE10:
			f = 0.2f;
			break;
		case BLACKSTAR120LIFE:
			f = 1.0f;
			break;
		case BLACKSTAR220LIFE:
			f = 1.0f;
			break;
		case BLACKSTAR1FOOTBALL:
			f = 2.0f;
			break;
		case BLACKSTAR2FOOTBALL:
			f = 2.0f;
			break;
		default:
			f = 0f;
			break;
		}
		return f;
	}

	public void decideTorqueDirection() {
		// Picks the shorter turn: current 350 and goal 10 differ by 340, so PLUS turns through
		// 360; current 90 and goal 45 give MINUS.
		if (Math.abs(currentAngle - goalAngle) > 180) {
			if (currentAngle > goalAngle) {
				torque = TORQUE.PLUS;
			} else {
				torque = TORQUE.MINUS;
			}
		} else {
			if (currentAngle > goalAngle) {
				torque = TORQUE.MINUS;
			} else {
				torque = TORQUE.PLUS;
			}
		}
	}

	Vector2 randomGoal = new Vector2();

	public Vector2 getRandomSample() {
		// Picks a point within the area but at least 200 px from its far edges; with x 0 and width
		// 1000 the x lies in 0..799. nextInt throws if width or height is 200 or less.
		float x = rand.nextInt(((int) gameAreaRect.width - 200)) + gameAreaRect.x;
		float y = rand.nextInt(((int) gameAreaRect.height - 200)) + gameAreaRect.y;

		randomGoal.x = x;
		randomGoal.y = y;
		return randomGoal;
	}

	@Override
	public void decreaseLife(int decreaseBy) {
		// Damage is ignored during the entry run and once life is 0 or below.
		if (!entryStatus && life > 0) {
			super.decreaseLife(decreaseBy);
			isLightFlicker = true;
			lightFlickerTime = 0;
			damagedInLastUpdate = true;
			// flash the HUD sign, repeating while only one life grade is left
			if (getLifeInGrades() == 1) {
				initAlphaHudTween(true);
			} else {
				initAlphaHudTween(false);
			}
			if (life <= 0) {
				// Reached only on the hit that takes life to 0 or below.
				applyDeathImpulse();
			}
			System.out.println("OpponentMachine: life is " + life);
		}
	}

	public void setDamagedInLastUpdate(boolean b) {
		damagedInLastUpdate = b;
	}

	public boolean getDamagedInLastUpdate() {
		return damagedInLastUpdate;
	}

	public void initAlphaHudTween(boolean repeat) {
		alphaHud.setValue(1f);
		// Kills every tween in this machine's manager, including any fade started by
		// initAlphaTween.
		tweenManager.killAll();
		TweenCallback cb = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (repeat) {
					initAlphaHudTween(repeat);
				}
			}
		};
		float time;
		if (repeat) {
			time = 0.5f;
		} else {
			time = 0.25f;
		}
		// Fades alphaHud from 1 to 0 and back, five yoyo repeats (six legs), so 3 s per cycle when
		// repeating or 1.5 s once; the END callback restarts the cycle only when repeat is true.
		Tween.to(alphaHud, 1, time).target(0).ease(TweenEquations.easeNone)
				.repeatYoyo(5, 0.f).start(tweenManager).setCallback(cb)
				.setCallbackTriggers(TweenCallback.END);
	}

	public boolean getFriendSignStatus() {
		return rivalSign;
	}

	public float getAlpha() {
		return alpha.getValue();
	}

	public void initAlphaTween() {

		// Stops the forward force, then fades alpha to 0 over 2.5 s; removeMe is set only when the
		// fade ends, for the owner to poll through getRemoveMe.
		endGameRoutine();
		TweenCallback cb = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				removeMe = true;
			}
		};

		Tween.to(alpha, 1, 2.5f).target(0).ease(TweenEquations.easeNone)
				.start(tweenManager).setCallback(cb)
				.setCallbackTriggers(TweenCallback.END);
	}

	public boolean getRemoveMe() {
		return removeMe;
	}

	public void setIncap(boolean incap) {
		isIncap = incap;
	}

	public void setIsGoalkeeper(boolean val) {
		isGoalKeeper = val;
	}

	public boolean getIsGoalkeeper(boolean val) {
		return isGoalKeeper;
	}

	public boolean getIncap() {
		return isIncap;
	}

}
