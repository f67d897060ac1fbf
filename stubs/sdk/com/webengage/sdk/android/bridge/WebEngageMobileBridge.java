// Stand-in for the WebEngage SDK's JavaScript bridge (WebEngage is not served by Maven Central).
// Web pages may call it; with no WebEngage account here it records nothing.
package com.webengage.sdk.android.bridge;

import android.content.Context;

public class WebEngageMobileBridge {
    private final Context context;

    public WebEngageMobileBridge(Context context) {
        this.context = context;
    }
}
