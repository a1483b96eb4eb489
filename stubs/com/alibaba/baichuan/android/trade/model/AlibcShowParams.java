// Stand-in for the Baichuan (Taobao) SDK: how a page is shown; it keeps what is set.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

/**
 * Only stores the settings; unlike the Baichuan SDK's class, it offers no getters.
 */
public class AlibcShowParams {
    private OpenType openType;
    private OpenType originalOpenType;
    private AlibcFailModeType nativeOpenFailedMode;
    private String clientType;
    private String backUrl;

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setOriginalOpenType(OpenType originalOpenType) {
        this.originalOpenType = originalOpenType;
    }

    public void setNativeOpenFailedMode(AlibcFailModeType nativeOpenFailedMode) {
        this.nativeOpenFailedMode = nativeOpenFailedMode;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
