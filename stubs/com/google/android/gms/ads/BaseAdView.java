// Stand-in for Google Mobile Ads' BaseAdView: a view holding the banner, its calls run zzc..zzf.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * loadAd runs its task directly on the calling thread, while the real SDK loads ads
 * asynchronously.
 */
public class BaseAdView extends ViewGroup {
    public final BannerManager zza;

    protected BaseAdView(Context context) {
        super(context);
        zza = new BannerManager(this);
    }

    public void loadAd(AdRequest req) { new zzf(this, req).run(); }
    public void pause() { new zze(this).run(); }
    public void resume() { new zzc(this).run(); }
    public void destroy() { new zzd(this).run(); }

    @Override
    protected void onMeasure(int w, int h) {
        super.onMeasure(w, h);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(0, 0, r - l, b - t);
    }
}
