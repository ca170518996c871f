/*
 * Click listener that closes A_About and then applies the back animation pair to that exit.
 */
package max.birds.sounds;

import android.view.View;

final class AboutCloseListener implements View.OnClickListener {
    final A_About about;

    AboutCloseListener(A_About about) {
        this.about = about;
    }

    public final void onClick(View v) {
        about.finish();
        about.overridePendingTransition(
                R.anim.e_back,
                R.anim.ex_back);
    }
}
