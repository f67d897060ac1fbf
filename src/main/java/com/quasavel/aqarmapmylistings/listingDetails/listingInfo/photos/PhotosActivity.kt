/*
 * Shows a swipeable gallery of photo URLs passed in through the launching intent, with one
 * web-view fragment per URL. onCreate must run its steps in order: the toolbar is installed, the
 * intent extras fill photosUrls and currentIndex, and only then is the pager built, since it reads
 * both. Swiping rewrites currentIndex, so it tracks the visible page. The companion holds the
 * extra keys a caller uses to pass the list and the starting index.
 */
package com.quasavel.aqarmapmylistings.listingDetails.listingInfo.photos

import com.quasavel.android.R
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import resource.map.AnimationResolver
import app.listing3.IdRes
import app.listing3.LayoutRes
import app.listing3.LocalizedActivity
import app.photo.PhotoWebViewFragment

class PhotosActivity : LocalizedActivity() {

  /**
   * Index of the page on screen; it starts from the intent extra (default 0) and changes on every
   * page selection.
   */
  var currentIndex = 0
  var photosUrls: ArrayList<String>? = null
    private set

  private var toolbar: Toolbar? = null

  private fun dpToPx(context: Context?, dp: Int): Float =
          TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context?.resources?.displayMetrics)

  private fun setupToolbar() {
    toolbar = findViewById(IdRes.photosToolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)
  }

  private fun readIntentExtras() {
    val bundle = intent.extras
    // If the bundle or the key is missing, photosUrls stays null and setupViewPager builds no
    // pager at all.
    photosUrls = bundle?.getStringArrayList(photosUrlsKey)
    currentIndex = intent.getIntExtra(selectedPhotoIndexKey, 0)
  }

  private fun setupViewPager() {
    if (photosUrls != null) {
      findViewById<ViewPager>(IdRes.photosViewPager)?.let {
        it.adapter = PhotosPagerAdapter(photosUrls, supportFragmentManager)
        it.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
          override fun onPageScrollStateChanged(p0: Int) {
          }

          override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
          }

          override fun onPageSelected(p0: Int) {
            currentIndex = p0
          }
        })
        try {
          // Converts an 8 dp gap between pages to pixels for the screen density; for example, 8 dp
          // at density 2.0 gives 16 px.
          it.pageMargin = dpToPx(this, 8).toInt()
        }catch (e:Exception){}
        // Opens the pager on the photo the caller asked for.
        it.currentItem = currentIndex
      }
    }
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Applies a custom transition after the activity finishes, with both animations resolved
    // through AnimationResolver.
    overridePendingTransition(AnimationResolver.resolveAnim(this, 71), AnimationResolver.resolveAnim(this, 22))
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(LayoutRes.activityPhotos)

    setupToolbar()
    readIntentExtras()
    setupViewPager()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The toolbar's up arrow takes the same path as the back button, so it gets the same
      // transition.
      android.R.id.home -> {
        onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  /**
   * Builds the fragment for each position from the URL at that index; count and items force-unwrap
   * the list, so it must be non-null.
   */
  internal class PhotosPagerAdapter(private val photosUrls: ArrayList<String>?, manager: FragmentManager?) : FragmentPagerAdapter(manager!!) {

    override fun getCount(): Int = photosUrls!!.size

    override fun getItem(p0: Int): Fragment {
      return PhotoWebViewFragment.newInstance(photosUrls!![p0])
    }
  }

  companion object PhotosCompanion {
    val photosUrlsKey = "PHOTOS_URLS"
    val selectedPhotoIndexKey = "SELECTED_PHOTO_INDEX"
  }

}
