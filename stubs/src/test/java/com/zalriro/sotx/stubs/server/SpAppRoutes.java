// Part of the test-side replacement of the app's backend: cities, venues and the max-speed ranks (world, city, venue).
package com.zalriro.sotx.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalriro.sotx.stubs.server.BackendServer.Req;
import com.zalriro.sotx.stubs.server.BackendState.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.zalriro.sotx.stubs.server.BackendServer.obj;
import static com.zalriro.sotx.stubs.server.BackendState.num;
import static com.zalriro.sotx.stubs.server.BackendState.str;

/**
 * Speed ranks order users by the highest MaxSpeed of their uploaded days. The city rank takes the users who
 * chose that city; a venue rank takes the users of the venue's city (the app reports no check-ins to the server).
 */
class SpAppRoutes {

    static final int RANK_SIZE = 50;

    static void register(BackendServer s) {
        s.route("/SpAppController/getCityList", r -> r.ok(r.state.data.getAsJsonArray("cities")));
        s.route("/SpAppController/setCity", r -> {
            User u = r.me();
            if (u == null) {
                return;
            }
            if (r.state.find("cities", "ID", r.param("cityID")) == null) {
                r.fail("城市不存在");
            } else {
                u.cityId = r.param("cityID");
                u.cityTime = BackendState.now();
                r.ok("设置成功");
            }
        });
        s.route("/SpAppController/getCity", r -> {
            User u = r.me();
            if (u == null) {
                return;
            }
            if (u.cityId == null) {
                r.fail("未设置城市");
            } else {
                r.ok(obj("UserID", u.id, "CityID", u.cityId, "Name", str(r.state.find("cities", "ID", u.cityId), "Name"),
                        "UpdateTime", u.cityTime));
            }
        });
        s.route("/SpAppController/getCityBadmintonCourt", r -> {
            if (r.me() == null || city(r, r.param("cityID")) == null) {
                return;
            }
            int count = ranked(r.state, r.param("cityID")).size();
            List<Object> venues = new ArrayList<Object>();
            for (JsonElement e : r.state.data.getAsJsonArray("venues")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "CityID").equals(r.param("cityID"))) {
                    venues.add(obj("ID", str(v, "CourtID"), "Name", str(v, "Name"), "Address", str(v, "Address"),
                            "Count", Integer.toString(count)));
                }
            }
            r.ok(venues);
        });
        s.route("/SpAppController/getBadmintonRank", r -> rank(r, null));
        s.route("/SpAppController/getBadmintonCityRank", r -> {
            if (city(r, r.param("cityID")) != null) {
                rank(r, r.param("cityID"));
            }
        });
        s.route("/SpAppController/getBadmintonCourtRank", r -> {
            JsonObject venue = r.state.find("venues", "CourtID", r.param("courtID"));
            if (venue == null) {
                r.fail("球馆不存在");
            } else {
                rank(r, str(venue, "CityID"));
            }
        });
    }

    private static JsonObject city(Req r, String id) {
        JsonObject city = r.state.find("cities", "ID", id);
        if (city == null) {
            r.fail("城市不存在");
        }
        return city;
    }

    /** Users with a speed, fastest first; only those of cityId when given. */
    static List<User> ranked(BackendState state, String cityId) {
        List<User> users = new ArrayList<User>();
        for (User u : state.allUsers()) {
            if (maxSpeed(u) > 0 && (cityId == null || cityId.equals(u.cityId))) {
                users.add(u);
            }
        }
        Collections.sort(users, (a, b) -> Double.compare(maxSpeed(b), maxSpeed(a)));
        return users;
    }

    static double maxSpeed(User u) {
        double max = 0;
        for (JsonObject d : u.days.values()) {
            max = Math.max(max, num(d, "MaxSpeed"));
        }
        return max;
    }

    private static String speedText(User u) {
        double v = maxSpeed(u);
        return v == Math.rint(v) ? Long.toString((long) v) : Double.toString(v);
    }

    /** RankingBean: myRankInfo (MyRank "0" when unranked) and rankList. */
    private static void rank(Req r, String cityId) {
        User me = r.me();
        if (me == null) {
            return;
        }
        List<User> ranked = ranked(r.state, cityId);
        List<Object> list = new ArrayList<Object>();
        for (User u : ranked.subList(0, Math.min(RANK_SIZE, ranked.size()))) {
            list.add(obj("UserID", u.id, "UserName", u.field("UserName"), "Icon", u.field("Icon"), "MaxSpeed", speedText(u),
                    "Address", u.field("Address")));
        }
        r.ok(obj("myRankInfo", obj("UserID", me.id, "UserName", me.field("UserName"), "MyRank", Integer.toString(ranked.indexOf(me) + 1),
                "Icon", me.field("Icon"), "MaxSpeed", speedText(me), "Address", me.field("Address")), "rankList", list));
    }
}
