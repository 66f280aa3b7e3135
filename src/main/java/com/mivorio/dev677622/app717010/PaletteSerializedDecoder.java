package com.mivorio.dev677622.app717010;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Read palette from serialized object
 */
public class PaletteSerializedDecoder implements com.bumptech.glide.load.e {

    /**
     * Initializes a new instance of this resource decoder.
     */
    public PaletteSerializedDecoder() {
    }

    /**
     * Reads exactly one serialized SerializablePalette; width and height are ignored.
     */
    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> readPalette(InputStream source) throws IOException {
        com.bumptech.glide.load.b.l<android.support.v7.d.b> result;

        try {
            // Open object stream
            final ObjectInputStream ois = new ObjectInputStream(source);

            // Read palette
            SerializablePalette sPalette = (SerializablePalette)ois.readObject();
            result = new c_2<android.support.v7.d.b>(sPalette.palette);
        } catch (Exception e) {
            // Any failure, including a wrong class, a null object or a corrupt stream, surfaces as
            // IOException with the cause attached.
            throw new IOException("Cannot read palette", e);
        }

        return result;
    }

    @Override
    public final com.bumptech.glide.load.b.l<android.support.v7.d.b> a(Object source, int width, int height) throws IOException {
        return readPalette((InputStream)source);
    }

    @Override
    public final String a() {
        return PaletteSerializedDecoder.class.getSimpleName();
    }
}
