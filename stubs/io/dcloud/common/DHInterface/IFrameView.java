// Stand-in for the DCloud 5+ runtime: the frame that holds a web view.
package io.dcloud.common.DHInterface;

public interface IFrameView {
    IApp obtainApp();
}
