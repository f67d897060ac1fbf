/*
 * Holds one location row whose root view must itself be a TextView, because binding casts the root
 * and sets its text.
 */
package app.listing.locations

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

internal class LocationViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bindTitle(locationTitle: String) {
        val locationTextView = view as TextView
        locationTextView.text = locationTitle
    }
}
