package com.mivorio.dev677622.app717010;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A resource encoder for palettes.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.f {
    private final com.bumptech.glide.load.f<android.support.v7.d.b> encoder;

    /**
     * Initializes a new instance of this encoder.
     *
     * @param encoder  The encoder to use to write the palette.
     */
    public PaletteResourceEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> encoder) {
        this.encoder = encoder;
    }

    private boolean encodeResource(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
        boolean result = false;

        // Mark as palette
        try {
            // This 0 marker lets PaletteBitmapDecoder tell this output apart from image data.
            os.write(0);

            // Write palette
            result = encoder.a(data, os);
        } catch (IOException e) {
            // If the marker write fails, the encoder is never called. Either IOException reports
            // false.
            result = false;
        }

        return result;
    }

    @Override
    public final String a() {
        return PaletteResourceEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream os) {
        // Otherwise returns the encoder's own result.
        return encodeResource((com.bumptech.glide.load.b.l)data, os);
    }
}
