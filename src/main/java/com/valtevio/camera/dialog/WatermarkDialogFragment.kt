/*
 * Sets up a two-page ViewPager of WatermarkFragment instances inside the bottom-sheet base class
 * and keeps the two tab views, the pager and the outer StickerListener in step. setupFragments
 * reads the arguments newInstance stored and wraps the outer listener so that a finished pick also
 * closes the sheet. It also wires tab clicks to the pager and page changes back to the tabs. The
 * view binding lives from inflateContent until onDestroyView.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.valtevio.camera.R
import com.valtevio.camera.bean.StickerInfo
import com.valtevio.camera.databinding.DialogWatermarkBinding
import com.valtevio.camera.dialog.base.sheetdialog.BaseViewPagerBottomSheetDialogFragment
import com.valtevio.camera.fragment.WatermarkFragment
import com.valtevio.camera.utils.CommonFragmentPagerAdapter

/**
 * The camera's watermark sheet: the team's templates (page 0) and the built-in styles (page 1),
 * switched by their two tabs. Picking a style hands it to the listener and closes the sheet.
 */
class WatermarkDialogFragment : BaseViewPagerBottomSheetDialogFragment() {

    /** The sheet's clicks (dialog_watermark): a tab, or the close button. */
    interface DialogListener {
        fun onTabClick(page: Int)
        fun onClose()
    }

    /**
     * Set in inflateContent and cleared in onDestroyView, so the fragment holds no views after
     * they are destroyed; null means no view is bound.
     */
    private var binding: DialogWatermarkBinding? = null
    private var listener: PhotoEffectDialogFragment.StickerListener? = null

    fun setStickerListener(listener: PhotoEffectDialogFragment.StickerListener?): WatermarkDialogFragment {
        this.listener = listener
        return this
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_watermark, container, false)
        binding = DialogWatermarkBinding.bindView(root)
        return root
    }

    override fun setupFragments() {
        // Returns without setting up pages when no view is bound.
        val binding = binding ?: return
        val args = requireArguments()
        // A missing type or template id reads as -1.
        val type = args.getInt(ARG_WATERMARK_TYPE, -1)
        val isTeam = args.getBoolean(ARG_IF_TEAM)
        // Sits between both pages and the caller's listener. Every pick is passed on, and a pick
        // with finish true also dismisses the sheet.
        val picked = object : PhotoEffectDialogFragment.StickerListener {
            override fun item(sticker: StickerInfo?, position: Int, finish: Boolean, isHexi: Int) {
                listener?.item(sticker, position, finish, isHexi)
                if (finish) dismissAllowingStateLoss()
            }

            override fun onTabSelected(index: Int) {
                listener?.onTabSelected(index)
            }
        }
        // Page 0 gets the team flags and the template id. Page 1 always gets false, false and -1.
        val pages = listOf(
            WatermarkFragment.newInstance(0, type, isTeam, args.getBoolean(ARG_IS_ADMIN), args.getInt(ARG_TEMPLATE_ID, -1)),
            WatermarkFragment.newInstance(1, type, false, false, -1)
        ).onEach { it.setStickerListener(picked).setFragmentListener(fragmentListener) }
        binding.viewPager.adapter = CommonFragmentPagerAdapter(childFragmentManager, pages, null)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Runs for swipes and for currentItem changes made by tab clicks, keeping the tab
            // highlight and the caller's tab index in step with the visible page.
            override fun onPageSelected(position: Int) {
                binding.tvTeam.isSelected = position == 0
                binding.tvSelf.isSelected = position == 1
                picked.onTabSelected(position)
                onPageChanged(binding.viewPager)
            }
        })
        binding.viewTeamNotice.visibility = View.GONE
        binding.viewPersonalNotice.visibility = View.GONE
        binding.setDialogListener(object : DialogListener {
            override fun onTabClick(page: Int) {
                // Setting currentItem calls onPageSelected when the page actually changes, and
                // that updates the tabs.
                binding.viewPager.currentItem = page
            }

            override fun onClose() {
                dismissAllowingStateLoss()
            }
        })
        // A team member starts on the team's templates, anyone else on the built-in styles.
        val first = if (isTeam) 0 else 1
        binding.viewPager.currentItem = first
        // The tabs are set here as well, because staying on page 0 is not a page change and does
        // not fire onPageSelected.
        binding.tvTeam.isSelected = first == 0
        binding.tvSelf.isSelected = first == 1
    }

    override fun onDestroyView() {
        // Dropped before the base class tears down the view.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_WATERMARK_TYPE = "watermarkType"
        private const val ARG_IF_TEAM = "ifTeam"
        private const val ARG_IS_ADMIN = "isAdmin"
        private const val ARG_TEMPLATE_ID = "templateId"

        @JvmStatic
        fun newInstance(watermarkType: Int, isTeam: Boolean, isAdmin: Boolean, templateId: Int) =
            WatermarkDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_WATERMARK_TYPE, watermarkType)
                    putBoolean(ARG_IF_TEAM, isTeam)
                    putBoolean(ARG_IS_ADMIN, isAdmin)
                    putInt(ARG_TEMPLATE_ID, templateId)
                }
            }
    }
}
