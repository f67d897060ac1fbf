/*
 * Builds the localized content for the rejection reasons sheet: a title and five groups, each with
 * a header string, one or more reason lines and an icon resource. Every string is resolved from
 * the Context passed to loadData, so the text follows that context's locale. Both public fields
 * are lateinit and stay unset until loadData runs; reading them earlier throws.
 */
package app.reasons

import android.content.Context
import androidx.lifecycle.ViewModel
import app.listing4.DrawableIds
import app.listing4.StringIds
import java.util.ArrayList

class ReasonsViewModel : ViewModel() {
    lateinit var header: String
    lateinit var reasonsList: ArrayList<RejectionReasonsDataModel>

    /**
     * Each build helper follows one pattern: collect the reason strings in display order, then
     * pair them with a group header and an icon. The price group has a single line.
     */
    private fun buildPriceReasons(context: Context): RejectionReasonsDataModel {

        val reasonsList = arrayListOf<String>()
        reasonsList.add(context.getString(StringIds.reason_price))

        return RejectionReasonsDataModel(
            context.getString(StringIds.price),
            reasonsList,
            DrawableIds.ic_price
        )
    }

    private fun buildPhotosReasons(context: Context): RejectionReasonsDataModel {
        val reasonsList = arrayListOf<String>()
        reasonsList.add(context.getString(StringIds.reason_photos_first))
        reasonsList.add(context.getString(StringIds.reason_photos_second))
        reasonsList.add(context.getString(StringIds.reason_photos_third))

        return RejectionReasonsDataModel(
            context.getString(StringIds.photos),
            reasonsList,
            DrawableIds.ic_photos
        )
    }

    private fun buildDescriptionReasons(context: Context): RejectionReasonsDataModel {
        val reasonsList = arrayListOf<String>()
        reasonsList.add(context.getString(StringIds.reason_description))
        return RejectionReasonsDataModel(
            context.getString(StringIds.description),
            reasonsList,
            DrawableIds.ic_description
        )
    }

    private fun buildDuplicateAdsReasons(context: Context): RejectionReasonsDataModel {
        val reasonsList = arrayListOf<String>()
        reasonsList.add(context.getString(StringIds.reason_duplicate_ads_first))
        reasonsList.add(context.getString(StringIds.reason_duplicate_ads_second))
        return RejectionReasonsDataModel(
            context.getString(StringIds.reasons_duplicate_ads),
            reasonsList,
            DrawableIds.ic_duplicate_ads
        )
    }

    /**
     * Four lines, the most of any group.
     */
    private fun buildOtherReasons(context: Context): RejectionReasonsDataModel {
        val reasonsList = arrayListOf<String>()
        reasonsList.add(context.getString(StringIds.reason_other_first))
        reasonsList.add(context.getString(StringIds.reason_other_second))
        reasonsList.add(context.getString(StringIds.reason_other_third))
        reasonsList.add(context.getString(StringIds.reason_other_fourth))
        return RejectionReasonsDataModel(
            context.getString(StringIds.reasons_other),
            reasonsList,
            DrawableIds.ic_other
        )
    }

    /**
     * The order here is the row order in the sheet: price, photos, description, duplicate ads,
     * other. Each call creates new lists and models.
     */
    private fun buildReasons(context: Context): ArrayList<RejectionReasonsDataModel> {
        val reasons = arrayListOf<RejectionReasonsDataModel>()
        reasons.add(buildPriceReasons(context))
        reasons.add(buildPhotosReasons(context))
        reasons.add(buildDescriptionReasons(context))
        reasons.add(buildDuplicateAdsReasons(context))
        reasons.add(buildOtherReasons(context))
        return reasons
    }

    /**
     * Replaces both fields on every call. An earlier list object is not modified, so anyone still
     * holding it keeps the old content.
     */
    fun loadData(context: Context) {
        header = context.getString(StringIds.rejectionReasons)
        reasonsList = buildReasons(context)
    }


}
