// Part of the test-side replacement of the app's backend: the practice video list and play counts.
package com.zalriro.sotx.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.zalriro.sotx.stubs.server.BackendServer.obj;
import static com.zalriro.sotx.stubs.server.BackendState.str;

class PracticeRoutes {

    static final int PAGE = 6;

    static void register(BackendServer s) {
        // Type "all" or a keyword; Class "hot" orders by plays, "new" by CreateTime; Page from 1.
        s.route("/PracticeController/getPracticeList", r -> {
            final BackendState state = r.state;
            List<JsonObject> videos = new ArrayList<JsonObject>();
            for (JsonElement e : state.data.getAsJsonArray("videos")) {
                String type = r.param("Type");
                if (type.isEmpty() || "all".equals(type) || type.equals(str(e.getAsJsonObject(), "keyword"))) {
                    videos.add(e.getAsJsonObject());
                }
            }
            if ("hot".equals(r.param("Class"))) {
                Collections.sort(videos, (a, b) -> state.plays(str(b, "ID")) - state.plays(str(a, "ID")));
            } else if ("new".equals(r.param("Class"))) {
                Collections.sort(videos, (a, b) -> str(b, "CreateTime").compareTo(str(a, "CreateTime")));
            }
            int page;
            try {
                page = Math.max(1, Integer.parseInt(r.param("Page")));
            } catch (NumberFormatException e) {
                page = 1;
            }
            List<Object> out = new ArrayList<Object>();
            for (JsonObject v : videos.subList(Math.min(videos.size(), (page - 1) * PAGE), Math.min(videos.size(), page * PAGE))) {
                String url = str(v, "Url");
                out.add(obj("ID", str(v, "ID"), "Name", str(v, "Name"), "Url", url, "CreateTime", str(v, "CreateTime"),
                        "Thumbnail", str(v, "Thumbnail"), "keyword", str(v, "keyword"),
                        "PlayTimes", Integer.toString(state.plays(str(v, "ID"))), "Vid", url.replaceFirst(".*id_(.*)\\.html.*", "$1")));
            }
            r.ok(out);
        });
        // Type = the video's ID
        s.route("/PracticeController/playVideo", r -> {
            String id = r.param("Type");
            if (r.state.find("videos", "ID", id) == null) {
                r.fail("视频不存在");
            } else {
                r.state.plays.put(id, r.state.plays(id) + 1);
                r.ok(obj("ID", id, "PlayTimes", Integer.toString(r.state.plays(id))));
            }
        });
    }
}
