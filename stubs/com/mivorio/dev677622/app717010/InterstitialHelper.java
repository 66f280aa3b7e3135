/*
 * Stand-in for the ad network's interstitial helper: no network is named, so no ad is ever loaded
 * and the pending action runs at once.
 */
package com.mivorio.dev677622.app717010;

import android.app.Activity;

final class InterstitialHelper extends InterstitialHelperBase {

    @Override
    protected boolean isAdLoaded() {
        return false;
    }

    @Override
    protected int getAdState() {
        return AdState.RUN_AFTER_SHOW;
    }

    @Override
    protected boolean isAdAvailable() {
        return isAdLoaded();
    }

    @Override
    protected boolean canShowAdOn(Activity activity) {
        return false;
    }
}
