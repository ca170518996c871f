/*
 * Runs the app's start by hand and prints what it shows rather than asserting anything. It
 * resolves the launcher activity from the manifest, waits in real time for it to finish, and
 * builds whatever activity it started. It then prints the title, the selected category and each
 * cell's name and counter, and saves a screenshot. Native graphics mode makes the drawn bitmap
 * hold real pixels.
 */
package max.birds.sounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app the way the launcher does, with Robolectric as the Android host, and prints what
 * A_Main shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host's media decoder: every sound lasts 800 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("max.birds.sounds");
        // Loaded by class name from the launch intent, so the test follows the manifest rather
        // than naming A_Splash.
        Activity splash = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        System.out.println("Showing: " + splash.getClass().getSimpleName());
        // Polls in real time because the splash waits on its own thread, and each idle runs
        // whatever that thread posted; it loops until the splash finishes.
        while (!splash.isFinishing()) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // Drains start-up work so the grid has laid out its cells before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Showing: " + main.getClass().getSimpleName());
        System.out.println("Title: " + ((TextView) main.findViewById(R.id.title)).getText());
        System.out.println("Category: " + ((Spinner) main.findViewById(R.id.spin_cat)).getSelectedItem());
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            System.out.println("  " + ((TextView) cell.findViewById(R.id.more_options)).getText()
                    + " (" + ((TextView) cell.findViewById(R.id.counter)).getText() + ")");
        }

        View screen = main.getWindow().getDecorView();
        // The decor view's measured size sets the bitmap's size, and ARGB_8888 keeps full colour.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect; the file is written to target/
            // relative to the working directory.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}
