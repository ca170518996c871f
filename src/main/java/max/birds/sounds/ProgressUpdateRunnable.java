/*
 * Redraws the sound grid on the UI thread only while a player exists and is playing, which
 * refreshes the current cell's progress bar.
 */
package max.birds.sounds;

final class ProgressUpdateRunnable implements Runnable {
    final ProgressTimerTask task;

    ProgressUpdateRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    public final void run() {


        if (task.main.mediaPlayer != null && task.main.mediaPlayer.isPlaying()) {
            task.main.soundAdapter.notifyDataSetChanged();
        }
    }
}
