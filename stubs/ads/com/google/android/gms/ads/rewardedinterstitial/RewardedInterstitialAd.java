// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): only what the app calls.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class RewardedInterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedInterstitialAdLoadCallback loadCallback) {
        // Always loads; the SDK's request can fail.
        answer(loadCallback, new RewardedInterstitialAd());
    }
}
