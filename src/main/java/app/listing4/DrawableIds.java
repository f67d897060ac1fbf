/*
 * Re-exports the app's drawable resource ids as constants of this class, so code in this package
 * refers to icons through these names. Each value is read from the generated R class, so renaming
 * or deleting a drawable stops this file from compiling. Some constant names keep the resource's
 * snake case and others switch to camel case, for example editIcon for edit_icon.
 */
package app.listing4;

import com.quasavel.android.R;

/** Names the app's drawable resources that this package uses. */
public final class DrawableIds {
    public static final int area = R.drawable.area;
    public static final int bathrooms = R.drawable.bathrooms;
    public static final int bedrooms = R.drawable.bedrooms;
    public static final int checkmark = R.drawable.checkmark;
    public static final int editIcon = R.drawable.edit_icon;
    public static final int ic_arrow_collapsed = R.drawable.ic_arrow_collapsed;
    public static final int ic_arrow_expanded = R.drawable.ic_arrow_expanded;
    public static final int ic_description = R.drawable.ic_description;
    public static final int ic_duplicate_ads = R.drawable.ic_duplicate_ads;
    public static final int ic_other = R.drawable.ic_other;
    public static final int ic_photos = R.drawable.ic_photos;
    public static final int ic_price = R.drawable.ic_price;
    public static final int ic_reason_bullet = R.drawable.ic_reason_bullet;
    public static final int price = R.drawable.price;
    public static final int singleEditIcon = R.drawable.single_edit_icon;

    /**
     * The private constructor means the class cannot be instantiated.
     */
    private DrawableIds() {
    }
}
