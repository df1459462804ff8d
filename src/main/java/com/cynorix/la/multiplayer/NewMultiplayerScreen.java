/*
 * Runs the multiplayer lobby as a libGDX Screen. After a login step it obtains a ranked list of
 * names and XP, places the player in it, picks opponents, a match type and an arena, and hands
 * them to GameScreen before moving to NewPlayerSelectionScreen. render calls stateManager every
 * frame, and stateManager walks the STATE values in order, polling flags that the static setters
 * and the action resolver change, under a wait limit. namesAndIDList and scoresList are parallel
 * lists in which index i is rank i+1, and most helpers read the player's rank and XP from them.
 * When entered from a finished match, a win or lose panel comes first, with effects driven from
 * render, and then the lobby panels built by makeOtherGroups.
 */
package com.cynorix.la.multiplayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.Screens.NewPlayerSelectionScreen;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.helpers.WaitMessageBox;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;
import java.util.Random;

public class NewMultiplayerScreen implements Screen {
	private LineAttack lineAttack;
	private String callingClass;
	private Viewport view;
	private SpriteBatch batcher;
	private Manager manager, externalManager;
	private WaitMessageBox waitMessageBox;
	private OrthographicCamera camera;
	private float width, height, runtime;
	private Stage stage;
	/**
	 * Current step of the lobby state machine. stateManager reads and advances it every frame
	 * until it reaches READY, and the login buttons move it from INIT to NONE.
	 */
	private STATE state;
	/**
	 * Steps in the order stateManager normally visits them. SENDSCORE is entered only after a
	 * finished match, and GENERATEBUFFERUSERS and POLLBUFFERUSERSIMAGE are skipped when too little
	 * wait time is left.
	 */
	private enum STATE{
		INIT,
		NONE,
		LOGIN,
		FETCHLIST,
		GENERATEUSERS,
		POLLPROFILEIMAGE,
		READY,
		SENDSCORE,
		POLLPOWERUSERIMAGE,
		GENERATEBUFFERUSERS,
		POLLBUFFERUSERSIMAGE
	}
	/**
	 * Leaderboard entries in rank order, parallel to scoresList: index i holds the "name&id"
	 * string of rank i+1, and scoresList index i holds that entry's XP. getPlayerRank may append
	 * the player to both.
	 */
	private ArrayList<String> namesAndIDList;
	private ArrayList<Integer> scoresList;
	/**
	 * Static so the static setters can publish a freshly fetched leaderboard. FETCHLIST copies
	 * these references into the instance lists once both are non-empty.
	 */
	private static ArrayList<String> namesAndIDListLive;
	private static ArrayList<Integer> scoresListLive;
	/**
	 * Player level from 1 to 5, set by identifyPlayerLevel from the player's XP. It decides the
	 * opponent count, the rewards and the level number passed to GameScreen.
	 */
	private int level;
	/**
	 * Set through setScoreSendSuccess and polled in SENDSCORE. The constructor clears it so a flag
	 * left from an earlier visit cannot skip the upload wait.
	 */
	private static boolean scoreSendSuccess;
	/**
	 * Becomes true once the win panel's XP and cash count-up has finished and the rank bonus is
	 * settled, which stops render from updating the win panel again.
	 */
	private boolean allGameWinCountsDone;
	
	//Various UI Group textures:
	private TextureRegion background,winPanel,
			userGroup,bgDarkPanel,loginOptionsPanelTexture,
			offlineProfilePanelTexture,darkPanel,
			statsGroupTexture,nextMatchGroup,comingUpBg,
			vsTexture,playerFrame,tyreMarkComingUpGroup,
			losePanel,specialChallengePanel,
			levelUpPanelTexture,levelUpTexture,
			noProfileImageTexture,
			playerSelectedPanel,playerDeselectedPanel,
			userImageTexture,
			leaderboardBackground,leaderboardHeading,
			gameInfoPanel,derbyGraphic,
			arena1Texture,arena2Texture,arena3Texture,
			playerDamagedTexture,playerNormalTexture,
			shards1,shards2,shards3,currencyPanel;
	private Animation<TextureRegion> backgroundSpark,backgroundPlayer,backgroundRedLight,derbyIconAni,badgeGlowAnim;
	private ImprovisedActor backgroundActor,sparkActor,playerActor,particleActor,redLightActor,
			bgDarkPanelActor,matchTypeActor,matchDetailActor,xpToLevelUp,darkPanelActor,derbyRank,fullscreenDarkOverlay1;
	private Group gameWinGroup,gameLoseGroup,leaderBoardGroup,loginGroup,
			userInfoGroup,matchInfoGroup,specialChallengeGroup,
			levelUpGroup,gameInfoGroup,offlineProfileGroup;
	private ParticleEffect particleEffectSmoke,particleEffectSpark,smokeParticleEffect,explosionParticleEffect,particleEffectExplosion;
	private BitmapFont grungeStampFont,grungeStampFontLargeSize,uniqueFont,orange20,orange26,blue23,blue25,blue26,blue28,
			lightWhite17,lightWhite22,lightWhite26,brightYellow26,lightWhite30,derbyRankFont,matchDetailActorFont,
			xpToLevelUpFont,darkFont28,darkFont40,yellow20,darkWhite22;
	private FreeTypeFontGenerator generator,generatorRegular,generatorGrunge,generatorGrungeDR,generatorLight;
	private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	private Skin skin2;
	private Button playButton,leaderboardButton,infoButton,backButton;
	private ScrollPane lbScrollPane,statsScrollPane;
	private Sound buttonClick,flareSound,countingSound,explosionSound,applaudSound,stampSound;
	
	//Several important global classes:
	private NewMultiplayerUser powerUser;
	/**
	 * Shared random source for the match type, arena, shard picture, opponent offsets and the
	 * challenge match type. decideMatch replaces it with a new instance.
	 */
	private Random rand = new Random();
	/**
	 * Offsets already returned by getRandomRankIndexFromVicinity during this screen's life. An
	 * offset of 3, for example, is not handed out again while unused entries remain.
	 */
	private ArrayList<Integer> exhaustedRankSubtractors = new ArrayList<Integer>();
	
	private float groupWidth,interGroupPadding;
	private ArrayList<TextureRegion> competitorsProfileImages,competitorsBadges,localProfileImages;
	/**
	 * multiplayerUsers holds the player at index 0 followed by one to three opponents, and the
	 * competitor panels, the coming-up screen and GameScreen read it in that order. bufferUsers
	 * holds extra nearby ranks whose images are loaded only while time allows.
	 */
	private ArrayList<NewMultiplayerUser> multiplayerUsers,bufferUsers;
	private String matchType,arenaType,groundObjectAtlasName;
	private TextureRegion userBadgeTexture,badgeGlowTexture;

	/**
	 * Seconds handed to each NewMultiplayerUser for its image wait. The same value is subtracted
	 * from waitTimeLimit when deciding whether buffer users still fit.
	 */
	private float profileImageTimeout;
	/**
	 * waitTimer accumulates frame time in every state except INIT, LOGIN and READY. Once it passes
	 * waitTimeLimit (20 seconds), the screen gives up and returns to the main menu.
	 */
	private float waitTimer;
	private float waitTimeLimit;
	/**
	 * Set when stateManager has disposed this screen and switched away, so render stops before
	 * touching the disposed stage.
	 */
	private boolean leftScreen;
	
	private float statsScrollTimer;
	private float statsScrollTimeLimit;
	private float matchDetailTimer;
	private float matchDetailTimeLimit;
	private boolean showMatchDetail;
	private float xpToLevelUpTimer;
	private float xpToLevelUpTimeLimit;
	private boolean showXpToLevelUp;
	/**
	 * Holds 0 while the lose panel shows the intact machine and 1 after render has rebuilt it with
	 * the damaged machine, explosion and smoke. The lose panel's okay button responds only at 1.
	 */
	private int loseEffectState;
	private float loseEffectTimer;
	private float loseEffectTimeLimit;
	private boolean isSpecialChallengeAvailable;
	private Color derbyRankColor;
	
	/**
	 * xpCounterValue and cashCounterValue are the numbers shown during the win panel count-up.
	 * Both are reset to 0 when counting ends, which is the signal the win panel buttons wait for.
	 * alternateCounter paces the count, and currentProfPicIndex is the local picture chosen in the
	 * profile creator, from 0 to 20.
	 */
	private int xpCounterValue,cashCounterValue,alternateCounter,currentProfPicIndex;
	/**
	 * Minimum runtime, in seconds, between two starts of the counting sound.
	 */
	private final float COUNTINGSOUNDTIMEGAP = 13;
	/**
	 * Starts one gap in the past, so the first call of playCountingSound after runtime passes zero
	 * plays the sound at once.
	 */
	private float countingSoundTime = -COUNTINGSOUNDTIMEGAP;
	
	/**
	 * The callingClass string decides the flow: "MainMenuScreen" shows the login options,
	 * "GameWorldWin" and "GameWorldLose" show a result panel and submit XP, and any other value
	 * goes straight to login and the lobby.
	 */
	public NewMultiplayerScreen(LineAttack line, String callingClass){
		lineAttack = line;
		this.callingClass = callingClass;
		manager = lineAttack.getAssets();
		externalManager = lineAttack.getAssetsExternal();
		manager.refreshCurrentAssetList();
		waitMessageBox = new WaitMessageBox(manager, true);
		state = STATE.INIT;
		
		// The instance and static lists start as the same empty objects. The static setters later
		// replace only the static references, so the instance lists stay empty until FETCHLIST
		// copies the new ones across.
		namesAndIDListLive = namesAndIDList = new ArrayList<String>();
		scoresListLive = scoresList = new ArrayList<Integer>();
		scoreSendSuccess = false;
		allGameWinCountsDone = false;
		groupWidth = 650;
		interGroupPadding = 30;
		competitorsProfileImages = new ArrayList<TextureRegion>();
		competitorsBadges = new ArrayList<TextureRegion>();
		multiplayerUsers = new ArrayList<NewMultiplayerUser>();
		bufferUsers = new ArrayList<NewMultiplayerUser>();
		matchType = null;
		arenaType = null;
		groundObjectAtlasName = null;
		profileImageTimeout = 4;
		waitTimer = 0;
		waitTimeLimit = 20;
		statsScrollTimer = 0;
		statsScrollTimeLimit = 3;
		matchDetailTimeLimit = 5;
		// Starting the detail timer halfway through its 5 second period makes the first swap
		// between match name and description happen 2.5 seconds after rendering begins.
		matchDetailTimer = 2.5f;
		xpToLevelUpTimer = 0;
		xpToLevelUpTimeLimit = 5;
		loseEffectState = 0;
		loseEffectTimeLimit = 2;
		loseEffectTimer = 0;
		// The counters start at 1 rather than 0 because 0 on both is what unlocks the win panel's
		// buttons. makeGameWinGroup sets their real start values.
		xpCounterValue = 1;
		cashCounterValue = 1;
		
		currentProfPicIndex = 0;
        LineAttack.playGameplayMusic();
	}
	
	/**
	 * Builds the camera, viewport, assets and stage for a 750 by 1334 virtual screen. It then
	 * either opens the login choice or lets stateManager start login on the next frame.
	 */
	@Override
	public void show() {
		width = 750;
		height = 1334;
	
		batcher = new SpriteBatch(); // First create a SpriteBatch instance.
		camera = new OrthographicCamera();
        
        // The stored preference picks letterboxing (FitViewport) or stretching. Either way the
        // world stays 750 by 1334, and every actor position below uses those units.
        if(PreferenceHandler.getFitViewport()){
        	view = new FitViewport(width, height, camera);		
        }
        else{
        	view = new StretchViewport(width, height, camera);
        }
			camera.position.set(camera.viewportWidth / 2,
				camera.viewportHeight / 2, 0);
		camera.update();
		Gdx.input.setInputProcessor(stage);
		initTexturesAndSounds();
		initAssetsAndActors();
		// The stage subclass catches the back key, which setCatchBackKey below keeps from the
		// system, and leaves for the main menu after disposing this screen.
		stage =new Stage(view, batcher){
			public boolean keyDown(int keyCode)
		    {
			    if(keyCode == Keys.BACK)
			    {
			        playButtonClick();
			        dispose();
					lineAttack.setScreen(new MainMenuScreen(lineAttack));
			    }
			    return super.keyDown(keyCode);
		    }
		};
		
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);

		// Actors are drawn in the order added, so the background comes first and the darkening
		// panel is laid over the animated machine, sparks and light.
		stage.addActor(backgroundActor);
		stage.addActor(playerActor);
		stage.addActor(sparkActor);
		stage.addActor(particleActor);
		stage.addActor(redLightActor);
		stage.addActor(bgDarkPanelActor);
		// Called after the atlases used here have been fetched, so the manager releases only
		// assets no longer referenced.
		manager.unloadUnusedAssets();
		
		// Only the main menu path waits for a login choice. Every other caller sets NONE, so the
		// first stateManager call begins login using the login flag as it was left.
		if(callingClass.equals("MainMenuScreen"))
			makeLoginOptionsGroup();
		else
			this.state = STATE.NONE;
	}
	
	/**
	 * Fetches from the manager every atlas region, animation and sound the panels use, and loads
	 * two particle effects. It must run before initAssetsAndActors, which wraps several of these
	 * regions in actors.
	 */
	public void initTexturesAndSounds(){

		// The chained assignments leave background holding the last region assigned to it, and the
		// cradle atlas assignment further down replaces that value before any actor uses it.
		userGroup = background = manager.getRegion("data/multiplayerUIAtlas.atlas", "userGroup",false, false);
		statsGroupTexture = background = manager.getRegion("data/multiplayerUIAtlas.atlas", "statsGroupTexture",false, false);
		nextMatchGroup = background = manager.getRegion("data/multiplayerUIAtlas.atlas", "nextMatchGroup",false, false);
		loginOptionsPanelTexture = manager.getRegion("data/multiplayerUIAtlas.atlas", "loginOptionsPanel",false, false);
		noProfileImageTexture = manager.getRegion("data/multiplayerUIAtlas.atlas", "noProfile",false, false);
		offlineProfilePanelTexture = manager.getRegion("data/multiplayerUIAtlas.atlas", "offlineProfilePanel",false, false);
		specialChallengePanel = manager.getRegion("data/multiplayerUIAtlas.atlas", "specialChallengePanel",false, false);

		buttonClick = manager.getSound("sounds/buttonClick2.mp3");
		flareSound = manager.getSound("sounds/flare.mp3");
		countingSound = manager.getSound("sounds/countingSound.mp3");
		explosionSound = manager.getSound("sounds/enemyExplosion.mp3");
		applaudSound = manager.getSound("sounds/crowdClap.mp3");
		stampSound = manager.getSound("sounds/stamp.mp3");
		
		currencyPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "currencyLeft", false, false);
		derbyIconAni = manager.getAnimation("data/multiplayerUIAtlas.atlas", "derby", true, 11, false, false, 0.05f, Animation.PlayMode.NORMAL);
		badgeGlowAnim = manager.getAnimation("data/multiplayerUIAtlas.atlas", "badgeGlow", false, 5, false, false, 0.2f, Animation.PlayMode.LOOP_PINGPONG);
		
		background = manager.getRegion("data/cradleBackgroundAtlas.atlas", "background",false, false);
		backgroundPlayer = manager.getAnimation("data/cradleBackgroundAtlas.atlas","player",true,2,false,false,0.05f, Animation.PlayMode.LOOP_RANDOM);
		backgroundRedLight = manager.getAnimation("data/cradleBackgroundAtlas.atlas","redLight",true,2,false,false,0.5f, Animation.PlayMode.LOOP);
		backgroundSpark = manager.getAnimation("data/cradleBackgroundAtlas.atlas","spark",true,2,false,false,0.05f, Animation.PlayMode.LOOP_RANDOM);
		leaderboardBackground = manager.getRegion("data/cradleBackgroundAtlas.atlas", "leaderboardBackground",false, false);
		leaderboardHeading = manager.getRegion("data/cradleBackgroundAtlas.atlas", "standingHeading",false, false);
		derbyGraphic = manager.getRegion("data/multiplayerUIAtlas.atlas", "derbyGraphic",false, false);
		darkPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "darkPanel",false, false);
		bgDarkPanel = manager.getRegion("data/cradleBackgroundAtlas.atlas", "bgDarkPanel",false, false);
		
		arena1Texture = manager.getRegion("data/multiplayerUIAtlas.atlas", "arena1Texture",false, false);
		arena2Texture = manager.getRegion("data/multiplayerUIAtlas.atlas", "arena2Texture",false, false);
		arena3Texture = manager.getRegion("data/multiplayerUIAtlas.atlas", "arena3Texture",false, false);
		
		playerSelectedPanel = manager.getRegion("data/multiplayerUIAtlas.atlas", "playerSelected",false, false);
		playerDeselectedPanel = manager.getRegion("data/multiplayerUIAtlas.atlas", "playerDeselected",false, false);
		losePanel = manager.getRegion("data/multiplayerUIAtlas.atlas", "losePanel",false, false);
		
		levelUpPanelTexture = manager.getRegion("data/multiplayerUIAtlas.atlas", "levelUpPanel",false, false);
		levelUpTexture = manager.getRegion("data/multiplayerUIAtlas.atlas", "levelUpTexture",false, false);
		
		gameInfoPanel = manager.getRegion("data/multiplayerUIAtlas.atlas", "gameInfoPanel",false, false);
		winPanel = manager.getRegion("data/multiplayerUIAtlas.atlas", "winPanel",false, false);
		
		playerNormalTexture = manager.getRegion("data/multiplayerUIAtlas.atlas", "playerNormalTexture",false, false);
		playerDamagedTexture = manager.getRegion("data/multiplayerUIAtlas.atlas", "playerDamagedTexture",false, false);

		shards1 = manager.getRegion("data/multiplayerUIAtlas.atlas", "shards1",false, false);
		shards2 = manager.getRegion("data/multiplayerUIAtlas.atlas", "shards2",false, false);
		shards3 = manager.getRegion("data/multiplayerUIAtlas.atlas", "shards3",false, false);
		
		comingUpBg = manager.getRegion("data/comingUpAtlas.atlas", "bg",false, false);
		vsTexture = manager.getRegion("data/comingUpAtlas.atlas", "vs",false, false);
		playerFrame = manager.getRegion("data/comingUpAtlas.atlas", "frame",false, false);
		tyreMarkComingUpGroup = manager.getRegion("data/comingUpAtlas.atlas", "tyreMark",false, false);
		// These two effects are shown inside the lose panel. The explosion and smoke effects
		// loaded in initAssetsAndActors are separate instances, and dispose frees all of them.
		particleEffectExplosion = new ParticleEffect();
		particleEffectExplosion.load(Gdx.files.internal("explosionEffect2"),Gdx.files.internal(""));
		particleEffectSmoke = new ParticleEffect();
		particleEffectSmoke.load(Gdx.files.internal("gameOverFailedMS"), Gdx.files.internal(""));
		
		localProfileImages = new ArrayList<TextureRegion>();
		// Builds 21 regions named with two digits, "00" to "20", so the list index equals the
		// stored profile picture number. The profile creator clamps its index to the same 0 to 20
		// range.
		for(int i = 0; i < 21; i++){
			String regionName;
			if(i < 10){
				regionName = "0"+i;
			}
			else{
				regionName = ""+i;
			}
			localProfileImages.add(manager.getRegion("offlineProfileImage.atlas", ""+regionName, false, false));
		}
	}
	
	/**
	 * Creates the skin, the background actors, the particle effects, every font and the four lobby
	 * buttons. The stage is created only after this runs, so nothing here may add to it.
	 */
	public void initAssetsAndActors(){
		
		skin2 = new Skin(Gdx.files.internal("data/multiplayerUIAtlas.json"));

		backgroundActor = new ImprovisedActor(0,0,750,1334);
		backgroundActor.setTexture(background);
		sparkActor = new ImprovisedActor(330, 1010, 244, 219);
		sparkActor.setAnimation(backgroundSpark);
		redLightActor = new ImprovisedActor(0,0,558,526);
		redLightActor.setAnimation(backgroundRedLight);
		playerActor = new ImprovisedActor(218,755,288,385);
		playerActor.setAnimation(backgroundPlayer);
		bgDarkPanelActor = new ImprovisedActor(0,0,750,1334);
		bgDarkPanelActor.setTexture(bgDarkPanel);
		darkPanelActor = new ImprovisedActor(0,0,750,1334);
		darkPanelActor.setTexture(darkPanel);
		
		particleEffectSpark = new ParticleEffect();
		particleEffectSpark.load(Gdx.files.internal("weldingSpark"),Gdx.files.internal(""));
		// The welding spark is attached to an actor and started here, so it animates behind the
		// login and lobby panels from the first frame.
		particleActor = new ImprovisedActor(particleEffectSpark, 452, 1119, true);
		particleActor.start();
		
		explosionParticleEffect = new ParticleEffect();
		explosionParticleEffect.load(Gdx.files.internal("explosionEffect2"), Gdx.files.internal(""));
		
		smokeParticleEffect = new ParticleEffect();
		smokeParticleEffect.load(Gdx.files.internal("gameOverFailedMS"), Gdx.files.internal(""));
		
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/sansBold.ttf"));
		generatorRegular = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montRegular.otf"));
		generatorLight = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montLight.otf"));
		generatorGrunge = new FreeTypeFontGenerator(Gdx.files.internal("fonts/sansc.ttf"));
		generatorGrungeDR = new FreeTypeFontGenerator(Gdx.files.internal("fonts/sansc.ttf"));
		
		// One parameter object is reused. Each block sets size and colour, and the next
		// generateFont call takes whatever is set at that moment, so reordering the blocks changes
		// which font gets which settings.
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 40;
		parameter.color = Color.valueOf("ffffff");
		parameter.flip = false;
		grungeStampFont = generatorGrunge.generateFont(parameter);
		
		parameter.size = 50;
		parameter.color = Color.valueOf("ffffff");
		parameter.flip = false;
		grungeStampFontLargeSize = generatorGrunge.generateFont(parameter);
		
		parameter.size = 30;
		parameter.color = new Color(1,1,1,1);
		parameter.flip = false;
		derbyRankFont = generatorGrungeDR.generateFont(parameter);
		
		parameter.size = 16;
		parameter.color = Color.valueOf("cecece");
		parameter.flip = false;
		xpToLevelUpFont = generatorRegular.generateFont(parameter);
		
		parameter.size = 23;
		parameter.color = Color.valueOf("12fcfc");
		parameter.flip = false;
		blue23 = generatorRegular.generateFont(parameter);
		
		parameter.size = 25;
		parameter.color = Color.valueOf("12fcfc");
		parameter.flip = false;
		blue25 = generatorRegular.generateFont(parameter);
		
		parameter.size = 22;
		parameter.color = Color.valueOf("cecece");
		parameter.flip = false;
		lightWhite22 = generatorRegular.generateFont(parameter);
		// A second font built from the same settings as lightWhite22, kept as its own instance for
		// the match description actor.
		matchDetailActorFont = generatorRegular.generateFont(parameter);
		
		parameter.size = 17;
		parameter.color = Color.valueOf("cecece");
		parameter.flip = false;
		lightWhite17 = generatorRegular.generateFont(parameter);
		
		parameter.size = 30;
		parameter.color = Color.valueOf("cecece");
		parameter.flip = false;
		lightWhite30 = generator.generateFont(parameter);
		
		parameter.size = 40;
		parameter.color = Color.valueOf("000000");
		parameter.flip = false;
		darkFont40 = generatorRegular.generateFont(parameter);
		
		parameter.size = 22;
		parameter.color = Color.valueOf("000000");
		parameter.flip = false;
		darkFont28 = generatorRegular.generateFont(parameter);

		parameter.size = 22;
		parameter.color = Color.valueOf("948f8f");
		parameter.flip = false;
		darkWhite22 = generatorRegular.generateFont(parameter);
		
		parameter.size = 26;
		parameter.color = Color.valueOf("cecece");
		parameter.flip = false;
		lightWhite26 = generatorRegular.generateFont(parameter);
		
		parameter.size = 26;
		parameter.color = Color.valueOf("e3d814");
		parameter.flip = false;
		brightYellow26 = generatorRegular.generateFont(parameter);
		
		parameter.size = 20;
		parameter.color = Color.YELLOW;
		parameter.flip = false;
		yellow20 = generatorRegular.generateFont(parameter);
		
		parameter.size = 26;
		parameter.color = Color.ORANGE;
		parameter.flip = false;
		orange26 = generator.generateFont(parameter);
		
		parameter.size = 26;
		parameter.color = Color.valueOf("12fcfc");
		parameter.flip = false;
		blue26 = generator.generateFont(parameter);
		
		parameter.size = 28;
		parameter.color = Color.valueOf("12fcfc");
		parameter.flip = false;
		blue28 = generator.generateFont(parameter);
		
		parameter.size = 26;
		parameter.color = Color.valueOf("2aa1fc");
		parameter.flip = false;
		uniqueFont = generator.generateFont(parameter);
		
		parameter.size = 20;
		parameter.color = Color.ORANGE;
		parameter.flip = false;
		orange20 = generator.generateFont(parameter);

		// The generators are needed only to build the fonts. The generated BitmapFonts stay valid
		// and are disposed one by one in dispose.
		generator.dispose();
		generatorRegular.dispose();
		generatorLight.dispose();
		generatorGrunge.dispose();
		generatorGrungeDR.dispose();
		
		// Positions and sizes are in the 750 by 1334 world. Listeners are attached later in
		// makeOtherGroups, so these buttons do nothing before the lobby is shown.
		backButton = makeButton(-2, -2, 116, 113, "backButtonDown", "backButtonUp");
		leaderboardButton = makeButton(565, 21, 72, 73, "leaderboardButtonDown", "leaderboardButtonUp");
		infoButton = makeButton(665, 21, 71, 71, "infoOff", "infoOn");
		
		playButton = makeButton(335, 85, 79, 58, "okayDown", "okayUp");
	}
	
    /**
     * Shows a dark overlay and a panel offering FB login plus either a local profile button or a
     * create-profile button, depending on whether a local profile is stored. Each choice removes
     * the panel. The FB and existing-profile buttons set state to NONE so that stateManager starts
     * login.
     */
    public void makeLoginOptionsGroup(){
    	loginGroup = new Group();
    	// The group starts just above the top edge (y 1344 on a world 1334 high) and slides down
    	// to y 450 in half a second.
    	loginGroup.setPosition(90, 1344);
    	loginGroup.setSize(569, 531);
    	loginGroup.addAction(Actions.moveTo(90, 450, 0.5f));
    	
        fullscreenDarkOverlay1 = new ImprovisedActor(0, 0, 750, 1334);
	    fullscreenDarkOverlay1.setTexture(darkPanel);
    	stage.addActor(fullscreenDarkOverlay1);
    	
    	stage.addActor(loginGroup);
    	
    	ImprovisedActor loginOptionsPanel = new ImprovisedActor(0, 0, 569, 531);
    	loginOptionsPanel.setTexture(loginOptionsPanelTexture);

    	//Login options (Facebook, Profile):
    	final Button facebookButton = makeButton(40, 40, 216, 56, "fbButtonDown", "fbButtonUp");
    	final float facebookButtonWidth = facebookButton.getWidth();
    	final float facebookButtonHeight = facebookButton.getHeight();
    	// touchDown returns true so the button receives the matching touchUp. touchUp acts only
    	// when the release point is still inside the button, so dragging off the button cancels.
    	// Every button listener in this screen uses the same pattern.
    	facebookButton.addListener(new InputListener(){
    		@Override
    		public boolean touchDown(InputEvent event, float x, float y,
    				int pointer, int button) {
    			return true;
    		}
    		@Override
    		public void touchUp(InputEvent event, float x, float y,
    				int pointer, int button) {
    			if ((0 < x)&&(x < facebookButtonWidth)){
	   				if ((0 < y)&&(y < facebookButtonHeight)){
	   					playButtonClick();
	   					// This flag tells stateManager, in NONE, whether to call loginFB or only
	   					// record a local login.
	   					LineAttack.isLoginProcessFB = true;
	   					state = STATE.NONE;
	   			    	fullscreenDarkOverlay1.remove();
	   			    	loginGroup.remove();
    				}
    			}
    		}
    	});

    	loginGroup.addActor(loginOptionsPanel);
    	loginGroup.addActor(facebookButton);
    	
    	// The string "null" is what the preference holds when no local profile exists. The panel
    	// then offers to create one instead of using one.
    	if(PreferenceHandler.getLocalProfileNameAndID().equals("null")){
        	ImprovisedActor noProfileImage = new ImprovisedActor(360,180,130,130);
        	noProfileImage.setTexture(noProfileImageTexture);
        	
        	final Button createProfileButton = makeButton(315, 40, 216, 56, "createProfileDown", "createProfileUp");
        	final float createProfileButtonWidth = createProfileButton.getWidth();
        	final float createProfileButtonHeight = createProfileButton.getHeight();
        	createProfileButton.addListener(new InputListener(){
        		@Override
        		public boolean touchDown(InputEvent event, float x, float y,
        				int pointer, int button) {
        			return true;
        		}
        		@Override
        		public void touchUp(InputEvent event, float x, float y,
        				int pointer, int button) {
        			if ((0 < x)&&(x < createProfileButtonWidth)){
    	   				if ((0 < y)&&(y < createProfileButtonHeight)){
    	   					playButtonClick();
    	   					createOfflineProfileGroup();
        			    	fullscreenDarkOverlay1.remove();
        			    	loginGroup.remove();
        				}
        			}
        		}
        	});

        	loginGroup.addActor(noProfileImage);
        	loginGroup.addActor(createProfileButton);
    	}
    	else{
    		final Button existingProfileButton = makeButton(315, 40, 216, 56, "localProfileDown", "localProfileUp");
    		final float existingProfileButtonWidth = existingProfileButton.getWidth();
    		final float existingProfileButtonHeight = existingProfileButton.getHeight();
        	existingProfileButton.addListener(new InputListener(){
        		@Override
        		public boolean touchDown(InputEvent event, float x, float y,
        				int pointer, int button) {
        			return true;
        		}
        		@Override
        		public void touchUp(InputEvent event, float x, float y,
        				int pointer, int button) {
        			if ((0 < x)&&(x < existingProfileButtonWidth)){
    	   				if ((0 < y)&&(y < existingProfileButtonHeight)){
    	   					playButtonClick();
    	   					// Makes the stored local profile the current identity before state
    	   					// goes to NONE, since every later lookup of the player in the
    	   					// leaderboard uses this string.
    	   					LineAttack.setCurrentNameAndID(PreferenceHandler.getLocalProfileNameAndID());
    	   					LineAttack.isLoginProcessFB = false;
    	   					state = STATE.NONE;
        			    	fullscreenDarkOverlay1.remove();
        			    	loginGroup.remove();
        				}
        			}
        		}
        	});

        	// The stored picture number is parsed as an index into localProfileImages. "07", for
        	// example, selects the eighth region.
        	TextureRegion localProfileImageTexture = localProfileImages.get(Integer.parseInt(PreferenceHandler.getLocalProfileImageNumber()));
        	ImprovisedActor localProfileImage = new ImprovisedActor(340, 180, 150, 150);
        	localProfileImage.setTexture(localProfileImageTexture);
        	
        	ImprovisedActor username = new ImprovisedActor(orange26, 310, 162, 210);
        	username.setString(getTruncatedNameMS(fetchName(PreferenceHandler.getLocalProfileNameAndID()).toUpperCase()));

        	loginGroup.addActor(localProfileImage);
        	loginGroup.addActor(username);
        	loginGroup.addActor(existingProfileButton);
    	}
    }
    
    /**
     * Shows the profile creator: a picture chooser over the 21 local images and a name field.
     * Creating a profile stores the new "name&id" string and the picture number in preferences,
     * makes the string current and sets state to NONE, which starts login.
     */
    public void createOfflineProfileGroup(){
    	offlineProfileGroup = new Group();
    	offlineProfileGroup.setPosition(80, 1334);
    	offlineProfileGroup.setSize(587,689);
    	offlineProfileGroup.addAction(Actions.moveTo(80, 450, 0.5f));
    	
        fullscreenDarkOverlay1 = new ImprovisedActor(0, 0, 750, 1334);
	    fullscreenDarkOverlay1.setTexture(darkPanel);
    	stage.addActor(fullscreenDarkOverlay1);
    	
    	stage.addActor(offlineProfileGroup);
    	
    	ImprovisedActor offlineProfilePanel = new ImprovisedActor(0,0,587,689);
    	offlineProfilePanel.setTexture(offlineProfilePanelTexture);
    	
    	final ImprovisedActor localProfPic = new ImprovisedActor(200,280,200,200);
    	localProfPic.setTexture(localProfileImages.get(currentProfPicIndex));
    	
    	final Button prevPicButton = makeButton(50,350,39,49, "previousButtonPressed", "previousButton");
    	final float prevPicButtonWidth = prevPicButton.getWidth();
    	final float prevPicButtonHeight = prevPicButton.getHeight();
    	prevPicButton.addListener(new InputListener(){
    		@Override
    		public boolean touchDown(InputEvent event, float x, float y,
    				int pointer, int button) {
    			return true;
    		}
    		@Override
    		public void touchUp(InputEvent event, float x, float y,
    				int pointer, int button) {
    			if ((0 < x)&&(x < prevPicButtonWidth)){
	   				if ((0 < y)&&(y < prevPicButtonHeight)){
	   					playButtonClick();
	   					// Stepping back stops at 0 instead of wrapping around.
	   					if(currentProfPicIndex > 0)
	   						currentProfPicIndex--;
	   					else
	   						currentProfPicIndex = 0;
	   					localProfPic.setTexture(localProfileImages.get(currentProfPicIndex));
    				}
    			}
    		}
    	});
    	
    	final Button nextPicButton = makeButton(487,350,39,49, "nextButtonPressed", "nextButton");
    	final float nextPicButtonWidth = nextPicButton.getWidth();
    	final float nextPicButtonHeight = nextPicButton.getHeight();
    	nextPicButton.addListener(new InputListener(){
    		@Override
    		public boolean touchDown(InputEvent event, float x, float y,
    				int pointer, int button) {
    			return true;
    		}
    		@Override
    		public void touchUp(InputEvent event, float x, float y,
    				int pointer, int button) {
    			if ((0 < x)&&(x < nextPicButtonWidth)){
	   				if ((0 < y)&&(y < nextPicButtonHeight)){
	   					playButtonClick();
	   					// Stepping forward stops at 20, the last of the 21 local images.
	   					if(currentProfPicIndex < 20)
	   						currentProfPicIndex++;
	   					else
	   						currentProfPicIndex = 20;
	   					localProfPic.setTexture(localProfileImages.get(currentProfPicIndex));
    				}
    			}
    		}
    	});
    	
        TextField.TextFieldStyle style = new TextField.TextFieldStyle();
        style.font = darkFont28;
        style.fontColor = Color.BLACK;
        style.background = skin2.getDrawable("textBarBg");
        
    	final TextField txtUsername = new TextField("", style);
    	txtUsername.setMessageText("Enter a Profile name:");
    	// Up to 15 characters may be typed. The create button further requires at least 3.
    	txtUsername.setMaxLength(15);
    	txtUsername.setPosition(150,170);
    	txtUsername.setCursorPosition(1);
    	txtUsername.setHeight(50);
    	txtUsername.setWidth(300);

    	final Button createButton = makeButton(230, 40, 158, 58, "createDown", "createUp");
    	final float createButtonWidth = createButton.getWidth();
    	final float createButtonHeight = createButton.getHeight();
    	createButton.addListener(new InputListener(){
    		@Override
    		public boolean touchDown(InputEvent event, float x, float y,
    				int pointer, int button) {
    			return true;
    		}
    		@Override
    		public void touchUp(InputEvent event, float x, float y,
    				int pointer, int button) {
    			if ((0 < x)&&(x < createButtonWidth)){
	   				if ((0 < y)&&(y < createButtonHeight)){
	   					playButtonClick();
	   					
	   					// Names of 0 to 2 characters only produce a toast and leave the panel
	   					// open.
	   					if(txtUsername.getText().length() > 2){
	   						String profilePictureIndexName;
	   						// Pads the index to two digits so it matches the region names "00" to
	   						// "20".
	   						if(currentProfPicIndex < 10){
	   							profilePictureIndexName = "0"+currentProfPicIndex;
	   						}
	   						else{
	   							profilePictureIndexName = ""+currentProfPicIndex;
	   						}
	   						
		   					// The identity string is the typed name, "&", the device ID, "img" and
		   					// the two-digit picture number. A name "Max" with picture 7 gives
		   					// "Max&" + deviceID + "img07". fetchName then returns "Max", and
		   					// fetchID returns deviceID + "img07".
		   					String userNameAndId = txtUsername.getText()+"&"+LineAttack.getActionResolver().getUniqueDeviceID()+"img"+profilePictureIndexName;
		   					PreferenceHandler.putLocalProfileNameAndID(userNameAndId);
		   					PreferenceHandler.putLocalProfileImageID(profilePictureIndexName);
		   					
		   					LineAttack.setCurrentNameAndID(PreferenceHandler.getLocalProfileNameAndID());
		  	   				state = STATE.NONE;
		  	   				LineAttack.isLoginProcessFB = false;
		  	   				
		   					offlineProfileGroup.remove();
				    		fullscreenDarkOverlay1.remove();

	   					}
					    else{
		   					LineAttack.getActionResolver().showToastAndroid("Enter a profile name of at least 3 characters");

					    }
    				}
    			}
    		}
    	});
		
    	offlineProfileGroup.addActor(offlineProfilePanel);
    	offlineProfileGroup.addActor(localProfPic);
    	offlineProfileGroup.addActor(prevPicButton);
    	offlineProfileGroup.addActor(nextPicButton);
    	offlineProfileGroup.addActor(txtUsername);
    	offlineProfileGroup.addActor(createButton);
    }
    
	/**
	 * Advances the lobby one step per frame. Each state either waits for a flag or a list to
	 * change, or does its work and moves on. Once READY it returns at once. On a timeout or a
	 * closed wait box it disposes the screen and sets leftScreen so that render stops.
	 */
	public void stateManager(float delta){
		if(state != STATE.READY){
			// INIT waits on the player's login choice and LOGIN on the login itself, so neither
			// counts toward the 20 second limit.
			if(state != STATE.LOGIN && state != STATE.INIT)
				waitTimer += delta;
			
			// The timeout is counted in preferences and reported as a tracking event that carries
			// the running total, for example "timeoutCount3" on the third one.
			if(waitTimer > waitTimeLimit){
				dispose();
				LineAttack.getActionResolver().showToastAndroid("Timeout. Please check your internet connection");
				lineAttack.setScreen(new MainMenuScreen(lineAttack));
				PreferenceHandler.putTimeoutCount(PreferenceHandler.getTimeoutCount()+1);
				LineAttack.getActionResolver().sendTrackingEvent("timeoutCount"+PreferenceHandler.getTimeoutCount());
				leftScreen = true;
				return;
			}
			
			// If the wait box reports it is no longer active, the screen leaves for the main menu.
			// Any exception from dispose is swallowed so the switch still happens.
			if(!waitMessageBox.getIsActive()){
				try{
					dispose();
				}
				catch (Exception e){}
				lineAttack.setScreen(new MainMenuScreen(lineAttack));
				leftScreen = true;
				return;
			}
			
			// NONE lasts one frame: it starts the login and shows the wait box, whose text the
			// later states replace.
			if(state == STATE.NONE){
				state = STATE.LOGIN;
				if(LineAttack.isLoginProcessFB)
					LineAttack.getActionResolver().loginFB();
				else
					LineAttack.getActionResolver().sendTrackingEvent("localLogin");
				stage.addActor(waitMessageBox.makeConnectionGroup("Please Wait", "Logging in."));
			}
			else if(state == STATE.LOGIN){
					// After a finished match, the leaderboard cached in LineAttack is reused and
					// updated locally. Otherwise the server fetch is started, and its result
					// arrives through the static setters.
					if(LineAttack.getActionResolver().isLoggedIn()){
						waitMessageBox.setWaitingString("Fetching user list.");
						state = STATE.FETCHLIST;
						if(callingClass.equals("GameWorldWin") || callingClass.equals("GameWorldLose")){
							updateLocalListsAndGiveReward();
							updateStats();
						}
						else{
							LineAttack.getActionResolver().fetchNScoresMultiplayer();
						}
					}
			}
			else if(state == STATE.FETCHLIST){
					// After a match, the updated local lists are uploaded together with the
					// player's XP. Otherwise this branch waits for both live lists to be filled
					// and then adopts them. A post-match visit with empty cached lists falls
					// through to that same wait.
					if(namesAndIDList.size() > 0 && scoresList.size() > 0 && (callingClass.equals("GameWorldWin") || callingClass.equals("GameWorldLose"))){
						state = STATE.SENDSCORE;
						LineAttack.getActionResolver().sendMultiplayerScore(getPlayerXp());
						waitMessageBox.setWaitingString("Uploading XP to server.");
					}
					else if(namesAndIDListLive.size() > 0 && scoresListLive.size() > 0){
						namesAndIDList = namesAndIDListLive;
						scoresList = scoresListLive;
						state = STATE.GENERATEUSERS;
						waitMessageBox.setWaitingString("Generating opponents.");
					}
			}
			else if(state == STATE.SENDSCORE){
					// scoreSendSuccess is set from outside through setScoreSendSuccess.
					if(scoreSendSuccess){
						state = STATE.GENERATEUSERS;
						waitMessageBox.setWaitingString("Generating opponents.");
					}
			}
			else if(state == STATE.GENERATEUSERS){
					
					// Runs in a single frame. level must be known before decideMatch, which uses
					// it for the opponent count and the match type.
					identifyPlayerLevel();
					decideMatch();
					state = STATE.POLLPROFILEIMAGE;
					waitMessageBox.setWaitingString("Loading textures.");

			}
			else if(state == STATE.POLLPROFILEIMAGE){
					// Calls each user's isProfileImageReady every frame with the frame time, until
					// all of them report ready in the same frame.
					int count = 0;
					for(int i = 0; i < multiplayerUsers.size(); i++){
						if(multiplayerUsers.get(i).isProfileImageReady(delta))
							count ++;
					}
					// The next four calls need the finished user list. setStaticVariables
					// publishes the match, setDerbyRankColor reads the rank name it stored, and
					// the last two steps read the users' image paths and ranks.
					if(count == multiplayerUsers.size()){
						state = STATE.POLLPOWERUSERIMAGE;
						setStaticVariables();
						setDerbyRankColor();
						decideSpecialChallenge();
						savePlayerProfileImageAndBadge();
					}
			}
			else if(state == STATE.POLLPOWERUSERIMAGE){
					// powerUser exists only when decideSpecialChallenge created it. Without a
					// challenge, this state passes on its first frame.
					if(powerUser == null || powerUser.isProfileImageReady(delta)){
						// Buffer users are fetched only if waitTimer is at or below the 20 second
						// limit minus profileImageTimeout minus one, that is 15 seconds.
						if(waitTimer <= waitTimeLimit-profileImageTimeout-1)
							state = STATE.GENERATEBUFFERUSERS;
						else{
							System.out.println("NMS: skipping buffer users and changing state to READY due to shortage of time");
							state = STATE.READY;
						}
						// The lose panel's timer is started at 0.1 so render begins counting
						// toward the explosion. The win and lose panels each call makeOtherGroups
						// themselves when dismissed.
						if(callingClass.equals("GameWorldLose")){
							stage.addActor(makeGameLoseGroup());
							loseEffectTimer = 0.1f;
						}
						else if(callingClass.equals("GameWorldWin")){
							stage.addActor(makeGameWinGroup());
						}
						else{
							makeOtherGroups();
						}
						
						// The wait box is removed here even when buffer users are still loading,
						// so the lobby is already on screen during the last two states.
						waitMessageBox.remove();
					}
			}
			else if(state == STATE.GENERATEBUFFERUSERS){
					int i;
					// Offsets 2 to 10 address indices rank-2 down to rank-10, the nine entries
					// ranked just above the player. For rank 5, only offsets 2 to 5 give valid
					// indices, 3 down to 0 (ranks 4 to 1). The other offsets throw and are skipped
					// by the empty catch.
					for(i = 2; i <= 10; i++){
						try{
							bufferUsers.add(new NewMultiplayerUser(fetchName(namesAndIDList.get(getPlayerRank()-i)), fetchID(namesAndIDList.get(getPlayerRank()-i)),
									getPlayerRank()-i+1, getXpByRank(getPlayerRank()-i+1), profileImageTimeout));
						}
						catch (Exception e){}
					}

					// Offsets 0 to -4 address indices rank to rank+4, the five entries ranked just
					// below the player. Entries past the end throw and are skipped, so a player
					// near the bottom gets fewer.
					for(i = 0; i >= -4; i--){
						try{
							bufferUsers.add(new NewMultiplayerUser(fetchName(namesAndIDList.get(getPlayerRank()-i)), fetchID(namesAndIDList.get(getPlayerRank()-i)),
									getPlayerRank()-i+1, getXpByRank(getPlayerRank()-i+1), profileImageTimeout));
						}
						catch (Exception e){}
					}
					state = STATE.POLLBUFFERUSERSIMAGE;
			}
			else if(state == STATE.POLLBUFFERUSERSIMAGE){
					// Like POLLPROFILEIMAGE, this state finishes when every buffer user reports
					// its image ready in the same frame. An empty buffer list passes at once.
					int count = 0;
					for(int i = 0; i < bufferUsers.size(); i++){
						if(bufferUsers.get(i).isProfileImageReady(delta))
							count ++;
					}
					if(count == bufferUsers.size()){
						state = STATE.READY;
					}
			}
		}
	}
	
	/**
	 * Folds the finished match into the cached leaderboard. A win adds the XP and currency
	 * rewards, then the player's old entry is removed and reinserted at the position its new XP
	 * earns. The lists are the same objects LineAttack holds, so LineAttack sees the change too.
	 */
	public void updateLocalListsAndGiveReward(){
		namesAndIDList = LineAttack.namesAndIDList;
		scoresList = LineAttack.scoresList;
		if(callingClass.equals("GameWorldWin")){
			LineAttack.xp += LineAttack.xpReward;
			PreferenceHandler.addToBasicCurrency(LineAttack.currencyReward);
		}
		
		// Removes only the first matching entry, together with the score at the same index,
		// keeping the two lists parallel.
		for(int i = 0; i < namesAndIDList.size(); i++){
			if(namesAndIDList.get(i).equals(LineAttack.getCurrentNameAndID())){
				namesAndIDList.remove(i);
				scoresList.remove(i);
				break;
			}
		}
		
		// Inserts before the first score that is not above the new XP, which keeps descending
		// order and puts the player ahead of ties. Scores 120, 90, 40 with XP 95 become 120, 95,
		// 90, 40.
		for(int i = 0; i < scoresList.size(); i++){
			if(LineAttack.xp >= scoresList.get(i)){
				scoresList.add(i, LineAttack.xp);
				namesAndIDList.add(i, LineAttack.getCurrentNameAndID());
				break;
			}
			else{
				// If every score is higher, the player goes to the end. On an empty list the loop
				// does not run and nothing is added, and getPlayerRank later appends the player
				// with 0.
				if(i == scoresList.size()-1){
					scoresList.add(LineAttack.xp);
					namesAndIDList.add(LineAttack.getCurrentNameAndID());
					break;
				}
			}
		}
	}
	
	/**
	 * Counts the match as played and as won or lost in preferences, then stores the player's XP as
	 * read from the list just updated.
	 */
	public void updateStats(){
		PreferenceHandler.increaseMultiplayerTimesPlayed();
		if(callingClass.equals("GameWorldWin")){
			PreferenceHandler.updateMultiplayerWinCount(true);
		}
		else if(callingClass.equals("GameWorldLose")){
			PreferenceHandler.updateMultiplayerWinCount(false);
		}
		
		PreferenceHandler.setMultiplayerPoints(getPlayerXp());
	}
	
	/**
	 * Level thresholds by XP: below 75 is level 1, 75 to 224 is 2, 225 to 584 is 3, 585 to 1184 is
	 * 4, and 1185 or more is 5. For example, 300 XP gives level 3.
	 */
	public void identifyPlayerLevel(){
		if (getPlayerXp() < 75)
			level = 1;
		else if(getPlayerXp() >= 75 && getPlayerXp() < 225)
			level = 2;
		else if(getPlayerXp() >= 225 && getPlayerXp() < 585)
			level = 3;
		else if(getPlayerXp() >= 585 && getPlayerXp() < 1185)
			level = 4;
		else if(getPlayerXp() >= 1185)
			level = 5;
		// The level is reported only on visits that do not follow a match.
		if(!callingClass.equals("GameWorldWin") && !callingClass.equals("GameWorldLose"))
			LineAttack.getActionResolver().sendTrackingEvent("MultiplayerLevel"+level);
	}
	
	/**
	 * Builds the match: the player first, then one to three opponents near the player's rank, plus
	 * a match type and an arena. The opponent count, type and arena are random, within limits set
	 * by level.
	 */
	public void decideMatch(){
		// Index 0 is always the player. Later code treats multiplayerUsers.get(0) as the player
		// and indices 1 and up as opponents.
		multiplayerUsers.add(new NewMultiplayerUser(fetchName(LineAttack.getCurrentNameAndID()), fetchID(LineAttack.getCurrentNameAndID()),
				getPlayerRank(), getPlayerXp(), profileImageTimeout));
		
		rand = new Random();
		
		int subtractor, numberOfCompetitorsAllowed = 0;

		// At level 1, nextInt below can draw only 0 or 1, so there are at most two opponents.
		// Higher levels can draw up to 2, so up to three opponents.
		switch(level){
			case 1:numberOfCompetitorsAllowed = 2; break;
			case 2:numberOfCompetitorsAllowed = 3; break;
			case 3:numberOfCompetitorsAllowed = 3; break;
			case 4:numberOfCompetitorsAllowed = 3; break;
			case 5:numberOfCompetitorsAllowed = 3; break;
		}
		
		// numberOfCompetitors is one less than the number of opponents: 0 means a duel, and 2
		// means three opponents.
		int numberOfCompetitors = rand.nextInt(numberOfCompetitorsAllowed);
		
		matchType = "null";
		// One roll of six. Roll 0 gives "powers", roll 1 gives "balls" above level 1, and roll 2
		// gives "1by1" from level 2 while forcing one or two extra opponents. Any other roll, and
		// rolls 1 and 2 at level 1, leave "null" for the fallback below.
		switch(rand.nextInt(6)){
			case 0:matchType = "powers"; break;
			case 1:if(level > 1) matchType = "balls"; break;
			case 2: if(level == 2){matchType = "1by1";numberOfCompetitors = 1;}else if(level > 2){matchType = "1by1";numberOfCompetitors = 2;} break;
		}
		// The fallback names the match by its size: one opponent is "1v1", two are "3way", three
		// are "4way".
		if(matchType.equals("null")){
			switch(numberOfCompetitors){
				case 0:matchType = "1v1"; break;
				case 1:matchType = "3way"; break;
				case 2:matchType = "4way"; break;
			}
		}
		
		// Each case draws its offsets one by one, so getRandomRankIndexFromVicinity can keep every
		// opponent in this match different.
		switch(numberOfCompetitors){
		case 0:
				subtractor = getRandomRankIndexFromVicinity();
				// The player sits at list index rank-1, so index rank-subtractor holds rank
				// rank-subtractor+1. A positive subtractor picks someone above the player; zero or
				// a negative one picks someone below. Example: rank 10 with subtractor 3 gives
				// index 7, which is rank 8. getRandomRankIndexFromVicinity yields 1, the value that
				// would pick the player, only when no other entry is left.
				multiplayerUsers.add(new NewMultiplayerUser(fetchName(namesAndIDList.get(getPlayerRank()-subtractor)), fetchID(namesAndIDList.get(getPlayerRank()-subtractor)),
						getPlayerRank()-subtractor+1, getXpByRank(getPlayerRank()-subtractor+1), profileImageTimeout));
				break;
		case 1:
				subtractor = getRandomRankIndexFromVicinity();
				multiplayerUsers.add(new NewMultiplayerUser(fetchName(namesAndIDList.get(getPlayerRank()-subtractor)), fetchID(namesAndIDList.get(getPlayerRank()-subtractor)),
						getPlayerRank()-subtractor+1, getXpByRank(getPlayerRank()-subtractor+1), profileImageTimeout));
				subtractor = getRandomRankIndexFromVicinity();
				multiplayerUsers.add(new NewMultiplayerUser(fetchName(namesAndIDList.get(getPlayerRank()-subtractor)), fetchID(namesAndIDList.get(getPlayerRank()-subtractor)),
						getPlayerRank()-subtractor+1, getXpByRank(getPlayerRank()-subtractor+1), profileImageTimeout));
				break;
		case 2:
				subtractor = getRandomRankIndexFromVicinity();
				multiplayerUsers.add(new NewMultiplayerUser(fetchName(namesAndIDList.get(getPlayerRank()-subtractor)), fetchID(namesAndIDList.get(getPlayerRank()-subtractor)),
						getPlayerRank()-subtractor+1, getXpByRank(getPlayerRank()-subtractor+1), profileImageTimeout));
				subtractor = getRandomRankIndexFromVicinity();
				multiplayerUsers.add(new NewMultiplayerUser(fetchName(namesAndIDList.get(getPlayerRank()-subtractor)), fetchID(namesAndIDList.get(getPlayerRank()-subtractor)),
						getPlayerRank()-subtractor+1, getXpByRank(getPlayerRank()-subtractor+1), profileImageTimeout));
				subtractor = getRandomRankIndexFromVicinity();
				multiplayerUsers.add(new NewMultiplayerUser(fetchName(namesAndIDList.get(getPlayerRank()-subtractor)), fetchID(namesAndIDList.get(getPlayerRank()-subtractor)),
						getPlayerRank()-subtractor+1, getXpByRank(getPlayerRank()-subtractor+1), profileImageTimeout));
				break;
		}
		
		// The arena name and its ground-object atlas are chosen together, so GameScreen always
		// receives a matching pair.
		switch(rand.nextInt(3)){
			case 0:arenaType = "multiplayer"; groundObjectAtlasName = "groundObjectAtlas.atlas";break;
			case 1:arenaType = "multiplayerTwo"; groundObjectAtlasName = "groundObjectTwoAtlas.atlas";break;
			case 2:arenaType = "multiplayerThree"; groundObjectAtlasName = "groundObjectFourAtlas.atlas";break;
		}
	}
	
	
	/**
	 * Publishes the match through GameScreen's static setters and sets its reward values in
	 * LineAttack. It also stores the player's XP, rank, rank name and the lists there for the next
	 * visit.
	 */
	public void setStaticVariables(){
		GameScreen.setMultiplayerUserLevelNumber(level);
		GameScreen.setMultiplayerMatchType(matchType);
		GameScreen.setMapType(101);
		GameScreen.setMultiplayerMapType(arenaType);
		GameScreen.setGroundObjectAtlasName(groundObjectAtlasName);
		GameScreen.setMultiplayerUsers(multiplayerUsers);
		
		// "1by1" lowers the level number given to GameScreen: level 2 becomes 1, and levels 3 to 5
		// drop by 2, so level 4 passes 2.
		if(matchType.equals("1by1")){
			if(level == 2)
				GameScreen.setMultiplayerUserLevelNumber(level-1);
			else
				GameScreen.setMultiplayerUserLevelNumber(level-2);
		}
		
		// Cash for winning, by level: 30 at levels 1 and 2, 50 at levels 3 and 4, and 70 at level
		// 5.
		switch (level){
			case 1:
				LineAttack.currencyReward = 30;
				break;
			case 2:
				LineAttack.currencyReward = 30;
				break;
			case 3:
				LineAttack.currencyReward = 50;
				break;
			case 4:
				LineAttack.currencyReward = 50;
				break;
			case 5:
				LineAttack.currencyReward = 70;
				break;
		}
		
		// Bonus paid when the player's rank improves: 20 at levels 1 and 2, 30 at levels 3 and 4,
		// and 50 at level 5.
		switch (level){
			case 1:
				LineAttack.rankUpReward = 20;
				break;
			case 2:
				LineAttack.rankUpReward = 20;
				break;
			case 3:
				LineAttack.rankUpReward = 30;
				break;
			case 4:
				LineAttack.rankUpReward = 30;
				break;
			case 5:
				LineAttack.rankUpReward = 50;
				break;
		}
		
		// The XP reward is the level times 10 for a duel, 15 for "powers", "balls" and "3way", and
		// 20 for "1by1" and "4way". Level 3 in "3way" earns 45.
		if(matchType.equals("1v1")){
			LineAttack.xpReward = level*10;
		}
		else if(matchType.equals("powers") || matchType.equals("balls") || matchType.equals("3way")){
			LineAttack.xpReward = level*15;
		}
		else if (matchType.equals("1by1")){
			LineAttack.xpReward = level*20;
		}
		else if(matchType.equals("4way")){
			LineAttack.xpReward = level*20;
		}
		
		LineAttack.xp = getPlayerXp();
		// Only after a match is the old rank saved before it is overwritten, so the win panel can
		// compare previousRank with the new rank and the previous rank name with the new one.
		if(callingClass.equals("GameWorldWin") || callingClass.equals("GameWorldLose")){
			LineAttack.previousRank = LineAttack.rank;
			LineAttack.previousDerbyRankName = LineAttack.derbyRankName;
		}
		LineAttack.rank = getPlayerRank();
		LineAttack.namesAndIDList = namesAndIDList;
		LineAttack.scoresList = scoresList;
		// The rank name comes from the player's NewMultiplayerUser, and setDerbyRankColor and the
		// badge lookups read it from here.
		LineAttack.derbyRankName = multiplayerUsers.get(0).getDerbyRankName();
	}
	
	/**
	 * Maps each known rank name to a tint for its label. An unknown name leaves derbyRankColor at
	 * its previous value.
	 */
	public void setDerbyRankColor(){
		if(LineAttack.derbyRankName.equals("toddler"))
			derbyRankColor = new Color(0.8f, 0.62f, 0.3f, 1);
		else if(LineAttack.derbyRankName.equals("rookie"))
			derbyRankColor = new Color(0.26f, 0.63f, 0.2f, 1);
		else if(LineAttack.derbyRankName.equals("rebel"))
			derbyRankColor = new Color(0.62f, 0.62f, 0.62f, 1);
		else if(LineAttack.derbyRankName.equals("bully"))
			derbyRankColor = new Color(0.81f, 0.59f, 0.05f, 1);
		else if(LineAttack.derbyRankName.equals("top-dogg"))
			derbyRankColor = new Color(0.85f, 0.48f, 0.09f, 1);
		else if(LineAttack.derbyRankName.equals("outlaw"))
			derbyRankColor = new Color(0.56f, 0.36f, 0.82f, 1);
		else if(LineAttack.derbyRankName.equals("maniac"))
			derbyRankColor = new Color(0.65f, 0.56f, 0.39f, 1);
		else if(LineAttack.derbyRankName.equals("reaper"))
			derbyRankColor = new Color(0.62f, 0.12f, 0.12f, 1);
	}
	
	/**
	 * Tracks the win streak in preferences and, at three or more wins, offers a challenger about
	 * ten ranks above. After an offer the streak is stored as -1, so another offer needs four more
	 * wins (-1, 0, 1, 2, 3). A loss resets the streak to 0.
	 */
	public void decideSpecialChallenge(){
		if(callingClass.equals("GameWorldWin"))
			PreferenceHandler.setConsecutiveMultiplayerWins(PreferenceHandler.getConsecutiveMultiplayerWins()+1);
		else if(callingClass.equals("GameWorldLose"))
			PreferenceHandler.setConsecutiveMultiplayerWins(0);
		
		// On visits that do not follow a match, the streak is only checked, not changed.
		if(PreferenceHandler.getConsecutiveMultiplayerWins() >= 3){
			isSpecialChallengeAvailable = true;
			PreferenceHandler.setConsecutiveMultiplayerWins(-1);
			int powerUserIndex;
			// The challenger is the entry ten places above the player, or rank 1 when fewer than
			// ten are above, or rank 2 when the player is rank 1. Example: rank 25 gives index 14,
			// which is rank 15; rank 8 gives index 0, which is rank 1.
			if(getPlayerRank()-1-10 >= 0)
				powerUserIndex = getPlayerRank()-1-10;
			else if(getPlayerRank() == 1 && namesAndIDList.size() > 1)
				powerUserIndex = 1;
			else
				powerUserIndex = 0;
			// The challenger's rank is its index plus one, and its XP is read from scoresList at
			// that index.
			powerUser = new NewMultiplayerUser(fetchName(namesAndIDList.get(powerUserIndex)),
					fetchID(namesAndIDList.get(powerUserIndex)), powerUserIndex + 1,
					getXpByRank(powerUserIndex + 1), profileImageTimeout);
		}
	}
	
	/**
	 * Resolves the player's picture. "default" uses the built-in image, "local" one of the 21
	 * local images by number, and any other path is loaded through the external manager, with the
	 * default image on failure. It runs after POLLPROFILEIMAGE, and the panels read
	 * userImageTexture afterwards.
	 */
	public void savePlayerProfileImageAndBadge(){
		if (multiplayerUsers.get(0).getProfileImagePath().equals("default")) {
			userImageTexture = manager.getRegion("data/multiplayerUIAtlas.atlas", "defaultUserImage", false, false);
		} 
		else if(multiplayerUsers.get(0).getProfileImagePath().equals("local")){
			userImageTexture = localProfileImages.get(multiplayerUsers.get(0).getLocalProfileImageNumber());
		}
		else {
			try {
				userImageTexture = externalManager.getRegion(multiplayerUsers.get(0).getProfileImagePath(), "image", false, false);
			} 
			catch (Exception e) {
				userImageTexture = manager.getRegion("data/multiplayerUIAtlas.atlas", "defaultUserImage", false, false);
			}
		}
		// The badge region is named after the derby rank name, so each rank needs a matching
		// region in the badge atlas.
		userBadgeTexture = manager.getRegion("badgeAtlas.atlas",multiplayerUsers.get(0).getDerbyRankName(), false, false);
		badgeGlowTexture = manager.getRegion("badgeAtlas.atlas",  "badgeGlow", false, false);
	}
	
	/**
	 * Builds the lobby itself: wires the back, leaderboard, play and info buttons and adds the
	 * currency display and the user, stats, match and competitor panels. Each call adds another
	 * listener to the same four buttons, so it runs once per screen, at the end of whichever
	 * result panel path is taken.
	 */
	public void makeOtherGroups(){
		//Back button
		final float w = backButton.getWidth();
		final float h = backButton.getHeight();
    	// Back leaves the lobby for the main menu. The back key handled by the stage does the same
    	// at any time.
    	backButton.addListener(new InputListener(){
    		@Override
    		public boolean touchDown(InputEvent event, float x, float y,
    				int pointer, int button) {
    			return true;
    		}

    		@Override
    		public void touchUp(InputEvent event, float x, float y,
    				int pointer, int button) {
   				if ((0 < x)&&(x < w)){
	   				if ((0 < y)&&(y < h)){
	   					playButtonClick();
	   					dispose();
	   					lineAttack.setScreen(new MainMenuScreen(lineAttack));
	   				}
    			}
    		}
    	});
    	
    	//Leaderboard button
		final float leaderW = leaderboardButton.getWidth();
		final float leaderH = leaderboardButton.getHeight();
		leaderboardButton.addListener(new InputListener(){
    		@Override
    		public boolean touchDown(InputEvent event, float x, float y,
    				int pointer, int button) {
    			return true;
    		}
    		
    		@Override
    		public void touchUp(InputEvent event, float x, float y,
    				int pointer, int button) {
    			if ((0 < x)&&(x < leaderW)){
	   				if ((0 < y)&&(y < leaderH)){
	   					playButtonClick();
	   					// The dark panel goes in before the leaderboard so it covers the lobby.
	   					// The leaderboard's exit button removes both.
	   					stage.addActor(darkPanelActor);
	   					makeLeaderboardGroup();
	   					stage.addActor(leaderBoardGroup);
    				}
    			}
    		}
	    });
		
		//Play button
		final float playW = playButton.getWidth();
		final float playH = playButton.getHeight();
		playButton.addListener(new InputListener(){
    		@Override
    		public boolean touchDown(InputEvent event, float x, float y,
    				int pointer, int button) {
    			return true;
    		}
    		
    		@Override
    		public void touchUp(InputEvent event, float x, float y,
    				int pointer, int button) {
    			if ((0 < x)&&(x < playW)){
	   				if ((0 < y)&&(y < playH)){
	   					playButtonClick();
 					    // Pressing play starts the three second coming-up sequence, which then
 					    // opens player selection.
 					    makeComingUpGroup();
    				}
    			}
    		}
	    });
		
		//Info button
		final float infoW = infoButton.getWidth();
		final float infoH = infoButton.getHeight();
		infoButton.addListener(new InputListener(){
    		@Override
    		public boolean touchDown(InputEvent event, float x, float y,
    				int pointer, int button) {
    			return true;
    		}
    		
    		@Override
    		public void touchUp(InputEvent event, float x, float y,
    				int pointer, int button) {
    			if ((0 < x)&&(x < infoW)){
	   				if ((0 < y)&&(y < infoH)){
	   					playButtonClick();
	   					stage.addActor(darkPanelActor);
	   					makeInfoGroup();
	   					stage.addActor(gameInfoGroup);
    				}
    			}
    		}
	    });
		
		// Shows the currency saved in preferences at the moment the lobby is built, so it includes
		// the rewards of a match just finished.
		ImprovisedActor currencySavedDisplay = new ImprovisedActor(560,1270,193,65);
		currencySavedDisplay.setTexture(currencyPanel);
		ImprovisedActor currencySavedText = new ImprovisedActor(blue28, 670, 1320);
		currencySavedText.setString(""+PreferenceHandler.getBasicCurrency());
		
		stage.addActor(backButton);
		stage.addActor(playButton);
		stage.addActor(leaderboardButton);
		stage.addActor(infoButton);
		stage.addActor(currencySavedDisplay);
		stage.addActor(currencySavedText);
		stage.addActor(makeUserInfoGroup());
		stage.addActor(makeStatsGroup());
		stage.addActor(makeMatchInfoGroup());
		stage.addActor(makeCompetitorsGroup());
		// The challenge group is added last among the panels so it sits above them, with its own
		// dark panel underneath.
		if(isSpecialChallengeAvailable)
			stage.addActor(makeSpecialChallengeGroup());
		// The rules panel appears on its own only on the first lobby visit. The preference is set
		// at once, so later visits show it only through the info button.
		if(!PreferenceHandler.getIsMultiplayerInfoPanelShown()){
			stage.addActor(darkPanelActor);
			makeInfoGroup();
			stage.addActor(gameInfoGroup);
			PreferenceHandler.putIsMultiplayerInfoPanelShown(true);
		}
	}
	
	/**
	 * Builds the win panel. After it slides in, render counts XP and cash up to their current
	 * values, starting 50 below each, and then settles the rank bonus. Okay and share respond only
	 * after counting has finished and both counters have been reset to 0.
	 */
	public Group makeGameWinGroup(){
		gameWinGroup = new Group();
		gameWinGroup.setPosition(116, 1334);
		gameWinGroup.setSize(519,579);
		gameWinGroup.addAction(Actions.moveTo(116, 425, 0.5f));
		
		fullscreenDarkOverlay1 = new ImprovisedActor(0, 0, 750, 1334);
	    fullscreenDarkOverlay1.setTexture(darkPanel);
    	stage.addActor(fullscreenDarkOverlay1);
		
		ImprovisedActor bg = new ImprovisedActor(0,0,519,677);
		bg.setTexture(winPanel);
		ImprovisedActor username = new ImprovisedActor(orange26, 59,376);
		username.setString(fetchName(LineAttack.getCurrentNameAndID()).toUpperCase());
		ImprovisedActor userXp;
		// The XP count starts 50 below the current XP, or at 0 if that would not be positive. With
		// 180 XP it starts at 130, and render counts up to 180.
		if(getPlayerXp()-50 > 0){
			userXp = new ImprovisedActor(lightWhite26, 356,266);
			userXp.setString(""+(getPlayerXp()-50));
			xpCounterValue = getPlayerXp()-50;
		}
		else{
			userXp = new ImprovisedActor(lightWhite26, 356,266);
			userXp.setString("0");
			xpCounterValue = 0;
		}
		userXp.setName("xpActor");
		
		ImprovisedActor userRank = new ImprovisedActor(lightWhite26, 194,338);
		userRank.setString(""+getPlayerRank());
		
		ImprovisedActor cash;
		// Cash is counted the same way, from 50 below the saved currency, which already includes
		// this match's reward.
		if(PreferenceHandler.getBasicCurrency()-50 > 0){
			cash = new ImprovisedActor(lightWhite26, 356,220);
			cash.setString("$ "+(PreferenceHandler.getBasicCurrency()-50));
			cashCounterValue = PreferenceHandler.getBasicCurrency()-50;
		}
		else{
			cash = new ImprovisedActor(lightWhite26, 356,220);
			cash.setString("$ "+0);
			cashCounterValue = 1;
		}
		cash.setName("cashActor");
		
		ImprovisedActor rankUpText = null;
		// Both branches show the same label. It is drawn in bright yellow when the rank number
		// fell, meaning the player moved up.
		if(LineAttack.previousRank <= LineAttack.rank){
			rankUpText = new ImprovisedActor(lightWhite26, 59,172);
			rankUpText.setString("Rank-Up Bonus");
		}
		else if(LineAttack.previousRank > LineAttack.rank){
			rankUpText = new ImprovisedActor(brightYellow26, 59,172);
			rankUpText.setString("Rank-Up Bonus");
		}

		ImprovisedActor bonusAmount = new ImprovisedActor(lightWhite26, 356,172);
		bonusAmount.setString("$ 0");
		// render finds the three counting actors among the panel's children by these names.
		bonusAmount.setName("bonusActor");
		
		ImprovisedActor userImage = new ImprovisedActor(59,431,187,187);
		userImage.setTexture(userImageTexture);
		
		//Okay button
		Button okayButton = makeButton(103, 49, 79, 58, "okayDown", "okayUp");
		final float w = okayButton.getWidth();
		final float h = okayButton.getHeight();
		okayButton.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if ((0 < x)&&(x < w)){
						if ((0 < y)&&(y < h)){
							// Both counters are 0 only after render has finished the count-up, so
							// the panel cannot be dismissed mid-count.
							if ((cashCounterValue == 0)&&(xpCounterValue == 0)){
			   					playButtonClick();
			   					gameWinGroup.remove();
			   					fullscreenDarkOverlay1.remove();  
								
								// When the derby rank name is not the same as before the match,
								// the level-up panel follows, and it calls makeOtherGroups when
								// closed. Otherwise the lobby is built straight away.
								if(LineAttack.derbyRankName != LineAttack.previousDerbyRankName){
									stage.addActor(makeLevelUpGroup());
								}
								else{
									makeOtherGroups();
								}
							}
						}
					}
				}
		});
		
		Button shareButton = makeButton(277, 49, 139, 58, "fbShareOff", "fbShareOn");
		final float shareW = shareButton.getWidth();
		final float shareH = shareButton.getHeight();
		shareButton.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if ((0 < x)&&(x < shareW)){
						if ((0 < y)&&(y < shareH)){
							if ((cashCounterValue == 0)&&(xpCounterValue == 0)){
			   					playButtonClick();
			   					LineAttack.getActionResolver().shareFB("multiplayer");
							}
						}
					}
				}
		});

		gameWinGroup.addActor(bg);
		gameWinGroup.addActor(okayButton);
		gameWinGroup.addActor(shareButton);
		gameWinGroup.addActor(userImage);
		gameWinGroup.addActor(username);
		gameWinGroup.addActor(userXp);
		gameWinGroup.addActor(userRank);
		gameWinGroup.addActor(rankUpText);
		gameWinGroup.addActor(bonusAmount);
		gameWinGroup.addActor(cash);
		
		return gameWinGroup;
	}
	
	/**
	 * Builds the lose panel in one of two forms chosen by loseEffectState. At 0 it slides in with
	 * the intact machine. At 1 it is placed directly in position with the damaged machine,
	 * explosion and smoke. render calls this again after two seconds to move from the first form
	 * to the second.
	 */
	public Group makeGameLoseGroup(){
		gameLoseGroup = new Group();
		
		// Only the first form slides in. The rebuilt form replaces it in place, with no visible
		// movement.
		if(loseEffectState == 0){
			gameLoseGroup.setPosition(116, 1334);
			gameLoseGroup.addAction(Actions.moveTo(116, 425, 0.5f));
		}
		else{
			gameLoseGroup.setPosition(116, 425);
		}
		gameLoseGroup.setSize(519,579);
		
		// The earlier overlay is removed first so the rebuild does not stack a second dark layer.
		// On the first call there may be none, hence the empty catch.
		try{
			fullscreenDarkOverlay1.remove();
		}
		catch(Exception e){
			
		}
		
		fullscreenDarkOverlay1 = new ImprovisedActor(0, 0, 750, 1334);
	    fullscreenDarkOverlay1.setTexture(darkPanel);
    	stage.addActor(fullscreenDarkOverlay1);
		
		ImprovisedActor bg = new ImprovisedActor(0,0,519,579);
		bg.setTexture(losePanel);
		
		ImprovisedActor playerNormal = new ImprovisedActor(0,299,519,280);
		playerNormal.setTexture(playerNormalTexture);
		ImprovisedActor playerDamaged = new ImprovisedActor(0,299,519,280);
		playerDamaged.setTexture(playerDamagedTexture);
		
		ImprovisedActor explosionParticle = new ImprovisedActor(particleEffectExplosion, 287, 392, false);
		ImprovisedActor smokeParticle = new ImprovisedActor(particleEffectSmoke, 287,392,true);
		
		// The effects are started and the explosion sound played only in the second form. Setting
		// loseEffectTimer to 0 there stops render from rebuilding the panel again.
		if(loseEffectState == 0){
			gameLoseGroup.addActor(bg);
			gameLoseGroup.addActor(playerNormal);
		}
		else if(loseEffectState == 1){
			gameLoseGroup.addActor(bg);
			gameLoseGroup.addActor(playerDamaged);
			
			gameLoseGroup.addActor(explosionParticle);
			explosionParticle.start();
			playExplosionSound(runtime);
			gameLoseGroup.addActor(smokeParticle);
			smokeParticle.start();
			loseEffectTimer = 0;
		}

		ImprovisedActor username = new ImprovisedActor(orange26, 210,255);
		username.setString(fetchName(LineAttack.getCurrentNameAndID()).toUpperCase());
		
		ImprovisedActor userXp = new ImprovisedActor(lightWhite26, 380,194);
		userXp.setString(""+getPlayerXp());
		
		ImprovisedActor userRank = new ImprovisedActor(lightWhite26, 210,149);
		userRank.setString("Rank               "+getPlayerRank());
		
		ImprovisedActor userImage = new ImprovisedActor(57,133,122,122);
		userImage.setTexture(userImageTexture);
		
		//Okay button
		Button okayButton = makeButton(209, 32, 79, 58, "okayDown", "okayUp");
		final float w = okayButton.getWidth();
		final float h = okayButton.getHeight();
		okayButton.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if ((0 < x)&&(x < w)){
						if ((0 < y)&&(y < h)){
							// The okay button waits for the explosion form, so the player sees the
							// effect before the lobby appears.
							if (loseEffectState == 1){
			   					playButtonClick();
			   					gameLoseGroup.remove();
			   					fullscreenDarkOverlay1.remove();
								makeOtherGroups();
							}
						}
					}
				}
		});
		
		gameLoseGroup.addActor(okayButton);
		gameLoseGroup.addActor(userImage);
		gameLoseGroup.addActor(username);
		gameLoseGroup.addActor(userXp);
		gameLoseGroup.addActor(userRank);

		return gameLoseGroup;
	}

	/**
	 * Builds the rules panel, which slides down to y 250. The caller adds the dark panel first,
	 * and okay removes both.
	 */
	public Group makeInfoGroup(){
		gameInfoGroup = new Group();
		gameInfoGroup.setPosition(52, 1334);
		gameInfoGroup.setSize(646,959);
		gameInfoGroup.addAction(Actions.moveTo(52, 250, 0.5f));
		
		ImprovisedActor gameInfoPanelActor = new ImprovisedActor(0,0,646,959);
		gameInfoPanelActor.setTexture(gameInfoPanel);
		gameInfoGroup.addActor(gameInfoPanelActor);
		
		Button okayButton = makeButton(275, 25, 79, 58, "okayDown", "okayUp");
		final float w = okayButton.getWidth();
		final float h = okayButton.getHeight();
		okayButton.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if ((0 < x)&&(x < w)){
						if ((0 < y)&&(y < h)){
		   					playButtonClick();
		   					gameInfoGroup.remove();
		   					darkPanelActor.remove();
						}
					}
				}
		});

		gameInfoGroup.addActor(okayButton);
		
		return gameInfoGroup;
	}
	
	/**
	 * Builds the player's card with picture, name, rank, XP, level and badge. derbyRank and
	 * xpToLevelUp share one spot and are kept in fields, so render can swap them with fades every
	 * five seconds.
	 */
	public Group makeUserInfoGroup(){
		userInfoGroup = new Group();
		userInfoGroup.setPosition(53, 1050);
		userInfoGroup.setSize(489,199);

		
		ImprovisedActor bg = new ImprovisedActor(0,0,489,199);
		bg.setTexture(userGroup);
		ImprovisedActor username = new ImprovisedActor(orange26, 186,162);
		username.setString(fetchName(LineAttack.getCurrentNameAndID()).toUpperCase());
		ImprovisedActor userImage = new ImprovisedActor(35,34,130,130);
		userImage.setTexture(userImageTexture);
		ImprovisedActor rank = new ImprovisedActor(lightWhite22, 404,51);
		rank.setString(""+getPlayerRank());
		ImprovisedActor xp = new ImprovisedActor(lightWhite22, 404,98);
		// Reads the same entry getPlayerXp returns, the score at index rank-1.
		xp.setString(""+String.valueOf(scoresList.get(getPlayerRank()-1)));
		ImprovisedActor playerLevel = new ImprovisedActor(orange20, 505,0);
		playerLevel.setString("Level "+level);
		
		ImprovisedActor badgeGlow = new ImprovisedActor(490,30,200,200);
		badgeGlow.setTexture(badgeGlowTexture);
		ImprovisedActor derbyBadge = new ImprovisedActor(490,30,200,200);
		derbyBadge.setTexture(userBadgeTexture);
		
		// The label takes the actor's colour, so the tint set by setDerbyRankColor is applied to
		// the text.
		derbyRank = new ImprovisedActor(derbyRankFont,520,35,140);
		derbyRank.setString(multiplayerUsers.get(0).getDerbyRankName().toUpperCase());
		derbyRank.setName(multiplayerUsers.get(0).getDerbyRankName());
		derbyRank.shouldFontTakeActorColour(true);
		derbyRank.setColor(derbyRankColor);
		
		xpToLevelUp = new ImprovisedActor(xpToLevelUpFont,500,40,180);
		xpToLevelUp.setString("DerbyXP to Level Up - "+Integer.toString(multiplayerUsers.get(0).getXpToNextRank()));
		xpToLevelUp.shouldFontTakeActorColour(true);
		
		userInfoGroup.addActor(bg);
		userInfoGroup.addActor(userImage);
		userInfoGroup.addActor(username);
		userInfoGroup.addActor(rank);
		userInfoGroup.addActor(xp);
		userInfoGroup.addActor(badgeGlow);
		userInfoGroup.addActor(derbyBadge);
		userInfoGroup.addActor(derbyRank);
		userInfoGroup.addActor(xpToLevelUp);

		// The XP-to-next-rank line starts fully transparent, and render fades it in as derbyRank
		// fades out.
		xpToLevelUp.addAction(Actions.alpha(0));
		return userInfoGroup;
	}
	
	/**
	 * Builds a six-row stats table inside a scroll pane: played, won, lost, form, machines
	 * destroyed and minutes played, all read from preferences at the moment of the call.
	 */
	public Group makeStatsGroup(){
		Group statsGroup = new Group();
		statsGroup.setPosition(53, 835-interGroupPadding);
		statsGroup.setSize(647, 215);
		ArrayList<String> statsAttributeList = new ArrayList<String>();
		ArrayList<String> statsValueList = new ArrayList<String>();
		
		ImprovisedActor statsPanel = new ImprovisedActor(0,0,647,215);
		statsPanel.setTexture(statsGroupTexture);
		statsGroup.addActor(statsPanel);
		
		int matchesPlayed = PreferenceHandler.getMultiplayerTimesPlayed();
		int matchesWon = PreferenceHandler.getMultiplayerWinCount();
		// Losses are derived as played minus won, so 12 played and 7 won show 5 lost.
		int matchesLost = matchesPlayed - matchesWon;
		statsAttributeList.add("Matches played");
		statsValueList.add(" "+matchesPlayed);
		statsAttributeList.add("Matches won");
		statsValueList.add(" "+matchesWon);
		statsAttributeList.add("Matches lost");
		statsValueList.add(" "+matchesLost);
		statsAttributeList.add("Form");
		String formString = PreferenceHandler.getMultiplayerForm();
		// An empty form string is shown as a dash so the row is not blank.
		if(formString.length() == 0)
			formString = " -";
		statsValueList.add(" "+formString);
		statsAttributeList.add("Machines destroyed");
		statsValueList.add(" "+PreferenceHandler.getMultiplayerMachinesDestroyed());
		statsAttributeList.add("Minutes Played");
		float minutesPlayed = PreferenceHandler.getMultiplayerTimeSpent();
		statsValueList.add(" "+(int)minutesPlayed);
		
		Table scoreAndNameTable = new Table();
		int k = 0;
		for(int i = 0; i < statsAttributeList.size(); i++){
			Group miniGroup = new Group();
			miniGroup.setPosition(98, i*2);
			miniGroup.setSize(647,39);
			// Even rows use the lighter font and odd rows the darker one, giving alternating
			// shades.
			if(i % 2 == 0){
				
			    ImprovisedActor attribute = new ImprovisedActor(lightWhite22, 0,22);
			    attribute.setString(statsAttributeList.get(i));
			    ImprovisedActor value = new ImprovisedActor(lightWhite22, 309, 22);
			    value.setString(statsValueList.get(i)+" ");

		    	miniGroup.addActor(attribute);
		    	miniGroup.addActor(value);
				scoreAndNameTable.row();
				scoreAndNameTable.add(miniGroup);
				
			}
			else{
			    ImprovisedActor attribute = new ImprovisedActor(darkWhite22, 0,22);
			    attribute.setString(statsAttributeList.get(i));
			    ImprovisedActor value = new ImprovisedActor(darkWhite22, 309, 22);
			    value.setString(statsValueList.get(i)+" ");

		    	miniGroup.addActor(attribute);
		    	miniGroup.addActor(value);
				scoreAndNameTable.row();
				scoreAndNameTable.add(miniGroup);
			}
		}
		// The first true disables horizontal scrolling. k is always 0 here, so row 0 is passed as
		// the starting row. render then scrolls the pane every three seconds.
		statsScrollPane = makeScrollPane(scoreAndNameTable, 100,35,647,105,true,false,k);
		statsGroup.addActor(statsScrollPane);
		return statsGroup;
	}
	
	public Group makeMatchInfoGroup(){
		matchInfoGroup = new Group();
		// The group sits two paddings plus its 615-unit panel below the stats group's 835: 835 -
		// 60 - 615 = 160.
		matchInfoGroup.setPosition(53, 835-interGroupPadding*2-615);
		matchInfoGroup.setSize(groupWidth, 100);

		ImprovisedActor bg = new ImprovisedActor(0,0,645,615);
		bg.setTexture(nextMatchGroup);
		
		ImprovisedActor shards = new ImprovisedActor(36, 461, 570, 74);
		// One of three shard pictures is picked at random and tinted below with the match type's
		// colour.
		switch(rand.nextInt(3)){
			case 0:shards.setTexture(shards1); break;
			case 1:shards.setTexture(shards2); break;
			case 2:shards.setTexture(shards3); break;
		}

		matchTypeActor = new ImprovisedActor(grungeStampFont, 34, 515, 570);
		matchTypeActor.shouldFontTakeActorColour(true);
		matchDetailActor = new ImprovisedActor(matchDetailActorFont, 105, 520,435);
		matchDetailActor.shouldFontTakeActorColour(true);
		
		//Shards colour is same as matchTypeActor
		if(matchType.equals("1v1")){
        	matchTypeActor.setColor(162.f/255,61.f/255,59.f/255,1);
        	shards.setColor(162.f/255,61.f/255,59.f/255,1);
        	matchTypeActor.setString("DEADLY DUEL");
        	matchDetailActor.setString("Straight up, 1 vs 1 match! Defeat the opponent to win.");
        }
        else if(matchType.equals("3way")){
        	matchTypeActor.setColor(123.f/255,159.f/255,238.f/255,1);
        	shards.setColor(123.f/255,159.f/255,238.f/255,1);
        	matchTypeActor.setString("TRIPLE TURMOIL");
        	matchDetailActor.setString("Survive till the end in this classic Demolition Derby!");
        }
        else if(matchType.equals("4way")){
        	matchTypeActor.setColor(189.f/255,244.f/255,216.f/255,1);
        	shards.setColor(189.f/255,244.f/255,216.f/255,1);
        	matchTypeActor.setString("FURIOUS FOUR");
        	matchDetailActor.setString("Survive till the end in this classic Demolition Derby!");
        }
        else if(matchType.equals("powers")){
        	matchTypeActor.setColor(27.f/255,133.f/255,184.f/255,1);
        	shards.setColor(27.f/255,133.f/255,184.f/255,1);
        	matchTypeActor.setString("SUPERPOWERS!");
        	matchDetailActor.setString("Collect the power-balls and blast the opponents out of the competition!");
        }
        else if(matchType.equals("balls")){
        	matchTypeActor.setColor(193.f/255,66.f/255,31.f/255,1);
        	shards.setColor(193.f/255,66.f/255,31.f/255,1);
        	matchTypeActor.setString("THUNDERBALL!");
        	matchDetailActor.setString("Dodge the dangerous balls and smash the opponents' machines!");
        }
        else if(matchType.equals("1by1")){
        	matchTypeActor.setColor(124.f/255,163.f/255,93.f/255,1);
        	shards.setColor(124.f/255,163.f/255,93.f/255,1);
        	matchTypeActor.setString("ONE MAN GANG");
        	matchDetailActor.setString("Them vs You! Are you tough enough?");
        }
		

		
		// arenaType is always one of the three names set by decideMatch, so exactly one branch
		// applies.
		ImprovisedActor arena = new ImprovisedActor(58, 188, 141.3f, 209.7f);
		if(arenaType.equals("multiplayer"))
			arena.setTexture(arena1Texture);
		else if(arenaType.equals("multiplayerTwo"))
			arena.setTexture(arena2Texture);
		else if(arenaType.equals("multiplayerThree"))
			arena.setTexture(arena3Texture);
		
		ImprovisedActor currencyReward = new ImprovisedActor(lightWhite22, 172, 60);
		currencyReward.setString(""+LineAttack.currencyReward);
		ImprovisedActor xpReward = new ImprovisedActor(lightWhite22, 172, 114);
		xpReward.setString(""+LineAttack.xpReward);
		
		matchInfoGroup.addActor(bg);
		matchInfoGroup.addActor(shards);
		matchInfoGroup.addActor(matchTypeActor);
		matchInfoGroup.addActor(matchDetailActor);
		// The description starts transparent. render fades it in and the match name out every five
		// seconds, then back again.
		matchDetailActor.addAction(Actions.alpha(0));
		matchInfoGroup.addActor(arena);
		matchInfoGroup.addActor(currencyReward);
		matchInfoGroup.addActor(xpReward);
		
		return matchInfoGroup;
	}
	
	/**
	 * Builds three opponent slots from top to bottom at y 288, 153 and 18. Filled slots show each
	 * opponent's picture, name, rank and XP, and the remaining slots show an empty panel.
	 */
	public Group makeCompetitorsGroup(){
		Group competitorsGroup = new Group();
		competitorsGroup.setPosition(290, 177);
		competitorsGroup.setSize(370,412);
		
		for(int i = 1; i < multiplayerUsers.size(); i++){
			Group subGroup = new Group();
			// Opponent 1 takes the top slot, opponent 2 the middle and opponent 3 the bottom.
			switch(i){
				case 1:subGroup.setPosition(0, 288);break;
				case 2:subGroup.setPosition(0, 153);break;
				case 3:subGroup.setPosition(0, 18);break;
			}
			subGroup.setSize(370,100);
			ImprovisedActor panel = new ImprovisedActor(0, 0, subGroup.getWidth(), subGroup.getHeight());
			panel.setTexture(playerSelectedPanel);
			ImprovisedActor username = new ImprovisedActor(orange20, 140, 85);
			username.setString(multiplayerUsers.get(i).getName());
			// Called once per opponent, and each call appends every opponent's picture again. The
			// reads at index i-1 here, and at indices 0 to 2 in makeComingUpGroup, land in the
			// first call's entries, which follow opponent order.
			saveCompetitorsProfileImageAndBadge();
			ImprovisedActor userImage = new ImprovisedActor(25, 20, 60, 60);
			userImage.setTexture(competitorsProfileImages.get(i-1));
			ImprovisedActor rankLabel = new ImprovisedActor(lightWhite17,140,55);
			rankLabel.setString("Rank");
			ImprovisedActor rank = new ImprovisedActor(lightWhite17,240,55);
			rank.setString(""+multiplayerUsers.get(i).getRank());
			ImprovisedActor xpLabel = new ImprovisedActor(lightWhite17,140,25);
			xpLabel.setString("XP");
			ImprovisedActor xp = new ImprovisedActor(lightWhite17,240,25);
			xp.setString(""+multiplayerUsers.get(i).getXp());

			subGroup.addActor(panel);
			subGroup.addActor(username);
			subGroup.addActor(userImage);
			subGroup.addActor(rankLabel);
			subGroup.addActor(xpLabel);
			subGroup.addActor(rank);
			subGroup.addActor(xp);
			
			competitorsGroup.addActor(subGroup);
		}
		
		// Empty panels fill from the bottom up. With two users, the one opponent is in the top
		// slot, and this loop places empty panels at y 18 and 153.
		for(int i = 1; i <= 4-multiplayerUsers.size(); i++){
			ImprovisedActor panel = null;
			switch(i){
				case 1:panel = new ImprovisedActor(0, 18, 370, 100);break;
				case 2:panel = new ImprovisedActor(0, 153, 370, 100);break;
				case 3:panel = new ImprovisedActor(0, 288, 370, 100);break;
			}
			panel.setTexture(playerDeselectedPanel);
			competitorsGroup.addActor(panel);
		}
		
		return competitorsGroup;
	}
	
	/**
	 * Appends one picture and one badge per opponent, in opponent order, resolving each picture
	 * path the same way as for the player.
	 */
	public void saveCompetitorsProfileImageAndBadge(){
		for(int i = 1; i < multiplayerUsers.size(); i++){
			if (multiplayerUsers.get(i).getProfileImagePath().equals("default")) {
				competitorsProfileImages.add(manager.getRegion("data/multiplayerUIAtlas.atlas", "defaultUserImage", false, false));
				
			} else if(multiplayerUsers.get(i).getProfileImagePath().equals("local")){
				competitorsProfileImages.add(localProfileImages.get(multiplayerUsers.get(i).getLocalProfileImageNumber()));
			}
				else {
				try {
					competitorsProfileImages.add(externalManager.getRegion(multiplayerUsers.get(i).getProfileImagePath(), "image", false, false));
				} 
				catch (Exception e) {
					competitorsProfileImages.add(manager.getRegion("data/multiplayerUIAtlas.atlas", "defaultUserImage", false, false));
				}
			}
				
			competitorsBadges.add(manager.getRegion("badgeAtlas.atlas", multiplayerUsers.get(i).getDerbyRankName(), false, false));
		}
	}
	
	/**
	 * Builds the challenge offer: the challenger and the player side by side with ranks and XP,
	 * plus the boosted rewards. Accept replaces all opponents with the challenger and goes to
	 * player selection. Decline clears the win streak and closes the offer.
	 */
	public Group makeSpecialChallengeGroup(){
		
		specialChallengeGroup = new Group();
		specialChallengeGroup.setPosition(55, 1334);
		specialChallengeGroup.setSize(666,724);
		specialChallengeGroup.addAction(Actions.moveTo(55, 350, 0.5f));
		
		// The dark panel is added to the stage here, before the caller adds the group itself, so
		// it lies under the offer.
		stage.addActor(darkPanelActor);
		
		ImprovisedActor specialPanelActor = new ImprovisedActor(-20,0,666,724);
		specialPanelActor.setTexture(specialChallengePanel);
		specialChallengeGroup.addActor(specialPanelActor);
		
		ImprovisedActor competitorName = new ImprovisedActor(orange26, 31, 400);
		competitorName.setString(getTruncatedNameMS(powerUser.getName()).toUpperCase());
		ImprovisedActor competitorImage = new ImprovisedActor(50, 450, 168, 168);
		TextureRegion img;
		// Any path other than "default" is loaded through the external manager, with the default
		// image on failure.
		if(powerUser.getProfileImagePath().equals("default")){
			img = manager.getRegion("data/multiplayerUIAtlas.atlas", "defaultUserImage", false, false);
		}
		else{
			try{    				
				img = externalManager.getRegion(powerUser.getProfileImagePath(), "image", false, false);
			}
			catch(Exception e){
				img = manager.getRegion("data/multiplayerUIAtlas.atlas", "defaultUserImage", false, false);
			}
		}
		competitorImage.setTexture(img);
		
		TextureRegion competitorBadgeTexture = manager.getRegion("badgeAtlas.atlas",powerUser.getDerbyRankName(), false, false);
		ImprovisedActor competitorBadge = new ImprovisedActor(85,400,100,100);
		competitorBadge.setTexture(competitorBadgeTexture);
		ImprovisedActor competitorRank = new ImprovisedActor(lightWhite22, 195, 355);
		competitorRank.setString(""+powerUser.getRank());
		ImprovisedActor competitorRankLabel = new ImprovisedActor(lightWhite22, 30, 355);
		competitorRankLabel.setString("Rank");
		ImprovisedActor competitorXP = new ImprovisedActor(lightWhite22, 195, 317);
		competitorXP.setString(""+powerUser.getXp());

		ImprovisedActor username = new ImprovisedActor(orange26, 385, 400);
		username.setString(getTruncatedNameMS(fetchName(LineAttack.getCurrentNameAndID())).toUpperCase());
		ImprovisedActor userImage = new ImprovisedActor(425,450,135,135);
		userImage.setTexture(userImageTexture);
		ImprovisedActor userBadge = new ImprovisedActor(442,400,100,100);
		userBadge.setTexture(userBadgeTexture);
		ImprovisedActor userRank = new ImprovisedActor(lightWhite22, 520, 355);
		userRank.setString(""+getPlayerRank());
		ImprovisedActor userRankLabel = new ImprovisedActor(lightWhite22, 387, 355);
		userRankLabel.setString("Rank");
		ImprovisedActor userXP = new ImprovisedActor(lightWhite22, 520, 317);
		userXP.setString(""+getPlayerXp());

		ImprovisedActor derbyXP = new ImprovisedActor(lightWhite22, 480, 210);
		// Shows the XP reward raised by half and truncated: 45 shows 67, the same value accept
		// stores.
		derbyXP.setString(""+(int)(LineAttack.xpReward*1.5));
		
		ImprovisedActor rewardLabel = new ImprovisedActor(lightWhite22 , 150, 147);
		rewardLabel.setString("Reward");
		ImprovisedActor rewardCash = new ImprovisedActor(lightWhite22 , 480, 155);
		rewardCash.setString(""+LineAttack.currencyReward);

		final Button acceptButton = makeButton(95, 35, 166, 51, "acceptDown", "acceptUp");
		final float wAccept = acceptButton.getWidth();
		final float hAccept = acceptButton.getHeight();
		acceptButton.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
	
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if ((0 < x)&&(x < wAccept)){
						if ((0 < y)&&(y < hAccept)){
		   					playButtonClick();
		   					// Removes every entry except index 0, the player, before adding the
		   					// challenger as the only opponent.
		   					for(int i = multiplayerUsers.size()-1; i > 0; i--){
		   						multiplayerUsers.remove(i);
		   					}
		   					multiplayerUsers.add(powerUser);
		   					switch(rand.nextInt(3)){
			  					case 0:matchType = "powers"; break;
			  					case 1:matchType = "balls"; break;
			  					case 2:matchType = "challenger"; break;
		   					}
		   					
		   					// The challenge match runs at one level above the player's. The new
		   					// match type and users replace what setStaticVariables published.
		   					GameScreen.setMultiplayerUserLevelNumber(level+1);
		   					GameScreen.setMultiplayerMatchType(matchType);
		   					GameScreen.setMultiplayerUsers(multiplayerUsers);
		   					// The reward boost is stored in LineAttack, so a win in the challenge
		   					// match pays the raised XP.
		   					LineAttack.xpReward = (int)(LineAttack.xpReward*1.5f);
		   					dispose();
		   					LineAttack.getActionResolver().sendTrackingEvent("MultiplayerChallengeAccepted");
		   					lineAttack.setScreen(new NewPlayerSelectionScreen(lineAttack, "MultiplayerScreen"));
						}
					}
				}
		});
		
		Button declineButton = makeButton(356, 35, 166, 51, "declineDown", "declineUp");
		final float wDecline = acceptButton.getWidth();
		final float hDecline = acceptButton.getHeight();
		declineButton.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
	
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if ((0 < x)&&(x < wDecline)){
						if ((0 < y)&&(y < hDecline)){
		   					playButtonClick();
		   					LineAttack.getActionResolver().sendTrackingEvent("MultiplayerChallengeDeclined");
		   					// Declining sets the streak to 0 instead of leaving the -1 set when
		   					// the offer was made, so the next offer needs three wins instead of
		   					// four.
		   					PreferenceHandler.setConsecutiveMultiplayerWins(0);
		   					specialChallengeGroup.remove();
		   					darkPanelActor.remove();
						}
					}
				}
		});

		specialChallengeGroup.addActor(competitorImage);
		specialChallengeGroup.addActor(competitorBadge);
		specialChallengeGroup.addActor(competitorName);
		specialChallengeGroup.addActor(competitorRank);
		specialChallengeGroup.addActor(competitorRankLabel);
		specialChallengeGroup.addActor(competitorXP);
		
		specialChallengeGroup.addActor(acceptButton);
		specialChallengeGroup.addActor(declineButton);
		
		specialChallengeGroup.addActor(username);
		specialChallengeGroup.addActor(userRank);
		specialChallengeGroup.addActor(userRankLabel);
		specialChallengeGroup.addActor(userImage);
		specialChallengeGroup.addActor(userBadge);
		specialChallengeGroup.addActor(userXP);

		specialChallengeGroup.addActor(derbyXP);

		specialChallengeGroup.addActor(rewardCash);
		
		
		return specialChallengeGroup;
	}
	
	/**
	 * Plays the flare and shows the versus screen: each participant's picture, frame, badge and
	 * first name slide in over 0.15 seconds around a VS image, with the match name stamped on a
	 * tyre mark. After three seconds an action disposes the screen and opens player selection.
	 */
	public void makeComingUpGroup(){
		Group comingUpGroup = new Group();
		comingUpGroup.setPosition(0, 0);
		comingUpGroup.setSize(750, 1334);
		
		Group playerVsGroup = new Group();
		playerVsGroup.setPosition(35, 0);
		
		playFlareSound();
		stage.dispose();
		
		// A vertical offset added to every participant row and to the VS image, moving the whole
		// layout up by 230.
		float y = 230;
		
		ImprovisedActor bgActor = new ImprovisedActor(0,0,750,1334);
		bgActor.setTexture(comingUpBg);
		comingUpGroup.addActor(bgActor);
		ImprovisedActor vsActor = new ImprovisedActor(168.65f,499+y+20.15f,407.7f,362.7f);
		vsActor.setTexture(vsTexture);
		playerVsGroup.addActor(vsActor);
		float tweenInTime = 0.15f;
		// Two users face each other diagonally, three form two on top and one below, and four form
		// a two-by-two grid. Each actor starts beyond the screen edge it slides in from.
		switch(multiplayerUsers.size()){
			case 2:
				   	ImprovisedActor player1Actor = new ImprovisedActor(-210,818+y,210,210);
				   	player1Actor.setTexture(userImageTexture);
				   	ImprovisedActor player2Actor = new ImprovisedActor(750,395+y,210,210);
				   	player2Actor.setTexture(competitorsProfileImages.get(0));
				   	ImprovisedActor player1FrameActor = new ImprovisedActor(-236,818+y-26,263,263);
				   	player1FrameActor.setTexture(playerFrame);
				   	ImprovisedActor player2FrameActor = new ImprovisedActor(724,395+y-26,263,263);
				   	player2FrameActor.setTexture(playerFrame);
				   	ImprovisedActor player1BadgeActor = new ImprovisedActor(-175,818+y-90,150,150);
				   	player1BadgeActor.setTexture(userBadgeTexture);
				   	ImprovisedActor player2BadgeActor = new ImprovisedActor(785,395+y-90,150,150);
				   	player2BadgeActor.setTexture(competitorsBadges.get(0));
				   	ImprovisedActor player1NameActor = new ImprovisedActor(lightWhite26,-210,780+y,150);
				   	player1NameActor.setString(multiplayerUsers.get(0).getFirstName());
				   	ImprovisedActor player2NameActor = new ImprovisedActor(lightWhite26,750,355+y,150);
				   	player2NameActor.setString(multiplayerUsers.get(1).getFirstName());
				   	
				   	player1Actor.addAction(Actions.moveTo(66,818+y,tweenInTime));
				   	player2Actor.addAction(Actions.moveTo(474,395+y,tweenInTime));
				   	player1FrameActor.addAction(Actions.moveTo(40,818+y-26,tweenInTime));
				   	player2FrameActor.addAction(Actions.moveTo(448,395+y-26,tweenInTime));
				   	player1BadgeActor.addAction(Actions.moveTo(101,818+y-90,tweenInTime));
				   	player2BadgeActor.addAction(Actions.moveTo(509,395+y-90,tweenInTime));
				   	player1NameActor.addAction(Actions.moveTo(101,730+y,tweenInTime));
				   	player2NameActor.addAction(Actions.moveTo(509,305+y,tweenInTime));
				   	
				   	playerVsGroup.addActor(player1FrameActor);
				   	playerVsGroup.addActor(player2FrameActor);
				   	playerVsGroup.addActor(player1Actor);
				   	playerVsGroup.addActor(player2Actor);
				   	playerVsGroup.addActor(player1BadgeActor);
				   	playerVsGroup.addActor(player2BadgeActor);
				   	playerVsGroup.addActor(player1NameActor);
				   	playerVsGroup.addActor(player2NameActor);
				   	break;
			case 3:
				   	player1Actor = new ImprovisedActor(-210,818+y,210,210);
				   	player1Actor.setTexture(userImageTexture);
				   	player2Actor = new ImprovisedActor(750,818+y,210,210);
				   	player2Actor.setTexture(competitorsProfileImages.get(0));
				   	ImprovisedActor player3Actor = new ImprovisedActor(270,-210,210,210);
				   	player3Actor.setTexture(competitorsProfileImages.get(1));
				   	player1FrameActor = new ImprovisedActor(-236,818+y-26,263,263);
				   	player1FrameActor.setTexture(playerFrame);
				   	player2FrameActor = new ImprovisedActor(724,818+y-26,263,263);
				   	player2FrameActor.setTexture(playerFrame);
				   	ImprovisedActor player3FrameActor = new ImprovisedActor(244,-210+y-26,263,263);
				   	player3FrameActor.setTexture(playerFrame);
				   	player1BadgeActor = new ImprovisedActor(-175,818+y-90,150,150);
				   	player1BadgeActor.setTexture(userBadgeTexture);
				   	player2BadgeActor = new ImprovisedActor(785,818+y-90,150,150);
				   	player2BadgeActor.setTexture(competitorsBadges.get(0));
				   	ImprovisedActor player3BadgeActor = new ImprovisedActor(305,-300,150,150);
				   	player3BadgeActor.setTexture(competitorsBadges.get(1));
				   	player1NameActor = new ImprovisedActor(lightWhite26,-210,780+y,150);
				   	player1NameActor.setString(multiplayerUsers.get(0).getFirstName());
				   	player2NameActor = new ImprovisedActor(lightWhite26,750,780+y,150);
				   	player2NameActor.setString(multiplayerUsers.get(1).getFirstName());
				   	ImprovisedActor player3NameActor = new ImprovisedActor(lightWhite26,270,-250,150);
				   	player3NameActor.setString(multiplayerUsers.get(2).getFirstName());
				   	
				   	player1Actor.addAction(Actions.moveTo(66,818+y,tweenInTime));
				   	player2Actor.addAction(Actions.moveTo(474,818+y,tweenInTime));
				   	player3Actor.addAction(Actions.moveTo(270,395+y,tweenInTime));
				   	player1FrameActor.addAction(Actions.moveTo(40,818+y-26,tweenInTime));
				   	player2FrameActor.addAction(Actions.moveTo(448,818+y-26,tweenInTime));
				   	player3FrameActor.addAction(Actions.moveTo(244,395+y-26,tweenInTime));
				   	player1BadgeActor.addAction(Actions.moveTo(101,818+y-90,tweenInTime));
				   	player2BadgeActor.addAction(Actions.moveTo(509,818+y-90,tweenInTime));
				   	player3BadgeActor.addAction(Actions.moveTo(305,395+y-90,tweenInTime));
				   	player1NameActor.addAction(Actions.moveTo(101,730+y,tweenInTime));
				   	player2NameActor.addAction(Actions.moveTo(509,730+y,tweenInTime));
				   	player3NameActor.addAction(Actions.moveTo(305,305+y,tweenInTime));
				   	
				   	playerVsGroup.addActor(player1FrameActor);
				   	playerVsGroup.addActor(player2FrameActor);
				   	playerVsGroup.addActor(player3FrameActor);
				   	playerVsGroup.addActor(player1Actor);
				   	playerVsGroup.addActor(player2Actor);
				   	playerVsGroup.addActor(player3Actor);
				   	playerVsGroup.addActor(player1BadgeActor);
				   	playerVsGroup.addActor(player2BadgeActor);
				   	playerVsGroup.addActor(player3BadgeActor);
				   	playerVsGroup.addActor(player1NameActor);
				   	playerVsGroup.addActor(player2NameActor);
				   	playerVsGroup.addActor(player3NameActor);
				   	break;
			case 4:
				   	player1Actor = new ImprovisedActor(-210,818+y,210,210);
				   	player1Actor.setTexture(userImageTexture);
				   	player2Actor = new ImprovisedActor(750,818+y,210,210);
				   	player2Actor.setTexture(competitorsProfileImages.get(0));
				   	player3Actor = new ImprovisedActor(-210,395+y,210,210);
				   	player3Actor.setTexture(competitorsProfileImages.get(1));
				   	ImprovisedActor player4Actor = new ImprovisedActor(750,395+y,210,210);
				   	player4Actor.setTexture(competitorsProfileImages.get(2));
				   	player1FrameActor = new ImprovisedActor(-236,818+y-26,263,263);
				   	player1FrameActor.setTexture(playerFrame);
				   	player2FrameActor = new ImprovisedActor(724,818+y-26,263,263);
				   	player2FrameActor.setTexture(playerFrame);
				   	player3FrameActor = new ImprovisedActor(-236,395+y-26,263,263);
				   	player3FrameActor.setTexture(playerFrame);
				   	ImprovisedActor player4FrameActor = new ImprovisedActor(724,395+y-26,263,263);
				   	player4FrameActor.setTexture(playerFrame);
				   	player1BadgeActor = new ImprovisedActor(-175,818+y-90,150,150);
				   	player1BadgeActor.setTexture(userBadgeTexture);
				   	player2BadgeActor = new ImprovisedActor(785,818+y-90,150,150);
				   	player2BadgeActor.setTexture(competitorsBadges.get(0));
				   	player3BadgeActor = new ImprovisedActor(-175,395+y-90,150,150);
				   	player3BadgeActor.setTexture(competitorsBadges.get(1));
				   	ImprovisedActor player4BadgeActor = new ImprovisedActor(785,395+y-90,150,150);
				   	player4BadgeActor.setTexture(competitorsBadges.get(2));
				   	player1NameActor = new ImprovisedActor(lightWhite26,-210,780+y,150);
				   	player1NameActor.setString(multiplayerUsers.get(0).getFirstName());
				   	player2NameActor = new ImprovisedActor(lightWhite26,750,780+y,150);
				   	player2NameActor.setString(multiplayerUsers.get(1).getFirstName());
				   	player3NameActor = new ImprovisedActor(lightWhite26,-210,355+y,150);
				   	player3NameActor.setString(multiplayerUsers.get(2).getFirstName());
				   	ImprovisedActor player4NameActor = new ImprovisedActor(lightWhite26,750,355+y,150);
				   	player4NameActor.setString(multiplayerUsers.get(3).getFirstName());
				   	
				   	player1Actor.addAction(Actions.moveTo(66,818+y,tweenInTime));
				   	player2Actor.addAction(Actions.moveTo(474,818+y,tweenInTime));
				   	player3Actor.addAction(Actions.moveTo(66,395+y,tweenInTime));
				   	player4Actor.addAction(Actions.moveTo(474,395+y,tweenInTime));
				   	player1FrameActor.addAction(Actions.moveTo(40,818+y-26,tweenInTime));
				   	player2FrameActor.addAction(Actions.moveTo(448,818+y-26,tweenInTime));
				   	player3FrameActor.addAction(Actions.moveTo(40,395+y-26,tweenInTime));
				   	player4FrameActor.addAction(Actions.moveTo(448,395+y-26,tweenInTime));
				   	player1BadgeActor.addAction(Actions.moveTo(101,818+y-90,tweenInTime));
				   	player2BadgeActor.addAction(Actions.moveTo(509,818+y-90,tweenInTime));
				   	player3BadgeActor.addAction(Actions.moveTo(101,395+y-90,tweenInTime));
				   	player4BadgeActor.addAction(Actions.moveTo(509,395+y-90,tweenInTime));
				   	player1NameActor.addAction(Actions.moveTo(101,730+y,tweenInTime));
				   	player2NameActor.addAction(Actions.moveTo(509,730+y,tweenInTime));
				   	player3NameActor.addAction(Actions.moveTo(101,305+y,tweenInTime));
				   	player4NameActor.addAction(Actions.moveTo(509,305+y,tweenInTime));
				   	
				   	playerVsGroup.addActor(player1FrameActor);
				   	playerVsGroup.addActor(player2FrameActor);
				   	playerVsGroup.addActor(player3FrameActor);
				   	playerVsGroup.addActor(player4FrameActor);
				   	playerVsGroup.addActor(player1Actor);
				   	playerVsGroup.addActor(player2Actor);
				   	playerVsGroup.addActor(player3Actor);
				   	playerVsGroup.addActor(player4Actor);
				   	playerVsGroup.addActor(player1BadgeActor);
				   	playerVsGroup.addActor(player2BadgeActor);
				   	playerVsGroup.addActor(player3BadgeActor);
				   	playerVsGroup.addActor(player4BadgeActor);
				   	playerVsGroup.addActor(player1NameActor);
				   	playerVsGroup.addActor(player2NameActor);
				   	playerVsGroup.addActor(player3NameActor);
				   	playerVsGroup.addActor(player4NameActor);
				   	break;
		}
		
		// The whole participant group is drawn at 85 percent scale, shrinking the layout around
		// its origin.
		playerVsGroup.setScale(0.85f);
		comingUpGroup.addActor(playerVsGroup);
		
		ImprovisedActor tyreMarkActor = new ImprovisedActor(-40,250,850,214);
		tyreMarkActor.setTexture(tyreMarkComingUpGroup);
		tyreMarkActor.setRotation(-5);
		tyreMarkActor.setColor(Color.BLACK);
		comingUpGroup.addActor(tyreMarkActor);
		
		ImprovisedActor matchTypeActor = new ImprovisedActor(grungeStampFontLargeSize,0,370,750);
		matchTypeActor.setColor(Color.LIGHT_GRAY);
		matchTypeActor.shouldFontTakeActorColour(true);
		if(matchType.equals("1v1")){
			matchTypeActor.setString("DEADLY DUEL");
		}
		else if(matchType.equals("3way")){
			matchTypeActor.setString("TRIPLE TURMOIL");
		}
		else if(matchType.equals("4way")){
			matchTypeActor.setString("FURIOUS FOUR");
		}
		else if(matchType.equals("powers")){
			matchTypeActor.setString("SUPERPOWERS!");
		}
		else if(matchType.equals("balls")){
			matchTypeActor.setString("THUNDERBALL!");
		}
		else if(matchType.equals("explosives")){
			matchTypeActor.setString("BANG!");
		}
		else if(matchType.equals("1by1")){
			matchTypeActor.setString("ONE MAN GANG");
		}
		else if(matchType.equals("football")){
			matchTypeActor.setString("FOOTBALL!");
		}
		comingUpGroup.addActor(matchTypeActor);
		
		ImprovisedActor derbyAnim = new ImprovisedActor(505,50,192.6f,118.8f);
		
		derbyAnim.setAnimation(derbyIconAni);
		derbyAnim.setAnimationRestTime(2);
		derbyAnim.setRotation(-10);
		derbyIconAni.setPlayMode(Animation.PlayMode.LOOP);
		comingUpGroup.addActor(derbyAnim);

		// The delayed action runs once, three seconds after the group is added. The first time, it
		// also marks the green player as purchased and shows a toast.
		comingUpGroup.addAction(Actions.sequence(Actions.delay(3),
            Actions.addAction(new Action() {
                public boolean act (float delta) {
					dispose();
					if(!PreferenceHandler.getGreenPlayerPurchased()){
						LineAttack.getActionResolver().showToastAndroid("Viper unlocked for FREE!");
						PreferenceHandler.putGreenPlayerPurchased(true);
					}
					lineAttack.setScreen(new NewPlayerSelectionScreen(lineAttack, "MultiplayerScreen"));
                    return true;
                }
            })));
		stage.addActor(comingUpGroup);
	}
	
	/**
	 * Builds the level-up panel. It slides down to y 350, then an oversized level-up image appears
	 * and shrinks into place over 0.2 seconds, after which the stamp and applause sounds play and
	 * the badge glow shows. Okay closes the panel and builds the lobby.
	 */
	public Group makeLevelUpGroup(){
		levelUpGroup = new Group();
    	levelUpGroup.setPosition(120, 1334);
    	levelUpGroup.setSize(540,611);
    	
        fullscreenDarkOverlay1 = new ImprovisedActor(0, 0, 750, 1334);
	    fullscreenDarkOverlay1.setTexture(darkPanel);
    	stage.addActor(fullscreenDarkOverlay1);
		
		// The level-up image starts at x -280 at twice its final 540 by 253 size, so it stamps
		// down from the left as it moves to x 10.
		int badgeX = -280;
		ImprovisedActor levelUpPanel = new ImprovisedActor(0,30,540,611);
		levelUpPanel.setTexture(levelUpPanelTexture);
		
		ImprovisedActor userImage = new ImprovisedActor(55,395,180,180);
		userImage.setTexture(userImageTexture);
		ImprovisedActor userBadge = new ImprovisedActor(300,415,200,200);
		userBadge.setTexture(userBadgeTexture);
		final ImprovisedActor badgeGlow = new ImprovisedActor(215,325,365,365);
		badgeGlow.setAnimation(badgeGlowAnim);
		badgeGlow.setVisible(false);
		final ImprovisedActor levelUp = new ImprovisedActor(badgeX,135,1080,506);
		levelUp.setTexture(levelUpTexture);
		levelUp.setVisible(false);
		
		ImprovisedActor derbyRank = new ImprovisedActor(derbyRankFont,330,415,140);
		derbyRank.setString(multiplayerUsers.get(0).getDerbyRankName().toUpperCase());
		derbyRank.shouldFontTakeActorColour(true);
		derbyRank.setColor(derbyRankColor);
		
		// Actions.addAction inside the sequence runs the custom action only after the slide has
		// finished.
		levelUpGroup.addAction(Actions.sequence(Actions.moveTo(120, 350, 0.5f), 
		        Actions.addAction(new Action() 
		        {
		            public boolean act (float delta) 
		            {
		            		levelUp.setVisible(true);
		            		levelUp.addAction(Actions.sizeTo(540, 253, 0.2f));
		            		levelUp.addAction(Actions.sequence(Actions.moveTo(10, 135, 0.2f), 
		        			        Actions.addAction(new Action() 
		        			        {
		        			            public boolean act (float delta) 
		        			            {
		        			            	stampSound.play();
		        			            	badgeGlow.setVisible(true);
		        			            	applaudSound.play();
		        			            	return true;
		        			            }
		        			        })));
		            	
		            	
		                return true;
		            }
		        })));
		
		Button okayButton = makeButton(230, 75, 79, 58, "okayDown", "okayUp");
		final float w = okayButton.getWidth();
		final float h = okayButton.getHeight();
		okayButton.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if ((0 < x)&&(x < w)){
						if ((0 < y)&&(y < h)){
			   					playButtonClick();
			   					levelUpGroup.remove();
			   					fullscreenDarkOverlay1.remove();
				   				makeOtherGroups();
						}
					}
				}
		});
		
		levelUpGroup.addActor(levelUpPanel);
		levelUpGroup.addActor(okayButton);
		levelUpGroup.addActor(userImage);
		levelUpGroup.addActor(badgeGlow);
		levelUpGroup.addActor(userBadge);
		levelUpGroup.addActor(derbyRank);
		levelUpGroup.addActor(levelUp);
		
		return levelUpGroup;
	}
	
	/**
	 * Names of 12 or more characters keep their first 12 and gain "..". A 13-letter name shows 12
	 * letters and the dots, and a name of exactly 12 also gets the dots.
	 */
	public String getTruncatedNameMS(String name){
		String toReturn = new String();
		if(name.length() >= 12)
			toReturn = name.substring(0, 12)+"..";
		else
			toReturn = name;

		return toReturn;
	}
	
	/**
	 * Replaces the live name list that FETCHLIST polls. FETCHLIST moves on only once this list and
	 * the score list are both non-empty.
	 */
	public static void setNameAndIDListMultiplayer(ArrayList<String> list){
		namesAndIDListLive = list;
	}
	
	/**
	 * Replaces the live score list, which FETCHLIST adopts together with the name list.
	 */
	public static void setScoreListMultiplayer(ArrayList<Integer> list){
		scoresListLive = list;
	}
	
	/**
	 * Returns the live score list as last set, which is the constructor's empty list until
	 * setScoreListMultiplayer runs.
	 */
	public static ArrayList<Integer> getScoreListMulti(){
		return scoresListLive;
	}
	
	/**
	 * The flag only ever goes from false to true here. The constructor clears it for each new
	 * screen.
	 */
	public static void setScoreSendSuccess(){
		scoreSendSuccess = true;
	}
	
	/**
	 * Plays the click only when sound is on. The return value tells whether it played.
	 */
	public boolean playButtonClick(){
		boolean played;
		if (!PreferenceHandler.getSoundOn())
			played = false;
		else {
			buttonClick.play(1);
			played = true;
		}
		return played;
	}
	
	private boolean playFlareSound(){
		boolean played;
		if (!PreferenceHandler.getSoundOn())
			played = false;
		else {
			flareSound.play(1);
			played = true;
		}
		return played;
	}
	
	/**
	 * While sound is on, the counting sound starts again only after more than 13 seconds of
	 * runtime have passed since its last start, because render calls this every frame of the
	 * count-up. It returns true whenever sound is on, even when no new start was needed.
	 */
	public boolean playCountingSound(float runtime){
		boolean played;
		if (!PreferenceHandler.getSoundOn())
			played = false;
		else {
			if(runtime - countingSoundTime > COUNTINGSOUNDTIMEGAP){
				countingSound.play(0.2f);
				countingSoundTime = runtime;
			}
			played = true;
		}
		return played;
	}
	
	public void stopCountingSound(){
		countingSound.stop();
	}
	
	public boolean playApplaudSound(float runtime){
		boolean played;
		if (!PreferenceHandler.getSoundOn())
			played = false;
		else {
			applaudSound.play(0.6f);
			played = true;
		}
		return played;
	}
	
	public boolean playExplosionSound(float runtime){
		boolean played;
		if (!PreferenceHandler.getSoundOn())
			played = false;
		else {
			explosionSound.play(0.6f);
			played = true;
		}
		return played;
	}
	
	/**
	 * Builds a button from two skin drawables, the first shown while pressed and the second at
	 * rest, at a position and size in world units.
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

	/**
	 * Skips any frame longer than 0.1 seconds, so a long pause does not make timers or states
	 * jump. It then advances the state machine, runs the stats scroll, the lose effect, the win
	 * count-up and the fade swaps, and finally acts and draws the stage.
	 */
	@Override
	public void render(float delta) {
		
		if(delta > 0.1)
			return;
		runtime +=delta;
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl20.glClearColor(0, 0, 0, 1);
		stateManager(delta);
		// stateManager may have disposed the screen this frame, and continuing would use the
		// disposed stage.
		if(leftScreen)
			return;
		// statsScrollPane is null until the lobby is built, and the empty catch absorbs the
		// resulting exception on earlier frames.
		try{
				statsScrollTimer += delta;
				if(statsScrollTimer > statsScrollTimeLimit){
					statsScrollTimer = 0;
					statsScrollPane.scrollTo(statsScrollPane.getScrollX(), statsScrollPane.getScrollY()-10, statsScrollPane.getWidth(), statsScrollPane.getHeight());
				}
		}
		catch(Exception e){
			
		}
		
		// loseEffectTimer is nonzero only after the lose panel was shown. Once it passes two
		// seconds, the panel is rebuilt in its explosion form, and that rebuild resets the timer
		// to 0.
		if(loseEffectTimer != 0){
			loseEffectTimer += delta;
			
			if(loseEffectTimer > loseEffectTimeLimit){
				loseEffectTimer = 0.1f;
				loseEffectState ++;
				gameLoseGroup.remove();
				stage.addActor(makeGameLoseGroup());
			}
		}
		
		if(!allGameWinCountsDone){
			// Counting waits until the panel's slide action has finished. After that, each step
			// raises the shown XP and cash by one toward their targets.
			if(gameWinGroup != null && gameWinGroup.getActions().size == 0 && (cashCounterValue != PreferenceHandler.getBasicCurrency() || xpCounterValue != getPlayerXp())){
				playCountingSound(runtime);
				Array<Actor> gameWinActors = gameWinGroup.getChildren();
				alternateCounter++;
				// Only every fourth frame moves the numbers, so at 60 frames per second each
				// counter rises by 15 per second.
				if(alternateCounter % 4 == 0){
					for(int i = 0; i < gameWinActors.size; i++){
						if(gameWinActors.get(i).getName() != null){
							if(gameWinActors.get(i).getName().equals("cashActor")){
								ImprovisedActor dummy = (ImprovisedActor) gameWinActors.get(i);
									
									if(cashCounterValue < PreferenceHandler.getBasicCurrency()){
										cashCounterValue++;
										dummy.setString("$ "+cashCounterValue);
									}
							}
							if(gameWinActors.get(i).getName().equals("xpActor")){
								ImprovisedActor dummy = (ImprovisedActor) gameWinActors.get(i);
									
									if(xpCounterValue < getPlayerXp()){
										xpCounterValue++;
										dummy.setString(""+xpCounterValue);
									}
							}
						}
					}
				}
			}
			else if(cashCounterValue == PreferenceHandler.getBasicCurrency() && xpCounterValue == getPlayerXp()){
				// Once both counters reach their targets, the sound stops and the bonus label is
				// filled in.
				stopCountingSound();
				Array<Actor> gameWinActors = gameWinGroup.getChildren();
				for(int i = 0; i < gameWinActors.size; i++){
					if(gameWinActors.get(i).getName() != null){
						if(gameWinActors.get(i).getName().equals("bonusActor")){
							// The bonus is paid into saved currency only when the rank number
							// fell. Otherwise the label keeps "$ 0".
							if(LineAttack.previousRank > LineAttack.rank){
								ImprovisedActor dummy = (ImprovisedActor) gameWinActors.get(i);
								dummy.setString("+ $ "+LineAttack.rankUpReward);
								PreferenceHandler.addToBasicCurrency(LineAttack.rankUpReward);
								playApplaudSound(runtime);
							}
							// Zeroing both counters unlocks the panel's buttons, and the flag
							// makes this block run only once.
							xpCounterValue = cashCounterValue = 0;
							allGameWinCountsDone = true;
						}
					}
				}
			}
		}
		
		// Each timer flips its flag every five seconds and resets to 0. The checks below use that
		// reset to start each fade only on the frame of the flip.
		matchDetailTimer += delta;
		if(matchDetailTimer > matchDetailTimeLimit){
			matchDetailTimer = 0;
			showMatchDetail = !showMatchDetail;
		}
		
		xpToLevelUpTimer += delta;
		if(xpToLevelUpTimer > xpToLevelUpTimeLimit){
			xpToLevelUpTimer = 0;
			showXpToLevelUp = !showXpToLevelUp;
		}
			
		if(matchInfoGroup != null){
			if(showMatchDetail == true){
				// matchDetailTimer is exactly 0 only on the frame it was reset, so each pair of
				// fades is added once per swap.
				if(matchDetailTimer == 0){
					matchTypeActor.addAction(Actions.fadeOut(1));
					matchDetailActor.addAction(Actions.fadeIn(1.5f));
				}
			}
			else if(showMatchDetail == false){
				if(matchDetailTimer == 0){
					matchDetailActor.addAction(Actions.fadeOut(1));
					matchTypeActor.addAction(Actions.fadeIn(1.5f));
				}
			}
		}
		
		if(userInfoGroup != null){
			if(showXpToLevelUp == true){
				if(xpToLevelUpTimer == 0){
					derbyRank.addAction(Actions.fadeOut(1));
					xpToLevelUp.addAction(Actions.fadeIn(1.5f));
				}
			}
			else if(showXpToLevelUp == false){
				if(xpToLevelUpTimer == 0){
					xpToLevelUp.addAction(Actions.fadeOut(1));
					derbyRank.addAction(Actions.fadeIn(1.5f));
				}
			}
		}
		
		stage.act(delta);
		stage.draw();
	}

	/**
	 * Updates the viewport and the stage's viewport, then centres the camera on the 750 by 1334
	 * world again.
	 */
	@Override
	public void resize(int width, int height) {
		view.update(width, height);
		stage.getViewport().update(width, height, true);
		camera.position.set(camera.viewportWidth / 2,
				camera.viewportHeight / 2, 0);
		camera.update();
	}
	
	/**
	 * Builds a full-screen leaderboard that slides in from the top, with one row per entry showing
	 * rank, name and XP. The player's row is orange, and the other rows alternate between two blue
	 * fonts. The scroll pane starts at the player's row.
	 */
	public void makeLeaderboardGroup(){
		leaderBoardGroup = new Group();
		leaderBoardGroup.setPosition(0, 1334);
		leaderBoardGroup.setSize(750, 1334);
		leaderBoardGroup.addAction(Actions.moveTo(0, 0, 0.5f));
		
		
		ImprovisedActor lbBackground = new ImprovisedActor(0, 52, 750, 1225);
		lbBackground.setTexture(leaderboardBackground);
		leaderBoardGroup.addActor(lbBackground);
		
		ImprovisedActor lbHeading = new ImprovisedActor(0, 1014, 750, 173);
		lbHeading.setTexture(leaderboardHeading);
		leaderBoardGroup.addActor(lbHeading);
		
		ImprovisedActor derbyIcon = new ImprovisedActor(595, 1020, 115,66);
		derbyIcon.setTexture(derbyGraphic);
		leaderBoardGroup.addActor(derbyIcon);
		

		Table scoreAndNameTable = new Table();
		// Becomes the player's row index, which makeScrollPane uses to set the starting scroll. It
		// stays 0 if the player is not found.
		int k = 0;
		
		ImprovisedActor positionHeader = new ImprovisedActor(lightWhite30, 10, 1070);
		positionHeader.setString("Rank");
		leaderBoardGroup.addActor(positionHeader);

		ImprovisedActor nameHeader = new ImprovisedActor(lightWhite30, 200, 1070);
		nameHeader.setString("Name");
		leaderBoardGroup.addActor(nameHeader);
		
		for (int i = 0; i < namesAndIDList.size(); i++){
			Group miniGroup = new Group();
			miniGroup.setPosition(0, 1100-i*10);
			miniGroup.setSize(750, 100);

			
			// Row parity only picks the font of rows that are not the player's. The player's row
			// is orange either way.
			if (i % 2 == 0){
				if (namesAndIDList.get(i).equals(LineAttack.getCurrentNameAndID())){
					k = i;
					
					ImprovisedActor position = new ImprovisedActor(orange26, 50, 70);
				    position.setString(""+(i+1));

				    ImprovisedActor names = new ImprovisedActor(orange26, 200, 70);
				    names.setString(getLeaderboardNameEntry(i));
				    
				    ImprovisedActor score = new ImprovisedActor(orange26, 630, 70);
				    score.setString(""+String.valueOf(scoresList.get(i)));
				    
			    	miniGroup.addActor(position);
			    	miniGroup.addActor(names);
			    	miniGroup.addActor(score);
					scoreAndNameTable.row();
					scoreAndNameTable.add(miniGroup);
				}
				else{
					ImprovisedActor position = new ImprovisedActor(uniqueFont, 50, 70);
				    position.setString(""+(i+1));

				    ImprovisedActor names = new ImprovisedActor(uniqueFont, 200, 70);
				    names.setString(getLeaderboardNameEntry(i));
				    
				    ImprovisedActor score = new ImprovisedActor(uniqueFont, 630, 70);
				    score.setString(""+String.valueOf(scoresList.get(i)));
				    
			    	miniGroup.addActor(position);
			    	miniGroup.addActor(names);
			    	miniGroup.addActor(score);
					scoreAndNameTable.row();
					scoreAndNameTable.add(miniGroup);
				}
			}
			else{
				if (namesAndIDList.get(i).equals(LineAttack.getCurrentNameAndID())){
					k = i;
					
					ImprovisedActor position = new ImprovisedActor(orange26, 50, 70);
				    position.setString(""+(i+1));

				    ImprovisedActor names = new ImprovisedActor(orange26, 200, 70);
				    names.setString(getLeaderboardNameEntry(i));
				    
				    ImprovisedActor score = new ImprovisedActor(orange26, 630, 70);
				    score.setString(""+String.valueOf(scoresList.get(i)));
				    
			    	miniGroup.addActor(position);
			    	miniGroup.addActor(names);
			    	miniGroup.addActor(score);
					scoreAndNameTable.row();
					scoreAndNameTable.add(miniGroup);
				}
				else{
					ImprovisedActor position = new ImprovisedActor(blue26, 50, 70);
				    position.setString(""+(i+1));

				    ImprovisedActor names = new ImprovisedActor(blue26, 200, 70);
				    names.setString(getLeaderboardNameEntry(i));
				    
				    ImprovisedActor score = new ImprovisedActor(blue26, 630, 70);
				    score.setString(""+String.valueOf(scoresList.get(i)));
				    
			    	miniGroup.addActor(position);
			    	miniGroup.addActor(names);
			    	miniGroup.addActor(score);
					scoreAndNameTable.row();
					scoreAndNameTable.add(miniGroup);
				}
			}
		}
		
		// Scrolls vertically only, is 805 units high, and starts near row k.
		lbScrollPane = makeScrollPane(scoreAndNameTable, 0,190,750,805,true,false,k);
		leaderBoardGroup.addActor(lbScrollPane);
		
		Button okayButton = makeButton(330, 120, 101, 47, "exitDownButton", "exitUpButton");
		leaderBoardGroup.addActor(okayButton);
		final float okayW = okayButton.getWidth();
		final float okayH = okayButton.getHeight();
		okayButton.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if ((0 < x)&&(x < okayW)){
		   				if ((0 < y)&&(y < okayH)){
		   					leaderBoardGroup.remove();
		   					darkPanelActor.remove();
		   					playButtonClick();
	    				}
	   				}
				}
		});
	}

	/**
	 * Returns the display name of a leaderboard entry, worked out the same way fetchName does for
	 * a given string.
	 */
	public String getLeaderboardNameEntry(int index){
		String toReturn = new String();
		int indexOfLimit = namesAndIDList.get(index).indexOf('&');
		int indexOfFirstSpace = namesAndIDList.get(index).indexOf(' ');
		// Finds the second space of the name before the "&", if there is one. fetchName shows
		// worked cases.
		int indexOfSecondSpace = namesAndIDList.get(index).substring(indexOfFirstSpace + 1, indexOfLimit).indexOf(' ') + 1 + indexOfFirstSpace;
		String source = namesAndIDList.get(index);
		if ((indexOfSecondSpace < indexOfLimit)&&(indexOfSecondSpace != indexOfFirstSpace))
			toReturn = source.substring(0,indexOfSecondSpace);
		else
			toReturn = source.substring(0,indexOfLimit);
		return toReturn;
	}

	/**
	 * Wraps a table in a scroll pane with the given bounds. scrollx and scrolly disable scrolling
	 * on each axis, and j is the row to start at, with negative values treated as 0.
	 */
	public ScrollPane makeScrollPane(Table tableName, float x, float y, float w, float h,boolean scrollx, boolean scrolly, int j){
		ScrollPane scrollPane = new ScrollPane(tableName, new ScrollPane.ScrollPaneStyle());
		scrollPane.setSize(w, h);
		scrollPane.setPosition(x, y);
		scrollPane.setVariableSizeKnobs(false);
		scrollPane.setFadeScrollBars(false);
		scrollPane.setScrollingDisabled(scrollx, scrolly);
		scrollPane.layout();

		int numberOfRow;
		if(j < 0)
			numberOfRow = 0;
		else
			numberOfRow = j;

		// With rows 100 units high, the table height is the row count times 100, so the expression
		// reduces to j*100 - h/2. For j 9 and h 805 it gives 497.5, which puts the top of row 9 at
		// the pane's middle.
		scrollPane.setScrollY(tableName.getHeight()-h/2-100-(tableName.getRows()-numberOfRow-1)*100);

		return scrollPane;
	}

	/**
	 * Returns the part of a "name&id" string before the "&", cut after the second word when the
	 * name has three or more words. The string must contain "&", because the substring calls use
	 * its position.
	 */
	public String fetchName(String nameAndID){
		String toReturn = new String();
		int indexOfLimit = nameAndID.indexOf('&');
		int indexOfFirstSpace = nameAndID.indexOf(' ');
		// indexOfSecondSpace equals indexOfFirstSpace when there is no second space. "John Smith
		// Doe&1" gives 10 and returns "John Smith", "John Smith&1" returns "John Smith", and
		// "Max&1" returns "Max".
		int indexOfSecondSpace = nameAndID.substring(indexOfFirstSpace+1, indexOfLimit).indexOf(' ')+1+indexOfFirstSpace;
		String source = nameAndID;
		if((indexOfSecondSpace < indexOfLimit)&&(indexOfSecondSpace != indexOfFirstSpace))		
			toReturn = source.substring(0,indexOfSecondSpace);
		else
			toReturn = source.substring(0,indexOfLimit);
		return toReturn;
	}
	
	/**
	 * Returns everything after the first "&", so "Max&abc" gives "abc". Without an "&", indexOf is
	 * -1 and the whole string comes back.
	 */
	public String fetchID(String nameAndID){
		String toReturn = new String();
		int indexOfStart = nameAndID.indexOf('&');
		toReturn = nameAndID.substring(indexOfStart + 1, nameAndID.length());
		return toReturn;
	}
	
	/**
	 * The player's XP is the score at index rank-1. Through getPlayerRank, the player may be
	 * appended first.
	 */
	public int	getPlayerXp(){
		return scoresList.get(getPlayerRank()-1);
	}
	
	/**
	 * rank is 1-based, so rank 1 reads index 0.
	 */
	public int getXpByRank(int rank){
		return scoresList.get(rank-1);
	}
	
	/**
	 * Returns the player's 1-based position by matching the current "name&id" string. If it is
	 * missing, the player is appended to both lists with 0 XP and that last position is returned,
	 * so later reads of the player's XP find an entry.
	 */
	public int getPlayerRank(){
		for(int i = 0; i < namesAndIDList.size(); i++){
			if(namesAndIDList.get(i).equals(LineAttack.getCurrentNameAndID()))
				return i+1;
		}
		
		//Logic when user id is not found within the list:
		namesAndIDList.add(LineAttack.getCurrentNameAndID());
		scoresList.add(0);
		for(int i = 0; i < namesAndIDList.size(); i++){
			if(namesAndIDList.get(i).equals(LineAttack.getCurrentNameAndID()))
				return i+1;
		}
		
		return 0;//impossible templated value
	}
	
	/**
	 * Picks a list offset for one opponent, relative to the player. An offset already handed out
	 * by this screen is not reused (exhaustedRankSubtractors is never cleared) while other entries
	 * remain, so the opponents in one match are distinct when the list allows. An offset outside
	 * the list is redrawn from the whole list, and once every other entry is used any drawn offset
	 * is accepted, so the loop always ends.
	 */
	public int getRandomRankIndexFromVicinity(){
		int subtractor = 0;
		boolean alreadySelected = true;
		
		while(alreadySelected){
			// Players in the top three (index below 3) draw only offsets 0 to -5, which pick
			// entries ranked below them.
			if(getPlayerRank()-1 < 3){
				switch(rand.nextInt(6)){
					case 0:subtractor = 0; break;
					case 1:subtractor = -1; break;
					case 2:subtractor = -2; break;
					case 3:subtractor = -3; break;
					case 4:subtractor = -4; break;
					case 5:subtractor = -5; break;
				}
			}
			else if(getPlayerRank()-1 > namesAndIDList.size()-4){
				switch(rand.nextInt(6)){
					case 0:subtractor = 2; break;
					case 1:subtractor = 3; break;
					case 2:subtractor = 4; break;
					case 3:subtractor = 5; break;
					case 4:subtractor = 6; break;
					case 5:subtractor = 7; break;
				}
			}
			else{
				// Elsewhere, the offsets mix both sides. Rank 10 in a list of 50 can draw ranks 7,
				// 8, 9, 11, 12 or 13.
				switch(rand.nextInt(6)){
					case 0:subtractor = 4; break;
					case 1:subtractor = 3; break;
					case 2:subtractor = 2; break;
					case 3:subtractor = 0; break;
					case 4:subtractor = -1; break;
					case 5:subtractor = -2; break;
				}
			}
			
			// An offset pointing past either end of a short list is redrawn from the whole list.
			if(getPlayerRank()-subtractor < 0 || getPlayerRank()-subtractor >= namesAndIDList.size())
				subtractor = getPlayerRank()-rand.nextInt(namesAndIDList.size());
			
			// Counts the stored offsets that differ from the new one. A count equal to the list
			// size means none matches, so the offset is new. The player's own offset, 1, is
			// refused unless no other entry is left.
			int count = 0;
			for(int i = 0; i < exhaustedRankSubtractors.size(); i++){
				if(exhaustedRankSubtractors.get(i) != subtractor)
					count++;
			}
			if((count == exhaustedRankSubtractors.size() && subtractor != 1) || exhaustedRankSubtractors.size() >= namesAndIDList.size()-1){
				alreadySelected = false;
				exhaustedRankSubtractors.add(subtractor);
			}
		}
		
		return subtractor;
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
	 * Frees the stage, sprite batch, skin, generated fonts and particle effects owned by this screen; regions
	 * and sounds taken from manager are not disposed here.
	 */
	@Override
	public void dispose() {
		// The wait box is disposed only if it still reports being active.
		if(waitMessageBox.getIsActive())
			waitMessageBox.dispose();
		stage.dispose();
		batcher.dispose();
		skin2.dispose();
		grungeStampFont.dispose();
		grungeStampFontLargeSize.dispose();
		derbyRankFont.dispose();
		xpToLevelUpFont.dispose();
		matchDetailActorFont.dispose();
		lightWhite22.dispose();
		lightWhite17.dispose();
		darkWhite22.dispose();
		lightWhite30.dispose();
		lightWhite26.dispose();
		brightYellow26.dispose();
		yellow20.dispose();
		blue23.dispose();
		blue25.dispose();
		blue26.dispose();
		blue28.dispose();
		orange26.dispose();
		uniqueFont.dispose();
		orange20.dispose();
		darkFont40.dispose();
		darkFont28.dispose();
		particleEffectSpark.dispose();
		explosionParticleEffect.dispose();
		smokeParticleEffect.dispose();
		particleEffectExplosion.dispose();
		particleEffectSmoke.dispose();
		// Asks the external manager, from which the downloaded profile pictures were read, to
		// unload its asset.
		externalManager.unloadAsset();
	}
	
}
