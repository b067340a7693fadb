/*
 * Wraps a call to zzm, given the request's zza, on the BaseAdView's zza as a Runnable; an
 * IllegalStateException goes to zzbus.zzf tagged "BaseAdView.loadAd".
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzbus;

public final class zzf implements Runnable {
    public final BaseAdView zza;
    public final AdRequest zzb;

    @Override
    public final void run() {
        BaseAdView baseAdView = this.zza;
        try {
            // The request's zza is read when run executes, not when the task is built.
            baseAdView.zza.zzm(this.zzb.zza);
        } catch (IllegalStateException e) {
            zzbus.zza(baseAdView.getContext()).zzf(e, "BaseAdView.loadAd");
        }
    }

    public zzf(BaseAdView baseAdView, AdRequest adRequest) {
        this.zza = baseAdView;
        this.zzb = adRequest;
    }
}
