// Stand-in for the Baichuan (Taobao) SDK: opens a page in the given WebView, or in an installed app that can view it.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import java.util.Map;

/**
 * Ignores showParams, taokeParams and trackParams, unlike the Baichuan SDK, which uses showParams
 * to choose between the Taobao app and a web page.
 */
public class AlibcTrade {
    public static final int NO_APP_FOR_URL = 1001;

    public static void openByUrl(Activity activity, String identity, String url, WebView webView,
                                 WebViewClient webViewClient, WebChromeClient webChromeClient,
                                 AlibcShowParams showParams, Object taokeParams, Map<String, String> trackParams,
                                 AlibcTradeCallback callback) {
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                callback.onFailure(NO_APP_FOR_URL, "no app can open " + url);
                return;
            }
            activity.startActivity(intent);
        }
        callback.onTradeSuccess(new AlibcTradeResult());
    }
}
