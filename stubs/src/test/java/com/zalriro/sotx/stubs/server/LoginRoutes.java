// Part of the test-side replacement of the app's backend: SMS codes and the login endpoints.
package com.zalriro.sotx.stubs.server;

import com.zalriro.sotx.stubs.server.BackendServer.Req;
import com.zalriro.sotx.stubs.server.BackendState.User;

/** Login replies set the uid and id cookies; their errDesc is the user's chosen city id ("" if none). */
class LoginRoutes {

    static void register(BackendServer s) {
        // The SMSSDK stand-in asks for a code here instead of sending an SMS; the body is the code.
        s.route("/SMSSDK/getVerificationCode", r -> {
            if (r.param("phone").isEmpty()) {
                r.status = 400;
                r.text("phone missing");
            } else {
                r.text(r.state.issueSmsCode(r.param("phone")));
            }
        });
        s.route("/LoginController/phoneVerify", r -> {
            String issued = r.state.lastSmsCode(r.param("phone"));
            if (issued == null || !issued.equals(r.param("code"))) {
                r.fail("验证码错误");
            } else {
                login(r, r.state.userFor(r.param("phone"), null));
            }
        });
        // type "1" QQ, "3" WeChat
        s.route("/LoginController/qqLoginCallBack", r -> {
            String type = r.param("type");
            if (r.param("openId").isEmpty() || !("1".equals(type) || "3".equals(type))) {
                r.fail("第三方登录参数错误");
            } else {
                login(r, r.state.userFor(null, type + ":" + r.param("openId")));
            }
        });
        s.route("/LoginController/refreshLogin", r -> {
            User u = r.me();
            if (u != null) {
                login(r, u);
            }
        });
    }

    private static void login(Req r, User u) {
        r.cookie("uid", u.uid);
        r.cookie("id", u.id);
        r.ok(u.cityId == null ? "" : u.cityId);
    }
}
