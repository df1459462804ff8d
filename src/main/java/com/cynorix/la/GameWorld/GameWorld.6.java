package com.cynorix.la.GameWorld;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Bullet;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.FriendMachine;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.MultiplayerMachine;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Power;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.maps.Map;
import java.util.Random;

public class GameWorld extends Map {

    //The Box2D simulation
    public static World boxWorld;

    private GameRenderer renderer;
    private SoundManager soundManager;

    /**
     * -1 means the baseline has not been captured yet. The first updateBalls call replaces it with
     * the ball count at that moment. A new ball is served only when the count is back at that
     * baseline, so at most one served ball is in play above it.
     */
    private int minimumBallsInArena = -1;
    private float runtime;
    /**
     * Zero means not running; balls are served only while this is 0.
     */
    private float playerDeathTimer;
    private float ballWarningTimeLimit; //Duration of flashing lights on launchpad before serving ball.

    /**
     * Zero means not running; balls are served only while this is 0.
     */
    private float playerWinTimer;

    private float ballWarningTimer;

    //Football
    private int friendGoals;
    private int opponentGoals;
    /**
     * Seconds the goal lock stays on after a score before another goal can count.
     */
    private float ballInGoalTimeLimit;
    private float ballInGoalTimer;

    private boolean launchpadLightsOn; //Whether the launchpad lights are flashing.

    //Need this for the randomness of picking which machine to send a ball towards in multiplayer mode
    private Random rand;

    //Rubble spawning
    private boolean shouldMakeRubble;
    /**
     * Contact point for the next rubble tile; only valid while shouldMakeRubble is set.
     */
    private Vector2 rubblePos;



    /**
     * Per-frame ball step, in this order: update all balls, remove flagged ones, maybe serve a new
     * ball, check football goals, then make sure football still has a ball.
     */
    public void updateBalls(float delta) {

        // Cleared every call, so the lights stay on only for frames in which the warning branch
        // below runs.
        launchpadLightsOn = false;

        //Capture the minimum number of balls in the map right after the first update cycle
        if (minimumBallsInArena == -1) {
            minimumBallsInArena = balls.size();
        }

        for (int i = 0; i < balls.size(); i++) {
            balls.get(i).update(delta);
        }

        //Check if the ball needs to be destroyed
        for (int i = 0; i < balls.size(); i++) {
            if (balls.get(i).getRemoveMe()) {
                // The Box2D body is destroyed before the Ball is dropped from the list, so no body
                // stays in the simulation without a Ball tracking it.
                boxWorld.destroyBody(balls.get(i).getBody());
                balls.remove(i);
            }
        }

        //Check if a new ball needs to be served
        if (ballsActive && balls.size() == minimumBallsInArena && runtime > 10f &&
                playerWinTimer == 0 && playerDeathTimer == 0) {

            // Serving needs ballsActive, the count back at the baseline, more than 10 of runtime,
            // and neither the win nor the death timer running. While the timer is below the limit,
            // the launchpad warns with sound and lights.
            if (ballWarningTimer < ballWarningTimeLimit) {
                soundManager.playBallWarningSound(runtime);
                launchpadLightsOn = true;
                ballWarningTimer += delta;
            }

            // The timer is increased before this check, so the serve can happen on the same frame
            // as the last warning. With a 1.0 limit and 0.3 frames, warnings play at 0, 0.3, 0.6
            // and 0.9, that frame reaches 1.2, and the ball enters then.
            if (ballWarningTimer > ballWarningTimeLimit) {
                soundManager.playBallEntranceSound(runtime);

                //Check where to spawn the ball
                if (isLauncherpadCentralised()) {

                    // The player is the default target. In multiplayer, nextInt(3) == 0 gives the
                    // player one chance in three, and otherwise a machine is picked uniformly.
                    GameObject targetable = player;
                    if (isMultiplayerMode()) {

                        //One in three balls targets the player, the rest a random machine.
                        if (rand.nextInt(3) == 0) {
                            targetable = player;
                        } else {
                            // In multiplayer mode this needs at least one entry in
                            // multiplayerMachines; Random.nextInt throws IllegalArgumentException
                            // on a bound of 0.
                            targetable = multiplayerMachines.get(rand.nextInt(multiplayerMachines.size()));
                        }
                    }

                    // With a centralised launchpad, the ball starts at the horizontal centre, 10
                    // below the top of the game area, and the flag is true.
                    balls.add(new Ball("ball",
                            (gameAreaRect.x + (gameAreaRect.width / 2)),
                            gameAreaRect.y + gameAreaRect.height - 10,
                            ballInterval, targetable, true, isFootball));


                } else {
                    // Otherwise it starts at the right edge, always targets the player, and the
                    // flag is false.
                    balls.add(new Ball("ball",
                            gameAreaRect.x + (gameAreaRect.width),
                            gameAreaRect.y + gameAreaRect.height - 10,
                            ballInterval, player, false, isFootball));
                }
                // Reset so the next serve gets the full warning again.
                ballWarningTimer = 0;
            }

        }

        //Update the goal triggers for football mode
        int k;
        for (int i = 0; i < balls.size(); i++) {

            // Only balls.get(0) is checked for goals in football mode; any other ball in the list
            // never scores. The lock timer below also advances only while at least one ball
            // exists, because this block runs inside the loop.
            if (isFootball && i == 0) {
                //Check goal FRIEND
                if (goalFriend.contains(balls.get(i).getX(), balls.get(i).getY())
                        && ballInGoalTimer == 0) {
                    // Set to 0.1 rather than left at 0 so the "== 0" checks on both goals fail
                    // until the timer is reset. For example, with a 1.0 limit and 1/60 frames, the
                    // remaining 0.9 takes about 54 frames, so a ball resting in the goal scores
                    // once per window.
                    ballInGoalTimer = 0.1f;
                    balls.get(i).initAlphaTween();
                    friendGoals++;

                    renderer.enableFoulplayHudAnimation();
                    soundManager.playHeatwaveEntrySound(runtime);
                    soundManager.playCrowdGoalCelebrate(runtime);

                    //Activate the beacon

                    for (k = 0; k < redBeacons.size(); k++) {
                        if (redBeacons.get(k).getName().equals("redBeaconFriend")) {
                            redBeacons.get(k).activate();
                        }
                    }
                }


                //Check goal opponent
                else if (goalOpponent.contains(balls.get(i).getX(), balls.get(i).getY()) &&
                        ballInGoalTimer == 0) {
                    ballInGoalTimer = 0.1f;
                    balls.get(i).initAlphaTween();
                    opponentGoals++;

                    renderer.enableFoulplayHudAnimation();

                    //Activate the beacon
                    for (k = 0; k < redBeacons.size(); k++) {
                        if (redBeacons.get(k).getName().equals("redBeaconOpponent")) {
                            redBeacons.get(k).activate();

                            // These sounds play once per beacon named redBeaconOpponent, so they
                            // are silent if there is none and repeat if there are several. A
                            // friend goal plays them exactly once.
                            soundManager.playHeatwaveEntrySound(runtime);
                            soundManager.playCrowdGoalCelebrate(runtime);
                        }
                    }

                }

                //Update timer
                if (ballInGoalTimer != 0) {
                    ballInGoalTimer = ballInGoalTimer + delta;
                }


                //Check if the timer has exceeded limit
                if (ballInGoalTimer > ballInGoalTimeLimit) {
                    // Resetting to 0 re-arms both goal checks. It uses strict ">", so the timer
                    // must pass the limit, not just reach it.
                    ballInGoalTimer = 0;
                }

            }
        }

        //For football mode, ensure there is always at least one ball in play
        if (isFootball) {
            if (balls.size() == 0) {
                // Football must never be left without a ball. The new ball starts at the left
                // edge, 30 below the vertical middle, with interval 1500, no target and football
                // on. It is then pushed right by a force of 200 on x, and the body is woken.
                balls.add(new Ball("ball", gameAreaRect.x, gameAreaRect.y + gameAreaRect.height / 2 - 30, 1500,
                        null, false, true));
                balls.get(balls.size() - 1).getBody().applyForceToCenter(200, 0, true);
                balls.get(balls.size() - 1).setGameAreaRect(gameAreaRect);
                soundManager.playBallEntranceSound(runtime);
            }
        }
    }


    /**
     * Dispatches one contact by the names of both objects. Both arguments must be GameObjects, and
     * each name must match the class it is cast to. Most pairs are tested in both orders because
     * the two objects can arrive either way round. Handlers that use contactPoints[0] need at
     * least one point.
     */
    public void filterCollisions(Object o1, Object o2, Vector2[] contactPoints) {

        GameObject obj1 = (GameObject) o1;
        GameObject obj2 = (GameObject) o2;

        //Hidden player touching obstacles aborts its jump
        if (obj1.getName().equals("hiddenPlayer") && (obj2.getName().equals("wall") || obj2.getName().equals("buffer") ||
                obj2.getName().equals("bouncePad") || obj2.getName().equals("barrierHorizontal")
                || obj2.getName().equals("berrierVertical"))) {
            // A "hiddenPlayer" hitting a wall, buffer, bounce pad or barrier ends its jump. This
            // is the only effect such a contact has, because the branch below skips every
            // hidden-player pair.
            Player dummyPlayer = (Player) o1;
            dummyPlayer.abortJump();
        }
        //Inverse
        else if (obj2.getName().equals("hiddenPlayer") && (obj1.getName().equals("wall") || obj1.getName().equals("buffer") ||
                obj1.getName().equals("bouncePad") || obj1.getName().equals("barrierHorizontal")
                || obj1.getName().equals("berrierVertical"))) {
            Player dummyPlayer = (Player) o2;
            dummyPlayer.abortJump();
        }


        //Ignore the hidden player
        else if (!obj2.getName().equals("hiddenPlayer") && !obj1.getName().equals("hiddenPlayer")) {

            //Log collisions with sensors
            if (obj1.getName().equals("sensor")) {
                // Sensor contacts are only logged here; they still go through all the checks
                // below.
                System.out.println("GameWorld: " + obj2.getName() + " collided with sensor at velocity " + getResultant(obj2.getBody().getLinearVelocity()));
            } else if (obj2.getName().equals("sensor")) {
                System.out.println("GameWorld: " + obj1.getName() + " collided with sensor at velocity " + getResultant(obj1.getBody().getLinearVelocity()));
            }


            //Enemy and Player collision
            if (obj1.getName().equals("enemy") && obj2.getName().equals("player")) {
                Enemy dummyEnemy = (Enemy) o1;
                Player dummyPlayer = (Player) o2;

                // The handler runs first, and only afterwards is the enemy's damage attributed to
                // "player".
                handleCollisionEnemyPlayer(dummyEnemy, dummyPlayer, contactPoints[0]);
                dummyEnemy.setLastDamagedInflictedBy("player");
            } else if (obj1.getName().equals("player") && obj2.getName().equals("enemy")) {
                Enemy dummyEnemy = (Enemy) o2;
                Player dummyPlayer = (Player) o1;
                handleCollisionEnemyPlayer(dummyEnemy, dummyPlayer, contactPoints[0]);
                dummyEnemy.setLastDamagedInflictedBy("player");
            }

            //Enemy and Team Player Collision
            if (obj1.getName().equals("enemy") && obj2.getName().equals("teamPlayer")) {
                Enemy dummyEnemy = (Enemy) o1;
                // Each pair block below is independent, so one contact can trigger several of
                // them, such as machine damage plus rubble plus a wall hit.
                TeamPlayer dummyPlayer = (TeamPlayer) o2;
                handleCollisionEnemyTeamPlayer(dummyEnemy, dummyPlayer, contactPoints[0]);
                // Any enemy contact makes the teamPlayer field pick a new random goal.
                teamPlayer.forcePickRandomGoal();
                dummyEnemy.setLastDamagedInflictedBy("teamPlayer");
            } else if (obj1.getName().equals("teamPlayer") && obj2.getName().equals("enemy")) {
                Enemy dummyEnemy = (Enemy) o2;
                TeamPlayer dummyPlayer = (TeamPlayer) o1;
                handleCollisionEnemyTeamPlayer(dummyEnemy, dummyPlayer, contactPoints[0]);
                teamPlayer.forcePickRandomGoal();
                dummyEnemy.setLastDamagedInflictedBy("teamPlayer");
            }

            //Team Player and Player Collision
            if (obj1.getName().equals("player") && obj2.getName().equals("teamPlayer")) {
                TeamPlayer dummyTeamPlayer = (TeamPlayer) o2;
                Player dummyPlayer = (Player) o1;
                handleCollisionPlayerTeamPlayer(dummyPlayer, dummyTeamPlayer, contactPoints[0]);
            } else if (obj1.getName().equals("teamPlayer") && obj2.getName().equals("player")) {
                TeamPlayer dummyTeamPlayer = (TeamPlayer) o1;
                Player dummyPlayer = (Player) o2;
                handleCollisionPlayerTeamPlayer(dummyPlayer, dummyTeamPlayer, contactPoints[0]);
            }

            //Handle player and opponent machine collision
            if (obj1.getName().equals("player") && obj2.getName().equals("opponentMachine")) {
                OpponentMachine dummyMachine = (OpponentMachine) o2;
                Player dummyPlayer = (Player) o1;
                handleCollisionPlayerOpponentMachine(dummyPlayer, dummyMachine, contactPoints[0]);
            } else if (obj1.getName().equals("opponentMachine") && obj2.getName().equals("player")) {
                OpponentMachine dummyMachine = (OpponentMachine) o1;
                Player dummyPlayer = (Player) o2;
                handleCollisionPlayerOpponentMachine(dummyPlayer, dummyMachine, contactPoints[0]);
            }

            //Handle player and multiplayer machine collision
            if (obj1.getName().equals("player") && obj2.getName().equals("multiplayerMachine")) {
                MultiplayerMachine dummyMachine = (MultiplayerMachine) o2;
                Player dummyPlayer = (Player) o1;
                handleCollisionPlayerMultiplayerMachine(dummyPlayer, dummyMachine, contactPoints[0]);
            } else if (obj1.getName().equals("multiplayerMachine") && obj2.getName().equals("player")) {
                MultiplayerMachine dummyMachine = (MultiplayerMachine) o1;
                Player dummyPlayer = (Player) o2;
                handleCollisionPlayerMultiplayerMachine(dummyPlayer, dummyMachine, contactPoints[0]);
            }

            // OPPONENT MACHINE AND OPPONENT MACHINE
            if (obj1.getName().equals("opponentMachine") && obj2.getName().equals("opponentMachine")) {
                OpponentMachine dummyMachine1 = (OpponentMachine) o1;
                OpponentMachine dummyMachine2 = (OpponentMachine) o2;
                handleCollisionOpponentMachineOpponentMachine(dummyMachine1, dummyMachine2, contactPoints[0]);
            }

            // MULTIPLAYER MACHINE AND MULTIPLAYER MACHINE
            if (obj1.getName().equals("multiplayerMachine") && obj2.getName().equals("multiplayerMachine")) {
                MultiplayerMachine dummyMachine1 = (MultiplayerMachine) o1;
                MultiplayerMachine dummyMachine2 = (MultiplayerMachine) o2;
                handleCollisionMultiplayerMachineMultiplayerMachine(dummyMachine1, dummyMachine2, contactPoints[0]);
            }


            //Handle case for friendmachine / opponentmachine collision
            if (obj1.getName().equals("friendMachine") && obj2.getName().equals("opponentMachine")) {
                OpponentMachine dummyMachine = (OpponentMachine) o2;
                FriendMachine dummyFriend = (FriendMachine) o1;
                handleCollisionFriendMachineOpponentMachine(dummyFriend, dummyMachine, contactPoints[0]);
            } else if (obj1.getName().equals("opponentMachine") && obj2.getName().equals("friendMachine")) {
                OpponentMachine dummyMachine = (OpponentMachine) o1;
                FriendMachine dummyFriend = (FriendMachine) o2;
                handleCollisionFriendMachineOpponentMachine(dummyFriend, dummyMachine, contactPoints[0]);
            }


            //Handle sparks between player and friendly machines
            if (obj1.getName().equals("friendMachine") && obj2.getName().equals("player")) {
                renderer.enableSparks(contactPoints[0]);
                soundManager.playSparks(runtime);
            } else if (obj1.getName().equals("player") && obj2.getName().equals("friendMachine")) {
                renderer.enableSparks(contactPoints[0]);
                soundManager.playSparks(runtime);
            }


            //Spawn rubble tile where an opponent machine collides with anything but rubble
                if ((obj1.getName().equals("opponentMachine") || obj2.getName().equals("opponentMachine")) &&
                        !obj1.getName().equals("rubble") && !obj2.getName().equals("rubble")) {
                    // Copies the coordinates into a new vector instead of keeping
                    // contactPoints[0]. Only the latest such contact is kept until
                    // shouldMakeRubble is consumed. Contacts involving rubble are excluded so
                    // rubble never spawns more rubble.
                    rubblePos = new Vector2();
                    rubblePos.x = contactPoints[0].x;
                    rubblePos.y = contactPoints[0].y;
                    shouldMakeRubble = true;
                }


            /**
             * Obstacles: cardboard and barrels
             * */

            //CARDBOARD
            if (obj1.getName().equals("cardboard") || obj2.getName().equals("cardboard")) {

                if (obj1.getName().equals("cardboard")) {
                    Cardboard dummyBoard = (Cardboard) o1;
                    // The damage is based on getResultant of the other object's velocity, not the
                    // cardboard's. The barrel, cone, tyre, wall and bomb cases follow the same
                    // rule.
                    inflictDamageCardboard(dummyBoard, obj2, getResultant(obj2.getBody().getLinearVelocity()));
                } else if (obj2.getName().equals("cardboard")) {
                    Cardboard dummyBoard = (Cardboard) o2;
                    inflictDamageCardboard(dummyBoard, obj1, getResultant(obj1.getBody().getLinearVelocity()));
                }
            }


            //BARRELS
            if (obj1.getName().equals("barrel") || obj2.getName().equals("barrel")) {

                if (obj1.getName().equals("barrel")) {
                    Barrel dummyBarrel = (Barrel) o1;
                    inflictDamageBarrel(dummyBarrel, obj2, getResultant(obj2.getBody().getLinearVelocity()));
                } else if (obj2.getName().equals("barrel")) {
                    Barrel dummyBarrel = (Barrel) o2;
                    inflictDamageBarrel(dummyBarrel, obj1, getResultant(obj1.getBody().getLinearVelocity()));
                }
            }

            /**
             * Walls
             */
            if (obj1.getName().equals("barrierHorizontal") || obj1.getName().equals("barrierVertical") ||
                    obj1.getName().equals("wall")) {
                // Only the non-wall side receives damage. When obj1 is a wall, obj2 is never
                // checked as one.
                inflictDamageWall(obj2, getResultant(obj2.getBody().getLinearVelocity()));
            } else if (obj2.getName().equals("barrierHorizontal") || obj2.getName().equals("barrierVertical") ||
                    obj2.getName().equals("wall")) {
                inflictDamageWall(obj1, getResultant(obj1.getBody().getLinearVelocity()));
            }

            /**
             * Bouncepad
             */

            if (obj1.getName().equals("bouncePad")) {
                // Only contacts faster than 1.52 play the pad sound and mark it hit; slower
                // touches do nothing.
                if (getResultant(obj2.getBody().getLinearVelocity()) > 1.52) {
                    soundManager.playBouncePadSound(runtime);
                    Bouncepad pad = (Bouncepad) obj1;
                    pad.setHit();

                }
            } else if (obj2.getName().equals("bouncePad")) {
                if (getResultant(obj1.getBody().getLinearVelocity()) > 1.52) {
                    soundManager.playBouncePadSound(runtime);
                    Bouncepad pad = (Bouncepad) obj2;
                    pad.setHit();
                }
            }

            //CONES

            if (obj1.getName().equals("cone") || obj2.getName().equals("cone")) {

                if (obj1.getName().equals("cone")) {
                    Cone dummyCone = (Cone) o1;
                    inflictDamageCone(dummyCone, obj2, getResultant(obj2.getBody().getLinearVelocity()));
                } else if (obj2.getName().equals("cone")) {
                    Cone dummyCone = (Cone) o2;
                    inflictDamageCone(dummyCone, obj1, getResultant(obj1.getBody().getLinearVelocity()));
                }
            }

            //TYRES

            if (obj1.getName().equals("tyre") || obj2.getName().equals("tyre")) {

                if (obj1.getName().equals("tyre")) {
                    Tyre dummytyre = (Tyre) o1;
                    inflictDamageTyre(dummytyre, obj2, getResultant(obj2.getBody().getLinearVelocity()));
                } else if (obj2.getName().equals("tyre")) {
                    Tyre dummytyre = (Tyre) o2;
                    inflictDamageTyre(dummytyre, obj1, getResultant(obj1.getBody().getLinearVelocity()));
                }
            }

            //Checks for power collisions with player
            if (obj1.getName().equals("player") && obj2.getName().equals("power")) {
                Power dummyPower = (Power) o2;
                Player dummyPlayer = (Player) o1;

                // The power handler chosen depends on multiplayerModeSelected.
                if (!multiplayerModeSelected) {
                    handleCollisionPlayerPower(dummyPlayer, dummyPower);
                } else {
                    handleCollisionPlayerPowerMultiplayerMode(dummyPlayer, dummyPower);
                }

            } else if (obj1.getName().equals("power") && obj2.getName().equals("player")) {
                Power dummyPower = (Power) o1;
                Player dummyPlayer = (Player) o2;

                if (!multiplayerModeSelected) {
                    handleCollisionPlayerPower(dummyPlayer, dummyPower);
                } else {
                    handleCollisionPlayerPowerMultiplayerMode(dummyPlayer, dummyPower);
                }
            }

            //Checks for power collisions with a multiplayer machine
            if (obj1.getName().equals("multiplayerMachine") && obj2.getName().equals("power")) {

                Power dummyPower = (Power) o2;
                MultiplayerMachine dummy = (MultiplayerMachine) o1;
                handleCollisionMultiplayerMachinePower(dummy, dummyPower);


            } else if (obj1.getName().equals("power") && obj2.getName().equals("multiplayerMachine")) {

                Power dummyPower = (Power) o1;
                MultiplayerMachine dummy = (MultiplayerMachine) o2;
                handleCollisionMultiplayerMachinePower(dummy, dummyPower);
            }


            //Count the bullet's collisions
            if (obj1.getName().equals("bullet")) {
                // Only one bullet is counted per contact; if both objects are bullets, only obj1
                // is incremented.
                Bullet dummyBullet = (Bullet) o1;
                dummyBullet.incrementCollisionCount();
            } else if (obj2.getName().equals("bullet")) {
                Bullet dummyBullet = (Bullet) o2;
                dummyBullet.incrementCollisionCount();
            }

            //Check if ball hits player
            if (obj1.getName().equals("ball") && obj2.getName().equals("player")) {

                // A ball faster than 5.6 plays an impact sound. In football, a tyre sound also
                // plays when the checked body is faster than 1.33.
                if (getResultant(obj1.getBody().getLinearVelocity()) > 5.6f) {
                    soundManager.playRandomPlayerEnemyCollision(runtime);
                }

                if ((getResultant(obj2.getBody().getLinearVelocity()) > 1.33f) && isFootball) {
                    soundManager.playTyreCollision(runtime);
                }
            } else if (obj1.getName().equals("player") && obj2.getName().equals("ball")) {

                if (getResultant(obj2.getBody().getLinearVelocity()) > 5.6f) {
                    soundManager.playRandomPlayerEnemyCollision(runtime);
                }

                if ((getResultant(obj2.getBody().getLinearVelocity()) > 1.33f) && isFootball) {
                    soundManager.playTyreCollision(runtime);
                }
            }


            //Check if ball hits an enemy or a machine
            if (obj1.getName().equals("ball") && (obj2.getName().equals("enemy") ||
                    obj2.getName().equals("opponentMachine") || obj2.getName().equals("friendMachine"))) {

                if (getResultant(obj1.getBody().getLinearVelocity()) > 5.6f) {
                    soundManager.playRandomPlayerEnemyCollision(runtime);

                    // A ball faster than 5.6 takes 2 life from an enemy or a friend or opponent
                    // machine. Slower contacts only make sounds.
                    obj2.decreaseLife(2);
                }

                if ((getResultant(obj2.getBody().getLinearVelocity()) > 1.33f) && isFootball) {
                    soundManager.playTyreCollision(runtime);
                }
            } else if ((obj1.getName().equals("enemy") ||
                    obj1.getName().equals("opponentMachine") || obj1.getName().equals("friendMachine")) &&
                    obj2.getName().equals("ball")) {

                if (getResultant(obj2.getBody().getLinearVelocity()) > 5.6f) {
                    soundManager.playRandomPlayerEnemyCollision(runtime);

                    obj1.decreaseLife(2);
                }

                if ((getResultant(obj1.getBody().getLinearVelocity()) > 1.33f) && isFootball) {
                    soundManager.playTyreCollision(runtime);
                }
            }

            //Check if X object has collided with the lamppost
            if (obj1.getName().equals("lamppost")) {

                Lamppost dummyLamp = (Lamppost) obj1;

                // This acts only when the other object is faster than 1.32 and the lamp still
                // reports its light available. It then calls decreaseLife with -1.
                if (getResultant(obj2.getBody().getLinearVelocity()) > 1.32) {
                    if (dummyLamp.getIsLightAvailable()) {
                        obj1.decreaseLife(-1);
                    }
                }
            } else if (obj2.getName().equals("lamppost")) {

                Lamppost dummyLamp = (Lamppost) obj2;
                if (getResultant(obj1.getBody().getLinearVelocity()) > 1.32) {
                    if (dummyLamp.getIsLightAvailable()) {
                        obj2.decreaseLife(-1);
                    }
                }
            }


            //Check if X has contacted a cutter!
            if (obj1.getName().equals("spinner")) {

                Spinner dummy = (Spinner) obj1;

                // Only cutter spinners act, and only on living players, enemies and machines: they
                // show sparks and set cutter contact. Other spinner types, and dead objects, get
                // nothing here.
                if (dummy.getType() == Spinner.SPINNERTYPE.cutter &&

                        (obj2.getName().equals("player") ||
                                obj2.getName().equals("enemy") ||
                                obj2.getName().equals("teamPlayer") ||
                                obj2.getName().equals("opponentMachine") ||
                                obj2.getName().equals("multiplayerMachine") ||
                                obj2.getName().equals("friendMachine")) &&
                        obj2.getIsAlive()) {
                    renderer.enableSparks(contactPoints[0]);
                    obj2.setCutterContact(true);
                }

            } else if (obj2.getName().equals("spinner")) {

                Spinner dummy = (Spinner) obj2;

                if (dummy.getType() == Spinner.SPINNERTYPE.cutter &&
                        (obj1.getName().equals("player") ||
                                obj1.getName().equals("enemy") ||
                                obj1.getName().equals("teamPlayer") ||
                                obj1.getName().equals("opponentMachine") ||
                                obj1.getName().equals("friendMachine") ||
                                obj1.getName().equals("multiplayerMachine"))
                        && obj1.getIsAlive()) {
                    renderer.enableSparks(contactPoints[0]);
                    obj1.setCutterContact(true);
                }
            }


            /**
             * Now check if the bomb has collided with anything
             */

            if (obj1.getName().equals("bomb")) {

                Bomb dummyBomb = (Bomb) obj1;
                inflictDamageBomb(dummyBomb, obj2, getResultant(obj2.getBody().getLinearVelocity()));
            } else if (obj2.getName().equals("bomb")) {

                Bomb dummyBomb = (Bomb) obj2;
                inflictDamageBomb(dummyBomb, obj1, getResultant(obj1.getBody().getLinearVelocity()));
            }


            /**
             * Check if the piston has collided with anything
             */

            if (obj1.getName().equals("piston")) {

                obj1 = (Piston) obj1;
                // Unlike the other obstacles, the piston handler is given no velocity.
                inflictDamagePiston((Piston) obj1, obj2);
            } else if (obj2.getName().equals("piston")) {
                obj2 = (Piston) obj2;
                inflictDamagePiston((Piston) obj2, obj1);
            }

        }

    }



}
