/*
 * Keeps one process-wide list of download tasks and a fixed pool of three worker threads that runs
 * them. startDownload registers and submits a new task only when no registered task has the same
 * URL. Tasks unregister themselves through removeTask when they finish or fail, while stopDownload
 * and cancelAll pause tasks, pull queued ones out of the executor and unregister them. Every
 * method that touches the deque, except getTasks, is synchronized on the manager, so the manager's
 * monitor guards the deque.
 */
package com.valtevio.camera.utils.download;

import com.valtevio.camera.callback.UploadListener;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @detail 文件下载的类
 */
public class DownloadManager {
    private static final String TAG = "a";
    /**
     * Volatile so that the double-checked read in getInstance never sees a partly constructed
     * manager.
     */
    private static volatile DownloadManager instance;
    //线程池对象
    private ThreadPoolExecutor executor;
    //线程池中的所有下载任务
    private final Deque<DownloadTask> tasks = new ArrayDeque<>();

    private DownloadManager() {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        ThreadPoolExecutor.DiscardPolicy handler = new ThreadPoolExecutor.DiscardPolicy();
        // Core and maximum size are both 3 with an unbounded queue, so at most three downloads run
        // at once and the rest wait in FIFO order; an unbounded queue never refuses a task, so the
        // discard handler only applies after shutdown.
        executor = new ThreadPoolExecutor(3, 3, 0L, unit
                , workQueue, threadFactory, handler);
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * pause stops a running task after its current chunk, while executor.remove drops a task still
     * waiting in the queue; a task already running is not in the queue, so remove has no effect on
     * it.
     */
    public synchronized void cancelAll() {
        for (DownloadTask task : tasks) {
            task.pause();
            executor.remove(task);
        }
        tasks.clear();
    }

    /**
     * Returns the same deque the manager mutates, not a copy.
     */
    public Deque<DownloadTask> getTasks() {
        return tasks;
    }

    /**
     * 根据URL判断当前的下载链接对应的文件是否下载完毕
     *
     * @return 如果正在下载，则返回true，下载完毕，则返回false
     */
    public synchronized boolean isDownloading(String url) {
        // A task stays registered from submission until it finishes, fails or is stopped, so
        // queued tasks that have not started also count as downloading.
        for (DownloadTask task : tasks) {
            if (url.equals(task.getUrl())) {
                return true;
            }
        }
        return false;
    }

    public synchronized void removeTask(DownloadTask task) {
        tasks.remove(task);
    }

    public synchronized void setDownloadListener(String url, UploadListener listener) {
        // Replaces the listener of every registered task for the URL, which lets a new caller
        // receive progress for a download already under way.
        for (DownloadTask task : tasks) {
            if (url.equals(task.getUrl())) {
                task.setListener(listener);
            }
        }
    }

    public synchronized void startDownload(File file, long total, String url, UploadListener listener) {
        // A second call for a URL that is already registered creates nothing and leaves the
        // existing listener in place; for example, calling twice while the first task is still
        // queued finds a count of 1 and returns.
        int downloadCount = 0;
        String runningTasks;
        for (DownloadTask task : tasks) {
            //判断当前是否有正在下载且未下载完成的任务
            if (task.getUrl().equals(url)) {
                runningTasks = "runningTask - url: " + task.getUrl();
                downloadCount++;
            }
        }
        runningTasks = "start:" + " downloadCount:" + downloadCount;
        if (downloadCount == 0) {
            DownloadTask task = new DownloadTask(file, total, url, listener);
            tasks.add(task);
            executor.execute(task);
        }
        runningTasks = "start:" + " runningTasks.size:" + tasks.size();
    }

    public synchronized void stopDownload(String url) {
        String runningTasks = "stop:" + " url:" + url;
        // Only the first task with a matching URL is stopped.
        for (DownloadTask task : tasks) {
            if (!task.getUrl().equals(url)) {
                continue;
            }
            task.pause();
            executor.remove(task);
            tasks.remove(task);
            runningTasks = "runningTasks:" + " size:" + tasks.size();
            // Breaking right after tasks.remove means the for-each iterator is never advanced
            // after the deque is modified.
            break;
        }

    }

}
