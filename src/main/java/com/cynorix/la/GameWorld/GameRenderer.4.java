package com.cynorix.la.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.bitfire.postprocessing.PostProcessor;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.MultiplayerMachine;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.multiplayer.NewMultiplayerUser;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.Random;

/**
 * Draws the loading screen and the game world, follows the active machine with the camera, and
 * gives multiplayer opponents their textures the first time they are drawn.
 */
public class GameRenderer {

	private Manager assets, assetsExternal;
	private GameWorld world;

	private boolean isBloomOn;

	// Random variable
	private Random rand;

	// Camera shake
	private float cameraShakeTimeLimit;
	/**
	 * Zero means no shake is running; any other value is the seconds the current shake has lasted.
	 */
	private float cameraShakeTimer;

	// Game Objects
	private Player dummyPlayer;
	private TeamPlayer dummyTeamPlayer;

	private float height, width;

	// Game Assets
	private SpriteBatch batcher;
	private ShapeRenderer shaper;
	private OrthographicCamera camera;
	private PostProcessor postProcessor;
	private Viewport view;
	private Vector3 cameraOriginalPosition;
	/**
	 * Shared target vector, rewritten every frame by both the follow step and the shake step.
	 */
	Vector3 goalPos;
	private Matrix4 originalMatrix;

	// Loading Menu
	private ArrayList<String> hintsList;

	// Fonts
	private BitmapFont montRegular, fontB33;

	// Loading Menu
	private TextureRegion nextButton, nextButtonPressed, previousButton,
			previousButtonPressed, textBar, hintsBg1, hintsBg2, hintsBg3,
			screenOverlay, hintsPanel, meanTips;

	// Multiplayer
	private ArrayList<OpponentMachine> multiplayerMachines, friendMachines;
	private ArrayList<Integer> usedMultiplayerTextureIndices;
	private String multiplayerMachineAtlasName;
	private Attribute.PLAYERTYPE selectedPlayer;

	private ArrayList<TextureRegion> localProfileImages;

	public TextureRegion teamPlayerNormal, teamPlayerDamageOne,
			teamPlayerDamageTwo, teamPlayerShadow, teamPlayerDecal;

	public void renderLoadingMenu() {
		// Moves the whole hints layout down by 80 units on the 750x1334 screen.
		float offset = -80;

		// An index of -1 means no hints are shown, so the background, panel and arrows are all
		// skipped.
		if (world.getCurrentHintIndex() != -1) {// draw image based on background
												// number selected

			if (world.getLoadingScreenBG() == 0)
				batcher.draw(hintsBg1, 0, 0, 750, 1334);
			else if (world.getLoadingScreenBG() == 1)
				batcher.draw(hintsBg2, 0, 0, 750, 1334);
			else
				batcher.draw(hintsBg3, 0, 0, 750, 1334);

			batcher.draw(screenOverlay, 0, 0, 750, 1334);
			batcher.draw(hintsPanel, 0, 520 + offset, 750, 390);
			batcher.draw(meanTips, 280, 535 + offset, 197, 129);// random tips

			montRegular.setColor(Color.valueOf("cecece"));

			montRegular.draw(batcher,
					hintsList.get(world.getCurrentHintIndex()), (width / 4)
							- 50, 697 + offset, 500, Align.center, true);// draw
																			// random
																			// hints
																			// from
																			// Hints
																			// array

			montRegular.setColor(Color.GRAY);
			// The counter is 1-based: index 0 of 12 hints shows "1/12".
			montRegular.draw(batcher,
					(world.getCurrentHintIndex() + 1) + "/" + hintsList.size(),
					width - 255, (600 + offset) + 260, 100, Align.right, true);

			// The fonts are shared with other screens, so each color change is reset after
			// drawing.
			montRegular.setColor(Color.WHITE);
		}

		// Hints FTUX enabled
		if (world.getGameState() == GameWorld.GAMESTATE.TOUCHTOSTART
				&& world.getCurrentHintIndex() != -1) {
			// Check if the next button has been pushed
			if (world.getLoadingMenu().getButtonByName("right").isActive()) {
				// Draw next button pushed
				batcher.draw(nextButtonPressed, 710, 715 + offset, 39, 49);
			} else {
				// Draw regular next button
				batcher.draw(nextButton, 710, 715 + offset, 39, 49);
			}

			// Check if the previous button has been pushed
			if (world.getLoadingMenu().getButtonByName("left").isActive()) {
				// Draw previous button pushed
				batcher.draw(previousButtonPressed, 2, 715 + offset, 39, 49);
			} else {
				// Draw regular previous button
				batcher.draw(previousButton, 2, 715 + offset, 39, 49);
			}
		} else if (world.getGameState() == GameWorld.GAMESTATE.LOADING) {
			fontB33.setColor(new Color(1f, 0.5f, 0f, 1));

			fontB33.draw(batcher, "LOADING ...  ", 0, height + offset + 27,
					750, Align.center, true);

			fontB33.setColor(Color.WHITE);
		}

		if (world.getGameState() == GameWorld.GAMESTATE.TOUCHTOSTART) {
			fontB33.setColor(new Color(1f, 0.5f, 0f, 1));

			fontB33.draw(batcher, "TOUCH TO BEGIN!    ", 0,
					height + offset + 27, 750, Align.center, true);

			fontB33.setColor(Color.WHITE);
		}

		// Text bar
		batcher.draw(textBar, width - 509, height + offset - 4, 509, 84);
	}

	// updateCamera method
	public void updateCamera(float delta, String controlType) {
		// Position info of the camera
		Vector3 pos;

		// Stays null if no friend machine is alive; the call on currentGO below then throws, the
		// catch swallows it, and the camera holds still that frame.
		GameObject currentGO = null;

		// the Rect for the current map/game area
		Rectangle gameAreaRect = world.getGameAreaRect();

		if (!world.getIsTeamPlayer()) {
			if (friendMachines.size() > 0 && !dummyPlayer.getIsAlive()) {
				// team players
				for (int i = 0; i < friendMachines.size(); i++) {
					if (friendMachines.get(i).getIsAlive()) {
						currentGO = friendMachines.get(i);
						break;
					}
				}
			} else {
				currentGO = dummyPlayer;
			}
		} else {
			if (dummyPlayer.getIsAlive()) {
				currentGO = dummyPlayer;
			} else {
				currentGO = dummyTeamPlayer;
			}
		}

		// A pan target takes priority over every followed machine.
		if (world.shouldPanCamera()) {
			currentGO = world.getPanObject();
		}

		try {
			// Smoothly move camera to targetPosition EACH FRAME
			pos = camera.position;
			goalPos.x = currentGO.getX();
			goalPos.y = currentGO.getY();

			// -----------------------------------------------------------------------------------
			// xPos calculations
			float maxXPos = (gameAreaRect.x + gameAreaRect.width)
					+ world.getGameAreaPadding() - (camera.viewportWidth / 2);
			float minXPos = gameAreaRect.x + (camera.viewportWidth / 2)
					- world.getGameAreaPadding();

			// Clamps the target so the view never shows more than the padding past the area edge.
			// With x=0, width=2000, padding=100 and a 750-wide viewport, the target x stays
			// between 275 and 1725.
			if (currentGO.getX() > maxXPos) {
				goalPos.x = maxXPos;
				goalPos.y = pos.y;
			} else if (currentGO.getX() < minXPos) {
				goalPos.x = minXPos;
				goalPos.y = pos.y;
			} else {
				goalPos.x = currentGO.getX();
				goalPos.y = pos.y;
			}

			// camera outside the game area: leave it (and skip the shake)
			if (pos.x < gameAreaRect.x || pos.x > gameAreaRect.x
					+ gameAreaRect.width) {
				// This return also skips the shake block for this frame.
				return;
			}

			// -----------------------------------------------------------------------------------
			// yPos calculations
			float map5YPos = 0;

			// The joystick layout lets the camera travel 250 units further up.
			if (controlType.equalsIgnoreCase("joystick")) {
				map5YPos = 250;
			}

			float maxYPos = (gameAreaRect.y + gameAreaRect.height)
					+ world.getGameAreaPadding()
					- (camera.viewportHeight / 2) + map5YPos;
			float minYPos = gameAreaRect.y + (camera.viewportHeight / 2)
					- world.getGameAreaPadding();

			if (currentGO.getY() > maxYPos) {
				goalPos.y = maxYPos;
			} else if (currentGO.getY() < minYPos) {
				goalPos.y = minYPos;
			} else {
				goalPos.y = currentGO.getY();
			}

			if (pos.y < gameAreaRect.y || pos.y > gameAreaRect.y
					+ gameAreaRect.height) {
				return;
			}

			// Moves 10% of the remaining distance each frame, so the camera eases in instead of
			// jumping.
			pos.interpolate(goalPos, 0.1f, Interpolation.linear);

			camera.update();

		} catch (Exception e) {
			// do nothing
		}

		// =============================
		// camera shake
		// =============================
		int camShiftPixels = 30;

		// Each frame moves the camera 70% of the way toward a point 30 units off on a random
		// diagonal.
		if (this.cameraShakeTimer != 0) {
			pos = camera.position;

			switch (rand.nextInt(4)) {
			case 0:
				this.goalPos.x = pos.x - camShiftPixels;
				this.goalPos.y = pos.y - camShiftPixels;
				break;
			case 1:
				this.goalPos.x = pos.x + camShiftPixels;
				this.goalPos.y = pos.y + camShiftPixels;
				break;
			case 2:
				this.goalPos.x = pos.x - camShiftPixels;
				this.goalPos.y = pos.y + camShiftPixels;
				break;
			case 3:
				this.goalPos.x = pos.x + camShiftPixels;
				this.goalPos.y = pos.y - camShiftPixels;
				break;
			default:
				// should never happen
				break;
			}

			pos.interpolate(goalPos, 0.7f, Interpolation.linear);

			camera.update();

			// Time is added only after the first offset; enableCameraShake starts the timer at
			// 0.01 so the check above passes.
			this.cameraShakeTimer += delta;

			if (this.cameraShakeTimer > this.cameraShakeTimeLimit) {
				cameraShakeTimer = 0;
				// Ends the shake by snapping to the stored original position, not to where the
				// camera was when the shake began.
				camera.position.set(cameraOriginalPosition);
				camera.update();
			}
		}
	}

	/**
	 * The shake lasts about 0.2 seconds of frame time. Calling this again during a shake restarts
	 * it.
	 */
	public void enableCameraShake() {
		this.cameraShakeTimeLimit = 0.2f;
		this.cameraShakeTimer = 0.01f;

	}

	public void setPostProcessor(PostProcessor pp) {
		this.postProcessor = pp;
	}

	// the main render() method.
	public void render(float delta, float runTime) {
		// Turn off bloom if FPS is dropping below a threshold
		// 15 seconds is a buffer so that it doesn't take effect right away

		// only disable bloom if it is turned on

		if (isBloomOn) {
			// Bloom turns off for good in this renderer once FPS falls below 50 after the first 15
			// seconds. The count is stored so the preference code can track it.
			if (Gdx.graphics.getFramesPerSecond() < 50 && runTime > 15) {
				isBloomOn = false;

				PreferenceHandler
						.setSpecialEffectsDisabledCount(PreferenceHandler
								.getSpecialEffectsDisabledCount() + 1);
				System.out.println("GameRenderer: post-processing being turned off.");
			}
		}

		// Capture covers only the screen area inside the viewport gutters. It must be paired with
		// postProcessor.render() at the end under the same conditions.
		if (!PreferenceHandler.getHighPerformanceEnabled() && isBloomOn) {
			postProcessor.setViewport(new Rectangle(view.getLeftGutterWidth(),
					view.getBottomGutterHeight(), view.getScreenWidth(), view
							.getScreenHeight()));
			postProcessor.capture();
		}

		// Setup texture (if needed) for multiplayer opponents
		for (int i = 1; i <= world.getMaxMultiplayerMachines(); i++) {
			// Machine i-1 is paired with user i, because user 0 is skipped. An index past the list
			// end throws, leaves this null, and the slot is skipped.
			MultiplayerMachine dummyMachine = null;

			try {
				// NOTE: must skip first player
				dummyMachine = (MultiplayerMachine) multiplayerMachines.get(i - 1);
			} catch (Exception e) {
				// do nothing
			}

			if (dummyMachine != null) {
				// A null normal texture means the machine has no textures yet, so this setup runs
				// once per machine.
				if (dummyMachine.getTextureNormal() == null) {

					// "default" uses the rank icon, "local" picks a bundled image by number, and
					// anything else loads an external image, falling back to the rank icon if the
					// load throws.
					TextureRegion userImageTexture = null;

					// this will happen if user has no profile image, or failed
					// to load profile image
					if (((NewMultiplayerUser) world.getMultiplayerUsers().get(i))
							.getProfileImagePath().equals("default")) {
						userImageTexture = getDerbyRankIcon(((NewMultiplayerUser) world
								.getMultiplayerUsers().get(i))
								.getDerbyRankName());
					} else if (((NewMultiplayerUser) world.getMultiplayerUsers().get(i))
							.getProfileImagePath().equals("local")) {
						userImageTexture = localProfileImages
								.get(((NewMultiplayerUser) world.getMultiplayerUsers().get(i))
										.getLocalProfileImageNumber());
					} else {
						try {
							userImageTexture = assetsExternal.getRegion(((NewMultiplayerUser) world
									.getMultiplayerUsers().get(i))
									.getProfileImagePath(), "image", false,
									true);
						} catch (Exception e) {
							userImageTexture = getDerbyRankIcon(((NewMultiplayerUser) world
									.getMultiplayerUsers().get(i))
									.getDerbyRankName());
						}
					}

					int randomIndex = -1;
					boolean legalRandomValue = false;

					// Picks a type index from 0 to 9 that no earlier opponent has taken and that
					// differs from the player's own type. This keeps every machine on screen
					// looking different.
					while (!legalRandomValue) {
						randomIndex = rand.nextInt(10);// 0 to 9

						int j;

						// Look for this randomIndex in the list of currently
						// used indexes that were already used before
						for (j = 0; j < usedMultiplayerTextureIndices.size(); j++) {
							if (randomIndex == usedMultiplayerTextureIndices
									.get(j)) {
								break;
							}
						}

						// Check if the index has not already been used and that
						// this index is not the texture that the player is
						// currently using
						if (j == usedMultiplayerTextureIndices.size()
								&& randomIndex != Attribute
										.getIndexByType(selectedPlayer)) {
							usedMultiplayerTextureIndices.add(randomIndex);// add
																			// this
																			// index
																			// into
																			// the
																			// list
																			// so
																			// we
																			// don't
																			// use
																			// it
																			// again
																			// and
																			// again
							legalRandomValue = true;
						}

					}

					multiplayerMachineAtlasName = Attribute
							.getPlayerAtlasName(Attribute
									.getPlayerTypeAtIndex(randomIndex));

					// These public fields only carry the regions for the machine being set up.
					// They are overwritten for each new opponent.
					teamPlayerNormal = assets.getRegion(
							multiplayerMachineAtlasName + "Atlas.atlas",
							"playerNormal", false, true);
					teamPlayerDamageOne = assets.getRegion(
							multiplayerMachineAtlasName + "Atlas.atlas",
							"playerDamageOne", false, true);
					teamPlayerDamageTwo = assets.getRegion(
							multiplayerMachineAtlasName + "Atlas.atlas",
							"playerDamageTwo", false, true);
					teamPlayerShadow = assets.getRegion(
							multiplayerMachineAtlasName + "Atlas.atlas",
							"playerShadow", false, true);

					try {
						teamPlayerDecal = assets.getRegion(
								multiplayerMachineAtlasName + "Atlas.atlas",
								"playerDecal", false, true);
					} catch (Exception e) {
						// A null decal means this player type has no decal.
						teamPlayerDecal = null;// there is no player decal for
												// this player type
					}

					// pick a random body color if this player type has any
					if (Attribute
							.getPlayerBodyColorByType(
									Attribute.getPlayerTypeAtIndex(randomIndex))
							.size() > 0) {
						// Picks one of the type's body colors at random. Types with no colors get
						// a null color.
						int selectableBodyColorIndices = rand
								.nextInt(Attribute
										.getPlayerBodyColorByType(
												Attribute
														.getPlayerTypeAtIndex(randomIndex))
										.size());

						dummyMachine
								.setTextures(
										teamPlayerNormal,
										teamPlayerDamageOne,
										teamPlayerDamageTwo,
										teamPlayerShadow,
										teamPlayerDecal,
										(Color) Attribute
												.getPlayerBodyColorByType(
														Attribute
																.getPlayerTypeAtIndex(randomIndex))
												.get(selectableBodyColorIndices),
										Attribute
												.getPlayerDebrisColorByType(Attribute
														.getPlayerTypeAtIndex(randomIndex)),
										userImageTexture);
					} else {
						dummyMachine
								.setTextures(
										teamPlayerNormal,
										teamPlayerDamageOne,
										teamPlayerDamageTwo,
										teamPlayerShadow,
										teamPlayerDecal,
										null,
										Attribute
												.getPlayerDebrisColorByType(Attribute
														.getPlayerTypeAtIndex(randomIndex)),
										userImageTexture);
					}

				}
			}

		}

		// The order of the draw calls is the layering order: each call draws on top of the ones
		// before it.
		drawBackground();
		drawGroundMarkings();
		drawGroundEffects();
		drawShadows(runTime);
		drawSwipeControls(runTime);

		drawGroundObjectsShadow();
		drawGroundObjects();

		drawMap(delta);
		drawParticleEffectBelow(delta);

		drawEnemies(runTime);
		drawDebris();

		drawTeamPlayer();
		drawOpponentMachines();
		drawMultiplayerMachines();
		drawFriendMachines();

		drawGameAreaRect();

		drawSensor();

		drawPowers();
		drawBalls(runTime);
		drawBullets();
		drawParticleEffectAbove(delta);

		drawPlayer();// put this here at end so that the vehicle draws in front
						// of
						// debrise ON TOP OF the opponent swipe screen texture

		drawLampposts(runTime);
		drawEndlessModeReward();

		if (world.getGameState() == GameWorld.GAMESTATE.RUNNING) {
			// draw player arrow markers
			drawArrowMarkers();

		}

		if (world.getGameState() == GameWorld.GAMESTATE.RUNNING) {
			drawPowerHuds();

			if (world.isMultiplayerMode()) {
				drawMultiMachineHuds();
				drawUserImages();
			}
		}

		// Text and HUD on the information layer use screen coordinates, so this step draws with
		// the unscrolled matrix.
		shaper.setProjectionMatrix(originalMatrix);
		batcher.setProjectionMatrix(originalMatrix);
		drawInformation(delta, runTime);

		// Restores the camera matrix for the next frame's world drawing.
		batcher.setProjectionMatrix(camera.combined);
		shaper.setProjectionMatrix(camera.combined);

		if (!PreferenceHandler.getHighPerformanceEnabled()) {
			if (isBloomOn)
				postProcessor.render();
		}

	}

}
