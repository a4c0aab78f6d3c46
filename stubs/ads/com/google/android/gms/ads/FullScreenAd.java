// Stand-in for the Google Mobile Ads SDK, which no registry here serves (see README): only what the app calls.
// The common part of the stand-in's full-screen ads: a load answers later on the main looper with a
// loaded ad; show reports shown at once, then dismissed on the main looper.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shown = callback;
        if (shown != null) {
            shown.onAdShowedFullScreenContent();
            // Dismissal follows on the next main-looper turn; in the SDK it waits until the user
            // closes the ad.
            onMainLooper(shown::onAdDismissedFullScreenContent);
        }
    }

    protected static <AdT> void answer(AdLoadCallback<AdT> callback, AdT ad) {
        onMainLooper(() -> callback.onAdLoaded(ad));
    }

    static void onMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
