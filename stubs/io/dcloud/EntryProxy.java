// Stand-in for the DCloud 5+ runtime: the runtime's entry for an activity; it is also the core.
package io.dcloud;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import io.dcloud.common.DHInterface.ICore;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.feature.internal.sdk.SDK;

public class EntryProxy implements ICore {
    private final Activity activity;
    private final ICoreStatusListener listener;

    private EntryProxy(Activity activity, ICoreStatusListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public static EntryProxy init(Activity activity, ICoreStatusListener listener) {
        return new EntryProxy(activity, listener);
    }

    /**
     * Reports the core ready and initialised at once and ignores its arguments, whereas DCloud's
     * runtime starts itself here first.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState, SDK.IntegratedMode mode, IOnCreateSplashView splashView) {
        listener.onCoreReady(this);
        listener.onCoreInitEnd(this);
    }

    public void onStop(Activity activity) {
        SDK.stopWebApp();
    }

    @Override
    public Context obtainContext() {
        return activity;
    }
}
