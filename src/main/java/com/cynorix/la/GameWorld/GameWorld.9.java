package com.cynorix.la.GameWorld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.cynorix.la.LineAttack;
import com.cynorix.la.gameobjects.Bullet;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Sensor;
import com.cynorix.la.helpers.Button;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.maps.Map;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.Random;

public class GameWorld extends Map {

    private int opponentGoals;
    private int friendGoals;
    private OrthographicCamera camera;
    private float twoSecondTimer;
    private GAMESTATE gameState;
    private ArrayList<Button> controlButtons = new ArrayList<Button>();
    private int score;
    private Menu gameMenu;
    private Menu loadingMenu;
    private Menu gameOverMenu;

    private Menu pauseMenu;
    private boolean launchpadLightsOn;
    private float playerDeathTimer;
    private ArrayList<GroundMark> groundMarks;
    private ArrayList<GroundMark> groundObjects;
    private String controlType;
    private float playerWinTimer, cameraPanTimer, fourSecondTimer;
    private GameRenderer renderer;
    private GameObject panObject;
    private int loadingScreenBgCount;
    private int bombScore;
    private int teamPlayerScore;
    private int continueCost;
    private Menu continueMenu, shopMenu;
    private SoundManager soundManager;
    private float cameraPanTimeLimit;
    private int endlessModeScore = 0;
    private ContactListener boxListener;

    public enum GAMESTATE {
        RUNNING, GAMEOVER, PAUSE, TUTORIAL, TWOSECONDTIMER, LOADING, TOUCHTOSTART, CONTINUE, SHOP;
    }

    Input.TextInputListener textInputListener = new Input.TextInputListener(){
        @Override
        public void input(String text) {
            System.out.println("Main Menu: text inputted was: " + text);
            // The entered text goes to the coupon handler unchanged and is also appended to the
            // tracking event name.
            LineAttack.getActionResolver().applyCouponCode(text);
            LineAttack.getActionResolver().sendTrackingEvent("couponUsed" + text);

        }

        // Cancelling the dialog does nothing.
        @Override
        public void canceled() {

        }
    };
    private Random rand;
    private ArrayList<Sensor> sensor;

    public void handleContinueMenu(float x, float y) {
        // onTouchUp must return a non-null string, since equals is called on it. Any unmatched
        // value leaves the state unchanged.
        String pressed = continueMenu.onTouchUp(x, y);
        if (pressed.equals("shop")) {
            soundManager.playButtonClick();
            gameState = GAMESTATE.SHOP;
            shopMenu.showMenu();
            renderer.resetGameOverParticleEffect();
        } else if (pressed.equals("no")) {
            soundManager.playButtonClick();
            gameState = GAMESTATE.GAMEOVER;
            gameOverMenu.showMenu();
            renderer.resetGameOverParticleEffect();
        } else if (pressed.equals("yes")) {
            soundManager.playButtonClick();
            // A continue is granted only when the balance covers the full cost. Otherwise the
            // state stays CONTINUE and only the toast is shown.
            if (PreferenceHandler.getBasicCurrency() >= continueCost) {
                PreferenceHandler.deductFromBasicCurrency(continueCost);
                // Doubling makes each paid continue cost twice the last one, e.g. 100, then 200,
                // then 400. The early return below skips the "Not enough cash" toast.
                LineAttack.getActionResolver().sendTrackingEvent("Paid" + continueCost + "inEndless");
                continueCost *= 2;
                player.increaseLifeEndlessMode();
                // Enemies leave their end-game routine so play can resume once the two-second
                // timer finishes.
                for (int i = 0; i < enemies.size(); i++) {
                    enemies.get(i).setEndGameRoutine(false);
                }
                playerDeathTimer = 0;
                renderer.resetGameOverParticleEffect();
                gameState = GAMESTATE.TWOSECONDTIMER;
                return;
            }
            LineAttack.getActionResolver().showToastAndroid("Not enough cash!");
        }
    }

    public void handleShopMenu(float x, float y) {
        String pressed = shopMenu.onTouchUp(x, y);
        if (pressed.equals("watchAd")) {
            soundManager.playButtonClick();
            LineAttack.getActionResolver().showVideoAd();
            LineAttack.getActionResolver().sendTrackingEvent("adCalled");
        } else if (pressed.equals("300cash")) {
            soundManager.playButtonClick();
            LineAttack.getPaymentSystemHandler().requestPurchase("com.cynorix.la.iap300");
        } else if (pressed.equals("600cash")) {
            soundManager.playButtonClick();
            LineAttack.getPaymentSystemHandler().requestPurchase("com.cynorix.la.iap600");
        } else if (pressed.equals("coupon")) {
            soundManager.playButtonClick();
            Gdx.input.getTextInput(textInputListener, "Enter coupon code", null, null);
        } else if (pressed.equals("exit")) {
            soundManager.playButtonClick();
            // Leaving the shop returns to the continue prompt, not to game over.
            gameState = GAMESTATE.CONTINUE;
            continueMenu.showMenu();
        }
    }

    public void turnOffGadgets() {
        PreferenceHandler.putPowerPackActive(false);
        PreferenceHandler.putShieldPackActive(false);
        PreferenceHandler.putKillshotPackActive(false);
        // Besides switching off all three packs, the selected body colour is cleared to null.
        PreferenceHandler.putPlayerBodySelectedColor(null);
    }

    
    public void defineBoxListener() {
        // This must run before boxListener is used. Begin and end contacts pass both bodies' user
        // data, in Box2D's A/B order, plus the world manifold points.
        boxListener = new ContactListener() {

            @Override
            public void beginContact(Contact contact) {
                filterCollisions(contact.getFixtureA().getBody().getUserData(), contact.getFixtureB().getBody().getUserData(), contact.getWorldManifold().getPoints());
            }

            @Override
            public void endContact(Contact contact) {
                filterEndCollisions(contact.getFixtureA().getBody().getUserData(), contact.getFixtureB().getBody().getUserData(), contact.getWorldManifold().getPoints());
            }

            // Nothing is adjusted before or after the solver runs.
            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }

        };
    }

    public GAMESTATE getGameState() {
        return gameState;
    }

    public void setGamestate(GAMESTATE gs) {
        gameState = gs;
    }

    public void setRenderer(GameRenderer renderer) {
        this.renderer = renderer;
    }

    public GameRenderer getRenderer() {
        return renderer;
    }

    public float getResultant(Vector2 v) {
        float a, b, r;
        a = v.x;
        b = v.y;
        // This is the vector length, e.g. (3,4) gives 5.
        r = (float) Math.sqrt(a * a + b * b);
        return r;
    }

    public float getResultant(float a, float b) {
        float r;

        r = (float) Math.sqrt(a * a + b * b);
        return r;
    }

    public float getResultantBetweenTwoVectors(float ax, float ay, float bx, float by) {
        float x1 = ax;
        float x2 = bx;
        float y1 = ay;
        float y2 = by;

        // This is the straight-line distance, e.g. (1,1) to (4,5) gives 5.
        float distance = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        return distance;
    }

    public float getResultantAngleBetweenTwoVectors(float ax, float ay, float bx, float by) {

        // The result stays within -90..90 because atan only sees the slope, so opposite directions
        // match: (0,0)->(1,1) and (0,0)->(-1,-1) both give 45. Equal x values give +/-90, and
        // identical points give NaN.
        float angle = (float) Math.toDegrees(Math.atan((by - ay) / (bx - ax)));

        return angle;
    }

    public ArrayList<Sensor> getSensors() {
        return sensor;
    }

    public ArrayList<Button> getButtons() {
        return controlButtons;
    }

    public void setControlType(String type) {
        // Both input modes are cleared first, so only one can be active. An unknown type leaves
        // joystick and drag both off. The type must not be null.
        controlType = type;
        player.setJoyStickActive(false);
        player.setTouchDragActive(false);
        if (type.equals("twoButton") || type.equals("threeButton")) {
            player.setJoyStickActive(false);
        } else if (type.equals("joystick")) {
            player.setJoyStickActive(true);
        } else if (type.equals("swipe")) {
            player.setTouchDragActive(true);
        }
        // The old buttons are cleared so that setUpButtons does not add a second layout on top.
        controlButtons.clear();
        // Call this every time you change the button layout
        setUpButtons();
    }

    public String getControlType() {
        return controlType;
    }

    public Rectangle getJoystickArea() {
        // A new Rectangle is returned on each call, so callers may change it freely.
        return new Rectangle(150, 150, 450, 1034);
    }

    public int getScore() {
        return score;
    }

    public int getFriendGoalScore() {
        return friendGoals;
    }

    public int getOpponentGoalScore() {
        return opponentGoals;
    }

    public int getBombScore() {
        return bombScore;

    }

    public int getTeamPlayerScore() {
        return teamPlayerScore;
    }

    public float getTwoSecondTimer() {
        return twoSecondTimer;
    }

    public Menu getGameMenu() {
        return gameMenu;
    }

    public Menu getLoadingMenu() {
        return loadingMenu;
    }

    public int getLoadingScreenBG() {
        return loadingScreenBgCount;
    }



    public Menu getPauseMenu() {
        return pauseMenu;
    }

    public Menu getGameOverMenu() {
        return gameOverMenu;
    }

    public Menu getContinueMenu() {
        return continueMenu;
    }

    public Menu getShopMenu() {
        return shopMenu;
    }

    public ArrayList<GroundMark> getGroundMarks() {
        return groundMarks;
    }

    public ArrayList<GroundMark> getGroundObjects() {
        return groundObjects;
    }

    public GroundMark.GROUNDMARKTYPE getInflictDamageGroundMark() {
        GroundMark.GROUNDMARKTYPE groundmarktype;
        rand = new Random();
        // nextInt(2) returns only 0 or 1, so the default branch is never reached. Each call
        // replaces rand with a new Random.
        switch (rand.nextInt(2)) {
            case 0:
                groundmarktype = GroundMark.GROUNDMARKTYPE.INFLICTDAMAGEMARK1;
                break;
            case 1:
                groundmarktype = GroundMark.GROUNDMARKTYPE.INFLICTDAMAGEMARK2;
                break;
            default:
                groundmarktype = null;
        }
        return groundmarktype;
    }

    public GroundMark.GROUNDMARKTYPE getDonutGroundMark() {
        GroundMark.GROUNDMARKTYPE groundmarktype;
        rand = new Random();
        // nextInt(2) returns only 0 or 1, so the default branch is never reached.
        switch (rand.nextInt(2)) {
            case 0:
                groundmarktype = GroundMark.GROUNDMARKTYPE.DONUTMARK1;
                break;
            case 1:
                groundmarktype = GroundMark.GROUNDMARKTYPE.DONUTMARK2;
                break;
            default:
                groundmarktype = null;
        }
        return groundmarktype;
    }

    public boolean getWon() {
        // Any positive win timer counts as a win.
        return (playerWinTimer > 0);
    }

    public int getEndlessModeScore() {
        return endlessModeScore;
    }

    /**
     * This is static and appends to the shared bullets list.
     */
    public static void shootBullet(GameObject obj) {
        float angleToShoot = obj.getCurrentAngle();
        // The spawn point is shifted half a radius left and half a radius down, since y - r + r/2
        // = y - r/2. With radius 20 the bullet starts at (x-10, y-10).
        float x = obj.getX() - obj.getRadius() / 2;
        float y = obj.getY() - obj.getRadius() + obj.getRadius() / 2;
        bullets.add(new Bullet("bullet", x, y, angleToShoot));

    }

    public boolean isInsideViewport(float x, float y) {
        float cameraPositionX = camera.position.x;
        float cameraPositionY = camera.position.y;
        float cameraRangeHorizontal = camera.viewportWidth * camera.zoom;
        float cameraRangeVertical = camera.viewportHeight * camera.zoom;

        // Bounds are inclusive and span half the zoomed viewport on each side of the camera. With
        // the camera at x 400, width 800 and zoom 0.5, x 200..600 counts as inside.
        if (cameraRangeHorizontal / 2 + cameraPositionX < x) {
            return false;
        }
        if (cameraPositionX - cameraRangeHorizontal / 2 > x) {
            return false;
        }
        if (cameraRangeVertical / 2 + cameraPositionY < y) {
            return false;
        }
        if (cameraPositionY - cameraRangeVertical / 2 > y) {
            return false;
        }
        return true;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    public boolean shouldPanCamera() {
        return (cameraPanTimer > 0);
    }

    public void startCameraPan(GameObject target, float timeToPan) {
        // The timer starts just above zero so that shouldPanCamera is true at once.
        cameraPanTimer = 0.1f;
        panObject = target;
        cameraPanTimeLimit = timeToPan;
    }

    public GameObject getPanObject() {
        return panObject;
    }

    public float getFourSecondTimer() {
        return fourSecondTimer;
    }

    public boolean getLauncherpadLightsEnabled() {
        return launchpadLightsOn;
    }

    /**
     * This is the current price, which doubles after every paid continue.
     */
    public int getCarnageModeContinueCost() {
        return continueCost;
    }

}
