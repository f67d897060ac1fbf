package varscallback;

import android.database.Cursor;

/**
 * Receives the rows of one type of reference data (type), or a null cursor with a failure status.
 * The cursor belongs to the receiver, which closes it.
 */
public interface VarsCallback {
    void onResult(int status, int type, Cursor cursor);
}
