/*
 * Base class for the Robolectric tests of the main screen. Before each test it fixes every sound's
 * length, runs A_Main through its whole start-up lifecycle and drains the main looper, leaving
 * controller and main ready for subclasses. The helpers reach GridView cells by position, and each
 * helper that acts idles the looper afterwards, so assertions see the app's posted work already
 * done.
 */
package max.birds.sounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app with Robolectric as its host, which stands for the device's media decoder too:
 * every sound lasts 800 ms.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    ActivityController<A_Main> controller;
    A_Main main;

    @Before
    public void startMain() {
        // Set before the activity is built, so players prepared during setup already get the 800
        // ms length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        controller = Robolectric.buildActivity(A_Main.class).setup();
        main = controller.get();
        idle();
    }

    static void idle() {
        // Runs every task due now on the main looper; tasks delayed past the fake clock stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View cell(int position) {
        return ((GridView) main.findViewById(R.id.gridView)).getChildAt(position);
    }

    /** The cell shows the sound's name, its "N of M" counter and its picture from the assets. */
    void assertCell(int position, String name, String counter, String picture) throws Exception {
        assertEquals(name, ((TextView) cell(position).findViewById(R.id.more_options)).getText());
        assertEquals(counter, ((TextView) cell(position).findViewById(R.id.counter)).getText());
        // Only the top-left pixel is compared, as a fingerprint of which picture is shown.
        int expected = BitmapFactory.decodeStream(main.getAssets().open(picture)).getPixel(0, 0);
        assertEquals(expected, ((BitmapDrawable) cell(position).findViewById(R.id.object).getBackground())
                .getBitmap().getPixel(0, 0));
    }

    void tap(int position) {
        cell(position).findViewById(R.id.object).performClick();
        idle();
    }
}
