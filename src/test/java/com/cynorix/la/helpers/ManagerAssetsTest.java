/*
 * Checks the asset inventories kept in the test resources against the running game. Every atlas
 * and region pair listed in atlas-regions.tsv must come back non-null from a fresh Manager. Every
 * path in asset-files.txt must exist as an internal file. One game is started before both tests
 * and stopped after them.
 */
package com.cynorix.la.helpers;

import com.badlogic.gdx.Gdx;
import com.cynorix.la.Desktop;
import com.cynorix.la.Screens.MainMenuScreen;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every atlas region and file that the code can ask for (the inventory in the test resources) loads. */
public class ManagerAssetsTest {

    @BeforeClass
    public static void start() {
        Desktop.start(MainMenuScreen.class);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
    }

    @Test
    public void everyInventoriedRegionLoadsThroughManager() throws Exception {
        // The lookups run inside Desktop.call, which hands the list of missing lines back to the
        // test thread.
        List<String> missing = Desktop.call(() -> {
            List<String> absent = new ArrayList<>();
            Manager manager = new Manager(false);
            for (String line : lines("/atlas-regions.tsv")) {
                // Each line is an atlas name and a region name separated by a tab; a line without
                // a tab makes the index 1 lookup throw.
                String[] atlasAndRegion = line.split("\t");
                if (manager.getRegion(atlasAndRegion[0], atlasAndRegion[1], false, false) == null)
                    absent.add(line);
            }
            // The Manager is made only for this check, so it is disposed before returning.
            manager.dispose();
            return absent;
        });
        // Comparing with an empty list makes a failure print every missing entry at once instead
        // of stopping at the first.
        assertEquals(new ArrayList<String>(), missing);
    }

    @Test
    public void everyInventoriedFileExists() throws Exception {
        List<String> missing = new ArrayList<>();
        for (String path : lines("/asset-files.txt"))
            if (!Gdx.files.internal(path).exists())
                missing.add(path);
        assertEquals(new ArrayList<String>(), missing);
    }

    private static List<String> lines(String resource) throws Exception {
        List<String> lines = new ArrayList<>();
        // getResourceAsStream returns null for a missing resource, which makes the reader's
        // construction throw, so a missing inventory fails the test rather than passing it empty.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ManagerAssetsTest.class.getResourceAsStream(resource), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; )
                lines.add(line);
        }
        return lines;
    }
}
