// Plain stand-in for CommenPlayer (com.d.lib.commenplayer over ijkplayer, not served), a video player: it plays through Android's MediaPlayer and shows the control's state as text; it draws no video.
package com.d.lib.commenplayer;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.d.lib.commenplayer.listener.IPlayerListener;
import com.d.lib.commenplayer.listener.OnNetListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CommenPlayer extends FrameLayout {
    private static final String[] STATES = {"加载中", "播放中", "已暂停", "播放完成", "播放出错"};

    private final Control control;
    private MediaPlayer player;
    private IPlayerListener listener;
    private boolean pausedByHost;

    public CommenPlayer(Context context) {
        this(context, null);
    }

    public CommenPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        control = new Control(context);
        addView(control);
    }

    /** The play state the screen sets: 0 loading, 1 playing, 2 paused, 3 completed, 4 error. */
    public static class Control extends TextView {
        private int state = -1;

        Control(Context context) {
            super(context);
        }

        public void setState(int state) {
            this.state = state;
            setText(state >= 0 && state < STATES.length ? STATES[state] : "");
        }

        public int getState() {
            return state;
        }
    }

    public CommenPlayer setLive(boolean live) {
        return this;
    }

    public CommenPlayer setScaleType(int scaleType) {
        return this;
    }

    public CommenPlayer setOnNetListener(OnNetListener netListener) {
        return this;
    }

    public CommenPlayer setOnPlayerListener(IPlayerListener listener) {
        this.listener = listener;
        return this;
    }

    public Control getControl() {
        return control;
    }

    public void play(String url) {
        release();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        IMediaPlayer handle = new IMediaPlayer() {
            @Override
            public boolean isPlaying() {
                return mp.isPlaying();
            }

            @Override
            public long getDuration() {
                return mp.getDuration();
            }
        };
        if (listener != null) listener.onLoading();
        mp.setOnPreparedListener(p -> {
            p.start();
            if (listener != null) listener.onPrepared(handle);
        });
        mp.setOnCompletionListener(p -> {
            if (listener != null) listener.onCompletion(handle);
        });
        mp.setOnErrorListener((p, what, extra) -> listener != null && listener.onError(handle, what, extra));
        mp.setOnInfoListener((p, what, extra) -> listener != null && listener.onInfo(handle, what, extra));
        mp.setOnVideoSizeChangedListener((p, w, h) -> {
            // MediaPlayer gives no sample aspect ratio, so 1:1 is passed, where ijkplayer hands on
            // the stream's own.
            if (listener != null) listener.onVideoSizeChanged(handle, w, h, 1, 1);
        });
        try {
            mp.setDataSource(url);
            mp.prepareAsync();
        } catch (Exception e) {
            if (listener != null) listener.onError(handle, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void onResume() {
        if (player != null && pausedByHost) {
            pausedByHost = false;
            player.start();
        }
    }

    public void onPause() {
        if (player != null && player.isPlaying()) {
            pausedByHost = true;
            player.pause();
        }
    }

    /**
     * This does nothing in the stub, while CommenPlayer switches between full screen and inline on
     * an orientation change.
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** The stand-in has no full-screen mode to leave, so Back is never taken. */
    public boolean onBackPress() {
        return false;
    }

    public void onDestroy() {
        release();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
