/*
 * Shows phone numbers in a RecyclerView and reports taps on them. The adapter holds a reference to
 * the caller's list. Each row binds a numbered title, the number itself and a click handler that
 * passes that number to the given ItemClickListener.
 */
package details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R
import com.quasavel.listings.details.model.Phone
import listeners.ItemClickListener
import views.ViewIds

class PhoneAdapter(phonesList: ArrayList<Phone>,
                   itemViewClickListener: ItemClickListener)
    : RecyclerView.Adapter<PhoneAdapter.PhoneViewHolder>() {

    private val phones: ArrayList<Phone> = phonesList
    private var clickListener = itemViewClickListener

    class PhoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Positions are zero-based, so adding 1 numbers the first row as 1; for example, position
         * 2 shows the phone_number string followed by " 3".
         */
        private val numberOffset = 1;
        fun bind(model: Phone,
                 itemViewClickListener: ItemClickListener,
                 position: Int) {
            itemView.findViewById<TextView>(ViewIds.phoneTitleText)
                .text = itemView.context.getString(R.string.phone_number)+" ${position + numberOffset}" ;
            itemView.findViewById<TextView>(ViewIds.phoneNumberText)
                .text = model.number
            // The handler is replaced on each bind, so a recycled row reports the number of the
            // phone it currently shows.
            itemView.setOnClickListener {
                itemViewClickListener.onItemClick(model.number)
            }
        }
    }

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        val phone = phones[position]
        holder.bind(phone, clickListener, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhoneViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_phone_number, parent, false)
        return PhoneViewHolder(itemView)
    }

    override fun getItemCount() = phones.size

}
