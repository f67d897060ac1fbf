/*
 * Opens a credit-charge web page in a WebView, built from the stored country, the stored language
 * and an access token passed in the launching intent. onCreate reads the "accessToken" extra, and
 * configure then enables scripting and storage on the WebView and loads the address that
 * paymentUrl builds: the country's base URL, the language code, then the charge path with the
 * token as a query parameter.
 */
package com.quasavel.aqarmapmylistings

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.listing3.LocalizationManager
import com.quasavel.android.R

class PaymentWebViewActivity : AppCompatActivity() {
    private val saBaseUrl     = "https://sa.realty.example/"
    private val egBaseUrl     = "https://eg.realty.example/"
    /**
     * Any country code other than "ksa" falls back to the Egypt base URL.
     */
    private val baseUrl: kotlin.String
        get() =
            LocalizationManager.getInstance()
                .countryCode
                .let {
                    when (it) {
                        "egypt" -> egBaseUrl
                        "ksa"   -> saBaseUrl
                        else -> egBaseUrl
                    }
                }

    private fun paymentUrl(accessToken: kotlin.String): kotlin.String =
        LocalizationManager.getInstance()
            .languageCode
            .let {
                // For example, country "ksa", language "en" and token "abc" give saBaseUrl
                // followed by "en/credit/charge?access_token=abc".
                baseUrl.plus(it)
                    .plus("/credit/charge?access_token=")
                    .plus(accessToken)
            }

    /**
     * The url argument is the raw access token, which paymentUrl turns into the full address.
     */
    private fun configure(url: kotlin.String) {
        findViewById<WebView>(R.id.payment_web_view)
            .apply {
                settings.setJavaScriptEnabled(true)
                settings.setDomStorageEnabled(true)
                settings.setJavaScriptCanOpenWindowsAutomatically(true)
                settings.setAllowContentAccess(true)

                // A plain WebViewClient keeps page navigation inside this WebView rather than
                // handing links to an external browser.
                webViewClient = WebViewClient()
                loadUrl(paymentUrl(url))
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_web_view)

        // When the extra is missing or empty, configure is never called and nothing is loaded.
        intent.getStringExtra("accessToken")?.let {
            if (it.isNotEmpty()) configure(it)
        }
    }

    companion object
}
