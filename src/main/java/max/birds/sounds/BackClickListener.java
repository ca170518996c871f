/*
 * Click listener for A_Single's back button; it finishes the activity with the same back animation
 * as onBackPressed.
 */
package max.birds.sounds;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final A_Single single;

    BackClickListener(A_Single single) {
        this.single = single;
    }

    public final void onClick(View v) {
        single.finish();
        single.overridePendingTransition(
                R.anim.e_back,
                R.anim.ex_back);
    }
}
