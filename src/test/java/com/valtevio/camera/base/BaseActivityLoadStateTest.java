/*
 * Drives a small BaseActivity subclass through its load states and reads the screen back as text.
 * The subclass only supplies a layout, a title and an initData hook that counts its calls, so each
 * retry shows up as a higher count. The shown helper flattens the visible views into one string.
 * Each assertion compares that string after the test switches to a new state.
 */
package com.valtevio.camera.base;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevio.camera.R;
import com.valtevio.camera.activity.BackgroundWork;
import com.valtevio.camera.base.loadstate.LoadingCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** CORE-4 Load-state pages: a base screen lays loading/empty/error/tip pages over its content; a tap on a page retries. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityLoadStateTest {

    /**
     * Minimal screen for the base class: a fixed layout with a title bar, and an initData that
     * records each load instead of fetching anything.
     */
    public static class Screen extends BaseActivity {
        /**
         * Counts initData calls: one from setup, plus one for every retry tap.
         */
        int loads;

        @Override
        protected int getLayoutId() {
            return R.layout.pay_no_record;
        }

        @Override
        protected boolean hasTitleBar() {
            return true;
        }

        @Override
        protected String getTitleText() {
            return "团队";
        }

        @Override
        protected void initData() {
            loads++;
        }
    }

    /** The texts of the visible views, as the user sees them. */
    private static String shown(View view) {
        // An invisible container returns nothing, so a state page that is hidden drops out of the
        // text together with all its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Each visible text is followed by "|", and children are walked in index order, so the
        // string also checks the order of the views on screen.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @After
    public void settle() {
        // Lets background work from the screen finish before the next test starts.
        BackgroundWork.settle();
    }

    @Test
    public void statePagesCoverTheContentAndATapRetries() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        View root = screen.rootView;
        // Setup has run initData once, and the content layout shows under the title.
        assertEquals("团队|暂无记录|", shown(root));
        assertEquals(1, screen.loads);

        screen.showEmptyState();
        assertEquals("团队|暂无数据|", shown(root));

        screen.showErrorState();
        assertEquals("团队|加载失败，点击重试|", shown(root));
        ((ViewGroup) screen.contentView.getParent()).getChildAt(1).performClick();
        // The tap on the error page ran initData again.
        assertEquals(2, screen.loads);
        assertEquals(LoadingCallback.class, screen.loadService.getCurrentCallback());

        screen.showErrorMessage("登录已过期");
        // Right after the call, the content is back and the message is not shown yet.
        assertEquals("团队|暂无记录|", shown(root));
        // Advancing the main looper 300 ms lets the delayed message appear next to the content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("团队|暂无记录|登录已过期|", shown(root));
    }
}
