/*
 * Fills a three-column grid of watermark styles for one picker page and reports taps to the
 * sticker listener. Each onResume rebuilds the list in three steps. It starts with the built-in
 * styles filtered by the page's type set, then adds the team's templates fetched through
 * TemplateViewModel2 for team users, then an add item for admins. show hands the list to the
 * adapter and signals the fragment listener so the sheet lays itself out again. The adapter tracks
 * the selection by watermark type, starting from the type passed in the arguments.
 */
package com.valtevio.camera.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.valtevio.camera.R
import com.valtevio.camera.activity.CreateTemplateActivity
import com.valtevio.camera.activity.WatermarkStyleActivity
import com.valtevio.camera.adapter.StickerAdapter
import com.valtevio.camera.bean.StickerInfo
import com.valtevio.camera.databinding.FragmentStickerBinding
import com.valtevio.camera.dialog.PhotoEffectDialogFragment
import com.valtevio.camera.dialog.base.sheetdialog.BaseViewPagerBottomSheetDialogFragment
import com.valtevio.camera.mvvm.viewmodel2.TemplateViewModel2
import io.reactivex.disposables.CompositeDisposable

/**
 * One page of the watermark pickers. Page 0 lists the team's templates; pages 1-5 list the
 * built-in styles of a category (1 all, 2 现场拍照, 3 巡检维修, 4 物业管理, 5 其他), followed, for
 * a team member, by the team's templates of those types. A tap picks a style; a team admin also
 * gets a last "new template" item (CreateTemplateActivity) and edits a template by a long press.
 */
class WatermarkFragment : Fragment() {
    private var binding: FragmentStickerBinding? = null
    private val adapter = StickerAdapter(mutableListOf())
    private val disposables = CompositeDisposable()
    private var stickerListener: PhotoEffectDialogFragment.StickerListener? = null
    private var fragmentListener: BaseViewPagerBottomSheetDialogFragment.FragmentListener? = null

    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was created
     * without newInstance.
     */
    private val index get() = requireArguments().getInt(ARG_INDEX)
    private val isTeam get() = requireArguments().getBoolean(ARG_IF_TEAM)
    private val isAdmin get() = requireArguments().getBoolean(ARG_IS_ADMIN)

    /**
     * Returns this so both setters can be chained after newInstance.
     */
    fun setStickerListener(listener: PhotoEffectDialogFragment.StickerListener?): WatermarkFragment {
        stickerListener = listener
        return this
    }

    fun setFragmentListener(listener: BaseViewPagerBottomSheetDialogFragment.FragmentListener?): WatermarkFragment {
        fragmentListener = listener
        return this
    }

    /** Nothing is picked any more (the watermark was removed). */
    fun clearSelection() {
        // -1 matches no item, since the built-in types are 0 and up and the add item is -2.
        adapter.selectedType = -1
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_sticker, container, false)
        val binding = FragmentStickerBinding.bindView(root)
        this.binding = binding
        binding.stickerList.layoutManager = GridLayoutManager(context, 3)
        binding.stickerList.adapter = adapter
        adapter.setSelectable(true)
        // Selection is kept by type rather than position, so it survives onResume rebuilding the
        // list; a missing argument gives -1, which selects nothing.
        adapter.selectedType = requireArguments().getInt(ARG_WATERMARK_TYPE, -1)
        adapter.setOnItemClickListener { _, _, position -> pick(position) }
        // The long press reports edit's result, where false means the press was not handled.
        adapter.setOnItemLongClickListener { _, _, position -> edit(adapter.getItem(position)) }
        return root
    }

    override fun onResume() {
        super.onResume()
        // Read again on every return, so a template just created, edited or deleted shows.
        val styles = if (index == 0) mutableListOf() else builtIn().filter { it.watermarkType in types() }.toMutableList()
        if (!isTeam) {
            show(styles)
            return
        }
        // A new request is made on every resume. The list is shown only when it answers, and on
        // error the built-in styles are shown alone.
        disposables.add(TemplateViewModel2(requireActivity().application).getTemplateList().subscribe({ response ->
            for (t in response.data?.list.orEmpty()) {
                if (index == 0 || t.templateType in types()) {
                    // Each template gets its type's icon and the same flag for types 3 and 4 as
                    // the built-in styles, plus its id and name; the id is what makes it editable
                    // by a long press.
                    styles.add(StickerInfo(t.templateType, iconOf(t.templateType), t.templateType == 3 || t.templateType == 4, t.id, t.name))
                }
            }
            show(styles)
        }, { show(styles) }))
    }

    private fun show(styles: MutableList<StickerInfo>) {
        if (isTeam && isAdmin) {
            // Appended after everything else, so the add item is always last; pick recognises it
            // by type -2.
            styles.add(StickerInfo(ADD_TEMPLATE, R.drawable.icon_placeholder, name = getString(R.string.template_add)))
        }
        adapter.setList(styles)
        // Lets the sheet re-layout around the new list size.
        fragmentListener?.onListChanged()
    }

    private fun pick(position: Int) {
        val sticker = adapter.getItem(position)
        // The add item opens the template creator, leaves the selection as it was and is never
        // reported to the listener.
        if (sticker.watermarkType == ADD_TEMPLATE) {
            CreateTemplateActivity.start(requireActivity())
            return
        }
        // Because selection is by type, a built-in style and a template of the same type both show
        // as selected.
        adapter.selectedType = sticker.watermarkType
        adapter.notifyDataSetChanged()
        stickerListener?.item(sticker, position)
    }

    private fun edit(sticker: StickerInfo): Boolean {
        // Only admins, and only items with a positive templateId; otherwise the press is left
        // unconsumed.
        if (!isAdmin || sticker.templateId <= 0) return false
        WatermarkStyleActivity.start(requireActivity(), sticker.watermarkType, true, sticker.templateId)
        return true
    }

    /** The watermark types of this page's category. */
    private fun types(): List<Int> {
        // Page 1 covers every built-in type. Other pages read the int array named
        // sticker_category_ plus the index, so page 3 reads sticker_category_3.
        if (index == 1) return builtIn().map { it.watermarkType }
        val id = resources.getIdentifier("sticker_category_$index", "array", requireContext().packageName)
        // A missing array gives no types, so that page shows neither built-in styles nor team
        // templates.
        return if (id == 0) emptyList() else resources.getIntArray(id).toList()
    }

    override fun onDestroyView() {
        // Drops a pending template request so its reply does not update the list after the view is
        // gone.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_INDEX = "index"
        private const val ARG_WATERMARK_TYPE = "watermarkType"
        private const val ARG_IF_TEAM = "ifTeam"
        private const val ARG_IS_ADMIN = "isAdmin"
        private const val ARG_TEMPLATE_ID = "templateId"
        private const val ADD_TEMPLATE = -2

        @JvmStatic
        fun newInstance(index: Int, watermarkType: Int, isTeam: Boolean, isAdmin: Boolean, siteId: Int) =
            WatermarkFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_INDEX, index)
                    putInt(ARG_WATERMARK_TYPE, watermarkType)
                    putBoolean(ARG_IF_TEAM, isTeam)
                    putBoolean(ARG_IS_ADMIN, isAdmin)
                    putInt(ARG_TEMPLATE_ID, siteId)
                }
            }

        /**
         * linkedMapOf keeps insertion order, and builtIn lists the styles in exactly this order.
         */
        private val ICONS = linkedMapOf(
            0 to R.drawable.icon_watermark_site, 7 to R.drawable.icon_watermark_epidemic_control,
            1 to R.drawable.icon_watermark_attendance, 2 to R.drawable.icon_watermark_engineering,
            11 to R.drawable.icon_watermark_green, 12 to R.drawable.icon_watermark_sanitation,
            13 to R.drawable.icon_watermark_maintenance, 14 to R.drawable.icon_watermark_cleanup,
            8 to R.drawable.icon_watermark_road_inspection, 9 to R.drawable.icon_watermark_cleaning_maintain,
            3 to R.drawable.icon_watermark_brand, 4 to R.drawable.icon_watermark_anti_theft,
            6 to R.drawable.icon_watermark_learn
        )

        /**
         * Types without an entry here, such as 5 or 10, fall back to the placeholder icon.
         */
        private fun iconOf(type: Int) = ICONS[type] ?: R.drawable.icon_placeholder

        /** The built-in styles in the order CreateTemplateActivity shows them. */
        private fun builtIn() = ICONS.map { (type, icon) -> StickerInfo(type, icon, type == 3 || type == 4) }
    }
}
