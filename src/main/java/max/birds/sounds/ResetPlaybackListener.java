/*
 * Completion listener with the same steps as PlaybackCompletionListener: playState back to 0,
 * current track reset, grid redrawn.
 */
package max.birds.sounds;

import android.media.MediaPlayer;

final class ResetPlaybackListener implements MediaPlayer.OnCompletionListener {
    final A_Main main;

    ResetPlaybackListener(A_Main main) {
        this.main = main;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        main.playState = 0;
        main.resetCurrentTrack();
        main.soundAdapter.notifyDataSetChanged();
    }
}
