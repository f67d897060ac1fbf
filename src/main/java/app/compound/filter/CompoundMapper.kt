/*
 * Turns compound location query results into CompoundSearchModel rows and picks each title's
 * translation from the user's stored language. mapToModels walks the list in order and calls
 * mapLocation once per item, which reads UserPreferences through the given Context.
 */
package app.compound.filter

import android.content.Context
import app.compound.CompoundLocationsQuery
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences

class CompoundMapper {

    companion object {

        private fun mapLocation(
            context: Context,
            item: CompoundLocationsQuery.CompoundLocation
        ): String? {
            val userPreferences = UserPreferences.getInstance()
            // Only this exact id picks the "ar" titles; every other id picks "en".
            val saudiLanguageId = 10

            val languageId =
                if (userPreferences.getLanguageId(context) == saudiLanguageId) LocaleCode.AR.key else LocaleCode.EN.key

            // Null titles, or none in the locale, yield null.
            return item.titles?.firstOrNull { it.locale == languageId }?.translation
        }

        fun mapToModels(
            context: Context,
            list: List<CompoundLocationsQuery.CompoundLocation>?
        ): ArrayList<CompoundSearchModel> = ArrayList<CompoundSearchModel>().apply {
            // A null list gives an empty ArrayList. A missing id becomes -1, a missing title
            // becomes "", and a missing hasChildren becomes false. Every row starts NOT_SELECTED
            // with no children.
            list?.forEach {
                add(
                    CompoundSearchModel(
                        id = it.id ?: -1,
                        title = mapLocation(context, it) ?: "",
                        hasChildren = it.hasChildren ?: false,
                        children = mutableListOf(),
                        status = SelectionState.NOT_SELECTED.key
                    )
                )
            }
        }

    }

}
