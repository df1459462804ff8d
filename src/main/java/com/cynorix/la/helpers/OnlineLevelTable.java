/*
 * Builds the scene2d group shown for online levels: two stacked dark panels, a sideways-scrolling
 * table of level cards, a back button, a logo and a scrolling text banner. makeOnlineLevelGroup
 * calls the builders in a fixed order. The level details must exist before the table is filled,
 * and skin2, the textures and white26 must be loaded before any button, card or banner is made.
 * Each card's start button checks the player's progress against the card's requirement before
 * switching to the game screen. The back button and a successful start both tear the group down
 * and dispose its font and skin.
 */
package com.cynorix.la.helpers;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.addAction;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.services.PreferenceHandler;

import java.util.ArrayList;

public class OnlineLevelTable {
    private Group groupToReturn;
    private ScrollPane scrollPane;
    private LineAttack line;
    private Manager manager;
    private Sound buttonClick;
    private MainMenuScreen mainMenuScreen;
    private ArrayList<OnlineLevelDetail> onlineLevelDetail;
    private Table levelTable;
    private Manager externalManager;
    private TextureRegion frame1, frame2, frame3, frame4, specialFrame;
    private Skin skin2;
    private TextureRegion darkPanel, livewireLogo;
    private ImprovisedActor darkPanelActor, darkPanelActorTwo, fontActorMarquee;
    private BitmapFont white26;
    private FreeTypeFontGenerator generatorLight;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameter;
    private Button backButton;
    private ArrayList<Group> groups = new ArrayList<Group>();
    private Group gr;
    private Group marqueeGroup;

    /**
     * Only stores references; nothing is loaded until makeOnlineLevelGroup runs, so that method
     * must be called before any group exists.
     */
    public OnlineLevelTable(final LineAttack line, MainMenuScreen mainMenuScreen) {
        this.line = line;
        this.mainMenuScreen = mainMenuScreen;
        this.manager = line.getAssets();
        this.externalManager = line.getAssetsExternal();
    }

    /**
     * Builds a fresh group on each call; the special card goes into the table before the level
     * cards, so it comes first when present.
     */
    public Group makeOnlineLevelGroup() {
        try {
            groupToReturn = new Group();
            onlineLevelDetail = new ArrayList<OnlineLevelDetail>();
            levelTable = new Table();
            createLevelDetails();
            initTexturesAndSounds();
            // Both 750 by 1334 panels use the same darkPanel texture and are added to the group
            // first, so they lie beneath everything else.
            darkPanelActor = new ImprovisedActor(0, 0, 750, 1334);
            darkPanelActor.setTexture(darkPanel);

            darkPanelActorTwo = new ImprovisedActor(0, 0, 750, 1334);
            darkPanelActorTwo.setTexture(darkPanel);

            initActorsAndFonts();
            levelTable = new Table(skin2);
            makeSpecialPanel();
            makeLevelTable();
            makeScrollPane();
            makeMarqueeGroup();

            ImprovisedActor livewireLogoActor = new ImprovisedActor(481.6f, 5, 333f, 62.1f);
            livewireLogoActor.setTexture(livewireLogo);

            backButton = makeButton(-2, -2, 116, 113, "backButtonDown", "backButtonUp");
            final float w = backButton.getWidth();
            final float h = backButton.getHeight();
            // Returning true from touchDown is what makes scene2d deliver the matching touchUp to
            // this listener.
            backButton.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // A release counts only strictly inside the button's own bounds. For the 116
                    // by 113 back button, a release at x 0 or x 116 is ignored, so dragging off
                    // cancels the press.
                    if (0 < x && x < w && 0 < y && y < h) {
                        playButtonClick();
                        removeGroupToReturn();
                    }
                }
            });

            groupToReturn.addActor(darkPanelActor);
            groupToReturn.addActor(darkPanelActorTwo);
            groupToReturn.addActor(scrollPane);

            groupToReturn.addActor(backButton);
            groupToReturn.addActor(livewireLogoActor);
            groupToReturn.addActor(marqueeGroup);
        } catch (Exception e) {
            Gdx.files.external(LineAttack.getExternalFilePathLivewire()).deleteDirectory();
            LineAttack.getActionResolver().showToastAndroid("Data failure- please start LiveWire again.");
            line.getAssets().unloadAsset();
            line.getAssetsExternal().unloadAsset();
            line.setScreen(new MainMenuScreen(line));
            LineAttack.onlineAssetsSaved = 0;
        }
        return groupToReturn;
    }

    /**
     * Detaches the group from its parent, drops its actions, listeners and children, and frees
     * white26 and skin2. Afterwards the field is null, so makeOnlineLevelGroup must build a new
     * group before one can be shown again.
     */
    private void removeGroupToReturn() {
        groupToReturn.remove();
        groupToReturn.clear();
        groupToReturn.clearChildren();
        groupToReturn = null;
        white26.dispose();
        skin2.dispose();
    }

    public void initActorsAndFonts() {
        generatorLight = new FreeTypeFontGenerator(Gdx.files.internal("fonts/montLight.otf"));
        parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 26;
        parameter.color = Color.valueOf("EEEEEE");
        parameter.flip = false;
        white26 = generatorLight.generateFont(parameter);
        // The generator is no longer needed once the font exists. white26 is released in
        // removeGroupToReturn, on the back button or when a level is started.
        generatorLight.dispose();
    }

    /**
     * Loads one card frame per available online list, up to four. A count outside 1 to 4 leaves
     * every frame null.
     */
    public void initTexturesAndSounds() {
        buttonClick = manager.getSound("sounds/buttonClick2.mp3");
        switch (LineAttack.onlineListsAvailable) {
            case 1:
                frame1 = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "card1", false, false);
                break;
            case 2:
                frame1 = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "card1", false, false);
                frame2 = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "card2", false, false);
                break;
            case 3:
                frame1 = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "card1", false, false);
                frame2 = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "card2", false, false);
                frame3 = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "card3", false, false);
                break;
            case 4:
                frame1 = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "card1", false, false);
                frame2 = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "card2", false, false);
                frame3 = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "card3", false, false);
                frame4 = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "card4", false, false);
                break;
        }
        // The special card is optional: when its lookup throws, specialFrame is set to null and
        // makeSpecialPanel adds nothing.
        try {
            specialFrame = externalManager.getRegion(LineAttack.getExternalFilePathLivewire() + "/" + "onlineLevelAssets.atlas", "specialCard", false, false);
        } catch (Exception e) {
            specialFrame = null;
        }
        // skin2 supplies the drawables that makeButton looks up by name, so it must load before
        // any button is made.
        skin2 = new Skin(Gdx.files.internal("data/mainMenuAtlas.json"));
        darkPanel = manager.getRegion("data/mainMenuAtlas.atlas", "darkPanel", false, false);
        livewireLogo = manager.getRegion("data/mainMenuAtlas.atlas", "livewireIcon", false, false);
    }


    /**
     * Creates one detail per available list, with type i + 1 and requirement i. With three lists
     * this gives (1, 0), (2, 1) and (3, 2), so the first card needs 0 cleared levels and each
     * later card needs one more.
     */
    public void createLevelDetails() {
        for (int i = 0; i < LineAttack.onlineListsAvailable; i++) {
            onlineLevelDetail.add(new OnlineLevelDetail(i + 1, i));
        }
    }

    public void makeLevelTable() {

        // Each card is a 533 by 895 group named by its index. gr is overwritten on every pass, so
        // only groups keeps all of them.
        for (int i = 0; i < onlineLevelDetail.size(); i++) {
            gr = new Group();
            gr.setName("group" + i);
            groups.add(gr);

            gr.setSize(533, 895);


            ImprovisedActor backgroundFrame = new ImprovisedActor(0, 0, 533, 895);

            // Frames are chosen by index to match the card names loaded in initTexturesAndSounds;
            // a fifth or later card gets no texture.
            switch (i) {
                case 0:
                    backgroundFrame.setTexture(frame1);
                    break;
                case 1:
                    backgroundFrame.setTexture(frame2);
                    break;
                case 2:
                    backgroundFrame.setTexture(frame3);
                    break;
                case 3:
                    backgroundFrame.setTexture(frame4);
                    break;
            }

            gr.addActor(backgroundFrame);



            final Button okButton = makeButton(186, 30, 147, 52, "startDown", "startUp");
            final float w = okButton.getWidth();
            final float h = okButton.getHeight();
            gr.addActor(okButton);

            // Anonymous classes can capture only final locals, so k holds this card's index for
            // the listener to read later.
            final int k = i;
            okButton.addListener(new InputListener() {
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (0 < x && x < w && 0 < y && y < h) {
                        playButtonClick();
                        // Example: the second card has requirement 1, so it starts only once the
                        // highest cleared level is at least 1; otherwise a toast asks the player
                        // to finish the previous level.
                        if (PreferenceHandler.getHighestLevelCleared() >= onlineLevelDetail.get(k).getRequirement()) {
                            // The menu screen is disposed, and the map type and online list are
                            // set on GameScreen before the new GameScreen is built; the group is
                            // torn down last.
                            mainMenuScreen.dispose();
                            GameScreen.setMapType(-2);
                            GameScreen.setCurrentOnlineList(LineAttack.getCurrentOnlineList(onlineLevelDetail.get(k).getLevelType()));
                            line.setScreen(new GameScreen(line));
                            removeGroupToReturn();
                        } else {
                            LineAttack.getActionResolver().showToastAndroid("First complete previous level.");
                        }
                    }
                }
            });
            // The 40 left and 20 right padding put 60 units between neighbouring cards.
            levelTable.add(gr).padLeft(40).padRight(20);
        }

    }

    public void makeSpecialPanel() {
        // Without a special frame no cell is added, so the level cards begin the table.
        if (specialFrame != null) {
            gr = new Group();
            gr.setName("specialGroup");
            groups.add(gr);

            gr.setSize(533, 895);


            ImprovisedActor backgroundFrame = new ImprovisedActor(0, 0, 533, 895);
            backgroundFrame.setTexture(specialFrame);
            gr.addActor(backgroundFrame);
            levelTable.add(gr).padLeft(40).padRight(20);
        }
    }

    /**
     * Builds a button whose pressed and released looks are skin2 drawables of the given names. A
     * missing name makes the skin throw, and makeOnlineLevelGroup catches that.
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

    public void makeScrollPane() {
        // The pane is 750 wide and 895 tall at y 250. Scrolling is turned off on y only, so the
        // row of cards scrolls sideways.
        scrollPane = new ScrollPane(levelTable, getScrollPaneStyle());
        scrollPane.setSize(750, 895);
        scrollPane.setPosition(0, 250);
        scrollPane.setVariableSizeKnobs(false);
        scrollPane.setFadeScrollBars(false);
        scrollPane.setScrollingDisabled(false, true);
        scrollPane.layout();
    }

    public void makeMarqueeGroup() {
        // The banner group sits at y 165. Its 70-high panel is offset to y -20, so on screen it
        // spans 145 to 215, behind text drawn at group y 25, which is 190 on screen.
        marqueeGroup = new Group();
        marqueeGroup.setPosition(0, 165);
        marqueeGroup.setSize(750, 100);
        ImprovisedActor marqueePanel = new ImprovisedActor(0, -20, 750, 70);
        marqueePanel.setTexture(darkPanel);
        marqueeGroup.addActor(marqueePanel);

        int textY = 25;

        // The text starts at x 750, the right edge. The move to -2000 over 22 seconds runs at 2750
        // / 22 = 125 units a second.
        fontActorMarquee = new ImprovisedActor(white26, 750, textY);
        fontActorMarquee.setString("Experience thrilling challenges and exclusive new content in LiveWire. New events are \t\t\t\t\tadded regularly so be sure to come back !");
        // scroll the text off to the left, then put it back at the right edge
        fontActorMarquee.addAction(forever(sequence(
                moveTo(-2000, textY, 22),
                addAction(new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Returning true ends the added action after it sets x, so it runs once
                        // each time the sequence reaches it.
                        fontActorMarquee.setX(750);
                        return true;
                    }
                })
        )));
        marqueeGroup.addActor(fontActorMarquee);
    }



    public ScrollPane.ScrollPaneStyle getScrollPaneStyle() {
        // Left empty, the style has no background, bar or knob drawables, so the pane draws no
        // scrollbars of its own.
        ScrollPane.ScrollPaneStyle scrollPaneStyle = new ScrollPane.ScrollPaneStyle();

        return scrollPaneStyle;
    }

    /**
     * Plays the click at full volume only when sound is enabled, and reports whether it played.
     */
    public boolean playButtonClick() {
        if (!PreferenceHandler.getSoundOn()) {
            return false;
        } else {
            buttonClick.play(1);
            return true;
        }
    }
}
