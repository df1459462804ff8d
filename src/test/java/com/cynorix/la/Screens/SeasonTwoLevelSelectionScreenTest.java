/*
 * Checks the season-two level cards, the 100-cash unlock offer and a full play of map 201 ending
 * in a win. openSeasonTwo settles the scroll pane and clears toasts each time, so each toast check
 * starts from an empty list. The last test picks the machine itself after the OK and switches to
 * GameScreen. It then deals collision damage in a loop until the single rival is destroyed, and
 * reads the outcome after game over.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.cynorix.la.Desktop;
import com.cynorix.la.GameWorld.GameWorld;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The season-two list and its level (map 201). Nothing in the game leads to this list (the
 * main menu's season picker, makeSeasonGroup, is never built), and its OK only picks the map, so
 * the tests open the list from the main menu, and the level after the OK, directly.
 */
public class SeasonTwoLevelSelectionScreenTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    private static SeasonTwoLevelSelectionScreen openSeasonTwo() {
        Campaign.toMainMenu();
        // The screen is built and set within Desktop.run after Campaign.toMainMenu.
        Desktop.run(() -> Desktop.game().setScreen(new SeasonTwoLevelSelectionScreen(Desktop.game())));
        SeasonTwoLevelSelectionScreen screen = Desktop.waitForScreen(SeasonTwoLevelSelectionScreen.class);
        Campaign.settle(Desktop.get(screen, "scrollPane"));
        Desktop.clearToasts();
        return screen;
    }

    private static Button unlockButton() {
        // The unlock button sits at (124, 232) inside the group named lock3 on card 3.
        return Campaign.button(Campaign.card(3).<Group>findActor("lock3"), 124, 232);
    }

    @Test
    public void okOnTheOpenCardPicksMap201WhileALockedCardStaysShut() {
        Campaign.progress(0, 1, 100);
        SeasonTwoLevelSelectionScreen screen = openSeasonTwo();
        // At this progress card 1 is locked, and tapping its OK shows no toast.
        Campaign.tap(Campaign.button(Campaign.card(1), 220, 50));
        assertEquals(Collections.emptyList(), Desktop.toasts());

        Campaign.progress(0, 0, 100);
        screen = openSeasonTwo();
        Campaign.tap(Campaign.button(Campaign.card(0), 220, 50));
        // Card 0's OK only sets level 201, and the list remains the current screen.
        assertEquals(201, GameScreen.getLevelNo());
        assertTrue(Desktop.screen() == screen);

        Desktop.key(Input.Keys.BACK);
        Desktop.waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void theUnlockOfferTakes100Cash() {
        Campaign.progress(2, 3, 99);
        openSeasonTwo();
        // With 99 cash, one short of 100, the tap changes nothing: the highest level stays at 2
        // and no toast appears.
        Campaign.tap(unlockButton());
        assertEquals(2, (int) Desktop.call(PreferenceHandler::getHighestLevelCleared));
        assertEquals(99, Campaign.cash());
        assertEquals(Collections.emptyList(), Desktop.toasts());

        Campaign.progress(2, 3, 150);
        openSeasonTwo();
        // With 150 the tap raises the highest level cleared from 2 to 3, leaves 150 - 100 = 50 and
        // shows a toast.
        Campaign.tap(unlockButton());
        assertEquals(3, (int) Desktop.call(PreferenceHandler::getHighestLevelCleared));
        assertEquals(50, Campaign.cash());
        assertEquals(Collections.singletonList("Level 2 unlocked!"), Desktop.toasts());
    }

    /**
     * The rival is destroyed by blows dealt through GameWorld's collision damage for the player
     * against a rival machine; GameWorld's own checkGameWinLose decides the outcome.
     */
    @Test
    public void beatingTheRivalOnMap201PaysTheDoubledRewardAndLeavesSeasonOneProgressAlone() {
        Campaign.progress(0, 0, 100);
        Desktop.run(() -> {
            // The doubled-reward flag is on, and the Radon is selected and restored to full life
            // before the run.
            PreferenceHandler.putIapDouble(true);
            PreferenceHandler.putLastPlayerSelected(Attribute.PLAYERTYPE.BLUE);
            Attribute.restorePlayerLifeByType(Attribute.PLAYERTYPE.BLUE);
        });
        openSeasonTwo();
        Campaign.tap(Campaign.button(Campaign.card(0), 220, 50));
        // what the machine selection would do next: the machine, then the level
        Desktop.run(() -> {
            GameScreen.setPlayerType(Attribute.getLastPlayerSelected());
            Desktop.game().setScreen(new GameScreen(Desktop.game()));
        });
        // Campaign.begin yields the running GameWorld; the wait then requires the player and
        // exactly one rival, both past their entry.
        GameWorld world = Campaign.begin();
        assertTrue(world.isSeasonTwoActive());
        Desktop.waitUntil(() -> Desktop.call(() -> !world.getPlayer().getEntryStatus()
                && world.getOpponentMachines().size() == 1 && !world.getOpponentMachines().get(0).getEntryStatus()), 30);
        OpponentMachine rival = Desktop.call(() -> world.getOpponentMachines().get(0));
        // Each poll deals 1.7 collision damage at the rival's position until it is no longer
        // alive, within the 20 passed to waitUntil.
        Desktop.waitUntil(() -> Desktop.call(() -> {
            world.inflictDamagePlayerOpponentMachine(rival, world.getPlayer(), 1.7f, new Vector2(rival.getX(), rival.getY()));
            return !rival.getIsAlive();
        }), 20);

        Campaign.continueFromGameOver(world);
        assertTrue(world.getWon());
        // Cash goes from 100 to 200, and the highest level cleared stays at 0, so winning map 201
        // does not advance season-one progress.
        assertEquals(200, Campaign.cash());
        assertEquals(0, (int) Desktop.call(PreferenceHandler::getHighestLevelCleared));
    }
}
