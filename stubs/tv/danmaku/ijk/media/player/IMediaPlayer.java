// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java, not served): the player handle the listeners get.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    boolean isPlaying();

    long getDuration();
}
