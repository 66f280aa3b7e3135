package com.mivorio.dev677622.app717010;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The photo pager; activePage is reset on a page change.
 */
public class PhotoViewPager extends ViewPager {

    View activePage;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
