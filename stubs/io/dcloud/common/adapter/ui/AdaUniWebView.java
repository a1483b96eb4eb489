// Stand-in for the DCloud 5+ runtime: a web view of the runtime; it shows an android.webkit.WebView and belongs to a WebApp.
package io.dcloud.common.adapter.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import java.io.File;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IFrameView;
import io.dcloud.common.DHInterface.IWebview;

public class AdaUniWebView implements IWebview, IFrameView {
    private final Activity activity;
    private final WebView webView;
    private final WebApp app;
    private final String fullUrl;

    public AdaUniWebView(Activity activity, String appBasePath) {
        this.activity = activity;
        webView = new WebView(activity);
        app = new WebApp(webView);
        fullUrl = Uri.fromFile(new File(activity.getFilesDir(), appBasePath + "/www/index.html")).toString();
        webView.loadUrl(fullUrl);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public IApp obtainApp() {
        return app;
    }

    @Override
    public IFrameView obtainFrameView() {
        return this;
    }

    @Override
    public String obtainFullUrl() {
        return fullUrl;
    }

    @Override
    public void executeScript(String script) {
        webView.evaluateJavascript(script, null);
    }
}
