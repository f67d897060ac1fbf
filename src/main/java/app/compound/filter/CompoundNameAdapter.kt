/*
 * Shows compound search results as a list of names and passes a tapped item's id and title to
 * FilterViewModel. The adapter changes the list it was given in place. updateList does not notify
 * the RecyclerView, so the caller has to trigger a redraw.
 */
package app.compound.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.compound.CompoundSearchQuery.CompoundItem
import com.quasavel.android.R
import com.quasavel.compounds.filter.FilterViewModel
import kotlinx.android.synthetic.main.item_compound_name.view.*

internal class CompoundNameAdapter(
    private val compoundSearchList: MutableList<CompoundItem>,
    private val viewModel: FilterViewModel
) : RecyclerView.Adapter<CompoundNameAdapter.CompoundNameViewHolder>() {

    internal class CompoundNameViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(
            model: CompoundItem,
            viewModel: FilterViewModel
        ) {
            // A new map is made on each bind, so each click sends a map that holds only this row's
            // id and title, however often it is tapped.
            val locationsMap = HashMap<Int, String>()
            itemView.compoundNameTV.text = model.title

            itemView.setOnClickListener {
                // A null id makes this click throw.
                locationsMap[model.id!!] = model.title.toString()
                viewModel.setLocationsMap(locationsMap)
            }
        }
    }

    fun updateList(list: List<CompoundItem>, isResult: Boolean) {
        // With isResult true the contents are replaced. Otherwise the items are appended, so 3
        // existing items plus 2 new ones give 5.
        if (isResult || compoundSearchList.isEmpty()) {
            compoundSearchList.clear()
        }
        compoundSearchList.addAll(list)

    }


    override fun onBindViewHolder(holder: CompoundNameViewHolder, position: Int) {
        holder.bind(compoundSearchList[position], viewModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompoundNameViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_compound_name, parent, false)
        return CompoundNameViewHolder(view)
    }

    override fun getItemCount() = compoundSearchList.size
}
