/*
 * Checks the two entry points the manifest declares. The launcher intent reaches A_Splash, which
 * finishes after at least two seconds and starts A_Main. A boot broadcast reaches BootReceiver
 * without starting anything.
 */
package max.birds.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenOpensMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("max.birds.sounds");
        assertEquals(A_Splash.class.getName(), launch.getComponent().getClassName());

        long started = System.currentTimeMillis();
        A_Splash splash = Robolectric.buildActivity(A_Splash.class, launch).setup().get();
        // At most 100 polls of 100 ms each, about ten seconds of real time, since the splash waits
        // on real time.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        // Measured from before the splash was built, so the wait covers the whole two seconds.
        assertTrue(System.currentTimeMillis() - started >= 2000);
        assertEquals(A_Main.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bootBroadcastReachesReceiverAndDoesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query and the broadcast to this app's receivers.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage("max.birds.sounds");
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(boot, 0);
        assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);

        app.sendBroadcast(boot);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing started means the receiver took no visible action.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
