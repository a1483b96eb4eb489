// Stand-in for the Alibaba Baichuan (Taobao) trade SDK; the Taobao app and its sign-in are not rebuilt here: the result of an opened page.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
