/*
 * Builds a full-screen scene2d group that slides down to announce a feature with a text, an image
 * and an OK button, and shows each text only once across runs. makeFeature assembles the actors
 * and returns the root group for the caller to add to its stage, update spins the image each frame
 * when rotation was requested, and the OK button's release tears everything down. The toReturn
 * field doubles as the "a feature is on screen" flag: while it is non-null makeFeature hands back
 * empty groups, and removeFeatureGroup clears it so the next feature can be built. Shown texts are
 * stored through PreferenceHandler as an '&'-terminated list.
 */
package com.cynorix.la.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

/**
 * Shows a panel announcing a new feature, once per feature text.
 *
 */
public class Feature {

	/**
	 * Root returned to the caller; non-null exactly while a feature is being displayed, which
	 * blocks building a second one.
	 */
	private Group toReturn;
	private Group featureGroup;
	private Group featurePanel;
	private ImprovisedActor fireOnLeftActor;
	private ImprovisedActor darkPanelActor;
	private com.badlogic.gdx.scenes.scene2d.ui.Button ok;
	/**
	 * Read by update; only set in makeFeature, so it keeps its last value after the panel is
	 * removed, and update relies on the null featurePanel check instead.
	 */
	private boolean isRotationAllowed = false;

	private Sound buttonClick;
	private Sound flareSound;
	private Skin skin2;

	private TextureRegion darkPanel;
	private TextureRegion bar;
	private ImprovisedActor barTopActor, barBottomActor;
	private Animation<TextureRegion> fireAnimOnRight;
	private FreeTypeFontGenerator generator;
	private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	private BitmapFont textFont;
	/**
	 * Mirrors parameter.size so the text width estimate in makeFeature matches the generated font.
	 */
	private float fontSize;
	
	public Feature(Manager manager) {
		buttonClick = manager.getSound("sounds/buttonClick2.mp3");
		flareSound = manager.getSound("sounds/flare.mp3");

		skin2 = new Skin(Gdx.files.internal("data/levelSelectionScreen.json"));

		darkPanel = manager.getRegion("featurePanelBrightAtlas.atlas", "darkPanel", false, false);
		bar = manager.getRegion("featurePanelBrightAtlas.atlas", "bar", false, false);
		fireAnimOnRight = manager.getAnimation("featurePanelBrightAtlas.atlas",
				"fx", false, 15, true, false, 0.1f, Animation.PlayMode.LOOP);

		// The generator is disposed right after producing the single font, so textFont is the only
		// font resource this object owns.
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montRegular.otf"));
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 28;
		parameter.color = Color.valueOf("495E71");
		parameter.flip = false;
		textFont = generator.generateFont(parameter);
		fontSize = 28;
		generator.dispose();
	}

	/**
	 * Make a feature
	 * @param text The text to be displayed for the feature
	 * @param image The image to be displayed for the feature
	 * @param rotate If the image should rotate or not
	 * @return The group which is to be added to the hierarchy
	 */
	public Group makeFeature(String text, TextureRegion image, boolean rotate) {

		// Do not add the feature group if it is already present
		if(toReturn != null) {
			// Checked before isStringAlreadyPresent because that call records the text; a text
			// offered while another feature is showing is therefore not recorded and can still be
			// shown later.
			return new Group();
		}

		// Do not add the feature again if it is already present
		if(isStringAlreadyPresent(text)) {
			// The text is already in the stored list, so an empty group is returned and nothing
			// changes on screen.
			return new Group();
		}

		toReturn = new Group();
		isRotationAllowed = rotate;

		featureGroup = new Group();
		featureGroup.setSize(750, 1334);
		// Starts one screen height (1334) above its final spot so the moveTo below slides it down
		// into view over 0.5 seconds.
		featureGroup.setPosition(0, 1334);

		darkPanelActor = new ImprovisedActor(0,0, 750, 1334);
		darkPanelActor.setTexture(darkPanel);

		toReturn.addActor(darkPanelActor);
		toReturn.addActor(featureGroup);

		// The flare sound is queued as an action after the slide, so it plays when the panel
		// lands; returning true makes that action finish after its first run and play only once.
		featureGroup.addAction(Actions.sequence(Actions.moveTo(0,0,0.5f),
				Actions.addAction(new Action() {

					@Override
					public boolean act(float delta) {
						playFlareSound();
						return true;
					}
				})));

		// The panel is the image height plus 150 of padding above and below, e.g. a 200-high image
		// gives panelH 500.
		float regionW = image.getRegionWidth(), regionH = image.getRegionHeight(), y, padding = 150, panelW = 750, panelH = regionH + 2*padding;

		// Setting the relative positions

		y = 667 - panelH/2;

		featurePanel = new Group();
		featurePanel.setPosition(375 - panelW/2, y);
		featurePanel.setSize(panelW, panelH);

		// Bars frame the panel: with y 417 and panelH 500 the top bar sits at 937 and the bottom
		// bar at 371.
		barTopActor = new ImprovisedActor(0,y + panelH + 20, 750, 30);
		barTopActor.setTexture(bar);
		barBottomActor = new ImprovisedActor(0, y - 46, 750, 30);
		barBottomActor.setTexture(bar);

		featureGroup.addActor(barBottomActor);
		featureGroup.addActor(barTopActor);

		fireOnLeftActor = new ImprovisedActor(0, 667 - fireAnimOnRight.getKeyFrame(0).getRegionHeight()/2, 750, 242);
		fireOnLeftActor.setAnimation(fireAnimOnRight);

		ImprovisedActor panelBackgroundActor;

		panelBackgroundActor = new ImprovisedActor(padding/2, 0, panelW - padding, panelH);
		panelBackgroundActor.setTexture(darkPanel);
		ImprovisedActor panelBackgroundDuplicateActor = new ImprovisedActor(padding/2, 0, panelW - padding, panelH);
		panelBackgroundDuplicateActor.setTexture(darkPanel);

		// Setting the image
		featurePanel.addActor(panelBackgroundActor);

		featureGroup.addActor(fireOnLeftActor);

		featurePanel.addActor(panelBackgroundDuplicateActor);

		// Centres the image horizontally and places its bottom padding/2 below the panel top, e.g.
		// x = 375 - regionW/2 and y = 500 - 200 - 75 = 225.
		ImprovisedActor imageActor = new ImprovisedActor(
				panelW/2 - regionW/2,
				panelH - regionH - padding/2,
				regionW,
				regionH);

		imageActor.setTexture(image);
		imageActor.setName("imageActor");

		featurePanel.addActor(imageActor);

		// Setting the text
		ImprovisedActor textActor = new ImprovisedActor(textFont, 0, 0, 750);
		textActor.setString(text.toUpperCase());

		float textW = text.length()*fontSize;
		float textH = fontSize;
		System.out.println("Feature: text dimensions are " + textW + ", " + textH + " and panel dim are " + panelW + ", " + panelH);
		textActor.setY(padding);

		featurePanel.addActor(textActor);

		// Places the 79-wide button centred under the text, at x 336 and y 29 in panel
		// coordinates.
		ok = makeButton(panelW/2 - 39, 29, 79, 58, "okayDown", "okayUp");

		featurePanel.addActor(ok);

		featureGroup.addActor(featurePanel);

		final float okButtonW = ok.getWidth(), okButtonH = ok.getHeight();

		ok.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true claims the touch so touchUp is delivered to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Only a release inside the button's bounds counts, so dragging off the button
				// before lifting cancels the dismissal.
				if(0 < x && x < okButtonW && 0 < y && y < okButtonH) {
					Feature.this.playButtonClick();
					removeFeatureGroup();
				}
			}

		});

		return toReturn;
	}

	/**
	 * Each frame rotates the child named "imageActor" at 90 degrees per second clockwise; e.g. dt
	 * 0.016 turns it by -1.44 degrees.
	 */
	public void update(float dt) {
		if (isRotationAllowed) {
			if(featurePanel == null) {
				return;
			}

			for (int i = 0; i < featurePanel.getChildren().size; ++i) {
				try {
					if (featurePanel.getChildren().get(i).getName().equals("imageActor")) {
						ImprovisedActor imageActor = (ImprovisedActor) featurePanel.getChildren().get(i);
						float prevRot = imageActor.getRotation();
						float speed = 90;
						imageActor.setRotation(prevRot + (-speed) * dt);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Detaches and empties all three groups and nulls them, which both re-enables makeFeature and
	 * stops update from touching the old panel.
	 */
	private void removeFeatureGroup() {
		toReturn.remove();
		toReturn.clear();
		toReturn.clearChildren();
		toReturn = null;

		featureGroup.remove();
		featureGroup.clear();
		featureGroup.clearChildren();
		featureGroup = null;

		featurePanel.remove();
		featurePanel.clear();
		featurePanel.clearChildren();
		featurePanel = null;
	}

	private com.badlogic.gdx.scenes.scene2d.ui.Button makeButton( float x, float y, float w, float h, String touchDownName, String touchUpName ) {
		com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
		style.down = skin2.getDrawable(touchDownName);
		style.up = skin2.getDrawable(touchUpName);
		com.badlogic.gdx.scenes.scene2d.ui.Button	tempButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(style);
		tempButton.setX(x);
		tempButton.setY(y);
		tempButton.setWidth(w);
		tempButton.setHeight(h);
		return tempButton;
	}

	/**
	 * Returns false without playing when sound is turned off in preferences.
	 */
	private boolean playButtonClick() { 
		if(! PreferenceHandler.getSoundOn()) {
			return false;
		}
		float volume = 1;
		buttonClick.play(volume); 
		return true;
	}
	
	private boolean playFlareSound(){
		if(!PreferenceHandler.getSoundOn()) { 
			return false;
		}
		float volume = 1;
		flareSound.play(volume);
		return true;
	}
	/**
	 * Frees the generated font and the skin created in the constructor; the sounds and atlas
	 * regions come from the manager and are not released here.
	 */
	public void dispose() {
		textFont.dispose();
		skin2.dispose();
	}

	/**
	 * Search the given string in the list of currently shown features. Put the string in the list if it is not already there.
	 */
	public boolean isStringAlreadyPresent(String str) {

		String current = PreferenceHandler.getFeatures();

		ArrayList<String> list = new ArrayList<String>();

		int prevStartPoint = 0;
		for(int i = 0; i<current.length(); ++i) {
			if(current.charAt(i) == '&') { // Found the seperator
				list.add(current.substring(prevStartPoint, i));
				prevStartPoint = i + 1;
			}
		}

		for(int i = 0; i<list.size(); ++i) {
			if(list.get(i).equals(str)) {
				return true;
			}
		}

		// If this is reached, it means that the string is not already present
		// Store it in the preferences
		PreferenceHandler.addFeatures(str + "&");

		return false;
	}


}
