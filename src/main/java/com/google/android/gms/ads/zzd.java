/*
 * Wraps a call to zzk on the given BaseAdView's zza as a Runnable; an IllegalStateException is
 * caught and passed to zzbus.zzf, tagged "BaseAdView.destroy", instead of leaving run.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzbus;

public final class zzd implements Runnable {
    public final BaseAdView zza;

    @Override
    public final void run() {
        BaseAdView baseAdView = this.zza;
        try {
            baseAdView.zza.zzk();
        } catch (IllegalStateException e) {
            zzbus.zza(baseAdView.getContext()).zzf(e, "BaseAdView.destroy");
        }
    }

    public zzd(BaseAdView baseAdView) {
        this.zza = baseAdView;
    }
}
