/*
 * Records the largest bitmap size the hardware-accelerated canvas accepts into BitmapDecoder's
 * static limits, then stops drawing itself. setWillNotDraw(false) in each constructor makes onDraw
 * run; setWillNotDraw(true) after the first draw skips onDraw from then on.
 */
package com.mivorio.dev677622.app717010;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Software canvases are skipped, leaving BitmapDecoder's limits as they were.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && canvas.isHardwareAccelerated()) {
            BitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
            BitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
        }
        setWillNotDraw(true);
    }
}
