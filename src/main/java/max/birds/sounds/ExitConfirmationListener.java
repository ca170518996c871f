/*
 * MobileCore callback that finishes A_Main on confirmation, whatever TYPE is passed.
 */
package max.birds.sounds;

import com.ironsource.mobilcore.CallbackResponse;

final class ExitConfirmationListener implements CallbackResponse {
    final A_Main main;

    ExitConfirmationListener(A_Main main) {
        this.main = main;
    }

    @Override
    public final void onConfirmation(TYPE type) {
        main.finish();
    }
}
