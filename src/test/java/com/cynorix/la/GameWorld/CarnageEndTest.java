/*
 * Runs two end-of-run Carnage scenarios against one desktop game, which is started once for the
 * class and stopped after it. Each test first writes its own saved progress and cash, starts a run
 * from the hub, and wrecks the player's machine to reach the continue menu. It then taps menu
 * buttons by screen pixel and checks the game state, the cash, the toasts and the scores kept by
 * the backend. The share and coupon buttons open text dialogs, which Desktop.answeringTextInput
 * answers through Swing.
 */
package com.cynorix.la.GameWorld;

import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.Screens.NewEndlessScreen;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The end of a Carnage run: score upload, high score, the paid continue, the shop the continue
 * menu offers, the share and the exit.
 */
public class CarnageEndTest {

    /**
     * Backend scores are filtered by this exact name-and-ID. The leaderboard rows show only its
     * name part, "Local Player".
     */
    private static final String USER = "Local Player&10000000001";

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void wreckedRunUploadsItsHighScoreOffersAPaidContinueAndEndsOnTheLeaderboard() {
        Carnage.progress(9, 500);
        Desktop.run(() -> {
            // Zeroing the high score makes any positive score of this run a new high score.
            PreferenceHandler.putHighScore(0);
            // A returning Facebook user: the hub logs in by itself.
            PreferenceHandler.putFirstFBLogin(true);
        });
        // Read before the run, so the later comparison expects only this run's score on top of
        // whatever earlier runs left.
        List<Integer> uploaded = Carnage.backendScores(USER);
        GameWorld world = Carnage.startRun();
        assertEquals(USER, LineAttack.getCurrentNameAndID());
        Desktop.waitUntil(() -> Desktop.call(() -> world.getEnemies().size()) > 0, 40);
        // One ram of the first enemy makes the score positive before the wreck.
        Desktop.run(() -> Carnage.collide(world, world.getEnemies().get(0)));
        assertTrue(Desktop.call(world::getEndlessModeScore) > 0);

        Carnage.wreck(world);
        assertEquals(GameWorld.GAMESTATE.CONTINUE, Carnage.state(world));
        // the score goes on rising until the machine is wrecked
        int score = Desktop.call(world::getEndlessModeScore);
        assertEquals("a new high score", score, (int) Desktop.call(PreferenceHandler::getHighScore));
        // The backend list should equal the earlier scores plus exactly one new entry.
        uploaded.add(score);
        assertEquals("the score uploaded", uploaded, Carnage.backendScores(USER));

        // A continue costs 50; with 30 it is refused.
        Desktop.run(() -> Carnage.cash(30));
        // Clearing the toasts first leaves only the refusal toast from the next tap.
        Desktop.clearToasts();
        Carnage.tap(world.getContinueMenu(), "yes");
        assertEquals(Arrays.asList("Not enough cash!"), Desktop.toasts());
        assertEquals(GameWorld.GAMESTATE.CONTINUE, Carnage.state(world));
        assertEquals(30, Carnage.cash());

        Desktop.run(() -> Carnage.cash(500));
        Carnage.tap(world.getContinueMenu(), "yes");
        // The 500 balance minus the 50 continue gives 450.
        assertEquals(450, Carnage.cash());
        assertEquals(GameWorld.GAMESTATE.TWOSECONDTIMER, Carnage.state(world));
        assertTrue(Desktop.call(() -> world.getPlayer().getIsAlive()));
        // The first continue cost 50, so doubling it gives 100.
        assertEquals("the next continue costs double", 100, (int) Desktop.call(world::getCarnageModeContinueCost));
        Carnage.waitForState(world, GameWorld.GAMESTATE.RUNNING, 30);

        // Wrecked again, the player says no to the next continue: the game-over panel, the share, the exit.
        Carnage.wreck(world);
        assertEquals(GameWorld.GAMESTATE.CONTINUE, Carnage.state(world));
        // the continued run may have scored before it was wrecked
        int finalScore = Desktop.call(world::getEndlessModeScore);
        Carnage.tap(world.getContinueMenu(), "no");
        assertEquals(GameWorld.GAMESTATE.GAMEOVER, Carnage.state(world));

        int[] share = Carnage.pixel(world.getGameOverMenu(), "fbShare");
        Desktop.clearToasts();
        // "gg" has only 2 characters, and OK is pressed, so the share is refused with a toast.
        Desktop.answeringTextInput("gg", () -> Desktop.touch(share[0], share[1]));
        assertEquals(Arrays.asList("Please enter at least 5 characters."), Desktop.toasts());
        Desktop.clearToasts();
        List<String> dialogs = Desktop.answeringTextInput("Beat that, friends!", () -> Desktop.touch(share[0], share[1]));
        assertEquals(1, dialogs.size());
        // The dialog title carries the score shown on the game-over panel.
        assertTrue(dialogs.get(0), dialogs.get(0).contains("beat my High Score of " + finalScore + "!"));
        assertEquals(Arrays.asList("Success!"), Desktop.toasts());

        Carnage.tap(world.getGameOverMenu(), "exit");
        NewEndlessScreen hub = Desktop.waitForScreen(NewEndlessScreen.class);
        Desktop.tap(Desktop.get(hub, "leaderBoardButton"));
        List<String> rows = Carnage.rows(hub);
        // The regex leaves the position free with \d+ and requires the orange font on this row.
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.matches("\\d+ Local Player " + finalScore + " \\(orange\\)")));
    }

    @Test
    public void shopInARunOffersPurchasesAndACouponThatGrantNothingHere() {
        Carnage.progress(9, 200);
        GameWorld world = Carnage.startRun();
        Carnage.wreck(world);
        Carnage.tap(world.getContinueMenu(), "shop");
        assertEquals(GameWorld.GAMESTATE.SHOP, Carnage.state(world));
        // kills made before the wreck may have paid already
        int cash = Carnage.cash();

        Desktop.clearToasts();
        Carnage.tap(world.getShopMenu(), "300cash");
        Carnage.tap(world.getShopMenu(), "600cash");
        // Neither cash pack changes the balance, and each tap adds one failure toast.
        assertEquals(cash, Carnage.cash());
        assertEquals(Arrays.asList("Purchase failed. Please try again later.", "Purchase failed. Please try again later."),
                Desktop.toasts());

        Desktop.clearToasts();
        int[] coupon = Carnage.pixel(world.getShopMenu(), "coupon");
        // A null text presses Cancel instead of OK.
        Desktop.answeringTextInput(null, () -> Desktop.touch(coupon[0], coupon[1]));
        assertEquals("Cancel sends nothing", Collections.emptyList(), Desktop.toasts());
        // The returned list holds the title of the dialog that was answered.
        List<String> dialogs = Desktop.answeringTextInput("ZZ50QQ", () -> Desktop.touch(coupon[0], coupon[1]));
        assertEquals(Arrays.asList("Enter coupon code"), dialogs);
        assertEquals(Arrays.asList("Invalid code or no network access"), Desktop.toasts());
        // The rejected code leaves both the balance and the shop state unchanged.
        assertEquals(cash, Carnage.cash());
        assertEquals(GameWorld.GAMESTATE.SHOP, Carnage.state(world));

        Carnage.tap(world.getShopMenu(), "exit");
        // Exiting the shop returns to the continue menu it was opened from.
        assertEquals(GameWorld.GAMESTATE.CONTINUE, Carnage.state(world));
    }
}
