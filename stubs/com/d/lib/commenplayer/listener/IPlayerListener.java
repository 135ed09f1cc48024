// Stand-in for CommenPlayer's IPlayerListener (com.d.lib.commenplayer, not served).
package com.d.lib.commenplayer.listener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerListener {
    void onLoading();

    void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);

    void onCompletion(IMediaPlayer mp);

    void onPrepared(IMediaPlayer mp);

    boolean onError(IMediaPlayer mp, int what, int extra);

    boolean onInfo(IMediaPlayer mp, int what, int extra);
}
