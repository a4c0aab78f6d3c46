/*
 * Sends a fresh default AdRequest to the given AdView each time BannerAdLoad is called. The
 * AdView's ad unit and size must already be set, in its layout or in code, before loading.
 */
package com.zalneTor.logoMakerEsport.adsworking;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads a banner ad into the screen's AdView.
 */
public class BannerAdImplement {
    Context context;
    AdView adView;

    public BannerAdImplement(Context context, AdView adView) {
        this.context = context;
        this.adView = adView;
    }

    public void BannerAdLoad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
