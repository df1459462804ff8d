/*
 * Tests the machine-selection screen reached from a level card: starting a level or going on to
 * the kit screen, buying a machine, repairing a critically damaged one, and the timed auto-repair.
 * Each test sets progress and cash through Campaign.progress and sets the machine's life and last
 * selection with machine. It then opens the screen with machinesFor. Panes are found with
 * Campaign.pane, and buttons by their (x, y) within a pane.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.TimeUtils;
import com.cynorix.la.Desktop;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;

import static com.cynorix.la.helpers.Attribute.PLAYERTYPE.BLUE;
import static com.cynorix.la.helpers.Attribute.PLAYERTYPE.YELLOW;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Choosing, buying and repairing a machine, and its auto-repair. */
public class NewPlayerSelectionScreenTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    /** From the main menu to the machines for the level on the given card. */
    private static NewPlayerSelectionScreen machinesFor(int card) {
        // Taps the card's OK at (220, 50), waits for the screen, settles its scroll pane and calls
        // dismissFeature before the panes are used.
        Campaign.openLevelSelection();
        Campaign.tap(Campaign.button(Campaign.card(card), 220, 50));
        NewPlayerSelectionScreen screen = Desktop.waitForScreen(NewPlayerSelectionScreen.class);
        Campaign.settle(Desktop.get(screen, "scrollPane"));
        Campaign.dismissFeature();
        return screen;
    }

    private static void machine(Attribute.PLAYERTYPE type, int life) {
        Desktop.run(() -> {
            Attribute.putPlayerLifeByType(type, life);
            PreferenceHandler.putLastPlayerSelected(type);
        });
    }

    @Test
    public void aHealthyMachineStartsTheLevelEarlyOnAndLaterGoesOnToItsKits() {
        Campaign.progress(4, 3, 300);
        machine(BLUE, 10);
        machinesFor(3);
        // On card 3 the Radon's start button sits at (120, 33) and leads straight to GameScreen
        // with level 4.
        Campaign.tap(Campaign.button(Campaign.pane(BLUE), 120, 33));
        Desktop.waitForScreen(GameScreen.class);
        assertSame(BLUE, GameScreen.getPlayerType());
        assertEquals(4, GameScreen.getLevelNo());

        Campaign.progress(8, 8, 300);
        machine(BLUE, 10);
        machinesFor(8);
        // On card 8 the button sits at (153, 33) and leads to the kit screen in seasonMode.
        Campaign.tap(Campaign.button(Campaign.pane(BLUE), 153, 33));
        GadgetScreen gadgets = Desktop.waitForScreen(GadgetScreen.class);
        assertSame(BLUE, Desktop.get(gadgets, "playerType"));
        assertEquals("seasonMode", Desktop.get(gadgets, "selectedMode"));
        assertEquals(BLUE.toString(), Desktop.call(PreferenceHandler::getLastPlayerSelected));
    }

    @Test
    public void aMachineIsBoughtOnlyWithEnoughCash() {
        // YELLOW is unowned before the visit, so its pane offers the buy button at (49, 79).
        Desktop.run(() -> Attribute.putPlayerPurchased(YELLOW, false));
        Campaign.progress(8, 8, 100);
        machine(YELLOW, 12);
        machinesFor(8);
        Desktop.clearToasts();
        Campaign.tap(Campaign.button(Campaign.pane(YELLOW), 49, 79));
        // With cash 100 the buy fails: only the toast appears, and ownership and cash stay as they
        // were.
        assertEquals(Collections.singletonList("Not enough cash!"), Desktop.toasts());
        assertFalse(Desktop.call(() -> Attribute.getPlayerPurchased(YELLOW)));
        assertEquals(100, Campaign.cash());

        Desktop.key(Input.Keys.BACK);
        Desktop.waitForScreen(LevelSelectionScreen.class);
        Campaign.progress(8, 8, 400);
        machinesFor(8);
        // With 400 the purchase goes through and leaves 100, so the price is 300; buying also
        // makes YELLOW the last selected machine.
        Campaign.tap(Campaign.button(Campaign.pane(YELLOW), 49, 79));
        assertTrue(Desktop.call(() -> Attribute.getPlayerPurchased(YELLOW)));
        assertEquals(100, Campaign.cash());
        assertEquals(YELLOW.toString(), Desktop.call(PreferenceHandler::getLastPlayerSelected));
        // the rebuilt pane offers the machine for selection
        Campaign.dismissFeature();
        // No assertion follows; looking up the OK at (153, 33) on the rebuilt pane is the check.
        Campaign.button(Campaign.pane(YELLOW), 153, 33);
    }

    @Test
    public void aCriticallyDamagedMachineIsRepairedBeforeItIsSelected() {
        Campaign.progress(4, 3, 60);
        // Life 2, with the repaired flag false and a last repair time of 0, leaves the Radon
        // critical; cash is 60.
        machine(BLUE, 2);
        Desktop.run(() -> {
            PreferenceHandler.putPlayerRepaired(false);
            Attribute.putLastRepairTime(BLUE, 0);
        });
        NewPlayerSelectionScreen screen = machinesFor(3);
        Desktop.clearToasts();
        Campaign.tap(Campaign.button(Campaign.pane(BLUE), 120, 33));
        assertTrue(Desktop.screen() instanceof NewPlayerSelectionScreen);
        assertEquals(Collections.singletonList("Damage critical! Repair to continue."), Desktop.toasts());

        // (49, 187) repairs it: life goes back to 10, cash to 60 - 50 = 10, and the repaired flag
        // is set.
        Campaign.tap(Campaign.button(Campaign.pane(BLUE), 49, 187));
        assertEquals(10, (int) Desktop.call(() -> Attribute.getCurrentLifeByType(BLUE)));
        assertEquals(10, Campaign.cash());
        assertTrue(Desktop.call(PreferenceHandler::getPlayerRepaired));

        // once the cash counter has come down, the repaired machine starts the level
        Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Integer>get(screen, "tempCurrency") == 10), 10);
        Campaign.dismissFeature();
        Campaign.tap(Campaign.button(Campaign.pane(BLUE), 120, 33));
        Desktop.waitForScreen(GameScreen.class);
    }

    @Test
    public void aDamagedMachineRepairsItselfWhenItsWaitIsOver() {
        Campaign.progress(4, 3, 300);
        machine(BLUE, 4);
        Desktop.run(() -> {
            PreferenceHandler.putPlayerRepaired(true);
            // damaged eleven minutes ago; Radon's wait is ten
            Attribute.putLastRepairTime(BLUE, TimeUtils.millis() - 11 * 60 * 1000);
        });
        Desktop.clearToasts();
        machinesFor(3);
        // The repair is announced by a toast within the 5 passed to waitUntil, after which life is
        // back to 10.
        Desktop.waitUntil(() -> Desktop.toasts().contains("Radon was repaired!"), 5);
        assertEquals(10, (int) Desktop.call(() -> Attribute.getCurrentLifeByType(BLUE)));
    }
}
