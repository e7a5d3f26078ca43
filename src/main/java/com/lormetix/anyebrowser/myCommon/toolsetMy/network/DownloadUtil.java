package com.lormetix.anyebrowser.myCommon.toolsetMy.network;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static final String TAG = DownloadUtil.class.getName();
    private static DownloadUtil downloadUtil;//单例实例
    private final OkHttpClient okHttpClient;
    private static final String DOWNLOAD = "Download";

    /**
     * Created lazily on first call; one OkHttpClient is shared by all downloads.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }

        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * 下载文件
     *
     * @param url
     * @param downloadListener
     */
    public void download(final Context context, final String url, final IDownloadListener downloadListener) {

        // OkHttp rejects a malformed url here on the caller's thread, before anything is queued.
        Request request = new Request.Builder().url(url).build();

        // enqueue runs these callbacks on an OkHttp background thread, so listener methods are
        // called off the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadListener.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;

                try {
                    // A non-2xx response reports failure before any file is created.
                    if (!response.isSuccessful()) {
                        response.close();
                        downloadListener.onFailure();
                        return;
                    }

                    byte[] buffer = new byte[2048];
                    int len = 0;
                    inputStream = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The file name is everything after the last "/". For example, ".../a/b.zip"
                    // is saved under the external cache as "b.zip".
                    String savePath = getDownloadCachePath(context, getNameFromUrl(url));
                    //加以后缀以示存入缓存完整性
                    String savePathEnd = "";
                    // The extension is replaced with ".temp" while writing, so a partial file
                    // never has the final name. For example, b.zip is written as b.temp. Only a
                    // dot in the file name counts, not one in a parent folder.
                    if (savePath.lastIndexOf(".") > savePath.lastIndexOf(File.separator)) {
                        int dotIndex = savePath.lastIndexOf(".");
                        savePathEnd = savePath.substring(0, dotIndex) + ".temp";
                    }

                    // With no dot in the file name, bytes go straight to the final path.
                    File file = new File(TextUtils.isEmpty(savePathEnd) ? savePath : savePathEnd);
                    fileOutputStream = new FileOutputStream(file);
                    long sum = 0;

                    while ((len = inputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        sum += len;
                        //更新进度
                        int progress = (int) (sum * 1.0f / total * 100);
                        // A length of -1 means the server sent none, so no percentage is known.
                        if (total > 0) {
                            downloadListener.onProgress(progress);
                        }
                    }

                    fileOutputStream.flush();
                    //缓存完成后改回完整后缀
                    if (!TextUtils.isEmpty(savePathEnd)) {
                        // The rename runs before onDone, so during onDone the file has its final
                        // name.
                        file.renameTo(new File(savePath));
                    }
                    //下载完成回调
                    downloadListener.onDone();
                } catch (Exception exception) {
                    downloadListener.onFailure();
                } finally {
                    // Both streams are closed on every path, including the early non-success
                    // return; close errors are ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 从字符串（url）获取名称
     *
     * @param url
     * @return
     */
    public static String getNameFromUrl(String url) {
        // A url with no "/" returns the whole string; a trailing "/" gives an empty name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 获取下载文件缓存路径，使用外部缓存路径
     * 格式一般为  sdcard/Android/data/包名/cache/name
     *
     * @param context
     * @param name    保存文件的名称
     * @return 获取下载文件的路径
     */
    public static String getDownloadCachePath(Context context, String name) {
        // Files go to the app's external cache directory, which the system may clear.
        File downloadFile = new File(context.getApplicationContext().getExternalCacheDir(), name);
        return downloadFile.getAbsolutePath();
    }
}
