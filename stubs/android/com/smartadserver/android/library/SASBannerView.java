/*
 * Stand-in for SmartAdServer's banner (com.smartadserver.android.library.SASBannerView), inflated
 * from the layouts. It serves no ad.
 */
package com.smartadserver.android.library;

import android.content.Context;
import android.util.AttributeSet;

import com.smartadserver.android.library.ui.SASAdView;

public class SASBannerView extends SASAdView {

    public SASBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
