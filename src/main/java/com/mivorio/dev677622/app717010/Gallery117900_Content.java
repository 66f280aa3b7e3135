/*
 * Shows the bundled asset photos in a swipeable pager with titles and captions, and lets the user
 * share the current photo or set it as wallpaper. onCreate builds a PhotoPagerAdapter whose
 * fragments read the file, title and caption arrays. Page callbacks and the captions menu item
 * push the shared captionsVisible flag into fragments through setFragmentCaptions and the
 * adapter's weak fragment cache. Wallpaper requests pass through ensureStoragePermission to
 * setAsWallpaper, which either streams the asset to WallpaperManager or copies it out with
 * exportPhoto and offers a "set as" chooser. The wallpaperPending flag ties setStream calls to the
 * receiver registered in onCreate, which shows the success toast.
 */
package com.mivorio.dev677622.app717010;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery117900_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static, so one policy object serves every instance of this screen; isAdEnabled queries it
     * each time.
     */
    private static ActivityAdPolicy activityAdPolicy = new ActivityAdPolicy();

    int selectedIndex = -1;

    private interface Settings {
        String CAPTIONS_STATE_KEY = "CaptionState";
    }

    private boolean restorePosition = true;
    /**
     * Read once per instance; when false the wallpaper menu and context items are removed and
     * setAsWallpaper does nothing.
     */
    private boolean canSetWallpaper = !AppFlags.isWallpaperDisabled();
    private boolean canShare = true;
    private boolean captionsAvailable = true;
    /**
     * One receiver instance lives as long as the activity, so the object registered in onCreate is
     * the same one unregistered in onDestroy.
     */
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperSetReceiver();
    /**
     * Raised just before each WallpaperManager.setStream call in this class and cleared on failure
     * or when the change broadcast arrives.
     */
    private boolean wallpaperPending = false;

    /**
     * Overwritten in onCreate from saved state or captionsAvailable; getItem passes it to each new
     * fragment and the captions menu item flips it.
     */
    private boolean captionsVisible = captionsAvailable;

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager viewPager;
    /**
     * Created in onCreate before the adapter is attached, so every fragment built by getItem
     * receives the same loader.
     */
    private BitmapLoader bitmapLoader = null;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag both the current page and the next one are on screen, so both get the
        // current caption state, without animation; an out-of-range position + 1 on the last page
        // is ignored by setFragmentCaptions.
        setFragmentCaptions(position, captionsVisible, false);
        setFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    protected final boolean isTitleEnabled() {
        return true;
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.activePage = null;
        // Re-applies the caption state to the page that has just settled, in case it was built or
        // restored with a stale value.
        setFragmentCaptions(position, captionsVisible, false);
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(com.mivorio.dev677622.app717010.R.array.activity_000_classes);
    }

    @Override
    protected final String getPageType() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(com.mivorio.dev677622.app717010.R.string.Gallery117900_activity_title);
    }

    @Override
    protected final boolean isAdEnabled() {
        return Gallery117900_Content.activityAdPolicy.shouldShowAds(this, "none");
    }

    @Override
    protected final void setContentViewLayout() {
        setContentView(com.mivorio.dev677622.app717010.R.layout.photo_main);
    }

    @Override
    public final int getThemeResId() {
        // Maps each of the two unpinned detail themes to its pinned counterpart; any other theme
        // from the superclass is returned unchanged.
        int themeId = super.getThemeResId();
        if (themeId == com.mivorio.dev677622.app717010.R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            themeId = com.mivorio.dev677622.app717010.R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (themeId == com.mivorio.dev677622.app717010.R.style.DetailOverrides_UnpinnedNoImage) {
            themeId = com.mivorio.dev677622.app717010.R.style.DetailOverrides_PinnedNoImage;
        }
        return themeId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean handled = false;
        // Group IDs match those added in onCreateContextMenu: 1 for wallpaper and 3 for share;
        // group 2 is consumed with no action, and any other group, or a pager reporting -1, goes
        // to the superclass.
        int index = viewPager.getCurrentItem();
        if (index != -1) {
            switch (item.getGroupId()) {
                case 1: {
                    if (canSetWallpaper) {
                        // The wallpaper path always starts with the storage permission check and
                        // continues in setAsWallpaper either now or after the permission result.
                        ensureStoragePermission();
                    }
                    handled = true;
                    break;
                }
                case 2: {
                    handled = true;
                    break;
                }
                case 3: {
                    if (canShare) {
                        // createShareIntent returns null when the page has no photo file, so only
                        // a non-null chooser is started.
                        Intent chooser = createShareIntent(index);
                        if (chooser != null) {
                            startActivity(chooser);
                        }
                    }
                    handled = true;
                }
                break;
                default: {
                    handled = super.onContextItemSelected(item);
                    break;
                }
            }
        } else {
            handled = super.onContextItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();

        if (savedInstanceState != null) {
            // Same key that onSaveInstanceState writes; a bundle without it defaults to showing
            // captions.
            captionsVisible = savedInstanceState.getBoolean(Settings.CAPTIONS_STATE_KEY, true);
        } else {
            captionsVisible = captionsAvailable;
        }

        bitmapLoader = BitmapLoader.create(this);

        // Paired with unregisterReceiver in onDestroy; the receiver only reacts while
        // wallpaperPending is set.
        IntentFilter changeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperChangedReceiver, changeFilter);

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        viewPager = (PhotoViewPager) findViewById(com.mivorio.dev677622.app717010.R.id.pager);

        // Converts 16 dp to pixels for the gap between pages, e.g. 32 px on a screen with density
        // 2.0.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        viewPager.setPageMargin(margin);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // The launching intent may carry an "index_position" extra to open on a given photo; a
        // missing extra or -1 leaves the pager on its first page.
        if (restorePosition) {
            Bundle bundle = getIntent().getExtras();
            int selectedIndex = -1;
            if (bundle != null) {
                selectedIndex = bundle.getInt("index_position", -1);
            }
            if (selectedIndex != -1) {
                viewPager.setCurrentItem(selectedIndex, false);
            }
        }

        LinearLayout layout = (LinearLayout) findViewById(com.mivorio.dev677622.app717010.R.id.contentAdLayout);
        AdBanner.setupBanner(this, layout, AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Items are added under the group IDs that onContextItemSelected switches on, each only
        // while its feature flag is on.
        menu.setHeaderTitle(com.mivorio.dev677622.app717010.R.string.photo_context_menu_title);
        if (canSetWallpaper) {
            menu.add(1, Menu.NONE, Menu.NONE, com.mivorio.dev677622.app717010.R.string.photo_context_menu_wallpaper);
        }
        if (canShare) {
            menu.add(3, Menu.NONE, Menu.NONE, com.mivorio.dev677622.app717010.R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(com.mivorio.dev677622.app717010.R.menu.photo_viewer_options_menu, menu);

        // Items whose feature flag is off are removed from the inflated menu; share is added in
        // code instead, as an always-visible action with an icon.
        if (menu != null) {
            if (!captionsAvailable) {
                menu.removeItem(com.mivorio.dev677622.app717010.R.id.captions);
            }
            if (!canSetWallpaper) {
                menu.removeItem(com.mivorio.dev677622.app717010.R.id.set_as_wallpaper);
            }
        }

        if (canShare) {
            MenuItem shareItem = menu.add(Menu.NONE, com.mivorio.dev677622.app717010.R.id.share, Menu.NONE, com.mivorio.dev677622.app717010.R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(com.mivorio.dev677622.app717010.R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case com.mivorio.dev677622.app717010.R.id.share: {
                // Shares the page currently showing in the pager.
                int index = viewPager.getCurrentItem();
                startActivity(createShareIntent(index));
                handled = true;
                break;
            }
            case com.mivorio.dev677622.app717010.R.id.captions: {
                // The new state is applied with animation to the visible page and without
                // animation to every other cached fragment, so pages swiped to later already
                // match.
                captionsVisible = !captionsVisible;
                int index = viewPager.getCurrentItem();

                setFragmentCaptions(index, captionsVisible, true);

                // Positions whose fragment was never created or has been collected give null and
                // are skipped.
                for (int loop = 0; loop < pagerAdapter.getCount(); ++loop) {
                    WeakReference<android.support.v4.app.Fragment> pageRef = pagerAdapter.fragmentCache.get(loop);
                    PhotoViewerFragment fragment = (PhotoViewerFragment) ((pageRef != null) ? pageRef.get() : null);
                    if ((loop != index) && (fragment != null)) {
                        fragment.showCaptions(captionsVisible, false);
                    }
                }

                handled = true;
                break;
            }
            case com.mivorio.dev677622.app717010.R.id.set_as_wallpaper: {
                handled = true;
                // setAsWallpaper checks canSetWallpaper itself, and the menu item is removed when
                // it is false.
                ensureStoragePermission();
                break;
            }
            default: {
                handled = super.onOptionsItemSelected(item);
                break;
            }
        }

        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 2 is the one ensureStoragePermission passes; on a grant the wallpaper
            // is set for the page showing at that moment.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    setAsWallpaper(viewPager.getCurrentItem());
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reads the same key as onCreate, so the flag matches the saved value again before the
            // superclass restores its state.
            captionsVisible = savedInstanceState.getBoolean(Settings.CAPTIONS_STATE_KEY, true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Stored after the superclass writes its state; read back in onCreate and
            // onRestoreInstanceState with a default of true.
            savedInstanceState.putBoolean(Settings.CAPTIONS_STATE_KEY, captionsVisible);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * FragmentStatePagerAdapter keeps saved state for off-screen pages but drops their fragments;
     * fragmentCache lets the activity reach the fragments still alive, by position.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Weak references keep the cache from holding destroyed fragments in memory; a position
         * may map to a reference that has been cleared.
         */
        Map<Integer, WeakReference<android.support.v4.app.Fragment>> fragmentCache = new HashMap<Integer, WeakReference<android.support.v4.app.Fragment>>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The reference is cleared but its key stays, so later lookups for this position yield
            // null until instantiateItem runs again.
            WeakReference<android.support.v4.app.Fragment> record = fragmentCache.get(position);
            if (record != null) {
                record.clear();
            }
        }

        @Override
        public final int getCount() {
            // The photo_files array sets the page count; titles and captions are indexed by the
            // same position.
            return getResources().getStringArray(com.mivorio.dev677622.app717010.R.array.Gallery117900_photo_files).length;
        }

        @Override
        public final android.support.v4.app.Fragment getItem(int index) {
            android.support.v4.app.Fragment content = null;
            Resources res = getResources();
            if (res != null) {
                // titles and captions must each have at least as many entries as files, or the
                // indexing below throws ArrayIndexOutOfBoundsException.
                String[] files = res.getStringArray(com.mivorio.dev677622.app717010.R.array.Gallery117900_photo_files);
                String[] titles = res.getStringArray(com.mivorio.dev677622.app717010.R.array.Gallery117900_photo_titles);
                String[] captions = res.getStringArray(com.mivorio.dev677622.app717010.R.array.Gallery117900_photo_captions);

                if ((files != null) && (titles != null) && (captions != null)) {
                    // The folder prefix matches the one getPhotoPath builds, so fragments and
                    // export or share code address the same asset.
                    content = PhotoViewerFragment.newInstance("Gallery117900/gallery_717010_677622_117900/" + files[index], titles[index], captions[index], captionsVisible, bitmapLoader);
                }
            }
            return content;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Called both by the pager and by setFragmentCaptions; each call replaces the cache
            // entry for this position after clearing the old reference.
            Object fragment = super.instantiateItem(container, position);

            if (fragment != null) {
                PhotoViewerFragment page = (PhotoViewerFragment) fragment;
                WeakReference<android.support.v4.app.Fragment> record = fragmentCache.get(position);
                if (record != null) {
                    record.clear();
                }
                fragmentCache.put(position, new WeakReference<android.support.v4.app.Fragment>(page));
            }

            return fragment;
        }
    }

    /**
     * Copies a photo asset into a picture folder on external storage and returns a file URI to the
     * copy, or null when the index has no photo or the copy fails.
     */
    private Uri exportPhoto(int index, boolean addToMediaStore) {
        Uri destUri = null;

        String sourcePhotoPath = getPhotoPath(index);
        if (sourcePhotoPath != "") {
            Uri sourceUri = Uri.parse(sourcePhotoPath);
            if (null != sourceUri) {
                File parentDir = null;
                // Takes the file name from the asset path, e.g. "beach.png" from ".../beach.png".
                String destFileName = sourceUri.getLastPathSegment();
                String destName;
                String ext;
                // For a wallpaper copy the name is "wallpaper" plus the source extension, e.g.
                // "beach.png" gives "wallpaper.png"; the name must contain a dot, since
                // lastIndexOf returns -1 otherwise and substring(-1) throws
                // StringIndexOutOfBoundsException, which the IOException handler does not catch.
                if (addToMediaStore) {
                    destName = "wallpaper";
                    ext = (null != destFileName && !"".equals(destFileName))
                            ? destFileName.substring(destFileName.lastIndexOf("."))
                            : ".jpg";
                } else {
                    destName = "image";
                    ext = ".jpg";

                    if (null != destFileName && !"".equals(destFileName)) {
                        ext = destFileName.substring(destFileName.lastIndexOf("."));
                        destName = destFileName;
                    }
                }


                // From Froyo on, the public Pictures directory comes from the platform; older
                // builds put together the same location by hand, with the same subfolder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    parentDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Minnie Wallpapers");
                } else {
                    parentDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Minnie Wallpapers");
                }

                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }

                String destFullPath = parentDir.getAbsolutePath();
                if (null != destFullPath) {
                    destFullPath = uniqueFilePath(destFullPath, destName, ext);
                }

                if (null != destFullPath) {
                    Uri outUri = Uri.parse(destFullPath);
                    if (null != outUri) {
                        destUri = outUri;
                    }
                }

                File destFile = null;
                if (null != destUri) {
                    File outFile = new File(destUri.getPath());
                    if (null != outFile) {
                        destFile = outFile;
                    }
                }

                if (destFile != null) {
                    try {
                        // AssetManager.openFd only opens assets stored uncompressed in the APK.
                        // Otherwise it throws; the exception is logged here and null returned.
                        copyAssetToFile(getResources().getAssets().openFd(sourcePhotoPath), destFile);
                        // The scan broadcast asks the media scanner to index the new file so
                        // gallery apps and MediaStore can see it.
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, destUri);
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        // A failed copy yields null, which setAsWallpaper turns into a failure
                        // toast.
                        destUri = null;
                    }
                }
            }
        }

        return destUri;
    }

    private void ensureStoragePermission() {
        // Matched by case 2 in onRequestPermissionsResult, which continues to setAsWallpaper on a
        // grant.
        int permissionRequestCode = 2;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String dialogMessage = getString(com.mivorio.dev677622.app717010.R.string.file_save_permission_request);
                DialogInterface.OnClickListener continueListener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Both dialog buttons share this listener; only the positive button
                        // requests the permission, so cancel just dismisses the dialog.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery117900_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                        }
                    }
                };

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

                AlertDialog dialog = dialogBuilder.setMessage(dialogMessage)
                        .setPositiveButton(android.R.string.ok, continueListener)
                        .setNegativeButton(android.R.string.cancel, continueListener)
                        .create();

                dialog.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        permissionRequestCode);
            }
        } else {
            // Permission already held: the wallpaper is set at once for the current page.
            setAsWallpaper(viewPager.getCurrentItem());
        }
    }

    /**
     * ACTION_WALLPAPER_CHANGED arrives for any wallpaper change; the pending flag limits the toast
     * to changes after this class called setStream, and clearing it gives at most one toast per
     * attempt.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, com.mivorio.dev677622.app717010.R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private static String uniqueFilePath(String dir, String fileName, String ext) {
        int version = 0;
        String candidateName = fileName + ext;
        File candidate = new File(dir, candidateName);
        while (candidate.exists()) {
            ++version;
            candidateName = fileName + version + ext;
            candidate = new File(dir, candidateName);
        }

        return "file://" + dir + File.separator + candidateName;
    }

    private void setFragmentCaptions(int index, boolean captionsVisible, boolean animate) {
        // Ignores indexes outside the adapter's range; instantiateItem returns the existing
        // fragment for the position or builds one through getItem.
        if ((index >= 0) && (index < pagerAdapter.getCount())) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, index);
            if (fragment != null) {
                fragment.showCaptions(captionsVisible, animate);
            }
        }
    }

    private static void copyAssetToFile(AssetFileDescriptor assetFd, File outFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            // Copies in 8 KiB chunks until read returns -1, writing only len bytes so a short
            // final chunk is not padded.
            byte[] copyBuffer = new byte[8192];
            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outFile));

            int len;
            while ((len = in.read(copyBuffer)) != -1) {
                out.write(copyBuffer, 0, len);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw(ioe);
        } finally {
            // Closing the output flushes the BufferedOutputStream; close errors are logged and
            // rethrown.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ioe2) {
                ioe2.printStackTrace();
                throw(ioe2);
            }
        }
    }

    private Intent createShareIntent(int index) {
        Intent chooser = null;

        if (canShare) {
            Intent shareIntent = null;
            if (canShare) {
                // Shares as JPEG through a content URI under the app's provider authority with the
                // asset path appended, so the photo is not first copied to storage.
                shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                String sourcePhotoPath = getPhotoPath(index);
                if (sourcePhotoPath != "") {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(ContentResolver.SCHEME_CONTENT + "://com.mivorio.dev677622.app717010.provider.FileAssetProvider/" + sourcePhotoPath));
                } else {
                    // No photo for this index: no intent, and the method returns null.
                    shareIntent = null;
                }
            }

            if (shareIntent != null) {
                chooser = Intent.createChooser(shareIntent, getString(com.mivorio.dev677622.app717010.R.string.share_using));
            }
        }

        return chooser;
    }

    /**
     * Returns the asset path for a photo index, or "" for an out-of-range index or an empty array
     * entry; callers test for "" before use.
     */
    private String getPhotoPath(int index) {
        String path = "";
        String[] photoFiles = getResources().getStringArray(com.mivorio.dev677622.app717010.R.array.Gallery117900_photo_files);
        if ((index >= 0) && (index < photoFiles.length)) {
            String file = photoFiles[index];
            if (!"".equals(file)) {
                path = "Gallery117900/gallery_717010_677622_117900/" + file;
            }
        }
        return path;
    }

    /**
     * Sets the photo at the given index as wallpaper, either by streaming it straight to
     * WallpaperManager or by exporting it and offering a "set as" chooser.
     */
    private void setAsWallpaper(int index) {
        if (canSetWallpaper)
        {
            // Streams straight to WallpaperManager only on builds before Gingerbread without
            // attach-data support; every other device takes the chooser path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isAttachDataSupported()) {
                String sourcePhotoPath = getPhotoPath(index);
                if (sourcePhotoPath != "") {
                    try {
                        // Raised before setStream so the receiver's broadcast shows the success
                        // toast; reset in the handler when opening or writing fails.
                        wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(sourcePhotoPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            stream.close();
                        }
                    } catch (IOException ioe) {
                        wallpaperPending = false;
                        Toast.makeText(this, com.mivorio.dev677622.app717010.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (canSetWallpaper) {
                    String sourcePhotoPath = getPhotoPath(index);
                    if (sourcePhotoPath != "") {
                        // canSetWallpaper is true here, so the export uses the "wallpaper" file
                        // name.
                        Uri sourceUri = exportPhoto(index, canSetWallpaper);
                        if (sourceUri == null) {
                            Toast.makeText(this, com.mivorio.dev677622.app717010.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            return;
                        }
                        File sourceFile = new File(sourceUri.getPath());

                        Uri targetUri = null;

                        String absolutePath = sourceFile.getAbsolutePath();
                        String[] projection = {MediaStore.Images.Media._ID};

                        // Looks for an existing MediaStore row whose DATA column equals the
                        // exported path; a hit with _ID 42 gives EXTERNAL_CONTENT_URI with "/42"
                        // appended.
                        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + "=? ", new String[]{absolutePath}, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor
                                    .getColumnIndex(MediaStore.MediaColumns._ID));
                            targetUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (sourceFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, absolutePath);
                            targetUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        // The cursor is closed whether or not a row was found.
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (targetUri != null) {
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(targetUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            Intent chooser = Intent.createChooser(intent, getString(com.mivorio.dev677622.app717010.R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException anf) {
                                if (WallpaperHelper.hasFallback()) {
                                    WallpaperHelper.runFallback(this);
                                } else {
                                    try {
                                        if (sourcePhotoPath != "") {
                                            try {
                                                wallpaperPending = true;
                                                InputStream stream = getResources().getAssets().open(sourcePhotoPath);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(stream);
                                                } finally {
                                                    stream.close();
                                                }
                                            } catch (IOException ioe) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, com.mivorio.dev677622.app717010.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
