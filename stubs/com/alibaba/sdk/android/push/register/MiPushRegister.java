// Replacement for the Alibaba Cloud push SDK: the Xiaomi channel, which has nothing to do here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
