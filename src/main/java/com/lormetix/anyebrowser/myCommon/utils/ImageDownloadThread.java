/*
 * Loads a bitmap on a worker thread, from a URL string or a Uri, through MyFileUtils.getBitmap. It
 * then writes the bitmap as a JPEG into a pictures directory, makes it known to the gallery and
 * reports the result through the callback. The callback runs on this thread, not the main thread.
 * Success depends only on whether a bitmap was loaded and the file exists afterwards.
 */
package com.lormetix.anyebrowser.myCommon.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 读取图片并保存到图库的线程
 */
public class ImageDownloadThread extends Thread {

    private String mUrl;
    private Uri mUri;
    /**
     * Set only by the constructors, and decides whether mUrl or mUri is read in run.
     */
    private boolean isUrl;

    private Context mContext;
    private ImageDownLoadCallBack mCallBack;
    /**
     * Set by saveImageToGallery. It stays null when no bitmap loads or no directory is available,
     * and run treats null as failure.
     */
    private File mCurrentFile;


    public ImageDownloadThread(Context context, String url, ImageDownLoadCallBack callBack) {
        this.mUrl = url;
        isUrl = true;
        mCallBack = callBack;
        mContext = context;
    }

    public ImageDownloadThread(Context context, Uri uri, ImageDownLoadCallBack callBack) {
        this.mUri = uri;
        isUrl = false;
        mCallBack = callBack;
        mContext = context;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            bitmap = MyFileUtils.getBitmap(mContext, isUrl ? Uri.parse(mUrl) : mUri);
            if (bitmap != null){
                saveImageToGallery(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Inside finally, so exactly one callback fires even when loading or saving throws.
            // mCallBack must be non-null.
            if (bitmap == null || mCurrentFile == null || !mCurrentFile.exists()) {
                mCallBack.onDownLoadFailed();
            } else {
                mCallBack.onDownLoadSuccess();
            }
        }
    }

    /**
     * 保存图片到图库
     */
    private void saveImageToGallery(Bitmap bmp) {
        File appDir = null;
        // From Android Q on, the file goes into the app-specific pictures directory. Earlier
        // versions use the shared public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        }
        // getExternalFilesDir returns null when external storage is unavailable. mCurrentFile then
        // stays null and run reports failure.
        if (appDir == null) return;

        appDir = new File(appDir, "RMRB");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        // The file is named by the current time in milliseconds, so two saves in the same
        // millisecond would share one name.
        String fileName = System.currentTimeMillis() + ".jpg";
        mCurrentFile = new File(appDir, fileName);
        try {
            // Errors here are only logged, because the FileOutputStream below also creates the
            // file when it is missing.
            mCurrentFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mCurrentFile);
            // A failed write leaves no file behind, so run reports the failure.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                mCurrentFile.delete();
            }
            // Flushes the compressed bytes before the stream is closed in finally.
            fos.flush();

        } catch (IOException e) {
            e.printStackTrace();
            mCurrentFile.delete();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /*文件保存完成后通知图库更新显示，Android Q 及以上通过 insertImage 插入图库*/
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mCurrentFile.getPath()))));
        } else {
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bmp, fileName, "People's Daily User Save");
        }
    }

    public interface ImageDownLoadCallBack {

        void onDownLoadSuccess();

        void onDownLoadFailed();
    }
}
