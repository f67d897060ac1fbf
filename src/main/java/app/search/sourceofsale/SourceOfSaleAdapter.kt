/*
 * Shows source-of-sale options as a list of titled rows inside a dialog. Tapping a row passes that
 * option to the supplied callback and then dismisses the dialog.
 */
package app.search.sourceofsale

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.listing3.IdRes
import app.listing3.LayoutRes

/**
 * The adapter does not copy the list. It reads the caller's list on every count and bind.
 */
class SourceOfSaleAdapter(context: Context,
                          private val potionsList: ArrayList<SourceOfSaleDataModel>,
                          private val onItemClickedCoroutine: (SourceOfSaleDataModel) -> Unit,
                          private var dialog: Dialog)
                            : RecyclerView.Adapter<SourceOfSaleAdapter.SourceOfSaleViewHolder>() {

    private var selectedPosition: Int = -1
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SourceOfSaleViewHolder {

        val view = inflater.inflate(LayoutRes.sourceOfSaleItem, parent, false)
        return SourceOfSaleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return potionsList.size
    }

    /**
     * The click handler reads the item at the bound position. It runs the callback first and
     * dismisses afterwards, so the selection is handed on before the dialog closes.
     */
    override fun onBindViewHolder(holder: SourceOfSaleViewHolder, position: Int) {
        val containerView = holder.containerView
        containerView.findViewById<TextView>(IdRes.itemTitle).text = (potionsList[position].title)
        containerView.findViewById<ConstraintLayout>(IdRes.itemContainer)
                .setOnClickListener {
                    onItemClickedCoroutine(potionsList[position])
                    dialog.dismiss()
                }
    }

    class SourceOfSaleViewHolder(val containerView: View): RecyclerView.ViewHolder(containerView)
}
