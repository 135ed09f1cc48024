/*
 * Edits one attendance group in fields held by the activity. initView fills them from the optional
 * group extra, and show() copies all of them into the binding. The layout calls the
 * GroupModifyHandler methods, which change a field and call show() again. Members come back from
 * EditMembersActivity through onActivityResult. saveGroup sends the fields to the view model,
 * while deleteGroup waits on viewModel.ui.position and then posts an EmptyEvent and closes the
 * screen.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.bean.AttendanceList
import com.valtevio.camera.databinding.ActivityAttendanceGroupModifyBinding
import com.valtevio.camera.dialog.AttendanceModeDialogFragment
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.AttendanceViewModel
import com.valtevio.camera.utils.startActivityWithExtras
import org.greenrobot.eventbus.EventBus

/**
 * Adds an attendance group, or modifies or deletes the one it is given: name, mode (1 fixed
 * hours, 2 working time), start and end time, the working time that counts for mode 2, and the
 * members (EditMembersActivity), saved through attendanceGroup/add or /update.
 */
class AttendanceGroupModifyActivity :
    BaseMvvmActivity<ActivityAttendanceGroupModifyBinding, AttendanceViewModel>() {

    private var isAdd = true
    private var group: AttendanceList.Group? = null
    /**
     * 1 means fixed hours. show() treats any other value as the free working-time mode.
     */
    private var mode = 1
    /**
     * Defaults for a new group. They are replaced only when the group's time string parses.
     */
    private var startTime = "09:00"
    private var endTime = "18:00"
    /**
     * Minutes. 480 is shown as 8.0 hours by clockInterval / 60.0.
     */
    private var clockInterval = 480L
    /**
     * Member user ids joined by semicolons, for example 12;15. This string is what saveGroup
     * sends.
     */
    private var members = ""
    /**
     * The member list as JSON, passed to EditMembersActivity. It is null for a new group until
     * members are picked.
     */
    private var membersJson: String? = null

    override fun onBindLayout(): Int = R.layout.activity_attendance_group_modify

    override fun onBindViewModel(): Class<AttendanceViewModel> = AttendanceViewModel::class.java

    override fun onBindViewModelFactory(): ViewModelProvider.Factory = ViewModelFactory.getInstance(mApplication)

    override fun enableSimpleBar(): Boolean = true

    override fun onBindBarTitleText(): String =
        getString(if (intent.getBooleanExtra("isAdd", true)) R.string.att_group_add else R.string.att_group_modify)

    override fun initView() {
        isAdd = intent.getBooleanExtra("isAdd", true)
        group = intent.getSerializableExtra("group") as AttendanceList.Group?
        group?.let { g ->
            mBinding.etAttendanceName.setText(g.name)
            mode = g.type
            // Takes the first two times of the form H:MM or HH:MM that are separated by
            // non-digits. For example, 09:00-18:00 gives 09:00 and 18:00. With no match, the
            // defaults stay.
            Regex("(\\d{1,2}:\\d{2})\\D+(\\d{1,2}:\\d{2})").find(g.time ?: "")?.let {
                startTime = it.groupValues[1]
                endTime = it.groupValues[2]
            }
            clockInterval = g.clockInterval
            members = g.members?.joinToString(";") { it.userId.toString() } ?: ""
            membersJson = g.members?.let { Gson().toJson(it) }
        }
        // Delete is hidden whenever no group was passed, whatever isAdd says.
        if (group == null) findViewById<View>(R.id.tv_att_delete).visibility = View.GONE
        mBinding.handler = GroupModifyHandler()
        show()
    }

    override fun initData() {
    }

    private fun show() {
        mBinding.tvAttendanceMode.text = getString(if (mode == 1) R.string.att_mode_fixed else R.string.att_mode_free)
        mBinding.tvStartLabel.text = getString(if (mode == 1) R.string.att_work_start else R.string.att_earliest_clock)
        mBinding.tvEndLabel.text = getString(if (mode == 1) R.string.att_work_end else R.string.att_latest_clock)
        mBinding.tvStartTime.text = startTime
        mBinding.tvEndTime.text = endTime
        // For example, 540 minutes shows as 9.0.
        mBinding.tvAttendanceWorkTime.text = getString(R.string.att_hours, clockInterval / 60.0)
        // Splitting an empty string gives one empty element, which isNotBlank filters out, so no
        // members counts as 0.
        val count = members.split(";").count { it.isNotBlank() }
        mBinding.tvMemberCount.text = getString(R.string.att_member_count, count)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a cancel or no data leave the current members unchanged.
        if (requestCode == REQUEST_MEMBERS && resultCode == Activity.RESULT_OK && data != null) {
            members = data.getStringExtra("members") ?: ""
            membersJson = data.getStringExtra("membersJson")
            show()
        }
    }

    inner class GroupModifyHandler {
        fun chooseMembers() {
            // The id is 0 when there is no group yet.
            EditMembersActivity.start(mActivity, group?.id ?: 0, membersJson, REQUEST_MEMBERS)
        }

        fun chooseAttendanceMode() {
            AttendanceModeDialogFragment.newInstance(mode).setListener(object : AttendanceModeDialogFragment.ModeChangeListener {
                override fun onModeSelected(mode: Int) {
                    com.valtevio.camera.utils.Analytics.trackModifyAttendanceMode(getString(if (mode == 1) R.string.att_mode_fixed else R.string.att_mode_free))
                    this@AttendanceGroupModifyActivity.mode = mode
                    show()
                }
            }).show(supportFragmentManager, "mode")
        }

        fun chooseTime(start: Boolean) {
            // Expects an H:MM string. That holds for the defaults, for the regex groups and for
            // the picker format below.
            val (h, m) = (if (start) startTime else endTime).split(":").map { it.toInt() }
            TimePickerDialog(mActivity, { _, hour, minute ->
                val t = String.format("%02d:%02d", hour, minute)
                if (start) startTime = t else endTime = t
                show()
            }, h, m, true).show()
        }

        /** The working time that counts as a full day in mode 2, in whole hours. */
        fun chooseWorkTime() {
            val hours = (1..12).map { getString(R.string.att_hours, it.toDouble()) }.toTypedArray()
            AlertDialog.Builder(mActivity).setItems(hours) { _, which ->
                clockInterval = (which + 1) * 60L
                show()
            }.show()
        }

        fun deleteGroup() {
            // With no group there is nothing to delete.
            val g = group ?: return
            // A new observer is added on each tap. Any value emitted on position posts the event
            // and finishes.
            viewModel.ui.position.observe(this@AttendanceGroupModifyActivity) {
                EventBus.getDefault().post(CameraEvents.EmptyEvent())
                finish()
            }
            viewModel.deleteGroup(g.id, -1)
        }

        fun saveGroup() {
            val name = mBinding.etAttendanceName.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.showShort(R.string.att_name_needed)
                return
            }
            // The time goes out as start-end, the same shape the regex in initView parses back.
            // The location fields come unchanged from the group, or 0 and empty for a new one.
            viewModel.addOrUpdateGroup(
                members, name, mode, "$startTime-$endTime", clockInterval,
                group?.locationFlag ?: 0, group?.location ?: "", isAdd, group?.id ?: 0
            )
        }
    }

    companion object {
        /**
         * The request code that onActivityResult matches to accept a member selection.
         */
        private const val REQUEST_MEMBERS = 10001

        /**
         * The group travels as a Serializable extra, which initView casts back.
         */
        fun start(activity: Activity, isAdd: Boolean, group: AttendanceList.Group? = null) {
            startActivityWithExtras(activity, AttendanceGroupModifyActivity::class, arrayOf("isAdd" to isAdd, "group" to group))
        }
    }
}
