// Stand-in for the DCloud 5+ runtime: a running web app.
package io.dcloud.common.DHInterface;

public interface IApp {
    IWebAppRootView obtainWebAppRootView();

    void setIAppStatusListener(IAppStatusListener listener);

    String convert2AbsFullPath(String baseUrl, String path);

    interface IAppStatusListener {
        boolean onStop();

        void onStart();

        void onPause(IApp appAfter, IApp appBefore);

        String onStoped(boolean bRemoveCache, String restartPath);
    }
}
