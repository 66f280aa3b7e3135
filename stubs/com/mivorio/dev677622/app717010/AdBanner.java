/*
 * Stand-in for the ad network's banner: no network is named, so where a screen allows a banner it
 * shows a plain placeholder marked "Ad".
 */
package com.mivorio.dev677622.app717010;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AdBanner {

    static void setupBanner(MivorioActivity activity, LinearLayout layout, AdConfig.AdPlacement placement) {
        if (layout == null) {
            return;
        }
        if (activity.isAdEnabled() && activity.isBannerAdEnabled()) {
            TextView banner = new TextView(activity);
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.BLACK);
            banner.setBackgroundColor(Color.LTGRAY);
            banner.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
            layout.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            layout.setVisibility(View.VISIBLE);
            Analytics.logBannerAd();
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * A real banner pauses or refreshes around an interstitial; the placeholder has nothing to do.
     */
    static void onInterstitialEvent() {
    }
}
