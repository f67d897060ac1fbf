/*
 * Shows one photo by building an HTML page around its URL and loading it into a WebView.
 * newInstance stores the URL in the arguments, and onCreate reads it back. onCreateView inflates
 * the layout, configures the WebView with zoom and transparent background, then loads the
 * generated page. The click listener is attached only if it was set before the view was created.
 */
package app.photo;

import listing.ImageIds;
import listing.LayoutIds;
import app.listing3.PhotosAdapter.OnPhotoClickListener;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;


public class PhotoWebViewFragment extends Fragment {

  /**
   * Keeps the URL in the arguments Bundle, which Android restores when it recreates the fragment.
   */
  public static PhotoWebViewFragment newInstance(String photoUrl) {
    PhotoWebViewFragment photoFragment = new PhotoWebViewFragment();
    Bundle args = new Bundle();
    args.putString("PHOTO_URL", photoUrl);
    photoFragment.setArguments(args);
    return photoFragment;
  }

  private WebView webView;
  /**
   * Read only once, in setupWebView, so it has to be assigned before onCreateView runs.
   */
  OnPhotoClickListener listener = null;
  private String tag = "PhotoWebViewFragment";
  private String photoUrl;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // Without arguments photoUrl stays null, and loadPhotoHtml calls replace on it, so the
      // fragment needs to be created through newInstance.
      photoUrl = getArguments().getString("PHOTO_URL");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(LayoutIds.fragmentPhotoWebView, container, false);
    // Has to run before loadPhotoHtml, which uses the webView field assigned here.
    setupWebView(view);
    loadPhotoHtml();
    return view;
  }

  private void setupWebView(View view) {
    webView = view.findViewById(ImageIds.photoWebView);
    webView.setBackgroundColor(Color.argb(0,0,0,0));
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(false);
    // Scale 1 together with overview mode and a wide viewport opens the page zoomed out to fit;
    // users pinch-zoom without on-screen buttons.
    webView.setInitialScale(1);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    if (listener!= null) {
      webView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.onClick();
        }
      });
    }
  }

  private void loadPhotoHtml() {
    webView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(tag, "Processing webview url click...");
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.e(tag, "Error: " + description);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        Log.i(tag, "Finished loading URL: " +url);
      }

    });
    {
      // Quotes in the URL become %22 so they cannot close the src attribute early; the image is
      // centered on a black page.
      String data = "<!DOCTYPE html>\n" +
              "<html>\n" +
              "<head>\n" +
              "    <meta charset=\"utf-8\">\n" +
              "    <title>ConsumerListing Photo</title>\n" +
              "    <style type=\"text/css\">\n" +
              "        body {\n" +
              "            background-color: black;\n" +
              "        }        \n" +
              "        .centered {\n" +
              "            width:100%;\n" +
              "            position: fixed;\n" +
              "            top: 50%;\n" +
              "            left: 50%;\n" +
              "            transform: translate(-50%, -50%);" +
              "            -webkit-transform: translate(-50%, -50%);\n"+
              "        }\n" +
              "    </style>\n" +
              "</head>\n" +
              "<body>\n" +
              "    <img class=\"centered\" src=\"" + photoUrl.replace("\"", "%22") + "\"/>\n" +
              "</body>\n" +
              "</html>";
      webView.loadData(data, "text/html", "UTF-8");
    }
  }

}
