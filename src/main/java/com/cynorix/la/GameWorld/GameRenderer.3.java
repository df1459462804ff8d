package com.cynorix.la.GameWorld;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.gameobjects.Power;
import com.cynorix.la.gameobjects.TeamPlayer;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.services.PreferenceHandler;
import com.cynorix.la.tweenAccessors.Value;
import com.cynorix.la.tweenAccessors.ValueAccessor;

import java.util.ArrayList;
import java.util.Random;

public class GameRenderer {
    /**
     * Cached lookup tables, null until their builder method first runs.
     */
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$Power$POWERTYPE;
    private static int[] $SWITCH_TABLE$com$cynorix$la$gameobjects$TeamPlayer$TPTYPE;

    private LineAttack lineAttack;
    private GameWorld world;
    // Player type
    private Attribute.PLAYERTYPE selectedPlayer;

    private TweenManager tweenManager;

    private boolean showSparks, boostSmokeOffset, friendBoostSmokeOffset,
            opponentBoostSmokeOffset, showEntranceFirework;
    private boolean deadExplosion1, deadExplosion2, deadExplosion3,
            bombExplosion;
    private boolean countingStarted;
    private float runtime;
    private boolean timerHudAnimationStatus;
    private boolean heatwaveHudAnimationStatus;
    private boolean enemyHudAnimationStatus;
    private boolean rivalHudAnimationStatus;
    private boolean endlessHudAnimationStatus;
    private boolean endlessRewardHudAnimationStatus;
    private boolean isGameOverTweenFinished;
    private boolean isBloomOn;

    private Random rand;
    /**
     * Both start at 0, so no shake is active at creation.
     */
    private float cameraShakeTimeLimit, cameraShakeTimer;

    private float width, height;
    private ShapeRenderer shaper;
    private OrthographicCamera camera;
    private Viewport view;
    Vector3 goalPos;
    private Vector3 cameraOriginalPosition;
    private Matrix4 originalMatrix;

    private float marqueeX, marqueeVelocity;

    private SpriteBatch batcher;
    private int blurCountPlayer;
    private int blurCountTeamPlayer;
    private int blurCountEnemy;
    private int blurCountOpponentMachine;

    private BitmapFont fontB33;
    private BitmapFont montLight;

    private Manager assets, assetsExternal;

    private Vector2 timeInMinutesAndSeconds;
    Box2DDebugRenderer debugRenderer;
    Matrix4 debugMatrix;
    private ArrayList<ParticleEffect> opponentParticleEffectBoostSmokeList;
    private ArrayList<ParticleEffect> particleEffectDeadSmokeList;
    private ArrayList<ParticleEffect> particleEffectGroundList;

    // Facebook
    private ArrayList<String> fbNameAndIdList = new ArrayList<String>();
    private ArrayList<Integer> fbScoreList = new ArrayList<Integer>();
    private Value highScoreY;
    private Value tractionNotifAlpha;
    private Value fbAlpha;

    // Enemy reward animation
    private boolean enemyRewardVisible;
    private Value enemyRewardX, enemyRewardY, enemyRewardW, enemyRewardH,
            enemyRewardDisplay;

    // Misc
    private ArrayList<String> hintsList;
    private Value swipeScale;
    private ArrayList<Integer> usedMultiplayerTextureIndices;
    // Loading screen
    private TextureRegion hintsBg1, hintsBg2, hintsBg3, hintsPanel;

    // Font
    private FreeTypeFontGenerator generatorSansBold = new FreeTypeFontGenerator(
            Gdx.files.internal("fonts/sansBold.ttf"));
    private FreeTypeFontGenerator generatorMontLight = new FreeTypeFontGenerator(
            Gdx.files.internal("fonts/montLight.otf"));
    private FreeTypeFontGenerator generatorMontRegular = new FreeTypeFontGenerator(
            Gdx.files.internal("fonts/montRegular.otf"));

    private FreeTypeFontGenerator.FreeTypeFontParameter parameter12 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private BitmapFont font12;

    private final int offsetLow;
    private final int offsetMed;
    private final int offsetHigh;

    private BitmapFont font10, montRegular, font7;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter10 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private BitmapFont fontBlack14;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter14 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private BitmapFont font16;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter16 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private BitmapFont font30;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter30 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private BitmapFont font33;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter33 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private FreeTypeFontGenerator.FreeTypeFontParameter parameterB33 = new FreeTypeFontGenerator.FreeTypeFontParameter();
    private FreeTypeFontGenerator.FreeTypeFontParameter parameterMontLight = new FreeTypeFontGenerator.FreeTypeFontParameter();

    private Color previousColour;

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
                .scale(375, 375, 0);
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
                    disposeParticleEffectsAndFonts();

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
        if (Attribute.getIndexByType(world.getPlayerType()) + 1 < 10) {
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
                    debugMatrix = camera.combined.cpy().scale(375, 375, 0);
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
}
