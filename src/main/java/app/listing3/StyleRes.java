// Resource names of the my-listings screens, as the code names them, pointing at the app's R.
package app.listing3;

import com.quasavel.android.R;

public final class StyleRes {
    private StyleRes() {
    }

    public static final int BottomSheetDialogStyle = R.style.BottomSheetDialogStyle;
    public static final int BottomSheetDialogTheme = R.style.BottomSheetDialogTheme;
    public static final int bottomSheetStyle = R.style.bottomSheetStyle;
    public static final int defaultStyle = R.style.defaultStyle;
}
