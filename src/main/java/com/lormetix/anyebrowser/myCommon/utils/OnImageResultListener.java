/*
 * Callback that receives the absolute path of an image SaveFileRunnable saved.
 */
package com.lormetix.anyebrowser.myCommon.utils;

public interface OnImageResultListener {
    /**
     * 结果
     *
     * @param path
     */
    void onResult(String path);
}
