/*
 * Handles the network result of one request built by `VarsManager.sendRequest`. Response code 0
 * stores the body and headers through the manager, then re-queries the stored rows and delivers
 * them via `CursorCallback`. Codes -1 and -2 are passed on with no cursor, and any other code is
 * reported as -10.
 */
package com.quasavel.lib.web_service.web_service_vars_manager.manager;

import androidx.annotation.Nullable;

import app.sync.SyncParams;

import java.util.List;
import java.util.Map;

import app.network.callback.NetworkCallback;
import varscallback.VarsCallback;

class ResponseCallback implements NetworkCallback {

     /**
      * May be null; then `notifyCallback` closes any cursor instead of delivering it.
      */
     VarsCallback callback;
     SyncParams params;
     VarsManager manager;

    ResponseCallback(VarsManager manager,SyncParams params, VarsCallback _callback) {
        this.manager=manager;
        this.params=params;
        callback =_callback;

    }
    @Override
    public void onResponse(final int responseCode, int status, @Nullable final byte[] response, @Nullable final Map<String, List<String>> header) {

                    switch (responseCode) {
                        case 0:
                            //cache response
                            manager.storeResponse(params, response, header);
                            // The query is issued after the response is handed to storage, so the
                            // delivered cursor reflects the new data.
                            manager.queryCursor(params, new CursorCallback(ResponseCallback.this));
                            break;

                        case -1:

                            manager.notifyCallback(callback, -1, params.type, null);
                            break;
                        case -2:
                            manager.notifyCallback(callback, -2, params.type, null);
                            break;

                        default:
                            manager.notifyCallback(callback, -10, params.type, null);
                    }
    }
}
