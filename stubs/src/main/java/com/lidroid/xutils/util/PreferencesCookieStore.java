// Replacement for xUtils 2 PreferencesCookieStore (not served): a cookie store kept in SharedPreferences.
package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesCookieStore implements CookieStore {

    private static final String KEY = "cookies";

    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public PreferencesCookieStore(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        try {
            // Everything sits as one JSON array under one key, unlike the per-cookie entries
            // xUtils writes, so cookies it saved are not read.
            JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                BasicClientCookie cookie = new BasicClientCookie(o.getString("name"), o.optString("value", null));
                cookie.setDomain(o.optString("domain", null));
                cookie.setPath(o.optString("path", null));
                if (o.has("expiry")) {
                    cookie.setExpiryDate(new Date(o.getLong("expiry")));
                }
                cookies.put(keyOf(cookie), cookie);
            }
        } catch (JSONException e) {
            cookies.clear();
        }
    }

    private static String keyOf(Cookie cookie) {
        return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }

    /** An expired cookie removes the stored one of that name, domain and path. */
    @Override
    public synchronized void addCookie(Cookie cookie) {
        if (cookie.isExpired(new Date())) {
            cookies.remove(keyOf(cookie));
        } else {
            cookies.put(keyOf(cookie), cookie);
        }
        save();
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        return new ArrayList<Cookie>(cookies.values());
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        boolean removed = false;
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            if (it.next().isExpired(date)) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            save();
        }
        return removed;
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
        save();
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Cookie c : cookies.values()) {
                // Only name, value, domain, path and expiry are kept; xUtils also keeps comment,
                // version and the secure flag, so a reloaded cookie is never secure here.
                JSONObject o = new JSONObject().put("name", c.getName()).put("value", c.getValue())
                        .put("domain", c.getDomain()).put("path", c.getPath());
                if (c.getExpiryDate() != null) {
                    o.put("expiry", c.getExpiryDate().getTime());
                }
                array.put(o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString(KEY, array.toString()).commit();
    }
}
