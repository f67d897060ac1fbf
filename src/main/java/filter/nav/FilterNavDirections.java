/*
 * Static factories for the navigation actions that leave the filter screen. Each one wraps a
 * single navigation-graph action id in an ActionOnlyNavDirections that carries no arguments.
 */
package filter.nav;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.quasavel.android.R;

/**
 * Each method returns a new object, and renaming an action in the navigation graph requires the
 * matching R.id here to change too.
 */
public class FilterNavDirections {

    @NonNull
    public static NavDirections actionToLocation() {
        return new ActionOnlyNavDirections(R.id.action_filterFragment_to_locationFragment);
    }

    @NonNull
    public static NavDirections actionToMaxArea() {
        return new ActionOnlyNavDirections(R.id.action_filterFragment_to_maxAreaBottomSheetFragment22);
    }

    @NonNull
    public static NavDirections actionToMaxPrice() {
        return new ActionOnlyNavDirections(R.id.action_filterFragment_to_maxPriceBottomSheetFragment);
    }

    @NonNull
    public static NavDirections actionToMinArea() {
        return new ActionOnlyNavDirections(R.id.action_filterFragment_to_minAreaBottomSheetFragment);
    }

    @NonNull
    public static NavDirections actionToMinPrice() {
        return new ActionOnlyNavDirections(R.id.action_filterFragment_to_minPriceBottomSheetFragment);
    }
}
