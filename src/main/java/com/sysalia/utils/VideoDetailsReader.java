/*
 * Abstract reader for a video's metadata and thumbnails; create builds a
 * MetadataVideoDetailsReader for the given path. Values come back as strings or bitmaps and are
 * not parsed.
 */
package com.sysalia.utils;

import android.graphics.Bitmap;

public abstract class VideoDetailsReader {

    public static VideoDetailsReader create(String dataSource) {
        return new MetadataVideoDetailsReader(dataSource);
    }

    public abstract String getDate();
    public abstract String getDuration();
    public abstract String getLocation();
    public abstract String getName();
    public abstract Bitmap getThumbnail();
    public abstract Bitmap getThumbnailAtTime(long microseconds);
    public abstract String getVideoHeight();
    public abstract String getVideoWidth();
}
