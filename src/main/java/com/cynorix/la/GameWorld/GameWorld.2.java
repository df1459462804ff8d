package com.cynorix.la.GameWorld;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.physics.box2d.World;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Debris;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Sensor;
import com.cynorix.la.helpers.Button;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.helpers.Tutorial;
import com.cynorix.la.maps.Map;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.Random;

public class GameWorld extends Map{

	private static int[] $SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE;
	public static World boxWorld;
	
	private GAMESTATE gameState;
	private GameRenderer renderer;
	private SoundManager soundManager;
	/**
	 * Starts true, so friend machines wait friendMachineDelayTimeLimit seconds of running time
	 * first.
	 */
	private boolean friendMachineDelay = true;
    
    /**
     * A positive value means the explosive power is active; it clears once it reaches
     * explosivePowerTimeLimit.
     */
    private float explosivePowerTime=0.0f;
    private float explosivePowerTimeLimit = 1.0f;
    
    private float playerCurrentAngle = 270.0f, playerPreviousAngle = 270.0f;
    private float opponentCurrentAngle = 270.0f, opponentPreviousAngle = 270.0f;
    private float friendCurrentAngle = 270.0f, friendPreviousAngle = 270.0f;
	private boolean allowEnemyEntryEndlessMode = false;
	
	private float friendMachineRemovalTimer = 0.0f;
	private float friendMachineRemovalTimeLimit = 3.0f;

	private float runtime;
	private float playerDeathTimer;
	private float multiplayerMachineDelayTime;
	private float cameraPanTimer;
	private float cameraPanTimeLimit;
	private float playerWinTimer;
	private float twoSecondTimer;
	private float touchToStartDelayTimer;
	private float fourSecondTimer;
	private float incapTimer;
	private float incapTimeLimit;
	/**
	 * Counts enemies spawned, and is never lowered when they are removed.
	 */
	private int totalEnemiesInGame;
	
	private Menu gameMenu, loadingMenu, pauseMenu, gameOverMenu, shopMenu, continueMenu;
    
    private ArrayList<Sensor>sensor;
    private ArrayList<GroundMark>groundMarks;
	
	private Random rand;
	private TweenManager groundMarkTweenManager;

	public enum GAMESTATE {
		RUNNING, GAMEOVER, PAUSE, TUTORIAL, TWOSECONDTIMER, LOADING, TOUCHTOSTART, CONTINUE, SHOP
	}
    
	public void update(float delta) {
	    
	    // Frames with delta above 0.1 s are skipped entirely, menus included, so nothing advances;
	    // at 5 fps (delta 0.2) the world freezes instead of taking one large physics step.
	    if(delta > 100/1000.0){
	        System.out.println("GameWorld: delta too high- no update and fps is " + 1/delta);
	    }else{
	        
            updateMenus(delta);
            // A breaking shield pack scatters four grey debris pieces at the player's position.
            if (player.getShouldPlayShieldPackBreakSound()) {
                debris.add(new Debris("debris", player.getX(), player.getY(),
                        Debris.DEBRISCOLOR.GREY));
                debris.add(new Debris("debris", player.getX(), player.getY(),
                        Debris.DEBRISCOLOR.GREY));
                debris.add(new Debris("debris", player.getX(), player.getY(),
                        Debris.DEBRISCOLOR.GREY));
                debris.add(new Debris("debris", player.getX(), player.getY(),
                        Debris.DEBRISCOLOR.GREY));
            }
            // Entrance fireworks show only in multiplayer while the player is still entering.
            if(player.getEntryStatus() && isMultiplayerMode() == true){
                renderer.setShowEntranceFirework(true);
            }
            if (gameState == GAMESTATE.RUNNING) {
            	playPersistentSounds();
            	runtime = runtime + delta;
            	
            	//Reset the camera pan timer once the pan time limit is passed.
                if(cameraPanTimer != 0){
                    cameraPanTimer += delta;
                    if(cameraPanTimer > cameraPanTimeLimit){
                        cameraPanTimer = 0.0f;
                    }
                }
            	
            	// A positive incapTimer means the incapacitation is active; when it exceeds the
            	// limit, every machine and the player are released together.
            	if(incapTimer > 0.0f){
					incapTimer = incapTimer + delta;
					if(incapTimer > incapTimeLimit){
						incapTimer = 0.0f;
						soundManager.playEnemyEngineUpSound(runtime);
						for(int i=0;i < enemies.size();i++){
							enemies.get(i).setIncap(false);
						}
						for(int i=0;i<opponentMachines.size();i++){
							opponentMachines.get(i).setIncap(false);
						}
						for(int i=0;i<multiplayerMachines.size();i++){
							multiplayerMachines.get(i).setIncap(false);
						}
						player.setIncap(false);
					}
				}
            	
            	if (friendMachineDelay == true) {
					friendMachineDelayTimer = friendMachineDelayTimer + delta;
					if (friendMachineDelayTimer >= friendMachineDelayTimeLimit) {
						friendMachineDelay = false;
						friendMachineDelayTimer = 0;
					}
				}
            	multiplayerMachineDelayTime = multiplayerMachineDelayTime + delta;
            	if(isEndlessMode() && explosivePowerTime > 0.0f){
            		explosivePowerTime = explosivePowerTime + delta;
            	}
             	if(isEndlessMode() && explosivePowerTime >= explosivePowerTimeLimit){
            		explosivePowerTime = 0;
            	}
            	// A heatwaveTimeLimit of 0 disables heatwaves; the timer also stops once every
            	// allowed enemy has been spawned.
            	if(heatwaveTimeLimit != 0 && totalEnemiesInGame < maxTotalEnemies){
            		heatwaveTimer = heatwaveTimer + delta;
            		// The cast truncates the remaining time, so time is 1 for the whole second
            		// before the wave; with a limit of 10 and a timer of 8.5 it gives 1, and the
            		// sound and beacons fire on every frame of that second.
            		int time = (int) (heatwaveTimeLimit - heatwaveTimer);
            		if(time == 1){
            			soundManager.playHeatwaveEntrySound(runtime);
            			for(int i = 0 ; i < redBeacons.size() ; i++){
                			redBeacons.get(i).activate();
                		}
            		}
            	}
            	
            	// The else-if runs on every frame after the first four seconds, so race-start
            	// status stays cleared and the player keeps being set to face UP.
            	if(isRaceModeEnabled() && fourSecondTimer <= 4.0f){
            		fourSecondTimer += delta;
            	}else if(fourSecondTimer > 4.0f){
            		for(int i = 0 ; i < enemies.size() ; i++){
                        enemies.get(i).setRaceStartStatus(false);
                    }
                    player.setRaceStartStatus(false);
                    player.setDir(Player.DIRECTION.UP);
            	}
            	
            	// This tutorial is queued at most once, since the shown flag is saved right after.
            	if(PreferenceHandler.getKillshotPackTutShown() == false && PreferenceHandler.getKillshotPackActive() == true){
                    tutorials.add(new Tutorial("AIRBOLT",55,340,636,503,new Button("OK",330,763,74,54),3.0f));
                    PreferenceHandler.putKillshotPackTutShown(true);
                }
            	
            	try{
	            	// When maxTotalEnemies is nonzero and enemies is empty, get(0) throws; the
	            	// catch then checks win/lose only once the player, and the team player if
	            	// present, has finished entering.
	            	if(maxTotalEnemies == 0 || enemies.get(0).getEntryStatus() == false){
	                	checkGameWinLose(delta);
	                	tutorialMananger();
	            	}
            	}catch (Exception e){
            		
            		if(teamPlayerPresent == false){
            			if(enemies.size() == 0 && player.getEntryStatus() == false){
        					checkGameWinLose(delta);
        					tutorialMananger();
        				}
            		}else if(teamPlayerPresent == true){
    					if(enemies.size() == 0 && player.getEntryStatus() == false && teamPlayer.getEntryStatus() == false){
            				checkGameWinLose(delta);
            				tutorialMananger();
            			}
    				}
            	}
            	
            	// Death takes priority over a win, and either routine is called on every frame
            	// while its timer is positive.
            	if (playerDeathTimer > 0) {
            		player.endGameRoutine(false);
            		soundManager.playCrowdBoo(runtime);
            		for(int i = 0; i < enemies.size(); i++){
						enemies.get(i).setEndGameRoutine(true);
					}
            		if(getIsTeamPlayer() == true){
            			teamPlayer.endGameRoutine();
            		}
                } else if (playerWinTimer > 0) {	
                	player.endGameRoutine(true);
                	soundManager.playCrowdApplause(runtime);
                	for(int i = 0; i < enemies.size(); i++){
						enemies.get(i).setEndGameRoutine(true);
					}
            		if(getIsTeamPlayer() == true){
            			teamPlayer.endGameRoutine();
            		}
                }
				
            	// High-performance mode skips the boost smoke and the lamppost updates.
            	if(PreferenceHandler.getHighPerformanceEnabled()==false){
            		updateBoostParticleEffect();
            	}
				if (player.getPerformedDonut() == true) {
					soundManager.stopPlayerSound();
					groundMarks.add(new GroundMark(getDonutGroundMark(),player.getX(), player.getY(), player.getRotation(),groundMarkTweenManager));
				}
				
				// The physics step runs after the donut mark is placed and before the machines
				// update, so those updates read the new positions.
				boxWorld.step(delta, 1, 1);
				
				updateEnemies(delta);
				updateOpponentMachines(delta);
				updateMultiplayerMachines(delta);
            	updateFriendMachines(delta);
            	scoring(delta);
            	powerUpManagerMultiplayer(delta);
            	player.update(delta, runtime);
            	if(PreferenceHandler.getHighPerformanceEnabled()==false){
            		for(int i = 0;i < lampposts.size();i++){
                		lampposts.get(i).update(delta);
                	}
            	}
            	for(int i = 0;i < redBeacons.size();i++){
            		redBeacons.get(i).update(delta);
            	}
            	for(int i = 0;i< spinners.size();i++){
            		spinners.get(i).update(delta);
            	}
            	for(int i = 0;i<vents.size();i++){
            		vents.get(i).update(delta);
            	}
            	for(int i = 0;i<pistons.size();i++){
            		pistons.get(i).update(delta);
            	}
            	for(int i = 0;i<bouncepads.size();i++){
            		bouncepads.get(i).update(delta);
            	}
            	// The team player is updated only after the player has finished entering.
            	if(getIsTeamPlayer() == true && player.getEntryStatus() == false){
            		teamPlayer.update(delta);
            	}
            	updateGameArea(delta);
            	updatePowers(delta);
            	updateBombs(delta);
            	updateBalls(delta);
            	updateDebris(delta);
            	updateBullets(delta);
            	
            	for(int i = 0;i < sensor.size();i++){
            		sensor.get(i).update(delta);
            	}
            	
            	groundMarkTweenManager.update(delta);
            	for(int i = 0;i < groundMarks.size();i++){
            		groundMarks.get(i).update(delta);
            	}
            	
            	for(int i = 0;i < groundMarks.size();i++){
            		if(groundMarks.get(i).getRemoveMe() == true){
            			groundMarks.remove(i);
            		}
            	}
            	
            	// Dead enemies restart their fade tween on every frame until they are flagged for
            	// removal below.
            	for (int i = 0; i < enemies.size(); i++) {
            		if (enemies.get(i).getIsAlive() == false) {
						enemies.get(i).initAlphaTween();
					}
				}
            	
            	for (int i = 0; i < enemies.size(); i++) {
					if (enemies.get(i).getRemoveMe() == true) {
						System.out.println("GameWorld: removing enemy at index " + i);
						// The Box2D body is destroyed before the enemy leaves the list, so the
						// world does not go on simulating a body that nothing updates.
						boxWorld.destroyBody(enemies.get(i).getBody());
						enemies.remove(i);
						System.out.println("GameWorld: size of list enemies is " + enemies.size());
					}
				}
            	
            	// Once an entry finishes, enemy spawning stays allowed; only opponent machines in
            	// endless mode turn it off again.
            	if(getIsTeamPlayer() == true && teamPlayer.getEntryStatus() == false){
            		allowEnemyEntryEndlessMode = true;
            	}else if (getIsTeamPlayer() == false && player.getEntryStatus() == false){
            		allowEnemyEntryEndlessMode = true;
            	}
            	
            	if(opponentMachines.size() > 0 && isEndlessMode() == true){
            		allowEnemyEntryEndlessMode = false;
            	}
            	
        		if (allowEnemyEntryEndlessMode == true) {
					int aliveCount = 0;
					for (int i = 0; i < enemies.size(); i++) {
						if (enemies.get(i).getIsAlive()) {
							aliveCount = aliveCount + 1;
						}
					}
					
					if(heatwaveTimeLimit != 0){
						// In heatwave mode one enemy arrives each time the timer passes the limit,
						// regardless of maxEnemiesAtOneTime.
						if(heatwaveTimer > heatwaveTimeLimit && totalEnemiesInGame < maxTotalEnemies){
        					enemies.add(new Enemy("enemy", gameAreaRect,player, enemies, enemyLevel, wayPoint,raceDirectionUp));
	        				totalEnemiesInGame++;
	        				heatwaveTimer = 0;
			            }
					}else{
						if (aliveCount < maxEnemiesAtOneTime && totalEnemiesInGame < maxTotalEnemies) {
	        				enemies.add(new Enemy("enemy", gameAreaRect,player, enemies, enemyLevel, wayPoint,raceDirectionUp));
	        				totalEnemiesInGame++;
			            }else if(aliveCount < maxEnemiesAtOneTime && maxTotalEnemies == -1){
			            	enemies.add(new Enemy("enemy", gameAreaRect,player, enemies, enemyLevel, wayPoint,raceDirectionUp));
	        				totalEnemiesInGame++;
			            }
					}
					
				}
        		
        		//Keep perpetualChaseCount living enemies chasing the player
        		if(perpetualChase == true){
        			// A perpetualChaseCount of 0 clears the flag on every enemy; otherwise the
        			// loop below recruits non-chasing enemies in list order until the count is
        			// reached, e.g. count 3 with 1 chasing recruits 2.
        			if(perpetualChaseCount == 0){
        				for(int i = 0;i < enemies.size();i++){
        					enemies.get(i).setPerpetualChase(false);
        				}
        			}
        			int counter = 0;
        			for(int i = 0;i < enemies.size();i++){
        				if(enemies.get(i).getChasePlayer() == true && enemies.get(i).getIsAlive() == true){
        					counter++;
        				}
        			}
        			if(counter < perpetualChaseCount){
        				int difference = perpetualChaseCount - counter;
        				counter = 0;
        				for(int i = 0;i < enemies.size();i++){
        					if(enemies.get(i).getChasePlayer() == false){
        						enemies.get(i).setChasePlayer(true);
        						enemies.get(i).setPerpetualChase(true);
        						counter++;
        					}
        					if(counter == difference){
        						break;
        					}
        				}
        			}
        		}
				
        		spawnFriendMachines();
            	spawnOpponentMachines();
            	spawnMultiplayerMachines();
            	
				// At most one cardboard is added per frame, at the left edge of the game area and
				// at 39% or 44% of its height.
				if (cardboards.size() < requiredCardboards) {
					rand = new Random();
					float y = 0;
					switch (rand.nextInt(2)) {
					case 0:
						y = gameAreaRect.y + gameAreaRect.height * 0.39f;
						break;
					case 1:
						y = gameAreaRect.y + gameAreaRect.height * 0.44f;
						break;
					}
					cardboards.add(new Cardboard("cardboard", gameAreaRect.x + 20, y, respawnCardboardType,true,impulsiveCardboards));
				}
				
                // In endless mode, opponent machines fade out all enemies and hold the friend
                // removal timer at zero; without them, friend machines start fading after
                // friendMachineRemovalTimeLimit seconds.
                if(isEndlessMode() == true){
                	if(opponentMachines.size() > 0){
                		for(int i=0;i < enemies.size();i++){
        					enemies.get(i).initAlphaTween();
        				}
                		friendMachineRemovalTimer=0.0f;
    					return;
                	}else{
                		friendMachineRemovalTimer = friendMachineRemovalTimer + delta;
                		if(friendMachineRemovalTimer >= friendMachineRemovalTimeLimit){
	        				for(int i = 0;i < friendMachines.size();i++){
	        					friendMachines.get(i).initAlphaTween();
	        				}
	        				return;
                		}
        			}
                }
            }else{
            	// Any exception from the sound calls is swallowed so the state timers below still
            	// advance.
            	try{
            		soundManager.stopAllSounds();
                    soundManager.setGamePlayMusicLevel(0.3f);
                    
                    if(renderer.isCountingStarted()){
                    	soundManager.playCountingSound(runtime);
                    }else{
                    	soundManager.stopCountingSound();
                    }
            	} catch (Exception e) {
                }
            	
            	// The switch to RUNNING takes effect next frame, because the running logic lives
            	// in the other branch.
            	if(gameState == GAMESTATE.TWOSECONDTIMER){
                	twoSecondTimer =  twoSecondTimer + delta;
                	if(twoSecondTimer >= 2.0f){
                		gameState = GAMESTATE.RUNNING;
                		twoSecondTimer = 0.0f;
                	}
                }
            	
            	// This timer only accumulates here and is never reset in this method.
            	if(gameState == GAMESTATE.TOUCHTOSTART){
                	touchToStartDelayTimer =  touchToStartDelayTimer + delta;
                }
                
            }
	    }
	}
	
	/**
	 * Returns radians in the range -pi to pi, measured from (x1, y1) toward (x2, y2); (0,0) to
	 * (0,1) gives pi/2.
	 */
	public float getAngleToTurn(float x1, float y1, float x2, float y2){
	    return (float) Math.atan2((y2-y1), (x2-x1));
	}	
	
	/**
	 * Updates only the menu of the current state; states whose table value has no case update no
	 * menu.
	 */
	public void updateMenus(float delta){
	    // Case numbers are the switch table's values for the game states
	    switch($SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE()[gameState.ordinal()]){
            case 1:
                gameMenu.update(delta);
                break;
            case 2:
                gameOverMenu.update(delta);
                break;
            case 3:
                pauseMenu.update(delta);
                break;
            case 7:
                loadingMenu.update(delta);
                break;
            case 8:
                continueMenu.update(delta);
                break;
            case 9:
                shopMenu.update(delta);
                break;
            default:
                break;
        }
	}
	
	/**
	 * Keeps or resets boost smoke for the player, the first friend machine and every opponent and
	 * multiplayer machine, and offsets it by the sign of their vertical velocity.
	 */
	public void updateBoostParticleEffect(){
		
		if (player.getBody().getLinearVelocity().y > 0) {
			renderer.setBoostSmokeOffset(true);
		} else {
			renderer.setBoostSmokeOffset(false);
		}	
		
		playerCurrentAngle = (float)Math.toDegrees(player.getBody().getAngle());
		
		// Brings the angle into 0..360 degrees so it can be compared with the stored previous
		// angle.
		while(playerCurrentAngle > 360){
		    playerCurrentAngle = playerCurrentAngle - 360;
		}
		while(playerCurrentAngle < 0){
		    playerCurrentAngle = playerCurrentAngle + 360;
		}
		
		float boostSpeedLowLimit;
		float boostSpeedHighLimit;
		
		// The power pack raises the speed window that counts as boosting, from 1.5-1.65 to
		// 1.65-2.0.
		if(PreferenceHandler.getPowerPackActive()){
		    boostSpeedLowLimit = 1.65f;
		    boostSpeedHighLimit = 2.0f;
		}else{
		    boostSpeedLowLimit = 1.5f;
            boostSpeedHighLimit = 1.65f;
		}
		
		//Keep the boost smoke only while moving at boost speed in a steady direction
		if((getResultant(player.getBody().getLinearVelocity())>= boostSpeedLowLimit && 
				getResultant(player.getBody().getLinearVelocity())<= boostSpeedHighLimit && 
				player.getLifeInGrades() > 1 && 
				(Math.abs(playerPreviousAngle - playerCurrentAngle)< 5))
				|| player.isJumping()){
					
		}else{
			// The previous angle moves only when the smoke resets, so the 5 degree limit is
			// measured from where the current boost streak began, not from the last frame.
			playerPreviousAngle = playerCurrentAngle;
			renderer.resetBoostSmoke();
		}	
		
		if(friendMachines.size() > 0 ){
			if(friendMachines.get(0).getBody().getLinearVelocity().y > 0){
				renderer.setFriendBoostSmokeOffset(true);
			}else{
				renderer.setFriendBoostSmokeOffset(false);
			}
			
			friendCurrentAngle = (float)Math.toDegrees(friendMachines.get(0).getBody().getAngle());
			
			while(friendCurrentAngle > 360){
			    friendCurrentAngle = friendCurrentAngle - 360;
			}
			while(friendCurrentAngle < 0){
			    friendCurrentAngle = friendCurrentAngle + 360;
			}
			
			//Keep the boost smoke only while moving at boost speed in a steady direction
			if((getResultant(friendMachines.get(0).getBody().getLinearVelocity())>= 1.4 && 
					getResultant(friendMachines.get(0).getBody().getLinearVelocity())<= 1.65f && 
					friendMachines.get(0).getLifeInGrades() > 1 && 
					(Math.abs(friendPreviousAngle - friendCurrentAngle)< 5))
					){
//					Do nothing
			}else{
				friendPreviousAngle = friendCurrentAngle;
				renderer.resetFriendBoostSmoke();
			}	
		}
		
		for (int i = 0; i < multiplayerMachines.size(); i++) {
			OpponentMachine dummyOppo = multiplayerMachines.get(i);
			if (dummyOppo.getBody().getLinearVelocity().y > 0) {
				renderer.setBoostSmokeOffset(true);
			}else{
				renderer.setBoostSmokeOffset(false);
			}	
			
			// These angles are the last two recorded rotations, so the 3 degree limit applies
			// between consecutive entries; with fewer than two entries the values carry over from
			// the machine processed before.
			if(dummyOppo.getPreviousRotations().size() > 1){
			    opponentCurrentAngle = dummyOppo.getPreviousRotations().get(dummyOppo.getPreviousRotations().size() - 1);
			    opponentPreviousAngle = dummyOppo.getPreviousRotations().get(dummyOppo.getPreviousRotations().size() - 2);
			}
			
			while(opponentCurrentAngle > 360){
			    opponentCurrentAngle = opponentCurrentAngle - 360;
			}
			while(opponentCurrentAngle < 0){
			    opponentCurrentAngle = opponentCurrentAngle + 360;
			}
			
			while(opponentPreviousAngle > 360){
			    opponentPreviousAngle = opponentPreviousAngle - 360;
			}
			while(opponentPreviousAngle < 0){
			    opponentPreviousAngle = opponentPreviousAngle + 360;
			}
			
			if((getResultant(dummyOppo.getBody().getLinearVelocity())>= 1.4f &&
					 getResultant(dummyOppo.getBody().getLinearVelocity())<= 1.65f &&
					 (Math.abs(opponentPreviousAngle - opponentCurrentAngle)< 3)
					 && dummyOppo.getLifeInGrades() > 1)){
				
			}else{
				opponentPreviousAngle = opponentCurrentAngle;
				renderer.resetOpponentBoostSmoke(i);
			}	
		}
		
		for (int i = 0; i < opponentMachines.size(); i++) {
			OpponentMachine dummyOppo = opponentMachines.get(i);
			if (dummyOppo.getBody().getLinearVelocity().y > 0) {
				renderer.setBoostSmokeOffset(true);
			}else{
				renderer.setBoostSmokeOffset(false);
			}	
			
			if(dummyOppo.getPreviousRotations().size() > 1){
			    opponentCurrentAngle = dummyOppo.getPreviousRotations().get(dummyOppo.getPreviousRotations().size() - 1);
			    opponentPreviousAngle = dummyOppo.getPreviousRotations().get(dummyOppo.getPreviousRotations().size() - 2);
			}
			
			while(opponentCurrentAngle > 360){
			    opponentCurrentAngle = opponentCurrentAngle - 360;
			}
			while(opponentCurrentAngle < 0){
			    opponentCurrentAngle = opponentCurrentAngle + 360;
			}
			
			while(opponentPreviousAngle > 360){
			    opponentPreviousAngle = opponentPreviousAngle - 360;
			}
			while(opponentPreviousAngle < 0){
			    opponentPreviousAngle = opponentPreviousAngle + 360;
			}
			
			if((getResultant(dummyOppo.getBody().getLinearVelocity())>= 1.4f &&
					 getResultant(dummyOppo.getBody().getLinearVelocity())<= 1.65f &&
					 (Math.abs(opponentPreviousAngle - opponentCurrentAngle)< 3)
					 && dummyOppo.getLifeInGrades() > 1)){
				
			}else{
				opponentPreviousAngle = opponentCurrentAngle;
				renderer.resetOpponentBoostSmoke(i);
			}	
		}
	}
}
