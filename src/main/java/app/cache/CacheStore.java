package app.cache;

import android.database.Cursor;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import project.controller.main_app.G;

/**
 * One entry of the response cache in the SQLite table "cache" (rate_id, when1, json_data,
 * hash_name) that G.createTables makes. An entry is named by the request: the URL plus the
 * parameters given with put, in that order. loadCache reads a fresh entry into cachedData;
 * saveData stores a response under the name of the last loadCache.
 */
public class CacheStore {
    /** How long an entry counts as fresh, in seconds. */
    public long maxAgeSeconds = 43200L;
    /** Log tag of this entry. */
    public String tag = "CacheStore";
    /** The cached response after loadCache returned true. */
    public String cachedData;
    /** When the cached response was fetched (ms), after loadCache returned true. */
    public long cachedTime;

    private final ArrayList<String> params = new ArrayList<>();
    private String hashName;

    public CacheStore put(String key, String value) {
        params.add(key + "=" + value);
        return this;
    }

    /**
     * True when an entry for url and the parameters exists and is younger than maxAgeSeconds;
     * its data is then in cachedData.
     */
    public boolean loadCache(String url) {
        hashName = hash(url + "?" + String.join("&", params));
        if (G.database == null) {
            return false;
        }
        Cursor cursor = G.database.rawQuery(
                "SELECT when1, json_data FROM cache WHERE hash_name = ? ORDER BY rate_id DESC LIMIT 1",
                new String[]{hashName});
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            long age = System.currentTimeMillis() - cursor.getLong(0);
            if (age < 0 || age > maxAgeSeconds * 1000L) {
                Log.i(tag, "cache expired: " + url);
                return false;
            }
            cachedData = cursor.getString(1);
            cachedTime = cursor.getLong(0);
            Log.i(tag, "cache hit: " + url);
            return true;
        } finally {
            cursor.close();
        }
    }

    /** Stores data, fetched at time (ms), in place of any older entry of the same name. */
    public void saveData(long time, String data) {
        if (G.database == null || hashName == null) {
            return;
        }
        G.database.execSQL("DELETE FROM cache WHERE hash_name = ?", new Object[]{hashName});
        G.database.execSQL("INSERT INTO cache (when1, json_data, hash_name) VALUES (?, ?, ?)",
                new Object[]{time, data, hashName});
    }

    private static String hash(String name) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return name;
        }
    }
}
