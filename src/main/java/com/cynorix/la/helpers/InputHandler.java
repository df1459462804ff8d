package com.cynorix.la.helpers;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.services.PreferenceHandler;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

/**
 * Routes touches and keys into the world and player. Every touch is first mapped into game
 * coordinates, then handled by the control type: "twoButton", "threeButton", "joystick" or
 * "swipe".
 */
public class InputHandler implements InputProcessor {

	private float tweenOutTime; // the time taken to finish supplementing values
								// between frames of movement for the nub while
								// it is in the process of returning to the
								// centre/origin

	private static float scaleX; // Used to scale the screens coordinates to the
									// camera
	private static float scaleY; // Used to scale the screens coordinates to the
									// camera

	private float xDown; // x coordinate when user touch down (could also be
							// thought of as starting coordinate for user
							// "swipe" action)
	private float xUp; // x coordinate when user touch up (could also be
							// thought of as ending coordinate for user "swipe"
							// action).
	private float yDown; // y coordinate when user touch down (could also be
							// thought of as starting coordinate for user
							// "swipe" action)
	private float yUp; // y coordinate when user touch up (could also be
						// thought of as ending coordinate for user "swipe"
						// action).
	private int tapThreshold; // Used to calculate whether player touch down and

	// up events are close enough together to consider it a
	// "tap" or not.

	private GameWorld world;

	private Player player;

	private static float xOffset; // how much the screen stretches out on the x
									// axis
	private static float yOffset; // how much the screen stretches out on the y
									// axis
	private float width; // the width of the screen
	private float height; // the height of the screen

	private boolean joystickActive; // is currently dragging
	private TweenManager tweenManager; // effectively starts the tween engines
										// engine and updates it

	private Value nubX; // value used by tween, this is the X coordinate of the
						// nub
	private Value nubY; // value used by tween, this is the Y coordinate of the
						// nub

	private Rectangle joyStickRegion; // area around the joystick
	private Rectangle joyStickExtendedRegion; // enlarged area around the
												// joystick

	private Circle joypad; // indicates the centre of the nub, rendering the nub
							// becomes impossible if a user presses too outside
							// this circle.

	private Rectangle killshotRegion;

	public InputHandler(GameWorld world) {
		tapThreshold = 20;

		this.world = world;
		player = world.getPlayer();
		// Scale and offset are static so the static resize() can refresh them. Every touch handler
		// subtracts the offset before it scales.
		scaleX = GameScreen.getScreenScaleX();
		scaleY = GameScreen.getScreenScaleY();
		xOffset = GameScreen.getXOffset();
		yOffset = GameScreen.getYOffset();
		width = GameScreen.getGameWidth();
		height = GameScreen.getGameHeight();
		xOffset = GameScreen.getXOffset();

		joystickActive = false; // default, even though if it is in joystick
								// mode, unless the player drags the joystick
		tweenManager = new TweenManager();
		// The accessor must be registered before initNubTween() builds tweens on Value objects.
		Tween.registerAccessor(Value.class, new ValueAccessor());

		// The joystick centre sits at mid-width, 205 units above the bottom edge. For a 750 by
		// 1334 game that is (375, 1129).
		float joyStickX = width / 2;
		float joyStickY = height - 205;

		nubX = new Value(joyStickX);
		nubY = new Value(joyStickY);

		world.setJoystickCenter(joyStickX, joyStickY);

		// This strip is 420 wide and centred on the joystick. It spans height-250 to height-160,
		// so the centre lies in its middle. The extended region adds 150 on each side and top and
		// bottom: 420+300 = 720 and 90+300 = 390.
		joyStickRegion = new Rectangle((width / 2 - 210f), height - 250, 420, 90);
		joyStickExtendedRegion = new Rectangle((width / 2 - 210f - 150), height - 250 - 150, 720, 390);
		// A press within 175 units of the centre activates the joystick. getAngleToTurn() measures
		// from this circle's centre.
		joypad = new Circle(joyStickX, joyStickY, 175);
		// A 100 by 100 square whose right edge is 200 units left of the joystick centre. It spans
		// from centre-y minus 100 to centre-y.
		killshotRegion = new Rectangle(joyStickX - 300.0f, joyStickY - 100.0f, 100.0f, 100.0f);
		world.setNubCor(nubX.getValue(), nubY.getValue());
		// Catching the back key lets Keys.BACK reach keyDown instead of leaving the app.
		Gdx.input.setCatchBackKey(true);

	}

	/**
	 * Always returns true, so every key counts as consumed.
	 */
	@Override
	public boolean keyDown(int keycode) {

		// clear all controls and let the keys take charge temporarily and then
		// release it to manual control again once a key goes up.
		world.onTouchUp(0, 0);
		switch (keycode) {
		case Keys.CONTROL_LEFT:
			world.getCamera().zoom += 0.25f;
			world.getCamera().update();
			break;
		case Keys.ALT_LEFT:
			world.getCamera().zoom -= 0.25f;
			world.getCamera().update();
			break;
		case Keys.LEFT:

			world.getCamera().position.x -= 100.0f;
			world.getCamera().update();
			break;
		case Keys.RIGHT:
			world.getCamera().position.x += 100.0f;
			world.getCamera().update();
			break;
		case Keys.UP:
			world.getCamera().position.y += 100.0f;
			world.getCamera().update();
			break;
		case Keys.DOWN:
			world.getCamera().position.y -= 100.0f;
			world.getCamera().update();
			break;
		case Keys.A:
			world.getRenderer().toggleBox2D();
			break;
		case Keys.E:
			player.jump();
			break;
		case Keys.W:
			player.setTorque(Player.TORQUE.PLUS);
			break;
		case Keys.Q:
			player.setTorque(Player.TORQUE.MINUS);
			break;
		case Keys.R:
			GameWorld.shootBullet(world.getPlayer());
			break;
		// Back pauses only while running or in the two-second timer. In any other state it does
		// nothing.
		case Keys.BACK:
			if (world.getGameState() == GameWorld.GAMESTATE.RUNNING
					|| world.getGameState() == GameWorld.GAMESTATE.TWOSECONDTIMER) {
				world.setGamestate(GameWorld.GAMESTATE.PAUSE);
				world.getPauseMenu().showMenu();
			}
			break;
		}
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		switch (keycode) {
		case Keys.UP:
			player.requestStopLinear();
			break;
		case Keys.V:
			player.setDir(Player.DIRECTION.UP);
			break;
		case Keys.W:
			player.requestStopPlus();
			player.requestStopMinus();
			player.setDir(Player.DIRECTION.UP);
			break;
		case Keys.Q:
			player.requestStopPlus();
			player.requestStopMinus();
			player.setDir(Player.DIRECTION.UP);
			break;
		}
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	/**
	 * 
	 * When the user touches the screen, it will give a pair of coordinates.
	 * these coordinates must be translated to work with the camera used in the
	 * game.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		// The offset is removed before scaling, and the int cast drops fractions. With screenX
		// 110, xOffset 10 and scaleX 0.5, x is 50.
		int touchX = (int) (screenX - xOffset);
		int touchY = (int) (screenY - yOffset);
		float x = touchX * scaleX;
		float y = touchY * scaleY;

		world.onTouchDown(x, y); // switch case depending on game state X. Used
									// for menu management

		if (world.getControlType().equals("twoButton")) {
			// Index 0 turns MINUS, 1 turns PLUS, and 2 jumps only with the killshot pack. The jump
			// test comes first, so it wins where rectangles overlap. Each turn stops the opposite
			// torque before setting its own.
			if (PreferenceHandler.getKillshotPackActive() && world.getButtons().get(2).getRect().contains(x, y)) {
				player.jump();
				world.getButtons().get(2).setActive(true);
				world.getButtons().get(0).setActive(false);
				world.getButtons().get(1).setActive(false);
			} else if (world.getButtons().get(0).getRect().contains(x, y)) {
				player.requestStopPlus();
				player.setTorque(Player.TORQUE.MINUS);
				world.getButtons().get(0).setActive(true);
				world.getButtons().get(1).setActive(false);
			} else if (world.getButtons().get(1).getRect().contains(x, y)) {
				player.requestStopMinus();
				player.setTorque(Player.TORQUE.PLUS);
				world.getButtons().get(1).setActive(true);
				world.getButtons().get(0).setActive(false);
			}
		} else if (world.getControlType().equals("threeButton")) {
			// In this layout the jump button is index 3, and index 2 sets direction UP.
			if (PreferenceHandler.getKillshotPackActive() && world.getButtons().get(3).getRect().contains(x, y)) {
				player.jump();
				world.getButtons().get(2).setActive(false);
				world.getButtons().get(0).setActive(false);
				world.getButtons().get(1).setActive(false);
			} else if (world.getButtons().get(0).getRect().contains(x, y)) {
				player.requestStopPlus();
				player.setTorque(Player.TORQUE.MINUS);
				world.getButtons().get(0).setActive(true);
				world.getButtons().get(1).setActive(false);
				world.getButtons().get(2).setActive(false);
			} else if (world.getButtons().get(1).getRect().contains(x, y)) {
				player.requestStopMinus();
				player.setTorque(Player.TORQUE.PLUS);
				world.getButtons().get(1).setActive(true);
				world.getButtons().get(0).setActive(false);
				world.getButtons().get(2).setActive(false);
			} else if (world.getButtons().get(2).getRect().contains(x, y)) {
				player.setDir(Player.DIRECTION.UP);
				world.getButtons().get(1).setActive(false);
				world.getButtons().get(0).setActive(false);
				world.getButtons().get(2).setActive(true);
			}

		} else if (world.getControlType().equals("joystick")) {
			float joyX = x;
			float joyY = y;
			if (PreferenceHandler.getKillshotPackActive() && killshotRegion.contains(x, y)) {
				player.jump();
				player.setDir(Player.DIRECTION.UP);
			}
			// Set on every joystick press. A press outside both areas clears it, and drags are
			// ignored until the next press inside.
			joystickActive = joypad.contains(joyX, joyY) || killshotRegion.contains(x, y);
			if (joystickActive) {
				world.setNubCor(joyX, joyY);
			}

		} else if (world.getControlType().equals("swipe")) {

		}

		// Stored for every control type; touchUp compares against these for tap detection.
		xDown = x;
		yDown = y;

		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		int touchX = (int) (screenX - xOffset);
		int touchY = (int) (screenY - yOffset);
		float x = touchX * scaleX;
		float y = touchY * scaleY;
		xUp = touchX * scaleX;
		yUp = (touchY) * scaleY;

		// A tap means the lift is within tapThreshold (20), inclusive, of the press on both axes.
		// Down (100,100) and up (120,85) is a tap; up (121,100) is not.
		if ((xUp <= (xDown + tapThreshold)) && (xUp >= (xDown - tapThreshold)) && (yUp <= (yDown + tapThreshold))
				&& (yUp >= (yDown - tapThreshold))) {

			world.onTouchUp(xUp, yUp);

		} else {
			world.onDeactivate();
		}

		// The release is matched by where the finger lifts. Lifting outside every button leaves
		// the earlier torque and active flag as they were.
		if (world.getControlType().equals("twoButton")) {
			if (world.getButtons().get(0).getRect().contains(x, y)) {
				player.requestStopMinus();
				player.setDir(Player.DIRECTION.UP);
				world.getButtons().get(0).setActive(false);
			} else if (world.getButtons().get(1).getRect().contains(x, y)) {
				player.requestStopPlus();
				player.setDir(Player.DIRECTION.UP);
				world.getButtons().get(1).setActive(false);
			}

		} else if (world.getControlType().equals("threeButton")) {
			if (world.getButtons().get(0).getRect().contains(x, y)) {
				player.requestStopMinus();
				world.getButtons().get(0).setActive(false);
			} else if (world.getButtons().get(1).getRect().contains(x, y)) {
				player.requestStopPlus();
				world.getButtons().get(1).setActive(false);
			} else if (world.getButtons().get(2).getRect().contains(x, y)) {
				player.requestStopLinear();
				world.getButtons().get(2).setActive(false);
			}

		} else if (world.getControlType().equals("joystick")) {

			// Lifting inside the killshot region keeps the joystick active and the nub where it
			// is. Any other lift stops movement and returns the nub.
			if (!killshotRegion.contains(xUp, yUp)) {
				player.requestStopLinear();
				joystickActive = false;
				initNubTween();
			}

		} else if (world.getControlType().equals("swipe")) {
			if (!killshotRegion.contains(xUp, yUp)) {
			
			}
		}

		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {

		int touchX = (int) (screenX - xOffset);
		int touchY = (int) (screenY - yOffset);
		float x = touchX * scaleX;
		float y = touchY * scaleY;

		if (world.getControlType().equals("joystick") && joystickActive) {
			// atan2 gives radians with y growing downward. A drag 100 right of the centre gives
			// 0°, and 100 below it gives 90°.
			player.setGoalAngle((float) Math.toDegrees(getAngleToTurn(x, y)));
			player.setDir(Player.DIRECTION.UP);
			world.setNubCor(x, y);
		} else if (world.getControlType().equals("swipe")) {
		
			// Screen coordinates become world coordinates by centring a 750 by 1334 view on the
			// camera, an offset of (375, 667).
			player.setGoalAngle(world.getCamera().position.x + x - (750 / 2), world.getCamera().position.y + y - (1334 / 2));
			player.setDir(Player.DIRECTION.UP);
			world.setTouchDragCor(world.getCamera().position.x + x - (750 / 2), world.getCamera().position.y + y - (1334 / 2));

		}

		return true;

	}

	/**
	 * Returns radians in (-π, π], measured from the joypad centre.
	 */
	public float getAngleToTurn(float x, float y) {
		float toReturn = (float) Math.atan2(y - joypad.y, x - joypad.x);
		return toReturn;
	}

	public float getAngleToSlide(float x, float y) {
		float toReturn = (float) Math.atan2(y - player.getY(), x - player.getX());
		return toReturn;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * Only scale and offset are refreshed; width, height and the joystick shapes keep their
	 * constructor values.
	 */
	public static void resize() {
		scaleX = GameScreen.getScreenScaleX();
		scaleY = GameScreen.getScreenScaleY();
		xOffset = GameScreen.getXOffset();
		yOffset = GameScreen.getYOffset();
	}

	/**
	 * The tween always advances, but its values are copied to the nub only while no drag is
	 * active. A drag therefore overrides the return animation.
	 */
	public void update(float delta) {
		tweenManager.update(delta);
		if (!joystickActive) {
			world.setNubCor(nubX.getValue(), nubY.getValue());
		}
	}

	/**
	 * Both axes tween from the nub's current spot to the joypad centre. tweenOutTime is never
	 * assigned in this class, so it stays 0 and the return finishes on the next update().
	 */
	public void initNubTween() {

		nubX.setValue(world.getNubCor().x);
		nubY.setValue(world.getNubCor().y);

		TweenCallback cb = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {

			}
		};

		Tween.to(nubX, 1, tweenOutTime).target(joypad.x).ease(TweenEquations.easeNone).setCallback(cb)
				.setCallbackTriggers(TweenCallback.COMPLETE).start(tweenManager);

		Tween.to(nubY, 1, tweenOutTime).target(joypad.y).ease(TweenEquations.easeNone).setCallback(cb)
				.setCallbackTriggers(TweenCallback.COMPLETE).start(tweenManager);

	}

}
