/*
 * Glide target that asks for an image at its original size and passes the loaded palette to a
 * PaletteCallback. Load start and load failure go to BaseTarget's handling unchanged.
 */
package com.mivorio.dev677622.app717010;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget<Palette> {
    /**
     * Package-visible and not final, so it can be replaced or cleared after construction; null is
     * allowed.
     */
    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        this(callback, (byte) 0);
    }

    private PaletteTarget(PaletteCallback callback, byte unused) {
        this.callback = callback;
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the size check in getSize passes
        // and the source is decoded at its full size.
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) { super.onLoadStarted(placeholder); }
    @Override
    public final void getSize(SizeReadyCallback cb) {
        // This fails only when width or height is neither positive nor SIZE_ORIGINAL, which the
        // fixed final values here never are.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                        + " width: " + width + " and height: " + height + ", either provide dimensions in the"
                        + " constructor or call override()");
        }
        cb.onSizeReady(width, height);
    }
    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) { super.onLoadFailed(e, errorDrawable); }

    @Override
    public final void onResourceReady(Palette resource, GlideAnimation<? super Palette> transition) {
        // A null callback drops the result.
        if (callback != null)
            callback.onPaletteReady(resource);
    }
}
