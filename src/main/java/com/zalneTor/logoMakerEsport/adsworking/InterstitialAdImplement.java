/*
 * Loads an interstitial ad using the ad unit id from the string resources and puts it in the
 * static MainActivity.interstitialAd field, where other code reads it to show it. When the ad
 * loads, a full-screen callback is attached to it. That callback empties the slot as soon as the
 * ad shows. On dismissal it posts an "onAdClosed" AdMessageEvent on the default EventBus and
 * starts the next load. Every reload calls InterstitialAdLoadCall again on this same instance and
 * context.
 */
package com.zalneTor.logoMakerEsport.adsworking;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zalneTor.logoMakerEsport.MainActivity;
import com.zalneTor.logoMakerEsport.R;
import com.zalneTor.logoMakerEsport.Utils.AdMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps one interstitial ad loaded at a time in the static MainActivity.interstitialAd slot. It
 * loads again after each dismissal, each failed show and each failed load.
 */
public class InterstitialAdImplement {
    private static final String TAG = "InterstitialAdImplement";
    Context context;
    InterstitialAd interstitialAd;

    public InterstitialAdImplement(Context context, InterstitialAd interstitialAd) {
        this.context = context;
        this.interstitialAd = interstitialAd;
    }
    /**
     * Each call starts one asynchronous request with default settings. The static slot changes
     * only when onAdLoaded or onAdFailedToLoad runs later.
     */
    public void  InterstitialAdLoadCall(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getResources().getString(R.string.googleInterstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The loaded ad replaces whatever the slot held. The parameter shadows the
                // instance field of the same name, which this method never reads.
                MainActivity.interstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");

                MainActivity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d(TAG, "The ad was dismissed.");
                        // Subscribers to AdMessageEvent get the "onAdClosed" text once the user
                        // leaves the ad, before the next load starts.
                        EventBus.getDefault().post(new AdMessageEvent("onAdClosed"));
                        InterstitialAdLoadCall();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Emptying the slot on show, not on dismissal, keeps a shown ad from being
                        // offered again while it is still on screen.
                        MainActivity.interstitialAd = null;

                        // Called when fullscreen content is shown.
                        Log.d(TAG, "The ad was shown.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MainActivity.interstitialAd = null;
                        InterstitialAdLoadCall();
                    }
                });


            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                MainActivity.interstitialAd = null;
                // A failed load requests again at once with the same unit id, so the slot stays
                // null until some load succeeds.
                InterstitialAdLoadCall();

            }
        });
    }
}
