/*
 * Builds and runs the game's main menu on a libGDX Stage with a fixed 750 by 1334 virtual size.
 * show() loads atlas regions, animations, fonts and a click sound, builds the background group and
 * corner buttons, then places the first-run, rating, news and unlock notices. Pressing the central
 * play button reveals four mode buttons that slide in from the sides, and each one checks level
 * progress, required app version, downtime or downloaded content before it switches screens or
 * opens a dialog. Every dialog is a Group that slides into place over the shared darkPanelActor,
 * and closing it removes both. render() drives the stage, the BACK double-press timer, the
 * currency label and the polling of online content downloads.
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
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cynorix.la.LineAttack;
import com.cynorix.la.helpers.Feature;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.helpers.OnlineLevelTable;
import com.cynorix.la.helpers.Shop;
import com.cynorix.la.multiplayer.NewMultiplayerScreen;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

/**
 * Implements libGDX Screen, so the game calls show() when this becomes the current screen,
 * render(delta) every frame, resize on size changes and hide() when it is replaced; the
 * screen-switching listeners call dispose() themselves right before setScreen.
 */
public class MainMenuScreen implements Screen {

	/**
	 * These fonts are generated at runtime in initFonts from two font files, belong to this
	 * screen, and are released in dispose().
	 */
	private BitmapFont	blue24, yellow24, blue28, yellow28, white26;
	/**
	 * Both generators are disposed right after the fonts are generated in initFonts, so these
	 * fields cannot be used to generate more fonts later.
	 */
	private FreeTypeFontGenerator								generator,generatorLight;
	private FreeTypeFontGenerator.FreeTypeFontParameter		parameter;

	/**
	 * width and height are the 750 by 1334 virtual size set in show(). backButtonTimer counts
	 * seconds since the last BACK press and is -1 while no press is pending, and
	 * backButtonTimeLimit is the 3 second window for the second press.
	 */
	private float				height, width, backButtonTimer, backButtonTimeLimit;

	private OrthographicCamera	camera;

	private SpriteBatch			batcher;

	private Viewport			view;

	private Stage				stage;

	/**
	 * All of these come from manager out of the main menu atlas, and this screen does not dispose
	 * them.
	 */
	private TextureRegion		backgroundImage, darkBackground, currencyBackground, barrel, startButton, startButtonBase, userTracks, carnageLockScreen, seasonsGroupBackground, onlineLevelLockDialog,
			carnageGraphic, livewireGraphic, versionOutdatedDialog, downTimeOnDialog,downloadingDialog, multiplayerGraphic, adPanelBackground, socialDialogScreen, 
			buttonLockedIcon, blurrBg, inboxLabel, likePanel, menuClick, seasonOnePanel, seasonTwoPanel, multiplayerLockScreen,notificationDialog;

	private Animation<TextureRegion>			player, redLight, exclamationMarkAnimation, downloadingAnimation, titleAnimation;

	private Sound				buttonClick;

	private Skin				mainMenuSkin;

	private OnlineLevelTable	onlineLevelTable;
	
	private Feature				feature;
	
	private Shop				shop;
	
	private Manager				manager;

	/**
	 * Buttons are built by makeButton from skin drawables. Several share a position in pairs or a
	 * triple (sound on and off, the three notification states, the two aspect ratio buttons); only
	 * one of each set is in its group at a time, and a tap swaps it for the next.
	 */
	private Button				socialButton,multiplayerModeButton, settingsButton, cartButton, cartDiscountButton, newsButton, soundButtonOn, exitSettingsGroupButton, soundButtonOff, aspectRatioBest, aspectRatioFit,notificationWithSoundButton,
			notificationWithoutSoundButton, notificationOffButton, seasonStartButton, carnageModeButton, onlineButton;

	/**
	 * darkPanelActor is one shared full screen dim layer. Each dialog adds it just before its own
	 * group and removes it when the dialog closes.
	 */
	private ImprovisedActor		playButton,fontActorMarquee, background, backgroundPlayer, exclamationMarkActor, redLightActor, titleActor, darkPanelActor, darkPanelActorTwo, 
			smokeParticleActor, currenyDisplay, currencyText, socialDialog, 
			downloadingDialogActor, downloadingAnimationActor, onlineLevelDialog, versionOutdatedDialogActor, 
			downTimeOnActor, carnageDialog, progressActor;

	private ScrollPane			newsScrollPane;

	private ParticleEffect		particleEffectSmoke, particleEffectLittleFire;

	/**
	 * Each dialog group is rebuilt by its make method every time it opens, replacing the previous
	 * field value. It starts above or beside the screen, and an Actions.moveTo slides it into
	 * place.
	 */
	private Group				backgroundGroup, parentSettingsGroup, parentSeasonGroup, adGroup, addOwnTracks,notificationsSoundDialogGroup , motherNewsGroup, likeDialogGroup, onlineLevelInfoDialogGroup, 
			currencyGroup, carnageDialogGroup, multiplayerDialogGroup, socialDialogGroup, downloadingContentGroup, 
			versionOutdatedDialogGroup, downTimeOnGroup;

	private Table				newsTable;

	private LineAttack			line;
	
	/**
	 * newsConcat is the concatenation of all fetched news strings and serves as the read marker
	 * stored in preferences; the literal string "null" marks a failed fetch.
	 */
	private String				newsConcat;
	/**
	 * Filled by initNews; while it holds entries, no new fetch happens for this screen instance.
	 */
	private ArrayList<String>	news									= new ArrayList<String>();
	
	/**
	 * True while the downloading dialog is waiting; render() polls the download check each frame
	 * only while this is set.
	 */
	private boolean						userAwaitingContentDownload;
	
	/**
	 * Passes the typed text to the action resolver as a coupon code and sends a tracking event
	 * named "couponUsed" followed by the text, for example "couponUsedABC". Cancelling does
	 * nothing.
	 */
	Input.TextInputListener	textInputListener	= new Input.TextInputListener() {
		@Override
		public void input ( String text ) {
			System.out.println( "Main Menu: text inputted was: " + text );
			line.getActionResolver().applyCouponCode( text );
			line.getActionResolver().sendTrackingEvent("couponUsed"+text );
		}
	
		@Override
		public void canceled () {
		}
	};

	/**
	 * Refreshes the manager's asset list before Shop, Feature and OnlineLevelTable are built with
	 * it. Music starts when the screen is constructed, not when it is shown.
	 */
	public MainMenuScreen ( final LineAttack line ) {
		this.line = line;
		this.manager=line.getAssets();
		manager.refreshCurrentAssetList();
		shop= new Shop(manager,true);
		feature= new Feature(manager);
		onlineLevelTable= new OnlineLevelTable(line,this);
		// -1 means no BACK press is pending; a second press must come within 3 seconds of the
		// first.
		backButtonTimer=-1;
		backButtonTimeLimit=3;		
		userAwaitingContentDownload=false;
		LineAttack.playGameplayMusic();
	}

	@Override
	public void show () {
		// These must be set before initActors, because addGameButtons positions the right-side
		// buttons and lock icons from width; with width at 0 they would start and end at the wrong
		// x.
		width = 750;
		height = 1334;
		batcher = new SpriteBatch();
		camera = new OrthographicCamera();
		// The viewport type is read only here, so changing it in settings takes effect the next
		// time show() runs, which is why those toasts ask for a restart. FitViewport keeps the
		// 750:1334 ratio with bars at the edges, while StretchViewport fills the window and
		// distorts the image.
		if(PreferenceHandler.getFitViewport())
		view = new FitViewport( width, height, camera );
		else view = new StretchViewport( width, height, camera );
		// Centres the camera on the virtual area so that world (0,0) is the bottom left corner of
		// the 750 by 1334 layout.
		camera.position.set( camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0 );
		camera.update();
		// The skin and textures must exist before initActors, because makeButton and every
		// ImprovisedActor read them.
		initTexturesAndSound();
		initActors();
		// The stage is created after initActors. The listeners built there read the stage field
		// only when a touch arrives, and by then it has been set.
		stage = new Stage( view, batcher )
		{
			@Override
			public boolean keyDown ( int keyCode ) {
				// a second BACK press within the time limit exits the app
				if ( keyCode == Input.Keys.BACK )
				{
					// Worked case: the first press sets the timer to 0 and shows the toast, then
					// render adds delta each frame. A second press at 1.2 s meets 0 <= 1.2 < 3 and
					// exits. After 3 s render has reset the timer to -1, so the next press only
					// starts a new window.
					if(backButtonTimer<backButtonTimeLimit && backButtonTimer>=0)
						Gdx.app.exit();
					else{
						line.getActionResolver().showToastAndroid( "Press BACK again to exit." );
						backButtonTimer=0;
					}
				}
				// Passing the key to Stage keeps normal key dispatch to actors working.
				return super.keyDown( keyCode );
			}
		};
		Gdx.input.setInputProcessor( stage );
		// Without catching the back key, the platform would handle BACK itself and the
		// double-press logic above would never run.
		Gdx.input.setCatchBackKey( true );
		// The base is added just before playButton so it draws underneath; stage children draw in
		// the order they are added.
		ImprovisedActor playButtonBase= new ImprovisedActor( 160, 535, 412, 302 );
		playButtonBase.setTexture( startButtonBase );
		stage.addActor( backgroundGroup );
		stage.addActor( settingsButton );
		stage.addActor( playButtonBase );
		stage.addActor( playButton );
		stage.addActor( newsButton );
		stage.addActor( socialButton );
		// initActors built only one of the two cart buttons, chosen by this same preference.
		if ( !PreferenceHandler.getDiscountShopOn() )
			stage.addActor( cartButton );
		else stage.addActor( cartDiscountButton);
		// currencyGroup holds the background at index 0 and the text at index 1; render() relies
		// on this order when it re-inserts the text each frame.
		currencyGroup=new Group();
		currencyGroup.addActor( currenyDisplay );
		currencyGroup.addActor( currencyText );
		stage.addActor( currencyGroup );
		// On the very first show only the flag is stored and no dialog appears. The add-own-tracks
		// dialog can appear from the next show onward, and only once, because its own flag is set
		// then.
		if(!PreferenceHandler.getNotificationDialogShown()){
			PreferenceHandler.putNotificationDialogShown(true);
		}
		else if(!PreferenceHandler.getUserTracksDialogShown())
		{
			stage.addActor( darkPanelActor );
			makeAddOwnTracksDialogGroup();
			stage.addActor( addOwnTracks );
			PreferenceHandler.putUserTracksDialogShown(true);
		}
		// The rating prompt appears only when the counter is exactly 5 and the user has not
		// accepted before. Resetting the counter to 0 means the prompt can return only after the
		// counter reaches 5 again.
		if ( PreferenceHandler.getLikeDialogCount() == 5 && !PreferenceHandler.getUserLiked() )
		{
			stage.addActor( darkPanelActor );
			makeLikeDialogGroup();
			stage.addActor( likeDialogGroup );
			PreferenceHandler.putLikeDialogCount( 0 );
		}
		// initNews must run before the comparison below, because that comparison reads newsConcat.
		initNews();
		// The exclamation mark shows when the stored read marker differs from the current news
		// text and the fetch did not fail. Opening the news panel stores the new marker and
		// removes the mark.
		if ( !PreferenceHandler.getLatestNewsRead().equals( newsConcat ) && !newsConcat.equals( "null" ) )
			stage.addActor( exclamationMarkActor );
		// Uses the same thresholds the mode buttons check: above 8 for carnage, above 9 for derby,
		// above 11 for LiveWire. This code adds the notices on each show while the condition
		// holds.
		if(PreferenceHandler.getHighestLevelCleared()>8)
			stage.addActor( feature.makeFeature( "Carnage Mode unlocked!", carnageGraphic, false ) );
		if(PreferenceHandler.getHighestLevelCleared()>9)
			stage.addActor( feature.makeFeature( "Derby Online unlocked!", multiplayerGraphic, false ) );
		if(PreferenceHandler.getHighestLevelCleared()>11)
			stage.addActor( feature.makeFeature( "LiveWire unlocked!", livewireGraphic, false ) );
	}

	/**
	 * Fetches every region, animation and sound from the shared manager out of the main menu
	 * atlas, and loads the skin that makeButton uses for button drawables.
	 */
	public void initTexturesAndSound () {
		// The skin belongs to this screen and is disposed in dispose(), unlike the regions, which
		// come from manager.
		mainMenuSkin = new Skin(Gdx.files.internal("data/mainMenuAtlas.json" ));
		initFonts();
		final String atlasName="data/mainMenuAtlas.atlas";
		backgroundImage= manager.getRegion( atlasName, "background",false,false);
		darkBackground = manager.getRegion( atlasName, "darkPanel",false,false);
		currencyBackground= manager.getRegion( atlasName, "currencyLeft",false,false);
		player = manager.getAnimation( atlasName, "player",true,2,false,false,0.05f, Animation.PlayMode.LOOP_RANDOM);
		barrel= manager.getRegion( atlasName, "barrel",false,false);
		redLight= manager.getAnimation( atlasName, "redLight",true,2,false,false,1f, Animation.PlayMode.LOOP);
		inboxLabel= manager.getRegion( atlasName, "inboxLabel",false,false);
		likePanel= manager.getRegion( atlasName, "likePanel",false,false);
		notificationDialog= manager.getRegion( atlasName, "notificationsDialog",false,false);
		carnageGraphic= manager.getRegion( atlasName, "carnageGraphic",false,false);
		multiplayerGraphic= manager.getRegion( atlasName, "derbyGraphic",false,false);
		livewireGraphic= manager.getRegion( atlasName, "livewireGraphic",false,false);
		adPanelBackground= manager.getRegion( atlasName, "adPanelBackground",false,false);
		carnageLockScreen= manager.getRegion( atlasName, "carnageDialog",false,false);
		multiplayerLockScreen = manager.getRegion( atlasName, "derbyDialog",false,false);
		onlineLevelLockDialog= manager.getRegion( atlasName, "livewireDialog",false,false);
		versionOutdatedDialog= manager.getRegion( atlasName, "versionOutdatedDialog",false,false);
		downTimeOnDialog= manager.getRegion( atlasName, "downTimeOnDialog",false,false);
		downloadingDialog= manager.getRegion( atlasName, "downloadingContent",false,false);
		socialDialogScreen = manager.getRegion( atlasName, "socialDialogScreen",false,false);
		buttonLockedIcon= manager.getRegion( atlasName, "lock",false,false);
		blurrBg = manager.getRegion( atlasName, "blurrBg",false,false);
		startButton= manager.getRegion( atlasName, "startButton",false,false);
		startButtonBase= manager.getRegion( atlasName, "startButtonBase",false,false);
		menuClick = manager.getRegion( atlasName, "menuClick",false,false);
		exclamationMarkAnimation= manager.getAnimation( atlasName, "exclamationMark",true,2,false,false,0.5f, Animation.PlayMode.LOOP);
		downloadingAnimation= manager.getAnimation( atlasName, "downloadingAni",true,4,false,false,0.25f, Animation.PlayMode.LOOP);
		titleAnimation= manager.getAnimation( atlasName, "title",true,15,false,false,0.047f, Animation.PlayMode.LOOP_PINGPONG);
		buttonClick = manager.getSound("sounds/buttonClick2.mp3");
		userTracks = manager.getRegion( atlasName, "userTracks",false,false);
		// Kept after every fetch above so it runs only once all of this screen's assets have been
		// requested from manager.
		manager.unloadUnusedAssets();
	}
	
	/**
	 * One parameter object is changed in place and reused, so each font takes the size and color
	 * last assigned before its generateFont call. For example, yellow28 is generated at size 24 in
	 * color 2aa1fc, and white26 at size 26 from the light font.
	 */
	public void initFonts () {		
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/sansBold.ttf"));
		generatorLight = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montLight.otf"));
		parameter=new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size=28;
		parameter.color=Color.valueOf( "12fcfc" );
		parameter.flip=false;
		blue28 = generator.generateFont(parameter); 
		parameter.size=24;
		parameter.color=Color.valueOf( "12fcfc" );
		blue24 = generator.generateFont(parameter);
		parameter.color=Color.valueOf( "2aa1fc" );
		parameter.size=24;
		yellow24 = generator.generateFont(parameter); 
		parameter.color=Color.valueOf("2aa1fc");
		yellow28 = generator.generateFont(parameter);
		parameter.size=26;
		parameter.color=Color.valueOf("EEEEEE");
		parameter.flip=false;
		white26 = generatorLight.generateFont(parameter);
		// The generators are released once all five fonts exist. The fonts stay usable and are
		// disposed separately in dispose().
		generatorLight.dispose();
		generator.dispose();
	}


	/**
	 * Builds the animated background group and the corner buttons, then the shared dim panel and
	 * the currency display. It runs before the stage exists, so the listeners touch stage only
	 * when they fire.
	 */
	public void initActors () {
		background = new ImprovisedActor( 0, 0, 750, 1334 );
		background.setTexture( backgroundImage );
		backgroundPlayer = new ImprovisedActor( 0, 0, 750, 473 );
		backgroundPlayer.setAnimation( player );
		redLightActor= new ImprovisedActor(0,0,750,1334);
		redLightActor.setAnimation( redLight );
		titleActor= new ImprovisedActor(0,812,750,522);
		titleActor.setAnimation(titleAnimation);
		// Effect images are looked up in the internal root directory. This screen owns both
		// effects and disposes them.
		particleEffectSmoke= new ParticleEffect();
		particleEffectSmoke.load( Gdx.files.internal( "mainMenuEffect" ), Gdx.files.internal( "") );
		particleEffectLittleFire= new ParticleEffect();
		particleEffectLittleFire.load( Gdx.files.internal( "littleFire" ), Gdx.files.internal( "") );
		smokeParticleActor= new ImprovisedActor( particleEffectSmoke, 627, 640,true );
		smokeParticleActor.start();
		ImprovisedActor barrelActor= new ImprovisedActor( 531,481,219,245);
		barrelActor.setTexture( barrel );
		exclamationMarkActor= new ImprovisedActor(650,27,16,70);
		exclamationMarkActor.setAnimation(exclamationMarkAnimation);
		// Children draw in insertion order: background, red light, smoke, barrel, title, then the
		// animated player strip along the bottom.
		backgroundGroup = new Group();
		backgroundGroup.setPosition( 0, 0 );
		backgroundGroup.setSize( 750, 1334 );
		backgroundGroup.addActor( background );
		backgroundGroup.addActor( redLightActor);
		backgroundGroup.addActor( smokeParticleActor );
		backgroundGroup.addActor( barrelActor );
		backgroundGroup.addActor( titleActor);
		backgroundGroup.addActor( backgroundPlayer );
		// Called before the corner buttons are made. It also creates playButton, which show() adds
		// to the stage.
		addGameButtons();		
		settingsButton = makeButton( 0, 1221, 110, 113, "settingsButtonOff", "settingsButtonOn" );
		final float settingsW = settingsButton.getWidth();
		final float settingsH = settingsButton.getHeight();
		// touchDown returns true so scene2d keeps sending this pointer's touchUp to the listener.
		// The bounds check in touchUp counts a press only if the finger is released inside the
		// button, so dragging off cancels it. Every button listener in this class follows this
		// pattern.
		settingsButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < settingsW && 0 < y & y < settingsH )
				{
					playButtonClick();
					// The settings button is removed while the bar is open so a second bar cannot
					// be opened; the bar's exit action adds it back.
					settingsButton.remove();
					makeSettingsGroup();
					stage.addActor( parentSettingsGroup );
				}
			}
		} );
		newsButton = makeButton( 638, 0, 112, 114, "newsButtonDown", "newsButtonUp" );
		final float newsW = newsButton.getWidth();
		final float newsH = newsButton.getHeight();
		newsButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < newsW && 0 < y & y < newsH )
				{
					line.getActionResolver().sendTrackingEvent("newsOpened");
					stage.addActor( darkPanelActor );
					makeNewsGroup();
					stage.addActor( motherNewsGroup );
					playButtonClick();
					// The exclamation mark may not be on the stage when there is no unread news.
					// If removal throws, the catch logs it and the listener carries on.
					try
					{
						exclamationMarkActor.remove();
					}
					catch ( Exception e )
					{
						System.out.println( "Exclamation Mark Not Added" );
					}
				}
			}
		} );
		// The discount preference decides which cart button is built. Both open the same shop;
		// only the images and the field differ.
		if ( !PreferenceHandler.getDiscountShopOn() )
		{
			cartButton = makeButton( 0, 0, 112, 118, "cartButtonDown", "cartButtonUp" );
			final float cartW = cartButton.getWidth();
			final float cartH = cartButton.getHeight();
			cartButton.addListener( new InputListener() {
				public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
					return true;
				}
				public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
					if ( 0 < x && x < cartW && 0 < y & y < cartH )
					{
						line.getActionResolver().sendTrackingEvent("cartAccessed");
						playButtonClick();
						stage.addActor( shop.makeShop() );
					}
				}
			} );
		}
		else
		{
			cartDiscountButton = makeButton( 0, 0, 112, 118, "cartButtonDownDiscount", "cartButtonUpDiscount" );
			final float cartW = cartDiscountButton.getWidth();
			final float cartH = cartDiscountButton.getHeight();
			cartDiscountButton.addListener( new InputListener() {
				public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
					return true;
				}
				public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
					if ( 0 < x && x < cartW && 0 < y & y < cartH )
					{
						line.getActionResolver().sendTrackingEvent("cartAccessed");
						playButtonClick();
						stage.addActor( shop.makeShop() );
					}
				}
			} );
		}
		socialButton = makeButton( 330, 0, 93, 75.6f, "socialButtonDown", "socialButtonUp" );
		final float socialW = socialButton.getWidth();
		final float socialH = socialButton.getHeight();
		socialButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < socialW && 0 < y & y < socialH )
				{
					playButtonClick();
					stage.addActor( darkPanelActor );
					makeSocialDisplayGroup();
					stage.addActor( socialDialogGroup );
				}
			}
		} );
		// One shared instance dims the screen behind every dialog. Each dialog adds it just before
		// its own group so the group draws on top, and each close path removes it.
		darkPanelActor = new ImprovisedActor( 0, 0, 750, 1334 );
		darkPanelActor.setTexture( darkBackground );
		darkPanelActorTwo = new ImprovisedActor( 0, 0, 750, 1334 );
		darkPanelActorTwo.setTexture( darkBackground );
		currenyDisplay= new ImprovisedActor(560,1270,193,65);
		currenyDisplay.setTexture( currencyBackground );
		// Set once here and refreshed every frame in render() from the stored basic currency.
		currencyText= new ImprovisedActor( blue28, 670, 1320 );
		currencyText.setString( "" + PreferenceHandler.getBasicCurrency() );
	}
	
	/**
	 * Builds the four mode buttons, their lock icons and press highlights, and the central play
	 * button that reveals them. Each mode button starts just off screen and slides to its final
	 * spot over 0.35 s. The group goes on the stage only when play is pressed, and actors act only
	 * once they are on the stage, so the tweens begin at that moment.
	 */
	public void addGameButtons(){
		Group gameButtons= new Group();
		float finalX=0;
		float finalY=0;
		float tweenTime=0.35f;
		// Starts at x -322, exactly its own width left of the screen, and slides to x 0. The two
		// right-side buttons start at x = width (750) and slide in from the right edge to 436 and
		// 332.
		seasonStartButton= makeButton( -322, 629, 322, 283, "season1", "season1" );
		finalX=0;
		finalY=629;
		seasonStartButton.addAction( Actions.moveTo( finalX, finalY, tweenTime ) );
		carnageModeButton=makeButton( -426, 336, 426, 283, "carnage", "carnage" );
		finalX=0;
		finalY=336;
		carnageModeButton.addAction( Actions.moveTo( finalX, finalY, tweenTime ) );
		onlineButton=makeButton( width, 336, 314, 283, "livewire", "livewire" );
		finalX=436;
		finalY=336;
		onlineButton.addAction( Actions.moveTo( finalX, finalY, tweenTime ) );		
		multiplayerModeButton= makeButton( width, 629, 418, 283, "derby", "derby" );
		finalX=332;
		finalY=629;
			multiplayerModeButton.addAction( Actions.moveTo( finalX, finalY, tweenTime ) );
		carnageModeButton.setName( "carnageModeButton" );
		seasonStartButton.setName( "seasonStartButton" );
		onlineButton.setName( "onlineButton" );		
		gameButtons.addActor( seasonStartButton );
		gameButtons.addActor( carnageModeButton );
		gameButtons.addActor( onlineButton );
			gameButtons.addActor( multiplayerModeButton );
		// The lock icons slide along with their buttons and end near each button's corner: 750 -
		// 304 = 446 for LiveWire, 750 - 369 = 381 for carnage (coming in from -45 on the left),
		// and 750 - 408 = 342 for derby.
		ImprovisedActor livewireLockedIcon= new ImprovisedActor( width + 10, 351, 38.4f, 38.4f );
		livewireLockedIcon.setTexture( buttonLockedIcon );
		livewireLockedIcon.addAction( Actions.moveTo( width - 304, 351, tweenTime ) );
		ImprovisedActor carnageLockedIcon= new ImprovisedActor( -45, 351, 38.4f, 38.4f );
		carnageLockedIcon.setTexture( buttonLockedIcon );
		carnageLockedIcon.addAction( Actions.moveTo( width - 369, 351, tweenTime ) );
		ImprovisedActor derbyLockedIcon= new ImprovisedActor( width + 10, 644, 38.4f, 38.4f );
		derbyLockedIcon.setTexture( buttonLockedIcon );
		derbyLockedIcon.addAction( Actions.moveTo( width - 408, 644, tweenTime ) );
		// The blurred full screen image and the four highlight overlays are final locals so the
		// listeners below can capture them; each highlight matches its button's final bounds.
		final ImprovisedActor blurrBgActor = new ImprovisedActor( 0, 0, 750, 1334 );
		blurrBgActor.setTexture( blurrBg );
		final ImprovisedActor seasonClickedActor= new ImprovisedActor( 0, 629, 322, 283 );
		seasonClickedActor.setTexture( menuClick );
		final ImprovisedActor carnageClickedActor= new ImprovisedActor( 0, 336, 426, 283 );
		carnageClickedActor.setTexture( menuClick );
		final ImprovisedActor livewireClickedActor= new ImprovisedActor( 436, 336, 314, 283 );
		livewireClickedActor.setTexture( menuClick );
		final ImprovisedActor derbyClickedActor= new ImprovisedActor( 332, 629, 418, 283 );
		derbyClickedActor.setTexture( menuClick );
		playButton = new ImprovisedActor( 257, 638, 235, 86 );
		playButton.setTexture( startButton );
		final float playW = playButton.getWidth();
		final float playH = playButton.getHeight();
		// Tilts the play button by -2.5 degrees while it is held and straightens it on release,
		// whether or not the release counts.
		playButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				playButton.setRotation( -2.5f );
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				playButton.setRotation( 0 );
				if ( 0 < x && x < playW && 0 < y & y < playH )
				{	
					// only one of the two cart buttons is created
					Button shownCartButton = cartButton != null ? cartButton : cartDiscountButton;
					// The corner buttons are removed and re-added after the blur so they draw
					// above it. Re-adding currencyGroup moves it from its earlier slot to above
					// the blur, and the game buttons go on top of everything.
					playButtonClick();
					socialButton.remove();
					newsButton.remove();
					settingsButton.remove();
					shownCartButton.remove();
					stage.addActor( blurrBgActor );
					stage.addActor( socialButton );
					stage.addActor( newsButton );
					stage.addActor( settingsButton );
					stage.addActor( shownCartButton );
					stage.addActor( currencyGroup );
					stage.addActor( gameButtons );
					// The play button is gone for good; the mode buttons take over its area until
					// the screen is rebuilt.
					playButton.remove();
					// The lock checks use the same unlock thresholds as show() and the mode
					// listeners; an icon is added only for a mode that is still locked.
					if(!(PreferenceHandler.getHighestLevelCleared()>11))
						stage.addActor( livewireLockedIcon );
					if(!(PreferenceHandler.getHighestLevelCleared()>8))
						stage.addActor( carnageLockedIcon );
					if(!(PreferenceHandler.getHighestLevelCleared()>9))
						stage.addActor( derbyLockedIcon );					
				}
			}
		} );
		final float w = seasonStartButton.getWidth();
		final float h = seasonStartButton.getHeight();
		seasonStartButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				// The highlight is added on press and removed on every release, including one
				// outside the button.
				stage.addActor( seasonClickedActor );
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				seasonClickedActor.remove();
				if ( 0 < x && x < w && 0 < y & y < h )
				{
					playButtonClick();
					// dispose() runs before the switch, releasing this screen's stage, batch, skin
					// and fonts, so nothing here may be used afterwards.
					dispose();
					line.setScreen( new LevelSelectionScreen( line ) );
				}
			}
		} );
		final float carnageW = carnageModeButton.getWidth();
		final float carnageH = carnageModeButton.getHeight();
		carnageModeButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				stage.addActor( carnageClickedActor );
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				carnageClickedActor.remove();
				if ( 0 < x && x < carnageW && 0 < y & y < carnageH )
				{	
					playButtonClick();
					// Carnage needs a highest cleared level above 8; otherwise the locked dialog
					// opens.
					if(PreferenceHandler.getHighestLevelCleared()>8)
					{
						dispose();
						line.setScreen( new NewEndlessScreen( line ,"MainMenuScreen") );
					}
					else
					{
						stage.addActor( darkPanelActor );
						makeCarnageLockedDialog();
						stage.addActor( carnageDialogGroup );
					}
				}
			}
		} );
		multiplayerModeButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				stage.addActor( derbyClickedActor );
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				derbyClickedActor.remove();
				if ( 0 < x && x < carnageW && 0 < y & y < carnageH )
				{	
					playButtonClick();
					// Checks run in this order. If the version is too low and the required value
					// is exactly 1000, a network toast shows and the minimum version is requested
					// again. Any other too-low value opens the update dialog. Then comes the level
					// lock (above 9 required), and only after that does the derby screen open. For
					// example, app version 40 with required 45 opens the update dialog.
					if(LineAttack.minimumVersionCodeMultiplayer>line.getActionResolver().getAppVersionCode() && LineAttack.minimumVersionCodeMultiplayer==1000)
					{
						line.getActionResolver().showToastAndroid( "Please check your network connection." );
						line.getActionResolver().getMinimumVersionCode();
					}
					else if(LineAttack.minimumVersionCodeMultiplayer>line.getActionResolver().getAppVersionCode() && LineAttack.minimumVersionCodeMultiplayer!=1000)
					{
						System.out.println("MainMenuScreen: app version too low!");
						stage.addActor( darkPanelActor );
						makeVersionOutdatedDialog();
						stage.addActor( versionOutdatedDialogGroup );
					}
					else if(!(PreferenceHandler.getHighestLevelCleared()>9))
					{
						stage.addActor( darkPanelActor );
						makeMultiplayerLockedDialog();
						stage.addActor( multiplayerDialogGroup );
					}
					else
					{
						dispose();
						line.setScreen( new NewMultiplayerScreen( line ,"MainMenuScreen") );
					}
				}
			}
		} );
		final float onlineW = onlineButton.getWidth();
		final float onlineH = onlineButton.getHeight();
		onlineButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				stage.addActor( livewireClickedActor );
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				livewireClickedActor.remove();
				if ( 0 < x && x < onlineW && 0 < y & y < onlineH )
				{	
					playButtonClick();
					// Same version gate as derby but using the LiveWire minimum, followed by the
					// downtime check, then the level lock, then the content check.
					if(LineAttack.minimumVersionCodeLivewire>line.getActionResolver().getAppVersionCode() && LineAttack.minimumVersionCodeLivewire==1000)
					{
						line.getActionResolver().showToastAndroid( "Please check your network connection." );
						line.getActionResolver().getMinimumVersionCode();
					}
					else if(LineAttack.minimumVersionCodeLivewire>line.getActionResolver().getAppVersionCode() && LineAttack.minimumVersionCodeLivewire!=1000)
					{
						System.out.println("MainMenuScreen: app version too low!");
						stage.addActor( darkPanelActor );
						makeVersionOutdatedDialog();
						stage.addActor( versionOutdatedDialogGroup );
					}
					else if(LineAttack.getIsDowntimeOn())
					{
						makeDownTimeOnDialog();
						stage.addActor( darkPanelActor );
						stage.addActor( downTimeOnGroup );
						System.out.println(" Main Menu Screen-Downtime ON.");
					}
					else if(PreferenceHandler.getHighestLevelCleared()<12)
					{
						// Fewer than 12 cleared levels opens the lock dialog instead of the level
						// table.
						stage.addActor( darkPanelActor );
						makeOnlineLevelLockedDialog();
						stage.addActor( onlineLevelInfoDialogGroup );
					}
					else {
						// When content is not present yet, the download is requested, the waiting
						// flag is set and the progress dialog opens. render() then polls
						// performDownloadCheck and swaps the dialog for the level table once it
						// returns true.
						if(!line.getActionResolver().performDownloadCheck())
						{
							line.getActionResolver().getAllOnlineLevelsAndFiles();
							userAwaitingContentDownload=true;
							stage.addActor( darkPanelActor );
							makeDownloadingContentGroup();
							stage.addActor( downloadingContentGroup );
						}
						else
						{
							line.getActionResolver().sendTrackingEvent( "EnteredLiveWire" );
							stage.addActor( onlineLevelTable.makeOnlineLevelGroup() );
						}
					}
				}
			}
		} );
	}

	/**
	 * Builds the settings bar fresh each time. It starts 750 units left of the screen at y 1257.5
	 * and slides to x 0 over 0.5 s. The toggle buttons are added at the end according to the
	 * stored preferences, so the bar opens showing the current state.
	 */
	public void makeSettingsGroup () {
		parentSettingsGroup = new Group();
		parentSettingsGroup.setPosition( -750, 1334 - 76.5f );
		parentSettingsGroup.setSize( 520, 108 );
		parentSettingsGroup.addAction( Actions.moveTo( 0, 1334 - 76.5f, 0.5f ) );
		soundButtonOn = makeButton( 153, 0, 93, 75.6f, "soundOn", "soundOn" );
		final float soundW = soundButtonOn.getWidth();
		final float soundH = soundButtonOn.getHeight();
		soundButtonOn.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < soundW && 0 < y & y < soundH )
				{
					playButtonClick();
					// Turning sound off also stops the music and silences playButtonClick from
					// then on. The click on this tap still plays because it runs before the
					// preference changes.
					PreferenceHandler.putSoundOn( false );
					LineAttack.stopGameplayMusic();
					soundButtonOn.remove();
					parentSettingsGroup.addActor( soundButtonOff );
				}
			}
		} );
		// Sits at the same spot as soundButtonOn and reuses that button's size for its bounds
		// check.
		soundButtonOff = makeButton( 153, 0, 93, 75.6f, "soundOff", "soundOff" );
		soundButtonOff.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < soundW && 0 < y & y < soundH )
				{
					playButtonClick();
					PreferenceHandler.putSoundOn( true );
					LineAttack.playGameplayMusic();
					soundButtonOff.remove();
					parentSettingsGroup.addActor( soundButtonOn );
					// Turning sound back on also opens the add-own-tracks dialog, every time.
					stage.addActor( darkPanelActor );
					makeAddOwnTracksDialogGroup();
					stage.addActor( addOwnTracks );
				}
			}
		} );
		// Three notification buttons share one spot. Tapping cycles with sound, then silent, then
		// off, then back to with sound, storing both the on flag and the sound flag.
		notificationWithSoundButton = makeButton( 30, 0, 93, 75.6f, "notificationWithSoundButton", "notificationWithSoundButton" );
		notificationWithoutSoundButton = makeButton( 30, 0, 93, 75.6f, "notificationWithoutSoundButton", "notificationWithoutSoundButton" );
		notificationOffButton = makeButton( 30, 0, 93, 75.6f, "notificationOffButton", "notificationOffButton" );
		final float notSoundW = notificationWithSoundButton.getWidth();
		final float notSoundH = notificationWithSoundButton.getHeight();
		notificationWithSoundButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < notSoundW && 0 < y & y < notSoundH )
				{
					playButtonClick();
					PreferenceHandler.putNotificationSound( false );
					line.getActionResolver().showToastAndroid( "Silent notifications enabled." );
					line.getActionResolver().sendTrackingEvent("SilentNotifications");
					parentSettingsGroup.addActor( notificationWithoutSoundButton );
					notificationWithSoundButton.remove();
				}
			}
		} );
		notificationWithoutSoundButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < notSoundW && 0 < y & y < notSoundH )
				{
					playButtonClick();
					PreferenceHandler.putNotificationOn( false );
					PreferenceHandler.putNotificationSound( false );
					line.getActionResolver().showToastAndroid( "Notifications disabled." );
					line.getActionResolver().sendTrackingEvent("NotificationsOFF");
					parentSettingsGroup.addActor( notificationOffButton );
					notificationWithoutSoundButton.remove();
				}
			}
		} );
		notificationOffButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < notSoundW && 0 < y & y < notSoundH )
				{
					playButtonClick();
					PreferenceHandler.putNotificationOn( true );
					PreferenceHandler.putNotificationSound( true );
					line.getActionResolver().showToastAndroid( "Notifications enabled." );
					line.getActionResolver().sendTrackingEvent("NotificationsON");
					parentSettingsGroup.addActor( notificationWithSoundButton );
					notificationOffButton.remove();
				}
			}
		} );
		exitSettingsGroupButton = makeButton( 400, 0, 93, 75.6f, "showSettingsButtonDown", "showSettingsButtonUp" );
		final float exitW = exitSettingsGroupButton.getWidth();
		final float exitH = exitSettingsGroupButton.getHeight();
		exitSettingsGroupButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < exitW && 0 < y & y < exitH )
				{
					playButtonClick();
					// Slides the bar back out over 0.5 s; then a one-shot action added to the same
					// group re-adds the settings button and tears the bar down. Returning true
					// marks the action finished, so it runs only once.
					parentSettingsGroup.addAction( Actions.sequence( Actions.moveTo( -750, 1334 - 76.5f, 0.5f ), Actions.addAction( new Action() {
						public boolean act ( float delta ) {
							stage.addActor( settingsButton );
							removeSettingsGroup();
							return true;
						}
					} ) ) );
				}
			}
		} );
		// The aspect ratio buttons reuse the exit button's measured size for their bounds check,
		// which is the same 93 by 75.6.
		aspectRatioBest = makeButton( 276, 0, 93, 75.6f, "aspectRatioBest", "aspectRatioBest" );
		aspectRatioBest.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < exitW && 0 < y & y < exitH )
				{
					playButtonClick();
					// aspectRatioBest is shown while the fit viewport is on. Tapping it stores
					// false, so the next show() builds a StretchViewport; aspectRatioFit does the
					// reverse.
					parentSettingsGroup.addActor( aspectRatioFit );
					aspectRatioBest.remove();
					line.getActionResolver().showToastAndroid( "Fit Screen enabled : Please Restart" );
					line.getActionResolver().sendTrackingEvent("SelectedStretch");
					PreferenceHandler.putFitViewport(false);
				}
			}
		} );
		aspectRatioFit = makeButton( 276, 0, 93, 75.6f, "aspectRatioFit", "aspectRatioFit" );
		aspectRatioFit.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < exitW && 0 < y & y < exitH )
				{
					playButtonClick();
					parentSettingsGroup.addActor( aspectRatioBest );
					aspectRatioFit.remove();
					line.getActionResolver().showToastAndroid( "Fixed Aspect Ratio enabled : Please Restart" );
					line.getActionResolver().sendTrackingEvent("SelectedFit");
					PreferenceHandler.putFitViewport(true);
				}
			}
		} );
		parentSettingsGroup.addActor( exitSettingsGroupButton );
		// Exactly one button from each toggle set is added to match stored state; for
		// notifications that means on with sound, on without sound, or off.
		if ( !PreferenceHandler.getSoundOn() )
			parentSettingsGroup.addActor( soundButtonOff );
		else parentSettingsGroup.addActor( soundButtonOn );
		if ( PreferenceHandler.getNotificationOn() && PreferenceHandler.getNotificationSound() )
			parentSettingsGroup.addActor( notificationWithSoundButton );
		else if ( PreferenceHandler.getNotificationOn() )
			parentSettingsGroup.addActor( notificationWithoutSoundButton );
		else parentSettingsGroup.addActor( notificationOffButton );
		if(!PreferenceHandler.getFitViewport())
			parentSettingsGroup.addActor( aspectRatioFit );
		else parentSettingsGroup.addActor( aspectRatioBest );
	}

	public void makeOnlineLevelsTable () {

	}

	/**
	 * Builds a panel that slides from y 1334 down to 54 over 0.5 s. It holds two season cards, two
	 * play buttons, an exit button and a scrolling line of text under each card. Each play button
	 * disposes this screen and opens the matching level selection screen.
	 */
	public void makeSeasonGroup () {
		parentSeasonGroup = new Group();
		parentSeasonGroup.setPosition( 0, 1334 );
		parentSeasonGroup.setSize( 750, 1225 );
		parentSeasonGroup.addAction( Actions.moveTo( 0, 54, 0.5f ) );
		ImprovisedActor seasonGroupBackground= new ImprovisedActor( 0, 0, 750, 1225 );
		seasonGroupBackground.setTexture( seasonsGroupBackground );
		parentSeasonGroup.addActor( seasonGroupBackground );
		ImprovisedActor seasonOnePanelActor= new ImprovisedActor( 87, 652, 576, 476 );
		seasonOnePanelActor.setTexture( seasonOnePanel );
		parentSeasonGroup.addActor( seasonOnePanelActor );
		ImprovisedActor seasonTwoPanelActor= new ImprovisedActor( 87, 174, 576, 476 );
		seasonTwoPanelActor.setTexture( seasonTwoPanel );
		parentSeasonGroup.addActor( seasonTwoPanelActor );
		// y is 1334 - 668 = 666 in the group's own coordinates; the exit button below sits at 1334
		// - 1242 = 92.
		Button seasonOnePlayButton= makeButton( 320, 1334 - 668, 101, 47, "playDownButton", "playUpButton" );
		parentSeasonGroup.addActor( seasonOnePlayButton );
		final float playW = seasonOnePlayButton.getWidth();
		final float playH = seasonOnePlayButton.getHeight();
		seasonOnePlayButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < playW && 0 < y & y < playH )
				{
					parentSeasonGroup.remove();
					darkPanelActor.remove();
					playButtonClick();
					dispose();
					line.setScreen( new LevelSelectionScreen( line ) );
				}
			}
		} );
		Button seasonTwoPlayButton= makeButton( 320, 179, 101, 47, "playDownButton", "playUpButton" );
		parentSeasonGroup.addActor( seasonTwoPlayButton );
		seasonTwoPlayButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < playW && 0 < y & y < playH )
				{
					parentSeasonGroup.remove();
					darkPanelActor.remove();
					playButtonClick();				
					dispose();
					line.setScreen( new SeasonTwoLevelSelectionScreen( line ) );
				}
			}
		} );
		Button exitButton= makeButton( 320, 1334 - 1242, 101, 47, "exitDownButton", "exitUpButton" );
		parentSeasonGroup.addActor( exitButton );
		final float exitW = exitButton.getWidth();
		final float exitH = exitButton.getHeight();
		exitButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < exitW && 0 < y & y < exitH )
				{
					parentSeasonGroup.remove();
					darkPanelActor.remove();
					playButtonClick();
				}
			}
		} );
		makeMarqueeGroup( 0, 1334 - 608, "This is season One Description" );
		makeMarqueeGroup( 0, 1334 - 1005, "This is season Two Description" );		
	}
	
	/**
	 * Creates a text actor that starts at the right edge, x 750, and y + 25. The description is
	 * repeated four times with eleven spaces between copies, so a long unbroken band scrolls past.
	 */
	public void makeMarqueeGroup(int x, int y, String description){
		int textY=25;
		String space="           ";
		fontActorMarquee = new ImprovisedActor( white26, 750, y + textY );
		fontActorMarquee.setString( description + space + description + space + description + space + description + " ");
		// scrolls the text to the left forever, jumping back to the right edge after each pass
		fontActorMarquee.addAction( Actions.forever( Actions.sequence( Actions.moveTo( -2000, y + textY, 22), Actions.addAction( new Action() {
			public boolean act ( float delta ) {
				fontActorMarquee.setX( 750 );
				return true;
			}
		} ) ) ) );
		parentSeasonGroup.addActor( fontActorMarquee );
	}

	/**
	 * Slides the 540 by 543 panel from above the screen down to y 488 over 0.5 s. It sits at x
	 * 103, about half of the 210 units of horizontal space left over. OK closes the panel and the
	 * dim layer.
	 */
	public void makeAddOwnTracksDialogGroup(){
		addOwnTracks = new Group();
		addOwnTracks.setPosition( 103, 1334 );
		addOwnTracks.setSize( 540, 543 );
		addOwnTracks.addAction( Actions.moveTo( 103, 488, 0.5f ) );
		ImprovisedActor notificationPanelActor= new ImprovisedActor( 0, 0, 540, 543 );
		notificationPanelActor.setTexture( userTracks );
		addOwnTracks.addActor( notificationPanelActor );
		Button okButton= makeButton( 231, 35, 79, 58, "okayDown", "okayUp" );
		addOwnTracks.addActor( okButton );
		final float okW = okButton.getWidth();
		final float okH = okButton.getHeight();
		okButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < okW && 0 < y & y < okH )
				{
					darkPanelActor.remove();
					addOwnTracks.remove();
					playButtonClick();
				}
			}
		} );
	}
	
	/**
	 * Yes stores notification sound as on and No stores it as off. Both close through
	 * removeNotificationsGroup, which also nulls the field.
	 */
	public void makeNotificationSoundDialogGroup(){
		notificationsSoundDialogGroup = new Group();
		notificationsSoundDialogGroup.setPosition( 103, 1334 );
		notificationsSoundDialogGroup.setSize( 540, 337 );
		notificationsSoundDialogGroup.addAction( Actions.moveTo( 103, 588, 0.5f ) );
		ImprovisedActor notificationPanelActor= new ImprovisedActor( 0, 0, 540, 337 );
		notificationPanelActor.setTexture( notificationDialog );
		notificationsSoundDialogGroup.addActor( notificationPanelActor );
		Button yesButton= makeButton( 120, 35, 111, 51, "yesOff", "yesOn" );
		notificationsSoundDialogGroup.addActor( yesButton );
		Button noButton= makeButton( 311, 35, 111, 51, "noOff", "noOn" );
		notificationsSoundDialogGroup.addActor( noButton );
		final float yesW = yesButton.getWidth();
		final float yesH = yesButton.getHeight();
		yesButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < yesW && 0 < y & y < yesH )
				{
					darkPanelActor.remove();
					removeNotificationsGroup();	
					PreferenceHandler.putNotificationSound( true );
					line.getActionResolver().sendTrackingEvent( "AcceptedNotificationSound" );
					playButtonClick();
				}
			}
		} );
		noButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				// No reuses the yes button's measured size for its bounds check; both buttons are
				// 111 by 51.
				if ( 0 < x && x < yesW && 0 < y & y < yesH )
				{
					darkPanelActor.remove();
					removeNotificationsGroup();	
					PreferenceHandler.putNotificationSound( false );
					line.getActionResolver().sendTrackingEvent( "DeclinedNotificationSound" );
					playButtonClick();
				}
			}
		} );		
	}
	
	/**
	 * The whole 750 by 1334 group slides down from above over 1.5 s. OK opens the store page,
	 * records the like and sets userLiked, so show() stops offering the prompt. Not now only
	 * closes it, and show() has already reset the counter.
	 */
	public void makeLikeDialogGroup () {
		likeDialogGroup = new Group();
		likeDialogGroup.setPosition( 0, 1334 );
		likeDialogGroup.setSize( 750, 1334 );
		likeDialogGroup.addAction( Actions.moveTo( 0, 0, 1.5f ) );
		ImprovisedActor likePanelActor= new ImprovisedActor( 53, 608, 640, 296 );
		likePanelActor.setTexture( likePanel );
		likeDialogGroup.addActor( likePanelActor );
		Button okayButton= makeButton( 190, 635, 79, 58, "okayDown", "okayUp" );
		likeDialogGroup.addActor( okayButton );
		Button notNowButton= makeButton( 381, 635, 176, 58, "notButtonDown", "notButtonUp" );
		likeDialogGroup.addActor( notNowButton );
		final float okayW = okayButton.getWidth();
		final float okayH = okayButton.getHeight();
		okayButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < okayW && 0 < y & y < okayH )
				{
					darkPanelActor.remove();
					likeDialogGroup.remove();
					Gdx.net.openURI( "https://play.google.com/store/apps/details?id=com.example.app" );
					line.getActionResolver().sendTrackingEvent( "userLiked" );
					PreferenceHandler.putUserLiked( true );
					playButtonClick();
				}
			}
		} );
		final float notW = notNowButton.getWidth();
		final float notH = notNowButton.getHeight();
		notNowButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < notW && 0 < y & y < notH )
				{
					darkPanelActor.remove();
					likeDialogGroup.remove();
					playButtonClick();
				}
			}
		} );
	}

	/**
	 * Each of the three link buttons closes the dialog, sends its own tracking event and opens a
	 * web page. The fourth button only closes the dialog.
	 */
	public void makeSocialDisplayGroup () {
		socialDialogGroup= new Group();
		socialDialogGroup.setPosition( 52, 1334 );
		socialDialogGroup.setSize( 644, 726 );
		socialDialogGroup.addAction( Actions.moveTo( 52, 343, 0.5f ) );
		socialDialog= new ImprovisedActor( 0, 0, 642, 672 );
		socialDialog.setTexture( socialDialogScreen );
		socialDialogGroup.addActor( socialDialog );
		Button fbButton= makeButton( 155, 130, 79, 71, "fbDownButton", "fbUpButton" );
		socialDialogGroup.addActor( fbButton );
		final float fbW = fbButton.getWidth();
		final float fbH = fbButton.getHeight();
		fbButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < fbW && 0 < y & y < fbH )
				{
					darkPanelActor.remove();
					socialDialogGroup.remove();
					line.getActionResolver().sendTrackingEvent( "userClickedFbSocial" );
					Gdx.net.openURI( "https://www.facebook.com/examplestudio/" );
					playButtonClick();
				}
			}
		} );
		Button twitterButton= makeButton( 285, 130, 79, 71, "twitterDownButton", "twitterUpButton" );
		socialDialogGroup.addActor( twitterButton );
		final float twitterW = twitterButton.getWidth();
		final float twitterH = twitterButton.getHeight();
		twitterButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < twitterW && 0 < y & y < twitterH )
				{
					darkPanelActor.remove();
					socialDialogGroup.remove();
					line.getActionResolver().sendTrackingEvent( "userClickedTwitterSocial" );
					Gdx.net.openURI( "https://twitter.com/examplestudio" );
					playButtonClick();
				}
			}
		} );
		Button gPlayButton= makeButton( 415, 130, 79, 71, "gPlayDownButton", "gPlayUpButton" );
		socialDialogGroup.addActor( gPlayButton );
		final float gPlayW = gPlayButton.getWidth();
		final float gPlayH = gPlayButton.getHeight();
		gPlayButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < gPlayW && 0 < y & y < gPlayH )
				{
					darkPanelActor.remove();
					socialDialogGroup.remove();
					line.getActionResolver().sendTrackingEvent( "userClickedGPlaySocial" );
					Gdx.net.openURI( "https://www.studio.example" );
					playButtonClick();
				}
			}
		} );
		Button exitButton= makeButton( 285, 40, 79, 58, "okayDown", "okayUp" );
		socialDialogGroup.addActor( exitButton );
		final float exitW = exitButton.getWidth();
		final float exitH = exitButton.getHeight();
		exitButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < exitW && 0 < y & y < exitH )
				{	
					darkPanelActor.remove();
					socialDialogGroup.remove();
					playButtonClick();
				}
			}
		} );
	}

 
	
	/**
	 * Fetches news from the action resolver only when the list is empty, then joins the items into
	 * newsConcat. An empty result, or any exception in the loop such as a null list, is replaced
	 * by a single fallback message, and newsConcat becomes the string "null", which show() treats
	 * as nothing new to read. The fallback list has one entry, so later calls do not fetch again.
	 */
	public void initNews () {
		// newsConcat is cleared on every call but rebuilt only when a fetch happens.
		newsConcat = new String();
		if ( news.size() == 0 )
		{
			news = line.getActionResolver().getNews();
			try {
				for ( int i = 0; i < news.size(); i++ )
					newsConcat += news.get( i );
				if ( news.size() == 0 )
				{
					news = new ArrayList<String>();
					news.add( "Could  not  fetch  messages  at  this  time" );
					newsConcat = "null";
				}
			} catch ( Exception e ) {
				news = new ArrayList<String>();
				news.add( "Could not fetch messages at this time" );
				newsConcat = "null";
			}
		}
	}
	
	/**
	 * Builds the news panel: one 750 by 150 group per item in a Table, wrapped in a vertically
	 * scrolling ScrollPane, plus an exit button. Building it stores newsConcat as the read marker,
	 * which keeps the unread mark away on later shows.
	 */
	public void makeNewsGroup () {
		motherNewsGroup = new Group();
		motherNewsGroup.setPosition( 0, 1334 );
		motherNewsGroup.setSize( 750, 1334 );
		motherNewsGroup.addAction( Actions.moveTo( 0, 0, 0.5f ) );
		ImprovisedActor newsInbox= new ImprovisedActor( 0, 347, 750, 734 );
		newsInbox.setTexture( adPanelBackground );
		motherNewsGroup.addActor( newsInbox );
		ImprovisedActor inboxLabelActor= new ImprovisedActor( 305, 978, 149, 34 );
		inboxLabelActor.setTexture( inboxLabel );
		motherNewsGroup.addActor( inboxLabelActor );
		newsTable = new Table();
		for ( int i = 0; i < news.size(); i++ )
		{
			Group newsMainGroup = new Group();
			newsMainGroup.setPosition( 0, 0 );
			newsMainGroup.setSize( 750, 150 );
			String dummyNews = news.get( i );
			// getNewsList splits each item into up to three lines placed 40 units apart. The first
			// line sits at y 160, or at 130 when the previous item wrapped onto more than one
			// line. For example, a two-line item that follows a wrapped one uses y 130 and 90.
			for ( int j = 0; j < getNewsList( dummyNews ).size(); j++ )
			{
				float yPos = 160;
				if ( i > 0 )
					if ( getNewsList( news.get( i - 1 ) ).size() > 1 )
						yPos = 130;
				// Even indexes use yellow24 and odd ones use blue24, so neighbouring items
				// alternate fonts.
				if ( i % 2 == 0 )
				{
					ImprovisedActor dummyNewsText = new ImprovisedActor( yellow24, 70, yPos - (j * 40), 600 );
					dummyNewsText.setString( getNewsList( dummyNews ).get( j ) );
					newsMainGroup.addActor( dummyNewsText );
				}
				else
				{
					ImprovisedActor dummyNewsText = new ImprovisedActor( blue24, 70, yPos - (j * 40), 600 );
					dummyNewsText.setString( getNewsList( dummyNews ).get( j ) );
					newsMainGroup.addActor( dummyNewsText );
				}
			}
			newsTable.row();
			newsTable.add( newsMainGroup );
			newsTable.padTop( 20 ).padBottom( 20 );
		}
		// The pane covers y 500 to 945 (1334 - 834 = 500, plus a height of 445) and scrolls only
		// vertically.
		newsScrollPane = getScrollPane( newsTable, 0, 1334 - 834, 750, 445 );
		motherNewsGroup.addActor( newsScrollPane );
		Button exitButton= makeButton( 325, 1334 - 904, 101, 47, "exitDownButton", "exitUpButton" );
		motherNewsGroup.addActor( exitButton );
		final float okayW = exitButton.getWidth();
		final float okayH = exitButton.getHeight();
		exitButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < okayW && 0 < y & y < okayH )
				{
					motherNewsGroup.remove();
					darkPanelActor.remove();
					playButtonClick();
				}
			}
		} );
		// The current news counts as read as soon as the panel is built, before the user scrolls
		// through it.
		PreferenceHandler.putLatestNewsRead( newsConcat );
	}
	
	/**
	 * Shown while LiveWire downtime is on. OK calls getIsDownTimeOn on the action resolver, then
	 * closes the dialog and the dim layer. The group slides from y 1334 to 643 (1334 - 691).
	 */
	public void makeDownTimeOnDialog ()
	{		
		downTimeOnGroup= new Group();
		downTimeOnGroup.setPosition( 55, 1334 );
		downTimeOnGroup.setSize( 640, 301 );
		downTimeOnGroup.addAction( Actions.moveTo( 55, 1334-691, 0.5f ) );
		downTimeOnActor= new ImprovisedActor(0,0,640,254);
		downTimeOnActor.setTexture( downTimeOnDialog );
		downTimeOnGroup.addActor( downTimeOnActor );
		Button okButton= makeButton( 286, 35, 79, 58, "okayDown", "okayUp" );
		downTimeOnGroup.addActor( okButton );
		final float okW = okButton.getWidth();
		final float okH = okButton.getHeight();
		okButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < okW && 0 < y & y < okH )
				{
					line.getActionResolver().getIsDownTimeOn();
					darkPanelActor.remove();
					downTimeOnGroup.remove();
					playButtonClick();
				}
			}
		} );
	}
	
	/**
	 * Update opens the store page and closes the dialog; Cancel only closes it. The group slides
	 * from y 1334 to 643, the same spot as the downtime dialog.
	 */
	public void makeVersionOutdatedDialog ()
	{		
		versionOutdatedDialogGroup= new Group();
		versionOutdatedDialogGroup.setPosition( 55, 1334 );
		versionOutdatedDialogGroup.setSize( 640, 301 );
		versionOutdatedDialogGroup.addAction( Actions.moveTo( 55, 1334-691, 0.5f ) );
		versionOutdatedDialogActor= new ImprovisedActor(0,0,640,301);
		versionOutdatedDialogActor.setTexture( versionOutdatedDialog );
		versionOutdatedDialogGroup.addActor( versionOutdatedDialogActor );
		Button updateButton= makeButton( 115, 45, 166, 51, "updateDown", "updateUp" );
		versionOutdatedDialogGroup.addActor( updateButton );
		final float updateW = updateButton.getWidth();
		final float updateH = updateButton.getHeight();
		updateButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < updateW && 0 < y & y < updateH )
				{					
					Gdx.net.openURI( "https://play.google.com/store/apps/details?id=com.example.app" );
					darkPanelActor.remove();
					versionOutdatedDialogGroup.remove();
					playButtonClick();
				}
			}
		} );
		Button cancelButton= makeButton( 345, 45, 166, 51, "cancelOff", "cancelOn" );
		versionOutdatedDialogGroup.addActor( cancelButton );
		final float cancelW = cancelButton.getWidth();
		final float cancelH = cancelButton.getHeight();
		cancelButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < cancelW && 0 < y & y < cancelH )
				{
					darkPanelActor.remove();
					versionOutdatedDialogGroup.remove();
					playButtonClick();
				}
			}
		} );
	}
	
	/**
	 * Lock dialog for derby. It slides from above down to y 243 (1334 - 1091), and OK closes it
	 * together with the dim layer.
	 */
	public void makeMultiplayerLockedDialog ()
	{		
		multiplayerDialogGroup= new Group();
		multiplayerDialogGroup.setPosition( 7, 1334 );
		multiplayerDialogGroup.setSize( 750, 787 );
		multiplayerDialogGroup.addAction( Actions.moveTo( 7, 1334-1091, 0.5f ) );
		ImprovisedActor multiplayerDialog= new ImprovisedActor(53,0,644,936);
		multiplayerDialog.setTexture( multiplayerLockScreen );
		multiplayerDialogGroup.addActor( multiplayerDialog );
		Button okayButton= makeButton( 335, 30, 79, 58, "okayDown", "okayUp" );
		multiplayerDialogGroup.addActor( okayButton );
		final float okayW = okayButton.getWidth();
		final float okayH = okayButton.getHeight();
		okayButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < okayW && 0 < y & y < okayH )
				{
					darkPanelActor.remove();
					multiplayerDialogGroup.remove();
					playButtonClick();
				}
			}
		} );
	}
	
	/**
	 * Same layout as the derby lock dialog plus a small fire effect started here. A new actor is
	 * made on each open, but it wraps the single ParticleEffect created in initActors.
	 */
	public void makeCarnageLockedDialog ()
	{		
		carnageDialogGroup= new Group();
		carnageDialogGroup.setPosition( 7, 1334 );
		carnageDialogGroup.setSize( 750, 787 );
		carnageDialogGroup.addAction( Actions.moveTo( 7, 1334-1091, 0.5f ) );
		carnageDialog= new ImprovisedActor(53,0,644,881);
		carnageDialog.setTexture( carnageLockScreen );
		carnageDialogGroup.addActor( carnageDialog );
		ImprovisedActor littleFireActor = new ImprovisedActor( particleEffectLittleFire, 313, 710,true );
		littleFireActor.start();
		carnageDialogGroup.addActor( littleFireActor );
		Button okayButton= makeButton( 335, 45, 79, 58, "okayDown", "okayUp" );
		carnageDialogGroup.addActor( okayButton );
		final float okayW = okayButton.getWidth();
		final float okayH = okayButton.getHeight();
		okayButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < okayW && 0 < y & y < okayH )
				{
					darkPanelActor.remove();	
					carnageDialogGroup.remove();
					playButtonClick();
				}
			}
		} );
	}	
	
	/**
	 * Progress dialog for LiveWire content. render() rewrites progressActor while
	 * userAwaitingContentDownload is true and removes this group once the download check passes.
	 */
	public void makeDownloadingContentGroup(){
		downloadingContentGroup=new Group();
		downloadingContentGroup.setPosition( 0, 1334 );
		downloadingContentGroup.setSize( 750, 787 );
		downloadingContentGroup.addAction( Actions.moveTo( 0, 0, 1f ) );
		downloadingDialogActor=new ImprovisedActor(53,608,640,304);
		downloadingDialogActor.setTexture( downloadingDialog );
		downloadingContentGroup.addActor( downloadingDialogActor );
		downloadingAnimationActor=new ImprovisedActor(93,838,43,43);
		downloadingAnimationActor.setAnimation(downloadingAnimation);
		downloadingContentGroup.addActor( downloadingAnimationActor );
		progressActor=new ImprovisedActor(blue28,285,730);
		progressActor.setString( "Progress ");
		downloadingContentGroup.addActor( progressActor );
		Button cancelButton= makeButton( 285, 635, 167, 51, "cancelOff", "cancelOn" );
		downloadingContentGroup.addActor( cancelButton );
		final float okayW = cancelButton.getWidth();
		final float okayH = cancelButton.getHeight();
		cancelButton.addListener( new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if ( 0 < x && x < okayW && 0 < y & y < okayH )
				{
					darkPanelActor.remove();	
					downloadingContentGroup.remove();
					// Clearing the flag stops render() from polling; nothing here cancels the
					// download request itself.
					userAwaitingContentDownload=false;
					playButtonClick();
				}
			}
		} );
	}
	
	/**
	 * Shown while fewer than 12 levels are cleared; it slides to y 243 like the other lock
	 * dialogs.
	 */
	public void makeOnlineLevelLockedDialog ()
	{		
		onlineLevelInfoDialogGroup= new Group();
		onlineLevelInfoDialogGroup.setPosition( 7, 1334 );
		onlineLevelInfoDialogGroup.setSize( 750, 787 );
		onlineLevelInfoDialogGroup.addAction( Actions.moveTo( 7, 1334-1091, 0.5f ) );
		onlineLevelDialog= new ImprovisedActor(53,0,643,868);
		onlineLevelDialog.setTexture( onlineLevelLockDialog );
		onlineLevelInfoDialogGroup.addActor( onlineLevelDialog );
		Button okayButton= makeButton( 335, 45, 79, 58, "okayDown", "okayUp" );
		onlineLevelInfoDialogGroup.addActor( okayButton );
		final float okayW = okayButton.getWidth();
		final float okayH = okayButton.getHeight();
		okayButton.addListener( new InputListener() {
			public boolean touchDown ( InputEvent event, float x, float y, int pointer, int button ) {
				return true;
			}
			public void touchUp ( InputEvent event, float x, float y, int pointer, int button ) {
				if ( 0 < x && x < okayW && 0 < y & y < okayH )
				{
					darkPanelActor.remove();	
					onlineLevelInfoDialogGroup.remove();
					playButtonClick();
				}
			}
		} );
	}
	
	// Splits a news line at spaces into at most three lines of about 42 characters
	public ArrayList<String> getNewsList ( String statement ) {
		// breakPos always works out to maxLength (length - (length - 42) = 42), so the search for
		// a space starts at index 42 and walks left. Example: a 50-character line whose last space
		// at or before 42 is at index 38 gives a first line of characters 0 to 37, and the rest
		// continues from index 39.
		ArrayList<String> objStatement = new ArrayList<String>();
		int breakPos;
		int exceedsBy;
		int j;
		int k;
		String toAdd = statement;
		int maxLength=42;
		// Statements of 42 characters or fewer are returned as a single line.
		if ( toAdd.length() > maxLength )
		{
			exceedsBy = toAdd.length() - maxLength;
			breakPos = toAdd.length() - exceedsBy;
			j=breakPos;
			// The loop checks down to index 1 at the lowest, so j ends at 0 when no space is found
			// in that range.
			while(j>0)
			{
				if(toAdd.charAt( j )==' ')
					break;
				j--;
			}
			objStatement.add( toAdd.substring( 0, j ) );
			// Only the remainder is split again, so the result has one, two or three entries; the
			// third entry is not checked against the limit.
			if ( toAdd.substring( j+1 ).length() > maxLength )
			{
				String dummy = toAdd.substring( j+1 );
				exceedsBy = dummy.length() - maxLength;
				breakPos = dummy.length() - exceedsBy;
				k=breakPos;
				while(k>0)
				{
					if(dummy.charAt( k )==' ')
						break;
					k--;
				}
				objStatement.add( dummy.substring( 0, k ) );
				objStatement.add( dummy.substring( k+1 ) );
			}
			else objStatement.add( toAdd.substring( j+1 ) );
		}
		else objStatement.add( statement );
		return objStatement;
	}

	/**
	 * Places the pane in the caller's coordinates, disables horizontal scrolling, keeps the scroll
	 * bars from fading and fixes the knob size, then calls layout() once so its contents are sized
	 * before the first draw.
	 */
	public ScrollPane getScrollPane ( Table table, float x, float y, float width, float height ) {
		ScrollPane scrollPane;
		scrollPane = new ScrollPane( table, getScrollPaneStyle() );
		scrollPane.setSize( width, height );
		scrollPane.setPosition( x, y );
		scrollPane.setVariableSizeKnobs( false );
		scrollPane.setFadeScrollBars( false );
		scrollPane.setScrollingDisabled( true, false );
		scrollPane.layout();
		return scrollPane;
	}

	/**
	 * A new style with no drawables set, so the pane draws no background or scroll bar images.
	 */
	public ScrollPane.ScrollPaneStyle getScrollPaneStyle () {
		ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
		return scrollPaneStyle;
	}

	/**
	 * Returns whether the click sound played; it stays silent while sound is off in preferences.
	 */
	public boolean playButtonClick() {
		if ( !PreferenceHandler.getSoundOn() )
			return false;
		buttonClick.play( 1f );
		return true;
	}

	@Override
	public void render ( float delta ) {
		// A frame whose delta is above 0.1 s is skipped entirely, with no clear, act or draw, so a
		// long stall does not jump tweens and animations forward in one step. The BACK timer does
		// not advance in that frame either.
		if(delta>0.1)return;
		Gdx.gl20.glClearColor( 0, 0, 0, 1 );
		Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT );
		stage.act( delta );
		stage.draw();
		// Advances the BACK window only while a press is pending, and resets it to -1 once it
		// passes 3 s.
		if(backButtonTimer!=-1)
			backButtonTimer+=delta;
		if(backButtonTimer>backButtonTimeLimit)
			backButtonTimer=-1;
		// The currency text is rebuilt each frame from preferences and re-inserted at index 1, so
		// it stays above the background at index 0.
		currencyText.setString( ""+PreferenceHandler.getBasicCurrency() );
		currencyGroup.addActorAt( 1, currencyText );
		feature.update( delta );
		if(userAwaitingContentDownload)
		{
			// Shows saved counts over required counts; for example, 3 assets plus 1 list saved out
			// of 10 plus 2 gives "Progress 4/12".
			progressActor.setString( "Progress "+ (LineAttack.onlineAssetsSaved+LineAttack.onlineListsSaved) + "/" + (LineAttack.onlineAssetsRequired + LineAttack.onlineListsAvailable) );
			if(line.getActionResolver().performDownloadCheck())
			{
				stage.addActor( onlineLevelTable.makeOnlineLevelGroup() );
				downloadingContentGroup.remove();
				darkPanelActor.remove();
				userAwaitingContentDownload=false;
			}	
		}
	}

	/**
	 * Builds a button whose up and down images are skin drawables looked up by name in
	 * mainMenuSkin, so each name must exist in the main menu skin file. Bounds are set directly in
	 * virtual units.
	 */
	public Button makeButton ( float x, float y, float w, float h, String touchDown, String touchUp ) {
		Button.ButtonStyle style = new Button.ButtonStyle();
		style.down = mainMenuSkin.getDrawable( touchDown );
		style.up = mainMenuSkin.getDrawable( touchUp );
		Button tempButton = new Button( style );
		tempButton.setX( x );
		tempButton.setY( y );
		tempButton.setWidth( w );
		tempButton.setHeight( h );
		return tempButton;
	}

	@Override
	public void resize ( int width, int height ) {
		// view and the stage viewport are the same object. The second update also centres the
		// camera, and the explicit recentre below keeps it on the middle of the 750 by 1334 area.
		view.update( width, height );
		stage.getViewport().update( width, height, true );
		camera.position.set( camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0 );
		camera.update();
	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}

	/**
	 * Tears down the settings bar if it is open so it does not linger when the screen is shown
	 * again.
	 */
	@Override
	public void hide () {
		if ( parentSettingsGroup != null )
			removeSettingsGroup();
	}

	/**
	 * Releases only what this screen created: stage, batch, skin, fonts, particle effects, Shop
	 * and Feature. Atlas regions, animations and the click sound come from manager and are left to
	 * it.
	 */
	@Override
	public void dispose () {
		stage.dispose();
		batcher.dispose();
		mainMenuSkin.dispose();
		blue24.dispose();
		yellow24.dispose();
		blue28.dispose();
		yellow28.dispose();
		white26.dispose();
		particleEffectSmoke.dispose();
		particleEffectLittleFire.dispose();
		shop.dispose();
		feature.dispose();
	}

	/**
	 * Removes the group from its parent, clears its actions, listeners and children, and nulls the
	 * field.
	 */
	public void removeAdGroup () {
		adGroup.remove();
		adGroup.clear();
		adGroup.clearChildren();
		adGroup = null;
	}

	/**
	 * Same teardown as the other remove methods; nulling the field means the next
	 * makeNotificationSoundDialogGroup starts from a new group.
	 */
	public void removeNotificationsGroup () {
		notificationsSoundDialogGroup.remove();
		notificationsSoundDialogGroup.clear();
		notificationsSoundDialogGroup.clearChildren();
		notificationsSoundDialogGroup = null;
	}
	
	/**
	 * hide() checks this field for null, so nulling it here keeps hide() from tearing the bar down
	 * a second time after the exit action has already done so.
	 */
	public void removeSettingsGroup () {
		parentSettingsGroup.remove();
		parentSettingsGroup.clear();
		parentSettingsGroup.clearChildren();
		parentSettingsGroup = null;
	}
}
