/*
 * Forwards every received broadcast to `VarsManagerIntentService`, keeping its action so the
 * service can choose which sync to run.
 */
package com.quasavel.lib.web_service.web_service_vars_manager.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VarsManagerBroadcastReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context,VarsManagerIntentService.class).setAction(intent.getAction()));
    }
}
