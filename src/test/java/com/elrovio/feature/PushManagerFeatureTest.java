/*
 * Robolectric tests for the push feature as the web app sees it. Each test starts MainActivity,
 * loads its page and makes two web views, which are registered as the click and receive listeners
 * where a test needs them. Events are checked through the script that each view ran last, and
 * event parses the message out of it. Notifications from createMessage are read from the shadow
 * notification manager. The tests cover the client id and its saved fallback, event routing by
 * type, posting, clicking and clearing local notifications, remote pushes sent as broadcasts, and
 * starting MainActivity with no click listener.
 */
package com.elrovio.feature;

import static com.elrovio.AppTest.lastScript;
import static com.elrovio.AppTest.loadPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elrovio.MainActivity;
import com.elrovio.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.adapter.ui.AdaUniWebView;

@RunWith(RobolectricTestRunner.class)
public class PushManagerFeatureTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PushManagerFeature push = new PushManagerFeature();
    private IWebview clickView;
    private IWebview receiveView;

    @Before
    public void startApp() {
        // Listener ids and web views live in static fields that outlive a test, so they are reset
        // first; otherwise a listener from an earlier test would get this test's events.
        PushManagerFeature.clickId = PushManagerFeature.receiverId = null;
        PushManagerFeature.clickWebView = PushManagerFeature.receiverWebView = null;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        loadPage();
        clickView = new AdaUniWebView(activity, "/apps/elrovio");
        receiveView = new AdaUniWebView(activity, "/apps/elrovio");
    }

    private void listen() throws Exception {
        // The second element becomes the id in the execCallback_Push scripts checked below, here
        // click_1 for clicks and receive_2 for receives.
        push.addEventListener(clickView, new JSONArray("[\"cb\",\"click_1\"]"));
        push.addEventListener(receiveView, new JSONArray("[\"cb\",\"receive_2\"]"));
    }

    /** The message of the push event that the web view last got as id and type. */
    private static JSONObject event(IWebview webview, String id, String type) throws Exception {
        // For id click_1 and type click, the script must start with execCallback_Push("click_1",
        // "click", and end with ");"; the object in between is parsed.
        String prefix = "plus.push.__Mkey__Push__.execCallback_Push(\"" + id + "\", \"" + type + "\", ";
        String script = lastScript(webview);
        assertTrue(script, script.startsWith(prefix) && script.endsWith(");"));
        // Subtracting 2 from the length drops the closing ");" so that only the JSON message is
        // left.
        return new JSONObject(script.substring(prefix.length(), script.length() - 2));
    }

    private List<Notification> notifications() {
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        return manager.getAllNotifications();
    }

    @Test
    public void clientInfoIsRegisteredIdOrSavedOneAfterRestart() {
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        // With a registered id, the result is a single-quoted object literal, not strict JSON.
        assertEquals("{clientid:'" + deviceId + "'}", push.getClientInfo(clickView, new JSONArray()));

        // Clearing the static id makes getClientInfo fall back to the saved preference; commit
        // writes at once, so the value is there for the next call.
        MyApplication.clientId = null;
        app.getSharedPreferences("clientid_info", Context.MODE_PRIVATE).edit().putString("clientid", "saved-id").commit();
        assertEquals("{clientid:'saved-id'}", push.getClientInfo(clickView, new JSONArray()));
    }

    @Test
    public void eventsReachTheWebViewThatRegisteredEachType() throws Exception {
        push.addEventListener(receiveView, new JSONArray("[\"cb\",\"receive_2\"]"));
        // No click listener is registered yet, so this event goes nowhere and clickView runs no
        // script.
        PushManagerFeature.executeNotificationEvent("click", "{}");
        // A payload that is not JSON is passed as a quoted string, while a JSON payload, as below,
        // is inserted as it is.
        PushManagerFeature.executeNotificationEvent("receive", "not json");
        assertEquals("plus.push.__Mkey__Push__.execCallback_Push(\"receive_2\", \"receive\", \"not json\");",
                lastScript(receiveView));
        assertNull(lastScript(clickView));

        push.addEventListener(clickView, new JSONArray("[\"cb\",\"click_1\"]"));
        PushManagerFeature.executeNotificationEvent("click", "{\"a\":1}");
        assertEquals("plus.push.__Mkey__Push__.execCallback_Push(\"click_1\", \"click\", {\"a\":1});",
                lastScript(clickView));
    }

    @Test
    public void createdMessageIsPostedAndItsClickReachesClickListener() throws Exception {
        listen();
        // A message without options still posts a notification, with the message as its big text.
        push.createMessage(clickView, new JSONArray("[{\"message\":\"no title\"}]"));
        assertEquals("no title", notifications().get(0).extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // options.title becomes the notification title; Payload is not checked here.
        push.createMessage(clickView, new JSONArray("[{\"message\":\"50% off\",\"Payload\":\"p\",\"options\":{\"title\":\"Sale\"}}]"));
        Notification notification = notifications().get(1);
        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("50% off", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // Sending the content intent acts as the user's tap, and after loadPage the click event
        // reaches clickView with the message as content.
        notification.contentIntent.send();
        loadPage();
        JSONObject message = event(clickView, "click_1", "click");
        assertEquals("Sale", message.getString("title"));
        assertEquals("50% off", message.getString("content"));
    }

    @Test
    public void clearRemovesEveryNotification() throws Exception {
        // Each createMessage posts its own notification, even with equal content, so two are shown
        // before the clear.
        JSONArray message = new JSONArray("[{\"message\":\"m\",\"options\":{\"title\":\"t\"}}]");
        push.createMessage(clickView, message);
        push.createMessage(clickView, message);
        assertEquals(2, notifications().size());
        push.clear(clickView, new JSONArray());
        assertEquals(0, notifications().size());
    }

    @Test
    public void remotePushReachesReceiveListenerAndItsOpeningTheClickListener() throws Exception {
        listen();
        // title and summary become title and content; any other extra, such as page, lands in
        // extraMap as a string.
        Intent received = new Intent(MessageReceiver.ACTION_NOTIFICATION_RECEIVED)
                .putExtra("title", "News").putExtra("summary", "Hello").putExtra("page", "home");
        // The broadcast is delivered on the main looper, so loadPage has to run before the receive
        // event can be checked.
        app.sendBroadcast(received);
        loadPage();
        JSONObject message = event(receiveView, "receive_2", "receive");
        assertEquals("News", message.getString("title"));
        assertEquals("Hello", message.getString("content"));
        assertEquals("home", message.getJSONObject("extraMap").getString("page"));

        // The same extras with the opened action: with a click listener registered, the click
        // event carries the same message as the receive event.
        app.sendBroadcast(new Intent(received).setAction(MessageReceiver.ACTION_NOTIFICATION_OPENED));
        loadPage();
        assertEquals(message.toString(), event(clickView, "click_1", "click").toString());
    }

    @Test
    public void openingPushWithNoClickListenerStartsMainActivity() {
        // No listener is registered, so clickWebView is null and the opened push starts
        // MainActivity with the message JSON as its push extra.
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).putExtra("title", "News"));
        loadPage();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // fastjson leaves out the null content and orders the keys, which puts extraMap before
        // title.
        assertEquals("{\"extraMap\":{},\"title\":\"News\"}", started.getStringExtra("push"));
    }
}
