// Stand-in for the Alibaba Baichuan (Taobao) trade SDK; the Taobao app and its sign-in are not rebuilt here: the result of a sign-in.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String userNick);

    void onFailure(int code, String msg);
}
