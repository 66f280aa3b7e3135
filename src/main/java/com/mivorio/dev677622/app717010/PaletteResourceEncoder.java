package com.mivorio.dev677622.app717010;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A resource encoder for palettes.
 */
public class PaletteResourceEncoder implements ResourceEncoder<Palette> {
    private final ResourceEncoder<Palette> encoder;

    /**
     * Initializes a new instance of this encoder.
     *
     * @param encoder  The encoder to use to write the palette.
     */
    public PaletteResourceEncoder(ResourceEncoder<Palette> encoder) {
        this.encoder = encoder;
    }

    private boolean encodeResource(Resource<Palette> data, OutputStream os) {
        boolean result = false;

        // Mark as palette
        try {
            // This 0 marker lets PaletteBitmapDecoder tell this output apart from image data.
            os.write(0);

            // Write palette
            result = encoder.encode(data, os);
        } catch (IOException e) {
            // If the marker write fails, the encoder is never called. Either IOException reports
            // false.
            result = false;
        }

        return result;
    }

    @Override
    public final String getId() {
        return PaletteResourceEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Resource<Palette> data, OutputStream os) {
        // Otherwise returns the encoder's own result.
        return encodeResource(data, os);
    }
}
