/*
 * Checks three behaviours of the level list. A card beyond the saved progress is covered by a lock
 * that swallows its tap. An open card leads to player selection with the matching map number. The
 * unlock button on the first locked card spends the purchase cost only when the balance covers it.
 * Before each openLevelSelection, Campaign.progress sets the saved progress, the card the list
 * opens at and the cash, and BACK returns to the main menu between cases. Toasts are cleared
 * before each tap so that an empty list proves the tap raised no message.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cynorix.la.Desktop;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The level cards, their progress lock, and buying the next level with cash. */
public class LevelSelectionScreenTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void okOnAnOpenCardPicksItsLevelWhileALockedCardStaysShut() {
        // five levels cleared; the list opens at card 7 (LEVEL 6), which needs six
        Campaign.progress(5, 7, 300);
        Campaign.openLevelSelection();
        Desktop.clearToasts();
        // (220, 50) is the card's play button, the same spot the tutorial test taps on card 0.
        Campaign.tap(Campaign.button(Campaign.card(7), 220, 50));
        Desktop.frames(2);
        // the lock overlay takes the touch: nothing opens and nothing is said
        assertTrue(Desktop.screen() instanceof LevelSelectionScreen);
        assertEquals(Collections.emptyList(), Desktop.toasts());

        Desktop.key(Input.Keys.BACK);
        Desktop.waitForScreen(MainMenuScreen.class);
        // The same five cleared levels are kept, but the list now opens at card 3, which is within
        // reach.
        Campaign.progress(5, 3, 300);
        Campaign.openLevelSelection();
        Campaign.tap(Campaign.button(Campaign.card(3), 220, 50));
        Desktop.waitForScreen(NewPlayerSelectionScreen.class);
        // card 3 is LEVEL 2, map 4
        assertEquals(4, GameScreen.getLevelNo());

        Desktop.key(Input.Keys.BACK);
        Desktop.waitForScreen(LevelSelectionScreen.class);
    }

    @Test
    public void theNextLevelIsBoughtOnlyWithEnoughCash() {
        // The cost is read from storage rather than fixed, since a successful purchase raises it.
        int cost = Desktop.call(PreferenceHandler::getLevelPurchaseCost);
        // One short of the cost: the unlock tap must leave both the progress and the cash
        // unchanged and show no toast.
        Campaign.progress(5, 6, cost - 1);
        Campaign.openLevelSelection();
        Desktop.clearToasts();
        Campaign.tap(unlockButton(6));
        Desktop.frames(2);
        assertEquals(5, (int) Desktop.call(PreferenceHandler::getHighestLevelCleared));
        assertEquals(cost - 1, Campaign.cash());
        assertEquals(Collections.emptyList(), Desktop.toasts());

        Desktop.key(Input.Keys.BACK);
        // With 50 over the cost, the purchase must leave exactly 50 and raise the highest cleared
        // level from 5 to 6.
        Campaign.progress(5, 6, cost + 50);
        Campaign.openLevelSelection();
        Desktop.clearToasts();
        Campaign.tap(unlockButton(6));
        assertEquals(6, (int) Desktop.call(PreferenceHandler::getHighestLevelCleared));
        assertEquals(50, Campaign.cash());
        // The next price is the old one plus 100, capped at 500: a cost of 450 becomes 500, and
        // one of 200 becomes 300.
        assertEquals(Math.min(cost + 100, 500), (int) Desktop.call(PreferenceHandler::getLevelPurchaseCost));
        assertEquals(Collections.singletonList("Level 5 unlocked!"), Desktop.toasts());
        // the cards are rebuilt: card 6 is open, and the offer moves on to card 7
        assertNull(Campaign.card(6).findActor("lock6"));
        assertSame(Campaign.card(7), unlockButton(7).getParent().getParent());
    }

    private static com.badlogic.gdx.scenes.scene2d.ui.Button unlockButton(int card) {
        // The unlock button sits at (124, 232) inside the card's lock overlay, which is found by
        // the name lock followed by the card number.
        return Campaign.button(Campaign.card(card).<Group>findActor("lock" + card), 124, 232);
    }
}
