/*
 * Shows a checklist built from the children of the parent rating, one checkbox per child, and
 * records each tick or untick in the activity-scoped RatingViewModel by the child's id. The
 * free-text feedback field is mirrored into the same view model on every edit. The done button
 * only proceeds when at least one choice is selected: it stores the feedback, swaps the screen to
 * a progress bar and hands control to the hosting ListingRatingActivity. setParentRating has to be
 * called before the view is created, because the rows are built only once in onCreateView.
 */
package app.rating.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.quasavel.android.R
import com.quasavel.listings.rating.model.ListingExperienceRating
import com.quasavel.listings.rating.view.ListingRatingActivity
import viewmodel.RatingViewModel
import app.util.showFragmentToastText
import viewids.ViewIds

class ChoicesFragment : Fragment() {

    /**
     * Scoped to the activity, so selections and feedback made here are held in the same view model
     * instance the activity and its other fragments get.
     */
    private val viewModel: RatingViewModel by activityViewModels()
    private val bottomMarginDp = 8

    /**
     * Read only in addChildRatings during onCreateView; if it is still null, or has no children,
     * the container stays empty.
     */
    private var parentRating: ListingExperienceRating? = null
    fun setParentRating(parentRating: ListingExperienceRating) { this.parentRating = parentRating }

    private fun createChoiceCheckBox(label: String, id: Int): CheckBox {

        // Inflated without a parent, so the checkbox has no layout params until addWithMargin adds
        // it to the container.
        val checkBox =
            layoutInflater.inflate(R.layout.check_box_styled, null, false) as CheckBox
        checkBox.setBackgroundColor(Color.TRANSPARENT)

        checkBox.text = label
        // The tag carries the child rating's Int id, which onChoiceToggled reads back with
        // toString().toInt().
        checkBox.tag = id
        checkBox.setOnClickListener { onChoiceToggled(checkBox) }
        checkBox.setTextColor(ResourcesCompat.getColor(resources, R.color.dark_text_color, null))

        return checkBox
    }

    private fun onChoiceToggled(checkBox: CheckBox) {

        val id = checkBox.tag.toString().toInt()

        // The click listener runs after the checkbox has flipped its state, so isChecked is the
        // new state: ticked selects the id, unticked deselects it.
        when {
            checkBox.isChecked -> viewModel.selectChoice(id)
            else -> viewModel.deselectChoice(id)
        }

    }

    private fun addChildRatings(rootView: View) {

        parentRating?.childrenListingExperienceRatings?.let {
            for (childrenRating in it) {
                addChoiceRow(rootView, childrenRating)
            }
        }

    }

    // Adds the view and sets its bottom margin, converted from dp to pixels
    private fun addWithMargin(parent: ViewGroup, view: View) {

        // The view is added before its margin is set because the parent supplies the layout params
        // here; for example, at density 2.75 the 8 dp margin becomes 22 px, and at 1.5 it becomes
        // 12 px (toInt truncates).
        parent.addView(view)

        view.layoutParams.let {
            (it as ViewGroup.MarginLayoutParams).bottomMargin = (bottomMarginDp * resources.displayMetrics.density).toInt()
        }

    }

    private fun addChoiceRow(rootView: View, rating: ListingExperienceRating) {

        val checkBox = createChoiceCheckBox(rating.label, rating.id)

        val parent = rootView.findViewById<LinearLayout>(R.id.linearLayoutChoicesContainer)
        addWithMargin(parent, checkBox)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root = inflater.inflate(R.layout.fragment_listing_rating_second_level, container, false)

        addChildRatings(root)

        root.setupBackButton()

        root.setupDoneButton()

        root.setupFeedbackWatcher()

        return root
    }

    private fun View.setupBackButton() {
        findViewById<ImageView>(R.id.imageViewBack).setOnClickListener { activity?.onBackPressed() }
    }

    private fun View.setupFeedbackWatcher() {

        findViewById<EditText>(R.id.editTextOtherFeedback).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            // Copies the whole current text on every change, so viewModel.feedback always holds
            // the latest full input.
            override fun afterTextChanged(s: Editable?) { viewModel.feedback = requireView().findViewById<EditText>(ViewIds.otherFeedbackInput).text.toString() }
        })

    }

    private fun View.setupDoneButton() {

        findViewById<Button>(R.id.buttonListingRatingDone).setOnClickListener {

            // With nothing selected, the screen stays as it is and only the toast in the else
            // branch shows.
            if (!viewModel.isSelectionEmpty()) {

                // Stores the feedback once more right before leaving, in addition to what the text
                // watcher already copied.
                viewModel.feedback = requireView().findViewById<EditText>(ViewIds.otherFeedbackInput).text.toString()

                // Hides the content and action rows and shows the progress bar before calling the
                // activity, so the user sees a submitting state.
                with(requireView()) {
                    findViewById<LinearLayout>(ViewIds.contentLayout).visibility = View.GONE
                    findViewById<LinearLayout>(ViewIds.actionsLayout).visibility = View.GONE
                    findViewById<ProgressBar>(ViewIds.submitProgressBar).visibility = View.VISIBLE
                }

                (activity as ListingRatingActivity).showRatingForm()
            }
            else {
                this@ChoicesFragment.showFragmentToastText(resources.getString(R.string.no_feedback_selected))
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
