/*
 * Feeds a fixed list of VallaToDataModel options to a RecyclerView. Rows are inflated from
 * item_option_addlisting as VallaToViewHolder instances. Each holder gets the pay-now callback
 * once, when it is created, and gets the option for its position on each bind.
 */
package app.addlisting.vallato

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quasavel.android.R

class OptionsAdapter<T>(
    private val arrayListOfOptions: ArrayList<VallaToDataModel>,
    onPayNowButtonClickedCoroutine: (VallaToDataModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val onPayNowButtonClicked = onPayNowButtonClickedCoroutine

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VallaToViewHolder {
        val inflater = LayoutInflater.from(parent.context)

            val view = inflater.inflate(R.layout.item_option_addlisting, parent, false)
            return VallaToViewHolder(
                view,
                onPayNowButtonClicked
            )

    }

    override fun getItemCount(): Int {
        return arrayListOfOptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast only holds because onCreateViewHolder builds no holder type other than
        // VallaToViewHolder.
        val option = arrayListOfOptions.get(position)
            (holder as VallaToViewHolder).bind(option)

    }

}
