/*
 * Exposes page-callable actions for the Alibc trade SDK, plus a few device and app helpers. oauth
 * and goShopDetail first show the SDK login and continue in its success callback, opening an
 * authorization URL or a fixed shop page. goDetail opens the page-supplied URL directly and falls
 * back to H5 when the native app cannot be opened. The other methods report a device id or the app
 * version to a script callback, install a package file resolved from a page-relative path, and go
 * to the home screen. Callers put a callback id at index 0 and, where needed, a URL, token or path
 * at index 1.
 */
package com.elrovio.feature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSONObject;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.elrovio.util.InstallUtil;
import com.elrovio.util.PackageUtils;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;

/**
 * taobao特性
 */

public class TaoBaoOauth extends StandardFeature {
    private static final String TAG = "TaoBaoOauth";

    @Override
    public void onStart(Context pContext, Bundle pSavedInstanceState, String[] pRuntimeArgs) {

    }

    /**
     * This is the back URL given to the opened app in goDetail.
     */
    private static final String BACK_URL = "tbopenYOUR_APP_KEY://com.elrovio";

    public void oauth(final IWebview pWebview, final JSONArray array) throws Exception {
        final IWebview oauthWebView = pWebview;
        // The callback id is used only when login fails, because the success paths never call back
        // to the page.
        final String oauthId = array.optString(0);
        // The token is appended as the id query value of the redirect URI inside the authorize
        // URL.
        final String token = array.optString(1);
        Log.i(TAG, "oauth: id:" + oauthId);
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String username) {
                //登录成功
                if (loginResult == 2) {
                    // Only a login result of 2 opens the authorization page, and any other success
                    // code goes straight to logging the session.
                    AlibcShowParams alibcShowParams = new AlibcShowParams();
            alibcShowParams.setOpenType(OpenType.Native);
            // If the native app cannot be opened, the SDK falls back to the H5 page.
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
            // Authorization success and failure are only logged, and the page receives no callback
            // for either.
            AlibcTrade.openByUrl(oauthWebView.getActivity(), "trade", "https://oauth.taobao.com/authorize?response_type=code&client_id=YOUR_CLIENT_ID&redirect_uri=http://app.example:80/oauth/relationid/code?id=" + token + "&view=wap", null, new WebViewClient(), new WebChromeClient(), alibcShowParams, null, null, new AlibcTradeCallback() {
                @Override
                public void onTradeSuccess(AlibcTradeResult tradeResult) {
                    //授权成功
                    Log.e(TAG, "tradeResult" + JSONObject.toJSONString(tradeResult));
                }

                @Override
                public void onFailure(int code, String msg) {
                    //授权失败
                    Log.e(TAG, "code=" + code + ", msg=" + msg);
                }
            });
                }
                //获取淘宝用户信息
                Log.i(TAG, "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Login failure is the one outcome reported to the page, as an error string that
                // holds the code and message.
                JSUtil.execCallback(oauthWebView, oauthId, "错误码:" + code + ",错误信息：" + msg, JSUtil.ERROR,
                        true);
            }
        });
    }

    /**
     * Opens the URL at index 1 in the native app with the back URL set. Unlike oauth, no login
     * comes first, and the page receives no callback on success or failure.
     */
    public void goDetail(final IWebview pWebview, JSONArray array) throws Exception {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl(BACK_URL);
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        Log.e(TAG, "goDetail: 跳转链接" + array.optString(1));
        // 打开手淘失败时跳转H5页面
        AlibcTrade.openByUrl(pWebview.getActivity(), "", array.optString(1), null,
                new WebViewClient(), new WebChromeClient(), alibcShowParams, null, null,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e(TAG, "onFailure: " + code + "错误信息" + msg);
                    }
                });
    }

    public void goShopDetail(final IWebview pWebview, final JSONArray array) throws Exception {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String username) {
                AlibcShowParams alibcShowParams = new AlibcShowParams();
                alibcShowParams.setOriginalOpenType(OpenType.Auto);
                // A separate WebView with JavaScript enabled is built here and passed to openByUrl
                // along with its own clients.
                WebView taobaoH5Webview = new WebView(pWebview.getContext());
                WebSettings webSettings = taobaoH5Webview.getSettings();
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setDefaultTextEncodingName("utf-8");
                webSettings.setJavaScriptEnabled(true);
                WebViewClient webViewClient = new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        Log.d("PageLoad", "开始加载");
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.i(TAG, "onPageFinished: " + url);
                        super.onPageFinished(view, url);
                        Log.d("PageLoad", "加载结束");
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                    // Returning false lets the WebView load each URL itself after logging it. The
                    // request overload defers to super, which in the platform calls this string
                    // overload, so every navigation passes through here.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.i(TAG, "shouldOverrideUrlLoading: " + url);
                        return false;
                    }
                };
                taobaoH5Webview.setWebViewClient(webViewClient);
                WebChromeClient webChromeClient = new WebChromeClient();
                taobaoH5Webview.setWebChromeClient(webChromeClient);
                VdsAgent.setWebChromeClient(taobaoH5Webview,webChromeClient);
                //打开指定的商铺页
                AlibcShopPage shopPage = new AlibcShopPage("1000000001");
                // The shop URL is fixed, and the page's arguments only supply the callback id used
                // on login failure.
                AlibcTrade.openByUrl(pWebview.getActivity(), "shop", "https://shop.example/shop/view_shop.htm?user_number_id=1000000001", taobaoH5Webview, webViewClient, webChromeClient, alibcShowParams, null, null, new AlibcTradeCallback() {
                    @Override
                    public void onFailure(int code, String msg) {
                        Log.e(TAG, "onFailure: " + code + "错误信息" + msg);
                    }

                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {

                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only login failure reaches the page, while trade success and failure are silent
                // apart from the log.
                JSUtil.execCallback(pWebview, array.optString(0), "错误码:" + code + ",错误信息：" + msg, JSUtil.ERROR, true);
            }
        });
    }

    /**
     * Returns the empty string when the service lookup or getDeviceId throws, for example when the
     * permission is missing. A null from getDeviceId is returned as it is.
     */
    public static String getIMEI(Context context) {
        String ret = "";
        try {
            TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            ret = phoneMgr.getDeviceId();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Sends getIMEI's result, possibly empty or null, to the callback id at index 0.
     */
    public void getIDFA(IWebview pWebview, JSONArray pArgs) throws Exception {
        JSUtil.execCallback(pWebview, pArgs.optString(0), getIMEI(pWebview.getContext()),
                JSUtil.OK, true);
    }

    /**
     * Sends an object string such as {"versionCode":12,"versionName":"1.2"}, built from
     * PackageUtils, to the callback id at index 0.
     */
    public void getSysVersionInfo(IWebview pWebview, JSONArray pArgs) {
        Log.i(TAG, "getSysVersionInfo: " + pArgs.toString());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("versionCode", PackageUtils.getVersionCode(pWebview.getContext()));
        jsonObject.put("versionName", PackageUtils.getVersionName(pWebview.getContext()));
        JSUtil.execCallback(pWebview, pArgs.optString(0), jsonObject.toJSONString(),
                JSUtil.OK, false);
    }

    public void installApk(IWebview pWebview, JSONArray array) throws Exception {
        // The relative path at index 1 is resolved against the calling page's full URL into an
        // absolute file path before installing.
        String path = pWebview.obtainFrameView().obtainApp().convert2AbsFullPath(pWebview.obtainFullUrl(),
                array.optString(1));
        Log.i(TAG, "installApk: " + path);
        InstallUtil installUtil = new InstallUtil(pWebview.getActivity(), path);
        installUtil.install();
    }

    public void goHome(IWebview pWebview, JSONArray pArgs) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // ACTION_MAIN with CATEGORY_HOME starts the launcher, which moves the user to the home
        // screen without finishing this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        pWebview.getActivity().startActivity(intent);
    }
}
