package max.birds.sounds;

import android.media.MediaPlayer;

import java.util.TimerTask;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final A_Main main;

    PlaybackCompletionListener(A_Main main) {
        this.main = main;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        TimerTask timerTask = main.progressTask;
        // Setting state 0 and redrawing clears the finished track's overlay and progress bar.
        main.playState = 0;
        main.resetCurrentTrack();
        main.soundAdapter.notifyDataSetChanged();
    }
}
