/*
 * Adapts `RowBinder` to `VarsManager`: each bound cursor and status is passed to `notifyCallback`
 * with the originating response's callback and var type.
 */
package com.quasavel.lib.web_service.web_service_vars_manager.manager;

import android.database.Cursor;

import app.sync.RowBinder;

class CursorCallback implements RowBinder {

    ResponseCallback responseCallback;

    CursorCallback(ResponseCallback responseCallback) {
        this.responseCallback=responseCallback;
    }

    @Override
    public void bind(Cursor cursor, int status) {
        responseCallback.manager.notifyCallback(responseCallback.callback,status,responseCallback.params.type,cursor);

    }
}
