// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk.module.coin;

import android.text.TextUtils;

import com.tmsdk.ManagerCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coin tasks, kept in memory: each account is offered one video task (type 103) and one app
 * download task (type 104) until it submits them; a submitted task grants its coins once.
 */
public class CoinManager {
    static final int ERR_NOT_READY = -1, ERR_BAD_ACCOUNT = -2, ERR_DONE = -3, ERR_NOT_DONE = -4;
    private final Map<String, Integer> coins = new HashMap<>();
    private final Map<String, String> orders = new HashMap<>();

    public int GetTasks(CoinRequestInfo info, List<Integer> taskTypes, Coin coin, ArrayList<CoinTaskType> out) {
        int err = check(info);
        if (err != 0) return err;
        for (int type : new int[]{103, 104}) {
            if (taskTypes != null && !taskTypes.contains(type)) continue;
            CoinTask task = new CoinTask();
            task.task_type = type;
            task.task_id = type + "-" + info.productId;
            task.coin_num = type == 103 ? 50 : 100;
            if (orders.containsKey(info.accountId + "/" + task.task_id)) continue;
            CoinTaskType t = new CoinTaskType();
            t.task_type = type;
            t.coinTasks.add(task);
            out.add(t);
        }
        coin.totalCoin = total(info.accountId);
        return 0;
    }

    public int SubmitBatchTask(CoinRequestInfo info, ArrayList<CoinTask> tasks, Coin coin, ArrayList<SubmitResultItem> out) {
        int err = check(info);
        if (err != 0) return err;
        for (CoinTask task : tasks) {
            SubmitResultItem item = new SubmitResultItem();
            String key = info.accountId + "/" + task.task_id;
            if (orders.containsKey(key)) {
                item.errorCode = ERR_DONE;
            } else {
                item.orderId = "order-" + (orders.size() + 1);
                item.coinNum = task.coin_num;
                orders.put(key, item.orderId);
                coins.put(info.accountId, total(info.accountId) + task.coin_num);
            }
            out.add(item);
        }
        coin.totalCoin = total(info.accountId);
        return 0;
    }

    /** Looks the tasks up by their ids, whoever submitted them. */
    public int CheckBatchTask(CoinRequestInfo info, ArrayList<CoinTask> tasks, ArrayList<CheckTaskResultItem> out) {
        if (!ManagerCreator.isSdkReady()) return ERR_NOT_READY;
        for (CoinTask task : tasks) {
            CheckTaskResultItem item = new CheckTaskResultItem();
            item.errorCode = ERR_NOT_DONE;
            for (Map.Entry<String, String> e : orders.entrySet()) {
                if (e.getKey().endsWith("/" + task.task_id)) {
                    item.errorCode = 0;
                    item.orderId = e.getValue();
                    item.coinNum = task.coin_num;
                }
            }
            out.add(item);
        }
        return 0;
    }

    private int check(CoinRequestInfo info) {
        if (!ManagerCreator.isSdkReady()) return ERR_NOT_READY;
        if (TextUtils.isEmpty(info.accountId) || TextUtils.isEmpty(info.loginKey)) return ERR_BAD_ACCOUNT;
        return 0;
    }

    private int total(String account) {
        Integer c = coins.get(account);
        return c == null ? 0 : c;
    }
}
