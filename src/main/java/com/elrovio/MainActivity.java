/*
 * Launches the web app: builds an empty root layout and initialises the runtime with a listener
 * that fills it. The listener also gets any push message from the launching intent. The runtime
 * runs in web-app mode and is stopped on destroy.
 */
package com.elrovio;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.dcloud.EntryProxy;
import io.dcloud.feature.internal.sdk.SDK;

/**
 * Launcher activity: starts the runtime with WebappModeListener, which shows the web app in the root.
 */
public class MainActivity extends Activity {
    private EntryProxy entryProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The "push" extra is null on an ordinary launch; MyMessageReceiver sets it when an opened
        // push finds no click listener.
        entryProxy = EntryProxy.init(this, new WebappModeListener(this, root, getIntent().getStringExtra("push")));
        entryProxy.onCreate(this, savedInstanceState, SDK.IntegratedMode.WEBAPP, null);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        entryProxy.onStop(this);
        super.onDestroy();
    }
}
