/*
 * Lists the account's withdrawal records as one-line rows. start opens the screen from any
 * context, and onCreate binds an empty adapter, asks MGCApiUtil for the history and appends one
 * row per record when the answer arrives.
 */
package com.vallavan.lib.leto.mgc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.leto.mgc.bean.WithdrawResultBean;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The account's withdrawals, newest first: amount, time and state. */
public class WithdrawHistoryActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawHistoryActivity.class);
        // A context that is not an Activity has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there; from an activity the screen joins the caller's task.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        setContentView(list);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // MGCApiUtil posts this callback to the main thread, so the adapter can be changed
        // directly inside it.
        MGCApiUtil.getWithdrawHistory(this, new HttpCallbackDecode<List<WithdrawResultBean>>(this, null) {
            @Override
            public void onDataSuccess(List<WithdrawResultBean> data) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                for (WithdrawResultBean w : data) {
                    // Rows keep the order the list arrives in, and the time is read as
                    // milliseconds since the epoch; a price of 12.0 starts its row with "12.0元".
                    adapter.add(String.format(Locale.CHINA, "%.1f元  %s  %s", w.price, format.format(new Date(w.time)), w.status));
                }
            }
        });
    }
}
