/*
 * Drives MainActivity's four tabs and two of its fragments against the test server. It covers tab
 * and pager sync, the exit dialog on Back, the videos page with its banner, hot list, categories
 * and pull-to-refresh, and the two-column goods page. Some tests host a single fragment and feed
 * it an EventBus event or an expired token to check it alone. Started activities are read back
 * from the shadow application, and started polls for them because a click may start one only after
 * a server reply.
 */
package com.org.android.yzbp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.org.android.yzbp.activity.VideoPlayerActivity;
import com.org.android.yzbp.constant.Constants;
import com.org.android.yzbp.entity.BannerVideoVo;
import com.org.android.yzbp.event.BannerVideoEvent;
import com.org.android.yzbp.fragment.F_Fragment;
import com.org.android.yzbp.fragment.MineFragment;
import com.org.android.yzbp.fragment.S_Fragment;
import com.org.android.yzbp.fragment.T_Fragment;
import com.org.android.yzbp.main.MainActivity;
import com.org.lyq.basic.manage.ServiceUrlManager;
import com.org.lyq.basic.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs and Back (the middle tab: WebViewTest), the videos and goods tabs. */
public class MainTabsTest extends AppTestBase {

    private MainActivity main() throws Exception {
        // Each call signs in again and launches a new MainActivity.
        signIn();
        return launch(MainActivity.class);
    }

    private Intent started(String what) {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the Intent it polled, since getNextStartedActivity takes
        // it off the queue.
        waitFor(what, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private void assertPlays(Intent intent, String file, String title) {
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Video and thumbnail share a base name under files/, so banner2 gives files/banner2.mp4
        // and files/banner2.png.
        assertEquals(base() + "files/" + file + ".mp4", intent.getStringExtra("url"));
        assertEquals(base() + "files/" + file + ".png", intent.getStringExtra("thumb"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    @Test
    public void tabsShowTheirPages() throws Exception {
        MainActivity main = main();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        RadioButton[] tabs = {main.findViewById(R.id.rbTabSY), main.findViewById(R.id.rbTabSP),
                main.findViewById(R.id.rbTabSC), main.findViewById(R.id.rbTabMine)};
        Class<?>[] pages = {F_Fragment.class, S_Fragment.class, T_Fragment.class, MineFragment.class};
        assertEquals(4, adapter.getCount());
        // The order 0, 3, 2, 1, 0 reaches every tab and returns to the first; idling the main
        // looper lets each page switch settle before the checks.
        for (int i : new int[]{0, 3, 2, 1, 0}) {
            tabs[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = adapter.getItem(i);
            // The adapter's fragment for the index must be of the expected class, resumed, and
            // marked visible to the user.
            assertTrue(pages[i].isInstance(page) && page.isResumed() && page.getUserVisibleHint());
        }
        // A swipe checks the page's tab alone.
        pager.setCurrentItem(2);
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 2, tabs[i].isChecked());
        }
    }

    @Test
    public void backOnlyAsksAndOnlyConfirmExits() throws Exception {
        MainActivity main = main();
        // Back only shows the confirm dialog; cancelling dismisses it and keeps the activity.
        main.onBackPressed();
        Dialog ask = waitForDialog("退出登录后将无法继续操作");
        assertFalse(main.isFinishing());
        tap(ask, "取消");
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        tap(waitForDialog("退出登录后将无法继续操作"), "确定");
        assertTrue(main.isFinishing());
        // Confirming also clears the static MainActivity.activity reference.
        assertNull(MainActivity.activity);
    }

    @Test
    public void videosTabShowsBannerHotListAndCategoriesAndOpensThePlayer() throws Exception {
        MainActivity main = main();
        // The banner's first child holds one view per page.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.mBanner)).getChildAt(0);
        LinearLayout hot = main.findViewById(R.id.ll_hotVideo);
        LinearLayout cate = main.findViewById(R.id.ll_TemplateVideo);
        // The server's lists give three banner pages, four hot rows and two category sections.
        waitFor("videos", () -> banner.getChildCount() == 3 && hot.getChildCount() == 4 && cate.getChildCount() == 2);
        assertNotNull(findText(main.findViewById(R.id.mBanner), "人参种植入门"));

        banner.getChildAt(1).performClick();
        assertPlays(started("banner video"), "banner2", "长白山采参记");

        View row = hot.getChildAt(2);
        assertEquals("走进人参种植基地", ((TextView) row.findViewById(R.id.tv_video_des)).getText().toString());
        row.performClick();
        assertPlays(started("hot video"), "hot3", "参农的一天");

        View section = cate.getChildAt(1);
        assertEquals("养生", ((TextView) section.findViewById(R.id.title_name)).getText().toString());
        GridView grid = section.findViewById(R.id.gv_view);
        assertEquals(2, grid.getAdapter().getCount());
        // performItemClick gets the adapter's own view for position 1, with id 1, as a tap on the
        // second cell would.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertPlays(started("category video"), "cate4", "人参蜂蜜片");

        // The tv_GN entry only shows a toast.
        main.findViewById(R.id.tv_GN).performClick();
        waitForToast("敬请期待");

        // Pulling down hides the top bar and asks again 2 s later; the lists are replaced, not added to.
        PullToRefreshScrollView scroll = main.findViewById(R.id.mRefreshView);
        View bar = main.findViewById(R.id.rl_bg);
        // Keeping the first hot row lets the reload be detected as a new view object, while the
        // child counts show the lists were replaced rather than added to.
        View firstHot = hot.getChildAt(0);
        pullDown(scroll);
        assertEquals(View.GONE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("reload", () -> bar.getVisibility() == View.VISIBLE && hot.getChildAt(0) != firstHot);
        waitFor("lists", () -> banner.getChildCount() == 3 && hot.getChildCount() == 4 && cate.getChildCount() == 2);
    }

    @Test
    public void goodsTabLaysTheGoodsInTwoColumns() throws Exception {
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.rbTabSC)).performClick();
        LinearLayout left = main.findViewById(R.id.llFirst);
        LinearLayout right = main.findViewById(R.id.llSecond);
        // Goods alternate between columns: the first and third go left and the second goes right.
        waitFor("goods", () -> left.getChildCount() == 2 && right.getChildCount() == 1);
        assertNotNull(findText(left.getChildAt(0), "长白山人参礼盒"));
        assertNotNull(findText(right.getChildAt(0), "人参花茶"));
        assertNotNull(findText(left.getChildAt(1), "纯正椴树蜜"));
        // Tapping a goods image shows a toast instead of opening a page.
        right.getChildAt(0).findViewById(R.id.img_view).performClick();
        waitForToast("商品正在上架审核中...");
    }

    @Test
    public void aBannerEntryWithoutACoverIsLeftOutAndEachPageKeepsItsTitleAndVideo() {
        FragmentActivity videos = host(new F_Fragment());
        // Gson reads this lenient JSON with unquoted names and single quotes; the entry without
        // cover_map is dropped, leaving two pages, and the second one plays c.mp4.
        EventBus.getDefault().post(new BannerVideoEvent(new Gson().fromJson("{ret:200,data:["
                + "{cover_map:'a.png',title:'甲',path:'a.mp4'},{title:'乙',path:'b.mp4'},{cover_map:'c.png',path:'c.mp4'}]}",
                BannerVideoVo.class)));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = videos.findViewById(R.id.mBanner);
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        TextView title = (TextView) banner.getChildAt(1);
        assertEquals(2, pages.getChildCount());
        assertEquals("甲", title.getText().toString());
        // After 3 s of looper time the banner has moved to the page whose entry has no title, so
        // the caption is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", title.getText().toString());
        pages.getChildAt(1).performClick();
        assertEquals("c.mp4", started("banner video").getStringExtra("url"));
    }

    @Test
    public void tabsShowTheServerMessageAndNothingElseWhenTheTokenIsRefused() {
        ServiceUrlManager.setServiceBaseUrl(base());
        SPUtils.setInfoToSP(Constants.TOKEN, "expired");
        // The goods tab asks once, so the videos tab's toasts cannot be taken for its own.
        FragmentActivity goods = host(new T_Fragment());
        // An expired token makes the server's message the only thing shown, and no goods are laid
        // out.
        waitForToast("登录已过期，请重新登录");
        assertEquals(0, ((ViewGroup) goods.findViewById(R.id.llFirst)).getChildCount());
        // Clearing the recorded toasts means the next match can only come from the videos page.
        ShadowToast.reset();
        FragmentActivity videos = host(new F_Fragment());
        waitForToast("登录已过期，请重新登录");
        assertEquals(0, ((ViewGroup) videos.findViewById(R.id.ll_hotVideo)).getChildCount());
    }
}
