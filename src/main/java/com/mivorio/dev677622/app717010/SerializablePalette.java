package com.mivorio.dev677622.app717010;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the palette is written, by writeObject, because static members are not serialized. With no
 * serialVersionUID declared, changing this class's shape changes the default one and can make
 * earlier written data unreadable.
 */
final class SerializablePalette implements Serializable {
    /**
     * Keyed by swatchKey; if two targets produce the same key, only the later entry stays.
     */
    private static final Map<String, Target> colorNameMap = new HashMap<String, Target>();
    static {
        colorNameMap.put(swatchKey(Target.VIBRANT), Target.VIBRANT);
        colorNameMap.put(swatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
        colorNameMap.put(swatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
        colorNameMap.put(swatchKey(Target.MUTED), Target.MUTED);
        colorNameMap.put(swatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
        colorNameMap.put(swatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);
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
     * Joins the exclusive flag, the population and lightness weights, the min/target/max lightness,
     * the saturation weight and the min/target/max saturation with "_"; changing the order changes
     * every key.
     */
    private static String swatchKey(Target swatch) {
        StringBuilder key = new StringBuilder();
        key.append(swatch.isExclusive());
        key.append("_");
        key.append(swatch.getPopulationWeight());
        key.append("_");
        key.append(swatch.getLightnessWeight());
        key.append("_");
        key.append(swatch.getMinimumLightness());
        key.append("_");
        key.append(swatch.getTargetLightness());
        key.append("_");
        key.append(swatch.getMaximumLightness());
        key.append("_");
        key.append(swatch.getSaturationWeight());
        key.append("_");
        key.append(swatch.getMinimumSaturation());
        key.append("_");
        key.append(swatch.getTargetSaturation());
        key.append("_");
        key.append(swatch.getMaximumSaturation());
        return key.toString();
    }

    transient Palette palette;

    public SerializablePalette(Palette p) {
        palette = p;
    }

    /**
     * Writes each swatch's colour and population, then each target's swatchKey. An empty palette
     * is refused, because Palette.Builder cannot be built from an empty swatch list.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        final List<Palette.Swatch> swatches = palette.getSwatches();
        if (swatches.isEmpty())
            throw new NotSerializableException("Palette has no swatches");
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        final List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(swatchKey(target));
        }
    }

    /**
     * Rebuilds the palette from the written swatches with the same target instances, looked up in
     * colorNameMap, so getSwatchForTarget finds them; an unknown key fails the read.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        final List<Palette.Swatch> swatches = new ArrayList<Palette.Swatch>();
        for (int i = in.readInt(); i > 0; i--) {
            final int rgb = in.readInt();
            swatches.add(new Palette.Swatch(rgb, in.readInt()));
        }
        if (swatches.isEmpty())
            throw new InvalidObjectException("Palette has no swatches");
        final Palette.Builder builder = new Palette.Builder(swatches);
        for (int i = in.readInt(); i > 0; i--) {
            final String key = in.readUTF();
            final Target target = colorNameMap.get(key);
            if (target == null)
                throw new InvalidObjectException("Unknown palette target " + key);
            builder.addTarget(target);
        }
        palette = builder.generate();
    }
}
