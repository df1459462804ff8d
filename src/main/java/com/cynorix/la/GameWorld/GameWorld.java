package com.cynorix.la.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Sensor;
import com.cynorix.la.helpers.Button;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.maps.Map;
import com.cynorix.la.services.PreferenceHandler;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.ArrayList;
import java.util.Random;

public class GameWorld extends Map {

    public enum GAMESTATE{
        RUNNING,
        GAMEOVER,
        PAUSE,
        TUTORIAL,
        TWOSECONDTIMER,
        LOADING,
        TOUCHTOSTART,
        CONTINUE,
        SHOP,

    }

    private GAMESTATE gameState;
    //  game mode handling
    private Menu gameMenu;
    static public final float PIXELSTOMETRES = 375f;

    //  World handling
    static public World boxWorld;
    private ContactListener boxListener;
    //  camera and positional handling
    private OrthographicCamera camera;
    private GameRenderer renderer;

    //  game info handling
    private SoundManager soundManager;
    private GameObject panObject;
    private int bombScore;



    //  control and input handling
    private ArrayList<Button> controlButtons = new ArrayList<Button>();

    //  loading menu
    private Menu loadingMenu;

    //  pause menu
    private Menu pauseMenu;

    //  gameover menu
    private Menu gameOverMenu;

    //  endless shop menu
    private Menu shopMenu;

    //  continue menu
    private Menu continueMenu;

    private int endlessModeScore = 0;
    private int highScoreFlag = 0;

    private boolean friendMachineDelay = true;

    private float explosivePowerTime = 0f;
    private float explosivePowerTimeLimit = 1f;

    private float playerCurrentAngle = 270f;
    private float playerPreviousAngle = 270f;
    private float opponentCurrentAngle = 270f;
    private float opponentPreviousAngle = 270f;
    private float friendCurrentAngle = 270f;
    private float friendPreviousAngle = 270f;

    private boolean allowEnemyEntryEndlessMode = false;

    private float friendMachineRemovalTimer = 0f;
    private float friendMachineRemovalTimeLimit = 3f;

    private int minimumBallsInArena = -1;

    /**
     * The coupon text is passed on as typed. The tracking name is the text appended directly, so
     * "ABC" becomes "couponUsedABC". Cancelling does nothing.
     */
    Input.TextInputListener textInputListener = new Input.TextInputListener() {
        @Override
        public void input(String text) {
            System.out.println("Main Menu: text inputted was: " + text);
            LineAttack.getActionResolver().applyCouponCode(text);
            LineAttack.getActionResolver().sendTrackingEvent("couponUsed" + text);
        }

        @Override
        public void canceled(){

        }
    };



    private LineAttack lineAttack;

    private ArrayList<Sensor> sensor;

    private float width;
    private float height;
    private int score;
    private int teamPlayerScore;
    private int cardboardScore;
    private float runtime;
    private float playerDeathTimeLimit;
    private float playerDeathTimer;
    private float playerWinTimeLimit;
    private float ballWarningTimeLimit;
    private float opponentMachineTimeLimit;
    private float opponentMachineTimer;
    private float multiplayerMachineDelayTimeLimit;
    private float multiplayerMachineDelayTime;
    private float multiplayerPowerUpTimeLimit;
    private float multiplayerPowerUpTimer;

    private float cameraPanTimer;
    private float cameraPanTimeLimit;

    private float playerWinTimer;
    private float twoSecondTimer;
    private float touchToStartDelayTimeLimit;
    private float touchToStartDelayTimer;
    private float fourSecondTimer;
    private float ballWarningTimer;
    private float incapTimer;
    private float incapTimeLimit;
    private int currencySum;
    private int continueCost;
    private int friendGoals;
    private int opponentGoals;
    private float ballInGoalTimeLimit;
    private float ballInGoalTimer;

    //Level Specific
    private int totalEnemiesInGame;
    private int totalFriendMachinesInGame;
    private int totalOpponentMachinesInGame;
    private int totalMultiplayerMachinesInGame;

    private boolean showContinueMenu;

    private String controlType;

    private boolean launchpadLightsOn;
    private boolean isPreviousPowerUpLife;

    private ArrayList<GroundMark> groundMarks;
    private ArrayList<GroundMark> groundObjects;
    private ArrayList<GameObject> raceModeGameObjects;
    private Vector2 joystickCenter;
    private Vector2 nubTouchCor;

    private Random rand;

    private boolean shouldMakeRubble;
    private Vector2 rubblePos;
    private int rubbleCount;

    private float touchDragCorX;
    private float touchDragCorY;

    private TweenManager groundMarkTweenManager;
    private int loadingScreenBgCount;

    /**
     * boxWorld is static, so building a new GameWorld replaces the physics world for every class
     * that reads GameWorld.boxWorld. Zero gravity keeps bodies from being pulled in any direction
     * unless something acts on them.
     */
    public GameWorld(LineAttack lineAttack) {
        //  setup the actual game board
        boxWorld = new World(new Vector2(0, 0), true);
        defineBoxListener();
        // The listener is registered only after defineBoxListener has run, so contacts from the
        // first step reach it.
        boxWorld.setContactListener(boxListener);

        //  actual game information and setup
        this.lineAttack = lineAttack;
        width = GameScreen.getGameWidth();
        height = GameScreen.getGameHeight();

        score = 0;
        teamPlayerScore = 0;
        cardboardScore = 0;
        runtime = 0;
        playerDeathTimeLimit = 4f;
        playerDeathTimer = 0;
        playerWinTimeLimit = 4f;
        ballWarningTimeLimit = 2f;
        opponentMachineTimeLimit = 60f;
        opponentMachineTimer = 0f;
        multiplayerMachineDelayTimeLimit = 2f;
        multiplayerMachineDelayTime = 1f;
        multiplayerPowerUpTimeLimit = 10f;
        multiplayerPowerUpTimer = 0f;

        cameraPanTimer = 0f;
        cameraPanTimeLimit = 3f;

        playerWinTimer = 0f;
        twoSecondTimer = 0f;
        touchToStartDelayTimeLimit = 1f;
        touchToStartDelayTimer = 0f;
        fourSecondTimer = 0f;
        ballWarningTimer = 0f;
        incapTimer = 0f;
        incapTimeLimit = 8f;
        currencySum = 0;
        continueCost = 50;
        friendGoals = 0;
        opponentGoals = 0;
        ballInGoalTimeLimit = 4f;
        ballInGoalTimer = 0f;

        // These counts are taken once, from the lists Map holds at construction, so later changes
        // to those lists do not update them.
        totalEnemiesInGame = enemies.size();
        totalFriendMachinesInGame = friendMachines.size();
        totalOpponentMachinesInGame = opponentMachines.size();
        totalOpponentMachinesInGame = multiplayerMachines.size();

        controlType = PreferenceHandler.getControlType();
        launchpadLightsOn = false;
        isPreviousPowerUpLife = false;

        showContinueMenu = true;

        //  call the setup menus
        setUpButtons();
        setGamestate(GAMESTATE.LOADING);
        gameMenu = new Menu("gameMenu", Menu.MENUTWEEN.NONE);
        loadingMenu = new Menu("loadingMenu", Menu.MENUTWEEN.NONE);
        pauseMenu = new Menu("pauseMenu",
                Menu.MENUTWEEN.FROMUP);
        gameOverMenu = new Menu("gameOverMenu",
                Menu.MENUTWEEN.FROMUP);
        shopMenu = new Menu("shopMenu", Menu.MENUTWEEN.FROMUP);
        continueMenu = new Menu("continueMenu", Menu.MENUTWEEN.FROMUP);

        sensor = new ArrayList<Sensor>();

        groundMarks = new ArrayList<GroundMark>();
        groundObjects = new ArrayList<GroundMark>();
        raceModeGameObjects = new ArrayList<GameObject>();

        joystickCenter = new Vector2();
        nubTouchCor = new Vector2();

        rand = new Random();



        shouldMakeRubble = false;
        rubblePos = null;
        rubbleCount = 0;

        touchDragCorX = -750f;
        touchDragCorY = -1334f;

        groundMarkTweenManager = new TweenManager();
        // Tween Engine keeps accessors in a global registry, so each new GameWorld registers the
        // Value accessor again and replaces the earlier one.
        Tween.registerAccessor(Value.class, new ValueAccessor());
    }

    public void initialiseSoundManager() {
        soundManager = new SoundManager();
        soundManager.playGameplayMusic();

    }

    /**
     * The player is called at the end, so it must exist before the camera is set. Endless and
     * multiplayer get a wider view (1.32) than levels (1.25).
     */
    public void setCamera(OrthographicCamera cam) {
        if (!isEndlessMode() && !isMultiplayerMode()) {
            cam.zoom = 1.25f;
        } else if (isEndlessMode() || isMultiplayerMode()) {
            cam.zoom = 1.32f;
        }

        camera = cam;

        player.setCamera(camera);
    }

    public void setUpMenus() {
        //  set up all menus

        setupGameMenu();
        setupLoadingMenu();
        setupPauseMenu();
        setupGameOverMenu();
        setupShopMenu();
        setupContinueMenu();
    }


    public void setupGameMenu() {

        // The right edge lands at 738, just inside the game width.
        gameMenu.addButton("pause", 622f, 0f, 116f, 111f);

        if (!isMultiplayerMode()) {
            if (!isEndlessMode()) {

            }
        }
    }

    public void setupLoadingMenu() {
        loadingMenu.addButton("left", 0f, 620f, 80f, 80f);
        // Anchored to the right edge: x = width - 80 leaves the 80-wide button flush with the
        // side.
        loadingMenu.addButton("right", width - 80f, 620f, 80f, 80f);
        // Covers everything from y 890 down to the bottom of the screen, whatever its height.
        loadingMenu.addButton("begin", 0f, 890f, width, height - 890f);

        // Picks 0, 1 or 2.
        loadingScreenBgCount = rand.nextInt(3);
    }

    //  add buttons to the pause menu
    public void setupPauseMenu() {

        // Every pause button is shifted down by this offset.
        float y = 10;
        pauseMenu.addButton("TOGGLE CONTROLS", 367f, 240f + y, 240f, 120f);
        pauseMenu.addButton("T+", 535f, 435f + y, 70f, 105f);
        pauseMenu.addButton("T-", 367f, 435f + y, 70f, 105f);
        pauseMenu.addButton("QUALITY", 367f, 625f + y, 240f, 110f);
        pauseMenu.addButton("SOUND", 171f, 853f + y, 160f, 80f);
        pauseMenu.addButton("VIBRATE", 415f, 853f + y, 160f, 80f);

        // Levels 1 and 2 get an extra RESTART button. Level -1 falls to the two-button layout.
        if (levelNo <= 2 && levelNo != -1)
        {
            pauseMenu.addButton("RESUME", 120f, 1115f + y, 165f, 70f);
            pauseMenu.addButton("RESTART", 310f, 1115f + y, 165f, 70f);
            pauseMenu.addButton("EXIT", 500f, 1115f + y, 150f, 70f);
        }
        else
        {
            pauseMenu.addButton("RESUME", 180f, 1115f + y, 170f, 70f);
            pauseMenu.addButton("EXIT", 440f, 1115f + y, 160f, 70f);
        }
    }

    //  add buttons to the game over menu
    public void setupGameOverMenu() {
        // This check runs first, so any level above 2 gets only the continue button, even in
        // endless mode.
        if (levelNo > 2) {
            gameOverMenu.addButton("continue", 300f, 880f, 180f, 70f);
        } else if (isEndlessMode()) {
            gameOverMenu.addButton("fbShare", 202f, 759f, 349f, 76f);
            gameOverMenu.addButton("exit", 320f, 880f, 109f, 43f);

            if (isEndlessMode()) {
                // The play count rises every time this method runs in endless mode, so calling
                // setUpMenus twice counts two plays.
                PreferenceHandler.increaseTimesPlayed();
            }
        } else {
            gameOverMenu.addButton("continue", 200f, 880f, 180f, 70f);
            gameOverMenu.addButton("restartLevel", 420f, 880f, 180f, 70f);
        }
    }

    public void setupShopMenu() {
        shopMenu.addButton("watchAd", 191f, 465f , 378f, 76f);
        shopMenu.addButton("300cash", 191f, 565f + 0f, 378f, 76f);
        shopMenu.addButton("600cash", 191f, 665f + 0f, 378f, 76f);
        shopMenu.addButton("coupon", 191f, 760f + 0f, 378f, 76f);

        // Written as offsets, this resolves to x 330 and y 872.
        shopMenu.addButton("exit", 194f + 136f, 452f + 420f, 109f, 43f);
    }

    public void setupContinueMenu() {
        continueMenu.addButton("shop", 515f, 1224f, 217f, 73f);
        continueMenu.addButton("yes", 225f, 873f, 99f, 45f);
        continueMenu.addButton("no", 420f, 873f, 99f, 45f);
    }

    public void setUpButtons() {
        // Cleared first so that calling this again after the control type changes does not stack a
        // second set of buttons.
        controlButtons.clear();

            // A control type matching none of these leaves no control buttons. Swipe gets only the
            // kill shot button, and only if the pack is active.
            if (controlType.equals("twoButton")) {
                makeTwoButtons();
            }
            else if (controlType.equals("swipe"))
            {
                if (PreferenceHandler.getKillshotPackActive())
                {
                    ////kill shot
                    controlButtons.add(new Button("killShot", 255f, 934f, 240f, 400f));
                }
            }
            else if (controlType.equals("threeButton"))
            {
                makeThreeButtons();
            }
    }

    public void makeThreeButtons() {
        System.out.println("GameWorld: making 3-button controller.");

        float y = 1050f;

        controlButtons.add(new Button("rotateLeft", 10f, y, 170f, 250f));
        controlButtons.add(new Button("rotateRight", 230f, y, 170f, 250f));
        controlButtons.add(new Button("go", 550f, y, 170f, 250f));



        if (PreferenceHandler.getKillshotPackActive())
        {
            //// kill shot
            controlButtons.add(new Button("killShot", 10f, y - 250f, 400f, 240f));
        }
    }

    /**
     * No check is made for an existing killShot button, so each call adds another one. Swipe
     * control gets none here.
     */
    public void addKillShotButton() {
        if (controlType.equals("twoButton")) {
            controlButtons.add(new Button("killShot", 255f, 934f, 240f, 400f));
        }
        else if (controlType.equals("threeButton"))
        {
            // Same rectangle as makeThreeButtons uses: 1050 - 250 = 800.
            controlButtons.add(new Button("killShot", 10f, 800f, 400f, 240f));
        }
    }

    public void makeTwoButtons() {
        System.out.println("GameWorld: making 2-button controller.");
        // The two halves run from x 10 to 360 and from 410 to 760. The kill shot button, from 255
        // to 495, overlaps both.
        controlButtons.add(new Button("rotateLeft", 10f, 550f, 350f, 800f));
        controlButtons
                .add(new Button("rotateRight", 410f, 550f, 350f, 800f));
        if (PreferenceHandler.getKillshotPackActive())
        {
            //// kill shot
            controlButtons.add(new Button("killShot", 255f, 934f, 240f, 400f));
        }
    }

}
