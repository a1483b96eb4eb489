// Stand-in for the Alibaba Baichuan (Taobao) trade SDK; the Taobao app and its sign-in are not rebuilt here: what to do when the Taobao app can't open a page.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
