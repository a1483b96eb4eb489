// Stand-in for the DCloud 5+ runtime: hides a system dialog on a phone; nothing to do here.
package io.dcloud.common.util;

public class PdrUtil {
    public static void closeAndroidPDialog() {
    }
}
