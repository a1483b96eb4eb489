// Stand-in for the GrowingIO analytics agent's hooks (an outside service): they do nothing here.
package com.growingio.android.sdk.autoburry;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class VdsAgent {
    public static void onPendingIntentGetBroadcastBefore(Context context, int requestCode, Intent intent, int flags) {
    }

    public static void onPendingIntentGetBroadcastAfter(Context context, int requestCode, Intent intent, int flags,
                                                        PendingIntent pendingIntent) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
    }
}
