/*
 * Click listener that shares A_Main's app name and a store link ending in appId through
 * A_Main.shareText.
 */
package max.birds.sounds;

import android.view.View;

final class MainShareListener implements View.OnClickListener {
    final A_Main main;

    MainShareListener(A_Main main) {
        this.main = main;
    }

    public final void onClick(View v) {
        main.shareText(main.appName+ " android app", "https://play.google.com/store/apps/details?id=" + main.appId);
    }
}
