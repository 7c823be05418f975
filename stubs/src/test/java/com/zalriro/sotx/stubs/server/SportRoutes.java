// Part of the test-side replacement of the app's backend: sport data upload/download, weekly world ranks, weekly targets.
package com.zalriro.sotx.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalriro.sotx.stubs.server.BackendServer.Req;
import com.zalriro.sotx.stubs.server.BackendState.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zalriro.sotx.stubs.server.BackendServer.obj;
import static com.zalriro.sotx.stubs.server.BackendState.num;
import static com.zalriro.sotx.stubs.server.BackendState.str;

class SportRoutes {

    static final int RANK_PAGE = 20;
    private static final String[] STYLE_TYPES = {"HighFarTimes", "SmashTimes", "PickTimes", "DriveTimes", "CutTimes", "ParryTimes"};
    private static final String[] STYLE_KEYS = {"gaoiyuanP", "koushaP", "tiaoqiuP", "pingchouP", "cuoqiuP"};

    static void register(BackendServer s) {
        s.route("/SportController/getUserUploadTime", r -> {
            User u = r.me();
            if (u != null) {
                r.ok(obj("LastUploadTime", u.lastUpload == 0 ? "" : Long.toString(u.lastUpload)));
            }
        });
        // The days uploaded after LastUploadTime (all when it is empty), with their strokes.
        s.route("/SportController/getData", r -> {
            User u = r.me();
            if (u == null) {
                return;
            }
            long since;
            try {
                since = Long.parseLong(r.param("LastUploadTime"));
            } catch (NumberFormatException e) {
                since = 0;
            }
            List<Object> list = new ArrayList<Object>();
            for (Map.Entry<String, JsonObject> e : u.days.entrySet()) {
                if (u.dayStamps.get(e.getKey()) > since) {
                    JsonObject d = e.getValue();
                    JsonArray strokes = u.strokes.get(e.getKey());
                    list.add(obj("SportDate", e.getKey(), "CarolineTotal", str(d, "CarolineTotal"), "MaxSpeed", str(d, "MaxSpeed"),
                            "BattingTimes", str(d, "TotalTimes"), "Session", str(d, "Session"), "SportDuration", str(d, "SportDuration"),
                            "SportTypeAmount", d.has("SportTypeAmount") ? d.get("SportTypeAmount") : new JsonObject(),
                            "DetailData", strokes == null ? new JsonArray() : strokes));
                }
            }
            r.ok(list.isEmpty() ? list : obj("Data", list));
        });
        // DailyTotal = [{date, data:{SportDate, SportDuration, TotalTimes, MaxSpeed, …, SportTypeAmount}}]
        s.route("/SportController/addSportRecordDailyTotal", r -> {
            User u = r.me();
            JsonArray days = u == null ? null : array(r, "DailyTotal");
            if (days == null) {
                return;
            }
            long stamp = r.state.stamp();
            for (JsonElement e : days) {
                JsonObject day = e.getAsJsonObject();
                JsonObject d = day.has("data") ? day.getAsJsonObject("data") : day;
                String date = str(d, "SportDate").isEmpty() ? str(day, "date") : str(d, "SportDate");
                if (!date.isEmpty()) {
                    u.days.put(date, d);
                    u.dayStamps.put(date, stamp);
                }
            }
            u.lastUpload = stamp;
            if (!r.param("mac").isEmpty()) {
                u.mac = r.param("mac");
            }
            r.ok(obj("LastUploadTime", Long.toString(stamp)));
        });
        // data = [{Date, Data:[{Time, Force, Type, Speed, Radian, Subscript}]}]
        s.route("/SportController/addSportDetailTotal", r -> {
            User u = r.me();
            JsonArray days = u == null ? null : array(r, "data");
            if (days == null) {
                return;
            }
            for (JsonElement e : days) {
                JsonObject day = e.getAsJsonObject();
                u.strokes.put(str(day, "Date"), day.has("Data") ? day.getAsJsonArray("Data") : new JsonArray());
            }
            r.ok("上传成功");
        });
        s.route("/SportController/getRankByType", SportRoutes::weekRank);
        s.route("/UserConfigController/setWeekTarget", r -> {
            User u = r.me();
            if (u == null) {
                return;
            }
            try {
                int hours = Integer.parseInt(r.param("hour"));
                if (hours < 0) {
                    throw new NumberFormatException();
                }
                u.targetHours = hours;
                u.targetTime = BackendState.now();
                r.ok("设置成功");
            } catch (NumberFormatException e) {
                r.fail("目标时间无效");
            }
        });
        // errDesc: the weekly target (or []); beside it the stroke shares (%) of the day "date", where attack
        // (jigongP) is smash + drive + cut and defence (fangshouP) the rest.
        s.route("/UserConfigController/getWeekTarget", r -> {
            User u = r.me();
            if (u == null) {
                return;
            }
            Map<String, Object> reply = obj("ret", "0", "errDesc", u.targetHours == null ? new ArrayList<Object>()
                    : obj("Duration", u.targetHours.toString(), "CreateTime", u.targetTime));
            JsonObject day = u.days.get(r.param("date"));
            JsonObject counts = day != null && day.has("SportTypeAmount") ? day.getAsJsonObject("SportTypeAmount") : null;
            double total = 0;
            for (String t : STYLE_TYPES) {
                total += num(counts, t);
            }
            int attack = 0;
            for (int i = 0; i < STYLE_KEYS.length; i++) {
                int p = total == 0 ? 0 : (int) Math.round(num(counts, STYLE_TYPES[i]) * 100 / total);
                reply.put(STYLE_KEYS[i], Integer.toString(p));
                attack += i == 1 || i >= 3 ? p : 0;
            }
            reply.put("jigongP", Integer.toString(attack));
            reply.put("fangshouP", Integer.toString(total == 0 ? 0 : 100 - attack));
            r.json(reply);
        });
    }

    private static JsonArray array(Req r, String param) {
        try {
            return JsonParser.parseString(r.param(param)).getAsJsonArray();
        } catch (RuntimeException e) {
            r.fail("数据格式错误");
            return null;
        }
    }

    /**
     * This week's world rank (type 2: duration, type 0: strokes), written in the shape the app cuts as text:
     * {"ret":"0","errDesc":{"0":{…},"1":{…},…,"my":{rank, reRank, allRankMember, info}}}.
     */
    private static void weekRank(Req r) {
        User me = r.me();
        String type = r.param("type");
        if (me == null) {
            return;
        }
        if (!"0".equals(type) && !"2".equals(type)) {
            r.fail("排行类型错误");
            return;
        }
        int page;
        try {
            page = Math.max(0, Integer.parseInt(r.param("page")));
        } catch (NumberFormatException e) {
            page = 0;
        }
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        List<User> ranked = ranked(r.state, type, monday);
        List<User> lastWeek = ranked(r.state, type, monday.minusWeeks(1));
        Map<String, Object> list = new LinkedHashMap<String, Object>();
        for (int i = page * RANK_PAGE; i < Math.min(ranked.size(), (page + 1) * RANK_PAGE); i++) {
            list.put(Integer.toString(list.size()), info(ranked.get(i), type, monday));
        }
        list.put("my", obj("rank", Integer.toString(ranked.indexOf(me) + 1), "reRank", Integer.toString(lastWeek.indexOf(me) + 1),
                "allRankMember", Integer.toString(ranked.size()), "info", info(me, type, monday)));
        r.json(obj("ret", "0", "errDesc", list));
    }

    private static List<User> ranked(BackendState state, final String type, final LocalDate monday) {
        List<User> users = new ArrayList<User>();
        for (User u : state.allUsers()) {
            if (weekTotal(u, type, monday) > 0) {
                users.add(u);
            }
        }
        Collections.sort(users, (a, b) -> Double.compare(weekTotal(b, type, monday), weekTotal(a, type, monday)));
        return users;
    }

    /** Minutes (type 2) or strokes (type 0) of the user's days in the week from monday. */
    private static double weekTotal(User u, String type, LocalDate monday) {
        double sum = 0;
        for (JsonObject d : u.days.subMap(monday.toString(), true, monday.plusDays(6).toString(), true).values()) {
            sum += num(d, "2".equals(type) ? "SportDuration" : "TotalTimes");
        }
        return sum;
    }

    private static Map<String, Object> info(User u, String type, LocalDate monday) {
        long total = Math.round(weekTotal(u, type, monday));
        // Duration is hours with one digit of tenths, each tenth worth 6 minutes ("1.5" = 1 h 30 min).
        String value = !"2".equals(type) ? Long.toString(total) : total == 0 ? "0" : (total / 60) + "." + (total % 60) / 6;
        return obj("ID", u.id, "UserName", u.field("UserName"), "Icon", u.field("Icon"), "Signature", u.field("Signature"),
                "Address", u.field("Address"), "2".equals(type) ? "Duration" : "BattingTimes", value);
    }
}
