// Stand-in for the Baichuan (Taobao) SDK: how a page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
