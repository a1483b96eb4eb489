// Stand-in for the DCloud 5+ runtime (a host program that is not rebuilt here): the root view of a web app.
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IWebAppRootView {
    View obtainMainView();
}
