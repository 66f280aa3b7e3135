package com.mivorio.dev677622.app717010;

/**
 * When an interstitial's pending action runs, relative to the ad.
 */
final class AdState {
    static final int RUN_BEFORE_SHOW = 0;
    static final int RUN_AFTER_SHOW = 1;
    static final int RUN_ON_PAUSE = 2;
    static final int RUN_ON_RESUME = 3;
}
