/*
 * Covers help and contact screens: the use-guide list and its picture activity, the contact-us and
 * WeChat customer-service dialog fragments built from the user-center data, and the promotion
 * popup on the Me tab of HomeActivity. RecyclerViews are measured and laid out by hand so that
 * their row views exist before they are read or clicked. The contact test signs in only to fetch
 * the center data and logs out before building any UI. The promotion test removes its stored
 * preference and logs out at the end so later tests start without either.
 */
package com.valtevio.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevio.camera.R;
import com.valtevio.camera.bean.CenterInfo;
import com.valtevio.camera.config.ImageUrls;
import com.valtevio.camera.App;
import com.valtevio.camera.databinding.FragmentMineBinding;
import com.valtevio.camera.dialog.ActivityTipsDialogFragment;
import com.valtevio.camera.dialog.ContactUsDialogFragment;
import com.valtevio.camera.fragment.MineFragment;
import com.valtevio.camera.network.Backend;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.dialog.WeChatCustomerServiceDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Server;

/** The use guide, the contact dialogs and the Me tab's promotion popup. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndContactTest {

    @After
    public void settle() {
        BackgroundWork.settle();
    }

    /** ACC-11 Use guide: the rows list the guide; a row opens its picture, the third one "three", which the server serves. */
    @Test
    public void guideRowOpensItsPicture() {
        Backend.start();
        UseGuidelinesActivity screen = Robolectric.buildActivity(UseGuidelinesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UseGuidelinesActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Without a measure and layout pass the RecyclerView has no child views; measure specs of
        // 0 are UNSPECIFIED, and 1000×2000 leaves room for the rows read here.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(5, list.getAdapter().getItemCount());
        // Child 2 is the third row, so its number reads "3、" and it starts the picture screen with
        // position 2 (zero-based).
        assertEquals("3、", ((TextView) list.getChildAt(2).findViewById(R.id.tv_num)).getText().toString());
        Ui.click(list.getChildAt(2));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UseGuidelinesImgActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("position", -1));
        UseGuidelinesImgActivity picture = Robolectric.buildActivity(UseGuidelinesImgActivity.class, next).setup().get();
        // The guide picture for "three" is fetched from the server's /resources/gd/ path.
        assertTrue(ImageUrls.getUrl("three").endsWith("/resources/gd/three.png"));
        ImageView shown = picture.findViewById(R.id.image);
        // the served portrait picture, not the square placeholder
        Ui.waitFor(() -> shown.getDrawable() instanceof BitmapDrawable && shown.getDrawable().getIntrinsicHeight() > shown.getDrawable().getIntrinsicWidth());
    }

    /** ACC-23 Contact us, from the server's data: a QQ group row opens QQ's join link with the group's key; the WeChat service dialog copies its id. */
    @Test
    public void contactUsJoinsQqGroupAndCopiesWeChatId() {
        Backend.start();
        TeamTestSupport.signIn("13800000203");
        // blockingFirst waits for the first emission of the user-center request; only its data is
        // needed afterwards, so the session ends right away.
        CenterInfo info = TeamTestSupport.api().getUserCenterInfo().blockingFirst().data;
        App.logout();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new android.content.pm.ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // QQ's package is registered with the shadow package manager before the row click that
        // should start QQ's join link.
        shadowOf(host.getPackageManager()).installPackage(qq);
        ContactUsDialogFragment contact = ContactUsDialogFragment.Companion.newInstance(info.getOfficialGroup().android);
        contact.show(host.getSupportFragmentManager(), "");
        Ui.waitFor(() -> contact.getView() != null);
        RecyclerView list = contact.getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("用户1群", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        Ui.click(list.getChildAt(0));
        Intent join = shadowOf(host).getNextStartedActivity();
        assertTrue(join.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        // The link ends with the URL-encoded "&k=" (%26 is "&", %3D is "=") followed by the first
        // Android group's key.
        assertTrue(join.getDataString().endsWith("%26k%3D" + info.getOfficialGroup().android.get(0).groupKey));

        WeChatCustomerServiceDialogFragment wechat = WeChatCustomerServiceDialogFragment.Companion.newInstance(info.getServiceWx(), info.getServiceWxCodePath());
        wechat.show(host.getSupportFragmentManager(), "");
        Ui.waitFor(() -> wechat.getDialog() != null);
        TextView number = wechat.getDialog().findViewById(R.id.tv_wechat_number);
        assertEquals("微信号：camera_kf", number.getText().toString());
        ImageView qr = wechat.getDialog().findViewById(R.id.iv_qrcode);
        Ui.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Ui.click(wechat.getDialog().findViewById(R.id.wechat_tip));
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the same id the dialog displays, without its label.
        assertEquals("camera_kf", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The first ActivityTipsDialogFragment among the Me tab's child fragments, or null when none
     * was shown.
     */
    private static ActivityTipsDialogFragment promo(MineFragment mine) {
        return (ActivityTipsDialogFragment) mine.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ActivityTipsDialogFragment).findFirst().orElse(null);
    }

    /**
     * Builds a new HomeActivity on each call, switches to the Me tab and waits for the member
     * level text as a sign the profile has loaded.
     */
    private static MineFragment meTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.me_rb).performClick();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        FragmentMineBinding me = TeamTestSupport.binding(mine);
        Ui.waitFor(() -> me.tvMemberLevel.length() > 0);
        return mine;
    }

    /** TEAM-2 promotion popup: the Me tab shows a running promotion once; its picture opens the promotion page. */
    @Test
    public void meTabPopsUpPromotionOnce() {
        Backend.start();
        TeamTestSupport.signIn("13800000202");
        // Backend.start's base URL serves the promotion picture; the page URL is only carried
        // through to the web screen's extra.
        Server.runPromotion(Backend.start() + "promo.png", "https://promo.example/p1");
        MineFragment mine = meTab();
        ActivityTipsDialogFragment tips = promo(mine);
        Ui.click(tips.getDialog().findViewById(R.id.first_image));
        Intent page = shadowOf(mine.requireActivity()).getNextStartedActivity();
        assertEquals("https://promo.example/p1", page.getStringExtra(CommonWebActivity.EXTRA_WEB_URL));

        // A second, fresh Me tab shows no popup, because a promotion pops up only once.
        assertEquals(null, promo(meTab()));
        // The stored preference is removed and background work settled, so later tests do not
        // inherit it.
        PrefsHelper.remove("show_activity_three");
        BackgroundWork.settle();
        App.logout();
    }
}
