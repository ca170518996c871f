// Stand-in for ironSource mobileCore: no ad service is reached. The slider only sets the
// activity's content view, and the offer wall is a plain dialog whose one button reports the
// confirmation to the callback.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class MobileCore {

    public enum LOG_TYPE {
        PRODUCTION
    }

    public static void init(Activity activity, String devHash, LOG_TYPE logType) {
    }

    public static Slider getSlider() {
        return new Slider();
    }

    public static void showOfferWall(Activity activity, CallbackResponse callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Offer wall")
                .setPositiveButton("Exit", new ConfirmListener(callback))
                .show();
    }

    public static final class Slider {
        public void setContentViewWithSlider(Activity activity, int layoutId) {
            activity.setContentView(layoutId);
        }
    }

    private static final class ConfirmListener implements DialogInterface.OnClickListener {
        private final CallbackResponse callback;

        ConfirmListener(CallbackResponse callback) {
            this.callback = callback;
        }

        public void onClick(DialogInterface dialog, int which) {
            callback.onConfirmation(CallbackResponse.TYPE.CONFIRMED);
        }
    }
}
