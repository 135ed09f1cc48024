/*
 * Bottom-sheet picker for the latitude/longitude display format. newInstance stores the current
 * format in the arguments, and initData colours the matching option among tv2, tv3 and tv4.
 * initData also wires each option to pass its own trimmed label to the ClickCallBack before
 * closing the sheet. The callback lives only in a field and not in the arguments, so it has to be
 * attached with setCallBack on the same instance that is shown.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valtevio.camera.R
import com.valtevio.camera.dialog.base.sheetdialog.BaseBottomSheetDialogFragment
import com.valtevio.camera.utils.getColor

/**
 * 经纬度格式选择弹窗
 */
class LatitudeFormatDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Receives the text of the tapped option, trimmed of surrounding whitespace.
     */
    interface ClickCallBack {
        fun onSelected(format: String)
    }

    override fun inflaterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_latitude_format, container, false);
    }

    override fun initData() {
        super.initData()
        // 未传入格式时按“度”处理
        when (arguments?.getString("latitudeLongitudeFormat") ?: "度") {
            "度" -> view?.findViewById<TextView>(R.id.tv2)?.setTextColor(getColor(R.color.color_gps))
            "度分" -> view?.findViewById<TextView>(R.id.tv3)?.setTextColor(getColor(R.color.color_gps))
            "度分秒" -> view?.findViewById<TextView>(R.id.tv4)?.setTextColor(getColor(R.color.color_gps))
        }

        // Each listener reads its own view's text at click time. It skips the callback when none
        // is set but dismisses either way, and dismissAllowingStateLoss avoids an exception if
        // state has already been saved.
        view?.findViewById<TextView>(R.id.tv2)?.setOnClickListener {
            callBack?.let {
                it.onSelected(requireView().findViewById<TextView>(R.id.tv2).text.toString().trim())
            }
            dismissAllowingStateLoss()
        }
        view?.findViewById<TextView>(R.id.tv3)?.setOnClickListener {
            callBack?.let {
                it.onSelected(requireView().findViewById<TextView>(R.id.tv3).text.toString().trim())
            }
            dismissAllowingStateLoss()
        }
        view?.findViewById<TextView>(R.id.tv4)?.setOnClickListener {
            callBack?.let {
                it.onSelected(requireView().findViewById<TextView>(R.id.tv4).text.toString().trim())
            }
            dismissAllowingStateLoss()
        }
    }

    private var callBack: ClickCallBack? = null

    companion object {
        fun newInstance(
            latitudeLongitudeFormat: String,
        ): LatitudeFormatDialogFragment {
            val dialogFragment = LatitudeFormatDialogFragment()
            val bundle = Bundle()
            bundle.putString("latitudeLongitudeFormat", latitudeLongitudeFormat)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setCallBack(call: ClickCallBack): LatitudeFormatDialogFragment {
        callBack = call
        return this
    }
}
