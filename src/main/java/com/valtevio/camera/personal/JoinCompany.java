/*
 * Activity that lets the user search for an organization and apply to join it: a team when the
 * "type" extra is 0, otherwise an enterprise. Each edit of the search field posts the trimmed text
 * to a lookup endpoint. Replies that still match the field replace the result list and refresh the
 * list view. Tapping a row copies its name into the field, which starts another lookup. Submitting
 * sends a join request with the cached account and username only when the field exactly matches a
 * current result, and shows a blocking progress dialog until the request finishes.
 */
package com.valtevio.camera.personal;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.BaseActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.utils.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JoinCompany extends BaseActivity {

	/**
	 * Position of the last tapped row, assigned in the row click handler.
	 */
	int selectedIndex;
	/**
	 * 0 selects team wording and the team lookup type; any other value selects enterprise.
	 */
	private int type;
	BaseAdapter arrayAdapter;
	private TextView smallLabel;
	/**
	 * 提交按钮
	 */
	private TextView next;
	/**
	 * 标题
	 */
	private TextView title;
	private RelativeLayout rl_return;
	EditText search;
	/**
	 * 下拉列表list
	 */
	private ListView listview;
	/**
	 * Latest lookup results; the adapter reads it directly and submit() validates the typed name
	 * against it.
	 */
	List<String> list = new ArrayList<String>();
	/**
	 * 进度框
	 */
	private ProgressDialog mProgressDialog = null;
	/**
	 * Filled with the strings "0" to "19" in onCreate.
	 */
	private List<String> list2 = new ArrayList<String>();
	/**
	 * 返回按钮
	 */
	private TextView tv_back;
	/**
	 * 实际返回按钮
	 */
	private View v_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_team);
		Intent intent = getIntent();
		// Falls back to 0, the team mode, when the extra is absent.
		type = intent.getIntExtra("type", 0);
		for (int i = 0; i < 20; i++) {
			list2.add("" + i);
		}
		// Must run before the label text is set, because initView assigns smallLabel.
		initView();

		if (type == 0) {
			smallLabel.setText("您属于一个团队，请查找您的团队选择加入它吧");
		} else {
			smallLabel.setText("您属于一个企业，请查找您的企业选择加入它吧");
		}
		findViewById(R.id.bottom_code_ll).setVisibility(View.GONE);
	}

	private void initView() {
		v_back = findViewById(R.id.iv_back);
		tv_back = (TextView) findViewById(R.id.tv_back);
		title = (TextView) findViewById(R.id.tv_title);
		title.setText("申请加入");
		smallLabel = (TextView) findViewById(R.id.tv_small_label);
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		search = (EditText) findViewById(R.id.search);
		listview = (ListView) findViewById(R.id.listview);

		next = (TextView) findViewById(R.id.next);
		next.setOnClickListener(listener);
		tv_back.setOnClickListener(listener);
		v_back.setOnClickListener(listener);
		// The adapter has no copy of the data, so any change to list must be followed by
		// notifyDataSetChanged.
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
				final BaseAdapter adapter = this;
				// A new row is inflated on each call; convertView is not reused.
				View view = LayoutInflater.from(JoinCompany.this).inflate(
						android.R.layout.simple_list_item_1, parent, false);

				TextView textView = (TextView) view.findViewById(android.R.id.text1);

				textView.setText(list.get(position));

				textView.setTextSize(13);
				textView.setTextColor(getResources().getColor(R.color.hint_color));

				view.setBackgroundColor(Color.WHITE);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedIndex = position;
						adapter.notifyDataSetChanged();
						// Setting the text fires the TextWatcher, so a lookup runs for the chosen
						// name and the field then equals a list entry, as submit() requires.
						search.setText(list.get(position));
					}
				});
				return view;
			}

		};
		listview.setAdapter(arrayAdapter);
		next = (TextView) findViewById(R.id.next);

		search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				String name = s.toString().trim();
				getorgName(name);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * 按钮监听
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.rl_return:
				break;
			case R.id.tv_back:
				finish();
				break;
			case R.id.iv_back:
				finish();
				break;
			case R.id.next:// 提交申请
				submit();
				break;
			}
		}

	};

	/**
	 * 加入队伍
	 */
	final void submit() {

		String name = search.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "请输入", Toast.LENGTH_SHORT).show();
			return;
		}
		// An exact match against the current results is required; for example "abc" is rejected
		// unless a lookup returned exactly "abc".
		if (list.contains(name)) {
			UserBean cache = Util.readOAuth(this);
			joinCompany(name, cache.account, cache.username);
		} else {
			if (type == 0) {
				Toast.makeText(this, "请选择您要加入的团队", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "请选择您要加入的企业", Toast.LENGTH_SHORT).show();
			}
		}

	}

	/***
	 * 查询单位名称
	 * 
	 * @param queryName
	 */
	final void getorgName(String queryName) {

		final String orgName = queryName;
		// Example: "a " trims to "a" and is sent, while "   " trims to "" and no request is made.
		if (orgName == null || orgName.equals(""))
			return;
		AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(5000);
		AbRequestParams params = new AbRequestParams();
		params.put("q", orgName);
		if (type == 0) {
			// utype tells the server which kind of organization to search for, matching the mode
			// chosen from the type extra.
			params.put("utype", "团队");
		} else {
			params.put("utype", "企业");
		}
		String url = "http://www.app-server.example//AndroidClientInterface/getAllCompanyWeb";
		mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int arg0, String content) {
				// Stale-reply guard: if the user typed "ab" after "a", the reply for "a" no longer
				// equals the field and is dropped, so the list only shows results for the current
				// text.
				if (!orgName.equals(search.getText().toString().trim()))
					return;

				try {
					JSONArray array = new JSONArray(content);
					// Each array element must be an object with a "value" string; those strings,
					// in order, become the new list.
					list.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						list.add(object.getString("value"));
					}
					arrayAdapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onFailure(int arg0, String arg1, Throwable arg2) {

				Toast.makeText(JoinCompany.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFinish() {

			}
		});

	}

	private void joinCompany(String orgName, String userAccount, String userName) {

		if (orgName == null || orgName.equals(""))
			return;
		AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
		mAbHttpUtil.setTimeout(5000);
		// The dialog opens before the request is posted and is dismissed in this request's
		// onFinish callback.
		showProgressDialog(this, "正在加入", false);
		AbRequestParams params = new AbRequestParams();
		params.put("orgName", orgName);
		params.put("userAccount", userAccount);
		params.put("userName", userName);
		String url = "http://www.app-server.example//AndroidClientInterface/joinCompanyAply";
		mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				try {
					// Success is detected by the raw body containing "100000"; any other body is
					// parsed as a JSON object and its "message" is shown, with parse errors only
					// printed.
					if (content.contains("100000")) {
						Toast.makeText(JoinCompany.this, "申请成功正在审核", Toast.LENGTH_SHORT).show();
						// Closing the activity on success returns the user to the previous screen.
						JoinCompany.this.finish();
					} else {
						JSONObject object = new JSONObject(content);
						Toast.makeText(JoinCompany.this, object.getString("message"), Toast.LENGTH_SHORT).show();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {
				cancelProgressDialog();
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {

				Toast.makeText(JoinCompany.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 显示进度框
	 * 
	 * @param context
	 * @param message
	 *            显示的内容
	 */
	public void showProgressDialog(Context context, String message, boolean isCancel) {

		// The existing dialog is reused if present; whatever isCancel is, back presses and outside
		// touches cannot close it.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
		}
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}

	/**
	 * 取消显示进度框
	 */
	public void cancelProgressDialog() {

		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			// Clearing the field makes the next showProgressDialog call build a new dialog.
			mProgressDialog = null;
		}
	}
}
