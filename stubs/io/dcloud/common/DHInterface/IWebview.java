// Stand-in for the DCloud 5+ runtime: a web view of the runtime, as plug-ins see it.
package io.dcloud.common.DHInterface;

import android.app.Activity;
import android.content.Context;

public interface IWebview {
    Context getContext();

    Activity getActivity();

    IApp obtainApp();

    IFrameView obtainFrameView();

    String obtainFullUrl();

    void executeScript(String script);
}
