/*
 * Timer task that moves each run onto the UI thread, since the grid adapter may only be touched
 * there.
 */
package max.birds.sounds;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
    final A_Main main;

    ProgressTimerTask(A_Main main) {
        this.main = main;
    }

    public final void run() {
        main.runOnUiThread(new ProgressUpdateRunnable(this));
    }
}
