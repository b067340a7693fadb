/*
 * Wraps a call to zzn on the given BaseAdView's zza as a Runnable; an IllegalStateException is
 * caught and passed to zzbus.zzf, tagged "BaseAdView.pause", instead of leaving run.
 */
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzbus;

public final class zze implements Runnable {
    public final BaseAdView zza;

    @Override
    public final void run() {
        BaseAdView baseAdView = this.zza;
        try {
            baseAdView.zza.zzn();
        } catch (IllegalStateException e) {
            zzbus.zza(baseAdView.getContext()).zzf(e, "BaseAdView.pause");
        }
    }

    public zze(BaseAdView baseAdView) {
        this.zza = baseAdView;
    }
}
