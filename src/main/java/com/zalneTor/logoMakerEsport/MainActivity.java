/*
 * Starts AdMob, then starts the three ad loaders, each given the current value of its static slot,
 * which is null on the first start. The slots fill later, on the main thread, when loading
 * finishes. Every button tap goes to open, which picks the screen from the tapped view's id.
 */
package com.zalneTor.logoMakerEsport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.zalneTor.logoMakerEsport.adsworking.InterstitialAdImplement;
import com.zalneTor.logoMakerEsport.adsworking.RewadedAdImplement;
import com.zalneTor.logoMakerEsport.adsworking.RewadedAdInterstitialImplement;

/**
 * The start screen: sets the ad loaders filling the static ad slots that the other screens show,
 * and opens a new logo in the editor, the templates or the saved logos.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Shared by every screen. The interstitial slot empties when the ad is shown and fills again
     * after dismissal, as MainActivityTest checks.
     */
    public static InterstitialAd interstitialAd;
    public static RewardedAd mRewardedAd;
    public static RewardedInterstitialAd rewardedInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The loads start without waiting for the initialization callback, which does nothing.
        new InterstitialAdImplement(this, interstitialAd).InterstitialAdLoadCall();
        new RewadedAdImplement(this, mRewardedAd).RewadedAdLoadCall();
        new RewadedAdInterstitialImplement(this, rewardedInterstitialAd).RewadedAdLoadCall();
    }

    public void open(View view) {
        int id = view.getId();
        // Any id other than templates and savedLogos, newLogo included, opens the editor.
        Class<?> screen = id == R.id.templates ? Templates.class
                : id == R.id.savedLogos ? SavedActivity.class : EditorActivity.class;
        startActivity(new Intent(this, screen));
    }
}
