// Stand-in for the Alibaba Baichuan (Taobao) trade SDK; the Taobao app and its sign-in are not rebuilt here: how a page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
