/*
 * Drives the Carnage hub through the desktop harness. It covers the high score and stats marquee,
 * the machine panes with repair and start, Facebook log-in and log-out with a one-time cash bonus,
 * the all-time and Today leaderboards, and the low-cash ad prompt. Each test sets progress and
 * cash with Carnage.progress, writes any further preferences inside Desktop.run, then opens the
 * hub with Carnage.openHub. Screen fields are read through Desktop.get and game state through
 * Desktop.call. The session is started once for the class, so backend scores written by one test
 * can still be present in the next; ours therefore keeps only the rows of the players a test
 * wrote.
 */
package com.cynorix.la.Screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.cynorix.la.Desktop;
import com.cynorix.la.GameWorld.Carnage;
import com.cynorix.la.LineAttack;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.helpers.Attribute;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.services.FacebookCore;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The Carnage tile on the main menu and the Carnage hub: machines, Facebook, leaderboard, ad prompt. */
public class NewEndlessScreenTest {

    /**
     * Name and id joined by '&', the form in which scores are written to the backend; the log-in
     * toast and the board rows show only the part before the '&'.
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
    public void hubShowsHighScoreAndStatsAndItsMachineStartsACarnageRun() {
        // Cash starts at 250 here; the repair below brings it to 200, so the pane's repair costs
        // 50.
        Carnage.progress(9, 250);
        Desktop.run(() -> {
            // Life 1 leaves the Radon wrecked for the start check, and the Viper is marked owned
            // so its pane is built and can be searched for an OK.
            PreferenceHandler.putHighScore(1234);
            Attribute.putPlayerLifeByType(Attribute.PLAYERTYPE.BLUE, 1);
            Attribute.putPlayerPurchased(Attribute.PLAYERTYPE.GREEN, true);
        });
        NewEndlessScreen hub = Carnage.openHub();

        List<String> texts = new ArrayList<>();
        Stage stage = Carnage.stage();
        // The stage's actors are copied into a list within Desktop.call and the loop then reads
        // that copy; only ImprovisedActor labels with a non-null str are collected.
        for (Actor actor : Desktop.call(() -> new ArrayList<>(Arrays.asList(stage.getActors().toArray()))))
            if (actor instanceof ImprovisedActor && Desktop.get(actor, "str") != null)
                texts.add(Desktop.get(actor, "str"));
        assertTrue("the high score: " + texts, texts.contains("1234"));
        // Each stat must appear in the marquee as 'Label : value', with the value read back from
        // PreferenceHandler in the same call.
        String marquee = Desktop.get(Desktop.get(hub, "fontActorMarquee"), "str");
        int[] stats = Desktop.call(() -> new int[] {PreferenceHandler.getEnemiesDestroyed(), PreferenceHandler.getTimesPlayed(),
                PreferenceHandler.getExplosiveCollectedCount(), PreferenceHandler.getShieldActivatedCount(),
                PreferenceHandler.getRepairActivatedCount(), PreferenceHandler.getShockwaveDeployedCount()});
        for (String stat : new String[] {"Enemies destroyed : " + stats[0], "Times played : " + stats[1],
                "Explosives collected : " + stats[2], "Shields activated : " + stats[3],
                "Repairs collected : " + stats[4], "Shockwaves deployed : " + stats[5]})
            assertTrue(stat + " in " + marquee, marquee.contains(stat));

        // An owned Viper is for Derby only: its pane has no OK here.
        Group viper = Carnage.pane(Attribute.PLAYERTYPE.GREEN);
        // (153, 33) is where the Radon pane's OK sits, as the start tap below shows, so no Button
        // may sit there on the Viper pane.
        for (Actor child : Desktop.call(() -> viper.getChildren().toArray()))
            assertFalse(child instanceof Button && child.getX() == 153 && child.getY() == 33);

        // A wrecked Radon cannot start; the pane's repair (50) makes it fit.
        Desktop.clearToasts();
        Desktop.tap(Carnage.button(Carnage.pane(Attribute.PLAYERTYPE.BLUE), 153, 33));
        // The wrecked machine yields only the toast, and the hub remains the current screen.
        assertEquals(Arrays.asList("Damage critical! Repair to continue."), Desktop.toasts());
        assertSame(hub, Desktop.screen());
        Desktop.tap(Carnage.button(Carnage.pane(Attribute.PLAYERTYPE.BLUE), 49, 187));
        // 250 - 50 = 200 in cash, and the Radon's life in grade goes from 1 to 5.
        assertEquals(200, Carnage.cash());
        assertEquals(5, (int) Desktop.call(() -> Attribute.getCurrentLifeInGrade(Attribute.PLAYERTYPE.BLUE)));

        // The hub's shown cash (tempCurrency) has to catch up with the stored cash before the
        // start tap; 30 is the limit passed to waitUntil.
        Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Integer>get(hub, "tempCurrency") == PreferenceHandler.getBasicCurrency()), 30);
        Desktop.tap(Carnage.button(Carnage.pane(Attribute.PLAYERTYPE.BLUE), 153, 33));
        GadgetScreen kits = Desktop.waitForScreen(GadgetScreen.class);
        // A Carnage run leaves the level number at -1 and hands the kit screen the Radon and
        // endlessMode, whereas campaign selection passes seasonMode.
        assertEquals(-1, GameScreen.getLevelNo());
        assertEquals(Attribute.PLAYERTYPE.BLUE, Desktop.get(kits, "playerType"));
        assertEquals("endlessMode", Desktop.get(kits, "selectedMode"));

        // BACK from the kits returns to the hub, and from here on its fields are read from the
        // screen that waitForScreen returns.
        Desktop.key(Input.Keys.BACK);
        NewEndlessScreen back = Desktop.waitForScreen(NewEndlessScreen.class);
        // The cash button opens the shop.
        Desktop.tap(Desktop.get(back, "showAd"));
        // The shop counts as open when its adGroup is on a stage.
        Group shop = Desktop.get(Desktop.get(back, "shop"), "adGroup");
        assertNotNull(Desktop.call(shop::getStage));
        // BACK on the hub leads to the main menu.
        Desktop.key(Input.Keys.BACK);
        Desktop.waitForScreen(MainMenuScreen.class);
    }

    @Test
    public void facebookButtonLogsInWithAOneTimeBonusAndLogsOut() {
        Carnage.progress(9, 250);
        // Starts logged out with the first-login flag false, so the first log-in below is the one
        // that pays the bonus.
        Desktop.run(() -> {
            if (FacebookCore.getInstance().isLoggedIn())
                FacebookCore.getInstance().logout();
            PreferenceHandler.putFirstFBLogin(false);
        });
        NewEndlessScreen hub = Carnage.openHub();
        Button logIn = Desktop.get(hub, "fbLoggedIn");
        Button logOut = Desktop.get(hub, "fbLoggedOut");
        // Only one of the two buttons is on the stage at a time, and the test checks which one
        // after each tap.
        assertTrue("the log-in button shows", Desktop.call(() -> logIn.getStage() != null && logOut.getStage() == null));

        Desktop.clearToasts();
        Desktop.tap(logIn);
        assertEquals(Arrays.asList("Successfully logged in as Local Player"), Desktop.toasts());
        assertEquals(USER, LineAttack.getCurrentNameAndID());
        // 250 + 100 bonus = 350, and the first-login flag is now true.
        assertEquals(350, Carnage.cash());
        assertTrue(Desktop.call(PreferenceHandler::getFirstFBLogin));
        assertTrue("the log-out button shows", Desktop.call(() -> logOut.getStage() != null && logIn.getStage() == null));

        Desktop.clearToasts();
        Desktop.tap(logOut);
        assertEquals(Arrays.asList("Successfully logged out of Facebook."), Desktop.toasts());
        // Log-out clears the current name and id and the action resolver's logged-in state.
        assertNull(LineAttack.getCurrentNameAndID());
        assertFalse(Desktop.call(() -> LineAttack.getActionResolver().isLoggedIn()));
        assertTrue("the log-in button shows", Desktop.call(() -> logIn.getStage() != null && logOut.getStage() == null));

        // With the first-login flag already true, a second log-in pays nothing, so cash stays at
        // 350.
        Desktop.tap(logIn);
        assertEquals(USER, LineAttack.getCurrentNameAndID());
        assertEquals("the bonus comes once", 350, Carnage.cash());
    }

    @Test
    public void leaderboardShowsAllTimeAndTodayScoresWithTheUsersRowInOrange() {
        Carnage.progress(9, 250);
        // The action resolver's databaseManager field is fetched so that scores can be written
        // straight into the backend.
        DatabaseManager backend = Desktop.get(LineAttack.getActionResolver(), "databaseManager");
        Desktop.run(() -> {
            backend.addFacebookScore("Ana Lima&20000000002", 900);
            backend.addFacebookScore(USER, 700);
            backend.addFacebookScore("Ben Ode&20000000003", 400);
            // Ben Ode scores twice, but only 400 appears in the expected rows, so the board shows
            // each player's best score.
            backend.addFacebookScore("Ben Ode&20000000003", 300);
            // A returning Facebook user: the hub logs in by itself.
            PreferenceHandler.putFirstFBLogin(true);
        });
        NewEndlessScreen hub = Carnage.openHub();
        // With the first-login flag set, the hub has logged in by the time it opens, before any
        // tap.
        assertEquals(USER, LineAttack.getCurrentNameAndID());

        Desktop.tap(Desktop.get(hub, "leaderBoardButton"));
        Group board = Desktop.get(hub, "leaderBoardGroup");
        assertNotNull(Desktop.call(board::getStage));
        // The user's own row is marked orange; ours compares the rows without their positions.
        List<String> expected = Arrays.asList("Ana Lima 900", "Local Player 700 (orange)", "Ben Ode 400");
        assertEquals(expected, ours(Carnage.rows(hub)));

        // Desktop.settle runs on the board before the tap at (432, 1055), which switches to the
        // Today board.
        Desktop.settle(board);
        Desktop.tap(Carnage.button(board, 432, 1055));
        Group today = Desktop.get(hub, "leaderBoardGroup");
        // Today builds a new group in place of the all-time one, and its rows match because every
        // score here was written today.
        assertTrue("the today board replaces the all-time one",
                today != board && Desktop.call(() -> board.getStage() == null && today.getStage() != null));
        assertEquals(expected, ours(Carnage.rows(hub)));

        // (330, 120) is the board's exit button.
        Desktop.tap(Carnage.button(today, 330, 120));
        assertNull("exit closes the board", Desktop.call(today::getStage));

        // Logged out, the lists are gone and the board cannot be fetched.
        Desktop.tap(Desktop.get(hub, "fbLoggedOut"));
        Desktop.clearToasts();
        Desktop.tap(Desktop.get(hub, "leaderBoardButton"));
        assertEquals(Arrays.asList("Could not connect. Please ensure you are logged into Facebook."), Desktop.toasts());
        assertSame(today, Desktop.get(hub, "leaderBoardGroup"));

        // Logged in again, the button fetches the scores and the board opens when they arrive.
        Desktop.tap(Desktop.get(hub, "fbLoggedIn"));
        Desktop.tap(Desktop.get(hub, "leaderBoardButton"));
        // One frame lets the fetched scores arrive before the new board is read.
        Desktop.frames(1);
        Group fetched = Desktop.get(hub, "leaderBoardGroup");
        assertTrue(fetched != today && Desktop.call(() -> fetched.getStage() != null));
        assertEquals(expected, ours(Carnage.rows(hub)));
    }

    @Test
    public void allTimeLeaderboardPastItsFirstPageOfTenMissesNoRank() {
        Carnage.progress(9, 250);
        DatabaseManager backend = Desktop.get(LineAttack.getActionResolver(), "databaseManager");
        Desktop.run(() -> {
            // Eleven players above every other score here.
            for (int i = 1; i <= 11; i++)
                backend.addFacebookScore("Driver " + i + "&3000000000" + i, 2100 - 100 * i);
            backend.addFacebookScore(USER, 500);
            PreferenceHandler.putFirstFBLogin(true);
        });
        NewEndlessScreen hub = Carnage.openHub();

        Desktop.tap(Desktop.get(hub, "leaderBoardButton"));
        List<String> allTime = Carnage.rows(hub);
        // Index 10 is the eleventh row, so the list runs past a first page of ten: position 11,
        // name Driver 11, score 1000.
        assertEquals("11 Driver 11 1000", allTime.get(10));
        Group board = Desktop.get(hub, "leaderBoardGroup");
        Desktop.settle(board);
        Desktop.tap(Carnage.button(board, 432, 1055));
        // Every score is from today, so Today ranks the same players, the user among them, alike.
        assertEquals(allTime, Carnage.rows(hub));
    }

    @Test
    public void lowCashPromptOffersAVideoAdOnEveryOtherVisit() {
        // Cash 30 is the low balance here, and the show-panel flag is set so the prompt can
        // appear.
        Carnage.progress(9, 30);
        Desktop.run(() -> PreferenceHandler.putShowWatchAdPanel(true));

        Carnage.openHub();
        Group prompt = adPrompt();
        assertNotNull("the watch-an-ad prompt", prompt);
        Desktop.settle(prompt);
        // (64, 35) is Watch; no ad is delivered, so the cash stays at 30.
        Desktop.tap(Carnage.button(prompt, 64, 35));
        assertNull("Watch closes the prompt", Desktop.call(prompt::getStage));
        assertEquals("the stand-in has no ad, so no reward", 30, Carnage.cash());

        // On the second visit there is no prompt, and on the third it shows again, so the prompt
        // alternates between visits.
        Carnage.openHub();
        assertNull("no prompt on the next visit", adPrompt());

        Carnage.openHub();
        prompt = adPrompt();
        assertNotNull("the prompt again", prompt);
        Desktop.settle(prompt);
        // (324, 35) is Later, which also leaves the cash at 30.
        Desktop.tap(Carnage.button(prompt, 324, 35));
        Group later = prompt;
        assertNull("Later closes the prompt", Desktop.call(later::getStage));
        assertEquals(30, Carnage.cash());
    }

    /** The rows of the three players this test wrote, without their positions; positions run from 1. */
    private static List<String> ours(List<String> rows) {
        List<String> ours = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            // Each row must begin with its 1-based position and a space, e.g. '2 Local Player 700
            // (orange)', which becomes 'Local Player 700 (orange)' once the position is cut off.
            // Only the three test names are kept, in board order.
            assertTrue(rows.get(i), rows.get(i).startsWith((i + 1) + " "));
            String row = rows.get(i).substring(rows.get(i).indexOf(' ') + 1);
            if (row.startsWith("Ana Lima ") || row.startsWith("Local Player ") || row.startsWith("Ben Ode "))
                ours.add(row);
        }
        return ours;
    }

    /** The prompt on the hub's stage: the group that holds the Watch button, or null. */
    private static Group adPrompt() {
        Stage stage = Carnage.stage();
        return Desktop.call(() -> {
            // Only the stage's top-level groups and their direct children are searched, and the
            // first match is returned.
            for (Actor actor : stage.getActors())
                if (actor instanceof Group)
                    for (Actor child : ((Group) actor).getChildren())
                        if (child instanceof Button && child.getX() == 64 && child.getY() == 35)
                            return (Group) actor;
            return null;
        });
    }
}
