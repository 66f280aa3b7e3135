/*
 * Glide decoder that reads back a palette written by PaletteSerializedEncoder, using Java
 * serialization through SerializablePalette, which rebuilds the palette on read.
 * PaletteBitmapDecoder passes the stream here after it has consumed the leading zero marker byte.
 */
package com.mivorio.dev677622.app717010;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Read palette from serialized object
 */
public class PaletteSerializedDecoder implements ResourceDecoder<InputStream, Palette> {

    /**
     * Initializes a new instance of this resource decoder.
     */
    public PaletteSerializedDecoder() {
    }

    private static Resource<Palette> readPalette(InputStream source) throws IOException {
        Resource<Palette> result;

        // Any failure, including a wrong object type, a palette with no swatches or an unknown
        // target, is rethrown as a single IOException with the cause attached.
        try {
            // Open object stream
            final ObjectInputStream ois = new ObjectInputStream(source);

            // Read palette
            SerializablePalette sPalette = (SerializablePalette)ois.readObject();
            result = new SimpleResource<Palette>(sPalette.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }

        return result;
    }

    @Override
    public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
        // Width and height are ignored; the palette comes only from the stream.
        return readPalette(source);
    }

    @Override
    public final String getId() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }
}
