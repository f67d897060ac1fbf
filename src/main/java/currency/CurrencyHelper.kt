package currency

import android.content.Context
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

/**
 * Currency shown next to prices: the unit of the user's country setting.
 */
object CurrencyHelper {

    fun currencyName(context: Context): String =
        UserPreferences.getInstance().getCurrencyUnit(context)
}
