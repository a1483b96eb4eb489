// Stand-in for the DCloud 5+ runtime: the runtime core.
package io.dcloud.common.DHInterface;

import android.content.Context;

public interface ICore {
    Context obtainContext();

    interface ICoreStatusListener {
        void onCoreReady(ICore core);

        void onCoreInitEnd(ICore core);

        boolean onCoreStop();
    }
}
