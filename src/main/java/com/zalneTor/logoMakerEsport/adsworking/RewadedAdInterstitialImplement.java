/*
 * Loads a rewarded interstitial ad using its own ad unit id and stores it in the static
 * MainActivity.rewardedInterstitialAd field for other code to show. A full-screen callback
 * attached on load leaves the ad in the slot while it is shown. On dismissal the callback posts an
 * "onAdClosed_video" AdMessageEvent, empties the slot and loads the next ad. A failed show empties
 * the slot and reloads without posting anything. A failed load only empties the slot, so no new ad
 * arrives until RewadedAdLoadCall runs again.
 */
package com.zalneTor.logoMakerEsport.adsworking;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.zalneTor.logoMakerEsport.MainActivity;
import com.zalneTor.logoMakerEsport.R;
import com.zalneTor.logoMakerEsport.Utils.AdMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class RewadedAdInterstitialImplement {
    private RewardedInterstitialAd rewardedInterstitialAd;

    /**
     * This is the same tag text that RewadedAdImplement uses, so filtering the log by tag shows
     * lines from both loaders.
     */
    private static final String TAG = "RewadedAdImplement";
    Context context;

    /**
     * The ad passed in is kept in a private field, but load results go only to the static
     * MainActivity slot.
     */
    public RewadedAdInterstitialImplement(Context context, RewardedInterstitialAd rewardedInterstitialAd) {
        this.context = context;
        this.rewardedInterstitialAd = rewardedInterstitialAd;
    }

    /**
     * Each call starts one asynchronous request with default settings. The static slot changes
     * only when a callback runs.
     */
    public void RewadedAdLoadCall() {
        RewardedInterstitialAd.load(context, context.getResources().getString(R.string.googleRewardedAdInterstitial), new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd ad) {
                MainActivity.rewardedInterstitialAd = ad;


                // The slot is cleared on dismissal or a failed show, not on show.
                MainActivity.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.i(TAG, "onAdFailedToShowFullScreenContent");
                        MainActivity.rewardedInterstitialAd = null;
                        RewadedAdLoadCall();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.i(TAG, "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.i(TAG, "onAdDismissedFullScreenContent");

                        // This is the same message the rewarded ad loader posts, so a subscriber
                        // can't tell from the text alone which kind of ad closed.
                        EventBus.getDefault().post(new AdMessageEvent("onAdClosed_video"));
                        MainActivity.rewardedInterstitialAd = null;
                        // Loads again after dismissal, as after a failed show.
                        RewadedAdLoadCall();
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Unlike a failed show, a failed load does not reload, so the slot stays null
                // until RewadedAdLoadCall is called again.
                MainActivity.rewardedInterstitialAd = null;
                Log.e(TAG, "onAdFailedToLoad");
            }
        });


    }


}
