// Stand-in for the Alibaba Baichuan (Taobao) trade SDK; the Taobao app and its sign-in are not rebuilt here: a shop page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage {
    private final String shopId;

    public AlibcShopPage(String shopId) {
        this.shopId = shopId;
    }
}
