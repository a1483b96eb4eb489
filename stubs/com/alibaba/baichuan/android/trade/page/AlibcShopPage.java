// Stand-in for the Baichuan (Taobao) SDK: a shop page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcShopPage {
    private final String shopId;

    public AlibcShopPage(String shopId) {
        this.shopId = shopId;
    }
}
