// Stand-in for the JD Kepler SDK: starts at once, and opens a page in an installed app that can view it.
package com.kepler.jd.login;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    public static final int OPEN_OK = 0;
    public static final int OPEN_NO_APP = 3;
    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    /**
     * Calls onSuccess at once on the caller's thread and never checks appKey or appSecret, whereas
     * the Kepler SDK's start runs asynchronously.
     */
    public static void asyncInitSdk(Application application, String appKey, String appSecret, AsyncInitListener listener) {
        listener.onSuccess();
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            action.onStatus(OPEN_NO_APP, "no app can open " + url);
            return;
        }
        context.startActivity(intent);
        action.onStatus(OPEN_OK, url);
    }
}
