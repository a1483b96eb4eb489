// Stand-in for the DCloud 5+ runtime (a host program that is not rebuilt here): the splash screen's listener.
package io.dcloud.common.DHInterface;

import android.content.Context;

public interface IOnCreateSplashView {
    Object onCreateSplash(Context context);

    void onCloseSplash();
}
