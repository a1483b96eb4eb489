// Small working replacement for the Alibaba Cloud push SDK (its service and server cannot be had here): the result of a push call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
