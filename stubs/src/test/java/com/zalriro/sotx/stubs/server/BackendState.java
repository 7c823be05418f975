// Part of the test-side replacement of the app's backend: its in-memory state and the reference data file.
package com.zalriro.sotx.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * Users (keyed by phone or third-party openId), their uploaded days and strokes, targets, posts, SMS codes,
 * video plays and uploaded files. Reference data (cities, venues, videos, versions) is read from the data file only.
 */
public class BackendState {

    public static class User {
        public final String id, uid;
        public String phone, openId;
        /** The profile fields getUserInfoOfNew answers (UserID … Brand). */
        public final Map<String, String> profile = new LinkedHashMap<String, String>();
        public String cityId, cityTime;
        /** SportDate → the uploaded day (SportMainBean.data), and when each was uploaded. */
        public final TreeMap<String, JsonObject> days = new TreeMap<String, JsonObject>();
        public final Map<String, Long> dayStamps = new HashMap<String, Long>();
        /** SportDate → the uploaded strokes of that day. */
        public final Map<String, JsonArray> strokes = new HashMap<String, JsonArray>();
        public long lastUpload;
        public Integer targetHours;
        public String targetTime, mac;

        User(String id, String uid) {
            this.id = id;
            this.uid = uid;
        }

        public String field(String name) {
            String v = profile.get(name);
            return v == null ? "" : v;
        }
    }

    public static class Post {
        public String id, time, subject, content, position;
        public User author;
        public final List<String> files = new ArrayList<String>();
        public final List<Reply> replies = new ArrayList<Reply>();
        public final Set<String> likers = new LinkedHashSet<String>();
    }

    public static class Reply {
        public String id, parentId, content, time;
        public User user;
    }

    public final JsonObject data;
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final Map<String, String> smsCodes = new HashMap<String, String>();
    final List<Post> posts = new ArrayList<Post>();
    final Map<String, Integer> plays = new HashMap<String, Integer>();
    /** Uploaded files by URL path. */
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Random random = new Random();
    private int nextUser = 10001, nextPost = 1, nextReply = 1, nextFile = 1;
    private long lastStamp;

    BackendState(JsonObject data) {
        this.data = data;
    }

    // ---- for tests ----

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The user of this phone, created as a phone login would. */
    public synchronized User registerUser(String phone) {
        return userFor(phone, null);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userById(String id) {
        return users.get(id);
    }

    public synchronized List<Post> posts() {
        return new ArrayList<Post>(posts);
    }

    public synchronized int plays(String videoId) {
        Integer n = plays.get(videoId);
        return n == null ? 0 : n;
    }

    // ---- for the routes ----

    String issueSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The user of a phone (openKey null) or of a third-party account (openKey "type:openId"), created on first login. */
    User userFor(String phone, String openKey) {
        for (User u : users.values()) {
            if (phone != null ? phone.equals(u.phone) : openKey.equals(u.openId)) {
                return u;
            }
        }
        String id = Integer.toString(nextUser++);
        User u = new User(id, Long.toHexString(random.nextLong() | Long.MIN_VALUE));
        u.phone = phone;
        u.openId = openKey;
        String name = phone != null ? "用户" + phone.substring(Math.max(0, phone.length() - 4))
                : (openKey.startsWith("3:") ? "微信用户" : "QQ用户") + id;
        String[][] fields = {{"UserID", id}, {"UserName", name}, {"Sex", "1"}, {"Birthday", ""}, {"Height", ""},
                {"Weight", ""}, {"Address", ""}, {"Icon", str(data, "defaultIcon")}, {"Signature", ""}, {"Hand", "0"},
                {"SportAge", ""}, {"Brand", ""}};
        for (String[] f : fields) {
            u.profile.put(f[0], f[1]);
        }
        users.put(id, u);
        return u;
    }

    User userByCookies(String uid, String id) {
        for (User u : users.values()) {
            if (uid != null ? u.uid.equals(uid) : u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    List<User> allUsers() {
        return new ArrayList<User>(users.values());
    }

    /** A strictly increasing upload stamp (milliseconds). */
    long stamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    Post newPost(User author) {
        Post p = new Post();
        p.id = Integer.toString(nextPost++);
        p.author = author;
        p.time = now();
        posts.add(p);
        return p;
    }

    Reply newReply(Post post, User user, String parentId, String content) {
        Reply r = new Reply();
        r.id = Integer.toString(nextReply++);
        r.user = user;
        r.parentId = parentId;
        r.content = content;
        r.time = now();
        post.replies.add(r);
        return r;
    }

    /** Stores an upload under /upload/[dir/]n.ext and answers its path. */
    String storeFile(String dir, String fileName, byte[] bytes) {
        String ext = fileName != null && fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
        String path = "/upload/" + dir + (nextFile++) + ext.toLowerCase();
        files.put(path, bytes);
        return path;
    }

    JsonObject find(String listName, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(listName)) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
