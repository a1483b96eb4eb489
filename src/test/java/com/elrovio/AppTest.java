/*
 * Robolectric tests for start-up and the main screen. The application registers for push and
 * stores the device id as the client id. MainActivity shows a splash frame, which the page load
 * replaces with the web view and destroying removes. A "push" extra on the launching intent
 * reaches a registered click listener once the page shows. The feature tests share the two static
 * helpers: loadPage drains the main looper, delayed tasks included, and lastScript reads the last
 * JavaScript run by a web view's app root main view.
 */
package com.elrovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.elrovio.feature.PushManagerFeature;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.adapter.ui.AdaUniWebView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** The last script that the runtime stand-in ran in a web view. */
    public static String lastScript(IWebview webview) {
        // The main view is cast to WebView so that its Robolectric shadow can report the last
        // evaluated script, which is null if none ran.
        WebView view = (WebView) webview.obtainApp().obtainWebAppRootView().obtainMainView();
        return shadowOf(view).getLastEvaluatedJavascript();
    }

    /** Runs what is posted to the main looper, the page load of the runtime stand-in included. */
    public static void loadPage() {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    @Test
    public void startRegistersPushAndInitialisesKepler() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Push registration posts its result to the main looper, so getDeviceId stays null until
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertNotNull(deviceId);
        assertEquals(deviceId, MyApplication.clientId);
        // The same id must be in the clientid_info preferences, which getClientInfo reads when the
        // static clientId is null.
        assertEquals(deviceId, app.getSharedPreferences("clientid_info", 0).getString("clientid", null));
        boolean keplerReady = false;
        // Passes if any Init log line reports the Kepler success, whatever the order of the log
        // lines.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Init")) {
            keplerReady |= item.msg.startsWith("Kepler asyncInitSdk onSuccess");
        }
        assertTrue(keplerReady);
    }

    @Test
    public void mainScreenShowsSplashThenWebAppUntilDestroyed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FrameLayout root = (FrameLayout) controller.get().findViewById(android.R.id.content);
        // The content view holds the root that MainActivity set; until the page loads, its only
        // child is the splash frame with a background.
        root = (FrameLayout) root.getChildAt(0);
        assertEquals(1, root.getChildCount());
        assertTrue(root.getChildAt(0) instanceof FrameLayout);
        assertNotNull(root.getChildAt(0).getBackground());

        loadPage();
        assertEquals(1, root.getChildCount());
        View mainView = root.getChildAt(0);
        assertTrue(mainView instanceof WebView);
        assertEquals(View.VISIBLE, mainView.getVisibility());

        controller.destroy();
        assertEquals(0, root.getChildCount());
    }

    @Test
    public void pushExtraReachesClickListenerWhenPageShows() throws Exception {
        // The listener is a separate web view on an activity of its own; the second activity below
        // is the one launched with the push extra.
        IWebview listener = new AdaUniWebView(Robolectric.setupActivity(MainActivity.class), "/apps/elrovio");
        new PushManagerFeature().addEventListener(listener, new JSONArray("[\"cb\",\"click_1\"]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("push", "{\"title\":\"Sale\"}");
        Robolectric.buildActivity(MainActivity.class, intent).setup();

        // The click is delivered only once the page has loaded, so the script is checked after the
        // looper is drained.
        loadPage();
        assertEquals("plus.push.__Mkey__Push__.execCallback_Push(\"click_1\", \"click\", {\"title\":\"Sale\"});",
                lastScript(listener));
        // The registered click view is kept in a static field and is still set after delivery.
        assertSame(listener, PushManagerFeature.clickWebView);
    }
}
