/*
 * A Runnable to post that starts an animation on a view later. It holds the view weakly so a
 * pending post does not keep a discarded view alive, and it skips when the view is gone, hidden as
 * GONE, or the animation is null.
 */
package com.mivorio.dev677622.app717010;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
	private final WeakReference<View> viewRef;
	private final Animation animation;
	 
	public AnimationStarter(final View view, final Animation animation) {
		this.viewRef = new WeakReference<View>(view);
		this.animation = animation;
	}
	@Override
	public final void run() {
		final View view = viewRef.get();
		if (view != null && animation != null && view.getVisibility() != View.GONE) {
			view.startAnimation(animation);
		}
	}
}
