/*
 * Exercises image caching, bitmap saving, time-based file names and file downloads against an
 * HttpServer bound to a free local port. Native graphics mode lets bitmaps really encode and
 * decode. Each test puts bodies under paths, then checks both the bytes the code returns or writes
 * and how many requests each path drew. A path marked in cutOnce gets one response that stops
 * halfway, to test what is kept after a broken download.
 */
package com.lormetix.anyebrowser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.lormetix.anyebrowser.myCommon.toolsetMy.network.DownloadUtil;
import com.lormetix.anyebrowser.myCommon.toolsetMy.network.IDownloadListener;
import com.lormetix.anyebrowser.myCommon.utils.ImageUtil;
import com.lormetix.anyebrowser.myCommon.utils.MyFileUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Images, files and downloads (ImageUtil, MyFileUtils, DownloadUtil), served from a local server on a free port. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesTest {
    private HttpServer server;
    /**
     * Maps a path to its response body, and a path with no body gets a 404.
     */
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    /**
     * Counts requests per path, before the response is sent.
     */
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final Map<String, Boolean> cutOnce = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.merge(path, 1, Integer::sum);
            byte[] body = bodies.get(path);
            // remove makes only the next request of that path broken.
            boolean cut = cutOnce.remove(path) != null;
            // A length of 0 switches to chunked encoding, -1 means no body, and otherwise the
            // exact length is sent.
            exchange.sendResponseHeaders(body == null ? 404 : 200, cut ? 0 : body == null ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            if (body != null) out.write(body, 0, cut ? body.length / 2 : body.length);
            out.flush();
            if (cut) throw new IllegalStateException("connection dropped mid-body"); // no last chunk
            out.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private static byte[] png(int width, int height, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // Only one pixel is coloured, which is enough to make each image's bytes differ.
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] read(Uri uri) throws Exception {
        // The tests take the returned URIs as file URIs, so their path is the file on disk.
        return Files.readAllBytes(new File(uri.getPath()).toPath());
    }

    @Test
    public void imageFilesAreCachedPerUrlAndNotFromABrokenDownload() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        bodies.put("/a.png", png(4, 4, 0xff0000));
        bodies.put("/b.png", png(4, 4, 0x00ff00));
        ImageUtil.saveImageURI(url("/a.png"), dir);
        ImageUtil.saveImageURI(url("/b.png"), dir);
        assertArrayEquals(bodies.get("/a.png"), read(ImageUtil.getImageURI(url("/a.png"), dir)));
        assertArrayEquals(bodies.get("/b.png"), read(ImageUtil.getImageURI(url("/b.png"), dir)));
        assertEquals(1, (int) hits.get("/a.png")); // the saved files answer, no second download
        assertEquals(1, (int) hits.get("/b.png"));
        assertNull(ImageUtil.getImageURI(url("/missing.png"), dir)); // 404

        bodies.put("/c.png", png(64, 64, 0x0000ff));
        cutOnce.put("/c.png", true);
        // The cut download yields null, and the next call returns the whole image, so nothing of
        // the broken download was served as cached.
        assertNull(ImageUtil.getImageURI(url("/c.png"), dir));
        assertArrayEquals(bodies.get("/c.png"), read(ImageUtil.getImageURI(url("/c.png"), dir)));
    }

    @Test
    public void downloadedImagesAreKeptWithinTheMemoryLimit() throws Exception {
        bodies.put("/big1.png", png(1000, 800, 0));
        bodies.put("/big2.png", png(1000, 800, 0)); // 3.2 MB each once decoded, the cache holds 5 MB
        assertEquals(1000, ImageUtil.getImage(url("/big1.png")).getWidth());
        ImageUtil.getImage(url("/big2.png"));
        // big2 pushed the total to 6.4 MB, over the 5 MB limit, so big1 was evicted and is
        // downloaded again.
        ImageUtil.getImage(url("/big1.png"));
        assertEquals(2, (int) hits.get("/big1.png"));
    }

    @Test
    public void bitmapIsSavedAndFileNamesCarryToday() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        // save reports success with true, and decoding the file shows it is a real PNG 30 px wide.
        assertTrue(ImageUtil.save(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), file, Bitmap.CompressFormat.PNG));
        byte[] saved = Files.readAllBytes(file.toPath());
        assertEquals(30, BitmapFactory.decodeByteArray(saved, 0, saved.length).getWidth());

        // Today's date as yyyyMMdd, which the name is expected to carry after IMG_.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String name = MyFileUtils.getFileNameByTime("IMG", "jpg");
        assertTrue(name, name.startsWith("IMG_" + today + "_") && name.endsWith(".jpg"));
    }

    @Test
    public void downloadOfANameWithoutDotIsWrittenInTheCacheFolder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File cache = app.getExternalCacheDir();
        // 10,000 bytes of 7 give a body whose copy can be compared byte for byte.
        byte[] body = new byte[10_000];
        Arrays.fill(body, (byte) 7);
        bodies.put("/files/report", body);
        CountDownLatch done = new CountDownLatch(1);
        // A one-slot array, since the listener can only change captured state through a reference.
        boolean[] inCache = new boolean[1];
        DownloadUtil.get().download(app, url("/files/report"), new IDownloadListener() {
            @Override public void onStart() {}
            @Override public void onDone() { done.countDown(); }
            @Override public void onProgress(int progress) {
                // Checks during progress that the file is already being written in the cache
                // folder under the plain name.
                if (new File(cache, "report").exists()) inCache[0] = true;
            }
            // Failure also releases the latch, so a failed download fails the assertions below
            // instead of timing out.
            @Override public void onFailure() { done.countDown(); }
        });
        // await returns false if neither callback came within 20 seconds.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertTrue(cache.getPath(), inCache[0]);
        assertArrayEquals(body, Files.readAllBytes(new File(cache, "report").toPath()));
    }
}
