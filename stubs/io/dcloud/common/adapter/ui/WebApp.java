// Stand-in for the DCloud 5+ runtime: a running web app, whose main view is its web view.
package io.dcloud.common.adapter.ui;

import android.net.Uri;
import android.view.View;

import java.io.File;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.IWebAppRootView;

public class WebApp implements IApp, IWebAppRootView {
    private final View mainView;
    private IAppStatusListener listener;

    WebApp(View mainView) {
        this.mainView = mainView;
    }

    @Override
    public IWebAppRootView obtainWebAppRootView() {
        return this;
    }

    @Override
    public View obtainMainView() {
        return mainView;
    }

    @Override
    public void setIAppStatusListener(IAppStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public String convert2AbsFullPath(String baseUrl, String path) {
        // Resolves path only against the folder of baseUrl, whereas DCloud's runtime also maps
        // prefixes such as _www and _doc.
        return new File(new File(Uri.parse(baseUrl).getPath()).getParentFile(), path).getPath();
    }

    public void stop() {
        if (listener != null) {
            listener.onStop();
        }
    }
}
