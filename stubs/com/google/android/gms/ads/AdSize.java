// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: a plain ad service whose loads never fill. Only the members the app calls.
package com.google.android.gms.ads;

/** Size of a banner, in dp. */
public final class AdSize {

    /** Width that fills the container. */
    public static final int FULL_WIDTH = -1;
    /** Height chosen by the SDK. */
    public static final int AUTO_HEIGHT = -2;

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
