/*
 * Shows StaticSelect options as a list of checkboxes. Each bound row writes the user's toggle
 * straight into its model's isSelected flag and passes the model's id and title to the callback
 * given at construction. The adapter keeps the list it was handed, so the caller's list and the
 * adapter's rows share the same objects and selection state.
 */
package app.compound.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R

class StaticSelectAdapter(
    private var staticSelectList: ArrayList<StaticSelect>,
    private val onSelectionSelected: (String, String) -> Unit
) :
    RecyclerView.Adapter<StaticSelectAdapter.StaticSelectViewHolder>() {

    /**
     * Appends to the held list without calling any notify method, so the caller must refresh the
     * adapter before new rows appear.
     */
    fun addItems(list: ArrayList<StaticSelect>) {
        this.staticSelectList.addAll(list)
    }

    override fun onBindViewHolder(holder: StaticSelectViewHolder, position: Int) {
        val model = staticSelectList[position]
        holder.bind(model, onSelectionSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaticSelectViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_static_new_project_filter, parent, false)
        return StaticSelectViewHolder(v)
    }

    override fun getItemCount(): Int {
        return staticSelectList.size
    }

    class StaticSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: StaticSelect, onSelectionSelected: (String, String) -> Unit) {
            itemView.findViewById<CheckBox>(R.id.cb_item).text = model.title
            // The listener is cleared first, so setting the box for this model does not report
            // to the row's previous model.
            itemView.findViewById<CheckBox>(R.id.cb_item).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.cb_item).isChecked = model.isSelected

            // Both branches store the new state and make the same call, so the callback fires for
            // checking and unchecking alike. It receives no checked flag, so the receiver cannot
            // tell which happened.
            itemView.findViewById<CheckBox>(R.id.cb_item).setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    model.isSelected = isChecked
                    onSelectionSelected(model.id, model.title)
                }else{
                    model.isSelected = isChecked
                    onSelectionSelected(model.id, model.title)
                }
            }
        }

    }
}
