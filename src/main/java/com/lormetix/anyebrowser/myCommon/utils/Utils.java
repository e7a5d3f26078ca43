/*
 * Static helpers: a Gson list parser and a versionCode lookup.
 */
package com.lormetix.anyebrowser.myCommon.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    /**
     * Parses a JSON array into a new ArrayList that callers may change. Empty text gives null.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        // The parameterized type makes Gson build an ArrayList of clazz objects instead of maps of
        // raw JSON fields.
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
    }

    /**
     * The app's versionCode from its package info, or 0 when the package is not found.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Callers cannot tell this 0 from a real versionCode of 0.
            return 0;
        }
    }
}
