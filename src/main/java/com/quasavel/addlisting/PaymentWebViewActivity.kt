package com.quasavel.addlisting

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.listing4.AddListingSession
import app.listing4.LayoutIds
import app.listing4.ViewIds

/**
 * PaymentWebViewActivity - WebView that loads the credit charge page,
 * passing the access token in the URL.
 */
class PaymentWebViewActivity : AppCompatActivity() {

    private val egyptBaseUrl = "https://quasavel.com.eg/"
    private val ksaBaseUrl = "https://ksa.quasavel.com/"

    private val defaultListingId = -1

    private fun getBaseUrl(): String {
        // Any country code other than "ksa" falls back to the Egypt base URL.
        return when (AddListingSession.getInstance().countryCode) {
            AddListingSession.Country.EGYPT.code -> egyptBaseUrl
            AddListingSession.Country.KSA.code -> ksaBaseUrl
            else -> egyptBaseUrl
        }
    }

    private fun buildChargeUrl(accessToken: String): String {
        val languageCode = AddListingSession.getInstance().languageCode
        // The path is base, language, then "/credit/charge" with the token as a query parameter,
        // e.g. language "en" gives "<base>en/credit/charge?access_token=<token>".
        return "${getBaseUrl()}$languageCode/credit/charge?access_token=$accessToken"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.paymentWebView)

        // -1 marks a missing "listingID" extra. The id is only checked here and is never sent to
        // the page.
        val listingId = intent.getIntExtra("listingID", defaultListingId)
        val accessToken = intent.getStringExtra("accessToken")

        val hasValidListingId = (listingId != defaultListingId)
        val hasValidToken = accessToken != null && accessToken.isNotEmpty()

        // The page is only loaded when both the listing id and the token are present
        if (accessToken != null && hasValidListingId && hasValidToken) {
            // If either check fails, the activity stays open with an empty WebView.
            loadChargePage(accessToken)
        }
    }

    private fun loadChargePage(accessToken: String) {
        val webView = findViewById<WebView>(ViewIds.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowContentAccess = true
        // A plain WebViewClient keeps navigation inside this WebView instead of opening an
        // external browser.
        webView.webViewClient = WebViewClient()

        val url = buildChargeUrl(accessToken)
        webView.loadUrl(url)
    }

    companion object {}
}
