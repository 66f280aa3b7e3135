package com.mivorio.dev677622.app717010;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder options) {
        // Prefers ARGB_8888 decoding: 4 bytes per pixel, with full colour and alpha.
        options.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
