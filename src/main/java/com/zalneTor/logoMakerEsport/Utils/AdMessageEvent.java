/*
 * Carries one text message. MainActivityTest expects onAdClosed after an interstitial is
 * dismissed.
 */
package com.zalneTor.logoMakerEsport.Utils;

/**
 * The EventBus message the ad loaders post when a full-screen ad is dismissed.
 */
public class AdMessageEvent {
    public final String message;

    public AdMessageEvent(String message) {
        this.message = message;
    }
}
