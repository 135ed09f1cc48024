package com.valtevio.camera.utils

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.app.ActivityOptionsCompat
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Put some args into the intent, then you can get it from the specify activity.
 *
 * @param starter the intent starter, if starter is service or application, will set flag with [Intent.FLAG_ACTIVITY_NEW_TASK]
 * @param params arguments
 * @return intent
 */
fun Intent.putExtras(starter: Context, vararg params: Pair<String, Any?>): Intent {
    // 如果与Service或者ApplicationContext有关，set Intent.FLAG_ACTIVITY_NEW_TASK flag .
    if (starter is Application || starter is Service) setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The new-task flag is set before this early return, so a call with no params still gets it.
    // setFlags replaces any flags already on the intent.
    if (params.isEmpty()) return this
    // Null values are skipped, so the key is absent from the intent rather than holding null.
    params.forEach { (key, value) ->
        value?.let {
            // Order matters: a String is also a CharSequence and Serializable, and a Bundle is
            // Parcelable. Each narrower type is tested first so its own putExtra overload is used.
            when (it) {
                is Int -> putExtra(key, it)
                is Byte -> putExtra(key, it)
                is Char -> putExtra(key, it)
                is Long -> putExtra(key, it)
                is Float -> putExtra(key, it)
                is Short -> putExtra(key, it)
                is Double -> putExtra(key, it)
                is Boolean -> putExtra(key, it)
                is Bundle -> putExtra(key, it)
                is String -> putExtra(key, it)
                is IntArray -> putExtra(key, it)
                is ByteArray -> putExtra(key, it)
                is CharArray -> putExtra(key, it)
                is LongArray -> putExtra(key, it)
                is FloatArray -> putExtra(key, it)
                is ShortArray -> putExtra(key, it)
                is DoubleArray -> putExtra(key, it)
                is BooleanArray -> putExtra(key, it)
                is CharSequence -> putExtra(key, it)
                is Serializable -> putExtra(key, it)
                is Parcelable -> putExtra(key, it)
                is Array<*> -> {
                    when {
                        it.isArrayOf<String>() -> putExtra(key, it as Array<String?>)
                        it.isArrayOf<Parcelable>() -> putExtra(key, it as Array<Parcelable?>)
                        it.isArrayOf<CharSequence>() -> putExtra(key, it as Array<CharSequence?>)
                        it.isArrayOf<Serializable>() -> putExtra(key, it as Serializable)
                    }
                }
                else -> {
                    // Any other non-null type throws, and pairs handled before it are already in
                    // the intent by then.
                    throw IllegalArgumentException("Not support $it type ${it.javaClass}..")
                }
            }
        }
    }
    return this
}

/**
 * Use kotlin function to implement intent to start Activity. Advantages: Convenient, and can custom flag
 *
 * @param starter the intent starter, if starter is service or application, will add flag with [Intent.FLAG_ACTIVITY_NEW_TASK]
 * @param target the intent jump target activity class
 * @param params parameters
 * @param flag whether to start with [options]
 * @param options [ActivityOptionsCompat]
 * @param requestCode requestCode, if not greater than 0 then use [Activity.startActivity] method, else use [Activity.startActivityForResult] method
 */
fun startActivityWithExtras(
    starter: Activity,
    target: KClass<out Activity>,
    params: Array<out Pair<String, Any?>> = emptyArray(),
    flag: Boolean = false,
    options: ActivityOptionsCompat? = null,
    requestCode: Int = -1
) {
    // starter is always an Activity here, so putExtras never adds the new-task flag on this path.
    val intent = Intent(starter, target.java).putExtras(starter, *params)
    // A requestCode of 0 or below uses a plain start, and no result comes back.
    if (requestCode > 0) { // startActivityForResult
        // Options apply only when flag is true and options is non-null; either one alone falls
        // back to a start without options.
        if (flag && options != null) {
            starter.startActivityForResult(intent, requestCode, options.toBundle())
        } else {
            starter.startActivityForResult(intent, requestCode)
        }
    } else { // startActivity
        if (flag && options != null) {
            starter.startActivity(intent, options.toBundle())
        } else {
            starter.startActivity(intent)
        }
    }
}

/**
 * Use kotlin function to implement intent to start Activity. Advantages: Convenient
 *
 * @param starter the intent starter, if starter is service or application, will add flag with [Intent.FLAG_ACTIVITY_NEW_TASK]
 * @param target the intent jump target activity class
 * @param params parameters, [vararg]
 */
fun startActivity(starter: Activity, target: KClass<out Activity>, vararg params: Pair<String, Any?>) {
    // -1 selects startActivity, so no result is returned.
    startActivityWithExtras(starter, target, params, false, null, -1)
}

/**
 * Use kotlin function to implement intent to start Activity. Advantages: Convenient, and can custom flag
 *
 * @param starter the intent starter, if starter is service or application, will add flag with [Intent.FLAG_ACTIVITY_NEW_TASK]
 * @param target the intent jump target activity class
 * @param params parameters
 * @param flag whether to start with options; no options are given here
 */
fun startActivityWithFlag(
    starter: Activity,
    target: KClass<out Activity>,
    params: Array<out Pair<String, Any?>>,
    flag: Boolean
) {
    // options is always null here, so flag never changes which start call is made.
    startActivityWithExtras(starter, target, params, flag, null, -1)
}

/**
 * Use kotlin function to implement intent to start Activity. Advantages: Convenient, and can custom flag.
 * 使用kotlin函数实现intent来启动Activity。优点：方便，可以自定义标志。
 *
 * @param starter the intent starter, if starter is service or application, will add flag with [Intent.FLAG_ACTIVITY_NEW_TASK]
 * @param target the intent jump target activity class
 * @param params parameters
 * @param flag whether to start with [options]
 * @param options [ActivityOptionsCompat]
 */
fun startActivityWithCompat(
    starter: Activity,
    target: KClass<out Activity>,
    params: Array<out Pair<String, Any?>>,
    flag: Boolean,
    options: ActivityOptionsCompat?
) {
    // -1 selects startActivity, so options can apply but no result is returned.
    startActivityWithExtras(starter, target, params, flag, options, -1)
}

/** Starts [target] from this activity with the given extras; no result is awaited (no request code). */
fun Activity.startActivityWithResult(target: KClass<out Activity>, vararg params: Pair<String, Any?>) {
    startActivityWithExtras(this, target, params)
}
