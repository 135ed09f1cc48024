/*
 * Shows the fields of one ScanResult as text rows and, when an image path is given and the file
 * exists, that image. start packs the result and path into intent extras, and initView reads them
 * back under the same keys. A missing result closes the screen.
 */
package com.valtevio.camera.activity

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.bean.ScanResult
import com.valtevio.camera.databinding.ActivityQrScanSuccessBinding
import com.valtevio.camera.utils.loadImageSafely
import com.valtevio.camera.utils.startActivityWithExtras
import com.valtevio.camera.widget.DividerFactory
import java.io.File

class QRScanSuccessActivity : BaseActivityWithBinding<ActivityQrScanSuccessBinding>() {

    companion object {

        /**
         * A null path is turned into "", so initView only has to check for empty; the extra keys
         * must match those read in initView.
         */
        fun start(activity: Activity, scanResult: ScanResult, picPath: String? = "") {
            startActivityWithExtras(activity, QRScanSuccessActivity::class, arrayOf(
                "scanResult" to scanResult,
                "picPath" to if (picPath.isNullOrEmpty()) "" else picPath
            ))
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_qr_scan_success
    }

    override fun onBindBarTitleText() = getString(R.string.photo_information)

    override fun enableSimpleBar() = true

    override fun initData() {
    }

    override fun initView() {
        // A missing or wrongly typed extra gives null here, which leads to finish below.
        val scanResult = intent?.getSerializableExtra("scanResult") as ScanResult?
        val picPath = intent?.getStringExtra("picPath") ?: ""
        if (scanResult != null) {
            val list = mutableListOf<String>()
            // Rows appear in this fixed order, each a label followed by the value from the
            // template.
            list.add("经度：${scanResult.longitude}")
            list.add("纬度：${scanResult.latitude}")
            list.add("地址：${scanResult.address}")
            list.add("时间：${scanResult.picTime}")
            mBinding.recyclerView.run {
                layoutManager = LinearLayoutManager(mActivity)
                addItemDecoration(DividerFactory.create(mActivity))
                adapter = ScanResultAdapter(list)
            }
        } else {
            finish()
        }
        // Runs even after finish has been called; camera scans pass "", so only album-picked
        // images are loaded.
        if (picPath.isNotEmpty()) {
            File(picPath).run {
                if (exists()) {
                    loadImageSafely(mActivity, this, mBinding.ivPic, false)
                }
            }
        }
    }

    /**
     * Binds each prepared string to the single text view of one row.
     */
    class ScanResultAdapter(data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_scan_result, data) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_content, item)
        }
    }
}
