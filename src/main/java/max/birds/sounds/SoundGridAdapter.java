/*
 * Builds one grid cell for each name in A_Main.currentNames and reads A_Main's shared playback
 * state (currentTrack, playState, mediaPlayer) to decide how each cell looks. Every getView call
 * inflates a fresh cell and attaches new listeners bound to its position: taps on the cell area,
 * the label or the image toggle playback, and the menu icon opens the single-sound screen. Calling
 * notifyDataSetChanged after a change to currentNames, fileNames or the playback fields is what
 * makes the grid show the change.
 */
package max.birds.sounds;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SoundGridAdapter extends BaseAdapter {
    final A_Main main;
    private Context context;

    public SoundGridAdapter(A_Main main, Context context) {
        this.main = main;
        this.context = context;
    }

    @Override
    public final int getCount() {
    	// The count follows currentNames, while fileNames supplies each cell's image and total, so
    	// both arrays must be the same length.
    	return main.currentNames.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
		
    	Log.d("getView", "getView");
        LayoutInflater inflater = main.getLayoutInflater();
        // convertView is never reused, so each call inflates a new cell and no listener is shared
        // between positions.
        View gridView = inflater.inflate(R.layout.grid_items, parent, false);
        ImageView imageView = (ImageView) gridView.findViewById(R.id.object);
        imageView.setClickable(true);
        
        // current counter 
        TextView tv_counter = (TextView) gridView.findViewById(R.id.counter);
        // For position 2 with 12 entries in fileNames this shows "3 of 12".
        tv_counter.setText(Integer.toString(position+1) + " of " + Integer.toString(main.fileNames.length));
        
        RelativeLayout ll_control = (RelativeLayout)gridView.findViewById(R.id.RelativeLayout1);
        ProgressBar pb_playSound = (ProgressBar) gridView.findViewById(R.id.progressBarParent);
        // The progress bar stays visible only on the current track's cell while the player is
        // playing; every other case hides it.
        if (position == main.currentTrack) {
            if(main.mediaPlayer != null){
            	if(main.mediaPlayer.isPlaying()){
                    // Max is the clip duration and progress is the current position, both in
                    // milliseconds, so a 4000 ms clip at 1000 ms shows a quarter filled.
                    int max = main.mediaPlayer.getDuration();
                    pb_playSound.setMax(max);
                    Log.d("DevLog", "total:" + max);
                    pb_playSound.setIndeterminate(false);
                    pb_playSound.setProgress(main.mediaPlayer.getCurrentPosition());
            	} else {
                	pb_playSound.setVisibility(View.GONE);
            	}
            } else {
            	pb_playSound.setVisibility(View.GONE);
            }
        } else {
        	pb_playSound.setVisibility(View.GONE);
        }
        Button tv_textLabel = (Button) gridView.findViewById(R.id.more_options);
        ImageView tv_textPopMenu = (ImageView) gridView.findViewById(R.id.imageView1);

        tv_textLabel.setText(main.currentNames[position]);
		
        tv_textLabel.setTypeface(main.typeface);
        ll_control.setOnClickListener(new PlaySoundListener(main, position));
        tv_textLabel.setOnClickListener(new PlaySoundListener(main, position));
        tv_textPopMenu.setOnClickListener(new OpenSoundListener(main, position));

        // Every cell gets its background from fileNames; only the current track's cell also sets
        // the image, clearing it for playState 0 and using "act" for 1 or 2.
        if (position == main.currentTrack) {	
            main.setBackgroundFromAssets(imageView, main.fileNames[position]);
            if (main.playState == 0) {
                A_Main.clearImage(imageView);
            }
            if (main.playState == 1) {
                main.setImageFromAssets(imageView, "act");
            }
            if (main.playState == 2) {
                main.setImageFromAssets(imageView, "act");
            }
        } else {
            main.setBackgroundFromAssets(imageView, main.fileNames[position]);
        }

        imageView.setOnClickListener(new PlaySoundListener(main, position));
        return gridView;
    }
}
