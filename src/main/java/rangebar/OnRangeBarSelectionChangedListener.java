package rangebar;

import com.quasavel.ui_lib.range_bar.RangeBarValue;

/**
 * Told by RangeBar when a held thumb moved: the old and new indices and the new values.
 */
public interface OnRangeBarSelectionChangedListener {
    void onSelectionChanged(int previousFirstIndex, int previousSecondIndex,
                            int firstIndex, int secondIndex,
                            RangeBarValue firstValue, RangeBarValue secondValue);
}
