/*
 * When the player finishes, sets playState to 0, resets A_Main's current track and redraws the
 * grid so the cell loses its playing look.
 */
package max.birds.sounds;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final A_Main main;

    PlaybackCompletionListener(A_Main main) {
        this.main = main;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        main.playState = 0;
        main.resetCurrentTrack();
        main.soundAdapter.notifyDataSetChanged();
    }
}
