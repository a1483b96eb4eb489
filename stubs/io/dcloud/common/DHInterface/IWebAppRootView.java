// Stand-in for the DCloud 5+ runtime: the root view of a web app.
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IWebAppRootView {
    View obtainMainView();
}
