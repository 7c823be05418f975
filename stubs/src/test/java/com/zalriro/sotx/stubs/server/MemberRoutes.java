// Part of the test-side replacement of the app's backend: the member profile and avatar endpoints.
package com.zalriro.sotx.stubs.server;

import com.zalriro.sotx.stubs.server.BackendState.User;

class MemberRoutes {

    /** SaveUserNew form field → profile field. */
    private static final String[][] FIELDS = {{"icon", "Icon"}, {"username", "UserName"}, {"sex", "Sex"},
            {"birthday", "Birthday"}, {"height", "Height"}, {"weight", "Weight"}, {"signature", "Signature"},
            {"address", "Address"}, {"hand", "Hand"}, {"brand", "Brand"}, {"sportAge", "SportAge"}};

    static void register(BackendServer s) {
        s.route("/MemberController/getUserInfoOfNew", r -> {
            User u = r.me();
            if (u != null) {
                r.ok(u.profile);
            }
        });
        s.route("/MemberController/SaveUserNew", r -> {
            User u = r.me();
            if (u == null) {
                return;
            }
            // An empty icon keeps the current avatar.
            for (String[] f : FIELDS) {
                if (r.params.containsKey(f[0]) && !("icon".equals(f[0]) && r.param(f[0]).isEmpty())) {
                    u.profile.put(f[1], r.param(f[0]));
                }
            }
            r.ok("保存成功");
        });
        // The answer is the new icon's URL; the app then saves it with SaveUserNew.
        s.route("/MemberController/uploadUserHeadIcon", r -> {
            User u = r.me();
            if (u == null) {
                return;
            }
            byte[] file = r.files.get("userfile");
            if (file == null || file.length == 0) {
                r.fail("没有上传头像");
            } else {
                r.ok(FileRoutes.BASE + r.state.storeFile("avatar/" + u.id + "_", r.fileNames.get("userfile"), file));
            }
        });
    }
}
