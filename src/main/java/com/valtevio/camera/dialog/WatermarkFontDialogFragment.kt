/*
 * Shows a bottom sheet of four font choices, marks the font passed in as selected, and reports a
 * tapped row to a callback before closing. newInstance stores the current font name under
 * "fontTxt". initData maps that name to an index from 0 to 3, gathers the four icon/text pairs in
 * the same order, and colors them. A caller should chain setCallBack onto the instance before
 * showing it; with no callback set, a tap still closes the sheet but reports nothing.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valtevio.camera.R
import com.valtevio.camera.dialog.base.sheetdialog.BaseBottomSheetDialogFragment
import com.valtevio.camera.utils.getColor

class WatermarkFontDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Parallel lists: entry i of ivs and tvs belong to the same row, and i matches pos.
     */
    private var ivs: MutableList<ImageView> = mutableListOf()
    private var tvs: MutableList<TextView> = mutableListOf()

    /**
     * Row index of the font shown as selected, 0 for the default font through 3 for the serif
     * font.
     */
    private var pos:Int = 0

    private var callBack: ClickCallBack? = null

    override fun inflaterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_watermark_font, container, false)
    }

    override fun initData() {
        super.initData()

        // Index of the currently chosen font; unknown names fall back to the default font
        val fontTxt = arguments?.getString("fontTxt")?:defaultFont
        // Example: a fontTxt equal to serifFont gives pos 3, so the fourth icon/text pair is
        // highlighted.
        pos = when(fontTxt){
            defaultFont -> 0
            monospaceFont -> 1
            sansSerifFont -> 2
            serifFont -> 3
            else -> 0
        }

        val root = requireView()
        // List order must follow the when above, or the highlight lands on the wrong row.
        ivs = mutableListOf(root.findViewById(R.id.iv2), root.findViewById(R.id.iv3), root.findViewById(R.id.iv4), root.findViewById(R.id.iv5))
        tvs = mutableListOf(root.findViewById(R.id.tv2), root.findViewById(R.id.tv3), root.findViewById(R.id.tv4), root.findViewById(R.id.tv5))
        // Must run after both lists are filled; with empty lists the loop colors nothing.
        setSelectedState()

        root.findViewById<View>(R.id.view2).setOnClickListener {
            callBack?.onFontSelected(defaultFont)
            // Allows dismissal even if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
        root.findViewById<View>(R.id.view4).setOnClickListener {
            callBack?.onFontSelected(monospaceFont)
            dismissAllowingStateLoss()
        }
        root.findViewById<View>(R.id.view6).setOnClickListener {
            callBack?.onFontSelected(sansSerifFont)
            dismissAllowingStateLoss()
        }
        root.findViewById<View>(R.id.view8).setOnClickListener {
            callBack?.onFontSelected(serifFont)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    fun setCallBack(call: ClickCallBack): WatermarkFontDialogFragment {
        this.callBack = call
        return this
    }

    private fun setSelectedState() {
        // Iterates over the indices of tvs and indexes ivs with them, so ivs must be at least as
        // long.
        for (i in tvs.indices) {
            if (i == pos) {
                tvs[i].setTextColor(getColor(R.color.color_0090FF))
                ivs[i].setImageResource(R.drawable.icon_selected)
            } else {
                tvs[i].setTextColor(getColor(R.color.color_333333))
                ivs[i].setImageResource(R.drawable.icon_unselected)
            }
        }
    }

    interface ClickCallBack {
        fun onFontSelected(font: String)
    }

    /**
     * These constants are both the values compared in initData and the strings passed to
     * onFontSelected.
     */
    companion object {

        const val defaultFont = "默认字体"
        const val monospaceFont = "等宽字体"
        const val sansSerifFont = "非衬线字体"
        const val serifFont = "衬线字体"

        fun newInstance(fontTxt: String): WatermarkFontDialogFragment {
            val fra = WatermarkFontDialogFragment()
            val bundle = Bundle()
            bundle.putString("fontTxt",fontTxt)
            fra.arguments = bundle
            return fra
        }
    }
}
