/*
 * Holds a single Gson and wraps its parse and serialize calls for every class that shares it.
 */
package com.lanvevio.base.lib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * One shared Gson. Written in Java so that fromJson's result is a platform type: Kotlin callers
 * may read it as nullable or not, and it is null for null, empty or malformed JSON.
 */
public final class GsonUtil {

    /**
     * Built once with default settings and shared by every caller.
     */
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /**
     * The shared instance, also used by Retrofit's converter and ARouter's JSON service.
     */
    public static Gson Gson() {
        return GSON;
    }

    /**
     * Parses json into classOfT; null when json is null, empty or not valid for that class.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * src as JSON; "null" for null.
     */
    public static String toJson(Object src) {
        return GSON.toJson(src);
    }
}
