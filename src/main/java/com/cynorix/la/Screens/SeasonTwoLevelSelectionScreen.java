/*
 * Shows the season-two levels as a horizontally scrolling row of framed cards inside a fixed
 * 750x1334 world. Each card carries a title, wrapped objective text, a reward and an OK button.
 * show() builds everything in a fixed order: level data, atlas regions and sounds from Manager,
 * fonts and fixed actors, the card table, the scroll pane, and last the Stage that holds them.
 * Whether a card is locked comes from comparing PreferenceHandler's highest cleared level with
 * each level's requirement, and buying a level with currency rebuilds the table and scroll pane in
 * place. render() runs the stage and then steps the tempCurrency counter down toward the stored
 * balance.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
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
import com.cynorix.la.helpers.Manager;
import com.cynorix.la.helpers.SeasonTwoLevelDetail;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

public class SeasonTwoLevelSelectionScreen  implements Screen{
	
	private Manager manager;
	
/**
 * Counts every getStoryStatement call for its log line; being static, the count is shared by all
 * instances.
 */
public static int times = 0;
private FreeTypeFontGenerator generator;
private FreeTypeFontGenerator generatorLight;
private FreeTypeFontParameter parameter;

private BitmapFont font26;
private BitmapFont blue28;

private TextureRegion background ;
private TextureRegion currencyPanel;
private TextureRegion frame;
private TextureRegion currencyBar;
private TextureRegion locked;
private TextureRegion  buyLevelPanel;
private TextureRegion bgDarkPanel;
private TextureRegion levelImage;

private ImprovisedActor backgroundActor;
private ImprovisedActor darkCoverPanel;

private Button backButton;

private SpriteBatch batcher;
private Viewport view;
private OrthographicCamera camera;

private Skin skin2;
private Stage stage;

/**
 * Card group being built by the current makeLevelTable iteration; addLockGroup adds its overlay to
 * whatever group this holds, so it must only be called from inside that loop.
 */
private Group gr;

/**
 * Shown currency value that update() walks down one unit at a time toward the real balance.
 */
private int tempCurrency;

private float width;
private float height;

private ImprovisedActor currencySavedText;
private ImprovisedActor currencySavedDisplay;

private ArrayList<SeasonTwoLevelDetail> levelDetail;
/**
 * Appended to on every makeLevelTable call, including the rebuild after an unlock.
 */
private ArrayList<Group> groups = new ArrayList<Group>();

private Table levelTable;
private ScrollPane scrollPane;

private Sound buttonClick;
private Sound countingSound;
private final float COUNTINGSOUNDTIMEGAP = 7f;
/**
 * Starting at minus the gap means runtime - countingSoundTime already exceeds 7 once runtime is
 * above 0, so the first counting sound is not held back.
 */
private float countingSoundTime = -COUNTINGSOUNDTIMEGAP;


private float runtime = 0;
/**
 * Frame counter whose parity lets update() lower tempCurrency only on every other frame.
 */
private int alternateCount = 0;
/**
 * Set just before an unlock-triggered rebuild so makeScrollPane scrolls to the newly unlocked
 * level, then cleared there.
 */
private boolean lockGroupScrolling = false;

private LineAttack line;

	/**
	 * Only stores references and starts music; all actors and assets are created later in show().
	 */
	public SeasonTwoLevelSelectionScreen(LineAttack line)
	{	
		this.line = line;
		this.manager = line.getAssets();
		LineAttack.playGameplayMusic();
	}

	@Override
	public void show() {
		levelDetail = new ArrayList<SeasonTwoLevelDetail>();
		levelTable = new Table();
		
		// All positions and sizes below are in this fixed virtual resolution, not in screen
		// pixels.
		width = 750f ;
		height = 1334f;
		System.out.println("Season Two Level Selection Screen"+ width+"  "+height);
		batcher = new SpriteBatch();
		//Make Viewport
		camera = new OrthographicCamera();
		// FitViewport keeps the aspect ratio with letterboxing; StretchViewport fills the screen
		// and distorts.
		if (PreferenceHandler.getFitViewport()) {
			view = new FitViewport(width, height, camera);
		} else {
			view = new StretchViewport(width, height, camera);
		}
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2,
				0);
		camera.update();
		
		// Order matters: level data must exist before the table is made, and skin2 and the
		// textures must be loaded before makeButton and the card actors use them.
		createLevelDetails();
		initTexturesAndSounds();
		initAssetsAndActors();
		makeLevelTable();
		makeScrollPane();
		
		
		
		// The Stage overrides keyDown so the hardware back key behaves like the back button; the
		// screen is disposed before the switch.
		stage = new Stage(view,batcher)
		{
		@Override
			public boolean keyDown (int keyCode) {
				if (keyCode == Keys.BACK) {
					playButtonClick();
					dispose();
					line.setScreen(new MainMenuScreen(line));
				}
				return super.keyDown(keyCode);
			}
		};
		
		
		Gdx.input.setInputProcessor(stage);
		// Without catching the back key the Android system would handle it and keyDown would never
		// see Keys.BACK.
		Gdx.input.setCatchBackKey(true);

		
		// Add order is draw order, so the background sits under the cards and the currency panel
		// and back button sit above the scroll pane.
		stage.addActor(backgroundActor);
		stage.addActor(darkCoverPanel);
		stage.addActor(scrollPane);
		
		stage.addActor(currencySavedDisplay);
		stage.addActor(currencySavedText);
		stage.addActor(backButton);
		
	}
	
	
	public void initTexturesAndSounds()
	{
		// These come from Manager, which must already hold them; they are not loaded here.
		buttonClick = manager.getSound("sounds/buttonClick2.mp3");
		countingSound = manager.getSound("sounds/countingSound.mp3");
		
		background = manager.getRegion("data/levelSelectionScreen.atlas","background",false,false);
	
		currencyPanel = manager.getRegion("data/levelSelectionScreen.atlas","currencyLeft",false,false);
		frame = manager.getRegion("data/levelSelectionScreen.atlas","frame",false,false);
		currencyBar = manager.getRegion("data/levelSelectionScreen.atlas","currencyBar",false,false);
		locked = manager.getRegion("data/levelSelectionScreen.atlas","frameLocked",false,false);
		buyLevelPanel = manager.getRegion("data/levelSelectionScreen.atlas","buyLevelPanel",false,false);
		bgDarkPanel = manager.getRegion("data/levelSelectionScreen.atlas","bgDarkPanel",false,false);
		levelImage = manager.getRegion("data/levelSelectionScreen.atlas","green",false,false);
		
		

	}
	
	public void initAssetsAndActors()
	{
		skin2 = new Skin(Gdx.files.internal("data/levelSelectionScreen.json"));
		
		backgroundActor = new ImprovisedActor(0,0,750f,1334f);
		backgroundActor.setTexture(background);
		
		darkCoverPanel = new ImprovisedActor(0, 0, 750f, 1334f);
		darkCoverPanel.setTexture(bgDarkPanel);
		
		//Make Font Actors------------------------------------------------
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/sansBold.ttf"));
		generatorLight = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montLight.otf"));
	
		// One parameter object serves both fonts, with size and colour overwritten between
		// generateFont calls; each generator is disposed as soon as its font is made.
		parameter = new FreeTypeFontParameter();
		parameter.size = 26;
		parameter.color = Color.valueOf("f69116");
		parameter.flip = false;
		font26 = generatorLight.generateFont(parameter);
		generatorLight.dispose();
		
		parameter.size = 28;
		parameter.color = Color.valueOf("12fcfc");
		parameter.flip = false;
		blue28 = generator.generateFont(parameter);
		generator.dispose();
		
		currencySavedDisplay = new ImprovisedActor(560f,1270f,193f,65f);
		currencySavedDisplay.setTexture(currencyPanel);
		currencySavedText = new ImprovisedActor(blue28,670f,1320f);
		tempCurrency = PreferenceHandler.getBasicCurrency();
		currencySavedText.setString(""+tempCurrency);
		
		//Make Buttons--------------------------------------------------
		backButton = makeButton(-2f,-2f,116f,113f,"backButtonDown","backButtonUp");
		final float w = backButton.getWidth();
		final float h = backButton.getHeight();
		// touchDown returns true so this listener also receives touchUp; touchUp acts only if the
		// release point is still inside the button, so dragging off it cancels the press.
		backButton.addListener(new InputListener()
		{
			@Override
			public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
				if(0<x && x<w&&0<y&&y<h)
				{
					playButtonClick();
					dispose();
					line.setScreen(new MainMenuScreen(line));
				}
			}
		});
		
		
	}
	public void createLevelDetails()
	{
		levelDetail.add(new SeasonTwoLevelDetail(1,"Racers Club Battle 1 vs 1",201,0,50));
		levelDetail.add(new SeasonTwoLevelDetail(2,"Racers Club Challenger Battle!",202,21,60));
		levelDetail.add(new SeasonTwoLevelDetail(3,"Racers Club Battle 2 vs 2",203,22,70));
		levelDetail.add(new SeasonTwoLevelDetail(4,"the civil war rises.",204,23,80));
	}
	
	public void makeLevelTable()
	{
		// A new Table each call, so a rebuild after an unlock does not reuse the old cards.
		levelTable = new Table(skin2);
		
		for(int i=0; i<levelDetail.size();i++)
		{
			gr = new Group();
			gr.setName("group"+i);
			groups.add(gr);
			gr.setSize(533f,895f);
			
			ImprovisedActor backgroudFrame = new ImprovisedActor(0f,0f,533f,895f);
			backgroudFrame.setTexture(frame);
			gr.addActor(backgroudFrame);
			
			
			ImprovisedActor levelImageActor = new ImprovisedActor(25f,444f,483f,334f);
			// All four snap numbers set the same region; any other number leaves the image actor
			// without a texture.
			switch(levelDetail.get(i).getlevelSnapNumber())
			{
			case 1:
				levelImageActor.setTexture(levelImage);
				break;
			case 2:
				levelImageActor.setTexture(levelImage);
				break;
			case 3:
				levelImageActor.setTexture(levelImage);
				break;
			case 4:
				levelImageActor.setTexture(levelImage);
				break;
			default:
				break;
			}
			
			gr.addActor(levelImageActor);
			
			ImprovisedActor currencyBarPanel = new ImprovisedActor(39f,215f,451f,61f);
			currencyBarPanel.setTexture(currencyBar);
			gr.addActor(currencyBarPanel);
			
			ImprovisedActor fontActorLabel = new ImprovisedActor(blue28,200f,820f);
			fontActorLabel.setString("LEVEL "+ (i+1));
			gr.addActor(fontActorLabel);
			
			//Make objectives---------------------------------------------
		
			for(int j=0;j<getStoryStatement(levelDetail.get(i).getStory()).size();j++)
			{
				System.out.println(levelDetail.get(i).getStory()+""+j);
				int descriptionY = 200;
				ImprovisedActor fontActorObjective = new ImprovisedActor(font26,50f,descriptionY-(j*40));
				fontActorObjective.setString(""+getStoryStatement(levelDetail.get(i).getStory()).get(j));
				gr.addActor(fontActorObjective);
			}
			
			ImprovisedActor fontActorReward = new ImprovisedActor(blue28,360f,255f);
			fontActorReward.setString(""+levelDetail.get(i).getReward());
			gr.addActor(fontActorReward);
			
			Button okButton = makeButton(220f,50f,79f,58f,"okayDown","okayUp");
			final float w3 = okButton.getWidth();
			final float h3 = okButton.getHeight();
			gr.addActor(okButton);
			
			// The lock overlay is added after the OK button, so it is drawn above it.
			if(PreferenceHandler.getHighestLevelCleared()<levelDetail.get(i).getRequirement())
			{
				addLockGroup(i);
			}
			
			
			// Copies the loop index into a final variable so the listener can use it.
			final int k = i;
			okButton.addListener(new InputListener()
			{
				
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					System.out.println("lss "+x+" "+y);
				
					return true;
				}
				
				@Override
				public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
					System.out.println("lss "+x+" "+y);
					if(0<x && x<w3&&0<y&&y<h3)
					{
						playButtonClick();
						System.out.println("Level Selection "+k+" touchUp");
						
						// The requirement is checked again at tap time; on success the map type is
						// set to 201 whatever the level, otherwise a toast is shown.
						if(PreferenceHandler.getHighestLevelCleared() >= levelDetail.get(k).getRequirement())
						{
							GameScreen.setMapType(201);
						}
						else
						{
							LineAttack.getActionResolver().showToastAndroid("First complete previous level.");
						}
						
					}
				}
			});
			
		levelTable.add(gr).padLeft(40).padRight(20);
		}
		System.out.println("makeLevelTableParsed");
	
	}
	public void addLockGroup(int i)
	{
		Group lockGroup = new Group();
		lockGroup.setName("lock"+i); 
		lockGroup.setSize(533f,895f);
		lockGroup.setPosition(0, 0);
		ImprovisedActor lockedImage = new ImprovisedActor(0,0,533f,895f);
		lockedImage.setTexture(locked);
		lockGroup.addActor(lockedImage);
		
		
		final int k = i;
		// Only the card whose index is one past the highest cleared value gets a buy option, and
		// only once at least 2 levels are cleared; with highest = 2 that is index 3, labelled
		// "LEVEL 4".
		if(i == PreferenceHandler.getHighestLevelCleared() + 1 &&PreferenceHandler.getHighestLevelCleared()>=2)
		{
			ImprovisedActor buyLevelPanelActor = new ImprovisedActor(92f,215f,338f,78f);
			buyLevelPanelActor.setTexture(buyLevelPanel) ;
			Button unlockButton = makeButton(124f,232f,104f,43f,"unlockLevelDown","unlockLevelUp");
			final float w2 = unlockButton.getWidth();
			final float h2 = unlockButton.getHeight();
			
			unlockButton.addListener(new InputListener()
			{
				@Override
				public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
					System.out.println("lss unlock button "+x+" "+y);
				
					return true;
				}
				
				@Override
				public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
					System.out.println("lss "+x+" "+y);
					if(0<x && x<w2&&0<y&&y<h2)
					{
						playButtonClick();
						// Costs 100 currency and raises the highest cleared value by one; the
						// index shown is k+1-2, so k = 3 reports level 2.
						if(PreferenceHandler.getBasicCurrency()>=100)
						{
							PreferenceHandler.deductFromBasicCurrency(100);
							PreferenceHandler.putHighestLevelCleared(PreferenceHandler.getHighestLevelCleared()+1);
							LineAttack.getActionResolver().sendTrackingEvent("purchasedLevel"+(k+1-2));
							LineAttack.getActionResolver().showToastAndroid("Level "+(k+1-2)+" unlocked!");
							System.out.println("lss highest level "+(k+1-2));
							// Rebuilds the cards so the new lock state shows, then re-adds the
							// back button so it stays above the new scroll pane.
							lockGroupScrolling = true;
							levelTable.clearChildren();
							levelTable=null;
							makeLevelTable();
							scrollPane.clearChildren();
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
			lockGroup.addActor(unlockButton);
		}
		gr.addActor(lockGroup);
	}
	/**
	 * Drawable names are looked up in skin2, so this only works after initAssetsAndActors has
	 * created it.
	 */
	public Button makeButton(float x,float y,float w,float h,String touchDown,String touchUp)
	{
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
	
	public void makeScrollPane()
	{
		scrollPane = new ScrollPane(levelTable,getScrollPaneStyle());
		
		scrollPane.setSize(750f,1334f);
		scrollPane.setPosition(0,0);
		scrollPane.setVariableSizeKnobs(false);
		scrollPane.setFadeScrollBars(false);
		// Disables vertical scrolling only, leaving the row of cards to scroll sideways.
		scrollPane.setScrollingDisabled(false, true);
		// Layout runs first so the pane has measured the table before the scroll offset is set.
		scrollPane.layout();
		
		System.out.println("lss highest level "+ PreferenceHandler.getHighestLevelCleared());
		System.out.println("lss current level "+ PreferenceHandler.getCurrentLevelCleared());
		
		// After an unlock it scrolls to the highest cleared level; otherwise it scrolls to the
		// current level from preferences.
		if(lockGroupScrolling)
		{
			scrollPane.setScrollX(getToScrollX(PreferenceHandler.getHighestLevelCleared()));
			lockGroupScrolling = false;
		}
		else
		{
			scrollPane.setScrollX(getToScrollX(PreferenceHandler.getCurrentLevelCleared()));
		}
	}
	
	public ScrollPane.ScrollPaneStyle getScrollPaneStyle()
	{
		// An empty style, so the pane has no background or scrollbar drawables.
		ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();
		return scrollPaneStyle;
	}
	
	/**
	 * Splits a statement into at most two lines at the last space at or before index 33. For a
	 * 40-character string with spaces at 30 and 35, the scan goes back from 33 to 30, giving
	 * characters 0–29 and then everything from 31 on. The second line is not split again, even if
	 * it is longer than 33.
	 */
	public ArrayList<String> getStoryStatement(String statement)
	{
		System.out.println("Get Story Statement Called"+times++);
		int maxLength = 33; //max length of characters contained in a single string without exceeding the limit
		String toAdd = statement;
		ArrayList<String> objStatement = new ArrayList<String>();
		if(toAdd.length()>maxLength)
		{
			int exceedsBy = toAdd.length() - maxLength; //To find out how much the string exceeds the max limit
			// Always equals maxLength, since length - (length - 33) = 33.
			int breakPos = toAdd.length() - exceedsBy; // to find out the position which is left out of the max limit
			int j = breakPos;
			while(j>0)
			{ //To search backwards for the nearest Space
				if(toAdd.charAt(j) != ' ')
				{
					j--;
				} else {
					break; //once the Index has been found, Break to use the index Position.
				}
			}
			// The scan stops at index 0 without finding a space, so a string with no usable space
			// is cut hard at 33.
			if(toAdd.charAt(j) != ' ')
				j = breakPos;
			objStatement.add(toAdd.substring(0,j));
			// Starts after the space so the second line does not begin with a blank.
			objStatement.add(toAdd.substring(toAdd.charAt(j) == ' ' ? j+1 : j));
			return objStatement;
		}
		else
		{
			objStatement.add(statement);
			return objStatement;
		}		
	}
	
	/**
	 * Returns whether the click actually played, which depends on the sound preference.
	 */
	public boolean playButtonClick()
	{
		if(!PreferenceHandler.getSoundOn())
		{
			return false;
		}
		else
		{
			buttonClick.play(1f);
			return true;
		}
	}
	
	@Override
	public void render(float delta) {
		// The clear colour set after the clear takes effect from the next frame's clear.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		Gdx.gl20.glClearColor(0, 0, 0, 1);
		
		runtime += delta;
		
		stage.act(delta);
		stage.draw();
		// Counter update runs after drawing, so its change appears on the next frame.
		update(runtime);
		
	}
	
	/**
	 * Example: with tempCurrency 200 and balance 100, it is first clamped to 150 and then drops by
	 * 1 every other frame, reaching 100 after about 100 frames. A balance higher than tempCurrency
	 * snaps the counter up at once and stops the sound. Because alternateCount wraps from 150 to
	 * 0, two frames in a row are even at the wrap.
	 */
	public void update(float runtime)
	{
		if(tempCurrency > PreferenceHandler.getBasicCurrency() && alternateCount%2 == 0)
		{
			if(tempCurrency>PreferenceHandler.getBasicCurrency() + 50)
			{
				tempCurrency = PreferenceHandler.getBasicCurrency() + 50; 
			}
			tempCurrency -= 1;
			playCountingSound(runtime);
			
		}
		if(tempCurrency <= PreferenceHandler.getBasicCurrency())
		{
			tempCurrency = PreferenceHandler.getBasicCurrency();
			stopCountingSound();
		}
		alternateCount = alternateCount + 1;
		if(alternateCount > 150)
		{
			alternateCount = 0;
		}
	}
	
	public boolean playCountingSound(float runtime)
	{
		if(!PreferenceHandler.getSoundOn())
		{
			return false;
		}
		else
		{
			// Plays at most once per 7 seconds of runtime, but still returns true when the play is
			// held back, as long as sound is on.
			if(runtime - countingSoundTime > COUNTINGSOUNDTIMEGAP)
			{
			countingSound.play(0.2f);
			countingSoundTime = runtime;
			}
			return true;
		}
	}
	
	public void stopCountingSound()
	{
		// Called on every frame once the counter has caught up, not only when the counting ends.
		countingSound.stop();
	}

	@Override
	public void resize(int width, int height) {
		view.update(width, height);
		// The stage's viewport is the same object as view, updated again here with camera centring
		// turned on.
		stage.getViewport().update(width, height, true);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2,
				0);
		camera.update();
		
	}
	
	/**
	 * Multiplies the level count by a per-level spacing, for example 3 × 570 = 1710. Counts of 0
	 * or below give 0, and counts above 14 use 588.
	 */
	public float getToScrollX(int levelCount)
	{
		float Xposition = 0;
		if(levelCount == 0)
			Xposition = levelCount * 538;
		if(levelCount == 1)
			Xposition = levelCount * 526;
		if(levelCount == 2)
			Xposition = levelCount * 560;
		if(levelCount == 3)
			Xposition = levelCount * 570;
		if(levelCount == 4)
			Xposition = levelCount * 576;
		if(levelCount == 5 || levelCount ==6)
			Xposition = levelCount * 582;
		if(levelCount == 7)
			Xposition = levelCount * 584;
		if(levelCount == 8 || levelCount == 9 || levelCount == 10)
			Xposition = levelCount * 585;
		if(levelCount == 11 || levelCount == 12 || levelCount == 13)
			Xposition = levelCount * 587;
		if(levelCount == 14)
			Xposition = levelCount * 587;
		if(levelCount >14)
			Xposition = levelCount * 588;
		return Xposition;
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
		System.out.println("level Selection screen dispose called");
		stage.dispose();
		batcher.dispose();
		skin2.dispose();
		manager.unloadAsset();
	}

}
