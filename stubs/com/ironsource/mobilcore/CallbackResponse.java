// Stand-in for mobileCore's offer wall callback.
package com.ironsource.mobilcore;

public interface CallbackResponse {

    enum TYPE {
        CONFIRMED
    }

    void onConfirmation(TYPE type);
}
