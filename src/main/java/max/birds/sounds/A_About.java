/*
 * Sets up the app's about screen. onCreate installs the about_app layout through the MobileCore
 * slider, adds a medium-rectangle ad to the adMob container and requests it, reads the app
 * strings, and styles the title with an asset font. The share and back buttons get listener
 * objects built around this activity. shareText and onBackPressed are the helpers those listeners
 * can call.
 */
package max.birds.sounds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;

public class A_About extends Activity {

	String appName;
	String appId;
	String authorName;
	Button backButton;
	Button shareButton;
	private AdView adView;

	/* Your ad unit id. Replace with your actual ad unit id. */
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	/**
	 * The title goes in as the subject and msg as the body. The chooser lists each app that
	 * accepts a text/plain send.
	 */
	public final void shareText(String title, String msg) {
		Intent email = new Intent(Intent.ACTION_SEND);
		email.setType("text/plain");
		email.putExtra(Intent.EXTRA_SUBJECT, title);
		email.putExtra(Intent.EXTRA_TEXT, msg);
		startActivity(Intent.createChooser(email, "Share"));
	}
	
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        // This must follow super.onBackPressed so that the custom pair replaces the default exit
        // animation for the finishing activity.
        overridePendingTransition(R.anim.e_back, R.anim.ex_back);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION); 
	    // The content view is set here, so every findViewById call below depends on this line
	    // running first.
	    MobileCore.getSlider().setContentViewWithSlider(this, R.layout.about_app);	 
		
		// Create ad view.
		adView = new AdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
		// Add ad view to the Linear Layout.
		LinearLayout layout = (LinearLayout) findViewById(R.id.adMob);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(adView, params);
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		backButton = (Button) findViewById(R.id.backButton);
		shareButton = (Button) findViewById(R.id.sharebtn);

		appName = getResources().getString(R.string.app_name);
		appId = getResources().getString(R.string.app_id);
		authorName = getResources().getString(R.string.App_author);

		Typeface tf = Typeface.createFromAsset(this.getAssets(),   "ttf/Aller_Lt.ttf");
		TextView tv = (TextView) findViewById(R.id.title);
		tv.setSelected(true);
		tv.setTypeface(tf);
		tv.setText(appName);
		
		shareButton.setOnClickListener(new AboutShareListener(this));

		backButton.setOnClickListener(new AboutCloseListener(this));
	}

	
}
