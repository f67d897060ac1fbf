/*
 * Loads a URL or drawable resource into the ImageView through Glide.
 */
package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadUrl(url: String) {
    Glide.with(context).load(url).into(this)
}

fun ImageView.loadResource(drawableID: Int) {
    Glide.with(context).load(drawableID).into(this)
}
