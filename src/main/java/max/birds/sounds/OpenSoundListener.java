package max.birds.sounds;

import android.content.Intent;
import android.view.View;

public final class OpenSoundListener implements View.OnClickListener {

	final A_Main main;
    private final int position;

    public OpenSoundListener(A_Main main, int position) {
        this.main = main;
        this.position = position;

    }

    @Override
    public final void onClick(View v) {
    	
    	// The last position (trackCount - 1) never opens a detail screen.
    	if(position != main.trackCount-1){
        // Adds one to the count stored in cbFile on each open. A missing file reads as "" and is
        // seeded with "0" first. A non-numeric stored value makes Integer.valueOf throw.
        if (main.readFile("cbFile").equals("")) {
            main.writeFile("0", "cbFile");
        }
        String counter = main.readFile("cbFile");
        int cb = Integer.valueOf(counter)+1;
        main.writeFile(Integer.toString(cb), "cbFile");

    	    	
        try {
        	
        	if(main.mediaPlayer.isPlaying()){
        		main.togglePlayTrack(main.currentTrack);
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent openSound = new Intent(main.getApplicationContext(), A_Single.class);

        // Extras are strings. A_Single parses POZICIJA and resID back with Integer.valueOf.
        openSound.putExtra("POZICIJA",Integer.toString(position));
        openSound.putExtra("resID", Integer.toString(main.getRawId(position)));
        openSound.putExtra("Name", main.currentNames[position]);

        main.startActivity(openSound);
        main.overridePendingTransition(R.anim.e_enter, R.anim.ex_exit);
    }
    }
}
