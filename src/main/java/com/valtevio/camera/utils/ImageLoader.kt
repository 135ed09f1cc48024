package com.valtevio.camera.utils

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions

/**
 * Loads a url, file or resource into a view through Glide, unless the activity is already going
 * away; optionally transformed and cropped to a circle, with placeholder and error images when given (0 = none).
 */
@JvmOverloads
fun loadImageSafely(
    activity: Activity,
    model: Any?,
    view: ImageView,
    circle: Boolean = false,
    placeholder: Int = 0,
    error: Int = 0,
    transformation: BitmapTransformation? = null
) {
    if (activity.isFinishing || activity.isDestroyed) return
    var options = if (circle) RequestOptions.circleCropTransform() else RequestOptions()
    if (transformation != null) {
        options = if (circle) options.transform(transformation, CircleCrop()) else options.transform(transformation)
    }
    if (placeholder != 0) options = options.placeholder(placeholder)
    if (error != 0) options = options.error(error)
    Glide.with(activity).load(model).apply(options).into(view)
}

/** The name some screens use for loadImageSafely with a circle flag, placeholder and error image. */
fun loadImageWithFlagAndSizes(activity: Activity, url: String?, view: ImageView, circle: Boolean, placeholder: Int, error: Int) =
    loadImageSafely(activity, url, view, circle, placeholder, error)
