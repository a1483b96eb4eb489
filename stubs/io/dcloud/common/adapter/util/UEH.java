// Stand-in for the DCloud 5+ runtime: the runtime's crash handler; nothing to do here.
package io.dcloud.common.adapter.util;

import android.content.Context;

public class UEH {
    public static void catchUncaughtException(Context context) {
    }
}
