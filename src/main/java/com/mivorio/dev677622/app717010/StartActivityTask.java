/*
 * Runnable that starts one given intent from one given context when it runs, which leaves the
 * moment of the start to whatever code runs it.
 */
package com.mivorio.dev677622.app717010;

import android.content.Context;
import android.content.Intent;

public final class StartActivityTask implements Runnable {

    private final Context context;
    private final Intent intent;

    public StartActivityTask(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(intent);
    }
}
