/*
 * Wraps a call to zzp on the given BaseAdView's zza as a Runnable; an IllegalStateException is
 * caught and passed to zzbus.zzf, tagged "BaseAdView.resume", instead of leaving run.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzbus;

public final class zzc implements Runnable {
    public final BaseAdView zza;

    @Override
    public final void run() {
        BaseAdView baseAdView = this.zza;
        try {
            baseAdView.zza.zzp();
        } catch (IllegalStateException e) {
            zzbus.zza(baseAdView.getContext()).zzf(e, "BaseAdView.resume");
        }
    }

    public zzc(BaseAdView baseAdView) {
        this.zza = baseAdView;
    }
}
