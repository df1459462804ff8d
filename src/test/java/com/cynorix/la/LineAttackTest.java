package com.cynorix.la;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.cynorix.la.Screens.MainMenuScreen;
import com.cynorix.la.services.PreferenceHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Start-up jobs of LineAttack, from the desktop start. */
public class LineAttackTest {

    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static PrintStream console;
    private static LineAttack game;

    @BeforeClass
    public static void start() {
        console = System.out;
        System.setOut(new PrintStream(new Tee(console, log), true));
        game = Desktop.start(MainMenuScreen.class);
        // The user's own tracks, put in the music folder the game made in the fresh home (the one
        // folder there that is not hidden) and loaded as the start loads them: a good track, one
        // that fails to load and one whose extension is in upper case.
        File[] made = new File(System.getProperty("user.home")).listFiles(f -> f.isDirectory() && !f.isHidden());
        assertEquals(1, made.length);
        File folder = made[0];
        try {
            java.nio.file.Files.copy(Paths.get("assets/sounds/gameplayMusic.mp3"), new File(folder, "mine.mp3").toPath());
            java.nio.file.Files.write(new File(folder, "broken.mp3").toPath(), "not a track".getBytes(StandardCharsets.UTF_8));
            java.nio.file.Files.copy(Paths.get("assets/sounds/gameplayMusic.mp3"), new File(folder, "LOUD.MP3").toPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        Desktop.run(game::initGamePlayMusic);
    }

    @AfterClass
    public static void stop() {
        Desktop.stop();
        System.setOut(console);
    }

    @Test
    public void theFirstLaunchIsCountedAndTracked() {
        assertEquals(1, (int) Desktop.call(PreferenceHandler::getLaunchCount));
        assertEquals(1, (int) Desktop.call(PreferenceHandler::getLikeDialogCount));

        String events = log.toString();
        assertTrue(events.contains("tracking event appLaunched0+to5twoButton"));
        assertTrue(events.contains("tracking event HighestCleared0"));
        // The starting 250 is in neither currency bucket.
        assertFalse(events.contains("tracking event Currency"));
    }

    @Test
    public void ownMp3TracksReplaceBundledOnesAndEachFinishedTrackAdvancesTheIndex() {
        FileHandle dramatic = file(Desktop.get(game, "gameplayMusicDramaticRock"));
        FileHandle domenic = file(Desktop.get(game, "gameplayMusicDomenicRock"));
        // Slots 0 and 1 hold mine.mp3 and broken.mp3 in list() order; the broken one falls back.
        FileHandle own = dramatic.type() == Files.FileType.External ? dramatic : domenic;
        FileHandle other = own == dramatic ? domenic : dramatic;
        assertEquals("mine.mp3", own.name());
        assertEquals(Files.FileType.External, own.type());
        assertEquals(Files.FileType.Internal, other.type());
        // LOUD.MP3 is skipped, so slots 2 and 3 keep their bundled tracks.
        assertEquals("sounds/queen.mp3", file(Desktop.get(game, "gameplayMusicThird")).path());
        assertEquals("sounds/mmdec.mp3", file(Desktop.get(game, "gameplayMusicFourth")).path());

        // The placeholder tracks are a fraction of a second long, so they follow one another.
        Desktop.run(() -> PreferenceHandler.putSoundOn(true));
        List<Integer> played = indexesFor(3);
        assertTrue("tracks played: " + played, played.size() > 4);
        for (int i = 1; i < played.size(); i++)
            assertEquals("after " + played.subList(0, i + 1), played.get(i - 1) % 4 + 1, (int) played.get(i));
        assertTrue(played.contains(4) && played.contains(1));
    }

    /** The stored music index each time it changes, watched every frame for the given seconds. */
    private static List<Integer> indexesFor(int seconds) {
        List<Integer> seen = new ArrayList<>();
        long end = System.currentTimeMillis() + seconds * 1000L;
        Runnable watch = new Runnable() {
            @Override
            public void run() {
                int index = PreferenceHandler.getLastMusicPlayedIndex();
                synchronized (seen) {
                    if (seen.isEmpty() || seen.get(seen.size() - 1) != index)
                        seen.add(index);
                }
                if (System.currentTimeMillis() < end)
                    Gdx.app.postRunnable(this);
            }
        };
        Gdx.app.postRunnable(watch);
        Desktop.waitUntil(() -> System.currentTimeMillis() > end + 200, seconds + 5);
        synchronized (seen) {
            return new ArrayList<>(seen);
        }
    }

    private static FileHandle file(Music music) {
        return Desktop.get(music, "file");
    }

    /** Writes to the console and keeps a copy. */
    private static final class Tee extends OutputStream {
        private final OutputStream a, b;

        Tee(OutputStream a, OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public synchronized void write(int c) throws IOException {
            a.write(c);
            b.write(c);
        }

        @Override
        public synchronized void write(byte[] bytes, int off, int len) throws IOException {
            a.write(bytes, off, len);
            b.write(bytes, off, len);
        }
    }
}
