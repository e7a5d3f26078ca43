/*
 * Holds one public static serverTime that the whole process shares, 0 until assigned.
 */
package com.lormetix.anyebrowser.netWorkMy.requestApp.utilsAPP;

public class HostUtilMy {

    public HostUtilMy() {
    }

    public static long serverTime;
}
