/*
 * Wraps fastjson parsing and serialization in static helpers that return null or "" for missing
 * input instead of throwing where they can. Lookups by key or index return null when the container
 * is null or lacks the entry, and serialization returns "" for a null or failing object. Both
 * toListObj overloads serialize the array back to text and re-parse it with parseArray, so each
 * element is bound to the given class. A private reader joins the lines of an asset file into one
 * string for parsing.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.json;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * json解析相关的工具类
 */
public class JsonParseUtil {

    private static final String TAG = "JsonParseUtil";

    /**
     * The private constructor blocks instances; all public helpers are static.
     */
    private JsonParseUtil() {
    }

    /**
     * 解析json文本的jsonObj对象,使用阿里的fastjson
     *
     * @param jsonStr
     * @return
     */
    public static JSONObject parseJsonObject(String jsonStr) throws JSONException {
        // Malformed text surfaces to the caller as fastjson's JSONException; nothing here catches
        // it.
        return JSON.parseObject(jsonStr);
    }


    /**
     * 使用FastJson将对象转换成json串
     */
    public static String objectToJsonForFastJson(Object object) {
        // A null object gives "", and so does any exception during serialization, so callers
        // cannot tell a null input from a failed conversion.
        if (object == null) {
            return "";
        }
        try {
            return JSON.toJSONString(object);//将对象转为json字符串
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 解析json文本的jsonArray对象,使用阿里的fastjson
     *
     * @param jsonStr
     * @return
     */
    public static JSONArray parseJsonArray(String jsonStr) throws JSONException {
        return JSON.parseArray(jsonStr);
    }

    /**
     * 获取JSONArray对象
     *
     * @param jsonObject
     * @param key
     * @return
     * @throws JSONException
     */
    public static JSONArray getJSONArray(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        // A missing key returns null without a lookup; a key that is present but holds a non-array
        // value is left to fastjson's getJSONArray to handle.
        if (!jsonObject.containsKey(key)) {
            return null;
        }

        return jsonObject.getJSONArray(key);
    }

    /**
     * 获取JSONObject对象
     *
     * @param jsonObject
     * @param key
     * @return
     * @throws JSONException
     */
    public static JSONObject getJSONObject(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        // Same pattern as getJSONArray: a null object or absent key gives null, and conversion of
        // a present value is left to fastjson.
        if (!jsonObject.containsKey(key)) {
            return null;
        }
        return jsonObject.getJSONObject(key);
    }

    /**
     * 获取JSONObject集合中的item的序号的对象
     *
     * @param jsonArray
     * @param index     序号index
     * @return
     * @throws JSONException
     */
    public static JSONObject getJSONObject(JSONArray jsonArray, int index) throws JSONException {
        if (jsonArray == null) {
            return null;
        }

        // Only indexes at or past the size return null; for example, on a 3-element array index 3
        // gives null while index 2 is fetched.
        if (jsonArray.size() <= index) {
            return null;
        }
        return jsonArray.getJSONObject(index);
    }


    /**
     * JSON转A对象
     *
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T toJavaObject(JSON json, Class<T> clazz) {
        // Delegates to fastjson's binding of the given JSON tree onto clazz.
        return JSONObject.toJavaObject(json, clazz);
    }

    /**
     * 将jsonArray对象转集合
     *
     * @param clazz 集合元素的类型
     * @param <T>
     * @return
     */
    public static <T> List<T> toListObj(JSONArray jsonArray, Class<T> clazz) {
        if (jsonArray == null) {
            return null;
        }
        // A null array gives null, not an empty list; otherwise the text round trip lets
        // parseArray build each element as clazz.
        return JSONObject.parseArray(jsonArray.toJSONString(), clazz);
    }

    /**
     * 将jsonStr转集合
     *
     * @param <T>
     * @return
     */
    public static <T> List<T> toListObj(String jsonStr, Class<T> clazz) {
        // Unlike the JSONArray overload, a parse error here propagates as JSONException; the null
        // check covers a null parse result.
        JSONArray jsonArray = parseJsonArray(jsonStr);
        if (jsonArray == null) {
            return null;
        }
        return JSONObject.parseArray(jsonArray.toJSONString(), clazz);
    }

    /**
     * 读取Assets目录下的文件，
     *
     * @param fileName json文件名称
     * @return
     */
    private String readJsonFile(String fileName, Context context) {
        // Lines are appended without their line breaks, so the content comes back as one line; on
        // IOException the trace is printed and whatever was read so far, possibly "", is returned.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getResources().getAssets();
        String data = "";
        try {
            InputStream inputStream = assetManager.open(fileName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            while ((data = bufferedReader.readLine()) != null) {
                stringBuilder.append(data);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuilder.toString();
    }
}
