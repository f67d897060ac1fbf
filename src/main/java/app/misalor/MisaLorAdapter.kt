/*
 * Shows a list of SpecialGroupsVallaToDataModel items as cards in a RecyclerView. Every row uses
 * the item_depth_product_fragment layout, and each row gets a ListingCardViewHolder. The adapter
 * passes its preview and pay-now callbacks to every holder, so a tap on a card reports that card's
 * item back to the code that built the adapter.
 */
package app.misalor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listing3.LayoutRes
import java.util.ArrayList

class MisaLorAdapter<T>(
    arrayListOfOptions: ArrayList<SpecialGroupsVallaToDataModel>,
    onPreviewViewButtonClickedCoroutine: (SpecialGroupsVallaToDataModel) -> Unit,
    onPayNowButtonClickedCoroutine: (SpecialGroupsVallaToDataModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val onPreviewClick = onPreviewViewButtonClickedCoroutine
     private val onPayNowClick = onPayNowButtonClickedCoroutine

    /**
     * The caller's list is kept by reference, not copied, so later changes to it appear only after
     * a notify call.
     */
    private val items = arrayListOfOptions


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingCardViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(LayoutRes.item_depth_product_fragment, parent, false)
        return ListingCardViewHolder(
            itemView,
            onPreviewClick,
            onPayNowClick
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ListingCardViewHolder).bind((items[position]))
    }

    override fun getItemCount(): Int {
        return items.size
    }

 }
