package com.mivorio.dev677622.app717010;

import android.support.v7.graphics.Target;

/**
 * The eight targets PaletteBitmapDecoder asks palettes for. They keep Target.Builder's default
 * weights and exclusivity, and no two of them, nor any of them and one of Target's six presets,
 * share a swatchKey in SerializablePalette.
 */
public final class PaletteTargets {
    /** Light and softly saturated: pastel. */
    public static final Target TARGET_1 = build(0.2f, 0.45f, 0.7f, 0.7f, 0.85f, 1f);
    /** Mid lightness, medium saturation: soft colour. */
    public static final Target TARGET_2 = build(0.35f, 0.55f, 0.75f, 0.45f, 0.6f, 0.75f);
    /** Dark and strongly saturated: deep colour. */
    public static final Target TARGET_3 = build(0.5f, 0.8f, 1f, 0f, 0.15f, 0.3f);
    /** Nearly white, nearly grey. */
    public static final Target TARGET_4 = build(0f, 0.05f, 0.2f, 0.8f, 0.92f, 1f);
    /** Mid grey. */
    public static final Target TARGET_5 = build(0f, 0.05f, 0.15f, 0.3f, 0.5f, 0.7f);
    /** Nearly black, nearly grey. */
    public static final Target TARGET_6 = build(0f, 0.05f, 0.2f, 0f, 0.1f, 0.25f);
    /** Mid lightness, highly saturated: vivid colour. */
    public static final Target TARGET_7 = build(0.7f, 0.9f, 1f, 0.35f, 0.5f, 0.65f);
    /** Light and highly saturated: bright colour. */
    public static final Target TARGET_8 = build(0.6f, 0.8f, 1f, 0.65f, 0.8f, 0.95f);

    private PaletteTargets() {
    }

    private static Target build(float minSaturation, float saturation, float maxSaturation,
                                float minLightness, float lightness, float maxLightness) {
        return new Target.Builder()
                .setMinimumSaturation(minSaturation)
                .setTargetSaturation(saturation)
                .setMaximumSaturation(maxSaturation)
                .setMinimumLightness(minLightness)
                .setTargetLightness(lightness)
                .setMaximumLightness(maxLightness)
                .build();
    }
}
