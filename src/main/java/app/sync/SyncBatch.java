package app.sync;

import android.content.ContentValues;

import java.util.ArrayList;

/**
 * One step of storing a response: type 20 deletes the rows of table that match where/args, type 10
 * inserts rows into table.
 */
public class SyncBatch {
    public int type;
    public String table;
    public String where;
    public String[] args;
    public ArrayList<ContentValues> rows;
}
