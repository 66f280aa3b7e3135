package com.mivorio.dev677622.app717010;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Write palette to serialized object
 */
public class PaletteSerializedEncoder implements com.bumptech.glide.load.f {

    /**
     * Writes one SerializablePalette, the form PaletteSerializedDecoder reads back.
     */
    private static boolean writePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
        boolean result = true;

        // Wrap palette and write it as a whole
        SerializablePalette thePalette = new SerializablePalette(data.a());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(thePalette);
            // Flush pushes buffered object data into os. The stream is left open, because closing
            // it would also close os.
            oos.flush();
        } catch (IOException e) {
            // Any write failure, including a field that cannot be serialized, returns false.
            result = false;
        }

        return result;
    }

    @Override
    public final String a() {
        return PaletteSerializedEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(Object data, OutputStream os) {
        return writePalette((com.bumptech.glide.load.b.l)data, os);
    }
}
