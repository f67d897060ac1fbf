/*
 * Picks the navigation icon that matches the layout direction. With a right-to-left configuration
 * it uses the RTL drawable; with any other direction it uses the LTR one. The drawable is loaded
 * through the application context.
 */
package helper;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import resources.Drawables;

public class DrawableUtils {

    public static Drawable getNavigationIcon(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int iconResId;
        if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            iconResId = Drawables.iconRtl;
        }  else {
            iconResId = Drawables.iconLtr;
        }
        return ContextCompat.getDrawable(context.getApplicationContext(),iconResId);
    }

}
