// Stand-in for Google Mobile Ads' error reporter zzbus: logs and records the tag of each report.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public final class zzbus {
    private static zzbus instance;
    public final List<String> reported = new ArrayList<>();

    public static synchronized zzbus zza(Context context) {
        if (instance == null) instance = new zzbus();
        return instance;
    }

    public void zzf(Throwable t, String tag) {
        Log.w("Ads", tag, t);
        reported.add(tag);
    }
}
