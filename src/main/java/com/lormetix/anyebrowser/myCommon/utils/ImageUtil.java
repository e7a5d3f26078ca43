/*
 * Static helpers fetch, decode, cache, show, save and compress images. One group works without
 * Glide. It decodes gallery URIs, files and camera NV21 frames. It downloads URLs over
 * HttpURLConnection either into memory, where getImage keeps results in the shared loadedBitmaps
 * LruCache keyed by the URL, or into a cache-directory file named from the URL's hashCode and
 * extension, a name that getImageURI and saveImageURI both build so one finds what the other
 * wrote. The other group builds Glide RequestOptions, mostly with DiskCacheStrategy.DATA and
 * caller-given placeholder and error images, and starts a request into an ImageView, a background
 * or a target, most of them returning at once on a null Context and swallowing or printing
 * exceptions. save and compressImage write bitmaps back to files as encoded bytes, and the
 * LruCache is the only state kept between calls.
 */
package com.lormetix.anyebrowser.myCommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lormetix.anyebrowser.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil {
    /**
     * Divisor that turns byte counts into kilobytes in compressImage, so a 204,800-byte array
     * counts as 200 KB.
     */
    public static final int BASE_UNIT = 1024;
    /**
     * LruCache counts each entry with sizeOf, here the bitmap's bytes, and 1024 * 1024 * 5 =
     * 5,242,880 is the limit in those units.
     */
    private static LruCache<String, Bitmap> loadedBitmaps = new LruCache<String, Bitmap>(1024 * 1024 * 5) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Weighing entries by bytes means a 1000 x 1000 ARGB_8888 bitmap costs 4,000,000 of
            // the 5,242,880 units, so putting a second one of that size evicts the least recently
            // used entry.
            return value.getByteCount();
        }
    };


    /**
     * 加载相册图片内容
     *
     * @param context
     * @param uri
     * @param inSampleSize 压缩比例
     * @return
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri, int inSampleSize) {
        // A null context returns null before any stream is opened.
        if (context == null) return null;
        Bitmap bitmap;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Android decodes at 1/inSampleSize of each dimension, so 4 gives a quarter of the
            // width and height, one sixteenth of the pixels; values below 1 act as 1.
            options.inSampleSize = inSampleSize;
            // Only a FileNotFoundException from opening the ContentResolver stream becomes a null
            // result here; a stream that holds no image makes decodeStream itself return null.
            bitmap = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }



    /**
     * 根据网络图片的路径获取Bitmap
     *
     * @param url
     * @return
     */
    public static Bitmap netToLocalBitmap(String url) {
        try {
            // URL.openStream makes the request on the calling thread, so on Android this must run
            // off the main thread; a malformed URL or a read error is an IOException and yields
            // null, while runtime exceptions propagate to the caller.
            InputStream is = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (IOException e) {
        }
        return null;
    }

    public static Bitmap getImage(String path) {
        Bitmap bmp = null;
        // Lookups use the exact path string as key, and a hit returns the same Bitmap instance
        // every other caller of this path received, so callers share it rather than own it.
        if (loadedBitmaps.get(path) != null) {
            bmp = loadedBitmaps.get(path);
            return bmp;
        }
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Only the connect phase is limited to 5000 ms; reading uses the connection's default.
            conn.setConnectTimeout(5000);
            conn.connect();
            InputStream inStream = conn.getInputStream();
            //ByteArrayOutputStream写入流，在内存中创建一个字节数组缓冲区，所有提交给它的数据都将存入该缓冲区
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // The whole response body is buffered in memory in 1024-byte chunks first, because
            // decodeByteArray needs the complete array.
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            byte[] data = outStream.toByteArray();
            outStream.close();
            inStream.close();
            // Bytes that are not an image decode to null; LruCache.put rejects a null value with a
            // NullPointerException, which the catch absorbs, so nothing is cached and null is
            // returned.
            bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
            loadedBitmaps.put(path, bmp);
            return bmp;
        } catch (Exception e) {
            // Every failure, including a bad URL or a network call on the main thread, is printed
            // and reaches the final return with bmp still null.
            e.printStackTrace();
        }
        return bmp;
    }

    public static Uri getImageURI(String url, File cacheDir) {

        File file;
        // The suffix keeps everything from the last dot, so a URL ending in "/photo.jpg" gives a
        // name such as "-1234567.jpg", since hashCode can be negative; a URL with no dot makes
        // substring(-1) throw StringIndexOutOfBoundsException before the try block.
        String fileSuffix = url.substring(url.lastIndexOf("."));
        file = new File(cacheDir, url.hashCode() + fileSuffix);
        // An existing file with this name, the URL's hash and extension, is returned without any
        // network request.
        if (file.exists()) {
            return Uri.fromFile(file);
        } else {
            HttpURLConnection conn = null;
            try {
                URL httpUrl = new URL(url);
                conn = (HttpURLConnection) httpUrl.openConnection();
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                // getResponseCode sends the request and waits for the status; any status other
                // than 200 skips the body copy.
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    // FileOutputStream creates or truncates the file before any byte is read, and
                    // try-with-resources closes both streams even when copying fails, so the
                    // delete below can remove the partial file.
                    try (InputStream is = conn.getInputStream(); FileOutputStream os = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                    }
                }
            } catch (Exception e) {
                // A partial file would later be returned as the cached image.
                file.delete();
                // Returning null tells the caller nothing usable is cached, and since the file is
                // gone a later call tries the download again.
                return null;
            }

            // A non-200 response writes nothing and returns null.
            return file.exists() ? Uri.fromFile(file) : null;
        }
    }

    /**
     * Builds the same cache name as getImageURI, so a later getImageURI for this URL returns the
     * file without a request; this method reports neither success nor failure.
     */
    public static void saveImageURI(String url, File cacheDir) {

        File file;
        String fileSuffix = url.substring(url.lastIndexOf("."));
        file = new File(cacheDir, url.hashCode() + fileSuffix);
        // An existing file with this name, the URL's hash and extension, stops the download.
        if (!file.exists()) {
            HttpURLConnection conn = null;
            try {
                URL httpUrl = new URL(url);
                conn = (HttpURLConnection) httpUrl.openConnection();
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                int code = conn.getResponseCode();
                // Only a 200 response creates the file; for other statuses nothing is written and
                // the next call tries again.
                if (code == HttpURLConnection.HTTP_OK) {
                    try (InputStream is = conn.getInputStream(); FileOutputStream os = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                    }
                }
            } catch (Exception e) {
                // A partial file would stop every later download of this URL.
                file.delete();
            }
        }
    }

    /**
     * Decodes an image file into a Bitmap
     */
    public static Bitmap decodeFile(File f) {
        Bitmap b = null;
        FileInputStream fis = null;
        FileInputStream fis1 = null;

        //Decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options option;
        try {
            option = new BitmapFactory.Options();
            // This first pass reads only width and height into option and allocates no pixels; it
            // uses its own stream because decodeStream consumes the one it reads.
            option.inJustDecodeBounds = true;
            fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, option);
            option = new BitmapFactory.Options();
            // Fresh options with inSampleSize 1 decode the bitmap at full resolution; a file that
            // holds no image gives null.
            option.inSampleSize = 1;
            fis1 = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis1, null, option);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not decoding succeeded; a missing file fails at
            // the first FileInputStream, leaving both null and b null.
            try {
                if (fis1 != null)
                    fis1.close();
                if (fis != null)
                    fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return b;
    }


    /**
     * 添加加载完成事件
     *
     * @param iv
     * @param context
     */
    public static void glideLoadGif(final Context context, String url, RequestListener listener, int placeholder, int errResourceId, final ImageView iv) {
        // A null context returns without touching iv.
        if (context == null) return;
        // A null or empty url becomes "", so Uri.parse gets a non-null string and the failed load
        // is left to Glide's error handling.
        if (TextUtils.isEmpty(url)) url = "";

        // DATA keeps the downloaded source bytes on disk, so a later request for another size or
        // transformation decodes from disk instead of fetching again.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(placeholder)
                .error(errResourceId)
                .fitCenter();
        // Any exception while starting a request is dropped, leaving iv showing what it showed
        // before.
        try {
            // The listener and plain branches build the same requests; they differ only in whether
            // listener receives onLoadFailed and onResourceReady.
            if (listener != null) {
                // The test is case-sensitive and looks only at the end, so a ".GIF" name or a GIF
                // URL followed by a query string takes the bitmap branch.
                if (url.endsWith(".gif")) {
                    Glide.with(context)
                            .asGif()
                            .load(Uri.parse(url))
                            .apply(options)
                            .listener(listener)
                            .into(iv);
                } else {
                    // asBitmap decodes a still Bitmap, so an animated image loaded here shows a
                    // single frame.
                    Glide.with(context)
                            .asBitmap()
                            .load(Uri.parse(url))


                            .apply(options)
                            .listener(listener)
                            .into(iv);
                }
            } else {
                if (url.endsWith(".gif")) {
                    Glide.with(context)
                            .asGif()
                            .load(Uri.parse(url))
                            .apply(options)
                            .into(iv);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(Uri.parse(url))
                            .apply(options)
                            .into(iv);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the same options as the URL overload, but the resource is always requested as a GIF,
     * with no bitmap branch.
     */
    public static void glideLoadGif(final Context context, int resourceId, RequestListener listener, int placeholder, int errResourceId, final ImageView iv) {
        if (context == null) return;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(placeholder)
                .error(errResourceId)
                .fitCenter();
        try {
            if (listener != null) {
                Glide.with(context).asGif().load(resourceId).apply(options).listener(listener).into(iv);
            } else {
                Glide.with(context).asGif().load(resourceId).apply(options).into(iv);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Corner value that loadAngleImage passes as the dp argument of baseAngleOptions.
     */
    private static final int ANGLENUM = 6;

    public static void glideLoadGifResource(Context context, final ImageView iv, int resourceId) {

        // skipMemoryCache(true) makes each call decode the GIF anew rather than reuse a
        // memory-cached result, while RESOURCE keeps the decoded result on disk.
        RequestOptions options = new RequestOptions().skipMemoryCache(true)//避免使用内存缓存，
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);//使用 load(url)时，Glide可以帮我们自动缓存图片，默认缓存格式为 DiskCacheStrategy.RESOURCE

        Glide.with(context).asGif().load(resourceId).apply(options).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling, such as an error drawable, to Glide.
                return false;
            }

            @SuppressWarnings("unchecked")
            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                /**
                 * 如果只播放一遍就停止 则可以这样
                 * 1.start()
                 * 2.setLoopCount();
                 */
                try {
                    int nTotalFrame = resource.getFrameCount();
                    resource.start();
                    // Calling start and then setLoopCount(1) makes the animation play through once
                    // and then stop.
                    resource.setLoopCount(1);

                    Field state = GifDrawable.class.getDeclaredField("state");

                    state.setAccessible(true);
                    Field frameLoader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");

                    frameLoader.setAccessible(true);
                    Field gifDecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");

                    gifDecoder.setAccessible(true);
                    Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                    Object decoder = gifDecoder.get(frameLoader.get(state.get(resource)));

                    Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);

                    getDelay.setAccessible(true);

                    int i;
                    for (i = 0; i < nTotalFrame; i++) {
                        int imageDelay =
                                (Integer) getDelay.invoke(decoder, i);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets Glide still put the drawable into iv after this callback.
                return false;
            }
        }).into(iv);
    }

    /**
     * @param mContext
     * @param iv
     * @param url
     * @param defDrawable
     * @param errorDrawable
     * @param listener
     */
    public static void loadGlideGif(Context mContext, ImageView iv, String url, int defDrawable, int errorDrawable,
                                    RequestListener listener) {
        // A null context returns at once, and an empty url skips Glide and shows defDrawable
        // directly.
        if (mContext == null) return;
        if (!TextUtils.isEmpty(url)) {
            // No asGif or asBitmap is chosen, so Glide picks the decoded type itself and GIF URLs
            // play as animations.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(errorDrawable)
                    .placeholder(defDrawable);
            try {
                Glide.with(mContext)
                        .load(url)
                        .listener(listener)
                        .apply(options)
                        .into(iv);
            } catch (Exception e) {
            }
        } else {
            // In this branch iv shows the placeholder resource, not errorDrawable.
            iv.setImageResource(defDrawable);
        }
    }

    /**
     * @param mContext
     * @param iv
     * @param url
     * @param defDrawable
     * @param errorDrawable
     * @param aIsShow
     */
    public static void loadGlideGif(Context mContext, final ImageView iv, String url, int defDrawable, final int errorDrawable,
                                    final boolean aIsShow) {
        if (mContext == null) return;
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(errorDrawable)
                    .placeholder(defDrawable);
            try {
                Glide.with(mContext)
                        .load(url)
                        .apply(options)
                        .listener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target,
                                                        boolean isFirstResource) {
                                // The error resource is set here, and because the method returns
                                // false Glide also applies its own error drawable to the same
                                // view.
                                iv.setImageResource(errorDrawable);
                                // With aIsShow false a failed load hides iv entirely and removes
                                // it from layout; with true it stays visible showing the error
                                // image.
                                iv.setVisibility(aIsShow ? View.VISIBLE : View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(iv);
            } catch (Exception e) {
            }
        } else {
            iv.setImageResource(defDrawable);
        }
    }

    /**
     * @param mContext 上下文
     * @param url      网络图片url
     * @param iv       显示该图片的ImageView
     */
    public static void loadBitmap(Context mContext, ImageView iv, String url) {
        if (mContext == null) return;
        if (!TextUtils.isEmpty(url)) {
            // dontAnimate drops the transition so the bitmap replaces the current image at once;
            // an empty url does nothing, leaving iv unchanged.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA).dontAnimate();
            try {
                Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(iv);
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param mContext     上下文
     * @param drawableRes  drawble资源id
     * @param iv           显示该图片的ImageView
     */
    public static void loadBitmap(Context mContext, int drawableRes, ImageView iv) {
        if (mContext == null) return;
        // Resource ids get the same DATA disk strategy and no-animation options as URL loads; here
        // exceptions are printed rather than dropped.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .dontAnimate();
        try {
            Glide.with(mContext)
                    .asBitmap()
                    .load(drawableRes)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param mContext
     * @param iv
     * @param url
     * @param errorResourceId
     * @param placeholder
     */
    public static void loadBitmap(Context mContext, ImageView iv, String url, int errorResourceId, int placeholder) {
        if (mContext == null) return;
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(errorResourceId)
                    .placeholder(placeholder)
                    .dontAnimate();
            try {
                Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(iv);
            } catch (Exception e) {
            }
        } else {
            // An empty url shows errorResourceId, not the placeholder.
            iv.setImageResource(errorResourceId);
        }
    }

    public static void loadBitmap(Context mContext, ImageView iv, String url, Drawable defDrawable,
                                  Drawable errorResourceId) {
        if (mContext == null) return;
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .error(errorResourceId)
                    .placeholder(defDrawable)
                    .dontAnimate();
            try {
                Glide.with(mContext)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .into(iv);
            } catch (Exception e) {
            }
        } else {
            // An empty url shows defDrawable here, unlike the int overload, which shows its error
            // resource.
            iv.setImageDrawable(defDrawable);
        }
    }

    /**
     * There is no empty-url check, so a null or empty url goes to Glide as it is, with the
     * caller's options applied unchanged.
     */
    public static void loadImage(Context mContext, ImageView iv, String url, RequestOptions options) {
        if (mContext == null) return;
        try {
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(iv);
        } catch (Exception e) {
        }
    }

    public static void loadImage(Context mContext, ImageView iv, String url, RequestOptions options,
                                 RequestListener listener) {
        if (mContext == null) return;
        try {
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .listener(listener)
                    .into(iv);
        } catch (Exception e) {
        }
    }

    public static void loadImage(Context mContext, ImageView iv, int drawable) {
        if (mContext == null) return;
        try {
            Glide.with(mContext)
                    .load(drawable)
                    .into(iv);
        } catch (Exception e) {
        }
    }

    /**
     * 加载图片
     *
     * @param mContext
     * @param iv
     * @param url      支持gif 后缀的加载
     */
    public static void loadImage(Context mContext, ImageView iv, String url) {

        if (mContext == null) return;
        try {
            // A null url makes endsWith throw a NullPointerException, which the catch drops,
            // leaving iv unchanged.
            if (url.endsWith(".gif")) {
                // GIF URLs go through loadGlideGif with the app logo as both placeholder and error
                // image and aIsShow true, so a failed GIF stays visible showing the logo.
                ImageUtil.loadGlideGif(mContext, iv, url, R.mipmap.logo,
                        R.mipmap.logo, true);
            } else {
                Glide.with(mContext)
                        .load(url)
                        .into(iv);
            }

        } catch (Exception e) {
        }
    }

    public static void loadAngleImage(Context mContext, ImageView iv, String url,
                                      int placeHolderImg) {
        // Here the null check is on iv rather than on the context.
        if (iv == null) return;
        if (TextUtils.isEmpty(url)) {
            // An empty url still runs through Glide, with the placeholder as the model and the
            // rounded options, so it is shaped like a loaded image.
            Glide.with(mContext)
                    .load(placeHolderImg)
                    .apply(baseAngleOptions(mContext, placeHolderImg, iv, ANGLENUM))
                    .into(iv);
            return;
        }
        try {
            boolean isGif = false;
            if (url.contains(".gif")) {
                isGif = true;
            }
            if (!isGif) {
                Glide.with(mContext)
                        .load(url)
                        .apply(baseAngleOptions(mContext, placeHolderImg, iv, ANGLENUM))
                        .into(iv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static RequestOptions baseAngleOptions(Context mContext, int placeHolderImg, ImageView iv, int dp) {
        // dp reaches GlideRoundTransform unchanged; from loadAngleImage it is always ANGLENUM, 6.
        return new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(mContext, dp))
                .placeholder(placeHolderImg)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
    }

    public static void loadBg(Context mContext, RelativeLayout layout, String url) {
        // ViewTarget sizes the request from layout, and onResourceReady sets the drawable as the
        // layout's background, leaving its children untouched.
        Glide.with(mContext).load(url).into(new ViewTarget<RelativeLayout, Drawable>(layout) {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                layout.setBackground(resource);//设置为背景
            }
        });
    }

    /**
     * 加载Bitmap
     *
     * @param mContext
     * @param url
     * @param simpleTarget
     */
    public static void loadImage(Context mContext, String url, SimpleTarget simpleTarget) {
        if (mContext == null) return;
        try {
            // baseOptions stores both source data and decoded results on disk, and the bitmap goes
            // to simpleTarget rather than to a view.
            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .apply(baseOptions())
                    .into(simpleTarget);
        } catch (Exception e) {
        }
    }

    public static void loadImage(Context mContext, ImageView iv, String url, RequestListener listener) {
        if (mContext == null) return;
        try {
            // No RequestOptions are applied, so Glide's default caching and animation hold.
            Glide.with(mContext)
                    .load(url)
                    .listener(listener)
                    .into(iv);
        } catch (Exception e) {
        }
    }

    public static void loadGlideShape(final Context mContext, final ImageView iv, String url, int defResourceId,
                                      int errorResourceId, final int shape, RequestListener listener) {

        if (mContext == null) return;

        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(defResourceId);
        }
    }

    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format) {
        // A null or zero-sized bitmap returns false before the file is opened, so no file is
        // created or truncated.
        if (isEmptyBitmap(src)) return false;
        // FileOutputStream truncates an existing file here, before compress runs; quality 100 is
        // ignored by lossless formats such as PNG.
        try (FileOutputStream os = new FileOutputStream(file)) {
            // Returns compress's own success flag, and try-with-resources closes the stream
            // afterwards.
            return src.compress(format, 100, os);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    public static Bitmap getBitmapFromByte(byte[] nv21, int previewSizeWidth, int previewSizeHeight) {
        // nv21 must hold a full NV21 frame of width * height * 3 / 2 bytes, so 640 x 480 needs
        // 460,800 bytes; null strides let YuvImage derive the row widths from previewSizeWidth.
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, previewSizeWidth, previewSizeHeight, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream(nv21.length);
        // The whole frame is encoded to JPEG at quality 100, and a false result returns null
        // before decoding; nv21.length only sets the stream's starting capacity.
        if (!image.compressToJpeg(new Rect(0, 0, previewSizeWidth, previewSizeHeight), 100, stream)) {
            return null;
        }
        // stream.size() is the JPEG length, so the decode reads exactly the encoded bytes.
        return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
    }

    /**
     * 获取常规设置
     *
     * @return
     */
    private static RequestOptions baseOptions() {
        // ALL stores both the original data and the decoded resource on disk, and dontAnimate
        // skips transitions.
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
    }

    public static void compressImage(File oldFile, int kbSize) {
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        try {
            // decodeFile returns null for a file that holds no image, so image.compress throws a
            // NullPointerException that is printed before fos is opened, leaving the original file
            // as it was.
            Bitmap image = BitmapFactory.decodeFile(oldFile.getAbsolutePath());
            baos = new ByteArrayOutputStream();
            //质量压缩方法，这里100表示不压缩，把压缩后的数据放到baos中
            int quality = 80;
            // The first pass always runs at 80, so even a file already under kbSize is rewritten
            // as a quality-80 JPEG.
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            //循环判断如果压缩后图片大于kbSize,继续压缩
            while (baos.toByteArray().length / BASE_UNIT > kbSize && quality > 0) {
                //重置baos即让下一次写入的数据覆盖之前的数据
                baos.reset();
                // Sizes use integer division, so for kbSize 100 a 103,423-byte result counts as
                // 100 KB and ends the loop; quality steps 80, 70 down to 0, and after the pass at
                // 0 the quality > 0 test stops it even if the result is still too large.
                quality -= 10;
                //每次降低10的质量再压缩到baos中
                image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            //这里会覆盖之前的文件
            fos = new FileOutputStream(oldFile);
            // The file keeps its name and extension but now holds JPEG bytes even if it was a PNG,
            // and since the output is opened only after compression, a failure before this point
            // leaves the original untouched.
            fos.write(baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure closing fos still lets baos be
            // closed.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public interface GifListener {
        void gifPlayComplete();
    }

    public static void displayImage(String urlpath, ImageView imageView, boolean smallCrop) {

    }

}
