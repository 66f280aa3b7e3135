package com.mivorio.dev677622.app717010;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {
    /**
     * Shared by all callers; 0 or less means the 1024 default applies.
     */
    static int maxWidth = 0;
    static int maxHeight = 0;

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        int limitWidth = maxWidth > 0 ? maxWidth : 1024;
        int limitHeight = maxHeight > 0 ? maxHeight : 1024;
        // A limit can only lower the request; limits above 1024 have no effect.
        if (1024 > limitWidth) {
            reqWidth = limitWidth;
        }
        if (1024 > limitHeight) {
            reqHeight = limitHeight;
        }

        // Halve the size until both dimensions fit into the requested size
        int inSampleSize = 1;
        // Example: 4000x3000 against 1024 needs 4, since 4000/2 = 2000 is too wide and 4000/4 =
        // 1000 fits, with 750 high. Non-positive bounds end the loop at once, giving 1.
        while (height / inSampleSize > reqHeight || width / inSampleSize > reqWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * Decode and sample down a bitmap from a stream to fit the requested width and
     * height.
     *
     * @param is        The stream to decode
     * @return A bitmap sampled down from the original with the same aspect ratio and dimensions
     * that are equal to or smaller than the requested width and height
     */
    public static Bitmap decodeSampledBitmap(InputStream is) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // Only the bounds are read here; no pixels are allocated.
        BitmapFactory.decodeStream(is, null, options);
        options.inSampleSize = calculateInSampleSize(options, 1024, 1024);
        options.inJustDecodeBounds = false;

        // Decode bitmap with inSampleSize set.
        // Restore stream to initial position.
        try { is.reset(); } catch (IOException e) { ; }
        // Reads from wherever reset leaves the stream; a failed reset is ignored.
        return BitmapFactory.decodeStream(is, null, options);
    }
}
