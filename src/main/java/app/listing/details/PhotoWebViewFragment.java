/*
 * Shows one photo item, either as a local file in a WebView or as a remote URL loaded into an
 * ImageView with Glide, with previous and next buttons that report the fragment's selected id to a
 * listener. newInstance stores the item and id in the argument bundle, and onCreate reads them
 * back. onCreateView then configures the WebView and finds the ImageView before loadContent runs,
 * because loadContent uses both. The listener is kept in a field, not in the bundle.
 */
package app.listing.details;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.callbacks.IntegerSelectionListener;
import app.listing4.LayoutIds;
import app.listing4.ViewIds;
import app.photos.PhotoItem;

public class PhotoWebViewFragment extends Fragment {

    /**
     * Read from the arguments in onCreate; it stays null if the fragment was created without
     * arguments, and loadContent would then fail on it.
     */
    private PhotoItem photoPaths;
    private WebView webView;
    /**
     * Defaults to -1 when the bundle has no SELECTED_ID entry.
     */
    private int selectedId;
    private ImageView imageView;

    public static PhotoWebViewFragment newInstance(PhotoItem photoPaths, int selectedId, IntegerSelectionListener listener) {

        PhotoWebViewFragment fragment = new PhotoWebViewFragment();
        fragment.setListener(listener);
        Bundle args = new Bundle();

        args.putSerializable("PHOTO_PATHS", photoPaths);
        args.putInt("SELECTED_ID", selectedId);

        fragment.setArguments(args);
        return fragment;
    }

    private IntegerSelectionListener listener = null;

    private void setupWebView(View view) {
        webView = view.findViewById(ViewIds.webView);
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
    }

    /**
     * The previous button reports the id through onSelected, and the next button reports the same
     * id through onCleared, so the listener tells the two buttons apart by which method is called.
     */
    private void onPrevClicked(View view) {
        if (listener != null) {
            listener.onSelected(selectedId);
        }
    }

    private void onNextClicked(View view) {
        if (listener != null) {
            listener.onCleared(selectedId);
        }
    }

    private void bindPrevButton(View view) {
        ImageView imageView = view.findViewById(ViewIds.prevButton);
        imageView.setOnClickListener(this::onPrevClicked);
    }

    private void bindNextButton(View view) {
        ImageView imageView = view.findViewById(ViewIds.nextButton);
        imageView.setOnClickListener(this::onNextClicked);
    }

    private String tag = "PhotoWebViewFragment";

    /**
     * A non-empty path takes priority over the URL. If both are empty, neither view is made
     * visible here.
     */
    private void loadContent() {

        if(!photoPaths.getPath().isEmpty()) {
            webView.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.i(tag, "Finished loading URL: " + url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.e(tag, "Error: " + description);
                }

                // make sure the click keeps on in this app
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.i(tag, "Processing webview url click...");
                    // Returning true after loading the link in this same view tells the WebView
                    // that the navigation was already handled.
                    view.loadUrl(url);
                    return true;
                }
            });

            String url = "file://" + photoPaths;
            webView.loadUrl(url);

        } else if(!photoPaths.getUrl().isEmpty()) {
            // Glide is bound to this fragment, so the load follows the fragment's lifecycle.
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(photoPaths.getUrl())
                    .into(imageView);
        }
    }

    public void setListener(IntegerSelectionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            photoPaths = (PhotoItem) getArguments().getSerializable("PHOTO_PATHS");
            selectedId = getArguments().getInt("SELECTED_ID", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.photoWebView, container, false);

        setupWebView(view);

        imageView = view.findViewById(ViewIds.imageView);
        loadContent();
        bindPrevButton(view);
        bindNextButton(view);

        return view;
    }
}
