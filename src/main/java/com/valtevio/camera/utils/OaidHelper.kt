/*
 * Wraps the identifier SDK: init starts it with this object as the listener. The SDK's OnSupport
 * callback then passes the support flag and the supplier's oaid on to the optional callback, and
 * with a null callback the result is dropped.
 */
package com.valtevio.camera.utils

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

class OaidHelper(private val callback: OaidCallback?) : IIdentifierListener {

    override fun OnSupport(isSupported: Boolean, _supplier: IdSupplier) {
        callback?.onResult(isSupported, _supplier.oaid)
    }

    fun init(cxt: Context) {
        initSdk(cxt)
    }

    private fun initSdk(context: Context): Int {
        val ret = MdidSdkHelper.InitSdk(context, true, this)
        return ret
    }

    interface OaidCallback {
        fun onResult(isSupported: Boolean, oaid: String)
    }


}
