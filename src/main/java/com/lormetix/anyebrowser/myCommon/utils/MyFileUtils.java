/*
 * Static file helpers. They resolve a storage base path, create and delete files and folders,
 * write bitmaps as JPEG or PNG, copy plain files and bundled assets, unpack a zip asset, and read
 * image size, EXIF orientation and video frames. init must run before createDir and the methods
 * built on it, because those prefix paths with the base path init stores. Most methods catch their
 * own exceptions and signal failure through a null, empty or false result. readFileToByteArray and
 * getVideoCoverBitmap declare IOException instead.
 */
package com.lormetix.anyebrowser.myCommon.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MyFileUtils {
    /**
     * matches() must cover the whole suffix taken by sourceIsVideo: one leading character followed
     * by a listed extension or by nothing. So ".mp4" and ".mkv" match while ".txt" does not.
     */
    private final static Pattern VIDEO_PATTERN =
            Pattern.compile(".(mp4|wmv|avi|mpeg|rm|rmvb|flv|3gp|mov|mkv|mod|)");
    /**
     * Set only by init and null until then. Paths concatenated from it would then begin with the
     * text "null".
     */
    private static String basePath;
    /**
     * Follows the quoted head: head IMG gives IMG_ plus eight date digits, an underscore and six
     * time digits.
     */
    private final static String TIME_FORMAT = "_yyyyMMdd_HHmmss";

    /**
     * Used by saveBitmap, saveIconBitmap and bmpToByteArray. saveBitmapLocal and the PNG writers
     * pass 100 instead.
     */
    private static final int JPEG_QUALITY = 95;  //图片质量


    private MyFileUtils() {

    }


    public static void init(Context context) {
        initBasePath(context);
    }


    private static void initBasePath(Context context) {

        basePath = getSDPath(context);

    }

    public static String getBasePath() {
        if (TextUtils.isEmpty(basePath)) {
        }
        return basePath;
    }

    //如果 SD 卡可用返回 true
    public static boolean exStorageStateEnable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取SD卡路径
     *
     * @param context
     * @return
     */
    public static String getSDPath(Context context) {
        // Without mounted external storage the fixed /data/data root is returned. On Android 10
        // (Q) and later the app-specific external files folder is used, and earlier versions get
        // the shared external storage root.
        if (!exStorageStateEnable())
            return "/data/data";
        return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? context.getExternalFilesDir(null)
                : Environment.getExternalStorageDirectory()).toString();
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public static boolean deleteFileOrDir(File file) {
        // Children are deleted depth first and their results are ignored. The returned value only
        // says whether the top-level file or folder itself was removed, and a folder delete fails
        // if any child survived.
        if (file == null || !file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                return file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null || files.length == 0) {
                    return file.delete();
                }
                for (File file1 : files) {
                    deleteFileOrDir(file1);
                }
                return file.delete();
            }
        }
        // Reached for something that exists but is neither a regular file nor a directory.
        return false;
    }




    public static File createDir(String sdcardDirName) {
        // With base path /sdcard and name Pics this yields /sdcard/Pics.
        String dirPath = getBasePath() + File.separator + sdcardDirName;
        File file = new File(dirPath);
        // An existing file or empty folder is removed and recreated as a folder. File.delete
        // cannot remove a non-empty folder, so such a folder is kept with its contents.
        if (file.exists()) { //删除文件
            file.delete();
        }
        if (!file.exists()) {
            // The mkdirs result is not checked, so the returned File may not exist on disk.
            file.mkdirs();
        }
        return file;
    }

    public static File createFileInDownload(String sdcardDirName, String fileName) {
        File file = createDir(sdcardDirName);
        File newFile = new File(file, fileName);

        if (file.exists()) {
        }
        try {
            // Creation errors are swallowed and an existing file is left untouched. The caller
            // gets the File object whether or not it is on disk.
            newFile.createNewFile();
        } catch (IOException e) {
        }
        return newFile;
    }

    public static String saveBitmap(Bitmap mBitmap, String filePath, String fileName) {
        File f;
        try {
            // ".jpg" is appended here, so fileName is given without an extension. A null result
            // means the file could not be opened or written.
            f = createFileInDownload(filePath, fileName + ".jpg");
            FileOutputStream fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            return null;
        }
        return f.getAbsolutePath();
    }

    public static String saveIconBitmap(Bitmap mBitmap, String filePath, String fileName) {
        File f;
        try {
            // Same steps as saveBitmap: a JPEG at quality 95 under the base path, returning the
            // absolute path or null.
            f = createFileInDownload(filePath, fileName + ".jpg");
            FileOutputStream fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            return null;
        }
        return f.getAbsolutePath();
    }

    /**
     * bitmap 转byte[]
     *
     * @param bmp
     * @param needRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Compression must come before recycle, since a recycled bitmap can no longer be
            // encoded. Recycling is skipped when the caller still needs the bitmap.
            bmp.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output);
            if (needRecycle && !bmp.isRecycled()) {
                bmp.recycle();
            }
            byte[] result = output.toByteArray();
            output.close();
            return result;
        } catch (Exception e) {

        }
        // Any failure, including a null or already recycled bitmap, ends here and returns null.
        return null;
    }

    private static String getTimeFormatName(String head) {
        Date date = new Date(System.currentTimeMillis());
        // The head is wrapped in single quotes so SimpleDateFormat copies it literally instead of
        // reading its letters as date fields.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'" + head + "'" + TIME_FORMAT,
                Locale.getDefault());
        return dateFormat.format(date);
    }

    public static String getFileNameByTime(String head, String endPath) {
        // head IMG and endPath jpg give IMG_yyyyMMdd_HHmmss.jpg, filled with the current time in
        // the default locale.
        return getTimeFormatName(head) + "." + endPath;
    }

    public static boolean sourceIsVideo(String sourceUrl) {
        // Takes the suffix from the last dot, so a.b/clip.mp4 gives ".mp4". A string without any
        // dot makes substring throw StringIndexOutOfBoundsException.
        String postfix = sourceUrl.substring(sourceUrl.lastIndexOf("."));
        Matcher matcher = VIDEO_PATTERN.matcher(postfix);
        return matcher.matches();
    }

    /**
     * 判断文件是否存在
     *
     * @param strFile
     * @return
     */
    public static boolean isExist(String strFile) {
        try {
            // A null path makes the File constructor throw, which is caught and reported as false.
            File f = new File(strFile);
            if (f.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

        }
        return false;
    }
    /**
     * 根据文件路径获取文件名
     *
     * @param filePath
     * @return
     */

    public static String getFileNameBody(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            String filename = getFileName(filePath);
            // /a/b/movie.mp4 gives movie. point must be above zero, so a name like .nomedia is
            // returned whole.
            int point = filename.lastIndexOf(".");
            if (point > 0) {
                return filename.substring(0, point);
            }
            return filename;
        }
        return "";
    }

    /**
     * 根据文件路径获取文件名
     *
     * @param filePath
     * @return
     */
    public static String getFileName(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // Without a slash, lastIndexOf returns -1 and the whole string is returned. Null or
            // empty input is returned as given.
            return filePath.substring(filePath.lastIndexOf("/") + 1);
        }
        return filePath;
    }
    /**
     * 判断给出的路径是否存在,不存在 就创建一个
     * @param file
     * @return
     */
    public static boolean createOrExistsDir(final File file) {
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 保存bitmap
     * @param context
     * @param mybitmap
     * @param filePath 本地存储路径
     * @return
     */
    public static boolean saveBitmapLocal(Context context,Bitmap mybitmap,String filePath,boolean isUpdate)
    {
        File f = new File(filePath);
        // If this delete fails, the next check skips writing and the method returns false.
        if(f.exists()){
            f.delete();
        }
        if (!f.exists()) {
            try {
                FileOutputStream out = new FileOutputStream(f);
                // Always written as JPEG at quality 100, whatever extension filePath carries.
                mybitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Only when isUpdate is set is the media scanner asked to index the new file, and
                // only then is context used.
                if(isUpdate) {
                    //通知图库更新.也就是你存在图库里的图片在什么目录可以看到.
                    Intent scannerIntent = new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(f);
                    scannerIntent.setData(uri);
                    context.sendBroadcast(scannerIntent);
                }
                return true;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Writes its bitmap to the app's private files folder under Pictures, naming the file by the
     * current time in milliseconds, and passes the absolute path to the listener.
     */
    public static class SaveFileRunnable implements Runnable {
        private Bitmap bitmap;
        private final Context context;
        private final boolean isPng;
        private final OnImageResultListener listener;

        public SaveFileRunnable(Context context, Bitmap bitmap, boolean isPng, OnImageResultListener listener) {
            this.context = context;
            this.listener = listener;
            this.isPng = isPng;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            FileOutputStream fos = null;
            String suffix = ".jpg";
            if (isPng)
                suffix = ".png";
            // getFilesDir is internal storage private to the app, so writing there needs no
            // storage permission.
            File dirPic = new File(context.getFilesDir() + File.separator + Environment.DIRECTORY_PICTURES);
            // Two saves of the same format within one millisecond get the same name and write to
            // the same file.
            File file = new File(dirPic, System.currentTimeMillis() + suffix);
            if (!dirPic.exists())
                dirPic.mkdirs();
            try {
                fos = new FileOutputStream(file);
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                if (isPng)
                    format = Bitmap.CompressFormat.PNG;
                if (fos != null) {
                    // The listener runs on whatever thread runs this Runnable, right after
                    // compress, whether or not compress reported success. If an exception is
                    // thrown first, the listener is never called.
                    bitmap.compress(format, 100, fos);
                    if (listener != null)
                        listener.onResult(file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the file even when compress or the listener throws.
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public static Bitmap getBitmap(Context context, Uri uri) {

        try {
            // get() blocks the calling thread until Glide has decoded the image. SIZE_ORIGINAL
            // keeps the full dimensions, and the application context ties the load to no Activity
            // lifecycle.
            return Glide.with(context.getApplicationContext()).asBitmap()
                    .load(uri).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Interruption or a failed load gives null.
        return null;

    }

    public static byte[] readFileToByteArray(File file) throws IOException {
        FileInputStream in = null;
        byte[] returnByte = null;
        try {
            in = new FileInputStream(file);
            // The array is sized from available() and filled by a single read. An IOException
            // reaches the caller after the stream is closed.
            returnByte = new byte[in.available()];
            in.read(returnByte);
        } finally {
            if (in != null) {
                in.close();
            }
        }

        return returnByte;
    }
    public static String saveBitmapToLocalPath(final Bitmap bitmap,
                                               final String bitmapName,String videoPath) {



        // bitmapName is used as given, so it must carry its own extension. The data is PNG either
        // way.
        String file = videoPath +File.separator+ bitmapName;
        if (saveBitmapToLocalPath(bitmap, file)) {
            return file;
        } else {
            // An empty string, not null, signals failure.
            return "";
        }
    }
    public static boolean saveBitmapToLocalPath(final Bitmap bitmap, final String filePath) {

        File file = new File(filePath);

        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Failure to open or write the file returns false after printing the error.
        return false;
    }
    public static Bitmap getVideoCoverBitmap(String videoPath) throws IOException {
        // OPTION_CLOSEST_SYNC picks the key frame nearest time 0. The returned bitmap can be null
        // if no frame is decoded.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // An unreadable path makes setDataSource throw, and this is not caught here; the
            // retriever is still released.
            mediaMetadataRetriever.setDataSource(videoPath);
            //获得第一帧图片
            return mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            mediaMetadataRetriever.release();
        }
    }
    /*
    复制单个文件
     */
    public static String copyFileToNewPath(String oldFilePath, String newFileDir) {
        // An empty string means the copy failed; otherwise the full new path is returned.
        String fileString = "";
        try {
            File oldFile=new File(oldFilePath);
            String fileName=oldFile.getName();
            String newPath=newFileDir+File.separator+fileName;
            File newFile=new File(newPath);
            // Parent folders are created only when the target is missing. An existing target is
            // overwritten by the output stream below.
            if(!newFile.exists())newFile.getParentFile().mkdirs();//将oldfile复制到newfile。newfile的父目录几个目录不存在，则需要创建
            try (FileChannel inChannel=new FileInputStream(oldFile).getChannel();
                 FileChannel outChannel=new FileOutputStream(newFile).getChannel()) {
                // One transferFrom call copies from position 0 for the source's full size. Both
                // channels close through try-with-resources.
                outChannel.transferFrom(inChannel,0, inChannel.size());
            }
            fileString = newPath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileString;
    }

    public static void unZipFromAssets(Context context,String zipFileString, String outPathString){
        try (InputStream inZip = context.getAssets().open(zipFileString);
             ZipInputStream zipIn = new ZipInputStream(inZip)) {

            File mOutFile = new File(outPathString);
            if(!mOutFile.exists())mOutFile.mkdirs();
            // Entries are handled in archive order. A file's folder must come from an earlier
            // directory entry or already exist; otherwise createNewFile throws and the rest of the
            // archive is skipped.
            ZipEntry entry = zipIn.getNextEntry();
            while(entry != null){

                if(entry.isDirectory()){

                    String temp = entry.getName();
                    // Directory entry names end with a slash, which is trimmed: "img/" becomes
                    // "img".
                    temp = temp.substring(0, temp.length()-1);

                    File f = new File(outPathString + File.separator + temp);
                    // mkdir creates one level only, so nested folders rely on their parents
                    // appearing first.
                    if(!f.exists())f.mkdir();
                }else{
                    File f = new File(outPathString + File.separator + entry.getName());
                    // Existing files are left as they are, and getNextEntry then skips that
                    // entry's data.
                    if(!f.exists()){
                        f.createNewFile();
                        try (FileOutputStream mOutputStream = new FileOutputStream(f)) {
                            byte[] by = new byte[1024];
                            int c;
                            // read returns data of the current entry only and -1 at its end, which
                            // ends the loop.
                            while((c=zipIn.read(by))>0){
                                mOutputStream.write(by, 0, c);
                            }
                        }
                    }
                }
                entry = zipIn.getNextEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public static String copyAssetsFileToNewPath(Context context, String fileName, String newFileDir) {
        InputStream myInput = null;
        String fileString = "";
        OutputStream myOutput = null;
        byte[] buffer = new byte[20 * 1024];
        try {
            // The asset name is both the asset to open and the target path relative to newFileDir.
            // For example, "web/a.js" copied into /x lands at /x/web/a.js.
            String newPath=newFileDir+File.separator+fileName;
            File newFile=new File(newPath);
            if(!newFile.exists())newFile.getParentFile().mkdirs();//将oldfile复制到newfile。newfile的父目录几个目录不存在，则需要创建
            if(!newFile.exists())newFile.createNewFile();
            // FileOutputStream truncates an existing target, so its earlier content is replaced.
            myOutput = new FileOutputStream(newPath);
            myInput = context.getAssets().open(fileName);
            int length = -1;
            while ((length = myInput.read(buffer)) != -1) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myInput.close();
            myOutput.close();
            fileString = newPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileString;
    }

    public static void copyFileDirsFromAsset(final Context context, final String assetDir, final String dir) {
        try {
            // AssetManager.list returns an empty array for a plain file, so an empty listing is
            // copied as a file and a non-empty one is walked as a folder.
            String[] files = context.getAssets().list(assetDir);
            if (files.length <= 0) {
                InputStream is = context.getAssets().open(assetDir);
                FileOutputStream fos = new FileOutputStream(new File(dir));
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            } else {
                File file = new File(dir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : files) {
                    // Each recursive call catches its own exceptions. A failed child is printed
                    // and the loop continues with its siblings.
                    copyFileDirsFromAsset(context, assetDir + "/" + fileName, dir + "/" + fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (uri == null) {
            return "";
        }

        String data = null;

        String scheme = uri.getScheme();
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // A null cursor, an empty result or a missing DATA column leaves the result null.
            Cursor cursor = context.getContentResolver()
                    .query(uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }

        return data;
    }
    public static boolean isLandScapePic(String picPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating
        // pixels. An unreadable file leaves both at -1, which reads as not landscape.
        BitmapFactory.decodeFile(picPath, options);

        int picWidth = options.outWidth;
        int picHeight = options.outHeight;

        int currentRotate = getImageOrientation(picPath);
        // A 90 or 270 degree EXIF rotation swaps the displayed sides. A 4000x3000 photo tagged
        // ROTATE_90 shows 3000 wide and 4000 tall, so it returns false. Square images return false
        // in both branches.
        switch (currentRotate) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_ROTATE_270:
                if (picWidth >= picHeight) {
                    return false;
                } else {
                    return true;
                }
            default:
                if (picWidth <= picHeight) {
                    return false;
                } else {
                    return true;
                }
        }
    }
    /**
     * 获取图片方向
     *
     * @param filePath
     * @return
     */
    public static int getImageOrientation(String filePath) {
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            return exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing tag and an unreadable file both yield ORIENTATION_NORMAL, so callers then
        // compare raw width and height.
        return ExifInterface.ORIENTATION_NORMAL;
    }

    private static String getTag() {
        return "FileUtils";
    }
}
