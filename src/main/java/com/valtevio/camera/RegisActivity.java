/*
 * Reads a company or team name, asks the server which names of that kind are already registered,
 * and only if none equals it exactly opens Register_phone with the name and the type. The tap on
 * next runs next(), whose HTTP callback either blocks the name with a toast or starts the phone
 * step, so nothing moves on until the server answers.
 */
package com.valtevio.camera;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.BaseActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.valtevio.camera.register.Register_phone;

import org.json.JSONArray;

/**
 * 注册企业/团队 (manager account): names the new company (type 1) or team (type 0), checks that it is not
 * registered yet, then goes on to the phone and code step with that name.
 */
public class RegisActivity extends BaseActivity {
    int type;
    EditText orgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regis);
        // A missing extra gives 0, so the team label and the team query are used.
        type = getIntent().getIntExtra("type", 0);
        orgName = findViewById(R.id.et_org_name);
        ((TextView) findViewById(R.id.tv_regis_label)).setText(type == 1 ? "请输入您的企业名称" : "请输入您的团队名称");
        findViewById(R.id.v_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_regis_next).setOnClickListener(v -> next());
    }

    void next() {
        // Trimming stops a name of only spaces from passing the empty check, and stops stray
        // spaces from making the exact match below miss.
        final String name = orgName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入名称", Toast.LENGTH_SHORT).show();
            return;
        }
        AbRequestParams params = new AbRequestParams();
        // The server gets the name as a search term in q. Its reply is read as a JSON array of
        // objects, each with a string field value.
        params.put("q", name);
        params.put("utype", type == 1 ? "企业" : "团队");
        AbHttpUtil.getInstance(this).post("http://www.camera-server.example//AndroidClientInterface/getAllCompanyWeb", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        try {
                            JSONArray array = new JSONArray(content);
                            for (int i = 0; i < array.length(); i++) {
                                // The comparison is exact and case-sensitive, so a looser search
                                // hit does not block. For example, a query for Acme that returns
                                // Acme Ltd still moves on.
                                if (name.equals(array.getJSONObject(i).getString("value"))) {
                                    Toast.makeText(RegisActivity.this, "该名称已注册，请选择加入它", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            Intent intent = new Intent(RegisActivity.this, Register_phone.class);
                            intent.putExtra("orgName", name);
                            intent.putExtra("type", type);
                            startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(RegisActivity.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        // Only a toast is shown, so the user can tap next again to retry.
                        Toast.makeText(RegisActivity.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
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
