package com.zalneTor.logoMakerEsport.adsworking;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zalneTor.logoMakerEsport.MainActivity;
import com.zalneTor.logoMakerEsport.R;
import com.zalneTor.logoMakerEsport.Utils.AdMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads a rewarded ad into MainActivity.mRewardedAd. Unlike the interstitial loader, it loads
 * again only after a dismissal or a failed show, never after a failed load.
 */
public class RewadedAdImplement {
    /**
     * Set only by the constructor. Loaded ads go to MainActivity.mRewardedAd, not here.
     */
    private RewardedAd mRewardedAd;

    private static final String TAG = "RewadedAdImplement";
    Context context;

    public RewadedAdImplement(Context context, RewardedAd mRewardedAd) {
        this.context = context;
        this.mRewardedAd = mRewardedAd;
    }

    public void RewadedAdLoadCall(){
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, context.getResources().getString(R.string.googleRewardedAd),
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d(TAG, loadAdError.getMessage());
                        // There is no retry here. The slot stays null until RewadedAdLoadCall is
                        // called again.
                        MainActivity.mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        // Callers check this static slot for null to know whether an ad is ready.
                        MainActivity.mRewardedAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");

                        MainActivity.mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d(TAG, "Ad was dismissed.");
                                // Don't forget to set the ad reference to null so you
                                // don't show the ad a second time.
                                EventBus.getDefault().post(new AdMessageEvent("onAdClosed_video"));
                                // The slot is cleared before the reload starts, so the dismissed
                                // ad cannot be shown again while the new load is pending.
                                MainActivity.mRewardedAd = null;
                                RewadedAdLoadCall();
                            }

                            // After a failed show the unusable ad leaves the slot and a new one
                            // loads. No event is posted.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d(TAG, "Ad failed to show.");
                                MainActivity.mRewardedAd = null;
                                RewadedAdLoadCall();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d(TAG, "Ad was shown.");
                            }
                        });
                    }
                });
    }
}
