package com.mivorio.dev677622.app717010;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends app_launch with the same package_name parameter that every other event carries.
 */
final class Analytics$1 implements FlurryAgentListener {
    @Override
    public final void onSessionStarted() {
        FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev677622.app717010");
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev677622.app717010");
        FlurryAgent.logEvent("app_launch", params);
    }
}
