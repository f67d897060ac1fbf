/*
 * Lists promotion options. Each row inflates promotion_option_fragment and is wrapped in an
 * OptionViewHolder that holds both button callbacks. Binding passes the option at that position to
 * the holder's bind.
 */
package promotion.options

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quasavel.android.R

class OptionsAdapter<T>(
    private val arrayListOfOptions: ArrayList<SpecialGroupsVallaToDataModel>,
    private val onPreviewViewButtonClickedCoroutine: (option: SpecialGroupsVallaToDataModel) -> Unit,
    private val onPayNowButtonClickedCoroutine: (option: SpecialGroupsVallaToDataModel) -> Unit

) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.promotion_option_fragment, parent, false),
            onPreviewViewButtonClickedCoroutine, onPayNowButtonClickedCoroutine
        )

    override fun getItemCount() = arrayListOfOptions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: SpecialGroupsVallaToDataModel = arrayListOfOptions[position]
        (holder as OptionViewHolder).bind(item)
    }
}
