// Stand-in for the JD Kepler SDK: the status of opening a page (0 opened).
package com.kepler.jd.Listener;

public interface OpenAppAction {
    void onStatus(int status, String msg);
}
