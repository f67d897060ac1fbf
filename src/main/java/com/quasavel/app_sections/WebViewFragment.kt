/*
 * Shows a web page, whose title and URL come from navigation arguments, under the fragment's own
 * toolbar. onCreateView applies the app locale, inflates the layout and stores its root in
 * fragmentView, which every helper reads afterwards. onViewCreated then adds a loading view, reads
 * the arguments, sets up the toolbar, shows the loading container and finally configures and loads
 * the WebView. When the page starts loading, the WebViewClient hides the loading container and
 * reveals the WebView.
 */
package com.quasavel.app_sections

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.quasavel.android.R
import com.quasavel.app_sections.search.common.SearchResultsFragment
import com.quasavel.application.QuasavelApplication
import com.webengage.sdk.android.bridge.WebEngageMobileBridge

import app.util.contextOrApplication as obtainContext
import loading.LoadingView
import ids.ViewIds

class WebViewFragment : SearchResultsFragment() {

    val args: WebViewFragmentArgs by navArgs()

    /**
     * Set in onCreateView; it is lateinit, so any helper called before onCreateView throws.
     */
    private lateinit var fragmentView: View
    /**
     * Empty until prepareDataFromBundle copies the navigation arguments in onViewCreated.
     */
    var title = ""
    var url = ""


    private fun prepareDataFromBundle() {
        title = args.title
        url = args.url
    }

    private fun prepareLoadingEmblem() {
        // If the layout has no LinearLayoutCompat with that id, the cast yields null and the
        // loading view is never added.
        val loadingView = LoadingView.create(
            obtainContext(),
            layoutInflater,
            fragmentView.findViewById<View>(ViewIds.loadingContainer) as LinearLayoutCompat?,
            getString(R.string.loading)
        )
        (fragmentView.findViewById<View>(ViewIds.loadingContainer) as LinearLayoutCompat?)
            ?.addView(loadingView.view)
    }
    private fun prepareToolbar(text: String) {
        // requireView works here because prepareToolbar only runs from onViewCreated, after
        // onCreateView has returned the view.
        requireView().findViewById<TextView>(ViewIds.toolbarTitle).text = text
        requireView().findViewById<ImageView>(ViewIds.backButton).setOnClickListener {
            findNavController().navigateUp()
        }
    }
    private fun prepareWebView() {
        // Each step looks the WebView up again; if the layout lacks it, the safe calls skip every
        // setting silently.
        fragmentView.findViewById<WebView>(ViewIds.webView)
            ?.settings
            ?.javaScriptEnabled = true
        fragmentView.findViewById<WebView>(ViewIds.webView)
            ?.settings
            ?.domStorageEnabled = true
        fragmentView.findViewById<WebView>(ViewIds.webView)
            ?.settings
            ?.javaScriptCanOpenWindowsAutomatically = true
        fragmentView.findViewById<WebView>(ViewIds.webView)
            ?.settings
            ?.allowContentAccess = true

        // Exposes the bridge object to page JavaScript under this global name, so scripts in the
        // loaded page can call its exposed methods.
        fragmentView.findViewById<WebView>(ViewIds.webView)?.addJavascriptInterface(WebEngageMobileBridge(fragmentView.context), "__WEBENGAGE_MOBILE_BRIDGE__")

        fragmentView.findViewById<WebView>(ViewIds.webView)
            ?.webViewClient = object : WebViewClient() {
            // Swaps the loading indicator for the WebView when navigation begins, not when the
            // page finishes; the isAdded check keeps a late callback from touching views after the
            // fragment is detached.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (isAdded) {
                    fragmentView.findViewById<LinearLayoutCompat>(ViewIds.loadingContainer)?.visibility =
                        View.GONE
                    fragmentView.findViewById<WebView>(ViewIds.webView)?.visibility = View.VISIBLE
                }
            }
        }
        // Loading comes last so the custom client is already attached when the first onPageStarted
        // fires.
        fragmentView.findViewById<WebView>(ViewIds.webView)?.loadUrl(url)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The locale is applied before inflation, so strings resolved from the layout use the
        // selected locale.
        QuasavelApplication
            .getInstance()
            .applyLocale()

        val view = inflater.inflate(R.layout.fragment_web_view, container, false);
        fragmentView = view
        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prepareLoadingEmblem()
        // prepareDataFromBundle must run before prepareToolbar and prepareWebView, which read
        // title and url.
        prepareDataFromBundle()
        prepareToolbar(title)
        // Stays visible until onPageStarted hides it.
        fragmentView.findViewById<LinearLayoutCompat>(ViewIds.loadingContainer)?.visibility =
            View.VISIBLE
        prepareWebView()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
