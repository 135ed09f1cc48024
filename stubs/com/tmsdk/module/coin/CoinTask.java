// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk.module.coin;

/** One task an account can do for coins. */
public class CoinTask {
    public int task_type;
    public String task_id;
    public int coin_num;

    @Override
    public String toString() {
        return "task " + task_id + " (" + coin_num + " coins)\n";
    }
}
