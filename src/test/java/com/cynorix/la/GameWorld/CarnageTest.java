package com.cynorix.la.GameWorld;

import com.badlogic.gdx.math.Vector2;
import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.Screens.NewEndlessScreen;
import com.cynorix.la.carnagemode.CarnageModePropsList;
import com.cynorix.la.gameobjects.Enemy;
import com.cynorix.la.gameobjects.Power;
import com.cynorix.la.helpers.KVPair;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Carnage play (map -1) from the hub: the props list it is built from, waves, cash per kill, power-ups and counters. */
public class CarnageTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void runOnTheLocalListHasWavesCashPerKillAndPowerUps() {
        Carnage.progress(9, 250);
        ArrayList<KVPair> online = LineAttack.carnageOnlineList;
        // The backend's Carnage list is too short (an empty answer), so the local one is played.
        LineAttack.carnageOnlineList = new ArrayList<>();
        try {
            int played = Desktop.call(PreferenceHandler::getTimesPlayed);
            GameWorld world = Carnage.startRun();
            assertEquals(played + 1, (int) Desktop.call(PreferenceHandler::getTimesPlayed));
            ArrayList<KVPair> local = CarnageModePropsList.setUpUnitaryList();
            assertTrue(world.isEndlessMode());
            assertEquals(count(local, "cone"), (int) Desktop.call(() -> world.getCones().size()));
            assertEquals(count(local, "barrel"), (int) Desktop.call(() -> world.getBarrel().size()));

            // The first wave: slow enemies, two at a time.
            Desktop.waitUntil(() -> Desktop.call(() -> world.getEnemies().size()) == 2, 40);
            for (Enemy enemy : Desktop.call(() -> new ArrayList<>(world.getEnemies())))
                assertEquals(Enemy.ENEMYLEVEL.SLOW, enemy.getEnemyLevel());
            // Past the run's first 10 s, the update that pays for a kill also lights the balls' launch pad.
            Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Float>get(world, "runtime")) > 10f, 30);

            int cash = Carnage.cash();
            int destroyed = Desktop.call(PreferenceHandler::getEnemiesDestroyed);
            List<Enemy.ENEMYLEVEL> killed = Carnage.ram(world, 2);
            int reward = 0;
            for (Enemy.ENEMYLEVEL level : killed)
                reward += reward(level);
            // Seen between two updates: the one that counts the kills, pays for them and puts a
            // power-up in the arena, and the next one, in which the player could run over it. The
            // player drives over it here.
            int[] seen = new int[7];
            Power[] power = new Power[1];
            String[] wave = new String[1];
            Desktop.waitUntil(() -> Desktop.call(() -> {
                if (PreferenceHandler.getEnemiesDestroyed() < destroyed + 2)
                    return false;
                seen[0] = PreferenceHandler.getBasicCurrency();
                seen[1] = PreferenceHandler.getEnemiesDestroyed();
                wave[0] = world.getEnemyLevel() + " " + world.getMaxEnemiesAtOneTime();
                power[0] = world.getPowers().get(0);
                seen[2] = PreferenceHandler.getExplosiveCollectedCount();
                seen[3] = PreferenceHandler.getShockwaveDeployedCount();
                seen[4] = (int) world.getEnemies().stream().filter(Enemy::getIsAlive).count();
                world.filterCollisions(world.getPlayer(), power[0], new Vector2[] {new Vector2(power[0].getX(), power[0].getY())});
                seen[5] = PreferenceHandler.getExplosiveCollectedCount();
                seen[6] = PreferenceHandler.getShockwaveDeployedCount();
                return true;
            }), 30);
            assertEquals("cash per kill for " + killed, cash + reward, seen[0]);
            assertEquals(destroyed + 2, seen[1]);
            // Two kills set the next wave: fast easy ones one at a time, or slow ones three at a time.
            assertTrue(wave[0], Arrays.asList("FASTEASY 1", "SLOW 3").contains(wave[0]));

            if (power[0].getType() == Power.POWERTYPE.EXPLOSION) {
                assertEquals(seen[2] + 1, seen[5]);
                assertEquals("5 cash for each living enemy", seen[0] + 5 * seen[4], Carnage.cash());
                assertTrue(power[0].getRemoveMe());
            } else {
                assertEquals(Power.POWERTYPE.INCAP, power[0].getType());
                assertEquals(seen[3] + 1, seen[6]);
                Desktop.run(() -> {
                    for (Enemy enemy : world.getEnemies())
                        if (enemy.getIsAlive() && !enemy.getEntryStatus())
                            assertTrue("a shockwave stops the enemies", Desktop.<Boolean>get(enemy, "isIncap"));
                });
            }
        } finally {
            LineAttack.carnageOnlineList = online;
        }
    }

    @Test
    public void runOnTheBackendListOnceItHasTwentyFiveEntriesAndPauseExitUploadsTheScore() {
        Carnage.progress(9, 250);
        Desktop.run(() -> PreferenceHandler.putFirstFBLogin(true));
        ArrayList<KVPair> online = LineAttack.carnageOnlineList;
        assertTrue("the seed's list, fetched at start: " + online.size(), online.size() >= 25);

        GameWorld world = Carnage.startRun();
        assertEquals(count(online, "cone"), (int) Desktop.call(() -> world.getCones().size()));
        assertEquals(count(online, "barrel"), (int) Desktop.call(() -> world.getBarrel().size()));

        Desktop.waitUntil(() -> Desktop.call(() -> world.getEnemies().size()) > 0, 40);
        Desktop.waitUntil(() -> Desktop.call(() -> Desktop.<Float>get(world, "runtime")) > 10f, 30);
        Carnage.ram(world, 1);
        int score = Desktop.call(world::getEndlessModeScore);
        assertTrue(score > 0);
        Desktop.key(com.badlogic.gdx.Input.Keys.BACK);
        Carnage.tap(world.getPauseMenu(), "EXIT");
        Desktop.waitForScreen(NewEndlessScreen.class);
        assertTrue(Carnage.backendScores("Local Player&10000000001").contains(score));
    }

    /** Cash for destroying an enemy of the level (10 to 35 by level). */
    private static int reward(Enemy.ENEMYLEVEL level) {
        switch (level) {
            case SLOW:
                return 10;
            case F12D3:
            case F12D0:
            case FASTEASY:
                return 15;
            case F12D2:
                return 20;
            case PERP:
                return 35;
            default:
                return 0;
        }
    }

    private static int count(List<KVPair> list, String keyStart) {
        int n = 0;
        for (KVPair pair : list)
            if (pair.getKey().startsWith(keyStart))
                n++;
        return n;
    }
}
