/*
 * Callback telling whether the requested permissions were all granted or refused.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.permission;

/**
 * 权限申请的回调
 */
public interface IPmsCallBack {

    void granted();// 全部允许

    void notGranted();//不允许
}
