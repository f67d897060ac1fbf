/*
 * Robolectric tests of the add-listing wizard drive ListingPreviewActivity through its chain of
 * dialog sheets against a stub server, then compare the listing the server stores with what was
 * entered. wizard() sets remote-config defaults, opens the wizard from Explore's card and keeps
 * its controller in opened, which leave() destroys after every test. walk() takes the topmost
 * showing DialogFragment, answers it according to its class name, and repeats until the named
 * sheet shows. The view helpers find lists, texts and clickable views by walking the view tree.
 * setUp clears the process-wide wizard state first, and stored() reads the listing with the
 * highest id.
 */
package com.quasavel.addlisting

import com.quasavel.account.AccountTest.Companion.logIn
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.listing4.ViewIds
import com.quasavel.addlisting.addListingPreview.viewControllers.activities.ListingPreviewActivity
import com.quasavel.listings.ListingDetailsTest.Companion.started
import com.quasavel.listings.ListingDetailsTest.Companion.tap
import com.quasavel.shell.Screens
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.SearchArea
import org.json.JSONObject
import app.listing4.ListingFlowController
import app.listing4.ListingPreviewStore
import androidx.appcompat.app.AlertDialog
import app.features.FeatureFlag
import app.addlisting.vallato.PaymentDialogFragment
import app.listing.payment.PendingListingDialog
import app.phoneverify.VerifyCodeBottomSheetFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quasavel.addlisting.addListingPreview.viewControllers.activities.PhotosActivity
import org.robolectric.shadows.ShadowDialog
import picker.ActivityResultParser
import stubserver.AddListingArea
import stubserver.PaymentArea
import java.io.File
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quasavel.addlisting.PaymentWebViewActivity
import com.quasavel.android.R
import com.quasavel.aqarmapmylistings.MyListingsActivity
import com.quasavel.search.SearchResultsTest
import org.robolectric.Shadows.shadowOf

/** The add-listing wizard, its photos, the free-listing phone check and paying. */
@RunWith(RobolectricTestRunner::class)
class AddListingTest {
    /**
     * The backend is started once before the class's tests and stopped after them. Tests that
     * change its seed restore it in a finally block.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Holds the controller of the open wizard so leave() can take it through pause, stop and
     * destroy; it is null when none is open.
     */
    private var opened: ActivityController<ListingPreviewActivity>? = null

    /** Explore's List-your-home card, and the wizard it starts (asking for a phone check when [phoneCheck] is on). */
    private fun wizard(phoneCheck: Boolean = false): ListingPreviewActivity {
        // These are set as defaults before the app launches: phone verification follows
        // phoneCheck, and the vallaTo flag is true.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FeatureFlag.phoneVerification.key to phoneCheck, FeatureFlag.vallaTo.key to true))
        val content = Phone.launch().get()
        Screens.card(content, 2, 0).performClick()
        // started() gives the intent the card launched, and the wizard is built from it.
        val intent = started(ListingPreviewActivity::class.java)
        // also() stores the controller in opened before get() returns the activity.
        return Robolectric.buildActivity(ListingPreviewActivity::class.java, intent).setup().also { opened = it }.get()
    }

    /** The owner leaves the wizard: its sheets (one instance each for the process) go with it. */
    @After
    fun leave() {
        // Each step is null-safe, so leave() does nothing when no wizard is open. A test that
        // calls it itself still gets the @After call, which acts only on whatever opened holds by
        // then.
        opened?.pause()?.stop()?.destroy()
        opened = null
    }

    /**
     * Takes the last DialogFragment whose dialog is showing as the sheet on top. It is null while
     * none shows, for example between one sheet closing and the next opening.
     */
    private fun top(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    /**
     * Views are searched from the dialog window's decor view, because a sheet's content lives in
     * its own window.
     */
    private fun root(sheet: DialogFragment): View = sheet.dialog!!.window!!.decorView

    /** Taps the row of the sheet's list whose text holds [text] (the first row when null). */
    private fun pick(sheet: DialogFragment, text: String? = null) {
        val items = rows(sheet)
        // When text is null the first row matches; otherwise a row matches when any of its
        // TextViews contains text. On failure the error lists every row's texts.
        val row = items.firstOrNull { text == null || texts(it).any { t -> t.contains(text) } } ?: error("No row $text in ${items.map { texts(it) }}")
        // The tap goes to the first view with a click listener, searched depth-first from the row
        // itself.
        tap(clickable(row) ?: error("Nothing to tap in the row"))
    }

    /** The rows of the sheet's first list that has any. */
    private fun rows(sheet: DialogFragment): List<View> {
        var list: RecyclerView? = null
        // This waits for the first RecyclerView under the sheet that has at least one item, then
        // lays it out to get its row views.
        assertTrue(Phone.waitFor { lists(root(sheet)).firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }.also { list = it } != null })
        return laidOut(list!!)
    }

    /** The row of any list on the screen that says [text], once it shows. */
    private fun row(screen: Activity, text: String): View {
        var found: View? = null
        // Every list in the activity's window is laid out and searched. The wait's result is not
        // asserted, so a timeout falls through to the error below, which lists all the texts.
        Phone.waitFor { lists(screen.window.decorView).flatMap { laidOut(it) }.firstOrNull { texts(it).any { t -> t.contains(text) } }.also { found = it } != null }
        return found ?: error("No row $text in ${lists(screen.window.decorView).map { l -> laidOut(l).map { texts(it) } }}")
    }

    private fun laidOut(rows: RecyclerView): List<View> {
        // Scrolls to each position in turn and lays the list out at 1080 by 1800, so rows far down
        // also get a view holder. mapNotNull drops any position that still has none.
        return (0 until (rows.adapter?.itemCount ?: 0)).mapNotNull { position ->
            rows.scrollToPosition(position)
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1800)
            rows.findViewHolderForAdapterPosition(position)?.itemView
        }
    }

    /**
     * Collects RecyclerViews depth-first, including the root itself, but does not look for lists
     * nested inside a RecyclerView.
     */
    private fun lists(view: View): List<RecyclerView> =
        if (view is RecyclerView) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { lists(view.getChildAt(it)) } else emptyList()

    /**
     * Collects the text of every TextView depth-first, which includes EditTexts and Buttons
     * because they extend TextView.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /**
     * Returns the view itself if it has click listeners, otherwise the first such descendant
     * depth-first, or null.
     */
    private fun clickable(view: View): View? {
        if (view.hasOnClickListeners()) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) clickable(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun type(sheet: DialogFragment, id: Int, text: String) {
        root(sheet).findViewById<EditText>(id).setText(text)
    }

    private fun press(sheet: DialogFragment, id: Int) = tap(root(sheet).findViewById(id))

    /** Answers the wizard's sheets one after another, as the owner fills in a villa for sale, until [until] shows. */
    private fun walk(wizard: ListingPreviewActivity, until: String, steps: Int = 40): DialogFragment {
        // The names of the sheets met so far, in order, used for error messages and to count
        // repeat visits.
        val seen = ArrayList<String>()
        // At most steps sheets are handled, and the loop returns early once until shows.
        repeat(steps) {
            var sheet: DialogFragment? = null
            // The wait's result is ignored here, and a missing sheet is caught on the next line
            // with the names seen so far.
            Phone.waitFor { top(wizard).also { sheet = it } != null }
            val current = sheet ?: error("No sheet after $seen")
            val name = current.javaClass.simpleName
            seen.add(name)
            // This check comes before answering, so the sheet named by until is returned
            // unanswered.
            if (name == until) return current
            // Sheets not named below get their first row picked. The locations sheet shows twice
            // and is told apart by its count in seen, which is 1 on the first visit because the
            // name is added before this point.
            when (name) {
                "SubPropertyTypeSheet" -> pick(current, "Villa")
                "SectionSelectDialog" -> pick(current, "For sale")
                "NeighborhoodPickerSheet" ->
                    if (root(current).findViewById<EditText>(ViewIds.neighborhoodEditText).text.isEmpty()) press(current, ViewIds.neighborhoodEditText)
                    else press(current, ViewIds.actionButton)
                // Cairo, then its neighbourhood Maadi.
                "LocationsListBottomSheetFragment" -> pick(current, if (seen.count { it == name } == 1) "Cairo" else "Maadi")
                "PhotoPickerDialog" -> press(current, ViewIds.next_button)
                "MapPickerDialog" -> press(current, ViewIds.confirmLocationButton)
                "AreaDialogFragment" -> {
                    // Out of the property type's range: the sheet stays and says so.
                    type(current, ViewIds.areaInput, "5")
                    press(current, ViewIds.actionButton)
                    // The input's error is set and the dialog is still showing, so the sheet
                    // refused the value 5.
                    assertTrue(root(current).findViewById<EditText>(ViewIds.areaInput).error != null)
                    assertTrue(current.dialog?.isShowing == true)
                    // 320 is then accepted, and it is the area the first test finds stored.
                    type(current, ViewIds.areaInput, "320")
                    press(current, ViewIds.actionButton)
                }
                "PriceDialogFragment" -> { type(current, ViewIds.inputEditText, "6500000"); press(current, ViewIds.actionButton) }
                "AddInfoDialogFragment" -> { type(current, ViewIds.landmarkInput, "Near the club"); press(current, ViewIds.submitButton) }
                "ListingDialogFragment" -> {
                    type(current, ViewIds.titleInput, "Garden villa in Maadi")
                    type(current, ViewIds.descriptionInput, "A quiet villa with a large garden and a pool")
                    press(current, ViewIds.actionButton)
                }
                else -> pick(current)
            }
        }
        // Reached when steps sheets were answered without until showing, and the message lists the
        // sheets met.
        error("Never reached $until: $seen")
    }

    private val search get() = SearchArea.of(Backend.server)

    /** The listing the wizard added last. */
    private fun stored(): JSONObject = search.listings().maxByOrNull { it.getInt("id") }!!

    @Before
    fun setUp() {
        // The wizard's state and flow are the app's process-wide singletons; each test is a fresh start.
        ListingPreviewStore.listingPreview = null
        ListingFlowController.reset()
    }

    @Test
    fun aNewListingWalksEveryStepAndIsStoredForTheOwner() {
        logIn("mona@example.com", "secret123")
        val wizard = wizard()
        // Walking stops at the photo sheet, and the earlier steps have already reached the server
        // by then.
        walk(wizard, "PhotoPickerDialog")
        // The preview names the chosen place once, and its type row keeps the section.
        assertEquals("Maadi, Cairo", wizard.findViewById<TextView>(ViewIds.textViewListingAddress).text.toString())
        val typeRow = wizard.findViewById<TextView>(ViewIds.textViewPropertyTypeAndSection).text.toString()
        assertTrue(typeRow, typeRow.endsWith(" For sale"))
        val listing = stored()
        assertEquals(501, listing.getInt("user"))
        assertEquals("Garden villa in Maadi", listing.getString("title"))
        // Type, section and location are checked by their stub ids, and the area is the 320
        // accepted after 5 was refused.
        assertEquals(listOf(2, 1, 12, 320), listOf("propertyType", "section", "location", "area").map { listing.getInt(it) })
        assertEquals(6500000L, listing.getLong("price"))
        assertEquals("Near the club", listing.getString("address"))
        // Before any photo is added, the listing waits as pending_photos.
        assertEquals("pending_photos", listing.getString("status"))
    }

    /** The photo sheet: the owner picks a photo on the phone and goes on, which uploads it. */
    private fun addPhoto(sheet: DialogFragment) {
        // A real 64 by 48 JPEG is written to a temp file, so the picker result points at an image
        // that can be decoded.
        val file = File.createTempFile("listing", ".jpg")
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The picker's result goes straight to the sheet with ActivityResultParser's request code,
        // carrying the file path as its data.
        sheet.onActivityResult(ActivityResultParser.REQUEST_CODE, Activity.RESULT_OK, Intent().setData(Uri.parse(file.path)))
        // Next is pressed only once the store holds the one picked photo.
        assertTrue(Phone.waitFor { ListingPreviewStore.photosData?.value?.size == 1 })
        press(sheet, ViewIds.next_button)
        // The upload is done when the server counts one photo and the single photo in the store is
        // marked selected.
        assertTrue(Phone.waitFor { stored().optInt("photos") == 1 && ListingPreviewStore.photosData?.value?.single()?.isSelected == true })
    }

    @Test
    fun aPhotoIsUploadedAsTheMainPhotoThenDeletedInTheViewer() {
        logIn("mona@example.com", "secret123")
        val sheet = walk(wizard(), "PhotoPickerDialog")
        addPhoto(sheet)
        // The main photo's id equals the id of the first uploaded photo.
        assertEquals(stored().getJSONArray("photoList").getJSONObject(0).getInt("id"), stored().getInt("mainPhoto"))
        // Tapping the second row of the sheet's list starts PhotosActivity, which is then built
        // from that intent.
        tap(clickable(rows(sheet)[1])!!)
        val viewer = Robolectric.buildActivity(PhotosActivity::class.java, started(PhotosActivity::class.java)).setup().get()
        tap(viewer.findViewById(ViewIds.prevButton))
        // After the viewer's prevButton is tapped, the server's photo count drops to zero and the
        // viewer finishes.
        assertTrue(Phone.waitFor { stored().optInt("photos") == 0 })
        assertTrue(Phone.waitFor { viewer.isFinishing })
    }

    @Test
    fun aVerifiedPhoneMakesTheListingFreeAndAWrongCodeIsRefused() {
        logIn("dina@example.com", "Dina12345")
        val wizard = wizard(phoneCheck = true)
        addPhoto(walk(wizard, "PhotoPickerDialog"))
        val phone = walk(wizard, "PhoneVerifyDialog")
        // The sheet offers the owner's stored phone.
        assertEquals("01007654321", root(phone).findViewById<TextView>(ViewIds.phoneNumberInput).text.toString())
        assertTrue(root(phone).findViewById<TextView>(ViewIds.phoneMessageText).text.contains("01007654321"))
        type(phone, ViewIds.phoneNumberInput, "01007654321")
        press(phone, ViewIds.verifyButton)
        // The phone sheet stays on top until the server has sent the code.
        assertTrue(Phone.waitFor { top(wizard) is VerifyCodeBottomSheetFragment })
        val code = top(wizard)!!
        // single() fails unless the stub has sent exactly one code.
        val sent = AddListingArea.of(Backend.server).codes().values.single()
        // The wrong code is 1111 when the sent one is 0000 and 0000 otherwise, so it never
        // matches.
        type(code, ViewIds.codeInput, if (sent == "0000") "1111" else "0000")
        press(code, ViewIds.verifyButton)
        assertTrue(Phone.waitFor { root(code).findViewById<View>(ViewIds.errorText).visibility == View.VISIBLE })
        // After the error shows, the listing is still pending_payment, so the wrong code changed
        // nothing.
        assertEquals("pending_payment", stored().getString("status"))
        type(code, ViewIds.codeInput, sent)
        press(code, ViewIds.verifyButton)
        assertTrue(Phone.waitFor { stored().getString("status") == "live" })
        // With the right code the listing goes live and is marked free.
        assertTrue(stored().getBoolean("free"))
    }

    @Test
    fun payingTheFeeNeedsEnoughCreditThenTheListingGoesLive() {
        logIn("dina@example.com", "Dina12345")
        val wizard = wizard()
        addPhoto(walk(wizard, "PhotoPickerDialog"))
        val payment = walk(wizard, "PaymentConfirmDialog")
        press(payment, ViewIds.actionButton)
        // The app's alert (not its loading dialog) tells the credit the owner has.
        val alert = { ShadowDialog.getLatestDialog() as AlertDialog }
        // The message must contain 20.0, the credit shown before the top-up.
        assertTrue(Phone.waitFor { alert().isShowing && alert().findViewById<TextView>(android.R.id.message)!!.text.contains("20.0") })
        assertEquals("pending_payment", stored().getString("status"))
        // Its pay button opens the credit top-up page with the owner's token.
        tap(alert().getButton(AlertDialog.BUTTON_POSITIVE))
        val topUp = Robolectric.buildActivity(PaymentWebViewActivity::class.java, started(PaymentWebViewActivity::class.java)).setup().get()
        val page = shadowOf(topUp.findViewById<WebView>(ViewIds.webView)).lastLoadedUrl
        // The regex requires a URL ending in /credit/charge with a non-empty access_token that has
        // no whitespace.
        assertTrue(page, Regex(".*/credit/charge\\?access_token=\\S+").matches(page))
        // The top-up is simulated by setting user 502's credit to 300 on the stub.
        PaymentArea.of(Backend.server).setCredits(502, 300.0)
        press(payment, ViewIds.actionButton)
        assertTrue(Phone.waitFor { stored().getString("status") == "live" })
        // 300 less the fee leaves 200, so publishing cost 100 here.
        assertEquals(200.0, PaymentArea.of(Backend.server).credits(502), 0.0)
        assertTrue(Phone.waitFor { top(wizard) is PendingListingDialog })
        // Once the pending sheet closes, the promotion sheet offers its products: "Featured" costs 150.
        var promotion: DialogFragment? = null
        assertTrue(Phone.waitFor { top(wizard).also { promotion = it } is PaymentDialogFragment })
        // Row 0's pay button buys the first product, and 200 less the 150 for Featured leaves the
        // 50 checked below.
        tap(rows(promotion!!)[0].findViewById(ViewIds.payNowButton))
        assertTrue(Phone.waitFor { stored().optBoolean("featured") })
        assertEquals(50.0, PaymentArea.of(Backend.server).credits(502), 0.0)
        // The live listing is found in the app's search for sale.
        row(SearchResultsTest.openResults().first, "Garden villa in Maadi")
    }

    /** An owner in a special group buys the group (which includes the publication) in the wizard. */
    @Test
    fun anOwnerInASpecialGroupBuysTheGroupFromTheCredit() {
        // put(501) appends the user to the seed array and returns that same array. The finally
        // block can then remove the last entry and leave the seed as it was.
        val special = Backend.server.seed().getJSONObject("addListing").getJSONArray("specialGroupUsers").put(501)
        try {
            logIn("mona@example.com", "secret123")
            val wizard = wizard()
            addPhoto(walk(wizard, "PhotoPickerDialog"))
            // The credit is set after the photo upload and before walking to the groups sheet.
            PaymentArea.of(Backend.server).setCredits(501, 300.0)
            val groups = walk(wizard, "SpecialGroupsMisaLorDialogFragment")
            // "Basic" costs 120.
            tap(rows(groups).first { texts(it).contains("Basic") }.findViewById(ViewIds.payNowButton))
            assertTrue(Phone.waitFor { stored().getString("status") == "live" })
            // 300 less the 120 for Basic leaves 180.
            assertEquals(180.0, PaymentArea.of(Backend.server).credits(501), 0.0)
        } finally {
            special.remove(special.length() - 1)
        }
    }

    /** Turned while it shows, the places sheet of a chosen city still lists that city's places. */
    @Test
    fun aRebuiltPlacesSheetKeepsItsCity() {
        logIn("mona@example.com", "secret123")
        val wizard = wizard()
        val cities = walk(wizard, "LocationsListBottomSheetFragment")
        pick(cities, "Cairo")
        // Picking Cairo opens a new locations sheet instance, told apart from the city sheet by
        // the !== check.
        assertTrue(Phone.waitFor { top(wizard).let { it is app.locations.LocationsListBottomSheetFragment && it !== cities } })
        // recreate() rebuilds the activity and its fragments the way a rotation does.
        opened!!.recreate()
        // single() requires exactly one restored locations sheet in the rebuilt activity.
        val sheet = opened!!.get().supportFragmentManager.fragments.filterIsInstance<app.locations.LocationsListBottomSheetFragment>().single()
        assertTrue(rows(sheet).any { row -> texts(row).any { it.contains("Maadi") } })
    }

    /** With no area range from the server, the area sheet takes the owner's area and moves on. */
    @Test
    fun anAreaWithoutARangeIsTaken() {
        val fields = Backend.server.seed().getJSONObject("addListing").getJSONObject("conditionalFields")
        // remove() returns the old range so the finally block can put it back into the shared
        // seed.
        val range = fields.remove("landArea")
        try {
            logIn("mona@example.com", "secret123")
            val wizard = wizard()
            val area = walk(wizard, "AreaDialogFragment")
            type(area, ViewIds.areaInput, "320")
            press(area, ViewIds.actionButton)
            // The area counts as taken once some other sheet is on top.
            assertTrue(Phone.waitFor { top(wizard).let { it != null && it !== area } })
        } finally {
            fields.put("landArea", range)
        }
    }

    /** The wizard keeps its draft when left; opened again, the owner goes on where he stopped. */
    @Test
    fun aWizardLeftMidwayResumesFromItsKeptDraft() {
        logIn("mona@example.com", "secret123")
        walk(wizard(), "PriceDialogFragment")
        // leave() destroys the first wizard and clears opened, which wizard() sets again for
        // @After.
        leave()
        // With the preview in memory cleared, the resumed steps cannot come from the first run's
        // memory.
        ListingPreviewStore.listingPreview = null
        val again = wizard()
        // The draft question, not the loading dialog that shows while the wizard prepares.
        val question = app.getString(R.string.new_listing_dialog_message)
        // as? gives null while the latest dialog is not an AlertDialog, such as the loading
        // dialog, so the wait keeps polling.
        val resume = { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertTrue(Phone.waitFor { resume()?.isShowing == true && resume()!!.findViewById<TextView>(android.R.id.message)?.text.toString() == question })
        tap(resume()!!.getButton(AlertDialog.BUTTON_POSITIVE))
        // With steps set to 1, walk accepts the price sheet only if it is the first sheet on top.
        walk(again, "PriceDialogFragment", 1)
        // The resumed wizard holds the id of the listing the first run stored.
        assertEquals(stored().getInt("id"), ListingPreviewStore.listingIdData?.value)
    }

    /** A row's Renew action (through the Account tab's callback) opens the listing in the wizard's edit mode; the menu action saves it. */
    @Test
    fun myListingsOpensAListingInTheWizardAndSavesTheEdit() {
        logIn("mona@example.com", "secret123")
        val content = Phone.launch().get()
        // Switching to the Account tab shows the row that holds My listings.
        content.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.nav_graph_account
        tap(clickable(row(content, "My listings"))!!)
        val mine = Robolectric.buildActivity(MyListingsActivity::class.java, started(MyListingsActivity::class.java)).setup().get()
        // The row is found by its listing title, and secondaryAction is its Renew action.
        tap(row(mine, "Garden apartment in Maadi").findViewById(R.id.secondaryAction))
        val wizard = Robolectric.buildActivity(ListingPreviewActivity::class.java, started(ListingPreviewActivity::class.java)).setup().also { opened = it }.get()
        // The listing has loaded into the wizard when the store's price is 2900000 and the
        // landmark row exists.
        assertTrue(Phone.waitFor { ListingPreviewStore.priceData?.value == 2900000L && wizard.findViewById<View>(ViewIds.linearLayoutListingLandmarkContainer) != null })
        tap(wizard.findViewById(ViewIds.linearLayoutListingLandmarkContainer))
        val info = walk(wizard, "AddInfoDialogFragment", 1)
        type(info, ViewIds.landmarkInput, "By the metro")
        press(info, ViewIds.submitButton)
        // clickMenuItem runs the activity's handling of menu_action, which sends the edit.
        shadowOf(wizard).clickMenuItem(R.id.menu_action)
        // Listing 1019 is looked up among all the stub's listings until its address shows the new
        // landmark.
        assertTrue(Phone.waitFor { search.listings().first { it.getInt("id") == 1019 }.optString("address") == "By the metro" })
    }

    @Test
    fun stepRules() {
        // Only a listing for sale asks whether the property is new or resale.
        assertTrue(ListingFlowController.isMarketRecordMissing(1))
        // Only section 1 asks for the market record.
        assertFalse(ListingFlowController.isMarketRecordMissing(2))
        // Mortgage approval is asked of finished homes on the first floors whose owner left it open.
        assertTrue(ListingFlowController.isLuxSelectionValid(2, "LUX", -1))
        // Changing only the first argument from 2 to 4 makes the result false, and the next line
        // changes only LUX to NOT_FINISHED.
        assertFalse(ListingFlowController.isLuxSelectionValid(4, "LUX", -1))
        assertFalse(ListingFlowController.isLuxSelectionValid(2, "NOT_FINISHED", -1))
    }
}
