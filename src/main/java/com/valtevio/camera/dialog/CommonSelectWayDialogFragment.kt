/*
 * Builds its rows at runtime. newInstance stores the labels, and initWidget adds one tappable
 * TextView per label to ll_ways. Each row's click handler captures that row's index.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valtevio.camera.R
import com.valtevio.camera.callback.ValueListener
import com.valtevio.camera.dialog.base.sheetdialog.BaseBottomSheetDialogFragment

/**
 * Bottom sheet listing the ways passed as "ways"; a tap hands its position to the value listener
 * and closes the sheet.
 */
class CommonSelectWayDialogFragment : BaseBottomSheetDialogFragment() {

    private var valueListener: ValueListener? = null

    fun setValueListener(listener: ValueListener): CommonSelectWayDialogFragment {
        valueListener = listener
        return this
    }

    override fun inflaterView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.dialog_select_way, container, false)
    }

    override fun initWidget(parentView: View) {
        super.initWidget(parentView)
        val ways = parentView.findViewById<LinearLayout>(R.id.ll_ways)
        // An absent or empty list leaves only the cancel row. The position reported is the index
        // in the list passed to newInstance, so the first label reports 0.
        arguments?.getStringArrayList("ways")?.forEachIndexed { position, way ->
            val item = TextView(mActivity)
            item.text = way
            item.gravity = Gravity.CENTER
            // An opaque ARGB color literal, converted to the Int that TextView expects.
            item.setTextColor(0xFF333333.toInt())
            item.setOnClickListener {
                valueListener?.onValue(position)
                dismissAllowingStateLoss()
            }
            // Each row spans the full width and is 48 dp tall.
            ways.addView(item, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48f)))
        }
        // Cancel closes the sheet without calling the value listener.
        parentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        fun newInstance(ways: List<String>) = CommonSelectWayDialogFragment().apply {
            // Copied into an ArrayList because the Bundle stores string lists only as that type.
            arguments = Bundle().apply { putStringArrayList("ways", ArrayList(ways)) }
        }
    }
}
