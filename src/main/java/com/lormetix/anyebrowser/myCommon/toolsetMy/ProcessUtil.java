/*
 * Resolves the current process name and formats transfer rates into readable strings.
 * getProcessName tries three sources in order (the platform API on Android P and later, reflection
 * on ActivityThread below that, then reading the process's cmdline file under /proc) and keeps its
 * answer in a static field shared by later calls. parseSpeed is independent and uses only the
 * 1024-based unit constants.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.Locale;

public class ProcessUtil {

    private static final long B = 1;
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;
    /**
     * Written by getProcessName; a null or empty value counts as not cached, so a failed lookup is
     * repeated on the next call.
     */
    private static String processNameCache;

    public static String getProcessName(final Application mContext) {
        if (!TextUtils.isEmpty(processNameCache)) return processNameCache;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On P and later the platform result is cached and returned without trying the other
            // sources.
            return processNameCache = Application.getProcessName();
        } else if (!TextUtils.isEmpty(processNameCache = getCurrentProcessNameByActivityThread())) {
            return processNameCache;
        } else { //walk around
            BufferedReader reader = null;
            try {
                // The cmdline file holds the process arguments separated by NUL characters, which
                // readLine returns as one line.
                reader = new BufferedReader(new FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"));
                if (!TextUtils.isEmpty(processNameCache = reader.readLine())) {
                    // trim strips characters up to U+0020, which includes trailing NUL characters
                    // from the file.
                    processNameCache = processNameCache.trim();
                }
                return processNameCache;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure this returns what the cache still holds, the null or empty value left
                // by the reflection step.
                return processNameCache;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        @SuppressLint("PrivateApi")
        Method getProcessName;
        try {
            // ActivityThread is a hidden framework class; its static currentProcessName method is
            // found by reflection and invoked with a null receiver. Any Throwable, such as a
            // missing method, leaves the result null.
            getProcessName = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader())
                    .getDeclaredMethod("currentProcessName", new Class[0]);
            getProcessName.setAccessible(true);
            Object returnValue = getProcessName.invoke(null);
            if (returnValue instanceof String) {
                processName = (String) returnValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }


    public static String parseSpeed(double num, boolean isByteToBit) {
        //转换单位
        String result;

        // Scales a bytes-per-second value through B, KB, MB and GB in 1024 steps, or through bits
        // after multiplying by 8: 1536 gives "1.5 KB/s", and with isByteToBit it becomes 12288 and
        // "12.0 Kb/s". The decimal separator follows the default locale.
        if (isByteToBit)
            num *= Byte.SIZE;
        if (num < KB) {
            result = String.format(Locale.getDefault(), "%.1f " + (isByteToBit ? "b" : "B") + "/s", num);
        } else if (num < MB) {
            result = String.format(Locale.getDefault(), "%.1f K" + (isByteToBit ? "b" : "B") + "/s", num / KB);
        } else if (num < GB) {
            result = String.format(Locale.getDefault(), "%.1f M" + (isByteToBit ? "b" : "B") + "/s", num / MB);
        } else {
            // Only the gigabyte tier uses two decimals.
            result = String.format(Locale.getDefault(), "%.2f G" + (isByteToBit ? "b" : "B") + "/s", num / GB);
        }
        return result;
    }

}
