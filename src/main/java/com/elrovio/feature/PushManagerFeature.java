/*
 * Connects local notifications and a push client id to page scripts. initNotification prefixes the
 * click and receive action strings with the package name. createMessage turns a page request into
 * a posted notification whose tap broadcasts CLICK_NOTIFICATION. addEventListener keeps one
 * callback id and web view per event kind in static fields, and executeNotificationEvent reads
 * them to run the page's push callback script. All of this state is static, so every instance
 * shares it, and MyMessageReceiver's map is keyed by the same notification id.
 */
package com.elrovio.feature;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.elrovio.MyApplication;
import com.elrovio.R;
import com.elrovio.bean.ReceiveMessage;
import com.elrovio.push.MyMessageReceiver;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.adapter.ui.AdaUniWebView;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;

public class PushManagerFeature extends StandardFeature {
    /**
     * initNotification reassigns this to the package-prefixed form, and createMsg uses whatever
     * value is current when it runs.
     */
    public static String CLICK_NOTIFICATION = "__CLILK_NOTIFICATION";
    public static String RECEIVER_NOTIFICATION = "__RECEIVER_NOTIFICATION";
    private static final String TAG = "PushManagerFeature";
    public static String PUSH_CLIENT_ID_NAME = "clientid";
    /**
     * The package name is cached on the first initNotification call, and later calls keep that
     * first value.
     */
    private static String PRE;
    public static String CLIENT_INFO_TEMPLATE = "{clientid:'%s'}";
    public static String PUSH_CLIENT_INFO = "clientid_info";
    /**
     * This is incremented before each notification, so the first id used is 2. The same number
     * serves as the notification id, the PendingIntent request code and the key into
     * receiveMessageMap.
     */
    public static int notificationId = 1;

    @Override
    public void onStart(Context pContext, Bundle pSavedInstanceState, String[] pRuntimeArgs) {
        initNotification(pContext);
    }


    /**
     * 初始化DCloud Push的相关参数<br/>
     *
     * @param pContext
     */
    public void initNotification(Context pContext) {
        if (PRE == null) {
            PRE = pContext.getPackageName();
        }
        CLICK_NOTIFICATION = PRE + ".__CLILK_NOTIFICATION";
        RECEIVER_NOTIFICATION = PRE + ".__RECEIVER_NOTIFICATION";

    }

    /**
     * 获取client id方法
     *
     * @param pWebview
     * @param pArgs
     * @return
     */
    public String getClientInfo(IWebview pWebview, JSONArray pArgs) {
        String clientId = "";
        // The in-memory id wins. Otherwise the value saved under clientid in the clientid_info
        // preferences is read, defaulting to empty.
        if (MyApplication.clientId != null) {
            clientId = MyApplication.clientId;
        } else {
            SharedPreferences preferences = pWebview.getContext().getSharedPreferences(PUSH_CLIENT_INFO,
                    Context.MODE_PRIVATE);
            clientId = preferences.getString(PUSH_CLIENT_ID_NAME, "");
        }
        // Returns an object literal such as {clientid:'abc'}, wrapped so the page receives it as a
        // value.
        return JSUtil.wrapJsVar(String.format(CLIENT_INFO_TEMPLATE,
                clientId), false);
    }

    /**
     * 监听方法 *
     */
    public static String clickId, receiverId;
    public static IWebview clickWebView, receiverWebView;

    public void addEventListener(IWebview pWebview, JSONArray pArgs) {
        //addEventListener方法
        Log.i(TAG, "addEventListener: " + pArgs.toString());
        // optString gives an empty string for a missing element, so an absent argument matches
        // neither prefix and leaves the listeners unchanged.
        if (pArgs.optString(1) != null) {
            // The prefix of the callback id picks the event kind: an id starting with click stores
            // a click listener, one starting with receive stores a receive listener, and any other
            // id is ignored.
            if (pArgs.optString(1).startsWith("click")) {
                clickId = pArgs.optString(1);
                clickWebView = pWebview;
            } else if (pArgs.optString(1).startsWith("receive")) {
                receiverId = pArgs.optString(1);
                receiverWebView = pWebview;
            }
        }
    }

    public void createMessage(IWebview pWebview, JSONArray pArgs) {
        //createMessage方法
        Log.i(TAG, "createMessage: " + pArgs.toString());
        // The first argument is a JSON string holding message, Payload with a capital P, and an
        // optional options object whose title becomes the notification title.
        JSONObject jsonObject = JSONObject.parseObject(pArgs.optString(0));
        if (jsonObject != null) {
            String message = jsonObject.getString("message");
            String payload = jsonObject.getString("Payload");
            String options = jsonObject.getString("options");
            JSONObject notification = new JSONObject();
            notification.put("content", message);
            notification.put("payload", payload);
            if (options != null) {
                notification.put("title", JSONObject.parseObject(options).getString("title"));
            }
            createMsg(pWebview.getContext(), notification);
        }
    }

    public static boolean createMsg(Context context, JSONObject jsonObject) {
        Intent intent = new Intent();
        // Every notification is built for this fixed channel id, and on Android 8 and later it
        // shows only if a channel with that id exists.
        String channelID = "10086";
        notificationId++;
        jsonObject.put("id", notificationId);
        intent.putExtra("notificationId", notificationId);
        // The tap broadcasts CLICK_NOTIFICATION with notificationId as an extra, so a receiver for
        // that action can tell which notification was tapped.
        intent.setAction(CLICK_NOTIFICATION);
        VdsAgent.onPendingIntentGetBroadcastBefore(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Using the id as the request code keeps each PendingIntent distinct, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing equal one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        VdsAgent.onPendingIntentGetBroadcastAfter(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT, pendingIntent);
        NotificationCompat.Builder builder =
                new NotificationCompat
                        .Builder(context, channelID)
                        .setSmallIcon(R.mipmap.push)
                        .setContentTitle(jsonObject.getString("title"))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(jsonObject.getString("content")))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        notificationManager.notify(notificationId, builder.build());
        // Title and content are stored under the same id that travels in the click intent, and the
        // third field is left null.
        ReceiveMessage receiveMessage = new ReceiveMessage(
                jsonObject.getString("title"),
                jsonObject.getString("content"),
                null
        );
        MyMessageReceiver.receiveMessageMap.put(notificationId, receiveMessage);
        return true;
    }


    /**
     * clear method
     *
     * @param pWebview
     * @param pArgs
     */
    public void clear(IWebview pWebview, JSONArray pArgs) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(pWebview.getContext());
        // This cancels every notification the app has posted, not only those made by createMsg.
        notificationManager.cancelAll();
    }

    /**
     * 统一执行方法 *
     */
    public static void executeNotificationEvent(String type, String json) {
        // By default the script calls window.__Mkey__Push__. For an AdaUniWebView listener the
        // object is reached through plus.push instead.
        String script = "window." + "__Mkey__Push__.execCallback_Push(%s, %s, %s);";
        // The web view that decides the prefix is chosen by type, and any type other than click
        // checks the receive web view.
        if (("click".equals(type) ? clickWebView : receiverWebView) instanceof AdaUniWebView) {
            script = "plus.push." + "__Mkey__Push__.execCallback_Push(%s, %s, %s);";
        }
        if ("click".equals(type)) {
            // Nothing runs when no listener of that kind is registered, and types other than click
            // and receive are ignored.
            if (clickId != null) {
                // All three arguments are JSON-encoded: the id and type become quoted strings, and
                // the payload goes through toJsValue.
                script = String.format(script, JSON.toJSONString(clickId),
                        JSON.toJSONString(type), toJsValue(json));
                clickWebView.executeScript(script);
            }
        } else if ("receive".equals(type)) {
            if (receiverId != null) {
                script = String.format(script, JSON.toJSONString(receiverId),
                        JSON.toJSONString(type), toJsValue(json));
                Log.i(TAG, "script: " + script);
                receiverWebView.executeScript(script);
            }
        }
    }

    /**
     * Valid JSON is re-serialized as its value, so {"a":1} stays an object. Input that fails to
     * parse is sent as a quoted string instead, so the script stays well-formed.
     */
    private static String toJsValue(String json) {
        try {
            return JSON.toJSONString(JSON.parse(json));
        } catch (RuntimeException e) {
            return JSON.toJSONString(json);
        }
    }
}
