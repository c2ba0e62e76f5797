/*
 * Keeps HTTP cookies grouped by the exact string form of a request URI, both in memory and in a
 * private SharedPreferences file, so a later instance can load them again. The constructor
 * rebuilds the ordered URL list, each URL's list of cookie names and each URL's cookies from
 * storage, then drops expired ones. Storage uses three kinds of key: "WTOptimizeCookieURIs" holds
 * every URL Base64-encoded and colon-joined, the URL itself as a key holds its encoded names the
 * same way, and "WTCookiePrefix" + url + name holds the JSON from SerializableCookie.toString. add
 * and removeExpiredCookies change memory and storage together and commit before returning.
 */
package com.calnenix.mobile.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WTPersistentCookieStore
{
    /**
     * Wraps a java.net.HttpCookie and adds expire, an absolute time in epoch milliseconds. It
     * converts both to and from JSON text, which the store uses, and to and from Java
     * serialization streams.
     */
    protected class SerializableCookie implements Serializable
    {
        public SerializableCookie(HttpCookie cookie) {
            realCookie = cookie;
        }

        public SerializableCookie(String name, String value) {
            realCookie = new HttpCookie(name, value);
        }

        /**
         * Parses the JSON written by toString. Name and value fall back to empty strings, and the
         * text fields that toString may leave out fall back to null. The other keys use a getter
         * that throws when the key is missing. Parsing then stops at the first absent field, the
         * later fields keep their defaults, and expire stays -1.
         * HttpCookie rejects an empty or reserved name with IllegalArgumentException, which this
         * catch does not cover.
         */
        public SerializableCookie(String jsonCookie) {
            // If the text is not a JSON object, the exception comes before HttpCookie is built, so
            // realCookie stays null and every getter that reads it throws NullPointerException.
            try {
                JSONObject jCookie = new JSONObject(jsonCookie);

                String name = jCookie.optString("name");
                String value = jCookie.optString("value");

                realCookie = new HttpCookie(name, value);
                realCookie.setComment(jCookie.optString(COMMENT, null));
                realCookie.setCommentURL(jCookie.optString(COMMENT_URL, null));
                realCookie.setDiscard(jCookie.getBoolean(DISCARD));
                realCookie.setDomain(jCookie.optString(DOMAIN, null));
                realCookie.setMaxAge(jCookie.getLong(MAX_AGE));
                realCookie.setPath(jCookie.optString(PATH, null));
                realCookie.setPortlist(jCookie.optString(PORT_LIST, null));
                realCookie.setSecure(jCookie.getBoolean(SECURE));
                realCookie.setVersion(jCookie.getInt(VERSION));
                expire = jCookie.getLong(EXPIRE);
                
            } catch (JSONException ex) {
                WTLog.error("SerializableCookie exception:" + ex.getMessage());
            }
        }

        /**
         * HttpCookie does not implement Serializable, so its fields are written one by one.
         * readObject must read them back in exactly this order and with the same types. Strings go
         * through writeObject, so null fields come back as null.
         */
        private void writeObject(java.io.ObjectOutputStream out) throws IOException {
            // A wrapper with no cookie aborts the whole serialization with an IOException.
            if (realCookie == null) {
                WTLog.error("Serialize cookie exception: cookie is null");
                throw new IOException("The cookie is null!");
            }
            out.writeObject(realCookie.getName());
            out.writeObject(realCookie.getValue());
            out.writeObject(realCookie.getComment());
            out.writeObject(realCookie.getCommentURL());
            out.writeBoolean(realCookie.getDiscard());
            out.writeObject(realCookie.getDomain());
            out.writeLong(realCookie.getMaxAge());
            out.writeObject(realCookie.getPath());
            out.writeObject(realCookie.getPortlist());
            out.writeBoolean(realCookie.getSecure());
            out.writeInt((realCookie.getVersion()));
            out.writeLong(expire);
        }

        /**
         * Builds a fresh HttpCookie, whose creation time is the moment of reading. Its maxAge
         * therefore counts again from then, while expire keeps the stored absolute time.
         */
        private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
            String name = (String)in.readObject();
            String value = (String)in.readObject();
            realCookie = new HttpCookie(name, value);
            realCookie.setComment((String)in.readObject());
            realCookie.setCommentURL((String)in.readObject());
            realCookie.setDiscard(in.readBoolean());
            realCookie.setDomain((String)in.readObject());
            realCookie.setMaxAge(in.readLong());
            realCookie.setPath((String)in.readObject());
            realCookie.setPortlist((String)in.readObject());
            realCookie.setSecure(in.readBoolean());
            realCookie.setVersion(in.readInt());
            expire = in.readLong();
        }

        public String getComment() {
            return realCookie.getComment();
        }

        public String getCommentURL() {
            return realCookie.getCommentURL();
        }

        public HttpCookie getCookie() {
            return realCookie;
        }

        public boolean getDiscard() {
            return realCookie.getDiscard();
        }

        public String getDomain() {
            return realCookie.getDomain();
        }

        public long getExpire() {
            return expire;
        }

        public String getName() {
            return realCookie.getName();
        }

        public String getPath() {
            return realCookie.getPath();
        }

        public String getPortlist() {
            return realCookie.getPortlist();
        }

        public boolean getSecure() {
            return realCookie.getSecure();
        }

        public String getValue() {
            return realCookie.getValue();
        }

        public int getVersion() {
            return realCookie.getVersion();
        }

        /**
         * Tests only the absolute expire time, not HttpCookie's maxAge. The default expire of -1
         * is below any current time, so an unset expiry counts as expired.
         */
        public boolean hasExpired() {
            Date now = new Date();
            long millisec = now.getTime();

            return expire <= millisec;
        }

        public void setComment(String comment) {
            realCookie.setComment(comment);
        }

        public void setCommentURL(String commentURL) {
            realCookie.setCommentURL(commentURL);
        }

        public void setDiscard(boolean discard) {
            realCookie.setDiscard(discard);
        }

        public void setDomain(String domain) {
            realCookie.setDomain(domain);
        }

        /**
         * maxAge is derived in whole seconds from the gap to now, with division truncating: an
         * expire 90,500 ms ahead gives maxAge 90, and an expire 5,000 ms in the past gives -5.
         */
        public void setExpire(long expire) {
            this.expire = expire;

            Date now = new Date();
            long millisec = now.getTime();
            realCookie.setMaxAge((expire - millisec)/1000);
        }

        public void setPath(String path) {
            realCookie.setPath(path);
        }

        public void setPortlist(String portlist) {
            realCookie.setPortlist(portlist);
        }

        public void setSecure(boolean secure) {
            realCookie.setSecure(secure);
        }

        public void setValue(String value) {
            realCookie.setValue(value);
        }

        /**
         * This int overload sets the cookie version, not the secure flag. Java picks it over
         * setSecure(boolean) whenever the argument is an int.
         */
        public void setSecure(int version) {
            realCookie.setVersion(version);
        }

        @Override
        public String toString() {

            JSONObject jCookie = new JSONObject();
            try {
                jCookie.put(NAME, realCookie.getName());
                jCookie.put(VALUE, realCookie.getValue());
                // org.json's put removes the key when the value is null. So a missing comment,
                // commentURL, domain, path or portlist is left out of the text, and the JSON
                // constructor reads it back as null.
                jCookie.put(COMMENT, realCookie.getComment());
                jCookie.put(COMMENT_URL, realCookie.getCommentURL());
                jCookie.put(DISCARD, realCookie.getDiscard());
                jCookie.put(DOMAIN, realCookie.getDomain());
                jCookie.put(MAX_AGE, realCookie.getMaxAge());
                jCookie.put(PATH, realCookie.getPath());
                jCookie.put(PORT_LIST, realCookie.getPortlist());
                jCookie.put(SECURE, realCookie.getSecure());
                jCookie.put(VERSION, realCookie.getVersion());
                jCookie.put(EXPIRE, expire);

            } catch (JSONException ex) {
                WTLog.error("SerializableCookie.toString exception:" + ex.getMessage());
                // When add passes this null on through serializeCookie, putString with a null
                // value acts as remove, so the cookie's key is deleted rather than stored.
                return null;
            }

            return jCookie.toString();
        }

        // Tags used in JSONObject to represent a serializable cookie
        public final String NAME = "name";
        public final String VALUE = "value";
        public final String COMMENT = "comment";
        public final String COMMENT_URL = "commentURL";
        public final String DISCARD = "discard";
        public final String DOMAIN = "domain";
        public final String MAX_AGE = "maxAge";
        public final String PATH = "path";
        public final String PORT_LIST = "portList";
        public final String SECURE = "secure";
        public final String VERSION = "version";
        public final String EXPIRE = "expire";

        // Variables
        public HttpCookie realCookie = null;
        /**
         * Epoch milliseconds, or -1 while unset. With -1, both hasExpired and removeExpiredCookies
         * treat the cookie as expired.
         */
        public long expire = -1;
    }

    // Variables
    public SharedPreferences prefs = null;
    public Context context = null;
    /**
     * cookiesByUrl and cookieNamesByUrl use the same url strings as keys and gain entries
     * together. cookieUrls keeps URL order for the stored URI list, and serializedUrls holds the
     * last URI list text that was read or written.
     */
    public ConcurrentHashMap<String, List<SerializableCookie>> cookiesByUrl = null;
    public ConcurrentHashMap<String, List<String>> cookieNamesByUrl = null;
    public List<String> cookieUrls = null;
    public String serializedUrls = null;

    /**
     * Mode 0 is Context.MODE_PRIVATE. A URL with no stored names still enters cookieUrls, but gets
     * no entry in either map.
     */
    public WTPersistentCookieStore(Context context) {
        this.prefs = context.getSharedPreferences("WTOptimizeCookieStore", 0);
        this.context = context;
        cookiesByUrl = new ConcurrentHashMap<>();
        cookieNamesByUrl = new ConcurrentHashMap<>();
        cookieUrls = new ArrayList<>();
        serializedUrls = prefs.getString("WTOptimizeCookieURIs", null);
        if (!WTStringUtils.isEmpty(serializedUrls)) {
            // The joined text ends with ':', and TextUtils.split keeps the empty trailing piece.
            // It decodes to an empty string, which the emptiness checks below skip.
            for (String encodedUrl : TextUtils.split(serializedUrls, ":")) {
                String url = new String(Base64.decode(encodedUrl.getBytes(), 0));
                // A URL stored twice is loaded only once.
                if (!WTStringUtils.isEmpty(url) && !cookieUrls.contains(url)) {
                    cookieUrls.add(url);
                    String serializedNames = prefs.getString(url, null);
                    if (!WTStringUtils.isEmpty(serializedNames)) {
                        String[] encodedNames = TextUtils.split(serializedNames, ":");
                        List<String> names = new ArrayList<>();
                        for (String encodedName : encodedNames) {
                            if (!WTStringUtils.isEmpty(encodedName)) {
                                String name = new String(Base64.decode(encodedName.getBytes(), 0));
                                if (!names.contains(name)) {
                                    names.add(name);
                                }
                            }
                        }
                        cookieNamesByUrl.put(url, names);

                        List<SerializableCookie> cookies = new ArrayList<>();
                        for (String encodedName : encodedNames) {
                            // This is the same key that add writes a cookie's JSON under.
                            String cookieKey = "WTCookiePrefix" + url + new String(Base64.decode(encodedName.getBytes(), 0));
                            if (!WTStringUtils.isEmpty(cookieKey)) {
                                String jsonCookie = prefs.getString(cookieKey, null);
                                if (!WTStringUtils.isEmpty(jsonCookie)) {
                                    SerializableCookie cookie = deserializeCookie(jsonCookie);
                                    if (cookie != null) {
                                        cookies.add(cookie);
                                    }
                                }
                            }
                        }
                        cookiesByUrl.put(url, cookies);
                    }
                }
            }
            // Expiry runs only after every URL is loaded, and only when a stored URI list existed.
            removeExpiredCookies(new Date());
        }
    }

    /**
     * Removes a cookie when HttpCookie reports its maxAge used up, counted from when that
     * HttpCookie object was built, or when its absolute expire is before date. Each removal
     * updates the cookie list, the name list and the cookie's stored key. Returns whether anything
     * was removed.
     */
    public final boolean removeExpiredCookies(Date date) {
        SharedPreferences.Editor editor = prefs.edit();
        boolean changed = false;
        for (Map.Entry<String, List<SerializableCookie>> entry : cookiesByUrl.entrySet()) {
            String url = entry.getKey();
            List<SerializableCookie> cookies = entry.getValue();
            List<String> names = cookieNamesByUrl.get(url);
            Iterator<SerializableCookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                SerializableCookie cookie = iterator.next();
                // In HttpCookie, maxAge 0 is expired at once and a negative maxAge never expires
                // by this test.
                if (cookie.getCookie().hasExpired()) {
                    iterator.remove();
                    names.remove(cookie.getName());
                    editor.remove("WTCookiePrefix" + url + cookie.getName());
                } else {
                    long millisec = date.getTime();
                    // Keeps cookies whose expire is at or after date. Example: with date at
                    // 1,000,000 ms, expire 999,999 is removed, and so is an unset expire of -1.
                    if (cookie.expire >= millisec) {
                        continue;
                    }
                    iterator.remove();
                    names.remove(cookie.getName());
                    editor.remove("WTCookiePrefix" + url + cookie.getName());
                }
                changed = true;
            }
            // changed is not reset for each URL. Once any cookie is removed, every later URL in
            // the loop has its name list written back too, with the same text if nothing was
            // removed there.
            if (changed) {
                String serializedNames = joinEncoded(names);
                // An empty name list deletes the URL's name key. The URL stays in cookieUrls, in
                // the stored URI list and in cookiesByUrl with an empty list.
                if (WTStringUtils.isEmpty(serializedNames)) {
                    editor.remove(url);
                    continue;
                }
                editor.putString(url, serializedNames);
            }
        }
        // commit writes synchronously, and runs even when nothing changed.
        editor.commit();
        return changed;
    }

    /**
     * Replaces a same-named cookie under the same URL or appends a new one, updating memory first
     * and then the matching preference keys. Names match with equals, so case matters. URLs match
     * on the exact uri.toString() text, so URIs that differ only in form are stored apart.
     */
    public synchronized void add(URI uri, SerializableCookie cookie) {
        String url = uri.toString();
        SharedPreferences.Editor editor = prefs.edit();
        if (cookiesByUrl.containsKey(url)) {
            List<SerializableCookie> cookies = cookiesByUrl.get(url);
            boolean replaced = false;
            for (SerializableCookie existing : cookies) {
                if (existing.getName().equals(cookie.getName())) {
                    // The break right after the removal stops the for-each before its iterator
                    // advances, so no ConcurrentModificationException arises. The replacement goes
                    // to the end of the list. The name list stays as it is, since the name is
                    // already there.
                    cookies.remove(existing);
                    cookies.add(cookie);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                // A new name is appended, and the URL's whole name key is rewritten.
                List<String> names = cookieNamesByUrl.get(url);
                names.add(cookie.getName());
                editor.putString(url, joinEncoded(names));
                cookies.add(cookie);
            }
        } else {
            // The first cookie for a URL creates both lists, appends the URL and rewrites the
            // whole stored URI list.
            List<SerializableCookie> cookies = new ArrayList<>();
            cookies.add(cookie);
            cookiesByUrl.put(url, cookies);
            List<String> names = new ArrayList<>();
            names.add(cookie.getName());
            cookieUrls.add(url);
            cookieNamesByUrl.put(url, names);
            serializedUrls = joinEncoded(cookieUrls);
            editor.putString("WTOptimizeCookieURIs", serializedUrls);
            editor.putString(url, joinEncoded(names));
        }
        // Every branch reaches this write, so a replacing cookie overwrites the old JSON under the
        // same key.
        editor.putString("WTCookiePrefix" + url + cookie.getName(), serializeCookie(cookie));
        editor.commit();
    }

    /**
     * Returns the live list held in cookiesByUrl, so later add or removeExpiredCookies calls
     * change what the caller holds. Returns null for a null uri, or for a URL with no cookies.
     */
    public synchronized List<SerializableCookie> get(URI uri) {
        if (uri == null) {
            return null;
        }
        String url = uri.toString();
        return cookiesByUrl.get(url);
    }

    public final String serializeCookie(SerializableCookie cookie) {
        return cookie == null ? null : cookie.toString();
    }

    /**
     * Always returns a new wrapper, never null. Malformed JSON is only logged by the constructor,
     * leaving a null or partly filled cookie.
     */
    public final SerializableCookie deserializeCookie(String jsonCookie) {
        return new SerializableCookie(jsonCookie);
    }

    // Base64-encodes each entry and joins them, each followed by ":"
    public final String joinEncoded(List<String> values) {
        // Base64 output never contains ':', so the separator cannot clash with encoded text. Two
        // entries give "E1:E2:", and an empty list gives "", which removeExpiredCookies reads as
        // no names left.
        String joined = "";
        for (String value : values) {
            joined = joined + new String(Base64.encode(value.getBytes(), 0)) + ":";
        }
        return joined;
    }
}
