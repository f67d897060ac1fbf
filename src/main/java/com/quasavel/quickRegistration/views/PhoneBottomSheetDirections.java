package com.quasavel.quickRegistration.views;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quasavel.android.R;

/**
 * Navigation actions available from the phone sheet.
 */
public class PhoneBottomSheetDirections {
  @NonNull
  public static NavDirections toNameBottomSheet() {
    // Moves to the name sheet and passes no arguments.
    return new ActionOnlyNavDirections(R.id.action_phoneBottomSheetFragment_to_nameBottomSheetFragment);
  }
}
