/*
 * Shows a bottom sheet that lays out the contact groups passed in as a Parcelable list in a
 * four-column grid. initWidget keeps only entries whose weChatCustomer is false, binds them to
 * ContactAdapter and handles taps. An entry with a non-empty groupKey goes to joinQQGroup, which
 * opens QQ or TIM through a deep link. Otherwise a toast is shown, and the sheet closes after
 * either case. An empty filtered list dismisses the sheet at once, and the cancel text closes it
 * too.
 */
package com.valtevio.camera.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valtevio.camera.R
import com.valtevio.camera.bean.CenterInfo
import com.valtevio.camera.dialog.base.sheetdialog.BaseBottomSheetDialogFragment
import com.valtevio.camera.widget.GridSpaceItemDecoration

class ContactUsDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Each cell picks its icon and label from weChatCustomer: the WeChat icon with a fixed label
     * when true, otherwise the QQ icon with the group's own name.
     */
    class ContactAdapter(data: MutableList<CenterInfo.OfficeGroup.Group>?) :
        BaseQuickAdapter<CenterInfo.OfficeGroup.Group, BaseViewHolder>(R.layout.item_contact_us, data) {

        override fun convert(holder: BaseViewHolder, item: CenterInfo.OfficeGroup.Group) {
            holder
                .setImageResource(
                    R.id.iv_logo,
                    if (item.weChatCustomer) R.drawable.icon_wechat_share else R.drawable.icon_qq
                )
                .setText(R.id.tv_name, if (item.weChatCustomer) "微信客服" else item.name)
        }
    }

    override fun inflaterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_contact_us, container, false)
    }

    override fun initWidget(parentView: View) {
        super.initWidget(parentView)
        // A missing argument yields an empty list, which leads to the dismissal just below.
        val list =  arguments?.getParcelableArrayList<CenterInfo.OfficeGroup.Group>("officialGroup") ?: arrayListOf()
        // Only entries with weChatCustomer equal to false survive, so a list made only of WeChat
        // entries ends up empty.
        val realList = list.filter { it.weChatCustomer == false }.toMutableList() as ArrayList<CenterInfo.OfficeGroup.Group>
        if (realList.isEmpty()){
            dismissAllowingStateLoss()
        }
        val adapter = ContactAdapter(realList)
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
        // GridLayoutManager with span count 4 places four groups per row, so six groups fill one
        // full row and half of a second.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = GridLayoutManager(mActivity, 4)
        // SizeUtils.dp2px turns 10dp into device pixels before passing it to the decoration.
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.addItemDecoration(GridSpaceItemDecoration(SizeUtils.dp2px(10f), true, SizeUtils.dp2px(10f)))

        // Taps are resolved by adapter position against the filtered list, not the original
        // argument list.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.weChatCustomer) {
                WeChatCustomerServiceDialogFragment.newInstance(item.serviceWx, item.serviceWxCodePath)
                    .show(childFragmentManager, "")
            } else {
                if (!TextUtils.isEmpty(item.groupKey)) {
                    joinQQGroup(item.groupKey)
                } else {
                    ToastUtils.showShort("QQ群Key无效")
                }
                dismissAllowingStateLoss()
            }
        }

        view?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * 检测是否安装APP
     */
    private fun isInstallApp(packageName: String): Boolean {
        // getApplicationInfo throws NameNotFoundException when the package is not present, which
        // this maps to false.
        return try {
            mActivity.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * 唤醒QQ加入群聊
     */
    private fun joinQQGroup(key: String) {
        // QQ is checked first and TIM only when QQ is absent; both receive the same deep link with
        // the group key appended at its end. A toast is shown when neither app is found.
        when {
            isInstallApp("com.tencent.mobileqq") -> {
                val intent = Intent()
                intent.data =
                    Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
                try {
                    // Any exception from startActivity, such as no activity handling the scheme,
                    // is caught, so the tap then has no visible effect.
                    startActivity(intent)
                } catch (_: Exception) {

                }
            }
            isInstallApp("com.tencent.tim") -> {
                val intent = Intent()
                intent.data =
                    Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D$key")
                try {
                    startActivity(intent)
                } catch (_: Exception) {

                }
            }
            else -> {
                ToastUtils.showShort("当前手机不存在QQ")
            }
        }

    }

    companion object {
        /**
         * The key written here must match the one initWidget reads, or the sheet sees an empty
         * list and closes.
         */
        fun newInstance(officialGroup: ArrayList<CenterInfo.OfficeGroup.Group>) = ContactUsDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("officialGroup", officialGroup)
            }
        }
    }
}
