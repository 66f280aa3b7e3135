package com.mivorio.dev677622.app717010;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends app_launch with the same package_name parameter that every other event carries.
 */
final class Analytics$1 implements com.flurry.android.b {
    @Override
    public final void a() {
        com.flurry.android.a.a("package_name", "com.mivorio.dev677622.app717010");
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", "com.mivorio.dev677622.app717010");
        com.flurry.android.a.a("app_launch", params);
    }
}
