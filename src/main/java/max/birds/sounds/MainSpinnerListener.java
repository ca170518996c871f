/*
 * Spinner selection listener with empty handlers, so choosing an item or clearing the selection
 * changes nothing in A_Main.
 */
package max.birds.sounds;

import android.view.View;
import android.widget.AdapterView;

final class MainSpinnerListener implements AdapterView.OnItemSelectedListener {
    final A_Main main;

    MainSpinnerListener(A_Main main) {
        this.main = main;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
