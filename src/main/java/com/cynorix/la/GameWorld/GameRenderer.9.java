package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.MultiplayerMachine;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;
import com.cynorix.la.tweenAccessors.Value;

import java.util.ArrayList;

public class GameRenderer {

	// Lookup tables mapping enum ordinals to switch case indices
	private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL;
	private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE;

	private GameWorld world;
	private float runtime;

	private ArrayList<Integer> fbScoreList;
	private int nextRankIndex;

	// Declare reusable objects
	private Player dummyPlayer;
	private TeamPlayer dummyTeamPlayer;
	private ArrayList<Enemy> enemies;
	private ArrayList<Vent> vents;
	private ArrayList<Barrel> barrel;
	private ArrayList<Cardboard> cardboard;
	private ArrayList<Cone> cones;
	private ArrayList<Piston> pistons;
	private ArrayList<Bouncepad> bouncepads;
	private ArrayList<Tyre> tyres;
	private ArrayList<Spinner> spinners;
	private ArrayList<OpponentMachine> opponentMachines;
	private ArrayList<OpponentMachine> multiplayerMachines;
	private ArrayList<OpponentMachine> friendMachines;
	private Animation bouncepadShadowAnimation;

	private TextureRegion enemyShadow;
	public TextureRegion teamPlayerShadow, coneShadow, playerShadow,
			slowShadow, F12D3Shadow, F12D2Shadow, F12D0Shadow, perpShadow,
			fastEasyShadow, spiderShadow, barrierShadowHorizontal,
			barrierShadowVertical, tyreShadow, tyreTwoShadow, cardboardShadow,
			ventShadow, barrelShadow, pistonShadow,
			pistonInvertedShadow, spinnerShadow, cutterShadow, bouncepadShadow,
			opponentOneShadow, opponentTwoShadow, cutterGrid,
			friendMachineShadow;
	private Value swipeScale;
	public TextureRegion swipeControl;
	public TextureRegion nameAndImageHud;
	public TextureRegion playerProfileImage;
	public TextureRegion ballLaunchpadLights, ballLaunchpad2Lights,
	ballLaunchpad, ballLaunchpad2;

	// Ints for where to position shadows
	private final int offsetLow;
	private final int offsetMed;
	private final int offsetHigh;

	// Stuff for text drawing
	private BitmapFont fontBlack14;

	private SpriteBatch batcher;

	public void drawBallLaunchpad() {
		if (world.getLauncherpadEnabled()) {
			if (world.isLauncherpadCentralised()) {
				// Centred pad: x = area.x + width/2 + padding/2 - w/2. With x 0, width 1000 and
				// padding 40 that is 0 + 500 + 20 - 326 = 194.
				float w = 652, h = 345;
				float yOffset = 270;
				if (world.isEndlessMode() || world.isMultiplayerMode()) {
					w = 652;
					h = 543;
					// In endless or multiplayer mode the pad sits half its own height (271.5)
					// below the top of the area instead of 270.
					yOffset = h / 2;
				}

				batcher.draw(ballLaunchpad, world.getGameAreaRect().x
						+ (world.getGameAreaRect().width / 2)
						+ (world.getGameAreaPadding() / 2f) - w / 2, world
						.getGameAreaRect().y
						+ world.getGameAreaRect().height
						- yOffset
						- (world.getGameAreaPadding() / 2f), w, h);
			} else {
				// Corner pad is 639 by 655, shifted back by about half of each, so its centre
				// lands on the top right corner of the game area.
				batcher.draw(ballLaunchpad2, world.getGameAreaRect().x
						+ world.getGameAreaRect().width - 319, world
						.getGameAreaRect().y
						+ world.getGameAreaRect().height - 327, 639, 655);
			}
		}

		if (world.getLauncherpadLightsEnabled()) {
			if (world.isLauncherpadCentralised()) {
				float w = 652, h = 543;
				float yOffset = 270;
				if (world.isEndlessMode() || world.isMultiplayerMode()) {
					w = 652;
					h = 543;
					yOffset = h / 2;
				}

				// The lights reuse the pad's placement so they line up over it when both are
				// enabled.
				batcher.draw(ballLaunchpadLights, world.getGameAreaRect().x
						+ (world.getGameAreaRect().width / 2)
						+ (world.getGameAreaPadding() / 2f) - w / 2, world
						.getGameAreaRect().y
						+ world.getGameAreaRect().height
						- yOffset
						- (world.getGameAreaPadding() / 2f), w, h);
			} else {
				batcher.draw(ballLaunchpad2Lights, world.getGameAreaRect().x
						+ world.getGameAreaRect().width - 319, world
						.getGameAreaRect().y
						+ world.getGameAreaRect().height - 327, 639, 655);
			}
		}

	}

	public void drawPeriphery() {
	}

	/**
	 * Later draws cover earlier ones, so this order sets the stacking of shadows. The opponent and
	 * friend passes reassign teamPlayerShadow after drawTeamPlayerShadow has already drawn it.
	 */
	public void drawShadows(float runtime) {
		drawEnemyShadow();
		drawPlayerShadow(runtime);
		drawTeamPlayerShadow(runtime);
		drawOpponentMachineShadows(runtime);
		drawMultiplayerMachineShadows(runtime);
		drawFriendMachineShadows(runtime);
		drawLights(runtime);
		drawConeShadow();
		drawBarrierShadow();
		drawTyreShadow();
		drawCardboardShadows();
		drawVentShadows();
		drawPyroShadows();
		drawBarrelShadow();
		drawBombShadow();
		drawPistonShadow();
		drawSpinnerShadow();
		drawBouncepadShadow();
		drawPowerShadows();
		drawBallShadows();
	}

	public void drawSwipeControls(float runtime) {
		GameWorld.GAMESTATE gs = world.getGameState();

		// Shown only for the swipe control type while the game is running.
		if (world.getControlType().equals("swipe")
				&& gs == GameWorld.GAMESTATE.RUNNING) {
			float x = world.getTouchDragCorX();
			float y = world.getTouchDragCorY();

			float r = 20;
			// A 40 by 40 sprite centred on the drag point; the origin at (r, r) makes swipeScale
			// grow it about the touch point.
			batcher.draw(swipeControl, x - r, y - r, r, r, r * 2, r * 2,
					swipeScale.getValue(), swipeScale.getValue(), 0, false);
		}

	}

	public void drawUserImages() {
		for (int i = 0; i < multiplayerMachines.size(); i++) {
			OpponentMachine dummyMachine = multiplayerMachines.get(i);
			float radiusEnemy = dummyMachine.getRadius();
			// HUD anchor for radius 50 at x 500: 500 - 50 + 32 = 482, so the frame is drawn at 524
			// and the picture at 542.
			float hudXEnemy = dummyMachine.getX() - radiusEnemy
					+ 27 + 5;
			float hudYEnemy = dummyMachine.getY() - radiusEnemy
					- 65;

			// Any exception here, including a failed MultiplayerMachine cast, skips only this
			// machine's HUD and the loop goes on.
			try {
				batcher.draw(nameAndImageHud, 42 + hudXEnemy,
						hudYEnemy - 19 - radiusEnemy, 108,
						107);
				batcher.draw(
						((MultiplayerMachine) multiplayerMachines.get(i))
								.getProfileImage(), 60 + hudXEnemy,
								hudYEnemy - 40 - 4, 75, 75);
			} catch (Exception e) {
			}
		}

		float radiusPlayer = dummyPlayer.getRadius();
		float hudXPlayer = dummyPlayer.getX() - radiusPlayer
				+ 27 + 5;
		float hudYPlayer = dummyPlayer.getY() - radiusPlayer
				- 65;

		try {
			batcher.draw(nameAndImageHud, 42 + hudXPlayer,
					hudYPlayer - 19 - radiusPlayer, 108, 107);
			batcher.draw(playerProfileImage, 60 + hudXPlayer,
					hudYPlayer - 40 - 4, 75, 75);
		} catch (Exception e) {
		}
	}

	public void drawEnemyShadow() {
		for (int i = 0; i < enemies.size(); i++) {
			Enemy dummyEnemy = enemies.get(i);
			// enemyShadow is a field, so a level with no case keeps the texture chosen for the
			// previous enemy.
			switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL()[dummyEnemy
					.getEnemyLevel().ordinal()]) {
			case 1:
				enemyShadow = slowShadow;
				break;
			case 2:
				enemyShadow = slowShadow;
				break;
			case 3:
				enemyShadow = F12D3Shadow;
				break;
			case 4:
				enemyShadow = F12D2Shadow;
				break;
			case 5:
				enemyShadow = F12D0Shadow;
				break;
			case 6:
				enemyShadow = perpShadow;
				break;
			case 7:
				enemyShadow = fastEasyShadow;
				break;
			case 8:
				enemyShadow = spiderShadow;
				break;
			default:
				break;
			}

			// Alpha is set per enemy and put back to 1 after the draw so the next sprite in the
			// batch does not inherit it.
			makeTransparent(batcher, dummyEnemy.getAlpha().getValue());

			float radius = dummyEnemy.getRadius();
			// Shadow drops offsetMed below the body; the origin at (radius, radius) rotates it
			// with the enemy about its centre.
			batcher.draw(enemyShadow, dummyEnemy.getX() - radius, dummyEnemy.getY() - (offsetMed + radius),
					radius, radius, radius * 2, radius * 2, 1, 1, enemies.get(i).getRotation(), false);
			
			makeTransparent(batcher, 1);
		}
	}

	public void drawPlayerShadow(float runtime) {
		float radius = dummyPlayer.getRadius();

		// Exact float match: any other scale takes the scaled branch.
		if (dummyPlayer.getScale() == 1) {
			batcher.draw(playerShadow, dummyPlayer.getX() - radius,
					dummyPlayer.getY() - (offsetMed + radius), dummyPlayer.getRadius(),
					radius, 2 * radius, 2 * radius, 1, 1,
					dummyPlayer.getRotation(), false);
		} else {

			// Offset grows with the sixth power of scale and is added, lifting the shadow instead
			// of dropping it. Scale 1.2 gives about 15 * 2.99 = 44.8, scale 0.5 gives about 0.23.
			float offset = 15 * dummyPlayer.getScale() * dummyPlayer.getScale()
					* dummyPlayer.getScale() * dummyPlayer.getScale()
					* dummyPlayer.getScale() * dummyPlayer.getScale();

			batcher.draw(playerShadow, dummyPlayer.getX() - radius,
					dummyPlayer.getY() - radius + offset, dummyPlayer.getRadius(), radius,
					2 * radius, 2 * radius, dummyPlayer.getScale(),
					dummyPlayer.getScale(), dummyPlayer.getRotation(), false);
		}

		if (world.isEndlessMode()) {

			// No rank label until at least one score is loaded.
			if (fbScoreList.size() > 0) {

				makeTransparent(batcher, .1f);
				// Label shows nextRankIndex + 2, so index 0 reads "Rank 2". It is drawn at alpha
				// 0.1 and then reset.
				fontBlack14.draw(batcher, "Rank " + (nextRankIndex + 2),
						dummyPlayer.getX() - dummyPlayer.getRadius() - 20,
						dummyPlayer.getY() + dummyPlayer.getRadius() * 1.5f);
				makeTransparent(batcher, 1);
			}

		}
	}

	public void drawTeamPlayerShadow(float runtime) {
		if (world.getIsTeamPlayer()) {
			float radius = dummyTeamPlayer.getRadius();

			batcher.draw(teamPlayerShadow, dummyTeamPlayer.getX() - radius,
					dummyTeamPlayer.getY() - (offsetMed + radius), dummyTeamPlayer.getRadius(),
					radius, radius * 2, 2 * radius, 1, 1,
					dummyTeamPlayer.getRotation(), false);
		}
	}

	public void drawOpponentMachineShadows(float runtime) {
		for (int i = 0; i < opponentMachines.size(); i++) {
			OpponentMachine dummyMachine = opponentMachines.get(i);
			float radius = dummyMachine.getRadius();

			// Cases 3 and 4 and the default leave the shared teamPlayerShadow as the last texture
			// set.
			switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE()[dummyMachine
					.getMachineType().ordinal()]) {

			case 1:
				// This writes teamPlayerShadow, the same field drawTeamPlayerShadow draws for the
				// team player.
				teamPlayerShadow = opponentOneShadow;
				break;
			case 2:
				teamPlayerShadow = opponentTwoShadow;
				break;
			case 5:
				teamPlayerShadow = opponentTwoShadow;
				break;
			case 6:
				teamPlayerShadow = opponentOneShadow;
				break;
			case 7:
				teamPlayerShadow = opponentOneShadow;
				break;
			case 8:
				teamPlayerShadow = opponentOneShadow;
				break;
			case 9:
				teamPlayerShadow = opponentTwoShadow;
				break;
			case 10:
				teamPlayerShadow = opponentOneShadow;
				break;
			case 11:
				teamPlayerShadow = opponentTwoShadow;
				break;
			default:
				break;
			}

			makeTransparent(batcher, dummyMachine.getAlpha());

			batcher.draw(teamPlayerShadow, dummyMachine.getX() - radius,
					dummyMachine.getY() - (offsetMed + radius),  dummyMachine.getRadius(),
					radius, 2 * radius, 2 * radius, 1, 1,
					dummyMachine.getRotation(), false);
			
			makeTransparent(batcher, 1);
		}
	}

	public void drawMultiplayerMachineShadows(float runtime) {
		for (int i = 0; i < multiplayerMachines.size(); i++) {
			// Cast assumes every entry in multiplayerMachines is a MultiplayerMachine.
			MultiplayerMachine dummyMachine = (MultiplayerMachine) multiplayerMachines.get(i);
			float radius = dummyMachine.getRadius();

			makeTransparent(batcher, dummyMachine.getAlpha());

			batcher.draw(dummyMachine.getTextureShadow(), dummyMachine.getX() - radius,
					dummyMachine.getY() - (offsetMed + radius),  dummyMachine.getRadius(),
					radius, 2 * radius, 2 * radius, 1, 1,
					dummyMachine.getRotation(), false);
			
			makeTransparent(batcher, 1);
		}
	}

	public void drawFriendMachineShadows(float runtime) {
		for (int i = 0; i < friendMachines.size(); i++) {
			OpponentMachine dummyMachine = friendMachines.get(i);
			float radius = dummyMachine.getRadius();

			// Overwrites the shared teamPlayerShadow field for each friend machine.
			teamPlayerShadow = friendMachineShadow;

			makeTransparent(batcher, dummyMachine.getAlpha());

			batcher.draw(teamPlayerShadow, dummyMachine.getX() - radius,
					dummyMachine.getY() - (offsetMed + radius),  dummyMachine.getRadius(),
					radius, 2 * radius, 2 * radius, 1, 1,
					dummyMachine.getRotation(), false);
			
			makeTransparent(batcher, 1);
		}
	}

	public void drawConeShadow() {
		for (int i = 0; i < cones.size(); i++) {
			Cone dummyCone = cones.get(i);
			float h = dummyCone.getH(), w = dummyCone.getW();

			// Cones use the smaller offsetLow drop; the origin is the cone's centre.
			batcher.draw(coneShadow, dummyCone.getX() - w / 2,
					dummyCone.getY() - ((h / 2) + offsetLow), w / 2,
					h / 2, w, h, 1, 1, dummyCone.getRotation(),
					false);
		}

	}

	public void drawBarrierShadow() {
		for (int i = 0; i < world.getWalls().size(); i++) {
			Wall dummyWall = world.getWalls().get(i);

			// Only walls named exactly "barrierHorizontal" or "barrierVertical" cast a shadow.
			if (dummyWall.getName().equals("barrierHorizontal")) {
				batcher.draw(barrierShadowHorizontal, dummyWall.getX(),
						dummyWall.getY() - offsetMed, dummyWall.getW(), dummyWall.getH());
			} else if (dummyWall.getName().equals("barrierVertical")) {
				batcher.draw(barrierShadowVertical, dummyWall.getX(),
						dummyWall.getY() - offsetMed, dummyWall.getW(), dummyWall.getH());
			}
		}

	}

	public void drawTyreShadow() {
		for (int i = 0; i < tyres.size(); i++) {
			Tyre dummyTyre = tyres.get(i);
			float radius = dummyTyre.getRadius();
			// Black tyres use tyreShadow; every other colour uses tyreTwoShadow.
			if (dummyTyre.getColor() == Tyre.COLOR.BLACK) {
				batcher.draw(tyreShadow, dummyTyre.getX() - radius,
						dummyTyre.getY() - (offsetMed + radius), radius, radius,
						radius * 2, radius * 2, 1, 1, dummyTyre.getRotation(),
						false);
			} else {
				batcher.draw(tyreTwoShadow, dummyTyre.getX() - radius,
						dummyTyre.getY() - (offsetMed + radius), radius, radius,
						radius * 2, radius * 2, 1, 1, dummyTyre.getRotation(),
						false);
			}
		}
	}

	public void drawBouncepadShadow() {
		for (int i = 0; i < bouncepads.size(); i++) {
			Bouncepad dummyPad = bouncepads.get(i);
			float x = dummyPad.getX(), y = dummyPad.getY();
			float w = dummyPad.getW(), h = dummyPad.getH();
			// A hit pad shows the animated shadow, keyed on the runtime field rather than a
			// parameter, at offsetLow; an idle pad shows the static one at offsetMed.
			if (dummyPad.getHit()) {
				batcher.draw(bouncepadShadowAnimation.getKeyFrame(runtime), x, y - offsetLow,
						w / 2, h / 2, w, h, 1, 1, dummyPad.getRotation());

			} else {
				batcher.draw(bouncepadShadow, x, y - offsetMed, w / 2,
						h / 2, w, h, 1, 1, dummyPad.getRotation());
			}
		}

	}

	public void drawSpinnerShadow() {
		for (int i = 0; i < spinners.size(); i++) {
			Spinner dummySpinner = spinners.get(i);
			float radius = dummySpinner.getRadius();

			if (dummySpinner.getType() == Spinner.SPINNERTYPE.normal
					|| dummySpinner.getType() == Spinner.SPINNERTYPE.autochange) {
				// y + offsetLow + radius/2 - radius puts this shadow above the usual spot: radius
				// 40 with offsetLow 10 gives y - 10.
				batcher.draw(spinnerShadow, dummySpinner.getX() - radius,
						dummySpinner.getY() + (offsetLow + radius / 2)
						- radius, radius, radius, radius * 2, radius * 2,
						1, 1, dummySpinner.getRotation(), false);
			} else if (dummySpinner.getType() == Spinner.SPINNERTYPE.cutter) {

				// Grid is a fixed 136 by 136 and never rotates; it is centred on the spinner only
				// when radius is 49 (19 + 49 = 68).
				batcher.draw(cutterGrid, dummySpinner.getX()
						- 19 - radius, dummySpinner.getY()
						- 19 - radius, 68, 68, 68 * 2,
						68 * 2, 1, 1, 0f, false);

				batcher.draw(cutterShadow, dummySpinner.getX()
						- radius, dummySpinner.getY()
						+ (offsetLow + radius / 2) - radius, radius, radius,
						radius * 2, radius * 2, 1, 1,
						dummySpinner.getRotation(), false);
			}
		}

	}

	public void drawPistonShadow() {
		for (int i = 0; i < pistons.size(); i++) {
			Piston dummyPiston = pistons.get(i);
			float x = dummyPiston.getX(), y = dummyPiston.getY();
			float w = dummyPiston.getWidth(), h = dummyPiston.getHeight();
			// Only right and left pistons cast a shadow.
			if (dummyPiston.getDirection() == Piston.PISTONDIRECTION.right) {
				batcher.draw(pistonShadow, x, y - offsetMed, w, h);
			} else if (dummyPiston.getDirection() == Piston.PISTONDIRECTION.left) {
				batcher.draw(pistonInvertedShadow, x, y - offsetMed, w, h);
			}
		}
	}

	public void drawCardboardShadows() {
		for (int i = 0; i < cardboard.size(); i++) {
			Cardboard dummyBoard = cardboard.get(i);

			makeTransparent(batcher, dummyBoard.getAlpha().getValue());

			// Damaged cardboard draws no shadow, but its alpha is still applied and reset.
			if (!dummyBoard.isDamageStatus()) {
				batcher.draw(cardboardShadow, dummyBoard.getX(),
						dummyBoard.getY() - offsetMed, dummyBoard.getW() / 2,
						dummyBoard.getH() / 2, dummyBoard.getW(),
						dummyBoard.getH(), 1, 1, dummyBoard.getRotation(),
						false);
				world.getImpulsiveCardboards();
			}
			makeTransparent(batcher, 1);
		}
	}

	public void drawVentShadows() {
		for (int i = 0; i < vents.size(); i++) {
			Vent dummy = vents.get(i);
			// Vents and barrels drop by offsetHigh, the largest of the three shadow offsets.
			batcher.draw(ventShadow, dummy.getX(), dummy.getY() - offsetHigh, dummy.getW() / 2,
					dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
					dummy.getRotation(), false);
		}
	}

	public void drawBarrelShadow() {

		for (int i = 0; i < barrel.size(); i++) {
			Barrel dummyBarrel = barrel.get(i);

			float radius = dummyBarrel.getRadius();

			batcher.draw(barrelShadow, dummyBarrel.getX() - radius,
					dummyBarrel.getY() - (offsetHigh + radius), radius, radius,
					radius * 2, radius * 2, 1, 1, dummyBarrel.getRotation(),
					false);
		}
	}
}
