/*
 * Plays the game's sound effects and its rotating gameplay music. It also keeps each effect from
 * replaying too often. Effects and music tracks are not loaded here: initEffects and
 * setGamePlayMusic copy references from static fields on GameRenderer, so those fields must be
 * filled before a SoundManager is built. Each play method takes a caller-supplied time and
 * compares it with the time stored for that effect; the sound plays only when the difference
 * strictly exceeds that effect's gap constant. Music is chosen by an index stored through
 * PreferenceHandler, and finishing or stopping a track advances that index so the next call starts
 * a different track.
 */
package com.cynorix.la.GameWorld;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.cynorix.la.services.PreferenceHandler;

import java.util.Random;

public class SoundManager {
	
	/**
	 * Effect handles shared with GameRenderer; stopping or playing one here acts on the same Sound
	 * object used elsewhere.
	 */
	private Sound spark1, jumpLand, playerTorque, playerJump, playerRevUpEngine, enemyExplosion, barrel, cone, barrier, box, 
	boxExplosion, playerEnemyHit1, playerEnemyHit2, playerEnemyHit3, playerEnemyHit4, playerTeamPlayerHit;
	
	private Sound tyreHit, timerBeeps, alertRing, smokeMachine, crowdApplause, crowdBoo;
	
	private Sound crowdGroan2, crowdGroan3, crowdClap, crowdOoh, crowdHowl;
	
	private Sound buttonClick, stamp, countingSound, cutterSound, powerPick, carnageRewardMoney, ballWarning, ballEntrance, enemyIncapSound;
	
	private Sound lightFlickerSound, enemyEngineUpSound, shieldPackBreakSound, heatwaveEntry;
	
	private Sound bombReadySound, bombExplode, bouncePad, piston, rubble, powerSourceHit, earRinging, enemyScreech;
	
	private Music gameplayMusicDomenic, gameplayMusicDramaticRock, gameplayMusicThird, gameplayMusicFourth;
	
	private Random rand;
	
	/**
	 * Minimum spacing between two plays of each effect, in the same units as the time argument the
	 * callers pass. The test is strict, so an effect replays only once the elapsed time is greater
	 * than the gap, not equal to it.
	 */
	private final float ENEMYEXPLOSIONTIMEGAP = 2.0f,
						PLAYERENGINETIMEGAP = 6.0f,
						PLAYERJUMPTIMEGAP = 1.0f,
						JUMPLANDTIMEGAP = 1.0f,
						PLAYERTORQUEGAP = 1.0f,
						BARRELTIMEGAP = 0.5f,
						BOXTIMEGAP = 0.5f,
						WALLTIMEGAP = 0.5f,
						CONETIMEGAP = 0.5f,
						BOXEXPLOSIONTIMEGAP = 0.5f,
						SPARKTIMEGAP = 2.0f,
						PLAYERENEMYHITGAP = 0.5f,
						TYRETIMEGAP = 1.0f,
						CROWDAPPLAUSETIMEGAP = 20.0f,
						CROWDBOOTIMEGAP = 20.0f,
						CROWDAMAZETIMEGAP = 6.0f,
						TIMERBEEPTIMEGAP = 4.0f,
						ALERTTIMEGAP = 0.7f,
						SMOKEMACHINETIMEGAP = 10.0f,
						STAMPTIMEGAP = 1.0f,
						COUNTINGSOUNDTIMEGAP = 10.3f,
						POWERPICKTIMEGAP = 1.0f,
						CARNAGEREWARDMONEYTIMEGAP = 3.0f,
						CARNAGEBALLWARNINGTIMEGAP = 3.0f,
						CARNAGEBALLENTRANCETIMEGAP = 1.0f,
						CARNAGEENEMYINCAPTIME = 1.6f,
						CARNAGEENEMYENGINEUPTIME = 0.97f,
						LAMPPOSTFLICKERTIMEGAP = 15.0f,
						POWERSOURCEHITTIMEGAP = 10.0f,
						SHIELDPACKBREAKTIMEGAP = 1.0f,
						CUTTERSOUNDGAP = 0.66f,
						BOMBREADYSOUNDGAP = 2.3f,
						BOMBEXPLODETIMEGAP = 3.0f,
						BOUNCEPADTIMEGAP = 2.0f,
						PISTONTIMEGAP = 1.0f,
						RUBBLETIMEGAP = 2.0f,
						EARRINGINGTIMEGAP = 10.0f,
						ENEMYSCREECHTIMEGAP = 3.0f,
						HEATWAVEENTRYTIMEGAP = 3.0f;

	/**
	 * Time each effect last played. A zero start means the first play needs time > gap; with
	 * enemyExplosionTime = 0 and a gap of 2.0, a call at 1.5 is skipped and one at 2.5 plays. A
	 * start of minus the gap means any time > 0 plays at once. With playerJumpTime = -1, a call at
	 * time 0 gives 0 - (-1) = 1, which is not > 1, so it is skipped; a call at 0.01 plays.
	 */
	private float enemyExplosionTime = 0, playerJumpTime = -PLAYERJUMPTIMEGAP, jumpLandTime = -JUMPLANDTIMEGAP,playerEngineTime = -PLAYERENGINETIMEGAP, playerTorqueTime = 0, barrelTime = 0, 
	boxTime = 0, wallTime = 0, coneTime = 0, boxExplosionTime = 0, sparkTime = 0, playerEnemyHitTime = 0, tyreTime = 0, crowdApplauseTime = -CROWDAPPLAUSETIMEGAP,
	crowdBooTime = -CROWDBOOTIMEGAP, crowdAmazeTime = 0, timerBeepTime = 0, alertTime = 0, smokeMachineTime = -SMOKEMACHINETIMEGAP, stampTime = 0, countingSoundTime = 0,
	powerPickTime = 0, carnageRewardMoneyTime = 0, carnageBallWarningTime = 0, carnageBallEntranceTime = 0, carnageEnemyIncapTime = 0,
	lamppostFlickerTime = -LAMPPOSTFLICKERTIMEGAP, powerSourceHitTime = -POWERSOURCEHITTIMEGAP, carnageEnemyEngineUpTime = 0, shieldPackBreakTime = 0, cutterTime = 0, bombReadyTime = 0, 
	bombExplodeTime = 0, bouncePadTime = 0, pistonTime = 0, rubbleTime = -RUBBLETIMEGAP, earRingingTime = 0, enemyScreechTime = -ENEMYSCREECHTIMEGAP,heatwaveEntryTime = 0;
	/**
	 * Rotation positions for the crowd reactions: crowdAmazeCount runs 0 to 4 and crowdGoalCount
	 * runs 0 to 1, each wrapping back to 0.
	 */
	private int crowdAmazeCount = 0, crowdGoalCount = 0;
	
	/**
	 * Shared by all four music tracks, so any track that finishes moves the rotation forward.
	 */
	Music.OnCompletionListener musicListener;
	
	/**
	 * Set the first time the stamp plays and not cleared anywhere in this class, so the stamp
	 * plays at most once per SoundManager.
	 */
	private boolean stampSoundPlayed;
	
	/**
	 * Limits the recovery path in playGameplayMusic to one nested retry.
	 */
	private boolean musicRetrying;
	
	public SoundManager() {
		// The listener must exist before initEffects runs, because setGamePlayMusic registers it
		// on every track.
		musicListener = new Music.OnCompletionListener() {
			
			@Override
			public void onCompletion(Music music) {
				// Advances the stored index before restarting. playGameplayMusic starts a track
				// only for stored values 1 to 4.
				PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex() + 1);
				playGameplayMusic();
			}
		};
		
		stampSoundPlayed = false;
		
		initEffects();
	}
	
	/**
	 * Copies every effect reference from GameRenderer. It then refreshes the music through
	 * setGamePlayMusic, so calling it again picks up assets GameRenderer has reloaded.
	 */
	public void initEffects() {
		enemyExplosion = GameRenderer.enemyExplosion;
		playerRevUpEngine = GameRenderer.playerRevUpEngine;
		playerTorque = GameRenderer.playerTorque;
		playerJump = GameRenderer.playerJump;
		jumpLand = GameRenderer.jumpLand;
		barrier = GameRenderer.barrier;
		barrel = GameRenderer.barrelSound;
		cone = GameRenderer.coneSound;
		box = GameRenderer.box;
		boxExplosion = GameRenderer.boxExplosion;
		
		playerEnemyHit1 = GameRenderer.playerEnemyHit1;
		playerEnemyHit2 = GameRenderer.playerEnemyHit2;
		
		spark1 = GameRenderer.spark1;
		
		tyreHit = GameRenderer.rubberHit;
		
		crowdApplause = GameRenderer.crowdApplause;
		crowdBoo = GameRenderer.crowdBoo;
		crowdGroan2 = GameRenderer.crowdGroan2;
		crowdGroan3 = GameRenderer.crowdGroan3;
		crowdClap = GameRenderer.crowdClap;
		
		timerBeeps = GameRenderer.timerBeeps;
		alertRing = GameRenderer.alertRing;
		
		smokeMachine = GameRenderer.smokeMachine;
		
		buttonClick = GameRenderer.buttonClick;
		
		crowdHowl = GameRenderer.crowdHowl;
		
		stamp = GameRenderer.stamp;
		
		crowdOoh = GameRenderer.crowdOoh;
		
		playerEnemyHit3 = GameRenderer.playerEnemyHit3;
		playerEnemyHit4 = GameRenderer.playerEnemyHit4;
		
		countingSound = GameRenderer.countingSound;
		
		playerTeamPlayerHit = GameRenderer.playerTeamPlayerHit;
		
		powerPick = GameRenderer.powerPick;
		
		carnageRewardMoney = GameRenderer.carnageRewardMoney;
		
		ballWarning = GameRenderer.ballWarning;
		
		ballEntrance = GameRenderer.ballEntrance;
		
		enemyIncapSound = GameRenderer.enemyIncapSound;
		
		enemyEngineUpSound = GameRenderer.enemyEngineUpSound;
		
		lightFlickerSound = GameRenderer.lamppostLightFlickerSound;
		
		shieldPackBreakSound = GameRenderer.shieldPackBreak;
		
		cutterSound = GameRenderer.cutterSound;
		
		bombReadySound = GameRenderer.bombReady;
		
		bombExplode = GameRenderer.bombExplode;
		
		bouncePad = GameRenderer.bouncePadSound;
		
		piston = GameRenderer.pistonSound;
		
		rubble = GameRenderer.rubbleSound;
		
		powerSourceHit = GameRenderer.powerSourceHit;
		
		earRinging = GameRenderer.earRinging;
		
		enemyScreech = GameRenderer.enemyScreech;
		
		heatwaveEntry = GameRenderer.heatwaveEntry;
		
		setGamePlayMusic();
	}
	
	/**
	 * Fetches the four tracks again and attaches the shared completion listener to each. The
	 * playGameplayMusic retry calls this to replace handles that failed.
	 */
	public void setGamePlayMusic() {
		
		gameplayMusicDomenic = GameRenderer.gameplayMusic;
		gameplayMusicDramaticRock = GameRenderer.gameplayMusicFace2Face;
		gameplayMusicDomenic.setOnCompletionListener(musicListener);
		gameplayMusicDramaticRock.setOnCompletionListener(musicListener);
		
		gameplayMusicThird = GameRenderer.gameplayMusicThird;
		gameplayMusicThird.setOnCompletionListener(musicListener);
		
		gameplayMusicFourth = GameRenderer.gameplayMusicFourth;
		gameplayMusicFourth.setOnCompletionListener(musicListener);
	}
	
	/**
	 * Starts nothing when sound is off or when any of the four tracks is already playing, so
	 * tracks never overlap. The stored index picks the track: 4 gives gameplayMusic, 3 gives
	 * gameplayMusicThird, 2 gives gameplayMusicFace2Face and 1 gives gameplayMusicFourth.
	 */
	public void playGameplayMusic() {
		
		if(PreferenceHandler.getSoundOn()) {
			if(!gameplayMusicDomenic.isPlaying() && !gameplayMusicDramaticRock.isPlaying() && 
					!gameplayMusicThird.isPlaying() && !gameplayMusicFourth.isPlaying()) {
				try	{
					int lastMusicPlayedIndex = PreferenceHandler.getLastMusicPlayedIndex();
					System.out.println("SoundManager: lastMusicPlayedIndex was " + lastMusicPlayedIndex);

					if(lastMusicPlayedIndex == 4) {
						gameplayMusicDomenic.play();
					}
					
					else if(lastMusicPlayedIndex == 3) {
						gameplayMusicThird.play();
					}
					
					else if(lastMusicPlayedIndex == 2) {
						gameplayMusicDramaticRock.play();
					}
					
					else if(lastMusicPlayedIndex == 1) {
						gameplayMusicFourth.play();
					}

					
				} catch(Exception e) {
					// On any exception, all four tracks are stopped and reloaded, then playback is
					// tried once more.
					System.out.println("Sound Manager " + e);
					//lets try again
					if(!musicRetrying) {
						// The flag is raised before the recursive call, so a second failure inside
						// that call is only printed and does not recurse again. The flag is
						// lowered afterwards, so a later failure can retry once more.
						musicRetrying = true;
						gameplayMusicDomenic.stop();
						gameplayMusicDramaticRock.stop();
						gameplayMusicThird.stop();
						gameplayMusicFourth.stop();
						
						setGamePlayMusic();
						
						playGameplayMusic();
						musicRetrying = false;
					}
				
				}
			}
		}
	}
	
	/**
	 * Applies the same volume to all four tracks, so whichever one plays next uses it too.
	 */
	public void setGamePlayMusicLevel(float level) {
		
		gameplayMusicDomenic.setVolume(level);
		gameplayMusicDramaticRock.setVolume(level);
		gameplayMusicThird.setVolume(level);
		gameplayMusicFourth.setVolume(level);
	}
	
	/**
	 * Stops every track and advances the stored index. For example, a stored 2 becomes 3, and the
	 * next playGameplayMusic starts gameplayMusicThird.
	 */
	public void stopGamePlayMusic() {
		
		gameplayMusicDomenic.stop();
		gameplayMusicDramaticRock.stop();
		gameplayMusicThird.stop();
		gameplayMusicFourth.stop();
		
		PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex() + 1);
	}
	
	/**
	 * The boolean play methods share one pattern. They return false only when sound is off and
	 * true otherwise, even when the gap holds the sound back, so true does not mean the sound
	 * played. The stored time is updated only when the sound actually plays.
	 */
	public boolean playEnemyExplosionEffect(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - enemyExplosionTime) > ENEMYEXPLOSIONTIMEGAP) {
				enemyExplosion.play(1.0f);
				enemyExplosionTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playBoxExplosionEffect(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - boxExplosionTime) > BOXEXPLOSIONTIMEGAP) {
				boxExplosion.play(1.0f);
				boxExplosionTime = time;
			}
		}
		
		return true;
	}
	
	/**
	 * The engine rev plays at volume 0.2 and at most once per 6.0 units of time. stopPlayerSound
	 * resets its timer so the next call plays at once.
	 */
	public boolean playPlayerSound(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - playerEngineTime) > PLAYERENGINETIMEGAP) {
				playerRevUpEngine.play(0.2f);
				playerEngineTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playPlayerJumpSound(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - playerJumpTime) > PLAYERJUMPTIMEGAP) {
				playerJump.play(0.4f);
				playerJumpTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playJumpLandSound(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - jumpLandTime) > JUMPLANDTIMEGAP) {
				jumpLand.play(0.5f);
				jumpLandTime = time;
			}
		}
		
		return true;
	}
	
	/**
	 * stopSpinnerNormalSound resets cutterTime to minus the gap, so after a stop the next call
	 * with a time above 0 plays at once.
	 */
	public boolean playCutterSound(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - cutterTime) > CUTTERSOUNDGAP) {
				cutterSound.play(0.2f);
				cutterTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playPlayerTorque(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - playerTorqueTime) > PLAYERTORQUEGAP) {
				playerTorque.play(0.2f);
				playerTorqueTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playBarrierCollision(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - wallTime) > WALLTIMEGAP) {
				barrier.play(0.4f);
				wallTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playConeCollision(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - coneTime) > CONETIMEGAP) {
				cone.play(0.5f);
				coneTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playBarrelCollision(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - barrelTime) > BARRELTIMEGAP) {
				barrel.play(0.7f);
				barrelTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playBoxCollision(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - boxTime) > BOXTIMEGAP) {
				System.out.println("Playing box break sound");
				box.play(0.6f);
				boxTime = time;
			}
		}
		
		return true;
	}
	
	/**
	 * Picks one of five hit sounds at random, each with chance one in five. The team-player hit
	 * plays quieter, at 0.7. All five share one timer, so any hit holds back the rest for the 0.5
	 * gap.
	 */
	public boolean playRandomPlayerEnemyCollision(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - playerEnemyHitTime) > PLAYERENEMYHITGAP) {
				rand = new Random();
				switch(rand.nextInt(5)) {
				case 0: 
					playerEnemyHit1.play(1.0f);
					break;
				case 1: 
					playerEnemyHit2.play(1.0f);
					break;	
				case 2:
					playerEnemyHit3.play(1.0f);
					break;
				case 3:
					playerEnemyHit4.play(1.0f);
					break;
				case 4:
					playerTeamPlayerHit.play(0.7f);
					break;
				}
				
				playerEnemyHitTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playSparks(float time) {
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - sparkTime) > SPARKTIMEGAP) {
				spark1.play(0.6f);
				sparkTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playTyreCollision(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - tyreTime) > TYRETIMEGAP) {
				tyreHit.play(0.5f);
				tyreTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playCrowdApplause(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - crowdApplauseTime) > CROWDAPPLAUSETIMEGAP) {
				crowdApplause.play(0.7f);
				crowdApplauseTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playCrowdBoo(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - crowdBooTime) > CROWDBOOTIMEGAP) {
				crowdBoo.play(0.7f);
				crowdBooTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playTimerBeep(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - timerBeepTime) > TIMERBEEPTIMEGAP) {
				timerBeeps.play(0.6f);
				timerBeepTime = time;
			}
		}
		
		return true;
	}
	
	/**
	 * Plays the five crowd reactions in a fixed order, moving to the next only when one plays.
	 * Starting from 0, calls at 7, 8 and 14 play the first reaction, skip one (8 - 7 = 1 is not >
	 * 6), then play the second.
	 */
	public boolean playCrowdAmaze(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - crowdAmazeTime) > CROWDAMAZETIMEGAP) {				
				switch(crowdAmazeCount) {
					case 0: 
						crowdGroan2.play(0.5f);
						break;
					case 1: 
						crowdClap.play(0.7f);
						break;
					case 2: 
						crowdOoh.play(0.8f);
						break;	
					case 3: 
						crowdHowl.play(0.45f);
						break;
					case 4: 
						crowdGroan3.play(0.5f);
						break;
				}
				
				//lets cycle between these sounds
				crowdAmazeCount += 1;
				
				if(crowdAmazeCount > 4)
						crowdAmazeCount = 0;
				
				crowdAmazeTime = time;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Uses crowdAmazeTime, the same timer as playCrowdAmaze. A goal celebration and an amaze
	 * reaction therefore hold each other back for the 6.0 gap, while their rotation counters stay
	 * separate.
	 */
	public boolean playCrowdGoalCelebrate(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - crowdAmazeTime) > CROWDAMAZETIMEGAP) {				
				switch(crowdGoalCount) {
					case 0: 
						crowdClap.play(1.0f);
						break;	
					case 1: 
						crowdHowl.play(0.75f);
						break;
				}
				
				//lets cycle between these sounds
				crowdGoalCount += 1;
				
				if(crowdGoalCount > 1)
					crowdGoalCount = 0;
				
				crowdAmazeTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playAlertSound(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - alertTime) > ALERTTIMEGAP) {
				
				alertRing.play(0.2f);
				
				alertTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playSmokeMachineSound(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - smokeMachineTime) > SMOKEMACHINETIMEGAP) {
				smokeMachine.play(0.2f);
				smokeMachineTime = time;
			}
		}
		
		return true;
	}
	
	/**
	 * Not throttled and takes no time, so every call plays a click while sound is on.
	 */
	public boolean playButtonClick() {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
				buttonClick.play(1.0f);			
		}
		
		return true;
	}
	
	/**
	 * Both the gap and the one-shot flag must allow the play. Once stampSoundPlayed is true, later
	 * calls return true but stay silent.
	 */
	public boolean playStampSound(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - stampTime) > STAMPTIMEGAP && !stampSoundPlayed) {
				stamp.play(1.0f);
				stampSoundPlayed = true;
				stampTime = time;
			}
		}
		
		return true;
	}
	
	/**
	 * With a gap of 10.3, a counting sound restarted soon after stopCountingSound is held back.
	 * The stop does not reset countingSoundTime.
	 */
	public boolean playCountingSound(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - countingSoundTime) > COUNTINGSOUNDTIMEGAP) {
				System.out.println("Sound Manager playing counting sound");
					countingSound.play(0.2f);
				countingSoundTime = time;
			}
		}
		
		return true;
	}
	
	public boolean playPowerPick(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - powerPickTime) > POWERPICKTIMEGAP) {
				System.out.println("Sound Manager playing power pick sound");
				powerPick.play(0.5f);
				powerPickTime = time;
			}
		}
		return true;
	}
	
	public boolean playCarnageRewardMoney(float time) {
		
		if(!PreferenceHandler.getSoundOn()) {
			return false;
		}
		else {
			if((time - carnageRewardMoneyTime) > CARNAGEREWARDMONEYTIMEGAP) {
				System.out.println("Sound Manager playing carnage reward money sound");
				carnageRewardMoney.play(0.15f);
				carnageRewardMoneyTime = time;
			}
		}
		return true;
	}
	
	
	/**
	 * The void variants use the same gap test but return no status, so callers cannot tell whether
	 * sound is off.
	 */
	public void playBallWarningSound(float time) {
		
		if(PreferenceHandler.getSoundOn()) {
			if((time - carnageBallWarningTime) > CARNAGEBALLWARNINGTIMEGAP) {
				ballWarning.play(0.8f);
				carnageBallWarningTime = time;
			}
		}
	}
	
	public void playBallEntranceSound(float time) {
		
		if(PreferenceHandler.getSoundOn()) {
			if((time - carnageBallEntranceTime) > CARNAGEBALLENTRANCETIMEGAP) {
				ballEntrance.play(1.0f);
				carnageBallEntranceTime = time;
			}
		}
	}
	
	public void playEnemyIncapSound(float time) {
		
		if(PreferenceHandler.getSoundOn()) {
			if((time - carnageEnemyIncapTime) > CARNAGEENEMYINCAPTIME) {
				enemyIncapSound.play(0.8f);
				carnageEnemyIncapTime = time;
			}
		}
	}
	
	public void playLamppostLightFlickerSound(float time) {
		
		if(PreferenceHandler.getSoundOn()) {
			if((time - lamppostFlickerTime) > LAMPPOSTFLICKERTIMEGAP) {
				lightFlickerSound.play(0.2f);
				lamppostFlickerTime = time;
			}
		}
	}
	
	public void playEnemyEngineUpSound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - carnageEnemyEngineUpTime) > CARNAGEENEMYENGINEUPTIME) {
				enemyEngineUpSound.play(0.55f);
				carnageEnemyEngineUpTime = time;
			}
		}
	}
	
	/**
	 * Starts at minus its gap, so the first call with a time above 0 plays.
	 */
	public void playEnemyScreechSound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - enemyScreechTime) > ENEMYSCREECHTIMEGAP) {
				enemyScreech.play(0.8f);
				enemyScreechTime = time;
			}
		}
	}
	
	/**
	 * Stops the screech but leaves enemyScreechTime as it is, so a new call within 3.0 of the last
	 * play stays silent.
	 */
	public void stopEnemyScreechSound() {
		enemyScreech.stop();
	}
	
	public void playHeatwaveEntrySound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - heatwaveEntryTime) > HEATWAVEENTRYTIMEGAP) {
				heatwaveEntry.play(0.5f);
				heatwaveEntryTime = time;
			}
		}
	}
	
	public void playShieldPackBreakSound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - shieldPackBreakTime) > SHIELDPACKBREAKTIMEGAP) {
				shieldPackBreakSound.play(1.0f);
				System.out.println("SoundManager: played shield break sound");
				shieldPackBreakTime = time;
			}
		}
	}
	
	public void playBombReadySound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - bombReadyTime) > BOMBREADYSOUNDGAP) {
				bombReadySound.play(1.0f);
				System.out.println("SoundManager: played bombReady sound");
				bombReadyTime = time;
			}
		}
	}
	
	public void playPowerSourceHitSound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - powerSourceHitTime) > POWERSOURCEHITTIMEGAP) {
				powerSourceHit.play(0.8f);
				System.out.println("SoundManager: played powerSourceHit sound");
				powerSourceHitTime = time;
			}
		}
	}
	
	public void playEarRingingSound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - earRingingTime) > EARRINGINGTIMEGAP) {
				earRinging.play(0.8f);
				System.out.println("SoundManager: played earRingingTime sound");
				earRingingTime = time;
			}
		}
	}
	
	public void playBombExplodeSound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - bombExplodeTime) > BOMBEXPLODETIMEGAP) {
				bombExplode.play(1.0f);
				System.out.println("SoundManager: played bombExplode sound");
				bombExplodeTime = time;
			}
		}
	}
	
	public void playBouncePadSound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - bouncePadTime) > BOUNCEPADTIMEGAP) {
				bouncePad.play(0.3f);
				System.out.println("SoundManager: played bouncePad sound");
				bouncePadTime = time;
			}
		}
	}
	
	public void playPistonSound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - pistonTime) > PISTONTIMEGAP) {
				piston.play(0.6f);
				System.out.println("SoundManager: played piston sound");
				pistonTime = time;
			}
		}
	}
	
	/**
	 * Starts at minus its gap, so the first call with a time above 0 plays.
	 */
	public void playRubbleSound(float time) {
		if(PreferenceHandler.getSoundOn()) {
			if((time - rubbleTime) > RUBBLETIMEGAP) {
				rubble.play(0.4f);
				System.out.println("SoundManager: played rubble sound");
				rubbleTime = time;
			}
		}
	}
	
	/**
	 * -6.0 equals -PLAYERENGINETIMEGAP, so a call with any time above 0 plays the engine sound
	 * again.
	 */
	public void stopPlayerSound() {
	
		playerEngineTime = -6.0f;
		
		playerRevUpEngine.stop();
	}
	
	/**
	 * -1 equals -PLAYERJUMPTIMEGAP, so after a stop a jump at any time above 0 plays.
	 */
	public void stopPlayerJumpSound() {
		
		playerJumpTime = -1;

		playerJump.stop();
	}
	
	public void stopCountingSound() {
		
		countingSound.stop();
	}
	
	public void stopSpinnerNormalSound() {
		cutterSound.stop();
		cutterTime = -CUTTERSOUNDGAP;
	}
	
	/**
	 * Stops the listed effects but leaves their timers unchanged, so the gaps still apply
	 * afterwards. jumpLand, boxExplosion, buttonClick, stamp, countingSound, lightFlickerSound and
	 * the music tracks are not stopped here.
	 */
	public void stopAllSounds() {

		enemyExplosion.stop();
		box.stop();
		barrel.stop();
		cone.stop();
		barrier.stop();
		playerRevUpEngine.stop();
		cutterSound.stop();
		playerTorque.stop();
		playerEnemyHit1.stop();
		playerEnemyHit2.stop();
		playerJump.stop();
		spark1.stop();
		tyreHit.stop();
		crowdApplause.stop();
		crowdBoo.stop();
		crowdGroan2.stop();
		crowdGroan3.stop();
		crowdClap.stop();
		timerBeeps.stop();
		alertRing.stop();
		smokeMachine.stop();
		crowdHowl.stop();
		crowdOoh.stop();
		playerEnemyHit3.stop();
		playerEnemyHit4.stop();
		playerTeamPlayerHit.stop();
		powerPick.stop();
		carnageRewardMoney.stop();
		ballWarning.stop();
		ballEntrance.stop();
		enemyIncapSound.stop();
		enemyEngineUpSound.stop();
		shieldPackBreakSound.stop();
		bombReadySound.stop();
		bombExplode.stop();
		bouncePad.stop();
		piston.stop();
		rubble.stop();
		earRinging.stop();
		powerSourceHit.stop();
		enemyScreech.stop();
		heatwaveEntry.stop();
	}
}
