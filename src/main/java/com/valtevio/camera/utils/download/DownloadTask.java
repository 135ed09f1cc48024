/*
 * Downloads one URL into a file, resuming from the bytes already on disk. run first probes the URL
 * with HttpURLConnection so it can report a delisted file apart from other failures. It then makes
 * an OkHttp request with a Range header that starts at finished and writes the body into the file
 * through RandomAccessFile. Start, progress, pause, finish and error events go to the listener.
 * After a finish or a failure the task removes itself from DownloadManager, but after a pause it
 * leaves removal to the caller that paused it.
 */
package com.valtevio.camera.utils.download;

import android.text.TextUtils;

import com.valtevio.camera.callback.UploadListener;
import com.valtevio.camera.utils.SecureHttpClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @detail 文件下载任务类
 */
public class DownloadTask implements Runnable {
    private static final String TAG = DownloadManager.class.getSimpleName();
    /**
     * 文件已下架错误码
     */
    public static final int MAX_DELISTED_ERROR = 1000;

    private File file;
    //文件总长度
    private long total;
    //当前下载的url
    private String url;
    private UploadListener listener;

    /**
     * Byte offset to resume from; reset to 0 when the server ignores the Range header.
     */
    private long finished;
    /**
     * Volatile because pause is called from a thread other than the pool thread that runs the
     * loop.
     */
    private volatile boolean paused = false;

    DownloadTask(File file, long total, String url, UploadListener listener) {
        this.file = file;
        this.total = total;
        this.url = url;
        this.listener = listener;
        // File.length returns 0 for a file that does not exist, so a fresh download starts at byte
        // 0.
        this.finished = file.length();
    }

    /**
     * 文件下载失败
     */
    private void notifyFailure(Exception exception) {
        // After reporting, the task unregisters so a later startDownload for the same URL can
        // create a new task.
        if (listener != null) {
            listener.onError(0, exception, url);
        }
        DownloadManager.getInstance().removeTask(this);
    }

    /**
     * 文件已下架
     */
    private void notifyFileDelisted(Exception exception) {
        if (listener != null) {
            listener.onError(MAX_DELISTED_ERROR, exception, url);
        }
        DownloadManager.getInstance().removeTask(this);
    }

    void pause() {
        // Only sets the flag; run checks it after each written chunk, so the transfer stops within
        // one buffer.
        paused = true;
    }

    public String getUrl() {
        return url;
    }

    void setListener(UploadListener downloadListener) {
        listener = downloadListener;
    }

    private static final int HTTP_NOT_FOUND = 404;
    private static final String CONTENT_TYPE_XML = "application/xml";

    @Override
    public void run() {

        URL downloadUrl;
        HttpURLConnection conn = null;
        try {
            downloadUrl = new URL(url);
            conn = (HttpURLConnection) downloadUrl.openConnection();
            // The probe only classifies the response code; the connection is closed in finally on
            // every path, including success.
            conn.connect();
            if (conn.getResponseCode() != 200) {
                // The content type must equal the constant exactly, so a value carrying a charset
                // parameter falls to the generic failure.
                if (HTTP_NOT_FOUND == conn.getResponseCode() && CONTENT_TYPE_XML.equals(conn.getContentType())) {
                    notifyFileDelisted(new Exception("\u6587\u4ef6\u5df2\u4e0b\u67b6"));
                } else {
                    notifyFailure(new Exception("\u672a\u77e5\u9519\u8bef"));
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(e);
            return;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Asks for every byte from the offset onward; for example, 1,000 bytes already on disk
        // gives bytes=1000-.
        Request request = new Request.Builder()
                .header("RANGE", "bytes=" + finished + "-")
                .url(url).build();
        InputStream inputStream = null;
        RandomAccessFile randomFile = null;
        try {
            Response response = SecureHttpClient.getInstance().okHttpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                notifyFailure(new Exception("HTTP " + response.code()));
                return;
            }
            // A successful code other than 206 means the Range was not honoured.
            if (response.code() != 206) {
                // Range not honoured: the body is the whole file, so write it from the start.
                finished = 0;
            }
            byte[] buf = new byte[1024];
            ResponseBody body = response.body();
            if (body == null) {
                return;
            }
            String range = response.header("Content-Range");
            if (!TextUtils.isEmpty(range)) {
                //即 content-range=bytes 0-3133813/3133814
            }
            inputStream = body.byteStream();
            randomFile = new RandomAccessFile(file, "rwd");
            // Truncating stops stale bytes from an earlier attempt from staying past the end of a
            // shorter new body.
            if (finished == 0) {
                randomFile.setLength(0);
            }
            randomFile.seek(finished);
            int len;
            long contentLength = body.contentLength();
            // Under a Range the body length counts only the remaining bytes, so finished is added;
            // for example, 1,000 bytes on disk and a body of 4,000 give 5,000. An unknown length
            // (-1) falls back to the total passed in.
            long contentTotal = contentLength < 0 ? total : contentLength + finished;
            // onStart fires only when the caller passed a total of 0.
            if (total == 0) {
                if (listener != null) {
                    listener.onStart(contentTotal);
                }
            }
            long downloaded = finished;
            while ((len = inputStream.read(buf)) != -1) {
                randomFile.write(buf, 0, len);
                downloaded += len;
                // For example, 2,500 of 5,000 bytes gives 50. A non-positive total reports 0.
                int percent = contentTotal > 0 ? (int) (downloaded * 1.0f / contentTotal * 100) : 0;
                if (listener != null) {
                    listener.onProgress(percent, contentTotal);
                }
                // 任务已被暂停
                if (paused) {
                    // Clearing the flag and returning without removeTask leaves the partial file
                    // in place, so a later task resumes from its length.
                    paused = false;
                    if (listener != null) {
                        listener.onPause();
                    }
                    return;
                }
            }
            //下载完成
            if (listener != null) {
                listener.onFinish(file);
            }
            DownloadManager.getInstance().removeTask(this);

        } catch (Exception e) {
            notifyFailure(e);
        } finally {
            // Runs on every return path after the request, so the stream and the file are released
            // after a pause, a failure or a finish.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (randomFile != null) {
                try {
                    randomFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
