/*
 * Ad listener that shows A_Main's interstitial as soon as the ad finishes loading.
 */
package max.birds.sounds;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
    final A_Main main;

    InterstitialAdListener(A_Main main) {
        this.main = main;
    }

    @Override
    public void onAdLoaded() {
        main.interstitialAd.show();
    }
}
