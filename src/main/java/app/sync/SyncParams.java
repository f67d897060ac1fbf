/*
 * Plain holder for the options of one sync request. create fills every field in one call, while
 * the no-argument constructor leaves references null and numbers 0. PropertyTypesSync reads type
 * to choose its table and sort order.
 */
package app.sync;

import android.content.Context;

import base.Params;

public class SyncParams extends Params {
    public String[] args;
    public String[] columns;
    public Context context;
    public int flags;
    public int maxAge;
    public String orderBy;
    public String where;
    public int type;

    public SyncParams() {
    }

    public static SyncParams create(Context context, int type, int flags, int maxAge, String[] columns, String where,
                                    String[] args, String orderBy) {
        SyncParams parms = new SyncParams();
        parms.context = context;
        parms.type = type;
        parms.flags = flags;
        parms.maxAge = maxAge;
        parms.columns = columns;
        parms.where = where;
        parms.args = args;
        parms.orderBy = orderBy;
        return parms;
    }
}
