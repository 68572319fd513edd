/*
 * Stand-in for SmartAdServer's interstitial (com.smartadserver.android.library.SASInterstitialView).
 * It serves no ad.
 */
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASInterstitialView extends SASAdView {

    public SASInterstitialView(Context context) {
        super(context, null);
    }
}
