package max.birds.sounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * With the use of SeekBar widget.
 */
public class A_Main extends Activity {

	// Sound data variables

	private Spinner categorySpinner;
	GridView soundGrid;
	private SeekBar volumeBar;

	String[] soundNames2;
	String[] soundNames3;
	String[] soundNames4;
	String[] soundNames5;
	String[] soundNames6;
	String[] soundNames7;
	String[] soundNames8;
	String[] soundNames9;
	String[] soundNames10;
	String[] soundNames11;
	String[] soundNames12;
	String[] fileNames2;
	String[] fileNames3;
	String[] fileNames4;
	String[] fileNames5;
	String[] fileNames6;
	String[] fileNames7;
	String[] fileNames8;
	String[] fileNames9;
	String[] fileNames10;
	String[] fileNames11;
	String[] fileNames12;

	String appName;
	int trackCount;
	String appId;
	String authorName;

	public Button shareButton;
	Button moreAppsButton;

	public Typeface typeface;

	public int categoryIndex = 0;

	AudioManager audioManager;

	Timer refreshTimer = null;

	String logTag = "MainActivity";

	int tickCounter = 0;
	/**
	 * -5 means no track is highlighted. resetCurrentTrack() and the stop path restore it.
	 */
	int currentTrack = -5;
	private int[] trackFlags;

	private int lastStartedIndex;

	SoundGridAdapter soundAdapter;

	private int playingIndex;
	private int playbackTicks = 0;
	private int selectedIndex = 0;

	private boolean isFirstLaunch = true;

	private String[] categoryFolders;

	/**
	 * Sound naming variables. Sets from string array in strings.xml.
	 */
	String[] soundNames0, soundNames1, currentNames;
	String[] fileNames0, fileNames1, fileNames;

	public static boolean debugFlag = false;

	TimerTask updateTask, progressTask;

	final Handler uiHandler = new Handler();

	private int resumeTrack = 0;

	/*
	 * Clears the highlighted track.
	 */
	void resetCurrentTrack() {
		this.currentTrack = -5;
	}

	public static void clearImage(final ImageView imageView) {
		imageView.setImageDrawable(null);
	}

	/**
	 * Looks up the raw resource named by fileNames[position] in the current category.
	 * getIdentifier returns 0 when no resource has that name.
	 */
	final int getRawId(final int position) {
		return getResources().getIdentifier(this.fileNames[position], "raw", getPackageName());
	}

	/*
	 * Counts calls in the "b1" file and loads an interstitial ad on every tenth call.
	 */
	void countAndLoadInterstitial() {
		// A missing or unreadable counter file reads as "", so it is seeded with "0" before
		// parsing.
		if (this.readFile("b1").equals("")) {
			this.writeFile("0", "b1");
		}
		// The counter is written as count + 1 and then reset to "0" once count reaches 9. Starting
		// from 0, calls one to nine store 1 to 9, and the tenth call loads the ad. Text that is
		// not a number makes Integer.valueOf throw.
		final int count = Integer.valueOf(this.readFile("b1"));
		this.writeFile(String.valueOf(count + 1), "b1");
		if (count > 8) {
			this.writeFile("0", "b1");
			this.interstitialAd = new InterstitialAd(this);
			this.interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			this.interstitialAd.loadAd(new AdRequest.Builder().build());
			this.interstitialAd.setAdListener(new InterstitialAdListener(this));
		}
	}

	/**
	 * Returns the whole private file as text in the default charset, or "" when the file is
	 * missing or a read fails.
	 */
	public final String readFile(final String fileName) {
		String text;
		FileInputStream openFileInput;
		try {
			openFileInput = this.openFileInput(fileName);
			final byte[] buffer = new byte[openFileInput.available()];
			while (openFileInput.read(buffer) != -1) {
			}
			openFileInput.close();
			text = new String(buffer);
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
			text = "";
		} catch (IOException ioException) {
			ioException.printStackTrace();
			text = "";
		}

		return text;
	}

	public final void togglePlayTrack(final int position) {
		// The index trackCount - 1 never plays.
		if (position == this.trackCount - 1) {
			return;
		}

		/*
		 * If mediaPlayer not created, create.
		 */
		if (this.mediaPlayer == null) {
			// onStop releases and nulls the player, so it is rebuilt here before any isPlaying()
			// call.
			this.mediaPlayer = MediaPlayer
					.create(this.getBaseContext(), getRawId(position));
		}

		/*
		 * Delayed track highlighting
		 */
		if (resumeTrack != 0) {
			this.currentTrack = position;

			soundAdapter.notifyDataSetChanged();
			resumeTrack = 0;
		}

		// Tapping the playing track stops it. Tapping another track while one plays switches to
		// the new one.
		if (this.mediaPlayer.isPlaying()) {
			/*
			 * If track is playing, pause playback.
			 */
			if (this.mediaPlayer != null) {
				this.mediaPlayer.pause();
				// The old player is released before its reference is replaced with the new track's
				// player.
				if (this.currentTrack != position) {
					/*
					 * Release current track, create new track.
					 */
					this.mediaPlayer.release();
					this.mediaPlayer = MediaPlayer.create(
							this.getBaseContext(), getRawId(position));
					/*
					 * Highlight selected track.
					 */
					this.currentTrack = position;
					this.playingIndex = position;
					soundAdapter.notifyDataSetChanged();

					this.mediaPlayer.start();
					this.playbackTicks = 0;
					this.lastStartedIndex = position;
					this.mediaPlayer
							.setOnCompletionListener(new ResetPlaybackListener(
									this));
				} else {
					/*
					 * Remove progress indicator.
					 */
					if (this.progressTask != null) {
						this.playState = 0;
					}

					this.playState = 0;
					this.currentTrack = -5;

					soundAdapter.notifyDataSetChanged();

					// After a stop, a fresh player on track 0 is kept so mediaPlayer stays
					// non-null for the next tap.
					this.mediaPlayer.release();

					this.mediaPlayer = MediaPlayer.create(
							this.getBaseContext(), getRawId(0));
				}
			}
		} else {
			/*
			 * Track not playing, init and play.
			 */
			if (this.mediaPlayer != null) {
				// Releases the idle player, starts the track at position on a new one and sets
				// playState to 1, which marks playback as running.
				this.mediaPlayer.release();
				this.mediaPlayer = MediaPlayer.create(this.getBaseContext(),
						getRawId(position));
				this.mediaPlayer.start();
				this.playingIndex = position;
				this.playState = 1;
				this.currentTrack = position;
				soundAdapter.notifyDataSetChanged();
				this.playbackTicks = 0;
				this.lastStartedIndex = position;
				this.mediaPlayer
						.setOnCompletionListener(new PlaybackCompletionListener(
								this));
			}
		}
	}

	private AdView adView;

	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	// Interstitial ad
	InterstitialAd interstitialAd;

	boolean adsShown = false;

	/**
	 * Loads categoryFolders[categoryIndex]/filename.png from assets. For example, folder "a" and
	 * name "b" give "a/b.png". If opening fails, the bitmap stays null and the drawable is built
	 * from null.
	 */
	public final void setBackgroundFromAssets(ImageView iv, String filename) {
		InputStream ims = null;
		Bitmap bitmap = null;
		Options opt = new BitmapFactory.Options();
		opt.inDither = false; // Disable Dithering mode
		opt.inPurgeable = true; // Tell to gc that whether it
		// needs free memory, the Bitmap can
		// be cleared
		opt.inInputShareable = true; // Which kind of reference
		// will be used to recover the
		// Bitmap data after being
		// clear, when it will be used in
		// the future
		opt.inTempStorage = new byte[32 * 1024]; // Allocate
		// some
		// temporal
		// storage
		// for decoding
		try {
			ims = getAssets().open(categoryFolders[categoryIndex] + "/" + filename + ".png");
			bitmap = BitmapFactory.decodeStream(ims, null, opt);
			ims.close();
		} catch (IOException ex) {

		}

		iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}
	
	public final void shareText(String title, String msg) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("text/plain");
		email.putExtra(Intent.EXTRA_SUBJECT, title);
		email.putExtra(Intent.EXTRA_TEXT, msg);
		startActivity(Intent.createChooser(email, "Share"));
	}
	
	public void aboutApp(View v) {
	       startActivity(new Intent(this.getApplicationContext(), A_About.class));
   	overridePendingTransition(R.anim.e_enter, R.anim.ex_exit);
	    }

	public final void setImageFromAssets(ImageView iv, String filename) {
		InputStream ims = null;
		Bitmap bitmap = null;
		Options opt = new BitmapFactory.Options();
		opt.inDither = false; // Disable Dithering mode
		opt.inPurgeable = true; // Tell to gc that whether it
		// needs free memory, the Bitmap can
		// be cleared
		opt.inInputShareable = true; // Which kind of reference
		// will be used to recover the
		// Bitmap data after being
		// clear, when it will be used in
		// the future
		opt.inTempStorage = new byte[32 * 1024]; // Allocate
		// some
		// temporal
		// storage
		// for decoding
		try {
			ims = getAssets().open(categoryFolders[categoryIndex] + "/" + filename + ".png");
			bitmap = BitmapFactory.decodeStream(ims, null, opt);
			ims.close();
		} catch (IOException ex) {

		}
		iv.setImageDrawable(new BitmapDrawable(bitmap));
	}

	/**
	 * Argument order is content first, then file name. MODE_PRIVATE replaces earlier contents.
	 */
	public final void writeFile(final String content, final String fileName) {
		try {
			final FileOutputStream openFileOutput = this.openFileOutput(fileName, Context.MODE_PRIVATE);
			openFileOutput.write(content.getBytes());
			openFileOutput.close();
		} catch (FileNotFoundException fileNotFoundException) {
			fileNotFoundException.printStackTrace();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
	}

	CallbackResponse offerWallCallback = new ExitConfirmationListener(this);
	int lastKeyCode;

	@Override
	public void onCreate(final Bundle bundle) {
		// "pomocna" holds "0" after the very first run and "5" on every later run. It must be
		// written before it is read back, further down, to set isFirstLaunch.
		if (this.readFile("pomocna").equals("")) {
			this.writeFile("0", "pomocna");
		} else {
			this.writeFile("5", "pomocna");
		}
		super.onCreate(bundle);
        // A window feature must be requested before any content is set, so this stays ahead of
        // setContentViewWithSlider.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION); 
	    MobileCore.getSlider().setContentViewWithSlider(this, R.layout.main);	
	    	    
		// Create ad view.
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);

		// Add ad view to the Linear Layout.
		LinearLayout layout = (LinearLayout) findViewById(R.id.adMob);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(adView, params);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		this.trackFlags = new int[31];
		
		/*
		 * Init interface views.
		 */
		this.categorySpinner = (Spinner) this.findViewById(R.id.spin_cat);

		this.categoryFolders = this.getResources().getStringArray(
				R.array.spin_category_folder);
		this.soundNames0 = this.getResources().getStringArray(
				R.array.sound_names_0);
		this.soundNames1 = this.getResources().getStringArray(
				R.array.sound_names_1);
		// Names and file names start on category 0. getRawId(0), further down, depends on
		// fileNames being set here first.
		this.currentNames = soundNames0;

		this.fileNames0 = this.getResources().getStringArray(
				R.array.file_names_0);
		this.fileNames1 = this.getResources().getStringArray(
				R.array.file_names_1);
		this.fileNames = fileNames0;

		/*
		 * Sound list grid view initialization.
		 */
		this.soundGrid = (GridView) this.findViewById(R.id.gridView);
		this.categorySpinner.setOnItemSelectedListener(new SoundSelectListener(this));
		this.authorName = this.getResources().getString(R.string.App_author);

		this.audioManager = ((AudioManager) this
				.getSystemService(Context.AUDIO_SERVICE));
		// The bar's range equals the music stream's own volume steps, so progress maps 1:1 to a
		// volume index.
		final int streamMaxVolume = this.audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		final int streamVolume = this.audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		this.volumeBar = (SeekBar) this.findViewById(R.id.volumebar);
		this.volumeBar.setMax(streamMaxVolume);
		this.volumeBar.setProgress(streamVolume);
		this.volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

		this.appName = this.getResources().getString(R.string.app_name);
		this.appId = this.getResources().getString(R.string.app_id);
		this.trackCount = 0;

		this.typeface = Typeface.createFromAsset(this.getAssets(),
				"ttf/Aller_Lt.ttf");
		final TextView textView = (TextView) this.findViewById(R.id.title);
		textView.setSelected(true);
		textView.setTypeface(this.typeface);
		textView.setText(this.appName);
		this.shareButton = (Button) this.findViewById(R.id.sharebtn);

		this.moreAppsButton = (Button) this.findViewById(R.id.moreappsButton);

		this.moreAppsButton.setTypeface(this.typeface);
		this.shareButton.setTypeface(this.typeface);

		if (Integer.valueOf(this.readFile("pomocna")) == 0) {
			this.isFirstLaunch = true;
		} else {
			this.isFirstLaunch = false;

		}

		/*
		 * Share app button.
		 */
		this.shareButton.setOnClickListener(new MainShareListener(this));

		/*
		 * Track player initialization.
		 */
		this.mediaPlayer = MediaPlayer.create(this.getBaseContext(), getRawId(0));

		this.soundAdapter = new SoundGridAdapter(this, this);
		this.soundGrid.setAdapter(this.soundAdapter);

		/*
		 * Progress indicator refresh timer, for managing playback state.
		 */
		this.refreshTimer = new Timer();
		// First run comes after 500 ms, then once every 1000 ms. The task runs on the Timer
		// thread, not the UI thread.
		this.updateTask = new ProgressTimerTask(
				this);
		this.refreshTimer.scheduleAtFixedRate(this.updateTask, 500L, 1000L);

	}

	/**
	 * Exit popup messages with Mobile core offerwall enabled.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
		// lastKeyCode holds the last key's code. The first back press shows a hint and the offer
		// wall. A second back press in a row moves the task to the background without finishing.
		// Any other key in between stores its own code, so the next back press counts as a first
		// one again.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && this.lastKeyCode != KeyEvent.KEYCODE_BACK) {
			Toast.makeText(this, "Tap again to exit!", Toast.LENGTH_LONG)
					.show();
			this.lastKeyCode = keyCode;
			MobileCore.showOfferWall(this, this.offerWallCallback);

		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& this.lastKeyCode == KeyEvent.KEYCODE_BACK) {
			this.lastKeyCode = 0;
			moveTaskToBack(true);
		} else {
			this.lastKeyCode = keyCode;
			handled = super.onKeyDown(keyCode, keyEvent);
		}
		return handled;
	}
	
    @Override
    protected void onResume() {

        super.onResume();

    }
    
    @Override
    protected void onStop() {
		// The player is released only if it was playing. The track is remembered so
		// togglePlayTrack can restore its highlight. Exceptions from stop or release are ignored.
		super.onStop();
		 // when the activity is stopped, we stop the playing sound and remember its track
        try {
        	
        if (mediaPlayer != null && mediaPlayer.isPlaying()) 
         {
          mediaPlayer.stop();             
          mediaPlayer.release();
          mediaPlayer = null;
          resumeTrack = currentTrack;
         }
        }
        catch (Exception e) {}
		}

    @Override
    protected void onDestroy() {
		// The refresh timer stops, and the player is released even when it is idle.
		this.refreshTimer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
    
    

	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		// Resyncs the bar when focus changes, because the volume may have been changed outside the
		// app.
		this.volumeBar.setProgress(this.audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC));
		super.onWindowFocusChanged(hasFocus);
	}

	MediaPlayer mediaPlayer;

	public int playState = 0;

	int previousIndex = -1;

	private AdapterView.OnItemSelectedListener spinnerListener = new MainSpinnerListener(
			this);

}
