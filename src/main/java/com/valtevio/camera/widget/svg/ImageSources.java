/*
 * Picks an image fetcher by testing the resource string in order: a prefix of "http" selects g_2,
 * then an existing file path selects d_2, and anything else is parsed as a Uri for h_2.
 */
package com.valtevio.camera.widget.svg;

import android.content.Context;
import android.net.Uri;

import j.a.a.g.b;
import j.a.a.g.d_2;
import j.a.a.g.g_2;
import j.a.a.g.h_2;

import java.io.File;

/**
 * A factory for various sources to pick up images from.
 */
public final class ImageSources {

    private ImageSources() { }

    public static b createFetcher(Context context, String resource) {
        if (resource.startsWith("http")) {
            return new g_2(resource, null);
        } else if (new File(resource).exists()) {
            return new d_2(resource);
        }
        return new h_2(context, Uri.parse(resource));
    }
}
