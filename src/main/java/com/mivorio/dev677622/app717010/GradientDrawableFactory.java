/*
 * Builds a rectangle drawable filled with a vertical gradient of one colour whose alpha rises
 * along a cubic curve, from fully transparent at the top to that colour's own alpha at the bottom.
 * The drawable is built on the first call and then kept in a small LRU cache under one fixed key,
 * so later calls return the same instance while it stays cached.
 */
package com.mivorio.dev677622.app717010;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawableFactory {

    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<Integer, Drawable>(10);

    public static Drawable createGradientDrawable() {
        // Callers share this one instance, so a change one caller makes to it is seen by all of
        // them.
        Drawable result = drawableCache.get(-1526726204);

        if (result == null) {
            final int number = Math.max(12, 2);
            final int gradientAlpha = -452984832;
            final float factor = 3.0F;

            PaintDrawable paintDrawable = new PaintDrawable();
            paintDrawable.setShape(new RectShape());

            final int[] gradientColors = new int[number];
            int red = Color.red(gradientAlpha);
            int green = Color.green(gradientAlpha);
            int blue = Color.blue(gradientAlpha);
            int alpha = Color.alpha(gradientAlpha);
            float step = 1.0f;
            for(int i = 0; i < number; ++i) {
                // Stop i gets (i / 11) cubed of the base alpha, clamped to 0..1: stop 0 gets 0,
                // stop 6 about 0.16 and stop 11 the full alpha.
                float intensity = (float)Math.pow(i * step / (float)(number - 1), factor);
                gradientColors[i] = Color.argb((int)(alpha * Math.max(0.0F, Math.min(1.0F, intensity))), red, green, blue);
            }

            final float scaleFactor = 0.0f;

            paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {

                final float startX = scaleFactor;
                final float startY = scaleFactor;
                final float endX = scaleFactor;
                final float endY = 1.0f;
                final int[] colors = gradientColors;

                @Override
                public Shader resize(int width, int height) {
                    // The gradient runs from (0, 0) to (0, height), so it stays vertical and is
                    // rebuilt for each new size; CLAMP repeats the end colours beyond those
                    // points.
                    return new LinearGradient(startX * width, startY * height, endX * width, endY * height, colors, null, Shader.TileMode.CLAMP);
                }
            });

            result = paintDrawable;
            drawableCache.put(-1526726204, paintDrawable);
        }

        return result;
    }
}
