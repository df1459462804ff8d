package com.cynorix.la.GameWorld;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Segment;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.bitfire.postprocessing.PostProcessor;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.gameobjects.Ball;
import com.cynorix.la.gameobjects.Barrel;
import com.cynorix.la.gameobjects.Bomb;
import com.cynorix.la.gameobjects.Bouncepad;
import com.cynorix.la.gameobjects.Bullet;
import com.cynorix.la.gameobjects.Cardboard;
import com.cynorix.la.gameobjects.Cone;
import com.cynorix.la.gameobjects.Debris;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.GameObject;
import com.cynorix.la.gameobjects.GroundMark;
import com.cynorix.la.gameobjects.Lamppost;
import com.cynorix.la.gameobjects.MultiplayerMachine;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Piston;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.gameobjects.Power;
import com.cynorix.la.gameobjects.Pyro;
import com.cynorix.la.gameobjects.RedBeacon;
import com.cynorix.la.gameobjects.Spinner;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.gameobjects.Wall;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Button;
import com.cynorix.la.helpers.KVPair;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.helpers.WayPoint;
import com.cynorix.la.multiplayer.NewMultiplayerUser;
import com.cynorix.la.services.PreferenceHandler;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds the camera, batches, textures, fonts and per-frame animation state used to draw the game
 * world.
 * <p>
 * Only some fields are given a value where they are declared: the font generators and their
 * parameters, a few flags, timers and counters, the boost smoke colours, the Facebook score lists
 * and the constants. For every other field, object references start as null, numbers as zero
 * and flags as false until something assigns them, so any draw path must not touch a field before
 * it is set.
 */
public class GameRenderer {
    // Fields
    //startGame
    private boolean bounds, showOpponentEntranceFirework, deadExplosionSmoke1, deadExplosionSmoke2, deadExplosionSmoke3, bombExplosionSmoke;
    /**
     * Each atlas name is a plain String that starts as null. A lookup made with one before it is
     * assigned has no name to use.
     * <p>
     * backgroundAtlasName:
	 * This is only the atlas name stem. "Atlas.atlas" is added when the region is fetched.
     */
    private String playerAtlasName, opponentOneAtlasName, opponentTwoAtlasName, friendMachineAtlasName, multiplayerMachineAtlasName, enemyAtlasName, backgroundAtlasName;

    //Screen
    private Vector2 explosionLocation1, explosionLocation2, explosionLocation3, bombExplosionLocation;
    private Player dummyPlayer;
    /**
     * This starts at zero, so before it is assigned it refers to the first entry of whatever it
     * indexes.
     */
    private int nextRankIndex;

    //Particle Effects
    private ParticleEffectPool opponentParticleEffectPool;
    /**
     * opponentParticleEffectPool is a separate pool, while each effect below is a single instance.
     * Starting one of those singles again restarts that same effect instead of adding a second
     * copy.
     */
    private ParticleEffect opponentParticleEffect, particleEffectEntrance, particleEffectFriendBoostSmoke, particleEffectEntrance2,
            particleEffectBoostSmoke, particleEffectOpponentEntrance, particleEffectOpponentEntrance2, particleEffectGround,particleEffectLittleFire,
            particleEffectExplosion1, particleEffectExplosion2, particleEffectExplosion3, particleEffectExplosion4, particleEffectDeadSmoke, particleEffectGameOverFailed,
            particleEffectGameOverWin1, particleEffectGameOverWin2,particleEffectExplosionSmoke1,particleEffectExplosionSmoke2,particleEffectExplosionSmoke3,particleEffectExplosionSmoke4, particleEffectSpark;

    //Camera
    private TeamPlayer dummyTeamPlayer;
    private PostProcessor postProcessor;

    //Menu Drawing Values
    private Value stampX, stampY, stampWidth, stampHeight;


    //Colors
    private Color playerBodyColor, onlineOpponentDebrisColor, onlineEnemyDebrisColor, onlinePeripheryColor, friendBodyColor;
    /**
     * Every animation here shares one declared type, so nothing in the declaration ties a field to
     * a particular set of frames.
     */
    private Animation<TextureRegion> redBeaconAnimation, enemyLightAnimation,lightAnimationPlayer,timerAnimation, pauseMenuDialog, glowAnimation,ballAnimation, playerWinAnimation,
                      searchLightAnimation,bombRedLightAnimation,psShockAnimation, enemyIncapAnimation,psShockNotif,lamppostLightAnimation,powersourceLight1Animation,
                      powersourceLight2Animation,floodLightAnimation, heatwaveAnimation, teamPlayerHudAnimation, foulplayHudAnimation, enemyHudAnimation, rivalHudAnimation,
                      bombHudAnimation, bouncepadShadowAnimation, endlessScoreAnimation, endlessRewardAnimation, bouncepadAnimation, gameplayPerformanceTutorial;
    /**
     * Each of these starts at zero, so an animation whose frame is chosen from one of them begins
     * on its first frame. Keeping a separate value per HUD animation lets one be reset without
     * moving the others.
     */
    private float timerAnimRuntime, enemyhudAnimRuntime, rivalHudAnimRuntime,bombHudAnimRuntime,heatwaveHudAnimRuntime;
    /**
     * This starts false until set, so anything gated on it stays off at first.
     */
    private boolean bombHudAnimationStatus;

    //Multiplayer
    private ArrayList<OpponentMachine> multiplayerMachines, opponentMachines, friendMachines;

    //Objects
    private ArrayList<Enemy> enemies;
    /**
     * Each object kind gets its own list, and each list starts as null until it is created. A draw
     * loop over a list that was never created fails, whereas an empty list simply draws nothing.
     */
    private ArrayList<Spinner> spinners;
    private ArrayList<Pyro> pyros;
    private ArrayList<Piston> pistons;
    private ArrayList<Barrel> barrel;
	/**
	 * Must be non-null before initLevelWiseTextures runs. An empty list skips loading the beacon
	 * textures.
	 */
    private ArrayList<RedBeacon> redBeacons;
	/**
	 * Filled only in multiplayer mode, with 21 images at indices 0 to 20. A stored local image
	 * number must fall in that range.
	 */
    private ArrayList<TextureRegion> localProfileImages;
    /**
     * groundMark and groundObjects both hold GroundMark, so the type alone does not tell which
     * list an item belongs in. Adding to the wrong one only changes which list it is drawn from.
     */
    private ArrayList<GroundMark> groundMark, groundObjects;
    private ArrayList<Debris> debris;
    private ArrayList<Cardboard> cardboard;
    private ArrayList<Bouncepad> bouncepads;
    private ArrayList<Cone> cones;
    private ArrayList<Bomb> bombs;
    private ArrayList<Lamppost> lampposts;

    //Buttons
    private ArrayList<Button> buttons;
    private Vector2 joystickCentre;

    //SOUNDS
    public static Music gameplayMusic, gameplayMusicFace2Face, gameplayMusicFourth, gameplayMusicThird;
    /**
     * These Sound fields and the Music fields just above are static, so every GameRenderer
     * instance shares one set. Assigning or disposing one through any renderer changes it for all
     * renderers. Being public, they can also be played from any class without holding a renderer.
	 * These sounds are static, so every renderer shares them. Each call to initSounds replaces
	 * them.
     */
    public static Sound pistonSound, ballEntrance, ballWarning, box, rubbleSound, rubberHit, playerJump, coneSound, lamppostLightFlickerSound,
                        powerPick, bombReady, bombExplode, boxExplosion, stamp, countingSound, carnageRewardMoney, smokeMachine, heatwaveEntry,
                        crowdHowl, crowdClap, crowdBoo, crowdGroan, crowdGroan2, crowdGroan3, crowdGroan4, crowdOoh, crowdApplause, personGroan, alertRing,
                        enemyEngineUpSound, enemyIncapSound, enemyScreech,barrier, bouncePadSound, playerEnemyHit1, playerEnemyHit2, playerEnemyHit3,
                        playerEnemyHit4, playerTeamPlayerHit, powerSourceHit, timerBeeps, playerRevUpEngine, barrelSound, shieldPackBreak,
                        enemyExplosion, playerTorque, jumpLand, spark1, spark2, spark3, earRinging, buttonClick, cutterSound;

    //Textures
    public TextureRegion explosiveBox, opponentTwoNormal, opponentTwoShadow, opponentTwoDamageOne, opponentTwoDamageTwo,
            opponentOneNormal, opponentOneShadow, opponentOneDamageOne, opponentOneDamageTwo, powerShadow, leftRotate, rightRotate,
            friendMachineNormal, friendMachineShadow, friendMachineDamageOne, friendMachineDamageTwo,
            nameAndImageHud,explosionMark,searchLamp,searchLampRight,inflictDamageMark1,inflictDamageMark2,
            powerBar, debrisType1, debrisType2,
            debrisType3, joystickBase, joystickNub, buttonLeft, buttonRight, bombBase, redBeaconBase,
            pillar, cone, powersource,powersourceGrid, powersourceLight1, powersourceLight2,lamppostNormal,lamppostLight,lamppostShadowNormal,lamppostInverted,lamppostShadowInverted,
            playerNormal, playerShadow, playerDamageOne, playerDamageTwo, carTrash, caravanShadow, caravan, caravanTwo,
            explosiveBoxDamage, caravanTwoShadow, tent, tentShadow, cardboardShadow, oneTimer, debrisType1Shadow, debrisType2Shadow,
            debrisType3Shadow, cardboardDamage, chalkArrow, bigBush, bigBushShadow, shrubOne,shrubOneShadow,shrubTwo,
            shrubTwoShadow,shrubThree,shrubThreeShadow, pickupVan, pickupVanShadow, pickupVan2, pickupVan2Shadow, noGlow, greenGlow,
            powersourceShadow, powersourceDamage, powersourceDamageShadow, ballLaunchpadLights, ballHolder, ballShadow, barrelOkayLBlue, barrelOkayBlue, barrelDamageLBlue,
            barrelDamageBlue, ironBox,ironBoxShadow,ironBarrierVert, ironBarrierHori, ironBarrierVertShadow, ironBarrierShadow,orangeBarrier,orangeBarrierShadow, rodBarrierVert, rodBarrierHori,
            rodBarrierVertShadow, rodBarrierShadow, pistonShadow, pistonInvertedShadow, piston, pistonInverted, pistonClamp, barrierWhiteHorizontal, barrierShadowHorizontal,
            pistonInvertedClamp, pistonStrip, player, cutter, cutterShadow, barrierWhiteVertical, barrierShadowVertical,
            background, arrowRing, floodLamp,floodLampLights, swipeControl, bombGrid,
            explosiveIcon, shockIcon, powersourcePowerBar,powersourcePowerHud, teamPlayerShadow, teamPlayerNormal,shieldPack,spiderShadow,spiderNormal,
            teamPlayerDecal,
            teamPlayer,playerDecal, rocketFlame, perpShadow,perpNormal, spillMarks,cutterGrid, timerBackground,
            enemy,
            playerProfileImage,
            ballLaunchpad,ballLaunchpad2,
            foulplayRestart,
            ballLaunchpad2Lights,
            fastEasyNormal,fastEasyShadow,fastEasyDamageOne,fastEasyDamageTwo,slowDamageOne,slowDamageTwo,slowNormal,slowShadow,spiderDamageOne,spiderDamageTwo,
            teamPlayerDamageOne, teamPlayerDamageTwo, threeTimer,bombLights1, bombLights2,bombLights3,bombLights4,bombLightRed,powerHud,bombLights5,
            F12D0Normal, F12D0Shadow, F12D0DamageOne, F12D0DamageTwo, F12D2Normal, F12D2Shadow, F12D2DamageOne, F12D2DamageTwo,
            F12D3Normal, F12D3Shadow, F12D3DamageOne, F12D3DamageTwo, barrelOkay, barrelDamage, barrelShadow, beaconLamp, beaconLight, beaconPost,
            bombBody, bombShadow, bouncepad, bouncepadShadow, bullet, cardboardOkay, coneShade, coneShadow, donutMark, donutMark2,
            enemyArrow, enemyLight, enemyReward, friendDecal, goButton, greyBarrier, greyBarrierShadow, ironBenchShadow, marqueePanel,
            opponentNormal, panzer, perpDamageOne, perpDamageTwo, playerOneLight, playerShield, pyro, pyroShadow, repairIcon,
            rubble1, rubble2, rubble3, rubble4, rubble5, searchLampLights, shieldIcon, spinner, spinnerShadow, teamPlayerPowerHud;

    /**
     * Unlike the public TextureRegion block above, these regions are private. Only this class can
     * read or swap them, so code elsewhere cannot draw the dialogs, stamps and HUD panels
     * directly.
     */
    private TextureRegion bombHud, cameraButton, rewardPanel, nextButton,nextButtonPressed,previousButton, previousButtonPressed, buttonControl, fb, fbScore, fbNextRankScore,
            boxDialog, airboltTutorial, survivorTutorial, rookieIcon, rebelIcon, maniacIcon, killshot, outlawIcon,
            teamRivalTutorial01,teamRivalTutorial02,detonatorTutorial, fbShareButton, hintsBg2, foulplayHud, teamPlayerHud, enemyHud, rivalHud,heatwaveHud,
            foulplayTutorial, failedStamp, levelClearedStamp, enemyShadow,noButton,
            pauseMenuBackground,meanTips,endlessScoreHud,endlessRewardHud,highScoreHud, okayButtonPress, okayButton, scorePanel, carnageTutorial03,
            backgroundEmpty,carnageTutorial01, carnageTutorial02,soundOn,cashButton, carnageTutorial04,carnageTutorial05, continueButtonActive,
            continueButtonInactive,restartButtonActive,restartButtonInactive,adPanelBackgroundCarnage,backgroundEmptyCarnageMode,backgroundEndless, buy300Button, buy600Button,
            frame1Dialog, frame2Dialog, frame3Dialog,frame4Dialog,frame5Dialog, highSpeed,
            resumeButton,resumeButtonPressed,soundOff,
            screenOverlay, gameOverBackground, exitButton,exitButtonPressed,hintsBg1, hintsBg3, hintsPanel,
            fbNoConnecton,textBar,continuePanel,
            noPressedButton, cashPressedButton, scorePanelContinueMenu, threeButtons,
            bullyIcon, controlDialog, controlDialogButtons, currencyPanel, enemyNormal, enemyDamageOne, enemyDamageTwo, enterCodeButton,
            highQuality, pauseButtonActive, pauseButtonInactive, pauseMenuHud, reaperIcon;

    //------------------------------------------------GL/MANAGERS/MODELS------------------------------------------------
    private GameWorld world;
    private TweenManager tweenManager;
    private OrthographicCamera camera;
    private Viewport view;
    private SpriteBatch batcher;
    private ShapeRenderer shaper;
    /**
     * Every atlas lookup in initGeneralTextures goes through this Manager, so it must be non-null
     * before that method is called.
     */
    private Manager assets;
	// Assets loaded from external files for online levels
    private Manager assetsExternal;
    private LineAttack lineAttack;
    private float width, height;
    private Attribute.PLAYERTYPE selectedPlayer;
    /**
	 * Shared target vector, rewritten every frame by both the follow step and the shake step.
     * Package-private, so other classes in GameWorld can read or replace it directly.
     */
    Vector3 goalPos;
    private Vector3 cameraOriginalPosition;
    private Matrix4 originalMatrix;
    //------------------------------------------------HUD/DIALOGS------------------------------------------------
    public TextureRegion tyre, tyreShadow, tyreTwo, tyreTwoShadow, truck, tractionNotif, twoTimer, vent, ventFan, ventShadow;
    private TextureRegion timerHud, toddlerIcon, topdoggIcon, twoButtons, vibrateOn, vibrateOff, virtualJoystickControlDialog,
            wallDialog, watchAdButton, welcomeDialog, yesButton, yesPressedButton;
    private ArrayList<Tyre> tyres;
    private ArrayList<Vent> vents;
    private Vector2 touchCor;
    /**
     * opponentParticleEffectBoostSmokeList:
     * Indexed by position in opponentMachines and in multiplayerMachines alike.
     * <p>
     * particleEffectDeadSmokeList:
     * Slots are handed out in order: player, team player, opponents, friends, multiplayer
     * machines, but only to those that are smoking.
     * <p>
     * particleEffectGroundList:
     * Slot 0 is for dummyPlayer. Later slots go in order to opponents and friends in endless mode,
     * then multiplayer machines, then enemies still entering in endless mode.
     */
    private ArrayList<ParticleEffect> opponentParticleEffectBoostSmokeList, particleEffectDeadSmokeList, particleEffectGroundList;
    /**
     * Runtimes and timers start at zero and are meant to accumulate elapsed seconds from that
     * point.
     */
    private float gameOverRuntime = 0;
    private boolean stampTweenInitialised = false;
    private boolean stampTweenFinished = false;
    private boolean teamPlayerHudAnimationStatus = false;
    private boolean foulplayHudAnimationStatus = false;
    private boolean tractionNotificationBoolean = false;
    private float teamPlayerHudAnimationRuntime = 0, endlesshudAnimatonRuntime = 0;
    private int endlessModePreviousScore = 0;
    private float fbHudTimer = 0;
    private float foulplayHudAnimationRuntime = 0;
    private float tractionNotifAnimationRuntime = 0;
    private boolean highScoreTweenInitialised = false;
    /**
     * These flags start false by Java default, the same as the explicitly initialised flags above.
     */
    private boolean timerHudAnimationStatus, heatwaveHudAnimationStatus, enemyHudAnimationStatus, rivalHudAnimationStatus,
            endlessHudAnimationStatus, endlessRewardHudAnimationStatus, isGameOverTweenFinished;
    /**
     * Package-private and started at 1 rather than 0, unlike the other timers.
     */
    float tutorialAnimationTimer = 1.0F;

    /**
     * Field initializers read font files from internal storage, so this class can only be
     * constructed once the libGDX backend has started and Gdx.files is set. Each generator holds
     * native FreeType resources until dispose() is called on it.
     */
    private FreeTypeFontGenerator generatorSansBold = new FreeTypeFontGenerator(Gdx.files.internal("fonts/sansBold.ttf"));
    private FreeTypeFontGenerator generatorMontLight = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montLight.otf"));
    private FreeTypeFontGenerator generatorMontRegular = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montRegular.otf"));

    /**
     * Each font gets its own parameter object, so setting the size or options for one font cannot
     * change another one built later.
     */
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter12 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter10 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter14 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter30 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter33 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter16 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private FreeTypeFontGenerator.FreeTypeFontParameter parameterB33 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private FreeTypeFontGenerator.FreeTypeFontParameter parameterMontLight = new FreeTypeFontGenerator.FreeTypeFontParameter();

    //------------------------------------------------Animation Vars------------------------------------------------

    private Value enemyRewardX, enemyRewardY, enemyRewardW, enemyRewardH, enemyRewardDisplay;
    private boolean enemyRewardVisible;

    private ArrayList<Integer> usedMultiplayerTextureIndices;
    /**
     * The dead explosion flags and their smoke flags pair by number with explosionLocation1 to 3.
     * The bomb flags use bombExplosionLocation.
     * The smoke flags are declared with the start-game flags at the top.
     */
    private boolean showSparks,  showEntranceFirework, deadExplosion1,  deadExplosion2,  deadExplosion3, bombExplosion, countingStarted, isBloomOn;
    /**
     * cameraShakeTimeLimit and cameraShakeTimer:
     * Both start at 0, so no shake is active at creation.
     * For cameraShakeTimer:
	 * Zero means no shake is running; any other value is the seconds the current shake has lasted.
     */
    private float runtime,  cameraShakeTimeLimit, cameraShakeTimer;
    private Random rand;
    //------------------------------------------------TIMER VARS------------------------------------------------
    private Vector2 timeInMinutesAndSeconds;

    //------------------------------------------------BOOST VARS------------------------------------------------
	/**
	 * Tint colours are RGB components in the 0..1 range, so 242 / 255 gives about 0.949.
	 */
	private float[] blueBoostSmokeColor = { (float) 0 / 255, (float) 39 / 255, (float) 242 / 255 };
	private float[] powerBoostSmokeColor = { 0.44f, (float) 0 / 255, (float) 0 / 255 };
	/**
	 * These components are divided by 256, so 255 gives about 0.996 rather than 1.0.
	 */
	private float[] rivalBoostSmokeColor = { (float) 255 / 256, (float) 60 / 256, (float) 23 / 256 };
    private float boostSmokeOffsetValue = 0, friendBoostSmokeOffsetValue = 0, opponentBoostSmokeOffsetValue = 0;
    private boolean boostSmokeOffset, friendBoostSmokeOffset, opponentBoostSmokeOffset;

    //------------------------------------------------MISCELLANEOUS------------------------------------------------
    private float marqueeX, marqueeVelocity;
    private int blurCountPlayer, blurCountTeamPlayer, blurCountEnemy, blurCountOpponentMachine;
    private int prevNextRank = 0, levelRewardCounter = 0;
    private int alternateCount = 0;
    private boolean winParticleEffectPlayed = false;
    /**
     * These three are final with no initializer, so every constructor must assign each of them
     * exactly once, or the class will not compile.
     * These are the downward shifts applied to shadows, so objects look raised above the floor.
     * Powers use offsetHigh, so they appear to float higher than balls, bombs, pyros and debris.
     */
    private final int offsetLow;
    private final int offsetMed;
    private final int offsetHigh;
	//	Previous colour state variables to remember and return to
    private Color previousColour;
    //------------------------------------------------FONTS------------------------------------------------
    private BitmapFont font12, font10, montRegular, font7, fontBlack14, font16, font30, font33, fontB33, montLight; //FONTS
    //Facebook
    private ArrayList<String> fbNameAndIdList = new ArrayList<String>();
    private ArrayList<Integer> fbScoreList = new ArrayList<Integer>();
    private ArrayList<String> hintsList;
    //debug
    Box2DDebugRenderer debugRenderer;
    Matrix4 debugMatrix;
    /**
     * Debug drawing stays off by default. While it is off, debugRenderer and debugMatrix can stay
     * null.
     */
    private boolean box2dDebug = false;
    //Tweens
    private Value swipeScale, tractionNotifAlpha, highScoreY, fbAlpha;

	// Lookup tables mapping enum ordinals to switch case indices
    /**
     * Cached lookup tables, null until their builder method first runs.
     * Each table maps an enum constant's ordinal to the case label used by the matching switch
     * below. The case numbers are positions in this table, not the ordinals themselves.
     */
    private static int[] $SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE;
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Power$POWERTYPE;
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE;
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISCOLOR;
	/**
	 * The enemy-level switch in initLevelWiseTextures reads its case number from this table,
	 * indexed by the enum ordinal, rather than using the ordinal itself.
	 */
	private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL;
    /**
     * Maps a debris type's ordinal to its case number, starting at 1. Any type that maps to no
     * listed case falls to default and gets no shadow.
     */
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISTYPE;
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$GroundMark$GROUNDMARKTYPE;

	// game world constants
    private static final float BLUR_THRESHOLD = 1.0f;
    /**
     * Size of the stun-star sprite as a multiple of a machine's radius in each direction from its
     * centre.
     */
    private static final float INCAP_STAR_RATIO = 2;
    /**
     * Shield sprite radius as a multiple of the machine's radius.
     */
    private static final float SHIELD_SIZE_RATIO = 1.5f;

	private Vector2 sparkLocation;

    // Maps POWERTYPE ordinals to the case indices used in switches
    static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Power$POWERTYPE() {
        int[] table = $SWITCH_TABLE$com$cynorix$la$gameobjects$Power$POWERTYPE;
        // The table is built on first call and cached in the static field, so every later call
        // returns the same array.
        if (table == null) {
            table = new int[Power.POWERTYPE.values().length];
            // Each entry is guarded on its own so that a constant absent at run time leaves its
            // slot at 0. That slot then falls to the default branch instead of stopping the whole
            // table from being built.
            try {
                table[Power.POWERTYPE.EXPLOSION.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                table[Power.POWERTYPE.INCAP.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                table[Power.POWERTYPE.LIFE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                table[Power.POWERTYPE.SHIELD.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            $SWITCH_TABLE$com$cynorix$la$gameobjects$Power$POWERTYPE = table;
        }
        return table;
    }

    // Maps TPTYPE ordinals to the case indices used in switches
    static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE() {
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

    // Maps GAMESTATE ordinals to the case indices used in switches
    static int[] $SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE() {
        int[] table = $SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE;
        if (table == null) {
            table = new int[GameWorld.GAMESTATE.values().length];
            try {
                table[GameWorld.GAMESTATE.CONTINUE.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                table[GameWorld.GAMESTATE.GAMEOVER.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                table[GameWorld.GAMESTATE.LOADING.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                table[GameWorld.GAMESTATE.PAUSE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                table[GameWorld.GAMESTATE.RUNNING.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                table[GameWorld.GAMESTATE.SHOP.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}
            try {
                table[GameWorld.GAMESTATE.TOUCHTOSTART.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                table[GameWorld.GAMESTATE.TUTORIAL.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                table[GameWorld.GAMESTATE.TWOSECONDTIMER.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            $SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE = table;
        }
        return table;
    }

    // Maps ENEMYLEVEL ordinals to the case indices used in switches
    static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL() {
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

    // Maps DEBRISTYPE ordinals to the case indices used in switches
    static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISTYPE() {
        int[] table = $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISTYPE;
        if (table == null) {
            table = new int[Debris.DEBRISTYPE.values().length];
            try {
                table[Debris.DEBRISTYPE.RUBBLE1.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISTYPE.RUBBLE2.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISTYPE.RUBBLE3.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISTYPE.RUBBLE4.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISTYPE.RUBBLE5.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISTYPE.TYPE1.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISTYPE.TYPE2.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISTYPE.TYPE3.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISTYPE = table;
        }
        return table;
    }

    // Maps DEBRISCOLOR ordinals to the case indices used in switches
    static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISCOLOR() {
        int[] table = $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISCOLOR;
        if (table == null) {
            table = new int[Debris.DEBRISCOLOR.values().length];
            try {
                table[Debris.DEBRISCOLOR.BLACK.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.BLUE.ordinal()] = 11;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.BROWN.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.DARKGREEN.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.GOLDEN.ordinal()] = 10;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.GREEN.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.GREY.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.HYPERBLUE.ordinal()] = 14;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.LIGHTGREY.ordinal()] = 13;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.MAROON.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.MEDGREY.ordinal()] = 15;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.NONE.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.ORANGE.ordinal()] = 12;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.PURPLE.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                table[Debris.DEBRISCOLOR.YELLOW.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}
            $SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISCOLOR = table;
        }
        return table;
    }

    // Maps GROUNDMARKTYPE ordinals to the case indices used in switches
    static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$GroundMark$GROUNDMARKTYPE() {
        int[] table = $SWITCH_TABLE$com$cynorix$la$gameobjects$GroundMark$GROUNDMARKTYPE;
        if (table == null) {
            table = new int[GroundMark.GROUNDMARKTYPE.values().length];
            try {
                table[GroundMark.GROUNDMARKTYPE.BARRIER.ordinal()] = 10;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.BARRIER2.ordinal()] = 11;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.BIGBUSH.ordinal()] = 24;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.CARAVAN.ordinal()] = 8;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.CARAVAN2.ordinal()] = 9;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.DONUTMARK1.ordinal()] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.DONUTMARK2.ordinal()] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.EXPLOSIONMARK.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.INFLICTDAMAGEMARK1.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.INFLICTDAMAGEMARK2.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.IRONBARRIERH.ordinal()] = 12;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.IRONBARRIERV.ordinal()] = 16;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.PICKUPVAN.ordinal()] = 13;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.PICKUPVAN2.ordinal()] = 15;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.PSGRID.ordinal()] = 7;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.RODBARRIERH.ordinal()] = 14;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.RODBARRIERV.ordinal()] = 17;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.SHRUBONE.ordinal()] = 18;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.SHRUBTHREE.ordinal()] = 20;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.SHRUBTWO.ordinal()] = 19;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.SPINNERMARKS.ordinal()] = 6;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.TENT.ordinal()] = 21;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.WOODENBARRIER.ordinal()] = 23;
            } catch (NoSuchFieldError e) {}
            try {
                table[GroundMark.GROUNDMARKTYPE.WOODENBARRIERH.ordinal()] = 22;
            } catch (NoSuchFieldError e) {}
            $SWITCH_TABLE$com$cynorix$la$gameobjects$GroundMark$GROUNDMARKTYPE = table;
        }
        return table;
    }

    public GameRenderer(GameWorld world, LineAttack lineAttack) {
        this.lineAttack = lineAttack;
        this.assets = this.lineAttack.getAssets();
        this.assetsExternal = this.lineAttack.getAssetsExternal();
        this.world = world;
        selectedPlayer = world.getPlayerType();
        initObjects();
        tweenManager = new TweenManager();
        // Accessor registration is static and global to the tween engine, so creating another
        // renderer registers it again for the same class.
        Tween.registerAccessor(Value.class, new ValueAccessor());

        showSparks = false;
        boostSmokeOffset = false;
        friendBoostSmokeOffset = false;
        opponentBoostSmokeOffset = false;
        showEntranceFirework = false;

        deadExplosion1 = false;
        deadExplosion2 = false;
        deadExplosion3 = false;
        bombExplosion = false;
        countingStarted = false;
        runtime = 0.0f;
        timerHudAnimationStatus = false;
        heatwaveHudAnimationStatus = false;
        enemyHudAnimationStatus = false;
        rivalHudAnimationStatus = false;
        endlessHudAnimationStatus = false;
        endlessRewardHudAnimationStatus = false;
        isGameOverTweenFinished = false;

        // Bloom turns off once the disabled count reaches 5; a count of 4 still leaves it on.
        if (PreferenceHandler.getSpecialEffectsDisabledCount() >= 5) {
            isBloomOn = false;
        } else {
            isBloomOn = true;
        }

        rand = new Random();
        cameraShakeTimeLimit = 0.0f;
        cameraShakeTimer = 0.0f;
        // Initialize dimensions of the screen
        width = GameScreen.getGameWidth();
        height = GameScreen.getGameHeight();

        // Initialize texture batch for heads up display
        batcher = new SpriteBatch();
        shaper = new ShapeRenderer();
        // initiate camera
        camera = new OrthographicCamera();
        // FitViewport keeps the aspect ratio with black bars, while StretchViewport fills the
        // screen and distorts the picture.
        if (PreferenceHandler.getFitViewport()) {
            view = new FitViewport(width, height, camera);
        } else {
            view = new StretchViewport(width, height, camera);
        }
        goalPos = new Vector3(0.0f, 0.0f, 0.0f);
        // Vector3.set returns the same vector, so cameraOriginalPosition is camera.position itself
        // rather than a snapshot. It follows every later camera move, including the reset done by
        // setToOrtho.
        cameraOriginalPosition = camera.position.set(world.getGameAreaRect().x
                + camera.viewportWidth / 2, world.getGameAreaRect().y
                + camera.viewportHeight / 2, 0);

        System.out.println("Game Renderer :: camera Original Position   "
                + cameraOriginalPosition);

        // The y axis points down here, which is why every generated font below sets flip = true so
        // text draws upright.
        camera.setToOrtho(true, width, height);

        batcher.setProjectionMatrix(camera.combined);
        shaper.setProjectionMatrix(camera.combined);
        // Copied so that later camera moves do not change the saved matrix.
        originalMatrix = camera.combined.cpy();
        // The marquee starts at the right edge of the game width.
        marqueeX = width;
        marqueeVelocity = 100;
        blurCountPlayer = 0;
        blurCountTeamPlayer = 0;
        blurCountEnemy = 0;
        blurCountOpponentMachine = 0;

        parameter12.size = 40;
        parameter12.color = Color.WHITE;
        parameter12.flip = true;
        font12 = generatorSansBold.generateFont(parameter12);

        parameter10.size = 30;
        parameter10.color = Color.WHITE;
        parameter10.flip = true;
        font10 = generatorSansBold.generateFont(parameter10);
        montRegular = generatorMontRegular.generateFont(parameter10);

        // parameter10 is changed after font10 and montRegular were generated. generateFont reads
        // the parameter at call time, so those two keep size 30 and only font7 gets 25.
        parameter10.size = 25;
        parameter10.color = Color.WHITE;
        parameter10.flip = true;
        font7 = generatorMontRegular.generateFont(parameter10);

        parameter14.size = 40;
        parameter14.color = Color.BLACK;
        parameter14.flip = true;
        fontBlack14 = generatorSansBold.generateFont(parameter14);
        // Overrides the generated black with black at 40% opacity.
        fontBlack14.setColor(0, 0, 0, 0.4f);

        parameter16.size = 60;
        parameter16.color = Color.WHITE;
        parameter16.flip = true;
        font16 = generatorMontRegular.generateFont(parameter16);

        parameter30.size = 30;
        parameter30.color = Color.WHITE;
        parameter30.flip = true;
        font30 = generatorMontRegular.generateFont(parameter30);

        parameter33.size = 33;
        parameter33.color = Color.WHITE;
        parameter33.flip = true;
        font33 = generatorMontRegular.generateFont(parameter33);

        parameterB33.size = 33;
        parameterB33.color = Color.WHITE;
        parameterB33.flip = true;
        fontB33 = generatorSansBold.generateFont(parameterB33);

        loadHintAssests();

        parameterMontLight.size = 30;
        parameterMontLight.color = Color.WHITE;
        parameterMontLight.flip = true;
        montLight = generatorMontLight.generateFont(parameterMontLight);

        timeInMinutesAndSeconds = new Vector2();
        debugRenderer = new Box2DDebugRenderer();
        // Starting value only; in physics debug mode it is replaced every frame from the camera.
        debugMatrix = batcher.getProjectionMatrix().cpy()
                .scale(GameWorld.PIXELSTOMETRES, GameWorld.PIXELSTOMETRES, 0);
        offsetLow = -7;
        offsetMed = -15;
        offsetHigh = -20;

        opponentParticleEffectBoostSmokeList = new ArrayList<ParticleEffect>();
        particleEffectDeadSmokeList = new ArrayList<ParticleEffect>();
        particleEffectGroundList = new ArrayList<ParticleEffect>();

        hintsList = world.getHintsList();
        swipeScale = new Value(5);
        tractionNotifAlpha = new Value(1);
        highScoreY = new Value();
        fbAlpha = new Value();

        enemyRewardX = new Value();
        enemyRewardY = new Value();
        enemyRewardW = new Value();
        enemyRewardH = new Value();
        enemyRewardDisplay = new Value();
        enemyRewardVisible = false;

        usedMultiplayerTextureIndices = new ArrayList<Integer>();
        // The world keeps a reference to this camera, so moves made here are visible there.
        world.setCamera(camera);

        previousColour = new Color(1, 1, 1, 1);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The generators are disposed only after every font above has been generated. Any
        // generateFont call after this point would use a disposed generator. The fonts already
        // generated stay usable.
        generatorMontLight.dispose();
        generatorMontRegular.dispose();
        generatorSansBold.dispose();

        startLoadingThread();

    }

    public void resize(int width, int height) {
        // After update, camera.viewportWidth and viewportHeight hold the world size. The position
        // set next then centres the view on the game area, overriding the centring that update
        // just applied.
        view.update(width, height, true);
        camera.position.set(world.getGameAreaRect().x + camera.viewportWidth / 2, world.getGameAreaRect().y + camera.viewportHeight / 2,
                0);
        camera.update();
    }

    public Viewport getView() {
        return view;
    }

    public void startLoadingThread() {
        // postRunnable runs this on the rendering thread before the next frame, not on a separate
        // thread. Asset loading therefore blocks that frame.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    initSounds();
                    initTextures();
                    // Textures are loaded before the state switches to TOUCHTOSTART, so that state
                    // never draws with unloaded regions.
                    world.setGamestate(GameWorld.GAMESTATE.TOUCHTOSTART);
                    world.initialiseSoundManager();

                } catch (Exception e) {
                    Gdx.files.external(LineAttack.getExternalFilePathLivewire()).deleteDirectory();

                    LineAttack.getActionResolver().showToastAndroid("Data failure- please try again.");
                    lineAttack.getAssets().unloadAsset();
                    lineAttack.getAssetsExternal().unloadAsset();
                    // Effects that were never created cannot be disposed, so a failure here is ignored.
                    try {
                        disposeParticleEffectsAndFonts();
                    } catch (Exception disposeException) {
                    }

                    lineAttack.setScreen(new MainMenuScreen(lineAttack));
                    LineAttack.onlineAssetsSaved = 0;
                }
            }
        });
    }

    public void loadHintAssests() {
        hintsBg1 = assets.getRegion("loadingScreen.atlas", "loadingScreenBG1", false, true);
        hintsBg2 = assets.getRegion("loadingScreen.atlas", "loadingScreenBG2", false, true);
        hintsBg3 = assets.getRegion("loadingScreen.atlas", "loadingScreenBG3", false, true);
        screenOverlay = assets.getRegion("loadingScreen.atlas", "screenOverlay", false, true);
        hintsPanel = assets.getRegion("loadingScreen.atlas", "hintsPanel", false, true);
        meanTips = assets.getRegion("loadingScreen.atlas", "meanTips", false, true);
        textBar = assets.getRegion("loadingScreen.atlas", "textbar", false, true);
        previousButtonPressed = assets.getRegion("loadingScreen.atlas", "previousButtonPressed", false, true);
        previousButton = assets.getRegion("loadingScreen.atlas", "previousButton", false, true);
        nextButtonPressed = assets.getRegion("loadingScreen.atlas", "nextButtonPressed", false, true);
        nextButton = assets.getRegion("loadingScreen.atlas", "nextButton", false, true);
    }

    public void initObjects() {
        enemies = world.getEnemies();
        opponentMachines = world.getOpponentMachines();
        multiplayerMachines = world.getMultiplayerMachines();
        friendMachines = world.getFriendMachines();
        tyres = world.getTyres();
        vents = world.getVents();
        spinners = world.getSpinners();
        bouncepads = world.getBouncepads();
        pistons = world.getPistons();
        cones = world.getCones();
        buttons = world.getButtons();
        dummyPlayer = world.getPlayer();
        playerBodyColor = PreferenceHandler.getPlayerBodyColor();
        // A stored colour wins. Otherwise the first colour listed for the player type is used, and
        // it stays null if the list is empty.
        if (playerBodyColor == null
                && Attribute
                .getPlayerBodyColorByType(world.getPlayerType())
                .size() > 0) {
            playerBodyColor = Attribute
                    .getPlayerBodyColorByType(world.getPlayerType())
                    .get(0);
        }
        // The friend takes the first colour of the next player type. Index 9 gives 10, which is
        // not below 10, so it wraps to type 0; index 3 uses type 4. If that type has no colours,
        // friendBodyColor keeps its previous value.
        if (Attribute.getIndexByType(world.getPlayerType()) + 1 < Attribute.playerCount) {
            if (Attribute
                    .getPlayerBodyColorByType(
                            Attribute.getPlayerTypeAtIndex(Attribute.getIndexByType(world.getPlayerType()) +
                                    1))
                    .size() > 0) {
                friendBodyColor = Attribute
                        .getPlayerBodyColorByType(
                                Attribute.getPlayerTypeAtIndex(Attribute
                                        .getIndexByType(world
                                                .getPlayerType()) + 1))
                        .get(0);
            }
        } else {
            if (Attribute.getPlayerBodyColorByType(
                    Attribute.getPlayerTypeAtIndex(0)).size() > 0) {
                friendBodyColor = Attribute
                        .getPlayerBodyColorByType(
                                Attribute.getPlayerTypeAtIndex(0)).get(0);
            }
        }
        dummyTeamPlayer = world.getTeamPlayer();
        cardboard = world.getCardboard();
        pyros = world.getPyros();
        lampposts = world.getLampposts();
        groundMark = world.getGroundMarks();
        groundObjects = world.getGroundObjects();
        barrel = world.getBarrel();
        redBeacons = world.getRedBeacons();
        bombs = world.getBombs();
        redBeacons = world.getRedBeacons();
        debris = world.getDebris();
    }

    public void update(float delta) {
        // Runtime grows on every update, even in states that pass a fixed runtime to render.
        runtime += delta;

        // The shape renderer is begun before the batch and ended after it, and both stay open for
        // the whole frame. Every render path must leave both begun, or the end calls below fail.
        shaper.begin(ShapeType.Line);
        shaper.setColor(Color.BLUE);
        batcher.begin();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // The case numbers are indices from the GAMESTATE lookup table, not raw ordinals. A state
        // whose slot is 0 matches no case and lands in default. Only cases 1, 2 and 8 advance
        // tweens, and only case 1 passes the running clock. Other drawing cases pass 1 as runtime,
        // so time-driven animation holds still.
        switch ($SWITCH_TABLE$com$cynorix$la$GameWorld$GameWorld$GAMESTATE()[world.getGameState().ordinal()]) {
            case 1:
                tweenManager.update(delta);
                if (!box2dDebug) {
                    updateCamera(delta, world.getControlType());
                    render(delta, runtime);
                } else {
                    updateCamera(delta, world.getControlType());
                    // Rebuilt each frame from the current camera so the physics overlay follows
                    // camera movement.
                    debugMatrix = camera.combined.cpy().scale(GameWorld.PIXELSTOMETRES, GameWorld.PIXELSTOMETRES, 0);
                    box2DDebug();
                }

                break;
            case 2:
                tweenManager.update(delta);
                render(delta, 1);

                break;
            case 3:
                render(0, 1);
                break;
            case 4:
                render(delta, 1);
                break;
            case 5:
                render(0, 1);
                break;
            case 6:

                renderLoadingMenu();
                break;
            case 7:
                renderLoadingMenu();
                break;

            case 8:
                tweenManager.update(delta);
                render(delta, 1);
                break;
            case 9:
                render(0, 1);
                break;
            // Unmatched states draw nothing, but the screen has still been cleared.
            default:
                break;
        }

        batcher.end();
        shaper.end();
    }

    /*
     * Draws the loading screen and the game world, follows the active machine with the camera, and
     * gives multiplayer opponents their textures the first time they are drawn.
     */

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
					if (world.getMultiplayerUsers().get(i)
							.getProfileImagePath().equals("default")) {
						userImageTexture = getDerbyRankIcon(world
								.getMultiplayerUsers().get(i)
								.getDerbyRankName());
					} else if (world.getMultiplayerUsers().get(i)
							.getProfileImagePath().equals("local")) {
						userImageTexture = localProfileImages
								.get(world.getMultiplayerUsers().get(i)
										.getLocalProfileImageNumber());
					} else {
						try {
							userImageTexture = assetsExternal.getRegion(world
									.getMultiplayerUsers().get(i)
									.getProfileImagePath(), "image", false,
									true);
						} catch (Exception e) {
							userImageTexture = getDerbyRankIcon(world
									.getMultiplayerUsers().get(i)
									.getDerbyRankName());
						}
					}

					int randomIndex = -1;
					boolean legalRandomValue = false;

					// Picks a type index from 0 to 9 that no earlier opponent has taken and that
					// differs from the player's own type. This keeps every machine on screen
					// looking different.
					while (!legalRandomValue) {
						randomIndex = rand.nextInt(Attribute.playerCount);// 0 to 9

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
										Attribute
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

    /**
     * Draws through batcher, so it must be called between batcher.begin() and end().
     */
    public void drawParticleEffectBelow (float delta){
        //-----------------------WRECKAGE EXPLOSION------------------------------------//
        if(deadExplosion1) {
            // Only the first emitter is moved; other emitters in this effect keep their own
            // position.
            particleEffectExplosion1.getEmitters().first().setPosition(explosionLocation1.x, explosionLocation1.y);
            particleEffectExplosion1.draw(batcher, delta);
            // The smoke flag is raised on every frame the explosion draws. drawParticleEffectAbove
            // then starts the wreckage smoke with the explosion and keeps it going after the
            // explosion ends, until the smoke completes on its own.
            deadExplosionSmoke1 = true;
            if(particleEffectExplosion1.isComplete()){
                deadExplosion1 = false;
                // Resetting on completion lets the next trigger of deadExplosion1 play from the
                // beginning.
                particleEffectExplosion1.reset();
            }
        }

        if(deadExplosion2) {
            particleEffectExplosion2.getEmitters().first().setPosition(explosionLocation2.x, explosionLocation2.y);
            particleEffectExplosion2.draw(batcher, delta);
            deadExplosionSmoke2 = true;
            if(particleEffectExplosion2.isComplete()){
                deadExplosion2 = false;
                particleEffectExplosion2.reset();
            }
        }

        if(deadExplosion3) {
            particleEffectExplosion3.getEmitters().first().setPosition(explosionLocation3.x, explosionLocation3.y);
            particleEffectExplosion3.draw(batcher, delta);
            deadExplosionSmoke3 = true;
            if(particleEffectExplosion3.isComplete()){
                deadExplosion3 = false;
                particleEffectExplosion3.reset();
            }
        }

        //-------------------------------------------------------------------------------//

        if(showSparks){
            // No position is set here, so the sparks draw wherever they were last placed.
            particleEffectSpark.draw(batcher, delta);
            if(particleEffectSpark.isComplete()){
                particleEffectSpark.reset();
                showSparks = false;
            }
        }


        //------------------Other Less Important Particle Effects-------------------//
        if (!PreferenceHandler.getHighPerformanceEnabled()) {
            // Dead smoke slots are taken only by bodies that are smoking, so the smokers are
            // packed from slot 0. The list must hold as many entries as there can be smokers at
            // once.
            int deadSmokeStartIndex = 0;
            // Slot 0 of the ground list is kept for dummyPlayer; every other body pre-increments
            // before use. In endless mode the list needs at least 1 + opponents + friends +
            // multiplayer machines entries, since only the enemy loop checks the bound. For
            // example, 3 opponents, 1 friend and no multiplayer machines use slots 0 to 4.
            int deadGroundStartIndex = 0;

            //Ground Dust effect for dummyPlayer
            if((world.isMultiplayerMode() ) || world.isEndlessMode()){
                if (getResultant(dummyPlayer.getBody().getLinearVelocity()) > 1.52) {
                    //Ground Dust
                    particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(dummyPlayer.getX(), dummyPlayer.getY());
                    particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                    // Above 1.52 the dust loops: a finished effect is reset and started again on
                    // the same frame.
                    if (particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                        particleEffectGroundList.get(deadGroundStartIndex).reset();
                        particleEffectGroundList.get(deadGroundStartIndex).start();
                    }
                } else {
                    if (!particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                        particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(dummyPlayer.getX(), dummyPlayer.getY());
                        particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);
                    }
                }
            }

            //Dead Smoke
            if (dummyPlayer.getLifeInGrades() <= 1) {
                particleEffectDeadSmokeList.get(deadSmokeStartIndex).getEmitters().first().setPosition(dummyPlayer.getX(), dummyPlayer.getY());
                particleEffectDeadSmokeList.get(deadSmokeStartIndex).draw(batcher, delta);

                // start() without reset() restarts the smoke, so it repeats for as long as the
                // condition holds.
                if (particleEffectDeadSmokeList.get(deadSmokeStartIndex).isComplete()) {
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).start();
                }

                deadSmokeStartIndex += 1;
            }

            //Dead Smoke
            if (world.getIsTeamPlayer() && !dummyTeamPlayer.getIsAlive()) {
                particleEffectDeadSmokeList.get(deadSmokeStartIndex).getEmitters().first().setPosition(dummyTeamPlayer.getX(), dummyTeamPlayer.getY());
                particleEffectDeadSmokeList.get(deadSmokeStartIndex).draw(batcher, delta);

                if (particleEffectDeadSmokeList.get(deadSmokeStartIndex).isComplete()) {
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).start();
                }
                deadSmokeStartIndex += 1;
            }

            //Opponent Machines
            for (int i = 0; i < opponentMachines.size(); i++) {

                if(world.isEndlessMode()){
                    //Ground Dust
                    deadGroundStartIndex = deadGroundStartIndex + 1;

                    if (getResultant(opponentMachines.get(i).getBody().getLinearVelocity()) > 1.52) {
                        particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(opponentMachines.get(i).getX(), opponentMachines.get(i).getY());
                        particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                        if (particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                            particleEffectGroundList.get(deadGroundStartIndex).reset();
                            particleEffectGroundList.get(deadGroundStartIndex).start();
                        }
                    } else {
                        if (!particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                            particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(opponentMachines.get(i).getX(), opponentMachines.get(i).getY());
                            particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);
                        }
                    }
                }


                if (!opponentMachines.get(i).getIsAlive()) {
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).getEmitters().first().setPosition(opponentMachines.get(i).getX(), opponentMachines.get(i).getY());
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).draw(batcher, delta);

                    if (particleEffectDeadSmokeList.get(deadSmokeStartIndex).isComplete()) {
                        particleEffectDeadSmokeList.get(deadSmokeStartIndex).start();
                    }
                    deadSmokeStartIndex += 1;
                }
            }

            //Friend Machines
            for (int i = 0; i < friendMachines.size(); i++) {

                if(world.isEndlessMode()){
                    //Ground Dust
                    deadGroundStartIndex = deadGroundStartIndex + 1;
                    if (getResultant(friendMachines.get(i).getBody().getLinearVelocity()) > 1.52) {
                        particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(friendMachines.get(i).getX(), friendMachines.get(i).getY());
                        particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                        if (particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                            particleEffectGroundList.get(deadGroundStartIndex).reset();
                            particleEffectGroundList.get(deadGroundStartIndex).start();
                        }
                    } else {
                        if (!particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                            particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(friendMachines.get(i).getX(), friendMachines.get(i).getY());
                            particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);
                        }
                    }
                }

                if (friendMachines.get(i).getLifeInGrades() <= 1) {
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).getEmitters().first().setPosition(friendMachines.get(i).getX(), friendMachines.get(i).getY());
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).draw(batcher, delta);

                    if (particleEffectDeadSmokeList.get(deadSmokeStartIndex).isComplete()) {
                        particleEffectDeadSmokeList.get(deadSmokeStartIndex).start();
                    }
                    deadSmokeStartIndex += 1;
                }
            }

            //Multiplayer Machines
            for (int i = 0; i < multiplayerMachines.size(); i++) {

                //Ground Dust
                deadGroundStartIndex = deadGroundStartIndex + 1;

                if (getResultant(multiplayerMachines.get(i).getBody().getLinearVelocity()) > 1.52) {
                    particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY());
                    particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                    if (particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                        particleEffectGroundList.get(deadGroundStartIndex).reset();
                        particleEffectGroundList.get(deadGroundStartIndex).start();
                    }
                } else {
                    if (!particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                        particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY());
                        particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);
                    }
                }

                if (multiplayerMachines.get(i).getLifeInGrades() <= 1) {
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).getEmitters().first().setPosition(multiplayerMachines.get(i).getX(), multiplayerMachines.get(i).getY());
                    particleEffectDeadSmokeList.get(deadSmokeStartIndex).draw(batcher, delta);

                    if (particleEffectDeadSmokeList.get(deadSmokeStartIndex).isComplete())
                        particleEffectDeadSmokeList.get(deadSmokeStartIndex).start();
                    deadSmokeStartIndex += 1;
                }
            }

            if(world.isEndlessMode()) {
                for (int i = 0; i < enemies.size(); i++) {
                    if (!enemies.get(i).getEntryStatus()) {
                        deadGroundStartIndex = deadGroundStartIndex + 1;
                        // When the ground list runs out, the index steps back and that enemy gets
                        // no dust. Every later enemy hits the same bound, so only the first
                        // enemies that fit are covered.
                        if(deadGroundStartIndex > particleEffectGroundList.size()-1){
                            deadGroundStartIndex = deadGroundStartIndex - 1;
                        }else{
                            if (getResultant(enemies.get(i).getBody().getLinearVelocity()) > 1.52) {
                                particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(enemies.get(i).getX(), enemies.get(i).getY());
                                particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                                if (particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                                    particleEffectGroundList.get(deadGroundStartIndex).reset();
                                    particleEffectGroundList.get(deadGroundStartIndex).start();
                                }
                            } else {
                                if (!particleEffectGroundList.get(deadGroundStartIndex).isComplete()) {
                                    particleEffectGroundList.get(deadGroundStartIndex).getEmitters().first().setPosition(enemies.get(i).getX(), enemies.get(i).getY());
                                    particleEffectGroundList.get(deadGroundStartIndex).draw(batcher, delta);

                                }
                            }
                        }
                    }
                }
            }

            //Boost smoke offsets
            if(boostSmokeOffset){
                boostSmokeOffsetValue = 13;
            }else{
                boostSmokeOffsetValue = 0;
            }
            if(friendBoostSmokeOffset){
                friendBoostSmokeOffsetValue = 13;
            }else{
                friendBoostSmokeOffsetValue = 0;
            }
            if(opponentBoostSmokeOffset){
                opponentBoostSmokeOffsetValue = 7;
            }else{
                opponentBoostSmokeOffsetValue = 5;
            }

            particleEffectBoostSmoke.getEmitters().first().setPosition(dummyPlayer.getX(), dummyPlayer.getY()+boostSmokeOffsetValue);
            particleEffectBoostSmoke.draw(batcher, delta);
            if(particleEffectBoostSmoke.isComplete()){

                particleEffectBoostSmoke.start();
            }

            // Only the first friend machine gets boost smoke. Its position comes from
            // world.getFriendMachines(), not from the friendMachines field.
            if(world.getFriendMachines().size() > 0) {
                OpponentMachine dummyFriendMachine = world.getFriendMachines().get(0);
                particleEffectFriendBoostSmoke.getEmitters().first().setPosition(dummyFriendMachine.getX(), dummyFriendMachine.getY() + friendBoostSmokeOffsetValue);
                particleEffectFriendBoostSmoke.draw(batcher, delta);
                if (particleEffectFriendBoostSmoke.isComplete()) {
                    particleEffectFriendBoostSmoke.start();
                }
            }

            OpponentMachine dummyOppo;

            // This loop and the multiplayer loop below both index from 0. Slot i of the boost
            // smoke list serves opponent i and multiplayer machine i, so the list must be at least
            // as long as the longer of the two.
            for(int i = 0; i< opponentMachines.size();i++){
                dummyOppo = opponentMachines.get(i);
                opponentParticleEffectBoostSmokeList.get(i).getEmitters().first().setPosition(dummyOppo.getX(), dummyOppo.getY()+opponentBoostSmokeOffsetValue);
                opponentParticleEffectBoostSmokeList.get(i).draw(batcher, delta);
                if(opponentParticleEffectBoostSmokeList.get(i).isComplete()){
                    opponentParticleEffectBoostSmokeList.get(i).start();
                }
            }

            for(int i = 0; i< multiplayerMachines.size();i++){
                dummyOppo = multiplayerMachines.get(i);
                opponentParticleEffectBoostSmokeList.get(i).getEmitters().first().setPosition(dummyOppo.getX(), dummyOppo.getY()+opponentBoostSmokeOffsetValue);
                opponentParticleEffectBoostSmokeList.get(i).draw(batcher, delta);
                if(opponentParticleEffectBoostSmokeList.get(i).isComplete()){
                    opponentParticleEffectBoostSmokeList.get(i).start();
                }
            }
        }
    }

    /**
     * Draws through batcher, so it must be called between batcher.begin() and end(). Effects drawn
     * later in the same batch appear on top of earlier ones.
     */
    public void drawParticleEffectAbove (float delta){

        if (!PreferenceHandler.getHighPerformanceEnabled()) {
            // While pyros is empty, the flag stays set and the fireworks wait rather than being
            // cancelled.
            if (showEntranceFirework && pyros.size() > 0) {
                particleEffectEntrance.draw(batcher, delta);
                particleEffectEntrance2.draw(batcher, delta);
                // Both halves are reset together, and only once both are complete, so the shorter
                // one does not restart on its own.
                if (particleEffectEntrance2.isComplete()) {
                    if (particleEffectEntrance.isComplete()) {
                        particleEffectEntrance2.reset();
                        particleEffectEntrance.reset();
                        showEntranceFirework = false;
                    }
                }
            }

            if (showOpponentEntranceFirework && pyros.size() > 0) {
                particleEffectOpponentEntrance.draw(batcher, delta);
                particleEffectOpponentEntrance2.draw(batcher, delta);
                if (particleEffectOpponentEntrance2.isComplete()) {
                    if (particleEffectOpponentEntrance.isComplete()) {
                        particleEffectOpponentEntrance2.reset();
                        particleEffectOpponentEntrance.reset();
                        showOpponentEntranceFirework = false;
                    }
                }
            }
        }

        //-------------------------------------EXPLOSIONS EFFECT--------------------------------------------//
        if(bombExplosion) {
            particleEffectExplosion4.getEmitters().first().setPosition(bombExplosionLocation.x, bombExplosionLocation.y);
            particleEffectExplosion4.draw(batcher, delta);
            // Raised on every frame of the bomb explosion. The smoke below draws in the same
            // frame, on top of the explosion, and outlasts it until its own completion.
            bombExplosionSmoke = true;
            if(particleEffectExplosion4.isComplete()){
                bombExplosion = false;
                particleEffectExplosion4.reset();
            }
        }

        //-------------------------------------- BOMB EXPLOSION SMOKE EFFECT-------------------------------------//
        if(bombExplosionSmoke) {
            particleEffectExplosionSmoke4.getEmitters().first().setPosition(bombExplosionLocation.x, bombExplosionLocation.y);
            particleEffectExplosionSmoke4.draw(batcher, delta);
            if(particleEffectExplosionSmoke4.isComplete()){
                bombExplosionSmoke = false;
                particleEffectExplosionSmoke4.reset();
            }
        }

        //----------------------------------WRECKAGE SMOKE EFFECT------------------------------------------//
        if(deadExplosionSmoke1) {
            particleEffectExplosionSmoke1.getEmitters().first().setPosition(explosionLocation1.x, explosionLocation1.y);
            particleEffectExplosionSmoke1.draw(batcher, delta);
            if(particleEffectExplosionSmoke1.isComplete()){
                deadExplosionSmoke1 = false;
                particleEffectExplosionSmoke1.reset();
            }
        }

        if(deadExplosionSmoke2) {
            particleEffectExplosionSmoke2.getEmitters().first().setPosition(explosionLocation2.x, explosionLocation2.y);
            particleEffectExplosionSmoke2.draw(batcher, delta);
            if(particleEffectExplosionSmoke2.isComplete()){
                deadExplosionSmoke2 = false;
                particleEffectExplosionSmoke2.reset();
            }
        }

        if(deadExplosionSmoke3) {
            particleEffectExplosionSmoke3.getEmitters().first().setPosition(explosionLocation3.x, explosionLocation3.y);
            particleEffectExplosionSmoke3.draw(batcher, delta);
            if(particleEffectExplosionSmoke3.isComplete()){
                deadExplosionSmoke3 = false;
                particleEffectExplosionSmoke3.reset();
            }
        }
    }



    //----------------------------Main Drawing Function----------------------------------------
	/*
	 * Draws the HUD and menus that belong to the current game state.
	 */
    public void drawInformation(float delta, float runtime) {
        GameWorld.GAMESTATE gs = world.getGameState();

        switch (gs) {
            case RUNNING:
                drawControls();
                drawGameMenu(delta, runtime);
                // The marquee moves left by marqueeVelocity*delta per frame and stops drawing once
                // x reaches -1100 or less. For example, at 200 units/s with delta 0.016 it moves
                // 3.2 units a frame, and it takes 5.5 s to travel from x = 0 to -1100. It only
                // moves in RUNNING, so pausing freezes it.
                if(marqueeX> -1100){
                    marqueeX = marqueeX - (marqueeVelocity*delta);
                    drawObjectiveMarquee();
                }
                break;
            case PAUSE:
                drawPauseMenu();
                break;
            case GAMEOVER:
                drawGameOverMenu(delta);
                break;
            case CONTINUE:
                drawContinueMenu(delta);
                break;
            case TUTORIAL:
                drawTutorial(delta);
                break;
            case SHOP:
                drawShopMenu();
                break;
            case TWOSECONDTIMER:
                drawTwoSecondTimer();
                break;
            // Any other state draws nothing here.
            default:
                break;
        }

    }

    /*
     * Draws the in-game HUD over the world: pause and camera buttons, objective panels, mode scores
     * and the leaderboard rank. Each HUD keeps its own flag and clock, so its animation plays once and
     * then falls back to the still image.
     */
	
	/**
	 * Runs every frame inside an open SpriteBatch. delta advances the per-HUD animation clocks,
	 * while runtime drives the looping frames and the 5 second start guard.
	 */
	public void drawGameMenu(float delta,float runtime) {
		
		// Pause Button
		
		Button pauseButton = world.getGameMenu().getButtonByName("pause");
		float x = world.getGameMenu().getRefX();
        float y = world.getGameMenu().getRefY();
        
       		
		// Draw the Pause button
		if(pauseButton.isActive() == true) {
			// Active
			batcher.draw(pauseButtonActive,x+634,y,116,111);
		} else {
			//Inactive 
			batcher.draw(pauseButtonInactive,x+634,y,116,111);
		}
		
		// Draw the Camera Button
		
		Button camButton = world.getGameMenu().getButtonByName("camera");
		if(camButton != null) {
			if(camButton.isActive() == true) {
				//Active
				makeTransparent(batcher, 0.9f);
				batcher.draw(cameraButton,x+40,y+160,86.25f,45);
			} else {
				// Inactive
				makeTransparent(batcher, 0.6f);
				batcher.draw(cameraButton,x+40,y+160,86.25f,45);
			}
			// Resetting to 1 keeps the reduced opacity from carrying into the draws that follow.
			makeTransparent(batcher,1.f);
		}
		
		// Any objective HUD on the left sets this to 0. Without one, the timer HUD moves 40 px
		// further left, to x 271.
		int leftOffset = 40;
		// Draw the Objectives Based on what role the game mode is having
		
		
		// For power Shock Bomb Notification
		
		int i;
		for(i=0;i<bombs.size();i++) {
			Bomb dummyBomb = bombs.get(i);
			if(dummyBomb.getType() == Bomb.BOMBTYPE.powersource) {
				if(dummyBomb.getDidHit()) {
					// Every power source bomb that has hit draws the shock notice at the same
					// spot.
					batcher.draw(psShockNotif.getKeyFrame(runtime),((width/2) - 54),200,34,44,108,96,1,1,0);
				}
			}
		}
		if(world.getIsScoreObjective() && world.getMaxOpponentMachines() == 0) {
			leftOffset = 0;
			// This is what is still needed to meet the objective, not the score so far.
			int score = world.getRequiredScore() - world.getScore();
			
			if(enemyHudAnimationStatus) {
				enemyhudAnimRuntime += delta;
				batcher.draw(enemyHudAnimation.getKeyFrame(enemyhudAnimRuntime),25,24,250,82);
				if(enemyHudAnimation.isAnimationFinished(enemyhudAnimRuntime)){
					enemyHudAnimationStatus = false;
				}
			} else {
				batcher.draw(enemyHud,25,24,250,82);
			}
			
			
			font12.draw(batcher, "   "+score, 146, 60);
			
			
			if(world.getHeatwaveTimeLimit() > 0) {
				int time = (int)(world.getHeatwaveTimeLimit() - world.getHeatwaveTimer());
				// The countdown is clamped at 0. While it stays at 0, the heatwave animation
				// restarts each time it finishes.
				if(time < 0) time = 0;
				heatwaveHudAnimRuntime += delta;
				if(time  == 0 ) {
					heatwaveHudAnimationStatus=true;
				}
				if(heatwaveHudAnimationStatus) {
					batcher.draw(heatwaveAnimation.getKeyFrame(heatwaveHudAnimRuntime),311,24,250,82);
					if(heatwaveAnimation.isAnimationFinished(heatwaveHudAnimRuntime)){
						heatwaveHudAnimationStatus = false;
						heatwaveHudAnimRuntime = 0;
					}
				} else {
					batcher.draw(heatwaveHud ,311,24,250,82);
				}
				
				font12.draw(batcher, ""+time,450 , 59);
			}
			
		}// Draw Rival Hud
		
		if(world.getIsScoreObjective() && world.getMaxOpponentMachines() > 0 ) {
			leftOffset = 0;
			int score = world.getRequiredScore() - world.getScore();
			if(rivalHudAnimationStatus) {
				rivalHudAnimRuntime += delta;
				batcher.draw(rivalHudAnimation.getKeyFrame(rivalHudAnimRuntime),25,24,250,82);
				if(rivalHudAnimation.isAnimationFinished(rivalHudAnimRuntime)){
					rivalHudAnimationStatus = false;
				}
			} else {
				batcher.draw(rivalHud,25,24,250,82);
			}
			font12.draw(batcher, "   "+score, 146, 60);
		}
		
		
		if(world.getIsBombScoreObjective()) {
			leftOffset = 0;
			int score = world.getRequiredBombScore() - world.getBombScore();
			if(bombHudAnimationStatus) {
				bombHudAnimRuntime += delta;
				batcher.draw(bombHudAnimation.getKeyFrame(bombHudAnimRuntime),25,24,250,82);
				if(bombHudAnimation.isAnimationFinished(bombHudAnimRuntime)){
					bombHudAnimationStatus = false;
				}
			} else {
				batcher.draw(bombHud,25,24,250,82);
			}
			font12.draw(batcher, "   "+score, 146, 60);
		}
		
		
		// Draw the Time Objective Hud
		
		if(world.getIsTimeObjective())
		{
			float time = world.getTimeObjectiveDeadline();
			timerAnimRuntime += delta;
			
			// The animation starts when the whole-second deadline is a multiple of 10, but never
			// in the first 5 seconds of runtime. While it plays, the status flag keeps it from
			// restarting.
			if(((int)time % 10) == 0 && !timerHudAnimationStatus && runtime > 5) {
				
				// starts the time animation if the timer hits a multiple of 10 seconds.
				timerHudAnimationStatus = true;
				timerAnimRuntime = 0;
			}
			if(timerHudAnimationStatus) {
				batcher.draw(timerAnimation.getKeyFrame(timerAnimRuntime),311-leftOffset,24,250,82);
				if(timerAnimation.isAnimationFinished(timerAnimRuntime)){
					timerHudAnimationStatus = false;
					timerAnimRuntime = 0;
				}
			} else {
				batcher.draw(timerHud,311-leftOffset,24,250,82);
			}
			setTimeInMinutesAndSeconds(time);
			// Seconds below 10 get a leading zero, and negative seconds show as 00.
			if(timeInMinutesAndSeconds.y >= 0 && timeInMinutesAndSeconds.y < 10) {
				font12.draw(batcher, "0"+(int)timeInMinutesAndSeconds.x +" : 0"+ (int)timeInMinutesAndSeconds.y,407-leftOffset , 59);
			}else if(timeInMinutesAndSeconds.y < 0) {
				font12.draw(batcher, "0"+(int)timeInMinutesAndSeconds.x +" : 00",407-leftOffset , 59);
			} else if(timeInMinutesAndSeconds.y >= 10) {
				font12.draw(batcher, "0"+(int)timeInMinutesAndSeconds.x +" : "+ (int)timeInMinutesAndSeconds.y,407-leftOffset , 59);
			}
			
		}
		
		if(world.getIsTeamPlayer()) {
			teamPlayerHudAnimationRuntime += delta;
			
			int playerScore = world.getScore();
			int teamPlayerScore = world.getTeamPlayerScore();
			
			if(teamPlayerHudAnimationStatus) {
				batcher.draw(teamPlayerHudAnimation.getKeyFrame(teamPlayerHudAnimationRuntime),25,24,214,90);
				if(teamPlayerHudAnimation.isAnimationFinished(teamPlayerHudAnimationRuntime)) {
					teamPlayerHudAnimationStatus = false;
				}
			} else {
				batcher.draw(teamPlayerHud,25,24,214,90);
			}
			font12.draw(batcher, "   "+ playerScore, 126, 36);
			font12.draw(batcher, "   "+ teamPlayerScore, 126, 76);
			
		}
		
		if(world.getIsFootball()) {
			foulplayHudAnimationRuntime += delta;
			
			
			int playerScore = world.getFriendGoalScore();
			int teamPlayerScore = world.getOpponentGoalScore();
			
			if(foulplayHudAnimationStatus) {
				batcher.draw(foulplayHudAnimation.getKeyFrame(foulplayHudAnimationRuntime), 25, 24, 316, 118);
				if(foulplayHudAnimation.isAnimationFinished(foulplayHudAnimationRuntime)) {
					foulplayHudAnimationStatus = false; 
				}
			} else {
				batcher.draw(foulplayHud, 25, 24, 316, 118);  
			}
			
			
			font12.draw(batcher, "   "+ playerScore, 243, 46);
			font12.draw(batcher, "   "+ teamPlayerScore, 243, 86);
			for(i=0;i<world.getBalls().size();i++) {
				if( world.getBalls().get(i).getAlpha() != 1) {
					batcher.draw(foulplayRestart, ((width/2) - 192), 200, 384, 74);
					// While a ball's alpha is below 1, this shows a countdown of (int)(3 * alpha)
					// + 1. Alpha 0.5 shows 2, and alpha 0 shows 1.
					font12.draw(batcher, ""+((int)(3*world.getBalls().get(i).getAlpha())+1),((width/2) + 192) - 60, 220);
				}
			}
			
		}
		
		
		// The traction notice is skipped on levels 1 and 2. After 3 seconds, the flag lets the
		// fade tween start only once.
		if(PreferenceHandler.getAssistOn() && world.getLevelNo() != 1 && world.getLevelNo() != 2) {
			tractionNotifAnimationRuntime += delta;
			if(tractionNotifAnimationRuntime > 3 && !tractionNotificationBoolean) {
				tractionNotificationBoolean = true;
				tweenTractionNotification();
			}
			makeTransparent(batcher,tractionNotifAlpha.getValue());
			batcher.draw(tractionNotif, ((width/2) - 195), 200, 390, 72); 
			makeTransparent(batcher, 1.f);
		}
	
		

		drawGameMenuEndlessMode(delta);
		
		// Draw the Objectives For Race Mode
		if(world.isRaceModeEnabled()) {
			drawGameMenuRaceMode(delta);
		}
			
	}

	public void tweenTractionNotification() {
		// Fades from 1 to 0 over one second. The callback only logs when the fade ends.
		tractionNotifAlpha = new Value(1);
		float tweenTime = 1.0f;
		TweenCallback cb = new TweenCallback() {

			@Override
			public void onEvent(int type, BaseTween<?> source) {
				System.out.println("GR :: Tween Finished");
			}
		};
		Tween.to(tractionNotifAlpha,1,tweenTime)
		.target(0)
		.ease(TweenEquations.easeNone)
		.start(tweenManager)
		.setCallback(cb)
		.setCallbackTriggers(TweenCallback.END);
	}
	
	public void drawGameMenuEndlessMode(float delta) {
		if(world.isEndlessMode()) {
			endlesshudAnimatonRuntime += delta;
			int endlessModeScore = world.getEndlessModeScore();
			int endlessModeReward = PreferenceHandler.getBasicCurrency();
			// A new high for the run replays the score animation. This also rewinds the clock the
			// reward animation shares.
			if(endlessModeScore > endlessModePreviousScore && endlessModeScore > 0) {
				endlessModePreviousScore = endlessModeScore;
				endlesshudAnimatonRuntime = 0;
				endlessHudAnimationStatus = true;
			}
			int endHudX = 270;
			int endHudY = 38;
			int endhudW = 169;
			int endhudH = 72;
			// Once the high score tween has started, the sliding high score banner replaces both
			// the score and reward HUDs.
			if(!highScoreTweenInitialised) {
				if(endlessHudAnimationStatus) {
					batcher.draw(endlessScoreAnimation.getKeyFrame(endlesshudAnimatonRuntime), endHudX, endHudY, endhudW, endhudH);
					if(endlessScoreAnimation.isAnimationFinished(endlesshudAnimatonRuntime)) {
						endlessHudAnimationStatus = false;
					}
				} else {
					batcher.draw(endlessScoreHud,endHudX,endHudY,endhudW,endhudH);
				}
				// The text starts 10 px further left per digit: 7 draws at x 340, 1234 at x 310.
				font12.draw(batcher, ""+endlessModeScore, 350 - (10*(getDigitCounts(endlessModeScore))),62 );
			} else {
				batcher.draw(highScoreHud, endHudX, highScoreY.getValue(), 276, 72);
			}

			// Reward
			if(!highScoreTweenInitialised) {
				if(endlessRewardHudAnimationStatus) {
					batcher.draw(endlessRewardAnimation.getKeyFrame(endlesshudAnimatonRuntime), 450, 26, endhudW, 90);
					if(endlessRewardAnimation.isAnimationFinished(endlesshudAnimatonRuntime)) {
						endlessRewardHudAnimationStatus = false;
					}
				} else {
					batcher.draw(endlessRewardHud, 450, 26, endhudW, 90);
				}
				font12.draw(batcher,""+endlessModeReward, 504 - (10*(getDigitCounts(endlessModeReward))),62);
			}
			
			// Leaderboard scores, fetched once they become available
			if(fbNameAndIdList.size() == 0 && fbScoreList.size() == 0 
					&& LineAttack.getNameAndIDList() != null && LineAttack.getScoreList() != null) {
				fbNameAndIdList = LineAttack.getNameAndIDList();
				fbScoreList = LineAttack.getScoreList();
				// Seeding with the last index means the first frame, where every score is still
				// above the player's, does not restart the alpha tween.
				prevNextRank = fbScoreList.size() - 1;
			}
			int fontX = 170;
			int fontY = 64;
			
			if(fbScoreList.size() != 0) {
				// Finding Scores between which Next Ranker
				nextRankIndex = fbScoreList.size() - 1;
				// Walking from index 0, stop at the first score not above the player's; the index
				// before it is the next rank to beat. With scores 900, 500, 200 and a score of
				// 600, this stops at 1, so nextRankIndex is 0, rank 2 is shown and 900 is the
				// target. If the first score is already not above the player's, the index is -1
				// (top rank). If every score is above it, the index stays at the last entry.
				for(int i=0;i<fbScoreList.size();i++) {
					if(fbScoreList.get(i) > world.getEndlessModeScore()) {
						continue;
					} else {
						if(i != 0) {
							nextRankIndex = i - 1;
						} else {
							nextRankIndex = -1;
						}
						break;
					}
				}
				
				// A change of rank restarts the alpha tween, so the panel flashes only when the
				// player passes someone.
				if(nextRankIndex != prevNextRank) { // reset Alpha Animation
					initfbAlphaTween();
					prevNextRank = nextRankIndex;
				}
				
				if(nextRankIndex == -1) { // Game Score is Greater than All
					batcher.draw(fbScore, 22, 25, 238, 92);
					font12.draw(batcher, "1", fontX, fontY);
				} else {
					// The panel cycles every 6 seconds: 0 to 3 shows the player's rank, 3 to 6
					// shows the score to beat, then the timer wraps to 0.
					fbHudTimer += delta;
					if(fbHudTimer >= 0 && fbHudTimer <= 3) { // Show current rank
						batcher.draw(fbScore, 22, 25, 238, 92);
						if(nextRankIndex != -1) {
							font12.draw(batcher, ""+(nextRankIndex+2),(fontX + 10 - (10*(getDigitCounts((nextRankIndex+2))))), fontY)
							;
						} else {
							font12.draw(batcher, "1", fontX, fontY);
						}
					}
					
					if(fbHudTimer > 3 && fbHudTimer <=6) { // Show next rank's score
						batcher.draw(fbNextRankScore, 22, 25, 238, 92);
						if(nextRankIndex != -1) {
							font12.draw(batcher, ""+String.valueOf(fbScoreList.get(nextRankIndex)),(fontX - (10*(getDigitCounts(fbScoreList.get(nextRankIndex))))), fontY);
						}else {
							font12.draw(batcher, "!!!", 160, fontY);
						}
					} 
					if(fbHudTimer > 6) {
						fbHudTimer = 0 ;
					}
				}
				
				// Facebook icon
				batcher.draw(fb, 67, 41, 26, 56);
				
			} else {
				batcher.draw(fbNoConnecton, 32, 25, 238, 92);
			}
		}
		
	}
	
	
	public void drawEndlessModeReward() {
		if(enemyRewardVisible) {			
			batcher.draw(enemyReward, enemyRewardX.getValue(), enemyRewardY.getValue(), enemyRewardW.getValue(),enemyRewardH.getValue());
			
			// The font is scaled to the tweened size relative to a 29 by 43 base. The scale is
			// reset to 1 afterwards because font10 is shared with other text.
			font10.getData().setScale(enemyRewardW.getValue()/29f,enemyRewardH.getValue()/43f);
			font10.draw(batcher, "  " + ((int)enemyRewardDisplay.getValue() + 1) , enemyRewardX.getValue() + 40, enemyRewardY.getValue() + 5);
			font10.getData().setScale(1,1);
		}
	}

	
	public void drawGameMenuRaceMode(float delta) {
		// The truncated value is shown only while the timer is at most 4, so it reads 0 to 4.
		if(!(world.getFourSecondTimer() > 4)) {
			font12.draw(batcher,""+((int)world.getFourSecondTimer()), 350, 800);
		}
	}
	
	 /**
	  * log10(0) is negative infinity, so 0 needs its own case. For 345, log10 is 2.53, which
	  * truncates to 2, giving 3 digits. A negative number gives NaN, which casts to 0, so it
	  * counts as 1 digit.
	  */
	 public int getDigitCounts(int number) {
		 if(number == 0)  return 1;
		 else return ((int)Math.log10(number)+1);
	  }

    /*
     * Draws the overlay screens into one SpriteBatch on a 750x1334 layout: game over, continue, shop,
     * tutorials, the countdown and the multiplayer name panels.
     */

    public void drawGameOverMenu(float delta) {

        Menu dummyMenu = world.getGameOverMenu();

        float x = dummyMenu.getRefX();
        float y = dummyMenu.getRefY();
        // The full-screen backdrop is drawn first so the panel and buttons sit on top of it.
        batcher.draw(pauseMenuBackground, 0, 0, 750, 1334);
        // This flag latches: once the menu tween is seen finished it stays set. The reward count,
        // win effects, stamp and fire all wait for it.
        if (dummyMenu.getTweenFinishStatus()) {
            isGameOverTweenFinished = true;
        }
        if (world.getWon()) {
            batcher.draw(gameOverBackground, x, 274 + y, 750, 789);
            // the reward counter advances once every fourth frame
            if (isGameOverTweenFinished) {
                if (alternateCount == 3) {
                    levelRewardCounter++;
                }
            }
            // Both win effects play together only once. When either completes, both are reset and
            // the flag keeps them from being drawn again.
            if (isGameOverTweenFinished && !winParticleEffectPlayed) {
                particleEffectGameOverWin1.draw(batcher, delta);
                particleEffectGameOverWin2.draw(batcher, delta);

                if (particleEffectGameOverWin1.isComplete() || particleEffectGameOverWin2.isComplete()) {
                    particleEffectGameOverWin1.reset();
                    particleEffectGameOverWin2.reset();
                    winParticleEffectPlayed = true;
                }
            }
            // The runtime accumulates only on a win, so the win animation starts from its first
            // frame.
            gameOverRuntime += delta;


            batcher.draw(playerWinAnimation.getKeyFrame(gameOverRuntime), x + 184, y + 518, 396, 128);

            // The reward panel appears from level 3 on, and also for level -2.
            if (world.getLevelNo() > 2 || (world.getLevelNo() == -2)) {
                batcher.draw(rewardPanel, x + 280, y + 689, 206, 62);

                // Clamp so the counter never passes the reward. countingStarted stays true only
                // while the shown total is still climbing.
                if (levelRewardCounter >= world.getLevelReward()) {
                    levelRewardCounter = world.getLevelReward();
                    countingStarted = false;
                } else if (isGameOverTweenFinished) {
                    countingStarted = true;
                }

                // alternateCount cycles 0, 1, 2, 3, 0 and only advances inside this branch. On a
                // won level without the reward panel it stays at 0, so the reward counter never
                // moves there.
                alternateCount++;
                if (alternateCount > 3) {
                    alternateCount = 0;
                }
                float fontX = x + 385;
                float fontY = y + 710;
                // The stored balance already includes this level's reward, so the display starts
                // at balance minus reward and climbs with the counter. With a balance of 500 and a
                // reward of 40 it shows 460 and reaches 500 after 40 steps, about 160 frames.
                int totalCurrencyCount = PreferenceHandler.getBasicCurrency() - world.getLevelReward();
                totalCurrencyCount += levelRewardCounter;

                font10.draw(batcher, " " + totalCurrencyCount, fontX, fontY);
            }

        } else if (world.isEndlessMode()) {
            batcher.draw(backgroundEndless, 0 + x, 257 + y, 750, 789);
            batcher.draw(scorePanel, 254 + x, 666 + y, 244, 67);
            font10.draw(batcher, " " + world.getEndlessModeScore(), x + 400, y + 690);
        } else {
            batcher.draw(backgroundEmpty, x, 274 + y, 750, 789);
        }

        // Levels above 2 offer only continue. Other non-endless levels also offer a restart.
        if (world.getLevelNo() > 2) {
            if (!dummyMenu.getButtonByName("continue").isActive()) {
                batcher.draw(continueButtonActive, 300 + x, 903 + y, 171, 43);
            }
            else{
                batcher.draw(continueButtonInactive, 300 + x, 903 + y, 171, 43);
            }

        } else if (world.isEndlessMode()) {
            if (!dummyMenu.getButtonByName("fbShare").isActive()) {
                batcher.draw(fbShareButton, 202 + x, 759 + y, 349, 76);
            }else{
                batcher.draw(fbShareButton, 202 + x, 759 + y, 349, 76);
            }
            if (!dummyMenu.getButtonByName("exit").isActive()) {
                batcher.draw(exitButton, 320 + x, 880 + y, 109, 43);
            }else{
                batcher.draw(exitButtonPressed, 320 + x, 880 + y, 109, 43);
            }

        } else {
            if (!dummyMenu.getButtonByName("continue").isActive()) {
                batcher.draw(continueButtonActive, 200 + x, 903 + y, 171, 43);
            } else{
                batcher.draw(continueButtonInactive, 200 + x, 903 + y, 171, 43);
            }
            if (!dummyMenu.getButtonByName("restartLevel").isActive()) {
                batcher.draw(restartButtonActive, 420 + x, 903 + y, 171, 43);
            }else{
                batcher.draw(restartButtonInactive, 420 + x, 903 + y, 171, 43);
            }
        }

        if (isGameOverTweenFinished && !world.isEndlessMode()) {

            // The stamp tween starts on the first frame after the menu tween ends. Endless mode
            // never shows a stamp.
            if (!stampTweenInitialised) {
                initStampSizeTween();
            }
            if (world.getWon()) {
                batcher.draw(levelClearedStamp, stampX.getValue() + x, stampY.getValue() + y,
                        stampWidth.getValue(), stampHeight.getValue());

            } else {
                // The failed stamp is offset 20 px in y from where the cleared stamp is drawn.
                batcher.draw(failedStamp, stampX.getValue() + x, stampY.getValue() + y - 20,
                        stampWidth.getValue(), stampHeight.getValue());
            }
            // This is called on every frame once the stamp tween is over, with the renderer's
            // runtime.
            if (stampTweenFinished) {
                world.playStampSound(runtime);
            }
        }

        if (isGameOverTweenFinished && !world.getWon()) {
            // The fire effects use fixed screen positions rather than the menu offsets. They
            // restart when complete, so they loop for as long as the menu is shown.
            if(world.isEndlessMode()) {
                particleEffectLittleFire.getEmitters().first()
                        .setPosition(327f, 440f);
                particleEffectLittleFire.draw(batcher, delta);
                if(particleEffectLittleFire.isComplete())
                    particleEffectLittleFire.start();

            }
            else {
                particleEffectGameOverFailed.getEmitters().first()
                        .setPosition(440f, 600f);
                particleEffectGameOverFailed.draw(batcher, delta);
                if (particleEffectGameOverFailed.isComplete())
                    particleEffectGameOverFailed.start();
            }
        }

    }


    public void drawContinueMenu(float delta) {
        Menu continueMenu = world.getContinueMenu();

        float refX = world.getContinueMenu().getRefX();
        float refY = world.getContinueMenu().getRefY();
        batcher.draw(pauseMenuBackground, 0, 0, 750, 1334);
        batcher.draw(currencyPanel, 557, 0, 193, 65);
        // Text positions follow width. With a width of 750 the balance is at x 665, the score at x
        // 117, and the continue cost at x 400 plus the menu offset.
        font10.draw(batcher, "" + PreferenceHandler.getBasicCurrency(), width - 85, 15);

        batcher.draw(scorePanelContinueMenu, 0, 0, 207, 61);
        font10.draw(batcher, "" + world.getEndlessModeScore(), width - 633, 10);


        batcher.draw(backgroundEmptyCarnageMode, 0 + refX, 300 + refY, 750, 736);
        batcher.draw(continuePanel, 240 + refX, 740 + refY, 256, 94);
        font10.draw(batcher, "" + world.getCarnageModeContinueCost(), width + refX - 350, 804 + refY);

        if (world.getContinueMenu().getButtonByName("shop").isActive()) {
            batcher.draw(cashPressedButton, 515, 1224, 217, 73);
        } else {
            batcher.draw(cashButton, 515, 1224, 217, 73);
        }

        if (world.getContinueMenu().getButtonByName("yes").isActive()) {
            batcher.draw(yesPressedButton, 225 + refX, 873 + refY, 99, 45);
        } else {
            batcher.draw(yesButton, 225 + refX, 873 + refY, 99, 45);
        }

        if (world.getContinueMenu().getButtonByName("no").isActive()) {
            batcher.draw(noPressedButton, 420 + refX, 873 + refY, 99, 45);
        } else {
            batcher.draw(noButton, 420 + refX, 873 + refY, 99, 45);
        }

        // This shares the failed effect with the game-over menu; resetGameOverParticleEffect
        // rewinds it between uses.
        if (continueMenu.getTweenFinishStatus()) {
            particleEffectGameOverFailed.getEmitters().first()
                    .setPosition(440f, 600f);
            particleEffectGameOverFailed.draw(batcher, delta);
            if (particleEffectGameOverFailed.isComplete())
                particleEffectGameOverFailed.start();
        }
    }

    public void resetGameOverParticleEffect() {
        particleEffectGameOverFailed.reset();
    }

    public void drawShopMenu() {
        float refX = world.getShopMenu().getRefX();
        float refY = world.getShopMenu().getRefY();

        batcher.draw(pauseMenuBackground, 0, 0, 750, 1334);

        batcher.draw(adPanelBackgroundCarnage, 0 + refX, 320 + refY, 750, 695);

        // Shop buttons stack in steps of 100 px, the last one 95. Only the exit button has a
        // pressed image.
        batcher.draw(watchAdButton, refX + 191, 465 + refY, 378, 76);

        batcher.draw(buy300Button, refX + 191, 565 + refY, 378, 76);

        batcher.draw(buy600Button, refX + 191, 665 + refY, 378, 76);

        batcher.draw(enterCodeButton, refX + 191, 760 + refY, 378, 76);
        if (world.getShopMenu().getButtonByName("exit").isActive()) {
            batcher.draw(exitButtonPressed, 330 + refX, 872 + refY, 109, 43);
        } else {
            batcher.draw(exitButton, 330 + refX, 872 + refY, 109, 43);
        }
    }


    public void drawTutorial(float delta) {

        // The timer starts at 1 and is never reset here, so animated dialogs carry on from
        // wherever the previous tutorial left off.
        tutorialAnimationTimer += delta;
        Button dummyButton = world.getCurrentTutorial().getOKButton();

        float x = world.getCurrentTutorial().getX();
        float y = world.getCurrentTutorial().getY();
        float w = world.getCurrentTutorial().getW();
        float h = world.getCurrentTutorial().getH();

        if (world.getTutorialCode() == 1) {

            if (world.getCurrentTutorial().getMessage().equals("WELCOME")) {
                batcher.draw(welcomeDialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("TURNING")) {
                batcher.draw(controlDialog, x, y, w, h);
                // The turning dialog adds a fixed 750x604 overlay of the control buttons at y 730.
                batcher.draw(controlDialogButtons, 0, 730, 750, 604);
            } else if (world.getCurrentTutorial().getMessage().equals("JOYSTICK")) {
                batcher.draw(virtualJoystickControlDialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("PAUSE")) {
                batcher.draw(pauseMenuDialog.getKeyFrame(tutorialAnimationTimer), x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("CARTONS")) {
                batcher.draw(boxDialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("WALLS")) {
                batcher.draw(wallDialog, x, y, w, h);
            }
        }
        if (world.getTutorialCode() == 2) {
            if (world.getCurrentTutorial().getMessage().equals("FRAME1")) {

                batcher.draw(frame1Dialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("FRAME2")) {
                batcher.draw(frame2Dialog, x, y, w, h);

            } else if (world.getCurrentTutorial().getMessage().equals("FRAME3")) {
                batcher.draw(frame3Dialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("FRAME4")) {

                batcher.draw(frame4Dialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("FRAME5")) {

                batcher.draw(frame5Dialog, x, y, w, h);
            }
        }

        if (world.getTutorialCode() == 3) {
            if (world.getCurrentTutorial().getMessage().equals("CARNAGE01")) {
                batcher.draw(carnageTutorial01, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("CARNAGE02")) {
                batcher.draw(carnageTutorial02, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("CARNAGE03")) {
                batcher.draw(carnageTutorial03, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("PERFORMANCEOPTION")) {
                batcher.draw(gameplayPerformanceTutorial.getKeyFrame(tutorialAnimationTimer), x, y, w, h);
            }
            else if (world.getCurrentTutorial().getMessage().equals("opponentCarnageTut")) {
                batcher.draw(carnageTutorial04, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("friendCarnageTut")) {
                // The friend tutorial reuses the second team-rival image.
                batcher.draw(teamRivalTutorial02, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("powerSourceTut")) {
                batcher.draw(carnageTutorial05, x, y, w, h);
            }
        }

        if (world.getTutorialCode() == 4) {
            if (world.getCurrentTutorial().getMessage().equals("SURVIVOR")) {
                batcher.draw(survivorTutorial, x, y, w, h);
            }
        }

        if (world.getTutorialCode() == 5) {
            if (world.getCurrentTutorial().getMessage().equals("TEAMRIVAL01")) {
                batcher.draw(teamRivalTutorial01, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("TEAMRIVAL02")) {
                batcher.draw(teamRivalTutorial02, x, y, w, h);
            }
        }
        if (world.getTutorialCode() == 6) {
            if (world.getCurrentTutorial().getMessage().equals("DETONATOR")) {
                batcher.draw(detonatorTutorial, x, y, w, h);
            }
        }
        if (world.getTutorialCode() == 7) {
            if (world.getCurrentTutorial().getMessage().equals("PERFORMANCEOPTION")) {
                batcher.draw(gameplayPerformanceTutorial.getKeyFrame(tutorialAnimationTimer), x, y, w, h);
            }
        }
        if (world.getTutorialCode() == 8) {
            if (world.getCurrentTutorial().getMessage().equals("FOULPLAY")) {
                batcher.draw(foulplayTutorial, x, y, w, h);
            }
        }
        // AIRBOLT is matched for any tutorial code.
        if (world.getCurrentTutorial().getMessage().equals("AIRBOLT")) {
            batcher.draw(airboltTutorial, x, y, w, h);
        }

        // The OK button is drawn even when no dialog matched the message.
        if (dummyButton.isActive()) {
            batcher.draw(okayButtonPress,
                    dummyButton.getRect().x,
                    dummyButton.getRect().y,
                    dummyButton.getRect().width,
                    dummyButton.getRect().height);
        } else {
            batcher.draw(okayButton,
                    dummyButton.getRect().x,
                    dummyButton.getRect().y,
                    dummyButton.getRect().width,
                    dummyButton.getRect().height);
        }
    }

    public void drawTwoSecondTimer() {
        // Math.round splits the timer into bands. Below 0.5 it shows 3, from 0.5 to under 1.5 it
        // shows 2, and from 1.5 to under 2.5 it shows 1. From 2.5 on the value is 0 or less, so
        // only the background is drawn.
        int timerValue = 3 - Math.round(world.getTwoSecondTimer());
        batcher.draw(timerBackground, 0, 455, 750, 460);
        switch (timerValue) {
            case 1:
                batcher.draw(oneTimer, 342, 626, 74, 93);
                break;
            case 2:
                batcher.draw(twoTimer, 342, 626, 74, 93);
                break;
            case 3:
                batcher.draw(threeTimer, 342, 626, 74, 93);
                break;
        }

    }

    public void drawMultiMachineHuds() {
        float radiusPlayer = dummyPlayer.getRadius();
        int gradeValPlayer = dummyPlayer.getLifeInGrades();
        // The panel is offset from the machine's circle by radius plus 20 in x and minus radius
        // minus 36 in y. The name then sits a further radius plus 25 in x and 75 minus radius in
        // y.
        float hudXPlayer = dummyPlayer.getX() - radiusPlayer + 20 ;
        float hudYPlayer = dummyPlayer.getY() - radiusPlayer -36;
        // The player's panel shows only with at least one life grade, after entry has finished,
        // and with names enabled.
        if (gradeValPlayer >= 1 && !dummyPlayer.getEntryStatus() && dummyPlayer.getShowNameStatus()) {
            makeTransparent(batcher, dummyPlayer.getAlphaHud());
            // The panel is drawn only after the name lookup succeeds. A missing user or a failed
            // cast skips both the panel and the name.
            try {
                String userName = world.getMultiplayerUsers().get(0).getTruncatedName();
                batcher.draw(powerHud, hudXPlayer, hudYPlayer, 210, 140);
                font7.draw(batcher, ""+userName, hudXPlayer + radiusPlayer + 30-5 , hudYPlayer - radiusPlayer + 75);

            }catch (Exception e){
                // no user at this index: the name tag is skipped
            }

            // Alpha goes back to 1 outside the try, so later draws stay opaque even when the
            // lookup fails.
            makeTransparent(batcher, 1f);
        }

        for (int i = 0; i < multiplayerMachines.size(); i++) {
            OpponentMachine dummyMachine = multiplayerMachines.get(i);


            float radiusEnemy = dummyMachine.getRadius();
            float hudXEnemy = dummyMachine.getX() - radiusEnemy + 20 ;
            float hudYEnemy = dummyMachine.getY() - radiusEnemy- 36;

            // Opponent panels show only for machines carrying the friend sign.
            if (dummyMachine.getFriendSignStatus()) {
                makeTransparent(batcher, dummyMachine.getAlphaHud());
                try {
                    // user 0 is the player, so machine i maps to user i + 1
                    String userName = world.getMultiplayerUsers().get(i + 1).getTruncatedName();
                    batcher.draw(powerHud, hudXEnemy, hudYEnemy, 210, 140);
                    font7.draw(batcher, ""+userName, hudXEnemy + radiusEnemy + 30-5, hudYEnemy - radiusEnemy + 75);
                }catch (Exception e){
                    // no user at this index: the name tag is skipped
                }
                makeTransparent(batcher, 1f);
            }
        }
    }

    // Drawing of power huds, the objective marquee, the pause menu, on-screen controls and the background.
	
    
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
			if (dummyMachine.getFriendSignStatus()){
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
			objectiveStatement += " " + world.getObjectiveStatement().get(i);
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
			batcher.draw(joystickNub, touchCor.x - 65, touchCor.y - 65, 130, 130);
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
				Segment dummySegment = world.getWayPoints().get(i).getSegment();
				shaper.line(dummySegment.a, dummySegment.b);
				font16.draw(batcher, String.valueOf(world.getWayPoints().get(i).getPositionCount()), dummySegment.a.x, dummySegment.a.y);
			}
			// draw the rectangles that make up the walls
			for (int i = 0; i < world.getWalls().size(); i++){
				shaper.rect(world.getWalls().get(i).getX(), world.getWalls().get(i).getY(), world.getWalls().get(i).getW(), world.getWalls().get(i).getH());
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

    /*
     * Draws the shadows, lights, grid strips and ground marks with the shared batcher. Every draw
     * method must run between batcher.begin() and end(), because SpriteBatch refuses draws outside
     * that span.
     */

    /**
     * Per-bomb alpha is applied only around each draw and put back to 1 afterwards, so one fading
     * bomb never dims the next sprite in the batch.
     */
    public void drawBombShadow() {
        for (int i = 0; i < bombs.size(); i++) {
            Bomb dummyBomb = bombs.get(i);
            float bodyRadius = dummyBomb.getRadius();
            if (dummyBomb.getType() == Bomb.BOMBTYPE.regular) {
                makeTransparent(batcher, dummyBomb.getAlpha());
                // The regular shadow is centred on the bomb, lowered by offsetMed, and rotated
                // about its own centre.
                batcher.draw(bombShadow, dummyBomb.getX() - bodyRadius, dummyBomb.getY() - bodyRadius - offsetMed,
                        bodyRadius, bodyRadius, bodyRadius * 2, bodyRadius * 2, 1.0f, 1.0f,
                        dummyBomb.getRotation(), false);
                makeTransparent(batcher, 1.0f);
                // The red warning disc is drawn at half alpha with no offset, scaled about its
                // centre by the proximity parameter. Colour and alpha must both be reverted, or
                // every later draw is tinted red.
                if (dummyBomb.isAboutToExplode()) {
                    makeTransparent(batcher, 0.5f);
                    changeColour(batcher, 250, 20, 20);
                    batcher.draw(ballShadow, dummyBomb.getX() - bodyRadius, dummyBomb.getY() - bodyRadius, bodyRadius,
                            bodyRadius, bodyRadius * 2, bodyRadius * 2, dummyBomb.getProximityParameter(),
                            dummyBomb.getProximityParameter(), dummyBomb.getRotation(), false);
                    revertColour(batcher);
                    makeTransparent(batcher, 1.0f);
                }
            } else if (dummyBomb.getType() == Bomb.BOMBTYPE.powersource) {
                float powerW = dummyBomb.getWidth();
                float powerH = dummyBomb.getHeight();
                makeTransparent(batcher, dummyBomb.getAlpha());
                // Below 3 life grades the damaged shadow is used. Both shadows share the same
                // placement and the fixed 172.8 by 160 size.
                if (dummyBomb.getLifeInGrades() < 3) {
                    // Example: with width 100 and height 90, the corner sits at x - 15 and y - 60.
                    batcher.draw(powersourceDamageShadow, dummyBomb.getX() - powerW + 85,
                            dummyBomb.getY() - powerH / 3 - 30, dummyBomb.getWidth() / 2, dummyBomb.getHeight() / 2,
                            172.8f, 160.0f, 1.0f, 1.0f, 0);
                } else {
                    batcher.draw(powersourceShadow, dummyBomb.getX() - powerW + 85,
                            dummyBomb.getY() - powerH / 3 - 30, dummyBomb.getWidth() / 2, dummyBomb.getHeight() / 2,
                            172.8f, 160.0f, 1.0f, 1.0f, 0);
                }

                makeTransparent(batcher, 1.0f);
                if (dummyBomb.isAboutToExplode()) {
                    makeTransparent(batcher, 0.5f);
                    changeColour(batcher, 250, 20, 20);
                    // Unlike the fixed-size shadow, this overlay is centred on the bomb and sized
                    // from its width and height.
                    batcher.draw(ballShadow, dummyBomb.getX() - dummyBomb.getWidth() / 2,
                            dummyBomb.getY() - dummyBomb.getHeight() / 2, dummyBomb.getWidth() / 2,
                            dummyBomb.getHeight() / 2, dummyBomb.getWidth(), dummyBomb.getHeight(),
                            dummyBomb.getProximityParameter(), dummyBomb.getProximityParameter(),
                            dummyBomb.getRotation(), false);
                    revertColour(batcher);
                    makeTransparent(batcher, 1.0f);
                }
            }

        }
    }
    public void drawPyroShadows() {
        for (int i = 0; i < pyros.size(); i++) {
            Pyro dummyPyro = pyros.get(i);
            float radius = dummyPyro.getRadius();
            // The pyro shadow is anchored at its lower-left corner, not centred, and is 2r square.
            batcher.draw(pyroShadow, dummyPyro.getX(), dummyPyro.getY() - offsetMed, radius*2, radius*2);
        }
    }
    public void drawPowerShadows() {
        for (int i = 0; i < world.getPowers().size(); i++) {
            Power dummy = world.getPowers().get(i);
            float x = dummy.getX();
            float y = dummy.getY();
            float r = dummy.getRadius();
            // Subtracting r centres the shadow, then offsetHigh lowers it. With y = 100 and r =
            // 20, the bottom edge is 80 - offsetHigh.
            batcher.draw(powerShadow, x - r, y - (offsetHigh + r), r, r, r * 2, r * 2, 1.0f, 1.0f, dummy.getRotation(),
                    false);
        }
    }
    public void drawBallShadows() {
        for (int i = 0; i < world.getBalls().size(); i++) {
            Ball dummy = world.getBalls().get(i);
            float x = dummy.getX();
            float y = dummy.getY();
            float r = dummy.getRadius();
            makeTransparent(batcher, dummy.getAlpha());
            batcher.draw(ballShadow, x - r, y - (offsetMed + r), r, r, r * 2, r * 2, 1.0f, 1.0f,
                    dummy.getRotation(), false);
            makeTransparent(batcher, 1.0f);
        }
    }
    public void drawDebrisShadows() {
        for (int i = 0; i < world.getDebris().size(); i++) {
            Debris dummy = world.getDebris().get(i);
            makeTransparent(batcher, dummy.getAlpha());
            // cases follow the declaration order of the debris types
            switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISTYPE()[dummy.getType().ordinal()]) {
                case 1:
                    batcher.draw(debrisType1Shadow, dummy.getX(), dummy.getY() - offsetMed, dummy.getW() / 2,
                            dummy.getH() / 2, dummy.getW(), dummy.getH(), 1.0f, 1.0f, dummy.getRotation(), false);
                    break;
                case 2:
                    batcher.draw(debrisType2Shadow, dummy.getX(), dummy.getY() - offsetMed, dummy.getW() / 2,
                            dummy.getH() / 2, dummy.getW(), dummy.getH(), 1.0f, 1.0f, dummy.getRotation(), false);
                    break;
                case 3:
                    batcher.draw(debrisType3Shadow, dummy.getX(), dummy.getY() - offsetMed, dummy.getW() / 2,
                            dummy.getH() / 2, dummy.getW(), dummy.getH(), 1.0f, 1.0f, dummy.getRotation(), false);
                    break;
                default:
                    break;
            }
            makeTransparent(batcher, 1.0f);
        }
    }

    /**
     * runtime picks the flicker frame. All lights are 172 square, centred on their owner, turned
     * with it, and drawn at 0.8 alpha until the reset at the end. A light appears only from 2 life
     * grades up.
     */
    public void drawLights(float runtime) {
        float w = 172;
        float h = 172;
        makeTransparent(batcher, 0.8f);
        // player
        if (dummyPlayer.getLifeInGrades() >= 2 && !dummyPlayer.getShieldStatus() && !dummyPlayer.getIncap()) {
            if (dummyPlayer.getIsLightFlicker()) {
                batcher.draw(lightAnimationPlayer.getKeyFrame(runtime), dummyPlayer.getX() - w / 2,
                        dummyPlayer.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyPlayer.getRotation(), false);
            } else {
                batcher.draw(playerOneLight, dummyPlayer.getX() - w / 2, dummyPlayer.getY() - h / 2, w / 2,
                        h / 2, w, h, 1.0f, 1.0f, dummyPlayer.getRotation(), false);
            }

        }
        // team player
        if (world.getIsTeamPlayer() && dummyTeamPlayer.getLifeInGrades() >= 2) {
            if (dummyTeamPlayer.getIsLightFlicker()) {
                batcher.draw(lightAnimationPlayer.getKeyFrame(runtime), dummyTeamPlayer.getX() - w / 2,
                        dummyTeamPlayer.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyTeamPlayer.getRotation(),
                        false);
            } else {
                batcher.draw(playerOneLight, dummyTeamPlayer.getX() - w / 2, dummyTeamPlayer.getY() - h / 2, w / 2,
                        h / 2, w, h, 1.0f, 1.0f, dummyTeamPlayer.getRotation(), false);
            }

        }
        // enemy
        for (int i = 0; i < enemies.size(); i++) {
            Enemy dummyEnemy = enemies.get(i);
            // Enemies flagged as dummies never get a light. The others also need to be free of
            // incapacitation and to have the rage marker available.
            if (!dummyEnemy.getIsDummy()) {
                if (!dummyEnemy.getIncap() && dummyEnemy.getIsRageMarkerAvailable()) {
                    if (dummyEnemy.getLifeInGrades() >= 2) {
                        if (dummyEnemy.getIsLightFlicker()) {
                            // Enemies use their own flicker animation and light texture. All
                            // machines reuse the player's.
                            batcher.draw(enemyLightAnimation.getKeyFrame(runtime), dummyEnemy.getX() - w / 2,
                                    dummyEnemy.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f,
                                    dummyEnemy.getRotation(), false);
                        } else {
                            batcher.draw(enemyLight, dummyEnemy.getX() - w / 2, dummyEnemy.getY() - h / 2, w / 2, h / 2,
                                    w, h, 1.0f, 1.0f, dummyEnemy.getRotation(), false);
                        }
                    }
                }
            }
        }

        for (int i = 0; i < opponentMachines.size(); i++) {
            OpponentMachine dummyMachine = opponentMachines.get(i);
            if (dummyMachine.getLifeInGrades() >= 2) {
                if (dummyMachine.getIsLightFlicker()) {
                    batcher.draw(lightAnimationPlayer.getKeyFrame(runtime), dummyMachine.getX() - w / 2,
                            dummyMachine.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMachine.getRotation(),
                            false);
                } else {
                    batcher.draw(playerOneLight, dummyMachine.getX() - w / 2, dummyMachine.getY() - h / 2, w / 2,
                            h / 2, w, h, 1.0f, 1.0f, dummyMachine.getRotation(), false);
                }
            }
        }

        for (int i = 0; i < multiplayerMachines.size(); i++) {
            // Every entry here must really be a MultiplayerMachine, or this cast throws
            // ClassCastException.
            MultiplayerMachine dummyMachine = (MultiplayerMachine) multiplayerMachines.get(i);
            if (dummyMachine.getLifeInGrades() >= 2) {
                // A shielded multiplayer machine shows no light.
                if (!dummyMachine.getShieldStatus()) {
                    if (!dummyMachine.getShieldStatus()) {
                        if (dummyMachine.getIsLightFlicker()) {
                            batcher.draw(lightAnimationPlayer.getKeyFrame(runtime), dummyMachine.getX() - w / 2,
                                    dummyMachine.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f,
                                    dummyMachine.getRotation(), false);
                        } else {
                            batcher.draw(playerOneLight, dummyMachine.getX() - w / 2, dummyMachine.getY() - h / 2, w / 2,
                                    h / 2, w, h, 1.0f, 1.0f, dummyMachine.getRotation(), false);
                        }
                    }
                }
            }
        }

        for (int i = 0; i < friendMachines.size(); i++) {
            OpponentMachine dummyMachine = friendMachines.get(i);
            if (dummyMachine.getLifeInGrades() >= 2) {
                if (dummyMachine.getIsLightFlicker()) {
                    batcher.draw(lightAnimationPlayer.getKeyFrame(runtime), dummyMachine.getX() - w / 2,
                            dummyMachine.getY() - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMachine.getRotation(),
                            false);
                } else {
                    batcher.draw(playerOneLight, dummyMachine.getX() - w / 2, dummyMachine.getY() - h / 2, w / 2,
                            h / 2, w, h, 1.0f, 1.0f, dummyMachine.getRotation(), false);
                }
            }
        }
        makeTransparent(batcher, 1f);
    }

    /**
     * Each power source gets two identical grid strips, the second 46.6 above the first (from -5
     * to +41.6). The origin (122.4, 61.2) is not the strip's centre, but rotation 0 and scale 1
     * leave it without effect.
     */
    public void drawGroundMarkings() {
        for (int i = 0; i < bombs.size(); i++) {
            Bomb dummyBomb = bombs.get(i);
            if (dummyBomb.getType() == Bomb.BOMBTYPE.powersource) {
                float powerW = dummyBomb.getWidth();
                float powerH = dummyBomb.getHeight();
                batcher.draw(powersourceGrid, dummyBomb.getX() - powerW + 60, dummyBomb.getY() - powerH / 2 - 5,
                        122.399994f, 61.199997f, 195.84f, 97.92f, 1.0f, 1.0f,
                        0, false);
                batcher.draw(powersourceGrid, dummyBomb.getX() - powerW + 60,
                        dummyBomb.getY() - powerH / 2 + 41.600002f, 122.399994f, 61.199997f, 195.84f, 97.92f,
                        1.0f, 1.0f, 0, false);
            } else if (dummyBomb.getType() == Bomb.BOMBTYPE.regular) {
                // Regular bombs show their 136 square grid only in endless mode. With r = 18, its
                // corner sits at x - 43 and y - 43.
                if (world.isEndlessMode())
                    batcher.draw(bombGrid, dummyBomb.getX() - 25 - dummyBomb.getRadius(),
                            dummyBomb.getY() - 25 - dummyBomb.getRadius(), 68.0f, 68.0f, 136.0f, 136.0f,
                            1.0f, 1.0f, 0, false);

            }
        }
        for (int i = 0; i < pistons.size(); i++) {
            // Piston strips are also drawn only in endless mode: 250 square, with the corner 70
            // left of and 50 below the clamp position.
            if (world.isEndlessMode())
                batcher.draw(pistonStrip, pistons.get(i).getPistonClampPosition().x - 70,
                        pistons.get(i).getPistonClampPosition().y - 50, 250.0f, 250.0f);
        }

    }

    /**
     * Each mark's alpha is applied only to that mark and reset afterwards. Every type is centred
     * on its position except the chalk arrow.
     */
    public void drawGroundEffects() {
        for (int i = 0; i < groundMark.size(); i++) {
            GroundMark dummyMark = groundMark.get(i);
            float x = dummyMark.getX();
            float y = dummyMark.getY();
            float w = dummyMark.getW();
            float h = dummyMark.getH();
            makeTransparent(batcher, dummyMark.getAlpha());
            // cases follow the declaration order of the ground mark types
            switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$GroundMark$GROUNDMARKTYPE()[dummyMark.getMarkType()
                    .ordinal()]) {
                case 1:
                    batcher.draw(inflictDamageMark1, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                case 2:
                    batcher.draw(inflictDamageMark2, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                case 3:
                    batcher.draw(explosionMark, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                case 4:
                    batcher.draw(donutMark, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                case 5:
                    batcher.draw(donutMark2, x - w / 2, y - h / 2, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                case 6:
                    // The chalk arrow takes x and y as its lower-left corner, yet still rotates
                    // about its centre.
                    batcher.draw(chalkArrow, x, y, w / 2, h / 2, w, h, 1.0f, 1.0f, dummyMark
                            .getRotation(), false);
                    break;
                default:
                    break;
            }
            makeTransparent(batcher, 1f);
        }
    }

    /**
     * Draws every enemy with its damage texture, a motion trail, an incapacitation overlay and a
     * power-up ring. It leaves the batch alpha at 1 when done.
     */
    public void drawEnemies(float runtime) {
        for (int i = 0; i < enemies.size(); i++) {
            Enemy dummyEnemy = enemies.get(i);
            float r = dummyEnemy.getRadius();
            int gradeVal = dummyEnemy.getLifeInGrades();
            float incapOffset = 0.1f;

            // Levels 1 and 2 share the slow textures. The chosen set stays in fields, so it
            // carries over to later enemies until a case replaces it.
            switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL()[dummyEnemy.getEnemyLevel()
                    .ordinal()]) {
                case 1:
                    enemyNormal = slowNormal;
                    enemyDamageOne = slowDamageOne;
                    enemyDamageTwo = slowDamageTwo;
                    break;
                case 2:
                    enemyNormal = slowNormal;
                    enemyDamageOne = slowDamageOne;
                    enemyDamageTwo = slowDamageTwo;
                    break;
                case 3:
                    enemyNormal = F12D3Normal;
                    enemyDamageOne = F12D3DamageOne;
                    enemyDamageTwo = F12D3DamageTwo;
                    break;
                case 4:
                    enemyNormal = F12D2Normal;
                    enemyDamageOne = F12D2DamageOne;
                    enemyDamageTwo = F12D2DamageTwo;
                    break;
                case 5:
                    enemyNormal = F12D0Normal;
                    enemyDamageOne = F12D0DamageOne;
                    enemyDamageTwo = F12D0DamageTwo;
                    break;
                case 6:
                    enemyNormal = perpNormal;
                    enemyDamageOne = perpDamageOne;
                    enemyDamageTwo = perpDamageTwo;
                    break;
                case 7:
                    enemyNormal = fastEasyNormal;
                    enemyDamageOne = fastEasyDamageOne;
                    enemyDamageTwo = fastEasyDamageTwo;
                    break;
                case 8:
                    enemyNormal = spiderNormal;
                    enemyDamageOne = spiderDamageOne;
                    enemyDamageTwo = spiderDamageTwo;
                    break;
            }

            // Grades 5–4 show the normal texture, 3–2 the first damage texture, and 1–0 the
            // second. Any other grade keeps the texture left by the previous enemy.
            if (gradeVal == 5 || gradeVal == 4) {
                enemy = enemyNormal;
            } else if (gradeVal == 3) {
                enemy = enemyDamageOne;
            } else if (gradeVal == 2) {
                enemy = enemyDamageOne;
            } else if (gradeVal == 1) {
                enemy = enemyDamageTwo;
            } else if (gradeVal == 0) {
                enemy = enemyDamageTwo;
            }

            // A dead enemy always shows the heaviest damage texture, whatever its grade.
            if (!dummyEnemy.getIsAlive()) {
                enemy = enemyDamageTwo;
            }

            makeTransparent(batcher, enemies.get(i).getAlpha().getValue());

            // Motion blur from the previous positions
            if (getResultant(dummyEnemy.getBody().getLinearVelocity()) > BLUR_THRESHOLD) {
                // Ghost j is drawn at alpha 0.1 + 0.05·j. With five stored positions the ghosts
                // run 0.1, 0.15, 0.2, 0.25, 0.3.
                float alphaDecrease = 0.1f;
                // The trail length follows the player's speed, not this enemy's. Above 1.33 every
                // stored position is drawn; otherwise the two newest are dropped. With fewer
                // stored positions than that, no trail is drawn.
                if (getResultant(dummyPlayer.getBody().getLinearVelocity()) > 1.33) {
                    blurCountEnemy = 0;
                } else {
                    blurCountEnemy = 2;
                }

                for (int j = 0; j < dummyEnemy.getPreviousPositions().size() - blurCountEnemy; j++) {
                    makeTransparent(batcher, alphaDecrease);

                    Vector2 v = dummyEnemy.getPreviousPositions().get(j);
                    batcher.draw(enemy, v.x - r, v.y - r, r, r, r * 2, r * 2, 1, 1,
                            dummyEnemy.getPreviousRotations().get(j), false);

                    // Restores the enemy's own alpha after each ghost so the body drawn after the
                    // loop is not faded.
                    makeTransparent(batcher, dummyEnemy.getAlpha().getValue());
                    alphaDecrease += 0.05f;
                }
            }

            // The sprite is 2r square with its origin at (r, r), so it is centred on the ball and
            // rotates about its centre. With r = 20 it spans x−20 to x+20.
            batcher.draw(enemy, dummyEnemy.getX() - r, dummyEnemy.getY() - r, r, r, r * 2,
                    r * 2, 1, 1, enemies.get(i).getRotation(), false);

            if (dummyEnemy.getIncap() && dummyEnemy.getIsAlive()) {
                // The overlay is 4r square, centred the same way. Adding 0.1 s per list index
                // offsets each enemy's animation so they do not pulse in step.
                batcher.draw(enemyIncapAnimation.getKeyFrame(i * incapOffset + runtime), dummyEnemy.getX() -
                        2 * r, dummyEnemy.getY() - 2 * r, r * 2, r * 2, r * 4, r * 4, 1, 1,
                        enemies.get(i).getRotation(), false);
            }

            world.isRaceModeEnabled();

            // Draw power up ring
            r = r * 2;
            // r was doubled above, so the ring is four ball radii wide. A radius of 20 gives an
            // 80-unit ring centred on the ball. An entering or dead enemy gets the plain ring, a
            // chasing one the animated glow, and a non-chasing one the green ring.
            if (dummyEnemy.getIsRageMarkerAvailable()) {
                if (dummyEnemy.getEntryStatus()) {
                    batcher.draw(noGlow, dummyEnemy.getX() - r, dummyEnemy.getY() - r, r, r,
                            r*2, r*2, 1, 1, enemies.get(i).getRotation(), false);
                } else if (enemies.get(i).getChasePlayer() && enemies.get(i).getIsAlive()) {
                    batcher.draw(glowAnimation.getKeyFrame(runtime), dummyEnemy.getX() -
                            r, dummyEnemy.getY() - r, r, r, r*2, r*2, 1, 1,
                            // Rotate the image with the ball
                            enemies.get(i).getRotation(), false);
                } else if (!enemies.get(i).getChasePlayer() && enemies.get(i).getIsAlive()) {
                    batcher.draw(greenGlow, dummyEnemy.getX() - r, dummyEnemy.getY() - r, r, r,
                            r*2, r*2, 1, 1, enemies.get(i).getRotation(), false);
                } else if (!enemies.get(i).getIsAlive()) {
                    batcher.draw(noGlow, dummyEnemy.getX() - r, dummyEnemy.getY() - r, r, r,
                            r*2, r*2, 1, 1, enemies.get(i).getRotation(), false);
                }
            }
            // Resets alpha before the next enemy, since the ring draws ran at the enemy's alpha.
            makeTransparent(batcher, 1);
        }
    }

    /**
     * Tints and draws each piece of debris. Colour and alpha are restored after every piece so
     * they never leak into the next draw.
     */
    public void drawDebris() {
        for (int i = 0; i < debris.size(); i++) {
            Debris dummy = debris.get(i);
            // Set before the colour switch, so every branch below, including the early draw for
            // colour 7, uses this alpha.
            makeTransparent(batcher, dummy.getAlpha());

            Random rand = new Random();

            boolean skip = false;
            switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISCOLOR()[dummy.getColour().ordinal()]) {
                case 1:
                    // Channels are given on a 0–255 scale. The colour-code branch below multiplies
                    // by 255 to match: a channel of 0.5 becomes 127.5.
                    changeColour(batcher, 125, 121, 91);
                    break;
                case 2:
                    changeColour(batcher, 41, 133, 97);
                    break;
                case 3:
                    changeColour(batcher, 109, 77, 201);
                    break;
                case 4:
                    changeColour(batcher, 45, 55, 52);
                    break;
                case 5:
                    changeColour(batcher, 9, 82, 101);
                    break;
                case 6:
                    changeColour(batcher, 204, 82, 32);
                    break;
                case 7:
                    changeColour(batcher, 40, 60, 44);
                    switch (rand.nextInt(1)) {
                        case 0:
                            batcher.draw(debrisType1, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                    2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                    dummy.getRotation(), false);
                            break;
                        case 1:
                            batcher.draw(debrisType2, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                    2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                    dummy.getRotation(), false);
                            break;
                    }
                    // This colour has already drawn its sprite, so skip stops the type switch
                    // below from drawing a second one on top.
                    skip = true;
                    break;
                case 8:
                    try {
                        Color dummyCode = dummy.getColorCode();
                        changeColour(batcher, dummyCode.r * 255, dummyCode.g * 255, dummyCode.b * 255);
                    } catch (Exception e) {
                        // Keep the current colour if no colour code is available
                    }
                    break;
                case 9:
                    changeColour(batcher, 170, 101, 0);
                    break;
                case 10:
                    changeColour(batcher, 39, 43, 32);
                    break;
                case 11:
                    changeColour(batcher, 19, 84, 122);
                    break;
                case 12:
                    changeColour(batcher, 248, 153, 44);
                    break;
                case 13:
                    changeColour(batcher, 144, 140, 141);
                    break;
                case 14:
                    changeColour(batcher, 32, 42, 51);
                    break;
                case 15:
                    changeColour(batcher, 124, 124, 124);
                    break;
            }

            // An online colour overrides the per-type tint. revertColour runs first so the new
            // colour is applied from the default state. When both online colours are set, the
            // enemy colour wins.
            if(onlineEnemyDebrisColor != null) {
                revertColour(batcher);
                changeColour(batcher, onlineEnemyDebrisColor.r, onlineEnemyDebrisColor.g, onlineEnemyDebrisColor.b);
            } else if (onlineOpponentDebrisColor != null) {
                revertColour(batcher);
                changeColour(batcher, onlineOpponentDebrisColor.r, onlineOpponentDebrisColor.g, onlineOpponentDebrisColor.b);
            }

            if (!skip) {
                switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Debris$DEBRISTYPE()[dummy.getType().ordinal()]) {
                    case 1:
                        // Unlike the balls, debris x/y is a corner and is not shifted back by half
                        // the size. offsetLow moves it by the same amount on both axes, and the
                        // origin at half width and height rotates it about its centre.
                        batcher.draw(debrisType1, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 2:
                        batcher.draw(debrisType2, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 3:
                        batcher.draw(debrisType3, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 4:
                        batcher.draw(rubble1, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 5:
                        batcher.draw(rubble2, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 6:
                        batcher.draw(rubble3, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 7:
                        batcher.draw(rubble4, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                    case 8:
                        batcher.draw(rubble5, dummy.getX() + offsetLow, dummy.getY() + offsetLow, dummy.getW() /
                                2, dummy.getH() / 2, dummy.getW(), dummy.getH(), 1, 1,
                                dummy.getRotation(), false);
                        break;
                }
            }
            // The colour is reverted before alpha so both are at defaults for whatever is drawn
            // next.
            revertColour(batcher);
            makeTransparent(batcher, 1);
        }
    }

    /**
     * Draws the player in layers from bottom to top: shield pack, ball holder, trail, body, decal,
     * incapacitation overlay, race text and shield ring. Changing the order changes which layer
     * covers which.
     */
    public void drawPlayer() {
        float r = dummyPlayer.getRadius();
        float pr = dummyPlayer.getShieldPackRadius();

        // Handle player images (damage animation)
        int gradeVal = dummyPlayer.getLifeInGrades();

        // Uses the same grade mapping as the enemies. A grade outside 0–5 keeps the texture from
        // the previous frame.
        if (gradeVal == 5 || gradeVal == 4) {
            player = playerNormal;
        } else if (gradeVal == 3) {
            player = playerDamageOne;
        } else if (gradeVal == 2) {
            player = playerDamageOne;
        } else if (gradeVal == 1) {
            player = playerDamageTwo;
        } else if (gradeVal == 0) {
            player = playerDamageTwo;
        }
        if (!dummyPlayer.getIsAlive()) {
            player = playerDamageTwo;
        }

        // Shield pack active
        if (         (dummyPlayer.getShieldPackActive())         ) {
            // The pack is drawn before the body so the body covers it. Its size comes from the
            // shield-pack radius, not the ball radius.
            batcher.draw(shieldPack, dummyPlayer.getX() - pr, dummyPlayer.getY() - pr, pr, pr,
                    pr * 2, pr * 2, dummyPlayer.getScale(), dummyPlayer.getScale(),
                    dummyPlayer.getRotation(), false);
        }

        if(world.getIsFootball()) {
            // A fixed 172-unit square with its origin at its centre (86). It is scaled and rotated
            // with the player.
            batcher.draw(ballHolder, dummyPlayer.getX() - (86), dummyPlayer.getY() - (86), (86),
                    (86), 172, 172, dummyPlayer.getScale(), dummyPlayer.getScale(),
                    dummyPlayer.getRotation(), false);
        }

        // Channels are scaled to 0–255 for changeColour. The tint stays on through the trail and
        // body and is reverted only after the body.
        if(playerBodyColor != null) {
            float a = playerBodyColor.r;
            float b = playerBodyColor.g;
            float c = playerBodyColor.b;

            changeColour(batcher, a * 255, b * 255, c * 255);
        }

        // The trail is skipped entirely when high performance is enabled.
        if (getResultant(dummyPlayer.getBody().getLinearVelocity()) > BLUR_THRESHOLD && !PreferenceHandler.getHighPerformanceEnabled()) {
            // Ghost i fades in at 0.1 + 0.05·i, the same as the enemy trail. The dropped-ghost
            // count also follows the player's speed here.
            float alphaDecrease = 0.1f;
            if(getResultant(dummyPlayer.getBody().getLinearVelocity()) > 1.33) {
                blurCountPlayer = 0;
            } else {
                blurCountPlayer = 2;
            }
            for(int i = 0; i < dummyPlayer.getPreviousPositions().size() - blurCountPlayer; i++) {
                makeTransparent(batcher, alphaDecrease);

                Vector2 v = dummyPlayer.getPreviousPositions().get(i);
                batcher.draw(player, v.x - r, v.y - r, r, r, r * 2, r * 2, dummyPlayer.getScale(), dummyPlayer.getScale(), dummyPlayer.getPreviousRotations().get(i), false);
                if(playerDecal != null) {
                    batcher.draw(playerDecal, v.x - r, v.y - r, r, r, r * 2, r * 2, dummyPlayer.getScale(), dummyPlayer.getScale(), dummyPlayer.getPreviousRotations().get(i), false);
                }

                // Alpha goes back to 1, not to a player alpha, after each ghost.
                makeTransparent(batcher, 1);
                alphaDecrease += 0.05f;
            }
        }

        batcher.draw(player, dummyPlayer.getX() - r, dummyPlayer.getY() - r, r, r, r * 2,
                r * 2, dummyPlayer.getScale(), dummyPlayer.getScale(), dummyPlayer.getRotation(), false);

        if(playerBodyColor != null) {
            // Reverted before the decal so the decal keeps its own colours.
            revertColour(batcher);
        }

        if(playerDecal != null) {
            batcher.draw(playerDecal, dummyPlayer.getX() - r, dummyPlayer.getY() - r, r, r, r * 2,
                    r * 2, dummyPlayer.getScale(), dummyPlayer.getScale(), dummyPlayer.getRotation(), false);
        }

        if (dummyPlayer.getIncap() && dummyPlayer.getIsAlive()) {
            // Uses the stored runtime field rather than a per-call time, with no per-instance
            // offset.
            batcher.draw(enemyIncapAnimation.getKeyFrame(runtime), dummyPlayer.getX() - 2 * r,
                    dummyPlayer.getY() - 2 * r, r * 2, r * 2, r * 4, r * 4, 1, 1,
                    dummyPlayer.getRotation(), false);
        }

        if (world.isRaceModeEnabled()) {
            // The font colour is put back to white so later text using font16 is not drawn red.
            font16.setColor(Color.RED);
            font16.draw(batcher, "Ps.:" + dummyPlayer.getRank() + "  LAP:" + dummyPlayer.getLap(), dummyPlayer.getX(), dummyPlayer.getY());
            font16.setColor(Color.WHITE);
        }

        if (dummyPlayer.getShieldStatus()) {
            // The shield ring is 1.5 ball radii in half-size. With r = 20, sr = 30 and the ring is
            // 60 square. It turns by its own shield rotation rather than the body's.
            float sr = r * SHIELD_SIZE_RATIO;
            float ring = dummyPlayer.getShieldRotation();
            batcher.draw(playerShield, dummyPlayer.getX() - sr, dummyPlayer.getY() - sr, sr, sr, sr * 2,
                    sr * 2, dummyPlayer.getScale(), dummyPlayer.getScale(), ring, false);
        }
    }

    /*
     * Draws the world's machines and map objects through a shared SpriteBatch. The teamPlayer field is
     * reused as a scratch texture for whichever machine is being drawn.
     */

    /**
     * Draws nothing unless the world has a team player.
     */
    public void drawTeamPlayer() {
        if (world.getIsTeamPlayer()) {
            float radius = dummyTeamPlayer.getRadius();

            int gradeVal = dummyTeamPlayer.getLifeInGrades();

            // Grades 5 and 4 show the normal texture, 3 and 2 the first damage texture, 1 and 0
            // the second. Any other value leaves teamPlayer holding whatever texture the previous
            // draw assigned.
            if (gradeVal == 5 || gradeVal == 4) {
                teamPlayer = teamPlayerNormal;
            }else if (gradeVal == 3) {
                teamPlayer = teamPlayerDamageOne;
            }else if (gradeVal == 2) {
                teamPlayer = teamPlayerDamageOne;
            }else if (gradeVal == 1) {
                teamPlayer = teamPlayerDamageTwo;
            }else if (gradeVal == 0) {
                teamPlayer = teamPlayerDamageTwo;
            }

            // A dead machine always shows the heaviest damage texture, whatever its grade.
            if (!dummyTeamPlayer.getIsAlive()) {
                teamPlayer = teamPlayerDamageTwo;
            }

            // draw blur if not high performance
            if (this.getResultant(dummyTeamPlayer.getBody().getLinearVelocity()) > BLUR_THRESHOLD
                            && !PreferenceHandler.getHighPerformanceEnabled()) {

                float lightestAlpha = 0.1f;

                if (this.getResultant(dummyPlayer.getBody().getLinearVelocity()) > 1.33) {
                    blurCountTeamPlayer = 0;
                }else {
                    blurCountTeamPlayer = 2;
                }

                // Entries are drawn in list order, each at 0.05 more alpha than the one before.
                // With five stored positions and a count of 0, the ghosts are drawn at about 0.1,
                // 0.15, 0.2, 0.25 and 0.3. A count of 2 drops the last two entries, so a list of
                // two or fewer positions draws no trail.
                for (int i = 0; i < dummyTeamPlayer.getPreviousPositions().size() - blurCountTeamPlayer; i++) {
                    makeTransparent(batcher, lightestAlpha);

                    Vector2 v = dummyTeamPlayer.getPreviousPositions().get(i);
                    // Offsetting by the radius and using the radius as origin places the texture's
                    // centre on the body and rotates it about that centre.
                    batcher.draw(teamPlayer, v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                            1, 1, dummyTeamPlayer.getPreviousRotations().get(i), false);

                    // The alpha goes back to 1 after each ghost, so the next ghost and the final
                    // body start from full opacity.
                    makeTransparent(batcher, 1);
                    lightestAlpha += 0.05f;
                }
            }
            batcher.draw(teamPlayer, dummyTeamPlayer.getX() - radius, dummyTeamPlayer.getY() - radius,
                    radius, radius, radius * 2, radius * 2, 1, 1, dummyTeamPlayer.getRotation(), false);
        }
    }

    /**
     * Texture choice, ball holder, blur trail, body and stun stars are drawn in that order for
     * each opponent.
     */
    public void drawOpponentMachines() {
        float incapOffset = 0.1f;

        for (int i = 0; i < opponentMachines.size(); i++) {
            OpponentMachine dummy = opponentMachines.get(i);
            float radius = dummy.getRadius();

            int gradeVal = dummy.getLifeInGrades();

            // set texture
            switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE()[dummy.getMachineType().ordinal()]) {
                // These cases overwrite the public teamPlayerNormal and damage fields, which
                // drawTeamPlayer also reads. After this loop those fields hold the last opponent's
                // set. Machine types that reach the default case keep the set assigned by an
                // earlier iteration.
                case 1:
                    teamPlayerNormal = opponentOneNormal;
                    teamPlayerDamageOne = opponentOneDamageOne;
                    teamPlayerDamageTwo = opponentOneDamageTwo;
                    break;

                case 2:
                    teamPlayerNormal = opponentTwoNormal;
                    teamPlayerDamageOne = opponentTwoDamageOne;
                    teamPlayerDamageTwo = opponentTwoDamageTwo;
                    break;

                case 5:
                    teamPlayerNormal = opponentTwoNormal;
                    teamPlayerDamageOne = opponentTwoDamageOne;
                    teamPlayerDamageTwo = opponentTwoDamageTwo;
                    break;

                case 6:
                    teamPlayerNormal = opponentOneNormal;
                    teamPlayerDamageOne = opponentOneDamageOne;
                    teamPlayerDamageTwo = opponentOneDamageTwo;
                    break;

                case 7:
                    teamPlayerNormal = opponentOneNormal;
                    teamPlayerDamageOne = opponentOneDamageOne;
                    teamPlayerDamageTwo = opponentOneDamageTwo;
                    break;

                case 8:
                    teamPlayerNormal = opponentOneNormal;
                    teamPlayerDamageOne = opponentOneDamageOne;
                    teamPlayerDamageTwo = opponentOneDamageTwo;
                    break;

                case 9:
                    teamPlayerNormal = opponentTwoNormal;
                    teamPlayerDamageOne = opponentTwoDamageOne;
                    teamPlayerDamageTwo = opponentTwoDamageTwo;
                    break;

                case 10:
                    teamPlayerNormal = opponentOneNormal;
                    teamPlayerDamageOne = opponentOneDamageOne;
                    teamPlayerDamageTwo = opponentOneDamageTwo;
                    break;

                case 11:
                    teamPlayerNormal = opponentTwoNormal;
                    teamPlayerDamageOne = opponentTwoDamageOne;
                    teamPlayerDamageTwo = opponentTwoDamageTwo;
                    break;

                default:
                    break;
            }

            if (gradeVal == 5 || gradeVal == 4) {
                teamPlayer = teamPlayerNormal;
            }else if (gradeVal == 3) {
                teamPlayer = teamPlayerDamageOne;
            }else if (gradeVal == 2) {
                teamPlayer = teamPlayerDamageOne;
            }else if (gradeVal == 1) {
                teamPlayer = teamPlayerDamageTwo;
            }else if (gradeVal == 0) {
                teamPlayer = teamPlayerDamageTwo;
            }

            if (!dummy.getIsAlive()) {
                teamPlayer = teamPlayerDamageTwo;
            }

            // if ball is active
            if (world.getIsFootball()) {
                // The ball holder has a fixed 172 by 172 size centred on the machine, whatever the
                // machine's radius. It is drawn before the body so it sits underneath.
                batcher.draw(ballHolder, dummy.getX() - 86, dummy.getY() - 86,
                        86, 86, 172, 172,
                        1, 1, dummy.getRotation(), false);
            }

            // draw blur if not high performance
            if (this.getResultant(dummy.getBody().getLinearVelocity()) > BLUR_THRESHOLD && !PreferenceHandler.getHighPerformanceEnabled()) {
                float lightestAlpha = 0.1f;

                // At speeds above 1.33 every stored position becomes a ghost. Between the blur
                // threshold of 1.0 and 1.33, the last two are left out for a shorter trail.
                if (this.getResultant(dummy.getBody().getLinearVelocity()) > 1.33) {
                    blurCountOpponentMachine = 0;
                }else {
                    blurCountOpponentMachine = 2;
                }

                for (int j = 0; j < dummy.getPreviousPositions().size() - blurCountOpponentMachine; j++) {
                    makeTransparent(batcher, lightestAlpha);

                    Vector2 v = dummy.getPreviousPositions().get(j);
                    batcher.draw(teamPlayer, v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                            1, 1, dummy.getPreviousRotations().get(j), false);

                    makeTransparent(batcher, 1);
                    lightestAlpha += 0.05f;
                }
            }

            // Only the main body uses the machine's own alpha. The ghosts above use the trail
            // alpha.
            makeTransparent(batcher, dummy.getAlpha());
            batcher.draw(teamPlayer, dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2, 1, 1, dummy.getRotation(), false);
            makeTransparent(batcher, 1);

            if (dummy.getIncap() && dummy.getIsAlive()) {
                // Adding i * incapOffset shifts each machine's star animation by 0.1 seconds per
                // list index, so stunned machines do not spin in step. The star sprite is
                // INCAP_STAR_RATIO * 2 radii wide and centred on the machine. A radius of 30 gives
                // a 120 by 120 sprite drawn from x - 60.
                batcher.draw(enemyIncapAnimation.getKeyFrame(runtime + i * incapOffset), dummy.getX() - (INCAP_STAR_RATIO * radius), dummy.getY() - (INCAP_STAR_RATIO * radius),
                        INCAP_STAR_RATIO * (radius), INCAP_STAR_RATIO * (radius), INCAP_STAR_RATIO * 2 * (radius), INCAP_STAR_RATIO * 2 * (radius),
                        1, 1, dummy.getRotation(), false);
            }
        }
    }

    /**
     * Multiplayer machines carry their own textures, tint and decal instead of the shared texture
     * fields.
     */
    public void drawMultiplayerMachines() {
        float incapOffset = 0.1f;
        for (int i = 0; i < multiplayerMachines.size(); i++) {
            MultiplayerMachine dummy = (MultiplayerMachine) multiplayerMachines.get(i);
            float radius = dummy.getRadius();

            int gradeVal = dummy.getLifeInGrades();

            if (gradeVal == 5 || gradeVal == 4) {
                teamPlayer = dummy.getTextureNormal();
            }else if (gradeVal == 3) {
                teamPlayer = dummy.getTextureDamageOne();
            }else if (gradeVal == 2) {
                teamPlayer = dummy.getTextureDamageOne();
            }else if (gradeVal == 1) {
                teamPlayer = dummy.getTextureDamageTwo();
            }else if (gradeVal == 0) {
                teamPlayer = dummy.getTextureDamageTwo();
            }

            if (!dummy.getIsAlive()) {
                teamPlayer = dummy.getTextureDamageTwo();
            }

            if (dummy.getBodyColor() != null) {
                // Color components are in the 0 to 1 range, and changeColour takes them scaled to
                // 0 to 255. For example, r = 0.5 is passed as 127.5.
                float r = dummy.getBodyColor().r * 255;
                float g = dummy.getBodyColor().g * 255;
                float b = dummy.getBodyColor().b * 255;
                changeColour(batcher, r, g, b);
            }

            // draw blur if not high performance
            if (this.getResultant(dummy.getBody().getLinearVelocity()) > BLUR_THRESHOLD && !PreferenceHandler.getHighPerformanceEnabled()) {
                float lightestAlpha = 0.1f;

                if (this.getResultant(dummy.getBody().getLinearVelocity()) > 1.33) {
                    blurCountOpponentMachine = 0;
                }else {
                    blurCountOpponentMachine = 2;
                }
                Vector2 v;

                for (int j = 0; j < dummy.getPreviousPositions().size() - blurCountOpponentMachine; j++) {
                    makeTransparent(batcher, lightestAlpha);

                    v = dummy.getPreviousPositions().get(j);
                    batcher.draw(teamPlayer, v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                            1, 1, dummy.getPreviousRotations().get(j), false);

                    // The decal follows each ghost at the same alpha and rotation as the body.
                    if (dummy.getTextureDecal() != null)
                        batcher.draw(dummy.getTextureDecal(), v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                                1, 1, dummy.getPreviousRotations().get(j), false);

                    makeTransparent(batcher, 1);
                    lightestAlpha += 0.05f;
                }
            }

            batcher.draw(teamPlayer, dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2,
                    1, 1, dummy.getRotation(), false);

            // The tint is reverted before the decal, so the main decal keeps its own colours. The
            // ghost decals above are still drawn while the tint is set.
            if (dummy.getBodyColor() != null)
                revertColour(batcher);

            if (dummy.getTextureDecal() != null)
                batcher.draw(dummy.getTextureDecal(), dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2,
                        1, 1, dummy.getRotation(), false);

            if (dummy.getIncap() && dummy.getIsAlive()) {
                batcher.draw(enemyIncapAnimation.getKeyFrame(runtime + i * incapOffset), dummy.getX() - (INCAP_STAR_RATIO * radius), dummy.getY() - (INCAP_STAR_RATIO * radius),
                        INCAP_STAR_RATIO * (radius), INCAP_STAR_RATIO * (radius), INCAP_STAR_RATIO * 2 * (radius), INCAP_STAR_RATIO * 2 * (radius),
                        1, 1, dummy.getRotation(), false);
            }

            // The shield rotates independently of the machine.
            if (dummy.getShieldStatus()) {
                // A radius of 30 gives val = 45, so the shield is drawn 90 by 90 and centred on
                // the machine.
                float val = radius * SHIELD_SIZE_RATIO;
                float shieldRotation = dummy.getShieldRotation();
                batcher.draw(playerShield, dummy.getX() - val, dummy.getY() - val,
                        val, val, val * 2, val * 2,
                        1, 1, shieldRotation, false);
            }

            // ShapeRenderer.line only works inside an active begin/end block on the shape
            // renderer.
            shaper.line(dummy.getSelfHeading().a, dummy.getSelfHeading().b);
        }
    }

    /**
     * Friend machines all share one body colour and decal. Either one is skipped when it is null.
     */
    public void drawFriendMachines() {
        for (int i = 0; i < world.getFriendMachines().size(); i++) {
            OpponentMachine dummy = world.getFriendMachines().get(i);
            float radius = dummy.getRadius();

            int gradeVal = dummy.getLifeInGrades();

            if (gradeVal == 5 || gradeVal == 4) {
                teamPlayer = friendMachineNormal;
            }else if (gradeVal == 3) {
                teamPlayer = friendMachineDamageOne;
            }else if (gradeVal == 2) {
                teamPlayer = friendMachineDamageOne;
            }else if (gradeVal == 1) {
                teamPlayer = friendMachineDamageTwo;
            }else if (gradeVal == 0) {
                teamPlayer = friendMachineDamageTwo;
            }

            if (!dummy.getIsAlive()) {
                teamPlayer = friendMachineDamageTwo;
            }

            // if ball is active
            if (world.getIsFootball()) {
                batcher.draw(ballHolder, dummy.getX() - 86, dummy.getY() - 86,
                        86, 86, 172, 172,
                        1, 1, dummy.getRotation(), false);
            }

            // All friends get the same tint, which stays on the batch until revertColour below.
            if (friendBodyColor != null) {
                float r = friendBodyColor.r * 255;
                float g = friendBodyColor.g * 255;
                float b = friendBodyColor.b * 255;
                changeColour(batcher, r, g, b);
            }

            // draw blur if not high performance
            if (this.getResultant(dummy.getBody().getLinearVelocity()) > BLUR_THRESHOLD && !PreferenceHandler.getHighPerformanceEnabled()) {
                float lightestAlpha = 0.1f;

                if (this.getResultant(dummy.getBody().getLinearVelocity()) > 1.33)
                    blurCountOpponentMachine = 0;
                else
                    blurCountOpponentMachine = 2;

                for (int j = 0; j < dummy.getPreviousPositions().size() - blurCountOpponentMachine; j++) {
                    makeTransparent(batcher, lightestAlpha);

                    Vector2 v = dummy.getPreviousPositions().get(j);
                    batcher.draw(teamPlayer, v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                            1, 1, dummy.getPreviousRotations().get(j), false);

                    if (friendDecal != null)
                        batcher.draw(friendDecal, v.x - radius, v.y - radius, radius, radius, radius * 2, radius * 2,
                                1, 1, dummy.getPreviousRotations().get(j), false);

                    makeTransparent(batcher, 1);
                    lightestAlpha += 0.05f;
                }
            }

            makeTransparent(batcher, dummy.getAlpha());
            batcher.draw(teamPlayer, dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2,
                    1, 1, dummy.getRotation(), false);

            if (friendDecal != null)
                batcher.draw(friendDecal, dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2,
                        1, 1, dummy.getRotation(), false);

            // The body colour and alpha set on the batch carry over to every later draw, so both
            // are reset here before the next machine.
            makeTransparent(batcher, 1);

            if (friendBodyColor != null)
                revertColour(batcher);

            makeTransparent(batcher, dummy.getAlpha());

            // This second decal pass comes after the tint is reverted, so the decal is drawn
            // untinted over the tinted one, at the machine's alpha.
            if (friendDecal != null)
                batcher.draw(friendDecal, dummy.getX() - radius, dummy.getY() - radius, radius, radius, radius * 2, radius * 2,
                        1, 1, dummy.getRotation(), false);

            makeTransparent(batcher, 1);
        }
    }

    /**
     * Each call draws over the ones before it, so tyres are the bottom layer and bouncepads the
     * top. Bombs are given the running time rather than the frame delta.
     */
    public void drawMap(float delta) {
        drawTyres();
        drawPyro();
        drawBarrier();
        drawCone();
        drawBarrel();
        drawRedBeacons(delta);
        drawBombs(runtime);
        drawCardboard(delta);
        drawSpinners();
        drawPiston();
        drawVents();
        drawBouncepad();
    }

    public void drawBouncepad() {
        // Pads are drawn in list order, so later pads overlap earlier ones.
        for (int i = 0; i < bouncepads.size(); i++) {
            Bouncepad dummyPad = bouncepads.get(i);
            float x = dummyPad.getX();
            float y = dummyPad.getY();
            float w = dummyPad.getW();
            float h = dummyPad.getH();

            // The key frame depends only on runtime, so every pad that is hit shows the same frame
            // at once.
            if (dummyPad.getHit()) {
                batcher.draw(bouncepadAnimation.getKeyFrame(runtime), x, y, w/2, h/2,
                        w, h, 1, 1, dummyPad.getRotation());
            }else {
            // x and y are the pad's lower-left corner, and the origin at half its size rotates it
            // about its centre.
            batcher.draw(bouncepad, x, y, w/2, h/2,
                    w, h, 1, 1, dummyPad.getRotation());
            }
        }
    }

    public void drawSpinners() {
        for (int i = 0; i < spinners.size(); i++) {
            Spinner dummySpinner = spinners.get(i);
            float x = dummySpinner.getX();
            float y = dummySpinner.getY();
            float r = dummySpinner.getRadius();

            // Spinner types other than normal, autochange and cutter are not drawn.
            if (dummySpinner.getType() == Spinner.SPINNERTYPE.normal || dummySpinner.getType() == Spinner.SPINNERTYPE.autochange) {
                batcher.draw(spinner, x - r, y - r,
                        r, r, r * 2, r * 2, 1, 1, dummySpinner.getRotation(), false);
            }else if (dummySpinner.getType() == Spinner.SPINNERTYPE.cutter) {
                batcher.draw(cutter, x - r, y - r,
                        r, r, r * 2, r * 2, 1, 1, dummySpinner.getRotation(), false);
            }
        }
    }

    public void drawPiston() {
        for (int i = 0; i < pistons.size(); i++) {
            Piston dummyPiston = pistons.get(i);
            dummyPiston.getCollisionRectangle();
            float x = dummyPiston.getX();
            float y = dummyPiston.getY();
            float w = dummyPiston.getWidth();
            float h = dummyPiston.getHeight();

            // Pistons with any other direction are not drawn.
            if (dummyPiston.getDirection() == Piston.PISTONDIRECTION.right) {
                batcher.draw(piston, x, y, w, h);
                // The clamp is drawn at a fixed size, not scaled by the piston's width and height.
                batcher.draw(pistonClamp, dummyPiston.getPistonClampPosition().x, dummyPiston.getPistonClampPosition().y, 124.8f,
                        127.200005f);
            } else if (dummyPiston.getDirection() == Piston.PISTONDIRECTION.left) {
                batcher.draw(pistonInverted, x, y, w, h);
                batcher.draw(pistonInvertedClamp, dummyPiston.getPistonClampPosition().x, dummyPiston.getPistonClampPosition().y, 124.8f,
                        127.200005f);
            }
        }
    }

    public void drawTyres() {
        for (int i = 0; i < tyres.size(); i++) {
            Tyre dummyTyre = tyres.get(i);
            float radius = dummyTyre.getRadius();

            // Every colour other than BLACK uses the second tyre texture.
            if (dummyTyre.getColor() == Tyre.COLOR.BLACK) {

                batcher.draw(tyre, dummyTyre.getX() - radius, dummyTyre.getY() - radius,
                        radius, radius, radius * 2, radius * 2, 1, 1, dummyTyre.getRotation(), false);
            } else {

                batcher.draw(tyreTwo, dummyTyre.getX() - radius, dummyTyre.getY() - radius,
                        radius, radius, radius * 2, radius * 2, 1, 1, dummyTyre.getRotation(), false);
            }
        }
    }

    /*
     * Draws world objects through one shared SpriteBatch. Each draw method must run between
     * batcher.begin() and end(), and calls made later paint over earlier ones.
     */

    public void drawVents(){
        for(int i=0;i<vents.size();i++){
            Vent dummy = vents.get(i);
            // Both layers turn about the vent's centre, with the fan drawn on top at its own
            // angle.
            batcher.draw(vent, dummy.getX(),dummy.getY(),dummy.getW()/2,dummy.getH()/2, dummy.getW(),dummy.getH(),1,1, dummy.getRotation(), false);
            batcher.draw(ventFan, dummy.getX(),dummy.getY(),dummy.getW()/2,dummy.getH()/2, dummy.getW(),dummy.getH(),1,1, dummy.getFanRotation(), false);
        }
    }

    public void drawPyro (){
        for(int i=0;i<pyros.size();i++){
            Pyro dummyPyro = pyros.get(i);
            float radius = dummyPyro.getRadius();
            // Unlike barrels, (x, y) is the lower-left corner of the 2r square.
            batcher.draw(pyro, dummyPyro.getX(), dummyPyro.getY(),radius*2,radius*2);

        }
    }


    public void drawLampposts(float runtime){

        /*draw shadows*/
        for(int i=0;i<lampposts.size();i++){
            Lamppost dummyLamp = lampposts.get(i);
            if(dummyLamp.getOrientation()== Lamppost.LAMPTYPE.RIGHTWARDS){
                // Rightwards shadows drop offsetHigh+21 below the post, leftwards ones rise the
                // same amount above it.
                batcher.draw(lamppostShadowNormal, dummyLamp.getX(), dummyLamp.getY()-offsetHigh-21, dummyLamp.getWidth(), dummyLamp.getHeight());
            }else if(dummyLamp.getOrientation() == Lamppost.LAMPTYPE.LEFTWARDS){
                // The 170-px left shift matches the leftwards post drawn in the last pass.
                batcher.draw(lamppostShadowInverted, dummyLamp.getX()-170, dummyLamp.getY()+offsetHigh+21, dummyLamp.getWidth(), dummyLamp.getHeight());
            }

        }
        // In high-performance mode every lamp light is skipped. Shadows and posts still draw.
        if(!PreferenceHandler.getHighPerformanceEnabled()) {
            /*draw lamp lights*/
            for (int i = 0; i < lampposts.size(); i++) {

                Lamppost dummyLamppost = lampposts.get(i);
                /*Rotate light, which is essential for search light*/
                if (dummyLamppost.getOrientation() == Lamppost.LAMPTYPE.RIGHTWARDS) {


                    // A light draws only when available. Flickering switches the still texture for
                    // the runtime-driven animation.
                    if (dummyLamppost.getIsLightFlickering() && dummyLamppost.getIsLightAvailable()) {
                        batcher.draw(lamppostLightAnimation.getKeyFrame(runtime), dummyLamppost.getX() - 65, dummyLamppost.getY() - 110, 390, 357);
                    } else if (dummyLamppost.getIsLightAvailable()) {
                        batcher.draw(lamppostLight, dummyLamppost.getX() - 65, dummyLamppost.getY() - 110, 390, 357);
                    }

                } else if (dummyLamppost.getOrientation() == Lamppost.LAMPTYPE.LEFTWARDS) {
                    if (dummyLamppost.getIsLightFlickering() && dummyLamppost.getIsLightAvailable()) {
                        // Leftwards lights sit 280 px left of the post, rightwards ones 65 px.
                        // Both are 390x357 and 110 px lower.
                        batcher.draw(lamppostLightAnimation.getKeyFrame(runtime), dummyLamppost.getX() - 280, dummyLamppost.getY() - 110, 390, 357);
                    } else if (dummyLamppost.getIsLightAvailable()) {
                        batcher.draw(lamppostLight, dummyLamppost.getX() - 280, dummyLamppost.getY() - 110, 390, 357);
                    }
                } else if (dummyLamppost.getOrientation() == Lamppost.LAMPTYPE.FLOOD) {
                    if (dummyLamppost.getIsLightFlickering() && dummyLamppost.getIsLightAvailable()) {
                        // Flood light and flood lamp share the 150-px downward shift.
                        batcher.draw(floodLightAnimation.getKeyFrame(runtime), dummyLamppost.getX(), dummyLamppost.getY() - 150, 1125, 947);
                    } else if (dummyLamppost.getIsLightAvailable()) {
                        batcher.draw(floodLampLights, dummyLamppost.getX(), dummyLamppost.getY() - 150, 1125, 947);
                    }
                } else if (dummyLamppost.getOrientation() == Lamppost.LAMPTYPE.SEARCH) {

                    if (dummyLamppost.getIsLightFlickering() && dummyLamppost.getIsLightAvailable()) {
                        float tempLightX = dummyLamppost.getX() - 336 + dummyLamppost.getWidth()/2;
                        float xAdjustment = dummyLamppost.getWidth() / 2 - 30;
                        float yAdjustment = dummyLamppost.getHeight() / 2 - 10;
                        // The light is 672x626 and turns about (336, height/2) by the lamppost's
                        // rotation, so it sweeps with the lamp head. tempLightX centres its 336-px
                        // half-width on the post, and xAdjustment and yAdjustment are the same
                        // shifts the searchLamp body uses below, keeping beam and lamp aligned.
                        batcher.draw(searchLightAnimation.getKeyFrame(runtime), tempLightX - xAdjustment, dummyLamppost.getY() - yAdjustment, 336, dummyLamppost.getHeight() / 2,
                                336*2, 313*2, 1, 1, dummyLamppost.getRotation());
                    } else if (dummyLamppost.getIsLightAvailable()) {
                        float tempLightX = dummyLamppost.getX() - 336 + dummyLamppost.getWidth()/2;
                        float xAdjustment = dummyLamppost.getWidth() / 2 - 30;
                        float yAdjustment = dummyLamppost.getHeight() / 2 - 10;
                        batcher.draw(searchLampLights, tempLightX - xAdjustment, dummyLamppost.getY() - yAdjustment, 336, dummyLamppost.getHeight() / 2,
                                336*2, 313*2, 1, 1, dummyLamppost.getRotation());
                    }
                } else if (dummyLamppost.getOrientation() == Lamppost.LAMPTYPE.BEACON) {

                }
            }
        }





        /* draw lampposts*/
        for(int i=0;i<lampposts.size();i++) {
            Lamppost dummyLamppost = lampposts.get(i);
            /*Actual Lamppost*/
            if(dummyLamppost.getOrientation()==Lamppost.LAMPTYPE.LEFTWARDS){
                batcher.draw(lamppostInverted,dummyLamppost.getX()-170,dummyLamppost.getY(),dummyLamppost.getWidth(),dummyLamppost.getHeight());
            }else if(dummyLamppost.getOrientation()==Lamppost.LAMPTYPE.RIGHTWARDS){
                batcher.draw(lamppostNormal,dummyLamppost.getX(),dummyLamppost.getY(),dummyLamppost.getWidth(),dummyLamppost.getHeight());
            }else if(dummyLamppost.getOrientation()==Lamppost.LAMPTYPE.FLOOD){
                batcher.draw(floodLamp,dummyLamppost.getX(),dummyLamppost.getY()-150,dummyLamppost.getWidth(),dummyLamppost.getHeight());
            }else if(dummyLamppost.getOrientation()==Lamppost.LAMPTYPE.SEARCH){
                float xAdjustment = dummyLamppost.getWidth()/2-30;
                float yAdjustment =dummyLamppost.getHeight()/2-10;
                batcher.draw(searchLamp,dummyLamppost.getX()-xAdjustment,dummyLamppost.getY()-yAdjustment, dummyLamppost.getWidth()/2,dummyLamppost.getHeight()/2, dummyLamppost.getWidth(),dummyLamppost.getHeight(),1,1,dummyLamppost.getRotation());
            } else if(dummyLamppost.getOrientation()==Lamppost.LAMPTYPE.BEACON){

                /*Beacon base*/
                float xAdjustment = 36;
                float yAdjustment = 26;
                batcher.draw(beaconPost,dummyLamppost.getX()-xAdjustment,dummyLamppost.getY()-yAdjustment, dummyLamppost.getWidth()/2,dummyLamppost.getHeight()/2, dummyLamppost.getWidth(),dummyLamppost.getHeight(),1,1,0);

                /*Beacon light*/
                float xAdjustmentLight = dummyLamppost.getWidth()*1.5f-55;
                float yAdjustmentLight = -20;
                // The beacon light goes under beaconLamp, and only outside high-performance mode.
                // Both turn about (177, 10) of a 354x325 frame, and y - (-20) puts them 20 px
                // above the post's y.
                if(!PreferenceHandler.getHighPerformanceEnabled()) {
                    batcher.draw(beaconLight, dummyLamppost.getX() - xAdjustmentLight, dummyLamppost.getY() - yAdjustmentLight, 177, 10, 354, 325, 1, 1, dummyLamppost.getRotation());
                 }
                 batcher.draw(beaconLamp,dummyLamppost.getX()-xAdjustmentLight,dummyLamppost.getY()-yAdjustmentLight, 177, 10, 354, 325,1,1,dummyLamppost.getRotation());
            }


        }
    }

    public void drawBarrier(){
        for(int i=0;i<world.getWalls().size();i++){
            Wall dummyWall = world.getWalls().get(i);
            TextureRegion dummyTexture = null;
            if(dummyWall.getWallType()==Wall.WALLTYPE.BARRIERWHITE) {
                if (dummyWall.getName().equals("barrierHorizontal")) {
                    dummyTexture = barrierWhiteHorizontal;
                } else if (dummyWall.getName().equals("barrierVertical")) {
                    dummyTexture = barrierWhiteVertical;
                }
            }

            // Only walls named "barrierHorizontal" or "barrierVertical" are drawn, and only the
            // BARRIERWHITE type gets a texture.
            if(dummyWall.getName().equals("barrierHorizontal")){
                batcher.draw(dummyTexture,dummyWall.getX(),dummyWall.getY(),dummyWall.getW(),dummyWall.getH());
            }else if (dummyWall.getName().equals("barrierVertical")){
                batcher.draw(dummyTexture,dummyWall.getX(),dummyWall.getY(),dummyWall.getW(),dummyWall.getH());
            }

        }
    }



    public void drawCone(){
        for(int i=0;i<cones.size();i++){
            Cone dummyCone = cones.get(i);

            float h = dummyCone.getH();
            float w = dummyCone.getW();
            // (x, y) is the cone's centre. The shade is drawn after the cone and is never rotated,
            // so shading stays fixed while the cone turns.
            batcher.draw(cone,dummyCone.getX()-w/2,dummyCone.getY()-h/2,w/2,h/2,w,h,1,1,dummyCone.getRotation(),false);
            batcher.draw(coneShade,dummyCone.getX()-w/2,dummyCone.getY()-h/2,w,h);
        }
    }

    public void drawCardboard(float delta){
        for(int i=0;i<cardboard.size();i++) {


            Cardboard dummyBoard = cardboard.get(i);

            // Each board sets its own alpha, and the reset after it keeps later draws opaque.
            makeTransparent(batcher,dummyBoard.getAlpha().getValue());
            if(dummyBoard.isDamageStatus()){
                if(dummyBoard.getType()== Cardboard.CARDBOARDTYPE.EXPLOSIVE){
                    // Damaged boards are drawn unrotated. The brown one uses a fixed 161x151 frame
                    // shifted 80 left and 70 down from (x, y).
                    batcher.draw(explosiveBoxDamage,dummyBoard.getX(),dummyBoard.getY(),dummyBoard.getW(),dummyBoard.getH());
                }else if (dummyBoard.getType()==Cardboard.CARDBOARDTYPE.BROWN){
                    batcher.draw(cardboardDamage,dummyBoard.getX()-80,dummyBoard.getY()-70,161,151);
                }
            }else {
                if(dummyBoard.getType()== Cardboard.CARDBOARDTYPE.EXPLOSIVE){
                    // Intact boards turn about their centre, with (x, y) as the lower-left corner.
                    batcher.draw(explosiveBox,dummyBoard.getX(),dummyBoard.getY(),dummyBoard.getW()/2,dummyBoard.getH()/2,dummyBoard.getW(),dummyBoard.getH(),1,1,dummyBoard.getRotation(),false);
                }else if (dummyBoard.getType()==Cardboard.CARDBOARDTYPE.BROWN){
                    batcher.draw(cardboardOkay,dummyBoard.getX(),dummyBoard.getY(),dummyBoard.getW()/2,dummyBoard.getH()/2,dummyBoard.getW(),dummyBoard.getH(),1,1,dummyBoard.getRotation(),false);
                }

            }
            makeTransparent(batcher,1.0f);
        }
    }

    public void drawRedBeacons(float delta){
        for(int i=0;i<redBeacons.size();i++){
            /*Draws red light temp*/

            RedBeacon dummy = redBeacons.get(i);
            float w = dummy.getRadius()*6;
            float h = dummy.getRadius()*6;
            // With w = h = 6r, offset is 2r. For r = 10 the base is 60x60 and starts 20 px left of
            // and below (x, y), and the light turns about (10, 10) of that square.
            float offset = (dummy.getRadius()*3)-dummy.getRadius();

            //draw beacon
            batcher.draw(redBeaconBase,dummy.getX()-offset,dummy.getY()-offset,w,h);
            if(dummy.getIsActive()) {
                    // Each beacon advances its own animation clock, so beacons pulse independently
                    // of the frame runtime.
                    batcher.draw(redBeaconAnimation.getKeyFrame(dummy.getAnimationRuntime()), dummy.getX() - offset, dummy.getY() - offset, dummy.getRadius(), dummy.getRadius(), w, h,1,1,dummy.getRotation());
             }
        }
    }

    public void drawBarrel() {
        for (int i = 0; i < barrel.size(); i++){
            Barrel dummyBarrel = barrel.get(i);
            float radius = dummyBarrel.getRadius();
            if (dummyBarrel.getColor() == Barrel.COLOR.BLUE) {
                // Blue and light-blue barrels write these shared fields. Other colours leave them
                // as they are.
                barrelDamage = barrelDamageBlue;
                barrelOkay = barrelOkayBlue;
            }
            if (dummyBarrel.getColor() == Barrel.COLOR.LBLUE) {
                barrelDamage = barrelDamageLBlue;
                barrelOkay = barrelOkayLBlue;
            }

            if (dummyBarrel.getDamageStatus()){
                //2x Radius
                float w = radius*2;
                float h = radius*2;
                // (x, y) is the barrel's centre. The 2r square starts r left of and below it and
                // turns about that centre.
                batcher.draw(barrelDamage, dummyBarrel.getX()-radius, dummyBarrel.getY()-radius,radius, radius, w, h,1,1, dummyBarrel.getRotation(), false);
            }
            else {
                //2x Radius
                float w = radius*2;
                float h = radius*2;
                batcher.draw(barrelOkay, dummyBarrel.getX() - radius, dummyBarrel.getY() - radius, radius, radius, w, h,1,1,dummyBarrel.getRotation(), false);
            }

        }
    }

    public void drawBombs(float runtime){
        for(int i=0;i<bombs.size();i++) {
            Bomb dummyBomb = bombs.get(i);
            makeTransparent(batcher,dummyBomb.getAlpha());
            if(dummyBomb.getType()== Bomb.BOMBTYPE.regular) {
                float bodyRadius = dummyBomb.getRadius();

                float width = 74;
                float height = 80;

                float baseW = 150;
                float baseH = 150;

                // The 150x150 base is centred on (x, y) and turns about its own centre.
                batcher.draw(bombBase,dummyBomb.getX()-baseW/2,dummyBomb.getY()-baseH/2,baseW/2,baseH/2,baseW,baseH,1,1,dummyBomb.getRotation(),false);
                // The body is placed by the fixed 74x80 frame but sized 2r and turned about (r,
                // r).
                batcher.draw(bombBody,dummyBomb.getX()-width/2,dummyBomb.getY()-height/2,bodyRadius,bodyRadius,bodyRadius*2,bodyRadius*2,1,1,dummyBomb.getRotation(),false);

                int lifeInGrades = dummyBomb.getLifeInGrades();
                // Grades 1 to 5 each pick a light strip. Any other value draws no strip.
                switch(lifeInGrades){
                    case 1:
                        batcher.draw(bombLights1, dummyBomb.getX() - width / 2, dummyBomb.getY() - height / 2, width / 2, height / 2, width, height, 1, 1, dummyBomb.getRotation(), false);
                        break;
                    case 2:
                        batcher.draw(bombLights2,dummyBomb.getX()-width/2,dummyBomb.getY()-height/2,width/2,height/2,width,height,1,1,dummyBomb.getRotation(),false);
                        break;
                    case 3:
                        batcher.draw(bombLights3,dummyBomb.getX()-width/2,dummyBomb.getY()-height/2,width/2,height/2,width,height,1,1,dummyBomb.getRotation(),false);
                        break;
                    case 4:
                        batcher.draw(bombLights4,dummyBomb.getX()-width/2,dummyBomb.getY()-height/2,width/2,height/2,width,height,1,1,dummyBomb.getRotation(),false);
                        break;
                    case 5:
                        batcher.draw(bombLights5,dummyBomb.getX()-width/2,dummyBomb.getY()-height/2,width/2,height/2,width,height,1,1,dummyBomb.getRotation(),false);
                        break;
                }

                // The +3 nudges both red-light variants right by 3 px relative to the lights
                // frame.
                if(dummyBomb.isAboutToExplode()){
                    batcher.draw(bombLightRed,dummyBomb.getX()-width/2+3,dummyBomb.getY()-height/2,width/2,height/2,width,height,1,1,dummyBomb.getRotation(),false);
                }else {
                    // This replaces the bomb's own alpha at 0.7 for the idle red light only. The
                    // reset after the type branches restores full opacity for the next bomb.
                    makeTransparent(batcher,.7f);
                    batcher.draw(bombRedLightAnimation.getKeyFrame(runtime), dummyBomb.getX() - width / 2+3, dummyBomb.getY() - height / 2, width / 2, height / 2, width, height, 1, 1, dummyBomb.getRotation());
                }
            }else if(dummyBomb.getType()== Bomb.BOMBTYPE.powersource){
                float powerW = dummyBomb.getWidth();
                float powerH = dummyBomb.getHeight();

                /*Draws powersource shockwave*/
                if(dummyBomb.getDidHit()) {
                    // The shockwave is drawn first so the powersource covers it. It spans 2w x 2h
                    // centred on (x, y).
                    batcher.draw(psShockAnimation.getKeyFrame(runtime), dummyBomb.getX()-dummyBomb.getWidth(), dummyBomb.getY()-dummyBomb.getHeight(), dummyBomb.getWidth()*2, dummyBomb.getHeight()*2);

                }

                // Below three grades the damaged texture is shown and light1 is left out.
                if(dummyBomb.getLifeInGrades() < 3) {
                    batcher.draw(powersourceDamage, dummyBomb.getX() - powerW + 75, dummyBomb.getY() - powerH/2, 172.8f, 132);
                    // runtime/100 runs this light at a hundredth of normal speed, so a powersource
                    // below three grades shows a slowed or near-still frame. Draws without a size
                    // use the region's own pixel size.
                    batcher.draw(powersourceLight2Animation.getKeyFrame(runtime/100), dummyBomb.getX() - powerW/2+3+128, dummyBomb.getY() + 54 - powerH/2);
                }else {
                    batcher.draw(powersource, dummyBomb.getX() - powerW + 75, dummyBomb.getY() - powerH/2, 172.8f, 132);
                    batcher.draw(powersourceLight2Animation.getKeyFrame(runtime), dummyBomb.getX() - powerW/2+3+128, dummyBomb.getY()-powerH/2+53);
                    batcher.draw(powersourceLight1Animation.getKeyFrame(runtime), dummyBomb.getX() - powerW/2+3+120, dummyBomb.getY()-powerH/2+54);
                }
            }

            makeTransparent(batcher,1.0f);
        }
    }

    /*
     * Draws the game world: powers, ground objects, balls, bullets, arrow markers,
     * and provides colour and transparency helpers.
     */
	
	//  ---------------------------------------------------------------------- Graphics Methods
	
	public void drawSensor(){
	}
	
	public void drawGameAreaRect(){
	}
	
	/**
	 * One Animation is shared by every ball, so its frame duration is reset per ball just before
	 * that ball's key frame is fetched; it must stay right before the draw or each ball takes the
	 * previous ball's speed.
	 */
	public void drawBalls(float runtime){
		
		for(int i = 0; i < world.getBalls().size(); i++){
			
			Ball dummyBall = world.getBalls().get(i);
			float x = dummyBall.getX();
			float y = dummyBall.getY();
			float r = dummyBall.getRadius();
			
			float largestDelta = 0.01f * 6.25f;	// longest frame duration when ball is very slow
			float smallestDelta = 0.0011f * 10; // shortest frame duration when ball is very fast
			float highestSpeed = 8.295f;
			float lowestSpeed = 0.4f;
			
			
			// Frame duration falls linearly with speed: 0.0625 at speed 0.4, 0.011 at speed 8.295,
			// and 0.03675 at the midpoint speed of about 4.35. Speeds below 0.4 give durations
			// above 0.0625, and higher speeds keep shrinking it, reaching 0 near speed 9.98.
			float currentDelta = largestDelta + (smallestDelta - largestDelta) * (getResultant(dummyBall.getBody().getLinearVelocity()) - lowestSpeed) / (highestSpeed - lowestSpeed);
			
			if(currentDelta < 0){
				currentDelta = 0f;
			}
			
			ballAnimation.setFrameDuration(currentDelta);
			
			// if truly stationary, just don't animate it
			if(getResultant(dummyBall.getBody().getLinearVelocity()) <= 0.0236){
				ballAnimation.setFrameDuration(0f);
			}

			
			// The ball's own alpha fades it, and the reset below returns the batch to fully
			// opaque, not to any earlier alpha, so later draws are not faded.
			makeTransparent(batcher, dummyBall.getAlpha());
			try{
				// x and y are the ball centre, so the sprite starts at x - r and y - r and rotates
				// about its centre with origin (r, r).
				batcher.draw(ballAnimation.getKeyFrame(runtime), x - r, y - r, r, r, r * 2, r * 2, 1, 1, dummyBall.getRotation(), false);
			}catch(Exception e){}
			makeTransparent(batcher, 1);
			
		}
		
	}
	
	/**
	 * Draws an arrow at the screen edge for each enemy or machine outside the camera view, rotated
	 * to point at it.
	 */
	public void drawArrowMarkers(){
		
		float cameraPositionX = camera.position.x;
		float cameraPositionY = camera.position.y;
		
		// The visible world area is the viewport scaled by zoom, and half of it lies on each side
		// of the camera position.
		float cameraRangeHorizontal = (camera.viewportWidth * camera.zoom);
		float cameraRangeVertical = (camera.viewportHeight * camera.zoom);
		
		int i;
		
		// Scaling by zoom keeps the arrow at 91 units on screen at any zoom.
		float width = 91 * camera.zoom;
		float height = 91 * camera.zoom;
		
		// Draw Enemy arrow markers
		for(i = 0; i < enemies.size(); i++){
			// Dummy enemies get no marker.
			if(!enemies.get(i).getIsDummy()){

				Enemy dummyEnemyArrow = enemies.get(i);
				float y = dummyEnemyArrow.getY();
				float x = dummyEnemyArrow.getX();
				
				if(enemies.get(i).getX() < cameraPositionX - cameraRangeHorizontal / 2){
					batcher.draw(enemyArrow, cameraPositionX - cameraRangeHorizontal / 2, y, width / 2, height / 2, width, height, 1, 1, 90, false);
				}else if(enemies.get(i).getX() > (cameraRangeHorizontal/2) + cameraPositionX){
					// Shifted back by the arrow width so the arrow stays inside the right edge.
					// Width and height are equal, so the same shift also fits the top edge.
					batcher.draw(enemyArrow, (cameraRangeHorizontal/2) + cameraPositionX - width, y, width / 2, height / 2, width, height, 1, 1, -90, false);
				}else if(enemies.get(i).getY() < (cameraPositionY - cameraRangeVertical / 2)){
					batcher.draw(enemyArrow, x, (cameraPositionY - cameraRangeVertical / 2), width / 2, height / 2, width, height, 1, 1, 180, false);
				}else if(enemies.get(i).getY() > (cameraRangeVertical/2) + cameraPositionY){
					batcher.draw(enemyArrow, x, (cameraRangeVertical/2) + cameraPositionY - width, width / 2, height / 2, width, height, 1, 1, 0, false);
				}
			}
		}
		
		// Draw enemy machine markers
		
		for(i = 0; i < opponentMachines.size(); i++){
			OpponentMachine dummyMachine = opponentMachines.get(i);
			// Only live machines get a marker.
			if(dummyMachine.getIsAlive()){
				float y = dummyMachine.getY();
				float x = dummyMachine.getX();

				if(opponentMachines.get(i).getX() < cameraPositionX - cameraRangeHorizontal / 2){
					batcher.draw(enemyArrow, cameraPositionX - cameraRangeHorizontal / 2, y, width / 2, height / 2, width, height, 1, 1, 90, false);
				}else if(opponentMachines.get(i).getX() > (cameraRangeHorizontal/2) + cameraPositionX){
					batcher.draw(enemyArrow, (cameraRangeHorizontal/2) + cameraPositionX - width, y, width / 2, height / 2, width, height, 1, 1, -90, false);
				}else if(opponentMachines.get(i).getY() < (cameraPositionY - cameraRangeVertical / 2)){
					batcher.draw(enemyArrow, x, (cameraPositionY - cameraRangeVertical / 2), width / 2, height / 2, width, height, 1, 1, 180, false);
				}else if(opponentMachines.get(i).getY() > (cameraRangeVertical/2) + cameraPositionY){
					batcher.draw(enemyArrow, x, (cameraRangeVertical/2) + cameraPositionY - width, width / 2, height / 2, width, height, 1, 1, 0, false);
				}
				
			}
		}		
		
		// Draw multiplayer machine markers
		for(i = 0; i < multiplayerMachines.size(); i++){
			OpponentMachine dummyMachine = multiplayerMachines.get(i);
			if(dummyMachine.getIsAlive()){
				float y = dummyMachine.getY();
				float x = dummyMachine.getX();

				if(multiplayerMachines.get(i).getX() < cameraPositionX - cameraRangeHorizontal / 2){
					batcher.draw(enemyArrow, cameraPositionX - cameraRangeHorizontal / 2, y, width / 2, height / 2, width, height, 1, 1, 90, false);
				}else if(multiplayerMachines.get(i).getX() > (cameraRangeHorizontal/2) + cameraPositionX){
					batcher.draw(enemyArrow, (cameraRangeHorizontal/2) + cameraPositionX - width, y, width / 2, height / 2, width, height, 1, 1, -90, false);
				}else if(multiplayerMachines.get(i).getY() < (cameraPositionY - cameraRangeVertical / 2)){
					batcher.draw(enemyArrow, x, (cameraPositionY - cameraRangeVertical / 2), width / 2, height / 2, width, height, 1, 1, 180, false);
				}else if(multiplayerMachines.get(i).getY() > (cameraRangeVertical/2) + cameraPositionY){
					batcher.draw(enemyArrow, x, (cameraRangeVertical/2) + cameraPositionY - width, width / 2, height / 2, width, height, 1, 1, 0, false);
				}
			}
		}
	}
	
	public void drawPowers(){
		for(int i = 0; i < world.getPowers().size(); i++){
			
			Power dummy = world.getPowers().get(i);
			float x = dummy.getX();
			float y= dummy.getY();
			float r = dummy.getRadius();
			
			
			// Power types with no case are not drawn.
			switch(dummy.getPowerType()){
			case EXPLOSION:
				// x and y are the power's centre, so it is drawn from x - r and y - r and rotates
				// about its centre.
				batcher.draw(explosiveIcon, x - r, y - r, r, r, r*2, r*2, 1, 1, dummy.getRotation(), false);
				break;
			case SHIELD:
				batcher.draw(shieldIcon, x - r, y - r, r, r, r*2, r*2, 1, 1, dummy.getRotation(), false);
				break;
			case INCAP:
				batcher.draw(shockIcon, x - r, y - r, r, r, r*2, r*2, 1, 1, dummy.getRotation(), false);
				break;
			case LIFE:
				batcher.draw(repairIcon, x - r, y - r, r, r, r*2, r*2, 1, 1, dummy.getRotation(), false);
				break;
			default:
				break;
			}
		}
	}
	
	public void drawBullets(){
	    for(int i = 0; i < world.getBullets().size(); i++){
	    	Bullet dummyBullet = world.getBullets().get(i);
	    	
	    	batcher.draw(bullet, dummyBullet.getX() - dummyBullet.getRadius(), dummyBullet.getY()- dummyBullet.getRadius(), dummyBullet.getRadius()*2, dummyBullet.getRadius()*2);
	    }
	}
	
	/**
	 * Shadows are a separate pass from drawGroundObjects so that, when called first, every shadow
	 * sits beneath every object.
	 */
	public void drawGroundObjectsShadow(){

		for(int i = 0; i < groundObjects.size(); i++){
			
			GroundMark dummyMark = groundObjects.get(i);
			float x = dummyMark.getX();
			float y = dummyMark.getY();
			float w = dummyMark.getW();
			float h = dummyMark.getH();
			
			// The shadow fades with its object, and the reset after the switch returns the batch
			// to fully opaque.
			makeTransparent(batcher, dummyMark.getAlpha());
			
			switch(dummyMark.getMarkType()){
			case BARRIER2:
				// Shadows are the object's rectangle shifted down: low for small shrubs, medium
				// for flat barriers, high plus medium for tall items, and twice high for caravans.
				batcher.draw(greyBarrierShadow, x, y - offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case CARAVAN:
				batcher.draw(caravanShadow, x, y -(offsetHigh+offsetHigh), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case CARAVAN2:
				batcher.draw(caravanTwoShadow, x, y -(offsetHigh+offsetHigh), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;

			case IRONBARRIERH:
				batcher.draw(ironBarrierShadow, x, y - offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case IRONBARRIERV:
				batcher.draw(ironBarrierVertShadow, x, y-(offsetHigh+offsetMed), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case BARRIER:
				batcher.draw(orangeBarrierShadow, x, y-offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case PICKUPVAN:
				batcher.draw(pickupVanShadow, x, y-(offsetHigh+offsetMed), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case PICKUPVAN2:
				batcher.draw(pickupVan2Shadow, x, y-(offsetHigh+offsetMed), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case RODBARRIERH:
				batcher.draw(rodBarrierShadow, x, y-offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case RODBARRIERV:
				batcher.draw(rodBarrierVertShadow, x, y-(offsetHigh+offsetMed), w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBONE:
				batcher.draw(shrubOneShadow, x, y - offsetLow, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBTHREE:
				batcher.draw(shrubThreeShadow, x, y - offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBTWO:
				batcher.draw(shrubTwoShadow, x, y - offsetLow, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case TENT:
				batcher.draw(tentShadow, x, y - offsetHigh - offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case BIGBUSH:
				batcher.draw(bigBushShadow, x, y-offsetMed, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;

			default:
				break;
			}
			
			makeTransparent(batcher, 1);
			
		}
	}
	
	/**
	 * Here x and y are the bottom-left corner, and rotation turns about the centre (w/2, h/2).
	 * Mark types with no case are not drawn.
	 */
	public void drawGroundObjects(){
		
		for(int i = 0; i < groundObjects.size(); i++){
			
			GroundMark dummyMark = groundObjects.get(i);
			float x = dummyMark.getX();
			float y = dummyMark.getY();
			float w = dummyMark.getW();
			float h = dummyMark.getH();
			
			makeTransparent(batcher, dummyMark.getAlpha());
			
			switch(dummyMark.getMarkType()){
			case BARRIER2:
				batcher.draw(greyBarrier, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case CARAVAN:
				batcher.draw(caravan, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case CARAVAN2:
				batcher.draw(caravanTwo, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;

			case IRONBARRIERH:
				batcher.draw(ironBarrierHori, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case IRONBARRIERV:
				batcher.draw(ironBarrierVert, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case BARRIER:
				batcher.draw(orangeBarrier, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case PICKUPVAN:
				batcher.draw(pickupVan, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case PICKUPVAN2:
				batcher.draw(pickupVan2, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case RODBARRIERH:
				batcher.draw(rodBarrierHori, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case RODBARRIERV:
				batcher.draw(rodBarrierVert, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBONE:
				batcher.draw(shrubOne, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBTHREE:
				batcher.draw(shrubThree, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case SHRUBTWO:
				batcher.draw(shrubTwo, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case TENT:
				batcher.draw(tent, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;
			case BIGBUSH:
				batcher.draw(bigBush, x, y, w/2, h/2, w, h, 1, 1, dummyMark.getRotation(), false);
				break;

			default:
				break;
			}
			
			makeTransparent(batcher, 1);
			
		}
	}
	
	public void box2DDebug(){
		debugRenderer.render(GameWorld.boxWorld, debugMatrix);
	}
	
	public void toggleBounds(){
		if(bounds){
			bounds = false;
		}else{
			bounds = true;
		}
		
	}
	
	public void toggleBox2D(){
		if(box2dDebug){
			box2dDebug = false;
		}else{
			box2dDebug = true;
		}
		
	}
	
	/**
	 * true sets alpha 0.15 and false sets alpha 1, on both the batch and font12, keeping their
	 * RGB.
	 */
	public void makeTransparent(SpriteBatch batcher, boolean isTransparent){
		Color c = batcher.getColor();
		Color cf1 = font12.getColor();
		Color cf2 = font12.getColor();
		if(isTransparent){
			batcher.setColor(c.r, c.g, c.b, 0.15f);
			
			font12.setColor(cf1.r, cf1.g, cf1.b, 0.15f);
			font12.setColor(cf2.r, cf2.g, cf2.b, 0.15f);
		}else{
			batcher.setColor(c.r, c.g, c.b, 1);
			
			font12.setColor(cf1.r, cf1.g, cf1.b, 1);
			font12.setColor(cf2.r, cf2.g, cf2.b, 1);
		}
	}
	
	/**
	 * Sets only alpha, keeping RGB. Callers use 1 afterwards to return to fully opaque.
	 */
	public void makeTransparent(SpriteBatch batcher, float alpha){
		Color c = batcher.getColor();
		Color cf1 = font12.getColor();
		Color cf2 = font12.getColor();
		
		batcher.setColor(c.r, c.g, c.b, alpha);
		font12.setColor(cf1.r, cf1.g, cf1.b, alpha);
		font12.setColor(cf2.r, cf2.g, cf2.b, alpha);
		
	}
	
	/**
	 * R, G and B are on a 0–255 scale: (255, 128, 0) becomes (1.0, about 0.502, 0.0). The batch's
	 * current alpha is kept.
	 */
	public void changeColour(SpriteBatch batcher, float R, float G, float B){
		Color c = batcher.getColor();
		
		// Only one colour is saved, so a second changeColour before revertColour overwrites the
		// first. Alpha is not saved here.
		previousColour.r = c.r;
		previousColour.g = c.g;
		previousColour.b = c.b;
		
		float alpha = c.a;
		
		batcher.setColor((R/255f), (G/255f), (B/255f), alpha);
	}
	
	/**
	 * Restores the RGB saved by the last changeColour. Alpha comes from previousColour's own alpha
	 * field, which changeColour never sets.
	 */
	public void revertColour(SpriteBatch batcher){
		try{
			batcher.setColor(previousColour);
		}catch(Exception e){}
	}
	
	public void enableSparks(Vector2 location){
		showSparks = true;
		sparkLocation = location;
		(particleEffectSpark.getEmitters().first()).setPosition(sparkLocation.x*GameWorld.PIXELSTOMETRES, sparkLocation.y*GameWorld.PIXELSTOMETRES);
		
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

    /*
     * Owns every particle effect and font used while drawing a game. initParticleEffects creates the
     * effects, and disposeParticleEffectsAndFonts releases them together with the fonts.
     */

	/**
	 * Call this only after initParticleEffects has run. Every effect disposed here is
	 * dereferenced, and the lists are iterated, so the fields must already be set.
	 */
	public void disposeParticleEffectsAndFonts() {
		// dispose of particle effects
		particleEffectSpark.dispose();
		particleEffectEntrance.dispose();
		particleEffectEntrance2.dispose();
		particleEffectOpponentEntrance.dispose();
		particleEffectOpponentEntrance2.dispose();
		particleEffectBoostSmoke.dispose();
		particleEffectFriendBoostSmoke.dispose();
		for (int i = 0; i < opponentParticleEffectBoostSmokeList.size(); i++) {
			opponentParticleEffectBoostSmokeList.get(i).dispose();
		}
		for (int i = 0; i < particleEffectDeadSmokeList.size(); i++) {
			particleEffectDeadSmokeList.get(i).dispose();
		}
		for (int i = 0; i < particleEffectGroundList.size(); i++) {
			particleEffectGroundList.get(i).dispose();
		}
		particleEffectDeadSmoke.dispose();
		particleEffectGround.dispose();

		// opponentParticleEffect is only created when opponent or multiplayer machines exist.
		// Otherwise it is still null here, and the catch absorbs the resulting exception.
		try {
			opponentParticleEffect.dispose();
		} catch (Exception e) {
		}
		particleEffectExplosion1.dispose();
		particleEffectExplosion2.dispose();
		particleEffectExplosion3.dispose();
		particleEffectExplosion4.dispose();
		particleEffectExplosionSmoke1.dispose();
		particleEffectExplosionSmoke2.dispose();
		particleEffectExplosionSmoke3.dispose();
		particleEffectExplosionSmoke4.dispose();
		particleEffectGameOverFailed.dispose();
		particleEffectGameOverWin1.dispose();
		particleEffectGameOverWin2.dispose();

		// The little fire effect is only created in endless mode, so this check must agree with
		// the one used at init.
		if (world.isEndlessMode()) {
			particleEffectLittleFire.dispose();
		}

		// dispose of the fonts!
		font7.dispose();
		font12.dispose();
		font10.dispose();
		font30.dispose();
		font33.dispose();
		fontB33.dispose();
		fontBlack14.dispose();
		font16.dispose();
		montLight.dispose();
		montRegular.dispose();

		// release the batch, shape renderer and debug renderer created in the constructor once
		// the current frame has ended, since GameScreen.render still draws with them after a
		// screen change made from world.update
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				batcher.dispose();
				shaper.dispose();
				debugRenderer.dispose();
			}
		});

	}

	/**
	 * Effects load from internal files, and their images resolve against the internal root given
	 * by the empty path. The lists are appended to and never cleared, so a second call adds more
	 * entries.
	 */
	public void initParticleEffects() {

		// particle effects
		particleEffectSpark = new ParticleEffect();
		particleEffectSpark.load(Gdx.files.internal("crashEffect"), Gdx.files.internal(""));

		particleEffectSpark.start();

		particleEffectEntrance = new ParticleEffect();
		particleEffectEntrance.load(Gdx.files.internal("entranceEffect4"), Gdx.files.internal(""));

		// The emitter is placed one radius right of and one radius below the pyro's x and y. For
		// example, x=100, y=50 and radius 20 give (120, 70).
		if (pyros.size() > 0) {
			ParticleEmitter emitter = particleEffectEntrance.getEmitters().first();

			float x = world.getPyros().get(0).getX() + world.getPyros().get(0).getRadius();
			float y = world.getPyros().get(0).getY();
			emitter.setPosition(x, y + world.getPyros().get(0).getRadius());
		}
		particleEffectEntrance.start();

		particleEffectEntrance2 = new ParticleEffect();
		particleEffectEntrance2.load(Gdx.files.internal("entranceEffect4"), Gdx.files.internal(""));

		if (pyros.size() > 0) {
			ParticleEmitter emitter1 = particleEffectEntrance2.getEmitters().first();

			float x1 = world.getPyros().get(1).getX() + world.getPyros().get(1).getRadius();
			float y1 = world.getPyros().get(1).getY();
			emitter1.setPosition(x1, y1 + world.getPyros().get(1).getRadius());

		}
		particleEffectEntrance2.start();

		particleEffectOpponentEntrance = new ParticleEffect();
		particleEffectOpponentEntrance.load(Gdx.files.internal("entranceEffect4"), Gdx.files.internal(""));

		// Opponent entrances are only positioned when exactly four pyros exist. Otherwise they
		// start wherever the effect file places them.
		if (pyros.size() == 4) {
			ParticleEmitter emitter2 = particleEffectOpponentEntrance.getEmitters().first();

			float x2 = world.getPyros().get(2).getX() + world.getPyros().get(2).getRadius();
			float y2 = world.getPyros().get(2).getY();
			emitter2.setPosition(x2, y2 + world.getPyros().get(2).getRadius());

		}
		particleEffectOpponentEntrance.start();

		particleEffectOpponentEntrance2 = new ParticleEffect();
		particleEffectOpponentEntrance2.load(Gdx.files.internal("entranceEffect4"), Gdx.files.internal(""));

		if (pyros.size() == 4) {
			ParticleEmitter emitter3 = particleEffectOpponentEntrance2.getEmitters().first();

			float x3 = world.getPyros().get(3).getX() + world.getPyros().get(3).getRadius();
			float y3 = world.getPyros().get(3).getY();
			emitter3.setPosition(x3, y3 + world.getPyros().get(3).getRadius());

		}
		particleEffectOpponentEntrance2.start();

		// one effect per machine; a count of -1 reserves three extra
		int effectsAmount = 1 + world.getMaxOpponentMachines() + world.getMaxFriendMachines() + world.getMaxMultiplayerMachines();
		if (world.getMaxOpponentMachines() == -1) {
			effectsAmount += 3;
		}
		if (world.getMaxFriendMachines() == -1) {
			effectsAmount += 3;
		}
		if (world.getIsTeamPlayer()) {
			effectsAmount += 1;
		}

		particleEffectDeadSmoke = new ParticleEffect();
		particleEffectDeadSmoke.load(Gdx.files.internal("playerDeadSmoke"), Gdx.files.internal(""));

		// The pool starts empty, so each obtain builds a new copy of the template rather than
		// reusing one.
		ParticleEffectPool deadSmokePool = new ParticleEffectPool(particleEffectDeadSmoke, 0, effectsAmount);

		for (int i = 0; i < effectsAmount; i++) {
			particleEffectDeadSmokeList.add(deadSmokePool.obtain());
		}

		particleEffectGround = new ParticleEffect();
		particleEffectGround.load(Gdx.files.internal("groundDustEffect"), Gdx.files.internal(""));

		ParticleEffectPool groundEffectPool = new ParticleEffectPool(particleEffectGround, 0, effectsAmount);
		float[] groundEffectColor = { world.getGroundEffectColor().r, world.getGroundEffectColor().g, world.getGroundEffectColor().b, world.getGroundEffectColor().a };

		// Endless mode always gets six ground effects. Other modes get one per multiplayer machine
		// plus one for the player. A pool's max only limits how many freed effects it keeps, so
		// obtaining past effectsAmount still succeeds.
		if (world.isEndlessMode()) {
			for (int i = 0; i < 6; i++) {
				particleEffectGroundList.add(groundEffectPool.obtain());
				particleEffectGroundList.get(i).getEmitters().first().getTint().setColors(groundEffectColor);
			}
		} else {
			for (int i = 0; i < world.getMaxMultiplayerMachines() + 1; i++) {
				particleEffectGroundList.add(groundEffectPool.obtain());
				particleEffectGroundList.get(i).getEmitters().first().getTint().setColors(groundEffectColor);
			}
		}

		particleEffectExplosion1 = new ParticleEffect();
		particleEffectExplosion1.load(Gdx.files.internal("explosionEffect"), Gdx.files.internal(""));
		particleEffectExplosion1.start();

		particleEffectExplosion2 = new ParticleEffect();
		particleEffectExplosion2.load(Gdx.files.internal("explosionEffect"), Gdx.files.internal(""));
		particleEffectExplosion2.start();

		particleEffectExplosion3 = new ParticleEffect();
		particleEffectExplosion3.load(Gdx.files.internal("explosionEffect"), Gdx.files.internal(""));
		particleEffectExplosion3.start();

		particleEffectExplosion4 = new ParticleEffect();
		particleEffectExplosion4.load(Gdx.files.internal("explosionEffect3"), Gdx.files.internal(""));
		particleEffectExplosion4.start();

		particleEffectExplosionSmoke1 = new ParticleEffect();
		particleEffectExplosionSmoke1.load(Gdx.files.internal("deadSmoke"), Gdx.files.internal(""));
		particleEffectExplosionSmoke1.start();

		particleEffectExplosionSmoke2 = new ParticleEffect();
		particleEffectExplosionSmoke2.load(Gdx.files.internal("deadSmoke"), Gdx.files.internal(""));
		particleEffectExplosionSmoke2.start();

		particleEffectExplosionSmoke3 = new ParticleEffect();
		particleEffectExplosionSmoke3.load(Gdx.files.internal("deadSmoke"), Gdx.files.internal(""));
		particleEffectExplosionSmoke3.start();

		particleEffectExplosionSmoke4 = new ParticleEffect();
		particleEffectExplosionSmoke4.load(Gdx.files.internal("deadSmokeBomb"), Gdx.files.internal(""));
		particleEffectExplosionSmoke4.start();

		particleEffectGameOverFailed = new ParticleEffect();
		particleEffectGameOverFailed.load(Gdx.files.internal("gameOverFailed"), Gdx.files.internal(""));
		particleEffectGameOverFailed.start();

		particleEffectGameOverWin1 = new ParticleEffect();
		particleEffectGameOverWin1.load(Gdx.files.internal("winEffect2"), Gdx.files.internal(""));
		particleEffectGameOverWin1.start();

		particleEffectGameOverWin2 = new ParticleEffect();
		particleEffectGameOverWin2.load(Gdx.files.internal("winEffect2"), Gdx.files.internal(""));
		particleEffectGameOverWin2.start();

		// Both win effects sit at the same height, mirrored about x = 380.
		particleEffectGameOverWin1.getEmitters().first().setPosition(193, 544);
		particleEffectGameOverWin2.getEmitters().first().setPosition(567, 544);

		/***
		 * Little fire setup
		 */
		if (world.isEndlessMode()) {
			particleEffectLittleFire = new ParticleEffect();
			particleEffectLittleFire.load(Gdx.files.internal("littleFire"), Gdx.files.internal(""));
			// flipY inverts the effect's loaded vertical settings. setFlip then flips the particle
			// sprites on both axes.
			particleEffectLittleFire.flipY();
			particleEffectLittleFire.setFlip(true, true);

			particleEffectLittleFire.start();
		}

		// init player boost smoke
		particleEffectBoostSmoke = new ParticleEffect();

		// Both branches load the same file; only the tint colour differs.
		if (PreferenceHandler.getPowerPackActive()) {
			particleEffectBoostSmoke.load(Gdx.files.internal("boostSmoke"), Gdx.files.internal(""));
			particleEffectBoostSmoke.getEmitters().get(0).getTint().setColors(powerBoostSmokeColor);

		} else {
			particleEffectBoostSmoke.load(Gdx.files.internal("boostSmoke"), Gdx.files.internal(""));
			particleEffectBoostSmoke.getEmitters().get(0).getTint().setColors(blueBoostSmokeColor);

		}

		particleEffectBoostSmoke.start();

		// init friend boost smoke
		particleEffectFriendBoostSmoke = new ParticleEffect();
		particleEffectFriendBoostSmoke.load(Gdx.files.internal("boostSmoke"), Gdx.files.internal(""));
		particleEffectFriendBoostSmoke.getEmitters().get(0).getTint().setColors(blueBoostSmokeColor);
		particleEffectFriendBoostSmoke.start();

		// A count of -1 counts as having opponents. If none of these conditions hold, no opponent
		// smoke is created and the list stays empty.
		if (world.getMaxOpponentMachines() > 0 || world.getMaxOpponentMachines() == -1 || world.getMaxMultiplayerMachines() > 0) {
			opponentParticleEffect = new ParticleEffect();
			opponentParticleEffect.load(Gdx.files.internal("boostSmoke"), Gdx.files.internal(""));

			// With opponents at -1, the pool max becomes the multiplayer count minus one. The
			// first loop then runs zero times, and the -1 block below adds four effects instead.
			opponentParticleEffectPool = new ParticleEffectPool(opponentParticleEffect, 0, world.getMaxOpponentMachines() + world.getMaxMultiplayerMachines());
			for (int i = 0; i < world.getMaxOpponentMachines(); i++) {
				opponentParticleEffectBoostSmokeList.add(opponentParticleEffectPool.obtain());
				opponentParticleEffectBoostSmokeList.get(i).getEmitters().get(0).getTint().setColors(rivalBoostSmokeColor);
				opponentParticleEffectBoostSmokeList.get(i).start();
			}
			for (int i = 0; i < world.getMaxMultiplayerMachines(); i++) {
				opponentParticleEffectBoostSmokeList.add(opponentParticleEffectPool.obtain());
				opponentParticleEffectBoostSmokeList.get(i).getEmitters().get(0).getTint().setColors(blueBoostSmokeColor);
				opponentParticleEffectBoostSmokeList.get(i).start();
			}

			if (world.getMaxOpponentMachines() == -1) {
				for (int i = 0; i < 4; i++) {
					opponentParticleEffectBoostSmokeList.add(opponentParticleEffectPool.obtain());
					opponentParticleEffectBoostSmokeList.get(i).getEmitters().get(0).getTint().setColors(rivalBoostSmokeColor);
					opponentParticleEffectBoostSmokeList.get(i).start();
				}
			}
		}
	}

    /*
     * Holds texture regions and animations, each fetched by name from one of several atlases through
     * Manager. Other classes read the public fields directly. Some fields are loaded only for certain
     * modes or tutorial codes. In the other cases initGeneralTextures leaves them unassigned, so they
     * keep Java's default of null unless they are set somewhere else.
     */

    /**
     * Load in textures from texture atlases
     */
    public void initGeneralTextures() {
        //Atlas paths
        String gameObjectAtlasName = "gameObjectAtlas.atlas";
        String menuAtlasName = "menuAtlas1.atlas";
        String gameOverAtlasName = "gameOverMenu.atlas";
        // Only the shop atlas path carries a "data/" prefix. Each atlas name is passed to Manager
        // exactly as given here.
        String shopAtlasName = "data/shopAtlas.atlas";


        //***OBJECTS
        enemyReward = assets.getRegion(gameObjectAtlasName, "enemyReward", false, true);

        //Tyres
        tyre = assets.getRegion(gameObjectAtlasName, "tyre", false, true);
        tyreShadow = assets.getRegion(gameObjectAtlasName, "tyreShadow", false, true);
        tyreTwo = assets.getRegion(gameObjectAtlasName, "tyreTwo", false, true);
        tyreTwoShadow = assets.getRegion(gameObjectAtlasName, "tyreTwoShadow", false, true);

        //Cone
        cone = assets.getRegion(gameObjectAtlasName, "cone", false, true);
        coneShadow = assets.getRegion(gameObjectAtlasName, "coneShadow", false, true);
        // Cone, cardboard and barrier regions are loaded unconditionally, so they are set after
        // every call regardless of mode.
        coneShade = assets.getRegion(gameObjectAtlasName, "coneShade", false, true);

        //Cardboards
        cardboardOkay = assets.getRegion(gameObjectAtlasName, "cardboardOkay", false, true);
        cardboardDamage = assets.getRegion(gameObjectAtlasName, "cardboardDamage", false, true);
        cardboardShadow = assets.getRegion(gameObjectAtlasName, "cardboardShadow", false, true);

        //Impulsive Cardboard Box
        explosiveBox = assets.getRegion(gameObjectAtlasName, "cardboardExplosive", false, true);
        // This is the first read of world in this method, so world must be set before
        // initGeneralTextures runs. With impulsive cardboards on, the explosive box and its
        // damaged state use the regions ending in "2". Otherwise they use the plain ones. Both
        // fields are assigned on either path.
        if(world.getImpulsiveCardboards()) {
            explosiveBoxDamage = assets.getRegion(gameObjectAtlasName, "cardboardExplosiveDamage2", false, true);
            explosiveBox = assets.getRegion(gameObjectAtlasName, "cardboardExplosive2", false, true);
        } else {
            explosiveBoxDamage = assets.getRegion(gameObjectAtlasName, "cardboardExplosiveDamage", false, true);
            explosiveBox = assets.getRegion(gameObjectAtlasName, "cardboardExplosive", false, true);
        }

        //Barrier
        barrierWhiteHorizontal = assets.getRegion(gameObjectAtlasName, "barrierWhiteHorizontal", false, true);
        barrierWhiteVertical = assets.getRegion(gameObjectAtlasName, "barrierWhiteVertical", false, true);
        barrierShadowHorizontal = assets.getRegion(gameObjectAtlasName, "barrierShadowHorizontal", false, true);
        barrierShadowVertical = assets.getRegion(gameObjectAtlasName, "barrierShadowVertical", false, true);

        //Grey barrier
        greyBarrier = assets.getRegion(gameObjectAtlasName, "barrier", false, true);
        greyBarrierShadow = assets.getRegion(gameObjectAtlasName, "barrierShadow", false, true);

        //Pyro
        pyro = assets.getRegion(gameObjectAtlasName, "pyro", false, true);
        pyroShadow = assets.getRegion(gameObjectAtlasName, "pyroShadow", false, true);

        //Lamppost
        lamppostNormal = assets.getRegion(gameObjectAtlasName, "lamppost", false, true);
        lamppostShadowNormal = assets.getRegion(gameObjectAtlasName, "lamppostShadow", false, true);
        lamppostInverted = assets.getRegion(gameObjectAtlasName, "lamppostInverted", false, true);
        lamppostShadowInverted = assets.getRegion(gameObjectAtlasName, "lamppostShadowInverted", false, true);
        lamppostLight = assets.getRegion(gameObjectAtlasName, "lamppostLight01", false, true);
        // The single lamppostLight region uses "lamppostLight01", while the animation is built
        // from the name "lamppostLight". The flood lamp and search lamp follow the same pairing.
        lamppostLightAnimation = assets.getAnimation(gameObjectAtlasName, "lamppostLight", true,
                2, false, true, 0.1f, Animation.PlayMode.LOOP_RANDOM);

        //Vent
        vent = assets.getRegion(gameObjectAtlasName, "vent", false, false);
        ventFan = assets.getRegion(gameObjectAtlasName, "ventFan", false, false);
        ventShadow = assets.getRegion(gameObjectAtlasName, "ventShadow", false, false);

        //Floodlamp
        floodLamp = assets.getRegion(gameObjectAtlasName, "floodLamps", false, true);
        floodLampLights = assets.getRegion(gameObjectAtlasName, "floodLampLights01", false, false);
        floodLightAnimation = assets.getAnimation(gameObjectAtlasName, "floodLampLights", true,
                2, false, true, 0.1f, Animation.PlayMode.LOOP_RANDOM);

        //SearchLamp
        searchLamp = assets.getRegion(gameObjectAtlasName, "searchLamp", false, true);
        searchLampLights = assets.getRegion(gameObjectAtlasName, "searchLampLights01", false, false);
        searchLightAnimation = assets.getAnimation(gameObjectAtlasName, "searchLampLights", true,
                2, false, true, 0.1f, Animation.PlayMode.LOOP_RANDOM);

        //Beacon
        beaconLight = assets.getRegion(gameObjectAtlasName, "beaconLight", false, false);
        beaconLamp = assets.getRegion(gameObjectAtlasName, "beaconLamp", false, false);
        beaconPost = assets.getRegion(gameObjectAtlasName, "beaconPost", false, false);

        //Inflict damage marks
        inflictDamageMark1 = assets.getRegion(gameObjectAtlasName, "mark1", false, true);
        inflictDamageMark2 = assets.getRegion(gameObjectAtlasName, "mark2", false, true);

        explosionMark = assets.getRegion(gameObjectAtlasName, "explosionMark", false, true);
        donutMark = assets.getRegion(gameObjectAtlasName, "donutMark1", false, true);
        donutMark2 = assets.getRegion(gameObjectAtlasName, "donutMark2", false, true);

        //Barrel
        barrelOkayBlue = assets.getRegion(gameObjectAtlasName, "barrel", false, true);
        barrelDamageBlue = assets.getRegion(gameObjectAtlasName, "barrelDamage", false, true);
        barrelOkayLBlue = assets.getRegion(gameObjectAtlasName, "barrelLBlue", false, true);
        barrelDamageLBlue = assets.getRegion(gameObjectAtlasName, "barrelLBlueDamage", false, true);
        barrelShadow = assets.getRegion(gameObjectAtlasName, "barrelShadow", false, true);
        spillMarks = assets.getRegion(gameObjectAtlasName, "spillMarks", false, true);

        //Spinner
        Random rand = new Random();
        // nextInt(2) yields 0 or 1 with equal odds, so each call picks "wheel" or "wheel2". A new
        // Random is made per call, so running this method again can switch the wheel art. Both
        // variants load the same "wheelShadow" and "chalkArrow" regions.
        if(rand.nextInt(2) == 0) {
            spinner = assets.getRegion(gameObjectAtlasName, "wheel", false, true);
            spinnerShadow = assets.getRegion(gameObjectAtlasName, "wheelShadow", false, true);
            chalkArrow = assets.getRegion(gameObjectAtlasName, "chalkArrow", false, false);
        } else {
            spinner = assets.getRegion(gameObjectAtlasName, "wheel2", false, true);
            spinnerShadow = assets.getRegion(gameObjectAtlasName, "wheelShadow", false, true);
            chalkArrow = assets.getRegion(gameObjectAtlasName, "chalkArrow", false, false);
        }
        //Bouncepad
        bouncepad = assets.getRegion(gameObjectAtlasName, "bouncepad03", false, true);
        bouncepadShadow = assets.getRegion(gameObjectAtlasName, "bouncepadShadow03", false, true);
        // The pad animation uses 0.1f and its shadow uses 0.15f. The two are set separately, so
        // changing one does not change the other.
        bouncepadAnimation = assets.getAnimation(gameObjectAtlasName, "bouncepad", true,
                                                 2, false, true, 0.1f, Animation.PlayMode.LOOP);
        bouncepadShadowAnimation = assets.getAnimation(gameObjectAtlasName, "bouncepadShadow", true,
                                                        2, false, true, 0.15f, Animation.PlayMode.LOOP);

        //Trap pistons
        piston = assets.getRegion(gameObjectAtlasName, "piston", false, false);
        pistonInverted = assets.getRegion(gameObjectAtlasName, "pistonInverted", false, false);
        pistonClamp = assets.getRegion(gameObjectAtlasName, "pistonClamp", false, true);
        pistonInvertedClamp = assets.getRegion(gameObjectAtlasName, "pistonInvertedClamp", false, true);
        pistonShadow = assets.getRegion(gameObjectAtlasName, "pistonShadow", false, false);
        pistonInvertedShadow = assets.getRegion(gameObjectAtlasName, "pistonInvertedShadow", false, false);

        //Cutter
        cutter = assets.getRegion(gameObjectAtlasName, "cutter", false, true);
        cutterShadow = assets.getRegion(gameObjectAtlasName, "cutterShadow", false, true);
        cutterGrid = assets.getRegion(gameObjectAtlasName, "cutterGrid", false, true);

        //Bomb
        bombGrid = assets.getRegion(gameObjectAtlasName, "bombGrid", false, true);

        //Arrow
        enemyArrow = assets.getRegion(gameObjectAtlasName, "arrow", false, true);

        // The power icons, player shield, incapacitation animation and yellow piston strips are
        // loaded when endless mode is on or multiplayer powers are allowed. If both are off, this
        // method leaves all of them unassigned.
        if(world.isEndlessMode() || world.getMultiplayerPowersAllowed()) {
            //Multiplayer explosive icon
            explosiveIcon = assets.getRegion(gameObjectAtlasName, "explosiveIcon", false, true);

            repairIcon = assets.getRegion(gameObjectAtlasName, "repairIcon", false, true);
            shieldIcon = assets.getRegion(gameObjectAtlasName, "shieldIcon", false, true);
            shockIcon = assets.getRegion(gameObjectAtlasName, "shockIcon", false, false);
            powerShadow = assets.getRegion(gameObjectAtlasName, "powerShadow", false, true);
            playerShield = assets.getRegion(gameObjectAtlasName, "playerShield", false, true);
            enemyIncapAnimation = assets.getAnimation(gameObjectAtlasName, "enemyIncap", true,
                                                     10, false, true, 0.05f, Animation.PlayMode.LOOP);

            // pistonStrip is set only inside this power block, while the piston bodies, clamps and
            // shadows above are loaded in every mode.
            pistonStrip = assets.getRegion(gameObjectAtlasName, "yellowStrips", false, true);
        }

        //BALL
        ballAnimation = assets.getAnimation(gameObjectAtlasName, "rollingBall", true, 10, false, true, 0.15f, Animation.PlayMode.LOOP);
        // Region names are matched exactly as written, including "rollinballShadow". Renaming a
        // region in the atlas means changing the string here.
        ballShadow = assets.getRegion(gameObjectAtlasName, "rollinballShadow", false, true);
        // Outside both multiplayer and endless mode, both launchpad pairs are loaded. In either of
        // those modes only the dirty pad and its lights are fetched. In that case this method does
        // not assign ballLaunchpad2 or ballLaunchpad2Lights.
        if(!world.isMultiplayerMode() && !world.isEndlessMode()) {
            ballLaunchpad = assets.getRegion(gameObjectAtlasName, "ballLauncherPad", false, true);
            ballLaunchpadLights = assets.getRegion(gameObjectAtlasName, "ballLauncherPadLight", false, true);
            ballLaunchpad2 = assets.getRegion(gameObjectAtlasName, "ballLauncherPad2", false, true);
            ballLaunchpad2Lights = assets.getRegion(gameObjectAtlasName, "ballLauncherPadLight2", false, true);
        } else {
            ballLaunchpad = assets.getRegion(gameObjectAtlasName, "ballLauncherPadDirty", false, true);
            ballLaunchpadLights = assets.getRegion(gameObjectAtlasName, "ballLauncherPadLightDirty", false, true);
        }
        // bullet reuses the single "rollingBall01" region rather than the animated ball.
        bullet = assets.getRegion(gameObjectAtlasName, "rollingBall01", false, true);

        //Debris
        debrisType1 = assets.getRegion(gameObjectAtlasName, "debrisType1", false, true);
        debrisType2 = assets.getRegion(gameObjectAtlasName, "debrisType2", false, true);
        debrisType3 = assets.getRegion(gameObjectAtlasName, "debrisType3", false, true);
        rubble1 = assets.getRegion(gameObjectAtlasName, "rubble1", false, true);
        rubble2 = assets.getRegion(gameObjectAtlasName, "rubble2", false, true);
        rubble3 = assets.getRegion(gameObjectAtlasName, "rubble3", false, true);
        rubble4 = assets.getRegion(gameObjectAtlasName, "rubble4", false, true);
        rubble5 = assets.getRegion(gameObjectAtlasName, "rubble5", false, true);

        //Debris shadows
        debrisType1Shadow = assets.getRegion(gameObjectAtlasName, "debrisType1Shadow", false, true);
        debrisType2Shadow = assets.getRegion(gameObjectAtlasName, "debrisType2Shadow", false, true);
        debrisType3Shadow = assets.getRegion(gameObjectAtlasName, "debrisType3Shadow", false, true);

        //CONTROLS
        swipeControl = assets.getRegion(gameObjectAtlasName, "swipeControl", false, true);
        leftRotate = assets.getRegion(gameObjectAtlasName, "leftRotate", false, true);
        rightRotate = assets.getRegion(gameObjectAtlasName, "rightRotate", false, true);
        goButton = assets.getRegion(gameObjectAtlasName, "goButton", false, true);
        buttonRight = assets.getRegion(gameObjectAtlasName, "buttonRight", false, true);
        buttonLeft = assets.getRegion(gameObjectAtlasName, "buttonLeft", false, true);

        // killshot and the joystick parts are loaded in every mode alongside the other controls.
        killshot = assets.getRegion(gameObjectAtlasName, "killshot", false, true);
        joystickBase = assets.getRegion(gameObjectAtlasName, "joystickBase", false, false);
        joystickNub = assets.getRegion(gameObjectAtlasName, "joystickNub", false, true);


        //Power HUD
        powerHud = assets.getRegion(gameObjectAtlasName, "powerHud", false, true);
        nameAndImageHud = assets.getRegion(gameObjectAtlasName, "nameAndImageHud", false, true);
        teamPlayerPowerHud = assets.getRegion(gameObjectAtlasName, "powerHudTeamPlayer", false, true);
        powerBar = assets.getRegion(gameObjectAtlasName, "powerBar", false, true);

        //Glow
        glowAnimation = assets.getAnimation("enemyGlowAtlas.atlas", "redGlow", true, 2, false, false, .3f, Animation.PlayMode.LOOP);
        // Only the red glow is animated. The green and no-glow states are single regions from the
        // same glow atlas.
        greenGlow = assets.getRegion("enemyGlowAtlas.atlas", "greenGlow", false, false);
        noGlow = assets.getRegion("enemyGlowAtlas.atlas", "noGlow", false, false);

        //MENU
        pauseButtonActive = assets.getRegion(menuAtlasName, "pauseButtonActive", false, true);
        pauseButtonInactive = assets.getRegion(menuAtlasName, "pauseButtonInactive", false, true);
        cameraButton = assets.getRegion(menuAtlasName, "cameraIcon", false, true);

        //Enemy HUD
        if(!world.isMultiplayerMode()) {
            enemyHud = assets.getRegion(menuAtlasName, "enemyHud", false, true);
            enemyHudAnimation = assets.getAnimation(menuAtlasName, "enemy", true, 4, false, true, 0.25f,
                    Animation.PlayMode.NORMAL);
        } else {
            enemyHud = assets.getRegion(menuAtlasName, "playerHud", false, true);
            enemyHudAnimation = assets.getAnimation(menuAtlasName, "player", true, 4, false, true, 0.25f,
                                                    Animation.PlayMode.NORMAL);
        }
        // The rival, bomb, team player and foul play HUDs are loaded in every mode. Only enemyHud
        // switches on multiplayer.
        rivalHud = assets.getRegion(menuAtlasName, "rivalHud", false, true);
        bombHud = assets.getRegion(menuAtlasName, "bombsHud", false, true);
        teamPlayerHud = assets.getRegion(menuAtlasName, "teamplayerHud", false, true);
        foulplayHud = assets.getRegion(menuAtlasName, "foulplayScoreHud", false, true);
        rivalHudAnimation = assets.getAnimation(menuAtlasName, "rival", true, 4, false, true, 0.25f,
                Animation.PlayMode.NORMAL);
        bombHudAnimation = assets.getAnimation(menuAtlasName, "bombsLeft", true, 4, false, true, 0.25f,
                Animation.PlayMode.NORMAL);
        teamPlayerHudAnimation = assets.getAnimation(menuAtlasName, "teamplayer", true, 4, false, true, 0.25f,
                Animation.PlayMode.NORMAL);
        foulplayHudAnimation = assets.getAnimation(menuAtlasName, "foulplayScoreHud", true, 4, false, true, 0.25f,
                Animation.PlayMode.NORMAL);

        //Enemy light
        enemyLight = assets.getRegion("enemyLightAtlas.atlas", "light02", false, false);
        enemyLightAnimation = assets.getAnimation("enemyLightAtlas.atlas", "light", true, 2, false, true, 0.1f,
                Animation.PlayMode.LOOP_RANDOM);

        //Timer and heatwave HUD
        timerHud = assets.getRegion(menuAtlasName, "timerHud", false, true);
        heatwaveHud = assets.getRegion(menuAtlasName, "brawlerHud", false, true);
        timerAnimation = assets.getAnimation(menuAtlasName, "timer", true, 4, false, true, 0.25f, Animation.PlayMode.NORMAL);
        heatwaveAnimation = assets.getAnimation(menuAtlasName, "brawler", true, 4, false, true, 0.25f, Animation.PlayMode.NORMAL);

        //Pause menu
        pauseMenuHud = assets.getRegion(menuAtlasName, "pauseMenu", false, true);
        buttonControl = assets.getRegion(menuAtlasName, "buttonControl", false, true);
        twoButtons = assets.getRegion(menuAtlasName, "twoButtons", false, true);
        threeButtons = assets.getRegion(menuAtlasName, "threeButton", false, true);
        exitButton = assets.getRegion(menuAtlasName, "exitButton", false, true);
        exitButtonPressed = assets.getRegion(menuAtlasName, "exitButtonPressed", false, true);
        resumeButton = assets.getRegion(menuAtlasName, "resumeButton", false, true);
        resumeButtonPressed = assets.getRegion(menuAtlasName, "resumeButtonPressed", false, true);
        // The pause menu background is the only region here taken from "menuAtlas2.atlas".
        pauseMenuBackground = assets.getRegion("menuAtlas2.atlas", "pauseMenuBackground", false, true);
        soundOn = assets.getRegion(menuAtlasName, "soundOn", false, true);
        soundOff = assets.getRegion(menuAtlasName, "soundOff", false, true);
        vibrateOn = assets.getRegion(menuAtlasName, "vibrateOn", false, true);
        vibrateOff = assets.getRegion(menuAtlasName, "vibrateOff", false, true);
        highQuality = assets.getRegion(menuAtlasName, "highSpeed", false, true);
        highSpeed = assets.getRegion(menuAtlasName, "highQuality", false, true);
        foulplayRestart = assets.getRegion(menuAtlasName, "foulplayRestart", false, true);
        tractionNotif = assets.getRegion(menuAtlasName, "tractionNotif", false, true);


        //Endless mode special textures
        if(world.isEndlessMode()) {
            backgroundEndless = assets.getRegion(gameOverAtlasName, "backgroundEndless", false, true);
            backgroundEmptyCarnageMode = assets.getRegion(gameOverAtlasName, "backgroundEmptyCarnageMode", false, true);
            scorePanel = assets.getRegion(gameOverAtlasName, "scorePanel", false, true);
            // The continue menu's score label comes from the shop atlas under "scoreLabel", while
            // scorePanel comes from the game-over atlas.
            scorePanelContinueMenu = assets.getRegion(shopAtlasName, "scoreLabel", false, true);
            // The continue panel and share button use the game-over atlas, while the cash,
            // currency and ad buttons use the shop atlas.
            continuePanel = assets.getRegion(gameOverAtlasName, "continuePanel", false, true);
            fbShareButton = assets.getRegion(gameOverAtlasName, "share", false, true);

            cashPressedButton = assets.getRegion(shopAtlasName, "cashButtonDown", false, true);
            cashButton = assets.getRegion(shopAtlasName, "cashButtonUp", false, true);
            yesButton = assets.getRegion(gameOverAtlasName, "yesNormal", false, true);
            yesPressedButton = assets.getRegion(gameOverAtlasName, "yesPressed", false, true);
            noButton = assets.getRegion(gameOverAtlasName, "noNormal", false, true);
            noPressedButton = assets.getRegion(gameOverAtlasName, "noPressed", false, true);

            currencyPanel = assets.getRegion(shopAtlasName, "currencyLeft", false, true);
            adPanelBackgroundCarnage = assets.getRegion(shopAtlasName, "adPanelBackgroundCarnage", false, true);
            watchAdButton = assets.getRegion(shopAtlasName, "watchAdButton", false, true);
            buy300Button = assets.getRegion(shopAtlasName, "buy300Button", false, true);
            buy600Button = assets.getRegion(shopAtlasName, "buy600Button", false, true);
            enterCodeButton = assets.getRegion(shopAtlasName, "enterCodeCarnage", false, true);

            //Endless score HUD
            endlessScoreHud = assets.getRegion(menuAtlasName, "endlessScoreHud", false, true);
            endlessScoreAnimation = assets.getAnimation(menuAtlasName, "endlessScore", true, 4, false, true, 0.25f, Animation.PlayMode.NORMAL);
            endlessRewardHud = assets.getRegion(menuAtlasName, "endlessRewardHud", false, true);
            endlessRewardAnimation = assets.getAnimation(menuAtlasName, "endlessReward", true, 4, false, true, 0.25f, Animation.PlayMode.NORMAL);
            // These rank and connection regions are fetched only inside the endless block, so
            // outside endless mode this method leaves them unassigned.
            fbScore = assets.getRegion(menuAtlasName, "fbrankScore", false, true);
            fbNextRankScore = assets.getRegion(menuAtlasName, "fbNextRankScore", false, true);
            fb = assets.getRegion(menuAtlasName, "fb", false, true);
            fbNoConnecton = assets.getRegion(menuAtlasName, "fbNoConnection", false, true);
            highScoreHud = assets.getRegion(menuAtlasName, "highScoreHud", false, true);


        }

        //Gameover Menu
        //Background and extras
        gameOverBackground = assets.getRegion(gameOverAtlasName, "background", false, true);
        // The game-over art is loaded in every mode, independent of the endless block above.
        levelClearedStamp = assets.getRegion(gameOverAtlasName, "levelClearedStamp", false, true);
        failedStamp = assets.getRegion(gameOverAtlasName, "failedStamp", false, true);
        playerWinAnimation = assets.getAnimation(gameOverAtlasName, "playerWin", true, 4, false, true, 0.1f,
                Animation.PlayMode.LOOP_RANDOM);
        continueButtonActive = assets.getRegion(gameOverAtlasName, "continueButtonActive", false, true);
        continueButtonInactive = assets.getRegion(gameOverAtlasName, "continueButtonInactive", false, true);
        restartButtonActive = assets.getRegion(gameOverAtlasName, "restartButtonActive", false, true);
        restartButtonInactive = assets.getRegion(gameOverAtlasName, "restartButtonInactive", false, true);

        backgroundEmpty = assets.getRegion(gameOverAtlasName, "backgroundEmpty", false, true);
        rewardPanel = assets.getRegion(gameOverAtlasName, "rewardPanel", false, true);

        //Tutorials

        String tutorialAtlasName = "tutorialAtlas.atlas";
        //Initial Tutorial
        if(world.getTutorialCode() == 1) {
            // The tutorial chain keys on world.getTutorialCode(). Each code from 1 to 8 loads its
            // own regions along with the okay buttons. Any other code loads none of them, so every
            // tutorial field stays unassigned here unless the airbolt step below fetches the
            // buttons.
            okayButton = assets.getRegion(tutorialAtlasName, "okayButton", false, true);
            okayButtonPress = assets.getRegion(tutorialAtlasName, "okayButtonPress", false, true);
            boxDialog = assets.getRegion(tutorialAtlasName, "tutorialOneBoxDialog", false, true);
            welcomeDialog = assets.getRegion(tutorialAtlasName, "tutorialOneWelcomeDialog", false, true);
            wallDialog = assets.getRegion(tutorialAtlasName, "tutorialOneWallDialog", false, true);
            controlDialog = assets.getRegion(tutorialAtlasName, "tutorialOneControlDialog", false, true);
            controlDialogButtons = assets.getRegion(tutorialAtlasName, "tutorialOneControllerButtons", false, true);
            virtualJoystickControlDialog = assets.getRegion(tutorialAtlasName, "virtualJoystickControlDialog", false, true);
            pauseMenuDialog = assets.getAnimation(tutorialAtlasName, "tutorialOnePauseMenuAnimation", true, 3, false, true, 1f,
                    Animation.PlayMode.LOOP);

        } else if(world.getTutorialCode() == 2) {
            okayButton = assets.getRegion(tutorialAtlasName, "okayButton", false, true);
            okayButtonPress = assets.getRegion(tutorialAtlasName, "okayButtonPress", false, true);
            frame1Dialog = assets.getRegion(tutorialAtlasName, "tutorialTwo01", false, true);
            frame2Dialog = assets.getRegion(tutorialAtlasName, "tutorialTwo02", false, true);
            frame3Dialog = assets.getRegion(tutorialAtlasName, "tutorialTwo03", false, true);
            frame4Dialog = assets.getRegion(tutorialAtlasName, "tutorialTwo04", false, true);
            frame5Dialog = assets.getRegion(tutorialAtlasName, "tutorialTwo05", false, true);
        //Carnage Tutorial
        } else if(world.getTutorialCode() == 3) {
            okayButton = assets.getRegion(tutorialAtlasName, "okayButton", false, true);
            okayButtonPress = assets.getRegion(tutorialAtlasName, "okayButtonPress", false, true);
            carnageTutorial01 = assets.getRegion(tutorialAtlasName, "carnageTutorial01", false, true);
            carnageTutorial02 = assets.getRegion(tutorialAtlasName, "carnageTutorial02", false, true);
            carnageTutorial03 = assets.getRegion(tutorialAtlasName, "carnageTutorial03", false, true);
            carnageTutorial04 = assets.getRegion(tutorialAtlasName, "carnageTutorial04", false, true);
            carnageTutorial05 = assets.getRegion(tutorialAtlasName, "carnageTutorial05", false, true);
            // Code 5 also loads teamrival02. Code 3 loads it without teamrival01.
            teamRivalTutorial02 = assets.getRegion(tutorialAtlasName, "teamrival02", false, true);
            // Code 7 builds gameplayPerformanceTutorial with the same arguments. Keep the two
            // calls in step if the region name or timing changes.
            gameplayPerformanceTutorial = assets.getAnimation(tutorialAtlasName, "togglePerformanceTutorial", true, 2,
                    false, true, 1f, Animation.PlayMode.LOOP);
        } else if(world.getTutorialCode() == 4) {
            okayButton = assets.getRegion(tutorialAtlasName, "okayButton", false, true);
            okayButtonPress = assets.getRegion(tutorialAtlasName, "okayButtonPress", false, true);
            survivorTutorial = assets.getRegion(tutorialAtlasName, "tutorialSevenInst", false, true);
        //TeamRival Tutorial
        } else if(world.getTutorialCode() == 5) {
            okayButton = assets.getRegion(tutorialAtlasName, "okayButton", false, true);
            okayButtonPress = assets.getRegion(tutorialAtlasName, "okayButtonPress", false, true);
            teamRivalTutorial01 = assets.getRegion(tutorialAtlasName, "teamrival01", false, true);
            teamRivalTutorial02 = assets.getRegion(tutorialAtlasName, "teamrival02", false, true);
        } else if(world.getTutorialCode() == 6) {
            okayButton = assets.getRegion(tutorialAtlasName, "okayButton", false, true);
            okayButtonPress = assets.getRegion(tutorialAtlasName, "okayButtonPress", false, true);
            detonatorTutorial = assets.getRegion(tutorialAtlasName, "detonatorTutorial", false, true);
        } else if(world.getTutorialCode() == 7) {
            okayButton = assets.getRegion(tutorialAtlasName, "okayButton", false, true);
            okayButtonPress = assets.getRegion(tutorialAtlasName, "okayButtonPress", false, true);
            gameplayPerformanceTutorial = assets.getAnimation(tutorialAtlasName, "togglePerformanceTutorial", true, 2,
                    false, true, 1f, Animation.PlayMode.LOOP);
        } else if(world.getTutorialCode() == 8) {
            okayButton = assets.getRegion(tutorialAtlasName, "okayButton", false, true);
            okayButtonPress = assets.getRegion(tutorialAtlasName, "okayButtonPress", false, true);
            foulplayTutorial = assets.getRegion(tutorialAtlasName, "foulplayTutorial",false, true);
        }

        // This step depends on a stored preference rather than on world, so the airbolt card is
        // loaded in any mode while the killshot pack tutorial is not marked as shown. The card
        // needs the okay buttons too. They are fetched here only when no tutorial branch above has
        // already assigned them, so for codes 1 to 8 the regions loaded there are kept.
        if(!PreferenceHandler.getKillshotPackTutShown()) {
            airboltTutorial = assets.getRegion(tutorialAtlasName, "airbolt", false, true);
            if(okayButton == null) {
                okayButton = assets.getRegion(tutorialAtlasName, "okayButton", false, true);
                okayButtonPress = assets.getRegion(tutorialAtlasName, "okayButtonPress", false, true);
            }
        }

        //Timer textures
        timerBackground = assets.getRegion(gameObjectAtlasName, "timerBackground", false, true);
        // The countdown digits and marquee panel are loaded in every mode from the game object
        // atlas.
        threeTimer = assets.getRegion(gameObjectAtlasName, "three", false, true);
        twoTimer = assets.getRegion(gameObjectAtlasName, "two", false, true);
        oneTimer = assets.getRegion(gameObjectAtlasName, "one", false, true);
        marqueePanel = assets.getRegion(gameObjectAtlasName, "marqueePanel", false, true);

        //Power source
        powersource = assets.getRegion("powersourceAtlas.atlas", "powersource", false, true);
        // All power source art except its HUD and bar comes from its own atlas. The HUD and bar
        // come from the game object atlas.
        powersourceShadow = assets.getRegion("powersourceAtlas.atlas", "powersourceShadow", false, true);
        powersourceDamage = assets.getRegion("powersourceAtlas.atlas", "powersourceDamage", false, true);
        // The region name "powersourceDamageSadow" is looked up exactly as written, so it must
        // match the name in the power source atlas.
        powersourceDamageShadow = assets.getRegion("powersourceAtlas.atlas", "powersourceDamageSadow", false, true);
        // The two power source lights are given 0.4f and 1f, so their timing differs.
        powersourceLight1Animation = assets.getAnimation("powersourceAtlas.atlas", "lightOne", true, 2, false, true,
                .4f, Animation.PlayMode.LOOP);
        powersourceLight2Animation = assets.getAnimation("powersourceAtlas.atlas", "lightTwo", true, 2, false, true,
                1f, Animation.PlayMode.LOOP);
        powersourceGrid = assets.getRegion("powersourceAtlas.atlas", "grid1", false, true);
        powersourcePowerHud = assets.getRegion(gameObjectAtlasName, "powersourcePowerHud", false, true);
        powersourcePowerBar = assets.getRegion(gameObjectAtlasName, "powersourcePowerBar", false, true);
        // This uses the same "enemyIncap" frames and count 10 as enemyIncapAnimation, but with
        // 0.2f in place of 0.05f, which is four times the value. Unlike enemyIncapAnimation, it is
        // built in every mode, outside the power check above.
        psShockAnimation = assets.getAnimation(gameObjectAtlasName, "enemyIncap", true,
                10, false, true, 0.2f, Animation.PlayMode.LOOP);
        // The power source hit notice comes from the menu atlas, not from the power source atlas.
        psShockNotif = assets.getAnimation(menuAtlasName, "powersourceHit", true,
                                                         2, false, true, 0.5f, Animation.PlayMode.LOOP);

    }

    /*
     * Holds the texture regions and animations the game screen draws. initLevelWiseTextures fills them
     * for the current level from the shared Manager.
     */
	
/**
 * Loads only the textures the current world needs: background, player, mode-specific profile and
 * enemy sets, optional team, opponent and friend machines, bomb, beacons and ground objects. A
 * field whose block is skipped keeps its earlier value, which is null before the first load. The
 * multiplayer image list must be built before the profile image is chosen, because the "local"
 * branch indexes into it.
 */
public void initLevelWiseTextures() {
		
		String gameObjectAtlasName = "gameObjectAtlas.atlas";
		
		// If the background type matches none of these names, backgroundAtlasName keeps its
		// previous value. On a first call that value is null, and the concatenation below then
		// yields "nullAtlas.atlas".
		if(world.getBackgroundType().equals("one")) {
			backgroundAtlasName = "backgroundOne";
		} else if(world.getBackgroundType().equals("oneVariation")) {
			backgroundAtlasName = "backgroundOneVariation";
		} else if(world.getBackgroundType().equals("twoVariation")) {
			backgroundAtlasName = "backgroundTwoVariation";
		} else if(world.getBackgroundType().equals("two")) {
			backgroundAtlasName = "backgroundTwo";
		} else if(world.getBackgroundType().equals("three")) {
			backgroundAtlasName = "backgroundThree";
		} else if(world.getBackgroundType().equals("vandalised")) {
			backgroundAtlasName = "backgroundVandalised";
		} else if(world.getBackgroundType().equals("four")) {
			backgroundAtlasName = "backgroundFour";
		} else if(world.getBackgroundType().equals("multiplayer")) {
			backgroundAtlasName = "backgroundMultiplayer";
		} else if(world.getBackgroundType().equals("multiplayerTwo")) {
			backgroundAtlasName = "backgroundMultiplayerTwo";
		} else if(world.getBackgroundType().equals("multiplayerThree")) {
			backgroundAtlasName = "backgroundMultiplayerThree";
		} else if(world.getBackgroundType().equals("carnage")) {
			backgroundAtlasName = "backgroundCarnage";
		}
		
		// For example, type "two" gives stem "backgroundTwo", and the region "background" is read
		// from "backgroundTwoAtlas.atlas".
		background = assets.getRegion(backgroundAtlasName + "Atlas.atlas", "background", false, true);
		
		playerAtlasName = Attribute.getPlayerAtlasName(world.getPlayerType());
		shieldPack = assets.getRegion("shieldPack.atlas", Attribute.getPlayerShieldPackTextureName(world.getPlayerType()), false, true);
		ballHolder = assets.getRegion("shieldPack.atlas", "ballHolder", false, true);
		playerNormal = assets.getRegion(playerAtlasName + "Atlas.atlas", "playerNormal", false, true);
		playerDamageOne = assets.getRegion(playerAtlasName + "Atlas.atlas", "playerDamageOne", false, true);
		playerDamageTwo = assets.getRegion(playerAtlasName + "Atlas.atlas", "playerDamageTwo", false, true);
		playerShadow = assets.getRegion(playerAtlasName + "Atlas.atlas", "playerShadow", false, true);
		// The decal is optional. Any exception is swallowed and leaves playerDecal with its
		// earlier value.
		try {
			playerDecal = assets.getRegion(playerAtlasName + "Atlas.atlas", "playerDecal", false, true);
		} catch (Exception e) {}
		
		// light texture and animation
		playerOneLight = assets.getRegion("playerLightAtlas.atlas", "light02", false, false);
		lightAnimationPlayer = assets.getAnimation("playerLightAtlas.atlas", "light", true, 2, false, true, 0.100f, Animation.PlayMode.LOOP_RANDOM);
		
		// Badge icons and local profile images are needed only in multiplayer. The profile choice
		// below relies on them being loaded here.
		if(world.isMultiplayerMode()) {
			// multiplayer profile textures
			toddlerIcon = assets.getRegion("inGameBadgeAtlas.atlas", "toddler", false, true);
			rookieIcon = assets.getRegion("inGameBadgeAtlas.atlas", "rookie", false, true);
			rebelIcon = assets.getRegion("inGameBadgeAtlas.atlas", "rebel", false, true);
			bullyIcon = assets.getRegion("inGameBadgeAtlas.atlas", "bully", false, true);
			topdoggIcon = assets.getRegion("inGameBadgeAtlas.atlas", "top-dogg", false, true);
			outlawIcon = assets.getRegion("inGameBadgeAtlas.atlas", "outlaw", false, true);
			maniacIcon = assets.getRegion("inGameBadgeAtlas.atlas", "maniac", false, true);
			reaperIcon = assets.getRegion("inGameBadgeAtlas.atlas", "reaper", false, true);
			// local profile image for a multiplayer user
			localProfileImages = new ArrayList<TextureRegion>();
			// Region names are two digits with zero padding: 0 becomes "00", 9 becomes "09", 10
			// becomes "10", and the last is "20".
			for(int i=0; i<21; i++) {
				String regionName;
				if(i<10) {
					regionName = "0" + i;
				} else {
					regionName = i + "";
				}
				localProfileImages.add(assets.getRegion("offlineProfileImage.atlas", regionName + "", false, true));
			}
		} 
		
		// Uses the first entry of the multiplayer user list, so that list must not be empty.
		// "default" uses the derby rank icon. "local" indexes localProfileImages, so the number
		// must be 0 to 20 or get will throw. Any other value is treated as an external image path.
		if(world.isMultiplayerMode()) {
			if(world.getMultiplayerUsers().get(0).getProfileImagePath().equals("default")) {
				playerProfileImage = getDerbyRankIcon(world.getMultiplayerUsers().get(0).getDerbyRankName());
			} else if(world.getMultiplayerUsers().get(0).getProfileImagePath().equals("local")) {
				playerProfileImage = localProfileImages.get(world.getMultiplayerUsers().get(0).getLocalProfileImageNumber());
			} else {
				// If the external image cannot be loaded, the rank icon is used, so a profile
				// image is still set.
				try {
					playerProfileImage = assetsExternal.getRegion(world.getMultiplayerUsers().get(0).getProfileImagePath(), "image", false, true);
				} catch (Exception e) {
					playerProfileImage = getDerbyRankIcon(world.getMultiplayerUsers().get(0).getDerbyRankName());
				}
			}
		}
		
		// Endless mode loads all seven enemy texture sets whatever the enemy level. The other
		// modes load only the one set chosen by the level below.
		if(world.isEndlessMode()) {
			// enemy textures
			enemyAtlasName = "enemyPerp";
			perpNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			perpDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			perpDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			perpShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemyOne";
			F12D0Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			F12D0DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			F12D0DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			F12D0Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemyTwo";
			F12D2Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			F12D2DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			F12D2DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			F12D2Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemyZero";
			F12D3Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			F12D3DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			F12D3DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			F12D3Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemyMinusOne";
			slowNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			slowDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			slowDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			slowShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemyFastEasy";
			fastEasyNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			fastEasyDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			fastEasyDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			fastEasyShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
			// enemy textures
			enemyAtlasName = "enemySpider";
			spiderNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
			spiderDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
			spiderDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
			spiderShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
		} else {
			// An enemy level whose table entry matches none of cases 1 to 8 takes the default
			// branch and loads no enemy textures.
			switch($SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL()[world.getEnemyLevel().ordinal()]) {
			
			case 1:
				// enemy textures
				enemyAtlasName = "enemyMinusOne";
				slowNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				slowDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				slowDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				slowShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			// This case fills the slow* fields, so code that draws this level must read slowNormal
			// and its siblings.
			case 2:
				// enemy textures
				enemyAtlasName = "enemyOne";
				slowNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				slowDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				slowDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				slowShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 3:
				// enemy textures
				enemyAtlasName = "enemyZero";
				F12D3Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				F12D3DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				F12D3DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				F12D3Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 4:
				// enemy textures
				enemyAtlasName = "enemyTwo";
				F12D2Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				F12D2DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				F12D2DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				F12D2Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 5:
				// enemy textures
				enemyAtlasName = "enemyOne";
				F12D0Normal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				F12D0DamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				F12D0DamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				F12D0Shadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 6:
				// enemy textures
				enemyAtlasName = "enemyPerp";
				perpNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				perpDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				perpDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				perpShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 7:
				// enemy textures
				enemyAtlasName = "enemyFastEasy";
				fastEasyNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				fastEasyDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				fastEasyDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				fastEasyShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			case 8:
				// enemy textures
				enemyAtlasName = "enemySpider";
				spiderNormal = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyNormal", false, true);
				spiderDamageOne = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageOne", false, true);
				spiderDamageTwo = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyDamageTwo", false, true);
				spiderShadow = assets.getRegion(enemyAtlasName + "Atlas.atlas", "enemyShadow", false, true);
				break;
			default:
				break;
			}
		}
		
		// Team player regions come from "teamPlayerAtlas.atlas", which is also the atlas of
		// opponent one below.
		if(world.getIsTeamPlayer()) {
			// team player textures
			String teamPlayerAtlasName = "teamPlayerAtlas.atlas";
			teamPlayerNormal = assets.getRegion(teamPlayerAtlasName, "playerNormal", false, true);
			teamPlayerDamageOne = assets.getRegion(teamPlayerAtlasName, "playerDamageOne", false, true);
			teamPlayerDamageTwo = assets.getRegion(teamPlayerAtlasName, "playerDamageTwo", false, true);
			teamPlayerShadow = assets.getRegion(teamPlayerAtlasName, "playerShadow", false, true);
		}
		
		// A count of -1 loads the opponents just as a positive count does. Zero or any other
		// negative value skips them unless the multiplayer machine count is positive. Both
		// opponent sets are always loaded together.
		if(world.getMaxOpponentMachines() > 0 || world.getMaxOpponentMachines() == -1 || world.getMaxMultiplayerMachines() > 0) {
			opponentOneAtlasName = "teamPlayerAtlas.atlas";
			opponentOneNormal = assets.getRegion(opponentOneAtlasName, "playerNormal", false, true);
			opponentOneDamageOne = assets.getRegion(opponentOneAtlasName, "playerDamageOne", false, true);
			opponentOneDamageTwo = assets.getRegion(opponentOneAtlasName, "playerDamageTwo", false, true);
			opponentOneShadow = assets.getRegion(opponentOneAtlasName, "playerShadow", false, true);
			opponentTwoAtlasName = "teamPlayerTwoAtlas.atlas";
			opponentTwoNormal = assets.getRegion(opponentTwoAtlasName, "playerNormal", false, true);
			opponentTwoDamageOne = assets.getRegion(opponentTwoAtlasName, "playerDamageOne", false, true);
			opponentTwoDamageTwo = assets.getRegion(opponentTwoAtlasName, "playerDamageTwo", false, true);
			opponentTwoShadow = assets.getRegion(opponentTwoAtlasName, "playerShadow", false, true);
		}
		
		// As with opponents, -1 counts the same as a positive number of friend machines.
		if(world.getMaxFriendMachines() > 0 || world.getMaxFriendMachines() == -1) {
			// The friend's type is derived from selectedPlayer.
			int typeIndex = Attribute.getIndexByType(selectedPlayer);
			Attribute.PLAYERTYPE temp;
			
			// based on the player's type pick another one
			if(typeIndex + 1 < Attribute.playerCount) {
				temp = Attribute.getPlayerTypeAtIndex(typeIndex + 1);
				// the player's friend character is the next one up on the list
				friendMachineAtlasName = Attribute.getPlayerAtlasName(temp) + "Atlas.atlas";
				friendMachineNormal = assets.getRegion(friendMachineAtlasName, "playerNormal", false, true);
				friendMachineDamageOne = assets.getRegion(friendMachineAtlasName, "playerDamageOne", false, true);
				friendMachineDamageTwo = assets.getRegion(friendMachineAtlasName, "playerDamageTwo", false, true);
				friendMachineShadow = assets.getRegion(friendMachineAtlasName, "playerShadow", false, true);
				// As with playerDecal, a missing friend decal is ignored, and friendDecal keeps
				// its earlier value.
				try {
					friendDecal = assets.getRegion(friendMachineAtlasName, "playerDecal", false, true);
				} catch (Exception e) {}
			} else {
				// there's no more characters left so pick first one
				temp = Attribute.getPlayerTypeAtIndex(0);
				friendMachineAtlasName = Attribute.getPlayerAtlasName(temp) + "Atlas.atlas";
				friendMachineNormal = assets.getRegion(friendMachineAtlasName, "playerNormal", false, true);
				friendMachineDamageOne = assets.getRegion(friendMachineAtlasName, "playerDamageOne", false, true);
				friendMachineDamageTwo = assets.getRegion(friendMachineAtlasName, "playerDamageTwo", false, true);
				friendMachineShadow = assets.getRegion(friendMachineAtlasName, "playerShadow", false, true);
				try {
					friendDecal = assets.getRegion(friendMachineAtlasName, "playerDecal", false, true);
				} catch (Exception e) {}
			}
		}

		// load bomb textures and animations
		bombBase = assets.getRegion(gameObjectAtlasName, "bombCracks", false, false);
		bombBody = assets.getRegion(gameObjectAtlasName, "bomb", false, false);
		bombLights1 = assets.getRegion(gameObjectAtlasName, "bombGreen01", false, false);
		bombLights2 = assets.getRegion(gameObjectAtlasName, "bombGreen02", false, false);
		bombLights3 = assets.getRegion(gameObjectAtlasName, "bombGreen03", false, false);
		bombLights4 = assets.getRegion(gameObjectAtlasName, "bombGreen04", false, false);
		bombLights5 = assets.getRegion(gameObjectAtlasName, "bombGreen05", false, false);
		bombLightRed = assets.getRegion(gameObjectAtlasName, "bombRedLight01", false, false);
		bombRedLightAnimation = assets.getAnimation(gameObjectAtlasName, "bombRedLight", true, 2, false, false, 1.0f, Animation.PlayMode.LOOP);
		bombShadow = assets.getRegion(gameObjectAtlasName, "bombShadow", false, false);
		
		// load red beacons
		if(redBeacons.size() != 0) {
			redBeaconBase = assets.getRegion(gameObjectAtlasName, "redBeaconBase", false, true);
			redBeaconAnimation = assets.getAnimation(gameObjectAtlasName, "redBeaconAnimation", false, 2, false, true, 0.42f, Animation.PlayMode.LOOP_PINGPONG);			
		}

		// game object textures
		if(world.getIsPeripheryDisabled()) {
			
			String groundObjectAtlasName;
			// A level can name its own ground object atlas. Null falls back to
			// "groundObjectAtlas.atlas".
			if(world.getGroundObjectAtlasName() != null) {
				groundObjectAtlasName = world.getGroundObjectAtlasName();
			} else {
				groundObjectAtlasName = "groundObjectAtlas.atlas";
			}
			
			ironBarrierHori = assets.getRegion(groundObjectAtlasName, "ironBarrier", false, true);
			rodBarrierHori = assets.getRegion(groundObjectAtlasName, "rodBarrier", false, true);
			ironBarrierVert = assets.getRegion(groundObjectAtlasName, "ironBarrierHori", false, true);
			rodBarrierVert = assets.getRegion(groundObjectAtlasName, "rodBarrierHori", false, true);
			caravan = assets.getRegion(groundObjectAtlasName, "caravan", false, true);
			caravanTwo = assets.getRegion(groundObjectAtlasName, "caravanTwo", false, true);
			orangeBarrier = assets.getRegion(groundObjectAtlasName, "barrier", false, true);
			pickupVan = assets.getRegion(groundObjectAtlasName, "pickupVan", false, true);
			pickupVan2 = assets.getRegion(groundObjectAtlasName, "pickupVanTwo", false, true);
			shrubOne = assets.getRegion(groundObjectAtlasName, "shrubsOne", false, true);
			shrubTwo = assets.getRegion(groundObjectAtlasName, "shrubsTwo", false, true);
			bigBush = assets.getRegion(groundObjectAtlasName, "bigBush", false, true);
			shrubThree = assets.getRegion(groundObjectAtlasName, "shrubsThree", false, true);
			tent = assets.getRegion(groundObjectAtlasName, "tent", false, true);
			// shadow textures
			shrubOneShadow = assets.getRegion(groundObjectAtlasName, "shrubsOneShadow", false, true);
			shrubTwoShadow = assets.getRegion(groundObjectAtlasName, "shrubsTwoShadow", false, true);
			shrubThreeShadow = assets.getRegion(groundObjectAtlasName, "shrubsThreeShadow", false, true);
			bigBushShadow = assets.getRegion(groundObjectAtlasName, "bigBushShadow", false, true);
			tentShadow = assets.getRegion(groundObjectAtlasName, "tentShadow", false, true);
			ironBarrierShadow = assets.getRegion(groundObjectAtlasName, "ironBarrierShadow", false, true);
			rodBarrierShadow = assets.getRegion(groundObjectAtlasName, "rodBarrierShadow", false, true);
			ironBarrierVertShadow = assets.getRegion(groundObjectAtlasName, "ironBarrierHoriShadow", false, true);
			rodBarrierVertShadow = assets.getRegion(groundObjectAtlasName, "rodBarrierHoriShadow", false, true);
			caravanShadow = assets.getRegion(groundObjectAtlasName, "caravanShadow", false, true);
			caravanTwoShadow = assets.getRegion(groundObjectAtlasName, "caravanTwoShadow", false, true);
			orangeBarrierShadow = assets.getRegion(groundObjectAtlasName, "barrierShadow", false, true);
			pickupVanShadow = assets.getRegion(groundObjectAtlasName, "pickupVanShadow", false, true);
			pickupVan2Shadow = assets.getRegion(groundObjectAtlasName, "pickupVanTwoShadow", false, true);
		}
	}
	
	/**
	 * Loads online-level art and colours by walking the level's key/value list in order. Only
	 * fields whose key appears are assigned, so anything not named keeps its earlier value. A
	 * repeated key overwrites the earlier one, so the last entry wins. If any non-decal getRegion
	 * call throws, the exception leaves this method and later entries are never read.
	 */
	public void forceLoadAssets() {
		ArrayList<KVPair> currentOnlineArray = world.getCurrentOnlineLevelList();
		
		for (int i = 0; i < currentOnlineArray.size(); i++) {
			if (currentOnlineArray.get(i).getKey().equals("periphery")) {
				// Nothing is loaded for this key
			}
			else if (currentOnlineArray.get(i).getKey().equals("backgroundImage")) {
				// Every image key names a file relative to the external Livewire path. Each region
				// name picks one frame from that file.
				background = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "background", false, true);
			}
			else if (currentOnlineArray.get(i).getKey().equals("playerImage")) {
				playerNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "playerNormal", false, true);
				playerDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "playerDamageOne", false, true);
				playerDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "playerDamageTwo", false, true);
				playerShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "playerShadow", false, true);
				// The decal region is optional. Any failure leaves playerDecal null, so drawing
				// code must allow for a missing decal.
				try {
					playerDecal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "playerDecal", false, true);
				}
				catch (Exception e) {
					playerDecal = null;
				}
			}
			else if (currentOnlineArray.get(i).getKey().equals("friendImage")) {
				friendMachineNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "friendNormal", false, true);
				friendMachineDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "friendDamageOne", false, true);
				friendMachineDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "friendDamageTwo", false, true);
				friendMachineShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "friendShadow", false, true);
				// The decal region is optional. Any failure leaves friendDecal null, so drawing
				// code must allow for a missing decal.
				try {
					friendDecal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "friendDecal", false, true);
				}
				catch (Exception e) {
					friendDecal = null;
				}
			}
			else if (currentOnlineArray.get(i).getKey().equals("opponentImage")) {
				// Case values are indices from the enum's switch table
				switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE()[world.getOpponentMachineType().ordinal()]) {
				// Indices 1 and 6 share the opponentOne fields, and 2 and 5 share opponentTwo. Any
				// other opponent type loads nothing for this key. The atlas always uses
				// "opponent*" region names, whichever field set is filled.
				case 1 :
				case 6 :
					opponentOneNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentNormal", false, true);
					opponentOneDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentDamageOne", false, true);
					opponentOneDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentDamageTwo", false, true);
					opponentOneShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentShadow", false, true);
					break;
				case 2 :
				case 5 :
					opponentTwoNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentNormal", false, true);
					opponentTwoDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentDamageOne", false, true);
					opponentTwoDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentDamageTwo", false, true);
					opponentTwoShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "opponentShadow", false, true);
					break;
				default :
					break;
				}
			}
			else if (currentOnlineArray.get(i).getKey().equals("enemyImage")) {
				// Case values are indices from the enum's switch table
				switch ($SWITCH_TABLE$com$cynorix$la$gameobjects$Enemy$ENEMYLEVEL()[world.getEnemyLevel().ordinal()]) {
				// Only the field set matching the current enemy level is replaced. The file always
				// uses "enemy*" region names. Indices 1 and 2 share the slow set, 6 and 7 the perp
				// set. Each of 3, 4 and 5 has its own set.
				case 1 :
				case 2 :
					slowNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyNormal", false, true);
					slowDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageOne", false, true);
					slowDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageTwo", false, true);
					slowShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyShadow", false, true);
					break;
				case 6 :
				case 7 :
					perpNormal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyNormal", false, true);
					perpDamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageOne", false, true);
					perpDamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageTwo", false, true);
					perpShadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyShadow", false, true);
					break;
				case 5 :
					F12D0Normal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyNormal", false, true);
					F12D0DamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageOne", false, true);
					F12D0DamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageTwo", false, true);
					F12D0Shadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyShadow", false, true);
					break;
				case 4 :
					F12D2Normal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyNormal", false, true);
					F12D2DamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageOne", false, true);
					F12D2DamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageTwo", false, true);
					F12D2Shadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyShadow", false, true);
					break;
				case 3 :
					F12D3Normal = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyNormal", false, true);
					F12D3DamageOne = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageOne", false, true);
					F12D3DamageTwo = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyDamageTwo", false, true);
					F12D3Shadow = assetsExternal.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + currentOnlineArray.get(i).getValue(), "enemyShadow", false, true);
					break;
				default :
					break;
				}
			}
			else if (currentOnlineArray.get(i).getKey().equals("onlinePeripheryColor")) {
				// The value must hold three numbers, each ending in '&', e.g. "0.2&0.5&0.9&" gives
				// r=0.2, g=0.5, b=0.9. Text after the last '&' is dropped, so "0.2&0.5&0.9" yields
				// only two parts and get(2) throws IndexOutOfBoundsException.
				ArrayList<String> listOfColours = new ArrayList<String>();
				int prevStartPoint = 0;
				String colorText = currentOnlineArray.get(i).getValue();
				for (int k = 0; k < colorText.length(); k++){
					if (colorText.charAt(k) == '&') {
						listOfColours.add(colorText.substring(prevStartPoint, k));
						prevStartPoint = k + 1;
					}
				}
				// Only r, g and b come from the list; alpha is not set here.
				onlinePeripheryColor = new Color();
				onlinePeripheryColor.r = Float.parseFloat(listOfColours.get(0));
				onlinePeripheryColor.g = Float.parseFloat(listOfColours.get(1));
				onlinePeripheryColor.b = Float.parseFloat(listOfColours.get(2));
			}
			else if (currentOnlineArray.get(i).getKey().equals("onlineEnemyDebrisColor")) {
				// Same format as the periphery colour: "r&g&b&" with a trailing '&', at least
				// three parts.
				ArrayList<String> listOfColours = new ArrayList<String>();
				int prevStartPoint = 0;
				String colorText = currentOnlineArray.get(i).getValue();
				for (int k = 0; k < colorText.length(); k++){
					if (colorText.charAt(k) == '&') {
						listOfColours.add(colorText.substring(prevStartPoint, k));
						prevStartPoint = k + 1;
					}
				}
				onlineEnemyDebrisColor = new Color();
				onlineEnemyDebrisColor.r = Float.parseFloat(listOfColours.get(0));
				onlineEnemyDebrisColor.g = Float.parseFloat(listOfColours.get(1));
				onlineEnemyDebrisColor.b = Float.parseFloat(listOfColours.get(2));
			}
			else if (currentOnlineArray.get(i).getKey().equals("onlineOpponentDebrisColor")) {
				// Same format as the periphery colour: "r&g&b&" with a trailing '&', at least
				// three parts.
				ArrayList<String> listOfColours = new ArrayList<String>();
				int prevStartPoint = 0;
				String colorText = currentOnlineArray.get(i).getValue();
				for (int k = 0; k < colorText.length(); k++){
					if (colorText.charAt(k) == '&') {
						listOfColours.add(colorText.substring(prevStartPoint, k));
						prevStartPoint = k + 1;
					}
				}
				onlineOpponentDebrisColor = new Color();
				onlineOpponentDebrisColor.r = Float.parseFloat(listOfColours.get(0));
				onlineOpponentDebrisColor.g = Float.parseFloat(listOfColours.get(1));
				onlineOpponentDebrisColor.b = Float.parseFloat(listOfColours.get(2));
			}
		}
	}
	
	
	/**
	 * Maps a rank name to its icon by exact, case-sensitive match; "top-dogg" keeps its hyphen. An
	 * unknown name returns null, and a null rank throws NullPointerException.
	 */
	public TextureRegion getDerbyRankIcon(String rank) {
		TextureRegion loadedRankIcon = null;
		if (rank.equals("toddler")) {
			loadedRankIcon = toddlerIcon;
		}
		else if (rank.equals("rookie")){
			loadedRankIcon = rookieIcon;
		}
		else if (rank.equals("rebel")){
			loadedRankIcon = rebelIcon;
		}
		else if (rank.equals("bully")){
			loadedRankIcon = bullyIcon;
		}
		else if (rank.equals("top-dogg")){
			loadedRankIcon = topdoggIcon;
		}
		else if (rank.equals("outlaw")){
			loadedRankIcon = outlawIcon;
		}
		else if (rank.equals("maniac")){
			loadedRankIcon = maniacIcon;
		}
		else if (rank.equals("reaper")){
			loadedRankIcon = reaperIcon;
		}
		
		return loadedRankIcon;
	}
}
