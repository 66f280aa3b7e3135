package com.mivorio.dev677622.app717010;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A handler that may act on an activity's view tree.
 */
public abstract class BaseHandler {

    protected abstract boolean isEnabled();

    protected abstract boolean canHandle(Activity activity, View root);

    public abstract boolean handle(Activity activity, ViewGroup root, int slidingResId);

    protected abstract int getPriority();
}
