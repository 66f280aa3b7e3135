/*
 * Builds one pager page from its argument Bundle. The title and caption go into a sliding panel
 * that opens or closes according to the captions flag. The photo is loaded by asset path through a
 * BitmapLoader, which either returns a cached drawable at once or calls a tag-checking target
 * later. showCaptions updates both the stored argument and the live panel, so a recreated view
 * opens in the last state.
 */
package com.mivorio.dev677622.app717010;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo pager: the photo, with its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "asset_path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captions_visible";

    private BitmapLoader bitmapLoader;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, BitmapLoader bitmapLoader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // The loader is kept in a plain field, not in the Bundle, so it is lost when the fragment
        // is recreated; onCreateView then builds its own.
        fragment.bitmapLoader = bitmapLoader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View root = inflater.inflate(R.layout.photo_viewer_page, container, false);

        ((TextView) root.findViewById(R.id.photo_title)).setText(args.getString(TITLE));
        ((TextView) root.findViewById(R.id.photo_caption)).setText(args.getString(CAPTION));
        captionPanel = (SlidingPanel) root.findViewById(R.id.caption_panel);
        captionPanel.setExpanded(args.getBoolean(CAPTIONS_VISIBLE), false);

        // A page recreated from saved state has no loader handed in.
        if (bitmapLoader == null) {
            bitmapLoader = BitmapLoader.create(getActivity());
        }
        String assetPath = args.getString(ASSET_PATH);
        PhotoView photoView = (PhotoView) root.findViewById(R.id.photo);
        // The tag records which path this view is waiting for; TagCheckingPhotoTarget applies a
        // late result only while the tag still matches that path.
        photoView.setTag(assetPath);
        BitmapDrawable image = bitmapLoader.load(assetPath, new TagCheckingPhotoTarget(photoView, assetPath));
        if (image != null) {
            photoView.setImageDrawable(image);
            // On a cache hit the image is shown at once and the tag is cleared, which is what the
            // target does after a late load.
            photoView.setTag(null);
        }
        // A long press opens the activity's context menu: wallpaper and share.
        getActivity().registerForContextMenu(photoView);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The panel belonged to the destroyed view; with the field null, showCaptions only records
        // the flag until a new view is built.
        captionPanel = null;
    }

    public void showCaptions(boolean visible, boolean animate) {
        // The flag is stored first, so a view created later starts in this state even when no
        // panel exists now.
        getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
        if (captionPanel != null) {
            captionPanel.setExpanded(visible, animate);
        }
    }
}
