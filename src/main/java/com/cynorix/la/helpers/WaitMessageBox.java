/*
 * Shows a modal dialog over a dark backdrop. It is either a connection box with a looping download
 * animation and a cancel button, or a plain message box with an okay button. The constructor loads
 * the skin, sound, textures and two fonts; makeConnectionGroup then builds the actor tree and
 * returns it, and setWaitingString updates its status line while it is shown. Pressing the button
 * removes the tree and calls dispose, which marks the box inactive and frees the skin and fonts,
 * so one instance serves one dialog. The abort flag is static and shared by every instance.
 */
package com.cynorix.la.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.cynorix.la.LineAttack;
import com.cynorix.la.services.PreferenceHandler;

/**
 * Wait / message dialog box.
 * 
 *
 */

public class WaitMessageBox

{
	/**
	 * manager and isConnectionTypeBox must be set before initAssetsAndActor runs, because it reads
	 * both. Each new instance also resets the shared abort flag to false.
	 */
	public WaitMessageBox(Manager manager,
							boolean isConnectionTypeBox)
	{
		this.manager = manager;
		this.isConnectionTypeBox = isConnectionTypeBox;

		isActive = true;
		abortStatus = false;

		statusString = new String();

		initAssetsAndActor();
	}


	/**
	 * Fonts are generated once here, and the generator is released right after; the generated
	 * BitmapFonts stay usable until dispose.
	 */
	private void initAssetsAndActor()

	{
		// loads the skin 2
		skin2 = new Skin(Gdx.files.internal("data/waitDialogBox.json"));

		// & Sounds
		buttonClick = manager.getSound("sounds/buttonClick2.mp3");

		this.connectDialog = manager.getRegion("data/waitDialogBox.atlas",
												"waitDialogBox",
												false,
												false);
		
		
		// A message box never loads the animation, so connectingAnimation stays null;
		// makeConnectionGroup reads it only under the same flag.
		if (isConnectionTypeBox)
		{
			this.connectingAnimation = manager.getAnimation("data/waitDialogBox.atlas",
					"downloadingAni",
					true,
					4,
					false,
					false,
					0.25f,
					Animation.PlayMode.LOOP);
		}
	

		this.darkPanel = manager.getRegion("data/waitDialogBox.atlas",
											"darkPanel",
											false,
											false);

		// Created once per instance and reused by each makeConnectionGroup call; scene2d's
		// addActor moves it out of any previous parent.
		darkPanelActor = new ImprovisedActor(0.0f, 0.0f, 750.0f, 1334.0f);
		darkPanelActor.setTexture(darkPanel);
		
		

		// font gen
		generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montRegular.otf"));
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		// The same parameter object is changed between the two generateFont calls, so each font
		// takes the settings current at its call: size 24 white first, then size 33 orange.
		parameter.size = 24;
		parameter.color = Color.valueOf("ffffff");
		parameter.flip = false;

		white26 = generator.generateFont(parameter);

		parameter.size = 33;
		parameter.color = Color.valueOf("ff8e01");
		parameter.flip = false;

		orange33 = generator.generateFont(parameter);

		generator.dispose();
	}
	

	/**
	 * The caller must add the returned group to a stage. heading may be null, in which case no
	 * heading line is shown; otherwise it is drawn in upper case.
	 */
	public Group makeConnectionGroup(String heading, String initialString)
	{
		// create the group of actors first
		toReturn = new Group();
		toReturn.setPosition(0.0f, 0.0f);
		toReturn.setSize(750.0f, 1334.0f);

		// create a group for the whole thing as we want an entrance animation
		Group connectionGroup = new Group();
		// Only connectionGroup slides, from y=1334 down to 0 in half a second; the backdrop in
		// toReturn appears at once.
		connectionGroup.setPosition(0.0f, 1334.0f);
		connectionGroup.setSize(750.0f, 1334.0f);
		connectionGroup.addAction(Actions.moveTo(0.0f, 0.0f, 0.5f));

		
		// add darkpanel
		toReturn.addActor(darkPanelActor);
		

		// preparing the dialog box
		ImprovisedActor connectDialogActor = new ImprovisedActor(53.0f, 750.0f, 640.0f, 254.0f);
		connectDialogActor.setTexture(connectDialog);
		connectionGroup.addActor(connectDialogActor);
	
		// connecting string ImprovisedActor
		ImprovisedActor connectHeading;
		if (heading != null)
		{
			connectHeading = new ImprovisedActor(orange33, 136.0f, 975.0f, 478.0f);
			connectHeading.setString(heading.toUpperCase());
			connectionGroup.addActor(connectHeading);
		}
	
		// ImprovisedActor for connecting animation

		if (isConnectionTypeBox)
		{
			ImprovisedActor connectingAnimationActor;
			connectingAnimationActor = new ImprovisedActor(93.0f, 940.0f, 43.0f, 43.0f);
			connectingAnimationActor.setAnimation(connectingAnimation);
			connectionGroup.addActor(connectingAnimationActor);
		}


		// add exit button
		Button exitButton;
		if (isConnectionTypeBox)
		{
			exitButton = makeButton(285.0f, 795.0f, 167.0f, 51.0f, "cancelOff", "cancelOn");
		}
		else
		{
			exitButton = makeButton(329.0f, 787.0f, 79.0f, 58.0f, "okayDown", "okayUp");
		}
		
		connectionGroup.addActor(exitButton);

		// current status ImprovisedActor
		currentStatusActor = new ImprovisedActor(white26, 136.0f, 920.0f, 478.0f);
		// initialString is only shown, not stored in statusString, so getWaitingString does not
		// return it until setWaitingString is called.
		currentStatusActor.setString(initialString);
		connectionGroup.addActor(currentStatusActor);
		
		final float okayW = exitButton.getWidth();
		final float okayH = exitButton.getHeight();

		exitButton.addListener(new InputListener()
		{
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}

			public void touchUp(InputEvent event,
								float x,
								float y,
								int pointer,
								int button)
			{
				// Acts only on release inside the button. dispose runs last because it clears
				// toReturn and disposes the skin this button draws from.
				if ((0 < x) && (x < okayW) && (0 < y) && (y < okayH))
				{
					toReturn.remove();
					playButtonClick();
					dispose();
				}
			}
		});

		toReturn.addActor(connectionGroup);

		return toReturn;
	}


	// getter / & setter

	public static void setAbortStatus(boolean value)
	{
		// The field is static, so this sets the flag for every instance. The failure toast is
		// shown whatever value is passed, including false.
		abortStatus = value;
		LineAttack.getActionResolver().showToastAndroid(
				"Failed. Please check your internet connection.");
	}

	public void setWaitingString(String text)
	{
		// Requires makeConnectionGroup to have run first, because it writes to the status actor
		// created there.
		statusString = text;
		currentStatusActor.setString(statusString);
	}

	public String getWaitingString()
	{
		return statusString;
	}

	public boolean getIsActive()
	{
		return isActive;
	}

	public boolean getAbortStatus()
	{
		return abortStatus;
	}

	public boolean playButtonClick()
	{
		if (!PreferenceHandler.getSoundOn()) return false;
		buttonClick.play(1.0f);
		return true;
	}
	
	
	public Button makeButton(float x,
							  float y,
							  float w,
							  float h,
							  String touchDown,
							  String touchUp)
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
	
	
	public void remove()
	{
		// Only detaches the dialog; unlike dispose it keeps the assets and isActive, so the same
		// group can be added again.
		toReturn.remove();
	}
	
	public void dispose()
	{
		// After this call the skin and fonts are released, so makeConnectionGroup must not be
		// called again on this instance. The click sound comes from Manager and is not released
		// here.
		isActive = false;

		// clear the toReturn group
		toReturn.clear();
		toReturn.remove();

		// dispose skin and fonts
		skin2.dispose();
		white26.dispose();
		orange33.dispose();
	
	}
	

	// Private data
	private Manager manager;

	private Group toReturn;

	private String statusString;

	private boolean isActive;

	/**
	 * Shared by all instances: each constructor resets it to false, and setAbortStatus sets it
	 * from anywhere without an instance.
	 */
	private static boolean abortStatus;

	private FreeTypeFontGenerator generator;
	private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
	private BitmapFont white26, orange33;

	private Skin skin2;
	private Sound buttonClick;

	private ImprovisedActor currentStatusActor;

	private boolean isConnectionTypeBox;
	private Animation<TextureRegion> connectingAnimation;
	private TextureRegion connectDialog;
	
	private ImprovisedActor darkPanelActor;
	private TextureRegion darkPanel;

}
