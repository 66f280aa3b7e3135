/*
 * A BaseHandler that is always off: it reports itself disabled, can handle no view, does nothing
 * and returns false from handle, and has priority 0.
 */
package com.mivorio.dev677622.app717010;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpDragHandler extends BaseHandler {

	@Override
	protected boolean isEnabled() {
		return false;
	}

	@Override
	protected boolean canHandle(Activity activity, View root) {
		return false;
	}

	@Override
	public boolean handle(Activity activity, ViewGroup root, int slidingResId) {
		return false;
	}

    @Override
    protected int getPriority() {
        return 0;
    }
}
