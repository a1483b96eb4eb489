// Stand-in for the Baichuan (Taobao) SDK: the result of an opened page.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
