/*
 * Supplies a ViewPager with one new PhotoFragment per page. Page 0 gets an empty path and url, and
 * page i gets photos[i - 1], passing its local path, or its url when the path is null or empty.
 * The page count is the list size plus one, or 1 when photos is null.
 */
package ui.pickers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.listing.details.PhotoFragment
import app.photos.PhotoItem

class PhotoPagerAdapter(private var photos: ArrayList<PhotoItem>?, fragmentManager: FragmentManager, private var clickCallback: ItemClickListener) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return if (photos != null) photos!!.size + 1 else 1
    }

    override fun getItem(i: Int): Fragment {
        val fragment = PhotoFragment()
        if (i == 0) {
            fragment.setPhotoData("", "", clickCallback, i)
        } else {
            val path = photos?.get(i - 1)?.path
            if (path == null || path.isEmpty()) {
                val url = photos?.get(i - 1)?.url
                fragment.setPhotoData("", url ?: "", clickCallback, i)
            } else {
                fragment.setPhotoData(path, "", clickCallback, i)
            }
        }
        return fragment
    }

    override fun getPageWidth(position: Int): Float {
        // A lone page fills the full width; otherwise each page takes 0.92 of it, leaving a strip
        // of the neighbouring page visible.
        if (count == 1) {
            return 1f
        }
        return 0.92f
    }

    @Override
    override fun getItemPosition(fragmnet: Any): Int {
        return POSITION_NONE
    }
}
