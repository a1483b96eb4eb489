/*
 * Starts the app's SDKs when the process starts: the DCloud runtime helpers, the cloud push
 * service and the JD Kepler SDK. attachBaseContext installs MultiDex before onCreate runs.
 * onCreate then stores the application context in static fields and calls initCloudChannel and
 * initJD. When push registration succeeds, the device id goes into the static clientId and into
 * SharedPreferences, and only then are the vendor push channels registered. The static getInstance
 * accessor exposes the stored context to other classes.
 */
package com.elrovio;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.elrovio.feature.PushManagerFeature;

import java.lang.reflect.Method;

import io.dcloud.a_2;
import io.dcloud.application.DCloudApplication;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.adapter.util.UEH;
import io.dcloud.common.util.BaseInfo;
import io.dcloud.common.util.PdrUtil;

public class MyApplication extends Application {

    /**
     * Log tag for the memory callbacks, taken from DCloudApplication's simple name rather than
     * from this class.
     */
    private static final String simpleName = DCloudApplication.class.getSimpleName();
    public boolean isQihooTrafficFreeValidate = true;
    /**
     * Set by setInstance from onCreate, so it stays null until onCreate has run.
     */
    private static Context appContext = null;
    public static String clientId;
    private static final String TAG = "Init";
    public static Context getInstance() {
        return appContext;
    }

    /**
     * Keeps only the first context given while the field is null. Later calls are ignored, and
     * passing null leaves the field unset.
     */
    public static void setInstance(Context instance) {
        if (appContext == null) {
            appContext = instance;
        }
    }

    private static DCloudApplication dCloudApplication;

    public static DCloudApplication self() {
        return dCloudApplication;
    }

    private static Application myApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        PdrUtil.closeAndroidPDialog();
        BaseInfo.initWeex(this);
        a_2.a(this);
        BaseInfo.sAppIsTests.init(getBaseContext());
        setInstance(this.getApplicationContext());
        UEH.catchUncaughtException(getApplicationContext());
        // Must be assigned before initCloudChannel and initJD, because both hand myApplication to
        // the SDKs. Moving this line after them would pass null.
        myApplication = this;
        initCloudChannel(this);
        initJD();
    }

    private void initCloudChannel(Context applicationContext) {
        // The factory must be initialized with the context before getCloudPushService is asked for
        // the service.
        PushServiceFactory.init(applicationContext);
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                //设备唯一标识符deviceId，请妥善存储该ID
                clientId = pushService.getDeviceId();
                // Stored under the file and key names defined in PushManagerFeature, so code using
                // those constants can read the id after a restart. Within this process the static
                // clientId also holds it.
                saveClientId(getApplicationContext(), clientId);
                Log.d(TAG, "init cloudchannel success"+response+"            deviceId："+clientId);
                // The vendor channels are registered only inside this success callback, so a
                // failed main registration leaves all four unregistered.
                MiPushRegister.register(myApplication, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");  // 初始化小米辅助推送
                HuaWeiRegister.register(myApplication);   // 接入华为辅助推送
                MeizuRegister.register(myApplication, "appId", "appkey"); // 接入魅族推送
                VivoRegister.register(myApplication); //接入vivo推送
            }
            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Failure is only logged. clientId keeps its previous value, which is null on a
                // first start, and this code retries nothing.
                Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    //京东
    private void initJD() {
        //      京东开普勒注册的应用  appKey; 秘钥 appsecret
        KeplerApiManager.asyncInitSdk(myApplication
                , "YOUR_KEPLER_APP_KEY"
                , "YOUR_KEPLER_APP_SECRET"
                , new AsyncInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "Kepler asyncInitSdk onSuccess ");
                    }

                    @Override
                    public void onFailure() {
                        Log.e(TAG, "Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致");
                    }
                });
    }


    /**
     * apply() writes to disk in the background, so a read made immediately
     * afterwards in another process may not see the value.
     */
    public void saveClientId(Context context, String clientId) {
        // MODE_PRIVATE limits the preferences file to this app. If getDeviceId gave null,
        // putString with null removes the key instead of storing a value.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PushManagerFeature.PUSH_CLIENT_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(PushManagerFeature.PUSH_CLIENT_ID_NAME, clientId);
        editor.apply();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the base context is attached before MultiDex is installed
        // against this application.
        super.attachBaseContext(base);
        // Runs before onCreate, so classes outside the primary dex can be loaded by the time
        // onCreate's SDK calls need them.
        installMultiDex();
        a_2.a(base);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // maxMemory is the largest heap in bytes the runtime may grow to, not the amount currently
        // in use.
        Logger.e(simpleName, "onLowMemory" + Runtime.getRuntime().maxMemory());
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // The trim level is not included in the log message.
        Logger.e(simpleName, "onTrimMemory");
    }

    //通过反射安装 MultiDex，失败时只打印异常
    protected void installMultiDex() {
        try {
            // The class is looked up by name, so if the multidex library is absent the result is a
            // caught ClassNotFoundException rather than a load failure.
            Class<?> multiDex = Class.forName("androidx.multidex.MultiDex");
            Method install = multiDex.getMethod("install", Context.class);
            // install is static, so null is passed as the receiver to invoke.
            install.invoke(null, this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
