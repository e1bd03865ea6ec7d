/** Stand-in for OkGo 2.x (not served by any registry): cookies kept per host in memory, written from the app's calls. */
package com.lzy.okgo.cookie.store;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Hosts are taken after OkGo.route, so the app's own URLs find the cookies the routed server set. */
public class MemoryCookieStore {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> list = live(url);
        if (list == null) return;
        for (Cookie c : newCookies) {
            for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(c.name()) && old.domain().equals(c.domain()) && old.path().equals(c.path())) it.remove();
            }
            if (c.expiresAt() > System.currentTimeMillis()) list.add(c);
        }
    }

    /** The cookies to send with a request to url. */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        HttpUrl routed = OkGo.route(url);
        List<Cookie> list = live(url);
        if (list != null) for (Cookie c : list) if (c.matches(routed)) result.add(c);
        return result;
    }

    /** All unexpired cookies kept for url's host. */
    public synchronized List<Cookie> getCookie(HttpUrl url) {
        List<Cookie> list = live(url);
        return list == null ? new ArrayList<Cookie>() : new ArrayList<>(list);
    }

    private List<Cookie> live(HttpUrl url) {
        HttpUrl routed = OkGo.route(url);
        if (routed == null) return null;
        List<Cookie> list = cookies.get(routed.host());
        if (list == null) {
            list = new ArrayList<>();
            cookies.put(routed.host(), list);
        }
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
            if (it.next().expiresAt() <= now) it.remove();
        }
        return list;
    }
}
