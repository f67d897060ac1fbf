/*
 * Keeps a single cost-per-lead string under the key "value" in a private preferences file. A read
 * before any write returns "0", and a null write is ignored, so the earlier value stays.
 */
package app.listing3

import android.content.Context

object CostPerLeadManager {
    fun getCostPerLead(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("CostPerLeadManager", Context.MODE_PRIVATE)
        return sharedPreferences.getString("value", "0")
    }

    fun setCostPerLead(context: Context, costPerLead: String?) {
        if (costPerLead != null) {
            val sharedPreferences = context.getSharedPreferences("CostPerLeadManager", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("value", costPerLead)
            editor.apply()
        }
    }
}
