/*
 * Sells ad-free membership tiers and pays for them through the WeChat SDK. initData loads the
 * price list into a three-column grid and selects the first tier, and tapping a tier replaces
 * currentOrder. The confirm button checks that WeChat is installed, asks the server for a
 * pre-order, keeps its order number in orderNo and sends a signed PayReq. When the payment
 * callback reports success, checkPayResult polls the order detail, with up to two more tries one
 * second apart. On success it shows a dialog and updates the expiry text; if no try succeeds, the
 * screen closes.
 */
package com.valtevio.camera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.RightsAdapter;
import com.valtevio.camera.base.BaseActivityWithBinding;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.CenterInfo;
import com.valtevio.camera.bean.DataClass;
import com.valtevio.camera.databinding.ActivityRightsBinding;
import com.valtevio.camera.dialog.CommonTipsDialogFragment;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.ImageLoaderKt;
import com.valtevio.camera.widget.WrapContentGridLayoutManager;
import com.valtevio.camera.wxapi.WXPayEntryActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StRightsActivity extends BaseActivityWithBinding<ActivityRightsBinding> implements View.OnClickListener {
    /**
     * Replaced by the server's order number in createPreOrder before payment starts;
     * checkPayResult queries whatever value this holds when it runs.
     */
    private String orderNo = "8e051917a0414816b3ebae6d3244d172";
    private CircleImageView userHead;
    private TextView nickName;
    private RecyclerView gridView;
    private TextView quanyi;
    private Button btnOK;
    private RightsAdapter adapter;
    private IWXAPI wxapi;
    /**
     * Set by the grid's item click and read by createPreOrder for price and ids;
     * showPaySuccessDialog falls back to "1" when it is null.
     */
    private DataClass.VIPOrder currentOrder;
    private OnItemClickListener itemClickListener;

    /**
     * Registered on WXPayEntryActivity in initData; only onSuccess leads on to server polling,
     * while failure and cancel just show a toast.
     */
    WXPayEntryActivity.PayResultListener payCallback = new WXPayEntryActivity.PayResultListener() {
        @Override
        public void onFailure() {
            ToastUtils.showLong("支付异常");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort(R.string.cancel_pay);
        }

        @Override
        public void onSuccess() {
            checkPayResult(false);
        }
    };
    /**
     * Set once a check sees a successful trade status; the retry timer's takeWhile reads it and
     * stops emitting after that.
     */
    private boolean paySuccess = false;

    /**
     * Fills a PayReq for the given prepay id and signs it; the timestamp is in whole seconds, e.g.
     * 12345678 ms gives "12345".
     */
    private void sendPayRequest(String prepayId) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = prepayId;
        req.nonceStr = generateNonceStr();
        req.timeStamp = System.currentTimeMillis() / 1000 + "";
        req.packageValue = "Sign=WXPay";

        // The pair list is static and grows with every SignParam built, so it must be emptied
        // first; otherwise a second payment would sign twelve pairs.
        SignParam.clear();
        // The six pairs are signed in the order they are created here, which is alphabetical by
        // key.
        new SignParam("appid", req.appId);
        new SignParam("noncestr", req.nonceStr);
        new SignParam("packagevalue", req.packageValue);
        new SignParam("partnerid", "YOUR_WECHAT_PARTNER_ID");
        new SignParam("prepayid", req.prepayId);
        new SignParam("timestamp", req.timeStamp);

        // The sign must be built after all six pairs exist, because buildSign reads the shared
        // list at call time.
        req.sign = buildSign();
        wxapi.sendReq(req);
    }


    // Collects the key/value pairs that make up the payment signature.
    private static class SignParam {

        private String key;
        private String value;
        /**
         * Shared by all instances; each constructor appends itself, so creating a SignParam is
         * what adds it, and list order is creation order.
         */
        private static List<SignParam> params = new ArrayList<>();

        SignParam(String key, String value) {
            this.key = key;
            this.value = value;
            params.add(this);
        }

        public static void clear() {
            params.clear();
        }

        /**
         * Joins pairs as key=value with '&' between them and none at the end, with no URL
         * encoding; pairs a=1 and b=2 give "a=1&b=2", and an empty list gives "".
         */
        public static String toQueryString() {
            StringBuilder queryString = new StringBuilder();
            int count = params.size();

            for (int i = 0; i < count; ++i) {
                SignParam param = params.get(i);
                queryString.append(param.key).append("=").append(param.value);
                if (i != count - 1) {
                    queryString.append("&");
                }
            }
            return queryString.toString();
        }
    }

    @SuppressLint("CheckResult")
    private void checkPayResult(boolean isRetry) {
        showTip(getString(R.string.get_pay_result));
        RetrofitClient.getInstance().getFileService().getOrderDetail(orderNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            DataClass.OrderDetail detail = response.data;
            String detailText = "detail : " + detail.toString();
            if (detail != null) {
                if (!TextUtils.isEmpty(detail.getTradeStatus()) && detail.getTradeStatus().contains("支付成功")) {
                    paySuccess = true;
                    dismissDialog();
                    showPaySuccessDialog(detail);
                    return;
                }
            }
            recheckPayStatus(isRetry);
        }, error -> recheckPayStatus(isRetry));
    }

    /**
     * MD5 hex of the joined pairs, upper-cased; hex digits a to f upper-case the same way under
     * any locale.
     */
    private String buildSign() {
        String signParam = SignParam.toQueryString();
        return md5(signParam).toUpperCase(Locale.CHINESE);
    }

    /**
     * The nonce is 32 lowercase hex characters taken from the MD5 of a random long.
     */
    private String generateNonceStr() {

        return md5(String.valueOf(new SecureRandom().nextLong()));
    }

    private void createPreOrder() {


        // Sends the selected tier's price, id and activity id. On success the new order number is
        // saved before paying, so the later poll asks about this order.
        RetrofitClient.getInstance().getFileService().createAdPaymentOrder(currentOrder.getCurrentPrice(), currentOrder.getId(), currentOrder.getActivityId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<DataClass.PreOrder>() {
            @Override
            public void onFailure(DataClass.PreOrder order, String msg, int code) {
                super.onFailure(order, msg, code);

                ToastUtils.showLong("获取订单失败");
            }

            @Override
            public void onSuccess(DataClass.PreOrder order, String msg) {
                super.onSuccess(order, msg);

                if (order != null) {
                    orderNo = order.getOrderNo();
                    sendPayRequest(order.getPrepayId());
                } else {
                    ToastUtils.showLong("获取订单失败");
                }


            }
        });


    }

    /**
     * Hashes the UTF-8 bytes and writes each of the 16 digest bytes as two hex digits, giving 32
     * characters. If hashing throws, it prints the stack trace and returns a fixed constant.
     */
    private String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking turns a signed byte into 0 to 255; byte -1 becomes 255 and prints "ff",
                // where toHexString of the raw int would print "ffffffff".
                int value = (int) messageDigest[i] & 0xFF;
                if (value < 16) {
                    // if value less than 16, then it's hex String will be only
                    // one character, so we need to append a character of '0'
                    // before it.
                    hexString.append("0");
                }

                hexString.append(Integer.toHexString(value));
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1101000000140429eb40476f8896f4c9";
    }

    @SuppressLint("CheckResult")
    private void recheckPayStatus(boolean isRetry) {
        // Only the first check, with isRetry false, starts the timer; retries that fail return
        // here, so no second timer is started.
        if (isRetry) {
            return;
        }
        // Ticks 0 and 1 query again with isRetry=true. Tick 2 gives up and closes the screen
        // unless paySuccess was set first. Ticks are handled on the main thread, as they show dialogs.
        Observable.intervalRange(0, 3, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).takeWhile(aLong -> !paySuccess).subscribe(aLong -> {
            if (aLong >= 2) {
                dismissDialog();
                ToastUtils.showLong(getString(R.string.get_pay_no_result));
                finish();
            } else {
                checkPayResult(true);
            }
        });
    }

    /**
     * Formats both dates as yyyy-MM-dd and shows a single-button dialog. Any exception while
     * parsing or formatting is logged, and then no dialog appears.
     */
    private void showPaySuccessDialog(DataClass.OrderDetail detail) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            CommonTipsDialogFragment.Builder builder = new CommonTipsDialogFragment.Builder();
            String orderType = currentOrder == null ? "1" : currentOrder.getTimes();
            // The create time is converted with Long.valueOf before formatting, so it must hold a
            // value that converts to epoch milliseconds.
            String payTime = format.format(Long.valueOf(Long
                    .valueOf(detail.getOrderCreateTime())));

            String leftTime = format.format(detail.getAdExpiryTime());
            builder.setContent((getString(R.string.get_pay_result_ok, payTime, orderType, leftTime)));
            // Also refreshes the expiry label on the screen, not just the dialog.
            binding.tvVip.setText(getString(R.string.vip_left_time,leftTime));
            builder.setConfirmText("我知道了");
            builder.setTitle("开通成功");
            builder.setSingleButton(true);
            builder.setTitleVisibility(0);
            builder.setContentVisibility(0);
            CommonTipsDialogFragment.Companion.newInstance(builder).show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * CenterInfo must be Parcelable at runtime or this cast throws ClassCastException; initData
     * reads it back under the same "info" key.
     */
    public static void start(Activity activity, CenterInfo info) {
        Intent i = new Intent(activity, StRightsActivity.class);
        i.putExtra("info", (Parcelable) info);
        activity.startActivity(i);
    }

    @Override
    protected String getCenterText() {
        return getString(R.string.free_ad);
    }

    /**
     * Returns false after a toast when WeChat is missing, or when the SDK check itself throws.
     */
    private boolean checkWxInstalled() {
        try {
            if (!wxapi.isWXAppInstalled()) {

                Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_SHORT).show();
                return false;
            } else {

                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "请安装最新微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void initData() {
        // wxapi has to exist before the confirm button can reach checkWxInstalled and
        // sendPayRequest.
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        // Runs before the adapter exists. The result is posted to the main thread and handled
        // after initData returns, and by then adapter and itemClickListener are set.
        loadVipOrders();
        gridView.setHasFixedSize(true);
        WrapContentGridLayoutManager gridLayoutManager = new WrapContentGridLayoutManager(hostActivity, 3);

        gridView.setLayoutManager(gridLayoutManager);
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
                    // Adds a 4 dp top gap to each item, but only when the grid's layout manager is
                    // a GridLayoutManager.
                    outRect.top = SizeUtils.dp2px(4f);
                }
            }
        });
        adapter = new RightsAdapter(null);
        // Reads this.adapter, not its own parameter, so loadVipOrders can call it with a null
        // adapter and view.
        itemClickListener = (adapter, view, position) -> {
            currentOrder = this.adapter.getItem(position);
            this.adapter.setSelectedPosition(position);
        };
        this.adapter.setOnItemClickListener(itemClickListener);
        gridView.setAdapter(adapter);

        WXPayEntryActivity.setPayResultListener(payCallback);

        CenterInfo info = getIntent().getParcelableExtra("info");
        // An expiry of 0 is treated as no membership, and the label keeps its layout text.
        if (info != null && info.getAdExpiryTime() != 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            binding.tvVip.setText(getString(R.string.vip_left_time,format.format(info.getAdExpiryTime())));
        }

    }

    public void loadVipOrders() {
        RetrofitClient.getInstance().getFileService().listVipPrices().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<DataClass.VIPOrder>>() {
            @Override
            public void onFailure(List<DataClass.VIPOrder> vipOrders, String msg, int code) {
                super.onFailure(vipOrders, msg, code);

                ToastUtils.showLong("获取数据失败，请稍后再试");
                // Closes the screen on failure, since no tiers can be offered.
                finish();
            }

            @Override
            public void onSuccess(List<DataClass.VIPOrder> vipOrders, String msg) {
                super.onSuccess(vipOrders, msg);

                adapter.setList(vipOrders);
                // Selecting tier 0 keeps currentOrder non-null whenever the list is not empty.
                if (vipOrders.size() > 0) {
                    itemClickListener.onItemClick(null, null, 0);
                }

            }
        });

    }

    @Override
    protected void initView() {
        titleBar.setVisibility(View.GONE);
        userHead = findViewById(R.id.iv_avatar);
        nickName = findViewById(R.id.tv_nick_name);
        gridView = findViewById(R.id.gridview);
        quanyi = findViewById(R.id.tv_quanyi);
        btnOK = findViewById(R.id.btn_ok);
        // Draws the rights link underlined and smoothed.
        binding.tvQuanyi.getPaint().setAntiAlias(true);
        binding.tvQuanyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.vipRecord.setOnClickListener(this);
        quanyi.setOnClickListener(this);
        btnOK.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);

        String resizeUrl = ServerUrls.getResizedImageUrl(App.getHeadPath(), ServerUrls.imageSize100);
        ImageLoaderKt.loadImageWithFlagAndSizes(hostActivity, resizeUrl, userHead, true, R.drawable.icon_main_person, R.drawable.icon_main_person);

        nickName.setText(App.getNickName());
    }

    @Override
    protected void setTitleBarColor(int color) {
        // Ignores the given color and always passes 0.
        super.setTitleBarColor(0);
    }

    @Override
    protected boolean isSimpleBarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rights;
    }

    @Override
    protected void initImmersionBar() {
        immersionBar.fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white).navigationBarDarkIcon(true, 1.0f)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.vip_record:
                VipRecordActivity.Companion.start(this);
                break;
            case R.id.tv_quanyi:
                CommonWebActivity.Companion.start(hostActivity, ServerUrls.getAdFreeUrl());
                break;
            case R.id.btn_ok:
                // A pre-order is only created when WeChat is available, so sendPayRequest never
                // runs without it.
                if (checkWxInstalled()) {
                    createPreOrder();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Stops the adapter's countdown timers so they do not outlive the screen.
            adapter.cancelAllCountDowns();
        }
    }
}
