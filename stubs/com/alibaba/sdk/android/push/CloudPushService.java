// Replacement for the Alibaba Cloud push SDK: registers the device under an id that is made once and kept on the device.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;

    public void register(Context context, final CommonCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("cloud_push_device", Context.MODE_PRIVATE);
        String id = preferences.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("deviceId", id).apply();
        }
        final String registeredId = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deviceId = registeredId;
                callback.onSuccess("registered " + registeredId);
            }
        });
    }

    public String getDeviceId() {
        return deviceId;
    }
}
