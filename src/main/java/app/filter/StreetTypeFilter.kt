/*
 * Holds one shared selection of street and view type ids, plus a list of label-to-key pairs built
 * from string resources and ViewType keys. selectStreetType turns a list position into its
 * ViewType key before storing it, and getSelectedLabels maps stored keys back to labels.
 * SearchFilters keeps the context current through updateContext, which rebuilds the labels.
 */
package app.filter

import android.content.Context
import com.quasavel.android.R
import app.property.ViewType

class StreetTypeFilter( context: Context) {
    private var streetTypeLabels: ArrayList<Pair<String,Int>>? = null
    private var selectedStreetIds: ArrayList<Int> = ArrayList()
    private val SINGLE_SELECT = 1
    private val FLAG_I = 1
    private var context: Context



    companion object {
        private var INSTANCE: StreetTypeFilter? = null

        fun getInstance(context: Context ): StreetTypeFilter {
            if (INSTANCE == null) {
                INSTANCE = StreetTypeFilter(
                    context
                )
            }
            return INSTANCE?: StreetTypeFilter(
                context
            )
        }
    }

        init{
            this.context = context
        }

    private fun loadStreetTypes( ) {
        streetTypeLabels = ArrayList()
        streetTypeLabels?.add(context.getString(R.string.mainStreet) to ViewType.MAIN_STREET.key)
        streetTypeLabels?.add(context.getString(R.string.sideStreet) to ViewType.SIDE_STREET.key)
        streetTypeLabels?.add(context.getString(R.string.corner) to ViewType.CORNER.key)
        streetTypeLabels?.add(context.getString(R.string.back) to ViewType.BACK.key)
        streetTypeLabels?.add(context.getString(R.string.garden) to ViewType.GARDEN.key)
        streetTypeLabels?.add(context.getString(R.string.pool) to ViewType.POOL.key)
        streetTypeLabels?.add(context.getString(R.string.seaview) to ViewType.SEA_VIEW.key)
        streetTypeLabels?.add(context.getString(R.string.nileView) to ViewType.NILE_VIEW.key)
        streetTypeLabels?.add(context.getString(R.string.golf) to ViewType.GOLF.key)
        streetTypeLabels?.add(context.getString(R.string.other) to ViewType.OTHER.key)
    }

    /**
     * With labels loaded, id 3 stores the key at position 3 (ViewType.BACK.key). Before any load,
     * or for a position past the end, nothing is stored. An id of 0 that is already selected falls
     * through to the else branch and stores the key at position 0.
     */
    fun selectStreetType(streetTypeId: Int) {
        // values below FLAG_I are stored as they are, others are looked up by position
        if (streetTypeId < FLAG_I && !selectedStreetIds.contains(streetTypeId)) {
            selectedStreetIds.add(streetTypeId)
        } else {
            val types = streetTypeLabels
            if (types != null && types.size > streetTypeId) {
                val typeId:Int = types[streetTypeId].second
                if (!selectedStreetIds.contains(typeId)) {
                    selectedStreetIds.add(typeId)
                }
            }
        }
    }

    fun getSelectedStreetIds(): ArrayList<Int> {
        return selectedStreetIds
    }

    fun clearStreetTypeSelection() {
        selectedStreetIds.clear()
    }

    fun getStreetTypeLabels(): ArrayList<Pair<String,Int>> {
        if (streetTypeLabels == null) {
            loadStreetTypes()
        }

        return streetTypeLabels?: ArrayList()
    }

    /**
     * Scans every label pair for each selected id, so the output follows selection order. Ids with
     * no matching pair add nothing, and if the labels were never loaded the result is empty.
     */
    fun getSelectedLabels(): ArrayList<String?> {
        val labels = ArrayList<String?>()
        for (selectedId in getSelectedStreetIds()) {
            streetTypeLabels?.let { types ->
                try {
                    for (sT in types) {
                        val id:Int = sT.second
                        val label:String = sT.first
                        if (selectedId == id) {
                            labels.add(label)
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                }
            }
        }
        return labels
    }

    /**
     * Replaces the list reference with the session's stored view ids. The getInstance call also
     * rebuilds these labels through SearchFilters.updateContext.
     */
    fun loadSelectedStreetIdsFromManager() {
        selectedStreetIds = SearchFilters.getInstance(
            context
        ).getStoredTypeIds()
    }

    fun clearSelectedStreetIds() {
        selectedStreetIds.clear()
    }

    /**
     * Rebuilding here re-reads the labels from the new context's resources. It also creates them
     * if getStreetTypeLabels was never called.
     */
    fun updateContext(context: Context) {
        this.context = context
        loadStreetTypes()
    }
}
