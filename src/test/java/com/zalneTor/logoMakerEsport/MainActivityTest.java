/*
 * Checks MainActivity's two jobs. Its buttons must start the right screens, and its ad slots must
 * fill, empty when shown and fill again after dismissal. The test object subscribes to the default
 * EventBus for the ad messages only while the interstitial is shown.
 */
package com.zalneTor.logoMakerEsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zalneTor.logoMakerEsport.Utils.AdMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Filled by onAdMessage only while this test object is registered with EventBus.
     */
    private final List<String> messages = new ArrayList<>();

    @Subscribe
    public void onAdMessage(AdMessageEvent event) {
        messages.add(event.message);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.newLogo, R.id.templates, R.id.savedLogos};
        Class<?>[] screens = {EditorActivity.class, Templates.class, SavedActivity.class};
        // getNextStartedActivity takes each intent off the queue, so each round reads the intent
        // from its own click.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
        }
    }

    @Test
    public void adSlotsFillAndTheInterstitialReloadsAfterDismissal() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted load callbacks that fill the static slots.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(MainActivity.mRewardedAd);
        assertNotNull(MainActivity.rewardedInterstitialAd);
        InterstitialAd shown = MainActivity.interstitialAd;
        assertNotNull(shown);

        EventBus.getDefault().register(this);
        try {
            // Showing empties the slot at once. Idling then delivers the dismissal, its message
            // and the reload.
            shown.show(activity);
            assertNull(MainActivity.interstitialAd);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Unregistered in finally, so a failed assertion does not leave this object on the
            // process-wide default bus for later tests.
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of("onAdClosed"), messages);
        assertNotNull(MainActivity.interstitialAd);
        // The slot holds a new ad object, not the dismissed one put back.
        assertNotSame(shown, MainActivity.interstitialAd);
    }
}
