// Part of the test-side replacement of the app's backend: the plain HTML pages (ranking rules, vendor and brand sites).
package com.zalriro.sotx.stubs.server;

import static com.zalriro.sotx.stubs.server.BackendState.str;

class WebRoutes {

    static void register(BackendServer s) {
        s.route("/ActiveController/getA9Rule", r -> r.html(page("排行规则",
                "<ol><li>速度排行按每位用户同步上传的最高挥拍速度（KM/H）排序。</li>"
                        + "<li>城市排行只包含选择了该城市的用户；球馆排行包含球馆所在城市的用户。</li>"
                        + "<li>世界排行按本周（周一起）累计的运动时长或击球次数排序，每周一重新开始。</li>"
                        + "<li>没有上传运动数据的用户不参与排行。</li></ol>")));
        BackendServer.Route site = r -> r.html(page(str(r.state.data.getAsJsonObject("app"), "SiteName"),
                "<p>" + str(r.state.data.getAsJsonObject("app"), "Remark") + "</p><p>当前版本 "
                        + str(r.state.data.getAsJsonObject("app"), "Version") + "</p>"));
        s.route("www.vendor-site.example/", site);
        s.route("www.brandsite.example/", site);
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }
}
