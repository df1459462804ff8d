/*
 * Plays a Derby match from the lobby to a win and checks every reward the win records. REX holds
 * 70 XP on the server. The test clears the win streak and the green player purchase, then takes
 * the counters before entering the lobby. It expects 70 plus LineAttack.xpReward, read after
 * entry. Inside Derby.play each live opponent is wrecked with decreaseLife(4), so GameWorld
 * declares the win. The share button gives no toast until allGameWinCountsDone, after which
 * uploads, rank, cash, panel texts and counters are checked. A second button then shows the
 * toddler-to-rookie level-up before the lobby returns.
 */
package com.cynorix.la.multiplayer;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.android.DatabaseManager;
import com.cynorix.la.gameobjects.OpponentMachine;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A Derby match played from the lobby (versus splash, machine selection, a gadget) to a win.
 * The opponents are wrecked through their own damage method, decreaseLife, with the damage of a
 * hard collision; GameWorld finds the win itself.
 */
public class DerbyWinTest {

    /** 70 XP on the server: rank 24, level 1, a "toddler" one win away from "rookie". */
    private static final String REX = "Rex&dev9img04";

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
        // Written after Desktop.start, so the lobby reads 70 XP for REX.
        new DatabaseManager(null).addMultiplayerScore(REX, 70);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void wonMatchPaysCashAndRankUpBonusAndItsXpReachesTheServer() {
        Derby.profile(REX);
        Derby.progress(10, 200);
        Desktop.run(() -> {
            PreferenceHandler.setConsecutiveMultiplayerWins(0);
            PreferenceHandler.putGreenPlayerPurchased(false);
        });
        int played = Desktop.call(PreferenceHandler::getMultiplayerTimesPlayed);
        int won = Desktop.call(PreferenceHandler::getMultiplayerWinCount);
        int wrecked = Desktop.call(PreferenceHandler::getMultiplayerMachinesDestroyed);
        NewMultiplayerScreen lobby = Derby.enterWithLocalProfile();
        // Rank 24 confirms the lobby read the seeded 70 XP.
        assertEquals(24, LineAttack.rank);
        int xp = 70 + LineAttack.xpReward;
        // The count is one less than multiplayerUsers, the number of machines the win must add to
        // the destroyed count.
        int opponents = Desktop.<ArrayList<?>>get(lobby, "multiplayerUsers").size() - 1;

        // Passing true here leaves the shield pack active, and the win clears it again.
        Derby.startMatch(lobby, true);
        assertTrue(Desktop.call(PreferenceHandler::getShieldPackActive));
        // Read after the match starts, so only the win's payout falls inside the later comparison.
        int cash = Derby.cash();
        Derby.play(world -> {
            // Only live machines are hit, so none already wrecked takes damage again.
            for (OpponentMachine machine : world.getMultiplayerMachines())
                if (machine.getIsAlive())
                    machine.decreaseLife(4);
        });

        NewMultiplayerScreen result = Desktop.waitForScreen(NewMultiplayerScreen.class);
        Group panel = Derby.waitForPanel(result, "gameWinGroup");
        Actor share = Derby.button(panel, 277, 49);
        Desktop.clearToasts();
        Desktop.tap(share);
        // Tapped before the counts finish, share shows no toast.
        assertTrue("share waits for the count", Desktop.toasts().isEmpty());
        Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Boolean>get(result, "allGameWinCountsDone")), 20);

        // The server gets 70 and then 70 plus the reward; local XP matches, and rank falls from 24
        // to 23.
        assertEquals(Arrays.asList(70, xp), Derby.uploads(REX));
        assertEquals(xp, LineAttack.xp);
        assertEquals(23, LineAttack.rank);
        // Cash rises by 30 for the win plus the 20 bonus that bonusActor displays.
        assertEquals(cash + 30 + 20, Derby.cash());
        assertEquals("+ $ 20", text(panel, "bonusActor"));
        assertEquals("" + xp, text(panel, "xpActor"));
        assertFalse(Desktop.call(PreferenceHandler::getShieldPackActive));
        assertEquals(xp, (int) Desktop.call(PreferenceHandler::getMultiplayerPoints));
        assertEquals(played + 1, (int) Desktop.call(PreferenceHandler::getMultiplayerTimesPlayed));
        assertEquals(won + 1, (int) Desktop.call(PreferenceHandler::getMultiplayerWinCount));
        assertEquals(wrecked + opponents, (int) Desktop.call(PreferenceHandler::getMultiplayerMachinesDestroyed));
        assertTrue(Desktop.call(PreferenceHandler::getMultiplayerForm).endsWith("W"));
        // The streak cleared before the match becomes 1.
        assertEquals(1, (int) Desktop.call(PreferenceHandler::getConsecutiveMultiplayerWins));

        // Once the counts are done, share answers with the Facebook login toast.
        Desktop.tap(share);
        assertTrue(Desktop.toasts().contains("Please login to Facebook first."));
        // The other button brings up levelUpGroup; the rank name and badge texture now both read
        // rookie.
        Desktop.tap(Derby.button(panel, 103, 49));
        Group levelUp = Desktop.get(result, "levelUpGroup");
        assertNotNull("toddler to rookie", Desktop.call(levelUp::getStage));
        assertEquals("rookie", LineAttack.derbyRankName);
        assertEquals("rookie", Desktop.<AtlasRegion>get(result, "userBadgeTexture").name);
        Derby.close(levelUp, 230, 75);
        Derby.waitForLobby(result);
    }

    private static String text(Group panel, String name) {
        // Reads the str field of the named actor through Desktop.call.
        return Desktop.call(() -> Desktop.get(panel.findActor(name), "str"));
    }
}
