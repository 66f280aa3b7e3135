/*
 * RecyclerView decoration that puts 2 dp of spacing, rounded to pixels, around every item and on
 * the list as padding.
 */
package com.mivorio.dev677622.app717010;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingDecoration(Context context) {
        // At density 1.5: 2 × 1.5 + 0.5 = 3.5, cast down to 3 px.
        spacing = (int)(2 * context.getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The padding is set again only when the left padding differs, and clipping to padding is
        // turned off so items can scroll through it.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }

}
