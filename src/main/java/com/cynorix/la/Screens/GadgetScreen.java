/*
 * Runs the pre-level kit shop that sits between machine selection and gameplay. It shows the
 * chosen machine on an animated cradle, and lets the player switch performance kits on or off,
 * pick a body colour, open the cash shop, read the tutorials, start the level or leave. The
 * constructor works out the kit prices. show() loads assets, builds the actors and the stage, and
 * wires the listeners. render() calls updateValues every frame, so the kit buttons and the
 * currency counter keep matching the values stored through PreferenceHandler. Paid kits take their
 * price from the saved currency when switched on. goBackToPreviousScreen refunds every kit still
 * active, while the start button leaves them active.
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
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.helpers.Shop;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.Random;

/**
 * Most fields are filled by show() and the helpers it calls, not by the constructor, so render,
 * resize and dispose all depend on show having run first.
 */
public class GadgetScreen implements Screen
{
   private OrthographicCamera camera;
   /**
    * Set in show() to a FitViewport or a StretchViewport, depending on a stored preference. The
    * Stage is later built on this same object.
    */
   private Viewport view;
   /**
    * Virtual screen size, fixed at 750 by 1334 in show(). Every actor coordinate in this screen is
    * in this space, with the origin at the bottom left.
    */
   private float width;
   private float height;
   private TextureRegion background; // background
   private TextureRegion currencyPanel;
   private TextureRegion darkPanel;
   private TextureRegion bgDarkPanel;

   private Animation<TextureRegion> labelAnimation;
   private Animation<TextureRegion> backgroundPlayer;
   private Animation<TextureRegion> backgroundSpark;
   private Animation<TextureRegion> backgroundRedLight;

   private TextureRegion currentPlayer;
   private TextureRegion onCradlePlayerShadow;
   private TextureRegion onCradlePlayerOverlay;

   /**
    * Optional overlay for the machine icon. It stays null when its region cannot be loaded. The
    * index stays -1 in that case, and render checks for -1 before moving the decal.
    */
   private TextureRegion currentPlayerDecal;
   private int currentPlayerDecalActorIndex = -1;

   /**
    * Both price-bar fields are loaded from the same "priceBar" region.
    */
   private TextureRegion priceBar01;
   private TextureRegion priceBar02;

   private SpriteBatch batcher;
   private LineAttack lineAttack;

   private Sound countingSound;
   private Sound buttonClick;

   //  Particle Effects
   private ParticleEffect particleEffectSpark;

   // Fonts
   private FreeTypeFontGenerator generator;
   /**
    * Both generators are disposed inside initAssetsAndActors once their fonts are made. Only the
    * BitmapFonts they produced live until dispose().
    */
   private FreeTypeFontGenerator generatorLight;
   /**
    * One parameter object is reused for all four fonts, so each block resets size, colour and flip
    * before it calls generateFont.
    */
   private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
   private BitmapFont blue28;
   private BitmapFont blue26;
   private BitmapFont blue23;
   private BitmapFont blue21;

   private TextureRegion performanceKitBackgroundPanel;
   private TextureRegion performanceKitBanner;
   private TextureRegion colorButtonCircle;
   private TextureRegion backButtonTutorial;
   private TextureRegion performanceKitTutorial;
   private TextureRegion freeCrashBarTutorial;
   private TextureRegion stabilityAssistTutorial;


   private Manager manager;
   private Shop shop;

   private Skin skin2;
   private Stage stage;
   private Button backButton;
   private Button startButton;
   private Button infoButton;
   private Button okButton;
   private Button showAd;
   private ImprovisedActor backgroundActor;
   private ImprovisedActor redLightActor;
   private ImprovisedActor sparkActor;
   private ImprovisedActor playerActor;
   private ImprovisedActor playerBackgroundScrollPanel;
   /**
    * Layered actors for the cradle: the shadow, the body icon, an optional decal, then the
    * overlay. They are added to the stage in this order, so the overlay draws on top.
    */
   private ArrayList<ImprovisedActor> onCradlePlayer;
   /**
    * Points at the body icon, which is always the second entry (index 1). render tints and jitters
    * that entry.
    */
   private int currentPlayerActorIndex;

   private ImprovisedActor darkPanelActor;
   private ImprovisedActor darkCoverPanel;

   private ImprovisedActor priceBar01Actor;
   private ImprovisedActor priceBar02Actor;
   private ImprovisedActor priceBar03Actor;
   private ImprovisedActor priceBar04Actor;

   private ImprovisedActor performanceKitBannerActor;
   private ImprovisedActor performanceKitTutorialActor;
   private ImprovisedActor freeCrashBarTutorialActor;
   private ImprovisedActor stabilityAssistTutorialActor;

   private ImprovisedActor currencyLabelAnimationActor;
   private ImprovisedActor currencySavedDisplay;
   private ImprovisedActor currencySavedText;

   private Button powerPackButtonActive;
   private Button powerPackButtonInactive;
   private Button shieldPackButtonActive;
   private Button shieldPackButtonInactive;
   private Button stabilityPackButtonActive;
   private Button stabilityPackButtonInactive;
   private Button killshotPackButtonActive;
   private Button killshotPackButtonInactive;
   private ImprovisedActor powerPackCostText;
   private ImprovisedActor shieldPackCostText;
   private ImprovisedActor stabilityPackCostText;
   private ImprovisedActor killshotPackCostText;

   private Group backButtonGroup;
   private Group gadgetGroup;
   private Group adGroup;
   private Group infoTutorialGroup;
   private Group crashBarTutorialGroup;
   private Group stabilityTutorialGroup;
   private Group displayGroup;

   private ImprovisedActor particleActor;

   /**
    * Minimum time, in runtime seconds, between two starts of the counting sound.
    */
   private final float COUNTINGSOUNDTIMEGAP = 13;
   /**
    * Starts at minus the gap, so the very first check passes. For example, runtime 0.02 minus -13
    * gives 13.02, which is greater than 13.
    */
   private float countingSoundTime = -COUNTINGSOUNDTIMEGAP;
   /**
    * Currency value currently shown. It counts down toward the saved currency after a purchase and
    * jumps straight up when the saved value rises.
    */
   private int tempCurrency = 0;
   /**
    * Frame counter that limits the countdown to every fourth frame. It wraps back to 0 after
    * passing 150.
    */
   private int alternateCount = 0;
   private Random random;

   private Group colorGroup;

   // variables related to the choice of playerType and gameMode
   private Attribute.PLAYERTYPE playerType;
   /**
    * Compared with "endlessMode", "seasonMode" and "multiplayerMode" to set the endless price
    * surcharge and to choose the screen to return to.
    */
   private String selectedMode;

   //array holding the color information
   private ArrayList <Color> playerBodyColor;
   /**
    * First colour in the machine's list. It stays null when the list is empty, in which case
    * render never reads it.
    */
   private Color playerDefaultBodyColor;

   // IAP related variable
   private int powerPackCost;
   private int shieldPackCost;
   private int killshotPackCost;

   /**
    * Works out the three kit prices once per screen instance. Every purchase, refund and cost
    * label uses these values, so a deduction and its refund use the same amount within one visit.
    */
   public GadgetScreen(LineAttack lineAttack,
         Attribute.PLAYERTYPE playerType, String selectedMode){
      this.lineAttack = lineAttack;
      this.playerType = playerType;
      this.selectedMode = selectedMode;

      manager = lineAttack.getAssets();
      // Runs before initTexturesAndSounds requests its regions and animations. That method ends
      // with unloadUnusedAssets.
      manager.refreshCurrentAssetList();

      // The shop's group is only added to the stage when the cash button is released. The Shop
      // itself is released in dispose().
      shop = new Shop(manager, true);

      LineAttack.playGameplayMusic();

      // Stability assist is switched on every time this screen is constructed, so its button
      // always starts in the active state.
      PreferenceHandler.putAssistOn(true); //set stability assist toggle to true

      // When the machine has no colours, the default colour stays null, no colour row is built,
      // and render skips tinting.
      playerBodyColor = Attribute.getPlayerBodyColorByType(playerType);
      if (Attribute.getPlayerBodyColorByType(playerType).size() > 0) {
         playerDefaultBodyColor = Attribute.getPlayerBodyColorByType(playerType).get(0);
      }

      // A price of 0 marks a kit with no price. It is later shown as " x" instead of a number.
      powerPackCost = Attribute.getPowerPackCost(playerType);
      shieldPackCost = Attribute.getShieldPackCost(playerType);
      killshotPackCost = Attribute.getKillshotPackCost(playerType);

      // The surcharge only goes onto non-zero prices, so kits priced at 0 stay at 0. For example,
      // a base price of 20 becomes 30 in endless mode.
      if (selectedMode.equals("endlessMode")) {
         if (powerPackCost != 0)
            powerPackCost += 10;
         if (shieldPackCost != 0)
            shieldPackCost += 10;
         if (killshotPackCost != 0)
            killshotPackCost += 10;
      }

      // Integer halving rounds down. A price of 35 (base 25 plus 10 in endless) becomes 17.
      if (PreferenceHandler.getIapKits() == true) {
         powerPackCost /= 2;
         shieldPackCost /= 2;
         killshotPackCost /= 2;
      }
   }

   /**
    * Sets up the screen before its first frame. Order matters: textures load before the actors
    * that use them, and skin2 is created in initAssetsAndActors before makeGadgetGroup builds its
    * buttons through makeButton.
    */
   @Override
   public void show(){
      width = 750;
      height = 1334;

      batcher = new SpriteBatch();
      camera = new OrthographicCamera();
      // FitViewport keeps the 750x1334 aspect ratio and adds bars. StretchViewport fills the
      // window and distorts the image.
      if (PreferenceHandler.getFitViewport()) {
         view = new FitViewport(width, height, camera);
      } else {
         view = new StretchViewport(width, height, camera);
      }

      // Centres the camera on the virtual area, so world (0,0) is the bottom-left corner of the
      // screen.
      camera.position.set(camera.viewportWidth/2, camera.viewportHeight/2, 0);
      camera.update();

      initTexturesAndSounds();
      initAssetsAndActors();

      makeGadgetGroup();

      // The Stage subclass catches the device back key and applies the same exit rule as the
      // on-screen back button.
      stage = new Stage(view, batcher){
         @Override
         public boolean keyDown(int keycode) {
            if(keycode == Input.Keys.BACK) { // return to menu
               playButtonClick();
               // The confirm dialog appears when the power pack or the air bolt is active, or when
               // the crash bars are active and the highest level cleared is not 7. Otherwise the
               // screen is left at once. For example, with level 7 cleared and only the crash bars
               // on, goBackToPreviousScreen runs directly.
               if ((PreferenceHandler.getPowerPackActive() || PreferenceHandler.getShieldPackActive() ||
                     PreferenceHandler.getKillshotPackActive()) && 
                     PreferenceHandler.getHighestLevelCleared() != 7 ||
                     (PreferenceHandler.getPowerPackActive() || PreferenceHandler.getKillshotPackActive())) {
                  // display exit confirm group
                  stage.addActor(darkPanelActor);
                  makeBackButtonGroup();
                  stage.addActor(backButtonGroup);
               } else {
                  goBackToPreviousScreen();
               }

            }
            // Passes the key on to the normal Stage handling after the back-key check.
            return super.keyDown(keycode);
         }
      };
      // The stage receives all touches, and catching the back key stops the platform from handling
      // it first.
      Gdx.input.setInputProcessor(stage);
      Gdx.input.setCatchBackKey(true);

      // The order of addActor calls is the drawing order, with later actors on top. The background
      // comes first, then the cradle layers, spark, particles, red light, dark cover, currency
      // display, cash button, kit panel and the remaining buttons.
      stage.addActor(backgroundActor);
      for(int i = 0; i < onCradlePlayer.size(); i++)
         stage.addActor(onCradlePlayer.get(i));
      stage.addActor(sparkActor);
      stage.addActor(particleActor);
      stage.addActor(redLightActor);
      stage.addActor(darkCoverPanel);

      stage.addActor(displayGroup);

      stage.addActor(showAd);
      stage.addActor(gadgetGroup);

      stage.addActor(backButton); // add button
      // The colour row is only built and shown when the machine has at least one colour.
      if (playerBodyColor.size() > 0) {
         makeColourSelectionGroup();
         stage.addActor(colorGroup);
      }

      stage.addActor(infoButton);
      stage.addActor(startButton);

      // When this check holds, the info tutorial opens on its own. Its OK button then leads to the
      // free crash bar tutorial, because the highest level cleared is 7.
      if (crashBarsAreFree()) {
         makeInfoTutorialGroup();
         // Crash bars are switched on here without any deduction. That is why
         // goBackToPreviousScreen and the active shield button skip the refund when the highest
         // level cleared is 7 and the level is 8.
         PreferenceHandler.putShieldPackActive(true);
      }
   }

   /** Level 8 is the first played with level 7 the highest cleared: its crash bars are free. */
   private static boolean crashBarsAreFree() {
      return PreferenceHandler.getHighestLevelCleared() == 7 && GameScreen.getLevelNo() == 8;
   }

   /**
    * Looks up every region, animation and sound through the shared asset manager. The frame
    * durations are 0.05 s for the player and spark animations, 0.5 s for the red light and 0.3 s
    * for the currency label.
    */
   public void initTexturesAndSounds(){
      // load backgrounds
      backgroundPlayer = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "player", true, 2, false, false, 0.05f, Animation.PlayMode.LOOP_RANDOM);
      backgroundRedLight = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "redLight", true, 2, false, false, 0.5f, Animation.PlayMode.LOOP);
      backgroundSpark = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "spark", true, 2, false, false, 0.05f, Animation.PlayMode.LOOP_RANDOM);
      labelAnimation = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "currencyLeft", true, 2, false, false, 0.3f, Animation.PlayMode.LOOP);
      // The icon region name comes from Attribute for the selected machine type. The decal below
      // uses the same name with "Decal" added.
      currentPlayer = manager.getRegion("data/levelSelectionScreen.atlas", Attribute.getPlayerIconTextureName(playerType), false, false);
      onCradlePlayerShadow = manager.getRegion("data/levelSelectionScreen.atlas", "onCradlePlayerShadow", false, false);
      onCradlePlayerOverlay = manager.getRegion("data/levelSelectionScreen.atlas", "onCradlePlayerOverlay", false, false);

      // Any exception here leaves currentPlayerDecal null. initAssetsAndActors then adds no decal
      // actor to the cradle.
      try {
         currentPlayerDecal = manager.getRegion("data/levelSelectionScreen.atlas", Attribute.getPlayerIconTextureName(playerType)+"Decal", false, false);
      } catch (Exception e) {}

      countingSound = manager.getSound("sounds/countingSound.mp3");
      buttonClick = manager.getSound("sounds/buttonClick2.mp3");

      backButtonTutorial = manager.getRegion("data/levelSelectionScreen.atlas", "backButtonTutorial", false, false);

      background = manager.getRegion("data/cradleBackgroundAtlas.atlas", "background", false, false);
      // The kit background panel and darkPanel both use the "darkPanel" region.
      performanceKitBackgroundPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "darkPanel", false, false);
      currencyPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "currencyLeft", false, false);
      darkPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "darkPanel", false, false);
      bgDarkPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "bgDarkPanel", false, false);

      priceBar01 = manager.getRegion("data/levelSelectionScreen.atlas", "priceBar", false, false);
      priceBar02 = manager.getRegion("data/levelSelectionScreen.atlas", "priceBar", false, false);

      colorButtonCircle = manager.getRegion("data/levelSelectionScreen.atlas", "colorButtonCircle", false, false);
      performanceKitTutorial = manager.getRegion("data/levelSelectionScreen.atlas", "performanceKitsTutorial", false, false);
      freeCrashBarTutorial = manager.getRegion("data/levelSelectionScreen.atlas", "freeCrashBarTutorial", false, false);
      stabilityAssistTutorial = manager.getRegion("data/levelSelectionScreen.atlas", "stabilityAssist", false, false);
      performanceKitBanner = manager.getRegion("data/levelSelectionScreen.atlas", "kitBanner", false, false);

      // Runs after all the lookups above, so everything this screen requested has already been
      // referenced.
      manager.unloadUnusedAssets();
   }

   /**
    * Loads the skin and the fonts, then builds the cradle and overlay actors, the currency display
    * and the four fixed buttons with their listeners. The listeners refer to stage, which show()
    * creates just after this method returns.
    */
   public void initAssetsAndActors(){

      // The skin provides every drawable that makeButton looks up by name, so it must exist before
      // any button is made.
      skin2 = new Skin(Gdx.files.internal("data/levelSelectionScreen.json"));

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

      parameter.size = 23;
      parameter.color = Color.valueOf("12fcfc");
      parameter.flip = false;
      blue23 = generatorLight.generateFont(parameter);
      // Both light-weight fonts have been generated by this point. Any further font from this
      // generator must be generated before this dispose call.
      generatorLight.dispose();

      parameter.size = 26;
      parameter.color = Color.valueOf("12fcfc");
      parameter.flip = false;
      blue26 = generator.generateFont(parameter);
      // The bold generator is released after its two fonts, blue28 and blue26, are made.
      generator.dispose();

      backgroundActor = new ImprovisedActor(
            0, 0,
            width, height);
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
      // The second argument is the internal directory that the effect's image files are read from.
      particleEffectSpark.load(Gdx.files.internal("weldingSpark"), Gdx.files.internal(""));
      particleActor = new ImprovisedActor(particleEffectSpark, 452, 1119, true);
      particleActor.start();

      currencySavedDisplay = new ImprovisedActor(560, 1270, 193, 65);
      currencySavedDisplay.setTexture(currencyPanel);
      currencyLabelAnimationActor = new ImprovisedActor(560, 1270, 193, 65);
      currencyLabelAnimationActor.setAnimation(labelAnimation);
      currencyLabelAnimationActor.setStartAnimation(false); // disable because at start up, tempCurrency = Saved Currency
      // The text starts at the saved currency, so no countdown runs until a purchase lowers the
      // saved value below it.
      currencySavedText = new ImprovisedActor(blue28, 670, 1320);
      tempCurrency = PreferenceHandler.getBasicCurrency();
      currencySavedText.setString(""+tempCurrency);

      priceBar01Actor = new ImprovisedActor(188, 631, 69.75f, 31.5f);
      priceBar01Actor.setTexture(priceBar01);
      priceBar02Actor = new ImprovisedActor(462, 631, 69.75f, 31.5f);
      priceBar02Actor.setTexture(priceBar02);
      priceBar03Actor = new ImprovisedActor(188, 449, 69.75f, 31.5f);
      priceBar03Actor.setTexture(priceBar02);
      priceBar04Actor = new ImprovisedActor(462, 449, 69.75f, 31.5f);
      priceBar04Actor.setTexture(priceBar02);

      performanceKitTutorialActor = new ImprovisedActor(105, 440, 540, 663);
      performanceKitTutorialActor.setTexture(performanceKitTutorial);
      freeCrashBarTutorialActor = new ImprovisedActor(105, 675, 540, 250);
      freeCrashBarTutorialActor.setTexture(freeCrashBarTutorial);
      stabilityAssistTutorialActor = new ImprovisedActor(135, 475, 479, 456);
      stabilityAssistTutorialActor.setTexture(stabilityAssistTutorial);

      // The first child, at index 0, is swapped by updateValues between the animated label and the
      // static panel. The text is added last so it stays on top.
      displayGroup = new Group();
      displayGroup.addActor(currencyLabelAnimationActor);
      displayGroup.addActor(currencySavedDisplay);
      displayGroup.addActor(currencySavedText);

      // Full-screen dimmer shared by the exit dialog and all three tutorials. Adding an actor that
      // already has a parent moves it to the top of the stage, so each dialog re-adds it just
      // below itself.
      darkPanelActor = new ImprovisedActor(0, 0, 750, 1334);
      darkPanelActor.setTexture(darkPanel);

      // Player group & Player Body Colour
      onCradlePlayer = new ArrayList <ImprovisedActor>();
      // The shadow is the bottom layer and is larger than the icon so it frames it.
      onCradlePlayer.add(new ImprovisedActor(200, 750, 377, 448));
      onCradlePlayer.get(onCradlePlayer.size()-1).setTexture(onCradlePlayerShadow);
      // Body icon. render later moves it to x 239 or 241 every frame.
      onCradlePlayer.add(new ImprovisedActor(261, 875, 255, 255));
      currentPlayerActorIndex = onCradlePlayer.size()-1;
      onCradlePlayer.get(currentPlayerActorIndex).setTexture(currentPlayer);
      if (currentPlayerDecal != null) {
         onCradlePlayer.add(new ImprovisedActor(200, 750, 255, 255));
         currentPlayerDecalActorIndex = onCradlePlayer.size()-1;
         onCradlePlayer.get(currentPlayerDecalActorIndex).setTexture(currentPlayerDecal);
      }
      onCradlePlayer.add(new ImprovisedActor(200, 750, 377, 448)); // place over bodyColor
      onCradlePlayer.get(onCradlePlayer.size()-1).setTexture(onCradlePlayerOverlay);

      //buyLiniumButton
      showAd = makeButton(520, 20, 217, 73, "cashButtonDown", "cashButtonUp");
      final float showAdWidth = showAd.getWidth();
      final float showAdHeight = showAd.getHeight();
      // touchDown returns true so this listener also receives touchUp. touchUp only acts when the
      // release is inside the button's own bounds, so sliding off the button cancels the press.
      // Every button in this class uses the same pattern.
      showAd.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            System.out.println("pss buy button "+x+" "+y);
            if (0 < x && x < showAdWidth
                  && 0 < y && y < showAdHeight) {
               playButtonClick();
               stage.addActor(shop.makeShop());
            }
         }
      });

      // With a colour row present, the start button sits 50 units lower, below that row.
      if (playerBodyColor.size() > 0) {
         startButton = makeButton(300, 210, 138, 92, "flagButtonOff", "flagButtonOn");
      } else {
         startButton = makeButton(300, 260, 138, 92, "flagButtonOff", "flagButtonOn");
      }
      final float selectW = startButton.getWidth();
      final float selectH = startButton.getHeight();
      startButton.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // A start is ignored while the displayed currency is still counting down, because
            // tempCurrency is only above the saved value during the countdown.
            if (0 < x && x < selectW
                  && 0 < y && y < selectH
                  && tempCurrency <= PreferenceHandler.getBasicCurrency()) {
               playButtonClick();
               // This screen's resources are released before the game screen is set. Active kits
               // stay switched on and their cost stays deducted.
               dispose();
               lineAttack.setScreen(new GameScreen(lineAttack));
            }
         }
      });

      infoButton = makeButton(666, 100, 71, 71, "infoOff", "infoOn");
      final float infoW = infoButton.getWidth();
      final float infoH = infoButton.getHeight();
      infoButton.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (0 < x && x < infoW
                  && 0 < y && y < infoH) {
               playButtonClick();
               makeInfoTutorialGroup();
            }
         }
      });

      // The negative offset pushes the back button slightly past the bottom-left corner.
      backButton = makeButton(-2, -2, 116, 113, "backButtonDown", "backButtonUp");
      final float w = backButton.getWidth();
      final float h = backButton.getHeight();
      backButton.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (0 < x && x < w
                  && 0 < y && y < h) {
               playButtonClick();
               // Same exit rule as the back-key handler in show().
               if ((PreferenceHandler.getPowerPackActive() || PreferenceHandler.getShieldPackActive() ||
                     PreferenceHandler.getKillshotPackActive()) && 
                     PreferenceHandler.getHighestLevelCleared() != 7 ||
                     (PreferenceHandler.getPowerPackActive() || PreferenceHandler.getKillshotPackActive())) {
                  // display exit confirm group
                  stage.addActor(darkPanelActor);
                  makeBackButtonGroup();
                  stage.addActor(backButtonGroup);
               } else {
                  goBackToPreviousScreen();
               }

            }
         }
      });

   }

   /**
    * The panel starts at y 1334, just above the visible area, and slides down to 0 over 0.75 s.
    * The dimmer is added before the group so it lies underneath. The okButton field is overwritten
    * by each tutorial.
    */
   public void makeInfoTutorialGroup(){
      infoTutorialGroup = new Group();
      infoTutorialGroup.setPosition(0, 1334);
      infoTutorialGroup.addAction(Actions.moveTo(0,0, 0.75f));

      stage.addActor(darkPanelActor);

      okButton = makeButton(335, 465, 79, 58, "okayDown", "okayUp");
      final float okW = okButton.getWidth();
      final float okH = okButton.getHeight();
      okButton.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (0 < x && x < okW
                  && 0 < y && y < okH) {
               playButtonClick();
               removeInfoGroup();
               darkPanelActor.remove();
               // The tutorial chain runs info, then free crash bars (only when the highest level
               // cleared is 7), then stability assist.
               if (PreferenceHandler.getHighestLevelCleared() == 7) {
                  makeFreeCrashBarsTutorial();
               } else {
                  makeStabilityKitTutorial();
               }
            }
         }
      });

      infoTutorialGroup.addActor(performanceKitTutorialActor);
      infoTutorialGroup.addActor(okButton);

      stage.addActor(infoTutorialGroup);
   }

   /**
    * Second step of the tutorial chain. It slides in the same way and always hands over to the
    * stability tutorial.
    */
   public void makeFreeCrashBarsTutorial(){
      crashBarTutorialGroup = new Group();
      crashBarTutorialGroup.setPosition(0, 1334);
      crashBarTutorialGroup.addAction(Actions.moveTo(0,0, 0.75f));

      stage.addActor(darkPanelActor);

      okButton = makeButton(335, 700, 79, 58, "okayDown", "okayUp");
      final float okW = okButton.getWidth();
      final float okH = okButton.getHeight();
      okButton.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (0 < x && x < okW
                  && 0 < y && y < okH) {
               playButtonClick();
               removeFreeShieldGroup();
               darkPanelActor.remove();
               makeStabilityKitTutorial();
            }
         }
      });

      crashBarTutorialGroup.addActor(freeCrashBarTutorialActor);
      crashBarTutorialGroup.addActor(okButton);

      stage.addActor(crashBarTutorialGroup);
   }

   /**
    * Last step of the chain. Its OK button only removes the panel and the dimmer.
    */
   public void makeStabilityKitTutorial(){
      stabilityTutorialGroup = new Group();
      stabilityTutorialGroup.setPosition(0, 1334);
      stabilityTutorialGroup.addAction(Actions.moveTo(0,0, 0.75f));

      stage.addActor(darkPanelActor);

      okButton = makeButton(335, 500, 79, 58, "okayDown", "okayUp");
      final float okW = okButton.getWidth();
      final float okH = okButton.getHeight();
      okButton.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (0 < x && x < okW
                  && 0 < y && y < okH) {
               playButtonClick();
               removeStabilityTutorialGroup();
               darkPanelActor.remove();
            }
         }
      });

      stabilityTutorialGroup.addActor(stabilityAssistTutorialActor);
      stabilityTutorialGroup.addActor(okButton);

      stage.addActor(stabilityTutorialGroup);
   }

   /**
    * Builds the kit panel. Each kit has an inactive and an active button at the same spot with
    * swapped drawables. Only one of each pair is put in the group here, and updateValues swaps
    * them every frame to follow the stored flags.
    */
   public void makeGadgetGroup(){
      gadgetGroup = new Group();
      // The whole panel sits 75 units up when a colour row exists, and 25 otherwise.
      if (playerBodyColor.size() > 0) { // don't need to shift upwards if no color available
         gadgetGroup.setPosition(0, 75);
      } else {
         gadgetGroup.setPosition(0, 25);
      }

      playerBackgroundScrollPanel = new ImprovisedActor(0, 385, 750, 400);
      playerBackgroundScrollPanel.setTexture(performanceKitBackgroundPanel);
      performanceKitBannerActor = new ImprovisedActor(0, 800, 750, 55);
      performanceKitBannerActor.setTexture(performanceKitBanner);

      gadgetGroup.addActor(playerBackgroundScrollPanel);
      gadgetGroup.addActor(performanceKitBannerActor);

      powerPackButtonInactive = makeButton(128, 656, 218, 84, "powerPackOn", "powerPackOff");
      final float powerPackButtonW = powerPackButtonInactive.getWidth();
      final float powerPackButtonH = powerPackButtonInactive.getHeight();
      powerPackButtonInactive.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            System.out.println("gadgetScreen: power pack button " + x + " " + y);
            if (0 < x && x < powerPackButtonW
                  && 0 < y && y < powerPackButtonH) {
               playButtonClick();

               // Purchase flow: the machine must support the kit, the saved currency must cover
               // the price, and the kit must be off. Then the price is deducted, the flag is set,
               // a toast is shown and a tracking event is sent. For example, currency 25 against a
               // price of 30 only shows the toast "Not enough cash!".
               if (Attribute.isPowerPackAvailable(playerType)) {
                  // only can activate your ability if you got enough coins
                  // you cannot activate the ability if you have deducted your coins and not collect your $
                  if (PreferenceHandler.getBasicCurrency() >= powerPackCost && 
                        !PreferenceHandler.getPowerPackActive()) {

                     PreferenceHandler.deductFromBasicCurrency(powerPackCost);
                     PreferenceHandler.putPowerPackActive(true);
                     LineAttack.getActionResolver().showToastAndroid("Power Pack is turned ON!");
                     LineAttack.getActionResolver().sendTrackingEvent("powerPackOn" + playerType);

                  } else if (PreferenceHandler.getBasicCurrency() < powerPackCost) {
                     LineAttack.getActionResolver().showToastAndroid("Not enough cash!");
                  }
               } else {
                  LineAttack.getActionResolver().showToastAndroid("Kit not available for this machine.");
               }

            }
         }
      });
      powerPackButtonActive = makeButton(128, 656, 218, 84, "powerPackOff", "powerPackOn");
      // The active button reuses the inactive button's width and height. Both are 218 by 84.
      powerPackButtonActive.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            System.out.println("gadgetScreen: power pack button " + x + " " + y);
            if (0 < x && x < powerPackButtonW
                  && 0 < y && y < powerPackButtonH) {
               playButtonClick();

               // Refunds the same powerPackCost that was deducted on activation, then clears the
               // flag. updateValues swaps the button back on the next frame.
               PreferenceHandler.addToBasicCurrency(powerPackCost);
               PreferenceHandler.putPowerPackActive(false);
               LineAttack.getActionResolver().showToastAndroid("Power Pack is turned OFF!");
            }
         }
      });
      shieldPackButtonInactive = makeButton(412, 656, 218, 84, "crashBarOn", "crashBarOff");
      final float shieldPackButtonW = shieldPackButtonInactive.getWidth();
      final float shieldPackButtonH = shieldPackButtonInactive.getHeight();
      shieldPackButtonInactive.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            System.out.println("gadgetScreen: shield pack button " + x + " " + y);
            if (0 < x && x < shieldPackButtonW
                  && 0 < y && y < shieldPackButtonH) {
               playButtonClick();
               // Same purchase rule as the power pack, using shieldPackCost and the crash-bar
               // flag.
               if (Attribute.isShieldPackAvailable(playerType)) {
                  // only can activate your ability if you got enough coins
                  if (PreferenceHandler.getBasicCurrency() >= shieldPackCost && 
                        !PreferenceHandler.getShieldPackActive()) {
                     // only can activate your ability if you have deducted your coins
                     // and not collect your $
                     PreferenceHandler.deductFromBasicCurrency(shieldPackCost);
                     PreferenceHandler.putShieldPackActive(true);
                     LineAttack.getActionResolver().showToastAndroid("Crash Bars are turned ON!");
                     LineAttack.getActionResolver().sendTrackingEvent("shieldPackOn" + playerType);

                  } else if (PreferenceHandler.getBasicCurrency() < shieldPackCost) {
                     LineAttack.getActionResolver().showToastAndroid("Not enough cash!");
                  }
               } else {
                  LineAttack.getActionResolver().showToastAndroid("Kit not available for this machine.");
               }


            }
         }
      });
      shieldPackButtonActive = makeButton(412, 656, 218, 84, "crashBarOff", "crashBarOn");
      shieldPackButtonActive.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            System.out.println("gadgetScreen: shield pack button " + x + " " + y);
            if (0 < x && x < shieldPackButtonW
                  && 0 < y && y < shieldPackButtonH) {
               playButtonClick();

               // With level 7 cleared the crash bars were given free on level 8, so turning them
               // off there would refund money never paid. The toggle is refused instead.
               if (crashBarsAreFree()) {
                  // not allowed to set crash bars off when free
                  LineAttack.getActionResolver().showToastAndroid("Crash Bars are FREE for this level!");
               } else {
                  PreferenceHandler.addToBasicCurrency(shieldPackCost);
                  PreferenceHandler.putShieldPackActive(false);
                  LineAttack.getActionResolver().showToastAndroid("Crash Bars are turned OFF!");
               }

            }
         }
      });
      // Stability assist costs nothing. Both of its buttons only switch the stored flag and show a
      // toast, and its label always reads " 0".
      stabilityPackButtonInactive = makeButton(128, 474, 218, 84, "tractionOn", "tractionOff");
      final float stabilityPackButtonW = stabilityPackButtonInactive.getWidth();
      final float stabilityPackButtonH = stabilityPackButtonInactive.getHeight();
      stabilityPackButtonInactive.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (0 < x && x < stabilityPackButtonW
                  && 0 < y && y < stabilityPackButtonH) {
               playButtonClick();

               PreferenceHandler.putAssistOn(true);
               LineAttack.getActionResolver().showToastAndroid("Stability Assist is turned ON!");
            }
         }
      });
      stabilityPackButtonActive = makeButton(128, 474, 218, 84, "tractionOff", "tractionOn");
      stabilityPackButtonActive.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (0 < x && x < stabilityPackButtonW
                  && 0 < y && y < stabilityPackButtonH) {
               playButtonClick();

               PreferenceHandler.putAssistOn(false);
               LineAttack.getActionResolver().showToastAndroid("Stability Assist is turned OFF!");

            }
         }
      });
      // Same purchase rule as the power pack, using killshotPackCost. The tracking event name used
      // here is "jumpPackOn".
      killshotPackButtonInactive = makeButton(412, 474, 218, 84, "killShotOn", "killShotOff");
      final float killshotButtonW = killshotPackButtonInactive.getWidth();
      final float killshotButtonH = killshotPackButtonInactive.getHeight();
      killshotPackButtonInactive.addListener(new InputListener() { //add killshot ability to abilities
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            System.out.println("gadgetScreen: killshot Control button " + x + " " + y);
            if (0 < x && x < killshotButtonW
                  && 0 < y && y < killshotButtonH) {
               playButtonClick();

               if (Attribute.isKillshotAvailable(playerType)) {
                  // only can activate your ability if you got enough coins
                  // you cannot activate the ability if you have deducted your coins and not collect your $
                  if (PreferenceHandler.getBasicCurrency() >= killshotPackCost && 
                        !PreferenceHandler.getKillshotPackActive()) {
                     PreferenceHandler.deductFromBasicCurrency(killshotPackCost);
                     PreferenceHandler.putKillshotPackActive(true);
                     LineAttack.getActionResolver().showToastAndroid("Air Bolt is turned ON!");
                     LineAttack.getActionResolver().sendTrackingEvent("jumpPackOn" + playerType);

                  } else if (PreferenceHandler.getBasicCurrency() < killshotPackCost) {
                     LineAttack.getActionResolver().showToastAndroid("Not enough cash!");
                  }



               } else {
                  LineAttack.getActionResolver().showToastAndroid("Kit not available for this machine.");
               }

            }
         }
      });
      killshotPackButtonActive = makeButton(412, 474, 218, 84, "killShotOff", "killShotOn");
      killshotPackButtonActive.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            System.out.println("gadgetScreen: kill shot button " + x + " " + y);
            if (0 < x && x < killshotButtonW
                  && 0 < y && y < killshotButtonH) {
               playButtonClick();

               // Refunds the air-bolt price and clears its flag, the same way the power pack is
               // refunded.
               PreferenceHandler.addToBasicCurrency(killshotPackCost);
               PreferenceHandler.putKillshotPackActive(false);
               LineAttack.getActionResolver().showToastAndroid("Air Bolt is turned OFF!");
            }
         }
      });
      // A price of 0 is shown as " x". Whether a kit can be bought is still decided by Attribute
      // when it is tapped.
      powerPackCostText = new ImprovisedActor(blue28, 288, 638);
      if (powerPackCost != 0)
         powerPackCostText.setString(""+powerPackCost);
      else
         powerPackCostText.setString(" x");
      shieldPackCostText = new ImprovisedActor(blue28, 562, 638);
      if (shieldPackCost != 0)
         shieldPackCostText.setString(""+shieldPackCost);
      else
         shieldPackCostText.setString(" x");
      stabilityPackCostText = new ImprovisedActor(blue28, 288, 456);
      stabilityPackCostText.setString(" 0");
      killshotPackCostText = new ImprovisedActor(blue28, 562, 456);
      if (killshotPackCost != 0)
         killshotPackCostText.setString(""+killshotPackCost);
      else
         killshotPackCostText.setString(" x");

      // The bars share the columns of the cost texts, 100 units to the left of each text, and sit
      // 25 units below the text's y.
      priceBar01Actor = new ImprovisedActor(188, 613, 69.75f, 31.5f);
      priceBar01Actor.setTexture(priceBar01);
      priceBar02Actor = new ImprovisedActor(462, 613, 69.75f, 31.5f);
      priceBar02Actor.setTexture(priceBar02);
      priceBar03Actor = new ImprovisedActor(188, 431, 69.75f, 31.5f);
      priceBar03Actor.setTexture(priceBar02);
      priceBar04Actor = new ImprovisedActor(462, 431, 69.75f, 31.5f);
      priceBar04Actor.setTexture(priceBar02);

      // Texts go in before the bars and buttons, so the later children draw over them.
      gadgetGroup.addActor(powerPackCostText);
      gadgetGroup.addActor(shieldPackCostText);
      gadgetGroup.addActor(stabilityPackCostText);
      gadgetGroup.addActor(killshotPackCostText);
      gadgetGroup.addActor(priceBar01Actor);
      gadgetGroup.addActor(priceBar02Actor);
      gadgetGroup.addActor(priceBar03Actor);
      gadgetGroup.addActor(priceBar04Actor);

      // Chooses the starting button for each kit from its stored flag. updateValues keeps that
      // choice in sync afterwards.
      if (!PreferenceHandler.getPowerPackActive()) {
         gadgetGroup.addActor(powerPackButtonInactive);
      } else {
         gadgetGroup.addActor(powerPackButtonActive); // if button already used
      }
      if (!PreferenceHandler.getShieldPackActive()) {
         gadgetGroup.addActor(shieldPackButtonInactive);
      } else {
         gadgetGroup.addActor(shieldPackButtonActive); // if button already used
      }
      if (!PreferenceHandler.getAssistOn()) {
         gadgetGroup.addActor(stabilityPackButtonInactive);
      } else {
         gadgetGroup.addActor(stabilityPackButtonActive); // if button already used
      }
      if (!PreferenceHandler.getKillshotPackActive()) {
         gadgetGroup.addActor(killshotPackButtonInactive);
      } else {
         gadgetGroup.addActor(killshotPackButtonActive); // if button already used
      }

   }

   /**
    * Lays out one round button per colour, centred according to how many there are. Each button
    * holds a circle marker tinted with its colour. A tap stores that colour through
    * PreferenceHandler, and render applies the stored colour to the body icon on later frames.
    */
   public void makeColourSelectionGroup(){
      //display which colors are applicable

      colorGroup = new Group();

      ImprovisedActor colorPanelActor;

      colorGroup.setPosition(0, 332);
      colorGroup.addAction(Actions.addAction(Actions.fadeIn(0.5f)));

      colorPanelActor = new ImprovisedActor(0, 0, 750, 98);
      colorPanelActor.setTexture(performanceKitBackgroundPanel);
      colorGroup.addActor(colorPanelActor);

      int numberOfColorOptions = playerBodyColor.size();

      int startX, seperation;

      // Chooses where the row starts and the spacing between buttons. For example, with 3 colours
      // the buttons land at x 195, 338 and 481. With 5 colours they run from 33 to 605, and the
      // last one ends at 679.
      switch(numberOfColorOptions) {
         case 0: // no color available
            startX = 0;
            seperation = 100;
            break;
         case 1: // center the only color
            startX = 333;
            seperation = 100;
            break;
         case 2: //to increase gap between 2 colorButtons
            startX = 265;
            seperation = 145;
            break;
         case 3: //to increase gap between 3 colorButtons
            startX = 195;
            seperation = 143;
            break;
         case 4:
            startX = 130;
            seperation = 143;
            break;
         default: // 5 or more
            startX = 33;
            seperation = 143;
      }

      for(int i = 0; i < numberOfColorOptions; i++){
         Button colorButton = makeButton(i * seperation + startX, 14, 74, 73, "colorButtonDown", "colorButtonUp");
         // Captured per button, so each listener and marker keeps its own colour.
         final Color dummyColor = playerBodyColor.get(i);
         final float colorButtonW = colorButton.getWidth();
         final float colorButtonH = colorButton.getHeight();
         colorButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
               System.out.println("gadgetScreen: color switch button " + x + " " + y);
               if (0 < x && x < colorButtonW
                     && 0 < y && y < colorButtonH) {
                  playButtonClick();

                  PreferenceHandler.putPlayerBodySelectedColor(dummyColor);
               }
            }
         });
         colorGroup.addActor(colorButton);

         ImprovisedActor colorMarkerActor = new ImprovisedActor(0, 0, 74, 73);
         colorMarkerActor.setTexture(colorButtonCircle);
         colorMarkerActor.setColor(dummyColor);
         // The marker is added as a child of the button, so it is positioned relative to the
         // button and moves with it.
         colorButton.addActor(colorMarkerActor);
      }

   }

   /**
    * Exit confirm dialog. It starts at y 1400, above the screen, and slides to y 600 in 0.5 s.
    * "Stay" removes the dialog and the dimmer. "Go back" calls goBackToPreviousScreen, which plays
    * the click sound itself.
    */
   public void makeBackButtonGroup(){
      backButtonGroup = new Group();
      backButtonGroup.setSize(669, 301);
      backButtonGroup.setPosition(50, 1400);
      backButtonGroup.addAction(Actions.moveTo(50, 600, 0.5f));

      ImprovisedActor backButtonGroupActor = new ImprovisedActor(75, 0, 540, 250);
      backButtonGroupActor.setTexture(backButtonTutorial);

      Button cancel = makeButton(135, 32, 146, 51, "stayOff", "stayOn");
      Button ok = makeButton(375, 32, 176, 51, "goBackOff", "goBackOn");

      final float cancelButtonWidth = cancel.getWidth();
      final float cancelButtonHeight = cancel.getHeight();
      final float okButtonWidth = ok.getWidth();
      final float okButtonHeight = ok.getHeight();

      cancel.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (0 < x && x < cancelButtonWidth
                  && 0 < y && y < cancelButtonHeight) {
               playButtonClick();
               backButtonGroup.remove();
               darkPanelActor.remove();
            }
         }
      });
      ok.addListener(new InputListener() {
         public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
         }

         public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (0 < x && x < okButtonWidth
                  && 0 < y && y < okButtonHeight) {
               goBackToPreviousScreen();
            }
         }
      });

      backButtonGroup.addActor(backButtonGroupActor);
      backButtonGroup.addActor(cancel);
      backButtonGroup.addActor(ok);
   }

   /**
    * Releases this screen and opens the screen matching selectedMode. It then refunds every paid
    * kit still active and clears its flag. The refunds run after the next screen has been
    * constructed and set. For example, an endless power pack priced 30 adds 30 back.
    */
   public void goBackToPreviousScreen(){
      playButtonClick();
      dispose();
      if (selectedMode.equals("endlessMode"))
         lineAttack.setScreen(new NewEndlessScreen(lineAttack,
               "GadgetScreen"));
      else if (selectedMode.equals("seasonMode"))
         lineAttack.setScreen(new NewPlayerSelectionScreen(lineAttack,
               "LevelSelectionScreen"));
      else if (selectedMode.equals("multiplayerMode"))
         lineAttack.setScreen(new NewPlayerSelectionScreen(lineAttack,
               "MultiplayerScreen"));

      //from power pack ability
      if (PreferenceHandler.getPowerPackActive()) {
         PreferenceHandler.addToBasicCurrency(powerPackCost);
         PreferenceHandler.putPowerPackActive(false);
      }


      // With level 7 cleared the crash bars were granted free on level 8 in show(), so they are
      // turned off without a refund.
      if (crashBarsAreFree()) {
         PreferenceHandler.putShieldPackActive(false);
      } else if (PreferenceHandler.getShieldPackActive()) { // from regular ability
         PreferenceHandler.addToBasicCurrency(shieldPackCost);
         PreferenceHandler.putShieldPackActive(false);
      }

      if (PreferenceHandler.getKillshotPackActive()) {
         PreferenceHandler.addToBasicCurrency(killshotPackCost);
         PreferenceHandler.putKillshotPackActive(false);
      }

      // Clearing the colour makes render fall back to the default colour the next time this screen
      // runs.
      PreferenceHandler.putPlayerBodySelectedColor(null);
   }

   /**
    * Builds a button whose pressed and released images are skin drawables looked up by name. skin2
    * must already be loaded. The first name is the pressed image and the second is the released
    * image.
    */
   public Button makeButton(float x, float y, float w, float h, String touchDown, String touchUp){
      Button.ButtonStyle style = new Button.ButtonStyle(); // button style
      style.down = skin2.getDrawable(touchDown);
      style.up = skin2.getDrawable(touchUp);
      Button tempButton = new Button(style); // make Button
      tempButton.setX(x);
      tempButton.setY(y);
      tempButton.setWidth(w);
      tempButton.setHeight(h);
      return tempButton;
   }


   /**
    * Called every frame by render. Removing an actor that is not in a group does nothing, and
    * re-adding one that is moves it to the end. So each kit always shows exactly the button that
    * matches its stored flag.
    */
   public void updateValues(float delta, float runtime){
      if (PreferenceHandler.getPowerPackActive()) {
         powerPackButtonInactive.remove();
         gadgetGroup.addActor(powerPackButtonActive);
      } else {
         powerPackButtonActive.remove();
         gadgetGroup.addActor(powerPackButtonInactive);
      }

      if (PreferenceHandler.getShieldPackActive()) {
         shieldPackButtonInactive.remove();
         gadgetGroup.addActor(shieldPackButtonActive);
      } else {
         shieldPackButtonActive.remove();
         gadgetGroup.addActor(shieldPackButtonInactive);
      }

      if (PreferenceHandler.getAssistOn()) {
         stabilityPackButtonInactive.remove();
         gadgetGroup.addActor(stabilityPackButtonActive);
      } else {
         stabilityPackButtonActive.remove();
         gadgetGroup.addActor(stabilityPackButtonInactive);
      }


      if (PreferenceHandler.getKillshotPackActive()) {
         killshotPackButtonInactive.remove();
         gadgetGroup.addActor(killshotPackButtonActive);
      } else {
         killshotPackButtonActive.remove();
         gadgetGroup.addActor(killshotPackButtonInactive);
      }

      //console or economy display
      if (tempCurrency > PreferenceHandler.getBasicCurrency() && alternateCount%4 == 0) {
         if (tempCurrency > (PreferenceHandler.getBasicCurrency()+50))
            tempCurrency = PreferenceHandler.getBasicCurrency()+50;
         tempCurrency--;
         playCountingSound(runtime);
         // While counting, the animated label replaces the static panel at index 0, under the
         // text.
         if (currencyLabelAnimationActor.isStartAnimation() == false) {
            currencyLabelAnimationActor.setStartAnimation(true);
            displayGroup.removeActor(currencySavedDisplay);
            displayGroup.addActorAt(0, currencyLabelAnimationActor);
         }
      }

      // When the shown value reaches the saved one, or the saved value rises through a refund or
      // the shop, the display jumps straight to the saved value, stops the sound and restores the
      // static panel.
      if (tempCurrency <= PreferenceHandler.getBasicCurrency()) {
         tempCurrency = PreferenceHandler.getBasicCurrency();
         stopCountingSound(runtime);
         if (currencyLabelAnimationActor.isStartAnimation() == true) {
            currencyLabelAnimationActor.setStartAnimation(false);
            displayGroup.removeActor(currencyLabelAnimationActor);
            displayGroup.addActorAt(0, currencySavedDisplay);
         }
      }
      currencySavedText.setString(""+tempCurrency);
      alternateCount++;
      // The counter runs from 0 to 150. The wrap puts three frames, not four, between count 148
      // and count 0.
      if (alternateCount > 150) alternateCount = 0;
   }

   /**
    * Returns true whenever sound is enabled, even when the gap check stops a new start. The sound
    * starts at 0.2 volume, at most once per 13 seconds of runtime.
    */
   public boolean playCountingSound(float runtime){
      boolean played;
      if(!PreferenceHandler.getSoundOn()){
         played = false;
      }
      else {
         if (runtime - countingSoundTime > COUNTINGSOUNDTIMEGAP) {
            countingSound.play(0.2f);
            countingSoundTime = runtime;
         }
         played = true;
      }
      return played;
   }

   /**
    * Plays the click at full volume only when sound is enabled, and reports whether it played.
    */
   public boolean playButtonClick(){
      boolean played;
      if(!PreferenceHandler.getSoundOn()){
         played = false;
      }
      else {
         buttonClick.play(1.0f);
         played = true;
      }
      return played;
   }

   /**
    * Stops the counting sound only when more than one second has passed since it last started.
    */
   public void stopCountingSound(float runtime){
      if(runtime - countingSoundTime > 1)
         countingSound.stop();
   }

   /**
    * Total seconds rendered. It drives the counting-sound timing and does not grow on frames that
    * are skipped.
    */
   float runtime = 0;

   @Override
   public void render(float delta){
      // Frames longer than 0.1 s are dropped whole: nothing is updated, drawn or advanced, and
      // runtime is not increased.
      if(delta > 0.1) return;

      // Clear the screen with a black colour. The
      // arguments to glClearColor are the red, green,
      // blue and alpha component in the range [0,1]
      // of the colour to be used to clear the screen.
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      // The clear colour set here applies to the next glClear, which happens on the following
      // frame.
      Gdx.gl20.glClearColor(0, 0, 0, 1);

      runtime += delta;

      updateValues(delta, runtime);

      //colour options, buttons not check automatically to input states changed by other screens
      if(playerBodyColor.size() > 0) { // show only if there are playerBodyColor available
         // Tints the body icon every frame, so a colour tap shows without rebuilding anything. Any
         // exception is caught, and the tint is left as it was for that frame.
         try{
            if (PreferenceHandler.getPlayerBodyColor() == null) {
               onCradlePlayer.get(currentPlayerActorIndex).setColor(playerDefaultBodyColor);
            } else {
               onCradlePlayer.get(currentPlayerActorIndex).setColor(PreferenceHandler.getPlayerBodyColor());
            }
         } catch(Exception e) {}
      }

      // Drawing happens before act, so each frame shows the positions and actions from the
      // previous frame's update.
      stage.draw();
      stage.act(delta);

      // A new Random is created every frame. Its result moves the body and decal between x 239 and
      // 241 each frame, which makes the machine shake on the cradle.
      random = new Random(); //for random displacement of cradle

      switch(random.nextInt(2)){
         case 0 :
            onCradlePlayer.get(currentPlayerActorIndex).setPosition(239, 875);
            if (currentPlayerDecalActorIndex != -1)
               onCradlePlayer.get(currentPlayerDecalActorIndex).setPosition(239, 875);
            break;
         case 1:
            onCradlePlayer.get(currentPlayerActorIndex).setPosition(241, 875);
            if (currentPlayerDecalActorIndex != -1)
               onCradlePlayer.get(currentPlayerDecalActorIndex).setPosition(241, 875);
            break;
      }
   }

   @Override
   public void resize(int width, int height){
      // stage.getViewport() is this same view, because the Stage was built on it. The true
      // argument re-centres the camera, and the lines after it centre the camera once more.
      view.update(width, height);
      stage.getViewport().update(width, height, true);
      camera.position.set(camera.viewportWidth/2, camera.viewportHeight/2, 0);
      camera.update();
   }

   @Override
   public void pause(){}

   // This is called when the game is resumed.
   @Override
   public void resume(){}

   // This is called when this screen is no longer the current screen for a Game.
   @Override
   public void hide(){}

   // Called when the screen should release all resources
   @Override
   public void dispose(){
      System.out.println("GadgetScreen:dispose called");
      stage.dispose();
      batcher.dispose();
      skin2.dispose();
      particleEffectSpark.dispose();
      blue21.dispose();blue28.dispose();blue26.dispose();blue23.dispose();
      shop.dispose();
      manager.unloadAsset();
   }

   /**
    * Each remove helper takes its group off the stage, clears its actions, listeners and children,
    * and nulls the field, so the next make call builds a new group.
    */
   public void removeAdGroup(){
      adGroup.remove();
      adGroup.clear();
      adGroup.clearChildren();
      adGroup = null;
   }

   public void removeInfoGroup(){
      infoTutorialGroup.remove();
      infoTutorialGroup.clear();
      infoTutorialGroup.clearChildren();
      infoTutorialGroup = null;
   }

   public void removeFreeShieldGroup(){
      crashBarTutorialGroup.remove();
      crashBarTutorialGroup.clear();
      crashBarTutorialGroup.clearChildren();
      crashBarTutorialGroup = null;
   }

   public void removeStabilityTutorialGroup(){
      stabilityTutorialGroup.remove();
      stabilityTutorialGroup.clear();
      stabilityTutorialGroup.clearChildren();
      stabilityTutorialGroup = null;
   }

   /**
    * When text is submitted, it is passed to the platform resolver's coupon handler and sent as a
    * tracking event with the text added to the event name. Cancelling does nothing.
    */
   Input.TextInputListener textInputListener = new Input.TextInputListener() {
      @Override
      public void input (String text) {
         System.out.println("PSS: text inputted was: "+text);
         LineAttack.getActionResolver().applyCouponCode(text);
         LineAttack.getActionResolver().sendTrackingEvent("couponUsed" + text);
      }

      @Override
      public void canceled () {}
   };
}
