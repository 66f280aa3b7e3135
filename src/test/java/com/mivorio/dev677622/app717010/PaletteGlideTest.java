/*
 * Tests the Glide pieces built around Palette. PaletteBitmapDecoder turns image bytes into a
 * Palette over the eight PaletteTargets. The encoder and the serialized decoder round-trip a
 * palette, including its swatches and target choices. The targets pass results on or filter what
 * they show. It also checks menu icon tinting and that the manifest's Glide module is found and
 * decodes to ARGB_8888.
 */
package com.mivorio.dev677622.app717010;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteGlideTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private Palette decode(byte[] data) throws IOException {
        // One decoder accepts both raw image bytes and encoded palettes; get() unwraps the
        // returned resource.
        return new PaletteBitmapDecoder(new PaletteSerializedDecoder(), new StreamBitmapDecoder(ctx))
                .decode(new ByteArrayInputStream(data), 100, 100).get();
    }

    private static Bitmap blocks(int... colors) {
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        for (int i = 0; i < colors.length; i++) {
            c.save();
            // Each colour fills from row i*5 down to the bottom and covers the one before it, so
            // eight colours leave eight 5 px bands and a single colour fills the whole bitmap.
            c.clipRect(0, i * 5, 40, 40);
            c.drawColor(colors[i]);
            c.restore();
        }
        return b;
    }

    private static byte[] bytes(Bitmap b, CompressFormat f) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(f, 100, out);
        return out.toByteArray();
    }

    private static int pixel(Drawable d) {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 8, 8);
        d.draw(new Canvas(b));
        return b.getPixel(4, 4);
    }

    private static int rgb(Palette.Swatch s) {
        // A missing swatch compares as 0, so two palettes that both lack a target still agree.
        return s == null ? 0 : s.getRgb();
    }

    private void assertRoundTrip(Palette p) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteResourceEncoder(new PaletteSerializedEncoder()).encode(new SimpleResource<>(p), out));
        assertEquals(0, out.toByteArray()[0]);
        Palette q = decode(out.toByteArray());
        assertEquals(p.getSwatches().size(), q.getSwatches().size());
        for (int i = 0; i < p.getSwatches().size(); i++) {
            assertEquals(p.getSwatches().get(i).getRgb(), q.getSwatches().get(i).getRgb());
            assertEquals(p.getSwatches().get(i).getPopulation(), q.getSwatches().get(i).getPopulation());
        }
        assertEquals(p.getTargets().size(), q.getTargets().size());
        // Each target must resolve to the same swatch colour after decoding, so the target choices
        // survive encoding, not just the swatch list.
        for (Target t : p.getTargets()) assertEquals(rgb(p.getSwatchForTarget(t)), rgb(q.getSwatchForTarget(t)));
    }

    @Test
    public void imageBecomesPaletteThatSurvivesEncoding() throws Exception {
        // One colour per band; each of the eight targets must then find a swatch among them.
        Bitmap b = blocks(0xFFC8DEEA, 0xFFAC61D1, 0xFF082045, 0xFFECEBEA, 0xFF798286, 0xFF1B1818, 0xFFF20D0D, 0xFFA3F5A3);
        Palette p = decode(bytes(b, CompressFormat.PNG));
        List<Target> targets = Arrays.asList(PaletteTargets.TARGET_1, PaletteTargets.TARGET_2,
                PaletteTargets.TARGET_3, PaletteTargets.TARGET_4, PaletteTargets.TARGET_5,
                PaletteTargets.TARGET_6, PaletteTargets.TARGET_7, PaletteTargets.TARGET_8);
        // The decoder asks for exactly the eight custom targets, in this order, and not Palette's
        // six presets.
        assertEquals(targets, p.getTargets());
        for (Target t : targets) assertNotNull(p.getSwatchForTarget(t));
        assertRoundTrip(p);
        // A palette generated with the default targets must also round-trip, so the encoding does
        // not depend on the custom eight.
        assertRoundTrip(Palette.from(b).generate());
        try {
            // Four bytes that are neither an image nor an encoded palette must fail with
            // IOException.
            decode(new byte[]{0, 1, 2, 3});
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void paletteTargetHandsResultToCallback() {
        Palette p = Palette.from(Arrays.asList(new Palette.Swatch(Color.RED, 5)));
        Palette[] got = new Palette[1];
        int[] size = new int[1];
        PaletteTarget t = new PaletteTarget(x -> got[0] = x);
        t.getSize((w, h) -> size[0] = w);
        // The target asks for the image at its original size, not at a view's size.
        assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[0]);
        t.onResourceReady(p, null);
        assertSame(p, got[0]);
    }

    @Test
    public void colorMatrixTargetFiltersWhatItShows() {
        ImageView iv = new ImageView(ctx);
        ColorMatrix m = new ColorMatrix();
        // Saturation 0 makes the matrix a greyscale filter.
        m.setSaturation(0);
        ColorMatrixTarget t = new ColorMatrixTarget(iv, m);
        t.setDrawable(new ColorDrawable(Color.RED));
        // A drawable set directly, such as a placeholder, gets the filter too.
        assertTrue(iv.getDrawable().getColorFilter() instanceof ColorMatrixColorFilter);
        t.onResourceReady(new GlideBitmapDrawable(ctx.getResources(), blocks(Color.RED)), null);
        int c = pixel(iv.getDrawable());
        // After filtering, red comes out with equal red, green and blue channels.
        assertTrue(Color.red(c) == Color.green(c) && Color.red(c) == Color.blue(c));
    }

    @Test
    public void menuIconGetsTinted() {
        MenuItem item = new RoboMenu(ctx).add("x").setIcon(new BitmapDrawable(ctx.getResources(), blocks(Color.WHITE)));
        MenuIconTinter.tintMenuIcon(item, Color.BLUE);
        // The white icon, tinted blue, reads back as exactly Color.BLUE at its centre.
        assertEquals(Color.BLUE, pixel(item.getIcon()));
    }

    @Test
    public void glideModuleFromManifestDecodesArgb8888() throws Exception {
        boolean found = false;
        // GlideConfiguration must be declared in the manifest metadata, which is where
        // ManifestParser looks for it.
        for (GlideModule m : new ManifestParser(ctx).parse()) found |= m instanceof GlideConfiguration;
        assertTrue(found);
        Bitmap[] got = new Bitmap[1];
        // JPEG has no alpha, and Glide's default decode format prefers RGB_565 for such images, so
        // ARGB_8888 shows that the module's setting was applied.
        Glide.with(ctx).load(bytes(blocks(Color.RED), CompressFormat.JPEG)).asBitmap()
                .into(new SimpleTarget<Bitmap>(40, 40) {
                    @Override
                    public void onResourceReady(Bitmap r, GlideAnimation<? super Bitmap> a) {
                        got[0] = r;
                    }
                });
        // Glide decodes off the main thread and delivers through the main looper, so the loop
        // idles it for up to about four seconds.
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Bitmap.Config.ARGB_8888, got[0].getConfig());
    }
}
