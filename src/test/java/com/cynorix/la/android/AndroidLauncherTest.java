/*
 * Robolectric tests that drive a set-up AndroidLauncher against a DatabaseManager built on the
 * same activity, so data the test writes to the backend is what the launcher reads. They cover
 * coupon redemption, Facebook login, leaderboard scores, news and multiplayer XP. The player's
 * cash in PreferenceHandler and the current name, ID and score lists in LineAttack's static state
 * carry the results. Each check reads them after a launcher call. Cash checks compare against a
 * balance read at the test's start, so they hold whatever the starting balance is.
 */
package com.cynorix.la.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.cynorix.la.Desktop;
import com.cynorix.la.LineAttack;
import com.cynorix.la.multiplayer.NewMultiplayerScreen;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private AndroidLauncher launcher;
    private DatabaseManager server;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the launcher is fully
        // initialized before any call.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        server = new DatabaseManager(launcher);
    }

    @Test
    public void couponPaysItsRewardOncePerDevice() {
        server.makeCouponCollection("xx1hA1");
        // Baseline for the cash checks below; each reward is asserted as a difference from it.
        int cash = PreferenceHandler.getBasicCurrency();

        // Redemption is tracked per ANDROID_ID. The same code on the same device is refused, while
        // device-b is paid again, taking cash from +100 to +200.
        useDevice("device-a");
        launcher.applyCouponCode("xx1hA1");
        assertEquals("Success!", latestToast());
        assertEquals(cash + 100, PreferenceHandler.getBasicCurrency());

        launcher.applyCouponCode("xx1hA1");
        assertEquals("Error: Coupon already used or no network connection", latestToast());
        assertEquals(cash + 100, PreferenceHandler.getBasicCurrency());

        useDevice("device-b");
        launcher.applyCouponCode("xx1hA1");
        assertEquals(cash + 200, PreferenceHandler.getBasicCurrency());
    }

    @Test
    public void facebookLoginSetsNameAndIDAndPaysTheBonusOnce() {
        // The login reads these properties and joins name and ID with '&', giving "Robo
        // Tester&4242".
        System.setProperty("facebook.user.name", "Robo Tester");
        System.setProperty("facebook.user.id", "4242");
        int cash = PreferenceHandler.getBasicCurrency();

        launcher.loginFB();
        assertTrue(launcher.isLoggedIn());
        assertEquals("Robo Tester&4242", LineAttack.getCurrentNameAndID());
        assertEquals("Successfully logged in", latestToast());
        assertEquals(cash + 100, PreferenceHandler.getBasicCurrency());

        // Logout clears both the login state and the current name and ID, which reads back as
        // null.
        launcher.logoutFB();
        assertFalse(launcher.isLoggedIn());
        assertNull(LineAttack.getCurrentNameAndID());

        // A second login restores the name and ID but pays no second bonus, so cash stays at
        // baseline + 100.
        launcher.loginFB();
        assertEquals("Robo Tester&4242", LineAttack.getCurrentNameAndID());
        assertEquals(cash + 100, PreferenceHandler.getBasicCurrency());
    }

    @Test
    public void sentScoreComesBackInTheLeaderboards() {
        // A name and ID set directly stand in for a login. The score is sent under them and read
        // back into both the all-time and today's lists.
        LineAttack.setCurrentNameAndID("Scorer&77");
        launcher.sendScore(4321);
        launcher.fetchNScores();

        // The name list and score list are parallel, so the name's index gives its score.
        int allTime = LineAttack.getNameAndIDList().indexOf("Scorer&77");
        assertTrue(allTime >= 0);
        assertEquals(4321, (int) LineAttack.getScoreList().get(allTime));
        int today = LineAttack.getTodaysNameAndIDList().indexOf("Scorer&77");
        assertTrue(today >= 0);
        assertEquals(4321, (int) LineAttack.getTodaysScoreList().get(today));
    }

    @Test
    public void newsWrittenOnTheServerIsReturned() {
        server.makeNews("1Robolectric news item");
        assertTrue(launcher.getNews().contains("Robolectric news item"));
    }

    @Test
    public void localDerbyProfileIsLoggedInAndItsXpComesBackInTheOpponentList() {
        // With a local name and ID set, isLoggedIn is false while isLoginProcessFB is true and
        // true once it is cleared.
        LineAttack.setCurrentNameAndID("Robo&55img03");
        LineAttack.isLoginProcessFB = true;
        assertFalse(launcher.isLoggedIn());
        LineAttack.isLoginProcessFB = false;
        assertTrue(launcher.isLoggedIn());

        launcher.sendMultiplayerScore(640);
        // scoreSendSuccess and namesAndIDListLive are static fields of NewMultiplayerScreen, read
        // here through Desktop.getStatic.
        assertTrue((Boolean) Desktop.getStatic(NewMultiplayerScreen.class, "scoreSendSuccess"));
        launcher.fetchNScoresMultiplayer();
        ArrayList<?> names = (ArrayList<?>) Desktop.getStatic(NewMultiplayerScreen.class, "namesAndIDListLive");
        ArrayList<Integer> xps = NewMultiplayerScreen.getScoreListMulti();
        // Names and XP are parallel lists; the XP at the profile's index must be the 640 sent.
        assertEquals(640, (int) xps.get(names.indexOf("Robo&55img03")));
    }

    private void useDevice(String id) {
        // Written through the launcher's own content resolver, so the launcher's later reads of
        // ANDROID_ID see this value.
        Settings.Secure.putString(launcher.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static String latestToast() {
        // Toasts are posted to the main looper; idling it first makes the latest toast the one the
        // preceding call produced.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }
}
