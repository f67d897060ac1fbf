// Resource names of the my-listings screens, as the code names them, pointing at the app's R.
package app.listing3;

import com.quasavel.android.R;

public final class MenuRes {
    private MenuRes() {
    }

    public static final int searchMenu = R.menu.search_menu;
}
