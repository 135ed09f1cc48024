/*
 * Shows a paged list of notifications loaded from the file service, with pull-to-refresh and
 * scroll-to-load-more. initView creates the adapter and its load-more settings. initListener links
 * load-more to a page increment and refresh to a page reset. Both then call initData, which
 * requests 20 items for the current page and hands any result to setAdapterData. The shared page
 * field tells setAdapterData whether to replace or append. The listeners are attached through
 * adapter safe calls, so they are skipped if initView has not yet created the adapter.
 */
package com.valtevio.camera.activity

import android.app.Activity
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.valtevio.camera.R
import com.valtevio.camera.adapter.NoticeAdapter
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.bean.BasePaginationBean
import com.valtevio.camera.bean.NoticeBean
import com.valtevio.camera.databinding.ActivityCommonRefreshRvBinding
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.network.AppConfig
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers
import com.valtevio.camera.utils.RecyclerViewHelper
import com.valtevio.camera.utils.startActivity
import com.valtevio.camera.widget.DividerFactory
import com.valtevio.camera.widget.WrapContentLinearLayoutManager
import org.greenrobot.eventbus.EventBus

class NoticeActivity : BaseActivityWithBinding<ActivityCommonRefreshRvBinding>() {

    /**
     * Created in initView, and every use goes through a safe call, so anything run before that
     * does nothing.
     */
    private var adapter: NoticeAdapter? = null

    /**
     * A 1-based page number sent with each request. Refresh sets it to 1 and load-more increments
     * it. After two load-mores it is 3, so setAdapterData appends that result.
     */
    private var page = 1

    private fun setAdapterData(bean: BasePaginationBean<NoticeBean>?) {
        // Runs on both success and failure, so the refresh spinner always stops once a request
        // ends.
        mBinding.swipeRefreshLayout.isRefreshing = false
        if (bean != null) {
            // Page 1 comes from the first load or a pull-to-refresh, so it replaces the list.
            // Every later page is appended.
            if (page == 1) {
                adapter?.setList(bean.list)
            } else {
                adapter?.addData(bean.list)
            }
        }
        // This is checked after the merge. A refresh whose page 1 is empty replaces the list with
        // nothing and shows the empty layout. If adapter is null, null == 0 is false and nothing
        // happens.
        if (adapter?.data?.size == 0) {
            adapter?.setEmptyView(R.layout.common_layout_empty)
        }
        adapter?.apply {
            val loadMoreModule = loadMoreModule
            if (loadMoreModule != null) {
                // A null bean and a false hasNextPage both end the loading.
                if (bean?.hasNextPage == true) {
                    // Lets the next scroll to the bottom trigger another onLoadMore.
                    loadMoreModule.loadMoreComplete()
                } else {
                    loadMoreModule.loadMoreEnd()
                }
            }
        }

    }

    override fun onBindBarTitleText(): String = getString(R.string.notice)

    /**
     * The page size is fixed at 20. The retry transformer is composed after the thread switch.
     */
    override fun initData() {
        showTip("加载中")
        RetrofitClient.getInstance().fileService.listNotifications(
            AppConfig.Mode.SECOND, page, 20
        )
            .compose(RxTransformers.ioToMain())
            .compose(RxTransformers.applyRetry())
            .subscribe(object : BaseObserver<BasePaginationBean<NoticeBean>>() {
                override fun onFinish() {
                    super.onFinish()
                    dismissDialog()
                }

                override fun onFailure(
                    t: BasePaginationBean<NoticeBean>?,
                    errMsg: String?,
                    errCode: Int
                ) {
                    super.onFailure(t, errMsg, errCode)
                    // The failure bean also goes through setAdapterData, so the spinner and the
                    // load-more state still settle. A null bean ends further loading.
                    setAdapterData(t)
                }

                override fun onSuccess(t: BasePaginationBean<NoticeBean>?, msg: String?) {
                    super.onSuccess(t, msg)
                    setAdapterData(t)
                }
            })
    }

    override fun initView() {
        RecyclerViewHelper.setupRecyclerView(mBinding.recyclerView, WrapContentLinearLayoutManager(hostActivity), DividerFactory.createDivider(hostActivity))
        adapter = NoticeAdapter(null)
        mBinding.recyclerView.adapter = adapter
        adapter?.loadMoreModule?.apply {
            // Load-more fires by itself as the list nears its end, but not while the first page is
            // too short to fill the screen.
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }
        RecyclerViewHelper.setupRefreshLayout(mBinding.swipeRefreshLayout)
    }

    override fun initListener() {
        super.initListener()

        adapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // This is incremented before the request so initData fetches the next page and
                // setAdapterData appends it.
                page++
                initData()
            }
        })

        mBinding.swipeRefreshLayout.setOnRefreshListener {
            // Back to page 1 so the refreshed result replaces the list instead of being appended.
            page = 1
            initData()
        }
    }

    companion object {
        fun start(activity: Activity) {
            startActivity(activity, NoticeActivity::class)
        }
    }

    override fun enableSimpleBar(): Boolean = true

    override fun onBindLayout(): Int {
        return R.layout.activity_common_refresh_rv
    }


}
