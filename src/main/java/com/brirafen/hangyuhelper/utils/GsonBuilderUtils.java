package com.brirafen.hangyuhelper.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's Gson instances. Both use the field names as JSON keys, so what one writes the other
 * reads.
 */
public class GsonBuilderUtils {

    private static final Gson GSON = new GsonBuilder().create();

    /**
     * Leaves characters such as '=', '<' and '&' unescaped, so logs, stored values and WebSocket
     * text read as written.
     */
    private static final Gson SHOW_GSON = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * For the Retrofit converter.
     */
    public static Gson create() {
        return GSON;
    }

    /**
     * For preferences, logs and WebSocket text.
     */
    public static Gson showGson() {
        return SHOW_GSON;
    }
}
