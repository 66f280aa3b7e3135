/*
 * Shows a grid of bundled photo thumbnails and offers actions on each: tap opens a detail screen,
 * and a long-press context menu can set a photo as wallpaper or share it. The adapter reads
 * thumbnail names from one string array, while wallpaper and share read full images from a
 * parallel array using the same position. Setting a wallpaper needs the storage-write permission.
 * The tapped position goes into pendingItemId so the permission callback can resume the same item.
 * The asset is copied into the public Pictures area, registered with the media store and handed to
 * a chooser, with direct WallpaperManager calls as fallbacks. thumbnailSize and columnCount are
 * computed in onCreate before the adapter is built, because view holders read them.
 */
package com.mivorio.dev677622.app717010;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery117900 extends MivorioActivity {
	/**
	 * Static, so it is shared by all instances of this activity; isAdEnabled asks it whether ads
	 * apply, passing "none".
	 */
	private static MivorioActivity.ActivityAdPolicy licenseChecker = new MivorioActivity.ActivityAdPolicy();
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only hears wallpaper changes
	 * while the activity exists.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// The flag is set only by the direct WallpaperManager paths in setAsWallpaper, so
			// wallpaper changes made through the chooser or from elsewhere produce no toast.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	public final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

		public final class PhotoViewHolder
			extends RecyclerView.ViewHolder
			implements View.OnClickListener, View.OnCreateContextMenuListener {

			/**
			 * Stays null if the inflated layout has no view with this id; onBindViewHolder then
			 * skips image loading.
			 */
			ImageView thumbnail = null;

			public PhotoViewHolder(View v) {
				super(v);
				v.setOnClickListener(this);

				// With both actions off no listener is attached, so a long press opens no menu.
				if (wallpaperEnabled || shareEnabled) {
					v.setOnCreateContextMenuListener(this);
				}

				thumbnail = (ImageView) v.findViewById(R.id.thumbnail);

				if (thumbnail != null) {
					// Makes each cell a square of thumbnailSize, which onCreate sets before the
					// adapter exists; built earlier, the size would be 0.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(
						thumbnailSize,
						thumbnailSize));
				}
			}

			@Override
			public final void onClick(View v) {
				// The position can be RecyclerView.NO_POSITION (-1) if the item is being removed;
				// it is passed on unchecked.
				int position = PhotoViewHolder.this.getAdapterPosition();

				try {
					Intent theIntent = new Intent(
						Gallery117900.this,
						Class.forName("com.mivorio.dev677622.app717010.Gallery117900_Content"));
					theIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The detail screen receives the grid position, which indexes the same photo
					// arrays used here.
					theIntent.putExtra("index_position", position);

					ActivityLauncher.launch(Gallery117900.this, theIntent);
				} catch (ClassNotFoundException e) {
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The adapter position becomes the menu item id, and onContextItemSelected reads
				// it back as the photo index. A -1 id is routed to the base class there.
				int position = PhotoViewHolder.this.getAdapterPosition();

				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (wallpaperEnabled) {
					// Group ids pick the action: 1 is wallpaper and 3 is share, matching the
					// switch in onContextItemSelected.
					menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
				}

				if (shareEnabled) {
					menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
				}
			}
		}

		private final LayoutInflater inflater;
		private Context context;

		/**
		 * The array is loaded once, when the adapter is built, and its length fixes the item
		 * count.
		 */
		int indexFilesId = R.array.Gallery117900_photo_index_files;
		Resources resources = Gallery117900.this.getResources();
		String[] indexFiles = resources.getStringArray(indexFilesId);

		private BitmapLoader bitmapLoader = null;
		/**
		 * Keeps one BitmapLoader per adapter so every bind goes through the same loader.
		 */
		public PhotoAdapter(Context context) {
			super();
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			bitmapLoader = BitmapLoader.create(context);
		}

		@Override
		public final int getItemCount() {
			return indexFiles.length;
		}

		@Override
		public final void onBindViewHolder(PhotoViewHolder viewHolder, int index) {
			if (viewHolder != null) {
				if (viewHolder.thumbnail != null) {
					// Thumbnail assets sit under the same folder prefix that getPhotoAssetPath
					// uses for full-size photos.
					String thumbnail = "Gallery117900/gallery_717010_677622_117900/" + indexFiles[index];
					TagCheckingImageTarget target = new TagCheckingImageTarget(viewHolder.thumbnail, thumbnail);
					// The tag is set to the requested path before loading, and the target gets the
					// same path together with the view.
					viewHolder.thumbnail.setTag(thumbnail);
					BitmapDrawable image = bitmapLoader.load(thumbnail, target);

					// A non-null result means the loader returned the image right away. It is
					// shown at once and the tag is cleared; otherwise the view is left for the
					// target.
					if (image != null)
					{
						viewHolder.thumbnail.setImageDrawable(image);
						viewHolder.thumbnail.setTag(null);
					}
				}
			}
		}

		@Override
		public final PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
			View v = LayoutInflater
				.from(viewGroup.getContext())
				.inflate(R.layout.index_grid_entry, viewGroup, false);

			return new PhotoViewHolder(v);
		}
	}

	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter adapter;

	/**
	 * Photo index remembered across the asynchronous permission request, so
	 * onRequestPermissionsResult can call setAsWallpaper with it.
	 */
	private int pendingItemId;
	/**
	 * Set to 2 before a request; onRequestPermissionsResult only acts on code 2.
	 */
	int permissionRequestCode;
	/**
	 * Stays -1 until onCreate looks up this activity's index.
	 */
	int sectionId = -1;
	private int selectedIndex = -1;

	private boolean wallpaperEnabled = !AppFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;

	/**
	 * True only while a direct WallpaperManager.setStream call is outstanding; WallpaperReceiver
	 * clears it after its toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

	private int thumbnailSize = 0;
	private int columnCount = 0;

	/**
	 * 0 selects a single-column list and 1 a grid with spacing. Any other value falls back to the
	 * list.
	 */
	private int layoutMode = 1;

	private Uri copyAssetToPictures(int index, boolean wallPaper) {
		Uri assetUri;
		Uri pictureUri = null;
		File pictureFile = null;

		String assetFilename = getPhotoAssetPath(index);

		if (assetFilename != "") {
			assetUri = Uri.parse(assetFilename);

			if (assetUri != null) {
				String assetPath = assetUri.getLastPathSegment();
				String fileName = assetPath;
				String fileExt = assetPath.substring(assetPath.lastIndexOf("."));

				// In wallpaper mode the copy is always named "wallpaper" plus the asset's
				// extension. buildUniqueFileUri then adds a number if that name is taken.
				if (wallPaper) {
					fileName = "wallpaper";

					if (assetPath != null && !"".equals(assetPath)) {
						fileExt = assetPath.substring(assetPath.lastIndexOf("."));
					} else {
						fileExt = ".jpg";
					}
				} else {
					if (assetPath == null || "".equals(assetPath)) {
						fileName = "image";
						fileExt = ".jpg";
					}
				}

				File extStoragePath = null;

				// Before API 8 there is no public Pictures directory call, so the same folder is
				// built by hand under the external storage root.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

					extStoragePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Minnie Wallpapers");
				} else {
					extStoragePath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Minnie Wallpapers");
				}

				if (!extStoragePath.exists()) {
					extStoragePath.mkdirs();
				}

				String savePath;
				savePath = extStoragePath.getAbsolutePath();

				if (savePath != null) {
					savePath = buildUniqueFileUri(
						savePath,
						fileName,
						fileExt);
				}

				if (savePath != null) {
					pictureUri = Uri.parse(savePath);

					if (pictureUri != null) {
						pictureFile = new File(pictureUri.getPath());
					}
				}
			}
		}

		if (pictureFile != null) {
			try {
				AssetFileDescriptor assetFile = getResources().getAssets().openFd(assetFilename);
				copyAssetToFile(assetFile, pictureFile);

				// Asks the media scanner to index the new file so it shows up in galleries and the
				// media store.
				Intent scanFile = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, pictureUri);
				sendBroadcast(scanFile);
			} catch (IOException ex) {
				ex.printStackTrace();
				// A failed copy returns null, which setAsWallpaper reports as a failure toast.
				pictureUri = null;
			}
		}

		return pictureUri;
	}

	/**
	 * Uses the same position as the thumbnail array but reads the full-size array. An empty entry
	 * gives "" instead of a bare folder path.
	 */
	private String getPhotoAssetPath(int index) {
		String photoFiles[] = getResources().getStringArray(R.array.Gallery117900_photo_files);
		String photoFilename = !"".equals(photoFiles[index]) ? "Gallery117900/gallery_717010_677622_117900/" + photoFiles[index] : "";
		return photoFilename;
	}

	private static String buildUniqueFileUri(String extStoragePath, String fileName, String fileExt) {
		String fileFullName = fileName + fileExt;
		int count = 0;

		File baseFile = new File(extStoragePath, fileFullName);

		while (baseFile.exists()) {
			fileFullName = fileName + ++count + fileExt;
			baseFile = new File(extStoragePath, fileFullName);
		}

		String assetURI = "file://" + extStoragePath + File.separator + fileFullName;

		return assetURI;
	}

	/**
	 * Streams the asset into the file in 8192-byte chunks until read returns -1. Errors are
	 * printed and rethrown so the caller can report failure.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFile, File pictureFile) throws IOException {
		final int BUFFER_SIZE = 8192;

		BufferedInputStream in = null;
		BufferedOutputStream out = null;

		try {
			byte[] data = new byte[BUFFER_SIZE];
			in = new BufferedInputStream(assetFile.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(pictureFile));

			while (true) {
				int size = in.read(data);

				if (size == -1) {
					break;
				}

				out.write(data, 0, size);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			// Both streams are closed in finally on success and failure alike; a close error is
			// printed and rethrown as well.
			try {
				if (in != null) {
					in.close();
				}

				if (out != null) {
					out.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
	}

	/**
	 * Tries the system "set as" chooser on a media store copy of the photo first. If no app
	 * handles it, it uses WallpaperHelper's fallback or sets the asset directly through
	 * WallpaperManager.
	 */
	private void setAsWallpaper(int assetIndex) {
		if (wallpaperEnabled) {
			// The chooser path runs on Gingerbread and later, or when the helper reports
			// ACTION_ATTACH_DATA support. Otherwise the else branch sets the wallpaper straight
			// from the asset stream.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isAttachDataSupported()) {
				if (wallpaperEnabled) {

					String assetFilename = getPhotoAssetPath(assetIndex);

					if (assetFilename != "") {
						// wallpaperEnabled is known true here, so the copy is always saved under
						// the "wallpaper" name.
						Uri pictureUri = copyAssetToPictures(assetIndex, wallpaperEnabled);
						if (pictureUri == null) {
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							return;
						}
						File pictureFile = new File(pictureUri.getPath());
						String pictureFilename = pictureFile.getAbsolutePath();
						Uri mediaContentUri = null;

						Cursor mediaQuery = getContentResolver().query(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[]{MediaStore.Images.ImageColumns._ID}, // Which columns to return
							MediaStore.Images.ImageColumns.DATA + "=? ", // Rows whose file path matches
							new String[]{pictureFilename}, // Selection arguments
							null); // Ordering

						if (mediaQuery != null && mediaQuery
							.moveToFirst()) {

							int columnIndex = mediaQuery.getColumnIndex(MediaStore.Images.ImageColumns._ID);
							int id = mediaQuery.getInt(columnIndex);

							Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
							mediaContentUri = Uri.withAppendedPath(baseUri, String.valueOf(id));
						} else if (pictureFile.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, pictureFilename);
							mediaContentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (mediaQuery != null) {
							mediaQuery.close();
						}

						if (mediaContentUri != null) {
							// ACTION_ATTACH_DATA with an image type is the system "set picture as"
							// action. The chooser gets NEW_TASK so it opens in its own task.
							Intent launchIntent = new Intent(Intent.ACTION_ATTACH_DATA);
							launchIntent.setDataAndType(mediaContentUri, "image/*");
							launchIntent.putExtra("mimeType", "image/*");
							Intent chooser = Intent.createChooser(launchIntent, getString(R.string.set_as_chooser_title));
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException ex) {
								// Reached only when no activity can take the chooser intent.
								if (WallpaperHelper.hasFallback()) {
									WallpaperHelper.runFallback(Gallery117900.this);
								} else {
									try {
										if (assetFilename != "") {
											try {
												// Set before setStream so WallpaperReceiver, hearing
												// the change broadcast, can toast success; it is
												// reset on IOException.
												wallpaperPending = true;
												InputStream wallpaperStream = getResources().getAssets().open(assetFilename);
												WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
												try {
													wallpaperManager.setStream(wallpaperStream);
												} finally {
													wallpaperStream.close();
												}
											} catch (IOException ex2) {
												wallpaperPending = false;
												Toast.makeText(
													this,
													R.string.failed_to_set_wallpaper,
													Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException nex) {
										// Ignored
									}
								}
							}
						}
					}
				}
			} else {
				// Direct path: the wallpaper is set from the asset stream, with no copy and no
				// storage permission use.
				if (wallpaperEnabled) {
					String assetFilename = getPhotoAssetPath(assetIndex);

					if (assetFilename != "") {
						try {
							wallpaperPending = true;

							InputStream wallpaperStream = getResources().getAssets().open(assetFilename);
							WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
							try {
								wallpaperManager.setStream(wallpaperStream);
							} finally {
								wallpaperStream.close();
							}
						} catch (IOException ex) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
	}

	@Override
	protected final boolean isBannerAdEnabled() {
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getPageType() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery117900_activity_title);
	}

	@Override
	protected final boolean isAdEnabled() {
		// Ads are decided per call by the shared static policy object.
		return licenseChecker.shouldShowAds(this, "none");
	}

	@Override
	protected final void setContentViewLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/** Called when an item in the context menu is selected */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = true;

		// The item id carries the photo position set in onCreateContextMenu, not a resource id.
		int position = item.getItemId();

		if (position != -1) {
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperEnabled) {

						// Request code and index are saved before any request, because the result
						// arrives later in onRequestPermissionsResult.
						permissionRequestCode = 2;
						pendingItemId = position;

						if (ContextCompat
							.checkSelfPermission(
								Gallery117900.this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							// Should we show an explanation?
							if (ActivityCompat
								.shouldShowRequestPermissionRationale(
									Gallery117900.this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								// Show an explanation to the user *asynchronously* -- don't block
								// this thread waiting for the user's response! After the user
								// sees the explanation, try again to request the permission.
								
								String permissionRequestMessage = getString(R.string.file_save_permission_request);
								
								// Only the positive button starts the permission request. Cancel
								// dismisses the dialog, so no wallpaper is set.
								DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										switch (which) {
											case DialogInterface.BUTTON_POSITIVE:
												ActivityCompat
													.requestPermissions(
														Gallery117900.this,
														new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
														permissionRequestCode);
												break;
											default:
												break;
										}
									}
								};
								
								AlertDialog.Builder alertBuilder = new AlertDialog.Builder(Gallery117900.this).setMessage(permissionRequestMessage)
									.setPositiveButton(android.R.string.ok, listener)
									.setNegativeButton(android.R.string.cancel, listener);
									
								alertBuilder.create().show();
							} else {
								// No explanation needed, we can request the permission.
								ActivityCompat
									.requestPermissions(
										Gallery117900.this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);
							}
						} else {
							// Permission already granted, so the wallpaper is set at once without
							// a callback.
							setAsWallpaper(pendingItemId);
						}
					}

					break;

				case 2:
					break;

				case 3:
					if (shareEnabled) {
						Intent shareIntent = null;

						if (shareEnabled) {

							// shareEnabled is known true here, so this is always ACTION_SEND.
							Intent shareIndexIntent = new Intent(shareEnabled ? Intent.ACTION_SEND : Intent.ACTION_VIEW);

							if (shareEnabled) {
								shareIndexIntent.setType("image/jpeg");

								String assetFilename = getPhotoAssetPath(position);

								if (assetFilename != "") {
									// The photo is shared as a content Uri whose path is the asset
									// path, served by the app's file asset provider; the file is
									// never copied.
									shareIndexIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev677622.app717010.provider.FileAssetProvider/" + assetFilename));
									Intent chooser = Intent.createChooser(shareIndexIntent, getString(R.string.share_using));

									shareIntent = chooser;
								}
							}
						}

						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}

					break;

				default:
					// Menu groups other than 1, 2 and 3 go to the base activity.
					handled = super.onContextItemSelected(item);
					break;
			}
		} else {
			handled = super.onContextItemSelected(item);
		}

		return handled;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered before the layout is set up; onDestroy must unregister it, or the receiver
		// leaks.
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, wallpaperFilter);

		// Only looked up when still unset, so a value already present is kept.
		if (sectionId == -1) {
			sectionId = NavigationHelper.findActivityIndex(this);
		}

		setupActivity();

		recyclerView = (RecyclerView) findViewById(R.id.recycler);

		if (recyclerView != null) {
			// Size the thumbnails so that a whole number of columns fills the screen width
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// Example: on a 1000x1800 screen, min(333, 600) gives 333, and 1000/333 gives 3
			// columns.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;

			// Rounds the column count up when the width does not divide evenly. In the example, 3
			// < 1000/333.0 ≈ 3.003, so there are 4 columns.
			if (columnCount < (double) display.getWidth() / thumbnailSize) {
				columnCount++;
			}

			// Recomputes the cell size so the columns fill the width: 1000/4 = 250 pixels per
			// thumbnail.
			thumbnailSize = display.getWidth() / columnCount;

			// use this setting to improve performance if you know that changes
			// in content do not change the layout size of the RecyclerView
			recyclerView.setHasFixedSize(true);

			switch (layoutMode) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}

			recyclerView.setLayoutManager(layoutManager);

			// Must come after thumbnailSize is final, because each view holder reads it.
			adapter = new PhotoAdapter(this);

			if (layoutMode == 1) {
				// Spacing is added only in grid mode.
				recyclerView.addItemDecoration(new SpacingDecoration(this));
			}

			recyclerView.setAdapter(adapter);
		}

		// Show banner ad, if applicable
		AdBanner.setupBanner(this, (LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean created = super.onCreateOptionsMenu(menu);

		return created;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// An empty result array means the request was cancelled; only a grant resumes
					// the wallpaper for the saved index.
					setAsWallpaper(pendingItemId);
				}

				break;
			}
			default: {
				// Other request codes belong to the base activity.
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
