/*
 * Runs the account settings screen, showing the masked phone number, the WeChat binding and the
 * password action, and copying view model results into both the views and the user cached in App.
 * centerInfo is the shared state: renderInfo fills it, the bind and unbind observers flip its
 * WeChat flag, and the WeChat row reads it to choose between an unbind dialog and a new login
 * request. Binding takes two steps: requestWeChatLogin sends an OAuth request through the api
 * built in initView, and onNewIntent later passes the returned openId and accessToken to
 * bindWeChat. EventBus events reload the info after an edit and close the screen on logout.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.bean.CenterInfo
import com.valtevio.camera.callback.EmptyContentListener
import com.valtevio.camera.databinding.ActivityAccountManagerBinding
import com.valtevio.camera.dialog.CommonDialogFragment
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.PersonalInfoViewModel
import com.valtevio.camera.utils.UserInfoValidator
import com.valtevio.camera.utils.getString2
import com.valtevio.camera.utils.startActivityWithExtras
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountManagerActivity : BaseMvvmActivity<ActivityAccountManagerBinding, PersonalInfoViewModel>() {

    companion object {
        fun start(activity: Activity) {
            startActivityWithExtras(activity, AccountManagerActivity::class)
        }
    }


    /**
     * Created in initView; while it is null, requestWeChatLogin skips the install check and sends
     * nothing.
     */
    private var api: IWXAPI? = null
    private var openId: String = ""
    private var accessToken: String = ""
    private var refreshToken: String = ""
    private var scope: String = ""

    /**
     * Holds the last info shown; its isIfWechat flag decides what a tap on the WeChat row does.
     */
    private var centerInfo: CenterInfo? = null

    /**
     * A null info clears the nickname and shows the bind label, and it leaves the App user
     * untouched.
     */
    private fun renderInfo(info: CenterInfo?) {
        centerInfo = info
        mBinding.wechatNickText.text = info?.weChatName ?: ""
        mBinding.phoneBindText.text = if (info?.isIfWechat == true) getString2(R.string.unbind) else getString2(R.string.bind)
        //强制同步是否team到App
        info?.let {
            // Copies the team flag into the cached user and stores it again through App.setUser.
            App.currentUser.setIfTeam(it.isIfTeam)
            App.setUser(App.currentUser)
        }
    }


    private fun requestWeChatLogin() {
        // The install check runs only when api exists, and a missing app stops the request before
        // it is built.
        if (api != null) {
            if (!api!!.isWXAppInstalled) {
                ToastUtils.showShort("微信未安装")
                return
            }
        }
        // send oauth request
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "get_bind_token"
        api?.sendReq(req)
    }

    override fun onBindLayout(): Int = R.layout.activity_account_manager
    override fun initViewObservable() {
        mViewModel.events.centerInfoEvent.observe(this, Observer {
            renderInfo(it)
        })
        mViewModel.events.bindWeChatEvent.observe(this, Observer {
            // A null result is ignored, so a bind that yields nothing leaves the screen as it was.
            it?.let {
                ToastUtils.showShort("绑定成功")
                mBinding.wechatNickText.text = it.nickname
                mBinding.phoneBindText.text = getString2(R.string.unbind)
                // Setting the flag makes the next tap on the WeChat row offer unbinding instead of
                // a new login.
                centerInfo?.isIfWechat = true
                App.currentUser?.also { user ->
                    user.ifWechat = true
                    user.setWeChatName(it.nickname)
                    App.setUser(user)
                }
            }
        })
        mViewModel.events.unbindWeChatEvent.observe(this, Observer {
            ToastUtils.showShort("取消绑定成功")
            mBinding.wechatNickText.text = ""
            mBinding.phoneBindText.text = getString2(R.string.bind)
            // Clearing the flag makes the next tap on the WeChat row start a new login request.
            centerInfo?.isIfWechat = false
            App.currentUser?.also {
                it.ifWechat = false
                it.setWeChatName("")
                App.setUser(it)
            }
        })
    }

    override fun onBindViewModel(): Class<PersonalInfoViewModel> {
        return PersonalInfoViewModel::class.java
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun onBindBarTitleText(): String {
        return getString(R.string.account_manager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editSuccess(event: CameraEvents.EditSuccess) {
        // Reloads after an edit so renderInfo refreshes the nickname, the binding label and the
        // team flag.
        mViewModel.loadCenterInfo(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitLogin(event: CameraEvents.ExitLogin) {
        finish()
    }

    override fun initData() {
        mViewModel.loadCenterInfo()
    }

    override fun initView() {
        mBinding.phoneText.text = UserInfoValidator.getMaskedPhone()


        // This must run before the WeChat row is tapped, because requestWeChatLogin depends on
        // api.
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true)
        api?.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun initListener() {
        super.initListener()
        mBinding.setOnClickListener {
            when (it.id) {
                R.id.rl_cancellation -> {
                    CancellationActivity.start(mActivity)
                }

                R.id.tv_logout -> {
                    // Logout runs only from the dialog's content callback, so dismissing the
                    // dialog keeps the session.
                    CommonDialogFragment.newInstance("确定退出吗?")
                        .setContentListener(object : EmptyContentListener() {
                            override fun onContent(content: String) {
                                super.onContent(content)
                                mViewModel.logout()
                            }
                        }).show(supportFragmentManager, "")
                }

                R.id.tv_modify_pwd -> {
                    // With no current user the row opens login. Users still on an initial password
                    // set a new one, and all other users go through verification first.
                    App.currentUser?.also {
                        if (it.getIsInitialPwd()) {
                            SettingPwdActivity.start(mActivity)
                        } else {
                            ModifyPwdVerificationActivity.start(mActivity)
                        }
                    } ?: run {
                        LoginActivity.start(mActivity)
                    }
                }

                R.id.ll_bind_wechat -> {
                    if (centerInfo?.isIfWechat == true) {
                        CommonDialogFragment.newInstance("确定解绑微信?", "取消", "解绑")
                            .setContentListener(object : EmptyContentListener() {
                                override fun onContent(content: String) {
                                    super.onContent(content)
                                    mViewModel.unbindWeChat()
                                }
                            }).show(supportFragmentManager, "")
                    } else {
                        requestWeChatLogin()
                    }
                }

                R.id.ll_replace_phone -> {
                    PhoneVerificationActivity.start(mActivity)
                }
            }
        }
    }

    override fun enableSimpleBar(): Boolean = true

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent instead of the one that started
        // the activity.
        setIntent(intent)
        openId = intent.getStringExtra("openId") ?: ""
        accessToken = intent.getStringExtra("accessToken") ?: ""
        refreshToken = intent.getStringExtra("refreshToken") ?: ""
        scope = intent.getStringExtra("scope") ?: ""
        val tokenInfo = "openId:$openId，accessToken:$accessToken，refreshToken:$refreshToken，scope:$scope"
        // Missing extras become "", so binding runs only when both values arrived. For example, an
        // accessToken without an openId sends nothing.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId)) {
            mViewModel.bindWeChat(App.getAccount(), accessToken, openId)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is refreshed on every resume, so the label matches the password state after
        // returning from a screen opened here.
        App.currentUser?.also { u ->
            mBinding.textViewSecond.text = if (u.getIsInitialPwd()) "设置密码" else "修改密码"
        }
    }

    /**
     * 根据id 缓存myView
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Cached views stay in the map until this is called.
     */
    fun clearViewCache() {
        viewCache?.let {
            it.clear()
        }
    }

    fun findCachedView(id: Int): View? {
        // The map is created on the first lookup, not on construction.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing entry and a cached null look the same, so an id with no view is looked up
        // again on each call.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
    override fun useEventBus(): Boolean {
        return true
    }
}
