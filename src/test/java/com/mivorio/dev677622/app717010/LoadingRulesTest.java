/*
 * Pins down how bitmaps are loaded. A cache miss returns null and calls back later on the main
 * looper, while a hit returns at once with no callback. A request made just as the worker finishes
 * is not lost. Tag-checking targets apply an image only while the tag matches. BitmapDecoder's
 * sample size follows its static size limits, which MaxTextureSizeLinearLayout records.
 */
package com.mivorio.dev677622.app717010;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import com.github.chrisbanes.photoview.PhotoView;
import java.io.*;
import java.util.function.BiFunction;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LoadingRulesTest {
    static final String P = "Gallery117900/gallery_717010_677622_117900/photo_1.jpg";
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * The limits are static and shared across tests, so after each test they go back to 0, the
     * state in which the default sizing applies.
     */
    @After public void reset() { BitmapDecoder.maxWidth = BitmapDecoder.maxHeight = 0; }

    @Test public void missCallsBackOnMainLooperThenHitReturnsAtOnce() throws Exception {
        BitmapLoader l = BitmapLoader.create(ctx);
        BitmapDrawable[] got = new BitmapDrawable[1];
        Looper[] on = new Looper[1];
        // A miss returns null at once; the one-element arrays let the lambda pass out the drawable
        // and the looper it ran on.
        assertNull(l.load(P, d -> { got[0] = d; on[0] = Looper.myLooper(); }));
        for (int i = 0; i < 200 && got[0] == null; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        assertEquals(640, got[0].getBitmap().getWidth());
        assertSame(Looper.getMainLooper(), on[0]);
        int[] calls = {0};
        BitmapDrawable hit = l.load(P, d -> calls[0]++);
        // The same Bitmap object comes back, so the second load is served from the cache and not
        // decoded again.
        assertSame(got[0].getBitmap(), hit.getBitmap());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls[0]);
    }

    @Test public void requestMadeAsWorkerFinishesIsStillLoaded() throws Exception {
        String t = "Gallery117900/gallery_717010_677622_117900/thumbs/photo_";
        // Fifty fresh loaders repeat the race, and each one must deliver both images.
        for (int n = 0; n < 50; n++) {
            BitmapLoader l = BitmapLoader.create(ctx);
            int[] got = {0};
            l.load(t + "1.jpg", d -> got[0]++);
            // Spins until the first result has been posted to the main looper, so the second
            // request arrives just as the worker is finishing.
            while (shadowOf(Looper.getMainLooper()).isIdle()) { }
            l.load(t + "2.jpg", d -> got[0]++);
            for (int i = 0; i < 100 && got[0] < 2; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); }
            assertEquals("trial " + n, 2, got[0]);
        }
    }

    @Test public void targetsSetOnlyWhileTagMatches() {
        check(new ImageView(ctx), TagCheckingImageTarget::new);
        check(new PhotoView(ctx, null), (v, t) -> new TagCheckingPhotoTarget((PhotoView) v, t));
    }

    private void check(ImageView v, BiFunction<ImageView, String, BitmapLoader.LoadCallback> f) {
        BitmapDrawable d = new BitmapDrawable(ctx.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        // The tag is the path in upper case, yet the image is set and the tag cleared, so the
        // comparison ignores case.
        v.setTag(P.toUpperCase());
        f.apply(v, P).onLoaded(d);
        assertSame(d, v.getDrawable());
        assertNull(v.getTag());
        v.setImageDrawable(null);
        // With a tag for another path, the image is dropped and the tag is left unchanged.
        v.setTag("other");
        f.apply(v, P).onLoaded(d);
        assertNull(v.getDrawable());
        assertEquals("other", v.getTag());
    }

    @Test public void sampleSizeFitsDefaultAndLowerLimits() {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        Bitmap.createBitmap(4000, 3000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, o);
        byte[] img = o.toByteArray();
        // A 4000x3000 JPEG with no recorded limit decodes to 1000x750, a sample size of 4, the
        // same as under a 4096 limit.
        assertSize(img, 1000, 750);
        BitmapDecoder.maxWidth = BitmapDecoder.maxHeight = 4096;
        assertSize(img, 1000, 750);
        BitmapDecoder.maxWidth = 512;
        // A 512 px width limit raises the sample size to 8: 4000/8 = 500 and 3000/8 = 375.
        assertSize(img, 500, 375);
        BitmapDecoder.maxWidth = 0;
        BitmapDecoder.maxHeight = 300;
        // A 300 px height limit on its own needs a sample size of 16: 4000/16 = 250, and 3000/16 =
        // 187.5, truncated to 187.
        assertSize(img, 250, 187);
    }

    private void assertSize(byte[] img, int w, int h) {
        Bitmap b = BitmapDecoder.decodeSampledBitmap(new ByteArrayInputStream(img));
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    @Test public void layoutRecordsLimitsOnlyFromAcceleratedCanvas() {
        MaxTextureSizeLinearLayout v = new MaxTextureSizeLinearLayout(ctx, null);
        v.draw(new Canvas());
        // A plain software canvas records no limits, so both stay at 0.
        assertEquals(0, BitmapDecoder.maxWidth + BitmapDecoder.maxHeight);
        v.draw(new Canvas() {
            @Override public boolean isHardwareAccelerated() { return true; }
            @Override public int getMaximumBitmapWidth() { return 2048; }
            @Override public int getMaximumBitmapHeight() { return 512; }
        });
        assertEquals(2048, BitmapDecoder.maxWidth);
        assertEquals(512, BitmapDecoder.maxHeight);
    }
}
