// Replacement for the Alibaba Cloud push SDK: the Huawei channel, which has nothing to do here.
package com.alibaba.sdk.android.push.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
