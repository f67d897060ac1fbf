/*
 * Draws property-type options as rows: a title, plus a check or edit icon chosen by the selection
 * mode. A tap on a row passes that option to the caller's callback. It then calls
 * ListingFlowController.handleSelection and dismisses the owning dialog. The checked row is
 * tracked as an index, with -1 meaning none, and setSelectedPosition redraws every row when it
 * changes.
 */
package app.addlisting.propertytype

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing4.DrawableIds
import app.listing4.LayoutIds
import app.listing4.ListingFlowController
import app.listing4.SelectionMode
import app.listing4.ViewIds

class PropertyTypeAdapter<T>(
    context: Context,
    private val arrayListOfOptions: ArrayList<PropertyTypeInMarketOption>,
    private val selectedMode: SelectionMode,
    private val onItemClickedCoroutine: (T) -> Unit,
    private var dialog: Dialog
) :
    RecyclerView.Adapter<PropertyTypeAdapter.ContainerViewHolder>() {
      private val inflater: LayoutInflater = LayoutInflater.from(context)
      /**
       * -1 matches no row, so in Single mode every check icon is hidden until a real index is set.
       */
      private var selectedPosition: Int = -1

      override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContainerViewHolder {
        val itemView =
            inflater.inflate(LayoutIds.optionItem, parent, false)
        return ContainerViewHolder(itemView)
      }

      override fun onBindViewHolder(holder: ContainerViewHolder, position: Int) {
        holder.containerView.findViewById<TextView>(ViewIds.optionTitle).text =
            arrayListOfOptions[position].title
        bindSelection(holder, position)

        // The listener captures the position this row had when it was bound.
        holder.containerView.findViewById<RelativeLayout>(ViewIds.optionContainer).setOnClickListener {
            onItemClick(this, position, holder, it)
        }
      }

      private fun onItemClick(
          adapter: PropertyTypeAdapter<T>,
          position: Int,
          holder: ContainerViewHolder,
          it: View?
      ) {
        // T is erased, so this cast checks nothing here. The callback simply receives the
        // PropertyTypeInMarketOption at that index.
        adapter.onItemClickedCoroutine(adapter.arrayListOfOptions[position] as T)

        ListingFlowController.handleSelection(holder.containerView.context)
        // Dismissal comes after the callback and the flow step, so the pick is stored before the
        // sheet closes.
        adapter.dialog.dismiss()
      }

      private fun bindSelection(holder: ContainerViewHolder, position: Int) {
        when (selectedMode) {
          SelectionMode.Single -> {
            // Passes the field as a parameter whose name shadows it. The comparison uses the
            // current selection.
            updateCheckIcon(position, selectedPosition, holder)
          }
          SelectionMode.SingleEdit -> {
            showSingleEditIcon(holder)
          }
          else -> {}
        }
      }

      /**
       * SingleEdit shows the edit drawable on every row, whatever the selection.
       */
      private fun showSingleEditIcon(holder: ContainerViewHolder) {
        holder.containerView.findViewById<ImageView>(ViewIds.checkIcon)
            .run {
              visibility = View.VISIBLE
              setImageResource(DrawableIds.singleEditIcon)
            }
      }

      private fun updateCheckIcon(
          position: Int,
          selectedPosition: Int,
          holder: ContainerViewHolder
      ) {
        // Both branches set visibility because holders are recycled. Example: selectedPosition 1
        // shows the icon on row 1 and sets row 0 to GONE, even if that view was showing it before.
        if (position == selectedPosition) {
          holder.containerView.findViewById<ImageView>(ViewIds.checkIcon)
              .visibility = View.VISIBLE
        } else {
          holder.containerView.findViewById<ImageView>(ViewIds.checkIcon)
              .visibility = View.GONE
        }
      }

      fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Rebinds every row, so the old check is hidden and the new one is shown in one pass.
        notifyDataSetChanged()
      }

      override fun getItemCount(): Int = arrayListOfOptions.size

      class ContainerViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView)
    }
