/*
 * Checks A_Main's screen and controls without playing sounds: the title, category spinner, banner
 * slot and grid contents, the volume bar's link to the music stream, the share and About buttons,
 * and how the back key behaves. Every test starts from the A_Main that AppRun has already built
 * and idled.
 */
package max.birds.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppRun {

    @Test
    public void mainShowsTitleControlsAdAndFirstCategory() {
        TextView title = (TextView) main.findViewById(R.id.title);
        assertEquals("Bird Sounds", title.getText().toString());
        // Same instance, not just an equal font: the title must use the typeface that A_Main
        // keeps.
        assertSame(main.typeface, title.getTypeface());
        assertEquals("Songbirds", ((Spinner) main.findViewById(R.id.spin_cat)).getSelectedItem());
        assertTrue(((LinearLayout) main.findViewById(R.id.adMob)).getChildAt(0) instanceof AdView);
        // Four cells, one for each sound in the first category.
        assertEquals(4, main.soundGrid.getAdapter().getCount());
    }

    @Test
    public void cellsShowPictureNameAndCounter() throws Exception {
        String[] names = {"Robin", "Blackbird", "Nightingale", "Canary"};
        String[] files = {"robin", "blackbird", "nightingale", "canary"};
        for (int i = 0; i < 4; i++) {
            assertCell(i, names[i], (i + 1) + " of 4", "songbirds/" + files[i] + ".png");
            assertNotNull(((ImageView) cell(i).findViewById(R.id.imageView1)).getDrawable());
        }
    }

    @Test
    public void volumeBarSetsMusicVolumeAndFocusResyncsIt() {
        SeekBar bar = (SeekBar) main.findViewById(R.id.volumebar);
        AudioManager audio = (AudioManager) main.getSystemService(Activity.AUDIO_SERVICE);
        // The bar's range is the music stream's range, so progress maps one to one onto volume
        // steps.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        bar.setProgress(5);
        // Moving the bar sets the stream volume at once, with no looper idle needed.
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        // A volume changed outside the app shows on the bar only after the window regains focus,
        // which rereads the stream and gives 2 here.
        main.onWindowFocusChanged(true);
        assertEquals(2, bar.getProgress());
    }

    /**
     * Shared by A_Main and A_About, whose share buttons must send the same text through a chooser.
     */
    static void assertSharesStoreLink(Activity activity) {
        activity.findViewById(R.id.sharebtn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bird Sounds android app", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=max.birds.sounds",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareAndAboutScreen() {
        assertSharesStoreLink(main);

        main.findViewById(R.id.moreappsButton).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(A_About.class.getName(), open.getComponent().getClassName());
        // The AdView stub logs once per loadAd, so opening About must add exactly one ad request
        // to the count taken here.
        int adRequests = ShadowLog.getLogsForTag("AdView").size();
        ActivityController<A_About> about = Robolectric.buildActivity(A_About.class, open).setup();
        assertEquals(adRequests + 1, ShadowLog.getLogsForTag("AdView").size());
        assertEquals("Bird Sounds", ((TextView) about.get().findViewById(R.id.title)).getText().toString());
        assertTrue(((LinearLayout) about.get().findViewById(R.id.adMob)).getChildAt(0) instanceof AdView);
        assertSharesStoreLink(about.get());
        about.get().findViewById(R.id.backButton).performClick();
        assertTrue(about.get().isFinishing());

        // A fresh instance, since the first is already finishing, so the system back key is tested
        // on its own.
        A_About again = Robolectric.buildActivity(A_About.class, open).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    static void press(Activity activity, int keyCode) {
        // Only the down event is sent, so the app must react on key down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
    }

    @Test
    public void backShowsHintAndOfferWallWhoseButtonFinishes() {
        press(main, KeyEvent.KEYCODE_BACK);
        assertEquals("Tap again to exit!", ShadowToast.getTextOfLatestToast());
        // The offer wall is the MobileCore stub's dialog, and showing it does not finish the
        // activity by itself.
        AlertDialog offerWall = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offerWall.isShowing());
        assertFalse(main.isFinishing());
        offerWall.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that the confirmation, passed through the callback, can finish A_Main.
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void secondBackInARowMovesTaskToBack() {
        // Trace: back shows toast one, volume up breaks the run, back shows toast two, and only
        // the back right after that moves the task to the back, with no third toast and no finish.
        press(main, KeyEvent.KEYCODE_BACK);
        press(main, KeyEvent.KEYCODE_VOLUME_UP);
        press(main, KeyEvent.KEYCODE_BACK);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        press(main, KeyEvent.KEYCODE_BACK);
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
    }
}
