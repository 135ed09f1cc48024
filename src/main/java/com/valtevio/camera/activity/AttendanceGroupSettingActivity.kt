/*
 * Shows a company's attendance groups and lets the user open, add or delete them. initData asks
 * AttendanceViewModel for the group page, and the groupListPage observer flattens it into typed
 * AttendanceList rows for the adapter. A delete goes through a confirm dialog to
 * viewModel.deleteGroup with the row index, and the position observer then removes that row. The
 * right bar text toggles an edit flag that the adapter reads. mAdapter and mAttendancePop are
 * lateinit and set in initView, so initListener, the observers and onDestroy need initView to have
 * run first.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.adapter.AttendanceListAdapter
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.bean.AttendanceList
import com.valtevio.camera.callback.EmptyContentListener
import com.valtevio.camera.databinding.ActivityAttendanceGroupSettingBinding
import com.valtevio.camera.dialog.CommonDialogFragment
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.AttendanceViewModel
import com.valtevio.camera.utils.Analytics
import com.valtevio.camera.utils.RecyclerViewHelper
import com.valtevio.camera.utils.getColor
import com.valtevio.camera.utils.startActivityWithCompat
import com.valtevio.camera.widget.DividerFactory
import com.valtevio.camera.widget.WrapContentLinearLayoutManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AttendanceGroupSettingActivity :
    BaseMvvmActivity<ActivityAttendanceGroupSettingBinding, AttendanceViewModel>() {

    private lateinit var mAdapter: AttendanceListAdapter
    /**
     * Starts false, so the adapter begins out of edit mode and the right text first reads 移除. Only
     * onRightTextClick flips it.
     */
    private var editState: Boolean = false

    //考勤组设置 问号弹窗
    private lateinit var mAttendancePop: PopupWindow

    companion object {
        fun start(activity: Activity) {
            startActivityWithCompat(activity, AttendanceGroupSettingActivity::class, emptyArray(), false, null)
        }

    }

    override fun onBindLayout(): Int {
        return R.layout.activity_attendance_group_setting
    }

    override fun onBindViewModel(): Class<AttendanceViewModel> {
        return AttendanceViewModel::class.java
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun enableSimpleBar(): Boolean {
        return true
    }

    override fun onBindBarRightTextColor(): Int {
        return getColor(R.color.color_FF5B5B)
    }

    override fun onBindBarTitleText(): String {
        return getString(R.string.attendance_group_setting)
    }

    override fun initData() {
        viewModel.getGroupListPage()
    }

    override fun initView() {
        RecyclerViewHelper.setup(
            mBinding.recyclerView,
            WrapContentLinearLayoutManager(mActivity),
            DividerFactory.create(mActivity)
        )
        // Starts with no data. Rows arrive only through the groupListPage observer.
        mAdapter = AttendanceListAdapter(mActivity, null)
        // Only taps on these two child views reach ItemChildClickListener.
        mAdapter.addChildClickViewIds(R.id.add_attendance_group, R.id.iv_delete)
        mAdapter.setEditState(editState)
        // Matches editState false: the label names the action the next tap takes, which is
        // entering edit mode.
        setRightText("移除")
        mBinding.recyclerView.run {
            adapter = mAdapter
        }
        initAttendanceSettingPop()
    }

    /**
     * Any EmptyEvent on the bus refetches the whole page, whatever posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createAttendanceGroup(event: CameraEvents.EmptyEvent) {
        initData()
    }

    override fun initViewObservable() {
        viewModel.ui.run {
            groupListPage.observe(this@AttendanceGroupSettingActivity) {
                // Row kind is the first argument: 0 is the company header, 1 is a group and 2 is
                // the unclassified count. With 3 groups the list has 5 rows: the header at 0, the
                // groups at 1 to 3 and unclassified at 4. A null page leaves the list empty, so
                // setList clears the adapter.
                val attendanceLists = mutableListOf<AttendanceList>()
                it?.run {
                    attendanceLists.add(
                        AttendanceList(
                            0,
                            AttendanceList.CompanyInfo(name, total, logo ?: "")
                        )
                    )
                    list?.forEach { g ->
                        attendanceLists.add(
                            AttendanceList(1, group = g)
                        )
                    }
                    attendanceLists.add(
                        AttendanceList(
                            2,
                            unclassified = AttendanceList.Unclassified(noGroupNum)
                        )
                    )
                }

                mAdapter.setList(attendanceLists)
            }

            // Receives the index that DeleteConfirmListener passed to deleteGroup and drops that
            // row.
            position.observe(this@AttendanceGroupSettingActivity) {
                mAdapter.removeAt(it)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemChildClickListener(ItemChildClickListener(this))
        mAdapter.setOnItemClickListener { _, _, position ->
            val attendanceList = mAdapter.getItem(position)
            // Only group rows open the editor, with false and the group. Header and unclassified
            // rows ignore taps. Adding passes true and no group.
            if (attendanceList.attendanceType == 1) {
                AttendanceGroupModifyActivity.start(
                    mActivity,
                    false,
                    attendanceList.group
                )
                Analytics.trackModifyAttendanceGroup()
            }

        }
        mBinding.ivQuestion.setOnClickListener {
            mAttendancePop.showAsDropDown(it)
        }
    }

    override fun onRightTextClick(view: View?) {
        super.onRightTextClick(view)
        // In edit mode the label returns to 移除. Otherwise it becomes 取消, which is the way out of
        // edit mode.
        val rightText = if (editState) "移除" else "取消"
        setRightText(rightText)
        //编辑状态
        editState = !editState
        mAdapter.setEditState(editState)
        // Every bound row is refreshed, so each one picks up the new edit flag.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity only through the
     * reference passed in.
     */
    class ItemChildClickListener(private val activity: AttendanceGroupSettingActivity) :
        OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
            val attendanceList = activity.mAdapter.getItem(i)
            if (view.id == R.id.add_attendance_group) {
                //添加考勤组
                AttendanceGroupModifyActivity.start(
                    activity.mActivity,
                    true
                )
            } else if (view.id == R.id.iv_delete) {
                val group = attendanceList.group
                // Only rows that carry a group get a confirm dialog. For other rows group is null
                // and the tap does nothing.
                group?.let {
                    CommonDialogFragment.newInstance(
                        "是否删除\"${it.name}\"考勤组", "取消", "删除", "是否删除"
                    ).setContentListener(
                        DeleteConfirmListener(activity.viewModel, it, i)
                    ).show(activity.supportFragmentManager, "")


                }
            }
        }

        /**
         * Holds the group and the row index from when the dialog opened. onContent ignores its
         * string and deletes by group.id with that index.
         */
        class DeleteConfirmListener(
            private val viewModel: AttendanceViewModel,
            private val group: AttendanceList.Group,
            private val position: Int
        ) : EmptyContentListener() {
            override fun onContent(content: String) {
                viewModel.deleteGroup(group.id, position)
            }
        }
    }

    override fun onDestroy() {
        // Dismissed before super so the popup is not left attached to the window being destroyed.
        mAttendancePop.dismiss()
        super.onDestroy()
    }

    //加载弹窗
    private fun initAttendanceSettingPop() {
        val popView =
            LayoutInflater.from(this).inflate(R.layout.pop_attendance_setting, null, false)
        mAttendancePop =
            PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mAttendancePop.run {
            // A non-null background together with isOutsideTouchable lets a touch outside the
            // popup dismiss it.
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable = true
            isTouchable = true
        }
    }

}
