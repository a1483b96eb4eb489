// Stand-in for the JD Kepler SDK: the result of the SDK's start.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
