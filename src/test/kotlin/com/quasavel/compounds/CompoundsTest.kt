/*
 * Drives the app's native compounds screens under Robolectric against a local backend, then checks
 * both what the screens show and what requests reached that backend. Each test turns on the
 * compounds flag and opens the list through openList. It then acts on the list, the filter screen,
 * its sheets or the details, and reads the sent search back through lastSearch or the recorded
 * leads. The fields content and nav are shared: openList or the tab test sets them, and row,
 * openFilter and applyFilter read content, so those helpers must come after one of them. Filter
 * choices persist in a DataStore, which off() clears after every test.
 */
package com.quasavel.compounds

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.features.FeatureFlag
import app.features.FeatureManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quasavel.android.R
import com.quasavel.compounds.filter.FilterActivity
import com.quasavel.compounds.filter.activity.LocationActivity
import com.quasavel.compounds.projects.ProjectsViewModel
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences
import com.quasavel.listings.ListingDetailsTest
import com.quasavel.shell.Screens
import com.quasavel.start.Backend
import com.quasavel.start.Phone
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.compound.filter.StaticSelectAdapter
import app.filter2.ProjectFilterOptions
import app.repository.FilterDataStore
import app.repository.FilterDataStore.Companion.dataStore
import com.quasavel.compounds.filter.FilterViewModel
import com.quasavel.compounds.filter.activity.CompoundSearchActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.CompoundsArea

/** The compounds list, its filter and location tree, the details with units, the compounds tab. */
@RunWith(RobolectricTestRunner::class)
class CompoundsTest {
    /**
     * The backend runs once for the whole class, so every test's requests pile up in
     * Backend.server; that is why lastSearch takes the last matching request rather than the only
     * one.
     */
    companion object {
        @BeforeClass @JvmStatic fun up() = Backend.start()
        @AfterClass @JvmStatic fun down() = Backend.stop()
    }

    /** The server's remote setting that gives the native compounds list instead of the web page. */
    private fun newCompounds(on: Boolean, vararg more: FeatureFlag) {
        // The FeatureManager instance is fetched for its effect only; its result is dropped.
        FeatureManager.getInstance(RuntimeEnvironment.getApplication())
        // The defaults map the newCompunds key to on and each extra flag's key to true, so
        // newCompounds(true, FeatureFlag.whatsapp) gives two entries, both true. Because of `+`,
        // an extra flag with the same key would override the first entry. The task that
        // setDefaultsAsync returns is not awaited.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FeatureFlag.newCompunds.key to on) + more.associate { it.key to true })
    }

    /**
     * Every test starts with the native list enabled; tests that need something else call
     * newCompounds again themselves.
     */
    @Before fun on() = newCompounds(true)
    /**
     * Turns the flag off and empties the DataStore, so sheet choices saved in one test do not go
     * into the next test's first compoundSearch.
     */
    @After fun off() {
        newCompounds(false)
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
    }

    /**
     * The activity that all list, filter and details lookups go through.
     */
    private lateinit var content: FragmentActivity
    private lateinit var nav: NavController

    /** Opens the compounds list from the Explore card and waits for its first page. */
    private fun openList(): RecyclerView {
        // The result is cast to FragmentActivity because the sort and details steps use its
        // supportFragmentManager.
        content = Phone.launch().get() as FragmentActivity
        nav = Screens.nav(content)
        Screens.card(content, 0, 1).performClick()
        // Phone.waitFor returns false when its condition never holds, so wrapping it in assertTrue
        // turns a timeout into a test failure.
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.projectsFragment })
        val list = content.findViewById<RecyclerView>(R.id.projectsRecyclerView)
        // The count falls back to 0 while no adapter is attached, so openList returns only once
        // the first page has rows.
        assertTrue(Phone.waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        return list
    }

    /**
     * Scrolls first so the RecyclerView lays out a holder for the position. The waitFor result is
     * ignored here, so a row that never appears ends in a NullPointerException from !! rather than
     * an assertion failure.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        Phone.waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun title(list: RecyclerView, position: Int) =
        row(list, position).findViewById<TextView>(R.id.titleTextView).text.toString()

    /** The variables of the last compoundSearch the app sent. */
    private fun lastSearch(): JSONObject = JSONObject(Backend.server.requests().last { it.body.contains("compoundSearch") }.body)
        .getJSONObject("variables")

    @Test
    fun compoundsCardListsCompoundsPageByPageAndSorts() {
        // The first page holds 3 compounds. Bringing row 2 into view and then scrolling 5000
        // pixels further pushes the list past its end. That makes it ask for page 2, which raises
        // the count to 5.
        val list = openList()
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Palm Hills New Cairo", title(list, 0))
        // Scrolling to the end brings the second and last page.
        row(list, 2)
        list.scrollBy(0, 5000)
        assertTrue(Phone.waitFor { list.adapter!!.itemCount == 5 })
        assertEquals(2, lastSearch().getInt("page"))

        // Opens the sort sheet, which is found by its fragment tag once its view exists.
        content.findViewById<View>(R.id.sortLayout).performClick()
        Phone.waitFor { content.supportFragmentManager.findFragmentByTag("SortFragment")?.view != null }
        val sorts = content.supportFragmentManager.findFragmentByTag("SortFragment")!!.requireView()
            .findViewById<RecyclerView>(R.id.sortRecyclerView)
        Phone.waitFor { sorts.findViewHolderForAdapterPosition(1) != null }
        // The option at position 1 should produce sort "price" with direction "desc". Each poll
        // re-reads lastSearch, so the check passes only once the re-sorted request has been
        // recorded.
        sorts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(Phone.waitFor { lastSearch().optString("sort") == "price" && lastSearch().optString("direction") == "desc" })
        // The && keeps title(list, 0) from running until the reloaded list has at least 3 rows.
        assertTrue(Phone.waitFor { list.adapter!!.itemCount >= 3 && title(list, 0) == "Alex West" })
    }

    /** Opens the filter screen from the list; gives it with the request the list made. */
    private fun openFilter(): Pair<FilterActivity, Intent> {
        // Robolectric records the FilterActivity the list starts for a result instead of running
        // it. The test builds that activity from the recorded intent and returns the intent too,
        // because applyFilter must answer that exact request.
        content.findViewById<View>(R.id.filterLayout).performClick()
        val asked = shadowOf(content).nextStartedActivityForResult
        return Robolectric.buildActivity(FilterActivity::class.java, asked.intent).setup().get() to asked.intent
    }

    /** Hands the filter's answer back to the list, as the system does when it finishes. */
    private fun applyFilter(filter: FilterActivity, asked: Intent) {
        // Apply sets the filter's result intent. receiveResult then delivers it to content with
        // RESULT_OK, as if the recorded request had finished.
        filter.findViewById<View>(R.id.applyButton).performClick()
        shadowOf(content).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).resultIntent)
    }

    @Test
    fun filterByStatusListsOnlyThoseCompounds() {
        openList()
        val (filter, asked) = openFilter()
        // The status sheet is a DialogFragment reached by its tag and offers 3 options.
        filter.findViewById<View>(R.id.statusLayout).performClick()
        Phone.waitFor { filter.supportFragmentManager.findFragmentByTag("StatusFragment")?.view != null }
        val sheet = filter.supportFragmentManager.findFragmentByTag("StatusFragment") as DialogFragment
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.statusList)
        assertTrue(Phone.waitFor { options.adapter?.itemCount == 3 })
        // The sheet's window gets no layout pass here, so the list's second row is made and bound by its own adapter.
        val adapter = options.adapter as StaticSelectAdapter
        // The holder is created with view type 0 and bound to position 1, which the next line
        // expects to be the delivered option.
        val row = adapter.createViewHolder(options, 0).also { adapter.bindViewHolder(it, 1) }
        val delivered = row.itemView.findViewById<CheckBox>(R.id.cb_item)
        assertEquals(filter.getString(R.string.delivered), delivered.text.toString())
        // Checking the box and then pressing the sheet's apply should copy the choice into the
        // filter screen's status label.
        delivered.performClick()
        sheet.requireView().findViewById<View>(R.id.applyButton).performClick()
        val label = filter.findViewById<TextView>(R.id.statusValueTextView)
        assertTrue(Phone.waitFor { label.text.toString() == filter.getString(R.string.delivered) })

        applyFilter(filter, asked)
        // The status array is compared as exact JSON text. For that request the backend returns 2
        // compounds, which are checked in order below.
        assertTrue(Phone.waitFor { lastSearch().optJSONArray("compoundStatus")?.toString() == "[\"DELIVERED\"]" })
        val shown = content.findViewById<RecyclerView>(R.id.projectsRecyclerView)
        assertTrue(Phone.waitFor { shown.adapter!!.itemCount == 2 })
        assertEquals(listOf("Palm Hills New Cairo", "Nasr Gardens"), listOf(title(shown, 0), title(shown, 1)))
    }

    @Test
    fun searchingACompoundByNameAndPickingItFiltersByIt() {
        openList()
        val (filter, asked) = openFilter()
        filter.findViewById<View>(R.id.compoundNameLayout).performClick()
        Phone.waitFor { filter.supportFragmentManager.findFragmentByTag("CompoundNameFragment")?.view != null }
        val sheet = filter.supportFragmentManager.findFragmentByTag("CompoundNameFragment")!!.requireView()
        // Tapping the name field opens CompoundSearchActivity for a result from the filter screen,
        // so the test builds it from the recorded intent.
        sheet.findViewById<View>(R.id.et_name_compound).performClick()
        val search = shadowOf(filter).nextStartedActivityForResult
        val names = Robolectric.buildActivity(CompoundSearchActivity::class.java, search.intent).setup().get()
        // Typing "hills" sends a compoundSearch whose keywordSearch is exactly that text and
        // returns one match.
        names.findViewById<EditText>(R.id.searchEditText).setText("hills")
        val found = names.findViewById<RecyclerView>(R.id.compoundsRecyclerView)
        assertTrue(Phone.waitFor { found.adapter?.itemCount == 1 && found.findViewHolderForAdapterPosition(0) != null })
        assertEquals("hills", lastSearch().getString("keywordSearch"))
        // Picking the match finishes the search screen. Its result intent is then handed back to
        // the filter screen, which writes the full name into the sheet's field.
        found.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(Phone.waitFor { names.isFinishing })
        shadowOf(filter).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(names).resultIntent)
        assertEquals("Palm Hills New Cairo", sheet.findViewById<EditText>(R.id.et_name_compound).text.toString())
        // The sheet keeps the picked name through its (delete-looking) name control.
        sheet.findViewById<View>(R.id.tv_delete_name_text).performClick()
        val label = filter.findViewById<TextView>(R.id.compoundNameValueTextView)
        assertTrue(Phone.waitFor { label.text.toString() == "Palm Hills New Cairo" })

        applyFilter(filter, asked)
        // The picked full name, not the typed text, goes out as keywordSearch and narrows the list
        // to 1 compound.
        assertTrue(Phone.waitFor { lastSearch().optString("keywordSearch") == "Palm Hills New Cairo" })
        assertTrue(Phone.waitFor { content.findViewById<RecyclerView>(R.id.projectsRecyclerView).adapter!!.itemCount == 1 })
    }

    @Test
    fun pickingALocationInTheTreeFiltersByIt() {
        openList()
        val (filter, asked) = openFilter()
        filter.findViewById<View>(R.id.locationLayout).performClick()
        // The location row starts LocationActivity without asking for a result
        // (nextStartedActivity), and the top level lists 3 places.
        val top = Robolectric.buildActivity(LocationActivity::class.java, shadowOf(filter).nextStartedActivity).setup().get()
        val places = top.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(Phone.waitFor { places.adapter?.itemCount == 3 })
        // Cairo opens its own level, where New Cairo is chosen: Cairo becomes partly chosen.
        Phone.waitFor { places.findViewHolderForAdapterPosition(0) != null }
        // Tapping the first place opens its children as a second LocationActivity, started for a
        // result from the top level.
        places.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val down = shadowOf(top).nextStartedActivityForResult
        val child = Robolectric.buildActivity(LocationActivity::class.java, down.intent).setup().get()
        val children = child.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(Phone.waitFor { children.adapter?.itemCount == 2 && children.findViewHolderForAdapterPosition(0) != null })
        assertEquals("New Cairo", children.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.nameTV).text.toString())
        // Only the checkbox of New Cairo is tapped. Save on the child level then returns the
        // choice, which the top level receives as RESULT_OK.
        children.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.checkboxImageView).performClick()
        child.findViewById<View>(R.id.saveButton).performClick()
        shadowOf(top).receiveResult(down.intent, Activity.RESULT_OK, shadowOf(child).resultIntent)
        // The condition never holds, so waitFor just runs out its 500 limit. That gives the top
        // level time to apply the child's result before its own save is pressed.
        Phone.waitFor(500) { false }
        top.findViewById<View>(R.id.saveButton).performClick()
        val label = filter.findViewById<TextView>(R.id.locationValueTextView)
        assertTrue(Phone.waitFor { label.text.toString() == "Cairo" })

        applyFilter(filter, asked)
        // The chosen ids are compared as exact JSON text, and the filtered list then holds 2
        // compounds.
        assertTrue(Phone.waitFor { lastSearch().optJSONArray("compoundLocations")?.toString() == "[111]" })
        assertTrue(Phone.waitFor { content.findViewById<RecyclerView>(R.id.projectsRecyclerView).adapter!!.itemCount == 2 })
    }

    /**
     * Polls the leads recorded by the backend's CompoundsArea for one with this type and
     * listingId. The Boolean it returns is waitFor's, so callers assert it.
     */
    private fun lead(type: String, id: Long): Boolean = Phone.waitFor {
        Backend.server.area(CompoundsArea::class.java).leads().any { it.optString("type") == type && it.optLong("listingId") == id }
    }

    @Test
    fun cardsSendWhatsAppAndCallRequestLeads() {
        ListingDetailsTest.registered()
        val list = openList()
        // The WhatsApp button on the first card sends a WHATSAPP lead for listing 501.
        row(list, 0).findViewById<View>(R.id.whatsAppTextView).performClick()
        assertTrue(lead("WHATSAPP", 501))
        // Zayed Dunes lists no phone, so a call becomes a call request.
        row(list, 2).findViewById<View>(R.id.actionTextView).performClick()
        assertTrue(lead("CALL_REQUEST", 503))
    }

    @Test
    fun aCompoundOpensWithItsUnitTypesUnitsAndAUnit() {
        ListingDetailsTest.registered()
        // Adds the whatsapp flag to the defaults set in on(), with both set to true.
        newCompounds(true, FeatureFlag.whatsapp)
        val list = openList()
        row(list, 0).findViewById<View>(R.id.projectCardView).performClick()
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.projectDetailsFragment2 })
        assertTrue(Phone.waitFor { content.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == "Palm Hills New Cairo" })
        // The details' own contact buttons (the listing's): WhatsApp, and a call beside it.
        ListingDetailsTest.tap(content.findViewById(R.id.primaryActionButtonFrameLayout))
        assertTrue(lead("WHATSAPP", 501))
        ListingDetailsTest.tap(content.findViewById(R.id.secondaryActionButtonImageView))
        assertTrue(lead("SHOW_PHONE", 501))
        val tabs = content.findViewById<RecyclerView>(R.id.compoundUnitRecyclerView)
        val types = content.findViewById<RecyclerView>(R.id.fragmentContainer)
        // Primary and Resale (the compound has no rent units); Primary lists its property types.
        assertEquals(2, tabs.adapter!!.itemCount)
        assertTrue(Phone.waitFor { types.adapter?.itemCount == 2 })
        Phone.waitFor { tabs.findViewHolderForAdapterPosition(1) != null }
        // The Resale tab swaps the types list to 1 entry and is expected to send a
        // getProjectUnitsBySection request. Going back to tab 0 restores the 2 Primary types.
        tabs.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(Phone.waitFor { types.adapter?.itemCount == 1 })
        assertTrue(Backend.server.requests().any { it.body.contains("getProjectUnitsBySection") })
        tabs.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(Phone.waitFor { types.adapter?.itemCount == 2 && types.findViewHolderForAdapterPosition(0) != null })

        // The first type opens the units screen with 2 units. The first unit shows its area as
        // "120 m²".
        types.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.unitsFragment })
        val units = content.findViewById<RecyclerView>(R.id.unitsRecyclerView)
        assertTrue(Phone.waitFor { units.adapter?.itemCount == 2 && units.findViewHolderForAdapterPosition(0) != null })
        assertEquals("Apartment", content.findViewById<TextView>(R.id.titleText).text.toString())
        val first = units.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("120 m²", first.findViewById<TextView>(R.id.unitAreaText).text.toString())
        // Opening a unit shows its listing title, and the details are expected to be fetched from
        // the listing 9002 path.
        first.performClick()
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.propertiesTypeChildrenFragment2 })
        assertTrue(Phone.waitFor { content.findViewById<TextView>(R.id.listingTitleTitleTxt)?.text?.toString() == "Apartment 120 m2 in Palm Hills New Cairo" })
        assertTrue(Backend.server.requests().any { it.path == "/api/v2/listing/9002" })

        // Back from the unit and the units, then the details' own back arrow: the list again.
        repeat(2) { content.onBackPressed(); Phone.waitFor(300) { false } }
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.projectDetailsFragment2 && content.findViewById<View>(R.id.ivBack) != null })
        ListingDetailsTest.tap(content.findViewById(R.id.ivBack))
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.projectsFragment })
    }

    @Test
    fun theCompoundsTabOutsideEgyptOpensItsPagesAndSendsFeedback() {
        // The flag is turned off and selectedCountryKey is set to 1 before launch, so the
        // compounds tab opens compoundsMainFragment instead of the list.
        newCompounds(false)
        val app = RuntimeEnvironment.getApplication()
        UserPreferences.getInstance().getPreferences(app).edit().putInt(app.getString(R.string.selectedCountryKey), 1).commit()
        content = Phone.launch().get() as FragmentActivity
        nav = Screens.nav(content)
        content.findViewById<View>(R.id.nav_graph_compounds).performClick()
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.compoundsMainFragment })
        val page = content.findViewById<View>(R.id.studiesConsulting)
        page.performClick()
        assertTrue(Phone.waitFor { nav.currentDestination?.id == R.id.webViewFragment2 })
        // Popping the web page returns to the compounds main screen, whose feedback form is
        // checked by finding the typed message in some request body.
        nav.popBackStack()
        assertTrue(Phone.waitFor { content.findViewById<View>(R.id.sendFeedbackButton) != null })
        content.findViewById<EditText>(R.id.nameEditText).setText("Omar Said")
        content.findViewById<EditText>(R.id.emailEditText).setText("omar@users.example")
        content.findViewById<EditText>(R.id.messageEditText).setText("Please list more compounds in Riyadh.")
        content.findViewById<View>(R.id.sendFeedbackButton).performClick()
        assertTrue(Phone.waitFor { Backend.server.requests().any { it.body.contains("Please list more compounds in Riyadh.") } })
    }

    @Test
    fun eachSheetKeepsItsChoiceUnderItsOwnKeyTheListSendsThemAllAndResetClearsThem() {
        val app = RuntimeEnvironment.getApplication()
        // The view model is built directly, with no screen, so its save methods can be checked
        // against the DataStore alone.
        val sheets = FilterViewModel(FilterDataStore(), ProjectFilterOptions())
        // The saves of the status, price level, finish type, payment, developer and name sheets, in that order.
        runBlocking {
            // The keys come from the method, not from the map's content. As the assertion below
            // shows, saveDeveloperFilters' map lands under "status" and saveFilters' under
            // "developer_experience".
            sheets.saveDeveloperFilters(app, hashMapOf("DELIVERED" to "Delivered"))
            sheets.savePriceFilters(app, hashMapOf("LUXURY" to "Luxury"))
            sheets.saveLocationFilters(app, hashMapOf("SUPER_LUX" to "Super lux"))
            sheets.saveStatusFilters(app, hashMapOf("INSTALLMENT" to "Installments"))
            sheets.saveFilters(app, hashMapOf("HAS_DELIVERED_PROJECTS" to "Delivered projects"))
            sheets.saveSearchText(app, "Palm Hills New Cairo")
        }
        // Reads the first snapshot of the DataStore and keys it by preference name. Each map is
        // stored as JSON object text, and the name as plain text.
        fun stored() = runBlocking { app.dataStore.data.first() }.asMap().mapKeys { it.key.name }
        assertEquals(mapOf("status" to """{"DELIVERED":"Delivered"}""", "price_level" to """{"LUXURY":"Luxury"}""",
            "finish_type" to """{"SUPER_LUX":"Super lux"}""", "payment_method" to """{"INSTALLMENT":"Installments"}""",
            "developer_experience" to """{"HAS_DELIVERED_PROJECTS":"Delivered projects"}""", "compound_name" to "Palm Hills New Cairo"), stored())

        // The list reads each one back into its own query field.
        val list = openList()
        val sent = lastSearch()
        // Only the first element of each sent array is checked, one array per saved choice, in the
        // same order as the saves.
        assertEquals(listOf("DELIVERED", "LUXURY", "SUPER_LUX", "INSTALLMENT", "HAS_DELIVERED_PROJECTS"),
            listOf("compoundStatus", "priceLevels", "finishType", "paymentMethodName", "developerExperience").map { sent.getJSONArray(it).getString(0) })
        assertEquals("Palm Hills New Cairo", sent.getString("keywordSearch"))
        // With all six choices applied, the backend returns a single compound.
        assertEquals(1, list.adapter!!.itemCount)
        // The filter screen shows each under its own row (through the readers the sheets use too).
        val (filter, asked) = openFilter()
        val rows = listOf(R.id.statusValueTextView, R.id.priceLevelValueTextView, R.id.finishTypeValueTextView,
            R.id.paymentMethodValueTextView, R.id.developerExperienceValueTextView, R.id.compoundNameValueTextView)
        fun shown() = rows.map { filter.findViewById<TextView>(it).text.toString() }
        assertTrue(Phone.waitFor { shown() == listOf("Delivered", "Luxury", "Super lux", "Installments", "Delivered projects", "Palm Hills New Cairo") })

        // Reset empties the DataStore, and the status row falls back to its default label. After
        // applying, the unfiltered first page of 3 is back.
        filter.findViewById<View>(R.id.resetButton).performClick()
        assertTrue(Phone.waitFor { stored().isEmpty() && shown()[0] == filter.getString(R.string.status) })
        applyFilter(filter, asked)
        assertTrue(Phone.waitFor { content.findViewById<RecyclerView>(R.id.projectsRecyclerView).adapter!!.itemCount == 3 })
        // isNull is true whether keywordSearch is missing or JSON null.
        assertTrue(lastSearch().isNull("keywordSearch"))
    }

    @Test
    fun theLocationTreeSendsChosenPlacesAndTheChosenPartsOfPartlyChosenOnes() {
        // The tree has three top places. Place 1 is selected. Place 2 is partial, with child 3
        // selected and child 4 not. Place 5 is not selected.
        val model = ProjectsViewModel(app.projects.CompoundSearchLoader(), app.repository.FilterDataStore())
        val tree = """[{"id":1,"title":"A","hasChildren":false,"children":[],"status":"SELECTED"},
            {"id":2,"title":"B","hasChildren":true,"status":"PARTIAL","children":[
              {"id":3,"title":"C","hasChildren":false,"children":[],"status":"SELECTED"},
              {"id":4,"title":"D","hasChildren":false,"children":[],"status":"NOT_SELECTED"}]},
            {"id":5,"title":"E","hasChildren":false,"children":[],"status":"NOT_SELECTED"}]"""
        // Traced through that tree, the result is 1 and 3: partial place 2 adds only its selected
        // child 3, while 4 and 5 add nothing.
        assertEquals(listOf(1, 3), model.parseLocationIds(tree))
        // Empty or non-JSON input yields an empty list rather than an exception.
        assertEquals(emptyList<Int>(), model.parseLocationIds(""))
        assertEquals(emptyList<Int>(), model.parseLocationIds("not json"))
        // parseFilterKeys turns the stored JSON object text back into its key-to-label map.
        assertEquals(mapOf("DELIVERED" to "Delivered"), model.parseFilterKeys("""{"DELIVERED":"Delivered"}"""))
    }
}
