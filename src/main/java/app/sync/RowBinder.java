/*
 * Callback contract: bind receives a Cursor and the column index to read.
 */
package app.sync;

import android.database.Cursor;

public interface RowBinder {
    void bind(Cursor cursor, int columnIndex);
}
