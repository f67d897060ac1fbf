/*
 * Builds Material chips from ChipItem lists and adds them to a ChipGroup or a FlexboxLayout. For
 * groups, each new chip carries the item's chipId in its tag and a fresh view id, and gets the
 * shared drawable, text style and checkable setup. The group's checked-change listener turns the
 * checked view id back into that tag and the title for the caller, and the mortgage variant also
 * looks the chipId up in the item list to build a MortgageOption. Location chips are not
 * checkable; their close icon reports the chip and then removes it. removeChips clears only Chip
 * children.
 */
package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.location2.Location2
import app.mortgage.MortgageOption
import app.search.model.ChipItem
import com.quasavel.android.R
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup

fun ChipGroup.addSimpleChips(
    context: Context,
    chipItems: ArrayList<ChipItem>?,
    singleSelection: Boolean = true,
    singleLine: Boolean = true,
    onItemSelected: (chipGroup: ViewGroup, id: Int, title: String) -> Unit
) {
    // A null list adds nothing; each item becomes one chip, in list order, under the same group
    // settings.
    chipItems?.forEach {
        addSimpleChip(context, it, singleSelection, singleLine, onItemSelected)
    }
}

fun ChipGroup.addMortgageChips(
    context: Context,
    chipItems: ArrayList<ChipItem>?,
    singleSelection: Boolean = true,
    singleLine: Boolean = true,
    onItemSelected: (chipGroup: ViewGroup, id: Int, title: String, mortgageOption: MortgageOption) -> Unit
) {
    chipItems?.forEach {
        addMortgageChip(
            context,
            it,
            chipItems,
            singleSelection,
            singleLine,
            onItemSelected
        )
    }
}

fun ChipGroup.addSimpleChip(
    context: Context,
    item: ChipItem,
    singleSelection: Boolean,
    singleLine: Boolean,
    onItemSelected: (chipGroup: ViewGroup, id: Int, title: String) -> Unit
) {
    val chip: Chip = Chip(context)
    chip.text = item.title
    // The tag carries chipId for the group listener to report; the generated view id is what
    // ChipGroup.check and the listener work with.
    chip.tag = item.chipId
    chip.id = View.generateViewId()
    applyChipDrawable(chip, context)
    applyChipTextStyle(chip, context)
    configureCheckable(chip)
    // The group settings and listener are installed again for every chip added, each call
    // replacing the previous equivalent one.
    configureSimpleGroup(
        this,
        singleSelection,
        singleLine,
        onItemSelected
    )
    this.addView(chip)
    // Checking must follow addView, since the group only tracks chips it already holds, and it
    // follows the listener setup, so a preselected item is also reported through onItemSelected.
    if (item.selectionStatus) {
        this.check(chip.id)
    }
}

fun ChipGroup.addMortgageChip(
    context: Context,
    item: ChipItem,
    chipItems: ArrayList<ChipItem>?,
    singleSelection: Boolean,
    singleLine: Boolean,
    onItemSelected: (chipGroup: ViewGroup, id: Int, title: String, mortgageItem: MortgageOption) -> Unit
) {
    val chip = Chip(context)
    chip.text = item.title
    chip.tag = item.chipId
    chip.id = View.generateViewId()
    applyChipDrawable(chip, context)
    applyChipTextStyle(chip, context)
    configureCheckable(chip)
    // Unlike the simple variant, the whole chipItems list goes to the group so its listener can
    // find the item behind the checked chip.
    configureMortgageGroup(
        this,
        singleSelection,
        singleLine,
        chipItems,
        onItemSelected
    )
    this.addView(chip)
    if (item.selectionStatus) {
        this.check(chip.id)
    }
}

// Add chips to FlexboxLayout
fun FlexboxLayout.addLocationChips(
    context: Context,
    locationItems: ArrayList<ChipItem>?,
    onCloseButtonCalled: (chip: View, title: String, id: Int, location: Location2) -> Unit
) {
    val configuredFlexboxLayout = configureFlexbox(this)

    locationItems?.forEach { locationItem ->
        val chip = locationItem.location?.let {
            createLocationChip(
                context,
                locationItem.title ?: "",
                it,
                locationItem.chipId ?: 0
            ) { chipView, title, id, location ->
                onCloseButtonCalled(chipView, title, id, location)
                // The caller's callback runs before removal, so it still sees the chip attached to
                // the layout.
                configuredFlexboxLayout.removeView(chipView)
            }
        }
        // Each chip is inserted before the current last child, keeping that child at the end; with
        // three children the chip lands at index 2, and with none the index is -1, which appends.
        configuredFlexboxLayout.addView(chip as View, childCount - 1, defaultChipMargins())
    }
}

private fun applyChipDrawable(chip: Chip, context: Context) {
    val chipDrawable = ChipDrawable.createFromResource(context, R.xml.single_selection_chip)
    // Disabling the minimum touch target stops the chip from adding extra space to reach touch
    // size.
    chip.setEnsureMinTouchTargetSize(false)
    // Padding is 25 dp horizontally and 8 dp vertically, converted to pixels.
    chip.setPadding(25.dpInt, 8.dpInt, 25.dpInt, 8.dpInt)
    chip.setChipDrawable(chipDrawable)
}

private fun applyChipTextStyle(chip: Chip, context: Context) {
    chip.setTextColor(
        ContextCompat.getColorStateList(
            context,
            R.color.chip_text_color_selector
        )
    )
    chip.textStartPadding = 9f.dp
    chip.textEndPadding = 9f.dp
    chip.typeface = Typeface.create(
        ResourcesCompat.getFont(
            context,
            R.font.sf_pro_text_regular
        ),
        Typeface.NORMAL
    )
}

/**
 * Both convert dp to pixels with the system display density; at density 2.0, 9f.dp is 18f and
 * 25.dpInt is 50, while dpInt truncates, so 3.dpInt at density 1.5 is 4.
 */
private val Float.dp: Float
    get() = (this * Resources.getSystem().displayMetrics.density)
private val Int.dpInt: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

private fun defaultChipMargins(): ViewGroup.MarginLayoutParams =
    ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        rightMargin = 3.dpInt
        leftMargin = 3.dpInt
    }

// Chip creation with close icon logic
private fun createLocationChip(
    context: Context,
    title: String,
    location: Location2,
    id: Int,
    onCloseButtonCalled: (chip: View, title: String, id: Int, location: Location2) -> Unit
): Chip {
    val chip = Chip(context).apply {
        text = title
        // The id lives only in the tag, read back by the close listener; location chips get no
        // generated view id.
        tag = id
    }
    styleCloseChip(chip, context)
    styleChip(chip, context)
    // The chip is passed both as the chip and as the tag source, so the reported id is this chip's
    // own tag.
    setCloseListener(chip, title, location, chip, onCloseButtonCalled)
    return chip
}

// Flexbox layout configuration
private fun configureFlexbox(flexboxLayout: FlexboxLayout): FlexboxLayout {
    return flexboxLayout.apply {
        flexWrap = 1 // FlexWrap.WRAP
        alignItems = 4
        alignContent = 4
    }
}

// Close icon click logic
private fun setCloseListener(
    chip: Chip,
    title: String,
    location: Location2,
    tag: Chip,
    onCloseButtonCalled: (chip: View, title: String, id: Int, location: Location2) -> Unit
) {
    chip.apply {
        isClickable = true
        isCheckable = false
        setOnCloseIconClickListener { chipView ->
            onCloseButtonCalled(chipView, title, tag.tag as Int, location)
        }
    }
}

private fun styleCloseChip(chip: Chip, context: Context): Chip {
    return chip.apply {
        closeIcon = ContextCompat.getDrawable(context, R.drawable.ic_close_gray_light)
        isCloseIconVisible = true
        // These paddings, like those in styleChip, are raw pixels, unlike the dp-scaled values
        // used for group chips.
        setPadding(25, 8, 25, 8)
        chipBackgroundColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blue_light_2))
    }
}

private fun styleChip(chip: Chip, context: Context): Chip {
    return chip.apply {
        textStartPadding = 20f
        closeIconStartPadding = 16f
        closeIconEndPadding = 16f
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        setTextColor(ContextCompat.getColorStateList(context, R.color.chip_text_color))
    }
}

private fun configureSimpleGroup(
    chipGroup: ChipGroup,
    singleSelection: Boolean,
    singleLine: Boolean,
    onItemSelected: (chipGroup: ViewGroup, id: Int, title: String) -> Unit
): ChipGroup {
    chipGroup.apply {
        isSingleSelection = singleSelection
        isSingleLine = singleLine
        // With selection required, the user cannot uncheck the last checked chip by tapping it.
        isSelectionRequired = true
        setOnCheckedChangeListener { group, checkedId ->
            val chip = group.findViewById<Chip>(checkedId)
            // The reported id is the chipId held in the tag, not the view id the group passes in.
            onItemSelected(group, chip.tag as Int, chip.text as String)
        }
    }
    return chipGroup
}

private fun configureMortgageGroup(
    chipGroup: ChipGroup,
    singleSelection: Boolean,
    singleLine: Boolean,
    chipItems: ArrayList<ChipItem>?,
    onItemSelected: (chipGroup: ViewGroup, id: Int, title: String, mortgageItem: MortgageOption) -> Unit
): ChipGroup {
    chipGroup.apply {
        isSingleSelection = singleSelection
        isSingleLine = singleLine
        isSelectionRequired = true
        setOnCheckedChangeListener { group, checkedId ->
            val chip = group.findViewById<Chip>(checkedId)
            chipItems?.forEach {
                // Every item whose chipId equals the tag fires the callback, so duplicate chipIds
                // report once each; a missing mortgageOption yields index 0 with empty id and
                // title.
                if (chip.tag == it.chipId) {
                    onItemSelected(
                        group,
                        chip.tag as Int,
                        chip.text as String,
                        MortgageOption(
                            it.mortgageOption?.index ?: 0,
                            it.mortgageOption?.id ?: "",
                            it.mortgageOption?.title ?: ""
                        )
                    )
                }
            }
        }
    }
    return chipGroup
}

private fun configureCheckable(chip: Chip): Chip {
    return chip.apply {
        isCheckable = true
        // With the check icon hidden, the checked state shows only through the chip drawable and
        // the text color selector.
        isCheckedIconVisible = false
    }
}


// Function to remove all chips from the FlexboxLayout
fun FlexboxLayout.removeChips() {
    // Chips are collected first and removed afterwards, since removing while walking indices would
    // shift later children and skip some; non-Chip children stay.
    val chipsAsViews = (0 until childCount).map { index ->
        getChildAt(index) as? Chip // Safely cast to Chip
    }.filterNotNull() // Filter out nulls

    for (chip in chipsAsViews) {
        removeView(chip)
    }
}
