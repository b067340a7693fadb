// Stand-in for Google Mobile Ads' banner manager: shows a plain "Ad" label, refuses calls after destroy.
package com.google.android.gms.ads;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Loading adds a grey "Ad" label to the view, while the real SDK requests an ad over the network.
 */
public final class BannerManager {
    private final BaseAdView view;
    private boolean loaded, paused, destroyed;

    BannerManager(BaseAdView view) { this.view = view; }

    private void check() {
        if (destroyed) throw new IllegalStateException("The ad view was destroyed.");
    }

    public void zzm(Object requestData) {
        check();
        if (view.getChildCount() == 0) {
            TextView t = new TextView(view.getContext());
            t.setText("Ad");
            t.setGravity(Gravity.CENTER);
            t.setTextColor(Color.BLACK);
            t.setBackgroundColor(Color.LTGRAY);
            view.addView(t);
        }
        loaded = true;
    }

    public void zzn() { check(); paused = true; }
    public void zzp() { check(); paused = false; }

    public void zzk() {
        check();
        view.removeAllViews();
        destroyed = true;
        loaded = false;
    }

    public boolean isLoaded() { return loaded; }
    public boolean isPaused() { return paused; }
    public boolean isDestroyed() { return destroyed; }
}
