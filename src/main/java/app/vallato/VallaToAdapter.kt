/*
 * Lists payment items in a RecyclerView with item_depth_product rows. It hands the (PaymentItem)
 * -> Unit callback to every holder it creates.
 */
package app.vallato

import app.vallato.VallaToDataModel as PaymentItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listing3.LayoutRes

class VallaToAdapter<T>(private val arrayListOfOptions: ArrayList<PaymentItem>, private val onPayNowButtonClickedCoroutine: (PaymentItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is ignored, so every row is a PaymentItemViewHolder, which the cast in
     * onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutRes.item_depth_product, parent, false)
        return PaymentItemViewHolder(view, onPayNowButtonClickedCoroutine)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = arrayListOfOptions[position]
        (holder as PaymentItemViewHolder).bind(item)
    }

    override fun getItemCount(): Int {
        return arrayListOfOptions.size
    }

}
