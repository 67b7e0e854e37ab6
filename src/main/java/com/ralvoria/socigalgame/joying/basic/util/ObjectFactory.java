package com.ralvoria.socigalgame.joying.basic.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Hands out one shared instance per class (made with its no-argument constructor on first use)
 * and keeps the app's small settings in SharedPreferences. init(Context) must run first, in
 * Application.onCreate, for the settings; the instances work without it.
 */
public class ObjectFactory {
    private static final String PREFERENCES = "sayhi_settings";
    private static final Map<Class<?>, Object> instances = new HashMap<>();
    private static Context context;

    private ObjectFactory() {
    }

    public static void init(Context context) {
        ObjectFactory.context = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    /** The application context given to init. */
    public static Context getContext() {
        return context;
    }

    /** The one instance of the class that every caller shares. */
    public static synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("No public no-argument constructor: " + type, e);
            }
            instances.put(type, instance);
        }
        return type.cast(instance);
    }

    /** Same as get(type). */
    public static <T> T getInstance(Class<T> type) {
        return get(type);
    }

    /** Same as get(type): the shared instance is made on first use. */
    public static <T> T create(Class<T> type) {
        return get(type);
    }

    /** The settings file; null before init(Context). */
    public static SharedPreferences getPreferences() {
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    /** Stores a copy of the set. */
    public static void putStringSet(String key, Set<String> values) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putStringSet(key, new HashSet<>(values)).apply();
        }
    }

    /** The stored set, or an empty one; never null. */
    public static Set<String> getStringSet(String key) {
        SharedPreferences preferences = getPreferences();
        Set<String> values = preferences == null ? null : preferences.getStringSet(key, null);
        return values == null ? Collections.<String>emptySet() : new HashSet<>(values);
    }
}
