/*
 * Singleton wrapper over one private SharedPreferences file that stores ints, longs, strings,
 * booleans, string sets and a Gson-encoded list of maps. initialize must be called before any get
 * or put, since it creates the preferences and the editor they all use.
 */
package com.elrevia.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SharedPref {
    private static SharedPref ourInstance = new SharedPref();
    Context mContext;
    SharedPreferences sd;
    SharedPreferences.Editor ed;

    public static SharedPref getInstance() {
        return ourInstance;
    }

    public void initialize(Context context) {
        this.mContext = context;
        sd = mContext.getSharedPreferences(Constants.SHAREDPREF_NAME, Context.MODE_PRIVATE);
        ed = sd.edit();
    }

    public void putInt(String key, int value) {
        ed.putInt(key, value);
        // Each put commits synchronously, so the value is on disk when the call returns.
        ed.commit();
    }

    public int getInt(String key) {
        return sd.getInt(key, 0);
    }

    public void putData(String key, String value) {
        ed.putString(key, value);
        ed.commit();
    }

    public String getData(String key) {
        return sd.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        ed.putBoolean(key, value);
        ed.commit();
    }

    public boolean getBoolean(String key) {
        return sd.getBoolean(key, false);
    }


    public Set<String> getList(String key) {
        // Returns null, not an empty set, for a missing key.
        return sd.getStringSet(key, null);
    }

    public void putList(String key, List<String> value) {
        // Stored as a set, so duplicates collapse and order is lost: a, b, a reads back as a and b
        // in any order.
        Set<String> set = new HashSet<String>(value);
        ed.putStringSet(key, set);
        ed.commit();
    }

    //HashMap
    public void putListHashmap(String key, List<HashMap<String, String>> hashMaps) {
        Gson gson = new Gson();
        String list = gson.toJson(hashMaps);
        ed.putString(key, list);
        ed.commit();
    }

    public List<HashMap<String, String>> getListHashmap(String key) {
        Gson gson = new Gson();
        // A missing key gives a null string, which Gson turns into a null list rather than an
        // empty one.
        String list = sd.getString(key, null);
        return gson.fromJson(list, new TypeToken<List<HashMap<String, String>>>() {
        }.getType());
    }

    public void putLong(String key, long value) {
        ed.putLong(key, value);
        ed.commit();
    }

    public long getLong(String key) {
        return sd.getLong(key, 0);
    }
}
