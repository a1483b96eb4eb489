// Stand-in for the DCloud 5+ runtime: the runtime's start-up settings; nothing to do here.
package io.dcloud.common.util;

import android.content.Context;

public class BaseInfo {
    public static final AppIsTests sAppIsTests = new AppIsTests();

    public static void initWeex(Context context) {
    }

    public static class AppIsTests {
        public void init(Context context) {
        }
    }
}
