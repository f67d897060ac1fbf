/*
 * Shows a bottom sheet of sort choices that fit one listing status and reports the chosen field
 * and direction through onSort. While the dialog is being set up, the layout is inflated into it
 * and the status string is mapped to a ListingStatus and then to a fixed list of options. That
 * list is bound to a SortOptionsAdapter, which calls onSort and closes the dialog on tap. The
 * title is set afterwards in onCreateView, and a sheet restored from saved state dismisses itself
 * at once.
 */
package app.sort

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing3.IdRes
import app.listing3.LayoutRes
import app.listing3.ListingStatus
import app.listing3.StringRes2
import app.sort.SortDirection.ASC
import app.sort.SortDirection.DESC
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Both arguments live only in this instance. status picks the option set in setupDialog, and
 * onSort, which does nothing by default, receives the field id and the direction name.
 */
class SortOptionsSheet(
    private val status: String = "",
    val onSort: (String, String) -> Unit = { _, _ -> }
) : BottomSheetDialogFragment() {

    companion object

    // Skipped when the fragment has no dialog; setupDialog is the only caller.
    private fun showList(options: ArrayList<ListingSortOption>) {
        dialog?.let { populateList(it, options) }
    }

    // setupDialog depends only on the dialog's content being set here, so that later lookups by id
    // find the list and title views.
    private fun prepareView(dialog: Dialog): View {
        val view = View.inflate(context, LayoutRes.sortOptionsSheet, null)
        dialog.setContentView(view)

        return view
    }

    // The available sort options depend on the listing status
    private fun optionsFor(optionValue: String): ArrayList<ListingSortOption> {
        // find returns the first status whose value equals the string exactly. When none matches
        // it returns null, which falls to the else branch and gives an empty list.
        val statusOption = ListingStatus.values().find { it.value == optionValue }
        // Live, Expired and the three deleted statuses get all ten options, and Rejected gets
        // price and area (four). The three pending statuses get price, publishedAt and area (six),
        // and Draft gets area only (two).
        return when (statusOption) {
            ListingStatus.Live -> buildLeadsOptions(requireContext())
            ListingStatus.Rejected -> buildPriceAndAreaOptions(requireContext())
            ListingStatus.Expired -> buildLeadsOptions(requireContext())
            ListingStatus.Pending, ListingStatus.PendingPayment, ListingStatus.PendingPhotos -> buildPublishedOptions(
                requireContext()
            )
            ListingStatus.Deleted, ListingStatus.UserDeleted, ListingStatus.AdminDeleted -> buildLeadsOptions(
                requireContext()
            )
            ListingStatus.Draft -> buildAreaOptions(requireContext())
            else -> arrayListOf()
        }
    }

    // Both entries share the id "area" and differ only in direction. The label is area, a space,
    // the area suffix, a colon, and the direction word.
    private fun buildAreaOptions(context: Context): ArrayList<ListingSortOption> {
        return arrayListOf(
            ListingSortOption(
                "area",
                "${context.getString(StringRes2.area)} ${context.getString(StringRes2.areaSuffix)}: ${context.getString(
                    StringRes2.ascending
                )}",
                ASC
            ),
            ListingSortOption(
                "area",
                "${context.getString(StringRes2.area)} ${context.getString(StringRes2.areaSuffix)}: ${context.getString(
                    StringRes2.descending
                )}",
                DESC
            )
        )
    }

    // Ids come in pairs, ascending before descending, in the order price, publishedAt, area. The
    // list order is the order in which rows appear.
    private fun buildPublishedOptions(context: Context): ArrayList<ListingSortOption> {
        return arrayListOf(
            ListingSortOption(
                "price",
                "${context.getString(StringRes2.price)}: ${context.getString(StringRes2.ascending)}",
                ASC
            ),
            ListingSortOption(
                "price",
                "${context.getString(StringRes2.price)}: ${context.getString(StringRes2.descending)}",
                DESC
            ),
            ListingSortOption(
                "publishedAt",
                "${context.getString(StringRes2.publishedAt)}: ${context.getString(StringRes2.ascending)}",
                ASC
            ),
            ListingSortOption(
                "publishedAt",
                "${context.getString(StringRes2.publishedAt)}: ${context.getString(StringRes2.descending)}",
                DESC
            ),
            ListingSortOption(
                "area",
                "${context.getString(StringRes2.area)} ${context.getString(StringRes2.areaSuffix)}: ${context.getString(
                    StringRes2.ascending
                )}",
                ASC
            ),
            ListingSortOption(
                "area",
                "${context.getString(StringRes2.area)} ${context.getString(StringRes2.areaSuffix)}: ${context.getString(
                    StringRes2.descending
                )}",
                DESC
            )
        )
    }

    // Five ids in pairs, each ascending then descending: leadsCounter, views, publishedAt, price,
    // area. Each builder rebuilds the same labels, so a wording change has to be made in every
    // builder that has that field.
    private fun buildLeadsOptions(context: Context): ArrayList<ListingSortOption> {
        return arrayListOf(
            ListingSortOption(
                "leadsCounter",
                "${context.getString(StringRes2.leads)}: ${context.getString(StringRes2.ascending)}",
                ASC
            ),
            ListingSortOption(
                "leadsCounter",
                "${context.getString(StringRes2.leads)}: ${context.getString(StringRes2.descending)}",
                DESC
            ),
            ListingSortOption(
                "views",
                "${context.getString(StringRes2.views)}: ${context.getString(StringRes2.ascending)}",
                ASC
            ),
            ListingSortOption(
                "views",
                "${context.getString(StringRes2.views)}: ${context.getString(StringRes2.descending)}",
                DESC
            ),
            ListingSortOption(
                "publishedAt",
                "${context.getString(StringRes2.publishedAt)}: ${context.getString(StringRes2.ascending)}",
                ASC
            ),
            ListingSortOption(
                "publishedAt",
                "${context.getString(StringRes2.publishedAt)}: ${context.getString(StringRes2.descending)}",
                DESC
            ),
            ListingSortOption(
                "price",
                "${context.getString(StringRes2.price)}: ${context.getString(StringRes2.ascending)}",
                ASC
            ),
            ListingSortOption(
                "price",
                "${context.getString(StringRes2.price)}: ${context.getString(StringRes2.descending)}",
                DESC
            ),
            ListingSortOption(
                "area",
                "${context.getString(StringRes2.area)} ${context.getString(StringRes2.areaSuffix)}: ${context.getString(
                    StringRes2.ascending
                )}",
                ASC
            ),
            ListingSortOption(
                "area",
                "${context.getString(StringRes2.area)} ${context.getString(StringRes2.areaSuffix)}: ${context.getString(
                    StringRes2.descending
                )}",
                DESC
            )
        )
    }

    // The same price and area entries as buildPublishedOptions, without the publishedAt pair.
    private fun buildPriceAndAreaOptions(context: Context): ArrayList<ListingSortOption> {
        return arrayListOf(
            ListingSortOption(
                "price",
                "${context.getString(StringRes2.price)}: ${context.getString(StringRes2.ascending)}",
                ASC
            ),
            ListingSortOption(
                "price",
                "${context.getString(StringRes2.price)}: ${context.getString(StringRes2.descending)}",
                DESC
            ),
            ListingSortOption(
                "area",
                "${context.getString(StringRes2.area)} ${context.getString(StringRes2.areaSuffix)}: ${context.getString(
                    StringRes2.ascending
                )}",
                ASC
            ),
            ListingSortOption(
                "area",
                "${context.getString(StringRes2.area)} ${context.getString(StringRes2.areaSuffix)}: ${context.getString(
                    StringRes2.descending
                )}",
                DESC
            )
        )
    }

    // onSort goes straight to the adapter as its click callback, together with the dialog the
    // adapter dismisses after a tap. Each call builds a fresh adapter.
    private fun populateList(dialog: Dialog, options: ArrayList<ListingSortOption>) {
        dialog.findViewById<RecyclerView>(IdRes.sortOptionsList).apply {
            layoutManager = LinearLayoutManager(dialog.context)
            hasFixedSize()
            val optionsAdapter = SortOptionsAdapter<Any>(requireContext(), options, onSort, dialog)
            adapter = optionsAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system recreates has lost its status and onSort, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    // The title view is found in the dialog, whose content setupDialog has already set when
    // onCreateView runs.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.findViewById<TextView>(IdRes.sheetTitle)?.text = requireContext().getString(StringRes2.sortTitle)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Order matters: prepareView must set the dialog's content before showList, because
    // populateList finds the RecyclerView by id inside that content.
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        prepareView(dialog)
        showList(optionsFor(status))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
