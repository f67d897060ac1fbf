package preferences;

import com.quasavel.android.R;

/** Names the app's array resources that this package uses. */
public final class ArrayIds {
    public static final int countries = R.array.countries;
    public static final int languages = R.array.languages;

    private ArrayIds() {
    }
}
