/*
 * Routes push events to the web app. Remote pushes go through the base receiver's onReceive, which
 * calls onNotification or onNotificationOpened. Clicks on locally posted notifications arrive with
 * the CLICK_NOTIFICATION action and are found in receiveMessageMap by notification id. Received
 * pushes become "receive" events, and opened or clicked ones go through click.
 */
package com.elrovio.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.elrovio.MainActivity;
import com.elrovio.bean.ReceiveMessage;
import com.elrovio.feature.PushManagerFeature;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands local notification clicks and remote pushes to the web app's push listeners.
 */
public class MyMessageReceiver extends MessageReceiver {
    /**
     * Keyed by notification id; onReceive removes the entry on a click, so a second click with the
     * same id delivers nothing.
     */
    public static Map<Integer, ReceiveMessage> receiveMessageMap = new HashMap<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PushManagerFeature.CLICK_NOTIFICATION.equals(intent.getAction())) {
            // An intent without a notificationId looks up key 0.
            ReceiveMessage message = receiveMessageMap.remove(intent.getIntExtra("notificationId", 0));
            if (message != null) {
                click(context, message);
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        PushManagerFeature.executeNotificationEvent("receive", JSON.toJSONString(new ReceiveMessage(title, summary, extraMap)));
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, Map<String, String> extraMap) {
        click(context, new ReceiveMessage(title, summary, extraMap));
    }

    // With no web view listening, the app is started and WebappModeListener delivers the click once the page shows.
    private void click(Context context, ReceiveMessage message) {
        String json = JSON.toJSONString(message);
        if (PushManagerFeature.clickWebView != null) {
            PushManagerFeature.executeNotificationEvent("click", json);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("push", json);
            context.startActivity(intent);
        }
    }
}
