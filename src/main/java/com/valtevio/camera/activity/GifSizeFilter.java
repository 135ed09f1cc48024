package com.valtevio.camera.activity;

import android.content.Context;
import android.graphics.Point;

import com.valtevio.camera.R;
import com.zhihu.matisse.c;
import com.zhihu.matisse.g.a;
import com.zhihu.matisse.h.a.d_2;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.b;

import java.util.HashSet;
import java.util.Set;

/**
 * Applies only to the types returned by a(), which is GIF alone.
 */
public class GifSizeFilter extends a {
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    public GifSizeFilter(int maxWidth, int maxHeight, int maxSizeInBytes) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public Set<c> a() {
        return new HashSet<c>() {
            {
                add(c.GIF);
            }
        };
    }

    @Override
    public b b(Context context, Item item) {
        // Items outside those types pass with a null result, meaning no error.
        if (!c(context, item)) {
            return null;
        }

        Point size = d_2.a(context.getContentResolver(), item.a());
        // Rejects when the width or height is below maxWidth or maxHeight, or the file is larger
        // than maxSize; e.g. 300x500 fails on width.
        if (size.x < maxWidth || size.y < maxHeight || item.d > maxSize) {
            return new b(1, context.getString(R.string.error_gif, maxWidth, String.valueOf(d_2.e(maxSize))));
        }
        return null;
    }
}
