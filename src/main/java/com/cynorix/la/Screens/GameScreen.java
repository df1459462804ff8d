/*
 * Builds and runs one game session as a libGDX Screen. Static setters, called before construction,
 * record the map number, player type and multiplayer details; the constructor then creates the
 * world, builds the chosen map through initialiseMap, and wires up the renderer, the input handler
 * and a bloom post-processor. Each frame, render advances the world, the input handler and the
 * renderer in that order. A fixed 750 by 1334 game size, screen scale factors and gutter offsets
 * are computed from the renderer's view, refreshed on resize and exposed through static getters.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.bitfire.postprocessing.PostProcessor;
import com.bitfire.postprocessing.effects.Bloom;
import com.bitfire.utils.ShaderLoader;
import com.cynorix.la.GameWorld.GameRenderer;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.LineAttack;
import com.cynorix.la.carnagemode.CarnageModePropsList;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.InputHandler;
import com.cynorix.la.helpers.KVPair;
import com.cynorix.la.maps.LevelEight;
import com.cynorix.la.maps.LevelEighteen;
import com.cynorix.la.maps.LevelEleven;
import com.cynorix.la.maps.LevelFifteen;
import com.cynorix.la.maps.LevelFive;
import com.cynorix.la.maps.LevelFour;
import com.cynorix.la.maps.LevelFourteen;
import com.cynorix.la.maps.LevelNine;
import com.cynorix.la.maps.LevelNineteen;
import com.cynorix.la.maps.LevelOne;
import com.cynorix.la.maps.LevelSeven;
import com.cynorix.la.maps.LevelSeventeen;
import com.cynorix.la.maps.LevelSix;
import com.cynorix.la.maps.LevelSixteen;
import com.cynorix.la.maps.LevelTen;
import com.cynorix.la.maps.LevelThirteen;
import com.cynorix.la.maps.LevelThirty;
import com.cynorix.la.maps.LevelThree;
import com.cynorix.la.maps.LevelTwelve;
import com.cynorix.la.maps.LevelTwenty;
import com.cynorix.la.maps.LevelTwentyEight;
import com.cynorix.la.maps.LevelTwentyFive;
import com.cynorix.la.maps.LevelTwentyFour;
import com.cynorix.la.maps.LevelTwentyNine;
import com.cynorix.la.maps.LevelTwentyOne;
import com.cynorix.la.maps.LevelTwentySeven;
import com.cynorix.la.maps.LevelTwentySix;
import com.cynorix.la.maps.LevelTwentyThree;
import com.cynorix.la.maps.LevelTwentyTwo;
import com.cynorix.la.maps.LevelTwo;
import com.cynorix.la.maps.OnlineLevel;
import com.cynorix.la.maps.StandardSizeArena;
import com.cynorix.la.maps.TestMapGrudge;
import com.cynorix.la.maps.TutorialMapOne;
import com.cynorix.la.maps.TutorialMapTwo;
import com.cynorix.la.multiplayer.NewMultiplayerUser;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

public class GameScreen implements Screen {

	private GameWorld world;
	private GameRenderer renderer;
	private InputHandler inputHandler;
	/**
	 * Chooses the map in initialiseMap, so setMapType must run before a GameScreen is constructed.
	 */
	private static int levelNo;
	private static Attribute.PLAYERTYPE playerType;
	/**
	 * Read only by map number -2, which builds an OnlineLevel from this list.
	 */
	public static ArrayList<KVPair> currentOnlineList;
	public static int currentOnlineMap;
	
	/**
	 * These three fields and multiplayerUsers are read only by map number 101.
	 */
	private static int multiplayerUserLevelNumber;
	private static ArrayList<NewMultiplayerUser> multiplayerUsers;
	private static String multiplayerMapType, multiplayerMatchType;
	
	private static String groundObjectAtlasName; // names the atlas used for ground textures

	/**
	 * Static so the getters below work without a GameScreen instance; values persist across
	 * screens until the next construction or resize.
	 */
	private static float gameWidth;
	private static float gameHeight;

	/**
	 * Ratio of game size to view screen size; for example, a view 375 wide gives scaleX = 750 /
	 * 375 = 2.0.
	 */
	private static float scaleX;
	private static float scaleY;

	private static float xOffset;
	private static float yOffset;
	
	private PostProcessor postProcessor;

	public GameScreen(LineAttack game) {
		// The fixed game size has to be set before the scale factors are derived from it further
		// down.
		gameWidth = 750;
		gameHeight = 1334;
		
		//check what mode the game is being played in
		//then give the game a map and a list of players

		world = new GameWorld(game);
		// Needs world to exist and reads the static levelNo, so the map setters must already have
		// been called.
		initialiseMap();
		
		world.setPlayerAndTeamPlayer(playerType);
		world.setUpMenus();
		
		renderer = new GameRenderer(world, game);
		// The renderer takes the world in its constructor, so the world can only be given its
		// renderer afterwards.
		world.setRenderer(renderer);
		
		// Offsets and scales come from the renderer's view, so they can only be computed once the
		// renderer exists.
		xOffset = renderer.getView().getLeftGutterWidth();
		yOffset = renderer.getView().getTopGutterHeight();

		scaleX = (gameWidth / renderer.getView().getScreenWidth());
		scaleY = (gameHeight / renderer.getView().getScreenHeight());

		inputHandler = new InputHandler(world);
		// From here on, libGDX routes touch and key events to this handler.
		Gdx.input.setInputProcessor(inputHandler);
		
		LineAttack.stopGameplayMusic(); //by default stop sounds playing
		
		// Advances the stored music index by one each time a game screen is built.
		PreferenceHandler.putLastMusicPlayedIndex(PreferenceHandler.getLastMusicPlayedIndex() + 1);
		
		// Multiple render targets are requested only on the Desktop backend.
		boolean MRTSupported = (Gdx.app.getType() == Application.ApplicationType.Desktop);

        // Set before the post-processor and bloom effect are constructed, so their shaders load
        // from this folder.
        ShaderLoader.BasePath = "data/shaders/";
        
        // create the processor
        postProcessor = new PostProcessor(false, false, MRTSupported);
        
        // Bloom runs at 75% of the backbuffer size, truncated to int; a 1080 by 1920 backbuffer
        // gives 810 by 1440.
        Bloom bloom = new Bloom((int) (Gdx.graphics.getWidth() * 0.75f), (int) (Gdx.graphics.getHeight() * 0.75f));
        postProcessor.addEffect(bloom);
        renderer.setPostProcessor(postProcessor);
	}

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		// delta is time passed since last frame, in seconds
		world.update(delta);
		// The world updates before input and rendering, so each frame draws the state after this
		// frame's update.
		inputHandler.update(delta);
		renderer.update(delta);	
	}

	@Override
	public void resize(int width, int height) {
		// The renderer is resized first because the new scales and offsets are read from its
		// updated view.
		renderer.resize(width, height);
		scaleX = (gameWidth / renderer.getView().getScreenWidth());
		scaleY = (gameHeight / renderer.getView().getScreenHeight());
		xOffset = renderer.getView().getLeftGutterWidth();
		yOffset = renderer.getView().getTopGutterHeight();
		InputHandler.resize();
	}

	@Override
	public void pause() {
		//pause the game whenever the device screen loses focus
		if(world.getGameState() == GameWorld.GAMESTATE.RUNNING || world.getGameState() == GameWorld.GAMESTATE.TWOSECONDTIMER ){
			world.setGamestate(GameWorld.GAMESTATE.PAUSE);  //set game state
			world.getPauseMenu().showMenu();      //show pause menu;
		}
	}

	@Override
	public void resume() {
		// Lets the post-processor restore its GL resources when the app comes back to the
		// foreground.
		postProcessor.rebind();
	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		postProcessor.dispose();
		System.out.println("Game Screen: dispose() called!"); 
		// Restarts the gameplay music that the constructor stopped.
		LineAttack.playGameplayMusic();
	}

	public void initialiseMap() {
		System.out.println("Game Screen " + levelNo);
		
		// Numbers 3 to 22 map to LevelOne through LevelTwenty, two below the case number, so 10
		// builds LevelEight; 23 to 32 continue with LevelTwentyOne through LevelThirty. A number
		// with no case builds no map.
		switch (levelNo) {
		case 1 :
			new TutorialMapOne(world);
			break;
		case 2:
			new TutorialMapTwo(world);
			break;
		case 3:
			new LevelOne(world);
			break;
		case 4:
			new LevelTwo(world);
			break;
		case 5:
			new LevelThree(world);
			break;
		case 6:
			new LevelFour(world);
			break;
		case 7:
			new LevelFive(world);
			break;
		case 8:
			new LevelSix(world);
			break;
		case 9:
			new LevelSeven(world);
			break;
		case 10:
			new LevelEight(world);
			break;
		case 11:
			new LevelNine(world);
			break;
		case 12:
			new LevelTen(world);
			break;
		case 13:
			new LevelEleven(world);
			break;
		case 14:
			new LevelTwelve(world);
			break;
		case 15:
			new LevelThirteen(world);
			break;
		case 16:
			new LevelFourteen(world);
			break;
		case 17:
			new LevelFifteen(world);
			break;
		case 18:
			new LevelSixteen(world);
			break;
		case 19:
			new LevelSeventeen(world);
			break;
		case 20:
			new LevelEighteen(world);
			break;
		case 21:
			new LevelNineteen(world);
			break;
		case 22:
			new LevelTwenty(world);
			break;
		case 201:
			// Fully qualified because the imported maps.LevelOne has the same simple name.
			new com.cynorix.la.stwomaps.LevelOne(world);
			break;
		case -2:
			new OnlineLevel(world, currentOnlineList, -2);
			break;
		case -1:
			// Endless mode is switched on before the map is built.
			world.activateEndlessMode();
			// With 24 entries or fewer the generated list is used; with 25 or more the stored
			// online list is used and a tracking event is sent.
			if(LineAttack.carnageOnlineList.size() < 25){ //if there are not enough teams in the team list for an online map then run a local map
				new OnlineLevel(world, CarnageModePropsList.setUpUnitaryList(), -1);
			}else{
				new OnlineLevel(world, LineAttack.carnageOnlineList, -1);
				LineAttack.getActionResolver().sendTrackingEvent("CarnageWithOnlineList");
			}
			
			break;
		case 33:
			new TestMapGrudge(world);
			break;
		case 23:
			new LevelTwentyOne(world);
			break;
		case 24:
			new LevelTwentyTwo(world);
			break;
		case 25:
			new LevelTwentyThree(world);
			break;
		case 26:
			new LevelTwentyFour(world);
			break;
		case 27:
			new LevelTwentyFive(world);
			break;
		case 28:
			new LevelTwentySix(world);
			break;
		case 29:
			new LevelTwentySeven(world);
			break;
		case 30:
			new LevelTwentyEight(world);
			break;
		case 31:
			new LevelTwentyNine(world);
			break;
		case 32:
			new LevelThirty(world);
			break;
		case 101:
			// setMultiplayerUsers must have been called first; the second argument is the user
			// count minus one, so 4 users give 3.
			new StandardSizeArena(world, multiplayerUsers.size() - 1, multiplayerUsers, multiplayerUserLevelNumber, multiplayerMapType, multiplayerMatchType, groundObjectAtlasName);
			break;
		case 111:
			// Cases 111 and 112 use an empty user list, level number 1 and a fixed count of 1 or
			// 2.
			new StandardSizeArena(world, 1, new ArrayList<NewMultiplayerUser>(), 1, "multiplayer", "doesntMatter", groundObjectAtlasName);
			break;
		case 112:
			new StandardSizeArena(world, 2, new ArrayList<NewMultiplayerUser>(), 1, "multiplayerTwo", "doesntMatter", groundObjectAtlasName);
			break;
		}
	}
	
	

	/**
	 * These getters return the values from the most recent construction or resize.
	 */
	public static float getGameWidth() {
		return gameWidth;
	}

	public static float getGameHeight() {
		return gameHeight;
	}

	public static float getScreenScaleX() {
		return scaleX;
	}

	public static float getScreenScaleY() {
		return scaleY;
	}

	public static float getXOffset() {
		return xOffset;
	}

	public static float getYOffset() {
		return yOffset;
	}
	

	public static int getLevelNo() {
		return levelNo;
	}

	//************* map methods ***********************************
	//*************************************************************
	
	public static void setMapType(int mapNo){
		// Takes effect only for a GameScreen constructed afterwards, since initialiseMap reads it
		// only in the constructor.
		GameScreen.levelNo = mapNo;
	}
	
	public static void setMultiplayerUserLevelNumber(int multiplayerUsersLevelNumber){
		GameScreen.multiplayerUserLevelNumber = multiplayerUsersLevelNumber;
	}
	
	public static void setMultiplayerMapType(String multiplayerMapType){
		GameScreen.multiplayerMapType = multiplayerMapType;
	}
	
	public static void setGroundObjectAtlasName(String groundObjectAtlasName){
		GameScreen.groundObjectAtlasName = groundObjectAtlasName;
	}
	
	public static void setMultiplayerUsers(ArrayList<NewMultiplayerUser> multiplayerUsers){
		GameScreen.multiplayerUsers = multiplayerUsers;
	}
	
	public static void setMultiplayerMatchType(String mMatchType){
		GameScreen.multiplayerMatchType = mMatchType;
	}
	
	public static String getMultiplayerMatchType(){
		return GameScreen.multiplayerMatchType;
	}
	
	public static void setPlayerType(Attribute.PLAYERTYPE pType){
		GameScreen.playerType = pType;
	}
	
	public static Attribute.PLAYERTYPE getPlayerType(){
		return GameScreen.playerType;
	}
	
	/**
	 * Must be set before constructing a screen with map number -2.
	 */
	public static void setCurrentOnlineList(ArrayList<KVPair> newList){
		currentOnlineList = newList;
	}
	
}
