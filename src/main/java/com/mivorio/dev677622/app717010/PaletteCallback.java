package com.mivorio.dev677622.app717010;

public interface PaletteCallback {
    /**
     * Called by PaletteTarget when its resource arrives, unless the callback is null.
     */
    void onPaletteReady(android.support.v7.d.b palette);
}
