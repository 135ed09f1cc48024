/*
 * Rejects GIFs in the Matisse picker based on their pixel bounds and byte size. Matisse asks
 * constraintTypes which types the filter covers, here only GIF, and then calls filter for each
 * item. A null result accepts the item, while an IncapableCause makes the picker show a dialog
 * with the formatted error text.
 */
package com.valtevio.camera.activity;

import android.content.Context;
import android.graphics.Point;

import com.valtevio.camera.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

public class GifSizeFilter extends Filter {
    private int maxWidth;
    private int maxHeight;
    private int maxSize;

    public GifSizeFilter(int maxWidth, int maxHeight, int maxSizeInBytes) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {
            {
                add(MimeType.GIF);
            }
        };
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items outside the constrained types are accepted without their image bounds being read.
        if (!needFiltering(context, item)) {
            return null;
        }

        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // An item is refused if it is narrower than maxWidth, shorter than maxHeight, or larger
        // than maxSize bytes. With the 320, 320, 5242880 values passed in WorkSonicActivity, a
        // 300x400 GIF is refused on width.
        if (size.x < maxWidth || size.y < maxHeight || item.size > maxSize) {
            return new IncapableCause(IncapableCause.DIALOG, context.getString(R.string.error_gif, maxWidth, String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
        }
        return null;
    }
}
