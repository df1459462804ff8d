package com.cynorix.la.GameWorld;

import com.badlogic.gdx.Gdx;
import com.cynorix.la.gameobjects.Cardboard.CARDBOARDTYPE;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Enemy.ENEMYLEVEL;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.Spinner.SPINNERTYPE;
import com.cynorix.la.helpers.CollisionHandler;
import com.cynorix.la.maps.Map;
import com.cynorix.la.services.PreferenceHandler;
import java.util.Random;

public class GameWorld extends Map {

	public enum GAMESTATE{
		RUNNING, GAMEOVER, PAUSE, TUTORIAL, TWOSECONDTIMER, LOADING, TOUCHTOSTART, CONTINUE, SHOP
	}
	
	private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL;
	
	//game logic fields
	private GAMESTATE gameState;
	private GameRenderer renderer;
	/**
	 * Starts at 0, so endless-mode rewards are paid until this changes.
	 */
	private float explosivePowerTime = 0;
	private int score;
	private float runtime;
	private float playerDeathTimer;
	private float playerWinTimer;
	
	private Random rand;
	
	//sound fields
	private SoundManager soundManager;


	/**
	 * Chooses which sounds to start or stop from the current state of the player, enemies and map
	 * objects. runtime is passed on to the sound manager with each call.
	 */
	public void playPersistentSounds(){
		
		
		soundManager.setGamePlayMusicLevel(0.5f);
		float playerVelocity = getResultant(player.getBody().getLinearVelocity());
		float velocityCutoff = 0.4f;
		
		//player movement sound
		if (playerVelocity <= velocityCutoff){
			soundManager.stopPlayerSound();
		}else if (playerVelocity > velocityCutoff && !player.isJumping()) {
			soundManager.playPlayerSound(runtime);
		}
		
		//player torque sound
		if (player.getTorqueSoundEnableStatus()){
			soundManager.playPlayerTorque(runtime);
			// The torque sound takes precedence. It stops the movement sound started just above,
			// so this block must stay after the movement check.
			soundManager.stopPlayerSound();
		}
		
		//player jump sound
		if (player.isJumping()){
			soundManager.playPlayerJumpSound(runtime);
		}else{
			soundManager.stopPlayerJumpSound();
		}
		
		//jump landing sound
		if (player.getJumpLandSoundEnabled()){
			soundManager.playJumpLandSound(runtime);
			// Vibration needs both the vibration and the sound preference switched on.
			if (PreferenceHandler.getVibrationOn() && PreferenceHandler.getSoundOn())
				Gdx.input.vibrate(100);
			
			renderer.enableCameraShake();
		}
		
		
		//lamppost flicker
		for (int i = 0; i < lampposts.size(); i++ ){
			if (lampposts.get(i).getIsLightFlickering() && isInsideViewport(lampposts.get(i).getX(), 
					lampposts.get(i).getY())){
				soundManager.playLamppostLightFlickerSound(runtime);
			}
		}
		
		//level timer hud  tick tock
		if (renderer.getTimerHudAnimationStatus() && 
			playerWinTimer <= 0 && playerDeathTimer <= 0){
			soundManager.playTimerBeep(runtime);
		}
		
		//alert enemy nearby
		for (int i = 0; i < enemies.size(); i++ ){
			if (enemies.get(i).getChasePlayer() && enemies.get(i).getIsAlive() && 
				player.getProximity().contains(enemies.get(i).getX(),
												enemies.get(i).getY()) &&
												!enemies.get(i).getEntryStatus()){
				soundManager.playAlertSound(runtime);
			}
		}
		
		//screeching whistle sound when enemy moves too fast
		for (int i = 0; i < enemies.size(); i++){
			// Whistling starts above 1.52 and stops only below 1.16. Between the two it keeps its
			// state, so a speed hovering near one value does not toggle the screech on and off.
			if ( (enemies.get(i).getEnemyLevel() == ENEMYLEVEL.FASTEASY ||
					enemies.get(i).getEnemyLevel() == ENEMYLEVEL.SPIDER ) &&
					enemies.get(i).getIsAlive() &&
					getResultant(enemies.get(i).getBody().getLinearVelocity()) > 1.52f){
				enemies.get(i).setIsWhistling(true);
				soundManager.playEnemyScreechSound(runtime);
				// Only the first fast enemy found is flagged each call. Another fast enemy is
				// flagged only on a later call.
				break;
			}
		}
		
		//reset the enemy whistle flag when enemy slows
		for (int i = 0; i < enemies.size(); i++){
			if (enemies.get(i).getIsWhistling() &&
				getResultant(enemies.get(i).getBody().getLinearVelocity()) < 1.16f){
				enemies.get(i).setIsWhistling(false);
				soundManager.stopEnemyScreechSound();
			}
		}
		
		//cutter sound if machines collide with it
		for (int i = 0; i < spinners.size(); i++){
			// High performance mode skips every cutter collision test.
			if (spinners.get(i).getType() == SPINNERTYPE.cutter && 
				!PreferenceHandler.getHighPerformanceEnabled()){      //high performance mode ignores this
				
				//enemy
				for (int j = 0; j < enemies.size(); j++){
					if (CollisionHandler.collision(enemies.get(j).getBound(),
													spinners.get(i).getBound()) && enemies.get(j).getIsAlive()){
						soundManager.playCutterSound(runtime);
						break;
					}
				}
				
				//opponent machine
				for (int j = 0; j < opponentMachines.size(); j++){
					if (CollisionHandler.collision(opponentMachines.get(j).getBound(),
													spinners.get(i).getBound()) && opponentMachines.get(j).getIsAlive()){
						soundManager.playCutterSound(runtime);
						break;
					}
				}
				
				//multiplayer machine
				for (int j = 0; j < multiplayerMachines.size(); j++){
					if (CollisionHandler.collision(multiplayerMachines.get(j).getBound(),
													spinners.get(i).getBound()) && multiplayerMachines.get(j).getIsAlive()){
						soundManager.playCutterSound(runtime);
						break;
					}
				}
				
				//friend machine
				for (int j = 0; j < friendMachines.size(); j++){
					if (CollisionHandler.collision(friendMachines.get(j).getBound(),
													spinners.get(i).getBound()) && friendMachines.get(j).getIsAlive()){
						soundManager.playCutterSound(runtime);
						break;
					}
				}
				
				//player
				if (CollisionHandler.collision(player.getBound(),spinners.get(i).getBound()) && player.getIsAlive()){
					soundManager.playCutterSound(runtime);
					// This break leaves the outer spinner loop, so once a spinner touches the
					// player, no later spinner is checked this call. The breaks in the lists above
					// only leave their own list, so each list can trigger the cutter sound once
					// per spinner.
					break;
				}
			}
		}
		
		//shield pack break sound
		if (player.getShouldPlayShieldPackBreakSound()){
			soundManager.playShieldPackBreakSound(runtime);
			// The flag is cleared once the sound is started, so each request plays one break
			// sound.
			player.setShouldPlayShieldPackBreakSound(false);
		}
		
		//piston Sound
		for (int i = 0; i < pistons.size(); i ++){
			if (CollisionHandler.collision(player.getBound(), pistons.get(i).getProximity())
					&& pistons.get(i).getDidShoot()){
				soundManager.playPistonSound(runtime);
			}
		}
		
	}
	
	public void playStampSound(float runtime){
		soundManager.playStampSound(runtime);
	}
	
	public void playCarnageRewardMoneySound(){
		soundManager.playCarnageRewardMoney(runtime);
	}
	
	/**
	 * Walks tutorials in list order. The first one not over whose runtime requirement has passed
	 * becomes currentTutorial and switches the state to TUTORIAL. The opponent, friend and power
	 * source tutorials also wait for their own condition. An empty list does nothing.
	 */
	public void tutorialMananger(){
		
		if (tutorials.size() != 0){
			for (int i = 0; i < tutorials.size(); i++){
				if (!tutorials.get(i).isOver()){
					
					//opponent endless mode tutorial
					if (tutorials.get(i).getRuntimeRequirement() <= runtime &&
							tutorials.get(i).getMessage().equals("opponentCarnageTut")
							&& opponentMachines.size() != 0 && !opponentMachines.get(0).
							getEntryStatus()){
						currentTutorial = tutorials.get(i);
						gameState = gameState.TUTORIAL;
						PreferenceHandler.putLastEndlessTutorialShown(4);
						return;
					}
					
					//friend endless mode tutorial
					if (tutorials.get(i).getRuntimeRequirement() <= runtime &&
							tutorials.get(i).getMessage().equals("friendCarnageTut") 
							&& friendMachines.size() != 0 && !friendMachines.get(0).getEntryStatus()){
						currentTutorial = tutorials.get(i);
						gameState = gameState.TUTORIAL;
						PreferenceHandler.putLastEndlessTutorialShown(7);
						return;
					}
					
					//power source endless mode tutorial
					if (tutorials.get(i).getRuntimeRequirement() <= runtime &&
							tutorials.get(i).getMessage().equals("powerSourceTut") && bombs.size() != 0){
						// The break below only leaves the bomb loop. The tutorial loop keeps
						// going, so a later tutorial whose requirement is met can still replace
						// currentTutorial in this same call.
						for (int j = 0; j < bombs.size(); j++){
							if (bombs.get(j).getIsBeingTargeted()){
								currentTutorial = tutorials.get(i);
								gameState = gameState.TUTORIAL;
								PreferenceHandler.putLastEndlessTutorialShown(5);
								break;
							}
						}
					}
					
					//global tutorial trigger
					if (!tutorials.get(i).getMessage().equals("opponentCarnageTut") &&
							!tutorials.get(i).getMessage().equals("friendCarnageTut") &&
							!tutorials.get(i).getMessage().equals("powerSourceTut") &&
							tutorials.get(i).getRuntimeRequirement() <= runtime){
						currentTutorial = tutorials.get(i);
						gameState = gameState.TUTORIAL;
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Runs when an enemy or machine is destroyed in endless mode. It picks the next difficulty
	 * from the current score. lastEnemyDestroyed must not be null whenever explosivePowerTime is
	 * 0, and it must be an Enemy when its name is "enemy".
	 */
	public void endlessModeManager(GameObject lastEnemyDestroyed){
		
		if (endlessMode){
			PreferenceHandler.increaseEnemiesDestroyed();
			
			// When the score reaches exactly 15 it is reset to 10, so scores 10 to 14 repeat as a
			// cycle, for example 14, 15→10, 11. A score of 0 or above 15 matches no case below,
			// and the previous level settings stay in force.
			if (score == 15){
				score = 10;
				System.out.println("GameWorld: recycling the score to " + score);
			}
			
			// nextInt(2) gives 0 or 1, so randGen is 1 or 2. Cases 4 and 9 ignore it.
			int randGen = rand.nextInt(2) + 1; //1 - 2
			
			switch(score){	
			case 1:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.F12D0);
					setMaxEnemiesAtOneTime(3);
					enablePerpetualChase(0);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.F12D3);
					setMaxEnemiesAtOneTime(3);
					enablePerpetualChase(0);
					break;
				}
				break;
			case 2: 
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.FASTEASY);
					enablePerpetualChase(0);
					setMaxEnemiesAtOneTime(1);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.SLOW);
					enablePerpetualChase(0);
					setMaxEnemiesAtOneTime(3);
					break;
				}
				break;
			case 3:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.FASTEASY);
					enablePerpetualChase(0);
					setMaxEnemiesAtOneTime(1);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.F12D2);
					setMaxEnemiesAtOneTime(3);
					enablePerpetualChase(0);
					break;
				}
				break;
			case 4:
				// Cases 1 to 5 never call enableCardboardRequirement, and this case skips
				// enablePerpetualChase. Whatever those were set to before carries over.
				setEnemyLevel(ENEMYLEVEL.FASTEASY);
				setMaxEnemiesAtOneTime(2);
				break;
			case 5:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.F12D3);
					enablePerpetualChase(0);
					setMaxEnemiesAtOneTime(2);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.F12D0);
					enablePerpetualChase(0);
					setMaxEnemiesAtOneTime(3);
					break;
				}
				break;
			case 6:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.F12D2);
					enablePerpetualChase(1);
					enableCardboardRequirement(1, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(2);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.PERP);
					enableCardboardRequirement(1, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(3);
					enablePerpetualChase(1);
					break;
				}
				break;
			case 7:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.FASTEASY);
					enablePerpetualChase(0);
					enableCardboardRequirement(1, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(1);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.SLOW);
					enablePerpetualChase(0);
					enableCardboardRequirement(2, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(3);
					break;
				}
				break;
			case 8:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.PERP);
					enablePerpetualChase(1);
					enableCardboardRequirement(0, CARDBOARDTYPE.BROWN);
					setMaxEnemiesAtOneTime(2);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.F12D2);
					enableCardboardRequirement(2, CARDBOARDTYPE.BROWN);
					setMaxEnemiesAtOneTime(3);
					enablePerpetualChase(1);
					// This method only ever passes true here. Later scores do not turn impulsive
					// cardboards off.
					setImpulsiveCardboards(true);
					break;
				}
				break;
			case 9:
					setEnemyLevel(ENEMYLEVEL.FASTEASY);
					enableCardboardRequirement(1, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(2);
					enablePerpetualChase(0);
					break;
			case 10:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.PERP);
					enableCardboardRequirement(1, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(2);
					enablePerpetualChase(0);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.F12D3);
					enablePerpetualChase(0);
					enableCardboardRequirement(1, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(3);
					setImpulsiveCardboards(true);
					break;
				}
				break;
			case 11:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.FASTEASY);
					enableCardboardRequirement(2, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(2);
					enablePerpetualChase(0);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.F12D0);
					enablePerpetualChase(0);
					enableCardboardRequirement(2, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(3);
					break;
				}
				break;
			case 12:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.F12D3);
					enableCardboardRequirement(2, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(3);
					enablePerpetualChase(0);
					setImpulsiveCardboards(true);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.F12D2);
					enablePerpetualChase(1);
					enableCardboardRequirement(1, CARDBOARDTYPE.BROWN);
					setMaxEnemiesAtOneTime(2);
					break;
				}
				break;
			case 13:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.FASTEASY);
					enableCardboardRequirement(1, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(1);
					enablePerpetualChase(0);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.SLOW);
					enablePerpetualChase(1);
					enableCardboardRequirement(0, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(2);
					break;
				}
				break;
			case 14:
				switch(randGen){
				case 1:
					setEnemyLevel(ENEMYLEVEL.F12D3);
					enableCardboardRequirement(1, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(2);
					enablePerpetualChase(0);
					setImpulsiveCardboards(true);
					break;
				case 2:
					setEnemyLevel(ENEMYLEVEL.PERP);
					enableCardboardRequirement(1, CARDBOARDTYPE.EXPLOSIVE);
					setMaxEnemiesAtOneTime(3);
					enablePerpetualChase(1);
					break;
				}
				break;
			}//end of switch
			
			
			//endless mode add currency
			if (explosivePowerTime == 0){
				if (lastEnemyDestroyed.getName() == "enemy"){
					// The case labels are the values the table gives for the level's ordinal, not
					// the ordinals themselves. Reordering ENEMYLEVEL changes which reward each
					// level gets only through that table.
					switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL()[((Enemy) lastEnemyDestroyed)
							.getEnemyLevel().ordinal()]){
					case 1:
						PreferenceHandler.addToBasicCurrency(10);
						System.out.println("GameWorld: currency 5 added");
						renderer.initEndlessModeEnemyRewardTween((Enemy) lastEnemyDestroyed, 5);
						break;
					case 2:
						break;
					case 3:
						PreferenceHandler.addToBasicCurrency(15);
						System.out.println("GameWorld: currency 10 added");
						renderer.initEndlessModeEnemyRewardTween((Enemy) lastEnemyDestroyed, 15);
						break;
					case 4:
						PreferenceHandler.addToBasicCurrency(20);
						System.out.println("GameWorld: currency 15 added");
						renderer.initEndlessModeEnemyRewardTween((Enemy) lastEnemyDestroyed, 20);
						break;
					case 5:
						PreferenceHandler.addToBasicCurrency(15);
						System.out.println("GameWorld: currency 10 added");
						renderer.initEndlessModeEnemyRewardTween((Enemy) lastEnemyDestroyed, 10);
						break;
					case 6:
						PreferenceHandler.addToBasicCurrency(20);
						System.out.println("GameWorld: currency 20 added");
						renderer.initEndlessModeEnemyRewardTween((Enemy) lastEnemyDestroyed, 20);
						PreferenceHandler.addToBasicCurrency(15);
						System.out.println("GameWorld: currency 10 added");
						renderer.initEndlessModeEnemyRewardTween((Enemy) lastEnemyDestroyed, 10);
						break;
					case 7:
						PreferenceHandler.addToBasicCurrency(15);
						System.out.println("GameWorld: currency 10 added");
						renderer.initEndlessModeEnemyRewardTween((Enemy) lastEnemyDestroyed, 10);
						break;
					default:
						System.out.println("GameWorld endlessMode add CURRENCY"+
								"     Enemy Machine   DEFAULT MET. ");
						break;
					}
				}else if (lastEnemyDestroyed.getName() == "opponentMachine"){
					PreferenceHandler.addToBasicCurrency( 15 + 5);
					System.out.println("Game World: currency " + (15 + 5) + " added");
					renderer.initEndlessModeEnemyRewardTween(lastEnemyDestroyed, 15 + 5);
				}				
				powerUpManager();
			}
		}
	}
	
	/**
	 * Any opponent machine on the map switches the balls off whatever the score. Otherwise the
	 * score picks the setting, and the value passed to activateBalls drops from 10 to 6 to 4 as
	 * the score climbs. Scores outside 0 to 14 leave the balls as they are.
	 */
	public void endlessModeBallManager(){
		
		if (endlessMode){
			if (opponentMachines.size() > 0){
				deactivateBalls();
			}else{
				if (score == 0){
					deactivateBalls();
				}
				if (score == 1){
					activateBalls(10);
				}else if (score == 2){
					activateBalls(10);
				}else if (score == 3){
					deactivateBalls();
				}else if (score == 4){
					activateBalls(10);
				}else if (score == 5){
					activateBalls(10);
				}else if (score == 6){
					deactivateBalls();
				}else if (score == 7){
					activateBalls(6);
				}else if (score == 8){
					deactivateBalls();
				}else if (score == 9){
					activateBalls(6);
				}else if (score == 10){
					activateBalls(6);
				}else if (score == 11){
					activateBalls(4);
				}else if (score == 12){
					deactivateBalls();
				}else if (score == 13){
					activateBalls(4);
				}else if (score == 14){
					activateBalls(4);
				}
			}
		}
	}
	
}
