package com.mivorio.dev677622.app717010;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {

	/**
	 * Events are dropped, not queued, while this check is false. logBannerAd, isReady and
	 * endSession use the same gate.
	 */
	public static void logPageView(String activity) {
		if (com.flurry.android.a.a()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev677622.app717010");
			// A null or empty activity leaves the activity_type key out instead of sending an
			// empty value.
			if(activity != null && !activity.equals("")) {
				params.put("activity_type", activity);
			}
			com.flurry.android.a.a("page_view", params);
		}
	}

	public static void logBannerAd() {
		if (com.flurry.android.a.a()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("package_name", "com.mivorio.dev677622.app717010");
			com.flurry.android.a.a("banner_ad", params);
		}
	}
	
	public static boolean isReady() {
		return com.flurry.android.a.a();
	}
	
	public static void endSession() {
		if (com.flurry.android.a.a()) {
			com.flurry.android.a.b();
		}
	}
}
