package com.cynorix.la.GameWorld;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.services.PreferenceHandler;
import com.cynorix.la.tweenAccessors.Value;

import java.util.ArrayList;

public class GameRenderer {

	private GameWorld world;
	private Manager assets;
	private Manager assetsExternal;
	private TweenManager tweenManager;
	
	private boolean showSparks;
	private boolean boostSmokeOffset;
	private boolean friendBoostSmokeOffset;
	private boolean showEntranceFirework;
	private boolean deadExplosion1;
	private boolean deadExplosion2;
	private boolean deadExplosion3;
	private boolean bombExplosion;
	private boolean countingStarted;
	private boolean timerHudAnimationStatus;
	private boolean enemyHudAnimationStatus;
	private boolean rivalHudAnimationStatus;
	private boolean endlessRewardHudAnimationStatus;
	private boolean showOpponentEntranceFirework;
	
	private Vector2 sparkLocation;
	private Vector2 explosionLocation1;
	private Vector2 explosionLocation2;
	private Vector2 explosionLocation3;
	private Vector2 bombExplosionLocation;
	private Vector2 timeInMinutesAndSeconds;
	
	
	private ParticleEffect particleEffectBoostSmoke;
	private ParticleEffect particleEffectFriendBoostSmoke;
	private ParticleEffect particleEffectSpark;
	
	
	private ArrayList<ParticleEffect> opponentParticleEffectBoostSmokeList;
	
	private Value stampX;
	private Value stampY;
	private Value stampWidth;
	private Value stampHeight;

	private boolean stampTweenInitialised =false;
	private boolean stampTweenFinished =false;
	
	
	//Hud animation related variables
	private float enemyhudAnimRuntime;
	private float rivalHudAnimRuntime;
	private float bombHudAnimRuntime;
	
	private boolean teamPlayerHudAnimationStatus= false;
	private boolean foulplayHudAnimationStatus= false;
	private boolean bombHudAnimationStatus;
	
	private float teamPlayerHudAnimationRuntime =0;
	private float foulplayHudAnimationRuntime =0;
	
	private Value highScoreY;
	private boolean highScoreTweenInitialised =false;
	
	private Value fbAlpha;
	
	private Value enemyRewardX;
	private Value enemyRewardY;
	private Value enemyRewardW;
	private Value enemyRewardH;
	private Value enemyRewardDisplay;
	
	private boolean enemyRewardVisible;
	
	public static Music gameplayMusicFace2Face;
	public static Music gameplayMusic;
	public static Music gameplayMusicThird;
	public static Music gameplayMusicFourth;
	
	/**
	 * These sounds are static, so every renderer shares them. Each call to initSounds replaces
	 * them.
	 */
	public static Sound enemyExplosion;
	public static Sound playerRevUpEngine;
	public static Sound playerTorque;
	public static Sound countingSound;
	public static Sound playerJump;
	public static Sound jumpLand;
	public static Sound coneSound;
	public static Sound barrier;
	public static Sound barrelSound;
	public static Sound box;
	public static Sound boxExplosion;
	public static Sound playerEnemyHit1;
	public static Sound playerEnemyHit2;
	public static Sound spark1;
	public static Sound rubberHit;
	public static Sound crowdApplause;
	public static Sound crowdBoo;
	public static Sound crowdGroan2;
	public static Sound crowdGroan3;
	public static Sound crowdClap;	
	public static Sound timerBeeps;	
	public static Sound alertRing;
	public static Sound smokeMachine;
	public static Sound buttonClick;
	public static Sound crowdHowl;
	public static Sound stamp;
	public static Sound crowdOoh;
	public static Sound playerEnemyHit3;
	public static Sound playerEnemyHit4;
	public static Sound playerTeamPlayerHit;
	public static Sound powerPick;
	public static Sound shieldPackBreak;
	public static Sound carnageRewardMoney;
	public static Sound ballEntrance;
	public static Sound ballWarning;
	public static Sound enemyIncapSound;
	public static Sound enemyEngineUpSound;
	public static Sound lamppostLightFlickerSound;
	public static Sound cutterSound;
	public static Sound bombReady;
	public static Sound bombExplode;
	public static Sound bouncePadSound;
	public static Sound powerSourceHit;
	public static Sound pistonSound;
	public static Sound rubbleSound;
	public static Sound earRinging;
	public static Sound enemyScreech;
	public static Sound heatwaveEntry;
	
	public void enableSparks(Vector2 location){
		showSparks = true;
		sparkLocation = location;
		(particleEffectSpark.getEmitters().first()).setPosition(sparkLocation.x*375f, sparkLocation.y*375f);
		
	}
	
	public void setBoostSmokeOffset(boolean value){
		boostSmokeOffset=value;
	}
	
	public void setFriendBoostSmokeOffset(boolean value){
		friendBoostSmokeOffset=value;
	}
	
	public void resetBoostSmoke(){
		particleEffectBoostSmoke.reset();
	}
	public void resetFriendBoostSmoke(){
		particleEffectFriendBoostSmoke.reset();
	}
	public void resetOpponentBoostSmoke(int i){
		// i must be a valid index into opponentParticleEffectBoostSmokeList, or get throws
		// IndexOutOfBoundsException.
		opponentParticleEffectBoostSmokeList.get(i).reset();
	}
	
	public void setShowEntranceFirework(boolean firework){
		showEntranceFirework= firework;
		
		
	}
	
	public void setShowOpponentEntranceFirework(boolean firework){
		showOpponentEntranceFirework=firework;
	}
	
	public void enableExplosion(Vector2 location){
		
		// Camera shake and vibration happen only for explosions inside the viewport. Vibration
		// also needs both the vibration and the sound preference to be on.
		if(world.isInsideViewport(location.x, location.y)){
			enableCameraShake();
			if(PreferenceHandler.getVibrationOn() && PreferenceHandler.getSoundOn() )
				Gdx.input.vibrate(250);
		}
			
		
		
		// The checks run from slot three down to slot one so that one call fills only the first
		// free slot. In the opposite order a single call would set all three. A fourth explosion
		// is dropped while all three slots are still set.
		if(!deadExplosion3 && deadExplosion2){
			deadExplosion3 = true;
			explosionLocation3= location;
		}
		
		if(!deadExplosion2 && deadExplosion1){
			deadExplosion2 = true;
			explosionLocation2= location;

		}

		if(!deadExplosion1){
			deadExplosion1 = true;
			explosionLocation1= location;
		}
		
	}
	
	public void enableBombExplosion(Vector2 location){
		// A bomb explosion that arrives while one is still active is ignored, and it keeps the
		// first location.
		if(!bombExplosion){
			bombExplosion = true;
			
			bombExplosionLocation = location;

			
		}
	}

	/**
	 * Calling this again while the animation is running restarts it from zero.
	 */
	public void enableEnemyHudAnimation(){
		enemyHudAnimationStatus = true;
		enemyhudAnimRuntime=0;
	}
	
	public void enableRivalHudAnimation(){
		rivalHudAnimationStatus= true;
		rivalHudAnimRuntime=0;
	}
	
	public void enableBombHudAnimation(){
		bombHudAnimationStatus = true;
		bombHudAnimRuntime=0;
	}
	
	public boolean getTimerHudAnimationStatus(){
		return timerHudAnimationStatus;
	}
	
	public void enableTeamPlayerHudAnimation(){
		teamPlayerHudAnimationStatus=true;
		teamPlayerHudAnimationRuntime=0;
	}
	
	public void enableFoulplayHudAnimation(){
		foulplayHudAnimationStatus=true;
		foulplayHudAnimationRuntime=0;
	}
	

	public void setTimeInMinutesAndSeconds(float runTime){

		// The cast truncates runTime before the division. For example, 125.7 gives 2 minutes and 5
		// seconds. A negative runTime gives a negative seconds part, for example -5.5 gives 0 and
		// -5.
		timeInMinutesAndSeconds.x = (int)runTime / 60;		//	 minutes
		timeInMinutesAndSeconds.y = (int)runTime % 60;		//  seconds
			
	}

	
	public void initStampSizeTween(){
		stampTweenInitialised =true;
		stampX = new Value(89);
		stampY = new Value(470);
		stampWidth = new Value(625);
		stampHeight = new Value(450);
		
		float tweenTime =0.2f;
		
		TweenCallback cb = new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				stampTweenFinished =true;
			}
		};
		
		// Only this tween carries the callback. All four share the same 0.2s duration, so
		// stampTweenFinished is set when the whole shrink is done. The stamp goes from 625x450 at
		// (89,470) to 258x181 at (254,734).
		Tween.to(stampX             ,1 , tweenTime).target(254f).ease(TweenEquations.easeNone) 
		.start(tweenManager).setCallback(cb).setCallbackTriggers(TweenCallback.COMPLETE);
		Tween.to(stampY             ,1 , tweenTime).target(734f).ease(TweenEquations.easeNone)
		.start(tweenManager);
		Tween.to(stampWidth 			,1 , tweenTime).target(258 ).ease(TweenEquations.easeNone)
		.start(tweenManager);
		Tween.to(stampHeight			,1 , tweenTime).target(181 ).ease(TweenEquations.easeNone)
		.start(tweenManager);
		
		
	}
	
	public void initHighScoreTween(){
		highScoreY	 = new Value(-200);
		highScoreTweenInitialised=true;
		
		TweenCallback cb = new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				highScoreTweenInitialised=false;
			}
		};
		
		// The value rises from -200 to 38 in 1s, holds for 1.5s, then yoyos back to -200. COMPLETE
		// fires only after the return trip, about 3.5s in, and that clears the flag.
		Tween.to(highScoreY, 1,1.f).target(38f).ease(TweenEquations.easeOutElastic)
		.repeatYoyo(1, 1.5f).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(cb)
		.start(tweenManager);
		
	}
	
	public void initfbAlphaTween(){
		fbAlpha = new Value(0);
		
		TweenCallback cb = new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				fbAlpha.setValue(0f);
			}
		};
		
		// Alpha goes from 0 to 1 in 2s, waits 4s, then goes back to 0. The callback pins it to
		// exactly 0 at the end.
		Tween.to(fbAlpha, 1,2.f).target(1f).ease(TweenEquations.easeNone)
		.repeatYoyo(1, 4f).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(cb)
		.start(tweenManager);
	}
	
	public void initEndlessModeEnemyRewardTween(GameObject enemy,int rewardAmount){
		
		enemyRewardVisible = true;
		endlessRewardHudAnimationStatus= true;
		enemyRewardX = new Value(enemy.getX());
		enemyRewardY = new Value(enemy.getY()- 43.f );
		enemyRewardW = new Value(29);
		enemyRewardH = new Value(43);
		
		// The counter runs up to the current balance, starting rewardAmount below it. This assumes
		// the balance already includes the reward. For example, with a balance of 500 and a reward
		// of 50, it counts from 450 to 500.
		enemyRewardDisplay = new Value(PreferenceHandler.getBasicCurrency()-rewardAmount);
		
		TweenCallback cb = new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				enemyRewardVisible = false;
				world.playCarnageRewardMoneySound();
				
			}
		};
		
		Tween.to(enemyRewardX, 1,1.75f).target(enemyRewardX.getValue()+20f).ease(TweenEquations.easeNone)
		.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(cb)
		.start(tweenManager);
		// The end point is 193 above the start, which is already 43 above the enemy. For example,
		// an enemy at y=500 gives a start of 457 and an end of 264.
		Tween.to(enemyRewardY, 1,1.75f).target(enemyRewardY.getValue()-150.f-43.f).ease(TweenEquations.easeNone)
		.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(cb)
		.start(tweenManager);
		// The icon doubles in size, from 29x43 to 58x86, while it drifts 20 to the right.
		Tween.to(enemyRewardW, 1,1.75f).target(58).ease(TweenEquations.easeNone)
		.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(cb)
		.start(tweenManager);
		Tween.to(enemyRewardH, 1,1.75f).target(86).ease(TweenEquations.easeNone)
		.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(cb)
		.start(tweenManager);
		Tween.to(enemyRewardDisplay, 1,1.75f).target(PreferenceHandler.getBasicCurrency()).ease(TweenEquations.easeNone)
		.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(cb)
		.start(tweenManager);
		
	}
	
	
	public boolean isCountingStarted(){
		return countingStarted;
	}
	
	
	/**
	 * This returns the length of v, for example (3, 4) gives 5.
	 */
	public float getResultant(Vector2 v){
		float x = v.x;
		float y = v.y;
		float r = (float) Math.sqrt((x*x) + (y*y));
		
		return(r);
	}
	
	
	public void initTextures(){
		// Particle effects and general textures load before the level textures. A forced load runs
		// last, and only when the world asks for it.
		initParticleEffects();
		initGeneralTextures();
		initLevelWiseTextures();
		
		if(world.getForceLoadAssets()){
			forceLoadAssets();
		}
		
	}
	
	public void initSounds(){
		
		String pathName = "sounds/";
		enemyExplosion    = assets.getSound(pathName+"enemyExplosion.mp3");
		playerRevUpEngine = assets.getSound(pathName+"playerRevUpEngine.mp3");
		playerTorque      = assets.getSound(pathName+"playerTorque.mp3");
		playerJump      = assets.getSound(pathName+"playerJump.mp3");
		jumpLand      = assets.getSound(pathName+"jumpLand.mp3");
		coneSound         = assets.getSound(pathName+"cone.mp3");
		barrier           = assets.getSound(pathName+"barrier2.mp3");
		barrelSound       = assets.getSound(pathName+"barrel2.mp3");
		box           	 = assets.getSound(pathName+"box1.mp3");
		boxExplosion           = assets.getSound(pathName+"boxExplosion.mp3");
		playerEnemyHit1      = assets.getSound(pathName+"playerEnemyHit1.mp3");
		playerEnemyHit2      = assets.getSound(pathName+"playerEnemyHit2.mp3");
		spark1             = assets.getSound(pathName+"spark1.mp3");
		rubberHit          = assets.getSound(pathName+"rubberHit.mp3");
		crowdApplause      = assets.getSound(pathName+"crowdApplause.mp3");
		crowdBoo      = assets.getSound(pathName+"crowdBoo.mp3");
		crowdGroan2      = assets.getSound(pathName+"crowdGroan2.mp3");
		crowdGroan3      = assets.getSound(pathName+"crowdGroan3.mp3");
		crowdClap      = assets.getSound(pathName+"crowdClap.mp3");
		timerBeeps      = assets.getSound(pathName+"timerBeeps.mp3");
		alertRing       = assets.getSound(pathName+"alertRing2.mp3");
		smokeMachine   = assets.getSound(pathName+"smokeMachine.mp3");
		buttonClick     = assets.getSound(pathName+"buttonClick2.mp3");
		crowdHowl     = assets.getSound(pathName+"crowdHowl3.mp3");
		stamp			= assets.getSound(pathName+"stamp.mp3");
		crowdOoh		= assets.getSound(pathName+"crowdOoh.mp3");
		playerEnemyHit3 = assets.getSound(pathName+"playerEnemyHit3.mp3");
		playerEnemyHit4 = assets.getSound(pathName+"playerEnemyHit4.mp3");
		playerTeamPlayerHit = assets.getSound(pathName+"playerTeamPlayerHit.mp3");
		countingSound = assets.getSound(pathName+"countingSound.mp3");
		powerPick = assets.getSound(pathName+"powerPick1.mp3");
		shieldPackBreak = assets.getSound(pathName+"shieldPackBreak.mp3");
		carnageRewardMoney = assets.getSound(pathName+"carnageRewardMoney.mp3");
		ballEntrance = assets.getSound(pathName+"ballEntrance.mp3");
		ballWarning = assets.getSound(pathName+"ballWarning.mp3");
		enemyIncapSound = assets.getSound(pathName+"enemyIncap.mp3");
		enemyEngineUpSound = assets.getSound(pathName+"enemyEngineUp.mp3");
		lamppostLightFlickerSound = assets.getSound(pathName+"lamppostFlickerSounds.mp3");
		cutterSound = assets.getSound(pathName+"cutter.mp3");
		bombReady = assets.getSound(pathName+"bombReady.mp3");
		powerSourceHit = assets.getSound(pathName+"powerSourceHit.mp3");
		earRinging = assets.getSound(pathName+"earRinging.mp3");
		enemyScreech = assets.getSound(pathName+"enemyScreech.mp3");
		heatwaveEntry = assets.getSound(pathName+"heatwaveEntry.mp3");
		bombExplode = assets.getSound(pathName+"bombSound.mp3");
		bouncePadSound =  assets.getSound(pathName+"bouncePad.mp3");
		pistonSound =  assets.getSound(pathName+"piston.mp3");
		rubbleSound = assets.getSound(pathName+"rubble.mp3");
		
		ArrayList<String> fileNames = new ArrayList<String>();
		
		
		// The bundled tracks load first, so any track with no external file keeps its bundled
		// music.
		gameplayMusicFace2Face = assets.getMusic(pathName+"gameplayFace2Face.mp3");
		gameplayMusic = assets.getMusic(pathName+"gameplayMusic.mp3");
		gameplayMusicThird = assets.getMusic(pathName+"queen.mp3");
		gameplayMusicFourth = assets.getMusic(pathName+"mmdec.mp3");
		
		// mp3 files found in the external tracks folder replace the bundled tracks, in order
		for(int i =0 ;i< Gdx.files.external("/MeanMachinesTracks").list().length;i++){
			if(Gdx.files.external("/MeanMachinesTracks").list()[i].extension().equals("mp3")){
				fileNames.add( Gdx.files.external("/MeanMachinesTracks").list()[i].name());
				System.out.println("GameRenderer: music file found "+fileNames.get(fileNames.size()-1));
				// The case is chosen by how many mp3 files have been found so far, so other files
				// do not use up a slot. Only the first four mp3 files replace a track; any more
				// are listed but never loaded. The extension match is case-sensitive, so "MP3" is
				// skipped.
				switch (fileNames.size()) {
				case 1:
					
					gameplayMusicFace2Face = assetsExternal.getMusic("/MeanMachinesTracks/"+fileNames.get(fileNames.size()-1));
					break;
				case 2:
					gameplayMusic = assetsExternal.getMusic("/MeanMachinesTracks/"+fileNames.get(fileNames.size()-1));
					break;
				case 3:
					
					gameplayMusicThird = assetsExternal.getMusic("/MeanMachinesTracks/"+fileNames.get(fileNames.size()-1));
					break;
				case 4:
					gameplayMusicFourth = assetsExternal.getMusic("/MeanMachinesTracks/"+fileNames.get(fileNames.size()-1));
					break;

				default:
					break;
				}
			}
		}
		
	}
	

}
