/*
 * Reads and writes string, boolean, int and long values in one private preferences file, reopening
 * it by name on every call. Each put commits synchronously and ignores whether the write
 * succeeded.
 */
package com.lormetix.anyebrowser.myCommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * Every method shares this one file, so keys from different callers must not collide.
     */
    private static final String NAME ="save_simple_data";

    public static void putString(final Context context, final String key, final String value) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // commit blocks the calling thread until the value is written to disk.
        sp.edit().putString(key, value).commit();
    }

    public static String getString(final Context context, final String key, final String defValue) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static void putBoolean(final Context context,final String key,final boolean value) {
        SharedPreferences sp = context.getSharedPreferences(NAME,Context.MODE_PRIVATE);
        sp.edit().putBoolean(key,value).commit();
    }

    public static boolean getBoolean(final Context context, final String key, final Boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // defValue is a Boolean unboxed for the call, so passing null throws NullPointerException.
        // Reading a key stored as another type throws ClassCastException.
        return sp.getBoolean(key, defValue);
    }

    public static void putInt(final Context context, final String key, final int value) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }

    public static void putLong(final Context context, final String key, final Long value) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // A null value is unboxed here and throws NullPointerException before anything is written.
        sp.edit().putLong(key, value).commit();
    }

    public static int getInt(final Context context, final String key, final int defValue) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static Long getLong(final Context context, final String key, final Long defValue) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // The result is boxed from the stored long. A null defValue throws as in getBoolean.
        return sp.getLong(key, defValue);
    }


}
