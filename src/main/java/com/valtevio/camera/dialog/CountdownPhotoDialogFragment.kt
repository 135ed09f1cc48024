/*
 * Shows a bottom sheet where the user picks a photo countdown of 0, 3, 5 or 10 seconds.
 * newInstance stores the current value in the arguments, and initData reads it back to highlight
 * the matching option. Each option passes its seconds to the callback given to setCallBack and
 * then closes the sheet, so that callback must be set before the user taps.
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

class CountdownPhotoDialogFragment : BaseBottomSheetDialogFragment() {

    override fun inflaterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.dialog_countdown_photo,
            container, false
        )
        return view
    }

    override fun initData()
    {
        super.initData()
        // Highlight the option matching the currently selected countdown
        when (arguments?.getInt("countDownTimer", 0)) {
            0 -> view?.findViewById<TextView>(R.id.tv2)?.setTextColor(
                getColor(
                    R.color.color_gps
                )
            )
            3 -> view?.findViewById<TextView>(R.id.tv3)?.setTextColor(
                getColor(
                    R.color.color_gps
                )
            )
            5 -> view?.findViewById<TextView>(R.id.tv4)?.setTextColor(
                getColor(
                    R.color.color_gps
                )
            )
            10 -> view?.findViewById<TextView>(R.id.tv5)?.setTextColor(
                getColor(
                    R.color.color_gps
                )
            )
        }
        // Each listener sends its seconds, where 0 means no countdown, and then dismisses the
        // sheet. dismissAllowingStateLoss avoids the exception a plain dismiss throws after state
        // is saved. With no callback set, the sheet still closes but reports nothing.
        view?.findViewById<TextView>(R.id.tv_close)?.setOnClickListener {
            callBack?.countdown(0)
            dismissAllowingStateLoss()
        }
        view?.findViewById<TextView>(R.id.tv_count_down_3)?.setOnClickListener {
            callBack?.countdown(3)
            dismissAllowingStateLoss()
        }
        view?.findViewById<TextView>(R.id.tv_count_down_5)?.setOnClickListener {
            callBack?.countdown(5)
            dismissAllowingStateLoss()
        }
        view?.findViewById<TextView>(R.id.tv_count_down_10)?.setOnClickListener {
            callBack?.countdown(10)
            dismissAllowingStateLoss()
        }
    }

    private var callBack: ClickCallBack? = null

    /**
     * Returns this so it can be chained after newInstance.
     */
    fun setCallBack(call: ClickCallBack):CountdownPhotoDialogFragment{
        callBack=call
        return this
    }
    interface ClickCallBack{
        fun countdown(timer:Int)
    }

    // Companion object to create an instance of this dialog fragment with its arguments
    companion object {
        /**
         * Writes the same "countDownTimer" key that initData reads.
         */
        fun newInstance(countDownTimer: Int): CountdownPhotoDialogFragment {
            val fragment = CountdownPhotoDialogFragment()
            val bundle = Bundle()
            bundle.putInt("countDownTimer", countDownTimer)
            fragment.arguments = bundle
            return fragment
        }
    }
}
