/*
 * Tests the Derby lobby for a returning player whose score is on the local App42 server: rank,
 * level, rewards, match line-up, leaderboard, the info panel and the special challenge. The
 * desktop game starts once for the class, so tests share one process, its preferences and the
 * statics on LineAttack and GameScreen. Each test first saves Ann as the local profile and resets
 * the preference it depends on. It then reaches the lobby through Derby.enterWithLocalProfile,
 * whose tile tap first presses BACK until the main menu shows, whatever screen the previous test
 * ended on.
 */
package com.cynorix.la.multiplayer;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.GameScreen;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.Screens.NewPlayerSelectionScreen;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.helpers.ImprovisedActor;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The lobby of a returning player, its buttons, and the special challenge. */
public class DerbyLobbyTest {

    /** A returning player: 300 XP on the server puts them at rank 16 of the seeded board. */
    private static final String ANN = "Ann Cole&dev7img05";

    /**
     * The game is started before the score is written, and the score is written once for the whole
     * class, so every test reads the same board with Ann at 300 XP.
     */
    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
        new DatabaseManager(null).addMultiplayerScore(ANN, 300);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void rankLevelMatchAndRewardsComeFromTheServerXp() {
        Derby.profile(ANN);
        // Zero wins keeps the special challenge from opening over the lobby, which would otherwise
        // cover the values read here.
        Desktop.run(() -> PreferenceHandler.setConsecutiveMultiplayerWins(0));
        NewMultiplayerScreen derby = Derby.enterWithLocalProfile();

        assertEquals(16, LineAttack.rank);
        assertEquals(300, LineAttack.xp);
        assertEquals(3, (int) Desktop.get(derby, "level"));
        assertEquals(50, LineAttack.currencyReward);
        assertEquals(30, LineAttack.rankUpReward);
        assertEquals("rebel", LineAttack.derbyRankName);
        assertEquals("rebel", Desktop.<AtlasRegion>get(derby, "userBadgeTexture").name);
        // With 300 XP at level 3 and 201 still needed, the next level is reached at 501 XP.
        assertEquals("DerbyXP to Level Up - 201", text(Desktop.get(derby, "xpToLevelUp")));

        // The lobby picks the match type itself, so the test holds the expected XP reward and
        // title for every type and checks whichever one came up.
        String type = Desktop.get(derby, "matchType");
        ArrayList<NewMultiplayerUser> users = Desktop.get(derby, "multiplayerUsers");
        Map<String, Integer> xpReward = new HashMap<>();
        Map<String, String> title = new HashMap<>();
        put(xpReward, title, "1v1", 30, "DEADLY DUEL");
        put(xpReward, title, "3way", 45, "TRIPLE TURMOIL");
        put(xpReward, title, "4way", 60, "FURIOUS FOUR");
        put(xpReward, title, "powers", 45, "SUPERPOWERS!");
        put(xpReward, title, "balls", 45, "THUNDERBALL!");
        put(xpReward, title, "1by1", 60, "ONE MAN GANG");
        assertEquals(type, xpReward.get(type).intValue(), LineAttack.xpReward);
        assertEquals(title.get(type), text(Desktop.get(derby, "matchTypeActor")));
        // The player count grows with the type's position in the list: 1v1 has 0 + 2 = 2 users,
        // 3way has 3 and 4way has 4.
        if (type.equals("1v1") || type.equals("3way") || type.equals("4way"))
            assertEquals(Arrays.asList("1v1", "3way", "4way").indexOf(type) + 2, users.size());
        if (type.equals("1by1"))
            assertEquals(4, users.size());
        // GameScreen is told to load level 1 for a 1by1 match and level 3 for every other type.
        assertEquals(type.equals("1by1") ? 1 : 3, (int) Derby.gameScreen("multiplayerUserLevelNumber"));
        // assertSame shows that GameScreen keeps the very list object the lobby built, so later
        // changes to one show in the other.
        assertSame(users, Derby.<List<NewMultiplayerUser>>gameScreen("multiplayerUsers"));

        // The first user is the player, and joining name and ID with '&' gives back the saved "Ann
        // Cole&dev7img05".
        assertEquals(ANN, users.get(0).getName() + "&" + users.get(0).getUserID());
        HashSet<Integer> ranks = new HashSet<>();
        // Opponents come from within three places of Ann's rank 16, never Ann herself. Their XP is
        // the board entry at rank − 1 because ranks start at 1 and scoresList starts at 0.
        for (NewMultiplayerUser opponent : users.subList(1, users.size())) {
            assertTrue(opponent.getRank() >= 13 && opponent.getRank() <= 19 && opponent.getRank() != 16);
            assertEquals(LineAttack.scoresList.get(opponent.getRank() - 1).intValue(), opponent.getXp());
            ranks.add(opponent.getRank());
        }
        // The set has one entry per opponent only when no rank was picked twice.
        assertEquals(users.size() - 1, ranks.size());
    }

    @Test
    public void leaderboardListsEveryoneWithThePlayersRowInOrange() {
        Derby.profile(ANN);
        NewMultiplayerScreen derby = Derby.enterWithLocalProfile();
        // An info panel still open from an earlier visit would lie over the leaderboard button, so
        // it is closed first.
        closeInfoPanel(derby);

        Desktop.tap(Desktop.get(derby, "leaderboardButton"));
        Group board = Desktop.get(derby, "leaderBoardGroup");
        Desktop.settle(board);
        ScrollPane pane = Desktop.get(derby, "lbScrollPane");
        Table rows = (Table) pane.getActor();
        List<String> names = LineAttack.namesAndIDList;
        // The scroll table holds one row per board entry, with nothing added and nothing dropped.
        assertEquals(names.size(), rows.getChildren().size);
        BitmapFont orange = Desktop.get(derby, "orange26");
        for (int i = 0; i < names.size(); i++) {
            // The second child of each row is its name actor.
            ImprovisedActor name = (ImprovisedActor) ((Group) rows.getChildren().get(i)).getChildren().get(1);
            // Only the part before '&' is shown, so user IDs stay off the board.
            assertEquals(names.get(i).substring(0, names.get(i).indexOf('&')), text(name));
            // Index 15 is rank 16, Ann's row, and it is the only row drawn with the orange26 font.
            if (i == 15)
                assertSame(orange, Desktop.get(name, "font"));
            else
                assertNotSame(orange, Desktop.get(name, "font"));
        }
        assertEquals(ANN, names.get(15));

        // The board's OK button sits at (330, 120). A null stage afterwards shows that the panel
        // was removed, not just hidden.
        Derby.close(board, 330, 120);
        assertNull(Desktop.call(board::getStage));
    }

    @Test
    public void infoPanelOpensByItselfOnlyOnTheFirstVisit() {
        Derby.profile(ANN);
        // Clearing the flag makes this visit count as the first one.
        Desktop.run(() -> PreferenceHandler.putIsMultiplayerInfoPanelShown(false));
        NewMultiplayerScreen derby = Derby.enterWithLocalProfile();
        Group info = Desktop.get(derby, "gameInfoGroup");
        assertNotNull(Desktop.call(info::getStage));
        Derby.close(info, 275, 25);
        assertNull(Desktop.call(info::getStage));

        Desktop.tap(Desktop.get(derby, "backButton"));
        Desktop.waitForScreen(MainMenuScreen.class);
        NewMultiplayerScreen again = Derby.enterWithLocalProfile();
        // On the second visit the panel is never built: the field stays null until the info button
        // is tapped.
        assertNull(Desktop.get(again, "gameInfoGroup"));
        Desktop.tap(Desktop.get(again, "infoButton"));
        Group asked = Desktop.get(again, "gameInfoGroup");
        assertNotNull(Desktop.call(asked::getStage));
    }

    @Test
    public void challengeAfterThreeWinsPitsThePlayerAgainstTheOneTenRanksUp() {
        Derby.profile(ANN);
        // Three wins in a row are what make the lobby offer the challenge.
        Desktop.run(() -> PreferenceHandler.setConsecutiveMultiplayerWins(3));
        NewMultiplayerScreen derby = Derby.enterWithLocalProfile();
        closeInfoPanel(derby);
        Group challenge = Desktop.get(derby, "specialChallengeGroup");
        assertNotNull(Desktop.call(challenge::getStage));
        // Offering the challenge stores -1, which is a different value from the 0 stored when it
        // is declined.
        assertEquals(-1, (int) Desktop.call(PreferenceHandler::getConsecutiveMultiplayerWins));
        NewMultiplayerUser challenger = Desktop.get(derby, "powerUser");
        assertEquals("Sofia Rossi", challenger.getName());
        // From Ann's rank 16, ten places up gives rank 6. Its XP of 1385 and the "default" picture
        // come from that seeded board entry.
        assertEquals(6, challenger.getRank());
        assertEquals(1385, challenger.getXp());
        assertEquals("default", challenger.getProfileImagePath());
        // The reward is read before accepting so the 1.5× boost can be checked against it.
        int reward = LineAttack.xpReward;

        // Accepting, the button at (95, 35), goes straight to machine selection and skips the
        // versus splash of a normal PLAY.
        Derby.close(challenge, 95, 35);
        Desktop.waitForScreen(NewPlayerSelectionScreen.class);
        // A challenge is a duel: only the player and the challenger are handed to GameScreen.
        assertEquals(Arrays.asList("Ann Cole", "Sofia Rossi"), names(Derby.<List<NewMultiplayerUser>>gameScreen("multiplayerUsers")));
        assertTrue(Arrays.asList("powers", "balls", "challenger").contains(GameScreen.getMultiplayerMatchType()));
        assertEquals(4, (int) Derby.gameScreen("multiplayerUserLevelNumber"));
        // The float product is cut to an int: a base reward of 45 becomes 67, not 68.
        assertEquals((int) (reward * 1.5f), LineAttack.xpReward);
    }

    @Test
    public void decliningTheChallengeStartsTheCountOfWinsAgain() {
        Derby.profile(ANN);
        Desktop.run(() -> PreferenceHandler.setConsecutiveMultiplayerWins(3));
        NewMultiplayerScreen derby = Derby.enterWithLocalProfile();
        closeInfoPanel(derby);
        Group challenge = Desktop.get(derby, "specialChallengeGroup");

        // Declining, the button at (356, 35), resets the win count to 0 and leaves the player in
        // the lobby with PLAY showing.
        Derby.close(challenge, 356, 35);
        assertNull(Desktop.call(challenge::getStage));
        assertEquals(0, (int) Desktop.call(PreferenceHandler::getConsecutiveMultiplayerWins));
        assertTrue(Desktop.screen() instanceof NewMultiplayerScreen);
        assertNotNull(Desktop.call(((Actor) Desktop.get(derby, "playButton"))::getStage));
    }

    /**
     * The panel may never have been built (null) or may already be off the stage; only a panel
     * that is showing gets its OK button tapped.
     */
    private static void closeInfoPanel(NewMultiplayerScreen derby) {
        Group info = Desktop.get(derby, "gameInfoGroup");
        if (info != null && Desktop.call(info::getStage) != null)
            Derby.close(info, 275, 25);
    }

    private static void put(Map<String, Integer> xp, Map<String, String> titles, String type, int reward, String title) {
        xp.put(type, reward);
        titles.put(type, title);
    }

    /**
     * Reads the private str field, which is the text an ImprovisedActor draws.
     */
    private static String text(ImprovisedActor actor) {
        return Desktop.get(actor, "str");
    }

    private static List<String> names(List<NewMultiplayerUser> users) {
        List<String> names = new ArrayList<>();
        for (NewMultiplayerUser user : users)
            names.add(user.getName());
        return names;
    }
}
