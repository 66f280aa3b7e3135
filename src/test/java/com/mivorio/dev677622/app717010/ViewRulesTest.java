/*
 * Tests two rules in isolation: when InterstitialHelperBase.showInterstitial runs its pending
 * action relative to showing, pause and resume, and how SlidingPanel.setExpanded sets visibility,
 * bottom alignment and animation.
 */
package com.mivorio.dev677622.app717010;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {
    /**
     * A helper whose state and availability each run sets directly; canShowAdOn is always false.
     */
    private static class Ad extends InterstitialHelperBase {
        int state;
        boolean avail;
        @Override protected boolean isAdLoaded() { return avail; }
        @Override protected int getAdState() { return state; }
        @Override protected boolean isAdAvailable() { return avail; }
        @Override protected boolean canShowAdOn(Activity a) { return false; }
    }

    /**
     * Returns the action's run count after showInterstitial, then one digit after each step, where
     * 'p' calls onPauseAd and any other character calls onResumeAd; for example RUN_ON_PAUSE with
     * "prp" gives "0111": no run on show, one run at the first pause, and no repeat after that.
     */
    private String runs(int state, boolean avail, String steps) {
        Ad ad = new Ad();
        ad.state = state;
        ad.avail = avail;
        int[] n = {0};
        // showInterstitial must report true exactly when an ad is available.
        assertEquals(avail, ad.showInterstitial(() -> n[0]++));
        String s = "" + n[0];
        for (char c : steps.toCharArray()) {
            if (c == 'p') ad.onPauseAd(); else ad.onResumeAd();
            s += n[0];
        }
        return s;
    }

    @Test public void actionWithAdRunsOnceAtItsState() {
        assertEquals("1111", runs(AdState.RUN_BEFORE_SHOW, true, "prp"));
        assertEquals("1111", runs(AdState.RUN_AFTER_SHOW, true, "prp"));
        assertEquals("0111", runs(AdState.RUN_ON_PAUSE, true, "prp"));
        // With no pause, RUN_ON_PAUSE never runs the action on resumes alone.
        assertEquals("000", runs(AdState.RUN_ON_PAUSE, true, "rr"));
        assertEquals("0011", runs(AdState.RUN_ON_RESUME, true, "prp"));
        // RUN_ON_RESUME runs at the first resume even without an earlier pause.
        assertEquals("011", runs(AdState.RUN_ON_RESUME, true, "rp"));
    }

    @Test public void actionWithoutAdRunsAtOnceForEveryState() {
        // For values 0 to 3, with no ad the action runs at once and later pause or resume never
        // repeats it.
        for (int s = 0; s < 4; s++) assertEquals("111", runs(s, false, "pr"));
    }

    private SlidingPanel panel() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(a);
        SlidingPanel p = new SlidingPanel(a, null);
        p.setMinimumHeight(100);
        // A RelativeLayout parent is required, since the test casts the panel's layout params to
        // RelativeLayout.LayoutParams to read its rules.
        root.addView(p);
        a.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return p;
    }

    @Test public void expandPinsToBottomAndCollapseHidesAtOnce() {
        SlidingPanel p = panel();
        // A collapse without animation on a fresh panel leaves it visible.
        p.setExpanded(false, false);
        assertEquals(View.VISIBLE, p.getVisibility());
        p.setVisibility(View.GONE);
        // Expanding makes a hidden panel visible again and aligns it to the parent's bottom.
        p.setExpanded(true, false);
        assertEquals(View.VISIBLE, p.getVisibility());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) p.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // Expanding a panel that is already expanded starts no animation.
        p.setExpanded(true, true);
        assertNull(p.getAnimation());
        p.setExpanded(false, false);
        // A collapse without animation hides the panel at once.
        assertEquals(View.GONE, p.getVisibility());
    }

    @Test public void animatedCollapseHidesAfterAnimation() {
        SlidingPanel p = panel();
        p.setExpanded(true, false);
        // Lets the expand settle before the animated collapse.
        shadowOf(Looper.getMainLooper()).idle();
        p.setExpanded(false, true);
        assertEquals(View.VISIBLE, p.getVisibility());
        assertNotNull(p.getAnimation());
        // The panel turns GONE only once the collapse animation ends, within one second of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, p.getVisibility());
    }
}
