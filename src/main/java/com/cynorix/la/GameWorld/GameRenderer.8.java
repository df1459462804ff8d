package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.collision.Segment;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Wall;
import com.cynorix.la.helpers.Button;
import com.cynorix.la.helpers.WayPoint;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

// Drawing of power huds, the objective marquee, the pause menu, on-screen controls and the background.
// Members used here but declared elsewhere in the class:
//   public void drawBallLaunchpad()
//   public void drawPeriphery()
//   public void makeTransparent(SpriteBatch batcher, boolean isTransparent)
//   public void makeTransparent(SpriteBatch batcher, float alpha)
public class GameRenderer {
	private GameWorld world;
	private SpriteBatch batcher;
	private ShapeRenderer shaper;

	//background
	public TextureRegion background;

	// hud
	public TextureRegion powerHud;
	public TextureRegion powerBar;
	public TextureRegion teamPlayerPowerHud;
	public TextureRegion powersourcePowerHud;
	public TextureRegion powersourcePowerBar;
	private TextureRegion killshot;

	// objective marquee
	private float marqueeX;	
	public TextureRegion marqueePanel;
	
	//pause menu
	private TextureRegion exitButton;
	private TextureRegion exitButtonPressed;
	private TextureRegion pauseMenuBackground;
	private TextureRegion pauseMenuHud;
	private TextureRegion resumeButton;
	private TextureRegion resumeButtonPressed;
	private TextureRegion restartButtonInactive;
	private TextureRegion restartButtonActive;
	private TextureRegion soundOn;
	private TextureRegion soundOff;
	private TextureRegion vibrateOn;
	private TextureRegion vibrateOff;
	private TextureRegion twoButtons;
	private TextureRegion threeButtons;
	private TextureRegion buttonControl;
	private TextureRegion highQuality;
	private TextureRegion highSpeed;
	
	// on-screen controls:
	// joystick
	private Vector2 touchCor;
	private Vector2 joystickCentre;
	public TextureRegion joystickBase;
	public TextureRegion joystickNub;
	// two buttons
    public TextureRegion buttonLeft;
	public TextureRegion buttonRight;
	// three buttons
	public TextureRegion leftRotate;
	public TextureRegion rightRotate;
	public TextureRegion goButton;
	private ArrayList<Button> buttons;
	
	// Game Objects
    private Player dummyPlayer;
    private ArrayList<Enemy> enemies;
    private ArrayList<OpponentMachine> opponentMachines;
    private ArrayList<OpponentMachine> multiplayerMachines;
    private TeamPlayer dummyTeamPlayer;
    private ArrayList<OpponentMachine> friendMachines;
    private ArrayList<Bomb> bombs;

	private BitmapFont font12;
	private BitmapFont font10;
	private BitmapFont font16;
    private BitmapFont montLight;
	
    
	/**
	 * Draws a life hud above each living object: one bar per life grade, drawn at the object's hud
	 * alpha. Alpha is reset to 1 after each hud so the next frame starts opaque. Objects with zero
	 * grades or still entering get no hud.
	 */
	public void drawPowerHuds () {
		for(int i = 0; i < enemies.size(); i++){
			Enemy dummyEnemy = enemies.get(i); 
			if (!dummyEnemy.getIsDummy()){
				float radiusEnemy = dummyEnemy.getRadius();
				int gradeValEnemy = dummyEnemy.getLifeInGrades();
				// The hud's corner sits at the object's centre minus its radius, shifted 20 right
				// and 36 down. Bars start 74 in and step 15 apart, so with 3 grades they start at
				// offsets 74, 89 and 104.
				float hudXEnemy = dummyEnemy.getX() - radiusEnemy + 20;
				float hudYEnemy = dummyEnemy.getY() - radiusEnemy - 36;
				if (gradeValEnemy >= 1 && !dummyEnemy.getEntryStatus()){
					batcher.draw(powerHud, hudXEnemy, hudYEnemy, 210, 140);
					makeTransparent(batcher, dummyEnemy.getAlphaHud());
					for (int k = 0; k <dummyEnemy.getLifeInGrades(); k++){
						batcher.draw(powerBar, hudXEnemy+74+k*15, hudYEnemy+29, 14, 26);
					}
					makeTransparent(batcher, 1);
				}
			}
		}
		
		// Only powersource bombs carry a hud.
		for(int i = 0; i < bombs.size(); i++){
			Bomb dummyBomb = bombs.get(i); 
			if (dummyBomb.getType() == Bomb.BOMBTYPE.powersource){
				float w = dummyBomb.getWidth();
				int gradeVal = dummyBomb.getLifeInGrades();
				float hudX = dummyBomb.getX() + w / 2 - 100;
				float hudY =  dummyBomb.getY() - w + 20 + 60;
				float hudXBar = 75 + hudX + 60;
				if (gradeVal >= 1){
					batcher.draw(powersourcePowerHud, hudX , hudY, 210, 93);
					makeTransparent(batcher, dummyBomb.getAlpha());
					// Powersource bars are laid from hudXBar leftwards, 12 apart. With hudXBar =
					// hudX + 135 and 3 grades, they start at hudX + 99, 111 and 123.
					for (int k = dummyBomb.getLifeInGrades(); k > 0; k--){
						batcher.draw(powersourcePowerBar, hudXBar - k*12, hudY+20, 8, 17);
					}
					makeTransparent(batcher, 1);
				}
			
			}
		}
		
		float radiusPlayer = dummyPlayer.getRadius();
		int gradeValPlayer = dummyPlayer.getLifeInGrades();
		float hudXPlayer = dummyPlayer.getX() - radiusPlayer + 20;
		float hudYPlayer = dummyPlayer.getY() - radiusPlayer - 36;
		// In multiplayer mode the player's hud is hidden while its name is being shown.
		if (gradeValPlayer >= 1 && !dummyPlayer.getEntryStatus() && (!world.isMultiplayerMode() || !dummyPlayer.getShowNameStatus())){
			batcher.draw(powerHud, hudXPlayer, hudYPlayer, 210, 140);
			makeTransparent(batcher, dummyPlayer.getAlphaHud());
			for (int k = 0; k <dummyPlayer.getLifeInGrades(); k++){
				batcher.draw(powerBar, hudXPlayer+74+k*15, hudYPlayer+29, 14, 26);
			}
			makeTransparent(batcher, 1);
		}
		
		if (world.getIsTeamPlayer()){
			float radiusTeamPlayer = dummyTeamPlayer.getRadius();
			int gradeValTeamPlayer = dummyTeamPlayer.getLifeInGrades();
			float hudXTeamPlayer = dummyTeamPlayer.getX() - radiusTeamPlayer + 20;
			float hudYTeamPlayer = dummyTeamPlayer.getY() - radiusTeamPlayer - 36;
			// A team player showing the friend sign gets the team hud frame only, with no bars, no
			// alpha change and no entry check.
			if (!dummyTeamPlayer.getFriendSignStatus()){
				if (gradeValTeamPlayer >= 1 && !dummyTeamPlayer.getEntryStatus()){
					batcher.draw(powerHud, hudXTeamPlayer, hudYTeamPlayer, 210, 140);
					makeTransparent(batcher, dummyTeamPlayer.getAlphaHud());
					for (int k = 0; k <dummyTeamPlayer.getLifeInGrades(); k++){
						batcher.draw(powerBar, hudXTeamPlayer+74+k*15, hudYTeamPlayer+29, 14, 26);
					}
					makeTransparent(batcher, 1);
				}
			} else {
				if (gradeValTeamPlayer >= 1){
					batcher.draw(teamPlayerPowerHud, hudXTeamPlayer, hudYTeamPlayer, 210, 140);
				}
			}
		}
		
		for(int i = 0; i < opponentMachines.size(); i++){
			OpponentMachine dummyMachine = opponentMachines.get(i); 
			float radiusEnemy = dummyMachine.getRadius();
			int gradeValEnemy = dummyMachine.getLifeInGrades();
			float hudXEnemy = dummyMachine.getX() - radiusEnemy + 20;
			float hudYEnemy = dummyMachine.getY() - radiusEnemy - 36;
			// Opponent machines switch between the enemy hud and the team hud frame on the friend
			// sign, the same way as the team player.
			if (!dummyMachine.getFriendSignStatus()){
				if (gradeValEnemy >= 1 && !dummyMachine.getEntryStatus()){
					batcher.draw(powerHud, hudXEnemy, hudYEnemy, 210, 140);
					makeTransparent(batcher, dummyMachine.getAlphaHud());
					for (int k = 0; k <dummyMachine.getLifeInGrades(); k++){
						batcher.draw(powerBar, hudXEnemy+74+k*15, hudYEnemy+29, 14, 26);
					}
					makeTransparent(batcher, 1);
				}
			} else {
				if (gradeValEnemy >= 1){
					batcher.draw(teamPlayerPowerHud, hudXEnemy, hudYEnemy, 210, 140);
				}
			}
		}
		
		for(int i = 0; i < multiplayerMachines.size(); i++){
			OpponentMachine dummyMachine = multiplayerMachines.get(i); 
			float radiusEnemy = dummyMachine.getRadius();
			int gradeValEnemy = dummyMachine.getLifeInGrades();
			float hudXEnemy = dummyMachine.getX() - radiusEnemy + 20;
			float hudYEnemy = dummyMachine.getY() - radiusEnemy - 36;
			// Multiplayer machines showing the friend sign get no hud at all.
			if (!dummyMachine.getFriendSignStatus() && gradeValEnemy >= 1 && !dummyMachine.getEntryStatus()){
				batcher.draw(powerHud, hudXEnemy, hudYEnemy, 210, 140);
				makeTransparent(batcher, dummyMachine.getAlphaHud());
				for (int k = 0; k <dummyMachine.getLifeInGrades(); k++){
					batcher.draw(powerBar, hudXEnemy+74+k*15, hudYEnemy+29, 14, 26);
				}
				makeTransparent(batcher, 1);
			}
		}
		
		for(int i = 0; i < friendMachines.size(); i++){
			OpponentMachine dummyMachine = friendMachines.get(i); 
			float radiusEnemy = dummyMachine.getRadius();
			int gradeValEnemy = dummyMachine.getLifeInGrades();
			float hudXEnemy = dummyMachine.getX() - radiusEnemy + 20;
			float hudYEnemy = dummyMachine.getY() - radiusEnemy - 36;
			if (dummyMachine.getFriendSignStatus() && !dummyMachine.getFriendSignStatus()){
				if (gradeValEnemy >= 1){
					batcher.draw(teamPlayerPowerHud, hudXEnemy, hudYEnemy, 210, 140);
				}
			} else {
				if (gradeValEnemy >= 1 && !dummyMachine.getEntryStatus()){
					batcher.draw(powerHud, hudXEnemy, hudYEnemy, 210, 140);
					makeTransparent(batcher, dummyMachine.getAlphaHud());
					for (int k = 0; k <dummyMachine.getLifeInGrades(); k++){
						batcher.draw(powerBar, hudXEnemy+74+k*15, hudYEnemy+29, 14, 26);
					}
					makeTransparent(batcher, 1);
				}
			}
		}
		
	}
	

	
	/**
	 * Builds the objective text by prefixing every part with a space, so it always starts with
	 * one. An empty list gives an empty string.
	 */
	public void drawObjectiveMarquee(){
		String objectiveStatement = "";
		for (int i = 0; i < world.getObjectiveStatement().size(); i++){
			objectiveStatement += " " + (String) world.getObjectiveStatement().get(i);
		}
		// The panel is drawn only while the text start is right of -1100. The text itself is drawn
		// at marqueeX every frame; marqueeX is not moved here.
		if (marqueeX > -1100){
			batcher.draw(marqueePanel, 0 , 1120, 750, 80);
		}	
		montLight.draw(batcher, objectiveStatement, marqueeX , 1145);
	}
	
	public void drawPauseMenu () {
		float x = world.getPauseMenu().getRefX();
		// Every pause menu element is placed relative to the menu's reference point, raised by 5.
		float y = world.getPauseMenu().getRefY() + 5;
		batcher.draw(pauseMenuBackground, 0, 0 , 750, 1334);
		batcher.draw(pauseMenuHud, x, y + 50 , 750, 1223);
		if (world.getControlType().equals("joystick")){
			batcher.draw(buttonControl, 391+x - 25, 250+y , 246, 113);
		} else if (world.getControlType().equals("twoButton")){
			batcher.draw(twoButtons, 391+x - 25, 250+y , 246, 113);
		} else if (world.getControlType().equals("threeButton")){
			batcher.draw(threeButtons, 391+x - 25, 250+y , 246, 113);
		}
		
		font12.setColor(Color.valueOf("0BBDF4"));
		// The torque is shown less 6 after rounding, so a turning torque of 10.4 displays as " 4".
		font12.draw(batcher, " "+ (Math.round(world.getPlayer().getTurningTorque())-6), 468 +x, 480+y);
		// The fonts are shared, so each colour change is undone after use.
		font12.setColor(Color.WHITE);
		// Levels up to 2, other than -1, show resume, restart and exit. All others have no restart
		// button and spread resume and exit wider apart.
		if (world.getLevelNo() <=2 && world.getLevelNo() != -1){
			if (world.getPauseMenu().getButtonByName("RESUME").isActive()){
				batcher.draw(resumeButtonPressed, 120+x , y+1135, 171, 43);
			} else {
				batcher.draw(resumeButton, 120+x , y+1135, 171, 43);
			}
			
			if (world.getPauseMenu().getButtonByName("RESTART").isActive()){
				batcher.draw(restartButtonInactive, 310+x , y+1135, 171, 43);
			} else {
				batcher.draw(restartButtonActive, 310+x , y+1135, 171, 43);
			}
			if (world.getPauseMenu().getButtonByName("EXIT").isActive()){
				batcher.draw(exitButtonPressed, 500+x , y+1135, 109, 43);
			} else {
				batcher.draw(exitButton, 500+x , y+1135, 109, 43);
			}
			
		}else {
			if (world.getPauseMenu().getButtonByName("RESUME").isActive()){
				batcher.draw(resumeButtonPressed, 180+x , y+1135, 171, 43);
			} else {
				batcher.draw(resumeButton, 180+x , y+1135, 171, 43);
			}
			
			if (world.getPauseMenu().getButtonByName("EXIT").isActive()){
				batcher.draw(exitButtonPressed, 460+x , y+1135, 109, 43);
			} else {
				batcher.draw(exitButton, 460+x , y+1135, 109, 43);
			}
		}
		
		if (PreferenceHandler.getSoundOn()){
			batcher.draw(soundOn, 171+x , 855+y, 160, 80);
		} else {
			batcher.draw(soundOff, 171+x , 855+y, 160, 80);
		}
		
		if (PreferenceHandler.getVibrationOn()){
			batcher.draw(vibrateOn, 417+x , 855+y, 158, 84);
		} else {
			batcher.draw(vibrateOff, 417+x , 855+y, 158, 84);
		}
		
		if (!PreferenceHandler.getHighPerformanceEnabled()){
			batcher.draw(highSpeed, 395+x - 30, 630+y , 246, 113);
		} else {
			batcher.draw(highQuality, 395+x - 30, 630+y , 246, 113);
		}
		
		font10.setColor(Color.valueOf("f69116"));
		for (int i = 0; i < world.getObjectiveStatement().size(); i++){
			// Objective lines stack 50 apart, starting at y + 990.
			font10.draw(batcher, (CharSequence) world.getObjectiveStatement().get(i), 120 + x, y - 15 + (i*50 + 1005));
		}
		font10.setColor(Color.WHITE);
	}
	
	/**
	 * Draws the on-screen controls for the current control type. Buttons are matched to textures
	 * by list index, so the order of the buttons list must match the textures. An unrecognised
	 * control type draws nothing.
	 */
	public void drawControls () {
		if (world.getControlType().equals("twoButton")){
			for (int i = 0; i < buttons.size(); i++){
				Button dummyButton = buttons.get(i);
				if (!dummyButton.isActive()){
					makeTransparent(batcher, 0.3f);
				} else {
					makeTransparent(batcher, 0.6f);
				}
				// Two-button layout: index 0 is left and 1 is right. Index 2 is the killshot,
				// drawn only when the killshot pack is active.
				if (i==0){
					batcher.draw(buttonLeft, dummyButton.getRect().x + 10, dummyButton.getRect().y + 300, 170, 250);	
				}
				if (i == 1){
					batcher.draw(buttonRight, dummyButton.getRect().x + 140, dummyButton.getRect().y + 300, 170, 250);
				}
				if (i == 2 && PreferenceHandler.getKillshotPackActive()){
					// The killshot is drawn at 0.7 alpha when the jump is recharged and at 0.2
					// otherwise. This overrides the button's own 0.3 or 0.6.
					if (dummyPlayer.isJumpRecharged()){
						makeTransparent(batcher, 0.7f);
					} else {
						makeTransparent(batcher, 0.2f);
					}
					batcher.draw(killshot, dummyButton.getRect().x + 52.5f, dummyButton.getRect().y + 30, 135, 135);
				}
			}
		} else if (world.getControlType().equals("threeButton")){
			for (int i = 0; i < buttons.size(); i++){
				Button dummyButton = buttons.get(i);
				if (!dummyButton.isActive()){
					makeTransparent(batcher, 0.3f);
				} else {
					makeTransparent(batcher, 0.6f);
				}
				// Three-button layout: indices 0, 1 and 2 are rotate left, rotate right and go.
				// Index 3 is the killshot.
				if (i==0){
					batcher.draw(leftRotate, dummyButton.getRect().x + 30, dummyButton.getRect().y, 170, 250);	
				}
				if (i == 1){
					batcher.draw(rightRotate, dummyButton.getRect().x + 30, dummyButton.getRect().y, 170, 250);
				}
				if (i == 2){
					batcher.draw(goButton, dummyButton.getRect().x , dummyButton.getRect().y, 170, 250);
				}
				if (i == 3 && PreferenceHandler.getKillshotPackActive()){
					if (dummyPlayer.isJumpRecharged()){
						makeTransparent(batcher, 0.7f);
					} else {
						makeTransparent(batcher, 0.2f);
					}
					batcher.draw(killshot, dummyButton.getRect().x + 112.5f, dummyButton.getRect().y + dummyButton.getRect().height - 140, 135, 135);
				}
			}
		} else if (world.getControlType().equals("joystick")){
			joystickCentre = world.getJoystickCenter();
			makeTransparent(batcher, 0.5f);
			// The 300 by 300 base is centred on the joystick centre.
			batcher.draw(joystickBase, joystickCentre.x - 150, joystickCentre.y - 150, 300, 300);
			touchCor = world.getNubCor();
			
			// keep the nub within the joystick base
			if (touchCor.x > joystickCentre.x + 130){
				touchCor.x = joystickCentre.x + 130;
			} else if (touchCor.x < joystickCentre.x - 130){
				touchCor.x = joystickCentre.x - 130;
			}
			if (touchCor.y > joystickCentre.y + 130){
				touchCor.y = joystickCentre.y + 130;
			} else if (touchCor.y < joystickCentre.y - 130){
				touchCor.y = joystickCentre.y - 130;
			}
			
			// The 130 by 130 nub is drawn centred on the clamped point.
			batcher.draw(joystickNub, (float)touchCor.x - 65, (float)touchCor.y - 65, 130, 130);
			makeTransparent(batcher, 1f);
			if (PreferenceHandler.getKillshotPackActive()){
				float killShotX;
				// The killshot goes 300 left of the joystick if that stays right of x = 50,
				// otherwise 300 right. A centre at x = 300 therefore puts it at 600. It is drawn
				// at the texture's own size.
				if (joystickCentre.x - 300 > 50){
					killShotX = joystickCentre.x - 300;
				} else {
					killShotX = joystickCentre.x + 300;
				}
				float killShotY = joystickCentre.y - 100;
				if (dummyPlayer.isJumpRecharged()){
					makeTransparent(batcher, 0.7f);
				} else {
					makeTransparent(batcher, 0.2f);
				}
				batcher.draw(killshot, killShotX, killShotY);
			}
		} else if (world.getControlType().equals("swipe")){
			if (PreferenceHandler.getKillshotPackActive()){
				// Swipe mode expects at least one button in the list, because its first button
				// positions the killshot.
				Button dummyButton = buttons.get(0);
				if (dummyPlayer.isJumpRecharged()){
					makeTransparent(batcher, 0.7f);
				} else {
					makeTransparent(batcher, 0.2f);
				}
				batcher.draw(killshot, dummyButton.getRect().x + 52.5f, dummyButton.getRect().y + 30, 135, 135);
			}
		} 
		// Restores full opacity for whatever is drawn after the controls.
		makeTransparent(batcher, 1f);
	}
	
	public void drawBackground (){
		// race mode: draw the waypoint segments of the circuit
		if (world.isRaceModeEnabled()){
			for (int i = 0; i < world.getWayPoints().size(); i++){
				Segment dummySegment = ((WayPoint) world.getWayPoints().get(i)).getSegment();
				shaper.line(dummySegment.a, dummySegment.b);
				font16.draw(batcher, String.valueOf(((WayPoint) world.getWayPoints().get(i)).getPositionCount()), dummySegment.a.x, dummySegment.a.y);
			}
			// draw the rectangles that make up the walls
			for (int i = 0; i < world.getWalls().size(); i++){
				shaper.rect(((Wall) world.getWalls().get(i)).getX(), ((Wall) world.getWalls().get(i)).getY(), ((Wall) world.getWalls().get(i)).getW(), ((Wall) world.getWalls().get(i)).getH());
			}
		} else {
			
			// The periphery is drawn before the background, so the background is drawn over it.
			if (!world.getIsPeripheryDisabled()){
				drawPeriphery();
			}
			float arenaWidth, arenaHeight;
			if (!world.getIsPeripheryDisabled()){
				// The arena is padded on both sides: a 1800-wide game area with 100 padding gives
				// a 2000-wide background.
				arenaWidth = world.getGameAreaRect().width + world.getGameAreaPadding()*2;
				arenaHeight = world.getGameAreaRect().height + world.getGameAreaPadding()*2;
			} else {
				arenaWidth = 2025;
				arenaHeight = 2700;
			}
			batcher.draw(background, 0 , 0, arenaWidth, arenaHeight);
			// The launchpad is drawn after the background so it appears on top.
			drawBallLaunchpad();
		}
	}

}
