/*
 * Runs the screen where the player picks a machine for endless mode. It also shows the coin
 * balance, the high score, a scrolling stats marquee, a leaderboard overlay and a watch-ad prompt.
 * show() loads regions, sounds and fonts and builds every actor before it creates the Stage, so
 * the click listeners built earlier read the stage field only when clicked. Each frame, render()
 * calls updateValues() and autoRepairManager() and then drives the stage. Buying, repairing or an
 * auto-repair rebuilds the player table through refreshPlayerTable(). Every button's listener
 * returns true from touchDown so it gets the matching touchUp, and it acts only if the release
 * lands inside the button's own width and height.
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
import com.badlogic.gdx.scenes.scene2d.Action;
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
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.helpers.Shop;
import com.cynorix.la.helpers.WaitMessageBox;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

/**
 * A libGDX Screen built on a fixed 750 by 1334 world. Its actor fields are filled in show() and
 * its helpers, and dispose() frees what the screen itself generated or loaded.
 */
public class NewEndlessScreen implements Screen{
	private LineAttack lineAttack;
	private Manager manager;

	private Viewport view;
	private OrthographicCamera camera;
	private Stage stage;
	private SpriteBatch batcher;
	private float height;
	private float width;

	private Sound buttonClick;

	private TextureRegion leaderboardBackground;
	private TextureRegion leaderboardHeading;
	private TextureRegion background;
	private Animation<TextureRegion> backgroundPlayer;
	private Animation<TextureRegion> backgroundRedLight;
	private Animation<TextureRegion> labelAnimation;
	private Animation<TextureRegion> backgroundSpark;
	private TextureRegion exclusiveDerby;
	private TextureRegion availableKits;
	private TextureRegion powerPackIcon;
	private TextureRegion tractionPackIcon;
	private TextureRegion shieldPackIcon;
	private TextureRegion jumpPackIcon;
	private TextureRegion colorIcon;
	private TextureRegion specialTag;
	private TextureRegion healthEmpty;
	private TextureRegion health1;
	private TextureRegion health2;
	private TextureRegion health3;
	private TextureRegion health4;
	private TextureRegion health5;
	private TextureRegion healthRemaing;
	private TextureRegion selectionPanel;
	private TextureRegion selectionPanelLock;
	private TextureRegion playerBackgroundScrollFrame;
	private TextureRegion playerSelectYourMachine;

	private TextureRegion buySign;
	private TextureRegion liveUnlock;
	private TextureRegion highscorePanel;
	private TextureRegion currencyPanel;
	private TextureRegion darkPanel, showAdPrompt;
	private TextureRegion bgDarkPanel;

	private ParticleEffect particleEffectSpark;
	
	private BitmapFont orange26;
	private BitmapFont white26;
	private BitmapFont blue30;
	private BitmapFont blue28;
	private BitmapFont blue26;
	private BitmapFont blue23;
	private BitmapFont blue21;
	private BitmapFont blue18;
	private FreeTypeFontGenerator generator;
	private FreeTypeFontGenerator generatorLight;
	private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	private BitmapFont uniqueFont;

	private Skin skin2;

	private Shop shop;

	private Group displayGroup;
	private Group buttonGroup;
	private ImprovisedActor currencySavedDisplay;
	private Button showAd;
	private Button backButton;
	private Button fbLoggedIn;
	private Button fbLoggedOut;
	private Button leaderBoardButton;
	private ImprovisedActor fontActorMarquee;
	private ImprovisedActor highScorePanelActor;
	private ImprovisedActor darkPanelActor;
	private ImprovisedActor darkCoverPanel;

	private Group marqueeGroup;
	private ImprovisedActor playerBackgroundScrollPanel;
	private ImprovisedActor selectyourPlayerActor;

	private Sound countingSound;
	/**
	 * The balance on screen. It starts at the stored balance, counts down toward it after a spend,
	 * and jumps up to it at once after a gain.
	 */
	private int tempCurrency = 0;
	private Table playerTable;
	private ScrollPane scrollPane;
	/**
	 * Each sound timestamp starts one full gap in the past, so the first play call plays at once.
	 * With a gap of 13, runtime 0.02 gives 0.02 - (-13) = 13.02 > 13.
	 */
	private final float COUNTINGSOUNDTIMEGAP = 13.0f;
	private float countingSoundTime = (-1f * COUNTINGSOUNDTIMEGAP);
	private Sound autoRepairSound;
	private final float AUTOREPAIRSOUNDTIMEGAP = 10.0f;
	private float autoRepairSoundTime = (-1f * AUTOREPAIRSOUNDTIMEGAP);
	/**
	 * Frame counter used to step the displayed balance on even frames only. It wraps back to 0
	 * once it passes 150.
	 */
	private int alternateCount = 0;
	private ImprovisedActor currencyLabelAnimationActor;
	private ImprovisedActor currencySavedText;
	/**
	 * Seconds summed from the deltas of rendered frames. Skipped long frames are not counted, and
	 * the sound gaps are measured against this value.
	 */
	float runtime = 0.f;

	private ImprovisedActor playerActor;
	/**
	 * Shared between makePlayerTable and addPlayerPane. The loop sets it for machine i just before
	 * it builds that pane, and the pane reads it to decide whether to tint the icon and add a
	 * decal.
	 */
	private Color playerDefaultBodyColor;
	private ImprovisedActor particleActor;
	private ImprovisedActor backgroundActor;
	private ImprovisedActor redLightActor;
	private ImprovisedActor sparkActor;

	//leader board
	private Group leaderBoardGroup;
	private ScrollPane lbScrollPane;
	/**
	 * Non-null only while a "Please Wait" box from the leaderboard button is open. updateValues()
	 * watches it until scores arrive or the box is aborted.
	 */
	private WaitMessageBox waitMessageBox;

	//videoAd
	private Group adGroup;

	/**
	 * Clears the static leaderboard lists and the current name before a new fetch starts. The
	 * leaderboard button and updateValues() treat null lists as "not loaded yet", so scores from
	 * an earlier fetch are not shown.
	 */
	public NewEndlessScreen(LineAttack line, String callingClass){
		lineAttack= line;
		manager = lineAttack.getAssets();
		manager.refreshCurrentAssetList();
		shop = new Shop(manager, true);

		playerDefaultBodyColor = null;
		LineAttack.setNameAndIDList(null);
		LineAttack.setScoreList(null);
		LineAttack.setTodaysNameAndIDList(null);
		LineAttack.setTodaysScoreList(null);
		LineAttack.setCurrentNameAndID(null);
		// Logs in to Facebook on its own only when the stored first-login flag is set. Scores are
		// fetched either way.
		if(PreferenceHandler.getFirstFBLogin()){
			lineAttack.getActionResolver().loginFB();
		}
		LineAttack.getActionResolver().fetchNScores();
		LineAttack.playGameplayMusic();
	}

	@Override
	public void show() {
		// Virtual world size. All actor coordinates below are in these units, and the viewport
		// scales them to the real screen.
		width = 750;
		height = 1334;

		batcher = new SpriteBatch();
		camera = new OrthographicCamera();

		// A FitViewport keeps the aspect ratio and may letterbox. A StretchViewport fills the
		// screen and distorts instead, and a stored preference picks between them.
		if(PreferenceHandler.getFitViewport())
			view = new FitViewport(width , height , camera);
		else
			view = new StretchViewport(width ,height, camera);
		camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
		camera.update();

		Gdx.input.setInputProcessor(stage);
		initTexturesAndSounds();
		initAssetsAndActors();

		// These helpers run after initAssetsAndActors(), because makeButton() needs skin2 and the
		// panes need the regions and fonts. The player table has to exist before makeScrollPane()
		// wraps it.
		makePlayerTable();
		makeScrollPane();
		makeRemainingStage();

		// Forward BACK keypresses to previous screen
		this.stage = new Stage(view,batcher){
			// BACK behaves like the on-screen back button. The screen frees its own resources
			// before it switches to the main menu, and the key is still passed on to the Stage.
			public boolean keyDown(int keyCode){
				if(keyCode == Input.Keys.BACK){
					playButtonClick();
					dispose();
					lineAttack.setScreen(new MainMenuScreen(lineAttack));
				}
				return super.keyDown(keyCode);
			}
		};

		// Catching the back key stops Android from closing the app, so the keyDown override above
		// gets the key instead.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);

		// Actors are drawn in the order they are added. The animated workshop background comes
		// first, darkCoverPanel then dims it, and the machine list and buttons are drawn above
		// that.
		stage.addActor(backgroundActor);
		stage.addActor(playerActor);
		stage.addActor(sparkActor);
		stage.addActor(particleActor);
		stage.addActor(redLightActor);
		stage.addActor(darkCoverPanel);

		stage.addActor(playerBackgroundScrollPanel);
		stage.addActor(selectyourPlayerActor);
		
		// Only one of the two Facebook buttons sits in buttonGroup at a time. From the first frame
		// on, updateValues() swaps them to match the live login state.
		if(!(LineAttack.getActionResolver().isLoggedIn()))
			buttonGroup.addActor(fbLoggedOut);
		else
			buttonGroup.addActor(fbLoggedIn);		
		stage.addActor(scrollPane);
		stage.addActor(buttonGroup);
		stage.addActor(marqueeGroup);
		stage.addActor(displayGroup);

		stage.addActor(backButton);
		stage.addActor(showAd);
		stage.addActor(leaderBoardButton);

		//back button listener
		final float w = backButton.getWidth();
		final float h = backButton.getHeight();
		// Acts on touchUp rather than touchDown, so a press dragged off the button before release
		// does nothing.
		backButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < w) && (0 < y && y < h)){
					playButtonClick();
					dispose();
					lineAttack.setScreen(new MainMenuScreen(lineAttack));
				}
			}
		});

		// The high-score label sits in the top-left corner, with the stored high score drawn over
		// it as text at (180, 1318).
		highScorePanelActor = new ImprovisedActor(0f,1270f,274f,61f);
		highScorePanelActor.setTexture(highscorePanel);
		stage.addActor(highScorePanelActor);

		ImprovisedActor dummyScoreText = new ImprovisedActor(blue30, 180f, 1318f);
		dummyScoreText.setString(""+PreferenceHandler.getHighScore());
		stage.addActor(dummyScoreText);

		// The watch-ad prompt is considered only when the balance is below 50, and the stored flag
		// is flipped on each such visit. A player who stays below 50 therefore sees the prompt on
		// every other visit, starting with the first while the flag is true.
		if(PreferenceHandler.getBasicCurrency()<50 && PreferenceHandler.getShowWatchAdPanel()){
			stage.addActor(darkPanelActor);
			stage.addActor(showAdPanelGroup());
			PreferenceHandler.putShowWatchAdPanel((PreferenceHandler.getShowWatchAdPanel())?false:true);
		}else if(PreferenceHandler.getBasicCurrency()<50){
			PreferenceHandler.putShowWatchAdPanel((PreferenceHandler.getShowWatchAdPanel())?false:true);
		}
		// Called after all regions for this screen have been fetched. The Manager can then drop
		// what the rest of the game loaded and this screen does not use.
		manager.unloadUnusedAssets();

	}
	public void initTexturesAndSounds(){
		// Two atlases feed this screen: cradleBackgroundAtlas holds the background animations,
		// currency, dark and leaderboard panels, and levelSelectionScreen holds the machine cards,
		// icons and labels.
		background = manager.getRegion("data/cradleBackgroundAtlas.atlas", "background", false, false);
		backgroundPlayer = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "player", true, 2, false, false, 0.05f, Animation.PlayMode.LOOP_RANDOM);
		backgroundRedLight = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "redLight", true, 2, false, false, 0.5f, Animation.PlayMode.LOOP);
		backgroundSpark = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "spark", true, 2, false, false, 0.05f, Animation.PlayMode.LOOP_RANDOM);
		labelAnimation = manager.getAnimation("data/cradleBackgroundAtlas.atlas", "currencyLeft", true, 2, false, false, 0.3f, Animation.PlayMode.LOOP);
		exclusiveDerby = manager.getRegion("data/levelSelectionScreen.atlas", "exclusiveDerby", false, false);
		availableKits = manager.getRegion("data/levelSelectionScreen.atlas", "availableKits", false, false);
		powerPackIcon = manager.getRegion("data/levelSelectionScreen.atlas", "powerPackIcon", false, false);
		tractionPackIcon = manager.getRegion("data/levelSelectionScreen.atlas", "tractionPackIcon", false, false);
		shieldPackIcon = manager.getRegion("data/levelSelectionScreen.atlas", "shieldPackIcon", false, false);
		jumpPackIcon = manager.getRegion("data/levelSelectionScreen.atlas", "jumpPackIcon", false, false);
		colorIcon = manager.getRegion("data/levelSelectionScreen.atlas", "colorIcon", false, false);
		specialTag = manager.getRegion("data/levelSelectionScreen.atlas", "specialTag", false, false);
		// The health-grade regions are named rage* in the atlas. getGradeImageName() maps grades 1
		// to 5 onto health1 to health5.
		healthEmpty = manager.getRegion("data/levelSelectionScreen.atlas", "rageEmpty", false, false);
		health1 = manager.getRegion("data/levelSelectionScreen.atlas", "rage1", false, false);
		health2 = manager.getRegion("data/levelSelectionScreen.atlas", "rage2", false, false);
		health3 = manager.getRegion("data/levelSelectionScreen.atlas", "rage3", false, false);
		health4 = manager.getRegion("data/levelSelectionScreen.atlas", "rage4", false, false);
		health5 = manager.getRegion("data/levelSelectionScreen.atlas", "rage5", false, false);

		// Sounds come from the shared Manager, so dispose() does not release them here.
		countingSound = manager.getSound("sounds/countingSound.mp3");
		buttonClick = manager.getSound("sounds/buttonClick2.mp3");
		autoRepairSound = manager.getSound("sounds/autoRepairSound.mp3");
		selectionPanel = manager.getRegion("data/levelSelectionScreen.atlas", "framePlayerSelection", false, false);
		selectionPanelLock = manager.getRegion("data/levelSelectionScreen.atlas", "framePlayerSelectionLocked", false, false);
		playerBackgroundScrollFrame = manager.getRegion("data/levelSelectionScreen.atlas", "playerBackgroundScrollPanel", false, false);
		currencyPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "currencyLeft", false, false);
		buySign = manager.getRegion("data/levelSelectionScreen.atlas", "buySign", false, false);
		liveUnlock = manager.getRegion("data/levelSelectionScreen.atlas", "liveUnlock", false, false);
		healthRemaing = manager.getRegion("data/levelSelectionScreen.atlas", "healthRemainingPanel", false, false);
		darkPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "darkPanel", false, false);
		bgDarkPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "bgDarkPanel", false, false);
		playerSelectYourMachine = manager.getRegion("data/levelSelectionScreen.atlas", "playerSelectYourMachine", false, false);
		highscorePanel = manager.getRegion("data/levelSelectionScreen.atlas", "highscoreLabel", false, false);
		showAdPrompt = manager.getRegion("data/levelSelectionScreen.atlas", "adPanel", false, false);

		leaderboardBackground = manager.getRegion("data/cradleBackgroundAtlas.atlas", "leaderboardBackground", false, false);
		leaderboardHeading = manager.getRegion("data/cradleBackgroundAtlas.atlas", "leaderboardHeading", false, false);
	}
	public void initAssetsAndActors(){
		// Every Button on this screen takes its up and down drawables from this skin, through
		// makeButton().
		skin2 =  new Skin(Gdx.files.internal("data/levelSelectionScreen.json"));//used for other buttons as well-as some layout purpose

		backgroundActor = new ImprovisedActor(0, 0, 750, 1334);
		backgroundActor.setTexture(background);

		sparkActor = new ImprovisedActor(330f, 1010f,244f,219f);
		sparkActor.setAnimation(backgroundSpark);

		redLightActor = new ImprovisedActor(0, 0,558f, 526f);
		redLightActor.setAnimation(backgroundRedLight);

		playerActor = new ImprovisedActor(218f, 755f,288f,385f);
		playerActor.setAnimation(backgroundPlayer);

		// A full-screen dark texture drawn over the animated background, so the machine cards
		// above it stand out.
		darkCoverPanel = new ImprovisedActor(0,0,750,1334);
		darkCoverPanel.setTexture(bgDarkPanel);

		backButton = makeButton(-2,-2,116,113, "backButtonDown", "backButtonUp");

		playerBackgroundScrollPanel = new ImprovisedActor(0f, 330f, 750f, 679f);
		playerBackgroundScrollPanel.setTexture(playerBackgroundScrollFrame);
		selectyourPlayerActor = new ImprovisedActor(0, 1020f, 750f, 55f);
		selectyourPlayerActor.setTexture(playerSelectYourMachine);
		particleEffectSpark = new ParticleEffect();
		// Loads the welding spark effect. The empty image directory is resolved as an internal
		// path for the effect's images, and the actor at (452, 1119) starts it right away.
		particleEffectSpark.load(Gdx.files.internal("weldingSpark"), Gdx.files.internal(""));
		particleActor = new ImprovisedActor(particleEffectSpark, 452f, 1119f, true);
		particleActor.start();

		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/sansBold.ttf"));
		generatorLight = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montLight.otf"));
		// One parameter object is reused for every font. generateFont reads its current fields, so
		// each block sets size, colour and flip again before it generates.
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
		blue18 = generatorLight.generateFont( parameter );

		parameter.size = 23;
		parameter.color = Color.valueOf("12fcfc");
		parameter.flip = false;
		blue23 = generatorLight.generateFont( parameter );

		parameter.size = 26;
		parameter.color = Color.valueOf("EEEEEE");
		parameter.flip = false;
		white26 = generatorLight.generateFont(parameter);
		// The light generator is freed once its last font, white26, is made. The fonts it produced
		// remain valid and are disposed one by one in dispose().
		generatorLight.dispose();

		parameter.size = 26;
		parameter.color = Color.valueOf("12fcfc");
		parameter.flip = false;
		blue26 = generator.generateFont(parameter);

		parameter.size = 30;
		parameter.color = Color.valueOf("12fcfc");
		parameter.flip = false;
		blue30 = generator.generateFont( parameter );

		parameter.size = 26;
		parameter.color = Color.ORANGE;
		parameter.flip = false;
		orange26 = generator.generateFont( parameter );

		parameter.size = 26;
		parameter.color = Color.valueOf("2aa1fc");
		parameter.flip = false;
		uniqueFont = generator.generateFont( parameter );
		// The bold generator is freed after its last font. Fonts made before this keep their own
		// glyph textures.
		generator.dispose();

		currencySavedDisplay = new ImprovisedActor(560f, 1270f, 193f, 65f);
		currencySavedDisplay.setTexture(currencyPanel);
		
		// Both actors cover the same 193 by 65 area in the top-right corner. Only one of them is
		// kept at index 0 of displayGroup: the still panel normally, and the animated panel while
		// the balance counts down.
		currencyLabelAnimationActor = new ImprovisedActor(560f, 1270f, 193f, 65f);
		currencyLabelAnimationActor.setAnimation(labelAnimation);
		currencyLabelAnimationActor.setStartAnimation(false);

		currencySavedText = new ImprovisedActor(blue28, 670f, 1320f);
		// tempCurrency is seeded with the stored balance, so no countdown runs when the screen
		// opens.
		tempCurrency = PreferenceHandler.getBasicCurrency();
		currencySavedText.setString(""+tempCurrency);
		displayGroup = new Group();
		displayGroup.addActor(currencyLabelAnimationActor);
		displayGroup.addActor(currencySavedDisplay);
		displayGroup.addActor(currencySavedText);

		darkPanelActor = new ImprovisedActor(0,0,750,1334);
		darkPanelActor.setTexture(darkPanel);
		// The cash button opens the Shop overlay on the stage. The shop is not removed here.
		showAd = makeButton(520f,20f, 217f, 73f, "cashButtonDown", "cashButtonUp");
		
		final float w = showAd.getWidth();
		final float h = showAd.getHeight();
		showAd.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				System.out.println("pss buy button "+x+" " +y);
				if((0 < x && x < w) && (0 < y && y < h)){
					playButtonClick();
					stage.addActor(shop.makeShop());
				}
			}
		});

	}
	public void makeRemainingStage(){

		// The button held in fbLoggedIn uses the "fbOff" images and calls loginFB(). The button
		// held in fbLoggedOut uses "fbOn" and calls logoutFB().
		fbLoggedIn = makeButton(562f, 2f, 160f, 73f, "fbOff", "fbOff");
		fbLoggedOut = makeButton(562f, 2f, 160f, 73f, "fbOn", "fbOn");

		leaderBoardButton = makeButton(440f,20f, 72f,73f , "leaderboardButtonDown", "leaderboardButtonUp");

		// buttonGroup is offset by (15, 100), so a child at (562, 2) is drawn at (577, 102) on the
		// stage.
		buttonGroup = new Group();
		buttonGroup.setPosition(15f, 100f);
		buttonGroup.setSize(750f, 100f);
		final float fbW = fbLoggedIn.getWidth();
		final float fbH = fbLoggedIn.getHeight();

		fbLoggedIn.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < fbW) && (0 < y && y < fbH)){
					playButtonClick();
					LineAttack.getActionResolver().loginFB();
				}
			}
		});

		fbLoggedOut.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < fbW) && (0 < y && y < fbH)){
					playButtonClick();
					LineAttack.getActionResolver().logoutFB();
				}
			}
		});

		final float lbW = leaderBoardButton.getWidth();
		final float lbH = leaderBoardButton.getHeight();

		leaderBoardButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < lbW) && (0 < y && y < lbH)){
					playButtonClick();
					// When both all-time lists are present, the leaderboard opens at once. When
					// logged in without scores, a wait box opens and a fetch starts, and
					// updateValues() opens the board when the lists arrive. Otherwise only a toast
					// is shown.
					if(LineAttack.getScoreList() != null && LineAttack.getNameAndIDList() != null){
						stage.addActor(darkPanelActor);
						makeLeaderboardGroup(false, true);
						stage.addActor(leaderBoardGroup);
						lineAttack.getActionResolver().sendTrackingEvent("leaderboardScreen");
					}else if(LineAttack.getActionResolver().isLoggedIn()){
						waitMessageBox = new WaitMessageBox(manager, true);
						stage.addActor(waitMessageBox.makeConnectionGroup("Please Wait", "Fetching live scores- this may take a few seconds."));
						LineAttack.getActionResolver().fetchNScores();	
					}else {
						lineAttack.getActionResolver().showToastAndroid("Could not connect. Please ensure you are logged into Facebook.");
					}
				}
			}
		});
		// The marquee is built here, so show() must call makeRemainingStage() before it adds
		// marqueeGroup to the stage.
		makeMarqueeGroup();
	}
	public void makeMarqueeGroup(){
		// Sits just below the machine list, from y = 265. The strip panel inside reuses the
		// scroll-frame texture.
		marqueeGroup = new Group();
		marqueeGroup.setPosition(0f, 265f);
		marqueeGroup.setSize(750f,100f);

		ImprovisedActor marqueePanel = new ImprovisedActor(0,-20f, 750f, 70f);
		marqueePanel.setTexture(playerBackgroundScrollFrame);
		marqueeGroup.addActor(marqueePanel);

		int textY = 25;
		// The text starts at the right edge of the 750-wide world, fully out of view, and scrolls
		// left.
		fontActorMarquee = new ImprovisedActor(white26, 750f, textY);

		String enemyDestroy = " Enemies destroyed : "+PreferenceHandler.getEnemiesDestroyed();
		String timesPlayed = " Times played : "+PreferenceHandler.getTimesPlayed();
		String explosiveCollected =" Explosives collected : "+PreferenceHandler.getExplosiveCollectedCount();
		String shieldActivated = " Shields activated : "+PreferenceHandler.getShieldActivatedCount();
		String repairActivated = " Repairs collected : "+PreferenceHandler.getRepairActivatedCount();
		String shockwaveDeployed = " Shockwaves deployed : "+PreferenceHandler.getShockwaveDeployedCount();
		String space = "         ";
		fontActorMarquee.setString( enemyDestroy+space+timesPlayed+space+explosiveCollected+space+shieldActivated+space+repairActivated+space+shockwaveDeployed);
		// Each pass moves the text from x = 750 to x = -2000 over 22 seconds, roughly 125 units a
		// second. The inline action then puts it back at x = 750, and forever() repeats the
		// sequence. The -2000 end point assumes the joined stats text is shorter than about 2000
		// units.
		fontActorMarquee.addAction(Actions.forever(Actions.sequence(Actions.moveTo(-2000f, textY, 22f), Actions.addAction(
			new Action(){
			    @Override
			    public boolean act(float delta) {
					fontActorMarquee.setX(750f);
					return true;
			    }
				}
			))));

		marqueeGroup.addActor(fontActorMarquee);
	}

	public void makePlayerTable(){
		// Builds one card per machine type in index order, so child i of playerTable is the card
		// for machine i. autoRepairManager() depends on that order.
		playerTable = new Table();
		System.out.println("Player Selection Screen: Level No: "+GameScreen.getLevelNo());
		for(int i = 0; i < Attribute.playerCount; i++){
			Attribute.PLAYERTYPE type = Attribute.getPlayerTypeAtIndex(i);
			TextureRegion armor =  manager.getRegion("data/levelSelectionScreen.atlas", Attribute.getArmorTextureName(type), false, false);
			TextureRegion icon =  manager.getRegion("data/levelSelectionScreen.atlas", Attribute.getPlayerIconTextureName(type), false, false);
			TextureRegion playerDecal;
			// Machines with at least one body colour get their first colour as the icon tint and a
			// decal region named after the icon plus "Decal". Machines without one get neither.
			if(Attribute.getPlayerBodyColorByType(Attribute.getPlayerTypeAtIndex(i)).size() >0){
				playerDefaultBodyColor = Attribute.getPlayerBodyColorByType(Attribute.getPlayerTypeAtIndex(i)).get(0);
				playerDecal = manager.getRegion("data/levelSelectionScreen.atlas", Attribute.getPlayerIconTextureName(Attribute.getPlayerTypeAtIndex(i))+"Decal", false, false);
			}else{
				playerDefaultBodyColor = null;
				playerDecal = null;
			}
			Group gr = addPlayerPane(icon, playerDecal, Attribute.getPlayerNameAtIndex(i).toUpperCase(), armor, type);
			// With 60 units of padding on each side, consecutive 388-wide cards are 508 units
			// apart. makeScrollPane() uses this spacing to scroll to the last selected machine.
			playerTable.add(gr).padLeft(60).padRight(60).padBottom(3);
		}
	}
	public Group addPlayerPane(TextureRegion playerTexture, TextureRegion playerDecalTexture, String name, TextureRegion armor, Attribute.PLAYERTYPE t){
		// Each card is a 388 by 643 group, and every child is placed in the card's own
		// coordinates. The group name is "group" plus the machine type.
		Group gr = new Group();
		gr.setName("group"+t);
		gr.setSize(388f,643f);
		ImprovisedActor selectionFrame = new ImprovisedActor(0,0, 388f,643f);
		selectionFrame.setTexture(selectionPanel);
		gr.addActor(selectionFrame);

		// Copied to a final local so the listeners created below can use it.
		final Attribute.PLAYERTYPE type = t;
		ImprovisedActor playerImageActor = new ImprovisedActor(134f, 446f, 116f, 114f);
		ImprovisedActor playerDecalImageActor = new ImprovisedActor(134f, 446f, 116f, 114f);
		ImprovisedActor fontActorName = new ImprovisedActor(blue21,150, 425f);//last value is y
		ImprovisedActor armorActor = new ImprovisedActor(176f, 355f,163f, 33f);
		ImprovisedActor fontActorCost = new ImprovisedActor(blue21,292, 211f);
		ImprovisedActor buyPanelActor = new ImprovisedActor(215,78,131,40);
		ImprovisedActor gradeImage = new ImprovisedActor(220,265,106,25);
		ImprovisedActor playerCost = new ImprovisedActor(blue21,293, 105f);
		ImprovisedActor repairCost = new ImprovisedActor(212f, 184f,131,40);
		final ImprovisedActor playerUnlockedByLivewire = new ImprovisedActor(85f, 41f,219f,59f);
		final ImprovisedActor playerExclusiveDerby = new ImprovisedActor(85f, 41f,219f,59f);
		ImprovisedActor playerWaitTime = new ImprovisedActor(white26, 143f, 127f);

		repairCost.setTexture(buySign);
		buyPanelActor.setTexture(buySign);
		playerUnlockedByLivewire.setTexture(liveUnlock);
		playerExclusiveDerby.setTexture(exclusiveDerby);
		ImprovisedActor healthRemainingActor = new ImprovisedActor(62f,251f,125f,38f);
		healthRemainingActor.setTexture(healthRemaing);
		ImprovisedActor waitForLabel = new ImprovisedActor(blue18,143,157);
		waitForLabel.setString("  OR WAIT  ");
		playerImageActor.setTexture(playerTexture);
		// Reads the shared field set by makePlayerTable() for this same machine. The decal actor
		// is placed exactly over the icon, so it is drawn on top of the tinted body.
		if(playerDefaultBodyColor != null){
			playerImageActor.setColor(playerDefaultBodyColor);
			playerDecalImageActor.setTexture(playerDecalTexture);
		}
		fontActorName.setString(name);
		armorActor.setTexture(armor);
		fontActorCost.setString(""+Attribute.getPlayerRepairCost(type));
		Button repairButton = makeButton(49,187, 131,33, "repairButtonDown", "repairButton");

		final float repairW = repairButton.getWidth();
		final float repairH = repairButton.getHeight();

		Button buyButton = makeButton(49,79, 131,33, "buyButtonDown", "buyButtonUp");
		final float buyW = buyButton.getWidth();
		final float buyH = buyButton.getHeight();

		Button selectButton;
		final float selectW;
		final float selectH;
		// Until the highest cleared level passes 6, cards show a large Start button that leads
		// straight into the game. After that a smaller Okay button leads to the gadget screen.
		if(PreferenceHandler.getHighestLevelCleared()<=6){
			selectButton = makeButton(120,33, 135,47, "startDown", "startUp");
			selectW = selectButton.getWidth();
			selectH = selectButton.getHeight();
		}else{
			selectButton = makeButton(153,33, 79,58, "okayDown", "okayUp");
			selectW = selectButton.getWidth();
			selectH = selectButton.getHeight();
		}
		gr.addActor(playerImageActor);
		if(playerDefaultBodyColor != null){
			gr.addActor(playerDecalImageActor);
		}
		gr.addActor(fontActorName);
		gr.addActor(armorActor);
		// The small colour icon marks machines that have body colours, next to the machine's name.
		if(Attribute.getPlayerBodyColorByType(t).size() >0){
			ImprovisedActor colorIconActor = new ImprovisedActor(114,432,34,40);
			colorIconActor.setTexture(colorIcon);
			gr.addActor(colorIconActor);
		}
		// The life grade is read once when the card is built. The Start handler keeps this value,
		// and it stays current because each repair, purchase and auto-repair rebuilds the whole
		// table.
		int tempLifeGrade = Attribute.getCurrentLifeInGrade(type);
		gradeImage.setTexture(getGradeImageName(tempLifeGrade));
		gradeImage.setTexture(getGradeImageName(tempLifeGrade));
		// An unowned machine shows its price and either its special message or, past level 6, its
		// kit icons. An owned one shows its grade, repair controls and the Start or Okay button.
		if(!Attribute.getPlayerPurchased(type)){
			playerCost.setString(""+Attribute.getPlayerBuyCost(type));
			// A non-empty special message takes the place of the kit row on an unowned card.
			if(!Attribute.getSpecialMessage(type).equals("")){
				ImprovisedActor specialMessageActor = new ImprovisedActor(blue23, 20f, 205f, 348f);
				specialMessageActor.setString(Attribute.getSpecialMessage(type));
				ImprovisedActor specialTagActor = new ImprovisedActor(54f, 247f, 283f, 26f);
				specialTagActor.setTexture(specialTag);
				gr.addActor(specialTagActor);
				gr.addActor(specialMessageActor);
			}else if(PreferenceHandler.getHighestLevelCleared()>6){
				ImprovisedActor availableKitsActor = new ImprovisedActor(100f,260f,172f,15f);
				availableKitsActor.setTexture(availableKits);
				gr.addActor(availableKitsActor);

				// Centres the row of 47-wide icons spaced 70 apart: 4 packs start at x = 60, 3 at
				// 97, 2 at 133 and 1 at 172. With 2 packs the icons sit at 133 and 203. Any other
				// pack count keeps the start at 92.
				float xCoor = 92f;
				float yCoor = 175f;
				if(Attribute.getNumberOfPackAvailable(type) == 4 )
					xCoor = xCoor - 32f;
				else if(Attribute.getNumberOfPackAvailable(type) == 3 )
					xCoor = xCoor + 5f;
				else if(Attribute.getNumberOfPackAvailable(type) == 2 )
					xCoor = xCoor + 41f;
				else if(Attribute.getNumberOfPackAvailable(type) == 1 )
					xCoor = xCoor + 80f;

				// The icons are added in the order power, shield, drift and killshot, each 70
				// units right of the one before. The drift pack uses the traction icon and the
				// killshot uses the jump icon.
				if(Attribute.isPowerPackAvailable(type)){
					ImprovisedActor kitActor = new ImprovisedActor(xCoor,yCoor,47f,47f);
					gr.addActor(kitActor);
					xCoor = xCoor + 70f;
					yCoor = yCoor - 0f;
					kitActor.setTexture(powerPackIcon);
				}
				if(Attribute.isShieldPackAvailable(type)){
					ImprovisedActor kitActor = new ImprovisedActor(xCoor,yCoor,47f,47f);
					gr.addActor(kitActor);
					xCoor = xCoor + 70f;
					yCoor = yCoor - 0f;
					kitActor.setTexture(shieldPackIcon);
				}
				if(Attribute.isDriftPackAvailable(type)){
					ImprovisedActor kitActor = new ImprovisedActor(xCoor,yCoor,47f,47f);
					gr.addActor(kitActor);
					xCoor = xCoor + 70f;
					yCoor = yCoor - 0f;
					kitActor.setTexture(tractionPackIcon);
				}
				if(Attribute.isKillshotAvailable(type)){
					ImprovisedActor kitActor = new ImprovisedActor(xCoor,yCoor,47f,47f);
					gr.addActor(kitActor);
					xCoor = xCoor + 70f;
					yCoor = yCoor - 0f;
					kitActor.setTexture(jumpPackIcon);
				}

			}//end else if

			// The buy cost also encodes how a machine is obtained. Above 5 it can be bought with
			// coins, 0 shows the Livewire unlock panel and 1 shows the exclusive-derby panel.
			// Costs 2 to 5 show no buy control.
			if(Attribute.getPlayerBuyCost(type) > 5){
				gr.addActor(buyButton);
				gr.addActor(buyPanelActor);
				gr.addActor(playerCost);
			}
			else if(Attribute.getPlayerBuyCost(type) == 0)
				gr.addActor(playerUnlockedByLivewire);
			else if(Attribute.getPlayerBuyCost(type) == 1)
				gr.addActor(playerExclusiveDerby);
		}//end if !playerbought
		else{
			// Owned machines show their current grade image, the repair button with its price, and
			// the health panel.
			gr.addActor(gradeImage);
			gr.addActor(repairButton);
			gr.addActor(repairCost);
			gr.addActor(fontActorCost);
			gr.addActor(healthRemainingActor);
			// An owned machine with buy cost 1 still shows the derby panel instead of a Start or
			// Okay button, so it cannot be started from this screen.
			if(Attribute.getPlayerBuyCost(type) == 1)//if exclusive derby message
				gr.addActor(playerExclusiveDerby);
			else
				gr.addActor(selectButton);
		}
		// Any grade below the maximum of 5 shows the wait-or-repair countdown. The countdown label
		// is named "waitForLabelActor" so autoRepairManager() can find it and update its text.
		if(Attribute.getCurrentLifeInGrade(type) <5 ){
			playerWaitTime.setString(Attribute.getRepairWaitTime(type));
			playerWaitTime.setName("waitForLabelActor");
			gr.addActor(waitForLabel);
			gr.addActor(playerWaitTime);
		}
		// A lock frame covers the whole card while the highest cleared level is below the
		// machine's unlock level. The number shown is the unlock level minus 2, so an unlock level
		// of 8 reads "6".
		if(PreferenceHandler.getHighestLevelCleared() < Attribute.getPlayerUnlockLevel(type)){
			ImprovisedActor locked = new ImprovisedActor(0,0, 388f,643f);
			locked.setTexture(selectionPanelLock);
			ImprovisedActor levelrequirement = new ImprovisedActor(blue26,180, 597f,30f);
			levelrequirement.setString(""+(Attribute.getPlayerUnlockLevel(type)-2));
			gr.addActor(locked);
			gr.addActor(levelrequirement);
		}

		///////////////////////////BUTTON LISTENERS///////////////////////////
		buyButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				System.out.println("pss buy button "+x+" " +y);
				// A purchase deducts the cost, marks the machine owned, makes it the last selected
				// machine so the rebuilt list scrolls to it, and rebuilds the table. The lower
				// stored balance then starts the on-screen countdown.
				if((0 < x && x < buyW) && (0 < y && y < buyH)){
					playButtonClick();
					// A balance exactly equal to the price is enough.
					if(PreferenceHandler.getBasicCurrency()>=Attribute.getPlayerBuyCost(type)){
						PreferenceHandler.deductFromBasicCurrency(Attribute.getPlayerBuyCost(type));
						Attribute.putPlayerPurchased(type, true);
						PreferenceHandler.putLastPlayerSelected(type);
						refreshPlayerTable();
					}else
						lineAttack.getActionResolver().showToastAndroid("Not enough cash!");
				}
			}
		});
		final float selectWidth = selectW;
		final float selectHeight = selectH;

		//STARTDOWN
		selectButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < selectWidth) && (0 < y && y < selectHeight)){
					playButtonClick();
					// Starting requires a grade above 1 and a finished balance countdown.
					// tempCurrency must already have caught up with the stored balance, so a
					// machine cannot be started while a recent spend is still being counted down.
					if((tempLifeGrade > 1) && (tempCurrency <= PreferenceHandler.getBasicCurrency())){
						lineAttack.getActionResolver().sendTrackingEvent("SelectEndless  "+String.valueOf(type));
						// The screen frees itself before it sets the next screen. Nothing of this
						// screen may be used after this call.
						dispose();
						PreferenceHandler.putLastPlayerSelected(type);
						GameScreen.setPlayerType(type);
						GameScreen.setMapType(-1);
						// Past level 6 the player goes to the gadget screen first in
						// "endlessMode". Before that the game starts directly. setMapType(-1) is
						// set in both cases.
						if(PreferenceHandler.getHighestLevelCleared() > 6)
							lineAttack.setScreen(new GadgetScreen(lineAttack, type, "endlessMode"));
						else
							lineAttack.setScreen(new GameScreen(lineAttack));
					}else
						lineAttack.getActionResolver().showToastAndroid("Damage critical! Repair to continue.");
				}
			}
		});
		repairButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < repairW) && (0 < y && y < repairH)){
					playButtonClick();
					// Repair rules and the rebuild are in repairAction(). A failed check there
					// does nothing and shows no message.
					repairAction(type);
				}
			}
		});
		return gr;
	}
	public void refreshPlayerTable(){

		// Only the machine list is rebuilt. Re-adding an actor that is already on the stage moves
		// it to the end of the draw order, so the balance, the buttons and the Facebook group stay
		// above the new list. Actors that are not re-added, such as the marquee, end up beneath
		// it.
		scrollPane.remove();
		makePlayerTable();
		makeScrollPane();
		stage.addActor(scrollPane);
		stage.addActor(displayGroup);
		stage.addActor(backButton);
		stage.addActor(showAd);
		stage.addActor(leaderBoardButton);
		stage.addActor(buttonGroup);
		// The rebuild fetches regions again by name, so unused assets can be dropped afterwards.
		manager.unloadUnusedAssets();
	}
	public void makeLeaderboardGroup(boolean flip, boolean move){
		// true selects today's lists and false the all-time lists. Each tab switch rebuilds the
		// whole group with the other value.
		boolean allTimeOrToday = flip;//current scores at the time of creation. Use to pick between two score lists.
		leaderBoardGroup = new Group();
		// When move is true the board starts one screen height above (y = 1334) and slides down to
		// 0 over half a second. Tab switches pass false, so the board is replaced in place.
		if(move == true){
			leaderBoardGroup.setPosition(0f, 1334f);
			leaderBoardGroup.setSize(750f, 1334);
			leaderBoardGroup.addAction(Actions.moveTo(0, 0, 0.5f));
		}else{
			leaderBoardGroup.setPosition(0f, 0f);
			leaderBoardGroup.setSize(750f, 1334);
		}
		ImprovisedActor lbBackground = new ImprovisedActor(0f,52f,750,1225);
		lbBackground.setTexture(leaderboardBackground);
		leaderBoardGroup.addActor(lbBackground);
		ImprovisedActor lbHeading = new ImprovisedActor(82f,1023f,588f,162f);
		lbHeading.setTexture(leaderboardHeading);
		leaderBoardGroup.addActor(lbHeading);

		Table scoreAndNameTable  = new Table();
		int k = 0;
		ArrayList<String> lbNamesList =  new ArrayList<String>();;
		ArrayList<Integer> lbScoresList  =  new ArrayList<Integer>();;


		if(allTimeOrToday){
			lbNamesList = LineAttack.getTodaysNameAndIDList();
			lbScoresList = LineAttack.getTodaysScoreList();
		}else{
			lbNamesList = LineAttack.getNameAndIDList();
			lbScoresList = LineAttack.getScoreList();
		}
		// One 100-high row per entry. The name and score lists are read by the same index, so the
		// score list must be at least as long as the name list.
		for(int i=0; i<lbNamesList.size(); i++){
			Group miniGroup = new Group();
			miniGroup.setPosition(0, 1200-(i*10));
			miniGroup.setSize(750f,100f);
			// Rows alternate between uniqueFont (even index) and blue26 (odd index). The entry
			// equal to the current player's name and ID is drawn in orange26 instead, and its
			// index is kept in k for scrolling.
			if(i%2 ==0){
				if(lbNamesList.get(i).equals(LineAttack.getCurrentNameAndID())){
					k = i;
					ImprovisedActor position = new ImprovisedActor(orange26, 30, 70);
					position.setString(""+(i+1));
					ImprovisedActor names = new ImprovisedActor(orange26, 100, 70);
					// Each entry must contain '&'. Only the text before it is shown, and an entry
					// without '&' makes indexOf return -1, so substring throws.
					int indexOfLimit = lbNamesList.get(i).indexOf('&');
					names.setString(lbNamesList.get(i).substring(0, indexOfLimit));
					ImprovisedActor score = new ImprovisedActor(orange26, 630, 70);
					score.setString(""+String.valueOf(lbScoresList.get(i)));
					miniGroup.addActor(position);
					miniGroup.addActor(names);
					miniGroup.addActor(score);
					scoreAndNameTable.row();
					scoreAndNameTable.add(miniGroup);
				}else{
					ImprovisedActor position = new ImprovisedActor(uniqueFont, 30, 70);
					position.setString(""+(i+1));
					ImprovisedActor names = new ImprovisedActor(uniqueFont, 100, 70);
					int indexOfLimit = lbNamesList.get(i).indexOf('&');
					names.setString(lbNamesList.get(i).substring(0, indexOfLimit));
					ImprovisedActor score = new ImprovisedActor(uniqueFont, 630, 70);
					score.setString(""+String.valueOf(lbScoresList.get(i)));
					miniGroup.addActor(position);
					miniGroup.addActor(names);
					miniGroup.addActor(score);
					scoreAndNameTable.row();
					scoreAndNameTable.add(miniGroup);
				}
			}else{
				if(lbNamesList.get(i).equals(LineAttack.getCurrentNameAndID())){
					k = i;
					ImprovisedActor position = new ImprovisedActor(orange26, 30, 70);
					position.setString(""+(i+1));
					ImprovisedActor names = new ImprovisedActor(orange26, 100, 70);
					int indexOfLimit = lbNamesList.get(i).indexOf('&');
					names.setString(lbNamesList.get(i).substring(0, indexOfLimit));
					ImprovisedActor score = new ImprovisedActor(orange26, 630, 70);
					score.setString(""+String.valueOf(lbScoresList.get(i)));

					miniGroup.addActor(position);
					miniGroup.addActor(names);
					miniGroup.addActor(score);
					scoreAndNameTable.row();
					scoreAndNameTable.add(miniGroup);

				}else{
					ImprovisedActor position = new ImprovisedActor(blue26, 30, 70);
					position.setString(""+(i+1));
					ImprovisedActor names = new ImprovisedActor(blue26, 100, 70);
					int indexOfLimit = lbNamesList.get(i).indexOf('&');
					names.setString(lbNamesList.get(i).substring(0, indexOfLimit));
					ImprovisedActor score = new ImprovisedActor(blue26, 630, 70);
					score.setString(""+String.valueOf(lbScoresList.get(i)));

					miniGroup.addActor(position);
					miniGroup.addActor(names);
					miniGroup.addActor(score);
					scoreAndNameTable.row();
					scoreAndNameTable.add(miniGroup);
				}
			}
		}
		// Passing true, false disables horizontal scrolling and allows vertical scrolling. k
		// centres the list near the current player's row.
		lbScrollPane = makeScrollPane(scoreAndNameTable, 0, 170, 750f, 855f, true, false, k);
		leaderBoardGroup.addActor(lbScrollPane);
		// The exit button removes both the board and the dark panel behind it.
		Button okay = makeButton(330, 120, 101,47, "exitDownButton", "exitUpButton");
		leaderBoardGroup.addActor(okay);
		final float okayW = okay.getWidth();
		final float okayH = okay.getHeight();
		okay.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < okayW) && (0 < y && y < okayH)){
					darkPanelActor.remove();
					leaderBoardGroup.remove();
					playButtonClick();
				}
			}
		});

		// The on and off images are swapped between the up and down states, so the selected tab
		// shows as on until it is pressed.
		Button allTime = new Button();
		if(!allTimeOrToday)
			allTime = makeButton(152.0f, 1055, 175f,45, "allTimeOnButton", "allTimeOffButton");
		else
			allTime = makeButton(152.0f, 1055, 175f,45, "allTimeOffButton", "allTimeOnButton");
		leaderBoardGroup.addActor(allTime);
		final float allTimeW = allTime.getWidth();
		final float allTimeH = allTime.getHeight();
		allTime.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < allTimeW) && (0 < y && y < allTimeH)){
					leaderBoardGroup.remove();
					// Switching to all-time does not check for null lists. Unlike the Today tab,
					// it assumes the all-time lists stay loaded.
					makeLeaderboardGroup(false, false);
					stage.addActor(leaderBoardGroup);
					playButtonClick();
				}
			}
		});
		// The Today tab uses the same image swap as the all-time tab, in the opposite sense.
		Button today = new Button();
		if(!allTimeOrToday)
			today = makeButton(432.0f, 1055, 175f,45, "todayOffButton", "todayOnButton");
		else
			today = makeButton(432.0f, 1055, 175f,45, "todayOnButton", "todayOffButton");
		leaderBoardGroup.addActor(today);
		final float todayW = today.getWidth();
		final float todayH = today.getHeight();
		today.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < todayW) && (0 < y && y < todayH)){
					// Today's scores can arrive after the all-time ones. Until they do, only a
					// toast is shown and the current board is left as it is.
					if(LineAttack.getTodaysNameAndIDList() == null){
						LineAttack.getActionResolver().showToastAndroid("Scores are being loaded. Please Wait.");
					}else{
						leaderBoardGroup.remove();
						makeLeaderboardGroup(true, false);
						stage.addActor(leaderBoardGroup);
						playButtonClick();
					}
				}
			}
		});

	}
	/**
	 * Builds a fresh ButtonStyle for each button from two drawables in skin2, so skin2 must be
	 * created first. The button is placed in its parent's coordinates.
	 */
	public Button makeButton(float x, float y, float w, float h, String touchDown, String touchUp){
		Button.ButtonStyle style =  new Button.ButtonStyle();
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
	 * Grades 1 to 5 map to health1 to health5. Any other value, including 0 or a negative number,
	 * gives the empty image.
	 */
	public TextureRegion getGradeImageName(int i){
		switch(i){
			case 1:return health1;
			case 2:return health2;
			case 3:return health3;
			case 4:return health4;
			case 5:return health5;
			default:return healthEmpty;
		}
	}
	public void makeScrollPane(){//need to call refresh when size increases/decreases
		// The pane covers the whole 750 by 1334 screen so that a swipe anywhere pages through the
		// machines.
		scrollPane = new ScrollPane(playerTable, getScrollPaneStyle());
		scrollPane.setSize(750f,1334f);
		scrollPane.setPosition(0f, 0f);
		scrollPane.setVariableSizeKnobs(false);
		scrollPane.setFadeScrollBars(false);
		// The first argument leaves horizontal scrolling on and the second disables vertical
		// scrolling.
		scrollPane.setScrollingDisabled(false, true);
		// layout() runs before setScrollX, so the pane already knows the table width when it
		// scrolls to the last selected machine.
		scrollPane.layout();	
		int index = Attribute.getIndexByType(Attribute.getLastPlayerSelected());
		// Scrolls horizontally to the last selected machine at 508 units per index (388 + 120). For
		// example, index 3 gives 1524.
		scrollPane.setScrollX(index*388+(index*120));

	}
	/**
	 * The two booleans are passed straight to setScrollingDisabled, so true disables that axis. j
	 * is the row to bring near the middle, and a negative j counts as 0.
	 */
	public ScrollPane makeScrollPane(Table tableName, float x, float y, float w, float h, boolean scrollX, boolean scrollY, int j){
		ScrollPane scrollPane = new ScrollPane(tableName, getScrollPaneStyle());
		scrollPane.setSize(w,h);
		scrollPane.setPosition(x, y);
		scrollPane.setVariableSizeKnobs(false);
		scrollPane.setFadeScrollBars(false);
		scrollPane.setScrollingDisabled(scrollX, scrollY);
		scrollPane.layout();
		int j2 =  j;
		if(j2 < 0){
			j2 = 0;
		}			
		// Aims the scroll so row j sits about mid-pane, assuming 100-unit rows. With a 1000-high
		// table of 10 rows, h = 855 and j = 2, the value is 1000 - 427.5 - 100 - 700 = -227.5.
		scrollPane.setScrollY(tableName.getHeight()-(h/2) - 100-((tableName.getRows()-j2-1)*100));
		return scrollPane;
	}
	/**
	 * An empty style draws no background and no scroll bars, so the panes show only their content.
	 */
	public ScrollPane.ScrollPaneStyle getScrollPaneStyle(){
		ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
		return scrollPaneStyle;
	}

	/**
	 * A repair needs three things: the balance countdown has finished, the grade is below the
	 * maximum of 5, and the balance is at least the repair cost. If any check fails, nothing
	 * happens.
	 */
	public void repairAction(Attribute.PLAYERTYPE playerType){
		// tempCurrency is at most the stored balance only when no spend is still counting down, so
		// two quick repairs cannot overlap.
		if(((tempCurrency <= PreferenceHandler.getBasicCurrency()))
				&& Attribute.getCurrentLifeInGrade(playerType)<5 ){
			// After a repair the machine becomes the last selected one, and the rebuilt list
			// scrolls to its card.
			if((PreferenceHandler.getBasicCurrency() >= Attribute.getPlayerRepairCost(playerType))){
				lineAttack.getActionResolver().sendTrackingEvent("Repair  "+playerType);
				PreferenceHandler.deductFromBasicCurrency(Attribute.getPlayerRepairCost(playerType));
				Attribute.restorePlayerLifeByType(playerType);
				PreferenceHandler.putLastPlayerSelected(playerType);
				refreshPlayerTable();
			}
		}
	}
	/**
	 * Runs once per rendered frame before the stage acts. It keeps the Facebook button in step
	 * with the login state, opens or closes the leaderboard wait box, and steps the on-screen
	 * balance toward the stored one.
	 */
	public void updateValues(float delta, float runtime){
		//set connected/disconnect status for FB login
		if(LineAttack.getActionResolver().isLoggedIn()){
			// When logged in, the button that calls logoutFB() is shown. When logged out, the one
			// that calls loginFB() is shown.
			fbLoggedIn.remove();
			buttonGroup.addActorAt(0, fbLoggedOut);
		}else{
			fbLoggedOut.remove();
			buttonGroup.addActorAt(0, fbLoggedIn);
		}
		//Scores and name Lists - actions once the scores are received
		if(!(LineAttack.getScoreList() == null) && !(LineAttack.getNameAndIDList() == null)){
			// The board opens only if the wait box is still active and was not aborted, and only
			// once, because waitMessageBox is then set to null.
			if((waitMessageBox != null)){
				if((!waitMessageBox.getAbortStatus()) && (waitMessageBox.getIsActive())){
					waitMessageBox.dispose();
					waitMessageBox = null;
					stage.addActor(darkPanelActor);
					makeLeaderboardGroup(false, true);
					stage.addActor(leaderBoardGroup);
				}					
			}
		}else{
			// With no scores yet, an aborted wait box is freed and cleared. An active box that was
			// not aborted stays open and keeps waiting.
			if((waitMessageBox != null)){
				if((waitMessageBox.getAbortStatus())&& (waitMessageBox.getIsActive())){
					waitMessageBox.dispose();
					waitMessageBox = null;
				}
			}
		}
		//Sound FX for soul collecting (currency)
		if(tempCurrency > PreferenceHandler.getBasicCurrency() && (alternateCount % 2==0)){
			// The gap is capped at 50 and then closed one coin every second frame. For example,
			// balance 700 after a spend of 300 from 1000 gives 1000 → 750 → 749, and it reaches
			// 700 after about 100 more frames.
			if(tempCurrency > PreferenceHandler.getBasicCurrency()+50)
				tempCurrency = PreferenceHandler.getBasicCurrency()+50;
			// The counting sound starts during the countdown, at most once per 13 seconds of
			// runtime. The still balance panel is swapped for the animated one.
			tempCurrency--;
			playCountingSound(runtime);
			if(!(currencyLabelAnimationActor.isStartAnimation())){
				currencyLabelAnimationActor.setStartAnimation(true);
				displayGroup.removeActor(currencySavedDisplay);
				displayGroup.addActorAt(0,currencyLabelAnimationActor);//only 1 actor will be added at this point.
			}
		}
		// Gains, such as an ad reward, are shown at once because tempCurrency is simply raised to
		// the stored balance. This branch also ends a countdown and swaps the still panel back in.
		if(tempCurrency <= PreferenceHandler.getBasicCurrency()){
			tempCurrency = PreferenceHandler.getBasicCurrency();
			stopCountingSound(runtime);
			if(currencyLabelAnimationActor.isStartAnimation()){
				currencyLabelAnimationActor.setStartAnimation(false);
				displayGroup.removeActor(currencyLabelAnimationActor);
				displayGroup.addActorAt(0,currencySavedDisplay);
			}
		}
		// The text is refreshed every frame, whether or not the value changed.
		currencySavedText.setString(""+tempCurrency);

		// Wrapping at 150 keeps the counter small. The frames at 150 and 0 are both even, so the
		// balance steps on two frames in a row at each wrap.
		alternateCount++;
		if(alternateCount>150)
			alternateCount=0;
	}
	/**
	 * The prompt is 557 by 503. It starts above the screen at y = 1334 and slides to (96, 450)
	 * over 0.45 seconds. The caller adds darkPanelActor behind it, and both buttons remove that
	 * panel along with the prompt.
	 */
	public Group showAdPanelGroup(){
		Group toReturn = new Group();
		// x = 96 centres the 557-wide panel on the 750-wide world: (750 - 557) / 2 ≈ 96.
		toReturn.setPosition(96f,1334f);
		toReturn.addAction(Actions.moveTo(96f, 450f, 0.45f));

		ImprovisedActor panelImageActor = new ImprovisedActor(0, 0, 557f, 503f);
		panelImageActor.setTexture(showAdPrompt);
		toReturn.addActor(panelImageActor);

		Button watchButton = makeButton(64f, 35,204,51, "watchOff", "watchOn");
		toReturn.addActor(watchButton);
		final float watchW = watchButton.getWidth();
		final float watchH = watchButton.getHeight();
		watchButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < watchW) && (0 < y && y < watchH)){
					// The prompt closes before the video ad is requested. Any reward from the ad
					// shows up through the stored balance, which updateValues() displays at once.
					darkPanelActor.remove();
					toReturn.remove();
					lineAttack.getActionResolver().showVideoAd();
					lineAttack.getActionResolver().sendTrackingEvent("adCalledFromDialog");
					playButtonClick();
				}
			}
		});
		Button laterButton = makeButton(324f, 35f,167f,51, "cancelOff", "cancelOn");
		toReturn.addActor(laterButton);
		final float laterW = laterButton.getWidth();
		final float laterH = laterButton.getHeight();
		laterButton.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if((0 < x && x < laterW) && (0 < y && y < laterH)){
					// Closing the prompt does not change the stored flag again, so the
					// every-other-visit rule from show() still applies.
					darkPanelActor.remove();
					toReturn.remove();
					playButtonClick();
				}
			}
		});

		return toReturn;
	}
	/**
	 * Returns false only when sound is switched off. Otherwise it returns true even when the call
	 * is inside the 13-second gap and nothing plays.
	 */
	public boolean playCountingSound(float runtime){
		if(!PreferenceHandler.getSoundOn())
			return false;
		else {
			// The clip is replayed at volume 0.2 only when more than 13 seconds of runtime have
			// passed since it last started.
			if(runtime-countingSoundTime>COUNTINGSOUNDTIMEGAP){
				countingSound.play(0.2f);
				countingSoundTime = runtime;
			}
		}
		return true;
	}
	/**
	 * Same gap rule as the counting sound: 10 seconds, at volume 0.5. Several machines repaired in
	 * one frame therefore give a single sound.
	 */
	public boolean playAutoRepairSound(float runtime){
		if(!PreferenceHandler.getSoundOn())
			return false;
		else {
			if(runtime-autoRepairSoundTime>AUTOREPAIRSOUNDTIMEGAP){
				autoRepairSound.play(0.5f);
				autoRepairSoundTime = runtime;
			}
		}
		return true;
	}
	/**
	 * Plays at full volume when sound is on. The return value reports whether sound was on.
	 */
	public boolean playButtonClick(){
		if(!PreferenceHandler.getSoundOn())
			return false;
		else
			buttonClick.play(1f);
		return true;
	}

	/**
	 * COUNTINGSOUNDTIMEGAP / 13 is 1 second. The counting sound is stopped only after it has
	 * played for more than a second, so a countdown that ends right after it starts does not cut
	 * it off at once.
	 */
	public void stopCountingSound(float runtime){
		if(runtime-countingSoundTime>(COUNTINGSOUNDTIMEGAP/13)){
			countingSound.stop();
		}
	}
	/**
	 * Sends any entered text to applyCouponCode() and logs a tracking event whose name ends with
	 * the text. Cancelling the dialog does nothing.
	 */
	Input.TextInputListener textInputListener = new Input.TextInputListener() {
		@Override
		public void input (String text) {
			System.out.println("PSS: text inputted was: "+text);
			lineAttack.getActionResolver().applyCouponCode(text);
			lineAttack.getActionResolver().sendTrackingEvent("couponUsed"+text);
		}
		@Override
		public void canceled() {
		}
	};

	@Override
	public void render(float delta) {
		// Frames longer than 0.1 seconds, such as the first frame after resuming, are skipped
		// entirely. There is no clear, no update and no act or draw, and runtime does not advance.
		if(delta > 0.1){
		}else{
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			Gdx.gl20.glClearColor(0, 0, 0, 1);
			// runtime is advanced before the updates so the sound gap checks in updateValues() and
			// autoRepairManager() use this frame's time.
			runtime += delta;
			// Balance and repair timers are updated before stage.act. A table rebuilt by a repair
			// in this frame is therefore acted on and drawn in the same frame.
			updateValues(delta, runtime);
			autoRepairManager(delta);
			
			stage.act(delta);// Act on stage
			stage.draw();// Draw stage
		}
	}

	/**
	 * For every damaged machine, this works out the time left until a free repair and writes it to
	 * the card's countdown label. When the time is up it restores the machine and rebuilds the
	 * table. A machine at full grade has its timer reset to 0.
	 */
	public void autoRepairManager(float delta){
		for(int i = 0 ; i < Attribute.playerCount; i++){
			Attribute.PLAYERTYPE type = Attribute.getPlayerTypeAtIndex(i);
			if(Attribute.getCurrentLifeInGrade(type)<5){
				// A stored time of 0 means "no timer running". The timer starts at the first frame
				// that sees the machine damaged.
				if(Attribute.getLastRepairTime(type) == 0){
					Attribute.putLastRepairTime(type, TimeUtils.millis());
				}

				// Time left in milliseconds. For example, a repair time of 3,600,000 with
				// 1,000,500 elapsed leaves 2,599,500, which is shown as "00:43:19".
				long millis = Attribute.getRepairTime(type) - TimeUtils.timeSinceMillis(Attribute.getLastRepairTime(type));
				// Hours are taken modulo 24, so the text covers a wait of less than a day.
				long seconds = (millis/1000)%60;
				long minutes  = (millis/(1000*60))%60;
				long hours = (millis/(1000*60*60))%24;
				String repairWaitTime;
				// Each field is padded to two digits. Once the time left goes negative, the
				// remainders are negative too, and the padding checks still prepend "0".
				if(hours < 10){
					repairWaitTime = "0"+hours;
				}else{
					repairWaitTime = ""+hours;
				}
				if(minutes < 10){
					repairWaitTime = repairWaitTime + ":0"+ minutes;
				}else{
					repairWaitTime = repairWaitTime + ":"+ minutes;
				}
				if(seconds < 10){
					repairWaitTime = repairWaitTime + ":0"+ seconds;
				}else{
					repairWaitTime = repairWaitTime + ":"+ seconds;
				}
				// The text is stored per machine so a rebuilt card can show it through
				// getRepairWaitTime.
				Attribute.putRepairWaitTime(type, repairWaitTime);

				//setting new value on respective label
				//Remove and re-added is also possible, but not efficient
				Group gr = (Group)playerTable.getChildren().items[i];
				// The loop runs over the whole backing array, which can be longer than the child
				// count. Empty slots and actors with no name throw NullPointerException, and the
				// empty catch skips them.
				for(int j =0; j<gr.getChildren().items.length;j++){
					try{
						if(gr.getChildren().items[j].getName().equals("waitForLabelActor")){
							ImprovisedActor actor = (ImprovisedActor)gr.getChildren().items[j];
							actor.setString(Attribute.getRepairWaitTime(type));
						}
					}catch(Exception e){

					}
				}
				// A timer that has run out restores the machine for free and makes it the last
				// selected machine. A toast names the repaired machine.
				if(millis<=0){
					Attribute.restorePlayerLifeByType(type);
					playAutoRepairSound(runtime);
					PreferenceHandler.putLastPlayerSelected(type);
					// The table is rebuilt inside the loop. Later machines in the same pass read
					// their card from the new table, which is built in the same index order.
					refreshPlayerTable();
					lineAttack.getActionResolver().showToastAndroid(Attribute.getPlayerNameAtIndex(i)+" was repaired!");
				}
			}else{
				// Full grade clears the timer, so the next damage starts a full wait.
				Attribute.putLastRepairTime(type, 0);//reset the repair timer
			}
		}
	}
	@Override
	public void resize(int width, int height) {
		// view and the stage's viewport are the same object. The second update also centres its
		// camera, and the camera is then set to the middle of the world, (375, 667).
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

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		System.out.println("Endless Selection screen dispose called");
		// Frees the stage, batch, skin, particle effect, each generated font and the shop. Sounds
		// and atlas regions belong to the Manager and are left alone.
		stage.dispose();
		batcher.dispose();
		skin2.dispose();
		particleEffectSpark.dispose();
		blue18.dispose();
		blue23.dispose();
		blue21.dispose();
		blue28.dispose();
		blue26.dispose();
		blue30.dispose();
		orange26.dispose();
		white26.dispose();
		uniqueFont.dispose();
		shop.dispose();
		// The wait box is freed only while it is still active. One that was aborted earlier was
		// already freed in updateValues().
		if((waitMessageBox !=null)){
			if(waitMessageBox.getIsActive())
				waitMessageBox.dispose();
		}
	}
	
	public void removeAdGroup(){
		// Detaches the group from its parent, then clears its actions, listeners and children, and
		// drops the reference.
		adGroup.remove();
		adGroup.clear();
		adGroup.clearChildren();
		adGroup=null;
	}

}
