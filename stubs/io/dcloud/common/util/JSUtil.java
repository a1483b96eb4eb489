// Stand-in for the DCloud 5+ runtime: the JavaScript bridge's callback and value helpers.
package io.dcloud.common.util;

import org.json.JSONObject;

import io.dcloud.common.DHInterface.IWebview;

public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 9;

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        webview.executeScript("plus.bridge.callbackFromNative(" + JSONObject.quote(callbackId) + ", {status:" + status
                + ", message:" + JSONObject.quote(message) + ", keepCallback:" + keepCallback + "});");
    }

    public static String wrapJsVar(String value, boolean isString) {
        return isString ? JSONObject.quote(value) : value;
    }
}
