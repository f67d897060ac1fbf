/*
 * Robolectric tests of the My listings dashboard reached from the Account tab, run against a stub
 * backend started once for the class. Each test logs in through openMyListings, which opens the
 * main screen, taps the My listings row and builds MyListingsActivity from the intent the app
 * asked for, keeping its controller in screen. Helpers then switch to a status tab, bind rows by
 * laying the list out at a fixed size, and find sheets by fragment type. Actions are tapped on the
 * screens, and their outcomes are read back from the server's listing and credit records, which
 * tests also change directly. One test binds card buttons through ListingActionBinder with no
 * screen at all.
 */
package com.quasavel.mylistings

import com.quasavel.account.AccountTest.Companion.logIn
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.listing3.ListingActionBinder
import app.listing3.ListingActionListener
import app.listing3.ListingStatus
import app.misalor.MisaLorSheetFragment
import app.search.sourceofsale.SourceOfSaleDialog
import app.search2.SearchResultsFragment
import app.sort.SortOptionsSheet
import app.vallato.PaymentBottomSheet
import app.listing6.ListingDetailsQuery
import app.listing6.UserListingsQuery
import app.listing5.MyListingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.quasavel.android.R
import com.quasavel.aqarmapmylistings.MyListingsActivity
import com.quasavel.aqarmapmylistings.deleteListing.DeleteListingActivity
import com.quasavel.aqarmapmylistings.listingDetails.ListingDetailsActivity
import com.quasavel.aqarmapmylistings.listingDetails.listingInfo.photos.PhotosActivity
import com.quasavel.aqarmapmylistings.search.SearchActivity
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.PaymentArea
import stubserver.SearchArea

/** My listings, opened from the Account tab. */
@RunWith(RobolectricTestRunner::class)
class MyListingsTest {
    /**
     * The backend lives for the whole class, so listing and credit changes made by one test are
     * still there in the next.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /** The My listings screen that openMyListings opened last, to take it to the background. */
    private lateinit var screen: org.robolectric.android.controller.ActivityController<MyListingsActivity>

    /**
     * Finds the server's listing with this id, throwing NoSuchElementException when none matches.
     * Tests put fields on it before opening screens and read its status fields after actions.
     */
    private fun listing(id: Int): JSONObject = SearchArea.of(Backend.server).listings().first { it.optInt("id") == id }

    /**
     * The 700 ms pause lets buttons that ignore quick repeated taps accept this one. performClick
     * must return true, meaning a click listener handled the tap. Unlike ListingDetailsTest's tap,
     * a check box with no listener fails here.
     */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app asked for that fits, passing over others (such as the announcement). */
    private fun started(type: Class<*>): Intent {
        var found: Intent? = null
        // Each poll drains started intents until one of this type turns up. Intents before the
        // match are dropped, not kept for later calls.
        assertTrue(Phone.waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }?.also { found = it } != null
        })
        // Safe here because the assertion above only passes once found is set.
        return found!!
    }

    /**
     * Measuring and laying out at an exact 1080 by 6000 px binds the row at index with no window
     * attached; the !! throws if the row still is not bound.
     */
    private fun row(list: RecyclerView, index: Int): View {
        list.scrollToPosition(index)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** From the start: the Account tab of a logged-in user, whose My listings item opens the dashboard. */
    private fun openMyListings(email: String, password: String): MyListingsActivity {
        logIn(email, password)
        val content = Phone.launch().get() as FragmentActivity
        // Selecting the account item switches the bottom navigation to the Account tab.
        content.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_graph_account
        var sections: RecyclerView? = null
        assertTrue(Phone.waitFor { (content.findViewById<RecyclerView>(R.id.userSectionsList)?.also { sections = it }?.adapter?.itemCount ?: 0) > 0 })
        // The first section row must be My listings, so a different section order fails here
        // before the tap.
        assertEquals("My listings", row(sections!!, 0).findViewById<TextView>(R.id.titleTextView).text.toString())
        tap(row(sections!!, 0))
        // The controller is kept in screen so later steps can send the dashboard to the
        // background.
        screen = Robolectric.buildActivity(MyListingsActivity::class.java, started(MyListingsActivity::class.java)).setup()
        return screen.get()
    }

    /** The list of one status tab, once it shows its rows. */
    private fun tab(activity: MyListingsActivity, status: ListingStatus): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.tabsViewpager)
        // The tab order the pager uses: Live is 0 and Draft is 5. A status missing from this list
        // would give -1.
        val index = listOf(ListingStatus.Live, ListingStatus.Rejected, ListingStatus.Expired, ListingStatus.Pending, ListingStatus.Deleted, ListingStatus.Draft).indexOf(status)
        pager.currentItem = index
        Phone.waitFor(300) { false }
        var list: RecyclerView? = null
        assertTrue(Phone.waitFor {
            // The pager also keeps neighbouring pages' fragments, so the list is taken from the
            // resumed fragment whose status_type argument matches.
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MyListingsFragment>().firstOrNull { it.isResumed && it.arguments?.getSerializable("status_type") == status }
            (fragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.also { list = it }?.adapter?.itemCount ?: 0) > 0
        })
        return list!!
    }

    /**
     * Binds each row in turn and returns the first whose title matches. It throws when no row has
     * the title, so calling it also asserts that the row is there.
     */
    private fun rowTitled(list: RecyclerView, title: String) = (0 until list.adapter!!.itemCount).map { row(list, it) }
        .first { it.findViewById<TextView>(R.id.title).text.toString() == title }

    /**
     * A list with no adapter yet gives an empty list of titles.
     */
    private fun titles(list: RecyclerView) = (0 until (list.adapter?.itemCount ?: 0)).map { row(list, it).findViewById<TextView>(R.id.title).text.toString() }

    /** The sheet of [type] the app shows, once its list holds rows. */
    private fun <T : androidx.fragment.app.DialogFragment> sheet(activity: FragmentActivity, type: Class<T>, list: Int): RecyclerView {
        var rows: RecyclerView? = null
        // Takes the last shown fragment of the type and waits until its dialog's list, with the
        // given id, holds rows.
        assertTrue(Phone.waitFor {
            (activity.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull()?.dialog?.findViewById<RecyclerView>(list)?.also { rows = it }?.adapter?.itemCount ?: 0) > 0
        })
        return rows!!
    }

    @Test
    fun accountTabOpensMyListingsWithCountersAndStatusTabs() {
        // 60.3 spent over 6 leads: the cost per lead comes as "10.05".
        listing(2001).put("spent", 60.3)
        val activity = openMyListings("mona@example.com", "secret123")
        // The header counters come from the user's listings.
        assertTrue(Phone.waitFor(3_000) { activity.findViewById<TextView>(R.id.leadsInsightsValueTextView).text.toString() == "6" })
        // The cost per lead of 10.05 is shown without its fraction, as "10 EGP".
        assertTrue(Phone.waitFor(3_000) { activity.findViewById<TextView>(R.id.pricePerLeadInsightsValueTextView).text.toString() == "10 EGP" })
        // The rejected tab carries the number of rejected listings.
        assertEquals(1, activity.findViewById<TabLayout>(R.id.my_listings_tabs).getTabAt(1)!!.badge!!.number)
        // rowTitled throws if a title is missing, so each line checks that its listing sits in
        // that tab.
        rowTitled(tab(activity, ListingStatus.Live), "Sunny apartment in New Cairo")
        rowTitled(tab(activity, ListingStatus.Pending), "Studio near the university")
        rowTitled(tab(activity, ListingStatus.Deleted), "Chalet on the north coast")
    }

    @Test
    fun deleteWithAReasonMovesTheListingToDeleted() {
        val activity = openMyListings("mona@example.com", "secret123")
        // The delete action on a draft row starts DeleteListingActivity, which is then built from
        // that intent.
        tap(rowTitled(tab(activity, ListingStatus.Draft), "Duplex draft").findViewById(R.id.deleteAction))
        val delete = Robolectric.buildActivity(DeleteListingActivity::class.java, started(DeleteListingActivity::class.java)).setup().get()
        assertTrue(Phone.waitFor { delete.findViewById<View>(R.id.otherSection) != null })
        // Choosing the other section enables the free-text reason that is sent with the deletion.
        tap(delete.findViewById(R.id.otherSection))
        delete.findViewById<EditText>(R.id.otherReasonTextView).setText("Rented it out privately")
        tap(delete.findViewById(R.id.confirmButton))
        assertTrue(Phone.waitFor { delete.isFinishing })
        assertEquals("deleted", listing(2005).optString("status"))
        // The typed reason reaches the server as otherReason on listing 2005.
        assertEquals("Rented it out privately", listing(2005).optString("otherReason"))

        // Sold: the price and where it was sold go with it.
        tap(rowTitled(tab(activity, ListingStatus.Live), "Small flat in Maadi").findViewById(R.id.deleteAction))
        val sold = Robolectric.buildActivity(DeleteListingActivity::class.java, started(DeleteListingActivity::class.java)).setup().get()
        assertTrue(Phone.waitFor { sold.findViewById<View>(R.id.soldSection) != null })
        tap(sold.findViewById(R.id.soldSection))
        // The sold action opens the source-of-sale sheet.
        tap(sold.findViewById(R.id.soldAction))
        // Picks the second source, which the server later stores as "olx".
        tap(row(sheet(sold, SourceOfSaleDialog::class.java, R.id.sourcesRecyclerView), 1).findViewById(R.id.itemContainer))
        // A price too big to take is asked for again; nothing is deleted.
        sold.findViewById<EditText>(R.id.finalPriceEditText).setText("3000000000")
        // 3000000000 is above Int.MAX_VALUE (2147483647); the confirm only shows the error_empty
        // toast.
        tap(sold.findViewById(R.id.confirmButton))
        assertEquals(app.getString(R.string.error_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(sold.isFinishing)
        // optString's default of "live" makes a listing with no status field count as live.
        assertEquals("live", listing(1004).optString("status", "live"))
        sold.findViewById<EditText>(R.id.finalPriceEditText).setText("8500")
        tap(sold.findViewById(R.id.confirmButton))
        assertTrue(Phone.waitFor { sold.isFinishing })
        // Reads three fields of listing 1004 at once: status deleted, price 8500 and source olx.
        assertEquals(listOf("deleted", "8500", "olx"), listOf("status", "finalPrice", "sourceOfSale").map { listing(1004).optString(it) })
    }

    @Test
    fun relistBringsAnExpiredListingBackLive() {
        val activity = openMyListings("mona@example.com", "secret123")
        // The primary action of an expired row relists it, and the server turns its status to
        // live.
        tap(rowTitled(tab(activity, ListingStatus.Expired), "Garden villa in Sheikh Zayed").findViewById(R.id.primaryAction))
        assertTrue(Phone.waitFor { listing(2001).optString("status") == "live" })
    }

    @Test
    fun aRowOpensItsOwnListingDetails() {
        // It expires on today's day of the month, a year from now.
        val expires = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }
        // Locale.ENGLISH keeps the digits and the zone offset in the pattern the app parses.
        listing(2002).put("expiresAt", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(expires.time))
        val activity = openMyListings("mona@example.com", "secret123")
        tap(rowTitled(tab(activity, ListingStatus.Rejected), "Office floor downtown").findViewById(R.id.listingContainer))
        val intent = started(ListingDetailsActivity::class.java)
        // Here LISTING_ID travels as an int extra, not a long.
        assertEquals(2002, intent.getIntExtra("LISTING_ID", 0))
        // The controller is kept so the screen can be recreated below.
        val screen = Robolectric.buildActivity(ListingDetailsActivity::class.java, intent).setup()
        var details = screen.get()
        // The details tab says why it was rejected; its photo opens the viewer.
        assertTrue(Phone.waitFor { details.findViewById<TextView>(R.id.rejection_reason)?.text?.contains("Upload clear photos") == true })
        // Taps the first photo's image, which should start the photo viewer.
        tap(row(details.findViewById(R.id.photos_recycler_view), 0).findViewById(R.id.bgIV))
        started(PhotosActivity::class.java)
        // The statistics tab shows its numbers.
        details.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        assertTrue(Phone.waitFor { details.findViewById<TextView>(R.id.views_count_text)?.text?.toString() == "40" })
        assertEquals("500", details.findViewById<TextView>(R.id.impressions_count_text).text.toString())
        // Its expiry comes from the listing, which may load after the numbers: turned now, the tab
        // shows it. A date that is not today shows as a date, not as a time of day.
        details = screen.recreate().get()
        // The text must end with a space and next year's number; for example, an expiry a year
        // after 2030 must end in " 2031".
        assertTrue(Phone.waitFor { details.findViewById<TextView>(R.id.listing_expires_text)?.text?.endsWith(" ${expires.get(Calendar.YEAR)}") == true })
    }

    @Test
    fun sortAndSearchWithinMyListings() {
        val activity = openMyListings("mona@example.com", "secret123")
        val live = tab(activity, ListingStatus.Live)
        // clickMenuItem fires the sort item as if it were chosen in the toolbar menu.
        shadowOf(activity).clickMenuItem(R.id.sort)
        // The eighth option of the live tab: price, highest first.
        tap(row(sheet(activity, SortOptionsSheet::class.java, R.id.sortOptionsList), 7).findViewById(R.id.sortOptionContainer))
        // Only the first two titles are checked, because the order of the rest is not part of the
        // test.
        assertTrue(Phone.waitFor { titles(live).take(2) == listOf("Villa in New Cairo compound", "Land plot in New Cairo") })

        shadowOf(activity).clickMenuItem(R.id.search)
        val searchScreen = Robolectric.buildActivity(SearchActivity::class.java, started(SearchActivity::class.java)).setup()
        val search = searchScreen.get()
        var field: SearchView? = null
        // Waits until the toolbar's search item carries its SearchView action view.
        assertTrue(Phone.waitFor { (search.findViewById<Toolbar>(R.id.searchToolbar).menu.findItem(R.id.search)?.actionView as? SearchView)?.also { field = it } != null })
        // The second argument submits the query, not just fills it in.
        field!!.setQuery("villa", true)
        var found: RecyclerView? = null
        assertTrue(Phone.waitFor {
            (search.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>().first { it.isMenuVisible }
                .view?.findViewById<RecyclerView>(R.id.recyclerView)?.also { found = it }?.adapter?.itemCount ?: 0) > 0
        })
        // Sorted because only which listings match is checked here, not their order.
        assertEquals(listOf("Rent a villa in Sheikh Zayed", "Villa in New Cairo compound"), titles(found!!).sorted())
        // The system rebuilds the search screen and its pages from the saved state after the process ends.
        val state = android.os.Bundle().also { searchScreen.saveInstanceState(it) }
        // setup(state) hands the saved bundle to the new activity as its saved instance state; the
        // check is only that result pages come back.
        val rebuilt = Robolectric.buildActivity(SearchActivity::class.java, search.intent).setup(state).get()
        assertTrue(rebuilt.supportFragmentManager.fragments.filterIsInstance<SearchResultsFragment>().isNotEmpty())

        // Turning the phone while the sort sheet shows recreates the screen; the sheet, whose
        // choice has nowhere to go, closes.
        shadowOf(activity).clickMenuItem(R.id.sort)
        // Waits for the sort sheet to show before the screen is recreated under it.
        sheet(activity, SortOptionsSheet::class.java, R.id.sortOptionsList)
        activity.recreate()
        // There is no assertion: the test passes when recreating and idling throw nothing.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Promoting a live listing (its first button) and paying its special group from the credit, once with too little. */
    @Test
    fun promoteAndSpecialGroupArePaidFromTheCredit() {
        val activity = openMyListings("mona@example.com", "secret123")
        val credits = PaymentArea.of(Backend.server)
        // Credits of user 501 before any payment, so each charge is checked as a difference.
        val before = credits.credits(501)
        // While the server cannot give the products, the sheet closes instead of loading on.
        val promotions = Backend.server.seed().getJSONObject("payment").getJSONArray("promotions").put("unreadable")
        // The finally block removes the appended entry, so the later steps and tests get readable
        // products again.
        try {
            // Counts getMisaLor requests already made, so the wait below only passes on a new one.
            val asked = Backend.server.requests().count { it.body.contains("getMisaLor") }
            tap(rowTitled(tab(activity, ListingStatus.Live), "Penthouse in New Cairo").findViewById(R.id.primaryAction))
            assertTrue(Phone.waitFor { Backend.server.requests().count { it.body.contains("getMisaLor") } > asked })
            // Holds both when the payment sheet closed and when it never stayed open.
            assertTrue(Phone.waitFor { activity.supportFragmentManager.fragments.none { it is PaymentBottomSheet } })
        } finally {
            promotions.remove(promotions.length() - 1)
        }
        // The same row again, now that the products can be read.
        tap(rowTitled(tab(activity, ListingStatus.Live), "Penthouse in New Cairo").findViewById(R.id.primaryAction))
        // The first product, "Featured", costs 150.
        tap(row(sheet(activity, PaymentBottomSheet::class.java, R.id.misaLorRecyclerView), 0).findViewById(R.id.payNowButton))
        assertTrue(Phone.waitFor { listing(1018).optBoolean("featured") })
        val left = credits.credits(501)
        // The delta of 0.0 demands an exact charge of 150.
        assertEquals(before - 150, left, 0.0)

        // The primary action of this pending row opens the special group sheet.
        tap(rowTitled(tab(activity, ListingStatus.Pending), "Loft waiting for its special group").findViewById(R.id.primaryAction))
        val groups = sheet(activity, MisaLorSheetFragment::class.java, R.id.recyclerViewMisaLor)
        // The second group row is Basic, which is paid below.
        assertEquals("Basic", row(groups, 1).findViewById<TextView>(R.id.titleText).text.toString())
        // 100 credits is below the 120 that Basic costs (see the charge checked at the end), so
        // the pay button should show the not-enough-credit dialog.
        credits.setCredits(501, 100.0)
        tap(row(groups, 1).findViewById(R.id.payNowButton))
        assertTrue(Phone.waitFor {
            (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.contains("Not enough credit") == true
        })
        // The failed payment leaves listing 2008 waiting for payment.
        assertEquals("pending_payment", listing(2008).optString("status"))
        // Restores the earlier credit so the second attempt can pay.
        credits.setCredits(501, left)
        tap(row(groups, 1).findViewById(R.id.payNowButton))
        assertTrue(Phone.waitFor { listing(2008).optString("status") == "live" })
        // Exactly 120 was taken from the restored credit.
        assertEquals(left - 120, credits.credits(501), 0.0)
    }

    @Test
    fun payTheFeeWithAndWithoutEnoughCredit() {
        // Mona's payment sheet for another listing, opened and closed first, leaves the fee's listing its own.
        listing(2007).put("user", 501)
        val activity = openMyListings("mona@example.com", "secret123")
        tap(rowTitled(tab(activity, ListingStatus.Pending), "Ground floor flat waiting for its fee").findViewById(R.id.primaryAction))
        // This opens a payment dialog for a listing that belongs to Mona at this point, then
        // dismisses it.
        payDialog(activity)
        activity.supportFragmentManager.fragments.filterIsInstance<payment2.PaymentDialogFragment>().single().dismiss()
        // Listing 2007 goes back to user 502, whose 20 credits are checked at the end.
        listing(2007).put("user", 502)
        tap(rowTitled(tab(activity, ListingStatus.Pending), "Roof apartment waiting for its fee").findViewById(R.id.primaryAction))
        val payment = payDialog(activity)
        val before = PaymentArea.of(Backend.server).credits(501)
        // After the tap on f, listing 2006 turns live and 100 leaves user 501's credit; listing
        // 2007 stays unpaid.
        tap(payment.findViewById(R.id.f))
        assertTrue(Phone.waitFor { listing(2006).optString("status") == "live" })
        assertEquals(before - 100, PaymentArea.of(Backend.server).credits(501), 0.0)
        assertEquals("pending_payment", listing(2007).optString("status"))
        // The success sheet closes itself five seconds on, also after the app has gone to the background.
        assertTrue(Phone.waitFor { activity.supportFragmentManager.fragments.any { it is payment2.PaymentSuccessSheet && it.view != null } })
        // Pausing and stopping the dashboard's controller puts the app in the background while the
        // success sheet shows.
        screen.pause().stop()
        // Six seconds of main-looper time covers the five-second close delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(activity.supportFragmentManager.fragments.none { it is payment2.PaymentSuccessSheet })

        // Dina has 20 credits for a fee of 100: the listing keeps waiting and her credit stays.
        val hers = openMyListings("dina@example.com", "Dina12345")
        tap(rowTitled(tab(hers, ListingStatus.Pending), "Ground floor flat waiting for its fee").findViewById(R.id.primaryAction))
        tap(payDialog(hers).findViewById(R.id.f))
        // An alert dialog appears instead of a payment, and neither the listing nor her credit
        // changes.
        assertTrue(Phone.waitFor { ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog })
        assertEquals("pending_payment", listing(2007).optString("status"))
        assertEquals(20.0, PaymentArea.of(Backend.server).credits(502), 0.0)
    }

    /** Each status offers its own actions on a row: what the first button says and which others show. */
    @Test
    fun eachStatusOffersItsOwnActions() {
        val calls = ArrayList<String>()
        // The listener records each callback as a short string, so the order of clicks can be
        // compared at the end.
        val listener = object : ListingActionListener {
            override fun onViewDetails(listingId: Int?) { calls.add("details $listingId") }
            override fun onEdit(listingId: Int?) { calls.add("edit $listingId") }
            override fun onStatusChanged(currentlyActive: Boolean?, listingId: Int?) { calls.add("pay $currentlyActive $listingId") }
            override fun onDelete(listingId: Int?) { calls.add("delete $listingId") }
            override fun onRenew(listingId: Int?) { calls.add("renew $listingId") }
            override fun onPromote(listingId: Int?) { calls.add("promote $listingId") }
        }
        // bind inflates a card unless one is passed in, and binds a hand-built row with the given
        // status, featured flag and the user's special flag. It then clicks the primary button and
        // returns its text plus whether the secondary and delete actions are visible.
        fun bind(status: String, featured: Boolean = false, special: Boolean = false,
                 card: View = android.view.LayoutInflater.from(app).inflate(R.layout.my_listing_card, null)): String {
            val buttons = card.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.consumerBottomButtonsContainer)
            val row = UserListingsQuery.Listing2("Listing", 7, "t", null, null, null, null, status, null, featured, null,
                null, null, UserListingsQuery.User("User", special), null, null)
            ListingActionBinder.bindListingDetailButtons(app, buttons, row, listener)
            card.findViewById<View>(R.id.primaryAction).performClick()
            // A view counts as visible only when it and each ancestor below the buttons container
            // is VISIBLE, since a hidden wrapper hides its children.
            val visible = listOf(R.id.secondaryAction, R.id.deleteAction).map { id ->
                generateSequence(card.findViewById<View>(id)) { it.parent as? View }.takeWhile { it != buttons }.all { it.visibility == View.VISIBLE }
            }
            return card.findViewById<TextView>(R.id.primaryAction).text.toString() + " " + visible
        }
        assertEquals("Edit [true, true]", bind("live"))
        assertEquals("Renew [false, true]", bind("live", featured = true))
        assertEquals("Promote [false, false]", bind("expired"))
        assertEquals("Promote [false, false]", bind("deleted"))
        assertEquals("Complete payment [true, true]", bind("pending_payment", special = true))
        assertEquals("View details [true, true]", bind("pending_photos"))
        // One primary click for each bind above, in order; pending_payment with a special user
        // reports the listing as active.
        assertEquals(listOf("edit 7", "renew 7", "promote 7", "promote 7", "pay true 7", "details 7"), calls)

        // A recycled card, and the details screen's buttons, bound again for a listing no longer featured: Renew shows again.
        val card = android.view.LayoutInflater.from(app).inflate(R.layout.my_listing_card, null)
        // The same card is bound first as featured, then as not featured, to check that binding
        // again resets the button.
        bind("live", featured = true, card = card)
        assertEquals("Edit [true, true]", bind("live", card = card))
        // The details layout is inflated with the app theme wrapped around the context.
        val details = android.view.LayoutInflater.from(android.view.ContextThemeWrapper(app, R.style.AppTheme)).inflate(R.layout.listing_details_screen, null)
        for (featured in listOf(true, false)) {
            // Binds the details buttons as featured, then as not featured, on the same views.
            ListingActionBinder.bindListingButtons(app, details.findViewById(R.id.listingActionContainer), ListingDetailsQuery.Listing2("Listing", 7, "t",
                null, null, null, null, "live", null, featured, null, null, null, null, null, null, null, null, null, null, null, null), listener)
        }
        // The secondary action, hidden by the featured binding, shows again.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.secondaryAction).visibility)
    }

    private fun payDialog(activity: FragmentActivity): android.app.Dialog {
        var dialog: android.app.Dialog? = null
        // Waits for the first PaymentDialogFragment to have its dialog, then pauses 300 ms so its
        // content can load.
        assertTrue(Phone.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<payment2.PaymentDialogFragment>().firstOrNull()?.dialog?.also { dialog = it } != null
        })
        Phone.waitFor(300) { false }
        return dialog!!
    }
}
