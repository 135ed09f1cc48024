/*
 * Shows the user's ad-free payment records in a pull-to-refresh list. initData sends
 * listPayHistory(20, 1), replaces the adapter's list with the returned page and shows the
 * no-record layout when that list is empty. onFinish stops the refresh spinner, and pulling to
 * refresh runs the same request again.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.bean.BasePaginationBean
import com.valtevio.camera.bean.DataClass
import com.valtevio.camera.databinding.ActivityCommonRefreshRvBinding
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers
import com.valtevio.camera.widget.WrapContentLinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The ad-free orders of the signed-in user (adPaymentOrder/listPage), newest first. */
class VipRecordActivity : BaseActivityWithBinding<ActivityCommonRefreshRvBinding>() {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, VipRecordActivity::class.java))
        }
    }

    private val adapter = object : BaseQuickAdapter<DataClass.PayHistory, BaseViewHolder>(R.layout.item_vip_record) {
        override fun convert(holder: BaseViewHolder, item: DataClass.PayHistory) {
            // price is divided by 100f before formatting, so 1990 becomes 19.9 in the
            // vip_record_item string. orderCreateTime is taken as epoch milliseconds and printed
            // in the device's time zone with a fixed yyyy-MM-dd HH:mm pattern.
            holder.setText(R.id.tv_plan, context.getString(R.string.vip_record_item, item.times, item.price / 100f))
                .setText(R.id.tv_status, item.tradeStatus)
                .setText(R.id.tv_time, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(item.orderCreateTime)))
        }
    }

    override fun onBindLayout(): Int = R.layout.activity_common_refresh_rv

    override fun isSimpleBarEnabled(): Boolean = true

    override fun getCenterText(): String = getString(R.string.vip_record)

    override fun initView() {
        mBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(hostActivity)
        mBinding.recyclerView.adapter = adapter
        // A pull repeats initData, which replaces the list instead of appending to it, so a
        // refresh does not duplicate rows.
        mBinding.swipeRefreshLayout.setOnRefreshListener { initData() }
    }

    override fun initData() {
        RetrofitClient.getInstance().fileService.listPayHistory(20, 1)
            .compose(RxTransformers.ioToMain())
            .subscribe(object : BaseObserver<BasePaginationBean<DataClass.PayHistory>>() {
                override fun onSuccess(t: BasePaginationBean<DataClass.PayHistory>?, msg: String?) {
                    super.onSuccess(t, msg)
                    adapter.setList(t?.list)
                    // The check runs after setList, so a page with no records ends with the
                    // no-record layout.
                    if (adapter.data.isEmpty()) adapter.setEmptyView(R.layout.pay_no_record)
                }

                override fun onFinish() {
                    super.onFinish()
                    // The spinner is stopped here, when the request finishes, and not in
                    // onSuccess.
                    mBinding.swipeRefreshLayout.isRefreshing = false
                }
            })
    }
}
