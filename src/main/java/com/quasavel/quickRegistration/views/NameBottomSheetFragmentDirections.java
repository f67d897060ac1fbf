/*
 * Supplies the navigation action from the name bottom sheet to the email bottom sheet, as
 * directions that carry no arguments.
 */
package com.quasavel.quickRegistration.views;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quasavel.android.R;

public class NameBottomSheetFragmentDirections {
  @NonNull
  public static NavDirections actionNameBottomSheetFragmentToEmailBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_nameBottomSheetFragment_to_emailBottomSheetFragment);
  }
}
