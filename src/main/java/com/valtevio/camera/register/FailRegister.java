/*
 * Shows a screen where the user searches for an organisation by name and applies to join it, and
 * the intent extra "type" picks the banner text and which controls are shown. Each edit of the
 * search field posts the trimmed text to the server, and the names that come back replace the
 * shared list that backs the ListView. Tapping a row copies its name into the field. Submit
 * accepts only a name that is in the current list and then posts a join request built from the
 * stored user record. The back controls either just close the screen or, for an expired account,
 * log out on the server first, and the join and logout paths share one progress dialog.
 */
package com.valtevio.camera.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.BaseActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.valtevio.camera.R;
import com.valtevio.camera.RegisActivity;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the library BaseActivity. All network callbacks below update this activity's views and
 * fields directly.
 */
public class FailRegister extends BaseActivity {

    /**
     * Created lazily by showProgressDialog and set back to null by cancelProgressDialog, so a show
     * after a cancel always builds a new dialog.
     */
    private ProgressDialog mProgressDialog;
    private View v_back, line;// 返回
    private TextView tv_back;// 返回
    private TextView smallLabel;
    private RelativeLayout rl_return;
    private TextView next, go, go0;
    EditText search;
    BaseAdapter arrayAdapter;
    /**
     * Names from the latest accepted search reply. It feeds the adapter, and submit also checks
     * against it, so a name only counts as valid once it has appeared in a search result.
     */
    List<String> list = new ArrayList<>();
    private ListView listview;
    /**
     * Set when a row is tapped, just before the adapter is told to redraw.
     */
    int selectedIndex;// 刷新index
    /**
     * Copied from the intent extra "type", which defaults to 0 when absent. It decides the banner
     * text in onCreate and what the back controls do.
     */
    int type;

    private ImageView failimg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_failreg_new);
        type = getIntent().getIntExtra("type", 0);
        // Must run before the branches below, because they use line, smallLabel, go and failimg,
        // which are only looked up inside initView.
        initView();
        // Expired account: the separator, the "keep temporary" button and the fail image are
        // hidden, so leaving the screen can only go through the back controls and their logout.
        if (type == 1) {
            line.setVisibility(View.GONE);
            smallLabel.setText("您的临时账号已到期，如果不加入企业/团队将无法继续使用，来看看有没有你的企业/团队吧");
            go.setVisibility(View.GONE);
            failimg.setVisibility(View.GONE);
            // The stored user type chooses team wording or company wording. Either branch replaces
            // the generic text set just above, so that text is never what the user finally sees.
            if (Util.readOAuth(this).getUtype().equals("团队")) {
                smallLabel.setText("您的临时账号已到期，如果不加入团队将无法继续使用，来看看有没有你的团队吧");
            } else {
                smallLabel.setText("您的临时账号已到期，如果不加入企业将无法继续使用，来看看有没有你的企业吧");
            }
        } else {//0=临时账号，1=临时账号已到期，其他=审核不通过
            if (type == 0) {
                failimg.setVisibility(View.GONE);
                // The "time" extra is put into the sentence exactly as given, with no formatting.
                String time = getIntent().getStringExtra("time");
                smallLabel.setText("您还是一个临时账号，" + time + "之后再不加入企业/团队就不能使用了，来看看有没有你的企业/团队吧");
                go.setText("我的企业/团队暂时还未注册，我的账号继续作为临时账号使用");
                if (Util.readOAuth(this).getUtype().equals("团队")) {
                    smallLabel.setText("您还是一个临时账号，" + time + "之后再不加入团队就不能使用了，来看看有没有你的团队吧");
                } else {
                    smallLabel.setText("您还是一个临时账号，" + time + "之后再不加入企业就不能使用了，来看看有没有你的企业吧");
                }
            } else {
                // Any type other than 0 or 1 is treated as a rejected application. It shows the
                // fail image and names the organisation from the "orgid" extra.
                failimg.setVisibility(View.VISIBLE);
                String time = getIntent().getStringExtra("time");
                smallLabel.setText("您还是一个临时账号，" + time + "之后再不加入企业/团队就不能使用了，来看看有没有你的企业/团队吧");
                go.setText("我的企业/团队暂时还未注册，我的账号继续作为临时账号使用");
                String userType = Util.readOAuth(this).getUtype();
                if (Util.readOAuth(this).getUtype().equals("团队")) {
                    String orgid = getIntent().getStringExtra("orgid");
                    smallLabel.setText("非常抱歉!您加入" + orgid + "的申请审核不通过，请重新选择一个团队加入吧");
                } else {
                    String orgid = getIntent().getStringExtra("orgid");
                    smallLabel.setText("常抱歉!您加入" + orgid + "的申请审核不通过，请重新选择一个企业加入吧");
                }
            }
        }
    }

    private void initView() {
        v_back = findViewById(R.id.v_back);
        line = findViewById(R.id.line);
        tv_back = findViewById(R.id.tv_back);
        smallLabel = findViewById(R.id.smallLabel);
        failimg = findViewById(R.id.failimg);
        // For type 1 the back view does not close the screen directly; exit finishes the activity
        // only after the server confirms the logout. The tv_back listener below repeats the same
        // logic.
        v_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    // The account to log out is read from shared preferences, with an empty string
                    // when it was never stored.
                    String userName = SharedPreferencesUtil.getString("userName", "");
                    exit(userName, false);
                } else {
                    finish();
                }
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    String userName = SharedPreferencesUtil.getString("userName", "");
                    exit(userName, false);
                } else {
                    finish();
                }
            }
        });
        rl_return = findViewById(R.id.rl_return);
        search = findViewById(R.id.search);
        listview = findViewById(R.id.listview);
        next = findViewById(R.id.next);
        go0 = findViewById(R.id.go0);
        go = findViewById(R.id.go);
        // The next button sends the typed name, after checking it against the current search
        // results.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Opens RegisActivity on top of this screen; this activity is not finished, so returning
        // from there lands back here.
        go0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FailRegister.this, RegisActivity.class));
            }
        });
        // In types 0 and the rejected case this button just closes the screen. In type 1 it is
        // hidden in onCreate.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Anonymous adapter over list. getCount follows list.size(), so every change to list must
        // be followed by notifyDataSetChanged before the ListView lays out again.
        arrayAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A new row is inflated on every call and convertView is ignored, so no row state
                // carries over between positions.
                View item = LayoutInflater.from(FailRegister.this).inflate(android.R.layout.simple_list_item_1, parent, false);
                TextView textView = item.findViewById(android.R.id.text1);
                textView.setText(list.get((int) position));
                textView.setTextSize(13);
                textView.setTextColor(getResources().getColor(R.color.time));
                item.setBackgroundColor(Color.WHITE);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the field's text fires the TextWatcher, which searches again
                        // using the full chosen name. The list then reloads with matches for that
                        // exact name, which normally still includes it, so submit will accept it.
                        selectedIndex = position;
                        notifyDataSetChanged();
                        search.setText(list.get(position));
                    }
                });
                return item;
            }
        };

        listview.setAdapter(arrayAdapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change, including ones made in code, starts a request.
                // Whitespace-only text trims to empty and is dropped in getorgName.
                String trim = s.toString().trim();
                getorgName(trim);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks run in order: an empty field shows "请输入", a name missing from list shows a team or
     * company prompt, and only then is the join sent.
     */
    final void submit() {
        String search1 = search.getText().toString().trim();
        if (TextUtils.isEmpty(search1)) {
            Toast.makeText(this, "请输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // The match must be exact. For example, with list holding "Acme Ltd", typing "Acme" is
        // refused until the row is tapped.
        if (!list.contains(search1)) {
            if (Util.readOAuth(this).getUtype().equals("团队")) {
                Toast.makeText(this, "请选择您要加入的团队", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "请选择您要加入的企业", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Account and username come from the stored OAuth record and are passed unchanged as the
        // join request fields.
        UserBean userBean = Util.readOAuth(this);
        joinCompany(search1, userBean.account, userBean.username);
    }


    //搜索公司名称
    final void getorgName(String name) {
        // Empty queries send no request, and they leave the list showing its old results.
        if (name == null || name.equals("")) {
            return;
        }
        String url = "http://www.camera-api.example//AndroidClientInterface/getAllCompanyWeb";

        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
        // 5000 ms timeout on the shared AbHttpUtil instance, which also applies to later requests
        // made through that instance.
        mAbHttpUtil.setTimeout(5000);
        AbRequestParams params = new AbRequestParams();
        params.put("q", name);
        // The user type is sent with the query, so the server can filter teams or companies to
        // match the wording shown in onCreate.
        params.put("utype", Util.readOAuth(this).getUtype());
        mAbHttpUtil.post(url, params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // Drops replies that are out of date. For example, a reply for "Ac" that
                        // arrives after the field already reads "Acme" is ignored, so slow answers
                        // cannot overwrite newer results.
                        if (!name.equals(search.getText().toString().trim())) {
                            return;
                        }
                        try {
                            // The reply must be a JSON array of objects that each have a "value"
                            // string. A reply that is not an array fails here, before list is
                            // cleared.
                            JSONArray jsonArray = new JSONArray(content);
                            list.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String value = jsonObject.getString("value");
                                list.add(value);
                            }
                            arrayAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FailRegister.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // A network failure only shows a toast, and the previous results stay in
                        // the list.
                        Toast.makeText(FailRegister.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    //申请加入企业
    private void joinCompany(String orgName, String userAccount, String userName) {
        // Repeats the emptiness guard even though submit already ensures a non-empty name.
        if (orgName == null || orgName.equals("")) {
            return;
        }
        String url = "http://www.camera-api.example//AndroidClientInterface/joinCompanyAply";

        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(5000);
        // Shown before posting and dismissed in onFinish, so it closes whether the request
        // succeeds or fails.
        showProgressDialog(this, "正在加入", false);
        AbRequestParams params = new AbRequestParams();
        params.put("orgName", orgName);
        params.put("userAccount", userAccount);
        params.put("userName", userName);
        mAbHttpUtil.post(url, params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        try {
                            // Any reply whose text contains "100000" is taken as accepted, without
                            // being parsed. Any other reply must be a JSON object with a "message"
                            // field, whose text is shown to the user.
                            if (content.contains("100000")) {
                                Toast.makeText(FailRegister.this, "申请成功正在审核", Toast.LENGTH_SHORT).show();
                            } else {
                                JSONObject jsonArray = new JSONObject(content);
                                String message = jsonArray.getString("message");
                                Toast.makeText(FailRegister.this, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(FailRegister.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFinish() {
                        cancelProgressDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        Toast.makeText(FailRegister.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onStart() {

                    }

                });
    }

    public void showProgressDialog(Context context, String title, boolean cancelable) {
        // Reuses the existing dialog if one is still showing, so a second call only changes its
        // message. The dialog can never be dismissed by the user.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(title);
        mProgressDialog.show();
    }

    public void cancelProgressDialog() {
        if (mProgressDialog != null) {
            // Setting the field to null after dismissing lets the next show build a fresh dialog
            // for whatever context is passed.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    /**
     * Logs the account out on the server. flag set to true hides the success toast, and the back
     * controls pass false.
     */
    final void exit(String userName, boolean flag) {
        Logger.info("userName=" + userName);
        showProgressDialog(this, "正在退出,请稍等!", false);
        String url = "https://www.camera-api.example/AndroidClientInterface/logout";
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);

        AbRequestParams params = new AbRequestParams();
        params.put("userAccount", userName);
        // The logout request carries the stored token next to the account name.
        params.put("token", SharedPreferencesUtil.getStr("TOKEN"));
        mAbHttpUtil.post(url, params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        Logger.info("退出:" + content);
                        // The dialog is dismissed before parsing, so it closes even when the reply
                        // is malformed.
                        cancelProgressDialog();
                        try {
                            // The reply is parsed first, so a reply that is not JSON goes to the
                            // catch block even if it contains "success".
                            JSONObject jsonObject = new JSONObject(content);
                            // Branches are matched by substring in the order success, error1,
                            // error2. A reply that matches none of them does nothing visible and
                            // leaves the screen open.
                            if (content.contains("success")) {
                                if (!flag) {
                                    AbToastUtil.showToast(getApplicationContext(), "退出成功");
                                }
                                // Clears the stored password, login flag and image path, then
                                // returns result code 201 to the caller before finishing.
                                SharedPreferencesUtil.putString("passWord", "");
                                SharedPreferencesUtil.putBoolean("isLogin", false);
                                SharedPreferencesUtil.putString("images_path_text", "");
                                Intent intent = new Intent();
                                setResult(201, intent);
                                finish();
                            } else if (content.contains("error1")) {
                                AbToastUtil.showToast(getApplicationContext(), "" + jsonObject.getString("error1"));
                            } else if (content.contains("error2")) {
                                AbToastUtil.showToast(getApplicationContext(), "" + jsonObject.getString("error2"));
                            }
                        } catch (Exception e) {
                            AbToastUtil.showToast(getApplicationContext(), "退出服务器数据异常");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // On a failed logout the dialog closes but the activity stays open, and
                        // nothing stored is cleared.
                        Logger.info("退出错误:" + content);
                        cancelProgressDialog();
                        AbToastUtil.showToast(getApplicationContext(), "退出错误");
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
