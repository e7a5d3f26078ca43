/*
 * Wraps typed Bundle getters so that the lookup itself does not throw: each method returns a
 * fallback when the bundle or key is null or when the Bundle call throws. Scalar getters fall back
 * to the caller's default, object getters to null, and array getters to an empty array of their
 * type. Bundle already returns the default or null for a missing key or a value of another type,
 * so these wrappers add the null checks and the exception guard.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Bundle中实现简单数据存储
 */
public final class SaveBundleUtils {
    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private SaveBundleUtils() {
    }

    /**
     * 获取String
     */
    public static String getString(final Bundle data, final String key, final String defaultValue) {
        if (data == null || key == null) {
            return defaultValue;
        }

        try {
            // Bundle returns defaultValue when the key is absent and when it maps to null or to a
            // non-String value.
            return data.getString(key, defaultValue);
        } catch (final Exception e) {
            return defaultValue;
        }
    }


    /**
     * 获取Int
     */
    public static int getInt(final Bundle data, final String key, final int defaultValue) {
        if (data == null || key == null) {
            return defaultValue;
        }

        try {
            // A value stored under the key as another type, such as a long, is not converted:
            // Bundle logs the mismatch and returns defaultValue.
            return data.getInt(key, defaultValue);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取Long
     */
    public static long getLong(final Bundle data, final String key, final long defaultValue) {
        if (data == null || key == null) {
            return defaultValue;
        }

        try {
            return data.getLong(key, defaultValue);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取Float
     */
    public static float getFloat(final Bundle data, final String key, final float defaultValue) {
        if (data == null || key == null) {
            return defaultValue;
        }

        try {
            // A double stored under the key is not narrowed to float; the default comes back
            // instead.
            return data.getFloat(key, defaultValue);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取Double
     */
    public static double getDouble(final Bundle data, final String key, final double defaultValue) {
        if (data == null || key == null) {
            return defaultValue;
        }

        try {
            return data.getDouble(key, defaultValue);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取Boolean
     */
    public static boolean getBoolean(final Bundle data, final String key, final boolean defaultValue) {
        if (data == null || key == null) {
            return defaultValue;
        }

        try {
            return data.getBoolean(key, defaultValue);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取Byte
     */
    public static byte getByte(final Bundle data, final String key, final byte defaultValue) {
        if (data == null || key == null) {
            return defaultValue;
        }

        try {
            return data.getByte(key, defaultValue);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取Short
     */
    public static short getShort(final Bundle data, final String key, final short defaultValue) {
        if (data == null || key == null) {
            return defaultValue;
        }

        try {
            return data.getShort(key, defaultValue);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取Char
     */
    public static char getChar(final Bundle data, final String key, final char defaultValue) {
        if (data == null || key == null) {
            return defaultValue;
        }

        try {
            return data.getChar(key, defaultValue);
        } catch (final Exception e) {
            return defaultValue;
        }
    }

    /**
     * 获取CharSequence
     */
    public static CharSequence getCharSequence(final Bundle data, final String key) {
        if (data == null || key == null) {
            return null;
        }

        try {
            // Unlike the scalar getters there is no default parameter, so a null bundle, a null
            // key, a missing key and an exception all give null.
            return data.getCharSequence(key);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * 获取Serializable
     */
    public static Serializable getSerializable(final Bundle data, final String key) {
        if (data == null || key == null) {
            return null;
        }

        try {
            // The result is typed only as Serializable; the caller's cast to a concrete type
            // happens outside this guard.
            return data.getSerializable(key);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * 获取Parcelable
     */
    public static <T extends Parcelable> T getParcelable(final Bundle data, final String key) {
        if (data == null || key == null) {
            return null;
        }

        try {
            // T is inferred from the call site's assignment, so a stored Parcelable of another
            // class throws ClassCastException in the caller, not inside this try.
            return data.getParcelable(key);
        } catch (final Exception e) {
            return null;
        }
    }

    /**
     * 获取ParcelableArray
     */
    public static Parcelable[] getParcelableArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new Parcelable[0];
        }

        try {
            // Bundle returns null, not an empty array, when the key is absent or holds another
            // type, so callers still need a null check; only the guards here produce empty arrays.
            return data.getParcelableArray(key);
        } catch (final Exception e) {
            return new Parcelable[0];
        }
    }

    /**
     * 获取BooleanArray
     */
    public static boolean[] getBooleanArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new boolean[0];
        }

        try {
            return data.getBooleanArray(key);
        } catch (final Exception e) {
            return new boolean[0];
        }
    }

    /**
     * 获取ByteArray
     */
    public static byte[] getByteArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new byte[0];
        }

        try {
            return data.getByteArray(key);
        } catch (final Exception e) {
            return new byte[0];
        }
    }

    /**
     * 获取ShortArray
     */
    public static short[] getShortArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new short[0];
        }

        try {
            return data.getShortArray(key);
        } catch (final Exception e) {
            return new short[0];
        }
    }

    /**
     * 获取CharArray
     */
    public static char[] getCharArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new char[0];
        }

        try {
            return data.getCharArray(key);
        } catch (final Exception e) {
            return new char[0];
        }
    }

    /**
     * 获取IntArray
     */
    public static int[] getIntArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new int[0];
        }

        try {
            // As with the other array getters, an empty int[] means a null input or an exception,
            // whereas null means the key is missing or holds another type.
            return data.getIntArray(key);
        } catch (final Exception e) {
            return new int[0];
        }
    }

    /**
     * 获取LongArray
     */
    public static long[] getLongArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new long[0];
        }

        try {
            return data.getLongArray(key);
        } catch (final Exception e) {
            return new long[0];
        }
    }

    /**
     * 获取FloatArray
     */
    public static float[] getFloatArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new float[0];
        }

        try {
            return data.getFloatArray(key);
        } catch (final Exception e) {
            return new float[0];
        }
    }

    /**
     * 获取DoubleArray
     */
    public static double[] getDoubleArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new double[0];
        }

        try {
            return data.getDoubleArray(key);
        } catch (final Exception e) {
            return new double[0];
        }
    }

    /**
     * 获取StringArray
     */
    public static String[] getStringArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new String[0];
        }

        try {
            // A key holding a single String rather than a String[] is a type mismatch, so Bundle
            // returns null here.
            return data.getStringArray(key);
        } catch (final Exception e) {
            return new String[0];
        }
    }

    /**
     * 获取CharSequenceArray
     */
    public static CharSequence[] getCharSequenceArray(final Bundle data, final String key) {
        if (data == null || key == null) {
            return new CharSequence[0];
        }

        try {
            return data.getCharSequenceArray(key);
        } catch (final Exception e) {
            return new CharSequence[0];
        }
    }

    /**
     * 获取Bundle
     */
    public static Bundle getBundle(final Bundle data, final String key) {
        if (data == null || key == null) {
            return null;
        }

        try {
            // The nested Bundle, or null, can be passed straight back into these helpers, since
            // each accepts a null bundle.
            return data.getBundle(key);
        } catch (final Exception e) {
            return null;
        }
    }

}
