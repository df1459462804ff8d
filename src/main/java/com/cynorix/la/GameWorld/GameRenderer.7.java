package com.cynorix.la.GameWorld;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.gameobjects.Player;
import com.cynorix.la.helpers.Button;
import com.cynorix.la.helpers.Menu;
import com.cynorix.la.multiplayer.NewMultiplayerUser;
import com.cynorix.la.services.PreferenceHandler;
import com.cynorix.la.tweenAccessors.Value;

import java.util.ArrayList;

/**
 * Draws the overlay screens into one SpriteBatch on a 750x1334 layout: game over, continue, shop,
 * tutorials, the countdown and the multiplayer name panels.
 */
public class GameRenderer {

    // Game Objects

    private GameWorld world;
    private float gameOverRuntime = 0;

    // Game Assets

    private TextureRegion foulplayTutorial;
    private TextureRegion gameOverBackground, levelClearedStamp, failedStamp;
    private TextureRegion detonatorTutorial, survivorTutorial;
    private Animation playerWinAnimation;
    private boolean countingStarted;
    private float runtime;
    private boolean isGameOverTweenFinished;
    private Value stampX;
    private Value stampY;
    private Value stampWidth;
    private Value stampHeight;
    private boolean stampTweenInitialised = false;
    private boolean stampTweenFinished = false;
    private ParticleEffect particleEffectGameOverFailed, particleEffectLittleFire,
            particleEffectGameOverWin1, particleEffectGameOverWin2;
    public TextureRegion twoTimer, threeTimer, oneTimer;
    public TextureRegion powerHud, timerBackground;
    private boolean winParticleEffectPlayed = false;
    private Player dummyPlayer;
    private ArrayList<OpponentMachine> multiplayerMachines;
    private TextureRegion enterCodeButton, buy300Button,
            buy600Button, watchAdButton, adPanelBackgroundCarnage;
    private TextureRegion pauseMenuBackground;

    private BitmapFont font10, font7;
    float tutorialAnimationTimer = 1f;
    private TextureRegion wallDialog;
    private TextureRegion frame5Dialog;
    private TextureRegion frame4Dialog;
    private TextureRegion frame3Dialog;
    private TextureRegion frame2Dialog;
    private TextureRegion frame1Dialog;
    private TextureRegion boxDialog;
    private Animation pauseMenuDialog;
    private Animation gameplayPerformanceTutorial;
    private TextureRegion fbShareButton;
    private TextureRegion carnageTutorial05;
    private TextureRegion carnageTutorial04;
    private TextureRegion teamRivalTutorial02;
    private TextureRegion teamRivalTutorial01;
    private TextureRegion carnageTutorial03;
    private TextureRegion carnageTutorial02;
    private TextureRegion carnageTutorial01;
    private TextureRegion airboltTutorial;
    private TextureRegion scorePanelContinueMenu;
    private TextureRegion currencyPanel;
    private TextureRegion scorePanel;
    private TextureRegion rewardPanel;
    private TextureRegion okayButtonPress;
    private TextureRegion okayButton;
    private TextureRegion noButton, noPressedButton;
    private TextureRegion yesButton, yesPressedButton;
    private TextureRegion cashButton, cashPressedButton;
    private TextureRegion continuePanel;
    private TextureRegion exitButton, exitButtonPressed;
    private TextureRegion restartButtonActive, restartButtonInactive;
    private TextureRegion continueButtonActive, continueButtonInactive;
    private TextureRegion virtualJoystickControlDialog;
    private TextureRegion controlDialog, controlDialogButtons;
    private TextureRegion welcomeDialog;
    private TextureRegion backgroundEmptyCarnageMode;
    private TextureRegion backgroundEndless;
    private TextureRegion backgroundEmpty;

    // Game Variables
    private float width;
    private int levelRewardCounter = 0;
    private int alternateCount = 0;
    private SpriteBatch batcher;

    public void drawGameOverMenu(float delta) {

        Menu dummyMenu = world.getGameOverMenu();

        float x = dummyMenu.getRefX();
        float y = dummyMenu.getRefY();
        // The full-screen backdrop is drawn first so the panel and buttons sit on top of it.
        batcher.draw(pauseMenuBackground, 0, 0, 750, 1334);
        // This flag latches: once the menu tween is seen finished it stays set. The reward count,
        // win effects, stamp and fire all wait for it.
        if (dummyMenu.getTweenFinishStatus()) {
            isGameOverTweenFinished = true;
        }
        if (world.getWon()) {
            batcher.draw(gameOverBackground, x, 274 + y, 750, 789);
            // the reward counter advances once every fourth frame
            if (isGameOverTweenFinished) {
                if (alternateCount == 3) {
                    levelRewardCounter++;
                }
            }
            // Both win effects play together only once. When either completes, both are reset and
            // the flag keeps them from being drawn again.
            if (isGameOverTweenFinished && !winParticleEffectPlayed) {
                particleEffectGameOverWin1.draw(batcher, delta);
                particleEffectGameOverWin2.draw(batcher, delta);

                if (particleEffectGameOverWin1.isComplete() || particleEffectGameOverWin2.isComplete()) {
                    particleEffectGameOverWin1.reset();
                    particleEffectGameOverWin2.reset();
                    winParticleEffectPlayed = true;
                }
            }
            // The runtime accumulates only on a win, so the win animation starts from its first
            // frame.
            gameOverRuntime += delta;


            batcher.draw(playerWinAnimation.getKeyFrame(gameOverRuntime), x + 184, y + 518, 396, 128);

            // The reward panel appears from level 3 on, and also for level -2.
            if (world.getLevelNo() > 2 || (world.getLevelNo() == -2)) {
                batcher.draw(rewardPanel, x + 280, y + 689, 206, 62);

                // Clamp so the counter never passes the reward. countingStarted stays true only
                // while the shown total is still climbing.
                if (levelRewardCounter >= world.getLevelReward()) {
                    levelRewardCounter = world.getLevelReward();
                    countingStarted = false;
                } else if (isGameOverTweenFinished) {
                    countingStarted = true;
                }

                // alternateCount cycles 0, 1, 2, 3, 0 and only advances inside this branch. On a
                // won level without the reward panel it stays at 0, so the reward counter never
                // moves there.
                alternateCount++;
                if (alternateCount > 3) {
                    alternateCount = 0;
                }
                float fontX = x + 385;
                float fontY = y + 710;
                // The stored balance already includes this level's reward, so the display starts
                // at balance minus reward and climbs with the counter. With a balance of 500 and a
                // reward of 40 it shows 460 and reaches 500 after 40 steps, about 160 frames.
                int totalCurrencyCount = PreferenceHandler.getBasicCurrency() - world.getLevelReward();
                totalCurrencyCount += levelRewardCounter;

                font10.draw(batcher, " " + totalCurrencyCount, fontX, fontY);
            }

        } else if (world.isEndlessMode()) {
            batcher.draw(backgroundEndless, 0 + x, 257 + y, 750, 789);
            batcher.draw(scorePanel, 254 + x, 666 + y, 244, 67);
            font10.draw(batcher, " " + world.getEndlessModeScore(), x + 400, y + 690);
        } else {
            batcher.draw(backgroundEmpty, x, 274 + y, 750, 789);
        }

        // Levels above 2 offer only continue. Other non-endless levels also offer a restart.
        if (world.getLevelNo() > 2) {
            if (!dummyMenu.getButtonByName("continue").isActive()) {
                batcher.draw(continueButtonActive, 300 + x, 903 + y, 171, 43);
            }
            else{
                batcher.draw(continueButtonInactive, 300 + x, 903 + y, 171, 43);
            }

        } else if (world.isEndlessMode()) {
            if (!dummyMenu.getButtonByName("fbShare").isActive()) {
                batcher.draw(fbShareButton, 202 + x, 759 + y, 349, 76);
            }else{
                batcher.draw(fbShareButton, 202 + x, 759 + y, 349, 76);
            }
            if (!dummyMenu.getButtonByName("exit").isActive()) {
                batcher.draw(exitButton, 320 + x, 880 + y, 109, 43);
            }else{
                batcher.draw(exitButtonPressed, 320 + x, 880 + y, 109, 43);
            }

        } else {
            if (!dummyMenu.getButtonByName("continue").isActive()) {
                batcher.draw(continueButtonActive, 200 + x, 903 + y, 171, 43);
            } else{
                batcher.draw(continueButtonInactive, 200 + x, 903 + y, 171, 43);
            }
            if (!dummyMenu.getButtonByName("restartLevel").isActive()) {
                batcher.draw(restartButtonActive, 420 + x, 903 + y, 171, 43);
            }else{
                batcher.draw(restartButtonInactive, 420 + x, 903 + y, 171, 43);
            }
        }

        if (isGameOverTweenFinished && !world.isEndlessMode()) {

            // The stamp tween starts on the first frame after the menu tween ends. Endless mode
            // never shows a stamp.
            if (!stampTweenInitialised) {
                initStampSizeTween();
            }
            if (world.getWon()) {
                batcher.draw(levelClearedStamp, stampX.getValue() + x, stampY.getValue() + y,
                        stampWidth.getValue(), stampHeight.getValue());

            } else {
                // The failed stamp is offset 20 px in y from where the cleared stamp is drawn.
                batcher.draw(failedStamp, stampX.getValue() + x, stampY.getValue() + y - 20,
                        stampWidth.getValue(), stampHeight.getValue());
            }
            // This is called on every frame once the stamp tween is over, with the renderer's
            // runtime.
            if (stampTweenFinished) {
                world.playStampSound(runtime);
            }
        }

        if (isGameOverTweenFinished && !world.getWon()) {
            // The fire effects use fixed screen positions rather than the menu offsets. They
            // restart when complete, so they loop for as long as the menu is shown.
            if(world.isEndlessMode()) {
                ((ParticleEmitter)particleEffectLittleFire.getEmitters().first())
                        .setPosition(327f, 440f);
                particleEffectLittleFire.draw(batcher, delta);
                if(particleEffectLittleFire.isComplete())
                    particleEffectLittleFire.start();

            }
            else {
                ((ParticleEmitter) particleEffectGameOverFailed.getEmitters().first())
                        .setPosition(440f, 600f);
                particleEffectGameOverFailed.draw(batcher, delta);
                if (particleEffectGameOverFailed.isComplete())
                    particleEffectGameOverFailed.start();
            }
        }

    }


    public void drawContinueMenu(float delta) {
        Menu continueMenu = world.getContinueMenu();

        float refX = world.getContinueMenu().getRefX();
        float refY = world.getContinueMenu().getRefY();
        batcher.draw(pauseMenuBackground, 0, 0, 750, 1334);
        batcher.draw(currencyPanel, 557, 0, 193, 65);
        // Text positions follow width. With a width of 750 the balance is at x 665, the score at x
        // 117, and the continue cost at x 400 plus the menu offset.
        font10.draw(batcher, "" + PreferenceHandler.getBasicCurrency(), width - 85, 15);

        batcher.draw(scorePanelContinueMenu, 0, 0, 207, 61);
        font10.draw(batcher, "" + world.getEndlessModeScore(), width - 633, 10);


        batcher.draw(backgroundEmptyCarnageMode, 0 + refX, 300 + refY, 750, 736);
        batcher.draw(continuePanel, 240 + refX, 740 + refY, 256, 94);
        font10.draw(batcher, "" + world.getCarnageModeContinueCost(), width + refX - 350, 804 + refY);

        if (world.getContinueMenu().getButtonByName("shop").isActive()) {
            batcher.draw(cashPressedButton, 515, 1224, 217, 73);
        } else {
            batcher.draw(cashButton, 515, 1224, 217, 73);
        }

        if (world.getContinueMenu().getButtonByName("yes").isActive()) {
            batcher.draw(yesPressedButton, 225 + refX, 873 + refY, 99, 45);
        } else {
            batcher.draw(yesButton, 225 + refX, 873 + refY, 99, 45);
        }

        if (world.getContinueMenu().getButtonByName("no").isActive()) {
            batcher.draw(noPressedButton, 420 + refX, 873 + refY, 99, 45);
        } else {
            batcher.draw(noButton, 420 + refX, 873 + refY, 99, 45);
        }

        // This shares the failed effect with the game-over menu; resetGameOverParticleEffect
        // rewinds it between uses.
        if (continueMenu.getTweenFinishStatus()) {
            ((ParticleEmitter) particleEffectGameOverFailed.getEmitters().first())
                    .setPosition(440f, 600f);
            particleEffectGameOverFailed.draw(batcher, delta);
            if (particleEffectGameOverFailed.isComplete())
                particleEffectGameOverFailed.start();
        }
    }

    public void resetGameOverParticleEffect() {
        particleEffectGameOverFailed.reset();
    }

    public void drawShopMenu() {
        float refX = world.getShopMenu().getRefX();
        float refY = world.getShopMenu().getRefY();

        batcher.draw(pauseMenuBackground, 0, 0, 750, 1334);

        batcher.draw(adPanelBackgroundCarnage, 0 + refX, 320 + refY, 750, 695);

        // Shop buttons stack in steps of 100 px, the last one 95. Only the exit button has a
        // pressed image.
        batcher.draw(watchAdButton, refX + 191, 465 + refY, 378, 76);

        batcher.draw(buy300Button, refX + 191, 565 + refY, 378, 76);

        batcher.draw(buy600Button, refX + 191, 665 + refY, 378, 76);

        batcher.draw(enterCodeButton, refX + 191, 760 + refY, 378, 76);
        if (world.getShopMenu().getButtonByName("exit").isActive()) {
            batcher.draw(exitButtonPressed, 330 + refX, 872 + refY, 109, 43);
        } else {
            batcher.draw(exitButton, 330 + refX, 872 + refY, 109, 43);
        }
    }


    public void drawTutorial(float delta) {

        // The timer starts at 1 and is never reset here, so animated dialogs carry on from
        // wherever the previous tutorial left off.
        tutorialAnimationTimer += delta;
        Button dummyButton = world.getCurrentTutorial().getOKButton();

        float x = world.getCurrentTutorial().getX();
        float y = world.getCurrentTutorial().getY();
        float w = world.getCurrentTutorial().getW();
        float h = world.getCurrentTutorial().getH();

        if (world.getTutorialCode() == 1) {

            if (world.getCurrentTutorial().getMessage().equals("WELCOME")) {
                batcher.draw(welcomeDialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("TURNING")) {
                batcher.draw(controlDialog, x, y, w, h);
                // The turning dialog adds a fixed 750x604 overlay of the control buttons at y 730.
                batcher.draw(controlDialogButtons, 0, 730, 750, 604);
            } else if (world.getCurrentTutorial().getMessage().equals("JOYSTICK")) {
                batcher.draw(virtualJoystickControlDialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("PAUSE")) {
                batcher.draw(pauseMenuDialog.getKeyFrame(tutorialAnimationTimer), x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("CARTONS")) {
                batcher.draw(boxDialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("WALLS")) {
                batcher.draw(wallDialog, x, y, w, h);
            }
        }
        if (world.getTutorialCode() == 2) {
            if (world.getCurrentTutorial().getMessage().equals("FRAME1")) {

                batcher.draw(frame1Dialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("FRAME2")) {
                batcher.draw(frame2Dialog, x, y, w, h);

            } else if (world.getCurrentTutorial().getMessage().equals("FRAME3")) {
                batcher.draw(frame3Dialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("FRAME4")) {

                batcher.draw(frame4Dialog, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("FRAME5")) {

                batcher.draw(frame5Dialog, x, y, w, h);
            }
        }

        if (world.getTutorialCode() == 3) {
            if (world.getCurrentTutorial().getMessage().equals("CARNAGE01")) {
                batcher.draw(carnageTutorial01, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("CARNAGE02")) {
                batcher.draw(carnageTutorial02, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("CARNAGE03")) {
                batcher.draw(carnageTutorial03, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("PERFORMANCEOPTION")) {
                batcher.draw(gameplayPerformanceTutorial.getKeyFrame(tutorialAnimationTimer), x, y, w, h);
            }
            else if (world.getCurrentTutorial().getMessage().equals("opponentCarnageTut")) {
                batcher.draw(carnageTutorial04, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("friendCarnageTut")) {
                // The friend tutorial reuses the second team-rival image.
                batcher.draw(teamRivalTutorial02, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("powerSourceTut")) {
                batcher.draw(carnageTutorial05, x, y, w, h);
            }
        }

        if (world.getTutorialCode() == 4) {
            if (world.getCurrentTutorial().getMessage().equals("SURVIVOR")) {
                batcher.draw(survivorTutorial, x, y, w, h);
            }
        }

        if (world.getTutorialCode() == 5) {
            if (world.getCurrentTutorial().getMessage().equals("TEAMRIVAL01")) {
                batcher.draw(teamRivalTutorial01, x, y, w, h);
            } else if (world.getCurrentTutorial().getMessage().equals("TEAMRIVAL02")) {
                batcher.draw(teamRivalTutorial02, x, y, w, h);
            }
        }
        if (world.getTutorialCode() == 6) {
            if (world.getCurrentTutorial().getMessage().equals("DETONATOR")) {
                batcher.draw(detonatorTutorial, x, y, w, h);
            }
        }
        if (world.getTutorialCode() == 7) {
            if (world.getCurrentTutorial().getMessage().equals("PERFORMANCEOPTION")) {
                batcher.draw(gameplayPerformanceTutorial.getKeyFrame(tutorialAnimationTimer), x, y, w, h);
            }
        }
        if (world.getTutorialCode() == 8) {
            if (world.getCurrentTutorial().getMessage().equals("FOULPLAY")) {
                batcher.draw(foulplayTutorial, x, y, w, h);
            }
        }
        // AIRBOLT is matched for any tutorial code.
        if (world.getCurrentTutorial().getMessage().equals("AIRBOLT")) {
            batcher.draw(airboltTutorial, x, y, w, h);
        }

        // The OK button is drawn even when no dialog matched the message.
        if (dummyButton.isActive()) {
            batcher.draw(okayButtonPress,
                    dummyButton.getRect().x,
                    dummyButton.getRect().y,
                    dummyButton.getRect().width,
                    dummyButton.getRect().height);
        } else {
            batcher.draw(okayButton,
                    dummyButton.getRect().x,
                    dummyButton.getRect().y,
                    dummyButton.getRect().width,
                    dummyButton.getRect().height);
        }
    }

    public void drawTwoSecondTimer() {
        // Math.round splits the timer into bands. Below 0.5 it shows 3, from 0.5 to under 1.5 it
        // shows 2, and from 1.5 to under 2.5 it shows 1. From 2.5 on the value is 0 or less, so
        // only the background is drawn.
        int timerValue = 3 - Math.round(world.getTwoSecondTimer());
        batcher.draw(timerBackground, 0, 455, 750, 460);
        switch (timerValue) {
            case 1:
                batcher.draw(oneTimer, 342, 626, 74, 93);
                break;
            case 2:
                batcher.draw(twoTimer, 342, 626, 74, 93);
                break;
            case 3:
                batcher.draw(threeTimer, 342, 626, 74, 93);
                break;
        }

    }

    public void drawMultiMachineHuds() {
        float radiusPlayer = dummyPlayer.getRadius();
        int gradeValPlayer = dummyPlayer.getLifeInGrades();
        // The panel is offset from the machine's circle by radius plus 20 in x and minus radius
        // minus 36 in y. The name then sits a further radius plus 25 in x and 75 minus radius in
        // y.
        float hudXPlayer = dummyPlayer.getX() - radiusPlayer + 20 ;
        float hudYPlayer = dummyPlayer.getY() - radiusPlayer -36;
        // The player's panel shows only with at least one life grade, after entry has finished,
        // and with names enabled.
        if (gradeValPlayer >= 1 && !dummyPlayer.getEntryStatus() && dummyPlayer.getShowNameStatus()) {
            makeTransparent(batcher, dummyPlayer.getAlphaHud());
            // The panel is drawn only after the name lookup succeeds. A missing user or a failed
            // cast skips both the panel and the name.
            try {
                String userName = ((NewMultiplayerUser) world.getMultiplayerUsers().get(0)).getTruncatedName();
                batcher.draw(powerHud, hudXPlayer, hudYPlayer, 210, 140);
                font7.draw(batcher, ""+userName, hudXPlayer + radiusPlayer + 30-5 , hudYPlayer - radiusPlayer + 75);

            }catch (Exception e){
                // no user at this index: the name tag is skipped
            }

            // Alpha goes back to 1 outside the try, so later draws stay opaque even when the
            // lookup fails.
            makeTransparent(batcher, 1f);
        }

        for (int i = 0; i < multiplayerMachines.size(); i++) {
            OpponentMachine dummyMachine = multiplayerMachines.get(i);


            float radiusEnemy = dummyMachine.getRadius();
            float hudXEnemy = dummyMachine.getX() - radiusEnemy + 20 ;
            float hudYEnemy = dummyMachine.getY() - radiusEnemy- 36;

            // Opponent panels show only for machines carrying the friend sign.
            if (dummyMachine.getFriendSignStatus()) {
                makeTransparent(batcher, dummyMachine.getAlphaHud());
                try {
                    // user 0 is the player, so machine i maps to user i + 1
                    String userName = ((NewMultiplayerUser) world.getMultiplayerUsers().get(i + 1)).getTruncatedName();
                    batcher.draw(powerHud, hudXEnemy, hudYEnemy, 210, 140);
                    font7.draw(batcher, ""+userName, hudXEnemy + radiusEnemy + 30-5, hudYEnemy - radiusEnemy + 75);
                }catch (Exception e){
                    // no user at this index: the name tag is skipped
                }
                makeTransparent(batcher, 1f);
            }
        }
    }
}
