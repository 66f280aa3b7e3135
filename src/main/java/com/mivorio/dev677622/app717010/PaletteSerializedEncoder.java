/*
 * Glide encoder that writes a palette as one serialized SerializablePalette object, the format
 * that PaletteSerializedDecoder reads back.
 */
package com.mivorio.dev677622.app717010;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Write palette to serialized object
 */
public class PaletteSerializedEncoder implements ResourceEncoder<Palette> {

    private static boolean writePalette(Resource<Palette> data, OutputStream os) {
        boolean result = true;

        // Wrap palette and write it as a whole
        SerializablePalette thePalette = new SerializablePalette(data.get());
        // The object stream is flushed but not closed, so the bytes reach os while the caller
        // keeps ownership of os. Any IOException gives false, including the
        // NotSerializableException thrown for a palette with no swatches.
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(thePalette);
            oos.flush();
        } catch (IOException e) {
            result = false;
        }

        return result;
    }

    @Override
    public final String getId() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(Resource<Palette> data, OutputStream os) {
        return writePalette(data, os);
    }
}
