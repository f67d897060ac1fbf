/*
 * Binds a list of name and value pairs to two-text rows in a RecyclerView. It stripes the
 * backgrounds so that even positions are white and odd positions use the alternate row colour. The
 * inflater is created once from the constructor context and reused for every row, and the same
 * context supplies the colours.
 */
package app.rules

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R

class ResultRuleAdapter(
    private val context: Context,
    private val rulesArray: ArrayList<ResultRule>
) : RecyclerView.Adapter<ResultRuleAdapter.RuleViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        val view = inflater.inflate(R.layout.list_view_item_text_and_text, parent, false)
        return RuleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        // The views are looked up by id on each bind because the holder caches none of them.
        holder.containerView.findViewById<TextView>(R.id.ruleNameTv).text = rulesArray[position].ruleName
        holder.containerView.findViewById<TextView>(R.id.ruleValueTv).text = rulesArray[position].ruleValue

        // The colour is applied on every bind, not only at creation, because a recycled holder may
        // move between even and odd positions.
        applyRowColor(context, position, holder)
    }

    override fun getItemCount(): Int {
        return rulesArray.size
    }

    private fun applyRowColor(context: Context, position: Int, holder: RuleViewHolder) {
        // Position 0 is white, 1 gets the alternate colour, 2 is white again, and so on.
        if (position % 2 == 0) {
            holder.containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.containerView.setBackgroundColor(ContextCompat.getColor(context, R.color.alternate_row_color))
        }
    }

    class RuleViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
}
