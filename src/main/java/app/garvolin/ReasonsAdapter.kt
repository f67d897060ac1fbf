/*
 * Feeds a RecyclerView one row per ListingReason, showing its description beside an icon whose
 * side follows the current language. onCreateViewHolder inflates the row, onBindViewHolder fills
 * it by position, and getItemCount limits positions to the list given at construction.
 */
package app.garvolin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing3.DrawableIds
import app.listing3.LayoutIds
import app.listing3.LocalizationManager
import app.listing3.ViewIds

class ReasonsAdapter<T>(context: Context, rejectionReasonsList: ArrayList<ListingReason>) : RecyclerView.Adapter<ReasonsAdapter.ReasonViewHolder>() {
    
    private val inflater = LayoutInflater.from(context)
    /**
     * This is the caller's list object itself, so later changes to it show up only after the
     * adapter is notified.
     */
    private val reasons = rejectionReasonsList
    
    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val params: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        
        // The row shows the description, not the title; a null description leaves the text blank.
        holder.containerView.findViewById<TextView>(ViewIds.tv_reason_title).text = reasons[position].description
        
        // For Arabic the icon goes in the right slot (third argument), otherwise in the left; 0 in
        // a slot means no drawable, and the padding is in pixels.
        if (LocalizationManager.getInstance().isArabic) {
            params.setMargins(16, 16, 16, 16)
            holder.containerView.findViewById<TextView>(ViewIds.tv_reason_title).setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_reason, 0)
            holder.containerView.findViewById<TextView>(ViewIds.tv_reason_title).compoundDrawablePadding = 16
        } else {
            params.setMargins(16, 16, 16, 16)
            holder.containerView.findViewById<TextView>(ViewIds.tv_reason_title).setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_reason, 0, 0, 0)
            holder.containerView.findViewById<TextView>(ViewIds.tv_reason_title).compoundDrawablePadding = 16
        }
        
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        // The parent is passed for layout params but the row is not attached; RecyclerView adds it
        // itself.
        val view = inflater.inflate(LayoutIds.item_listing_reason, parent, false)
        return ReasonViewHolder(view)
    }
    
    override fun getItemCount(): Int {
        return reasons.count()
    }
    
    class ReasonViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
}
