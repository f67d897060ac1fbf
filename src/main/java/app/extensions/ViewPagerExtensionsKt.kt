/*
 * Adds a ViewPager listener that forwards only page-selected events, with the new position, to the
 * callback; scrolling and scroll-state changes are ignored.
 */
package app.extensions

import androidx.viewpager.widget.ViewPager

fun ViewPager.addOnPageSelected(onPageSelected: (Int) -> Unit) {
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) = onPageSelected.invoke(position)
        override fun onPageScrollStateChanged(state: Int) {}
    })
}
