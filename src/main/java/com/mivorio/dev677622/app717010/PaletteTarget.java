package com.mivorio.dev677622.app717010;

import android.graphics.drawable.Drawable;

/**
 * Hands a loaded resource to a PaletteCallback.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {
    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        this(callback, (byte) 0);
    }

    private PaletteTarget(PaletteCallback callback, byte unused) {
        this.callback = callback;
        // Every instance uses Integer.MIN_VALUE for both sizes; no constructor takes dimensions.
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(Drawable placeholder) { super.a(placeholder); }
    @Override
    public final void a(com.bumptech.glide.f.b.g cb) {
        // If the size check rejects these values, the exception message reports them.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                        + " width: " + width + " and height: " + height + ", either provide dimensions in the"
                        + " constructor or call override()");
        }
        cb.a(width, height);
    }
    @Override
    public final void a(Exception e, Drawable errorDrawable) { super.a(e, errorDrawable); }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c transition) {
        // Unchecked cast: a resource of another type throws ClassCastException. A null callback
        // drops the result.
        android.support.v7.d.b palette = (android.support.v7.d.b)resource;
        if (callback != null)
            callback.onPaletteReady(palette);
    }
}
