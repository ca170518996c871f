/*
 * Click listener that has A_About share its app name with a store link built from appId.
 */
package max.birds.sounds;

import android.view.View;

final class AboutShareListener implements View.OnClickListener {
    final A_About about;

    AboutShareListener(A_About about) {
        this.about = about;
    }

    public final void onClick(View v) {
        about.shareText(about.appName + " android app", "https://play.google.com/store/apps/details?id=" + about.appId);
    }
}
