/*
 * Shows each string of the given list as one row, putting the text into the field_label TextView
 * of an inflated feature_item layout. The row count equals the list size, and each bind looks the
 * label up again by id.
 */
package promotion.options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quasavel.android.R

class FeatureAdapter<T>(
    context: Context,
    private val arrayListOfOptions: ArrayList<String>
) : RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    class FeatureViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    }

    //for text-only (string array)
    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        // The position indexes the list directly, which stays in range because getItemCount
        // returns the list's size.
        holder.containerView.findViewById<TextView>(R.id.field_label).text = arrayListOfOptions[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder =
        FeatureViewHolder(inflater.inflate(R.layout.feature_item, parent, false))

    override fun getItemCount() = arrayListOfOptions.size
}
