/*
 * Receives the palette that PaletteTarget delivers once Glide has loaded it.
 */
package com.mivorio.dev677622.app717010;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
    void onPaletteReady(Palette palette);
}
