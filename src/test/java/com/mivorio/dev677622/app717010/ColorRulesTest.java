/*
 * Checks colour helpers against fixed numbers. It covers the CIEDE2000 difference on reference
 * pairs, darken and isDark on set colours, the cached gradient drawable and one bit test.
 */
package com.mivorio.dev677622.app717010;

import static org.junit.Assert.*;

import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorRulesTest {
    /**
     * The six values are two Lab colours: the first three are L, a and b of one colour, the last
     * three of the other.
     */
    private static double dE(double... v) {
        return ColorUtils.deltaE2000(new double[]{v[0], v[1], v[2]}, new double[]{v[3], v[4], v[5]});
    }

    @Test public void deltaE2000MatchesSharmaTestPairs() {
        assertEquals(0, dE(60, -34, 36, 60, -34, 36), 1e-9);
        assertEquals(2.0425, dE(50, 2.6772, -79.7751, 50, 0, -82.7485), 1e-4);
        assertEquals(2.3669, dE(50, 0, 0, 50, -1, 2), 1e-4);
        assertEquals(7.1792, dE(50, 2.49, -0.001, 50, -2.49, 0.0009), 1e-4);
        assertEquals(27.1492, dE(50, 2.5, 0, 73, 25, -18), 1e-4);
    }

    @Test public void darkenAndIsDark() {
        int d = ColorUtils.darken(Color.argb(0x40, 255, 0, 0));
        assertEquals(0xFF, Color.alpha(d));
        float[] hsv = new float[3];
        Color.colorToHSV(d, hsv);
        // Red at alpha 0x40 comes back opaque, with hue 0, saturation 1 and value 0.8 instead of
        // 1.
        assertArrayEquals(new float[]{0, 1, 0.8f}, hsv, 0.01f);
        assertFalse(ColorUtils.isDark(Color.WHITE));
        assertTrue(ColorUtils.isDark(Color.rgb(128, 128, 128)));
        assertTrue(ColorUtils.isDark(Color.BLACK));
    }

    @Test public void gradientCachedAndBit3() {
        assertSame(GradientDrawableFactory.createGradientDrawable(), GradientDrawableFactory.createGradientDrawable());
        // 12 is binary 1100 and 8 is 1000, so both have the bit worth 8 set; 7 is 0111 and does
        // not.
        assertTrue(BitUtils.isBit3Set(12));
        assertFalse(BitUtils.isBit3Set(7));
        assertTrue(BitUtils.isBit3Set(8));
    }
}
