// Stand-in for Google Mobile Ads, which no registry here serves: an ad service, not rebuilt.
// It keeps the calls GameActivity makes and shows no ads; nothing goes to the network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
