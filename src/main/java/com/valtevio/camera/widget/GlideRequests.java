/*
 * Subclass of com.bumptech.glide.l_2 whose overrides return the superclass results, cast to
 * GlideRequests or a GlideRequest type so that chained calls keep these project types. Only two
 * methods add behavior of their own: P converts option objects that are not GlideOptions, and l
 * builds a GlideRequest itself from the inherited a and b. Each cast depends on the superclass
 * returning an instance of the target type; any other object fails with a ClassCastException at
 * the cast.
 */
package com.valtevio.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.net.URL;

public class GlideRequests extends com.bumptech.glide.l_2 {

    public GlideRequests(@NonNull com.bumptech.glide.c glide, @NonNull com.bumptech.glide.manager.h_2 lifecycle,
            @NonNull com.bumptech.glide.manager.l_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void P(@NonNull com.bumptech.glide.s.h_2 options) {
        // Options that are already GlideOptions pass straight through; any other kind first goes
        // through new GlideOptions().j(options), and super.P receives the result of that call
        // instead of the raw object.
        if (options instanceof GlideOptions) {
            super.P(options);
        } else {
            super.P(new GlideOptions().j(options));
        }
    }

    @NonNull
    @Override
    public GlideRequests j(com.bumptech.glide.s.g_2<Object> listener) {
        return (GlideRequests) super.j(listener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests k(@NonNull com.bumptech.glide.s.h_2 options) {
        return (GlideRequests) super.k(options);
    }
    @NonNull
    @Override
    public synchronized GlideRequests N(@NonNull com.bumptech.glide.s.h_2 options) {
        return (GlideRequests) super.N(options);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> l(
            @NonNull Class<ResourceType> resourceClass) {
        // Builds the request directly rather than calling super, passing the inherited a and b,
        // this instance and the caller's class; the resource type is whatever class the caller
        // supplies.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> m() {
        return (GlideRequest<Bitmap>) super.m();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> n() {
        return (GlideRequest<Drawable>) super.n();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> o() {
        return (GlideRequest<File>) super.o();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> p() {
        return (GlideRequest<GifDrawable>) super.p();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> s(@Nullable Object model) {
        return (GlideRequest<File>) super.s(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> t() {
        return (GlideRequest<File>) super.t();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> f(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.f(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> e(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.e(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> b(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.b(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> d(@Nullable File file) {
        return (GlideRequest<Drawable>) super.d(file);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> h(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.h(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> g(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.g(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> i(@Nullable String string) {
        return (GlideRequest<Drawable>) super.i(string);
    }

    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<Drawable> a(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.a(url);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> c(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.c(model);
    }

}
