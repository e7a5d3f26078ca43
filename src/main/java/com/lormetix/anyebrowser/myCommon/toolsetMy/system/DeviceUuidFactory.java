/*
 * Returns one id string per app install, checked in this order: the in-memory cache, then the
 * value saved in SharedPreferences, then a new id. A new id is a name-based UUID of the ANDROID_ID
 * setting, or the result of Installation.id, or a random UUID, and it is saved so later instances
 * read back the same value. All methods synchronize on the instance, so concurrent first calls on
 * one object cannot both derive an id.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 获取设备默认唯一 id
 */
public class DeviceUuidFactory {

    /**
     * 保存设备 id 的 SharedPreferences 键名与文件名
     */
    private static final String PREFS_DEVICE_ID = "dev_id";
    private static final String PREFS_FILE = "dev_id.xml";

    /**
     * Null until the first getUniqueId call. After that it is never cleared, so later calls skip
     * SharedPreferences.
     */
    private String uniqueId;

    public DeviceUuidFactory() {
    }

    public synchronized String getUniqueId(Context context) {
        if (!TextUtils.isEmpty(uniqueId)) {
            return uniqueId;
        }

        String id = getIdFromLocal(context);
        // Only a newly derived id is written. A stored id therefore wins over a changed
        // ANDROID_ID.
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId(context);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString(); //无法获取 ANDROID_ID 时随机生成
            }
            // 保存到 sp
            SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            prefs.edit().putString(PREFS_DEVICE_ID, id).apply();
        }
        uniqueId = id;
        return uniqueId;
    }

    private synchronized String getIdFromLocal(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String value = prefs.getString(PREFS_DEVICE_ID, null);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        // A missing key and an empty string both come back as null.
        return null;
    }

    private synchronized String getAndroidId(Context context) {
        String value = null;
        try {
            /**
             * 部分设备返回相同的 android_id（9774d56d682e549c），
             * 剔除掉它们，改用 Installation 生成的 id
             */
            value = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // nameUUIDFromBytes gives a version 3 UUID, so the same setting maps to the same id on
            // every run.
            if (!TextUtils.isEmpty(value) && !"9774d56d682e549c".equals(value)) {
                value = UUID.nameUUIDFromBytes(value.getBytes("utf8")).toString();
            } else {
                value = getId(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    private synchronized String getId(Context context) {
        return Installation.id(context);
    }
}
