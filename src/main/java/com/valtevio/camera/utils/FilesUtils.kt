/*
 * Reads res/raw/city_code.json as UTF-8 and lets Gson build the list, matching the JSON keys to
 * CityCode's field names.
 */
package com.valtevio.camera.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtevio.camera.R

object FilesUtils {
    /** A district name and its weather district id (res/raw/city_code.json). */
    class CityCode(val district: String, val district_geocode: String)

    @JvmStatic
    fun getCityCode(context: Context): List<CityCode> {
        val json = context.resources.openRawResource(R.raw.city_code).use { String(it.readBytes(), Charsets.UTF_8) }
        /**
         * Nothing is cached: every call reads and parses the file again.
         */
        return Gson().fromJson(json, object : TypeToken<List<CityCode>>() {}.type)
    }
}
