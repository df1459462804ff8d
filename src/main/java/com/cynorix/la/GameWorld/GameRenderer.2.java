package com.cynorix.la.GameWorld;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cynorix.la.LineAttack;
import com.cynorix.la.gameobjects.Tyre;
import com.cynorix.la.gameobjects.Vent;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.tweenAccessors.Value;

import java.util.ArrayList;
import java.util.Random;

/**
 * Holds the camera, batches, textures, fonts and per-frame animation state used to draw the game
 * world.
 */
public class GameRenderer {
    //------------------------------------------------GL/MANAGERS/MODELS------------------------------------------------
    private GameWorld world;
    private TweenManager tweenManager;
    private OrthographicCamera camera;
    private Viewport view;
    private SpriteBatch batcher;
    private ShapeRenderer shaper;
    private Manager assets;
    private Manager assetsExternal;
    private LineAttack lineAttack;
    private float width, height;
    private Attribute.PLAYERTYPE selectedPlayer;
    /**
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
    private boolean showSparks,  showEntranceFirework, deadExplosion1,  deadExplosion2,  deadExplosion3, bombExplosion, countingStarted, isBloomOn;
    private float runtime,  cameraShakeTimeLimit, cameraShakeTimer;
    private Random rand;
    //------------------------------------------------TIMER VARS------------------------------------------------
    private Vector2 timeInMinutesAndSeconds;

    //------------------------------------------------BOOST VARS------------------------------------------------
    private float[] blueBoostSmokeColor = {0.0F, 0.15294118F, 0.9490196F};
    private float[] powerBoostSmokeColor = {0.44F, 0.0F, 0.0F};
    private float[] rivalBoostSmokeColor = {0.99609375F, 0.234375F, 0.08984375F};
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
     */
    private final int offsetLow;
    private final int offsetMed;
    private final int offsetHigh;
    private Color previousColour;
    //------------------------------------------------FONTS------------------------------------------------
    private BitmapFont font12, font10, montRegular, font7, fontBlack14, font16, font30, font33, fontB33, montLight; //FONTS
    //Facebook
    private ArrayList<String> fbNameAndIdList;
    private ArrayList<Integer> fbScoreList;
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


}
