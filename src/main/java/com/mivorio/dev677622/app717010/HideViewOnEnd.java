/*
 * Animation listener that makes a view GONE when the animation ends. It holds the view by a weak
 * reference, so the listener does not keep the view from being collected.
 */
package com.mivorio.dev677622.app717010;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideViewOnEnd implements Animation.AnimationListener {

    final WeakReference<View> viewRef;
    final int endVisibility;

    public HideViewOnEnd(View view) {
        viewRef = new WeakReference<View>(view);
        endVisibility = View.GONE;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        View v = viewRef.get();
        // A view that has already been collected is skipped.
        if (v != null)
            v.setVisibility(endVisibility);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
