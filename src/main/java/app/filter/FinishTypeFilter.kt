/*
 * Keeps one shared finish-type selection as a list of positions in a fixed five-entry order, and
 * builds display labels from string resources in that same order only when first asked. Callers
 * get the object from getInstance and add positions with selectFinishType. They can also replace
 * the whole list with the one stored in the search session. The companion turns a position list
 * into a comma-separated string of key names.
 */
package app.filter

import android.content.Context
import com.quasavel.android.R

class FinishTypeFilter( context: Context) {
    private var finishTypeLabels: ArrayList<String>? = null
    private var selectedFinishTypes: ArrayList<Int> = ArrayList()
    private var context: Context

    companion object {
        /**
         * Created on the first getInstance call with that call's context. Later calls ignore their
         * argument, so the context changes only through updateContext.
         */
        private var INSTANCE: FinishTypeFilter? = null
        private var finishTypeKeys = arrayOf("EXTRA_SUPER_LUX", "SUPER_LUX", "LUX", "SEMI_FINISHED", "WITHOUT_FINISH")

        fun getInstance(context: Context ): FinishTypeFilter {
            if (INSTANCE == null) {
                INSTANCE = FinishTypeFilter(
                    context
                )
            }
            return INSTANCE?: FinishTypeFilter(
                context
            )
        }

        /**
         * Looks up each position's key and joins the keys with commas; a position outside 0..4
         * throws inside the try and is dropped. For [0, 2] the result is "EXTRA_SUPER_LUX,LUX",
         * and an empty list skips both steps.
         */
        fun formatSelectedFinishTypes(selectedFinishTypes: ArrayList<Int>): String {
            var str = ""

            // every entry but the last one is followed by a comma
            for (i in 0..selectedFinishTypes.size - 2) {
                try {
                    str += finishTypeKeys[selectedFinishTypes[i]]+","
                }catch ( exception:IndexOutOfBoundsException){}
            }

            if (selectedFinishTypes.isNotEmpty()) {
                try {
                    str += finishTypeKeys[selectedFinishTypes.last()]
                }catch ( exception:IndexOutOfBoundsException){}
            }
            return str
        }

    }
    init{
        this.context = context
    }

    private fun loadFinishTypeLabels( ) {

        finishTypeLabels = java.util.ArrayList<String>()
        finishTypeLabels?.add(context.getString(R.string.extraSuperLux))
        finishTypeLabels?.add(context.getString(R.string.superLux))
        finishTypeLabels?.add(context.getString(R.string.lux))
        finishTypeLabels?.add(context.getString(R.string.semiFinished))
        finishTypeLabels?.add(context.getString(R.string.withoutFinish))
    }

    /**
     * A position already present is ignored, so the list has no duplicates and stays in
     * first-selection order.
     */
    fun selectFinishType(index: Int) {
        if (!isFinishTypeSelected(index)) {
            selectedFinishTypes.add(index)
        }
    }

    fun getSelectedFinishTypes(): ArrayList<Int> = selectedFinishTypes

    fun clearFinishTypeSelection() {
        selectedFinishTypes.clear()
    }

    fun getFinishTypeLabels(): ArrayList<String> {
        if (finishTypeLabels == null)
            loadFinishTypeLabels()

        return finishTypeLabels?: ArrayList()

    }

    /**
     * Replaces the list reference with the session's finish types. The SearchFilters.getInstance
     * call also reloads these labels through updateContext.
     */
    fun loadSelectedFinishTypesFromManager() {
        selectedFinishTypes = SearchFilters.getInstance(
            context
        ).getStoredFeatureIds()
    }

    fun clearSelectedFinishTypes() {
        selectedFinishTypes.clear()
    }

    fun isFinishTypeSelected(index: Int): Boolean {
        return selectedFinishTypes.contains(index)
    }

    fun updateContext(context: Context) {
        this.context = context
        loadFinishTypeLabels()
    }
}
