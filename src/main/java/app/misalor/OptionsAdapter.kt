/*
 * Adapts a list of ready-made strings to RecyclerView rows. Each row inflates item_option and
 * shows the string at its position in its titleText view.
 */
package app.misalor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing3.IdRes
import app.listing3.LayoutRes

class OptionsAdapter<T>(context: Context, arrayListOfOptions: ArrayList<String>) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>()  {

    private val options = arrayListOfOptions
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class OptionViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.containerView.findViewById<TextView>(IdRes.titleText).text = options[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val rowView: View = inflater.inflate(
            LayoutRes.item_option,
            parent,
            false
        )

        return OptionViewHolder(rowView)
    }

    override fun getItemCount(): Int {
        // An empty options list gives zero rows, so onBindViewHolder is never called for it.
        return options.size
    }


}
