/*
 * Callbacks for a download's start, completion, percentage progress and failure.
 */
package com.lormetix.anyebrowser.myCommon.toolsetMy.network;

public interface IDownloadListener {

    void onStart();//开始下载

    void onDone();//下载完成

    void onProgress(int progress);//进度

    void onFailure();//下载失败
}
