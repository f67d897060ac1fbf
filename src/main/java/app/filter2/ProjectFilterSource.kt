/*
 * Contract for supplying filter option lists, one method per category, each returning StaticSelect
 * entries whose labels are resolved through the given Context.
 */
package app.filter2

import android.content.Context
import app.compound.filter.StaticSelect

interface ProjectFilterSource {
    fun getStatuses(context: Context): ArrayList<StaticSelect>
    fun getClassLevels(context: Context): ArrayList<StaticSelect>
    fun getFinishingLevels(context: Context): ArrayList<StaticSelect>
    fun getPaymentTypes(context: Context): ArrayList<StaticSelect>
    fun getDeliveryStatuses(context: Context): ArrayList<StaticSelect>
}
