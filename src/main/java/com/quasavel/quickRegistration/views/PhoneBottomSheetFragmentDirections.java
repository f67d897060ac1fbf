/*
 * Supplies the navigation action from the phone bottom sheet to the name bottom sheet, as
 * directions that carry no arguments.
 */
package com.quasavel.quickRegistration.views;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quasavel.android.R;

public class PhoneBottomSheetFragmentDirections {
  @NonNull
  public static NavDirections actionPhoneBottomSheetFragmentToNameBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_phoneBottomSheetFragment_to_nameBottomSheetFragment);
  }
}
