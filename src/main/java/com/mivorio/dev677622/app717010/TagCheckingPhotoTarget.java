/*
 * Load callback that puts a loaded drawable into a PhotoView only if the view still carries the
 * expected tag. The view is held softly, so if the view has been reclaimed the result is dropped.
 */
package com.mivorio.dev677622.app717010;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class TagCheckingPhotoTarget implements BitmapLoader.LoadCallback {
    private final SoftReference<PhotoView> photoRef;
    private final String expectedTag;

    public TagCheckingPhotoTarget(PhotoView view, String expectedTag) {
        photoRef = new SoftReference<PhotoView>(view);
        this.expectedTag = expectedTag;
    }

    @Override
    public void onLoaded(BitmapDrawable drawable) {
        PhotoView view = photoRef.get();
        if (view != null) {
            Object tag = view.getTag();
            // Only a String tag passes, compared without regard to case. The tag is then cleared,
            // so any later delivery for this view is dropped until a new tag is set.
            if ((tag != null) && (tag instanceof String)) {
                String tagStr = (String)tag;
                boolean valid = (tagStr != null) ? tagStr.equalsIgnoreCase(expectedTag) : true;
                if (valid) {
                    view.setImageDrawable(drawable);
                    view.setTag(null);
                }
            }
        }
    }
}
