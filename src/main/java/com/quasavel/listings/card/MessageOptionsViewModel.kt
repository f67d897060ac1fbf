/*
 * Supplies the sheet's localized title and a fixed list of options, whose ids the sheet dispatches
 * on.
 */
package com.quasavel.listings.card

import android.content.Context
import androidx.lifecycle.ViewModel
import com.quasavel.android.R

class MessageOptionsViewModel : ViewModel() {

    /**
     * Set only by loadData, so reading it before that call throws.
     */
    lateinit var title: String

    fun loadData(context: Context) {
        title =  context.getString(R.string.send_message_through)
    }

    fun getMessageOptions(context: Context): ArrayList<MessageOptionsDataModel> {
        val optionsList = arrayListOf<MessageOptionsDataModel>()
        // Ids 1 and 2 must match the branches in the sheet's click handler.
        optionsList.add(MessageOptionsDataModel(1, context.getString(R.string.whatsapp), R.drawable.ic_whats_app_black))
        optionsList.add(MessageOptionsDataModel(2, context.getString(R.string.message), R.drawable.ic_message_black))
        return optionsList
    }
}
