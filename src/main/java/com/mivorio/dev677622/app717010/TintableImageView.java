/*
 * ImageView whose tint comes from the tintList attribute, given either as a colour resource loaded
 * through AppCompatResources or as an inline colour. The tint is applied as a colour filter in
 * SRC_IN mode, using the colour for the current drawable state, both at construction and again on
 * each state change.
 */
package com.mivorio.dev677622.app717010;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView tinted from the colour state list in its tintList attribute, and re-tinted when its
 * drawable state changes.
 */
public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    /**
     * SRC_IN keeps the image's alpha and replaces its colours with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs, defStyle);
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            // A null context skips tinting, and a missing resource leaves tintList unset; in
            // either case no filter is set.
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyleAttr, 0);
                final int tintResId = a.getResourceId(R.styleable.TintableImageView_tintList, 0);
                if (tintResId != 0) {
                    tintList = AppCompatResources.getColorStateList(context, tintResId);
                } else {
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tintList);
                }
                a.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException e) {
            // ignored
        }
    }

    private void applyTint() {
        // A state that the list has no colour for gets 0, which is fully transparent, and in
        // SRC_IN mode that hides the image.
        if (tintList != null)
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // A list that is not stateful gives the same colour in every state, so it is not applied
        // again here.
        if (tintList != null && tintList.isStateful())
            applyTint();
    }
}
