/*
 * Binds each rejection reason group to a RecyclerView row: a header, an icon, a bulleted list of
 * reason lines built in code, and an expandable section with an arrow. Expanded state lives in a
 * set of adapter positions, so recycled rows get the right state back when rebound. Bullet side
 * and margins are mirrored when the session reports Arabic.
 */
package app.reasons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listing4.AddListingSession
import app.listing4.ColorIdHolder
import app.listing4.DrawableIds
import app.listing4.LayoutIds
import app.listing4.ViewIds
import com.quasavel.addlisting.rejectionReasons.RejectionReasonsExpandableLayout
import java.util.ArrayList
import java.util.HashSet

class ReasonsAdapter(
    private val context: Context,
    private val reasons: ArrayList<RejectionReasonsDataModel>
) :
    RecyclerView.Adapter<ReasonsAdapter.ReasonViewHolder>() {
    class ReasonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Positions currently expanded; toggled by the expand listener and read at the end of each
     * bind. It is keyed by adapter position, not by item.
     */
    private val expandedPositions: HashSet<Int> = HashSet()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        return ReasonViewHolder(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_rejection_reason, parent, false))
    }


    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(ViewIds.reasonHeader).text = reasons[position].header


        // Rows are recycled, so the container is emptied first; otherwise lines from the previous
        // binding would remain and new ones would stack after them.
        holder.itemView.findViewById<LinearLayout>(ViewIds.reasonsContainer).removeAllViews()
        reasons[position].reasonsList.forEach {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val textView = TextView(context)
            textView.layoutParams = layoutParams
            // This padding and the margins below are raw pixels, not dp.
            textView.compoundDrawablePadding = 24
            textView.text = it
            textView.setTextColor(ContextCompat.getColor(context, ColorIdHolder.resId))



            // For Arabic the bullet goes on the right and the wider margin moves with it: margins
            // left 24, right 58, versus left 58, right 24 otherwise.
            if (AddListingSession.getInstance().isArabic) {
                layoutParams.setMargins(24, 16, 58, 16)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_reason_bullet, 0)

            } else {
                layoutParams.setMargins(58, 16, 24, 16)
                textView.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_reason_bullet, 0, 0, 0)

            }



            holder.itemView.findViewById<LinearLayout>(ViewIds.reasonsContainer).addView(textView)
        }

        holder.itemView.findViewById<ImageView>(ViewIds.reasonIcon)
            .setImageResource(reasons[position].icon)

        // Reset to collapsed on each bind; the listener switches it when the row expands.
        holder.itemView.findViewById<ImageView>(ViewIds.expandArrow)
            .setImageResource(DrawableIds.ic_arrow_collapsed)

        holder.itemView.findViewById<RejectionReasonsExpandableLayout>(ViewIds.expandableLayout)
            .setOnExpandListener(object :
                RejectionReasonsExpandableLayout.OnExpandListener {

                override fun onExpand(expand: Boolean) {


                    // The expand argument is not read; set membership is flipped instead, so the
                    // set and the arrow change on every call. The position was captured when the
                    // row was bound.
                    if (expandedPositions.contains(position)) {
                        expandedPositions.remove(position)
                        holder.itemView.findViewById<ImageView>(ViewIds.expandArrow)
                            .setImageResource(DrawableIds.ic_arrow_collapsed)


                    } else {
                        expandedPositions.add(position)

                        holder.itemView.findViewById<ImageView>(ViewIds.expandArrow)
                            .setImageResource(DrawableIds.ic_arrow_expanded)


                    }

                }

            })

        // Set after the listener, to restore this position's saved state on a recycled row.
        holder.itemView.findViewById<RejectionReasonsExpandableLayout>(ViewIds.expandableLayout)
            .setExpand(
                expandedPositions.contains(position)

            )
    }

    override fun getItemCount(): Int = reasons.size

}
