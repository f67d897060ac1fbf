/*
 * Holds named constants for the R.id resources this package looks up. They cover the
 * reset-password email field with its error text and button, note editing with its save button,
 * item title and value rows, and the toolbar with its title and back button.
 */
package y4;

import com.quasavel.android.R;

/** Names the app's id resources that this package uses. */
public final class ViewIds {
    public static final int emailEditText = R.id.emailEditText;
    public static final int emailErrorTextView = R.id.emailErrorTextView;
    public static final int item_title = R.id.item_title;
    public static final int item_value = R.id.item_value;
    public static final int note_edit_text = R.id.note_edit_text;
    public static final int resetPasswordButton = R.id.resetPasswordButton;
    public static final int save_note_button = R.id.save_note_button;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_back_button = R.id.toolbar_back_button;
    public static final int toolbar_title = R.id.toolbar_title;

    private ViewIds() {
    }
}
