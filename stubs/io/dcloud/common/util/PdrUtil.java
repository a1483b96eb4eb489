// Stand-in for the DCloud 5+ runtime (a host program that is not rebuilt here): hides a system dialog on a phone; nothing to do here.
package io.dcloud.common.util;

public class PdrUtil {
    public static void closeAndroidPDialog() {
    }
}
