package com.valtevio.camera.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator

/**
 * Glide's memory budget and release, for the screens that log or trim it.
 */
class MemoryHelper private constructor() {

    /** Bytes Glide may hold in its memory cache and bitmap pool. */
    fun getGlideMemorySize(context: Context): Long {
        val calculator = MemorySizeCalculator.Builder(context).build()
        return calculator.memoryCacheSize.toLong() + calculator.bitmapPoolSize
    }

    fun releaseMemory(context: Context) {
        Glide.get(context).clearMemory()
    }

    companion object {
        private val instance = MemoryHelper()

        fun getInstance(): MemoryHelper = instance
    }
}
