/*
 * Sets the music stream volume to the seek bar's value on every change, whether it comes from the
 * user or from code, because the boolean is ignored; flag 0 shows no system volume UI.
 */
package max.birds.sounds;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final A_Main main;

    VolumeSeekListener(A_Main main) {
        this.main = main;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int seekBarValue, boolean input) {
        main.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBarValue, 0);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
