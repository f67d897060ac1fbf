/*
 * Shows a list of drawer menu items in a RecyclerView, one row per item, and reports taps back to
 * the caller. onCreateViewHolder inflates an AccountItemBinding row, onBindViewHolder fills that
 * row's title and icon from the item at its position, and a tap passes the tapped view and its
 * item to the onItemClicked callback given to the constructor.
 */
package app.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.menu.DrawerMenuItem
import app.binding.AccountItemBinding
import app.resources.ViewIds

class AccountItemsAdapter(accountItems: List<DrawerMenuItem>, private val onItemClicked: (View, DrawerMenuItem) -> Unit) : RecyclerView.Adapter<AccountItemsAdapter.AccountViewHolder>() {

    private var mAccountItems: List<DrawerMenuItem> = accountItems

    inner class AccountViewHolder(private val binding: AccountItemBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Forwards a tap to the constructor's callback with the view that received the click and the
     * item bound at that moment.
     */
    private fun handleItemClick(adapter: AccountItemsAdapter, item: DrawerMenuItem, view: View) {
        adapter.onItemClicked(view, item)
    }

    /**
     * Views are looked up by id on each bind rather than through the holder's binding, and the
     * icon is set to 65% opacity every time.
     */
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val item = mAccountItems[position]

        holder.itemView.findViewById<TextView>(ViewIds.accountItemTitle).text = (item.title)
        holder.itemView.findViewById<ImageView>(ViewIds.accountItemIcon).alpha = 0.65f
        holder.itemView.findViewById<ImageView>(ViewIds.accountItemIcon).setImageResource(item.iconRes)
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows rather than one bound earlier.
        holder.itemView.setOnClickListener { handleItemClick(this@AccountItemsAdapter, item, it) }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = AccountItemBinding.inflate(inflater, parent, false)
        return AccountViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return mAccountItems.size
    }
}
