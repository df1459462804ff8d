package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.services.PreferenceHandler;
import java.util.Random;

/**
 * Holds texture regions and animations, each fetched by name from one of several atlases through
 * Manager. Other classes read the public fields directly. Some fields are loaded only for certain
 * modes or tutorial codes. In the other cases initGeneralTextures leaves them unassigned, so they
 * keep Java's default of null unless they are set somewhere else.
 */
public class GameRenderer {
    private TextureRegion adPanelBackgroundCarnage;
    private TextureRegion airboltTutorial;
    private TextureRegion backgroundEmpty;
    private TextureRegion backgroundEmptyCarnageMode;
    private TextureRegion backgroundEndless;
    private Animation ballAnimation;
    public TextureRegion ballLaunchpad;
    public TextureRegion ballLaunchpad2;
    public TextureRegion ballLaunchpad2Lights;
    public TextureRegion ballLaunchpadLights;
    public TextureRegion ballShadow;
    public TextureRegion barrelDamageBlue;
    public TextureRegion barrelDamageLBlue;
    public TextureRegion barrelOkayBlue;
    public TextureRegion barrelOkayLBlue;
    public TextureRegion barrelShadow;
    public TextureRegion barrierShadowHorizontal;
    public TextureRegion barrierShadowVertical;
    public TextureRegion barrierWhiteHorizontal;
    public TextureRegion barrierWhiteVertical;
    public TextureRegion beaconLamp;
    public TextureRegion beaconLight;
    public TextureRegion beaconPost;
    public TextureRegion bombGrid;
    private TextureRegion bombHud;
    private Animation bombHudAnimation;
    public TextureRegion bouncepad;
    private Animation bouncepadAnimation;
    public TextureRegion bouncepadShadow;
    private Animation bouncepadShadowAnimation;
    private TextureRegion boxDialog;
    public TextureRegion bullet;
    private TextureRegion buttonControl;
    public TextureRegion buttonLeft;
    public TextureRegion buttonRight;
    private TextureRegion buy300Button;
    private TextureRegion buy600Button;
    private TextureRegion cameraButton;
    public TextureRegion cardboardDamage;
    public TextureRegion cardboardOkay;
    public TextureRegion cardboardShadow;
    private TextureRegion carnageTutorial01;
    private TextureRegion carnageTutorial02;
    private TextureRegion carnageTutorial03;
    private TextureRegion carnageTutorial04;
    private TextureRegion carnageTutorial05;
    private TextureRegion cashButton;
    private TextureRegion cashPressedButton;
    public TextureRegion chalkArrow;
    public TextureRegion cone;
    public TextureRegion coneShade;
    public TextureRegion coneShadow;
    private TextureRegion continueButtonActive;
    private TextureRegion continueButtonInactive;
    private TextureRegion continuePanel;
    private TextureRegion controlDialog;
    private TextureRegion controlDialogButtons;
    private TextureRegion currencyPanel;
    public TextureRegion cutter;
    public TextureRegion cutterGrid;
    public TextureRegion cutterShadow;
    public TextureRegion debrisType1;
    public TextureRegion debrisType1Shadow;
    public TextureRegion debrisType2;
    public TextureRegion debrisType2Shadow;
    public TextureRegion debrisType3;
    public TextureRegion debrisType3Shadow;
    private TextureRegion detonatorTutorial;
    public TextureRegion donutMark;
    public TextureRegion donutMark2;
    private Animation endlessRewardAnimation;
    private TextureRegion endlessRewardHud;
    private Animation endlessScoreAnimation;
    private TextureRegion endlessScoreHud;
    public TextureRegion enemyArrow;
    private TextureRegion enemyHud;
    private Animation enemyHudAnimation;
    private Animation enemyIncapAnimation;
    public TextureRegion enemyLight;
    private Animation enemyLightAnimation;
    public TextureRegion enemyReward;
    private TextureRegion enterCodeButton;
    private TextureRegion exitButton;
    private TextureRegion exitButtonPressed;
    public TextureRegion explosionMark;
    public TextureRegion explosiveBox;
    public TextureRegion explosiveBoxDamage;
    public TextureRegion explosiveIcon;
    private TextureRegion failedStamp;
    private TextureRegion fb;
    private TextureRegion fbNextRankScore;
    private TextureRegion fbNoConnecton;
    private TextureRegion fbScore;
    private TextureRegion fbShareButton;
    public TextureRegion floodLamp;
    public TextureRegion floodLampLights;
    private Animation floodLightAnimation;
    private TextureRegion foulplayHud;
    private Animation foulplayHudAnimation;
    public TextureRegion foulplayRestart;
    private TextureRegion foulplayTutorial;
    private TextureRegion frame1Dialog;
    private TextureRegion frame2Dialog;
    private TextureRegion frame3Dialog;
    private TextureRegion frame4Dialog;
    private TextureRegion frame5Dialog;
    private TextureRegion gameOverBackground;
    private Animation gameplayPerformanceTutorial;
    private Animation glowAnimation;
    public TextureRegion goButton;
    public TextureRegion greenGlow;
    public TextureRegion greyBarrier;
    public TextureRegion greyBarrierShadow;
    private Animation heatwaveAnimation;
    private TextureRegion heatwaveHud;
    private TextureRegion highQuality;
    private TextureRegion highScoreHud;
    private TextureRegion highSpeed;
    public TextureRegion inflictDamageMark1;
    /**
     * Every atlas lookup in initGeneralTextures goes through this Manager, so it must be non-null
     * before that method is called.
     */
    private Manager assets;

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



}
