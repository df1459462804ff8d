/*
 * Builds a horizontally scrolling row of level cards from a fixed list of level records and lets
 * the player start an unlocked level or buy the next locked one with saved currency. show() runs a
 * fixed chain: it fills the records, fetches regions and sounds from the shared asset manager, and
 * makes the background actors, fonts and buttons. Then makeLevelTable turns each record into a
 * card group and makeScrollPane wraps the table, before the stage is built and layered. Unlock
 * state, stored currency and purchase cost are read from PreferenceHandler whenever cards are
 * built, and a purchase rebuilds the table and scroll pane in place. render drives the stage and
 * update, which counts the displayed currency down toward the stored value after a purchase.
 * Leaving through the back button, the Back key or a card's OK button disposes this screen before
 * the next one is set.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.helpers.LevelDetail;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

public class LevelSelectionScreen implements Screen {

    private OrthographicCamera camera;
    private Viewport view;
    private SpriteBatch batcher;
    /**
     * Virtual world size, set in show to 750 by 1334; every hard-coded actor position and size in
     * this class is in these units, and the scroll pane and full-screen actors use the values
     * directly.
     */
    private float width, height;
    private Stage stage;
    private Manager manager;

    private TextureRegion background, locked;
    private TextureRegion frame;
    private TextureRegion mapImage, mapTwo, mapThree, mapOneVariation, mapTwoVariation, enemyPanel, greenEnemy, currencyPanel, currencyBar, purpleEnemy, blackGreenEnemy, blacksilver, perpEnemy, spiderEnemy, fastEasyEnemy;
    private TextureRegion onevone, countdown, challenger, handicap, survival, rampage, thunderBall, exploder, showdown, invasion, brawler, foulplay;
    private TextureRegion tutorial1, tutorial2, tutorialOnePoster, tutorialTwoPoster, showdownGraphic, foulplayGraphic;
    private TextureRegion rage1, rage2, rage3, rage4, rage5;
    private TextureRegion bgDarkPanel;
    private TextureRegion buyLevelPanel;
    private ImprovisedActor backgroundActor;
    /**
     * Level records in card order; index i into this list is the card index used by
     * makeLevelTable, addLockGroup and the OK button listeners, and indexes 0 and 1 are handled as
     * the introduction cards purely by position.
     */
    private ArrayList<LevelDetail> levelDetail;
    private Table levelTable;
    private ScrollPane scrollPane;
    private Skin skin2;
    /**
     * Every card group built by makeLevelTable, appended in card order.
     */
    private ArrayList<Group> groups = new ArrayList<Group>();
    /**
     * The card currently being built; addLockGroup attaches its overlay to this field, so it may
     * only be called while makeLevelTable's loop has set it to card i.
     */
    private Group gr;
    private Button backButton;

    private Sound buttonClick, countingSound;

    /**
     * Generated in initAssetsAndActors: font26 is the orange light font for objective lines,
     * blue21 and blue28 are cyan bold fonts for bot names, costs, titles, rewards and the currency
     * value.
     */
    private BitmapFont blue21, font26, blue28;
    private FreeTypeFontGenerator generator, generatorLight;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter;

    private ParticleEffect particleEffectSpark;
    private Animation<TextureRegion> backgroundRedLight, backgroundSpark, backgroundPlayer, labelAnimation;
    private ImprovisedActor playerActor, sparkActor, redLightActor, particleActor, currencyLabelAnimationActor, darkCoverPanel;
    private ImprovisedActor currencySavedDisplay, currencySavedText;

    private LineAttack line;
    /**
     * Currency value shown on screen; update moves it toward the stored currency, so right after a
     * purchase it still holds the old, higher amount and counts down from it.
     */
    private int tempCurrency;
    private final float COUNTINGSOUNDTIMEGAP = 7; //time interval between noise during currency animation
    /**
     * Starting countingSoundTime at minus the gap lets the first counting sound play at once: at
     * runtime 0.5, 0.5 - (-7) = 7.5 exceeds 7. runtime is the running sum of the frame deltas
     * render accepts.
     */
    private float countingSoundTime = -COUNTINGSOUNDTIMEGAP, runtime = 0;
    /**
     * Frame counter that update uses to step the currency only on even values; it wraps from 151
     * back to 0.
     */
    private int alternateCount = 0;

    /**
     * Read and reset by makeScrollPane to choose the scroll target after a purchase.
     */
    private boolean lockGroupScrolling = false;  //true when a level is newly unlocked


    /**
     * Only stores references and starts music; all assets and actors are built later in show.
     * refreshCurrentAssetList runs here, before initTexturesAndSounds requests this screen's
     * assets and calls unloadUnusedAssets.
     */
    public LevelSelectionScreen(LineAttack line) {
        this.line = line;
        this.manager = line.getAssets();
        manager.refreshCurrentAssetList();
        LineAttack.playGameplayMusic();
    }

    @Override
    public void show() {
        // The records list is recreated on every show, so createLevelDetails never appends to
        // entries left from an earlier show.
        levelDetail = new ArrayList<LevelDetail>();
        levelTable = new Table();
        width = 750;
        height = 1334;
        System.out.println("Level Selection " + width + " " + height);

        batcher = new SpriteBatch();
        camera = new OrthographicCamera();
        // The preference chooses between keeping the 750 by 1334 aspect ratio with bars
        // (FitViewport) and filling the window with distortion (StretchViewport); both use the
        // same virtual size.
        if (PreferenceHandler.getFitViewport()) {
            view = new FitViewport(width, height, camera);
        } else {
            view = new StretchViewport(width, height, camera);
        }
        // Centering the camera on the virtual area puts world (0,0) at the bottom-left corner,
        // which every hard-coded actor position assumes.
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        camera.update();

        // Order matters: records must exist before makeLevelTable, regions before the actors that
        // draw them, and skin2 (made in initAssetsAndActors) before makeButton is called for the
        // back button and the cards; makeLevelTable must finish before makeScrollPane wraps
        // levelTable.
        createLevelDetails();
        initTexturesAndSounds();
        initAssetsAndActors();

        makeLevelTable();
        makeScrollPane();

        // The stage shares this screen's batch and viewport; keyDown is overridden so the hardware
        // Back key leaves for the main menu the same way the back button does.
        stage = new Stage(view, batcher) {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK){
                    playButtonClick();
                    dispose();
                    line.setScreen(new MainMenuScreen(line));
                }
                return super.keyDown(keyCode);
            }
        };
        Gdx.input.setInputProcessor(stage);
        // Catching the Back key keeps the platform from acting on it, so the keyDown override
        // above receives it.
        Gdx.input.setCatchBackKey(true);

        // Add order is draw order: background, animated player, spark, particle effect and red
        // light come first, the full-screen dark panel dims them, the scroll pane of cards sits
        // above that, and the currency actors and back button are drawn last.
        stage.addActor(backgroundActor);
        stage.addActor(playerActor);
        stage.addActor(sparkActor);
        stage.addActor(particleActor);
        stage.addActor(redLightActor);
        stage.addActor(darkCoverPanel);
        stage.addActor(scrollPane);
        stage.addActor(currencyLabelAnimationActor);
        stage.addActor(currencySavedDisplay);
        stage.addActor(currencySavedText);
        stage.addActor(backButton);
    }

    /**
     * Fetches every sound, region and animation this screen uses from the shared manager by atlas
     * path and region name; the fields filled here are read by initAssetsAndActors and
     * makeLevelTable, so this must run before both.
     */
    public void initTexturesAndSounds(){
        buttonClick = manager.getSound("sounds/buttonClick2.mp3");
        countingSound = manager.getSound("sounds/countingSound.mp3");

        background = manager.getRegion("data/cradleBackgroundAtlas.atlas", "background", false, false);
        backgroundPlayer = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "player", true, 2, false, false, 0.05f, Animation.PlayMode.LOOP_RANDOM);
        backgroundRedLight = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "redLight", true, 2, false, false, 0.5f, Animation.PlayMode.LOOP);
        backgroundSpark = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "spark", true, 2, false, false, 0.05f, Animation.PlayMode.LOOP_RANDOM);
        // The static currency panel below and this animation both come from the currencyLeft
        // region name; update swaps the two actors built from them while the currency counts down.
        labelAnimation = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "currencyLeft", true, 2, false, false, 0.3f, Animation.PlayMode.LOOP);
        currencyPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "currencyLeft", false, false);
        frame = manager.getRegion("data/levelSelectionScreen.atlas", "frame", false, false);
        mapImage = manager.getRegion("data/cradleBackgroundAtlas.atlas", "map", false, false);
        mapTwo = manager.getRegion("data/cradleBackgroundAtlas.atlas", "mapBgTwo", false, false);
        mapThree = manager.getRegion("data/cradleBackgroundAtlas.atlas", "mapBgThree", false, false);
        mapOneVariation = manager.getRegion("data/cradleBackgroundAtlas.atlas", "mapBgOneVariation", false, false);
        mapTwoVariation = manager.getRegion("data/cradleBackgroundAtlas.atlas", "mapBgTwoVariation", false, false);
        enemyPanel = manager.getRegion("data/levelSelectionScreen.atlas", "enemyPanel", false, false);
        greenEnemy = manager.getRegion("data/levelSelectionScreen.atlas", "green", false, false);
        purpleEnemy = manager.getRegion("data/levelSelectionScreen.atlas", "purple", false, false);
        blackGreenEnemy = manager.getRegion("data/levelSelectionScreen.atlas", "blackgreen", false, false);
        blacksilver = manager.getRegion("data/levelSelectionScreen.atlas", "blacksilver", false, false);
        perpEnemy = manager.getRegion("data/levelSelectionScreen.atlas", "perp", false, false);
        fastEasyEnemy = manager.getRegion("data/levelSelectionScreen.atlas", "fastEasy", false, false);
        spiderEnemy = manager.getRegion("data/levelSelectionScreen.atlas", "spider", false, false);
        currencyBar = manager.getRegion("data/levelSelectionScreen.atlas", "currencyBar", false, false);
        tutorialOnePoster = manager.getRegion("data/levelSelectionScreen.atlas", "tutorialOnePoster", false, false);
        tutorialTwoPoster = manager.getRegion("data/levelSelectionScreen.atlas", "tutorialTwoPoster", false, false);
        showdownGraphic = manager.getRegion("data/levelSelectionScreen.atlas", "teamBattlePoster", false, false);
        foulplayGraphic = manager.getRegion("data/levelSelectionScreen.atlas", "foulplayGraphic", false, false);
        rage1 = manager.getRegion("data/levelSelectionScreen.atlas", "star1", false, false);
        rage2 = manager.getRegion("data/levelSelectionScreen.atlas", "star2", false, false);
        rage3 = manager.getRegion("data/levelSelectionScreen.atlas", "star3", false, false);
        rage4 = manager.getRegion("data/levelSelectionScreen.atlas", "star4", false, false);
        rage5 = manager.getRegion("data/levelSelectionScreen.atlas", "star5", false, false);
        locked = manager.getRegion("data/levelSelectionScreen.atlas", "frameLocked", false, false);
        onevone = manager.getRegion("data/levelSelectionScreen.atlas", "1v1", false, false);
        countdown = manager.getRegion("data/levelSelectionScreen.atlas", "countdown", false, false);
        challenger = manager.getRegion("data/levelSelectionScreen.atlas", "challenger", false, false);
        foulplay = manager.getRegion("data/levelSelectionScreen.atlas", "foulplay", false, false);
        handicap = manager.getRegion("data/levelSelectionScreen.atlas", "handicap", false, false);
        survival = manager.getRegion("data/levelSelectionScreen.atlas", "survival", false, false);
        rampage = manager.getRegion("data/levelSelectionScreen.atlas", "rampage", false, false);
        thunderBall = manager.getRegion("data/levelSelectionScreen.atlas", "thunderBall", false, false);
        exploder = manager.getRegion("data/levelSelectionScreen.atlas", "exploder", false, false);
        showdown = manager.getRegion("data/levelSelectionScreen.atlas", "showdown", false, false);
        invasion = manager.getRegion("data/levelSelectionScreen.atlas", "invasion", false, false);
        brawler = manager.getRegion("data/levelSelectionScreen.atlas", "brawler", false, false);
        tutorial1 = manager.getRegion("data/levelSelectionScreen.atlas", "tutorial1", false, false);
        tutorial2 = manager.getRegion("data/levelSelectionScreen.atlas", "tutorial2", false, false);
        buyLevelPanel = manager.getRegion("data/levelSelectionScreen.atlas", "buyLevelPanel", false, false);
        bgDarkPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "bgDarkPanel", false, false);

        // Called only after all of this screen's lookups above are done.
        manager.unloadUnusedAssets();
    }

    /**
     * Creates the skin, the fixed background actors, the fonts, the currency display and the back
     * button, all at hard-coded positions in the 750 by 1334 space.
     */
    public void initAssetsAndActors(){
        skin2 = new Skin(Gdx.files.internal("data/levelSelectionScreen.json"));
        backgroundActor = new ImprovisedActor(0, 0, width, height);
        backgroundActor.setTexture(background);
        sparkActor = new ImprovisedActor(330, 1010, 244, 219);
        sparkActor.setAnimation(backgroundSpark);
        redLightActor = new ImprovisedActor(0, 0, 558, 526);
        redLightActor.setAnimation(backgroundRedLight);
        playerActor = new ImprovisedActor(218, 755, 288, 385);
        playerActor.setAnimation(backgroundPlayer);
        darkCoverPanel = new ImprovisedActor(0, 0, width, height);
        darkCoverPanel.setTexture(bgDarkPanel);

        particleEffectSpark = new ParticleEffect();
        // The second argument is the directory holding the effect's images, here the root of the
        // internal files.
        particleEffectSpark.load(Gdx.files.internal("weldingSpark"), Gdx.files.internal(""));
        particleActor = new ImprovisedActor(particleEffectSpark, 452, 1119, true);
        particleActor.start();

        generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/sansBold.ttf"));
        generatorLight = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montLight.otf"));
        // One parameter object is reused for all three fonts, so size and color must be set again
        // before every generateFont call.
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 26;
        parameter.color = Color.valueOf("f69116");
        parameter.flip = false;
        font26 = generatorLight.generateFont(parameter);
        // The light generator is disposed as soon as its only font is made; the generated font
        // stays usable and is released separately in dispose.
        generatorLight.dispose();
        parameter.size = 21;
        parameter.color = Color.valueOf("12fcfc");
        parameter.flip = false;
        blue21 = generator.generateFont(parameter);
        parameter.size = 28;
        parameter.color = Color.valueOf("12fcfc");
        parameter.flip = false;
        blue28 = generator.generateFont(parameter);
        // Any further font from the bold generator must be generated above this line.
        generator.dispose();

        // The static and the animated currency panels share the same bounds, so update can swap
        // one for the other without the display moving.
        currencySavedDisplay = new ImprovisedActor(560, 1270, 193, 65);
        currencySavedDisplay.setTexture(currencyPanel);
        currencyLabelAnimationActor = new ImprovisedActor(560, 1270, 193, 65);
        currencyLabelAnimationActor.setAnimation(labelAnimation);
        currencyLabelAnimationActor.setStartAnimation(false);
        currencySavedText = new ImprovisedActor(blue28, 670, 1320);
        // The display starts equal to the stored value, so no count-down runs when the screen
        // opens.
        tempCurrency = PreferenceHandler.getBasicCurrency();
        currencySavedText.setString(""+tempCurrency);

        backButton = makeButton(-2, -2, 116, 113, "backButtonDown", "backButtonUp");
        // Captured for the bounds check in touchUp.
        final float w = backButton.getWidth();
        final float h = backButton.getHeight();
        backButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true claims the touch so this listener also receives the matching
                // touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Coordinates are local to the button: the action runs only when the finger is
                // lifted inside it, with the edges excluded by the strict comparisons, so dragging
                // off before release cancels.
                if (0 < x && x < w && 0 < y && y < h) {
                    playButtonClick();
                    dispose();
                    line.setScreen(new MainMenuScreen(line));
                }
            }
        });
    }

    /**
     * Each record becomes one card, in this order. makeLevelTable matches arena name, bot name,
     * aggression and battle type against fixed strings and values, so a new value here needs a
     * matching branch there or that part of the card gets no image. The first two records are the
     * introduction cards and are recognised by position, not by battle type.
     */
    public void createLevelDetails(){
        levelDetail.add(new LevelDetail("one", "CONTROL", 0, "tutorial1", "Try out the controls and destroy 5 boxes.", 1, 0,0));
        levelDetail.add(new LevelDetail("one", "MINION", 1, "tutorial2", "Learn the basics of battle and destroy 2 enemies.", 2,0, 0));
        levelDetail.add(new LevelDetail("one", "MINION", 1, "countdown", "Destroy 1 Enemy in 90 seconds.", 3,2, 30));
        levelDetail.add(new LevelDetail("one", "MANTIS", 2, "1v1", "Destroy 1 Enemy.", 4,2, 30));
        levelDetail.add(new LevelDetail("oneVariation", "MANTIS", 2, "countdown", "Destroy 2 Enemies in 120 seconds.", 5,2, 30));
        levelDetail.add(new LevelDetail("one", "VENOM", 3, "1v1", "Destroy 1 Enemy.", 6,5, 30));
        levelDetail.add(new LevelDetail("oneVariation", "VENOM", 3, "handicap", "Destroy 3 Enemies.", 7,6, 30));
        levelDetail.add(new LevelDetail("one", "GRUDGE", 4, "1v1", "Destroy 3 Enemies.", 8,7, 50));
        levelDetail.add(new LevelDetail("two", "RHINO", 5, "survival", "Defend against the raging enemies and survive for 40 seconds.", 9,8, 50));
        levelDetail.add(new LevelDetail("twoVariation", "MINION", 1, "rampage", "Destroy 5 enemies in 150 seconds.", 10,9, 50));
        levelDetail.add(new LevelDetail("twoVariation", "VENOM", 3, "exploder", "Detonate 2 bombs.", 11,10, 50));
        levelDetail.add(new LevelDetail("two", "VENOM", 5, "foulplay", "Score 3 goals faster than your Rival in a fierce Soccer battle!", 12,11, 50));
        levelDetail.add(new LevelDetail("two", "MANTIS", 2, "thunderBall", "Destroy 4 Enemies.", 13,12, 70));
        levelDetail.add(new LevelDetail("three", "KAMIKAZE", 1, "invasion", "Neutralise the menacing invaders!", 14,13, 70));
        levelDetail.add(new LevelDetail("two", "VENOM", 3, "handicap", "Destroy 4 enemies.", 15,14, 70));
        levelDetail.add(new LevelDetail("one", "GRUDGE", 4, "1v1", "Destroy 3 Enemies.", 16,15, 70));
        levelDetail.add(new LevelDetail("one", "MINION", 1, "challenger", "Outclass your Rival by destroying more enemies in 2 minutes.", 17,16, 70));
        levelDetail.add(new LevelDetail("two", "VENOM", 5, "showdown", "Defeat the Rival Club's machines and reclaim your arena!", 18,17, 70));
        levelDetail.add(new LevelDetail("two", "VENOM", 5, "foulplay", "Score 5 goals faster than your Rival in a fierce Soccer battle!", 19,18, 70));
        levelDetail.add(new LevelDetail("twoVariation", "RHINO", 5, "survival", "Defend against the raging enemies and survive for 60 seconds.", 20,19, 90));
        levelDetail.add(new LevelDetail("oneVariation", "GRUDGE", 4, "countdown", "Destroy 4 enemies in 130 seconds.", 21,20, 90));
        levelDetail.add(new LevelDetail("three", "RHINO", 5, "brawler", "Enemy machines enter every 10s! Can you handle the heat?", 22,21, 90));
        levelDetail.add(new LevelDetail("twoVariation", "VENOM", 3, "handicap", "Destroy 5 enemies.", 23,22, 90));
        levelDetail.add(new LevelDetail("oneVariation", "MANTIS", 2, "challenger", "Outclass your Rival by destroying more enemies in 2 minutes.", 24,23, 90));
        levelDetail.add(new LevelDetail("two", "VENOM", 5, "showdown", "Defeat the Rival Club's machines and reclaim your arena!", 25,24, 90));
        levelDetail.add(new LevelDetail("two", "GRUDGE", 4, "thunderBall", "Destroy 4 Enemies.", 26,25, 90));
        levelDetail.add(new LevelDetail("oneVariation", "RHINO", 5, "handicap", "Destroy 3 enemies.", 27,26, 100));
        levelDetail.add(new LevelDetail("three", "KAMIKAZE", 1, "invasion", "Neutralise the menacing invaders!", 28,27, 100));
        levelDetail.add(new LevelDetail("twoVariation", "RHINO", 5, "exploder", "Detonate 2 bombs.", 29,28, 100));
        levelDetail.add(new LevelDetail("three", "GRUDGE", 4, "brawler", "Enemy machines enter every 10s! Can you handle the heat?", 30,29, 100));
        levelDetail.add(new LevelDetail("oneVariation", "KAMIKAZE", 1, "rampage", "Destroy 9 enemies in 90 seconds.", 31,30, 100));
    }

    public void makeLevelTable(){
        // Replaces the table made in show with one bound to skin2; after a purchase the old table
        // is cleared and this builds a fresh one from the current preferences.
        levelTable = new Table(skin2);

        // Each iteration builds one 533 by 895 card group; with the cell padding added at the end
        // of the loop, each column is 593 units wide (40 + 533 + 20).
        for(int i=0; i<levelDetail.size(); i++){
            gr = new Group();
            gr.setName("group"+i);
            groups.add(gr);
            gr.setSize(533, 895);
            ImprovisedActor backgroundFrame = new ImprovisedActor(0,0, 533, 895);
            backgroundFrame.setTexture(frame);
            // Children draw in add order, so the frame goes first and every later part sits on top
            // of it.
            gr.addActor(backgroundFrame);

            // Cards 0 and 1 get the introduction title; the rest are numbered after them, so card
            // 2 reads LEVEL 1 and the last card, index 30, reads LEVEL 29. The shorter level title
            // starts further right, at x 200.
            if(i==0){
                ImprovisedActor fontActorLabel = new ImprovisedActor(blue28, 160, 820);
                fontActorLabel.setString("INTRODUCTION");
                gr.addActor(fontActorLabel);
            } else if(i==1){
                ImprovisedActor fontActorLabel = new ImprovisedActor(blue28, 160, 820);
                fontActorLabel.setString("INTRODUCTION");
                gr.addActor(fontActorLabel);
            } else if(i>1) {
                ImprovisedActor fontActorLabel = new ImprovisedActor(blue28, 200, 820);
                fontActorLabel.setString("LEVEL " + (i + 1 - 2));
                gr.addActor(fontActorLabel);
            }
            // Only numbered levels show the reward bar; its value is drawn later at (360, 255).
            if(i>1) {
                ImprovisedActor currencyBarPanel = new ImprovisedActor(39, 215, 451, 61);
                currencyBarPanel.setTexture(currencyBar);
                gr.addActor(currencyBarPanel);
            }

            // Showdown and foulplay cards show a full poster where other cards show the map and
            // enemy panel.
            String battleType = levelDetail.get(i).getBattleType();
            if(battleType.equals("showdown")){
                ImprovisedActor teamBattle = new ImprovisedActor(28, 434, 478, 355);
                teamBattle.setTexture(showdownGraphic);
                gr.addActor(teamBattle);
            } else if(battleType.equals("foulplay")){
                ImprovisedActor football = new ImprovisedActor(28, 434, 478, 355);
                football.setTexture(foulplayGraphic);
                gr.addActor(football);
            }

            // This is a separate if rather than an else-if of the block above, but the third
            // branch excludes indexes 0 and 1 and both poster battle types, so with the records
            // above each card gets exactly one of battle poster, tutorial poster or map panel.
            if(i==0){
                ImprovisedActor tutorialPoster = new ImprovisedActor(23, 425, 480, 365);
                tutorialPoster.setTexture(tutorialOnePoster);
                gr.addActor(tutorialPoster);
            } if(i==1){
                ImprovisedActor tutorialPoster = new ImprovisedActor(23, 425, 480, 365);
                tutorialPoster.setTexture(tutorialTwoPoster);
                gr.addActor(tutorialPoster);
            } else if(!battleType.equals("foulplay") && !battleType.equals("showdown") && i!=0 && i!=1) {
                // Map image on the right half of the panel area; an arena name other than the five
                // listed leaves this actor without a texture, though it is still added.
                ImprovisedActor mapActor = new ImprovisedActor(274, 444, 228, 334);
                if (levelDetail.get(i).getArenaName().equals("two")) {
                    mapActor.setTexture(mapTwo);
                } else if (levelDetail.get(i).getArenaName().equals("one")) {
                    mapActor.setTexture(mapImage);
                } else if (levelDetail.get(i).getArenaName().equals("oneVariation")) {
                    mapActor.setTexture(mapOneVariation);
                } else if (levelDetail.get(i).getArenaName().equals("twoVariation")) {
                    mapActor.setTexture(mapTwoVariation);
                } else if (levelDetail.get(i).getArenaName().equals("three")) {
                    mapActor.setTexture(mapThree);
                }
                gr.addActor(mapActor);
                // The enemy panel is added only inside a matching bot branch, so an unknown bot
                // name shows no panel, image or name.
                ImprovisedActor enemyPanelImage = new ImprovisedActor(25, 444, 228, 334);
                enemyPanelImage.setTexture(enemyPanel);

                if (levelDetail.get(i).getBotName().equalsIgnoreCase("MANTIS")) {
                    ImprovisedActor mantisActor = new ImprovisedActor(81, 604, 116, 114);
                    mantisActor.setTexture(greenEnemy);
                    ImprovisedActor actorName = new ImprovisedActor(blue21, 65, 590, 150);
                    actorName.setString(levelDetail.get(i).getBotName().toUpperCase());
                    gr.addActor(enemyPanelImage);
                    gr.addActor(mantisActor);
                    gr.addActor(actorName);
                } else if (levelDetail.get(i).getBotName().equalsIgnoreCase("VENOM")) {
                    ImprovisedActor venomActor = new ImprovisedActor(81, 604, 116, 114);
                    venomActor.setTexture(purpleEnemy);
                    ImprovisedActor actorName = new ImprovisedActor(blue21, 65, 590, 150);
                    actorName.setString(levelDetail.get(i).getBotName().toUpperCase());
                    gr.addActor(enemyPanelImage);
                    gr.addActor(venomActor);
                    gr.addActor(actorName);
                } else if (levelDetail.get(i).getBotName().equalsIgnoreCase("GRUDGE")) {
                    ImprovisedActor grudgeActor = new ImprovisedActor(81, 604, 116, 114);
                    grudgeActor.setTexture(blackGreenEnemy);
                    ImprovisedActor actorName = new ImprovisedActor(blue21, 65, 590, 150);
                    actorName.setString(levelDetail.get(i).getBotName().toUpperCase());
                    gr.addActor(enemyPanelImage);
                    gr.addActor(grudgeActor);
                    gr.addActor(actorName);
                } else if (levelDetail.get(i).getBotName().equalsIgnoreCase("MINION")) {
                    ImprovisedActor minionActor = new ImprovisedActor(81, 604, 116, 114);
                    minionActor.setTexture(blacksilver);
                    ImprovisedActor actorName = new ImprovisedActor(blue21, 65, 590, 150);
                    actorName.setString(levelDetail.get(i).getBotName().toUpperCase());
                    gr.addActor(enemyPanelImage);
                    gr.addActor(minionActor);
                    gr.addActor(actorName);
                } else if (levelDetail.get(i).getBotName().equalsIgnoreCase("RHINO")) {
                    ImprovisedActor perpActor = new ImprovisedActor(81, 604, 116, 114);
                    perpActor.setTexture(perpEnemy);
                    ImprovisedActor actorName = new ImprovisedActor(blue21, 65, 590, 150);
                    actorName.setString(levelDetail.get(i).getBotName().toUpperCase());
                    gr.addActor(enemyPanelImage);
                    gr.addActor(perpActor);
                    gr.addActor(actorName);
                } else if (levelDetail.get(i).getBotName().equalsIgnoreCase("KAMIKAZE")) {
                    ImprovisedActor perpActor = new ImprovisedActor(81, 604, 116, 114);
                    perpActor.setTexture(fastEasyEnemy);
                    ImprovisedActor actorName = new ImprovisedActor(blue21, 65, 590, 150);
                    actorName.setString(levelDetail.get(i).getBotName().toUpperCase());
                    gr.addActor(enemyPanelImage);
                    gr.addActor(perpActor);
                    gr.addActor(actorName);
                } else if (levelDetail.get(i).getBotName().equalsIgnoreCase("SPIDER")) {
                    ImprovisedActor perpActor = new ImprovisedActor(81, 604, 116, 114);
                    perpActor.setTexture(spiderEnemy);
                    ImprovisedActor actorName = new ImprovisedActor(blue21, 65, 590, 150);
                    actorName.setString(levelDetail.get(i).getBotName().toUpperCase());
                    gr.addActor(enemyPanelImage);
                    gr.addActor(perpActor);
                    gr.addActor(actorName);
                }
                // Difficulty strip: aggression 1 to 5 selects star1 to star5; any other value adds
                // nothing.
                ImprovisedActor rage = new ImprovisedActor(50, 470, 188, 25);
                switch (levelDetail.get(i).getAgressionValue()) {
                    case 1:
                        rage.setTexture(rage1);
                        gr.addActor(rage);
                        break;
                    case 2:
                        rage.setTexture(rage2);
                        gr.addActor(rage);
                        break;
                    case 3:
                        rage.setTexture(rage3);
                        gr.addActor(rage);
                        break;
                    case 4:
                        rage.setTexture(rage4);
                        gr.addActor(rage);
                        break;
                    case 5:
                        rage.setTexture(rage5);
                        gr.addActor(rage);
                        break;
                    default:
                        break;
                }
            }
            // Battle mode banner chosen by battle type; a type with no branch adds no banner.
            ImprovisedActor battleStyle = new ImprovisedActor(26, 305, 475, 82);
            if(levelDetail.get(i).getBattleType().equals("tutorial1")){
                battleStyle.setTexture(tutorial1);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("tutorial2")){
                battleStyle.setTexture(tutorial2);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("1v1")){
                battleStyle.setTexture(onevone);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("countdown")){
                battleStyle.setTexture(countdown);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("challenger")){
                battleStyle.setTexture(challenger);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("handicap")){
                battleStyle.setTexture(handicap);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("survival")){
                battleStyle.setTexture(survival);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("rampage")){
                battleStyle.setTexture(rampage);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("thunderBall")){
                battleStyle.setTexture(thunderBall);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("exploder")){
                battleStyle.setTexture(exploder);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("showdown")){
                battleStyle.setTexture(showdown);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("invasion")){
                battleStyle.setTexture(invasion);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("brawler")){
                battleStyle.setTexture(brawler);
                gr.addActor(battleStyle);
            } else if(levelDetail.get(i).getBattleType().equals("foulplay")){
                battleStyle.setTexture(foulplay);
                gr.addActor(battleStyle);
            }


            // getObjectiveStatement is recomputed for the loop test and for each line; it yields
            // one or two lines placed 40 units apart downward. The introduction cards have no
            // currency bar, so their text starts higher, giving lines at 230 and 190 instead of
            // 200 and 160.
            for(int j=0; j< getObjectiveStatement(levelDetail.get(i).getObjective()).size(); j++){
                int descriptionY = 200;
                if(i<2){
                    descriptionY = 230;
                }
                ImprovisedActor fontActorObjective = new ImprovisedActor(font26, 50, descriptionY - j*40);
                fontActorObjective.setString(""+getObjectiveStatement(levelDetail.get(i).getObjective()).get(j));
                gr.addActor(fontActorObjective);
            }
            if(i>1) {
                ImprovisedActor fontActorReward = new ImprovisedActor(blue28, 360, 255);
                // Only the displayed reward doubles when the double preference is set, so a reward
                // of 30 shows as 60; the record itself is not changed.
                if(!PreferenceHandler.getIapDouble()) {
                    fontActorReward.setString("" + levelDetail.get(i).getReward());
                } else {
                    fontActorReward.setString(""+(levelDetail.get(i).getReward()*2));
                }
                gr.addActor(fontActorReward);
            }

            // The size is captured for the bounds check in the touchUp listener below.
            Button okButton = makeButton(220, 50, 79, 58, "okayDown", "okayUp");
            final float w = okButton.getWidth();
            final float h = okButton.getHeight();
            gr.addActor(okButton);

            // A card is locked while the highest cleared level is below its requirement; the
            // overlay is added after the OK button so it draws over it. Unlock state is read once
            // here, so cards reflect later changes only after a rebuild.
            if(PreferenceHandler.getHighestLevelCleared() < levelDetail.get(i).getRequirement()){
                addLockGroup(i);
            }

            // Copy of the loop index for the listener, which runs long after the loop has moved
            // on.
            final int k=i;

            okButton.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("lss "+ x + " "+y);
                    return true;
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("lss "+ x + " "+y);
                    if(0<x && x<w && 0<y && y<h){
                        playButtonClick();
                        System.out.println("Level Selection "+k+" touchUp");
                        // The requirement is checked again at tap time, so a locked card's button
                        // only shows a toast; an unlocked one stores its level type for
                        // GameScreen, disposes this screen and moves to player selection, passing
                        // this screen's name.
                        if(PreferenceHandler.getHighestLevelCleared()>= levelDetail.get(k).getRequirement()){
                            GameScreen.setMapType(levelDetail.get(k).getLevelType());
                            dispose();
                            line.setScreen(new NewPlayerSelectionScreen(line, "LevelSelectionScreen"));
                        } else {
                            LineAttack.getActionResolver().showToastAndroid("First complete previous level.");
                        }
                    }
                }
            });

            levelTable.add(gr).padLeft(40).padRight(20);
        }
    }

    /**
     * Covers card i with the locked frame. A buy panel is added only to the card right after the
     * highest cleared level, and only once more than two levels are cleared: with highest 5, card
     * 6 (shown as LEVEL 5) offers the purchase.
     */
    public void addLockGroup(int i){
        Group lockGroup = new Group();
        lockGroup.setName("lock"+i);
        lockGroup.setSize(533, 895);
        lockGroup.setPosition(0, 0);
        ImprovisedActor lockedImage = new ImprovisedActor(0, 0, 533, 895);
        lockedImage.setTexture(locked);
        lockGroup.addActor(lockedImage);
        final int k=i;
        if(i== PreferenceHandler.getHighestLevelCleared()+1 && PreferenceHandler.getHighestLevelCleared()>2){
            // The cost is read when the card is built and captured here; the listener charges this
            // amount, and the rebuild after a purchase picks up the raised cost for the next card.
            final int levelPurchaseCost = PreferenceHandler.getLevelPurchaseCost();

            ImprovisedActor buyLevelPanelActor = new ImprovisedActor(92, 215, 338, 78);
            buyLevelPanelActor.setTexture(buyLevelPanel);
            ImprovisedActor buyLevelCostActor = new ImprovisedActor(blue21, 347, 263);
            buyLevelCostActor.setString(""+levelPurchaseCost);

            Button unlockButton = makeButton(124, 232, 104, 43, "unlockLevelDown", "unlockLevelUp");
            final float w = unlockButton.getWidth();
            final float h = unlockButton.getHeight();
            unlockButton.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("lss unlock button "+ x + " "+y);
                    return true;
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("lss "+ x + " "+y);
                    if(0<x && x<w && 0<y && y<h){
                        playButtonClick();
                        // With too little currency the tap only plays the click and changes
                        // nothing.
                        if(PreferenceHandler.getBasicCurrency()>=levelPurchaseCost){
                            // Deducting makes the stored currency fall below tempCurrency, which
                            // starts update's count-down animation on the following frames.
                            PreferenceHandler.deductFromBasicCurrency(levelPurchaseCost);
                            // Each purchase raises the next price by 100, so a level bought for
                            // 300 makes the next one cost 400.
                            PreferenceHandler.incrementLevelPurchaseCost(100);
                            PreferenceHandler.putHighestLevelCleared(PreferenceHandler.getHighestLevelCleared()+1);
                            // k + 1 - 2 is the level number printed on card k, matching the title
                            // set in makeLevelTable.
                            LineAttack.getActionResolver().sendTrackingEvent("purchasedLevel"+(k + 1 - 2)+"Paid"+levelPurchaseCost);
                            LineAttack.getActionResolver().showToastAndroid("Level " + (k + 1 - 2)+" unlocked!");
                            System.out.println("lss highest level "+(k+1-2));

                            // rebuild the level cards and scroll pane with the new unlock state
                            lockGroupScrolling = true;
                            // The flag set just above makes makeScrollPane scroll to the new
                            // highest level rather than the current one. The old table and scroll
                            // pane are detached and replaced, and the back button is removed and
                            // re-added so it stays drawn above the new scroll pane.
                            levelTable.clearChildren();
                            levelTable = null;
                            makeLevelTable();
                            scrollPane.clearChildren();
                            scrollPane.remove();
                            scrollPane = null;
                            makeScrollPane();
                            stage.addActor(scrollPane);
                            backButton.remove();
                            stage.addActor(backButton);
                        }
                    }
                }
            });
            lockGroup.addActor(buyLevelPanelActor);
            lockGroup.addActor(buyLevelCostActor);
            lockGroup.addActor(unlockButton);
        }
        // Attached to the card being built through the gr field.
        gr.addActor(lockGroup);
    }

    /**
     * Builds a button with the pressed and released looks taken from skin2 by name, at a fixed
     * position and size; skin2 must already be loaded, and libGDX Skin throws when a drawable name
     * is not registered.
     */
    public Button makeButton(float x, float y, float w, float h, String touchDown, String touchUp){
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.down = skin2.getDrawable(touchDown);
        style.up = skin2.getDrawable(touchUp);
        Button tempButton = new Button(style);
        tempButton.setX(x);
        tempButton.setY(y);
        tempButton.setWidth(w);
        tempButton.setHeight(h);
        return tempButton;
    }

    public void makeScrollPane(){
        // The table is the pane's only content, so it must be fully built before this call.
        scrollPane = new ScrollPane(levelTable, getScrollPaneStyle());
        scrollPane.setSize(width, height);
        scrollPane.setPosition(0, 0);
        scrollPane.setVariableSizeKnobs(false);
        scrollPane.setFadeScrollBars(false);
        // Horizontal scrolling only: x stays enabled and y is disabled.
        scrollPane.setScrollingDisabled(false, true);
        // layout computes the scrollable range first, because setScrollX clamps its argument to
        // that range; a target beyond the last card ends at the far right edge.
        scrollPane.layout();
        System.out.println("lss highest level "+PreferenceHandler.getHighestLevelCleared());
        System.out.println("lss current level "+PreferenceHandler.getCurrentLevelCleared());
        // After a purchase the pane jumps toward the highest cleared level's card, otherwise
        // toward the current level's; the flag is reset so later builds use the current level
        // again.
        if(lockGroupScrolling){
            scrollPane.setScrollX(getToScrollX(PreferenceHandler.getHighestLevelCleared()));
            lockGroupScrolling = false;
        } else {
            scrollPane.setScrollX(getToScrollX(PreferenceHandler.getCurrentLevelCleared()));
        }
    }

    /**
     * A default style with nothing set, so the pane draws no background, scroll bars or knobs.
     */
    public ScrollPane.ScrollPaneStyle getScrollPaneStyle(){
        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
        return scrollPaneStyle;
    }

    /**
     * Splits an objective into at most two lines at the last space at or before index 33 (at 33 when there is none). Example:
     * "Try out the controls and destroy 5 boxes." (41 chars) has '5' at index 33 and a space at
     * 32, giving "Try out the controls and destroy" and "5 boxes."; the space itself is dropped.
     * The second line is not checked against the limit.
     */
    public ArrayList<String> getObjectiveStatement(String statement){
        int maxLength = 33;
        String toAdd = statement;
        ArrayList<String> objStatement = new ArrayList<String>();
        // A statement of 33 characters or fewer stays on one line; a longer one is sure to have a
        // character at index 33.
        if(toAdd.length()>maxLength){
            int exceedsBy = toAdd.length() - maxLength;
            // This always works out to maxLength.
            int breakPos = toAdd.length() - exceedsBy;
            //check backwards and break at first whitespace from end
            int j;
            for(j=breakPos; j>0 && toAdd.charAt(j)!=' '; j--){
            }
            // If index 0 itself is a space, j stays 0, the first line is empty and the second
            // starts at index 1.
            if(toAdd.charAt(j)!=' ')
                j=breakPos;
            objStatement.add(toAdd.substring(0,j));
            objStatement.add(toAdd.substring(toAdd.charAt(j)==' ' ? j+1 : j));
            return objStatement;
        } else {
            objStatement.add(statement);
            return objStatement;
        }
    }

    /**
     * Plays the click at full volume when sound is enabled; the return value tells whether it
     * played, and every caller here ignores it.
     */
    public boolean playButtonClick(){
        if(!PreferenceHandler.getSoundOn()) {
            return false;
        } else {
            buttonClick.play(1.0f);
            return true;
        }
    }

    @Override
    public void render(float delta) {
        // A frame longer than 0.1 seconds is skipped entirely, with no clear, stage step or
        // currency update, such as the frame after a long stall.
        if(delta > 0.1){
            return;
        } else {
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            Gdx.gl20.glClearColor(0, 0, 0, 1);

            // runtime feeds the counting sound throttle in playCountingSound.
            runtime += delta;

            stage.act(delta);
            stage.draw();
            // update runs after draw, so a change to the currency text appears from the next
            // frame.
            update(runtime);
        }
    }

    /**
     * Moves the displayed currency toward the stored value. When the display is higher, it steps
     * down by one on even counter values after clamping the gap to 50: showing 500 with 300 stored
     * jumps to 350 and then counts 349, 348 and on. When the display is equal or lower it snaps to
     * the stored value at once, so gains never animate.
     */
    public void update(float runtime){
        if(tempCurrency > PreferenceHandler.getBasicCurrency() && (alternateCount)%2==0){
            if(tempCurrency>PreferenceHandler.getBasicCurrency()+50){
                tempCurrency = PreferenceHandler.getBasicCurrency()+50;
            }
            tempCurrency--;
            playCountingSound(runtime);
            // On the first step the static panel is swapped for the animated one, and the text is
            // re-added after it so the number stays drawn on top.
            if(!currencyLabelAnimationActor.isStartAnimation()){
                currencyLabelAnimationActor.setStartAnimation(true);
                currencySavedDisplay.remove();
                currencySavedText.remove();
                stage.addActor(currencyLabelAnimationActor);
                stage.addActor(currencySavedText);
            }
        }
        // Runs in the same frame the count reaches the stored value, stopping the sound and
        // swapping the static panel back; on idle frames it only sets the same value again and
        // calls stop.
        if(tempCurrency<=PreferenceHandler.getBasicCurrency()){
            tempCurrency = PreferenceHandler.getBasicCurrency();
            stopCountingSound();
            if(currencyLabelAnimationActor.isStartAnimation()){
                currencyLabelAnimationActor.setStartAnimation(false);
                currencyLabelAnimationActor.remove();
                currencySavedText.remove();
                stage.addActor(currencySavedDisplay);
                stage.addActor(currencySavedText);
            }
        }
        currencySavedText.setString(""+tempCurrency);
        alternateCount++;

        // The counter wraps from 151 to 0; because 150 and 0 are both even, a count-down steps on
        // two frames in a row at each wrap.
        if(alternateCount>150){
            alternateCount = 0;
        }
    }

    /**
     * Throttles the counting sound to one play per 7 units of runtime, at volume 0.2: after a play
     * at 0.5 the next starts only once runtime exceeds 7.5. It returns true whenever sound is
     * enabled, whether or not a sound started.
     */
    public boolean playCountingSound(float runtime){
        if(!PreferenceHandler.getSoundOn()) {
            return false;
        } else {
            if(runtime-countingSoundTime>COUNTINGSOUNDTIMEGAP){
                countingSound.play(0.2f);
                countingSoundTime = runtime;
            }
            return true;
        }
    }

    /**
     * update calls this on every frame the display is not counting down, including frames when
     * nothing is playing.
     */
    public void stopCountingSound(){
        countingSound.stop();
    }


    /**
     * Maps a level count to a horizontal scroll offset by multiplying it by a factor chosen per
     * range: 3 gives 3 * 570 = 1710 and 20 gives 20 * 588 = 11760. A count of 0 or any negative
     * count gives 0, and makeScrollPane's setScrollX clamps large results to the pane's range.
     */
    public float getToScrollX(int levelCount){
        float xPosition = 0;
        if(levelCount==0){
            xPosition = levelCount*538;
        }
        if(levelCount==1){
            xPosition = levelCount*526;
        }
        if(levelCount==2){
            xPosition = levelCount*560;
        }
        if(levelCount==3){
            xPosition = levelCount*570;
        }
        if(levelCount==4){
            xPosition = levelCount*576;
        }
        if(levelCount==5 || levelCount==6){
            xPosition = levelCount*582;
        }
        if(levelCount==7){
            xPosition = levelCount*584;
        }
        if(levelCount==8 || levelCount==9 || levelCount==10){
            xPosition = levelCount*585;
        }
        if(levelCount==11 || levelCount==12 || levelCount==13){
            xPosition = levelCount*587;
        }
        if(levelCount==14){
            xPosition = levelCount*587;
        }
        if(levelCount>14){
            xPosition = levelCount*588;
        }

        return xPosition;
    }

    /**
     * The stage was built on view, so both update calls act on the same viewport; the second also
     * centers the camera, which is then re-centered on the virtual area as show does.
     */
    @Override
    public void resize(int width, int height) {
        view.update(width, height);
        stage.getViewport().update(width, height, true);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Left empty: resources are released only through the dispose calls this class makes before
     * each screen change.
     */
    @Override
    public void hide() {

    }

    /**
     * Called from the back handlers and before each screen change. Frees the stage, batch, skin, particle
     * effect and generated fonts; sounds and atlas regions came from the manager and are not
     * released here.
     */
    @Override
    public void dispose() {
        System.out.println("level Selection screen dispose called");
        stage.dispose();
        // Stage.dispose does not dispose a batch passed into its constructor, so the shared batch
        // is released here separately.
        batcher.dispose();
        skin2.dispose();
        particleEffectSpark.dispose();
        // Only the generated fonts are released here; their generators were disposed right after
        // the fonts were made.
        font26.dispose();
        blue21.dispose();
        blue28.dispose();
    }
}
