/*
 * Lets the user look up an existing team (type 0) or enterprise (any other type) by name and pick
 * it before registering a phone number. Each text change in the search field posts the trimmed
 * text to the server, and the JSON array it returns replaces the names shown in the list. Tapping
 * a row copies its name into the field, which sets off one more search. Submit goes on to
 * Register_phone with orgName and type only when the field matches a name from the latest results.
 * A sequence counter lets only the newest search update the list.
 */
package com.valtevio.camera.register;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.BaseActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Register3_ChoiceCompany extends BaseActivity {
    private ListView listview;
    private TextView next;
    private View v_back;
    private RelativeLayout rl_return;
    private TextView smallLabel;
    private TextView tv_back;
    /**
     * Shared click handler for the submit button, the back views and the register link; the
     * blank-area case does nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_sumbit_login://提交
                    submit();
                    break;
                case R.id.rl_login_back://空白处
                    break;
                case R.id.tv_back://返回
                    finish();
                    break;
                case R.id.tv_go_to_next://去注册
                    Logger.info("去注册");
                    Intent intent = new Intent(Register3_ChoiceCompany.this, Register_phone.class);
                    // Only the type is forwarded here, so Register_phone reads a null orgName when
                    // it is opened through this link.
                    intent.putExtra("type", type);
                    startActivity(intent);
                    break;
                case R.id.v_back:
                    finish();
                    break;
            }

        }
    };
    //用于listview填充数据的列表
    List<String> list = new ArrayList<String>();
    /**
     * Holds the name being searched; a tapped row also writes its name into this field.
     */
    EditText search;
    BaseAdapter arrayAdapter;
    private List<String> list2 = new ArrayList<>();
    //变色的角标
    int selectedIndex;
    /**
     * 0 selects the team wording and utype value; any other value selects the enterprise ones.
     */
    int type;
    /**
     * Incremented on every getorgName call, including empty queries; a response is applied only
     * while its captured number still equals this.
     */
    private int querySeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.register3_choice_company);
        // Defaults to 0 (team) when the launching intent carries no type.
        type = getIntent().getIntExtra("type", 0);
        for (int i = 0; i < 20; i++) {
            list2.add(String.valueOf(i));
        }
        // Must run before the label text is set below, because initView is what assigns
        // smallLabel.
        initView();

        if(type==0){
            smallLabel.setText("您属于一个团队，请查找您的团队选择加入它吧");
        }else {
            smallLabel.setText("您属于一个企业，请查找您的企业选择加入它吧");
        }

    }

    private void initView() {
        v_back = findViewById(R.id.v_back);
        tv_back = (TextView) findViewById(R.id.tv_back);
        smallLabel = (TextView) findViewById(R.id.tv_small_lable);
        rl_return = (RelativeLayout) findViewById(R.id.rl_login_back);
        search = (EditText) findViewById(R.id.search);
        listview = (ListView) findViewById(R.id.listview);
        //监听
        next = (TextView) findViewById(R.id.tv_sumbit_login);
        next.setOnClickListener(listener);
        tv_back.setOnClickListener(listener);
        v_back.setOnClickListener(listener);

        TextView next2 = (TextView) findViewById(R.id.tv_go_to_next);
        TextView tvTips = (TextView) findViewById(R.id.tv_tips);
        // type was read in onCreate before initView was called, so this check sees the intent
        // value.
        if(type==0){
            tvTips.setText("我的团队还没有注册,我需要先拥有一个");
        }else {
            tvTips.setText("我的企业还没有注册,我需要先拥有一个");
        }
        next2.setOnClickListener(listener);

        // The adapter reads list directly and getCount follows its size, so each change to list
        // needs notifyDataSetChanged before the ListView sees it.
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
                LayoutInflater inflater = LayoutInflater.from(Register3_ChoiceCompany.this);
                // A new row is inflated on every call; convertView is never reused.
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(list.get(position));
                textView.setTextSize(13);
                textView.setTextColor(getResources().getColor(R.color.edittext_hint));
                convertView.setBackgroundColor(Color.WHITE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting the field text fires the TextWatcher, so picking a row starts a
                        // new search for that exact name.
                        selectedIndex = position;
                        notifyDataSetChanged();
                        search.setText(list.get(position));
                    }
                });
                return convertView;
            }
        };
        listview.setAdapter(arrayAdapter);
        next = (TextView) findViewById(R.id.tv_sumbit_login);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimmed, so whitespace-only input becomes empty and getorgName sends no request.
                String string = charSequence.toString().trim();
                getorgName(string);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    void submit() {
        // Trimmed so that " abc " is compared as "abc" against the listed names.
        String orgName = search.getText().toString().trim();

        if (TextUtils.isEmpty(orgName)) {
            Toast.makeText(this, "请输入", Toast.LENGTH_SHORT).show();
        } else if (!list.contains(orgName)) {
            if(type==0){
                Toast.makeText(this, "请选择您要加入的团队", Toast.LENGTH_SHORT).show();

            }else {
                Toast.makeText(this, "请选择您要加入的企业", Toast.LENGTH_SHORT).show();

            }
            return;
        } else {
            Intent intent = new Intent(this, Register_phone.class);
            intent.putExtra("orgName", orgName);
            intent.putExtra("type", type);
            startActivity(intent);

        }


    }

    void getorgName(String q) {
        // With pre-increment the first call gets 1. An empty query still bumps the counter, so a
        // reply to an earlier query that is still in flight gets dropped.
        final int seq = ++querySeq;

        if (null != q && !q.equals("")) {
            AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
            // Timeout in milliseconds, so 5 seconds.
            mAbHttpUtil.setTimeout(5000);
            AbRequestParams params = new AbRequestParams();
            params.put("q", q);
            if(type==0){
                params.put("utype", "团队");

            }else {
                params.put("utype", "企业");

            }
            mAbHttpUtil.post("http://www.camera-server.example//AndroidClientInterface/getAllCompanyWeb", params, new AbStringHttpResponseListener() {

                // 获取数据成功会调用这里
                @Override
                public void onSuccess(int statusCode, String content) {
                    // Example: typing "a" and then "ab" gives seq 1 and 2; if the reply for "a"
                    // comes after "ab" was sent, querySeq is 2 and that reply is ignored.
                    if (seq != querySeq) {
                        return;
                    }
                    JSONArray array = null;
                    try {

                        // The body must be a top-level array such as [{"value":"X"}]; each element
                        // needs a "value" string.
                        array = new JSONArray(content);
                        // The list is cleared only after the body parses as an array, so a body
                        // that is not an array leaves the previous names in place.
                        list.clear();

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            String value = obj.getString("value");
                            list.add(value);
                        }

                        arrayAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }

                // 开始执行前
                @Override
                public void onStart() {

                }

                // 失败，调用
                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    // Failures are not checked against seq, so a superseded request can still show
                    // this toast.
                    Toast.makeText(Register3_ChoiceCompany.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish() {

                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
