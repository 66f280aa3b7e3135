/*
 * Tints a menu item's icon with one colour and puts the tinted drawable back on the item; a null
 * item or icon is ignored.
 */
package com.mivorio.dev677622.app717010;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {

    public static void tintMenuIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable iconDrawable = item.getIcon();
            if (iconDrawable != null) {
                iconDrawable = DrawableCompat.wrap(iconDrawable);
                // mutate() keeps the tint from reaching other drawables that share this one's
                // state.
                DrawableCompat.setTint(iconDrawable.mutate(), color);
                item.setIcon(iconDrawable);
            }
        }
    }
}
