package max.birds.sounds;

import android.view.View;

public final class PlaySoundListener implements View.OnClickListener {

    final A_Main main;
    private final int    position;

    public PlaySoundListener(A_Main main, int position) {
        this.main = main;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Toggles this position's playback, then counts the tap towards the next interstitial.
        main.togglePlayTrack(position);
        main.countAndLoadInterstitial();
    }
}
