// Replacement for the Alibaba Cloud push SDK: turns the replacement's push intents into notification calls.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class MessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NOTIFICATION_RECEIVED = "com.alibaba.sdk.android.push.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.NOTIFICATION_OPENED";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        Map<String, String> extraMap = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!EXTRA_TITLE.equals(key) && !EXTRA_SUMMARY.equals(key)) {
                extraMap.put(key, String.valueOf(extras.get(key)));
            }
        }
        String title = extras.getString(EXTRA_TITLE);
        String summary = extras.getString(EXTRA_SUMMARY);
        if (ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            onNotification(context, title, summary, extraMap);
        } else if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            onNotificationOpened(context, title, summary, extraMap);
        }
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, Map<String, String> extraMap) {
    }
}
