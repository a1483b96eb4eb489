// Stand-in for the JD Kepler SDK; the JD app is not rebuilt here: extra parameters of an opened page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
