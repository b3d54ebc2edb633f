/*
 * Wraps one shared Gson instance built with default settings, so every caller serializes and
 * parses JSON the same way.
 */
package com.dalsazo.kxproprietor.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtil {

    private static Gson gson = new GsonBuilder().create();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
