// Stand-in for the DCloud 5+ runtime: a runtime hook; nothing to do here.
package io.dcloud;

import android.content.Context;

public class a_2 {
    public static void a(Context context) {
    }
}
