/*
 * Robolectric tests for the Taobao and JD features that the web app calls, each run against a web
 * view on a started MainActivity. Results are read from the activity that a feature started, from
 * the last callbackFromNative script the web view ran, or from the URL that a shadowed WebView
 * loaded. In those scripts, status 1 answers success and status 9 an error. installBrowser
 * registers an https viewer so that a view intent for a URL can resolve. Two shadows, turned on
 * for single tests through Config, record loaded URLs and refuse sign-in.
 */
package com.elrovio.feature;

import static com.elrovio.AppTest.lastScript;
import static com.elrovio.AppTest.loadPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.elrovio.MainActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.adapter.ui.AdaUniWebView;

@RunWith(RobolectricTestRunner.class)
public class TradeFeaturesTest {
    private static final String ITEM = "https://item.example/item.htm?id=42";
    private MainActivity activity;
    private IWebview webview;

    /** Remembers the last URL that any WebView loaded. */
    @Implements(WebView.class)
    public static class LoadedWebView extends ShadowWebView {
        /**
         * Static, so the test can read it without reaching the shadow instance.
         */
        static String lastUrl;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Calling the parent keeps ShadowWebView's own record of the load as well.
            super.loadUrl(url);
            lastUrl = url;
        }
    }

    /** Turns every sign-in down, as when the user cancels it. */
    @Implements(AlibcLogin.class)
    public static class RefusedLogin {
        @Implementation
        protected void showLogin(AlibcLoginCallback callback) {
            // Fails at once with code 10003, so the feature's error path runs before the call
            // returns.
            callback.onFailure(10003, "cancelled");
        }
    }

    @Before
    public void startApp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        loadPage();
        // /apps/elrovio is the app path; installApk resolves file names against its www folder
        // under the files directory.
        webview = new AdaUniWebView(activity, "/apps/elrovio");
    }

    private void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The activity and the filter are both needed: the filter, with the default category and
        // the https scheme, lets view intents for ITEM or the oauth URL resolve here.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    private Intent started() {
        // Gives null when no activity was started, as the shop test expects.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void oauthSignsInThenOpensAuthorisationWithToken() throws Exception {
        installBrowser();
        // tok123 ends up as the id parameter of the authorization URL, which is opened after the
        // sign-in succeeds.
        new TaoBaoOauth().oauth(webview, new JSONArray("[\"cb\",\"tok123\"]"));
        String url = started().getDataString();
        assertTrue(url, url.startsWith("https://oauth.taobao.com/authorize?") && url.contains("id=tok123&"));
        // A successful sign-in leaves a session on the login singleton.
        assertTrue(AlibcLogin.getInstance().getSession() != null);
    }

    @Test
    public void taobaoDetailOpensItem() throws Exception {
        installBrowser();
        new TaoBaoOauth().goDetail(webview, new JSONArray("[\"cb\",\"" + ITEM + "\"]"));
        assertEquals(ITEM, started().getDataString());
    }

    @Test
    @Config(shadows = LoadedWebView.class)
    public void shopDetailLoadsShopInItsOwnWebView() throws Exception {
        // An empty argument array still opens a shop, and the shop page loads in a web view, so no
        // activity is started.
        new TaoBaoOauth().goShopDetail(webview, new JSONArray("[]"));
        assertEquals("https://shop.example/shop/view_shop.htm?user_number_id=1000000001", LoadedWebView.lastUrl);
        assertNull(started());
    }

    @Test
    @Config(shadows = RefusedLogin.class, instrumentedPackages = "com.alibaba.baichuan.trade.biz.login")
    public void shopDetailSignInFailureAnswersItsCaller() throws Exception {
        new TaoBaoOauth().goShopDetail(webview, new JSONArray("[\"shop\"]"));
        // The failure answers the caller's callback id "shop" with status 9 and a message built
        // from the code and the text.
        assertEquals("plus.bridge.callbackFromNative(\"shop\", {status:9, message:\"错误码:10003,错误信息：cancelled\", keepCallback:true});",
                lastScript(webview));
    }

    @Test
    public void idfaIsDeviceIdOrEmptyWithoutPhoneState() throws Exception {
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The IDFA answer on Android is the telephony device id, set here on the shadow.
        shadowOf(phone).setDeviceId("865000001");
        new TaoBaoOauth().getIDFA(webview, new JSONArray("[\"cb\"]"));
        assertEquals("plus.bridge.callbackFromNative(\"cb\", {status:1, message:\"865000001\", keepCallback:true});",
                lastScript(webview));

        // Without the read-phone-state permission, the call still answers, but with an empty
        // message.
        shadowOf(phone).setReadPhoneStatePermission(false);
        new TaoBaoOauth().getIDFA(webview, new JSONArray("[\"cb\"]"));
        assertTrue(lastScript(webview).contains("message:\"\""));
    }

    @Test
    public void sysVersionInfoIsTheManifestVersion() {
        new TaoBaoOauth().getSysVersionInfo(webview, new JSONArray().put("cb"));
        String script = lastScript(webview);
        // The version JSON is nested as a string inside the message, so its quotes appear escaped;
        // code 1 and name 1.0 come from the test manifest.
        assertTrue(script, script.contains("status:1,") && script.contains("\\\"versionCode\\\":1")
                && script.contains("\\\"versionName\\\":\\\"1.0\\\""));
    }

    @Test
    public void installApkStartsInstallerForPathBesideThePage() throws Exception {
        new TaoBaoOauth().installApk(webview, new JSONArray("[\"cb\",\"update.apk\"]"));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The file name update.apk is resolved against the www folder of the app path under
        // getFilesDir.
        assertEquals(activity.getFilesDir() + "/apps/elrovio/www/update.apk", intent.getData().getPath());
    }

    @Test
    public void goHomeStartsHomeScreen() {
        new TaoBaoOauth().goHome(webview, new JSONArray());
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void jdDetailCallsBackOkOrErrorStatus() throws Exception {
        // With no browser installed, the URL cannot be opened and the caller gets status 9 with
        // code '3'.
        new JDFeature().goDetail(webview, new JSONArray("[\"jd\",\"" + ITEM + "\"]"));
        // The JD callback arrives through the main looper, so the looper is drained before the
        // script is read.
        loadPage();
        assertEquals("plus.bridge.callbackFromNative(\"jd\", {status:9, message:\"{code:'3',msg:''}\", keepCallback:true});",
                lastScript(webview));

        // With a browser installed, the same call opens ITEM and answers status 1 with an empty
        // message.
        installBrowser();
        new JDFeature().goDetail(webview, new JSONArray("[\"jd\",\"" + ITEM + "\"]"));
        loadPage();
        assertEquals(ITEM, started().getDataString());
        assertEquals("plus.bridge.callbackFromNative(\"jd\", {status:1, message:\"\", keepCallback:true});", lastScript(webview));
    }
}
