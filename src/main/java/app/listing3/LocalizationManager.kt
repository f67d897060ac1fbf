/*
 * Keeps the app's language, country and a set of optional callbacks on one companion-held
 * instance. Callback getters read the object they are called on, so other LocalizationManager
 * objects see only their own unset values. isArabic, baseUrl, countryCode and languageCode always
 * read the shared instance.
 */
package app.listing3

import android.app.Activity
import android.content.Intent
import com.quasavel.aqarmapmylistings.MyListingsActivity

class LocalizationManager(localization: Localization = Localization()) {

    // Setters always store on the shared instance; getters read this object
    private var stringCallbackValue: (() -> String)? = null
    val stringCallback get() = stringCallbackValue
    fun setStringCallback(stringCallback: (() -> String)?) {
        getInstance().stringCallbackValue = stringCallback
    }

    private var thirdCallbackValue: (() -> Unit)? = null
    val thirdCallback get() = thirdCallbackValue
    fun setThirdCallback(thirdCallback: (() -> Unit)?) {
        getInstance().thirdCallbackValue = thirdCallback
    }

    private var firstCallbackValue: (() -> Unit)? = null
    val firstCallback get() = firstCallbackValue

    private var indexCallbackValue: ((Int?) -> Unit)? = null
    val indexCallback get() = indexCallbackValue
    fun setIndexCallback(indexCallback: ((Int?) -> Unit)?) {
        getInstance().indexCallbackValue = indexCallback
    }

    private var toggleCallbackValue: (() -> Boolean)? = null
    val toggleCallback get() = toggleCallbackValue

    private var secondCallbackValue: (() -> Unit)? = null
    val secondCallback get() = secondCallbackValue

    private var localization: Localization = localization

    private var label = ""

    val isArabic get() = instance.localization.language.index == Language.Arabic.index

    /**
     * Unlike the callback setters, this writes to the receiver. Only the companion setLocalization
     * changes what isArabic, baseUrl and the code getters report.
     */
    fun setLocalization(localization: Localization) {
        this.localization = localization
    }

    private var flagCallback: (() -> Boolean)? = null

    fun setFlagCallback(flagCallback: (() -> Boolean)?) {
        getInstance().flagCallback = flagCallback
    }

    fun setToggleCallback(toggleCallback: (() -> Boolean)?) {
        getInstance().toggleCallbackValue = toggleCallback
    }

    fun setSecondCallback(callback: (() -> Unit)?) {
        getInstance().secondCallbackValue = callback
    }

    /**
     * A non-null server value always wins. Otherwise KSA uses the Saudi host, and EGYPT or any
     * other country uses the Egyptian host.
     */
    val baseUrl get() = com.quasavel.application.QuasavelApplication.server ?: when (instance.localization.country) {
        Country.EGYPT ->  "https://api-eg.service.example"
        Country.KSA -> "https://api-sa.service.example"
        else -> "https://api-eg.service.example"
    }

    val countryCode get() = instance.localization.country.code
    val languageCode get() = instance.localization.language.code

    fun openMyListings(activity: Activity) = activity.startActivity(Intent(activity, MyListingsActivity::class.java))

    enum class Language (val index: Int, val code: String) {
        Arabic(0, "ar"),
        English(1, "en"),
        Any(-1, "any")
    }

    enum class Country (val index: Int, val code: String) {
        EGYPT(0, "egypt"),
        KSA(1, "ksa"),
        /**
         * Any reports "egypt", so countryCode never returns an "any" code.
         */
        Any(-1, "egypt")
    }

    data class Localization (
        val language: Language = Language.Any,
        val country: Country = Country.Any
    )

    companion object {

        /**
         * The inverse of Country.index: 0 maps to EGYPT, 1 maps to KSA, and any other value, -1
         * included, maps to Any.
         */
        fun countryFromIndex (index: Int) : Country {
            return when (index) {
                0 ->  Country.EGYPT
                1 ->  Country.KSA
                else -> Country.Any
            }
        }

        /**
         * 0 maps to Arabic, 1 maps to English, and everything else maps to Any, so isArabic is
         * false until index 0 is set.
         */
        fun languageFromIndex (index: Int) : Language {
            return when (index) {
                0 ->  Language.Arabic
                1 ->  Language.English
                else -> Language.Any
            }
        }

        /**
         * Starts as Language.Any and Country.Any until the companion setLocalization replaces
         * them.
         */
        private var instance = LocalizationManager()
        fun getInstance() = instance
        fun setLocalization(localization: Localization) = getInstance().setLocalization(localization)

    }
}
