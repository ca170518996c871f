/*
 * On creation it sets no layout of its own and starts a SplashThread that holds this activity.
 */
package max.birds.sounds;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen: SplashThread waits two seconds, then opens A_Main and finishes this one.
 */
public class A_Splash extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SplashThread(this).start();
	}
}
