package com.mivorio.dev677622.app717010;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Only the palette field is written, because static members are not serialized. With no
 * serialVersionUID declared, changing this class's shape changes the default one and can make
 * earlier written data unreadable.
 */
final class SerializablePalette implements Serializable {
    /**
     * Keyed by swatchKey; if two targets produce the same key, only the later entry stays.
     */
    private static final Map<String, android.support.v7.d.c> colorNameMap = new HashMap<String, android.support.v7.d.c>();
    static {
        colorNameMap.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        colorNameMap.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        colorNameMap.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        colorNameMap.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        colorNameMap.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        colorNameMap.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        colorNameMap.put(swatchKey(PaletteTargets.TARGET_1), PaletteTargets.TARGET_1);
        colorNameMap.put(swatchKey(PaletteTargets.TARGET_2), PaletteTargets.TARGET_2);
        colorNameMap.put(swatchKey(PaletteTargets.TARGET_3), PaletteTargets.TARGET_3);
        colorNameMap.put(swatchKey(PaletteTargets.TARGET_4), PaletteTargets.TARGET_4);
        colorNameMap.put(swatchKey(PaletteTargets.TARGET_5), PaletteTargets.TARGET_5);
        colorNameMap.put(swatchKey(PaletteTargets.TARGET_6), PaletteTargets.TARGET_6);
        colorNameMap.put(swatchKey(PaletteTargets.TARGET_7), PaletteTargets.TARGET_7);
        colorNameMap.put(swatchKey(PaletteTargets.TARGET_8), PaletteTargets.TARGET_8);
    }
    /**
     * Joins j, i[2], i[1], h[0..2], i[0] and g[0..2] with "_"; changing the order changes every
     * key.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        StringBuilder key = new StringBuilder();
        key.append(swatch.j);
        key.append("_");
        key.append(swatch.i[2]);
        key.append("_");
        key.append(swatch.i[1]);
        key.append("_");
        key.append(swatch.h[0]);
        key.append("_");
        key.append(swatch.h[1]);
        key.append("_");
        key.append(swatch.h[2]);
        key.append("_");
        key.append(swatch.i[0]);
        key.append("_");
        key.append(swatch.g[0]);
        key.append("_");
        key.append(swatch.g[1]);
        key.append("_");
        key.append(swatch.g[2]);
        return key.toString();
    }

    android.support.v7.d.b palette;

    public SerializablePalette(android.support.v7.d.b p) {
        palette = p;
    }
}
