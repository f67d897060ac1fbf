/*
 * Holds the sheet title, which loadData reads from resources; reading title before that throws.
 */
package app.garvolin

import android.content.Context
import androidx.lifecycle.ViewModel
import app.listing3.StringIds

class ReasonsViewModel : ViewModel() {
    lateinit var title: String

    fun loadData(context: Context) {
        title = context.getString(StringIds.rejection_reasons)
    }

}
