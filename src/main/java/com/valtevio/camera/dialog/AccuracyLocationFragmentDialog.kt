/*
 * Shows a bottom sheet where the user searches for nearby points of interest and picks one to
 * refine the current location. initData wires the views; typing, the refresh row and load-more all
 * call obtainPoiData, which asks LocationFacade.searchAddress for one page and fills the shared
 * adapter. pageQuery holds the next page to request, and it is shared between fresh searches and
 * load-more. Tapping an item records its position and dismisses the sheet. onDismiss then stores
 * that item's name with LocationFacade.setDetailAddress and reports the address and accuracy level
 * through fresh.
 */
package com.valtevio.camera.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.MainActivity
import com.valtevio.camera.R
import com.valtevio.camera.adapter.PoiDataAdapter
import com.valtevio.camera.dialog.base.sheetdialog.BaseViewPagerBottomSheetDialogFragment
import com.valtevio.camera.location.LocationFacade
import com.valtevio.camera.location2.PoiData
import com.valtevio.camera.utils.RecyclerViewHelper
import com.valtevio.camera.widget.CleanableEditText
import com.valtevio.camera.widget.DividerFactory
import com.valtevio.camera.widget.WrapContentLinearLayoutManager

/**
 * Callers build this dialog through create().
 */
class AccuracyLocationFragmentDialog : BaseViewPagerBottomSheetDialogFragment() {
    companion object {

        @JvmStatic
        fun create() = AccuracyLocationFragmentDialog()
    }

    /**
     * True while the search field is in focus mode, with the refresh and accuracy rows hidden and
     * the cancel button shown.
     */
    private var isCancelShow = false

    /**
     * Index of the tapped item, read in onDismiss. It stays 0 if the sheet closes without a tap,
     * so the first listed item is then applied.
     */
    private var positionSelect = 0
    private var poiData: ArrayList<PoiData> = ArrayList()
    /**
     * Page to request next. It is reset by each call to obtainPoiData and advanced by one after
     * each accepted page.
     */
    private var pageQuery = 1
    private var keyword = ""
    /**
     * Accuracy level passed to LocationFacade.setAddressType in initData and reported through
     * fresh. The level dialog can replace it.
     */
    private var levelAccuracy = 6
    private var adapter: PoiDataAdapter? = null

    /**
     * Receives the location's address, or "" when there is no location, plus the accuracy level,
     * once the sheet is dismissed. The default does nothing until a caller assigns it.
     */
    var fresh: (value: String, accuracyLevel: Int) -> Unit = { _, _ -> }

    private inner class LocationAccuracyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // The level picker is only opened once a location fix exists.
            if (LocationFacade.getLocation() != null) {
                val manager = (mActivity as MainActivity).supportFragmentManager
                val dialogFragment = AccuracyLevelDialogFragment.create().apply {
                    // The chosen level and location text are written straight into this sheet's
                    // title and levelAccuracy.
                    setOnLocationSelected({ location, lv ->
                        this@AccuracyLocationFragmentDialog.requireView()
                            .findViewById<TextView>(R.id.location_title).text = location
                        this@AccuracyLocationFragmentDialog.levelAccuracy = lv
                    })
                }
                dialogFragment.show(manager, "")
            } else {
                ToastUtils.showShort("正在获取地理位置信息，请稍后再试")
            }
        }

    }

    override fun inflaterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = inflater.inflate(onBindLayout(), container, false)
        return view
    }

    override fun initData() {
        requireView().findViewById<CleanableEditText>(R.id.ed_search).requestFocus()
        RecyclerViewHelper.initRecyclerView(
            requireView().findViewById<RecyclerView>(R.id.recycler_view),
            WrapContentLinearLayoutManager(mActivity),
            DividerFactory.create(mActivity)
        )
        adapter = PoiDataAdapter(poiData)
        // Auto load-more is off, so the next page is only fetched when the adapter's load-more
        // trigger fires, which calls obtainPoiData(pageQuery).
        adapter?.loadMoreModule?.apply {
            isEnableLoadMore = true
            isAutoLoadMore = false
        }
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            obtainPoiData(pageQuery)
        }
        adapter?.setOnItemClickListener { _, _, position ->
            positionSelect = position
            dismissAllowingStateLoss()
        }
        requireView().findViewById<TextView>(R.id.cancel).setOnClickListener {
            val editText = requireView().findViewById<CleanableEditText>(R.id.ed_search)
            // Clearing the text fires afterTextChanged, which resets keyword and reloads page 1
            // before the rows are shown again.
            editText.setText(null)
            isCancelShow = false
            keyword = ""
            requireView().findViewById<RelativeLayout>(R.id.location_accuracy).visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.refresh_location).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.cancel).visibility = View.GONE
        }
        // Enters search mode by hiding the extra rows and the results. The list reappears when the
        // next search callback arrives.
        requireView().findViewById<CleanableEditText>(R.id.ed_search).setOnClickListener {
            isCancelShow = true
            requireView().findViewById<RelativeLayout>(R.id.refresh_location).visibility =
                View.GONE
            requireView().findViewById<RelativeLayout>(R.id.location_accuracy).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.cancel).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        }
        requireView().findViewById<CleanableEditText>(R.id.ed_search)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Each edit restarts the search from page 1 with the trimmed text.
                    keyword = s.toString().trim()
                    obtainPoiData()
                }
            })
        requireView().findViewById<RelativeLayout>(R.id.refresh_location).setOnClickListener {
            obtainPoiData()
        }
        requireView().findViewById<RelativeLayout>(R.id.location_accuracy)
            .setOnClickListener(LocationAccuracyClickListener())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        LocationFacade.getLocation()?.let {
            requireView().findViewById<TextView>(R.id.location_title).text =
                if (it.address.isNullOrEmpty()) {
                    it.addressPart + it.districtPart
                } else {
                    it.address + it.addressPart + it.districtPart
                }

            LocationFacade.setAddressType(levelAccuracy)
        }
        obtainPoiData()
    }

    override fun onDestroyView() {
        // Checked first because toggleSoftInput would open the keyboard if it were hidden.
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            KeyboardUtils.toggleSoftInput()
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        adapter?.let {
            val count = it.itemCount
            // With an empty list, no detail address is set, but fresh is still called.
            if (count != 0) {
                // 选中了一个小的地址
                val poiData = it.getItem(positionSelect)
                poiData?.run {
                    LocationFacade.setDetailAddress(name)
                }
            }
        }
        fresh(LocationFacade.getLocation()?.address ?: "", levelAccuracy)
    }

    override fun onStart() {
        super.onStart()
        // Makes the window span the full screen width and wrap its content height.
        dialog?.window?.apply {
            val attributes = attributes
            if (attributes != null) {
                attributes.width = ScreenUtils.getScreenWidth()
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
                this.attributes = attributes
            }
        }
    }

    override fun dimAmount(): Float {
        // Returned to the base sheet. A value of 0 is read as no dimming behind the sheet.
        return 0F
    }

    override fun getHeightPercent(): Float {
        return 0.625F
    }

    private fun obtainPoiData(page: Int = 1) {
        pageQuery = page
        val stack = Thread.currentThread().toString() + " keyword:" + keyword
        LocationFacade.searchAddress(pageQuery, keyword) { total, data ->
            if (view == null) return@searchAddress
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            Thread.currentThread().toString()
            adapter?.run {
                loadMoreModule?.run {
                    if (total != null) {
                        // total is the number of available pages
                        if (total >= pageQuery) {
                            loadMoreComplete()
                            adapter?.run {
                                // Page 1 replaces the list, so a new keyword never mixes with old
                                // results, while later pages append.
                                if (pageQuery == 1) {
                                    adapter?.data?.clear()
                                    this.setList(data)
                                } else {
                                    this.addData(data)
                                }
                            }
                            pageQuery++
                            if (total < pageQuery || data.size == 0) {
                                loadMoreEnd()
                            }
                        } else {
                            // A total of fewer pages than requested on the first page means no
                            // results, so the empty view replaces the list.
                            if (pageQuery == 1) {
                                requireView().findViewById<TextView>(R.id.empty_view).visibility =
                                    View.VISIBLE
                                requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility =
                                    View.GONE
                            }
                            loadMoreEnd()
                        }
                    } else {
                        // A null total shows the empty view on any page, without calling
                        // loadMoreEnd.
                        requireView().findViewById<TextView>(R.id.empty_view).visibility =
                            View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility =
                            View.GONE
                    }
                }
            }
        }
    }

    /**
     * Layout inflated by inflaterView.
     */
    fun onBindLayout(): Int = R.layout.fragment_height_accuracy_location
}
