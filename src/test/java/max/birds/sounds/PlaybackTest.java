/*
 * Drives playback from the grid and reads the results straight from A_Main's fields. It covers
 * which tap starts, switches or stops a sound, how the progress bar and highlight follow the 800
 * ms sound to its end, and the every-tenth-tap interstitial counter kept in a file. It also covers
 * category changes and releasing the player when the screen is left.
 */
package max.birds.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PlaybackTest extends AppRun {

    /**
     * A highlighted cell shows its progress bar and an overlay drawable on its picture, and both
     * must agree.
     */
    void assertHighlighted(int position, boolean highlighted) {
        ProgressBar bar = (ProgressBar) cell(position).findViewById(R.id.progressBarParent);
        assertEquals(highlighted, bar.getVisibility() == View.VISIBLE);
        assertEquals(highlighted, ((ImageView) cell(position).findViewById(R.id.object)).getDrawable() != null);
    }

    @Test
    public void tapPlaysTapAgainStopsOtherCellSwitches() {
        MediaPlayer idlePlayer = main.mediaPlayer;
        // Tapping the name label plays a sound too, not just tapping the picture.
        cell(0).findViewById(R.id.more_options).performClick();
        idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(idlePlayer).getState());
        assertTrue(main.mediaPlayer.isPlaying());
        assertEquals(R.raw.robin, shadowOf(main.mediaPlayer).getSourceResId());
        assertEquals(0, main.currentTrack);
        // playState is 1 while a sound plays and 0 once it has stopped, as the later asserts show.
        assertEquals(1, main.playState);
        assertHighlighted(0, true);
        assertHighlighted(1, false);

        cell(1).performClick();
        idle();
        assertTrue(main.mediaPlayer.isPlaying());
        assertEquals(R.raw.blackbird, shadowOf(main.mediaPlayer).getSourceResId());
        assertEquals(1, main.currentTrack);
        assertHighlighted(0, false);
        assertHighlighted(1, true);

        tap(1);
        assertFalse(main.mediaPlayer.isPlaying());
        // currentTrack is -5 whenever nothing plays; here that follows tapping the playing cell
        // again.
        assertEquals(-5, main.currentTrack);
        assertEquals(0, main.playState);
        assertHighlighted(1, false);
    }

    @Test
    public void progressFollowsPlaybackAndHighlightGoesWhenSoundEnds() throws Exception {
        tap(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The real-time sleep lets work running off the main looper post its progress, which
        // idle() then runs; with the fake clock at 400 ms, the bar must read at least 400.
        Thread.sleep(1100);
        idle();
        assertTrue(((ProgressBar) cell(0).findViewById(R.id.progressBarParent)).getProgress() >= 400);
        // One more second carries the clock past the 800 ms end, so completion clears the track
        // and the highlight.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-5, main.currentTrack);
        assertHighlighted(0, false);

        // A sound switched to ends the same way.
        tap(0);
        tap(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(-5, main.currentTrack);
        assertHighlighted(2, false);
    }

    int shownAds() {
        // Counts the log lines the InterstitialAd stub writes on each show().
        return (int) ShadowLog.getLogsForTag("InterstitialAd").stream()
                .filter(log -> log.msg.contains("shown")).count();
    }

    @Test
    public void everyTenthTapLoadsAndShowsAnInterstitial() {
        // No counter is stored before the first tap.
        assertEquals("", main.readFile("b1"));
        for (int i = 1; i <= 9; i++) {
            tap(0);
        }
        assertEquals("9", main.readFile("b1"));
        assertEquals(0, shownAds());
        tap(0);
        // Trace: taps one to nine store 1 to 9 and show nothing; the tenth wraps the counter to 0,
        // loads the ad and shows it once the loaded callback runs.
        assertEquals("0", main.readFile("b1"));
        assertEquals(1, shownAds());
        for (int i = 1; i <= 10; i++) {
            tap(0);
        }
        assertEquals(2, shownAds());
    }

    @Test
    public void categorySwitchStopsSoundAndShowsItsSounds() throws Exception {
        tap(0);
        ((Spinner) main.findViewById(R.id.spin_cat)).setSelection(1);
        idle();
        assertFalse(main.mediaPlayer.isPlaying());
        assertEquals(-5, main.currentTrack);
        String[] names = {"Duck", "Goose", "Seagull"};
        assertEquals(3, main.soundGrid.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertCell(i, names[i], (i + 1) + " of 3", "waterbirds/" + names[i].toLowerCase() + ".png");
            assertNotEquals(0, main.getRawId(i));
        }
        tap(0);
        assertTrue(main.mediaPlayer.isPlaying());
        assertEquals(R.raw.duck, shadowOf(main.mediaPlayer).getSourceResId());
    }

    @Test
    public void leavingStopsTheSoundAndNextTapRestoresHighlight() {
        tap(1);
        controller.pause().stop();
        // Pausing and stopping the activity releases the player and clears the field.
        assertNull(main.mediaPlayer);
        controller.restart().resume();
        idle();
        tap(1);
        assertNotNull(main.mediaPlayer);
        assertTrue(main.mediaPlayer.isPlaying());
        assertEquals(1, main.currentTrack);
        assertHighlighted(1, true);
    }
}
