/*
 * Inflates a layout resource into a View that takes its layout params from this ViewGroup, without
 * adding the view to it.
 */
@file:JvmName("a")

package com.chad.library.adapter.base.v

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    val view = LayoutInflater.from(context).inflate(layoutResId, this, false)
    return view
}
