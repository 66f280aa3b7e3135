/*
 * Bottom panel that shows and hides itself with a slide, adding a fade when it hides. setExpanded
 * records the new state at once. Expanding anchors the panel to the bottom of a RelativeLayout
 * parent and slides it up; collapsing slides it down and fades it, and hideListener hides it when
 * the animation ends. SavedState carries a visibility value through a Parcel.
 */
package com.mivorio.dev677622.app717010;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {

    static class SavedState extends BaseSavedState {
        int visibility;

        /**
         * Constructor called from {@link #CREATOR}
         */
        private SavedState(Parcel in) {
            super(in);
            // Read in the same order writeToParcel writes: superclass state first, then
            // visibility.
            this.visibility = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.visibility);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private int animationDuration = 300;
    private boolean expanded = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // The animation duration in milliseconds; 300 when unset.
        animationDuration = ta.getInt(R.styleable.SlidingPanel_animationDuration, 300);
        ta.recycle();

        // Loaded once and reused for every collapse.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setExpanded(final boolean newExpanded, final boolean animate) {
        if (newExpanded != expanded) {
            // True when any part of the panel is on screen; collapsing a panel that is not visible
            // skips the animation and goes straight to GONE.
            boolean oldVisible = getLocalVisibleRect(new Rect());
            Animation slideAnimation = null;
            final AnimationSet animation = new AnimationSet(true);

            expanded = newExpanded;

            if (expanded) {
                // These params only take effect in a RelativeLayout parent: full width, content
                // height, aligned to the parent's bottom.
                RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                relLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(relLp);

                setVisibility(View.VISIBLE);
                if (animate) {
                    // Starts one panel height below its place and moves into it: with height 200
                    // it travels from y 200 to 0. Before the first layout the height is 0, so
                    // nothing moves.
                    slideAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
                }
            } else {
                if (animate && oldVisible) {
                    // The panel stays visible while it slides down and fades; hideListener makes
                    // it GONE only when the set ends.
                    slideAnimation = new TranslateAnimation(0, 0, 0, getHeight());
                    slideAnimation.setAnimationListener(hideListener);
                    animation.addAnimation(fadeAnimation);
                } else {
                    setVisibility(View.GONE);
                }
            }

            // slideAnimation is null when animate is false or when collapsing a panel that was not
            // visible, so in those cases nothing starts.
            if (animate && slideAnimation != null) {
                animation.addAnimation(slideAnimation);
                // The set's duration and interpolator apply to every child, the fade from the
                // resource included, because the set was created to share its interpolator.
                animation.setDuration(animationDuration);
                animation.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(animation);
            }
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationStart(Animation unused) { }
        @Override
        public final void onAnimationRepeat(Animation unused) { }
        @Override
        public final void onAnimationEnd(Animation unused) {
            setVisibility(View.GONE);
        }
    };

}
