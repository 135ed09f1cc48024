/*
 * Displays an organization list that is built in memory rather than fetched, in a single recycler
 * view. initView creates the adapter and initData fills it. That order is needed because the
 * adapter is lateinit and initData uses it. A view model is bound through the factory, but
 * initViewObservable observes nothing, so the list does not depend on it.
 */
package com.valtevio.camera.activity

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.valtevio.camera.R
import com.valtevio.camera.adapter.OrganizationAdapter
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.bean.Organization
import com.valtevio.camera.databinding.ActivityOrganizationBinding
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.OrganizationViewModel
import com.valtevio.camera.utils.RecyclerViewHelper
import com.valtevio.camera.utils.startActivity
import com.valtevio.camera.widget.WrapContentLinearLayoutManager

class OrganizationActivity : BaseMvvmActivity<ActivityOrganizationBinding, OrganizationViewModel>() {

    /**
     * Assigned in initView. Reading it earlier, as initData would, throws an
     * uninitialized-property exception.
     */
    private lateinit var mAdapter: OrganizationAdapter

    companion object {
        fun start(activity: Activity) {
            startActivity(activity, OrganizationActivity::class)
        }
    }

    override fun onBindViewModel(): Class<OrganizationViewModel> = OrganizationViewModel::class.java

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        // The view model class from onBindViewModel is created through this factory, which is
        // given the application.
        return ViewModelFactory.getInstance(mApplication)
    }


    override fun onBindBarTitleText(): String = getString(R.string.team_main_organization)

    /**
     * Rows are added in a fixed order: one 0 row, then three 1 rows, then four 2 rows. setList
     * replaces the existing contents, so calling this again does not duplicate rows.
     */
    override fun initData() {
        val list = ArrayList<Organization>()
        list.add(Organization(0))

        list.add(Organization(1, Organization.Department("研发部", 9)))
        list.add(Organization(1, Organization.Department("对外宣传部", 9)))
        list.add(Organization(1, Organization.Department("基建施工一组", 0)))

        // Member rows pass member by name, so the second positional argument keeps its default.
        // Every member here gets an empty first string.
        list.add(
            Organization(
                2,
                member = Organization.Member("", "小王要吃糖", "超级管理员", true)
            )
        )
        list.add(
            Organization(
                2,
                member = Organization.Member("", "养猪指南大师", "管理员")
            )
        )
        list.add(Organization(2, member = Organization.Member("", "员工A")))
        list.add(Organization(2, member = Organization.Member("", "员工B")))
        mAdapter.setList(list)
    }

    override fun initView() {
        // Passing null where NoticeActivity passes a divider leaves this list without one.
        RecyclerViewHelper.setupRecyclerView(mBinding.organizationList, WrapContentLinearLayoutManager(hostActivity), null)
        mAdapter = OrganizationAdapter(null)
        mBinding.organizationList.adapter = mAdapter
    }

    override fun initViewObservable() {
    }

    override fun enableSimpleBar(): Boolean = true

    override fun onBindLayout(): Int {
        return R.layout.activity_organization
    }


}
