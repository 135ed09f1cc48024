/*
 * Lists purchase options with one highlighted selected row and a countdown per row. Binding paints
 * the row's selected or unselected style, fills price and activity text, then starts a one-second
 * RxJava timer that rewrites the countdown label until the item's deadline passes. Timers are
 * keyed by holder, so rebinding a recycled holder replaces its timer, while deadlines are keyed by
 * item, so a countdown keeps its end across rebinds.
 */
package com.valtevio.camera.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.DataClass;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RightsAdapter extends BaseQuickAdapter<DataClass.VIPOrder, BaseViewHolder>
        implements com.chad.library.adapter.base.module.LoadMoreModule {
    private int selectedPosition = 0;
    private SparseArray<Disposable> countDownTimers = new SparseArray<>();
    /**
     * Identity keys: two equal but distinct item objects get separate deadlines.
     */
    private final Map<DataClass.VIPOrder, Long> deadlines = new IdentityHashMap<>();

    private String formatRemaining(long millis) {
        // E.g. 90061000 ms is 90061 s: 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 1 second,
        // shown as "01天 01:01:01".
        long seconds = millis / 1000;
        return String.format("%02d天 %02d:%02d:%02d", seconds / 86400, (seconds / 3600) % 24,
                (seconds / 60) % 60, seconds % 60);
    }


    public RightsAdapter(@Nullable List<DataClass.VIPOrder> data) {
        super(R.layout.item_rights, data);
    }

    private void startCountDown(BaseViewHolder helper, DataClass.VIPOrder item) {
        int holderKey = System.identityHashCode(helper);
        Disposable previous = countDownTimers.get(holderKey);
        if (previous != null) {
            previous.dispose();
            countDownTimers.remove(holderKey);
        }
        // The first bind fixes the deadline as now plus getEndTime() on the monotonic
        // elapsedRealtime clock; the hasStart flag stops later binds resetting it.
        if (!item.getHasStart()) {
            item.setHasStart(true);
            deadlines.put(item, SystemClock.elapsedRealtime() + item.getEndTime());
        }
        Long deadline = deadlines.get(item);
        if (deadline == null) {
            helper.setText(R.id.activity_count_down_time, "");
            return;
        }
        final long totalTimeCountDown = deadline - SystemClock.elapsedRealtime();
        if (totalTimeCountDown <= 0) {
            helper.setText(R.id.activity_count_down_time, "");
            return;
        }
        // Ticks each second from 0 and maps ticks to remaining millis, e.g. 2500 gives 2500, 1500,
        // 500, then takeWhile ends at the negative next value; the label updates on the main
        // thread.
        Disposable timer = Observable.intervalRange(0L, totalTimeCountDown, 0L, 1000L, TimeUnit.MILLISECONDS)
                .map(aLong -> totalTimeCountDown - (aLong * 1000))
                .takeWhile(aLong -> aLong > 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> ((TextView) helper.findView(R.id.activity_count_down_time))
                        .setText(formatRemaining(aLong)));
        countDownTimers.put(holderKey, timer);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder helper, DataClass.VIPOrder item) {
        if (helper.getLayoutPosition() == selectedPosition) {
            helper.getView(R.id.rl_bg).setBackgroundResource(R.drawable.rights_item_hui_bg);
            helper.setTextColor(R.id.tv_money, Color.parseColor("#F7CB6C"));
            helper.setTextColor(R.id.tv_y, Color.parseColor("#F7CB6C"));
        } else {
            helper.getView(R.id.rl_bg).setBackgroundResource(R.drawable.rights_item_bg);
            helper.setTextColor(R.id.tv_money, Color.parseColor("#0D86FF"));
            helper.setTextColor(R.id.tv_y, Color.parseColor("#0D86FF"));
        }
        // Prices are in hundredths, e.g. 1990 shows as 19.90.
        helper.setText(R.id.tv_time, item.getTimes() + "个月")
                .setText(R.id.tv_money, String.format("%.2f", item.getCurrentPrice() / 100f))
                .setText(R.id.activity_name, item.getActivityName())
                .setGone(R.id.original_price, TextUtils.isEmpty(item.getActivityName()))
                .setText(R.id.original_price, "¥" + String.format("%.2f", item.getOriginalCost() / 100f));
        ((TextView) helper.getView(R.id.original_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // INVISIBLE keeps the name's space in the layout, whereas the original price is removed
        // entirely.
        if (TextUtils.isEmpty(item.getActivityName())) {
            helper.getView(R.id.activity_name).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.activity_name).setVisibility(View.VISIBLE);
        }
        startCountDown(helper, item);
    }

    public void cancelAllCountDowns() {
        // A failing dispose is swallowed so the remaining timers are still disposed; deadlines are
        // kept, so a later bind resumes from them.
        for (int i = 0; i < countDownTimers.size(); i++) {
            try {
                countDownTimers.valueAt(i).dispose();
            } catch (Exception e) {
            }
        }
        countDownTimers.clear();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Full refresh repaints both the old and new selected rows, rebinding every row and
        // restarting its timer from the stored deadline.
        notifyDataSetChanged();
    }
}
