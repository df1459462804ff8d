/*
 * Checks PreferenceHandler's caps on the running game, each inside Desktop.run. Before the
 * twentieth launch, an addition that would take cash past 1500 is dropped whole. The highest
 * cleared level never goes down, and the level price stops at 500.
 */
package com.cynorix.la.services;

import com.cynorix.la.Desktop;
import com.cynorix.la.Screens.MainMenuScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PreferenceHandlerTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void beforeTheTwentiethLaunchAnAdditionPast1500IsDroppedWhole() {
        Desktop.run(() -> {
            int start = PreferenceHandler.getBasicCurrency();
            // Tops the balance up to exactly 1500, whatever it started at; one more coin is then
            // refused.
            PreferenceHandler.addToBasicCurrency(1500 - start);
            assertEquals(1500, PreferenceHandler.getBasicCurrency());
            PreferenceHandler.addToBasicCurrency(1);
            assertEquals(1500, PreferenceHandler.getBasicCurrency());

            // At launch count 20 the cap no longer applies: 1500 + 100 gives 1600.
            PreferenceHandler.putLaunchCount(20);
            PreferenceHandler.addToBasicCurrency(100);
            assertEquals(1600, PreferenceHandler.getBasicCurrency());
        });
    }

    @Test
    public void progressOnlyRisesAndTheLevelPriceStopsAt500() {
        Desktop.run(() -> {
            PreferenceHandler.putHighestLevelCleared(5);
            PreferenceHandler.putHighestLevelCleared(3);
            assertEquals(5, PreferenceHandler.getHighestLevelCleared());

            // Five steps of 100 end at 500.
            for (int i = 0; i < 5; i++)
                PreferenceHandler.incrementLevelPurchaseCost(100);
            assertEquals(500, PreferenceHandler.getLevelPurchaseCost());
        });
    }
}
