/*
 * Fires one-off HTTP GET requests on new background threads and posts the outcome to the caller's
 * Handler. Each request spawns its own HttpRequestThread: TYPE_IMAGE downloads raw bytes, and any
 * other type reads an HTTPS response as text. The Message's what is the type passed in, and its
 * Bundle carries imgdata for images, or state and result for text. Exceptions and, for text,
 * non-200 responses send nothing, so callers cannot tell a failure from a slow request.
 */
package com.valtevio.camera.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class NetworkUtil {
    private static String TAG = "MicroMsg.NetworkUtil";
    /**
     * Only TYPE_IMAGE changes behaviour in run(); the other values only pick the text path and
     * come back as Message.what.
     */
    public final static int TYPE_TEXT = 1;
    public final static int TYPE_PAGE = 2;
    public final static int TYPE_STATE = 3;
    public final static int TYPE_FOUR = 4;
    public final static int TYPE_IMAGE = 5;


    /**
     * Sends an empty state; use requestAsyncWithState to have a value echoed back under the state
     * key.
     */
    public static void requestAsync(Handler handler, String reqUrl, int type) {
        HttpRequestThread hrt = new HttpRequestThread(handler, reqUrl, type, "");
        hrt.start();
    }

    public static void requestAsyncWithState(Handler handler, String reqUrl, int type, String state) {
        HttpRequestThread hrt = new HttpRequestThread(handler, reqUrl, type, state);
        hrt.start();
    }

    static class HttpRequestThread extends Thread {
        private String url;
        private Handler handler;
        private String state;
        private int type;

        public HttpRequestThread(Handler handler, String url, int type, String state) {
            this.handler = handler;
            this.url = url;
            this.type = type;
            this.state = state;
        }
        /**
         * A status of 300 or higher returns null, and run() still sends that null as imgdata, so
         * image callers must check for it.
         */
        private static byte[] downloadBytes(String url) throws Exception {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            int status = conn.getResponseCode();
            if (status >= 300) {
                conn.disconnect();
                return null;
            } else {
                InputStream inputStream = conn.getInputStream();
                try {
                    return readAllBytes(inputStream);
                } finally {
                    inputStream.close();
                    conn.disconnect();
                }
            }
        }

        /**
         * Copies the stream in 1024-byte chunks until read returns -1; for example, a 2500-byte
         * body takes reads of 1024, 1024 and 452 bytes.
         */
        private static byte[] readAllBytes(InputStream inputStream) throws IOException {
            final int bufLen = 1024;
            byte[] buf = new byte[bufLen];
            int readLen;
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            while ((readLen = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, readLen);
            }
            byte[] result = outputStream.toByteArray();
            outputStream.close();
            inputStream.close();
            return result;
        }

        @Override
        public void run() {
            if (type == TYPE_IMAGE) {
                byte[] resultData = null;
                try {
                    resultData = downloadBytes(url);
                    Message msg = Message.obtain();
                    msg.what = type;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("imgdata", resultData);
                    msg.setData(bundle);
                    // sendMessage delivers on the Handler's own thread, so the callback runs there
                    // and not on this worker.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    // 下载失败时不通知
                }
            } else {
                try {
                    URL localURL = new URL(url);

                    // The cast requires an https URL; an http one throws ClassCastException, which
                    // the catch below swallows, so no message is sent.
                    HttpsURLConnection httpURLConnection = (HttpsURLConnection) localURL.openConnection();

                    httpURLConnection.setAllowUserInteraction(false);
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.setRequestMethod("GET");

                    httpURLConnection.connect();
                    int response = httpURLConnection.getResponseCode();
                    // Only 200 produces a message; other 2xx codes send nothing.
                    if (response == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = httpURLConnection.getInputStream();
                        // ISO-8859-1 maps each byte to one char, so no byte is dropped, but UTF-8
                        // text arrives as one char per byte and the caller must re-decode it.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        String line;

                        try {
                            while ((line = reader.readLine()) != null) {
                                // readLine strips line terminators, so CRLF becomes LF, and a
                                // newline is appended even after the last line.
                                sb.append(line).append("\n");
                            }
                        } finally {
                            inputStream.close();
                            httpURLConnection.disconnect();
                        }
                        String result = sb.toString();
                        Message msg = Message.obtain();
                        msg.what = type;
                        Bundle data = new Bundle();
                        data.putString("state", state);
                        data.putString("result", result);
                        msg.setData(data);
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    // 请求失败时不通知
                }
            }
        }
    }
}
