package com.mivorio.dev677622.app717010;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.f.b.h;
import com.bumptech.glide.load.resource.a.b;

public class ColorMatrixTarget extends com.bumptech.glide.f.b.c {
	private b animation;
	private ColorMatrix colorMatrix;
	private int loopCount = -1;

	/**
	 * A null matrix leaves drawables unfiltered.
	 */
	public ColorMatrixTarget(final ImageView view, ColorMatrix colorMatrix) {
		super(view);
		this.colorMatrix = colorMatrix;
	}

	private void showDrawable(final b drawable) {
		final ImageView view = (ImageView) this.h;
		view.setImageDrawable(drawable);
	}

	@Override
	public final void a() {
		// Does nothing until the first resource has arrived.
		if (animation != null) {
			animation.start();
		}
	}

	/**
	 * A null matrix is stored, but the drawable already shown keeps its old filter. mutate() comes
	 * first so the filter does not spread to other drawables sharing the same state.
	 */
	public final void setColorMatrix(final ColorMatrix colorMatrix) {
		this.colorMatrix = colorMatrix;
		if (animation != null && colorMatrix != null) {
			final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			animation.mutate();
			animation.setColorFilter(filter);
			animation.a(loopCount);
			showDrawable(animation);
		}
	}

	@Override
	public void a(Drawable placeholder) {
		super.a(placeholder);
	}

	@Override
	public void a(b resource, com.bumptech.glide.f.a.c<? super b> glideAnimation) {
		b drawable = resource;
		if (!resource.a()) {
			// Wrap the drawable at the view's width when both the view and the image are nearly square
			final float width = ((ImageView) h).getWidth();
			final float height = ((ImageView) h).getHeight();
			final float ratio1 = width / height;
			final float ratio2 = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
			// Example: a 100x104 view has a ratio of about 0.96, which falls within the 0.05
			// tolerance.
			if (Math.abs(ratio1 - 1) <= 0.05f && Math.abs(ratio2 - 1) <= 0.05f) {
				drawable = new h(resource, ((ImageView) h).getWidth());
			}
		}
		// The filter is applied before handing the drawable to super, so it is never shown
		// unfiltered.
		if (drawable != null && colorMatrix != null) {
			final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			drawable.mutate();
			drawable.setColorFilter(filter);
		}
		super.a(drawable, glideAnimation);
		animation = drawable;
		drawable.a(loopCount);
		drawable.start();
	}

	@Override
	public void a(Exception e, Drawable errorDrawable) {
		super.a(e, errorDrawable);
	}

	@Override
	protected final void a(Object resource) {
		showDrawable((b) resource);
	}

	@Override
	public final void b() {
		if (animation != null) {
			animation.stop();
		}
	}

	@Override
	public final void b(Drawable drawable) {
		super.b(drawable);
	}

	@Override
	public final void c(Drawable resource) {
		// Drawables passed in here get the same matrix filter as loaded resources.
		if (colorMatrix != null) {
			final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			resource.mutate();
			resource.setColorFilter(filter);
		}
		((ImageView) this.h).setImageDrawable(resource);
	}

}
