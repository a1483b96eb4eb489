// Stand-in for the DCloud 5+ runtime: a web view's load listener (-1 created, 0 loading, 1 loaded).
package io.dcloud.common.DHInterface;

public interface IWebviewStateListener {
    Object onCallBack(int type, Object args);
}
