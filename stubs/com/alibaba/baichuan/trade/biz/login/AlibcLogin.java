// Stand-in for the Baichuan (Taobao) SDK: signs in at once with a session of its own.
package com.alibaba.baichuan.trade.biz.login;

import java.util.UUID;

public class AlibcLogin {
    public static final int LOGIN_SUCCESS = 2;
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private String session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (session == null) {
            session = UUID.randomUUID().toString();
        }
        callback.onSuccess(LOGIN_SUCCESS, session, "");
    }

    /** The open id of the signed-in user, or null before a sign-in. */
    public String getSession() {
        return session;
    }
}
