/*
 * Thin wrappers around Glide's request builder: preloading into the cache, loading into an
 * ImageView with an optional placeholder, or handing the finished Drawable to a listener.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelnefen.game.base.listener.IGlideLoadListener;

/** Image loading through Glide. */
public class GlideUtil {
    /** Fetches the image into Glide's cache. */
    public static void load(Context context, String url) {
        Glide.with(context).load(url).preload();
    }

    public static void load(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public static void load(Context context, String url, ImageView view, int placeholder) {
        // The same resource stands in while loading and after a failed load.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadImageResource(Context context, String url, final IGlideLoadListener listener) {
        // No size is given to the target, so Glide delivers the image at its original size; a
        // failed load never calls the listener.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onResourceReady(resource);
            }

            // Nothing holds the drawable here, so there is nothing to release when Glide clears
            // it.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
