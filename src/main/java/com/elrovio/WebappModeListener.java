/*
 * Hosts a DCloud web app inside an existing activity layout and manages its splash screen.
 * onCoreReady initializes the SDK, requests all features and sets up image loading. onCoreInitEnd
 * starts the app at "/apps/elrovio" and passes this object as the splash creator. The webview
 * callback first adds the app's main view hidden, then shows it and forwards any pending push
 * click message. The app's stop listener removes that view from rootView again.
 */
package com.elrovio;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elrovio.feature.PushManagerFeature;

import io.dcloud.common.DHInterface.IApp;
import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.IWebviewStateListener;
import io.dcloud.common.util.ImageLoaderUtil;
import io.dcloud.feature.internal.sdk.SDK;

class WebappModeListener implements ICore.ICoreStatusListener, IOnCreateSplashView {
  View splashView = null;
  IApp app = null;
  ProgressDialog pd = null;
  /**
   * Push payload handed in by the activity. When it is non-null, it is sent as a "click"
   * notification event once the main view becomes visible.
   */
  String clickMsg = null;
  ViewGroup rootView = null;
  Activity activity = null;

  public WebappModeListener(Activity activity, ViewGroup root, String push) {
    this.activity = activity;
    this.rootView = root;
    clickMsg = push;
  }

  @Override
  public void onCoreInitEnd(ICore core) {
    app =
      SDK.startWebApp(
        activity,
        "/apps/elrovio",
        "{url:'http://www.baidu.com'}",
        new IWebviewStateListener() {
          @Override
          public Object onCallBack(int pType, Object pArgs) {
            switch (pType) {
              // The main view is inserted at index 0, below children already in rootView such as
              // the splash, and stays invisible until case 1 shows it.
              case -1:
                // webview创建完毕后，将webApp的主视图加入到界面中
                IWebview webview = (IWebview) pArgs;
                View appView = webview.obtainApp().obtainWebAppRootView().obtainMainView();
                appView.setVisibility(View.INVISIBLE);
                // A view can have only one parent, so addView would throw IllegalStateException if
                // the view were still attached elsewhere.
                if (appView.getParent() != null) {
                  ((ViewGroup) appView.getParent()).removeView(appView);
                }
                rootView.addView(appView, 0);
                break;
              case 0:
                break;
              case 1:
                // 获取到主webview，显示界面
                View view = app.obtainWebAppRootView().obtainMainView();
                view.setVisibility(View.VISIBLE);
                // 点击推送消息附加信息
                if (clickMsg != null) {
                  PushManagerFeature.executeNotificationEvent("click", clickMsg);
                }
                break;
            }
            return null;
          }
        },
        this
      );
    app.setIAppStatusListener(
      new IApp.IAppStatusListener() {
        @Override
        public boolean onStop() {
          // Detaches the main view added in case -1, so rootView no longer shows the stopped app.
          rootView.removeView(app.obtainWebAppRootView().obtainMainView());
          return false;
        }

        @Override
        public void onStart() {}

        @Override
        public void onPause(IApp appAfter, IApp appBefore) {}

        @Override
        public String onStoped(boolean bRemoveCache, String restartPath) {
          return null;
        }
      }
    );
  }

  @Override
  public void onCoreReady(ICore core) {
    // 初始化SDK
    SDK.initSDK(core);

    // 申请基础能力和JavaScript插件的权限
    SDK.requestAllFeature();

    //初始化 ImageLoader
    ImageLoaderUtil.initImageLoaderL(activity);
  }

  @Override
  public Object onCreateSplash(Context pContext) {
    // A plain FrameLayout with the splash image as its background. It is appended as rootView's
    // last child, so it draws above the main view inserted at index 0.
    splashView = new FrameLayout(activity);
    splashView.setBackgroundResource(R.mipmap.splash);
    rootView.addView(splashView);
    return null;
  }

  @Override
  public void onCloseSplash() {
    // Removes the view made in onCreateSplash, which uncovers the main view beneath it.
    rootView.removeView(splashView);
  }

  @Override
  public boolean onCoreStop() {
    return false;
  }
}
