/*
 * Runs DownloadManager against a local HttpServer that serves one random 64 KiB photo with Range
 * support and answers any other path with an XML-typed 404. The download helper blocks on a latch
 * until the listener's onFinish or onError runs, and turns the outcome into an int. One test
 * pre-writes part of the file to exercise resuming; the other asks for a missing path.
 */
package com.valtevio.camera.utils.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.callback.UploadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** CORE-8: a download resumes from the bytes already on disk; a delisted file (404 xml) reports code 1000. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * 64 × 1024 = 65536 bytes, refilled before each test from a fixed seed, so every run serves
     * the same content.
     */
    private static final byte[] PHOTO = new byte[64 * 1024];

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        new Random(8).nextBytes(PHOTO);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            if (!ex.getRequestURI().getPath().equals("/photo.jpg")) {
                ex.getResponseHeaders().set("Content-Type", "application/xml");
                // A length of -1 sends the 404 with no body at all.
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            String range = ex.getRequestHeaders().getFirst("Range");
            // Reads the start offset from a header such as 'bytes=40000-': substring(6) skips
            // 'bytes=' and stops at the dash, giving 40000; with no Range header the whole file is
            // sent from 0.
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (range != null) {
                // For example 'bytes 40000-65535/65536' when resuming from 40000.
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (PHOTO.length - 1) + "/" + PHOTO.length);
            }
            // A ranged request gets 206 with the remaining length, e.g. 65536 − 40000 = 25536
            // bytes; a plain one gets 200 with all 65536.
            ex.sendResponseHeaders(range == null ? 200 : 206, PHOTO.length - from);
            ex.getResponseBody().write(PHOTO, from, PHOTO.length - from);
            ex.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Port 0 above binds any free port; the base URL uses the port actually bound.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        BackgroundWork.settle();
        server.stop(0);
    }

    /** Waits for the task's end and returns -1 on finish, else the error code. */
    private int download(File file, String url) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Stays -2 if neither callback runs within the 20-second wait, which neither test accepts.
        int[] result = {-2};
        DownloadManager.getInstance().startDownload(file, 0, url, new UploadListener() {
            public void onStart(long totalSize) { }
            public void onProgress(long current, long total) { }
            public void onPause() { }
            public void onFinish(File f) {
                result[0] = -1;
                done.countDown();
            }
            public void onError(int errorCode, Exception e, String msg) {
                result[0] = errorCode;
                done.countDown();
            }
        });
        done.await(20, TimeUnit.SECONDS);
        return result[0];
    }

    @Test
    public void resumesAPartialFileToTheWholePhoto() throws Exception {
        File file = dir.newFile("photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file starts with the first 40000 of the 65536 bytes, and the test then requires
            // the whole photo byte for byte.
            out.write(PHOTO, 0, 40000);
        }
        assertEquals(-1, download(file, base + "photo.jpg"));
        assertArrayEquals(PHOTO, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void delistedFileReportsItsCode() throws Exception {
        // The missing path hits the 404 branch, and onError must deliver
        // DownloadTask.MAX_DELISTED_ERROR as its code.
        assertEquals(DownloadTask.MAX_DELISTED_ERROR, download(dir.newFile("gone.jpg"), base + "gone.jpg"));
    }
}
