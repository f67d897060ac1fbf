/*
 * Stores listing rules and conditional fields as Gson JSON strings, plus a rental-package flag, in
 * one private SharedPreferences file, and parses them back on read. Writes use apply, so reads see
 * the new value at once while the disk write happens later.
 */
package app.listing4

import android.content.Context
import app.listing.ListingRulesQuery
import app.listing.PreparePropertyTypeAndSectionsQuery
import com.google.gson.Gson

object ListingPreferences {

    private const val ADD_LISTING_FILE = "addListingFile"
    const val LISTING_RULES = "LISTING_RULES"
    private const val CONDITIONAL_FIELDS = "CONDITIONAL_FIELDS"
    private const val RENTAL_PACKAGE = "isRentalPackage"
    /**
     * A null result is stored as the JSON text null, which getListingRules reads back as null.
     */
    fun saveListingRules(context: Context, listingRules: ListingRulesQuery.ListingRulesResult?) {
        context.getSharedPreferences(ADD_LISTING_FILE, Context.MODE_PRIVATE).edit()
            ?.putString(LISTING_RULES, Gson().toJson(listingRules))
            ?.apply()
    }

    fun saveConditionalFields(context: Context, conditionalFields: PreparePropertyTypeAndSectionsQuery.ConditionalFields?) {
        context.getSharedPreferences(ADD_LISTING_FILE, Context.MODE_PRIVATE).edit()
            ?.putString(CONDITIONAL_FIELDS, Gson().toJson(conditionalFields))
            ?.apply()
    }

    fun setRentalPackage(context: Context, rentalPackage: Boolean) {
        context.getSharedPreferences(ADD_LISTING_FILE, Context.MODE_PRIVATE).edit()
            ?.putBoolean(RENTAL_PACKAGE, rentalPackage)
            ?.apply()
    }

    /**
     * Gson returns null both for the missing-key default "" and for the "" that clearListingRules
     * writes.
     */
    fun getListingRules(context: Context): ListingRulesQuery.ListingRulesResult? {
        return Gson().fromJson(
            context.getSharedPreferences(ADD_LISTING_FILE, Context.MODE_PRIVATE).getString(LISTING_RULES, ""),
            ListingRulesQuery.ListingRulesResult::class.java
        )
    }

    fun getConditionalFields(context: Context): PreparePropertyTypeAndSectionsQuery.ConditionalFields? {
        return Gson().fromJson(
            context.getSharedPreferences(ADD_LISTING_FILE, Context.MODE_PRIVATE).getString(CONDITIONAL_FIELDS, ""),
            PreparePropertyTypeAndSectionsQuery.ConditionalFields::class.java
        )
    }

    /**
     * Never returns null despite the nullable type; an unset flag reads as false.
     */
    fun isRentalPackage(context: Context): Boolean? {
        return context.getSharedPreferences(ADD_LISTING_FILE, Context.MODE_PRIVATE)
            .getBoolean(RENTAL_PACKAGE, false)
    }

    /**
     * Writes an empty string instead of removing the key; getListingRules returns null in both
     * cases.
     */
    fun clearListingRules(context: Context) {
        context.getSharedPreferences(ADD_LISTING_FILE, Context.MODE_PRIVATE).edit()
            ?.putString(LISTING_RULES, "")
            ?.apply()
    }
}
