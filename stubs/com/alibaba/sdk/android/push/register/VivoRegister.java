// Replacement for the Alibaba Cloud push SDK: the vivo channel, which has nothing to do here.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
