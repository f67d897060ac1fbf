/*
 * Adapts a list of detail row models to a RecyclerView, inflating the same row layout at every
 * position and binding that position's model through OptionViewHolder. The click callback is
 * handed unchanged to every holder.
 */
package app.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listing.info.ListingInfoDataModel
import app.listing3.LayoutRes

class OptionsAdapter<T>(
    private val arrayListOfOptions: ArrayList<ListingInfoDataModel>,
    private val onPayNowButtonClickedCoroutine: (ListingInfoDataModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): OptionViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // viewType is ignored, so every row uses item_listing_detail.
        val view = inflater.inflate(LayoutRes.item_listing_detail, parent, false)
        return OptionViewHolder(view, onPayNowButtonClickedCoroutine)
    }

    override fun getItemCount() = arrayListOfOptions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option = arrayListOfOptions[position]
        (holder as OptionViewHolder).bind(option)
    }
}
