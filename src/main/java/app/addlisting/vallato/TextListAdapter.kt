/*
 * Shows a list of strings in a RecyclerView, one item_points row per string, with each string
 * written into that row's point_text view. One inflater, built from the constructor's context,
 * serves every row. Bind looks up point_text by id each time rather than keeping it on the holder.
 */
package app.addlisting.vallato

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R

class TextListAdapter<T>(
    context: Context,
    private val arrayListOfOptions: ArrayList<String>
) : RecyclerView.Adapter<TextListAdapter.TextItemViewHolder>() {

    /**
     * Created once here so onCreateViewHolder reuses it instead of building one from each parent's
     * context.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class TextItemViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)

    override fun onBindViewHolder(holder: TextItemViewHolder, position: Int) {
        holder.containerView.findViewById<TextView>(R.id.point_text).text = arrayListOfOptions[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextItemViewHolder {

        val inflater = inflater
        val view = inflater.inflate(R.layout.item_points, parent, false)
        return TextItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayListOfOptions.size
    }
}
