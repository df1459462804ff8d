package com.cynorix.la.GameWorld;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.LevelSelectionScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.Screens.NewEndlessScreen;
import com.cynorix.la.Screens.SeasonTwoLevelSelectionScreen;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.helpers.CollisionHandler;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.maps.Map;
import com.cynorix.la.multiplayer.NewMultiplayerScreen;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

public class GameWorld extends Map{

	public static World boxWorld;
	private LineAttack lineAttack;

	private OrthographicCamera camera;
	private GAMESTATE gameState;
	private GameRenderer renderer;
	

	private int endlessModeScore = 0;

	private SoundManager soundManager;

	

	private int cardboardScore;

	private float runtime;
	
	private float touchToStartDelayTimeLimit,touchToStartDelayTimer;

	private String controlType;
	
	
	private Menu gameMenu, loadingMenu,pauseMenu,gameOverMenu,shopMenu,continueMenu;

	private ArrayList<GroundMark> groundMarks;

	public enum GAMESTATE {
		RUNNING,
		GAMEOVER,
		PAUSE,
		TUTORIAL,
		TWOSECONDTIMER,
		LOADING,
		TOUCHTOSTART,
		CONTINUE,
		SHOP
	}

	/**
	 * Breaks a cardboard at most once: after damage status is set, later hits do nothing. The
	 * speed needed is 1.33 in tutorial level 1 and 1.52 elsewhere, and a cutter spinner breaks it
	 * at any speed.
	 */
	public void inflictDamageCardboard(Cardboard cardboard,GameObject obj,float damagingV){
		if(!cardboard.isDamageStatus())
		{
			//determine what damage threshold applies
			float damageThreshold;
			if(tutorialLevelCode==1)
				damageThreshold=1.33f;
			else
				damageThreshold=1.52f;
			// The cast throws ClassCastException when obj is not a Spinner. That exception is
			// swallowed, so the threshold chosen above is kept.
			try
			{
				Spinner dummySpinner=(Spinner)obj;
				if(dummySpinner.getType()==Spinner.SPINNERTYPE.cutter)
					damageThreshold=0f;
			}
			catch(Exception e)
			{

			}
			// In tutorial level 1, hits are ignored until the last tutorial is over. Damage status
			// stays false, so a later hit can still break the box. This needs a non-empty
			// tutorials list whenever tutorialLevelCode is 1.
			if(tutorialLevelCode==1 && !tutorials.get(tutorials.size()-1).isOver())
			{
				System.out.println("GameWorld: ignoring box damage for tutorial 1");
			}
			else if(damagingV>=damageThreshold)
			{
				// Set before any effect so that a repeated contact cannot trigger the explosion or
				// score twice.
				cardboard.setDamageStatus(true);
				if(cardboard.getType()==Cardboard.CARDBOARDTYPE.EXPLOSIVE)
				{
					//enable explosion
					renderer.enableExplosion(new Vector2(cardboard.getX(), cardboard.getY()));
					if(!isRaceModeEnabled)
						soundManager.playBoxExplosionEffect(runtime);
					// Only the block whose cast matches obj's type gets past its first line. The
					// others throw and are skipped. Only these four types take 2 life, the death
					// impulse and an explosion mark; other objects only see the explosion.
					try
					{
						Player dummyPlayer=(Player)obj;
						dummyPlayer.decreaseLife(2);
						dummyPlayer.applyDeathImpulse();
						groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, cardboard.getX(), cardboard.getY(), cardboard.getRotation(), groundMarkTweenManager));
					}
					catch(Exception e)
					{

					}
					try
					{
						Enemy dummyEnemy=(Enemy)obj;
						dummyEnemy.decreaseLife(2);
						dummyEnemy.applyDeathImpulse();
						groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, cardboard.getX(), cardboard.getY(), cardboard.getRotation(), groundMarkTweenManager));
					}
					catch(Exception e)
					{

					}
					try
					{
						OpponentMachine dummyMachine=(OpponentMachine)obj;
						dummyMachine.decreaseLife(2);
						dummyMachine.applyDeathImpulse();
						groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, cardboard.getX(), cardboard.getY(), cardboard.getRotation(), groundMarkTweenManager));
					}
					catch(Exception e)
					{

					}
					try
					{
						TeamPlayer dummyTeamPlayer=(TeamPlayer)obj;
						dummyTeamPlayer.decreaseLife(2);
						dummyTeamPlayer.applyDeathImpulse();
						groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, cardboard.getX(), cardboard.getY(), cardboard.getRotation(), groundMarkTweenManager));
					}
					catch(Exception e)
					{

					}
					// Every body in boxWorld must carry a GameObject as user data, because each
					// one is read here.
					if(cardboard.getIsImpulsive())
					{
						//cardboard is impulsive: push nearby bodies backwards

						Array<Body> bodies = new Array<Body>();
						boxWorld.getBodies(bodies);
						for(int i = 0; i < bodies.size; i++){
							GameObject o = (GameObject)bodies.get(i).getUserData();
							if(cardboard.getProximity().contains(o.getX(), o.getY()) && !o.getName().equals("cardboard")){
								// Adding 3.14 (about pi) reverses the body's heading, so the 250
								// force pushes it backwards. For example, angle 0 gives fx of
								// about -250 and fy of about 0.
								float fx = 250*((float)Math.cos(bodies.get(i).getAngle()+3.14f));
								float fy = 250*((float)Math.sin(bodies.get(i).getAngle()+3.14f));
								bodies.get(i).applyForceToCenter(new Vector2(fx, fy), true);
							}
						}
					}
				}
				else{
					soundManager.playBoxCollision(runtime);
					// Counts only non-explosive boxes broken.
					cardboardScore++;
				}
			}
		}
	}
	/**
	 * The barrel uses an inclusive 1.32 threshold, while cone, tyre and bomb use a strict one. The
	 * sound is muted only for enemy hits in race mode.
	 */
	public void inflictDamageBarrel(Barrel barrel,GameObject obj,float damagingV){
		if(damagingV>=1.32f)
		{
			barrel.setDamageStatus(true);
			if(!isRaceModeEnabled || !obj.getName().equals("enemy"))
				soundManager.playBarrelCollision(runtime);
		}
	}
	public void inflictDamageCone(Cone cone,GameObject obj,float damagingV){
		if(damagingV>1.32f)
		{
			if(!isRaceModeEnabled || !obj.getName().equals("enemy"))
				soundManager.playConeCollision(runtime);
		}
	}
	public void inflictDamageTyre(Tyre tyre,GameObject obj,float damagingV){
		if(damagingV>1.32f)
		{
			if(!isRaceModeEnabled || !obj.getName().equals("enemy"))
				soundManager.playTyreCollision(runtime);
		}
	}
	public void inflictDamageBomb(Bomb bomb,GameObject obj,float damagingV){
		// A regular bomb is damaged only by the machine-like objects listed below. A power source
		// is damaged only by a living opponent machine.
		if(damagingV>1.32f && bomb.getType()==Bomb.BOMBTYPE.regular)
		{
			if(obj.getName().equals("player") || obj.getName().equals("enemy") || obj.getName().equals("teamPlayer") || obj.getName().equals("opponentMachine") || obj.getName().equals("friendMachine") || obj.getName().equals("piston") || obj.getName().equals("multiplayerMachine"))
			{
				bomb.decreaseLife();
				soundManager.playBarrierCollision(runtime);
			}
		}
		else if(damagingV>1.32f && bomb.getType()==Bomb.BOMBTYPE.powersource && obj.getName().equals("opponentMachine") && obj.getIsAlive())			
		{
			bomb.decreaseLife();
			soundManager.playBarrierCollision(runtime);
			soundManager.playPowerSourceHitSound(runtime);
		}
	}
	/**
	 * Pushes obj along its own heading with a force of 300. The triggering piston must overlap
	 * obj's bound for anything beyond the sound to happen.
	 */
	public void inflictDamagePiston(Piston piston,GameObject obj){
		float fx = 300*((float)Math.cos(obj.getBody().getAngle()));
		float fy = 300*((float)Math.sin(obj.getBody().getAngle()));
		if(obj.getName().equals("player") || obj.getName().equals("enemy") || obj.getName().equals("teamPlayer") || obj.getName().equals("opponentMachine") || obj.getName().equals("friendMachine")|| obj.getName().equals("multiplayerMachine"))
		{
			soundManager.playRandomPlayerEnemyCollision(runtime);
			if(CollisionHandler.collision(piston.getCollisionRectangle(), obj.getBound()))
			{
				//every piston touching the object pushes and damages it
				for(int i=0;i<pistons.size();i++)
				{
					if(CollisionHandler.collision(pistons.get(i).getCollisionRectangle(), obj.getBound()))
					{
						obj.getBody().applyForceToCenter(new Vector2(fx, fy), true);
						obj.decreaseLife(2);
					}
				}
			}
		}
	}
	/**
	 * Presses are only recorded here; actions fire on touch up. TWOSECONDTIMER and LOADING ignore
	 * touches.
	 */
	public void onTouchDown(float x,float y){
		switch(gameState){
		case RUNNING:
			gameMenu.onTouchDown(x, y);
			break;
		case GAMEOVER:
			gameOverMenu.onTouchDown(x, y);
			break;
		case PAUSE:
			pauseMenu.onTouchDown(x, y);
			break;
		case TUTORIAL:
			// Only marks the OK button pressed. handleTutorial acts on release.
			if(currentTutorial.getOKButton().getRect().contains(x, y))
			{
				currentTutorial.getOKButton().setActive(true);
			}
			break;
		case TOUCHTOSTART:
			loadingMenu.onTouchDown(x, y);
			break;
		case CONTINUE:
			continueMenu.onTouchDown(x, y);
			break;
		case SHOP:
			shopMenu.onTouchDown(x, y);
			break;
		default:
			break;
		}
	}

	

	private Vector2 nubTouchCor;
	/**
	 * Mutates the shared vector in place, so a reference from getNubCor sees later updates.
	 */
	public void setNubCor(float x,float y) {
		nubTouchCor.x=x;
		nubTouchCor.y=y;
	}

	public Vector2 getNubCor() {
		return nubTouchCor;
	}

	private float touchDragCorX, touchDragCorY;

	public void setTouchDragCor(float x,float y) {
		touchDragCorX=x;
		touchDragCorY=y;
	}

	public float getTouchDragCorX(){
		return touchDragCorX;
	}
	public float getTouchDragCorY(){
		return touchDragCorY;
	}

	private Vector2 joystickCenter;
	public void setJoystickCenter(float x,float y){
		joystickCenter.x=x;
		joystickCenter.y=y;
	}
	public Vector2 getJoystickCenter(){
		return joystickCenter;
	}
	private TweenManager groundMarkTweenManager;
	public void onTouchUp(float x,float y){
		switch(gameState){
		case RUNNING:
			handleGameMenu(x,y);
			break;
		case GAMEOVER:
			handleGameOverMenu(x,y);
			break;
		case PAUSE:
			handlePauseMenu(x,y);
			break;
		case TUTORIAL:
			handleTutorial(x,y);
			break;
		case TOUCHTOSTART:
			// With currentHintIndex at -1, any release starts play. Otherwise, releases are
			// ignored until the delay timer passes its limit.
			if(currentHintIndex==-1)
			{
				gameState=GAMESTATE.RUNNING;
			}
			else
			{
				if(touchToStartDelayTimer>touchToStartDelayTimeLimit)
				{
					handleLoadingMenu(x,y);
				}
			}
			break;
		case CONTINUE:
			handleContinueMenu(x,y);
			break;
		case SHOP:
			handleShopMenu(x,y);
			break;
		default:
			break;
		}
	}

	

	public void onDeactivate(){
		gameMenu.onDeactivate();
		loadingMenu.onDeactivate();
		pauseMenu.onDeactivate();
		gameOverMenu.onDeactivate();
		shopMenu.onDeactivate();
		continueMenu.onDeactivate();
		// currentTutorial may be unset. Any exception is swallowed, so deactivation still
		// completes.
		try
		{		
			currentTutorial.onDeactivate();
		}
		catch(Exception e)
		{

		}
	}

	public void handleGameMenu(float x, float y){
		String pressed=gameMenu.onTouchUp(x, y);
		// Menus report "no button" as the string "null", not a null reference.
		if(!pressed.equals("null"))
		{
			if(pressed.equals("pause"))
			{
				soundManager.playButtonClick();
				gameState=GAMESTATE.PAUSE;
				pauseMenu.showMenu();
			}
			else if(pressed.equals("camera"))
			{
				soundManager.playButtonClick();
				// Zoom toggles only between exactly 1 and 1.25, and the choice is saved. A zoom
				// below 1 is left unchanged.
				if(camera.zoom==1)
				{
					camera.zoom+=0.25;
					LineAttack.getActionResolver().sendTrackingEvent("ZoomOut");
					PreferenceHandler.putCameraZoomOut(true);
				}
				else if(camera.zoom>1)
				{
					camera.zoom=1;
					LineAttack.getActionResolver().sendTrackingEvent("ZoomIn");
					PreferenceHandler.putCameraZoomOut(false);
				}
			}
		}
	}

	public void handleLoadingMenu(float x, float y) {
		String pressed=loadingMenu.onTouchUp(x, y);
		if(!pressed.equals("null"))
		{
			if(pressed.equals("left"))
			{
				soundManager.playButtonClick();
				// The index wraps both ways. With 3 hints, left from 0 gives 2 and right from 2
				// gives 0.
				currentHintIndex--;
				if(currentHintIndex<0)
					currentHintIndex=hintsList.size()-1;
			}
			else if(pressed.equals("right"))
			{
				soundManager.playButtonClick();
				currentHintIndex++;
				if(currentHintIndex>hintsList.size()-1)
					currentHintIndex=0;
			}
			else if(pressed.equals("begin"))
			{
				gameState=GAMESTATE.RUNNING;
			}
		}
	}

	public void handlePauseMenu(float x, float y) {
		String pressed=pauseMenu.onTouchUp(x, y);
		if(!pressed.equals("null"))
		{
			if(pressed.equals("TOGGLE CONTROLS"))
			{
				soundManager.playButtonClick();
				// Cycles twoButton, joystick, threeButton, then twoButton again. An unrecognised
				// value is kept and still saved.
				if(controlType.equals("twoButton"))
					controlType="joystick";
				else if(controlType.equals("joystick"))
					controlType="threeButton";
				else if(controlType.equals("threeButton"))
					controlType="twoButton";
				setControlType(controlType);
				PreferenceHandler.putControlType(controlType);
				// Clears inputs held under the old scheme so the player does not keep moving or
				// turning.
				player.requestStopLinear();
				player.requestStopMinus();
				player.requestStopPlus();
			}
			else if(pressed.equals("RESTART"))
			{
				soundManager.playButtonClick();
				// Assets and renderer resources are released before the new GameScreen is created.
				lineAttack.getAssets().unloadAsset();
				lineAttack.getAssetsExternal().unloadAsset();
				renderer.disposeParticleEffectsAndFonts();
				lineAttack.setScreen(new GameScreen(lineAttack));
				LineAttack.getActionResolver().showInterstitial();
				// The endless score is always submitted, but the stored high score changes only
				// when it is beaten.
				if(isEndlessMode())
				{
					System.out.println("GameWorld: sending App42 highScore");
					LineAttack.getActionResolver().sendScore(endlessModeScore);
					if(endlessModeScore>PreferenceHandler.getHighScore())
					{
						System.out.println("GameWorld: writing Pref for endless mode high score");
						PreferenceHandler.putHighScore(endlessModeScore);
					}
				}
			}
			else if(pressed.equals("T+"))
			{
				soundManager.playButtonClick();
				player.increaseTorque();
				PreferenceHandler.putTorque((int) player.getTurningTorque());
				LineAttack.getActionResolver().sendTrackingEvent("increasedTorque");
			}
			else if(pressed.equals("T-"))
			{
				soundManager.playButtonClick();
				player.decreaseTorque();
				PreferenceHandler.putTorque((int) player.getTurningTorque());
				LineAttack.getActionResolver().sendTrackingEvent("decreasedTorque");
			}
			else if(pressed.equals("RESUME"))
			{
				soundManager.playButtonClick();
				// Resume goes through the two-second timer rather than straight to RUNNING.
				gameState=GAMESTATE.TWOSECONDTIMER;
			}
			else if(pressed.equals("EXIT"))
			{
				// Advancing the stored music index makes the next session start on a different
				// track.
				PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex()+1);
				soundManager.playButtonClick();
				lineAttack.getAssets().unloadAsset();
				lineAttack.getAssetsExternal().unloadAsset();
				renderer.disposeParticleEffectsAndFonts();
				LineAttack.getActionResolver().showInterstitial();
				if(isEndlessMode())
				{
					System.out.println("GameWorld: sending App42 highScore");
					LineAttack.getActionResolver().sendScore(endlessModeScore);
					if(endlessModeScore>PreferenceHandler.getHighScore())
					{
						System.out.println("GameWorld: writing Pref for endless mode high score");
						PreferenceHandler.putHighScore(endlessModeScore);
					}
					// Exit leads to endless, multiplayer, the main menu when levelNo is -2, or
					// level selection, in that order of checks.
					lineAttack.setScreen(new NewEndlessScreen(lineAttack,"GameWorld"));
				}
				else if(isMultiplayerMode())
				{
					lineAttack.setScreen(new NewMultiplayerScreen(lineAttack, "--"));
				}
				else if(levelNo==-2)
					lineAttack.setScreen(new MainMenuScreen(lineAttack));
				else
					lineAttack.setScreen(new LevelSelectionScreen(lineAttack));

				turnOffGadgets();
			}
			else if(pressed.equals("SOUND"))
			{
				soundManager.playButtonClick();
				// Flips the stored setting, then reads it back to decide whether to stop or start
				// sound.
				PreferenceHandler.putSoundOn(PreferenceHandler.getSoundOn()?false:true);
				if(PreferenceHandler.getSoundOn()==false)
				{
					soundManager.stopAllSounds();
					soundManager.stopGamePlayMusic();
				}
				else
				{
					soundManager.playGameplayMusic();
				}
			}
			else if(pressed.equals("VIBRATE"))
			{
				soundManager.playButtonClick();
				PreferenceHandler.putVibrationOn(PreferenceHandler.getVibrationOn()?false:true);
				LineAttack.getActionResolver().sendTrackingEvent("VibrationStatus"+PreferenceHandler.getVibrationOn());
			}
			else if(pressed.equals("QUALITY"))
			{
				soundManager.playButtonClick();
				PreferenceHandler.putHighPerformanceEnabled(PreferenceHandler.getHighPerformanceEnabled()?false:true);
				LineAttack.getActionResolver().sendTrackingEvent("HighPerformanceStatus"+PreferenceHandler.getHighPerformanceEnabled());
			}
			else if(pressed.equals("ASSIST"))
			{
				soundManager.playButtonClick();
				PreferenceHandler.putAssistOn(PreferenceHandler.getAssistOn()?false:true);
				// The player follows the saved value so both stay in step.
				player.setAssistOn(PreferenceHandler.getAssistOn());
				LineAttack.getActionResolver().sendTrackingEvent("AssistStatus"+PreferenceHandler.getAssistOn());
			}
			else if(pressed.equals("F+"))
			{
				soundManager.playButtonClick();
				player.increaseAssistForce();
			}
			else if(pressed.equals("F-"))
			{
				soundManager.playButtonClick();
				player.decreaseAssistForce();
			}
		}
	}



	public void handleGameOverMenu(float x, float y) {
		String pressed=gameOverMenu.onTouchUp(x, y);
		if(!pressed.equals("null"))
		{
			if(pressed.equals("restartLevel"))
			{
				soundManager.playButtonClick();
				lineAttack.getAssets().unloadAsset();
				lineAttack.getAssetsExternal().unloadAsset();
				renderer.disposeParticleEffectsAndFonts();
				lineAttack.setScreen(new GameScreen(lineAttack));
				LineAttack.getActionResolver().showInterstitial();
				if(isEndlessMode())
				{
					System.out.println("GameWorld: sending App42 highScore");
					LineAttack.getActionResolver().sendScore(endlessModeScore);
					if(endlessModeScore>PreferenceHandler.getHighScore())
					{
						System.out.println("GameWorld: writing Pref for endless mode high score");
						PreferenceHandler.putHighScore(endlessModeScore);
					}
				}
			}
			else if(pressed.equals("continue"))
			{
				// Ignored while the renderer's count has started.
				if(!renderer.isCountingStarted())
				{
					soundManager.playButtonClick();
					PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex()+1);
					lineAttack.getAssets().unloadAsset();
					lineAttack.getAssetsExternal().unloadAsset();
					renderer.disposeParticleEffectsAndFonts();
					if(isEndlessMode())
					{
						lineAttack.setScreen(new NewEndlessScreen(lineAttack,"GameWorld"));
					}

					else if(levelNo==-2)
						lineAttack.setScreen(new MainMenuScreen(lineAttack));
					else
						lineAttack.setScreen(new LevelSelectionScreen(lineAttack));
					LineAttack.getActionResolver().showInterstitial();

					turnOffGadgets();

				}
			}
			else if(pressed.equals("fbShare"))
			{
				soundManager.playButtonClick();
				LineAttack.getActionResolver().shareFB("carnage");
			}
			else if(pressed.equals("exit"))
			{
				soundManager.playButtonClick();
				PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex()+1);
				lineAttack.getAssets().unloadAsset();
				lineAttack.getAssetsExternal().unloadAsset();
				renderer.disposeParticleEffectsAndFonts();
				if(isEndlessMode())
					lineAttack.setScreen(new NewEndlessScreen(lineAttack,"GameWorld"));
				else if(isSeasonTwoActive())
					lineAttack.setScreen(new SeasonTwoLevelSelectionScreen(lineAttack));
				else if(levelNo==-2)
					lineAttack.setScreen(new MainMenuScreen(lineAttack));
				else
					lineAttack.setScreen(new LevelSelectionScreen(lineAttack));



				LineAttack.getActionResolver().showInterstitial();

				turnOffGadgets();
			}
		}
	}

	

	

	/**
	 * Only a release inside the OK button ends the tutorial. A "JOYSTICK" tutorial also switches
	 * controls to the joystick.
	 */
	public void handleTutorial(float x, float y) {
		if(currentTutorial.getOKButton().getRect().contains(x, y))
		{
			soundManager.playButtonClick();
			gameState=GAMESTATE.RUNNING;
			currentTutorial.setOver(true);
			if(currentTutorial.getMessage().equals("JOYSTICK"))
			{
				setControlType("joystick");
			}
		}
	}

}
