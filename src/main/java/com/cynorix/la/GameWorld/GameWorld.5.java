package com.cynorix.la.GameWorld;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Debris;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.MultiplayerMachine;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.maps.Map;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.Random;

/**
 * Per-update game logic on top of Map: scoring, debris and rubble, bombs, race ranks and friend
 * machines.
 */
public class GameWorld extends Map {

	/**
	 * There is one static physics world shared by every GameWorld. All body creation and
	 * destruction goes through it.
	 */
	public static World boxWorld;


	private SoundManager soundManager;
    private int score;
    private int teamPlayerScore;
    private int bombScore;
    private int endlessModeScore = 0;
    private int highScoreFlag = 0;
    private float runtime;
    private float playerDeathTimeLimit;
    private boolean showContinueMenu;
    private ArrayList<GroundMark> groundMarks;
    private ArrayList<GameObject> raceModeGameObjects;

    private Random rand;

    private TweenManager groundMarkTweenManager;
	private GameRenderer renderer;

    private boolean shouldMakeRubble;
    private Vector2 rubblePos;
    private int rubbleCount;

    public void updateFriendMachines(float delta) {
        for(int i = 0; i < friendMachines.size(); i++) {
            friendMachines.get(i).update(delta);
            if(friendMachines.get(i).getEntryStatus()) {
                // The firework is shown for every machine that reports entry. The smoke sound
                // plays only if there are pyros.
                renderer.setShowEntranceFirework(true);
                
                if(pyros.size()>0){
					soundManager.playSmokeMachineSound(runtime);

                }
            }
        }
        if(isEndlessMode()) {
            for(int i = 0; i < friendMachines.size(); i++) {
                if(!friendMachines.get(i).getIsAlive()) {
                    friendMachines.get(i).initAlphaTween();
                }
            }

            for(int i = 0; i < friendMachines.size(); i++) {
                if(friendMachines.get(i).getRemoveMe()) {
                    // The physics body is destroyed before the machine leaves the list, while it
                    // is still reachable.
                    boxWorld.destroyBody(friendMachines.get(i).getBody());
                    friendMachines.remove(i);
                }
            }
        }
        
        if(isFootball){
    		for(int i = 0; i<friendMachines.size(); i++){
	    		// A friend machine keeps goal only while both it and the player are alive.
	    		if(friendMachines.get(i).getIsAlive() && player.getIsAlive()){
	    			friendMachines.get(i).setIsGoalkeeper(true);
	    		}else{
	    			friendMachines.get(i).setIsGoalkeeper(false);
	    		}
	    	}	
    	}
    }                           
    
    public void scoring(float delta) {
    	for(int i = 0; i < enemies.size(); i++) {
    		if(getIsTeamPlayer()) {
    			// In team-player mode a kill is credited by who dealt the last damage. A kill by
    			// anyone else is neither scored nor cleared here.
    			if(enemies.get(i).getIsAlive() == false && enemies.get(i).getDamagedInLastUpdate() == true && enemies.get(i).getLastDamageInflictedBy().equals("player")) {
    				renderer.enableExplosion(new Vector2(enemies.get(i).getX(), enemies.get(i).getY()));
    				renderer.enableEnemyHudAnimation();
    				renderer.enableTeamPlayerHudAnimation();
    				// Dummy enemies still explode and leave marks but add no score.
    				if(enemies.get(i).getIsDummy() == false) {
    					score++;
    				}
    				// Clearing this flag makes each death count once. Without it the same wreck
    				// would score and explode again on every update.
    				enemies.get(i).setDamagedInLastUpdate(false);

    				groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getRotation(), groundMarkTweenManager));
    				soundManager.playEnemyExplosionEffect(runtime);
    				
    				soundManager.playCrowdAmaze(runtime);
    				makeRandomDebris(enemies.get(i));
    			}
    			if(enemies.get(i).getIsAlive() == false && enemies.get(i).getDamagedInLastUpdate() == true && enemies.get(i).getLastDamageInflictedBy().equals("teamPlayer")) {
    				renderer.enableExplosion(new Vector2(enemies.get(i).getX(), enemies.get(i).getY()));
    				renderer.enableEnemyHudAnimation();
    				renderer.enableTeamPlayerHudAnimation();
    				if(enemies.get(i).getIsDummy() == false) {
    					teamPlayerScore++;
    				}
    				enemies.get(i).setDamagedInLastUpdate(false);

    				groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getRotation(), groundMarkTweenManager));
    				soundManager.playEnemyExplosionEffect(runtime);
    				soundManager.playCrowdAmaze(runtime);
    				makeRandomDebris(enemies.get(i));
    			}
    		} else {
    			if(enemies.get(i).getIsAlive() == false && enemies.get(i).getDamagedInLastUpdate() == true) {
    				renderer.enableExplosion(new Vector2(enemies.get(i).getX(), enemies.get(i).getY()));
    				renderer.enableEnemyHudAnimation();
    				renderer.enableTeamPlayerHudAnimation();
    				if(enemies.get(i).getIsDummy() == false) {
    					score++;
    				}
    				enemies.get(i).setDamagedInLastUpdate(false);
    				groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getRotation(), groundMarkTweenManager));
                    soundManager.playEnemyExplosionEffect(runtime);
                    
                    soundManager.playCrowdAmaze(runtime);
                    makeRandomDebris(enemies.get(i));
                    endlessModeManager(enemies.get(i));
    			}
    		}
    	}
    	// A limit of -1 also enables this check, as well as any positive limit.
    	if(getMaxOpponentMachines() > 0 || getMaxOpponentMachines() == -1) {
    		for(int i = 0; i < opponentMachines.size(); i++) {
    			if(opponentMachines.get(i).getIsAlive() == false && opponentMachines.get(i).getDamagedInLastUpdate() == true) {
    				renderer.enableExplosion(new Vector2(opponentMachines.get(i).getX(), opponentMachines.get(i).getY()));
    				renderer.enableRivalHudAnimation();
    				renderer.enableTeamPlayerHudAnimation();
    				// In endless mode a destroyed rival gives no point here. endlessModeManager
    				// handles it instead.
    				if(isEndlessMode() == false) {
    					score++;
    				}
    				opponentMachines.get(i).setDamagedInLastUpdate(false);
    				soundManager.playEnemyExplosionEffect(runtime);

    				soundManager.playCrowdAmaze(runtime);
    				makeRandomDebris(opponentMachines.get(i));
    				endlessModeManager(opponentMachines.get(i));
    			}
    		}
    	}
    	if(getMaxMultiplayerMachines() > 0) {
    		for(int i = 0; i < multiplayerMachines.size(); i++) {
    			if(multiplayerMachines.get(i).getIsAlive() == false && multiplayerMachines.get(i).getDamagedInLastUpdate() == true) {
    				renderer.enableExplosion(new Vector2(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY()));
    				renderer.enableRivalHudAnimation();
    				renderer.enableTeamPlayerHudAnimation();
    				score++;
    				multiplayerMachines.get(i).setDamagedInLastUpdate(false);
                    soundManager.playEnemyExplosionEffect(runtime);

                    
                    soundManager.playCrowdAmaze(runtime);
                    makeRandomDebris((MultiplayerMachine)(multiplayerMachines.get(i)));
    				PreferenceHandler.increaseMultiplayerMachinesDestroyed();
    			}
    		}
    	}

        // highScoreFlag is never reset in this class, so the applause and tween fire at most once
        // per GameWorld.
        if(highScoreFlag == 0 && isEndlessMode() && endlessModeScore > PreferenceHandler.getHighScore()) {
            highScoreFlag = 1;
            renderer.initHighScoreTween();
            soundManager.playCrowdApplause(runtime);
           
        }


    	// These managers run on every scoring call, after all deaths from this update have been
    	// handled.
    	endlessModeBallManager();
    	raceModeManager();
        endlessModeOpponentManager(delta);
    }

    public void makeRandomDebris(Enemy deadEnemy) {
    	if(PreferenceHandler.getHighPerformanceEnabled() == false) {
    		float x = deadEnemy.getX();
			float y = deadEnemy.getY();
			rand = new Random();
			// nextInt(3) gives 0 to 2, so the loop makes 2 to 4 pieces. No debris is made when
			// high performance is enabled.
			int count = rand.nextInt(3);
			for(int i = 0; i < count+2; i++) {
				// The colour depends on the enemy's level. Cases not listed add nothing.
				switch($SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL()[deadEnemy.getEnemyLevel().ordinal()]) {
					case 1: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.BLACK));
						break;
					}
					case 2: {
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.BLACK)); 
						break;
					}
					case 3: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.PURPLE));
						break;
					}
					case 4: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.DARKGREEN));
						break;
					}
					case 5: {
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.GREEN));
						break;
					}
					case 6: {
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.BROWN));
						break;
					}
					case 7: {
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.BLACK));
						break;
					}
					case 8: {
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.BLACK));
						break;
					}
					default:
						break;
				}
			}
    	}
    }

    public void makeRandomDebris(OpponentMachine deadRival) {
    	if(PreferenceHandler.getHighPerformanceEnabled() == false) {
    		float x = deadRival.getX();
			float y = deadRival.getY();
			rand = new Random();
			int count = rand.nextInt(3);

			for(int i = 0; i < count+2; i++) {
				// Only the machine types with a case here leave debris. The others fall to default
				// and leave none.
				switch($SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE()[deadRival.getMachineType().ordinal()]) {
					case 1: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.MAROON));
						break; 
					}
					case 2: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.YELLOW));
						break; 
					}
					case 5: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.YELLOW));
						break; 
					}
					case 6: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.MAROON));
						break; 
					}
					default:
						break;
				}
			}
    	}
    }
    
    public void makeRandomDebris(MultiplayerMachine deadRival) {
    	if(PreferenceHandler.getHighPerformanceEnabled() == false) {
    		float x = deadRival.getX();
			float y = deadRival.getY();
			rand = new Random();
			int count = rand.nextInt(3);

			for(int i = 0; i < count+2; i++) {
				
						debris.add(new Debris("debris", x, y, deadRival.getDebrisColor()));
						// Sets the colour code on the piece just added, which is the last entry in
						// the list.
						debris.get(debris.size()-1).setColorCode(deadRival.getBodyColor());

			}
    	}
    }

    public void makeRandomRubble() {
        // The cap is checked once before the batch. A batch of 4 to 7 pieces can push rubbleCount
        // past maxTotalRubble by up to 6.
        if(shouldMakeRubble && rubbleCount < maxTotalRubble) {
            rand = new Random();
            int count = rand.nextInt(4);

            for(int i = 0; i < count+4; i++) {
                rubbleCount++;
                // rubblePos is scaled by 15*25 = 375 before being passed to Debris.
                debris.add(new Debris("rubble", rubblePos.x*(15*25), rubblePos.y*(15*25), true));
            }
    		
            

			soundManager.playRubbleSound(runtime);
			// The flag is cleared, so each request makes one batch and one sound.
			shouldMakeRubble = false;
        }
    }

    public void raceModeManager() {
    	if(isRaceModeEnabled() == true) {
	    	raceModeGameObjects.clear();
	    	int tempRank;
	    	//find out the total enemy + player
	    	for(int i = 0; i < enemies.size(); i++) {
    			raceModeGameObjects.add(enemies.get(i));
	    	}
    		raceModeGameObjects.add(player);

    		// Rank starts at the field size and drops by one for every racer this one is ahead of:
    		// more waypoints crossed, or the same count and closer to the next waypoint. For
    		// waypoints 5, 5, 3 and distances 10, 20, 8, the ranks are 1, 2 and 3. A racer never
    		// beats itself, and racers with equal waypoints and equal distance share a rank.
    		for(int i = 0; i < raceModeGameObjects.size(); i++) {
    			tempRank = raceModeGameObjects.size();
    			for(int j = 0; j < raceModeGameObjects.size(); j++) {
    				if(raceModeGameObjects.get(i).getWayPointsCrossed() == raceModeGameObjects.get(j).getWayPointsCrossed()) {
    					if(raceModeGameObjects.get(i).getDistToNextWayPoint() < raceModeGameObjects.get(j).getDistToNextWayPoint()) {
    						tempRank = tempRank - 1;
    					}
    				} else if(raceModeGameObjects.get(i).getWayPointsCrossed() > raceModeGameObjects.get(j).getWayPointsCrossed()) {
    					tempRank = tempRank - 1;
    				}
    			}
    			raceModeGameObjects.get(i).setRank(tempRank);
    		}
    	}
    }

    public void updateGameArea(float delta) {
        for(int i = 0; i < tyres.size(); i++) {
            tyres.get(i).update(delta);
        }

        for(int i = 0; i < cones.size(); i++) {
            cones.get(i).update(delta);
        }

        for(int i = 0; i < cardboards.size(); i++) {
            cardboards.get(i).update(delta);
        }

        for(int i = 0; i < cardboards.size(); i++) {
            if(cardboards.get(i).getRemoveMe()) {
                boxWorld.destroyBody(cardboards.get(i).getBody());
                cardboards.remove(i);
            }
        }

        for(int i = 0; i < barrel.size(); i++) {
            barrel.get(i).update(delta);
        }
    }

    public void updateDebris(float delta) {
        // Rubble is made before the update pass, so new pieces get updated in the same frame.
        makeRandomRubble();
       
        for(int i = 0; i < debris.size(); i++) {
            debris.get(i).update(delta);
        }

        for(int i = 0; i < debris.size(); i++) {
            if(debris.get(i).getRemoveMe()) {
                boxWorld.destroyBody(debris.get(i).getBody());
                debris.remove(i);
            }
        }
    }

    public void updatePowers(float delta) {
        for(int i = 0; i < powers.size(); i++) {
            powers.get(i).update(delta);
            if(powers.get(i).getRemoveMe()) {
                boxWorld.destroyBody(powers.get(i).getBody());
                powers.remove(powers.get(i));
            }
        }
    }

    public void updateBombs(float delta) {
        for(int i = 0; i < bombs.size(); i++) {
            bombs.get(i).update(delta);

            if(bombs.get(i).isAboutToExplode()) {
            	soundManager.playBombReadySound(runtime);
        		// Only powersource bombs move the camera, for 1.5 units.
        		if(bombs.get(i).getType() == Bomb.BOMBTYPE.powersource) {
        			startCameraPan(bombs.get(i), 1.5f);
        		}
            }

            if(bombs.get(i).getDidExplode()) {

    			if(bombs.get(i).getType() == Bomb.BOMBTYPE.powersource) {
    				int powerSourceCount = 0;
    				for(int j = 0; j < bombs.size(); j++) {
    					if(bombs.get(j).getType() == Bomb.BOMBTYPE.powersource) {
    						powerSourceCount++;
    					}
    				}
    				// The count includes the bomb now exploding, so this branch runs only when the
    				// last powersource bomb goes off. It ends the round for every body in the
    				// world.
    				if(powerSourceCount == 1) {
                		for(int j = 0; j < 60; j++) {
                			debris.add(new Debris("rubble", bombs.get(i).getX(), bombs.get(i).getY(), true));
                        }

                		// apply deadly force to everything
                		Array<Body> allBodies = new Array<Body>();
                		boxWorld.getBodies(allBodies);
                		for(int j = 0; j < allBodies.size; j++) {
                			// Every body in the world must carry a GameObject as user data, or
                			// this cast fails.
                			GameObject obj = (GameObject)allBodies.get(j).getUserData();
                			obj.applyDeathImpulse();
                			obj.decreaseLife(20);
                		}
                		soundManager.playEarRingingSound(runtime);

                		soundManager.stopGamePlayMusic();
                		player.forceDeath();

                		// The player is already forced dead. This sets an 8-unit death limit and
                		// hides the continue menu.
                		playerDeathTimeLimit = 8;
                		showContinueMenu = false;
                		lampposts.clear();
    				}
                }



                // When bombs are the objective, every bomb that explodes counts, powersource or
                // not.
                if(getIsBombScoreObjective()) {
                    renderer.enableBombHudAnimation();
                    bombScore++;
                }

                //Application of blast
                Array<Body> bodies = new Array<Body>();
                float fx = 0;
                float fy = 0;
                boxWorld.getBodies(bodies);
                for(int j = 0; j < bodies.size; j++) {
                	GameObject obj = (GameObject)bodies.get(j).getUserData();
                    if(obj.getName().equals("player") || obj.getName().equals("enemy")       || obj.getName().equals("friendMachine") ||
                       obj.getName().equals("opponentMachine") ||obj.getName().equals("multiplayerMachine") ||
                       obj.getName().equals("cardboard") ||      obj.getName().equals("debris")    || obj.getName().equals("teamPlayer") || obj.getName().equals("ball")) {
                        // Only the listed object kinds inside the bomb's proximity area are pushed
                        // and lose 4 life. Other bodies are left untouched.
                        if(bombs.get(i).getProximity().contains(obj.getX(), obj.getY()) == true) {
                            float magnitude = 2000;
                            // The push follows each body's own facing angle, not the direction
                            // away from the bomb. For a body at angle 0 the force is (2000, 0).
                            float angle = bodies.get(j).getAngle();
                            fx = magnitude * (float)Math.cos(angle);
                            fy = magnitude * (float)Math.sin(angle);
                            bodies.get(j).applyForceToCenter(new Vector2(fx, fy), true);
                            obj.decreaseLife(4);
                        }
                    }
                }
                renderer.enableBombExplosion(new Vector2(bombs.get(i).getX(), bombs.get(i).getY()));

                soundManager.playBombExplodeSound(runtime);
                renderer.enableCameraShake();
                
                // Vibration needs both the vibration and sound settings on. It lasts 500 ms.
                if(PreferenceHandler.getVibrationOn() == true && PreferenceHandler.getSoundOn() == true) {
                    Gdx.input.vibrate(500);
                }
                bombs.get(i).initAlphaTweenOut();

                // Both marks are placed at the same point, offset 2*15 = 30 on x from the bomb.
                groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, bombs.get(i).getX() + 2*15, bombs.get(i).getY(), bombs.get(i).getRotation(), groundMarkTweenManager));
                groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, bombs.get(i).getX() + 2*15, bombs.get(i).getY(), bombs.get(i).getRotation(), groundMarkTweenManager));
                
                for(int j = 0; j < 8; j++) {
                	debris.add(new Debris("debris", bombs.get(i).getX(), bombs.get(i).getY(), Debris.DEBRISCOLOR.DARKGREEN));
                }
            }

            // Removal comes after the explosion handling, so a bomb that explodes and is removed
            // in the same update still applies its blast.
            if(bombs.get(i).getRemoveMe()) {
                boxWorld.destroyBody(bombs.get(i).getBody());
                bombs.remove(bombs.get(i));
            }
        }
    }
}
