// Stand-in for Google Mobile Ads' ad sizes: only the height in dp that AdView shows.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * The real SMART_BANNER height varies with the screen's height; in this stub it is always 50
     * dp.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(250);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
