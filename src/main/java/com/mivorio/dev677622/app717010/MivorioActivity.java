package com.mivorio.dev677622.app717010;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: theme, layout, title, Up, page-view logging, the About menu and the
 * screen's ad settings.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Says whether a screen shows ads. Ads go off only once the named ad-free product is bought;
     * "none" names no such product, and nothing is sold in this app, so ads stay on.
     */
    public static class ActivityAdPolicy {
        public boolean shouldShowAds(Context context, String adFreeProduct) {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        Analytics.start(getApplicationContext());
    }

    /**
     * Sets the layout, the title and Up, and logs the page view.
     */
    protected void setupActivity() {
        setContentViewLayout();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (isTitleEnabled()) {
                actionBar.setTitle(getActivityTitle());
            }
            actionBar.setDisplayHomeAsUpEnabled(NavUtils.getParentActivityName(this) != null);
        }
        Analytics.logPageView(getPageType());
    }

    protected abstract void setContentViewLayout();

    protected abstract String getActivityTitle();

    protected abstract String getPageType();

    public abstract String[] getActivityClasses();

    protected boolean isTitleEnabled() {
        return true;
    }

    protected boolean isAdEnabled() {
        return true;
    }

    protected boolean isBannerAdEnabled() {
        return true;
    }

    /**
     * The theme the manifest gives this activity, or the application's.
     */
    public int getThemeResId() {
        try {
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return R.style.AppTheme;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavigationHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
