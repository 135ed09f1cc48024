/*
 * Bottom sheet that lets the user choose attendance mode 1 or 2. initWidget marks the row that
 * matches the "mode" argument with the selected icon. Tapping either row reports that row's number
 * to the listener and closes the sheet.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valtevio.camera.R
import com.valtevio.camera.dialog.base.sheetdialog.BaseBottomSheetDialogFragment

/**
 * Callers create the dialog through newInstance, so "mode" is always in the arguments; the
 * public no-arg constructor lets the fragment manager recreate it with those arguments.
 */
class AttendanceModeDialogFragment : BaseBottomSheetDialogFragment() {

    var listener:ModeChangeListener?=null

    override fun inflaterView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val inflate = inflater.inflate(R.layout.dialog_attendance_mode, container, false)
        return inflate
    }


    override fun initWidget(parentView: View?) {
        super.initWidget(parentView)
        // A missing argument falls back to -1. Any value other than 1 or 2 leaves both icons as
        // the layout defines them.
        val mode = arguments?.getInt("mode", -1) ?: -1
        if (1 == mode) {
            view?.findViewById<ImageView>(R.id.iv1)?.setImageResource(R.drawable.icon_selected)
            view?.findViewById<ImageView>(R.id.iv2)?.setImageResource(R.drawable.icon_unselected)
        } else if (2 == mode) {
            view?.findViewById<ImageView>(R.id.iv1)?.setImageResource(R.drawable.icon_unselected)
            view?.findViewById<ImageView>(R.id.iv2)?.setImageResource(R.drawable.icon_selected)
        }

        view?.findViewById<ConstraintLayout>(R.id.cl1)?.setOnClickListener {
            // With no listener set, the choice is dropped but the sheet still closes.
            listener?.onModeSelected(1)
            dismissAllowingStateLoss()
        }

        view?.findViewById<ConstraintLayout>(R.id.cl2)?.setOnClickListener {
            listener?.onModeSelected(2)
            dismissAllowingStateLoss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ModeChangeListener{
        fun onModeSelected(mode:Int)
    }

    /**
     * Returns this so the listener can be chained onto newInstance. The listener lives only in
     * this field, not in the arguments.
     */
    fun setListener(listener:ModeChangeListener):AttendanceModeDialogFragment{
        this.listener = listener
        return this
    }

    companion object {
        fun newInstance(mode:Int) =
            AttendanceModeDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("mode",mode)
                }
            }
    }

}
