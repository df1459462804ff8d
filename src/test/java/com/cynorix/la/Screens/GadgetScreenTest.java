/*
 * Tests the gadget screen by reaching it as a user would and checking cash, flags and toasts after
 * each tap. Campaign.progress sets the highest and current levels and the balance. gadgetsFor goes
 * from the level list through a card's OK and a machine's second pane button. One game is started
 * for the whole class, so each test first resets the purchase and kit flags it depends on.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cynorix.la.Desktop;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static com.cynorix.la.helpers.Attribute.PLAYERTYPE.BLUE;
import static com.cynorix.la.helpers.Attribute.PLAYERTYPE.HCBLUE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The performance kits, the stability and colour toggles, and the start flag. */
public class GadgetScreenTest {

    @BeforeClass
    public static void start() {
        // Campaign.openLevelSelection goes back to the main menu from any campaign screen, so the
        // tests may run in any order on this one game.
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    /** Level list, the card's OK, the machine's OK (progress above 6), as a user goes. */
    private static GadgetScreen gadgetsFor(Attribute.PLAYERTYPE type, int card) {
        Desktop.run(() -> {
            Attribute.restorePlayerLifeByType(type);
            PreferenceHandler.putLastPlayerSelected(type);
            // the low-cash "watch an ad" prompt was shown on the last visit
            PreferenceHandler.putShowWatchAdPanel(false);
        });
        Campaign.openLevelSelection();
        // (220, 50) is the card's OK button, the same one Campaign.startLevelOne taps.
        Campaign.tap(Campaign.button(Campaign.card(card), 220, 50));
        NewPlayerSelectionScreen machines = Desktop.waitForScreen(NewPlayerSelectionScreen.class);
        Campaign.settle(Desktop.get(machines, "scrollPane"));
        // A "feature unlocked" banner may cover the machine screen; it is dismissed before the
        // pane is touched.
        Campaign.dismissFeature();
        // (153, 33) on the pane opens the gadget screen, while (120, 33), which startLevelOne
        // uses, is START.
        Campaign.tap(Campaign.button(Campaign.pane(type), 153, 33));
        GadgetScreen screen = Desktop.waitForScreen(GadgetScreen.class);
        Desktop.frames(2);
        // Toasts from the screens passed on the way are dropped, so tests see only the gadget
        // screen's own messages.
        Desktop.clearToasts();
        return screen;
    }

    private static void tap(GadgetScreen screen, String button) {
        // Campaign.tap fails if the button's middle is off screen; the following frame lets the
        // tap take effect.
        Campaign.tap(Desktop.<Actor>get(screen, button));
        Desktop.frames(1);
    }

    @Test
    public void kitsCostCashAndTheCashComesBackWhenTheyAreOff() {
        Desktop.run(() -> {
            PreferenceHandler.putIapKits(false);
            PreferenceHandler.putPowerPackActive(false);
            PreferenceHandler.putShieldPackActive(false);
        });
        Campaign.progress(8, 8, 25);
        GadgetScreen screen = gadgetsFor(BLUE, 8);

        // Radon: Power Pack 20, Crash Bars 30, no Air Bolt
        tap(screen, "killshotPackButtonInactive");
        tap(screen, "shieldPackButtonInactive");
        // Radon has no Air Bolt, and Crash Bars at 30 exceed the 25 held, so neither is bought and
        // the balance stays 25.
        assertEquals(Arrays.asList("Kit not available for this machine.", "Not enough cash!"), Desktop.toasts());
        assertFalse(Desktop.call(PreferenceHandler::getShieldPackActive));
        assertEquals(25, Campaign.cash());

        tap(screen, "powerPackButtonInactive");
        assertTrue(Desktop.call(PreferenceHandler::getPowerPackActive));
        // Power Pack costs 20, so 25 - 20 = 5.
        assertEquals(5, Campaign.cash());
        // the flag waits while the cash counter comes down
        tap(screen, "startButton");
        // Start is ignored while the cash counter still runs, so the screen stays.
        assertTrue(Desktop.screen() instanceof GadgetScreen);

        Desktop.clearToasts();
        tap(screen, "powerPackButtonActive");
        assertFalse(Desktop.call(PreferenceHandler::getPowerPackActive));
        // Turning the kit off refunds its 20, which brings 5 back to 25.
        assertEquals(25, Campaign.cash());
        assertEquals(Collections.singletonList("Power Pack is turned OFF!"), Desktop.toasts());

        // leaving with a paid kit asks first, then pays it back
        tap(screen, "powerPackButtonInactive");
        assertEquals(5, Campaign.cash());
        Desktop.key(Input.Keys.BACK);
        Group confirm = Desktop.get(screen, "backButtonGroup");
        Desktop.settle(confirm);
        // BACK only shows the confirm group; the screen changes after its (375, 32) button, and
        // the paid 20 is returned, so 5 becomes 25 again.
        assertTrue(Desktop.screen() instanceof GadgetScreen);
        Campaign.tap(Campaign.button(confirm, 375, 32));
        Desktop.waitForScreen(NewPlayerSelectionScreen.class);
        assertEquals(25, Campaign.cash());
        assertFalse(Desktop.call(PreferenceHandler::getPowerPackActive));
    }

    @Test
    public void crashBarsBoughtForAnotherLevelComeBackWhenOffWithLevelSevenTheHighestCleared() {
        Desktop.run(() -> {
            PreferenceHandler.putIapKits(false);
            PreferenceHandler.putShieldPackActive(false);
        });
        Campaign.progress(7, 6, 50);
        GadgetScreen screen = gadgetsFor(BLUE, 6);

        tap(screen, "shieldPackButtonInactive");
        // Crash Bars cost 30, so 50 - 30 = 20, and switching them off restores 50.
        assertEquals(20, Campaign.cash());
        tap(screen, "shieldPackButtonActive");
        assertFalse(Desktop.call(PreferenceHandler::getShieldPackActive));
        assertEquals(50, Campaign.cash());
    }

    @Test
    public void stabilityAndColourAreToggledAndTheFlagStartsTheLevel() {
        Desktop.run(() -> {
            // Ranger comes from LiveWire; kits at half price were bought
            Attribute.putPlayerPurchased(HCBLUE, true);
            PreferenceHandler.putIapKits(true);
            PreferenceHandler.putPlayerBodySelectedColor(null);
        });
        Campaign.progress(12, 12, 300);
        GadgetScreen screen = gadgetsFor(HCBLUE, 12);
        // With kits bought, the power kit's cost text reads " x" and the crash-bars text reads
        // "15"; both are read from the ImprovisedActor's str field.
        assertEquals(" x", Desktop.get(Desktop.<ImprovisedActor>get(screen, "powerPackCostText"), "str"));
        assertEquals("15", Desktop.get(Desktop.<ImprovisedActor>get(screen, "shieldPackCostText"), "str"));

        assertTrue(Desktop.call(PreferenceHandler::getAssistOn));
        tap(screen, "stabilityPackButtonActive");
        assertFalse(Desktop.call(PreferenceHandler::getAssistOn));
        tap(screen, "stabilityPackButtonInactive");
        assertTrue(Desktop.call(PreferenceHandler::getAssistOn));
        // Stability starts on; one tap each way gives exactly the OFF and then the ON toast, in
        // that order.
        assertEquals(Arrays.asList("Stability Assist is turned OFF!", "Stability Assist is turned ON!"), Desktop.toasts());

        Group colours = Desktop.get(screen, "colorGroup");
        Desktop.settle(colours);
        Campaign.tap(Campaign.button(colours, 481, 14));
        // The button at (481, 14) picks entry 2 of HCBLUE's body-colour list as the saved colour.
        assertEquals(Attribute.getPlayerBodyColorByType(HCBLUE).get(2), Desktop.call(PreferenceHandler::getPlayerBodyColor));

        tap(screen, "startButton");
        Desktop.waitForScreen(GameScreen.class);
        // With 300 held and no paid kit counting down, the flag starts the level at once, and
        // GameScreen reports level 13 for card 12.
        assertEquals(13, GameScreen.getLevelNo());
    }
}
