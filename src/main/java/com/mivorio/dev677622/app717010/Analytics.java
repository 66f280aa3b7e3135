/*
 * Sends usage events to Flurry. start builds the agent at most once, with a listener that tags
 * each new session with the package name and logs an app_launch event. The page view and banner
 * loggers, isReady and endSession all ask FlurryAgent.isSessionActive first, and skip their work
 * when it reports no session. Every event carries the package name as a parameter.
 */
package com.mivorio.dev677622.app717010;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
	private static boolean started;

	/**
	 * Flurry calls this on each session it starts, so app_launch is logged once per session, not
	 * once per start call.
	 */
	private static final class SessionStartListener implements FlurryAgentListener {
		@Override
		public final void onSessionStarted() {
			FlurryAgent.addSessionProperty("package_name", "com.mivorio.dev677622.app717010");
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev677622.app717010");
			FlurryAgent.logEvent("app_launch", params);
		}
	}

	/**
	 * Builds Flurry once per process with the key in R.string.flurry_api_key. The key is the app
	 * owner's and ships empty; an empty key leaves Flurry unbuilt, so every gate below stays false.
	 */
	public static synchronized void start(Context context) {
		if (started) {
			return;
		}
		// This is set before the key is read, so a start that finds no key, or whose getString
		// throws, is not retried later in this process.
		started = true;
		String apiKey = context.getString(R.string.flurry_api_key);
		if (apiKey != null && !apiKey.isEmpty()) {
			new FlurryAgent.Builder().withListener(new SessionStartListener()).build(context, apiKey);
		}
	}

	public static void logPageView(String activity) {
		if (FlurryAgent.isSessionActive()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev677622.app717010");
			// A null or empty activity name is left out, and the event then carries only the
			// package name.
			if(activity != null && !activity.equals("")) {
				params.put("activity_type", activity);
			}
			FlurryAgent.logEvent("page_view", params);
		}
	}

	public static void logBannerAd() {
		if (FlurryAgent.isSessionActive()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev677622.app717010");
			FlurryAgent.logEvent("banner_ad", params);
		}
	}
	
	public static boolean isReady() {
		return FlurryAgent.isSessionActive();
	}
	
	/**
	 * This ends the session only when one is active, so calling it before start, or twice, does
	 * nothing.
	 */
	public static void endSession(Context context) {
		if (FlurryAgent.isSessionActive()) {
			FlurryAgent.onEndSession(context);
		}
	}
}
