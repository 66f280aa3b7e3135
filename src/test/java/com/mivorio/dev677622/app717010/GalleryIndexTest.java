/*
 * Drives the index activity through Robolectric. Cells and thumbnails are reached through the
 * recycler's view holders by adapter position. The tests cover the title and thumbnails, the grid
 * at two screen shapes, a tap that opens the pager, and the About dialog.
 */
package com.mivorio.dev677622.app717010;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryIndexTest {
    private final Gallery117900 a = Robolectric.buildActivity(Gallery117900.class).setup().get();

    private View cell(int i) {
        return a.recyclerView.findViewHolderForAdapterPosition(i).itemView;
    }

    private ImageView thumb(int i) {
        return (ImageView) cell(i).findViewById(R.id.thumbnail);
    }

    @Test
    public void startShowsTitleAndLoadedThumbnailsWithoutBanner() throws Exception {
        assertEquals(a.getString(R.string.Gallery117900_activity_title), a.getSupportActionBar().getTitle());
        int n = a.getResources().getStringArray(R.array.Gallery117900_photo_index_files).length;
        // Every photo in the index array has a child view, so all the cells fit on the default
        // test screen.
        assertEquals(n, a.recyclerView.getChildCount());
        for (int i = 0; i < n; i++) {
            ImageView t = thumb(i);
            // Up to 250 waits of 20 ms, about five seconds per thumbnail, idling the main looper
            // so background loads are delivered.
            for (int w = 0; t.getDrawable() == null && w < 250; w++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(t.getDrawable());
        }
        View ad = a.findViewById(R.id.contentAdLayout);
        assertEquals(View.GONE, ad.getVisibility());
        // The Flurry key is not shipped: Flurry is not started and events are dropped.
        assertFalse(Analytics.isReady());
    }

    private void assertGrid(int columns, int size) {
        assertEquals(columns, ((GridLayoutManager) a.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(size, thumb(0).getLayoutParams().width);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void portraitGridFitsThreeColumns() {
        // At 360dp wide and mdpi, 3 columns of 120 px fill the 360 px exactly.
        assertGrid(3, 120);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-mdpi")
    public void landscapeGridRoundsColumnsUp() {
        // 640/120 = 5.33, rounded up to 6 columns; 640/6 = 106.67, truncated to a 106 px cell.
        assertGrid(6, 106);
    }

    @Test
    public void tapOpensPagerAtThatIndex() {
        cell(2).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Gallery117900_Content.class.getName(), next.getComponent().getClassName());
        // The pager receives the tapped position in the index_position extra; -1 would mean the
        // extra was missing.
        assertEquals(2, next.getIntExtra("index_position", -1));
    }

    @Test
    public void aboutShowsVersion() {
        shadowOf(a).clickMenuItem(R.id.about);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof android.support.v7.app.AlertDialog);
        assertTrue(d.isShowing());
        // The check only needs the text to contain 1.0, so a longer version name such as 1.0.1
        // also passes.
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().contains("1.0"));
    }
}
