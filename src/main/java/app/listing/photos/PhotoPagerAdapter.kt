/*
 * Pages through a list of photos, one PhotoWebViewFragment per PhotoItem. Each fragment gets its
 * position and the shared action listener. The page count follows the size of the photos list.
 */
package app.listing.photos

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.callbacks.IntegerSelectionListener
import app.listing.details.PhotoWebViewFragment
import app.photos.PhotoItem

internal class PhotoPagerAdapter(fm: FragmentManager, private val photos: ArrayList<PhotoItem>, private val onActionClicked: IntegerSelectionListener) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return PhotoWebViewFragment.newInstance(photos[position], position, onActionClicked)
    }

    override fun getCount(): Int {
        return photos.size
    }
}
