package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google Mobile Ads, which is not served here: initialising always completes, on the main thread. */
public class MobileAds {
    public static void b(Context context, C0.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
