package com.mivorio.dev677622.app717010;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * A resource decoder for palettes.
 */
public class PaletteBitmapDecoder implements ResourceDecoder<InputStream, Palette> {

    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    /**
     * Initializes a new instance of this resource decoder.
     *
     * @param paletteDecoder    The decoder to use when reading raw data as a palette.
     * @param bitmapDecoder     The decoder to use when reading raw data as a bitmap.
     */
    public PaletteBitmapDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
                                ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private Resource<Palette> decodeFromStream(InputStream source, int width, int height) throws IOException {
        Resource<Palette> result = null;

        // Wrap a stream with a buffer data source to enable peeking
        if (! source.markSupported()) {
            // BufferedInputStream supports mark, so the peek below can rewind.
            source = new BufferedInputStream(source);
        }

        if (source.markSupported()) {
            // Peek ahead to determine if data is a bitmap or a palette
            source.mark(1);
            // A leading 0 marks data written by PaletteResourceEncoder. Any other first byte,
            // including -1 from an empty stream, takes the bitmap path.
            boolean isBitmap = source.read() != 0;
            source.reset();

            if (isBitmap) {
                // Data is a bitmap, extract a palette
                final Resource<Bitmap> bitmapDecoded = bitmapDecoder.decode(source, width, height);

                try {
                    Bitmap b = bitmapDecoded.get();
                    // The builder adds all eight PaletteTargets targets.
                    Palette.Builder builder = new Palette.Builder(b).clearTargets().
                            addTarget(PaletteTargets.TARGET_1).
                            addTarget(PaletteTargets.TARGET_2).
                            addTarget(PaletteTargets.TARGET_3).
                            addTarget(PaletteTargets.TARGET_4).
                            addTarget(PaletteTargets.TARGET_5).
                            addTarget(PaletteTargets.TARGET_6).
                            addTarget(PaletteTargets.TARGET_7).
                            addTarget(PaletteTargets.TARGET_8);
                    Palette p = builder.generate();
                    List<?> swatches = Collections.unmodifiableList(p.getSwatches());
                    // When no swatches come out, a fresh builder has its filters cleared before
                    // building again; that result is kept even if it is still empty.
                    if (swatches.isEmpty()) {
                        builder = new Palette.Builder(b).clearTargets().
                                addTarget(PaletteTargets.TARGET_1).
                                addTarget(PaletteTargets.TARGET_2).
                                addTarget(PaletteTargets.TARGET_3).
                                addTarget(PaletteTargets.TARGET_4).
                                addTarget(PaletteTargets.TARGET_5).
                                addTarget(PaletteTargets.TARGET_6).
                                addTarget(PaletteTargets.TARGET_7).
                                addTarget(PaletteTargets.TARGET_8);
                        builder.clearFilters();
                        p = builder.generate();
                    }
                    result = new SimpleResource<Palette>(p);
                } finally {
                    // The finally makes recycle() run even when building the palette throws.
                    bitmapDecoded.recycle(); // Dispose of the decoded bitmap
                }
            } else {
                // Verify source
                final int nextByte = source.read();
                // Re-reads the peeked byte and consumes the 0 marker, so paletteDecoder sees only
                // the data after it.
                if (nextByte != 0)
                    throw new IOException("Cannot read palette magic.");

                // Source is palette, attempt to decode
                result = paletteDecoder.decode(source, width, height);
            }
        } else {
            throw new IllegalArgumentException("Cannot peek");
        }

        return result;
    }

    @Override
    public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        // source must be an InputStream; any other type throws ClassCastException.
        return decodeFromStream(source, width, height);
    }

    @Override
    public final String getId() {
        // The simple class name serves as this decoder's identifier.
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
