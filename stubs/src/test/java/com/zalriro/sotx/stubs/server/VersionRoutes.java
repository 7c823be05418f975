// Part of the test-side replacement of the app's backend: the latest app version and the sensor firmware versions.
package com.zalriro.sotx.stubs.server;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;

import static com.zalriro.sotx.stubs.server.BackendServer.obj;
import static com.zalriro.sotx.stubs.server.BackendState.str;

class VersionRoutes {

    static void register(BackendServer s) {
        s.route("/VersionController/getSoftLastVersion", r -> {
            JsonObject app = r.state.data.getAsJsonObject("app");
            if (!str(app, "oemType").equals(r.param("oemType"))) {
                r.fail("参数错误!");
            } else {
                r.ok(obj("Version", str(app, "Version"), "Path", str(app, "Path"), "Remark", str(app, "Remark"),
                        "VersionDateTime", str(app, "VersionDateTime")));
            }
        });
        // oemType = the sensor model, zip = md5 of it (hex); a model without firmware answers no errDesc.
        s.route("/VersionController/getLastVersion", r -> {
            String model = r.param("oemType");
            if (model.isEmpty() || !md5(model).equalsIgnoreCase(r.param("zip"))) {
                r.fail("参数错误!");
                return;
            }
            JsonObject fw = r.state.find("firmware", "oemType", model);
            r.json(fw == null ? obj("ret", "0")
                    : obj("ret", "0", "errDesc", obj("Version", str(fw, "Version"), "ForceUpdate", str(fw, "ForceUpdate"), "Path", str(fw, "Path"))));
        });
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(BackendServer.UTF8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
