/*
 * Runs one play session of the arena game on top of the level data it inherits from Map. It owns
 * the Box2D world, a GAMESTATE state machine, the in-game menus and the on-screen control buttons.
 * Each update in RUNNING advances timers, steps the physics world, updates every object list,
 * credits kills, spawns enemies and machines, and checks for a win or loss; in the other states it
 * only drives menus, countdowns and music level. Box2D contacts reach filterCollisions and
 * filterEndCollisions through the listener registered in the constructor, and are routed by object
 * name to damage, sound and effect handlers. Touch input goes to the menu for the current state,
 * and the name of the pressed button picks the action. The renderer, camera and sound manager are
 * set from outside after construction and must be in place before update runs.
 */
package com.cynorix.la.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.LevelSelectionScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.Screens.NewEndlessScreen;
import com.cynorix.la.Screens.SeasonTwoLevelSelectionScreen;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Bullet;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cardboard.CARDBOARDTYPE;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Debris;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Enemy.ENEMYLEVEL;
import com.cynorix.la.gameobjects.FriendMachine;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.MultiplayerMachine;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Power;
import com.cynorix.la.gameobjects.Sensor;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.Spinner.SPINNERTYPE;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.helpers.Button;
import com.cynorix.la.helpers.CollisionHandler;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.helpers.Tutorial;
import com.cynorix.la.maps.Map;
import com.cynorix.la.multiplayer.NewMultiplayerScreen;
import com.cynorix.la.services.PreferenceHandler;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.ArrayList;
import java.util.Random;

/**
 * Inherits the level data from Map: the object lists (enemies, balls, bombs, powers, debris and
 * the rest), the objective settings, the spawn caps and the mode flags. This class reads and
 * changes all of them every frame; only the play logic, timers, menus and physics wiring are
 * defined here.
 */
public class GameWorld extends Map {

    /**
     * The state decides what update and the touch handlers do. Gameplay is simulated only in
     * RUNNING. TWOSECONDTIMER counts two seconds and then returns to RUNNING. TOUCHTOSTART waits
     * for the loading menu. CONTINUE and SHOP are reached only from an endless-mode loss. TUTORIAL
     * holds play until the current tutorial's OK button is released. The constructor starts in
     * LOADING.
     */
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

	//game logic fields
    private GAMESTATE gameState;
    //  game mode handling
    private Menu gameMenu;
    /**
     * Scale between Box2D coordinates and the coordinates Debris is given. makeRandomRubble
     * multiplies a contact point by it, so a contact at x = 1.2 becomes 1.2 × 375 = 450.
     */
    static public final float PIXELSTOMETRES = 375f;

    //  World handling
	/**
	 * There is one static physics world shared by every GameWorld. All body creation and
	 * destruction goes through it.
	 */
    //The Box2D simulation
    static public World boxWorld;
    /**
     * Built by defineBoxListener and registered on boxWorld in the constructor. Its callbacks fire
     * inside boxWorld.step, so filterCollisions and filterEndCollisions always run in the middle
     * of a physics step.
     */
    private ContactListener boxListener;
    //  camera and positional handling
    private OrthographicCamera camera;
    /**
     * Set through setRenderer after construction. update, the collision handlers and the menu
     * handlers all call into it, so it has to be assigned before the first update.
     */
    private GameRenderer renderer;

    //  game info handling
	//sound fields
    private SoundManager soundManager;
    /**
     * Object the camera pan follows. startCameraPan sets it and getPanObject hands it out while
     * shouldPanCamera is true.
     */
    private GameObject panObject;
    /**
     * Counts exploded bombs, but only when the level has a bomb-score objective. checkGameWinLose
     * starts the win timer once it reaches getRequiredBombScore.
     */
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

    /**
     * Endless-mode points. They come from the collision damage bands (10 to 40 per hit) and from
     * the explosion power (20 per living enemy). It is sent as the score and stored as the high
     * score when the game ends, restarts or exits.
     */
    private int endlessModeScore = 0;
    /**
     * 0 until this game's endless score first passes the stored high score, then 1. The high-score
     * tween and applause therefore play only once per game.
     */
    private int highScoreFlag = 0;

    /**
     * True until update has added delta to the inherited friendMachineDelayTimer up to
     * friendMachineDelayTimeLimit. spawnFriendMachines returns at once while it is true.
     */
    private boolean friendMachineDelay = true;

    /**
     * 0 means idle. Picking up an explosion power sets it to 0.1. In endless mode update then
     * grows it each frame and sets it back to 0 once it reaches explosivePowerTimeLimit. While it
     * is nonzero, endlessModeManager pays no per-kill currency and grants no random power.
     */
    private float explosivePowerTime = 0f;
    /**
     * Length in seconds of the window described above. For example, set to 0.1 it returns to 0
     * after about 0.9 seconds of running time.
     */
    private float explosivePowerTimeLimit = 1f;

    /**
     * Headings in degrees for the boost-smoke test in updateBoostParticleEffect. The previous
     * angle changes only when the smoke is reset, so it holds the heading at which the current
     * smoke trail started.
     */
    private float playerCurrentAngle = 270f;
    private float playerPreviousAngle = 270f;
    private float opponentCurrentAngle = 270f;
    private float opponentPreviousAngle = 270f;
    private float friendCurrentAngle = 270f;
    private float friendPreviousAngle = 270f;

    /**
     * Gates new enemy spawns in every mode, not only endless. update sets it once the team player
     * (or, without one, the player) has finished entering. In endless mode it is cleared again on
     * any frame where opponent machines exist.
     */
    private boolean allowEnemyEntryEndlessMode = false;

    /**
     * Counts running time in endless mode while no opponent machine exists. After
     * friendMachineRemovalTimeLimit (3 s) every friend machine starts fading out. Any frame with
     * an opponent present resets it to 0.
     */
    private float friendMachineRemovalTimer = 0f;
    private float friendMachineRemovalTimeLimit = 3f;

    /**
     * -1 means not yet captured. The first updateBalls call stores the ball count of the level,
     * and a new ball is served only while the list is back down to exactly that size.
     */
    private int minimumBallsInArena = -1;

    /**
     * Receives the text typed in the shop's coupon dialog. The code is passed on for redemption
     * and also sent as a tracking event; cancelling does nothing.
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

    /**
     * Sensors stepped once per running frame. getSensors hands out this same list.
     */
    private ArrayList<Sensor> sensor;

    private float width;
    private float height;
    /**
     * Kill count, not points. scoring adds one per non-dummy kill credited to the player. The
     * count drives endlessModeManager's difficulty steps, endlessModeBallManager and the
     * even-score test in powerUpManager. In endless mode it cycles from 15 back to 10.
     */
    private int score;
    /**
     * Kills credited to the team player. checkGameWinLose compares it with score to decide team
     * matches.
     */
    private int teamPlayerScore;
    /**
     * Non-explosive boxes broken by a hard enough hit. It is checked against
     * cardboardObjectiveCount.
     */
    private int cardboardScore;
    /**
     * Seconds spent in RUNNING only. Sound calls take it for timing, tutorials compare their
     * runtime requirement with it, and balls are not served until it passes 10.
     */
    private float runtime;
    /**
     * Seconds the loss timer must reach before the game ends. It is 4 normally; updateBombs raises
     * it to 8 when the last power source explodes.
     */
    private float playerDeathTimeLimit;
    /**
     * Loss timer. 0 means no loss is under way. checkGameWinLose adds delta on every frame that a
     * loss condition holds and ends the game once the timer reaches the limit. While it is above
     * 0, update runs the losing end-game routine each frame, and the continue menu's yes button
     * resets it to 0.
     */
    private float playerDeathTimer;
    private float playerWinTimeLimit;
    private float ballWarningTimeLimit; //Duration of flashing lights on launchpad before serving ball.
    /**
     * Length of the current endless opponent slab in seconds. endlessModeOpponentManager steps it
     * through 60, 90, 100, 110 and 120, then keeps cycling through 100, 110 and 120.
     */
    private float opponentMachineTimeLimit;
    private float opponentMachineTimer;
    /**
     * Minimum gap between multiplayer machine spawns. multiplayerMachineDelayTime grows on every
     * running frame and each spawn resets it to 0. Because it starts at 1, the first machine can
     * arrive after a little over one more second of play.
     */
    private float multiplayerMachineDelayTimeLimit;
    private float multiplayerMachineDelayTime;
    /**
     * powerUpManagerMultiplayer drops a random power every 10 seconds. An INCAP drop restarts the
     * timer at -5, so the next drop comes 15 seconds later.
     */
    private float multiplayerPowerUpTimeLimit;
    private float multiplayerPowerUpTimer;

    /**
     * 0 means no pan. startCameraPan sets it to 0.1 so that shouldPanCamera is true at once.
     * update then adds delta and sets it back to 0 once it is past cameraPanTimeLimit, so a
     * 3-second pan lasts about 2.9 seconds of running time.
     */
    private float cameraPanTimer;
    private float cameraPanTimeLimit;

    /**
     * Win timer, the counterpart of playerDeathTimer. A nonzero value means a win is being played
     * out: getWon reports it and no new ball is served.
     */
    private float playerWinTimer;
    private float twoSecondTimer;
    /**
     * In TOUCHTOSTART, taps on the loading menu are ignored until touchToStartDelayTimer passes
     * this one second. That timer grows only in that state. A hint index of -1 skips the wait
     * entirely.
     */
    private float touchToStartDelayTimeLimit;
    private float touchToStartDelayTimer;
    /**
     * Race start clock. While race mode is on it grows until it passes 4. After that, update
     * clears every racer's start flag and points the player up on each frame.
     */
    private float fourSecondTimer;
    private float ballWarningTimer;
    /**
     * Shock timer. 0 means idle, and an INCAP pickup sets it to 0.1. Once it passes incapTimeLimit
     * (8 s), update releases every enemy, opponent machine, multiplayer machine and the player.
     */
    private float incapTimer;
    private float incapTimeLimit;
    /**
     * Currency paid on a win: levelReward, doubled when the double-currency purchase flag is set.
     * For example, a reward of 100 pays 200.
     */
    private int currencySum;
    /**
     * Price of one endless-mode continue. It starts at 50 and doubles after each paid continue.
     * The continue menu is offered only while it is at most 800, so at most five continues can be
     * bought (50, 100, 200, 400, 800).
     */
    private int continueCost;
    //Football
    private int friendGoals;
    private int opponentGoals;
    /**
     * Football goal debounce. After a goal, ballInGoalTimer runs up from 0.1, and no further goal
     * is counted until it passes 4 seconds and returns to 0.
     */
    private float ballInGoalTimeLimit;
    private float ballInGoalTimer;

    //Level Specific
    private int totalEnemiesInGame;
    /**
     * Machines spawned so far in this game. The spawn methods compare these totals with the
     * inherited maximums, where a maximum of -1 means no limit.
     */
    private int totalFriendMachinesInGame;
    private int totalOpponentMachinesInGame;
    private int totalMultiplayerMachinesInGame;

    /**
     * Whether an endless loss may offer a paid continue. updateBombs clears it when the last power
     * source explodes.
     */
    private boolean showContinueMenu;

    /**
     * One of "twoButton", "threeButton", "joystick" or "swipe". setUpButtons builds the on-screen
     * buttons for it, and the pause menu cycles through the first three.
     */
    private String controlType;

    private boolean launchpadLightsOn; //Whether the launchpad lights are flashing.
    private boolean isPreviousPowerUpLife;

    /**
     * Tyre, explosion and damage marks. Collisions and kills add them; each running frame updates
     * them through groundMarkTweenManager and drops the ones that report removeMe.
     */
    private ArrayList<GroundMark> groundMarks;
    private ArrayList<GroundMark> groundObjects;
    /**
     * Rebuilt each frame by raceModeManager from every enemy plus the player, so that ranks can be
     * assigned and checkLapModeStatus can look for the first racer over the lap objective.
     */
    private ArrayList<GameObject> raceModeGameObjects;
    /**
     * Plain holders filled by the setters below. The getters return these same vectors, so callers
     * see later changes.
     */
    private Vector2 joystickCenter;
    private Vector2 nubTouchCor;

    //Need this for the randomness of picking which machine to send a ball towards in multiplayer mode
    private Random rand;

    //Rubble spawning
    private boolean shouldMakeRubble;
    /**
     * Contact point of the most recent opponent-machine collision. filterCollisions stores it
     * together with shouldMakeRubble, and makeRandomRubble consumes both in updateDebris, after
     * the physics step. The hand-off is needed because Box2D does not allow bodies to be created
     * from inside a contact callback.
     */
    private Vector2 rubblePos;
    /**
     * Rubble pieces made so far, compared with the inherited maxTotalRubble.
     */
    private int rubbleCount;

    private float touchDragCorX;
    private float touchDragCorY;

    /**
     * Shared by every GroundMark created here. It is advanced once per running frame, just before
     * the marks themselves are updated.
     */
    private TweenManager groundMarkTweenManager;
    /**
     * Loading-screen background picked at random in setupLoadingMenu: 0, 1 or 2.
     */
    private int loadingScreenBgCount;

	/**
	 * Cached lookup arrays, null until the matching accessor method below first fills them.
	 */
	private static int[] $SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE;
	private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL;
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE;

    // Maps GAMESTATE ordinals to the case indices used in switches
    static int[] $SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE() {
        // Built once and cached. Each slot maps a GAMESTATE ordinal to the case number used in
        // updateMenus; for example, PAUSE maps to 3 and TOUCHTOSTART to 7. Each assignment has its
        // own try, so a constant that is absent at run time leaves its slot at 0, which matches no
        // case and falls to default.
        int[] table = $SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE;
        if (table == null) {
            table = new int[GAMESTATE.values().length];
            try {
                table[GAMESTATE.CONTINUE.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                table[GAMESTATE.GAMEOVER.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                table[GAMESTATE.LOADING.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                table[GAMESTATE.PAUSE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                table[GAMESTATE.RUNNING.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                table[GAMESTATE.SHOP.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}
            try {
                table[GAMESTATE.TOUCHTOSTART.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                table[GAMESTATE.TUTORIAL.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                table[GAMESTATE.TWOSECONDTIMER.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            $SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE = table;
        }
        return table;
    }

    // Maps ENEMYLEVEL ordinals to the case indices used in switches
    static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL() {
        // Same lazy pattern for enemy levels, used by endlessModeManager for rewards and by
        // makeRandomDebris for debris colour. The mapping is SLOW 1, STATIC 2, F12D3 3, F12D2 4,
        // F12D0 5, PERP 6, FASTEASY 7 and SPIDER 8.
        int[] table = $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL;
        if (table == null) {
            table = new int[Enemy.ENEMYLEVEL.values().length];
            try {
                table[Enemy.ENEMYLEVEL.F12D0.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                table[Enemy.ENEMYLEVEL.F12D2.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                table[Enemy.ENEMYLEVEL.F12D3.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                table[Enemy.ENEMYLEVEL.FASTEASY.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                table[Enemy.ENEMYLEVEL.PERP.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                table[Enemy.ENEMYLEVEL.SLOW.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                table[Enemy.ENEMYLEVEL.SPIDER.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                table[Enemy.ENEMYLEVEL.STATIC.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL = table;
        }
        return table;
    }

    // Maps TPTYPE ordinals to the case indices used in switches
    static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE() {
        // Same lazy pattern for team player types. Only makeRandomDebris reads it, and only cases
        // 1, 2, 5 and 6 (BLACKSTAR1, BLACKSTAR2, BLACKSTAR2FAST, BLACKSTAR1FAST) produce debris
        // there.
        int[] table = $SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE;
        if (table == null) {
            table = new int[TeamPlayer.TPTYPE.values().length];
            try {
                table[TeamPlayer.TPTYPE.BLACKSTAR1.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                table[TeamPlayer.TPTYPE.BLACKSTAR120LIFE.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                table[TeamPlayer.TPTYPE.BLACKSTAR1FAST.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                table[TeamPlayer.TPTYPE.BLACKSTAR1FOOTBALL.ordinal()] = 10;
            } catch (NoSuchFieldError e) {}
            try {
                table[TeamPlayer.TPTYPE.BLACKSTAR2.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                table[TeamPlayer.TPTYPE.BLACKSTAR220LIFE.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}
            try {
                table[TeamPlayer.TPTYPE.BLACKSTAR2FAST.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                table[TeamPlayer.TPTYPE.BLACKSTAR2FOOTBALL.ordinal()] = 11;
            } catch (NoSuchFieldError e) {}
            try {
                table[TeamPlayer.TPTYPE.FRIENDLIFE10.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                table[TeamPlayer.TPTYPE.FRIENDLIFE12.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                table[TeamPlayer.TPTYPE.MULTIPLAYER1.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            $SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE = table;
        }
        return table;
    }

    /**
     * Replaces the static physics world with a new zero-gravity one, attaches the contact
     * listener, and sets every timer, limit and counter to its starting value. Renderer, camera
     * and sound manager stay unset: setRenderer, setCamera and initialiseSoundManager must follow
     * before update runs, and setUpMenus must follow before touch input arrives.
     */
    public GameWorld(LineAttack lineAttack) {
        //  setup the actual game board
        boxWorld = new World(new Vector2(0, 0), true);
        // defineBoxListener has to run first, because the next line registers whatever the
        // boxListener field holds at that moment.
        defineBoxListener();
        boxWorld.setContactListener(boxListener);

        //  actual game information and setup
        this.lineAttack = lineAttack;
        // Screen size taken from GameScreen; setupLoadingMenu uses it to stretch the begin button
        // across the lower screen.
        width = GameScreen.getGameWidth();
        height = GameScreen.getGameHeight();

        score = 0;
        teamPlayerScore = 0;
        cardboardScore = 0;
        runtime = 0;
        // Times are in seconds. A win or loss plays out for 4 seconds before the game ends, a ball
        // gets a 2-second warning before it is served, and the first endless opponent slab lasts
        // 60 seconds.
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
        // An INCAP power freezes its targets for 8 seconds, counted from 0.1.
        incapTimeLimit = 8f;
        currencySum = 0;
        continueCost = 50;
        friendGoals = 0;
        opponentGoals = 0;
        ballInGoalTimeLimit = 4f;
        ballInGoalTimer = 0f;

        // Seeds the running totals with whatever the inherited lists already hold, so the spawn
        // caps also count objects placed by the level.
        totalEnemiesInGame = enemies.size();
        totalFriendMachinesInGame = friendMachines.size();
        totalOpponentMachinesInGame = opponentMachines.size();
        // Multiplayer machines already in the list are recorded here, before any spawn is counted.
        totalOpponentMachinesInGame = multiplayerMachines.size();

        // Read before the button setup that follows, which branches on this value.
        controlType = PreferenceHandler.getControlType();
        launchpadLightsOn = false;
        isPreviousPowerUpLife = false;

        showContinueMenu = true;

        //  call the setup menus
        setUpButtons();
        // Starts outside RUNNING, so update only drives menus and sound levels until something
        // moves the state on.
        setGamestate(GAMESTATE.LOADING);
        gameMenu = new Menu("gameMenu", Menu.MENUTWEEN.NONE);
        loadingMenu = new Menu("loadingMenu", Menu.MENUTWEEN.NONE);
        // The pause, game-over, shop and continue menus slide in from above; the in-game and
        // loading menus appear without a tween.
        pauseMenu = new Menu("pauseMenu",
                Menu.MENUTWEEN.FROMUP);
        gameOverMenu = new Menu("gameOverMenu",
                Menu.MENUTWEEN.FROMUP);
        shopMenu = new Menu("shopMenu", Menu.MENUTWEEN.FROMUP);
        continueMenu = new Menu("continueMenu", Menu.MENUTWEEN.FROMUP);

        // Empty collections for objects made during play; the level's own objects live in the
        // lists inherited from Map.
        sensor = new ArrayList<Sensor>();

        groundMarks = new ArrayList<GroundMark>();
        groundObjects = new ArrayList<GroundMark>();
        raceModeGameObjects = new ArrayList<GameObject>();

        joystickCenter = new Vector2();
        nubTouchCor = new Vector2();

        rand = new Random();



        // No rubble is pending until an opponent-machine contact records a position.
        shouldMakeRubble = false;
        rubblePos = null;
        rubbleCount = 0;

        touchDragCorX = -750f;
        touchDragCorY = -1334f;

        // One tween manager drives the fades of all ground marks. Registering ValueAccessor lets
        // the tween engine animate Value objects.
        groundMarkTweenManager = new TweenManager();
        Tween.registerAccessor(Value.class, new ValueAccessor());
    }

    /**
     * Must be called before the first update, since almost every path through update plays or
     * stops a sound through the manager created here. Gameplay music starts immediately.
     */
    public void initialiseSoundManager() {
        soundManager = new SoundManager();
        soundManager.playGameplayMusic();

    }

    /**
     * Endless and multiplayer games zoom out to 1.32, level games to 1.25. The camera is also
     * handed to the player, and isInsideViewport reads it during playPersistentSounds.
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

    /**
     * Reads levelNo and the endless/multiplayer flags (in setupPauseMenu and setupGameOverMenu),
     * so call it once those hold their final values for this game.
     */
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

        // The in-game menu only carries the pause button; handleGameMenu also reacts to a "camera"
        // button if the menu ever reports one.
        gameMenu.addButton("pause", 622f, 0f, 116f, 111f);

        if (!isMultiplayerMode()) {
            if (!isEndlessMode()) {

            }
        }
    }

    public void setupLoadingMenu() {
        // Two hint arrows at each side, plus a begin area that runs from y = 890 to the bottom of
        // the screen.
        loadingMenu.addButton("left", 0f, 620f, 80f, 80f);
        loadingMenu.addButton("right", width - 80f, 620f, 80f, 80f);
        loadingMenu.addButton("begin", 0f, 890f, width, height - 890f);

        // nextInt(3) yields 0, 1 or 2, one value per loading background.
        loadingScreenBgCount = rand.nextInt(3);
    }

    //  add buttons to the pause menu
    public void setupPauseMenu() {

        // Shared vertical offset added to every pause-menu row, so the whole layout can be shifted
        // in one place.
        float y = 10;
        pauseMenu.addButton("TOGGLE CONTROLS", 367f, 240f + y, 240f, 120f);
        pauseMenu.addButton("T+", 535f, 435f + y, 70f, 105f);
        pauseMenu.addButton("T-", 367f, 435f + y, 70f, 105f);
        pauseMenu.addButton("QUALITY", 367f, 625f + y, 240f, 110f);
        pauseMenu.addButton("SOUND", 171f, 853f + y, 160f, 80f);
        pauseMenu.addButton("VIBRATE", 415f, 853f + y, 160f, 80f);

        // Levels up to 2, except the -1 level number, get a third RESTART button, with RESUME and
        // EXIT moved to make room.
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
        // Checked in order. Any level above 2 gets only a continue button, even in endless mode.
        // Otherwise endless gets share and exit, and any remaining game gets continue and restart.
        if (levelNo > 2) {
            gameOverMenu.addButton("continue", 300f, 880f, 180f, 70f);
        } else if (isEndlessMode()) {
            gameOverMenu.addButton("fbShare", 202f, 759f, 349f, 76f);
            gameOverMenu.addButton("exit", 320f, 880f, 109f, 43f);

            if (isEndlessMode()) {
                // Counts one endless game played each time this menu is set up.
                PreferenceHandler.increaseTimesPlayed();
            }
        } else {
            gameOverMenu.addButton("continue", 200f, 880f, 180f, 70f);
            gameOverMenu.addButton("restartLevel", 420f, 880f, 180f, 70f);
        }
    }

    public void setupShopMenu() {
        // Four stacked shop rows 100 units apart, plus an exit button below them.
        shopMenu.addButton("watchAd", 191f, 465f , 378f, 76f);
        shopMenu.addButton("300cash", 191f, 565f + 0f, 378f, 76f);
        shopMenu.addButton("600cash", 191f, 665f + 0f, 378f, 76f);
        shopMenu.addButton("coupon", 191f, 760f + 0f, 378f, 76f);

        shopMenu.addButton("exit", 194f + 136f, 452f + 420f, 109f, 43f);
    }

    public void setupContinueMenu() {
        // Shop link at the bottom; yes and no sit side by side and are handled in
        // handleContinueMenu.
        continueMenu.addButton("shop", 515f, 1224f, 217f, 73f);
        continueMenu.addButton("yes", 225f, 873f, 99f, 45f);
        continueMenu.addButton("no", 420f, 873f, 99f, 45f);
    }

    /**
     * Rebuilds the control buttons from controlType. The joystick type gets no buttons here, and
     * swipe gets only the kill-shot button when that pack is active.
     */
    public void setUpButtons() {
        controlButtons.clear();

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

    /**
     * Two turn buttons on the left and a go button on the right, all in a 250-tall strip starting
     * at y = 1050.
     */
    public void makeThreeButtons() {
        System.out.println("GameWorld: making 3-button controller.");

        float y = 1050f;

        controlButtons.add(new Button("rotateLeft", 10f, y, 170f, 250f));
        controlButtons.add(new Button("rotateRight", 230f, y, 170f, 250f));
        controlButtons.add(new Button("go", 550f, y, 170f, 250f));



        // The kill-shot button sits in the 240-tall band just above the turn buttons, at y = 800.
        if (PreferenceHandler.getKillshotPackActive())
        {
            //// kill shot
            controlButtons.add(new Button("killShot", 10f, y - 250f, 400f, 240f));
        }
    }

    /**
     * Adds the kill-shot button using the same rectangle the builders use for that control type;
     * swipe and joystick get nothing from this call.
     */
    public void addKillShotButton() {
        if (controlType.equals("twoButton")) {
            controlButtons.add(new Button("killShot", 255f, 934f, 240f, 400f));
        }
        else if (controlType.equals("threeButton"))
        {
            controlButtons.add(new Button("killShot", 10f, 800f, 400f, 240f));
        }
    }

    /**
     * Each turn button covers about half the screen width from y = 550 down. When the kill-shot
     * pack is active, its button overlaps the middle of both.
     */
    public void makeTwoButtons() {
        System.out.println("GameWorld: making 2-button controller.");
        controlButtons.add(new Button("rotateLeft", 10f, 550f, 350f, 800f));
        controlButtons
                .add(new Button("rotateRight", 410f, 550f, 350f, 800f));
        if (PreferenceHandler.getKillshotPackActive())
        {
            //// kill shot
            controlButtons.add(new Button("killShot", 255f, 934f, 240f, 400f));
        }
    }
    
	/**
	 * Per-frame entry point. It always updates the menu for the current state. In RUNNING it ticks
	 * timers, steps Box2D, updates and culls every object list, credits kills, spawns, and checks
	 * for a win or loss. In other states it only manages sound, the resume countdown and the
	 * touch-to-start delay.
	 */
	public void update(float delta) {
	    
	    // Frames longer than 0.1 s are skipped entirely. For example, a 0.15 s frame (about 6.7
	    // fps) only prints and changes nothing.
	    if(delta > 100/1000.0){
	        System.out.println("GameWorld: delta too high- no update and fps is " + 1/delta);
	    }else{
	        
            updateMenus(delta);
            // The shield-break flag is read here first to scatter four grey debris pieces at the
            // player. playPersistentSounds, later in the same running frame, plays the sound and
            // clears the flag, so this check has to stay ahead of it.
            if (player.getShouldPlayShieldPackBreakSound()) {
                debris.add(new Debris("debris", player.getX(), player.getY(),
                        Debris.DEBRISCOLOR.GREY));
                debris.add(new Debris("debris", player.getX(), player.getY(),
                        Debris.DEBRISCOLOR.GREY));
                debris.add(new Debris("debris", player.getX(), player.getY(),
                        Debris.DEBRISCOLOR.GREY));
                debris.add(new Debris("debris", player.getX(), player.getY(),
                        Debris.DEBRISCOLOR.GREY));
            }
            // In multiplayer, the player's entrance firework is kept on for as long as the player
            // is still entering.
            if(player.getEntryStatus() && isMultiplayerMode() == true){
                renderer.setShowEntranceFirework(true);
            }
            if (gameState == GAMESTATE.RUNNING) {
            	playPersistentSounds();
            	runtime = runtime + delta;
            	
            	//Reset the camera pan timer once the pan time limit is passed.
                if(cameraPanTimer != 0){
                    cameraPanTimer += delta;
                    if(cameraPanTimer > cameraPanTimeLimit){
                        cameraPanTimer = 0.0f;
                    }
                }
            	
            	// The timer is idle at 0. An INCAP pickup sets it to 0.1, and once it passes the
            	// limit, every frozen machine and the player are released together and the
            	// engine-up sound plays.
            	if(incapTimer > 0.0f){
					incapTimer = incapTimer + delta;
					if(incapTimer > incapTimeLimit){
						incapTimer = 0.0f;
						soundManager.playEnemyEngineUpSound(runtime);
						for(int i=0;i < enemies.size();i++){
							enemies.get(i).setIncap(false);
						}
						for(int i=0;i<opponentMachines.size();i++){
							opponentMachines.get(i).setIncap(false);
						}
						for(int i=0;i<multiplayerMachines.size();i++){
							multiplayerMachines.get(i).setIncap(false);
						}
						player.setIncap(false);
					}
				}
            	
            	if (friendMachineDelay == true) {
					friendMachineDelayTimer = friendMachineDelayTimer + delta;
					if (friendMachineDelayTimer >= friendMachineDelayTimeLimit) {
						friendMachineDelay = false;
						friendMachineDelayTimer = 0;
					}
				}
            	multiplayerMachineDelayTime = multiplayerMachineDelayTime + delta;
            	// Grows the explosion-power window only after it has been opened; at or past the
            	// limit it closes again.
            	if(isEndlessMode() && explosivePowerTime > 0.0f){
            		explosivePowerTime = explosivePowerTime + delta;
            	}
             	if(isEndlessMode() && explosivePowerTime >= explosivePowerTimeLimit){
            		explosivePowerTime = 0;
            	}
            	// Heatwave levels spawn enemies on a timer instead of by alive count. The cast
            	// truncates the remaining time, so for a 10 s limit the entry sound and red
            	// beacons fire on every frame while 8 < heatwaveTimer ≤ 9.
            	if(heatwaveTimeLimit != 0 && totalEnemiesInGame < maxTotalEnemies){
            		heatwaveTimer = heatwaveTimer + delta;
            		int time = (int) (heatwaveTimeLimit - heatwaveTimer);
            		if(time == 1){
            			soundManager.playHeatwaveEntrySound(runtime);
            			for(int i = 0 ; i < redBeacons.size() ; i++){
                			redBeacons.get(i).activate();
                		}
            		}
            	}
            	
            	// Once the four-second race countdown has passed, this else branch runs every
            	// frame and keeps the start flags cleared and the player facing up.
            	if(isRaceModeEnabled() && fourSecondTimer <= 4.0f){
            		fourSecondTimer += delta;
            	}else if(fourSecondTimer > 4.0f){
            		for(int i = 0 ; i < enemies.size() ; i++){
                        enemies.get(i).setRaceStartStatus(false);
                    }
                    player.setRaceStartStatus(false);
                    player.setDir(Player.DIRECTION.UP);
            	}
            	
            	// Queues the air-bolt tutorial once, the first time the kill-shot pack is active,
            	// and records that it has been shown.
            	if(PreferenceHandler.getKillshotPackTutShown() == false && PreferenceHandler.getKillshotPackActive() == true){
                    tutorials.add(new Tutorial("AIRBOLT",55,340,636,503,new Button("OK",330,763,74,54),3.0f));
                    PreferenceHandler.putKillshotPackTutShown(true);
                }
            	
            	// Win/loss checks and tutorials wait until the first enemy has finished its entry.
            	// With no enemies at all, get(0) throws, and the catch below applies the same wait
            	// to the player and, if present, the team player.
            	try{
	            	if(maxTotalEnemies == 0 || enemies.get(0).getEntryStatus() == false){
	                	checkGameWinLose(delta);
	                	tutorialMananger();
	            	}
            	}catch (Exception e){
            		
            		if(teamPlayerPresent == false){
            			if(enemies.size() == 0 && player.getEntryStatus() == false){
        					checkGameWinLose(delta);
        					tutorialMananger();
        				}
            		}else if(teamPlayerPresent == true){
    					if(enemies.size() == 0 && player.getEntryStatus() == false && teamPlayer.getEntryStatus() == false){
            				checkGameWinLose(delta);
            				tutorialMananger();
            			}
    				}
            	}
            	
            	// While a loss or win is being played out, the end-game routines and crowd sound
            	// are re-triggered every frame until checkGameWinLose changes the state.
            	if (playerDeathTimer > 0) {
            		player.endGameRoutine(false);
            		soundManager.playCrowdBoo(runtime);
            		for(int i = 0; i < enemies.size(); i++){
						enemies.get(i).setEndGameRoutine(true);
					}
            		if(getIsTeamPlayer() == true){
            			teamPlayer.endGameRoutine();
            		}
                } else if (playerWinTimer > 0) {	
                	player.endGameRoutine(true);
                	soundManager.playCrowdApplause(runtime);
                	for(int i = 0; i < enemies.size(); i++){
						enemies.get(i).setEndGameRoutine(true);
					}
            		if(getIsTeamPlayer() == true){
            			teamPlayer.endGameRoutine();
            		}
                }
				
            	if(PreferenceHandler.getHighPerformanceEnabled()==false){
            		updateBoostParticleEffect();
            	}
				// A donut leaves one of two random donut marks at the player's position and cuts
				// the engine sound.
				if (player.getPerformedDonut() == true) {
					soundManager.stopPlayerSound();
					groundMarks.add(new GroundMark(getDonutGroundMark(),player.getX(), player.getY(), player.getRotation(),groundMarkTweenManager));
				}
				
				// One velocity and one position iteration per step. Every contact callback, and so
				// every filterCollisions call, happens inside this call, and the updates that
				// follow see the positions after the step.
				boxWorld.step(delta, 1, 1);
				
				// Machines are updated before scoring, so that deaths caused during the step are
				// credited in this same frame.
				updateEnemies(delta);
				updateOpponentMachines(delta);
				updateMultiplayerMachines(delta);
            	updateFriendMachines(delta);
            	scoring(delta);
            	powerUpManagerMultiplayer(delta);
            	player.update(delta, runtime);
            	if(PreferenceHandler.getHighPerformanceEnabled()==false){
            		for(int i = 0;i < lampposts.size();i++){
                		lampposts.get(i).update(delta);
                	}
            	}
            	for(int i = 0;i < redBeacons.size();i++){
            		redBeacons.get(i).update(delta);
            	}
            	for(int i = 0;i< spinners.size();i++){
            		spinners.get(i).update(delta);
            	}
            	for(int i = 0;i<vents.size();i++){
            		vents.get(i).update(delta);
            	}
            	for(int i = 0;i<pistons.size();i++){
            		pistons.get(i).update(delta);
            	}
            	for(int i = 0;i<bouncepads.size();i++){
            		bouncepads.get(i).update(delta);
            	}
            	// The team player is only simulated once the player's entry is finished.
            	if(getIsTeamPlayer() == true && player.getEntryStatus() == false){
            		teamPlayer.update(delta);
            	}
            	updateGameArea(delta);
            	updatePowers(delta);
            	updateBombs(delta);
            	updateBalls(delta);
            	updateDebris(delta);
            	updateBullets(delta);
            	
            	for(int i = 0;i < sensor.size();i++){
            		sensor.get(i).update(delta);
            	}
            	
            	groundMarkTweenManager.update(delta);
            	for(int i = 0;i < groundMarks.size();i++){
            		groundMarks.get(i).update(delta);
            	}
            	
            	// Marks flagged removeMe during this frame's update are dropped here.
            	for(int i = 0;i < groundMarks.size();i++){
            		if(groundMarks.get(i).getRemoveMe() == true){
            			groundMarks.remove(i);
            		}
            	}
            	
            	// A dead enemy first starts its fade; it is flagged removeMe later, and its body
            	// is destroyed only in the next loop, outside the physics step.
            	for (int i = 0; i < enemies.size(); i++) {
            		if (enemies.get(i).getIsAlive() == false) {
						enemies.get(i).initAlphaTween();
					}
				}
            	
            	// The body is destroyed before the list entry is removed, so that no physics body
            	// is left behind without its enemy.
            	for (int i = 0; i < enemies.size(); i++) {
					if (enemies.get(i).getRemoveMe() == true) {
						System.out.println("GameWorld: removing enemy at index " + i);
						boxWorld.destroyBody(enemies.get(i).getBody());
						enemies.remove(i);
						System.out.println("GameWorld: size of list enemies is " + enemies.size());
					}
				}
            	
            	if(getIsTeamPlayer() == true && teamPlayer.getEntryStatus() == false){
            		allowEnemyEntryEndlessMode = true;
            	}else if (getIsTeamPlayer() == false && player.getEntryStatus() == false){
            		allowEnemyEntryEndlessMode = true;
            	}
            	
            	// In endless mode, living opponent machines hold off new enemies for as long as
            	// any remain in the list.
            	if(opponentMachines.size() > 0 && isEndlessMode() == true){
            		allowEnemyEntryEndlessMode = false;
            	}
            	
        		// Enemies are spawned at most one per frame, and only after the entry gate above
        		// has opened.
        		if (allowEnemyEntryEndlessMode == true) {
					int aliveCount = 0;
					for (int i = 0; i < enemies.size(); i++) {
						if (enemies.get(i).getIsAlive()) {
							aliveCount = aliveCount + 1;
						}
					}
					
					// With a heatwave, one enemy appears each time the timer passes the limit, and
					// the timer restarts at 0.
					if(heatwaveTimeLimit != 0){
						if(heatwaveTimer > heatwaveTimeLimit && totalEnemiesInGame < maxTotalEnemies){
        					enemies.add(new Enemy("enemy", gameAreaRect,player, enemies, enemyLevel, wayPoint,raceDirectionUp));
	        				totalEnemiesInGame++;
	        				heatwaveTimer = 0;
			            }
					}else{
						// Without a heatwave, an enemy is added while fewer than
						// maxEnemiesAtOneTime are alive, either under the total cap or with the
						// total set to -1 (unlimited).
						if (aliveCount < maxEnemiesAtOneTime && totalEnemiesInGame < maxTotalEnemies) {
	        				enemies.add(new Enemy("enemy", gameAreaRect,player, enemies, enemyLevel, wayPoint,raceDirectionUp));
	        				totalEnemiesInGame++;
			            }else if(aliveCount < maxEnemiesAtOneTime && maxTotalEnemies == -1){
			            	enemies.add(new Enemy("enemy", gameAreaRect,player, enemies, enemyLevel, wayPoint,raceDirectionUp));
	        				totalEnemiesInGame++;
			            }
					}
					
				}
        		
        		//Keep perpetualChaseCount living enemies chasing the player
        		if(perpetualChase == true){
        			// A count of 0 clears the perpetual flag on every enemy; the recruiting below
        			// then does nothing.
        			if(perpetualChaseCount == 0){
        				for(int i = 0;i < enemies.size();i++){
        					enemies.get(i).setPerpetualChase(false);
        				}
        			}
        			// Counts living enemies that are currently chasing the player.
        			int counter = 0;
        			for(int i = 0;i < enemies.size();i++){
        				if(enemies.get(i).getChasePlayer() == true && enemies.get(i).getIsAlive() == true){
        					counter++;
        				}
        			}
        			// Recruits the shortfall from enemies that are not chasing. For example, with
        			// a count of 2 and one chaser, difference is 1 and the first non-chasing enemy
        			// in list order is switched to chase permanently.
        			if(counter < perpetualChaseCount){
        				int difference = perpetualChaseCount - counter;
        				counter = 0;
        				for(int i = 0;i < enemies.size();i++){
        					if(enemies.get(i).getChasePlayer() == false){
        						enemies.get(i).setChasePlayer(true);
        						enemies.get(i).setPerpetualChase(true);
        						counter++;
        					}
        					if(counter == difference){
        						break;
        					}
        				}
        			}
        		}
				
        		// Each spawner checks its own caps and returns without doing anything when nothing
        		// is due.
        		spawnFriendMachines();
            	spawnOpponentMachines();
            	spawnMultiplayerMachines();
            	
				// Keeps the arena stocked with requiredCardboards boxes, adding at most one per
				// frame at the left edge plus 20, at either 39% or 44% of the arena height.
				if (cardboards.size() < requiredCardboards) {
					rand = new Random();
					float y = 0;
					switch (rand.nextInt(2)) {
					case 0:
						y = gameAreaRect.y + gameAreaRect.height * 0.39f;
						break;
					case 1:
						y = gameAreaRect.y + gameAreaRect.height * 0.44f;
						break;
					}
					cardboards.add(new Cardboard("cardboard", gameAreaRect.x + 20, y, respawnCardboardType,true,impulsiveCardboards));
				}
				
                // In endless mode, opponent machines fade every enemy out and hold the friend
                // removal timer at 0. Once 3 seconds pass without opponents, every friend machine
                // starts fading out.
                if(isEndlessMode() == true){
                	if(opponentMachines.size() > 0){
                		for(int i=0;i < enemies.size();i++){
        					enemies.get(i).initAlphaTween();
        				}
                		friendMachineRemovalTimer=0.0f;
    					return;
                	}else{
                		friendMachineRemovalTimer = friendMachineRemovalTimer + delta;
                		if(friendMachineRemovalTimer >= friendMachineRemovalTimeLimit){
	        				for(int i = 0;i < friendMachines.size();i++){
	        					friendMachines.get(i).initAlphaTween();
	        				}
	        				return;
                		}
        			}
                }
            }else{
            	// Outside RUNNING, gameplay sounds stop and the music drops to 0.3. The counting
            	// sound follows the renderer's counter. Any exception here, for example before the
            	// renderer or sound manager is set, is swallowed so the timers below still run.
            	try{
            		soundManager.stopAllSounds();
                    soundManager.setGamePlayMusicLevel(0.3f);
                    
                    if(renderer.isCountingStarted()){
                    	soundManager.playCountingSound(runtime);
                    }else{
                    	soundManager.stopCountingSound();
                    }
            	} catch (Exception e) {
                }
            	
            	// Resume countdown: after 2 seconds in this state, play returns to RUNNING and the
            	// timer is reset for the next pause.
            	if(gameState == GAMESTATE.TWOSECONDTIMER){
                	twoSecondTimer =  twoSecondTimer + delta;
                	if(twoSecondTimer >= 2.0f){
                		gameState = GAMESTATE.RUNNING;
                		twoSecondTimer = 0.0f;
                	}
                }
            	
            	// Only grows; onTouchUp compares it with touchToStartDelayTimeLimit before
            	// accepting loading-menu taps.
            	if(gameState == GAMESTATE.TOUCHTOSTART){
                	touchToStartDelayTimer =  touchToStartDelayTimer + delta;
                }
                
            }
	    }
	}
	
	/**
	 * Direction from the first point to the second, in radians from -π to π. For example, (0,0) to
	 * (1,1) gives atan2(1,1) ≈ 0.785.
	 */
	public float getAngleToTurn(float x1, float y1, float x2, float y2){
	    return (float) Math.atan2((y2-y1), (x2-x1));
	}	
	
	/**
	 * Only the menu visible in each state is updated. The case numbers come from the lookup table:
	 * RUNNING 1 uses the in-game menu, GAMEOVER 2, PAUSE 3, TOUCHTOSTART 7 the loading menu,
	 * CONTINUE 8 and SHOP 9. TUTORIAL, TWOSECONDTIMER and LOADING update no menu.
	 */
	public void updateMenus(float delta){
	    // Case numbers are the switch table's values for the game states
	    switch($SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE()[gameState.ordinal()]){
            case 1:
                gameMenu.update(delta);
                break;
            case 2:
                gameOverMenu.update(delta);
                break;
            case 3:
                pauseMenu.update(delta);
                break;
            case 7:
                loadingMenu.update(delta);
                break;
            case 8:
                continueMenu.update(delta);
                break;
            case 9:
                shopMenu.update(delta);
                break;
            default:
                break;
        }
	}
	
	/**
	 * Decides frame by frame whether each boost smoke trail survives, using the renderer's offset
	 * and reset calls for the player, the first friend machine, and every multiplayer and opponent
	 * machine. A trail survives while its machine holds a boost speed band with a steady heading
	 * and more than one life grade.
	 */
	public void updateBoostParticleEffect(){
		
		// Moving up the screen (positive y velocity) shifts the smoke offset; any other heading
		// uses the default offset.
		if (player.getBody().getLinearVelocity().y > 0) {
			renderer.setBoostSmokeOffset(true);
		} else {
			renderer.setBoostSmokeOffset(false);
		}	
		
		// The body angle is in radians and is not wrapped, so it is converted and folded into 0 to
		// 360 degrees. For example, -30 becomes 330 and 725 becomes 365 and then 5.
		playerCurrentAngle = (float)Math.toDegrees(player.getBody().getAngle());
		
		while(playerCurrentAngle > 360){
		    playerCurrentAngle = playerCurrentAngle - 360;
		}
		while(playerCurrentAngle < 0){
		    playerCurrentAngle = playerCurrentAngle + 360;
		}
		
		float boostSpeedLowLimit;
		float boostSpeedHighLimit;
		
		// The power pack moves the player's smoke band from 1.5–1.65 up to 1.65–2.0.
		if(PreferenceHandler.getPowerPackActive()){
		    boostSpeedLowLimit = 1.65f;
		    boostSpeedHighLimit = 2.0f;
		}else{
		    boostSpeedLowLimit = 1.5f;
            boostSpeedHighLimit = 1.65f;
		}
		
		//Keep the boost smoke only while moving at boost speed in a steady direction
		if((getResultant(player.getBody().getLinearVelocity())>= boostSpeedLowLimit && 
				getResultant(player.getBody().getLinearVelocity())<= boostSpeedHighLimit && 
				player.getLifeInGrades() > 1 && 
				(Math.abs(playerPreviousAngle - playerCurrentAngle)< 5))
				|| player.isJumping()){
					
		}else{
			// Because the previous angle is rebased only here, slow turning still ends a trail.
			// Starting at 90 and turning 1 degree per frame, the trail resets when the heading
			// reaches 95.
			playerPreviousAngle = playerCurrentAngle;
			renderer.resetBoostSmoke();
		}	
		
		// Only the first friend machine gets a smoke trail, with a fixed band of 1.4 to 1.65 and
		// no jump exception.
		if(friendMachines.size() > 0 ){
			if(friendMachines.get(0).getBody().getLinearVelocity().y > 0){
				renderer.setFriendBoostSmokeOffset(true);
			}else{
				renderer.setFriendBoostSmokeOffset(false);
			}
			
			friendCurrentAngle = (float)Math.toDegrees(friendMachines.get(0).getBody().getAngle());
			
			while(friendCurrentAngle > 360){
			    friendCurrentAngle = friendCurrentAngle - 360;
			}
			while(friendCurrentAngle < 0){
			    friendCurrentAngle = friendCurrentAngle + 360;
			}
			
			//Keep the boost smoke only while moving at boost speed in a steady direction
			if((getResultant(friendMachines.get(0).getBody().getLinearVelocity())>= 1.4 && 
					getResultant(friendMachines.get(0).getBody().getLinearVelocity())<= 1.65f && 
					friendMachines.get(0).getLifeInGrades() > 1 && 
					(Math.abs(friendPreviousAngle - friendCurrentAngle)< 5))
					){
//					Do nothing
			}else{
				friendPreviousAngle = friendCurrentAngle;
				renderer.resetFriendBoostSmoke();
			}	
		}
		
		// Multiplayer machines compare the last two entries of their rotation history instead of
		// the body angle, with a tighter 3-degree limit; the smoke reset is indexed by list
		// position.
		for (int i = 0; i < multiplayerMachines.size(); i++) {
			OpponentMachine dummyOppo = multiplayerMachines.get(i);
			if (dummyOppo.getBody().getLinearVelocity().y > 0) {
				renderer.setBoostSmokeOffset(true);
			}else{
				renderer.setBoostSmokeOffset(false);
			}	
			
			// With one rotation or none recorded, the shared angle fields keep the values from the
			// previous machine or frame.
			if(dummyOppo.getPreviousRotations().size() > 1){
			    opponentCurrentAngle = dummyOppo.getPreviousRotations().get(dummyOppo.getPreviousRotations().size() - 1);
			    opponentPreviousAngle = dummyOppo.getPreviousRotations().get(dummyOppo.getPreviousRotations().size() - 2);
			}
			
			while(opponentCurrentAngle > 360){
			    opponentCurrentAngle = opponentCurrentAngle - 360;
			}
			while(opponentCurrentAngle < 0){
			    opponentCurrentAngle = opponentCurrentAngle + 360;
			}
			
			while(opponentPreviousAngle > 360){
			    opponentPreviousAngle = opponentPreviousAngle - 360;
			}
			while(opponentPreviousAngle < 0){
			    opponentPreviousAngle = opponentPreviousAngle + 360;
			}
			
			if((getResultant(dummyOppo.getBody().getLinearVelocity())>= 1.4f &&
					 getResultant(dummyOppo.getBody().getLinearVelocity())<= 1.65f &&
					 (Math.abs(opponentPreviousAngle - opponentCurrentAngle)< 3)
					 && dummyOppo.getLifeInGrades() > 1)){
				
			}else{
				opponentPreviousAngle = opponentCurrentAngle;
				renderer.resetOpponentBoostSmoke(i);
			}	
		}
		
		// Opponent machines use the same test as multiplayer machines; both loops pass their own
		// list index to resetOpponentBoostSmoke.
		for (int i = 0; i < opponentMachines.size(); i++) {
			OpponentMachine dummyOppo = opponentMachines.get(i);
			if (dummyOppo.getBody().getLinearVelocity().y > 0) {
				renderer.setBoostSmokeOffset(true);
			}else{
				renderer.setBoostSmokeOffset(false);
			}	
			
			if(dummyOppo.getPreviousRotations().size() > 1){
			    opponentCurrentAngle = dummyOppo.getPreviousRotations().get(dummyOppo.getPreviousRotations().size() - 1);
			    opponentPreviousAngle = dummyOppo.getPreviousRotations().get(dummyOppo.getPreviousRotations().size() - 2);
			}
			
			while(opponentCurrentAngle > 360){
			    opponentCurrentAngle = opponentCurrentAngle - 360;
			}
			while(opponentCurrentAngle < 0){
			    opponentCurrentAngle = opponentCurrentAngle + 360;
			}
			
			while(opponentPreviousAngle > 360){
			    opponentPreviousAngle = opponentPreviousAngle - 360;
			}
			while(opponentPreviousAngle < 0){
			    opponentPreviousAngle = opponentPreviousAngle + 360;
			}
			
			if((getResultant(dummyOppo.getBody().getLinearVelocity())>= 1.4f &&
					 getResultant(dummyOppo.getBody().getLinearVelocity())<= 1.65f &&
					 (Math.abs(opponentPreviousAngle - opponentCurrentAngle)< 3)
					 && dummyOppo.getLifeInGrades() > 1)){
				
			}else{
				opponentPreviousAngle = opponentCurrentAngle;
				renderer.resetOpponentBoostSmoke(i);
			}	
		}
	}


	/**
	 * Called once per running frame. It sets the music level and starts or stops each looping or
	 * one-shot sound from the current state of the player, the enemies, the spinners, the pistons
	 * and the HUD.
	 */
	public void playPersistentSounds(){
		
		
		soundManager.setGamePlayMusicLevel(0.5f);
		float playerVelocity = getResultant(player.getBody().getLinearVelocity());
		// At 0.4 or below the engine loop stops; above it the loop plays unless the player is in
		// the air.
		float velocityCutoff = 0.4f;
		
		//player movement sound
		if (playerVelocity <= velocityCutoff){
			soundManager.stopPlayerSound();
		}else if (playerVelocity > velocityCutoff && !player.isJumping()) {
			soundManager.playPlayerSound(runtime);
		}
		
		//player torque sound
		if (player.getTorqueSoundEnableStatus()){
			// The torque sound takes over from the engine loop on frames where torque sound is
			// enabled.
			soundManager.playPlayerTorque(runtime);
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
			// A landing plays its sound, shakes the camera and vibrates for 100 ms, but the
			// vibration only happens when both vibration and sound are switched on.
			soundManager.playJumpLandSound(runtime);
			if (PreferenceHandler.getVibrationOn() && PreferenceHandler.getSoundOn())
				Gdx.input.vibrate(100);
			
			renderer.enableCameraShake();
		}
		
		
		//lamppost flicker
		for (int i = 0; i < lampposts.size(); i++ ){
			// Flickering lampposts are only heard while on screen.
			if (lampposts.get(i).getIsLightFlickering() && isInsideViewport(lampposts.get(i).getX(), 
					lampposts.get(i).getY())){
				soundManager.playLamppostLightFlickerSound(runtime);
			}
		}
		
		//level timer hud  tick tock
		if (renderer.getTimerHudAnimationStatus() && 
			playerWinTimer <= 0 && playerDeathTimer <= 0){
			// The HUD timer beeps only while no win or loss is being played out.
			soundManager.playTimerBeep(runtime);
		}
		
		//alert enemy nearby
		for (int i = 0; i < enemies.size(); i++ ){
			// The alert plays for any living, fully entered enemy that is chasing the player and
			// sits inside the player's proximity area.
			if (enemies.get(i).getChasePlayer() && enemies.get(i).getIsAlive() && 
				player.getProximity().contains(enemies.get(i).getX(),
												enemies.get(i).getY()) &&
												!enemies.get(i).getEntryStatus()){
				soundManager.playAlertSound(runtime);
			}
		}
		
		//screeching whistle sound when enemy moves too fast
		for (int i = 0; i < enemies.size(); i++){
			// Fast enemy types start whistling above 1.52 and only stop below 1.16 (next loop).
			// Between those speeds the state holds. Only the first fast enemy found per frame
			// starts it.
			if ( (enemies.get(i).getEnemyLevel() == ENEMYLEVEL.FASTEASY ||
					enemies.get(i).getEnemyLevel() == ENEMYLEVEL.SPIDER ) &&
					enemies.get(i).getIsAlive() &&
					getResultant(enemies.get(i).getBody().getLinearVelocity()) > 1.52f){
				enemies.get(i).setIsWhistling(true);
				soundManager.playEnemyScreechSound(runtime);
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
			// High-performance mode skips cutter sounds. Each kind of machine plays the cutter
			// sound at most once per spinner.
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
					// This break leaves the spinner loop itself, so spinners after the one
					// touching the player are not checked this frame.
					soundManager.playCutterSound(runtime);
					break;
				}
			}
		}
		
		//shield pack break sound
		if (player.getShouldPlayShieldPackBreakSound()){
			// Plays the break sound and clears the flag that update used earlier this frame to
			// scatter debris.
			soundManager.playShieldPackBreakSound(runtime);
			player.setShouldPlayShieldPackBreakSound(false);
		}
		
		//piston Sound
		for (int i = 0; i < pistons.size(); i ++){
			// A piston sounds only when it has just fired and the player is within its proximity
			// area.
			if (CollisionHandler.collision(player.getBound(), pistons.get(i).getProximity())
					&& pistons.get(i).getDidShoot()){
				soundManager.playPistonSound(runtime);
			}
		}
		
	}
	
	/**
	 * Uses the caller's time value; playCarnageRewardMoneySound below uses this world's runtime
	 * instead.
	 */
	public void playStampSound(float runtime){
		soundManager.playStampSound(runtime);
	}
	
	public void playCarnageRewardMoneySound(){
		soundManager.playCarnageRewardMoney(runtime);
	}
	
	/**
	 * Opens the first unfinished tutorial whose runtime requirement is met, switching to TUTORIAL.
	 * The three endless tutorials also need a specific object on the field and record which one
	 * was last shown; every other tutorial needs only the runtime.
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
						// The power-source tutorial fires when any bomb is being targeted. The
						// break only leaves the bomb loop, so the tutorial loop carries on, and a
						// later tutorial may replace currentTutorial in the same call.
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
						// Every tutorial other than the three endless ones triggers on runtime
						// alone; the method returns on the first match.
						currentTutorial = tutorials.get(i);
						gameState = gameState.TUTORIAL;
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Runs once per credited kill in endless mode. It counts the kill, resets the difficulty for
	 * the new kill count, pays currency for the destroyed machine, and may drop a power.
	 */
	public void endlessModeManager(GameObject lastEnemyDestroyed){
		
		if (endlessMode){
			PreferenceHandler.increaseEnemiesDestroyed();
			
			// score is already incremented by scoring before this call. At 15 it is set back to
			// 10, so difficulty keeps cycling through steps 10 to 14.
			if (score == 15){
				score = 10;
				System.out.println("GameWorld: recycling the score to " + score);
			}
			
			// nextInt(2) + 1 gives 1 or 2, choosing one of two setups for most kill counts.
			int randGen = rand.nextInt(2) + 1; //1 - 2
			
			// Each kill count chooses an enemy level, a cap on living enemies, the number of
			// perpetual chasers and the box requirement. For example, at 6 kills with randGen 2:
			// PERP enemies, one explosive box, three at once and one perpetual chaser.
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
				// Kill count 4 has a single setup and leaves the perpetual chase and box settings
				// as the previous step left them.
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
				// Currency is paid only outside the explosion-power window, so mass kills from
				// that power pay through handleCollisionPlayerPower instead. The name checks
				// compare string references, so they rely on the objects holding these same
				// literals.
				if (lastEnemyDestroyed.getName() == "enemy"){
					// The enemy level is mapped through the lookup table. For example, an F12D2
					// enemy is case 4 and adds 20; STATIC (case 2) adds nothing, and SPIDER falls
					// to default.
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
					// Any destroyed opponent machine pays a flat 20.
					PreferenceHandler.addToBasicCurrency( 15 + 5);
					System.out.println("Game World: currency " + (15 + 5) + " added");
					renderer.initEndlessModeEnemyRewardTween(lastEnemyDestroyed, 15 + 5);
				}				
				// Called only while the explosion window is closed, so mass kills do not chain
				// further powers.
				powerUpManager();
			}
		}
	}
	
	/**
	 * Switches the ball launcher on or off for each endless kill count. Any opponent on the field
	 * switches it off. The value passed to activateBalls falls from 10 to 6 to 4 as kills rise;
	 * counts 0, 3, 6, 8 and 12 switch it off.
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

	/**
	 * Schedules endless opponent and friend machines on a repeating timer. When a slab elapses, it
	 * raises the caps and picks stronger machine types. Once the live count equals a cap, that cap
	 * drops to 0, so each slab sends one wave.
	 */
	public void endlessModeOpponentManager(float delta)
	{			
		if(this.isEndlessMode())
		{
			// Setting the cap to 0 as soon as the wave is complete stops spawnOpponentMachines
			// from replacing machines that die.
			if(opponentMachines.size()==this.getMaxOpponentMachinesAtOneTime())
			{
				this.setMaxOpponentMachinesAtOneTime(0);
			}
			if(friendMachines.size()==this.getMaxFriendMachinesAtOneTime())
			{
				this.setMaxFriendMachinesAtOneTime(0);
			}
			this.opponentMachineTimer+=delta;
			if(opponentMachineTimer>opponentMachineTimeLimit)
			{
				
				// Slab lengths double as the case keys. 60 brings one opponent, 90 brings two plus
				// a friend, and later slabs switch to faster types; 120 loops back to 100.
				switch((int)opponentMachineTimeLimit)
				{
					case 60:
					{
						System.out.println("GameWorld: opponentMachines being introduced based on slab 40s");
						this.setMaxOpponentMachinesAtOneTime(1);
						this.setMaxFriendMachinesAtOneTime(0);
						this.setBypassOpponentMachinesEntry(false);
						this.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR1);
						this.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE10);
						opponentMachineTimeLimit=90f;
						opponentMachineTimer=0f;
						break;
					}
					case 90:
					{
						System.out.println("GameWorld: opponentMachines being introduced based on slab 90s");
						this.setMaxOpponentMachinesAtOneTime(2);
						this.setMaxFriendMachinesAtOneTime(1);
						this.setBypassOpponentMachinesEntry(false);
						this.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2);
						this.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE10);
						opponentMachineTimeLimit=100f;
						opponentMachineTimer=0f;
						break;
					}
					case 100:
					{
						System.out.println("GameWorld: opponentMachines being introduced based on slab 100s");
						this.setMaxOpponentMachinesAtOneTime(2);
						this.setMaxFriendMachinesAtOneTime(1);
						this.setBypassOpponentMachinesEntry(false);
						this.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR1FAST);
						this.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE12);
						opponentMachineTimeLimit=110f;
						opponentMachineTimer=0f;
						break;
					}
					case 110:
					{
						System.out.println("GameWorld: opponentMachines being introduced based on slab 110s");
						this.setMaxOpponentMachinesAtOneTime(2);
						this.setMaxFriendMachinesAtOneTime(1);
						this.setBypassOpponentMachinesEntry(false);
						this.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2);
						this.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE12);
						opponentMachineTimeLimit=120f;
						opponentMachineTimer=0f;
						break;
					}
					case 120:
					{
						System.out.println("GameWorld: opponentMachines being introduced based on slab 120s");
						this.setMaxOpponentMachinesAtOneTime(2);
						this.setMaxFriendMachinesAtOneTime(1);
						this.setBypassOpponentMachinesEntry(false);
						this.setOpponentMachineType(TeamPlayer.TPTYPE.BLACKSTAR2FAST);
						this.setFriendMachineType(TeamPlayer.TPTYPE.FRIENDLIFE12);
						opponentMachineTimeLimit=100f;
						opponentMachineTimer=0f;
						break;
					}
					default:
					{
						break;
					}
				}
			}
			
		}
	}

	public void powerUpManagerMultiplayer(float delta)
	{
		// Only multiplayer games with powers allowed get timed drops.
		if(this.multiplayerPowersAllowed && this.multiplayerModeSelected)
		{
			multiplayerPowerUpTimer+=delta;
			if(multiplayerPowerUpTimer>multiplayerPowerUpTimeLimit)
			{			
				multiplayerPowerUpTimer=0f;
				soundManager.playBallEntranceSound(runtime);
				// Each of the four power types is equally likely.
				switch(rand.nextInt(4))
				{
					case 0:
					{					
						powers.add(new Power("power", Power.POWERTYPE.LIFE, this.gameAreaRect,true));
						break;
					}			
					case 1:
					{						
						powers.add(new Power("power", Power.POWERTYPE.EXPLOSION, this.gameAreaRect,true));							
						break;
					}
					case 2:
					{
						powers.add(new Power("power", Power.POWERTYPE.SHIELD, this.gameAreaRect,true));							
						break;
					}
					case 3:
					{
						powers.add(new Power("power", Power.POWERTYPE.INCAP, this.gameAreaRect,true));
						// Restarting at minus half the limit adds 5 seconds before the next drop
						// after a shock power.
						multiplayerPowerUpTimer=-multiplayerPowerUpTimeLimit/2f;
						break;
					}
					default:
					{
						break;
					}
				}
			}
		}
	}
	
	/**
	 * After a paid endless kill, drops an explosion or shock power with equal odds, but only when
	 * the kill count is even or opponents are on the field. For example, 4 kills drops one, and 5
	 * kills drops none unless opponents are present.
	 */
	public void powerUpManager()
	{
		if(score%2==0 || opponentMachines.size()!=0)
		{
		switch(rand.nextInt(2))
		{
			case 0:
			{					
				powers.add(new Power("power", Power.POWERTYPE.EXPLOSION, this.gameAreaRect,true));
				break;
			}
			case 1:{					
				powers.add(new Power("power", Power.POWERTYPE.INCAP, this.gameAreaRect,true));							
				break;
			}
			default:
			{
				break;
			}
		}
		}
			
	}
	
	/**
	 * True if any power on the field already has this type; the scan is linear over the power
	 * list.
	 */
	public boolean isPowerAlreadyPresent(Power.POWERTYPE powerTypeNew)
	{
		for(int i=0;i<powers.size();i++)
		{
			if(powers.get(i).getType()==powerTypeNew)
				return true;
		}	
		return false;
	}

	/**
	 * Adds a random power that differs from oldPowerType by redrawing through recursion whenever
	 * the old type comes up, which averages 1.5 draws. Powers placed here pass false as the last
	 * constructor argument, unlike the timed drops.
	 */
	public void addPowerOnRandom(Power.POWERTYPE oldPowerType)
	{
		switch(rand.nextInt(3))
		{
			case 0:
			{
				if(oldPowerType!=Power.POWERTYPE.INCAP)
				{
					powers.add(new Power("power", Power.POWERTYPE.INCAP, this.gameAreaRect,false));
				} 
				else 
				{
					addPowerOnRandom(oldPowerType);
				}
				break;
			}
			case 1:
			{
				if(oldPowerType!=Power.POWERTYPE.SHIELD)
				{
					powers.add(new Power("power", Power.POWERTYPE.SHIELD, this.gameAreaRect,false));	
				} else {
					addPowerOnRandom(oldPowerType);
				}
				break;			
			}
			case 2:
			{
				if(oldPowerType!=Power.POWERTYPE.EXPLOSION)
				{
					powers.add(new Power("power", Power.POWERTYPE.EXPLOSION, this.gameAreaRect , false));
				} else {
					addPowerOnRandom(oldPowerType);
				}
				break;
			}
			default:
			{
				System.out.println("Game World ::: Default Met !!!");
				break;
			}
		
		}

	}

	/**
	 * Called only from the running branch of update. It first settles a timer that has already
	 * reached its limit, then decides which of the two timers this frame feeds. Because a settled
	 * result moves gameState out of RUNNING or changes screen, each outcome is applied once.
	 */
	public void checkGameWinLose(float delta)
	{		
		// For example, with delta 0.016 and a 4-second limit, the loss is applied about 250 frames
		// after the first losing frame.
		if(playerDeathTimer >=playerDeathTimeLimit)
		{
			if(!isEndlessMode() && !isMultiplayerMode())
			{
				LineAttack.getActionResolver().sendTrackingEvent("lost"+levelNo);
				// A lost level stores the level below it as the current cleared level.
				PreferenceHandler.putCurrentLevelCleared(levelNo-1);
				gameState=GAMESTATE.GAMEOVER;	
				this.levelReward=0;
				gameOverMenu.showMenu();
			}
			if(this.isEndlessMode())
			{
				System.out.println("GameWorld: sending App42 highScore");
				// Endless losses submit the score, keep the better high score, and send a tracking
				// event for the score band (0–200, 200–500, 500–800, 800–1100, over 1100).
				LineAttack.getActionResolver().sendScore(this.endlessModeScore);
				if(this.endlessModeScore>PreferenceHandler.getHighScore())
				{
					System.out.println("GameWorld: writing endless mode high score");
					PreferenceHandler.putHighScore(this.endlessModeScore);
				}
				if(endlessModeScore > 0 && endlessModeScore <=200)
				{
					LineAttack.getActionResolver().sendTrackingEvent("endlessScore0-200");
				}
				else if(endlessModeScore > 200 && endlessModeScore <=500)
				{
					LineAttack.getActionResolver().sendTrackingEvent("endlessScore200-500");
				}
				else if(endlessModeScore > 500 && endlessModeScore <=800)
				{
					LineAttack.getActionResolver().sendTrackingEvent("endlessScore500-800");
				}
				else if(endlessModeScore > 800 && endlessModeScore <=1100)
				{
					LineAttack.getActionResolver().sendTrackingEvent("endlessScore800-1100");
				}
				else if(endlessModeScore > 1100)
				{
					LineAttack.getActionResolver().sendTrackingEvent("endlessScore1100+");
				}
				
				// The paid continue is offered while allowed and its price is at most 800;
				// otherwise the game-over menu appears.
				if(this.showContinueMenu && (this.continueCost<=800))
				{
					gameState=GAMESTATE.CONTINUE;
					this.continueMenu.showMenu();
				}
				else
				{	
					gameState=GAMESTATE.GAMEOVER;
					this.gameOverMenu.showMenu();
				}
			}
			// A multiplayer loss unloads assets, frees renderer resources, records time played and
			// leaves for the multiplayer screen, bumping the music index first.
			if(isMultiplayerMode())
			{
				PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex()+1);
				lineAttack.getAssets().unloadAsset();
				lineAttack.getAssetsExternal().unloadAsset();
				renderer.disposeParticleEffectsAndFonts();
				PreferenceHandler.addMultiplayerTimeSpent(runtime + "");
				soundManager.stopAllSounds();
				lineAttack.setScreen(new NewMultiplayerScreen(lineAttack, "GameWorldLose"));
				LineAttack.getActionResolver().showInterstitial();
				turnOffGadgets();
			}
		}
		// A win always ends in GAMEOVER here. Multiplayer wins also leave for the multiplayer
		// screen. Level wins record the level as cleared and pay the reward.
		if(playerWinTimer >= playerWinTimeLimit)
		{			
			gameState=GAMESTATE.GAMEOVER;
			if(!isMultiplayerMode())
			{
				this.gameOverMenu.showMenu();
			}
			else
			{				
				PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex()+1);
				lineAttack.getAssets().unloadAsset();
				lineAttack.getAssetsExternal().unloadAsset();
				renderer.disposeParticleEffectsAndFonts();
				PreferenceHandler.addMultiplayerTimeSpent(runtime + "");
				soundManager.stopAllSounds();
				lineAttack.setScreen(new NewMultiplayerScreen(lineAttack, "GameWorldWin"));
				LineAttack.getActionResolver().showInterstitial();
				turnOffGadgets();
			}	
			LineAttack.getActionResolver().sendTrackingEvent("won"+levelNo);
			if(!isMultiplayerMode() && !isEndlessMode())
			{
				PreferenceHandler.putHighestLevelCleared(levelNo);
				PreferenceHandler.putCurrentLevelCleared(levelNo);
			}
			if(!PreferenceHandler.getIapDouble())
			{
				currencySum=levelReward;
			}
			else
			{
				currencySum=levelReward*2;	
			}
			PreferenceHandler.addToBasicCurrency(currencySum);
			LineAttack.performAction(rewardCode);			
		}
		// Decides which timer grows this frame, in priority order: bomb objective, solo death,
		// team, friend machines, football, time limit, score, boxes, and laps. Several branches
		// return early, so only the first matching rule applies.
		if(this.getIsBombScoreObjective() && bombScore>=this.getRequiredBombScore())
		{
			playerWinTimer+=delta;
		}
		else if(!this.player.getIsAlive() && !this.getIsTeamPlayer() && this.friendMachines.size()==0)
		{
			// A solo player with no team player and no friend machines loses as soon as they die.
			playerDeathTimer += delta;
		}
		else
		{
			// A dead player in a team match loses only when not ahead of the team player; a dead
			// team player with the player ahead is a win.
			if(!this.player.getIsAlive() && this.getIsTeamPlayer())
			{
				if(!this.player.getIsAlive() && score<=teamPlayerScore)
				{
					playerDeathTimer += delta;
					return;
				}
			}
			else if(this.getIsTeamPlayer() && this.player.getIsAlive() && !this.teamPlayer.getIsAlive() && score>teamPlayerScore)
			{
				playerWinTimer += delta;
				return;
			}
			// With friend machines present, a dead player loses at once in endless mode, and
			// elsewhere only when every friend machine is dead too.
			if(!this.player.getIsAlive() && !this.getIsTeamPlayer() && friendMachines.size()!=0)
			{
				if(isEndlessMode())
				{
					playerDeathTimer += delta;
					return;
				}
				// Counts dead friend machines from index 0 and stops at the first living one, so
				// the count equals the list size only when all are dead.
				int counter=0;
				for(int i=0;i<this.friendMachines.size();i++)
				{
					/*friendMachine is dead */
					if(!this.friendMachines.get(i).getIsAlive())
					{
						counter++;
						continue;
					}
					break;
				}
				if(counter==this.friendMachines.size())
				{
					playerDeathTimer += delta;
					return;
				}
			}
			// Football ends exactly when either side's goal count equals goalRequirement.
			if(isFootball)
			{
				/*if goals scored equal to goal objective then win player */
				if(friendGoals==goalRequirement)
				{
					playerWinTimer+=delta;
					return;
				}
				if(opponentGoals==this.goalRequirement)
				{
					/*if enemy player wins */
					playerDeathTimer += delta;
					return;
				}
			}
			if(isTimeObjective)
			{
				// The deadline stops counting down once either timer has started, so a result
				// being played out cannot also expire the clock.
				if(!(playerWinTimer>0) && !(playerDeathTimer>0))
				{
					timeObjectiveDeadline -= delta;	
				}
				// Team games with no score target compare kills when time runs out; a tie counts
				// as a loss.
				if(!isScoreObjective && this.getIsTeamPlayer())
				{
					if(timeObjectiveDeadline<=0)
					{
						if(score>teamPlayerScore)
						{
							playerWinTimer+=delta;
						}
						else if(score<=teamPlayerScore)
						{
							playerDeathTimer += delta;
						}
					}
				}
				else if(isScoreObjective && !this.getIsTeamPlayer())
				{
					// Score targets win as soon as they are met, otherwise they lose when time
					// runs out.
					if(score>=requiredScore)
					{
						playerWinTimer+=delta;
					}
					else if(timeObjectiveDeadline<=0)
					{
							playerDeathTimer += delta;
					}
				}
				else if(!isScoreObjective && !getIsTeamPlayer() && lapObjective>0)
				{				
					// Lap counts are compared with >, so a lap objective of 3 is won when getLap
					// reaches 4.
					if((player.getLap())>lapObjective)
					{
						playerWinTimer+=delta;
					}
					else if (timeObjectiveDeadline<=0)
					{
						playerDeathTimer += delta;
					}
				}
				else if(!isScoreObjective && !getIsTeamPlayer() && timeObjectiveDeadline<=0)
				{
					// With no other target, surviving until the deadline is the win.
					playerWinTimer+=delta;
				}
			}
			else if(isScoreObjective)
			{
				if(score >= requiredScore)
				{				
					this.playerWinTimer += delta;
				}
			} 
			else if(isCardboardObjective)
			{
				// Box objectives compare cardboardScore, which counts broken non-explosive boxes.
				if(this.cardboardScore>=this.cardboardObjectiveCount)
				{
					this.playerWinTimer +=delta;
				}
			}
			else if(lapObjective>0)
			{			
				checkLapModeStatus(delta);
			}
		}

	}

	/**
	 * Lap races end when the first racer in raceModeGameObjects order passes the lap objective:
	 * the player crossing wins, anyone else crossing is a loss. A kill count reaching
	 * maxTotalEnemies is also a win.
	 */
	public void checkLapModeStatus(float delta)
	{
		if(score<this.maxTotalEnemies)
		{
			for(int i=0;i<raceModeGameObjects.size();i++)
			{
				if((raceModeGameObjects.get(i).getLap())>this.getLapObjective())
				{
					if(raceModeGameObjects.get(i).getName().equals("player"))
					{
						playerWinTimer+=delta;
					}
					else
					{
						playerDeathTimer+=delta;
					}
					break;
				}
			}		
		}
		else
		{
			playerWinTimer+=delta;
		}

	}

	public void updateEnemies(float delta)
	{
		for(int i=0;i<enemies.size();i++)
		{
			// Each enemy is updated before its entry flag is read, so an entering enemy keeps the
			// entrance firework on and, with pyros present, the smoke machine sound.
			enemies.get(i).update(delta);				
			if(this.enemies.get(i).getEntryStatus())
			{
				renderer.setShowEntranceFirework(true);				
				if(pyros.size()>0)
					soundManager.playSmokeMachineSound(runtime);
			}			
		}
	}

	/**
	 * Adds at most one multiplayer machine per frame, when fewer than the at-once cap are alive,
	 * the total cap is not yet reached, and more than the spawn gap has passed. The camera then
	 * pans to it for 3 seconds.
	 */
	public void spawnMultiplayerMachines()
	{
		int counter=0;
		for(int i=0;i<multiplayerMachines.size();i++)
		{
			if(multiplayerMachines.get(i).getIsAlive())
				++counter;
		}
		if(counter<maxMultiplayerMachinesAtOneTime && totalMultiplayerMachinesInGame<maxMultiplayerMachines)
		{
			if(multiplayerMachineDelayTime>multiplayerMachineDelayTimeLimit)
			{
				multiplayerMachineDelayTime=0f;
				multiplayerMachines.add(new MultiplayerMachine("multiplayerMachine", gameAreaRect, player, multiplayerMachines, powers, multiplayerMachineType, multiplayerUserLevelNumber,maxMultiplayerMachinesAtOneTime));
				// Indexes are assigned in spawn order starting at 0, before the total is
				// incremented.
				multiplayerMachines.get(multiplayerMachines.size()-1).setIndex(totalMultiplayerMachinesInGame);
				totalMultiplayerMachinesInGame++;
				this.startCameraPan(this.multiplayerMachines.get(multiplayerMachines.size()-1), 3f);
			}
		}
	}

	public void updateMultiplayerMachines(float delta)
	{
		for(int i =0;i<multiplayerMachines.size();i++)
		{					
			multiplayerMachines.get(i).update(delta);			
			// The player's entry also keeps the entrance firework on, checked once per machine.
			if(player.getEntryStatus())
			{
				renderer.setShowEntranceFirework(true);
				if(pyros.size()>0)
					soundManager.playSmokeMachineSound(runtime);
			}
			if(multiplayerMachines.get(i).getEntryStatus())
			{
				renderer.setShowOpponentEntranceFirework(true);
				if(pyros.size()>0)
					soundManager.playSmokeMachineSound(runtime);
			}
		}
	}

	/**
	 * Adds at most one opponent machine per frame while fewer than maxOpponentMachinesAtOneTime
	 * are alive. The total cap applies unless maxOpponentMachines is -1, which means unlimited.
	 */
	public void spawnOpponentMachines()
	{
		int counter=0;
		for(int i=0;i<opponentMachines.size();i++)
		{
			if(opponentMachines.get(i).getIsAlive())
				++counter;
		}
		
		if(counter<this.maxOpponentMachinesAtOneTime && (totalOpponentMachinesInGame<maxOpponentMachines || maxOpponentMachines==-1))
		{			
			opponentMachines.add(new OpponentMachine("opponentMachine", gameAreaRect,player,friendMachines,opponentType,bypassOpponentMachinesEntry,isFootball));
			totalOpponentMachinesInGame++;
			// In football, an opponent is given the ball list, with goalOpponent as its
			// footballGoal and goalFriend as its goalkeeper goal, mirroring the wiring friend
			// machines get.
			if(this.isFootball)
			{
				opponentMachines.get(opponentMachines.size()-1).setBalls(balls);
				opponentMachines.get(opponentMachines.size()-1).setFootballGoal(this.goalOpponent);
				opponentMachines.get(opponentMachines.size()-1).setGoalkeeperGoal(goalFriend);
			}
			// Every power-source bomb becomes a target for the new opponent; the camera then pans
			// to it for 3 seconds.
			for(int i=0;i<this.getBombs().size();i++)
			{
				if(this.getBombs().get(i).getType()==Bomb.BOMBTYPE.powersource)
				opponentMachines.get(opponentMachines.size()-1).addTargetable((GameObject)this.getBombs().get(i));
			}
			startCameraPan(this.opponentMachines.get(opponentMachines.size()-1), 3f);
		}
	}

	public void updateOpponentMachines(float delta)
	{
		for(int i=0;i<opponentMachines.size();i++)
		{					
			opponentMachines.get(i).update(delta);
			if(player.getEntryStatus())
			{
				renderer.setShowEntranceFirework(true);
				if(pyros.size()>0)
					soundManager.playSmokeMachineSound(runtime);
			}			
			if(opponentMachines.get(i).getEntryStatus())
			{
				renderer.setShowOpponentEntranceFirework(true);
				if(pyros.size()>0)
					soundManager.playSmokeMachineSound(runtime);
			}
		}
		// Endless mode fades out dead opponents and destroys their bodies once flagged removeMe.
		// Other modes keep dead opponents in the list.
		if(isEndlessMode())
		{
			for(int i=0;i<opponentMachines.size();i++)
			{
				if(!opponentMachines.get(i).getIsAlive())
				{
					opponentMachines.get(i).initAlphaTween();
				}
			}
			for(int i=0;i<opponentMachines.size();i++)
			{
				if(opponentMachines.get(i).getRemoveMe())
				{						
					boxWorld.destroyBody(opponentMachines.get(i).getBody());
					opponentMachines.remove(i);
				}
			}	
		}		
		
		// The first living opponent in list order plays the field and every later living one keeps
		// goal. For example, with three alive the first is false and the second and third are
		// true.
		if(this.isFootball)
		{
		/* set the goal keepers*/
			int aliveCount=0;
			for(int i=0;i<opponentMachines.size();i++)
			{
				if(opponentMachines.get(i).getIsAlive())
				{
					opponentMachines.get(i).setIsGoalkeeper(false);
					++aliveCount;
					if(aliveCount>1){
							opponentMachines.get(i).setIsGoalkeeper(true);
						} 
				}
			}
		}
	}

	/**
	 * Spawns at most one friend machine per frame, after the start delay, while below the at-once
	 * cap and below the total cap (unless that cap is -1). In football it is wired with goalFriend
	 * as its goal and goalOpponent as its goalkeeper goal.
	 */
	public void spawnFriendMachines()
	{
		if(friendMachineDelay)
			return;
		int counter=0;
		for(int i=0;i<friendMachines.size();i++)
		{					
			if(friendMachines.get(i).getIsAlive())
				++counter;
		}
		if(counter<maxFriendMachinesAtOneTime && (totalFriendMachinesInGame<maxFriendMachines || maxFriendMachines==-1))
		{
			friendMachines.add(new FriendMachine("friendMachine", gameAreaRect,player,opponentMachines,friendType,isFootball));			
			if(this.isFootball)
			{
				friendMachines.get(friendMachines.size()-1).setBalls(balls);
				friendMachines.get(friendMachines.size()-1).setFootballGoal(this.goalFriend);
				friendMachines.get(friendMachines.size()-1).setGoalkeeperGoal(goalOpponent);
			}
			totalFriendMachinesInGame++;
		}
	}

    public void updateFriendMachines(float delta) {
        for(int i = 0; i < friendMachines.size(); i++) {
            friendMachines.get(i).update(delta);
            if(friendMachines.get(i).getEntryStatus()) {
                renderer.setShowEntranceFirework(true);
                
                if(pyros.size()>0){
					soundManager.playSmokeMachineSound(runtime);

                }
            }
        }
        // Endless mode fades out dead friends and destroys their bodies once flagged removeMe.
        if(isEndlessMode()) {
            for(int i = 0; i < friendMachines.size(); i++) {
                if(!friendMachines.get(i).getIsAlive()) {
                    friendMachines.get(i).initAlphaTween();
                }
            }

            for(int i = 0; i < friendMachines.size(); i++) {
                if(friendMachines.get(i).getRemoveMe()) {
                    boxWorld.destroyBody(friendMachines.get(i).getBody());
                    friendMachines.remove(i);
                }
            }
        }
        
        // Friend machines keep goal only while they and the player are both alive.
        if(isFootball){
    		for(int i = 0; i<friendMachines.size(); i++){
	    		if(friendMachines.get(i).getIsAlive() && player.getIsAlive()){
	    			friendMachines.get(i).setIsGoalkeeper(true);
	    		}else{
	    			friendMachines.get(i).setIsGoalkeeper(false);
	    		}
	    	}	
    	}
    }                           
    
    /**
     * Credits every death flagged this frame by damage, plays the explosion effects, and then runs
     * the per-frame endless ball, race and opponent managers. Clearing getDamagedInLastUpdate
     * makes sure each death is handled only once.
     */
    public void scoring(float delta) {
    	for(int i = 0; i < enemies.size(); i++) {
    		// With a team player, credit goes to whoever dealt the last damage ("player" or
    		// "teamPlayer"); a death with any other last damager is not credited and its flag
    		// stays set.
    		if(getIsTeamPlayer()) {
    			if(enemies.get(i).getIsAlive() == false && enemies.get(i).getDamagedInLastUpdate() == true && enemies.get(i).getLastDamageInflictedBy().equals("player")) {
    				renderer.enableExplosion(new Vector2(enemies.get(i).getX(), enemies.get(i).getY()));
    				renderer.enableEnemyHudAnimation();
    				renderer.enableTeamPlayerHudAnimation();
    				// Dummy enemies explode but add nothing to either score.
    				if(enemies.get(i).getIsDummy() == false) {
    					score++;
    				}
    				enemies.get(i).setDamagedInLastUpdate(false);

    				groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getRotation(), groundMarkTweenManager));
    				soundManager.playEnemyExplosionEffect(runtime);
    				
    				soundManager.playCrowdAmaze(runtime);
    				makeRandomDebris(enemies.get(i));
    			}
    			if(enemies.get(i).getIsAlive() == false && enemies.get(i).getDamagedInLastUpdate() == true && enemies.get(i).getLastDamageInflictedBy().equals("teamPlayer")) {
    				renderer.enableExplosion(new Vector2(enemies.get(i).getX(), enemies.get(i).getY()));
    				renderer.enableEnemyHudAnimation();
    				renderer.enableTeamPlayerHudAnimation();
    				if(enemies.get(i).getIsDummy() == false) {
    					teamPlayerScore++;
    				}
    				enemies.get(i).setDamagedInLastUpdate(false);

    				groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getRotation(), groundMarkTweenManager));
    				soundManager.playEnemyExplosionEffect(runtime);
    				soundManager.playCrowdAmaze(runtime);
    				makeRandomDebris(enemies.get(i));
    			}
    		} else {
    			if(enemies.get(i).getIsAlive() == false && enemies.get(i).getDamagedInLastUpdate() == true) {
    				renderer.enableExplosion(new Vector2(enemies.get(i).getX(), enemies.get(i).getY()));
    				renderer.enableEnemyHudAnimation();
    				renderer.enableTeamPlayerHudAnimation();
    				if(enemies.get(i).getIsDummy() == false) {
    					score++;
    				}
    				enemies.get(i).setDamagedInLastUpdate(false);
    				groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, enemies.get(i).getX(), enemies.get(i).getY(), enemies.get(i).getRotation(), groundMarkTweenManager));
                    soundManager.playEnemyExplosionEffect(runtime);
                    
                    soundManager.playCrowdAmaze(runtime);
                    makeRandomDebris(enemies.get(i));
                    // The endless manager runs only for kills outside team mode.
                    endlessModeManager(enemies.get(i));
    			}
    		}
    	}
    	// Opponent deaths are credited only when opponents are allowed (a positive cap or -1). In
    	// endless mode they add no kill, so they do not advance the difficulty steps.
    	if(getMaxOpponentMachines() > 0 || getMaxOpponentMachines() == -1) {
    		for(int i = 0; i < opponentMachines.size(); i++) {
    			if(opponentMachines.get(i).getIsAlive() == false && opponentMachines.get(i).getDamagedInLastUpdate() == true) {
    				renderer.enableExplosion(new Vector2(opponentMachines.get(i).getX(), opponentMachines.get(i).getY()));
    				renderer.enableRivalHudAnimation();
    				renderer.enableTeamPlayerHudAnimation();
    				if(isEndlessMode() == false) {
    					score++;
    				}
    				opponentMachines.get(i).setDamagedInLastUpdate(false);
    				soundManager.playEnemyExplosionEffect(runtime);

    				soundManager.playCrowdAmaze(runtime);
    				makeRandomDebris(opponentMachines.get(i));
    				endlessModeManager(opponentMachines.get(i));
    			}
    		}
    	}
    	if(getMaxMultiplayerMachines() > 0) {
    		for(int i = 0; i < multiplayerMachines.size(); i++) {
    			if(multiplayerMachines.get(i).getIsAlive() == false && multiplayerMachines.get(i).getDamagedInLastUpdate() == true) {
    				renderer.enableExplosion(new Vector2(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY()));
    				renderer.enableRivalHudAnimation();
    				renderer.enableTeamPlayerHudAnimation();
    				score++;
    				multiplayerMachines.get(i).setDamagedInLastUpdate(false);
                    soundManager.playEnemyExplosionEffect(runtime);

                    
                    soundManager.playCrowdAmaze(runtime);
                    makeRandomDebris((MultiplayerMachine)(multiplayerMachines.get(i)));
    				PreferenceHandler.increaseMultiplayerMachinesDestroyed();
    			}
    		}
    	}

        // Fires once per game, the first frame the endless score beats the stored high score.
        if(highScoreFlag == 0 && isEndlessMode() && endlessModeScore > PreferenceHandler.getHighScore()) {
            highScoreFlag = 1;
            renderer.initHighScoreTween();
            soundManager.playCrowdApplause(runtime);
           
        }


    	// These managers run every running frame, not only after kills; each checks its own mode
    	// flag.
    	endlessModeBallManager();
    	raceModeManager();
        endlessModeOpponentManager(delta);
    }

    /**
     * Scatters 2 to 4 debris pieces (nextInt(3) + 2) coloured by enemy level, unless
     * high-performance mode is on.
     */
    public void makeRandomDebris(Enemy deadEnemy) {
    	if(PreferenceHandler.getHighPerformanceEnabled() == false) {
    		float x = deadEnemy.getX();
			float y = deadEnemy.getY();
			rand = new Random();
			int count = rand.nextInt(3);
			for(int i = 0; i < count+2; i++) {
				// Through the lookup table, SLOW, STATIC, FASTEASY and SPIDER give black, F12D3
				// purple, F12D2 dark green, F12D0 green and PERP brown.
				switch($SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL()[deadEnemy.getEnemyLevel().ordinal()]) {
					case 1: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.BLACK));
						break;
					}
					case 2: {
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.BLACK)); 
						break;
					}
					case 3: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.PURPLE));
						break;
					}
					case 4: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.DARKGREEN));
						break;
					}
					case 5: {
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.GREEN));
						break;
					}
					case 6: {
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.BROWN));
						break;
					}
					case 7: {
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.BLACK));
						break;
					}
					case 8: {
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.BLACK));
						break;
					}
					default:
						break;
				}
			}
    	}
    }

    public void makeRandomDebris(OpponentMachine deadRival) {
    	if(PreferenceHandler.getHighPerformanceEnabled() == false) {
    		float x = deadRival.getX();
			float y = deadRival.getY();
			rand = new Random();
			int count = rand.nextInt(3);

			for(int i = 0; i < count+2; i++) {
				// Only the BLACKSTAR1 and BLACKSTAR1FAST types (maroon) and BLACKSTAR2 and
				// BLACKSTAR2FAST (yellow) leave debris; other types loop without adding any.
				switch($SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE()[deadRival.getMachineType().ordinal()]) {
					case 1: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.MAROON));
						break; 
					}
					case 2: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.YELLOW));
						break; 
					}
					case 5: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.YELLOW));
						break; 
					}
					case 6: { 
						debris.add(new Debris("debris", x, y, Debris.DEBRISCOLOR.MAROON));
						break; 
					}
					default:
						break;
				}
			}
    	}
    }
    
    /**
     * Multiplayer machines take both the debris colour and the body colour code from the machine
     * itself.
     */
    public void makeRandomDebris(MultiplayerMachine deadRival) {
    	if(PreferenceHandler.getHighPerformanceEnabled() == false) {
    		float x = deadRival.getX();
			float y = deadRival.getY();
			rand = new Random();
			int count = rand.nextInt(3);

			for(int i = 0; i < count+2; i++) {
				
						debris.add(new Debris("debris", x, y, deadRival.getDebrisColor()));
						debris.get(debris.size()-1).setColorCode(deadRival.getBodyColor());

			}
    	}
    }

    /**
     * Consumes the rubble request left by filterCollisions, adding 4 to 7 pieces (nextInt(4) + 4).
     * The cap is checked once per batch, so rubbleCount can end up to six above maxTotalRubble.
     * Clearing the flag means one contact yields one batch.
     */
    public void makeRandomRubble() {
        if(shouldMakeRubble && rubbleCount < maxTotalRubble) {
            rand = new Random();
            int count = rand.nextInt(4);

            for(int i = 0; i < count+4; i++) {
                rubbleCount++;
                // rubblePos is in Box2D units and is scaled to pixels before being passed to Debris.
                debris.add(new Debris("rubble", rubblePos.x*PIXELSTOMETRES, rubblePos.y*PIXELSTOMETRES, true));
            }
    		
            

			soundManager.playRubbleSound(runtime);
			shouldMakeRubble = false;
        }
    }

    /**
     * Ranks racers each frame. A racer's rank starts at the field size and drops by one for every
     * racer it beats on waypoints crossed, or on distance to the next waypoint when the waypoints
     * are equal.
     */
    public void raceModeManager() {
    	if(isRaceModeEnabled() == true) {
	    	raceModeGameObjects.clear();
	    	int tempRank;
	    	//find out the total enemy + player
	    	for(int i = 0; i < enemies.size(); i++) {
    			raceModeGameObjects.add(enemies.get(i));
	    	}
    		raceModeGameObjects.add(player);

    		// Example: A has crossed 5 waypoints, B has crossed 4 and is 10 away, C has crossed 4
    		// and is 20 away. A beats both and gets rank 1, B beats C and gets 2, C gets 3. Equal
    		// counts and equal distances give equal ranks.
    		for(int i = 0; i < raceModeGameObjects.size(); i++) {
    			tempRank = raceModeGameObjects.size();
    			for(int j = 0; j < raceModeGameObjects.size(); j++) {
    				if(raceModeGameObjects.get(i).getWayPointsCrossed() == raceModeGameObjects.get(j).getWayPointsCrossed()) {
    					if(raceModeGameObjects.get(i).getDistToNextWayPoint() < raceModeGameObjects.get(j).getDistToNextWayPoint()) {
    						tempRank = tempRank - 1;
    					}
    				} else if(raceModeGameObjects.get(i).getWayPointsCrossed() > raceModeGameObjects.get(j).getWayPointsCrossed()) {
    					tempRank = tempRank - 1;
    				}
    			}
    			raceModeGameObjects.get(i).setRank(tempRank);
    		}
    	}
    }

    public void updateGameArea(float delta) {
        for(int i = 0; i < tyres.size(); i++) {
            tyres.get(i).update(delta);
        }

        for(int i = 0; i < cones.size(); i++) {
            cones.get(i).update(delta);
        }

        for(int i = 0; i < cardboards.size(); i++) {
            cardboards.get(i).update(delta);
        }

        // Boxes flagged removeMe lose their body first and then their list entry.
        for(int i = 0; i < cardboards.size(); i++) {
            if(cardboards.get(i).getRemoveMe()) {
                boxWorld.destroyBody(cardboards.get(i).getBody());
                cardboards.remove(i);
            }
        }

        for(int i = 0; i < barrel.size(); i++) {
            barrel.get(i).update(delta);
        }
    }

    /**
     * Pending rubble is created first, so new pieces are updated in the same frame.
     */
    public void updateDebris(float delta) {
        makeRandomRubble();
       
        for(int i = 0; i < debris.size(); i++) {
            debris.get(i).update(delta);
        }

        for(int i = 0; i < debris.size(); i++) {
            if(debris.get(i).getRemoveMe()) {
                boxWorld.destroyBody(debris.get(i).getBody());
                debris.remove(i);
            }
        }
    }

    /**
     * Each power is updated and, if flagged, destroyed within the same iteration.
     */
    public void updatePowers(float delta) {
        for(int i = 0; i < powers.size(); i++) {
            powers.get(i).update(delta);
            if(powers.get(i).getRemoveMe()) {
                boxWorld.destroyBody(powers.get(i).getBody());
                powers.remove(powers.get(i));
            }
        }
    }

    /**
     * Updates bombs and handles their warnings and explosions. A power source about to explode
     * draws the camera for 1.5 seconds. An explosion pushes and damages nearby machines, leaves
     * marks and debris, and fades the bomb out.
     */
    public void updateBombs(float delta) {
        for(int i = 0; i < bombs.size(); i++) {
            bombs.get(i).update(delta);

            if(bombs.get(i).isAboutToExplode()) {
            	soundManager.playBombReadySound(runtime);
        		if(bombs.get(i).getType() == Bomb.BOMBTYPE.powersource) {
        			startCameraPan(bombs.get(i), 1.5f);
        		}
            }

            if(bombs.get(i).getDidExplode()) {

    			if(bombs.get(i).getType() == Bomb.BOMBTYPE.powersource) {
    				// The count includes the bomb that is exploding, so a value of 1 means it is
    				// the last power source on the field.
    				int powerSourceCount = 0;
    				for(int j = 0; j < bombs.size(); j++) {
    					if(bombs.get(j).getType() == Bomb.BOMBTYPE.powersource) {
    						powerSourceCount++;
    					}
    				}
    				if(powerSourceCount == 1) {
                		// The final power source buries the arena in 60 rubble pieces and then
                		// hits every body.
                		for(int j = 0; j < 60; j++) {
                			debris.add(new Debris("rubble", bombs.get(i).getX(), bombs.get(i).getY(), true));
                        }

                		// apply deadly force to everything
                		Array<Body> allBodies = new Array<Body>();
                		boxWorld.getBodies(allBodies);
                		for(int j = 0; j < allBodies.size; j++) {
                			// Every body's user data is cast to GameObject, so every body in the
                			// world must carry a GameObject.
                			GameObject obj = (GameObject)allBodies.get(j).getUserData();
                			obj.applyDeathImpulse();
                			obj.decreaseLife(20);
                		}
                		soundManager.playEarRingingSound(runtime);

                		soundManager.stopGamePlayMusic();
                		player.forceDeath();

                		// The loss then plays out for 8 seconds, with no continue offered and the
                		// lampposts removed.
                		playerDeathTimeLimit = 8;
                		showContinueMenu = false;
                		lampposts.clear();
    				}
                }



                // Only bomb-score levels count explosions.
                if(getIsBombScoreObjective()) {
                    renderer.enableBombHudAnimation();
                    bombScore++;
                }

                //Application of blast
                Array<Body> bodies = new Array<Body>();
                // Listed machines, boxes, debris and balls whose position lies inside the bomb's
                // proximity area get a force of 2000 along their own facing angle, not away from
                // the bomb, and lose 4 life.
                float fx = 0;
                float fy = 0;
                boxWorld.getBodies(bodies);
                for(int j = 0; j < bodies.size; j++) {
                	GameObject obj = (GameObject)bodies.get(j).getUserData();
                    if(obj.getName().equals("player") || obj.getName().equals("enemy")       || obj.getName().equals("friendMachine") ||
                       obj.getName().equals("opponentMachine") ||obj.getName().equals("multiplayerMachine") ||
                       obj.getName().equals("cardboard") ||      obj.getName().equals("debris")    || obj.getName().equals("teamPlayer") || obj.getName().equals("ball")) {
                        if(bombs.get(i).getProximity().contains(obj.getX(), obj.getY()) == true) {
                            float magnitude = 2000;
                            float angle = bodies.get(j).getAngle();
                            fx = magnitude * (float)Math.cos(angle);
                            fy = magnitude * (float)Math.sin(angle);
                            bodies.get(j).applyForceToCenter(new Vector2(fx, fy), true);
                            obj.decreaseLife(4);
                        }
                    }
                }
                renderer.enableBombExplosion(new Vector2(bombs.get(i).getX(), bombs.get(i).getY()));

                soundManager.playBombExplodeSound(runtime);
                renderer.enableCameraShake();
                
                if(PreferenceHandler.getVibrationOn() == true && PreferenceHandler.getSoundOn() == true) {
                    Gdx.input.vibrate(500);
                }
                bombs.get(i).initAlphaTweenOut();

                // Two explosion marks are placed 30 units right of the bomb.
                groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, bombs.get(i).getX() + 2*15, bombs.get(i).getY(), bombs.get(i).getRotation(), groundMarkTweenManager));
                groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, bombs.get(i).getX() + 2*15, bombs.get(i).getY(), bombs.get(i).getRotation(), groundMarkTweenManager));
                
                for(int j = 0; j < 8; j++) {
                	debris.add(new Debris("debris", bombs.get(i).getX(), bombs.get(i).getY(), Debris.DEBRISCOLOR.DARKGREEN));
                }
            }

            // Removing by object inside an indexed loop; the body is destroyed first.
            if(bombs.get(i).getRemoveMe()) {
                boxWorld.destroyBody(bombs.get(i).getBody());
                bombs.remove(bombs.get(i));
            }
        }
    }



    /**
     * Updates and removes balls, serves a new ball after a warning when the arena is down to its
     * starting count, and in football counts goals and keeps at least one ball in play.
     */
    public void updateBalls(float delta) {

        launchpadLightsOn = false;

        //Capture the minimum number of balls in the map right after the first update cycle
        if (minimumBallsInArena == -1) {
            // Captured on the first call, so it is the level's starting ball count.
            minimumBallsInArena = balls.size();
        }

        for (int i = 0; i < balls.size(); i++) {
            balls.get(i).update(delta);
        }

        //Check if the ball needs to be destroyed
        for (int i = 0; i < balls.size(); i++) {
            // Destroying the body together with the list entry keeps Box2D in step with the list.
            if (balls.get(i).getRemoveMe()) {
                boxWorld.destroyBody(balls.get(i).getBody());
                balls.remove(i);
            }
        }

        //Check if a new ball needs to be served
        if (ballsActive && balls.size() == minimumBallsInArena && runtime > 10f &&
                playerWinTimer == 0 && playerDeathTimer == 0) {

            // For the first 2 seconds the warning sound plays and the launchpad lights flash;
            // launchpadLightsOn was reset at the top, so the lights show only while this branch
            // runs.
            if (ballWarningTimer < ballWarningTimeLimit) {
                soundManager.playBallWarningSound(runtime);
                launchpadLightsOn = true;
                ballWarningTimer += delta;
            }

            // The serve needs the warning timer strictly above the limit, so it happens on the
            // frame after the warning stops.
            if (ballWarningTimer > ballWarningTimeLimit) {
                soundManager.playBallEntranceSound(runtime);

                //Check where to spawn the ball
                if (isLauncherpadCentralised()) {

                    GameObject targetable = player;
                    if (isMultiplayerMode()) {

                        //One in three balls targets the player, the rest a random machine.
                        if (rand.nextInt(3) == 0) {
                            targetable = player;
                        } else {
                            // Multiplayer balls aimed at a machine need at least one machine in
                            // the list, since Random.nextInt requires a positive bound.
                            targetable = multiplayerMachines.get(rand.nextInt(multiplayerMachines.size()));
                        }
                    }

                    // A centralised launcher serves from the top centre of the arena, 10 units
                    // below the top edge; otherwise the ball comes from the top-right corner and
                    // always targets the player.
                    balls.add(new Ball("ball",
                            (gameAreaRect.x + (gameAreaRect.width / 2)),
                            gameAreaRect.y + gameAreaRect.height - 10,
                            ballInterval, targetable, true, isFootball));


                } else {
                    balls.add(new Ball("ball",
                            gameAreaRect.x + (gameAreaRect.width),
                            gameAreaRect.y + gameAreaRect.height - 10,
                            ballInterval, player, false, isFootball));
                }
                ballWarningTimer = 0;
            }

        }

        //Update the goal triggers for football mode
        int k;
        for (int i = 0; i < balls.size(); i++) {

            // Only the first ball in the list can score a goal.
            if (isFootball && i == 0) {
                //Check goal FRIEND
                if (goalFriend.contains(balls.get(i).getX(), balls.get(i).getY())
                        && ballInGoalTimer == 0) {
                    // Starting the timer at 0.1 blocks further goals until it passes the 4-second
                    // limit and resets.
                    ballInGoalTimer = 0.1f;
                    balls.get(i).initAlphaTween();
                    friendGoals++;

                    renderer.enableFoulplayHudAnimation();
                    soundManager.playHeatwaveEntrySound(runtime);
                    soundManager.playCrowdGoalCelebrate(runtime);

                    //Activate the beacon

                    for (k = 0; k < redBeacons.size(); k++) {
                        if (redBeacons.get(k).getName().equals("redBeaconFriend")) {
                            redBeacons.get(k).activate();
                        }
                    }
                }


                //Check goal opponent
                else if (goalOpponent.contains(balls.get(i).getX(), balls.get(i).getY()) &&
                        ballInGoalTimer == 0) {
                    ballInGoalTimer = 0.1f;
                    balls.get(i).initAlphaTween();
                    opponentGoals++;

                    renderer.enableFoulplayHudAnimation();

                    //Activate the beacon
                    for (k = 0; k < redBeacons.size(); k++) {
                        if (redBeacons.get(k).getName().equals("redBeaconOpponent")) {
                            redBeacons.get(k).activate();

                            // The opponent goal sounds play once for each matching beacon.
                            soundManager.playHeatwaveEntrySound(runtime);
                            soundManager.playCrowdGoalCelebrate(runtime);
                        }
                    }

                }

                //Update timer
                if (ballInGoalTimer != 0) {
                    ballInGoalTimer = ballInGoalTimer + delta;
                }


                //Check if the timer has exceeded limit
                if (ballInGoalTimer > ballInGoalTimeLimit) {
                    ballInGoalTimer = 0;
                }

            }
        }

        //For football mode, ensure there is always at least one ball in play
        if (isFootball) {
            // Football always has a ball: when none is left, one appears at the left edge, 30
            // below mid-height, and is pushed right with a force of 200.
            if (balls.size() == 0) {
                balls.add(new Ball("ball", gameAreaRect.x, gameAreaRect.y + gameAreaRect.height / 2 - 30, 1500,
                        null, false, true));
                balls.get(balls.size() - 1).getBody().applyForceToCenter(200, 0, true);
                balls.get(balls.size() - 1).setGameAreaRect(gameAreaRect);
                soundManager.playBallEntranceSound(runtime);
            }
        }
    }


    /**
     * Runs inside boxWorld.step from beginContact. Both objects are cast to GameObject and
     * dispatched by name, in both argument orders, to damage, sound, spark and flag handlers.
     * contactPoints[0] is the first world contact point.
     */
    public void filterCollisions(Object o1, Object o2, Vector2[] contactPoints) {

        GameObject obj1 = (GameObject) o1;
        GameObject obj2 = (GameObject) o2;

        //Hidden player touching obstacles aborts its jump
        if (obj1.getName().equals("hiddenPlayer") && (obj2.getName().equals("wall") || obj2.getName().equals("buffer") ||
                obj2.getName().equals("bouncePad") || obj2.getName().equals("barrierHorizontal")
                || obj2.getName().equals("barrierVertical"))) {
            // The hidden player's jump is cut short by walls, buffers, bounce pads and barriers;
            // no other handling applies to this contact.
            Player dummyPlayer = (Player) o1;
            dummyPlayer.abortJump();
        }
        //Inverse
        else if (obj2.getName().equals("hiddenPlayer") && (obj1.getName().equals("wall") || obj1.getName().equals("buffer") ||
                obj1.getName().equals("bouncePad") || obj1.getName().equals("barrierHorizontal")
                || obj1.getName().equals("barrierVertical"))) {
            Player dummyPlayer = (Player) o2;
            dummyPlayer.abortJump();
        }


        //Ignore the hidden player
        else if (!obj2.getName().equals("hiddenPlayer") && !obj1.getName().equals("hiddenPlayer")) {

            //Log collisions with sensors
            if (obj1.getName().equals("sensor")) {
                // Sensor contacts are only logged, with the other body's speed.
                System.out.println("GameWorld: " + obj2.getName() + " collided with sensor at velocity " + getResultant(obj2.getBody().getLinearVelocity()));
            } else if (obj2.getName().equals("sensor")) {
                System.out.println("GameWorld: " + obj1.getName() + " collided with sensor at velocity " + getResultant(obj1.getBody().getLinearVelocity()));
            }


            //Enemy and Player collision
            if (obj1.getName().equals("enemy") && obj2.getName().equals("player")) {
                Enemy dummyEnemy = (Enemy) o1;
                Player dummyPlayer = (Player) o2;

                // Speed decides who is damaged; the enemy is marked as last hit by the player,
                // which scoring uses to credit the kill.
                handleCollisionEnemyPlayer(dummyEnemy, dummyPlayer, contactPoints[0]);
                dummyEnemy.setLastDamagedInflictedBy("player");
            } else if (obj1.getName().equals("player") && obj2.getName().equals("enemy")) {
                Enemy dummyEnemy = (Enemy) o2;
                Player dummyPlayer = (Player) o1;
                handleCollisionEnemyPlayer(dummyEnemy, dummyPlayer, contactPoints[0]);
                dummyEnemy.setLastDamagedInflictedBy("player");
            }

            //Enemy and Team Player Collision
            if (obj1.getName().equals("enemy") && obj2.getName().equals("teamPlayer")) {
                Enemy dummyEnemy = (Enemy) o1;
                TeamPlayer dummyPlayer = (TeamPlayer) o2;
                handleCollisionEnemyTeamPlayer(dummyEnemy, dummyPlayer, contactPoints[0]);
                // The world's team player is told to pick a new goal after any enemy contact.
                teamPlayer.forcePickRandomGoal();
                dummyEnemy.setLastDamagedInflictedBy("teamPlayer");
            } else if (obj1.getName().equals("teamPlayer") && obj2.getName().equals("enemy")) {
                Enemy dummyEnemy = (Enemy) o2;
                TeamPlayer dummyPlayer = (TeamPlayer) o1;
                handleCollisionEnemyTeamPlayer(dummyEnemy, dummyPlayer, contactPoints[0]);
                teamPlayer.forcePickRandomGoal();
                dummyEnemy.setLastDamagedInflictedBy("teamPlayer");
            }

            //Team Player and Player Collision
            if (obj1.getName().equals("player") && obj2.getName().equals("teamPlayer")) {
                TeamPlayer dummyTeamPlayer = (TeamPlayer) o2;
                Player dummyPlayer = (Player) o1;
                handleCollisionPlayerTeamPlayer(dummyPlayer, dummyTeamPlayer, contactPoints[0]);
            } else if (obj1.getName().equals("teamPlayer") && obj2.getName().equals("player")) {
                TeamPlayer dummyTeamPlayer = (TeamPlayer) o1;
                Player dummyPlayer = (Player) o2;
                handleCollisionPlayerTeamPlayer(dummyPlayer, dummyTeamPlayer, contactPoints[0]);
            }

            //Handle player and opponent machine collision
            if (obj1.getName().equals("player") && obj2.getName().equals("opponentMachine")) {
                OpponentMachine dummyMachine = (OpponentMachine) o2;
                Player dummyPlayer = (Player) o1;
                handleCollisionPlayerOpponentMachine(dummyPlayer, dummyMachine, contactPoints[0]);
            } else if (obj1.getName().equals("opponentMachine") && obj2.getName().equals("player")) {
                OpponentMachine dummyMachine = (OpponentMachine) o1;
                Player dummyPlayer = (Player) o2;
                handleCollisionPlayerOpponentMachine(dummyPlayer, dummyMachine, contactPoints[0]);
            }

            //Handle player and multiplayer machine collision
            if (obj1.getName().equals("player") && obj2.getName().equals("multiplayerMachine")) {
                MultiplayerMachine dummyMachine = (MultiplayerMachine) o2;
                Player dummyPlayer = (Player) o1;
                handleCollisionPlayerMultiplayerMachine(dummyPlayer, dummyMachine, contactPoints[0]);
            } else if (obj1.getName().equals("multiplayerMachine") && obj2.getName().equals("player")) {
                MultiplayerMachine dummyMachine = (MultiplayerMachine) o1;
                Player dummyPlayer = (Player) o2;
                handleCollisionPlayerMultiplayerMachine(dummyPlayer, dummyMachine, contactPoints[0]);
            }

            // OPPONENT MACHINE AND OPPONENT MACHINE
            if (obj1.getName().equals("opponentMachine") && obj2.getName().equals("opponentMachine")) {
                OpponentMachine dummyMachine1 = (OpponentMachine) o1;
                OpponentMachine dummyMachine2 = (OpponentMachine) o2;
                handleCollisionOpponentMachineOpponentMachine(dummyMachine1, dummyMachine2, contactPoints[0]);
            }

            // MULTIPLAYER MACHINE AND MULTIPLAYER MACHINE
            if (obj1.getName().equals("multiplayerMachine") && obj2.getName().equals("multiplayerMachine")) {
                MultiplayerMachine dummyMachine1 = (MultiplayerMachine) o1;
                MultiplayerMachine dummyMachine2 = (MultiplayerMachine) o2;
                handleCollisionMultiplayerMachineMultiplayerMachine(dummyMachine1, dummyMachine2, contactPoints[0]);
            }


            //Handle case for friendmachine / opponentmachine collision
            if (obj1.getName().equals("friendMachine") && obj2.getName().equals("opponentMachine")) {
                OpponentMachine dummyMachine = (OpponentMachine) o2;
                FriendMachine dummyFriend = (FriendMachine) o1;
                handleCollisionFriendMachineOpponentMachine(dummyFriend, dummyMachine, contactPoints[0]);
            } else if (obj1.getName().equals("opponentMachine") && obj2.getName().equals("friendMachine")) {
                OpponentMachine dummyMachine = (OpponentMachine) o1;
                FriendMachine dummyFriend = (FriendMachine) o2;
                handleCollisionFriendMachineOpponentMachine(dummyFriend, dummyMachine, contactPoints[0]);
            }


            //Handle sparks between player and friendly machines
            if (obj1.getName().equals("friendMachine") && obj2.getName().equals("player")) {
                renderer.enableSparks(contactPoints[0]);
                soundManager.playSparks(runtime);
            } else if (obj1.getName().equals("player") && obj2.getName().equals("friendMachine")) {
                renderer.enableSparks(contactPoints[0]);
                soundManager.playSparks(runtime);
            }


            //Spawn rubble tile where an opponent machine collides with anything but rubble
                if ((obj1.getName().equals("opponentMachine") || obj2.getName().equals("opponentMachine")) &&
                        !obj1.getName().equals("rubble") && !obj2.getName().equals("rubble")) {
                    // Only the position and a flag are stored; the rubble itself is created later
                    // in updateDebris, outside the physics step.
                    rubblePos = new Vector2();
                    rubblePos.x = contactPoints[0].x;
                    rubblePos.y = contactPoints[0].y;
                    shouldMakeRubble = true;
                }


            /**
             * Obstacles: cardboard and barrels
             * */

            //CARDBOARD
            if (obj1.getName().equals("cardboard") || obj2.getName().equals("cardboard")) {

                if (obj1.getName().equals("cardboard")) {
                    Cardboard dummyBoard = (Cardboard) o1;
                    // The box's damage test uses the speed of whatever hit it, not the box's own
                    // speed.
                    inflictDamageCardboard(dummyBoard, obj2, getResultant(obj2.getBody().getLinearVelocity()));
                } else if (obj2.getName().equals("cardboard")) {
                    Cardboard dummyBoard = (Cardboard) o2;
                    inflictDamageCardboard(dummyBoard, obj1, getResultant(obj1.getBody().getLinearVelocity()));
                }
            }


            //BARRELS
            if (obj1.getName().equals("barrel") || obj2.getName().equals("barrel")) {

                if (obj1.getName().equals("barrel")) {
                    Barrel dummyBarrel = (Barrel) o1;
                    inflictDamageBarrel(dummyBarrel, obj2, getResultant(obj2.getBody().getLinearVelocity()));
                } else if (obj2.getName().equals("barrel")) {
                    Barrel dummyBarrel = (Barrel) o2;
                    inflictDamageBarrel(dummyBarrel, obj1, getResultant(obj1.getBody().getLinearVelocity()));
                }
            }

            /**
             * Walls
             */
            if (obj1.getName().equals("barrierHorizontal") || obj1.getName().equals("barrierVertical") ||
                    obj1.getName().equals("wall")) {
                // Walls and barriers only play an impact sound, based on the other body's speed.
                inflictDamageWall(obj2, getResultant(obj2.getBody().getLinearVelocity()));
            } else if (obj2.getName().equals("barrierHorizontal") || obj2.getName().equals("barrierVertical") ||
                    obj2.getName().equals("wall")) {
                inflictDamageWall(obj1, getResultant(obj1.getBody().getLinearVelocity()));
            }

            /**
             * Bouncepad
             */

            if (obj1.getName().equals("bouncePad")) {
                // Hits above 1.52 sound the bounce pad and mark it as hit.
                if (getResultant(obj2.getBody().getLinearVelocity()) > 1.52) {
                    soundManager.playBouncePadSound(runtime);
                    Bouncepad pad = (Bouncepad) obj1;
                    pad.setHit();

                }
            } else if (obj2.getName().equals("bouncePad")) {
                if (getResultant(obj1.getBody().getLinearVelocity()) > 1.52) {
                    soundManager.playBouncePadSound(runtime);
                    Bouncepad pad = (Bouncepad) obj2;
                    pad.setHit();
                }
            }

            //CONES

            if (obj1.getName().equals("cone") || obj2.getName().equals("cone")) {

                if (obj1.getName().equals("cone")) {
                    Cone dummyCone = (Cone) o1;
                    inflictDamageCone(dummyCone, obj2, getResultant(obj2.getBody().getLinearVelocity()));
                } else if (obj2.getName().equals("cone")) {
                    Cone dummyCone = (Cone) o2;
                    inflictDamageCone(dummyCone, obj1, getResultant(obj1.getBody().getLinearVelocity()));
                }
            }

            //TYRES

            if (obj1.getName().equals("tyre") || obj2.getName().equals("tyre")) {

                if (obj1.getName().equals("tyre")) {
                    Tyre dummytyre = (Tyre) o1;
                    inflictDamageTyre(dummytyre, obj2, getResultant(obj2.getBody().getLinearVelocity()));
                } else if (obj2.getName().equals("tyre")) {
                    Tyre dummytyre = (Tyre) o2;
                    inflictDamageTyre(dummytyre, obj1, getResultant(obj1.getBody().getLinearVelocity()));
                }
            }

            //Checks for power collisions with player
            if (obj1.getName().equals("player") && obj2.getName().equals("power")) {
                Power dummyPower = (Power) o2;
                Player dummyPlayer = (Player) o1;

                // Multiplayer games use the separate pickup rules for powers.
                if (!multiplayerModeSelected) {
                    handleCollisionPlayerPower(dummyPlayer, dummyPower);
                } else {
                    handleCollisionPlayerPowerMultiplayerMode(dummyPlayer, dummyPower);
                }

            } else if (obj1.getName().equals("power") && obj2.getName().equals("player")) {
                Power dummyPower = (Power) o1;
                Player dummyPlayer = (Player) o2;

                if (!multiplayerModeSelected) {
                    handleCollisionPlayerPower(dummyPlayer, dummyPower);
                } else {
                    handleCollisionPlayerPowerMultiplayerMode(dummyPlayer, dummyPower);
                }
            }

            //Checks for power collisions with a multiplayer machine
            if (obj1.getName().equals("multiplayerMachine") && obj2.getName().equals("power")) {

                Power dummyPower = (Power) o2;
                MultiplayerMachine dummy = (MultiplayerMachine) o1;
                handleCollisionMultiplayerMachinePower(dummy, dummyPower);


            } else if (obj1.getName().equals("power") && obj2.getName().equals("multiplayerMachine")) {

                Power dummyPower = (Power) o1;
                MultiplayerMachine dummy = (MultiplayerMachine) o2;
                handleCollisionMultiplayerMachinePower(dummy, dummyPower);
            }


            //Count the bullet's collisions
            if (obj1.getName().equals("bullet")) {
                // Bullets count every contact they make; their own update decides removal.
                Bullet dummyBullet = (Bullet) o1;
                dummyBullet.incrementCollisionCount();
            } else if (obj2.getName().equals("bullet")) {
                Bullet dummyBullet = (Bullet) o2;
                dummyBullet.incrementCollisionCount();
            }

            //Check if ball hits player
            if (obj1.getName().equals("ball") && obj2.getName().equals("player")) {

                // The impact sound uses the ball's speed, while the football tyre sound uses the
                // other body's speed (in the second branch, the ball's).
                if (getResultant(obj1.getBody().getLinearVelocity()) > 5.6f) {
                    soundManager.playRandomPlayerEnemyCollision(runtime);
                }

                if ((getResultant(obj2.getBody().getLinearVelocity()) > 1.33f) && isFootball) {
                    soundManager.playTyreCollision(runtime);
                }
            } else if (obj1.getName().equals("player") && obj2.getName().equals("ball")) {

                if (getResultant(obj2.getBody().getLinearVelocity()) > 5.6f) {
                    soundManager.playRandomPlayerEnemyCollision(runtime);
                }

                if ((getResultant(obj2.getBody().getLinearVelocity()) > 1.33f) && isFootball) {
                    soundManager.playTyreCollision(runtime);
                }
            }


            //Check if ball hits an enemy or a machine
            if (obj1.getName().equals("ball") && (obj2.getName().equals("enemy") ||
                    obj2.getName().equals("opponentMachine") || obj2.getName().equals("friendMachine"))) {

                // A ball above 5.6 costs an enemy or machine 2 life; balls never damage the player
                // here.
                if (getResultant(obj1.getBody().getLinearVelocity()) > 5.6f) {
                    soundManager.playRandomPlayerEnemyCollision(runtime);

                    obj2.decreaseLife(2);
                }

                if ((getResultant(obj2.getBody().getLinearVelocity()) > 1.33f) && isFootball) {
                    soundManager.playTyreCollision(runtime);
                }
            } else if ((obj1.getName().equals("enemy") ||
                    obj1.getName().equals("opponentMachine") || obj1.getName().equals("friendMachine")) &&
                    obj2.getName().equals("ball")) {

                if (getResultant(obj2.getBody().getLinearVelocity()) > 5.6f) {
                    soundManager.playRandomPlayerEnemyCollision(runtime);

                    obj1.decreaseLife(2);
                }

                if ((getResultant(obj1.getBody().getLinearVelocity()) > 1.33f) && isFootball) {
                    soundManager.playTyreCollision(runtime);
                }
            }

            //Check if X object has collided with the lamppost
            if (obj1.getName().equals("lamppost")) {

                Lamppost dummyLamp = (Lamppost) obj1;

                // A lamppost hit above 1.32 while its light is on calls decreaseLife with -1.
                if (getResultant(obj2.getBody().getLinearVelocity()) > 1.32) {
                    if (dummyLamp.getIsLightAvailable()) {
                        obj1.decreaseLife(-1);
                    }
                }
            } else if (obj2.getName().equals("lamppost")) {

                Lamppost dummyLamp = (Lamppost) obj2;
                if (getResultant(obj1.getBody().getLinearVelocity()) > 1.32) {
                    if (dummyLamp.getIsLightAvailable()) {
                        obj2.decreaseLife(-1);
                    }
                }
            }


            //Check if X has contacted a cutter!
            if (obj1.getName().equals("spinner")) {

                Spinner dummy = (Spinner) obj1;

                // Living machines touching a cutter spinner get sparks and a cutter-contact flag;
                // filterEndCollisions clears the flag.
                if (dummy.getType() == Spinner.SPINNERTYPE.cutter &&

                        (obj2.getName().equals("player") ||
                                obj2.getName().equals("enemy") ||
                                obj2.getName().equals("teamPlayer") ||
                                obj2.getName().equals("opponentMachine") ||
                                obj2.getName().equals("multiplayerMachine") ||
                                obj2.getName().equals("friendMachine")) &&
                        obj2.getIsAlive()) {
                    renderer.enableSparks(contactPoints[0]);
                    obj2.setCutterContact(true);
                }

            } else if (obj2.getName().equals("spinner")) {

                Spinner dummy = (Spinner) obj2;

                if (dummy.getType() == Spinner.SPINNERTYPE.cutter &&
                        (obj1.getName().equals("player") ||
                                obj1.getName().equals("enemy") ||
                                obj1.getName().equals("teamPlayer") ||
                                obj1.getName().equals("opponentMachine") ||
                                obj1.getName().equals("friendMachine") ||
                                obj1.getName().equals("multiplayerMachine"))
                        && obj1.getIsAlive()) {
                    renderer.enableSparks(contactPoints[0]);
                    obj1.setCutterContact(true);
                }
            }


            /**
             * Now check if the bomb has collided with anything
             */

            if (obj1.getName().equals("bomb")) {

                Bomb dummyBomb = (Bomb) obj1;
                // Bomb damage depends on the speed of the body that hit it.
                inflictDamageBomb(dummyBomb, obj2, getResultant(obj2.getBody().getLinearVelocity()));
            } else if (obj2.getName().equals("bomb")) {

                Bomb dummyBomb = (Bomb) obj2;
                inflictDamageBomb(dummyBomb, obj1, getResultant(obj1.getBody().getLinearVelocity()));
            }


            /**
             * Check if the piston has collided with anything
             */

            if (obj1.getName().equals("piston")) {

                // Pistons push and damage whatever they touch, through inflictDamagePiston.
                obj1 = (Piston) obj1;
                inflictDamagePiston((Piston) obj1, obj2);
            } else if (obj2.getName().equals("piston")) {
                obj2 = (Piston) obj2;
                inflictDamagePiston((Piston) obj2, obj1);
            }

        }

    }

	/**
	 * Stepping i back after a removal makes sure the element that slides into slot i is not
	 * skipped.
	 */
	public void updateBullets(float delta) {
		for (int i = 0; i < bullets.size(); i++) {
			bullets.get(i).update(delta);
			if (bullets.get(i).isRemoveMe()) {
				boxWorld.destroyBody(bullets.get(i).getBody());
				bullets.remove(i);
				i--;
			}
		}
	}
	
	/**
	 * Runs from endContact. It clears the cutter-contact flag on machines leaving a cutter spinner
	 * and shows sparks at the parting point.
	 */
	public void filterEndCollisions(Object o1, Object o2, Vector2[] contactPoints) {
		
		GameObject obj1 = (GameObject) o1;
		GameObject obj2 = (GameObject) o2;
		
		if (obj1.getName().equals("spinner")) {
			Spinner dummy = (Spinner) obj1;
			if (dummy.getType() == Spinner.SPINNERTYPE.cutter) {
				if (obj2.getName().equals("player") || obj2.getName().equals("enemy") || obj2.getName().equals("teamPlayer") || obj2.getName().equals("opponentMachine") || obj2.getName().equals("friendMachine") || obj2.getName().equals("multiplayerMachine")) {
					renderer.enableSparks(contactPoints[0]);
					obj2.setCutterContact(false);
				}
			}
		} else if (obj2.getName().equals("spinner")) {
			Spinner dummy = (Spinner) obj2;
			if (dummy.getType() == Spinner.SPINNERTYPE.cutter) {
				if (obj1.getName().equals("player") || obj1.getName().equals("enemy") || obj1.getName().equals("teamPlayer") || obj1.getName().equals("opponentMachine") || obj1.getName().equals("multiplayerMachine") || obj1.getName().equals("friendMachine")) {
					renderer.enableSparks(contactPoints[0]);
					obj1.setCutterContact(false);
				}
			}
		}
	}
	
	/**
	 * The faster of the two damages the slower, using the faster one's speed; equal speeds do
	 * nothing. For example, vE 1.2 and vP 1.5 damages the enemy for 2, and the player recoils
	 * because 1.5 > 1.33.
	 */
	public void handleCollisionEnemyPlayer(Enemy e, Player p, Vector2 contactPoint) {
		float vE = getResultant(e.getBody().getLinearVelocity());
		float vP = getResultant(p.getBody().getLinearVelocity());
		
		if (vE > vP) {
			inflictDamagePlayerEnemy(p, vE, contactPoint);
		} else if (vP > vE) {
			inflictDamagePlayerEnemy(e, vP, contactPoint);
			if (vP > 1.33) {
				p.applyRecoil();
			}
		}
	}
	
	/**
	 * Same speed rule as with the player, but the team player never recoils.
	 */
	public void handleCollisionEnemyTeamPlayer(Enemy e, TeamPlayer p, Vector2 contactPoint) {
		float vE = getResultant(e.getBody().getLinearVelocity());
		float vP = getResultant(p.getBody().getLinearVelocity());
		
		
		if (vE > vP) {
			inflictDamagePlayerEnemy(p, vE, contactPoint);
		} else if (vP > vE) {
			inflictDamagePlayerEnemy(e, vP, contactPoint);
		}
	}
	
	/**
	 * Player and team player only spark and sound; neither loses life. Below 1.16 only sparks
	 * play.
	 */
	public void handleCollisionPlayerTeamPlayer(Player p, TeamPlayer tp, Vector2 contactPoint) {
		
		renderer.enableSparks(contactPoint);
		
		float vP = getResultant(p.getBody().getLinearVelocity());
		float vTP = getResultant(tp.getBody().getLinearVelocity());
		
		float damagingV;
		
		if (vP > vTP) {
			damagingV = vP;
		} else {
			damagingV = vTP;
		}
		
		if (damagingV < 1.16) {
			soundManager.playSparks(runtime);
		} else if (damagingV >= 1.16) {
			System.out.println("GameWorld: collision sound between TP and P");
			soundManager.playRandomPlayerEnemyCollision(runtime);
		}
	}
	
	public void handleCollisionPlayerOpponentMachine(Player p, OpponentMachine machine, Vector2 contactPoint) {
		renderer.enableSparks(contactPoint);
		
		float vP = getResultant(p.getBody().getLinearVelocity());
		float vM = getResultant(machine.getBody().getLinearVelocity());
		
		float damagingV;
		
		// Ties count as the machine's hit: the player takes the damage and the machine picks a new
		// goal.
		if (vP > vM) {
			damagingV = vP;
			inflictDamagePlayerOpponentMachine(machine, p, damagingV, contactPoint);
		} else {
			damagingV = vM;
			machine.forcePickRandomGoal();
			inflictDamagePlayerOpponentMachine(p, machine, damagingV, contactPoint);
		}		
	}
	
	/**
	 * Same rule as with opponent machines, with ties going to the machine, but no goal change.
	 */
	public void handleCollisionPlayerMultiplayerMachine(Player p, MultiplayerMachine machine, Vector2 contactPoint) {
		renderer.enableSparks(contactPoint);
		
		float vP = getResultant(p.getBody().getLinearVelocity());
		float vM = getResultant(machine.getBody().getLinearVelocity());
		
		float damagingV;
		
		if (vP > vM) {
			damagingV = vP;
			inflictDamagePlayerOpponentMachine(machine, p, damagingV, contactPoint);
		} else {
			damagingV = vM;
			inflictDamagePlayerOpponentMachine(p, machine, damagingV, contactPoint);
		}
	}
	
	/**
	 * Whoever is faster damages the other and then picks a new goal; ties go to the opponent.
	 */
	public void handleCollisionFriendMachineOpponentMachine(FriendMachine f, OpponentMachine machine, Vector2 contactPoint) {
		renderer.enableSparks(contactPoint);
		
		float vF = getResultant(f.getBody().getLinearVelocity());
		float vM = getResultant(machine.getBody().getLinearVelocity());
		
		float damagingV;
		
		if (vF > vM) {
			damagingV = vF;
			inflictDamagePlayerOpponentMachine(machine, f, damagingV, contactPoint);
			f.forcePickRandomGoal();
		} else {
			damagingV = vM;
			machine.forcePickRandomGoal();
			inflictDamagePlayerOpponentMachine(f, machine, damagingV, contactPoint);
		}
	}
	
	/**
	 * Opponents bumping each other only spark.
	 */
	public void handleCollisionOpponentMachineOpponentMachine(OpponentMachine m1, OpponentMachine m2, Vector2 contactPoint) {
		renderer.enableSparks(contactPoint);
		soundManager.playSparks(runtime);
	}
	
	public void handleCollisionMultiplayerMachineMultiplayerMachine(MultiplayerMachine m1, MultiplayerMachine m2, Vector2 contactPoint) {
		renderer.enableSparks(contactPoint);
		soundManager.playSparks(runtime);
		
		float vM1 = getResultant(m1.getBody().getLinearVelocity());
		float vM2 = getResultant(m2.getBody().getLinearVelocity());
		
		// The faster machine damages the slower; ties damage m1. The damage goes through the
		// machine-versus-machine life path.
		if (vM1 > vM2) {
			float damagingV = vM1;
			inflictDamagePlayerOpponentMachine(m2, m1, damagingV, contactPoint);
		} else {
			float damagingV = vM2;
			inflictDamagePlayerOpponentMachine(m1, m2, damagingV, contactPoint);
		}
	}
	
	/**
	 * Same faster-damages-slower rule for two enemies.
	 */
	public void handleCollisionEnemyEnemy(Enemy e1, Enemy e2, Vector2 contactPoint) {
		float vE1 = getResultant(e1.getBody().getLinearVelocity());
		float vE2 = getResultant(e2.getBody().getLinearVelocity());
		
		if (vE1 > vE2) {
			inflictDamagePlayerEnemy(e2, vE1, contactPoint);
		} else if (vE2 > vE1) {
			inflictDamagePlayerEnemy(e1, vE2, contactPoint);
		}
	}
	
	/**
	 * Applies a picked-up power for the player outside multiplayer. Each case consumes the power
	 * only when it takes effect, so an unused power stays on the field.
	 */
	public void handleCollisionPlayerPower(Player p, Power power) {
		
		if (player.getIsAlive()) {
		
			switch (power.getType()) {
			case EXPLOSION: {	// POWER 1
				// The explosion power works only when no opponent machine is present. Each living
				// enemy loses 20 life and pays 5 currency and 20 endless points. Opening the
				// window blocks the normal kill rewards in endlessModeManager.
				if (opponentMachines.size() == 0) {
					PreferenceHandler.increaseExplosiveCollected();
					explosivePowerTime = 0.1f;
					
					for (int i = 0; i < enemies.size(); i++) {
						if (enemies.get(i).getIsAlive()) {
							enemies.get(i).decreaseLife(20);
							renderer.initEndlessModeEnemyRewardTween(enemies.get(i), 5);
							PreferenceHandler.addToBasicCurrency(5);
							endlessModeScore += 20;
						}
					}
					power.setConsumed();
				}
				break;
			} case SHIELD: { // POWER 2
				// A shield pickup is ignored while a shield is already up.
				if (!player.getShieldStatus()) {
					PreferenceHandler.increaseShieldActivated();
					player.activateShield();
					power.setConsumed();
					
					soundManager.playPowerPick(runtime);
				}
				break;
			} case LIFE: {	// POWER 3
		
				// Repair is always consumed.
				PreferenceHandler.increaseRepairActivated();
				player.increaseLifeEndlessMode();
				power.setConsumed();
				
				soundManager.playPowerPick(runtime);
				
				break;
			} case INCAP: {	// POWER 4
				boolean used = false;
				
				PreferenceHandler.increaseShockwaveDeployed();
				
				
				// The shock freezes living, fully entered enemies and opponents. It is consumed
				// only if at least one was frozen, but the timer starts regardless, and update
				// releases everything 8 seconds later.
				incapTimer = 0.1f;
				for (int i = 0; i < enemies.size(); i++) {
					if (enemies.get(i).getIsAlive() && !enemies.get(i).getEntryStatus()) {
						enemies.get(i).setIncap(true);
						used = true;
					}
				}
				
				for (int i = 0; i < opponentMachines.size(); i++) {
					if (opponentMachines.get(i).getIsAlive() && !opponentMachines.get(i).getEntryStatus()) {
						opponentMachines.get(i).setIncap(true);
						used = true;
					}
				}
				
				if (used) {
					soundManager.playEnemyIncapSound(runtime);
					power.setConsumed();
				}
				
			} default: {
				break;
			}
			}
		}
			
		
	}
	
	/**
	 * Multiplayer pickups for the player. The explosion costs each living machine 3 life and
	 * knocks it back; the shock freezes every machine, alive or not.
	 */
	public void handleCollisionPlayerPowerMultiplayerMode(Player p, Power power) {
		if (player.getIsAlive()) {
			switch (power.getType()) {
			case EXPLOSION: {
				explosivePowerTime = 0.1f;
				
				
				for (int i = 0; i < multiplayerMachines.size(); i++) {
					
					if (multiplayerMachines.get(i).getIsAlive()) {
						multiplayerMachines.get(i).decreaseLife(3);
						multiplayerMachines.get(i).applyDeathImpulse();
						soundManager.playEnemyExplosionEffect(runtime);
						renderer.enableExplosion(new Vector2(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY()));
					}
				}
				
				power.setConsumed();
				
				break;
			} case SHIELD: {
				
				if (!player.getShieldStatus()) {
					player.activateShield();
					power.setConsumed();
					
					soundManager.playPowerPick(runtime);
				}
				break;
				
			} case LIFE: {
				player.increaseLifeEndlessMode();
				power.setConsumed();
				soundManager.playPowerPick(runtime);
				break;
			} case INCAP: {
				incapTimer = 0.1f;
				
				for (int i = 0; i < multiplayerMachines.size(); i++) {
					multiplayerMachines.get(i).setIncap(true);
				}
				
				soundManager.playEnemyIncapSound(runtime);
				
				power.setConsumed();

			}
			
			default: {
				
			}
			}
		}
	}
	
	/**
	 * A machine picks up a power only while alive and while the power reports it is ready. Its
	 * explosion and shock hit the other machines and the player, never the picker.
	 */
	public void handleCollisionMultiplayerMachinePower(MultiplayerMachine m, Power power) {
		if (m.getIsAlive() && power.isReadyForConsumption()) {
			switch (power.getType()) {
			case SHIELD: {				
				if (!m.getShieldStatus()) {
					m.activateShield();
					power.setConsumed();
					soundManager.playPowerPick(runtime);
				}
				break;
			} case LIFE: {
				m.increaseLife();
				power.setConsumed();
				
				soundManager.playPowerPick(runtime);
				break;
			} case EXPLOSION: {
				explosivePowerTime = 0.1f;
				
				
				for (int i = 0; i < multiplayerMachines.size(); i++) {
					if (multiplayerMachines.get(i).getIsAlive() && multiplayerMachines.get(i) != m) {
						multiplayerMachines.get(i).decreaseLife(3);
						multiplayerMachines.get(i).applyDeathImpulse();
						renderer.enableExplosion(new Vector2(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY()));
					}
				}
				player.applyDeathImpulse();
				player.decreaseLife(3);
				renderer.enableExplosion(new Vector2(player.getX(), player.getY()));
				soundManager.playEnemyExplosionEffect(runtime);
				
				power.setConsumed();
				break;
			} case INCAP: {
				incapTimer = 0.1f;
				
				for (int i = 0; i < multiplayerMachines.size(); i++) {
					if (multiplayerMachines.get(i) != m) {
						multiplayerMachines.get(i).setIncap(true);
					}
				}
				
				player.setIncap(true);
				soundManager.playEnemyIncapSound(runtime);
				
				power.setConsumed();
			}
			default: {
				
			}
			}
		}
	}
	
	/**
	 * Turns an impact speed into life loss, sound and endless points. Race mode uses gentler bands
	 * and gives no points.
	 */
	public void inflictDamagePlayerEnemy(GameObject objToDamage, float damagingV, Vector2 contactPoint) {
		if (objToDamage.getIsAlive()) {
			renderer.enableSparks(contactPoint);
			// Race bands: below 1.16 sparks only; 1.16 to 1.45 nothing; up to 1.65 costs 1; 1.65
			// and above costs 2.
			if (isRaceModeEnabled()) {
				if (damagingV < 1.16) {
					soundManager.playSparks(runtime);
				} else if (damagingV >= 1.45 && damagingV < 1.55) {
					objToDamage.decreaseLife(1);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
				} else if (damagingV >= 1.55 && damagingV < 1.65) {
					objToDamage.decreaseLife(1);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
				} else if (damagingV >= 1.65) {
					objToDamage.decreaseLife(2);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
				}
			} else {
				// Normal bands at 1.16, 1.33, 1.52 and 1.63 cost 1 to 4 life, and enemy targets
				// pay 10 to 40 endless points. For example, 1.4 costs 2 life and pays 20.
				if (damagingV < 1.16) {
					soundManager.playSparks(runtime);
				} else if (damagingV >= 1.16 && damagingV < 1.33) {
					objToDamage.decreaseLife(1);
					soundManager.playRandomPlayerEnemyCollision(runtime);
					if (objToDamage.getName().equals("enemy")) {
						endlessModeScore += 10;
					}
				} else if (damagingV >= 1.33 && damagingV < 1.52) {
					objToDamage.decreaseLife(2);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
					if (objToDamage.getName().equals("enemy")) {
						endlessModeScore += 20;
					}
				} else if (damagingV >= 1.52 && damagingV < 1.63) {
					objToDamage.decreaseLife(3);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
					if (objToDamage.getName().equals("enemy")) {
						endlessModeScore += 30;
					}
				} else if (damagingV >= 1.63) {
					objToDamage.decreaseLife(4);
					soundManager.playCrowdAmaze(runtime);
					soundManager.playRandomPlayerEnemyCollision(runtime);
					if (objToDamage.getName().equals("enemy")) {
						endlessModeScore += 40;
					}
				}
			}
			
			// Hard hits on enemies mark the ground at the player's position, not at the enemy's.
			if (damagingV >= 1.33 && objToDamage.getName().equals("enemy")) {
				groundMarks.add(new GroundMark(getInflictDamageGroundMark(), player.getX(), player.getY(), player.getRotation(), groundMarkTweenManager));	
			}
		}
	}
	
	/**
	 * Same bands as the non-race path above. Endless points are paid only when the player hits an
	 * opponent machine. A kill also leaves an explosion mark and effect.
	 */
	public void inflictDamagePlayerOpponentMachine(GameObject objToDamage, GameObject damagingObj, float damagingV, Vector2 contactPoint) {
		if (objToDamage.getIsAlive()) {
			renderer.enableSparks(contactPoint);
			
			int decreaseBy = 0;
			
			if (damagingV < 1.16) {
				soundManager.playSparks(runtime);
			} else if (damagingV >= 1.16 && damagingV < 1.33) {
				decreaseBy = 1;
				soundManager.playRandomPlayerEnemyCollision(runtime);
				if (objToDamage.getName().equals("opponentMachine") && damagingObj.getName().equals("player")) {
					endlessModeScore += 10;
				}
			} else if (damagingV >= 1.33 && damagingV < 1.52) {
				decreaseBy = 2;
				soundManager.playCrowdAmaze(runtime);
				soundManager.playRandomPlayerEnemyCollision(runtime);
				if (objToDamage.getName().equals("opponentMachine") && damagingObj.getName().equals("player")) {
					endlessModeScore += 20;
				}
			} else if (damagingV >= 1.52 && damagingV < 1.63) {
				decreaseBy = 3;
				soundManager.playCrowdAmaze(runtime);
				soundManager.playRandomPlayerEnemyCollision(runtime);
				if (objToDamage.getName().equals("opponentMachine") && damagingObj.getName().equals("player")) {
					endlessModeScore += 30;
				}
			} else if (damagingV >= 1.63) {
				decreaseBy = 4;
				soundManager.playCrowdAmaze(runtime);
				soundManager.playRandomPlayerEnemyCollision(runtime);
				if (objToDamage.getName().equals("opponentMachine") && damagingObj.getName().equals("player")) {
					endlessModeScore += 40;
				}
			}
			
			// Machine-on-machine hits between multiplayer machines use the machine's own damage
			// path.
			if (objToDamage.getName().equals("multiplayerMachine") && damagingObj.getName().equals("multiplayerMachine") && decreaseBy > 0) {
				MultiplayerMachine dummy = (MultiplayerMachine) objToDamage;
				dummy.decreaseLifeByMultiplayerMachine(decreaseBy);
				
			} else if (decreaseBy > 0) {
				objToDamage.decreaseLife(decreaseBy);
			}
			
			if (damagingV >= 1.33) {
				groundMarks.add(new GroundMark(getInflictDamageGroundMark(), player.getX(), player.getY(), player.getRotation(), groundMarkTweenManager));
				
			}
			
			if (!objToDamage.getIsAlive()) {
				groundMarks.add(new GroundMark(GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK, objToDamage.getX(), objToDamage.getY(), objToDamage.getRotation(), groundMarkTweenManager));
				renderer.enableExplosion(new Vector2(objToDamage.getX(), objToDamage.getY()));
				soundManager.playEnemyExplosionEffect(runtime);
			}
		}
	}
	
	/**
	 * Plays an impact sound only; nothing loses life here. Enemies are silent in race mode.
	 */
	public void inflictDamageWall(GameObject objToDamage, float damagingV) {
		if (damagingV >= 1.32) {
			if ((objToDamage.getName().equals("player") ||  objToDamage.getName().equals("teamPlayer") || objToDamage.getName().equals("enemy") || objToDamage.getName().equals("opponentMachine"))) {
				if (isRaceModeEnabled && objToDamage.getName().equals("enemy")) {
					// do nothing
				} else {
					soundManager.playBarrierCollision(runtime);
				}
			}
		}
	}

	 
	 

	/**
	 * Breaks a box once, guarded by its damage flag. The speed threshold is 1.33 in tutorial level
	 * 1, 1.52 elsewhere and 0 for a cutter spinner. An explosive box hurts and throws the hitter;
	 * any other box counts towards the box objective.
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
			try
			{
				// Each cast is used as a type test: a ClassCastException means the hitter is some
				// other type, and the empty catch moves on.
				Spinner dummySpinner=(Spinner)obj;
				if(dummySpinner.getType()==Spinner.SPINNERTYPE.cutter)
					damageThreshold=0f;
			}
			catch(Exception e)
			{

			}
			// In tutorial level 1, boxes cannot break until the last tutorial is over.
			if(tutorialLevelCode==1 && !tutorials.get(tutorials.size()-1).isOver())
			{
				System.out.println("GameWorld: ignoring box damage for tutorial 1");
			}
			else if(damagingV>=damageThreshold)
			{
				cardboard.setDamageStatus(true);
				if(cardboard.getType()==Cardboard.CARDBOARDTYPE.EXPLOSIVE)
				{
					//enable explosion
					renderer.enableExplosion(new Vector2(cardboard.getX(), cardboard.getY()));
					if(!isRaceModeEnabled)
						soundManager.playBoxExplosionEffect(runtime);
					try
					{
						// Only the try whose cast matches the hitter's type runs to the end, so
						// exactly one damage, impulse and mark is applied.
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
					if(cardboard.getIsImpulsive())
					{
						//cardboard is impulsive: push nearby bodies backwards

						Array<Body> bodies = new Array<Body>();
						boxWorld.getBodies(bodies);
						for(int i = 0; i < bodies.size; i++){
							GameObject o = (GameObject)bodies.get(i).getUserData();
							if(cardboard.getProximity().contains(o.getX(), o.getY()) && !o.getName().equals("cardboard")){
								// Adding 3.14 turns each body's own angle roughly around, giving a
								// push of 250 opposite to its facing.
								float fx = 250*((float)Math.cos(bodies.get(i).getAngle()+3.14f));
								float fy = 250*((float)Math.sin(bodies.get(i).getAngle()+3.14f));
								bodies.get(i).applyForceToCenter(new Vector2(fx, fy), true);
							}
						}
					}
				}
				else{
					soundManager.playBoxCollision(runtime);
					cardboardScore++;
				}
			}
		}
	}
	/**
	 * Barrels are marked damaged at 1.32 or faster; in race mode, enemy hits stay silent.
	 */
	public void inflictDamageBarrel(Barrel barrel,GameObject obj,float damagingV){
		if(damagingV>=1.32f)
		{
			barrel.setDamageStatus(true);
			if(!isRaceModeEnabled || !obj.getName().equals("enemy"))
				soundManager.playBarrelCollision(runtime);
		}
	}
	/**
	 * Cones and tyres only play a sound above 1.32; nothing about them changes here.
	 */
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
	/**
	 * A regular bomb loses life from any listed machine or piston hitting above 1.32. A power
	 * source loses life only from a living opponent machine.
	 */
	public void inflictDamageBomb(Bomb bomb,GameObject obj,float damagingV){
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
	 * Every piston whose collision rectangle overlaps the target adds a push of 300 along the
	 * target's own facing and 2 life loss. Two overlapping pistons give 4 life loss and double the
	 * push.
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
	 * Touch-down only arms buttons; actions happen on touch-up. LOADING and TWOSECONDTIMER ignore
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
		// The tutorial's OK button is activated only when pressed inside its rectangle.
		case TUTORIAL:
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
	public void setNubCor(float x,float y) {
		nubTouchCor.x=x;
		nubTouchCor.y=y;
	}

	public Vector2 getNubCor() {
		return nubTouchCor;
	}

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
	public void setJoystickCenter(float x,float y){
		joystickCenter.x=x;
		joystickCenter.y=y;
	}
	public Vector2 getJoystickCenter(){
		return joystickCenter;
	}
	/**
	 * Routes a release to the handler for the current state, which acts on the button pressed.
	 */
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
			// With no hints to show (index -1), any tap starts play; otherwise taps count only
			// after the one-second delay.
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

	

	/**
	 * Releases any held button on every menu. The try absorbs the case where no tutorial has been
	 * set.
	 */
	public void onDeactivate(){
		gameMenu.onDeactivate();
		loadingMenu.onDeactivate();
		pauseMenu.onDeactivate();
		gameOverMenu.onDeactivate();
		shopMenu.onDeactivate();
		continueMenu.onDeactivate();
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
		// Menus report "null" as a string when the release hit no button.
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
				// Toggles zoom between 1 and 1.25. The camera starts at 1.25 or 1.32, so the first
				// press sets it to 1.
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
				// Hint arrows wrap around. For example, with three hints, left from 0 goes to 2
				// and right from 2 goes to 0.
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
				// Cycles twoButton, joystick, threeButton; a swipe setting is left unchanged. The
				// choice is applied, saved, and any turning or driving in progress is stopped.
				if(controlType.equals("twoButton"))
					controlType="joystick";
				else if(controlType.equals("joystick"))
					controlType="threeButton";
				else if(controlType.equals("threeButton"))
					controlType="twoButton";
				setControlType(controlType);
				PreferenceHandler.putControlType(controlType);
				player.requestStopLinear();
				player.requestStopMinus();
				player.requestStopPlus();
			}
			else if(pressed.equals("RESTART"))
			{
				// Restart starts a fresh GameScreen after unloading assets; endless scores are
				// still submitted and saved.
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
				// Resume goes through the two-second countdown rather than straight to RUNNING.
				gameState=GAMESTATE.TWOSECONDTIMER;
			}
			else if(pressed.equals("EXIT"))
			{
				// Exit unloads assets, submits endless scores, and chooses the next screen:
				// endless, multiplayer, main menu for level -2, otherwise level selection. Pack
				// gadgets are switched off.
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
				// Sound, vibration, quality and assist each flip their stored setting; turning
				// sound off also stops all sounds and music.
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
				// Continue is ignored while the renderer's counting animation runs.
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
	 * Ends the tutorial when OK is released on it; the joystick tutorial also switches controls to
	 * the joystick.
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

    /**
     * Shop opens the shop; no goes to game over.
     */
    public void handleContinueMenu(float x, float y) {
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
            // Yes spends continueCost if affordable. It then doubles the price, restores player
            // life, calls off the enemies' end-game routine, clears the loss timer and resumes
            // through the countdown. Without enough currency it only shows a message.
            if (PreferenceHandler.getBasicCurrency() >= continueCost) {
                PreferenceHandler.deductFromBasicCurrency(continueCost);
                LineAttack.getActionResolver().sendTrackingEvent("Paid" + continueCost + "inEndless");
                continueCost *= 2;
                player.increaseLifeEndlessMode();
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

    /**
     * Ad, two purchase items and a coupon dialog whose text reaches textInputListener; exit
     * returns to the continue menu.
     */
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
            gameState = GAMESTATE.CONTINUE;
            continueMenu.showMenu();
        }
    }

    /**
     * Packs and the chosen body colour last one game: every path that leaves the game switches
     * them off.
     */
    public void turnOffGadgets() {
        PreferenceHandler.putPowerPackActive(false);
        PreferenceHandler.putShieldPackActive(false);
        PreferenceHandler.putKillshotPackActive(false);
        PreferenceHandler.putPlayerBodySelectedColor(null);
    }

    
    /**
     * Both contact callbacks run during boxWorld.step; pre- and post-solve are left empty.
     */
    public void defineBoxListener() {
        boxListener = new ContactListener() {

            @Override
            public void beginContact(Contact contact) {
                filterCollisions(contact.getFixtureA().getBody().getUserData(), contact.getFixtureB().getBody().getUserData(), contact.getWorldManifold().getPoints());
            }

            @Override
            public void endContact(Contact contact) {
                filterEndCollisions(contact.getFixtureA().getBody().getUserData(), contact.getFixtureB().getBody().getUserData(), contact.getWorldManifold().getPoints());
            }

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

    /**
     * Length of the vector. For example, (0.9, 1.2) gives 1.5, inside the player's normal boost
     * band.
     */
    public float getResultant(Vector2 v) {
        float a, b;
        a = v.x;
        b = v.y;
        return (float) Math.sqrt(a * a + b * b);
    }

    public float getResultant(float a, float b) {
        return (float) Math.sqrt(a * a + b * b);
    }

    /**
     * Distance between the two points.
     */
    public float getResultantBetweenTwoVectors(float ax, float ay, float bx, float by) {
        float x1 = ax;
        float x2 = bx;
        float y1 = ay;
        float y2 = by;

        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    /**
     * Angle of the slope in degrees, from -90 to 90. Equal x values divide by zero, which gives
     * ±90, or NaN when both points are equal.
     */
    public float getResultantAngleBetweenTwoVectors(float ax, float ay, float bx, float by) {

        return (float) Math.toDegrees(Math.atan((by - ay) / (bx - ax)));
    }

    public ArrayList<Sensor> getSensors() {
        return sensor;
    }

    public ArrayList<Button> getButtons() {
        return controlButtons;
    }

    /**
     * Clears both input flags before setting the one for the new type, then rebuilds the buttons.
     * The joystick type gets no on-screen buttons.
     */
    public void setControlType(String type) {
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
        controlButtons.clear();
        // Call this every time you change the button layout
        setUpButtons();
    }

    public String getControlType() {
        return controlType;
    }

    /**
     * A new rectangle on each call, so callers cannot change the area.
     */
    public Rectangle getJoystickArea() {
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

    /**
     * Picks one of the two damage marks with equal odds.
     */
    public GroundMark.GROUNDMARKTYPE getInflictDamageGroundMark() {
        GroundMark.GROUNDMARKTYPE groundmarktype;
        rand = new Random();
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
        return (playerWinTimer > 0);
    }

    public int getEndlessModeScore() {
        return endlessModeScore;
    }

    /**
     * Fires from just off the object's position: for radius 20, the bullet starts at (x − 10, y −
     * 10) along the object's current angle.
     */
    public static void shootBullet(GameObject obj) {
        float angleToShoot = obj.getCurrentAngle();
        float x = obj.getX() - obj.getRadius() / 2;
        float y = obj.getY() - obj.getRadius() + obj.getRadius() / 2;
        bullets.add(new Bullet("bullet", x, y, angleToShoot));

    }

    /**
     * The visible area is the viewport scaled by zoom. For example, a camera at x = 375 with width
     * 750 and zoom 1.25 covers x from −93.75 to 843.75.
     */
    public boolean isInsideViewport(float x, float y) {
        float cameraPositionX = camera.position.x;
        float cameraPositionY = camera.position.y;
        float cameraRangeHorizontal = camera.viewportWidth * camera.zoom;
        float cameraRangeVertical = camera.viewportHeight * camera.zoom;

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

    /**
     * The timer starts at 0.1 rather than 0 so that update treats the pan as running.
     */
    public void startCameraPan(GameObject target, float timeToPan) {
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

    public int getCarnageModeContinueCost() {
        return continueCost;
    }

}
