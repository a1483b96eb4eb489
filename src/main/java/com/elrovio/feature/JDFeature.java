/*
 * Opens the product page whose URL is at index 1 through the Kepler web view service, and reports
 * the outcome to the page's script callback whose id is at index 0. The listener posts its status
 * through a Handler before calling back. Status 0 sends one success callback. Any other status
 * sends an error object that carries the status.
 */
package com.elrovio.feature;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.json.JSONArray;

/**
 * 跳转京东详情
 */

public class JDFeature extends StandardFeature {
    private static final String TAG = "JDFeature";

    @Override
    public void onStart(Context pContext, Bundle pSavedInstanceState, String[] pRuntimeArgs) {

    }

    /**
     * The template is filled with the status and an empty message, so status 3 yields
     * {code:'3',msg:''}.
     */
    private static String errorTemplate = "{code:'%s',msg:'%s'}";

    public void goDetail(final IWebview pWebview, JSONArray array) {
        Log.e(TAG, "goDetail: 跳转链接" + array.optString(1));
        KeplerAttachParameter parameter = new KeplerAttachParameter();
        // Index 0 is the callback id under which the result is reported.
        final String detailId = array.optString(0);
        final IWebview detailWebView = pWebview;
        // 状态为0时回调成功，其余状态回调错误码
        OpenAppAction openAppAction = new OpenAppAction() {
            @Override
            public void onStatus(final int pStatus, String msg) {
                // new Handler() binds to the Looper of the thread that calls onStatus and throws
                // if that thread has none.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        boolean isSuc = false;
                        // Cases 1 to 4 only break, so they leave isSuc false like any unlisted
                        // status, and end in the error callback below.
                        switch (pStatus) {
                            case 0:
                                JSUtil.execCallback(detailWebView, detailId, "",
                                        JSUtil.OK, true);
                                isSuc = true;
                                break;
                            case 1:
                                break;
                            case 2:
                                break;
                            case 3:
                                break;
                            case 4:
                                break;
                        }
                        if (!isSuc) {
                            JSUtil.execCallback(detailWebView, detailId, String.format(
                                    errorTemplate, pStatus, ""),
                                    JSUtil.ERROR, true);
                        }
                    }
                });

            }
        };
        // The attach parameter is passed empty, and the URL comes from index 1.
        KeplerApiManager.getWebViewService().openAppWebViewPage(pWebview.getContext(),
                array.optString(1), parameter, openAppAction);//设置自定义回调监听，便于接受用户在跳转京东页面操作的回调
    }
}
