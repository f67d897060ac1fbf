package actions

import android.content.Context
import android.content.Intent
import com.quasavel.listings.details.model.Listing
import favorites.FavoriteActions

/**
 * Actions of the card "more options" sheet: contact adds the listing to the favorites, delete
 * removes it from them, share sends the listing link.
 */
object ListingActions {

    fun contact(context: Context, listing: Listing) {
        FavoriteActions.addFavorite(context, listing)
    }

    fun delete(context: Context, listing: Listing, afterDelete: (Boolean) -> Unit) {
        FavoriteActions.removeFavorite(context, listing, afterDelete)
    }

    fun share(context: Context, listing: Listing) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, listing.title)
            putExtra(Intent.EXTRA_TEXT, listing.getShareUrl(context))
        }
        context.startActivity(Intent.createChooser(intent, listing.title))
    }
}
