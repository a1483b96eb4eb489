// Stand-in for the DCloud 5+ runtime: starts the plug-in services and the web app.
package io.dcloud.feature.internal.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.adapter.ui.AdaUniWebView;
import io.dcloud.common.adapter.ui.WebApp;

public class SDK {
    public enum IntegratedMode { WEBAPP }

    /** How long the stand-in takes to load a page. */
    public static final long PAGE_LOAD_MILLIS = 300;
    private static ICore sCore;
    private static WebApp sApp;

    public static void initSDK(ICore core) {
        sCore = core;
    }

    /** Starts each service that assets/data/dcloud_properties.xml lists. */
    public static void requestAllFeature() {
        Context context = sCore.obtainContext();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(context.getAssets().open("data/dcloud_properties.xml"), "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "service".equals(parser.getName())) {
                    StandardFeature service = (StandardFeature) Class.forName(parser.getAttributeValue(null, "value")).newInstance();
                    service.onStart(context, null, null);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Shows the splash at once; the page's load is reported on the main looper once it has taken its time. */
    public static IApp startWebApp(Activity activity, String appBasePath, String args,
                                   final IWebviewStateListener listener, final IOnCreateSplashView splash) {
        final AdaUniWebView webview = new AdaUniWebView(activity, appBasePath);
        sApp = (WebApp) webview.obtainApp();
        splash.onCreateSplash(activity);
        // Reports the page created and then loaded after a fixed delay, whatever the WebView is
        // doing, and never sends the loading state 0, whereas DCloud's runtime reports these
        // states as the page actually loads.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onCallBack(-1, webview);
                listener.onCallBack(1, webview);
                splash.onCloseSplash();
            }
        }, PAGE_LOAD_MILLIS);
        return sApp;
    }

    public static void stopWebApp() {
        if (sApp != null) {
            sApp.stop();
            sApp = null;
        }
    }
}
