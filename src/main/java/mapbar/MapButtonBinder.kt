package mapbar

import android.content.Context
import android.view.View
import com.quasavel.android.R

/**
 * Joins the map button of a screen's layout to the screen.
 */
class MapButtonBinder private constructor() {

    fun bind(view: View, listener: MapListener) {
        view.findViewById<View>(R.id.mapButton)?.setOnClickListener { listener.openMapAction() }
    }

    companion object {
        private val instance = MapButtonBinder()

        fun getInstance(context: Context): MapButtonBinder = instance
    }
}
