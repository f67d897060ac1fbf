/*
 * Supplies a two-page pager that holds a details page and a statistics page. PagerTab fixes each
 * page's position. getItem and getPageTitle match the requested position against those values to
 * pick the fragment and its localized title.
 */
package app.listing.detail

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.listing3.StringIds
import app.photo.DetailsFragment
import listing.stats.ListingStatsFragment

class DetailsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) :
    FragmentPagerAdapter(fragmentManager)
{
    /**
     * The page count follows the number of PagerTab entries, so a new entry also needs branches in
     * getItem and getPageTitle.
     */
    private val pageCount = PagerTab.values().size

    override fun getCount(): Int {
        return pageCount
    }

    override fun getItem(position: Int): Fragment {
        return when (position)
        {
            PagerTab.Details.position -> DetailsFragment()
            PagerTab.Statistics.position -> ListingStatsFragment()
            else -> DetailsFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence
    {
        return when (position)
        {
            PagerTab.Details.position -> context.getString(StringIds.details)
            PagerTab.Statistics.position -> context.getString(StringIds.statistics)
            else-> ""
        }
    }

    enum class PagerTab(val position: Int)
    {
        Details(0),
        Statistics(1)
    }


}
