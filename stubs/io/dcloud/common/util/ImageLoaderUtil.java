// Stand-in for the DCloud 5+ runtime: the runtime's image loader; nothing to do here.
package io.dcloud.common.util;

import android.content.Context;

public class ImageLoaderUtil {
    public static void initImageLoaderL(Context context) {
    }
}
