/*
 * Switches the sound category when the spinner selection changes. It first toggles the current
 * track if the player is playing. It then stores the index in categoryIndex and points
 * currentNames and fileNames at that category's pair of arrays. Finally it notifies the adapter so
 * the grid rebuilds from the new arrays.
 */
package max.birds.sounds;

import android.view.View;
import android.widget.AdapterView;

final class SoundSelectListener implements AdapterView.OnItemSelectedListener {
    final A_Main main;

    SoundSelectListener(A_Main main) {
        this.main = main;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // mediaPlayer may be null before anything has played; the catch absorbs the resulting
        // exception, so the category still switches.
        try {
            if (main.mediaPlayer.isPlaying()) {
                main.togglePlayTrack(main.currentTrack);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        main.categoryIndex = position;
        // The layout animation is scheduled before the data changes, so it plays on the layout
        // pass that the notify below triggers.
        main.soundGrid.scheduleLayoutAnimation();
        switch (main.categoryIndex) {
            case 0:
            	main.currentNames = main.soundNames0;
            	main.fileNames = main.fileNames0;
                break;
            case 1:
            	main.currentNames = main.soundNames1;
            	main.fileNames = main.fileNames1;
            	break;
            case 2:
            	main.currentNames = main.soundNames2;
            	main.fileNames = main.fileNames2;
                break;
            case 3:
            	main.currentNames = main.soundNames3;
            	main.fileNames = main.fileNames3;
            	break;
            case 4:
            	main.currentNames = main.soundNames4;
            	main.fileNames = main.fileNames4;
                break;
            case 5:
            	main.currentNames = main.soundNames5;
            	main.fileNames = main.fileNames5;
            	break;
            case 6:
            	main.currentNames = main.soundNames6;
            	main.fileNames = main.fileNames6;
                break;
            case 7:
            	main.currentNames = main.soundNames7;
            	main.fileNames = main.fileNames7;
            	break;
            case 8:
            	main.currentNames = main.soundNames8;
            	main.fileNames = main.fileNames8;
                break;
            case 9:
            	main.currentNames = main.soundNames9;
            	main.fileNames = main.fileNames9;
            	break;
            case 10:
            	main.currentNames = main.soundNames10;
            	main.fileNames = main.fileNames10;
                break;
            case 11:
            	main.currentNames = main.soundNames11;
            	main.fileNames = main.fileNames11;
            	break;
            case 12:
            	main.currentNames = main.soundNames12;
            	main.fileNames = main.fileNames12;
                break;

            // An index above 12 leaves both arrays unchanged, so the grid redraws the previous
            // category while categoryIndex already holds the new index.
            default:
                break;
        }

        main.soundAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
