/*
 * Shows the signed-in account's profile screen. initDate fills the name, expiry text, avatar and
 * company or team application state from the stored user bean, then starts a storage request whose
 * reply fills the space bar and text. The click handlers open the password reset, join-company or
 * main-account screens, or start sign-out. Sign-out runs from a confirm dialog to exit(user, n),
 * which posts a logout with the token and, on most replies, clears stored credentials, sets result
 * 201 and finishes. Both requests share mProgressDialog, and the storage reply also dismisses it.
 */
package com.valtevio.camera;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.ioc.AbIocView;
import com.bumptech.glide.Glide;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.personal.JoinCompany;
import com.valtevio.camera.personal.RegisActivity2;
import com.valtevio.camera.register.ResetPassword;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UserActivity extends AbActivity {


    @AbIocView(id = R.id.pb_space)
    ProgressBar pbSpace;//空间
    @AbIocView(id = R.id.tv_end_day, click = "tvEndDayClick")
    //到期
    TextView tvEndDay;
    /**
     * Only getSpaceSize sets these, rounded from the server reply. The display code treats them as
     * megabytes and switches to G above 1024.
     */
    long unusedSpace;//可用大小
    long totalSpace;//总容量大小
    long usedSpace;//已用空间
    @AbIocView(id = R.id.tv_space, click = "tvSpaceClick")
    TextView tvSpace;//空间
    @AbIocView(id = R.id.v_head_icon, click = "vHeadIconClick")
    ImageView vHeadIcon;//头像
    @AbIocView(id = R.id.tv_user_name, click = "tvUserNameClick")
            TextView tvUserName;//用户名

    @AbIocView(id = R.id.tv_in, click = "tvInClick")
    TextView tvIn;//加入企业
    @AbIocView(id = R.id.ll_base_back, click = "btnBackClick")
    LinearLayout llBack;
    @AbIocView(id = R.id.tv_sign_out, click = "tvSignOutClick")
    TextView tvSignOut;//退出
    /**
     * Loaded once in initDate. The click handlers dereference it, so they rely on onCreate having
     * run.
     */
    private UserBean userBean;
    /**
     * 进度框
     */
    private ProgressDialog mProgressDialog;
    @AbIocView(id = R.id.tv_state, click = "tvStateClick")
    TextView tvState;//状态
    @AbIocView(id = R.id.tv_turnMain, click = "tvTurnMainClick")
    TextView tvTurnMain;//转为主账号
    @AbIocView(id = R.id.tv_change_pw, click = "tvChangePwClick")
    //修改密码
            TextView tvChangePw;
    @AbIocView(id = R.id.tv_company, click = "tv_company")
    TextView tv_company;//加入企业

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);

        // Runs after setContentView so the layout's views exist when initDate writes to them.
        initDate();

    }

    /**
     * 返回
     *
     * @return void
     */
    public void btnBackClick(View view) {

        finish();
    }

    /**
     * 修改密码
     *
     * @return void
     */
    public void tvChangePwClick(View view) {


        Intent intent = new Intent(this, ResetPassword.class);

        startActivity(intent);

    }


    /**
     * 加入企业
     *
     * @return void
     */
    public void tvInClick(View view) {

        Intent intent = new Intent(this, JoinCompany.class);
        // Passes type 1 when utype is 企业 and 0 for any other value, so the next screen receives
        // the account kind.
        if (userBean.getUtype().equals("企业")) {
            intent.putExtra("type", 1);
        } else {
            intent.putExtra("type", 0);
        }
        startActivity(intent);//加入企业

    }

    /** 到期: shows the expiry date of the temporary account. */
    public void tvEndDayClick(View view) {
        // Shows nothing when endDate is null or empty.
        if (userBean.endDate != null && !userBean.endDate.isEmpty()) {
            AbToastUtil.showToast(getApplicationContext(), "到期时间：" + userBean.endDate);
        }
    }

    /** 空间: asks the server again. */
    public void tvSpaceClick(View view) {
        // Queries again with the stored account. The reply overwrites both the bar and the text.
        getSpaceSize(userBean.account);
    }

    /** 头像 and 用户名 only show the account. */
    public void vHeadIconClick(View view) {
    }

    public void tvUserNameClick(View view) {
    }

    /** 状态 and 已申请企业: apply to join while the account may (the apply row is shown). */
    public void tvStateClick(View view) {
        // initDate hides the apply row while an application is under review, so taps here do
        // nothing in that state.
        if (tvIn.getVisibility() == View.VISIBLE) tvInClick(view);
    }

    public void tv_company(View view) {
        tvStateClick(view);
    }

    /**
     * 转为主账号
     *
     * @return void
     */
    public void tvTurnMainClick(View view) {

        // Compares against the exact text initDate writes for the under-review state, so both
        // strings must change together.
        if (tvState.getText().toString().equals("账号状态：正在审核中")) {
            AbToastUtil.showToast(getApplicationContext(), "当前账号正在审核中,不可申请变更为主账号!");
        } else {

            Intent intent = new Intent(this, RegisActivity2.class);

            startActivity(intent);
        }

    }

    /**
     * 退出
     *
     * @return void
     */
    public void tvSignOutClick(View view) {

        shwoLodinView();

    }

    private void initDate() {

        // Every field shown here comes from the stored bean. Only the storage figures are fetched
        // from the server.
        userBean = Util.readOAuth(this);

        tvUserName.setText(userBean.username);
        tvEndDay.setText(userBean.getDateDifference());


        Glide.with(this)
                .load(userBean.getHeadPath())
                .into(vHeadIcon);

        // The request is asynchronous, so the space views are filled later by its callback.
        getSpaceSize(userBean.account);//可用空间

        // The status checks run in order, and later ones override earlier ones. A rejected status
        // shows 审核不通过. Any other value shows under review and hides the apply row. A null status
        // or an empty company name then resets everything to 未申请 and shows the row again. Example:
        // a null status with an empty company name ends as 未申请 with the row visible.
        if ("已拒绝".equals(userBean.joincompanyStatus)) {
            tv_company.setText("已申请企业/团队：" + userBean.joincompany);
            if (userBean.getUtype().equals("企业")) {
                tv_company.setText("已申请企业：" + userBean.joincompany);//左
            } else {
                tv_company.setText("已申团队：" + userBean.joincompany);//左
            }
            tvState.setText("账号状态：审核不通过");

        } else {
            if (userBean.getUtype().equals("企业")) {
                tv_company.setText("已申请企业：" + userBean.joincompany);//左
            } else {
                tv_company.setText("已申团队：" + userBean.joincompany);//左
            }

            tvState.setText("账号状态：正在审核中");
            tvIn.setVisibility(View.GONE);
        }
        if (userBean.joincompanyStatus == null || userBean.joincompany.isEmpty()) {//未申请
            if (userBean.getUtype().equals("企业")) {
                tv_company.setText("已申请企业：未申请");
            } else {
                tv_company.setText("已申请团队：未申请");
            }

            tvIn.setVisibility(View.VISIBLE);
            tvState.setText("账号状态：未申请");
        }

        // The label of the apply row depends only on the account type, whatever the status.
        if ("企业".equals(userBean.getUtype())) {
            tvIn.setText("申请加入企业");
        } else {
            tvIn.setText("申请加入团队");
        }

    }


    /***
     * 显示退出确认对话框
     */
    private void shwoLodinView() {
        // The close icon only dismisses the dialog. The confirm row runs the logout.
        View view = LayoutInflater.from(UserActivity.this).inflate(R.layout.login_show_dlg, null);
        final Dialog dialog = new Dialog(UserActivity.this, R.style.Translucent_NoTitle);
        TextView tvTitle=(TextView)view.findViewById(R.id.tv_title);
        tvTitle.setText("确定退出吗?");
        dialog.setContentView(view);
        final LinearLayout llOkTake = (LinearLayout) view.findViewById(R.id.ll_ok_take);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        llOkTake.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(v);

                // The account sent to logout comes from preferences, not from userBean.
                String userName = SharedPreferencesUtil.getString("userName", "");

                // false keeps the 退出成功 toast. The dialog is dismissed as soon as the request is
                // sent, not after its reply.
                exit(userName, false);


                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 退出登录
     *
     * @param user 用户账号
     * @return void
     */
    final void exit(String user, final boolean n) {

        Logger.info("userName=" + user);
        // The progress dialog cannot be cancelled, so it stays until a reply or failure calls
        // cancelProgressDialog.
        showProgressDialog(UserActivity.this, "正在退出,请稍等!", false);
        AbRequestParams params = new AbRequestParams();
        params.put("userAccount", user);
        params.put("token", SharedPreferencesUtil.getStr("TOKEN"));

        String url = "https://server.example/AndroidClientInterface/logout";
        AbHttpUtil.getInstance(this).post(url, params, new AbStringHttpResponseListener() {


            @Override
            public void onStart() {


            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String asString) {


                Logger.info("退出:" + asString);
                cancelProgressDialog();
                // Parsing first means a reply that is not JSON lands in the catch with a toast,
                // and the user stays signed in.
                try {
                    JSONObject jsonObject = new JSONObject(asString);
                    // Matches are made on the raw reply text and checked in order, so success wins
                    // if several keys appear. Any other reply, including error1 and error2 after
                    // their message is shown, also clears the local sign-in through exit().
                    if (asString.contains("success")) {
                        if (!n) {
                            AbToastUtil.showToast(getApplicationContext(), "退出成功");
                        }
                        SharedPreferencesUtil.putString("passWord", "");
                        SharedPreferencesUtil.putBoolean("isLogin", false);

                        SharedPreferencesUtil.putString("images_path_text", "");

                        Intent intent = new Intent();

                        // The caller receives result code 201 after any local sign-out, whether
                        // from this branch or from exit().
                        setResult(201, intent);

                        finish();
                    } else if (asString.contains("error1")) {
                        AbToastUtil.showToast(getApplicationContext(), "" + jsonObject.getString("error1"));
                        exit();
                    } else if (asString.contains("error2")) {
                        AbToastUtil.showToast(getApplicationContext(), "" + jsonObject.getString("error2"));
                        exit();
                    } else {
                        exit();
                    }
                } catch (Exception e) {
                    AbToastUtil.showToast(getApplicationContext(), "退出服务器数据异常");
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

                // A network failure leaves stored credentials untouched, so the user remains
                // signed in.
                Logger.info("退出错误:" + content);
                cancelProgressDialog();
                AbToastUtil.showToast(getApplicationContext(), "退出错误");
            }

        });
    }

    /**
     * Local-only sign-out: it applies the same preference resets and result as the success branch
     * without contacting the server.
     */
    final void exit() {

        SharedPreferencesUtil.putString("passWord", "");
        SharedPreferencesUtil.putBoolean("isLogin", false);

        SharedPreferencesUtil.putString("images_path_text", "");

        Intent intent = new Intent();

        setResult(201, intent);

        finish();
    }

    /**
     * Reuses the existing dialog if one is open and only updates its message.
     */
    public void showProgressDialog(Context context, String message, boolean isCancelAll) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }
        mProgressDialog.setCancelable(false);//返回键取消
        mProgressDialog.setCanceledOnTouchOutside(false);//点击屏幕不取消
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * Nulling the field lets the next showProgressDialog build a fresh dialog. With no dialog
     * open, this does nothing.
     */
    public void cancelProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 获取空间大小
     *
     * @return void
     */
    private void getSpaceSize(String account) {


        AbRequestParams params = new AbRequestParams();
        params.put("account", account);
        params.put("token", SharedPreferencesUtil.getStr("TOKEN"));

        // Logs each parameter and masks the token value as ***.
        for (int i = 0; i < params.getParamsList().size(); i++) {
            BasicNameValuePair pair = (BasicNameValuePair) params.getParamsList().get(i);
            // 不在日志中输出令牌
            Logger.info("" + pair.getName() + "=" + ("token".equals(pair.getName()) ? "***" : pair.getValue()));
        }

        String url = "https://server.example/AndroidClientInterface/checkStorage";

        AbHttpUtil.getInstance(this).post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                Logger.info("获取可用空间:" + content);
                // This also dismisses a progress dialog that another request opened, because the
                // field is shared.
                cancelProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // A checkCode containing 10007 sends the OffLine broadcast and returns before
                    // any view is updated.
                    if (content.contains("checkCode")) {
                        if (jsonObject.getString("checkCode").contains("10007")) {

                            Intent intent = new Intent("OffLine");
                            sendBroadcast(intent);
                            return;
                        }
                    }
                    // The capacities arrive as doubles under dataForRtn and are rounded. A missing
                    // key throws into the catch, which only logs.
                    unusedSpace = Math.round(jsonObject.getJSONObject("dataForRtn").getDouble("unusedCapacity"));//可用大小
                    totalSpace = Math.round(jsonObject.getJSONObject("dataForRtn").getDouble("fullCapacity"));//总容量大小
                    usedSpace = Math.round(jsonObject.getJSONObject("dataForRtn").getDouble("usedCapacity"));//已用空间
                    Logger.info("可用大小=" + unusedSpace);


                    // The bar's maximum is the total and its progress is the used amount, both
                    // cast to int.
                    pbSpace.setMax((int) totalSpace);
                    pbSpace.setProgress((int) usedSpace);

                    // Used and total each switch from M to G above 1024. Example: used 1536 and
                    // total 10240 give 1.5G/10G, while used 512 and total 800 give 512M/800M.
                    // tSpace uses integer division, so a total of 1500 shows as 1G while the used
                    // figure keeps its fraction.
                    long tSpace = totalSpace / 1024;
                    if (usedSpace > 1024) {
                        double space = (double) usedSpace / 1024;

                        if (totalSpace > 1024) {

                            tvSpace.setText(space + "G/" + tSpace + "G");

                        } else {
                            tvSpace.setText(space + "G/" + totalSpace + "M");
                        }
                    } else {
                        if (totalSpace > 1024) {

                            tvSpace.setText(usedSpace + "M/" + tSpace + "G");

                        } else {
                            tvSpace.setText(usedSpace + "M/" + totalSpace + "M");

                        }
                    }

                } catch (Exception e) {

                    Logger.info("获取可用空间" + e.getLocalizedMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Logger.info("获取可用空间错误:" + content);
                cancelProgressDialog();
                // A failure shows a toast and leaves the previous space text in place.
                AbToastUtil.showToast(getApplicationContext(), "获取可用空间");
            }

            @Override
            public void onStart() {



            }

            @Override
            public void onFinish() {

            }
        });
    }
}
