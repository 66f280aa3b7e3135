/*
 * A Glide ImageViewTarget that shows loaded GlideDrawables through an optional color matrix filter
 * and keeps animated ones playing. onResourceReady may wrap a nearly square static image in a
 * SquaringDrawable, applies the filter, keeps the drawable in animation and starts it. onStart and
 * onStop then start and stop that drawable with the target's lifecycle. setColorMatrix reapplies a
 * new filter to it, and setDrawable filters placeholder and error drawables too.
 */
package com.mivorio.dev677622.app717010;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SquaringDrawable;

public class ColorMatrixTarget extends ImageViewTarget<GlideDrawable> {
	private GlideDrawable animation;
	private ColorMatrix colorMatrix;
	/**
	 * Nothing in this class changes this, so every drawable it shows loops forever.
	 */
	private int loopCount = GlideDrawable.LOOP_FOREVER;

	public ColorMatrixTarget(final ImageView view, ColorMatrix colorMatrix) {
		super(view);
		this.colorMatrix = colorMatrix;
	}

	private void showDrawable(final GlideDrawable drawable) {
		view.setImageDrawable(drawable);
	}

	@Override
	public final void onStart() {
		if (animation != null) {
			animation.start();
		}
	}

	public final void setColorMatrix(final ColorMatrix colorMatrix) {
		this.colorMatrix = colorMatrix;
		// Before any resource is ready, this only stores the matrix for the next onResourceReady.
		// A null matrix leaves the current filter on the drawable.
		if (animation != null && colorMatrix != null) {
			final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			// mutate comes before setColorFilter so the filter does not reach other drawables that
			// share the same constant state.
			animation.mutate();
			animation.setColorFilter(filter);
			animation.setLoopCount(loopCount);
			showDrawable(animation);
		}
	}

	@Override
	public void onLoadStarted(Drawable placeholder) {
		super.onLoadStarted(placeholder);
	}

	@Override
	public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
		GlideDrawable drawable = resource;
		if (!resource.isAnimated()) {
			// Wrap the drawable at the view's width when both the view and the image are nearly square
			final float width = view.getWidth();
			final float height = view.getHeight();
			// A view height of 0 makes this ratio NaN or infinite, so the test below fails and the
			// image is not wrapped.
			final float ratio1 = width / height;
			final float ratio2 = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
			// For example, a 200x205 view has a ratio of 0.976, within 0.05 of 1, and a 100x100
			// image has a ratio of 1, so the image is wrapped at width 200.
			if (Math.abs(ratio1 - 1) <= 0.05f && Math.abs(ratio2 - 1) <= 0.05f) {
				drawable = new SquaringDrawable(resource, view.getWidth());
			}
		}
		if (drawable != null && colorMatrix != null) {
			final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			drawable.mutate();
			drawable.setColorFilter(filter);
		}
		// The superclass displays the drawable, through setResource unless glideAnimation handles
		// it. The filter is applied before this so the first frame shown is already filtered.
		super.onResourceReady(drawable, glideAnimation);
		animation = drawable;
		drawable.setLoopCount(loopCount);
		drawable.start();
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);
	}

	@Override
	protected final void setResource(GlideDrawable resource) {
		showDrawable(resource);
	}

	@Override
	public final void onStop() {
		if (animation != null) {
			animation.stop();
		}
	}

	@Override
	public final void onLoadCleared(Drawable drawable) {
		super.onLoadCleared(drawable);
	}

	@Override
	public final void setDrawable(Drawable resource) {
		if (colorMatrix != null) {
			final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			resource.mutate();
			resource.setColorFilter(filter);
		}
		this.view.setImageDrawable(resource);
	}

}
