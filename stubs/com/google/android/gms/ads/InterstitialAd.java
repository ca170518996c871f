// Stand-in for Google Mobile Ads' interstitial: no ad service is reached. loadAd reports the ad
// as loaded on the main thread, as a real ad would after loading in the background, and show()
// shows nothing but logs that the ad was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new LoadedRunnable());
    }

    public void show() {
        Log.i("InterstitialAd", "interstitial ad shown");
    }

    private final class LoadedRunnable implements Runnable {
        public void run() {
            listener.onAdLoaded();
        }
    }
}
