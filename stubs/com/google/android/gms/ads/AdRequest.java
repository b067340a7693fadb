// Stand-in for Google Mobile Ads' AdRequest: carries plain request data (an empty Bundle).
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public final Object zza;

    private AdRequest(Object data) { zza = data; }

    public static final class Builder {
        public AdRequest build() { return new AdRequest(new Bundle()); }
    }
}
