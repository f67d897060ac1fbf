package app.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Argument form of AppCompatActivity.showBottomSheetIfNotAdded, as the listing preview screens call
 * it: shows the sheet on the activity unless it is already added.
 */
fun showBottomSheetIfNotAdded(activity: AppCompatActivity, sheet: Fragment) {
    activity.showBottomSheetIfNotAdded(sheet)
}
