package com.mivorio.dev677622.app717010;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * A resource decoder for palettes.
 */
public class PaletteBitmapDecoder implements com.bumptech.glide.load.e {

    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    /**
     * Initializes a new instance of this resource decoder.
     *
     * @param paletteDecoder    The decoder to use when reading raw data as a palette.
     * @param bitmapDecoder     The decoder to use when reading raw data as a bitmap.
     */
    public PaletteBitmapDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
                                com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodeFromStream(InputStream source, int width, int height) throws IOException {
        com.bumptech.glide.load.b.l<android.support.v7.d.b> result = null;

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
            boolean isBitmap = (source.read() == 0) ? false : true;
            source.reset();

            if (isBitmap) {
                // Data is a bitmap, extract a palette
                final com.bumptech.glide.load.b.l<Bitmap> bitmapDecoded = bitmapDecoder.a(source, width, height);

                try {
                    Bitmap b = bitmapDecoded.a();
                    // The builder adds all eight PaletteTargets targets.
                    android.support.v7.d.b.a builder = new android.support.v7.d.b.a(b).a().
                            a(PaletteTargets.TARGET_1).
                            a(PaletteTargets.TARGET_2).
                            a(PaletteTargets.TARGET_3).
                            a(PaletteTargets.TARGET_4).
                            a(PaletteTargets.TARGET_5).
                            a(PaletteTargets.TARGET_6).
                            a(PaletteTargets.TARGET_7).
                            a(PaletteTargets.TARGET_8);
                    android.support.v7.d.b p = builder.b();
                    List<?> swatches = Collections.unmodifiableList(p.a);
                    // When no swatches come out, a fresh builder has builder.a cleared before
                    // building again; that result is kept even if it is still empty.
                    if (swatches.isEmpty()) {
                        builder = new android.support.v7.d.b.a(b).a().
                                a(PaletteTargets.TARGET_1).
                                a(PaletteTargets.TARGET_2).
                                a(PaletteTargets.TARGET_3).
                                a(PaletteTargets.TARGET_4).
                                a(PaletteTargets.TARGET_5).
                                a(PaletteTargets.TARGET_6).
                                a(PaletteTargets.TARGET_7).
                                a(PaletteTargets.TARGET_8);
                        builder.a.clear();
                        p = builder.b();
                    }
                    result = new c_2<android.support.v7.d.b>(p);
                } finally {
                    // The finally makes c() run even when building the palette throws.
                    bitmapDecoded.c(); // Dispose of the decoded bitmap
                }
            } else {
                // Verify source
                final int nextByte = source.read();
                // Re-reads the peeked byte and consumes the 0 marker, so paletteDecoder sees only
                // the data after it.
                if (nextByte != 0)
                    throw new IOException("Cannot read palette magic.");

                // Source is palette, attempt to decode
                result = paletteDecoder.a(source, width, height);
            }
        } else {
            throw new IllegalArgumentException("Cannot peek");
        }

        return result;
    }

    @Override
    public final com.bumptech.glide.load.b.l<android.support.v7.d.b> a(Object source, int width, int height) throws IOException {
        // source must be an InputStream; any other type throws ClassCastException.
        return decodeFromStream((InputStream)source, width, height);
    }

    @Override
    public final String a() {
        // The simple class name serves as this decoder's identifier.
        return PaletteBitmapDecoder.class.getSimpleName();
    }
}
