/*
 * Tests buying the ad-free plan end to end against the stub backend: the plan screen loads three
 * plans, tapping buy makes a server order and sends a WeChat pay request, and a WeChat "paid"
 * callback is only believed once the server marks the order paid. WeChatFactory calls are shadowed
 * by a proxy that records each sent request in a shared list, so `buy` can wait for it and read
 * its prepay id. Each test signs in fresh in `setUp`. Every screen opened through `open` is kept
 * so `tearDown` can destroy it and stop its timers.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.kongzue.dialog.v3.TipDialog;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.DataClass;
import com.valtevio.camera.databinding.FragmentMineBinding;
import com.valtevio.camera.dialog.CommonTipsDialogFragment;
import com.valtevio.camera.fragment.MineFragment;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.Server;

/** VIP-1 Buy ad-free VIP: plans, order, WeChat Pay, the server's paid check, the order history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StRightsActivityTest.WeChatApp.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi")
public class StRightsActivityTest {

    /** The host's part: WeChat is installed and keeps the pay requests it gets; it pays nothing. */
    @Implements(WXAPIFactory.class)
    public static class WeChatApp {
        /**
         * Static, so it outlives a test; `setUp` clears it before each one so `buy` can wait for
         * exactly one request.
         */
        static final List<BaseReq> sent = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // Every `IWXAPI` the app makes is this proxy. Only `sendReq` is recorded; no call
            // reaches a real WeChat app.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                        // A proxy that returns null from a method with a primitive return type
                        // throws, so boolean and int methods get explicit values. Boolean methods
                        // answer true (for example "installed" and `sendReq`) except
                        // `handleIntent`, which answers false. Int methods answer 0, and all
                        // others get null.
                        return method.getReturnType() == boolean.class ? !method.getName().equals("handleIntent")
                                : method.getReturnType() == int.class ? 0 : null;
                    });
        }
    }

    /**
     * The signed-in account; `buy` also uses it to look up the server's newest order.
     */
    private static final String PHONE = "13900005555";
    /**
     * Controllers of the plan screens this test opened, so `tearDown` can drive each one to
     * destroyed.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // Order matters: the backend and server state come first, then the inline scheduler, and
        // sign-in comes last. Its requests then run synchronously on the test thread against the
        // freshly reset server.
        Backend.start();
        Server.reset();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        WeChatApp.sent.clear();
        Ui.signIn(PHONE);
    }

    @After
    public void tearDown() {
        // Background work settles before the screens are torn down and before the scheduler hook
        // is reset.
        BackgroundWork.settle();
        TipDialog.dismiss(); // the query tip of this test's screen
        for (ActivityController<?> c : screens) c.pause().stop().destroy(); // stops the offer countdowns
        RxJavaPlugins.reset();
        App.logout();
    }

    private StRightsActivity open(Intent intent) {
        // `setup()` runs create, start and resume. The wait then blocks until the plan list holds
        // its three plans, so callers can lay it out and tap a plan at once.
        ActivityController<StRightsActivity> c = Robolectric.buildActivity(StRightsActivity.class, intent).setup();
        screens.add(c);
        RecyclerView plans = c.get().findViewById(R.id.gridview);
        Ui.waitFor(() -> plans.getAdapter().getItemCount() == 3);
        return c.get();
    }

    /** Taps buy: the server makes the order and WeChat gets its pay request. */
    private String buy(StRightsActivity screen) {
        // Taps buy with whatever plan is selected; callers that want a non-default plan tap it
        // first.
        Ui.click(screen.findViewById(R.id.btn_ok));
        // Passes only once the server has answered and the screen has sent exactly one pay
        // request.
        Ui.waitFor(() -> WeChatApp.sent.size() == 1);
        // The prepay id in the request comes from the server's order; its "wx" prefix shows the
        // request was built from that answer.
        assertTrue(((PayReq) WeChatApp.sent.get(0)).prepayId.startsWith("wx"));
        return Server.lastOrderNo(PHONE);
    }

    /** Buys, then WeChat reports the payment done; returns the order. */
    private String buyAndReportPaid(StRightsActivity screen, boolean serverPaid) {
        // With `serverPaid` false the order is never marked paid on the server, even though WeChat
        // reports success below.
        String orderNo = buy(screen);
        if (serverPaid) Server.payOrder(orderNo); // the payment provider's notice: only a test does this
        PayResp done = new PayResp();
        // An error code of 0 is the WeChat SDK's success code.
        done.errCode = 0;
        // The pay-result screen is only created, not resumed, and its callback is called directly,
        // as WeChat would after payment.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(done);
        return orderNo;
    }

    @Test
    public void meTabOpensPlansAndPaidOrderShowsSuccessAndRecord() {
        // This is the real entry path: the Me tab, its VIP icon, then the plan screen started from
        // the home intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.me_rb).performClick();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        FragmentMineBinding me = TeamTestSupport.binding(mine);
        // The member-level text fills in once the user profile has loaded, so the VIP icon is
        // ready to tap.
        Ui.waitFor(() -> me.tvMemberLevel.getText().length() > 0);
        Ui.click(me.ivVip);
        StRightsActivity screen = open(shadowOf(home).getNextStartedActivity());

        RecyclerView plans = screen.findViewById(R.id.gridview);
        // A RecyclerView makes no child views until it is measured and laid out; without this,
        // `getChildAt(0)` would be null.
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 1920);
        TextView price = plans.getChildAt(0).findViewById(R.id.tv_money);
        assertEquals("6.00", price.getText().toString());

        buyAndReportPaid(screen, true);
        // The success dialog only appears after the screen's own query finds the order paid on the
        // server.
        Ui.waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommonTipsDialogFragment));
        assertTrue(((TextView) screen.findViewById(R.id.tv_vip)).getText().toString().startsWith("免广告特权有效期至"));

        Ui.click(screen.findViewById(R.id.vip_record));
        Intent next = shadowOf(screen).getNextStartedActivity();
        VipRecordActivity record = Robolectric.buildActivity(VipRecordActivity.class, next).setup().get();
        RecyclerView list = record.findViewById(R.id.recycler_view);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The same layout step as for the plans, so the single history row exists as a view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("支付成功", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
    }

    /** The tapped plan is the one ordered: the 3-month offer, shown struck from its original price, with its countdown. */
    @Test
    public void tappedOfferPlanIsOrderedAtItsPrice() {
        StRightsActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), StRightsActivity.class));
        RecyclerView plans = screen.findViewById(R.id.gridview);
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 1920);
        // Child 1 is the second plan, the 3-month offer, shown with ¥18.00 as its struck-through
        // original price.
        TextView original = plans.getChildAt(1).findViewById(R.id.original_price);
        assertEquals("¥18.00", original.getText().toString());
        TextView countDown = plans.getChildAt(1).findViewById(R.id.activity_count_down_time);
        // The offer countdown text fills in after the screen starts; the wait proves the timer is
        // running.
        Ui.waitFor(() -> countDown.getText().length() > 0);
        // Selecting the plan before buying makes the order carry this plan rather than the default
        // one.
        Ui.click(plans.getChildAt(1));
        buy(screen);
        // The newest history entry is the order just made. It stores price 1500 and duration "3"
        // for the tapped offer, not the first plan's values.
        DataClass.PayHistory order = TeamTestSupport.api().listPayHistory(20, 1).blockingFirst().data.list.get(0);
        assertEquals(1500, order.getPrice());
        assertEquals("3", order.getTimes());
    }

    /** VIP-1 check: WeChat saying "paid" is not enough; without the server's 支付成功 the screen gives up. */
    @Test
    public void payReportWithoutServerPaymentStaysUnpaid() {
        StRightsActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), StRightsActivity.class));
        String orderNo = buyAndReportPaid(screen, false);
        Ui.waitFor(screen::isFinishing); // two more queries a second apart, then it gives up
        // No success dialog ever showed, and the server still reports the order as not paid.
        assertFalse(screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CommonTipsDialogFragment));
        assertNotEquals("支付成功", TeamTestSupport.api().getOrderDetail(orderNo).blockingFirst().data.getTradeStatus());
    }
}
