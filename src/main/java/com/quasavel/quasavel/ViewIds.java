/*
 * Copies six id resources into constants, so code in this package can refer to those views without
 * importing R.
 */
package com.quasavel.quasavel;

import com.quasavel.android.R;

/** Names the app's id resources that this package's importers use. */
public final class ViewIds {
    public static final int closeButton = R.id.closeButton;
    public static final int contentLayout = R.id.contentLayout;
    public static final int deleteButton = R.id.deleteButton;
    public static final int doneButton = R.id.doneButton;
    public static final int noteInput = R.id.noteInput;
    public static final int progressBar = R.id.progressBar;

    /**
     * Private, so this holder of constants can't be instantiated from outside.
     */
    private ViewIds() {
    }
}
