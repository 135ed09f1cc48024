/*
 * Reads metadata and frames of one video through a MediaMetadataRetriever. The retriever is given
 * the source once in the constructor, and each getter then queries it. The metadata getters return
 * the string the platform gives, which is null when the file lacks that key.
 */
package com.sysalia.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public final class MetadataVideoDetailsReader extends VideoDetailsReader {
    private String dataSource;
    /**
     * The retriever is made with the object and used by every getter.
     */
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public MetadataVideoDetailsReader(String dataSource) {
        this.dataSource = dataSource;
        // setDataSource runs in the constructor, so an unreadable source fails here and not on a
        // later getter.
        this.retriever.setDataSource(dataSource);
    }

    @Override
    public final String getDate() {
        return this.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE);
    }

    @Override
    public final String getDuration() {
        return this.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    @Override
    public final String getLocation() {
        return this.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
    }

    @Override
    public final String getName() {
        // The name is the text between the last '/' and the last '.': "/sdcard/clip.mp4" gives
        // "clip". Returns null when either character is missing or no '.' follows the last '/'.
        final int start = this.dataSource.lastIndexOf("/");
        final int end = this.dataSource.lastIndexOf(".");
        if (start != -1 && end > start) {
            return this.dataSource.substring(start + 1, end);
        }

        return null;
    }

    @Override
    public final Bitmap getThumbnail() {
        // With no time given, the retriever picks which frame to return.
        return this.retriever.getFrameAtTime();
    }

    @Override
    public final Bitmap getThumbnailAtTime(long microseconds) {
        // The time is in microseconds; the retriever may return a nearby sync frame instead of the
        // exact one.
        return this.retriever.getFrameAtTime(microseconds);
    }

    @Override
    public final String getVideoHeight() {
        // The height and width come back as decimal strings and are not parsed into ints.
        return this.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    @Override
    public final String getVideoWidth() {
        return this.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }
}
