/*
 * Shows a horizontally scrolling row of machine cards and lets the player buy, repair or pick one
 * before play starts. show() builds everything in a fixed order: textures, sounds and fonts first,
 * then the cards and the scroll pane, then the Stage and its overlays. Each card is a Group built
 * from Attribute and PreferenceHandler state, and every purchase, repair or finished auto-repair
 * calls refreshPlayerTable to rebuild all cards from that state. render() counts the on-screen
 * currency down toward the stored value and, once the player has repaired at least once, runs the
 * auto-repair timers. Each way out of the screen calls dispose() before handing the next Screen to
 * the game.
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
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.Feature;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.helpers.Shop;
import com.cynorix.la.multiplayer.NewMultiplayerScreen;
import com.cynorix.la.services.PreferenceHandler;

/**
 * The game drives the Screen lifecycle; all actors are created in show(), so render, resize and
 * every refresh depend on show() having run first.
 */
public class NewPlayerSelectionScreen implements Screen {

    private OrthographicCamera camera;
    private Stage stage;
    private LineAttack lineAttack;
    private Viewport view;
    /**
     * World size in virtual units, set to 750x1334 in show(); every actor position and size in
     * this class uses these units.
     */
    private float width, height;
    private TextureRegion background, showAdPrompt, selectionPanel, selectionPanelLock, playerBackgroundScrollFrame, healthRemaing, currencyPanel, buySign, liveUnlock, exclusiveDerby, availableKits, colorIcon, powerPackIcon, tractionPackIcon, shieldPackIcon, jumpPackIcon, repairTutorial, freeCashTutorial, playerSelectYourMachine, darkPanel, bgDarkPanel,                                                                                                                             healthEmpty, health1, health2, health3, health4, health5, specialTag;
    private Skin skin2;
    private BitmapFont blue21, blue28, blue23, white26, blue26, blue18;
    private ImprovisedActor backgroundActor, playerBackgroundScrollPanel, sparkActor, redLightActor, playerActor, currencySavedDisplay, particleActor, currencyLabelAnimationActor, darkCoverPanel, darkPanelActor, handAnimationActor, selectyourPlayerActor;
    private ImprovisedActor currencySavedText;
    private Animation<TextureRegion> backgroundPlayer, backgroundRedLight, backgroundSpark, labelAnimation, handAnimation;
    private Group displayGroup, adGroup, repairTutorialGroup, freeCashTutorialGroup;
    private Button backButton, showAd;
    private ParticleEffect particleEffectSpark;
    private FreeTypeFontGenerator generator, generatorLight;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    private Sound countingSound, buttonClick, autoRepairSound;
    /**
     * Value the currency counter shows; it starts equal to the stored basic currency and
     * updateValues moves it toward that value, so it can lag behind after a purchase or repair,
     * and select and repair only go ahead when it is not above the stored value.
     */
    private int tempCurrency = 0;
    private final float COUNTINGSOUNDTIMEGAP = 13;
    /**
     * Starts one gap in the past so the first call can play at once: at runtime 0.016 the
     * difference is 13.016, which passes the strict greater-than test against 13.
     */
    private float countingSoundTime = -COUNTINGSOUNDTIMEGAP;
    private final float AUTOREPAIRSOUNDTIMEGAP = 10;
    /**
     * Same scheme as the counting sound, with a 10 second gap.
     */
    private float autoRepairSoundTime = -AUTOREPAIRSOUNDTIMEGAP;
    private SpriteBatch batcher;
    private Table playerTable;
    private ScrollPane scrollPane;
    /**
     * Frame counter that wraps to 0 once it passes 150; updateValues only decrements the counter
     * on even values, so the count drops about once every two frames.
     */
    private int alternateCount = 0;
    /**
     * Seconds summed from render's delta; frames that render drops for a large delta add nothing.
     */
    private float runtime = 0;
    private Manager manager;
    private Shop shop;
    private Feature feature;
    /**
     * Set by makePlayerTable for each player just before that player's addPlayerPane call, which
     * reads it to decide whether to tint the icon and add the decal; calling addPlayerPane from
     * anywhere else gets whatever the last player left here.
     */
    private Color playerDefaultBodyColor;
    /**
     * "MultiplayerScreen" sends back navigation to NewMultiplayerScreen and any other value to
     * LevelSelectionScreen; the select handler also maps "LevelSelectionScreen" to season mode.
     */
    private String callingClass;

    /**
     * Creates only the non-visual helpers and starts the gameplay music; textures, fonts, actors
     * and the stage wait for show().
     */
    public NewPlayerSelectionScreen(LineAttack game, String callingClass) {
        this.lineAttack = game;
        this.callingClass = callingClass;
        manager = lineAttack.getAssets();
        manager.refreshCurrentAssetList();
        shop = new Shop(manager, true);
        feature = new Feature(manager);
        playerDefaultBodyColor = null;
        LineAttack.playGameplayMusic();
    }

    @Override
    public void show() {
        // Fixed portrait world of 750x1334 that the viewport maps onto the real screen.
        width = 750;
        height = 1334;
        batcher = new SpriteBatch();
        camera = new OrthographicCamera();

        // FitViewport keeps the aspect ratio and adds bars, StretchViewport fills the screen and
        // distorts it; the stored preference picks between them.
        if (PreferenceHandler.getFitViewport()) {
            view = new FitViewport(width, height, camera);
        } else {
            view = new StretchViewport(width, height, camera);
        }

        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
        // Order matters: makePlayerTable reads the regions, fonts and hand animation loaded by the
        // two init calls, and makeScrollPane wraps the table it builds.
        initTexturesAndSounds();
        initAssetsAndActors();
        makePlayerTable();
        makeScrollPane();

        // The Android BACK key does the same as the on-screen back button: click sound, dispose,
        // then the screen chosen by callingClass.
        stage = new Stage(view, batcher) {
            @Override
            public boolean keyDown(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    playButtonClick();
                    dispose();
                    if (callingClass.equals("MultiplayerScreen")) {
                        lineAttack.setScreen(new NewMultiplayerScreen(lineAttack, "PlayerSelectionScreen"));
                    } else {
                        lineAttack.setScreen(new LevelSelectionScreen(lineAttack));
                    }
                }
                return super.keyDown(keyCode);
            }
        };

        Gdx.input.setInputProcessor(stage);
        // Without catching the back key the system would handle BACK itself and keyDown would
        // never see it.
        Gdx.input.setCatchBackKey(true);

        // Actors added later are drawn on top and hit-tested first, so the background and its
        // animations go first and the scroll pane, currency display and buttons go last.
        stage.addActor(backgroundActor);
        stage.addActor(playerActor);
        stage.addActor(sparkActor);
        stage.addActor(particleActor);
        stage.addActor(redLightActor);
        stage.addActor(darkCoverPanel);
        stage.addActor(playerBackgroundScrollPanel);
        stage.addActor(selectyourPlayerActor);
        stage.addActor(scrollPane);
        stage.addActor(displayGroup);
        stage.addActor(backButton);
        stage.addActor(showAd);

        // With exactly 3 levels cleared the free-cash tutorial is shown and a hand animation is
        // placed over the showAd button (at 520,20); the showAd handler removes the hand. The
        // levels checked here and below differ, so at most one tutorial appears.
        if (PreferenceHandler.getHighestLevelCleared() == 3) {
            makeFreeCashTutorial();
            handAnimationActor = new ImprovisedActor(482, 6, 66, 69);
            handAnimationActor.setAnimation(handAnimation);
            stage.addActor(handAnimationActor);
            stage.addActor(darkPanelActor);
            stage.addActor(freeCashTutorialGroup);
        }

        // makeRepairTutorial ends in refreshPlayerTable, which needs the stage, so it has to run
        // after the stage exists; the dim panel and tutorial are added afterward so they sit above
        // the rebuilt scroll pane.
        if (PreferenceHandler.getHighestLevelCleared() == 2 && PreferenceHandler.getPlayerRepaired() == false) {
            makeRepairTutorial();
            stage.addActor(darkPanelActor);
            stage.addActor(repairTutorialGroup);
        }

        // Size captured once for the touchUp bounds check; touchDown returns true so the button
        // receives the matching touchUp, and a release outside the button's rectangle is ignored.
        final float w = backButton.getWidth();
        final float h = backButton.getHeight();
        backButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((0 < x && x < w) && (0 < y && y < h)) {
                    playButtonClick();
                    dispose();
                    if (callingClass.equals("MultiplayerScreen")) {
                        lineAttack.setScreen(new NewMultiplayerScreen(lineAttack, "PlayerSelectionScreen"));
                    } else {
                        lineAttack.setScreen(new LevelSelectionScreen(lineAttack));
                    }
                }
            }
        });

        // Queues an unlock announcement for each machine whose unlock level has been reached.
        makeFeatures();
        // The watch-ad prompt is shown only on every other visit while cash is low
        if (PreferenceHandler.getBasicCurrency() < 50 && PreferenceHandler.getShowWatchAdPanel()) {
            stage.addActor(darkPanelActor);
            stage.addActor(showAdPanelGroup());
            PreferenceHandler.putShowWatchAdPanel(!PreferenceHandler.getShowWatchAdPanel());
        } else if (PreferenceHandler.getBasicCurrency() < 50) {
            PreferenceHandler.putShowWatchAdPanel(!PreferenceHandler.getShowWatchAdPanel());
        }
        manager.unloadUnusedAssets();

    }

    /**
     * Starts at index 1, so player index 0 never gets an announcement; each player whose unlock
     * level is at or below the highest cleared level gets one, and this runs on every show and
     * every refresh.
     */
    public void makeFeatures() {
        for (int i = 1; i < Attribute.playerCount; i++) {
            if (Attribute.getPlayerUnlockLevel(Attribute.getPlayerTypeAtIndex(i)) <= PreferenceHandler.getHighestLevelCleared()) {
                stage.addActor(feature.makeFeature(Attribute.getPlayerNameAtIndex(i) + " unlocked!", manager.getRegion("data/levelSelectionScreen.atlas", Attribute.getPlayerIconTextureName(Attribute.getPlayerTypeAtIndex(i)), false, false), true));
            }
        }
    }

    /**
     * Fetches every region, animation and sound the screen uses from the shared manager into
     * fields; it must run before initAssetsAndActors and makePlayerTable, which read these fields.
     */
    public void initTexturesAndSounds() {
        backgroundPlayer = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "player", true, 2, false, false, 0.05f, Animation.PlayMode.LOOP_RANDOM);
        backgroundRedLight = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "redLight", true, 2, false, false, 0.5f, Animation.PlayMode.LOOP);
        backgroundSpark = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "spark", true, 2, false, false, 0.05f, Animation.PlayMode.LOOP_RANDOM);
        // The animated currency label and the static currencyPanel come from the same
        // "currencyLeft" name; updateValues swaps between the two while the counter is moving.
        labelAnimation = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "currencyLeft", true, 2, false, false, 0.3f, Animation.PlayMode.LOOP);
        specialTag = manager.getRegion("data/levelSelectionScreen.atlas", "specialTag", false, false);
        availableKits = manager.getRegion("data/levelSelectionScreen.atlas", "availableKits", false, false);
        colorIcon = manager.getRegion("data/levelSelectionScreen.atlas", "colorIcon", false, false);
        powerPackIcon = manager.getRegion("data/levelSelectionScreen.atlas", "powerPackIcon", false, false);
        tractionPackIcon = manager.getRegion("data/levelSelectionScreen.atlas", "tractionPackIcon", false, false);
        shieldPackIcon = manager.getRegion("data/levelSelectionScreen.atlas", "shieldPackIcon", false, false);
        jumpPackIcon = manager.getRegion("data/levelSelectionScreen.atlas", "jumpPackIcon", false, false);
        // Grade images for levels 0 through 5, chosen by getGradeImageName.
        healthEmpty = manager.getRegion("data/levelSelectionScreen.atlas", "rageEmpty", false, false);
        health1 = manager.getRegion("data/levelSelectionScreen.atlas", "rage1", false, false);
        health2 = manager.getRegion("data/levelSelectionScreen.atlas", "rage2", false, false);
        health3 = manager.getRegion("data/levelSelectionScreen.atlas", "rage3", false, false);
        health4 = manager.getRegion("data/levelSelectionScreen.atlas", "rage4", false, false);
        health5 = manager.getRegion("data/levelSelectionScreen.atlas", "rage5", false, false);
        countingSound = manager.getSound("sounds/countingSound.mp3");
        buttonClick = manager.getSound("sounds/buttonClick2.mp3");
        autoRepairSound = manager.getSound("sounds/autoRepairSound.mp3");
        background = manager.getRegion("data/cradleBackgroundAtlas.atlas", "background", false, false);
        showAdPrompt = manager.getRegion("data/levelSelectionScreen.atlas", "adPanel", false, false);
        selectionPanel = manager.getRegion("data/levelSelectionScreen.atlas", "framePlayerSelection", false, false);
        selectionPanelLock = manager.getRegion("data/levelSelectionScreen.atlas", "framePlayerSelectionLocked", false, false);
        playerBackgroundScrollFrame = manager.getRegion("data/levelSelectionScreen.atlas", "playerBackgroundScrollPanel", false, false);
        currencyPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "currencyLeft", false, false);
        buySign = manager.getRegion("data/levelSelectionScreen.atlas", "buySign", false, false);
        liveUnlock = manager.getRegion("data/levelSelectionScreen.atlas", "liveUnlock", false, false);
        exclusiveDerby = manager.getRegion("data/levelSelectionScreen.atlas", "exclusiveDerby", false, false);
        healthRemaing = manager.getRegion("data/levelSelectionScreen.atlas", "healthRemainingPanel", false, false);
        handAnimation = manager.getAnimation("data/levelSelectionScreen.atlas", "hand", true, 2, false, false, 0.3f, Animation.PlayMode.LOOP);
        repairTutorial = manager.getRegion("data/levelSelectionScreen.atlas", "repairTutorial", false, false);
        freeCashTutorial = manager.getRegion("data/levelSelectionScreen.atlas", "freeCashTutorial", false, false);
        darkPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "darkPanel", false, false);
        bgDarkPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "bgDarkPanel", false, false);
        playerSelectYourMachine = manager.getRegion("data/levelSelectionScreen.atlas", "playerSelectYourMachine", false, false);
    }

    /**
     * Loads the button skin first because every makeButton call reads drawables from skin2, then
     * builds the shared background actors, fonts and the currency display.
     */
    public void initAssetsAndActors() {
        skin2 = new Skin(Gdx.files.internal("data/levelSelectionScreen.json"));
        backgroundActor = new ImprovisedActor(0, 0, 750, 1334);
        backgroundActor.setTexture(background);

        sparkActor = new ImprovisedActor(330, 1010, (float) 244, (float) 219);
        sparkActor.setAnimation(backgroundSpark);

        redLightActor = new ImprovisedActor(0, 0, (float) 558, (float) 526);
        redLightActor.setAnimation(backgroundRedLight);

        playerActor = new ImprovisedActor(218, 755, (float) 288, (float) 385);
        playerActor.setAnimation(backgroundPlayer);

        darkCoverPanel = new ImprovisedActor(0, 0, 750, 1334);
        darkCoverPanel.setTexture(bgDarkPanel);
        // The back button sits slightly off-screen at -2,-2 so its edges touch the screen corner.
        backButton = makeButton(-2, -2, (float) 116, (float) 113, "backButtonDown", "backButtonUp");

        playerBackgroundScrollPanel = new ImprovisedActor((float) 0, (float) 330, (float) 750, (float) 679);
        playerBackgroundScrollPanel.setTexture(playerBackgroundScrollFrame);

        selectyourPlayerActor = new ImprovisedActor(0, 1020, 750, 55);
        selectyourPlayerActor.setTexture(playerSelectYourMachine);

        particleEffectSpark = new ParticleEffect();
        particleEffectSpark.load(Gdx.files.internal("weldingSpark"), Gdx.files.internal(""));
        // The particle actor is placed over the spark animation area and started once here.
        particleActor = new ImprovisedActor(particleEffectSpark, 452, 1119, true);
        particleActor.start();

        // One parameter object is reused for every font, so size and color are set again before
        // each generateFont call.
        generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/sansBold.ttf"));
        generatorLight = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montLight.otf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

        parameter.size = 28;
        parameter.color = Color.valueOf("12fcfc");
        parameter.flip = false;
        blue28 = generator.generateFont(parameter);

        parameter.size = 21;
        parameter.color = Color.valueOf("12fcfc");
        parameter.flip = false;
        blue21 = generatorLight.generateFont(parameter);

        parameter.size = 18;
        parameter.color = Color.valueOf("12fcfc");
        parameter.flip = false;
        blue18 = generatorLight.generateFont(parameter);

        parameter.size = 23;
        parameter.color = Color.valueOf("12fcfc");
        parameter.flip = false;
        blue23 = generatorLight.generateFont(parameter);
        // The light generator is disposed after its last font (blue23); the generated fonts stay
        // usable and are disposed in dispose().
        generatorLight.dispose();

        parameter.size = 26;
        parameter.color = Color.valueOf("12fcfc");
        parameter.flip = false;
        blue26 = generator.generateFont(parameter);

        parameter.size = 26;
        parameter.color = Color.valueOf("ffffff");
        parameter.flip = false;
        white26 = generator.generateFont(parameter);
        // Regular generator disposed after white26, its last font.
        generator.dispose();

        // The static panel and the animated label share the same bounds, so swapping them in
        // displayGroup changes only the look, not the layout.
        currencySavedDisplay = new ImprovisedActor(560, 1270, (float) 193, (float) 65);
        currencySavedDisplay.setTexture(currencyPanel);

        currencyLabelAnimationActor = new ImprovisedActor(560, 1270, (float) 193, (float) 65);
        currencyLabelAnimationActor.setAnimation(labelAnimation);
        currencyLabelAnimationActor.setStartAnimation(false);

        currencySavedText = new ImprovisedActor(blue28, (float) 670, (float) 1320);
        // Starting the counter at the stored value means no count-down plays when the screen
        // opens.
        tempCurrency = PreferenceHandler.getBasicCurrency();
        currencySavedText.setString("" + tempCurrency);

        // The text is added last so it stays on top; updateValues inserts the panel or the
        // animation at index 0, behind the text.
        displayGroup = new Group();
        displayGroup.addActor(currencyLabelAnimationActor);
        displayGroup.addActor(currencySavedDisplay);
        displayGroup.addActor(currencySavedText);

        // One shared dim actor serves both tutorials and the ad panel; adding it to the stage
        // again just moves it to the top, and any dismiss handler removes it.
        darkPanelActor = new ImprovisedActor(0, 0, 750, 1334);
        darkPanelActor.setTexture(darkPanel);

        showAd = makeButton(520, 20, (float) 217, (float) 73, "cashButtonDown", "cashButtonUp");

        final float showAdWidth = showAd.getWidth();
        final float showAdHeight = showAd.getHeight();
        // Opens the shop overlay on top of everything when a press is released inside the button.
        showAd.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("pss buy button" + " " + x + " " + y);
                if ((0 < x && x < showAdWidth) && (0 < y && y < showAdHeight)) {
                    playButtonClick();
                    stage.addActor(shop.makeShop());
                    try {
                        // handAnimationActor is only created in the free-cash tutorial branch of
                        // show(), so the catch covers the case where it was never made.
                        handAnimationActor.remove();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Adds one card per player index from 0 to playerCount - 1 into a single row; padding of 60 on
     * each side of the 388-wide card gives the 508 spacing that makeScrollPane relies on.
     */
    public void makePlayerTable() {
        playerTable = new Table();
        System.out.println("Player Selection Screen: Level No: " + GameScreen.getLevelNo());
        for (int i = 0; i < Attribute.playerCount; i++) {
            Attribute.PLAYERTYPE type = Attribute.getPlayerTypeAtIndex(i);
            TextureRegion armor = manager.getRegion("data/levelSelectionScreen.atlas", Attribute.getArmorTextureName(type), false, false);
            TextureRegion icon = manager.getRegion("data/levelSelectionScreen.atlas", Attribute.getPlayerIconTextureName(type), false, false);
            TextureRegion playerDecal;

            // A machine with body colors gets its first color as the icon tint and a decal region
            // named after its icon plus "Decal"; without colors both stay null.
            if (Attribute.getPlayerBodyColorByType(Attribute.getPlayerTypeAtIndex(i)).size()>0){
                playerDefaultBodyColor = Attribute.getPlayerBodyColorByType(Attribute.getPlayerTypeAtIndex(i)).get(0);
                playerDecal = manager.getRegion("data/levelSelectionScreen.atlas", Attribute.getPlayerIconTextureName(Attribute.getPlayerTypeAtIndex(i)) + "Decal", false, false);
            }else{
                playerDefaultBodyColor = null;
                playerDecal = null;
            }

            Group gr = addPlayerPane(icon, playerDecal, Attribute.getPlayerNameAtIndex(i).toUpperCase(), armor, type);
            playerTable.add(gr).padLeft(60).padRight(60).padBottom(3);
        }
    }

    /**
     * Builds one 388x643 card: purchase info and a buy button if not bought, grade, repair and
     * select controls if bought, a wait timer while auto-repair runs, and a lock overlay if the
     * unlock level is not reached. All three button listeners are attached whether or not their
     * buttons were added.
     */
    public Group addPlayerPane(TextureRegion playerTexture, TextureRegion playerDecalTexture, String name, TextureRegion armor, Attribute.PLAYERTYPE t) {
        Group gr = new Group();
        // The group name holds the player type; autoRepairManager finds cards by their position in
        // the table, not by this name.
        gr.setName("group" + t);

        gr.setSize(388, 643);

        ImprovisedActor selectionFrame = new ImprovisedActor(0, 0, 388, 643);
        selectionFrame.setTexture(selectionPanel);
        gr.addActor(selectionFrame);

        Attribute.PLAYERTYPE type = t;
        ImprovisedActor playerImageActor = new ImprovisedActor(134, 446, (float) 116, (float) 114);
        ImprovisedActor playerDecalImageActor = new ImprovisedActor(134, 446, (float) 116, (float) 114);
        ImprovisedActor fontActorName = new ImprovisedActor(blue21, (float) 150, (float) 425);
        ImprovisedActor armorActor = new ImprovisedActor(176, 355, (float) 163, (float) 33);

        ImprovisedActor fontActorCost = new ImprovisedActor(blue21, (float) 292, (float) 211);
        ImprovisedActor buyPanelActor = new ImprovisedActor(215, 78, 131, 40);
        ImprovisedActor gradeImage = new ImprovisedActor(220, 265, (float) 106, (float) 25);
        ImprovisedActor playerCost = new ImprovisedActor(blue21, (float) 293, (float) 105);
        ImprovisedActor repairCost = new ImprovisedActor(212, 184, (float) 131, (float) 40);
        ImprovisedActor playerUnlockedByLivewire = new ImprovisedActor(85, 41, 219, 59);
        ImprovisedActor playerExclusiveDerby = new ImprovisedActor(85, 41, 219, 59);
        ImprovisedActor playerWaitTime = new ImprovisedActor(white26, (float) 143, (float) 127);

        repairCost.setTexture(buySign);
        buyPanelActor.setTexture(buySign);
        playerUnlockedByLivewire.setTexture(liveUnlock);
        playerExclusiveDerby.setTexture(exclusiveDerby);
        ImprovisedActor healthRemainingActor = new ImprovisedActor(62, 251, (float) 125, (float) 38);
        healthRemainingActor.setTexture(healthRemaing);
        ImprovisedActor waitForLabel = new ImprovisedActor(blue18, (float) 143, (float) 157);
        waitForLabel.setString("  OR WAIT  ");

        playerImageActor.setTexture(playerTexture);
        // The tint and decal only apply when makePlayerTable found a body color for this player.
        if (playerDefaultBodyColor!=null) {
            playerImageActor.setColor(playerDefaultBodyColor);
            playerDecalImageActor.setTexture(playerDecalTexture);
        }


        fontActorName.setString(name);
        armorActor.setTexture(armor);
        // This text shows the repair cost, next to the repair button.
        fontActorCost.setString("" + Attribute.getPlayerRepairCost(type));

        // This card's own hand pointer over the repair button, separate from the hand animation
        // field used for the free-cash tutorial.
        final ImprovisedActor handAnimationActor = new ImprovisedActor(10, 140, 66, 69);
        handAnimationActor.setAnimation(handAnimation);

        final Button repairButton = makeButton(49, 187, 131, 33, "repairButtonDown", "repairButton");
        final float repairW = repairButton.getWidth();
        final float repairH = repairButton.getHeight();

        final Button buyButton = makeButton(49, 79, 131, 33, "buyButtonDown", "buyButtonUp");
        final float buyW = buyButton.getWidth();
        final float buyH = buyButton.getHeight();

        final Button selectButton;
        final float selectW;
        final float selectH;
        // Up to 6 cleared levels the select button is a start button, matching the select handler,
        // which then goes straight to GameScreen; above 6 it is an okay button and the handler
        // opens GadgetScreen.
        if (PreferenceHandler.getHighestLevelCleared() <= 6) {
            selectButton = makeButton(120, 33, 135, 47, "startDown", "startUp");
            selectW = selectButton.getWidth();
            selectH = selectButton.getHeight();
        } else {
            selectButton = makeButton(153, 33, 79, 58, "okayDown", "okayUp");
            selectW = selectButton.getWidth();
            selectH = selectButton.getHeight();
        }

        gr.addActor(playerImageActor);
        if (playerDefaultBodyColor != null) {
            gr.addActor(playerDecalImageActor);
        }
        gr.addActor(fontActorName);
        gr.addActor(armorActor);
        if (Attribute.getPlayerBodyColorByType(t).size()>0) {
            ImprovisedActor colorIconActor = new ImprovisedActor(114, 432, 34, 40);
            colorIconActor.setTexture(colorIcon);
            gr.addActor(colorIconActor);
        }

        // Grade is read once while the card is built; the select handler uses this snapshot, which
        // stays current because every repair and purchase rebuilds the cards.
        int tempLifeGrade = Attribute.getCurrentLifeInGrade(type);
        gradeImage.setTexture(getGradeImageName(tempLifeGrade));

        gradeImage.setTexture(getGradeImageName(tempLifeGrade));
        if (!Attribute.getPlayerPurchased(type)) {
            playerCost.setString("" + Attribute.getPlayerBuyCost(type));

            // A non-empty special message replaces the kit icon row with a tag and the message
            // text.
            if (!Attribute.getSpecialMessage(type).equals("")) {
                ImprovisedActor specialMessageActor = new ImprovisedActor(blue23, (float) 20, (float) 205, 348);
                specialMessageActor.setString(Attribute.getSpecialMessage(type));
                ImprovisedActor specialTagActor = new ImprovisedActor(54, 247, 283, 26);
                specialTagActor.setTexture(specialTag);
                gr.addActor(specialTagActor);
                gr.addActor(specialMessageActor);
            } else {
                // The kit row only appears once more than 6 levels are cleared.
                if (PreferenceHandler.getHighestLevelCleared() > 6) {
                    ImprovisedActor availableKitsActor = new ImprovisedActor(100, 260, 172, 15);
                    availableKitsActor.setTexture(availableKits);
                    gr.addActor(availableKitsActor);
                    // Center the row of kit icons by the number of packs shown
                    float xCoor = 92;
                    float yCoor = 175;
                    if (Attribute.getNumberOfPackAvailable(type) == 4) {
                        xCoor = 60;
                    } else if (Attribute.getNumberOfPackAvailable(type) == 3) {
                        xCoor = 97;
                    } else if (Attribute.getNumberOfPackAvailable(type) == 2) {
                        xCoor = 133;
                    } else if (Attribute.getNumberOfPackAvailable(type) == 1) {
                        xCoor = 172;
                    }

                    // Icons are placed left to right, 70 apart, in the fixed order power, shield,
                    // drift, killshot; with 3 packs they land at x 97, 167 and 237, and with 2 at
                    // 133 and 203.
                    if (Attribute.isPowerPackAvailable(type)) {
                        ImprovisedActor kitActor = new ImprovisedActor(xCoor, yCoor, 47, 47);
                        gr.addActor(kitActor);
                        xCoor += 70;
                        yCoor -= 0;

                        kitActor.setTexture(powerPackIcon);
                    }

                    if (Attribute.isShieldPackAvailable(type)) {
                        ImprovisedActor kitActor = new ImprovisedActor(xCoor, yCoor, 47, 47);
                        gr.addActor(kitActor);
                        xCoor += 70;
                        yCoor -= 0;

                        kitActor.setTexture(shieldPackIcon);
                    }

                    if (Attribute.isDriftPackAvailable(type)) {
                        ImprovisedActor kitActor = new ImprovisedActor(xCoor, yCoor, 47, 47);
                        gr.addActor(kitActor);
                        xCoor += 70;
                        yCoor -= 0;

                        kitActor.setTexture(tractionPackIcon);
                    }

                    if (Attribute.isKillshotAvailable(type)) {
                        ImprovisedActor kitActor = new ImprovisedActor(xCoor, yCoor, 47, 47);
                        gr.addActor(kitActor);
                        xCoor += 70;
                        yCoor -= 0;

                        kitActor.setTexture(jumpPackIcon);
                    }
                }
            }

            // A buy cost above 5 shows the buy button with the price; a cost of 0 shows the
            // live-unlock badge, 1 the exclusive-derby badge, and 2 to 5 shows neither.
            if (Attribute.getPlayerBuyCost(type) > 5) {
                gr.addActor(buyButton);
                gr.addActor(buyPanelActor);
                gr.addActor(playerCost);
            } else {
                if (Attribute.getPlayerBuyCost(type) == 0) {
                    gr.addActor(playerUnlockedByLivewire);
                } else if (Attribute.getPlayerBuyCost(type) == 1) {
                    gr.addActor(playerExclusiveDerby);
                }
            }
        } else {
            // Bought machines show their grade; the repair controls appear only from 2 cleared
            // levels on, and the hand hint stays until the first repair is made.
            gr.addActor(gradeImage);
            if (PreferenceHandler.getHighestLevelCleared() >= 2) {
                gr.addActor(repairButton);
                gr.addActor(repairCost);
                gr.addActor(fontActorCost);
                if (!PreferenceHandler.getPlayerRepaired()) {
                    gr.addActor(handAnimationActor);
                }
            }

            gr.addActor(healthRemainingActor);
            // A machine with buy cost 1 can only be selected when the screen was opened from the
            // multiplayer screen; from anywhere else its card shows the exclusive-derby badge
            // instead of the select button.
            if (Attribute.getPlayerBuyCost(type) == 1) {
                if (callingClass.equals("MultiplayerScreen")) {
                    gr.addActor(selectButton);
                } else {
                    gr.addActor(playerExclusiveDerby);
                }
            } else {
                gr.addActor(selectButton);
            }

        }

        // The wait timer shows only after the first repair, when render starts running
        // autoRepairManager; the name lets autoRepairManager find this label and update it every
        // frame.
        if (Attribute.getCurrentLifeInGrade(type) < 5 && PreferenceHandler.getPlayerRepaired()) {
            playerWaitTime.setString(Attribute.getRepairWaitTime(type));
            playerWaitTime.setName("waitForLabelActor");
            gr.addActor(waitForLabel);
            gr.addActor(playerWaitTime);
        }

        // The lock overlay and level text are added last so they cover the card; the number shown
        // is the unlock level minus 2, so an unlock level of 5 shows "3".
        if (PreferenceHandler.getHighestLevelCleared() < Attribute.getPlayerUnlockLevel(type)) {
            ImprovisedActor locked = new ImprovisedActor(0, 0, 388, 643);
            locked.setTexture(selectionPanelLock);
            final ImprovisedActor levelrequirement = new ImprovisedActor(blue26, (float) 180, (float) 597, (float) 30);
            levelrequirement.setString("" + (Attribute.getPlayerUnlockLevel(type) - 2));
            gr.addActor(locked);
            gr.addActor(levelrequirement);
        }

        buyButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                System.out.println("pss buy button" + " " + x + " " + y);
                if ((0 < x && x < buyW) && (0 < y && y < buyH)) {
                    playButtonClick();
                    // Compares against the stored currency, not the counter; on success the
                    // machine becomes the last selected, so the rebuilt scroll pane scrolls back
                    // to this card.
                    if (PreferenceHandler.getBasicCurrency() >= Attribute.getPlayerBuyCost(type)) {
                        PreferenceHandler.deductFromBasicCurrency(Attribute.getPlayerBuyCost(type));
                        Attribute.putPlayerPurchased(type, true);
                        PreferenceHandler.putLastPlayerSelected(type);
                        refreshPlayerTable();
                    } else {
                        LineAttack.getActionResolver().showToastAndroid("Not enough cash!");
                    }
                }
            }
        });

        final float selectBoundW = selectW;
        final float selectBoundH = selectH;
        selectButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((0 < x && x < selectBoundW) && (0 < y && y < selectBoundH)) {
                    playButtonClick();
                    // A grade of 1 or lower blocks play, and so does a counter that is still above
                    // the stored currency; both cases show the same toast.
                    if (tempLifeGrade > 1) {
                        if (tempCurrency <= PreferenceHandler.getBasicCurrency()) {
                            LineAttack.getActionResolver().sendTrackingEvent("Select  " + String.valueOf(type));

                            // The screen is disposed before the next one is created, so nothing
                            // from this screen may run after this point.
                            dispose();
                            PreferenceHandler.putLastPlayerSelected(type);
                            GameScreen.setPlayerType(type);

                            if (PreferenceHandler.getHighestLevelCleared() > 6) {
                                // Stays empty when callingClass is neither of the two known names.
                                String selectedMode = new String();
                                if (callingClass.equals("MultiplayerScreen")) {
                                    selectedMode = "multiplayerMode";
                                } else if (callingClass.equals("LevelSelectionScreen")) {
                                    selectedMode = "seasonMode";
                                }

                                lineAttack.setScreen(new GadgetScreen(lineAttack, type, selectedMode));

                            } else {
                                lineAttack.setScreen(new GameScreen(lineAttack));
                            }

                        } else {
                            LineAttack.getActionResolver().showToastAndroid("Damage critical! Repair to continue.");
                        }
                    } else {
                        LineAttack.getActionResolver().showToastAndroid("Damage critical! Repair to continue.");
                    }
                }
            }
        });

        repairButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((0 < x && x < repairW) && (0 < y && y < repairH)) {

                    playButtonClick();
                    // All repair rules and the rebuild of the cards live in repairAction.
                    repairAction(type);
                }
            }
        });

        return gr;
    }

    /**
     * Throws away the scroll pane and builds the cards and pane again from current state;
     * re-adding displayGroup and both buttons moves them back above the new pane, since adding an
     * actor that is already on the stage moves it to the top.
     */
    public void refreshPlayerTable() {
        scrollPane.remove();
        makePlayerTable();
        makeScrollPane();
        stage.addActor(scrollPane);
        stage.addActor(displayGroup);
        stage.addActor(backButton);
        stage.addActor(showAd);
        makeFeatures();

        // The rebuild fetched regions again through the manager before this call.
        manager.unloadUnusedAssets();
    }

    /**
     * Slides a 669x301 panel from y 1400, just above the 1334-high world, down to y 600 over one
     * second; its okay button removes the panel and the shared dim actor.
     */
    public void makeRepairTutorial() {
        repairTutorialGroup = new Group();
        repairTutorialGroup.setSize(669, 301);
        repairTutorialGroup.setPosition(50, 1400);
        repairTutorialGroup.addAction(Actions.moveTo(50, 600, 1));

        ImprovisedActor repairTutorialActor = new ImprovisedActor(0, 0, 669, 301);
        repairTutorialActor.setTexture(repairTutorial);

        final Button repairTutorialOk = makeButton(290, 32, 79, 58, "okayDown", "okayUp");
        final float buttonWidth = repairTutorialOk.getWidth();
        final float buttonHeight = repairTutorialOk.getHeight();

        repairTutorialGroup.addActor(repairTutorialActor);
        repairTutorialGroup.addActor(repairTutorialOk);
        repairTutorialOk.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((0 < x && x < buttonWidth) && (0 < y && y < buttonHeight)) {
                    playButtonClick();
                    repairTutorialGroup.remove();
                    darkPanelActor.remove();
                }
            }
        });
        // Sets the BLUE machine's life to 1 and rebuilds the cards, so the tutorial opens on a
        // card that shows damage.
        Attribute.putPlayerLifeByType(Attribute.PLAYERTYPE.BLUE, 1);
        refreshPlayerTable();
    }

    /**
     * Same slide-in and dismiss behavior as the repair tutorial, but it changes no player state.
     */
    public void makeFreeCashTutorial() {
        freeCashTutorialGroup = new Group();
        freeCashTutorialGroup.setSize(669, 301);
        freeCashTutorialGroup.setPosition(50, 1400);
        freeCashTutorialGroup.addAction(Actions.moveTo(50, 600, 1));

        ImprovisedActor freeCashTutorialActor = new ImprovisedActor(0, 0, 639, 304);
        freeCashTutorialActor.setTexture(freeCashTutorial);

        final Button repairTutorialOk = makeButton(290, 30, 79, 58, "okayDown", "okayUp");
        final float buttonWidth = repairTutorialOk.getWidth();
        final float buttonHeight = repairTutorialOk.getHeight();

        freeCashTutorialGroup.addActor(freeCashTutorialActor);
        freeCashTutorialGroup.addActor(repairTutorialOk);
        repairTutorialOk.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((0 < x && x < buttonWidth) && (0 < y && y < buttonHeight)) {
                    playButtonClick();
                    freeCashTutorialGroup.remove();
                    darkPanelActor.remove();
                }
            }
        });
    }

    /**
     * Builds a Button whose up and down looks are drawables named in skin2, so skin2 must already
     * be loaded; x, y, w and h are in the coordinates of whatever parent it is added to.
     */
    public Button makeButton(float x, float y, float w, float h, String touchDown, String touchUp) {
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

    /**
     * Grades 1 to 5 map to their own image; any other value, including 0 and negatives, gives the
     * empty image.
     */
    public TextureRegion getGradeImageName(int grade) {
        TextureRegion str;
        switch (grade) {
            case 5:
                str = health5;
                break;
            case 4:
                str = health4;
                break;
            case 3:
                str = health3;
                break;
            case 2:
                str = health2;
                break;
            case 1:
                str = health1;
                break;
            default:
                str = healthEmpty;
                break;
        }
        return str;
    }

    public void makeScrollPane() {
        // Wraps the card table in a full-screen pane with the empty style from getScrollPaneStyle.
        scrollPane = new ScrollPane(playerTable, getScrollPaneStyle());
        scrollPane.setSize(750, 1334);
        scrollPane.setPosition(0, 0);
        scrollPane.setVariableSizeKnobs(false);
        scrollPane.setFadeScrollBars(false);
        // The second argument disables vertical scrolling, so the row of cards only scrolls
        // sideways.
        scrollPane.setScrollingDisabled(false, true);
        // layout() runs before setScrollX because ScrollPane clamps the scroll amount to the range
        // that layout computes; before layout that range is zero and the pane would stay at the
        // first card.
        scrollPane.layout();

        int index = Attribute.getIndexByType(Attribute.getLastPlayerSelected());
        // The offset is 508 px per index, e.g. index 3 scrolls to 1524.
        scrollPane.setScrollX((index * 388) + (index * 120));
    }

    /**
     * An empty style, so the pane draws no background, scroll bars or knobs.
     */
    public ScrollPane.ScrollPaneStyle getScrollPaneStyle() {
        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();

        return scrollPaneStyle;
    }

    /**
     * Only works when the counter has caught up with the stored currency. The first call sets the
     * repaired flag, which turns on auto-repair in render and the wait labels on cards. A full
     * grade of 5 only logs; otherwise the cost is charged and life restored if the player can pay,
     * and there is no message if they cannot.
     */
    public void repairAction(Attribute.PLAYERTYPE playerType) {
        if (tempCurrency <= PreferenceHandler.getBasicCurrency()) {
            if (!PreferenceHandler.getPlayerRepaired()) {
                PreferenceHandler.putPlayerRepaired(true);
            }

            if (Attribute.getCurrentLifeInGrade(playerType) >= 5) {
                System.out.println("NPSS ::player CUrennt Lif in Grades " + Attribute.getCurrentLifeInGrade(playerType));
            } else {
                if (PreferenceHandler.getBasicCurrency() >= Attribute.getPlayerRepairCost(playerType)) {
                    LineAttack.getActionResolver().sendTrackingEvent("Repair  " + playerType);

                    PreferenceHandler.deductFromBasicCurrency(Attribute.getPlayerRepairCost(playerType));
                    Attribute.restorePlayerLifeByType(playerType);
                    PreferenceHandler.putLastPlayerSelected(playerType);
                    refreshPlayerTable();
                }
            }
        }
    }

    /**
     * Counts the shown currency down by one on every other frame, and first jumps to 50 above the
     * stored value if it is further away: shown 300 and stored 100 becomes 150, then 149, and so
     * on, reaching 100 after about 100 frames.
     */
    public void updateValues(float delta, float runtime) {
        if (tempCurrency > PreferenceHandler.getBasicCurrency()) {
            if (alternateCount % 2 == 0) {
                if (tempCurrency > PreferenceHandler.getBasicCurrency() + 50) {
                    tempCurrency = PreferenceHandler.getBasicCurrency() + 50;
                }
                tempCurrency--;
                playCountingSound(runtime);

                if (!currencyLabelAnimationActor.isStartAnimation()) {
                    currencyLabelAnimationActor.setStartAnimation(true);
                    displayGroup.removeActor(currencySavedDisplay);
                    displayGroup.addActorAt(0, currencyLabelAnimationActor);
                }
            }
        }
        // Once caught up, or when the stored currency has risen above the shown value, the counter
        // snaps to the stored value, so increases show at once and only decreases animate.
        if (tempCurrency <= PreferenceHandler.getBasicCurrency()) {
            tempCurrency = PreferenceHandler.getBasicCurrency();
            stopCountingSound(runtime);
            if (currencyLabelAnimationActor.isStartAnimation()) {
                currencyLabelAnimationActor.setStartAnimation(false);
                displayGroup.removeActor(currencyLabelAnimationActor);
                displayGroup.addActorAt(0, currencySavedDisplay);
            }
        }

        currencySavedText.setString("" + tempCurrency);

        alternateCount++;
        if (alternateCount > 150) {
            alternateCount = 0;
        }
    }

    /**
     * Plays at most once per 13 seconds of runtime at volume 0.2; returns false only when sound is
     * off, and true even when the gap stops it from playing.
     */
    public boolean playCountingSound(float runtime) {
        boolean played = true;
        if (!PreferenceHandler.getSoundOn()) {
            played = false;
        } else {
            if (runtime - countingSoundTime > COUNTINGSOUNDTIMEGAP) {
                countingSound.play(0.2f);
                countingSoundTime = runtime;
            }
        }
        return played;
    }

    /**
     * Plays at most once per 10 seconds of runtime at volume 0.5; returns false only when sound is
     * off.
     */
    public boolean playAutoRepairSound(float runtime) {
        boolean played = true;
        if (!PreferenceHandler.getSoundOn()) {
            played = false;
        } else {
            if (runtime - autoRepairSoundTime > AUTOREPAIRSOUNDTIMEGAP) {
                autoRepairSound.play(0.5f);
                autoRepairSoundTime = runtime;
            }
        }
        return played;
    }

    /**
     * Returns whether sound is on; when it is, the click plays at full volume.
     */
    public boolean playButtonClick() {
        boolean played = true;
        if (!PreferenceHandler.getSoundOn()) {
            played = false;
        } else {
            buttonClick.play(1f);
        }
        return played;
    }

    /**
     * Called every frame once the counter has caught up, but only stops the sound when more than a
     * second has passed since it last started.
     */
    public void stopCountingSound(float runtime) {
        if (runtime - countingSoundTime > 1.000) {
            countingSound.stop();
        }
    }

    @Override
    public void render(float delta) {
        // A frame longer than 0.1 seconds is dropped entirely: nothing updates or draws and
        // runtime does not advance, so a 0.25 second frame leaves the screen as it was.
        if (delta > 0.100) {
            return;
        }

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glClearColor(0, 0, 0, 1);
        runtime += delta;
        updateValues(delta, runtime);
        // Auto-repair timers only run after the player has repaired at least once.
        if (PreferenceHandler.getPlayerRepaired()) {
            autoRepairManager(delta);
        }
        stage.act(delta);
        stage.draw();
        feature.update(delta);
    }

    /**
     * For each machine below grade 5, starts its timer if it is at 0, works out the time left,
     * writes it to Attribute and the card's wait label, and fully repairs the machine when the
     * time runs out; machines at full grade have their timer reset to 0, so the next damage starts
     * a new countdown.
     */
    public void autoRepairManager(float delta) {
        for (int i = 0; i < Attribute.playerCount; i++) {
            Attribute.PLAYERTYPE type = Attribute.getPlayerTypeAtIndex(i);
            if (Attribute.getCurrentLifeInGrade(type) < 5) {
                if (Attribute.getLastRepairTime(type) == 0) {
                    Attribute.putLastRepairTime(type, TimeUtils.millis());
                }
                // Time left in milliseconds is the repair duration minus the time since the stored
                // start; it goes to 0 or below once the duration has passed.
                long millis = Attribute.getRepairTime(type) - TimeUtils.timeSinceMillis(Attribute.getLastRepairTime(type));
                long seconds = (millis / 1000) % 60;
                long minutes = (millis / (60 * 1000)) % 60;
                // 3,725,000 ms left gives 5 seconds, 2 minutes and 1 hour, which becomes
                // "01:02:05"; hours wrap at 24, so 25 hours left also shows as 01.
                long hours = (millis / (60 * 60 * 1000)) % 24;

                // Remaining time formatted as HH:MM:SS
                String repairWaitTime;

                if (hours < 10) {
                    repairWaitTime = "0" + hours;
                } else {
                    repairWaitTime = "" + hours;
                }

                if (minutes < 10) {
                    repairWaitTime += ":0" + minutes;
                } else {
                    repairWaitTime += ":" + minutes;
                }

                if (seconds < 10) {
                    repairWaitTime += ":0" + seconds;
                } else {
                    repairWaitTime += ":" + seconds;
                }

                Attribute.putRepairWaitTime(type, repairWaitTime);

                // makePlayerTable adds cards in index order, so child i of the table is player i's
                // card.
                Group gr = (Group) playerTable.getChildren().items[i];

                // Walks the child array's raw backing array, whose slots past the child count can
                // be null; the catch also absorbs children with no name, whose getName() is null.
                for(int j=0; j<gr.getChildren().items.length; j++){
                    try {
                        if(gr.getChildren().items[j].getName().equals("waitForLabelActor")){
                            ImprovisedActor labelActor = (ImprovisedActor)gr.getChildren().items[j];
                            labelActor.setString(Attribute.getRepairWaitTime(type));
                        }
                    }catch (Exception e){

                    }

                }

                if (millis <= 0) {
                    Attribute.restorePlayerLifeByType(type);
                    playAutoRepairSound(runtime);
                    PreferenceHandler.putLastPlayerSelected(type);
                    // The rebuild replaces playerTable, so later iterations of this loop read the
                    // new cards.
                    refreshPlayerTable();

                    LineAttack.getActionResolver().showToastAndroid(Attribute.getPlayerNameAtIndex(i) + " was repaired!");
                    System.out.println("Pss: " + Attribute.getPlayerNameAtIndex(i) + " was auto-repaired");
                }
            } else {
                // Keeps a full-grade machine's timer at 0 so that the next time it is damaged, the
                // countdown starts from that moment.
                Attribute.putLastRepairTime(type, 0);
            }
        }
    }

    /**
     * Slides a 557x503 prompt from the top edge (y 1334) down to y 450 over 0.45 seconds. Watch
     * removes the dim panel and the prompt, then asks the action resolver for a video ad and logs
     * a tracking event; later just removes both.
     */
    public Group showAdPanelGroup() {
        final Group toReturn = new Group();
        toReturn.setPosition(96, 1334);
        toReturn.addAction(Actions.moveTo(96, 450, 0.45f));
        ImprovisedActor panelImageActor = new ImprovisedActor(0, 0, 557, 503);
        panelImageActor.setTexture(showAdPrompt);
        toReturn.addActor(panelImageActor);

        Button watchButton = makeButton(64, 35, 204, 51, "watchOff", "watchOn");
        toReturn.addActor(watchButton);
        final float watchW = watchButton.getWidth();
        final float watchH = watchButton.getHeight();
        watchButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((0 < x && x < watchW) && (0 < y && y < watchH)) {
                    darkPanelActor.remove();
                    toReturn.remove();
                    LineAttack.getActionResolver().showVideoAd();
                    LineAttack.getActionResolver().sendTrackingEvent("adCalledFromDialog");
                    playButtonClick();
                }
            }
        });

        Button laterButton = makeButton(324, 35, 167, 51, "cancelOff", "cancelOn");
        toReturn.addActor(laterButton);
        final float laterW = laterButton.getWidth();
        final float laterH = laterButton.getHeight();
        laterButton.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if ((0 < x && x < laterW) && (0 < y && y < laterH)) {
                    darkPanelActor.remove();
                    toReturn.remove();
                    playButtonClick();
                }
            }
        });

        return toReturn;
    }

    @Override
    public void resize(int width, int height) {
        // The stage was built with this same viewport, so the next line updates it again, this
        // time with centerCamera set to true.
        view.update(width, height);
        stage.getViewport().update(width, height, true);

        // Puts the camera back at the world center after the viewport has set its size.
        camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * Sounds and atlas regions come from the manager and are not disposed here. The stage, skin,
     * particle effect, generated fonts, batch, shop and feature are.
     */
    @Override
    public void dispose() {
        System.out.println("ENEMY Selection screen dispose called");
        // Stage was given an external batch, and libGDX's Stage does not dispose a batch it did
        // not create, so batcher is disposed separately below.
        stage.dispose();
        skin2.dispose();
        particleEffectSpark.dispose();
        blue18.dispose();
        blue23.dispose();
        blue21.dispose();
        blue28.dispose();
        blue26.dispose();
        white26.dispose();
        batcher.dispose();
        shop.dispose();
        feature.dispose();
    }

    public void removeAdGroup() {
        adGroup.remove();
        adGroup.clear();
        adGroup.clearChildren();
        adGroup = null;
    }

    /**
     * Sends entered text to the action resolver as a coupon code and logs a tracking event with
     * the text appended; cancelling does nothing.
     */
    Input.TextInputListener textInputListener = new Input.TextInputListener() {
        @Override
        public void input(String s) {
            System.out.println("PSS: text inputted was: " + s);
            LineAttack.getActionResolver().applyCouponCode(s);
            LineAttack.getActionResolver().sendTrackingEvent("couponUsed" + s);
        }

        @Override
        public void canceled() {

        }
    };

}
