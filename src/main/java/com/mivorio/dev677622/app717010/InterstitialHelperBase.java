/*
 * Holds one action to run around an interstitial ad, at the point chosen by the subclass's
 * getAdState: RUN_BEFORE_SHOW runs it at once, RUN_AFTER_SHOW, or no ad available, runs it right
 * after the availability check, and RUN_ON_PAUSE and RUN_ON_RESUME run it from onPauseAd or
 * onResumeAd. Subclasses supply ad state and availability; each stage also notifies AdBanner.
 */
package com.mivorio.dev677622.app717010;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    /**
     * Static fields are shared by every helper instance and by AudioServiceReceiver.
     */
    static Context appContext;
    boolean adsEnabled = true;

    static AudioServiceReceiver audioReceiver;
    static boolean audioWasPlaying;
    static AudioItem pausedAudioItem;

    private Runnable pendingAction;

    /**
     * Clearing after the run means each action stored by showInterstitial runs at most once, even
     * when several stages reach this method.
     */
    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public final boolean showInterstitial(Runnable runnable) {
        // A new call replaces any action still waiting from an earlier call.
        pendingAction = runnable;

        if (getAdState() == AdState.RUN_BEFORE_SHOW) {
            runPendingAction();
            AdBanner.onInterstitialEvent();
        }

        boolean show = isAdAvailable();

        // With RUN_BEFORE_SHOW and no ad, the action already ran, so the second runPendingAction
        // is a no-op, though AdBanner is notified twice.
        if (!show || (getAdState() == AdState.RUN_AFTER_SHOW)) {
            runPendingAction();
            AdBanner.onInterstitialEvent();
        }

        // True tells the caller an ad is available, which leaves a pause- or resume-stage action
        // to run later.
        return show;
    }

    protected void onActivityAttached(Activity activity) {
    }

    protected abstract boolean isAdLoaded();

    protected abstract int getAdState();

    protected abstract boolean isAdAvailable();

    protected abstract boolean canShowAdOn(Activity activity);

    protected final void onPauseAd() {
        // RUN_ON_RESUME waits for onResumeAd, which follows the ad's dismissal.
        if (getAdState() == AdState.RUN_ON_PAUSE) {
            runPendingAction();
        }
        AdBanner.onInterstitialEvent();
    }

    protected final void onResumeAd() {
        if (getAdState() == AdState.RUN_ON_RESUME) {
            runPendingAction();
        }
        AdBanner.onInterstitialEvent();
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                String action = intent.getAction();
                if ("".equals(action)) {
                    // valueOf throws IllegalArgumentException when the extra names no State
                    // constant and NullPointerException when it is missing.
                    PlaybackStates.State state = PlaybackStates.State.valueOf(intent.getStringExtra(""));
                    switch (state) {
                        case Paused: {
                            // Records the paused item only if audioWasPlaying was set, then clears
                            // the flag, so only the first pause after that is captured.
                            if (audioWasPlaying) {
                                pausedAudioItem = intent.getParcelableExtra("");
                                audioWasPlaying = false;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }
}
