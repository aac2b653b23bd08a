/*
 * Drives MainActivity's home fragment under Robolectric and checks what its notices, app call,
 * banners, menu and car-owner order list show, and which screen each tap starts. Each test first
 * sets a user state with TestEnv.signUp, TestEnv.logInAs or noUser, and then startMain calls
 * TestEnv.backend() and builds MainActivity. The test waits for loaded text to appear before it
 * taps anything. Started screens are read back from the activity's shadow: next pops the next
 * started intent and checks its class, so each expected start must be taken in the order it
 * happened. Robolectric only records a started intent, so a test that checks a detail screen
 * builds that activity itself from the intent.
 */
package cn.lorrilia.anyuan.ui.home;

import static cn.lorrilia.anyuan.TestEnv.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.activity.AppCallDetailActivity;
import cn.lorrilia.anyuan.activity.ChooseTrainingActivity;
import cn.lorrilia.anyuan.activity.FinancialActivity;
import cn.lorrilia.anyuan.activity.NoticeDetailActivity;
import cn.lorrilia.anyuan.activity.PreviousNoticeActivity;
import cn.lorrilia.anyuan.activity.RemarkActivity;
import cn.lorrilia.anyuan.activity.SystemNoticeDetailActivity;
import cn.lorrilia.anyuan.model.TransOrderBean;
import cn.lorrilia.anyuan.service.MessageService;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.ui.login.LoginActivity;
import cn.lorrilia.anyuan.ui.login.RegisterAgreementActivity;
import cn.lorrilia.anyuan.ui.mine.CarOwenMine.CarReleasedActivity;
import cn.lorrilia.anyuan.ui.mine.CarOwenMine.ModifyReleasedActivity;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.http.HttpRequest;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab's jobs, started from MainActivity's home tab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Waiting for this text shows that the home notices have loaded, and its detail screen must
     * repeat it.
     */
    private static final String SYSTEM_NOTICE = "春节期间请各位司机注意行车安全，合理安排休息时间。";
    /**
     * The first row of the home notice list; the reward detail and the dashboard both expect this
     * text.
     */
    private static final String NEWEST_REWARD = "以下司机本月安全行驶无事故，给予奖励。";

    @Test
    public void dashboardShowsNoticesAndAppCallAndOpensTheMenuScreens() {
        // Type 0, the same value newAccount passes as loginType for a non-owner. With it the home
        // tab shows the menu and hides the car-owner layout, as checked below.
        TestEnv.signUp(0);
        AppCompatActivity main = startMain();
        // The app call text arrives only after its request answers. Tapping ll_now_notice earlier
        // would start nothing, as noticeAndAppCallTapsDoNothingUntilTheyLoad shows.
        TestEnv.waitForText(main, "今晚有大雾，请所有在途车辆减速慢行。");
        assertTrue(TestEnv.texts(main).contains(NEWEST_REWARD));
        assertFalse(home(main).findViewById(R.id.ll_car_owen).isShown());

        home(main).findViewById(R.id.ll_now_notice).performClick();
        Intent call = next(main, AppCallDetailActivity.class);
        Activity detail = Robolectric.buildActivity(AppCallDetailActivity.class, call).setup().get();
        assertTrue(TestEnv.texts(detail).containsAll(Arrays.asList("紧急通知", "今晚有大雾，请所有在途车辆减速慢行。")));

        RecyclerView menu = home(main).findViewById(R.id.menu_recycler_view);
        // Menu positions 0, 2 and 3 each start one activity, and each is popped right after its
        // click, so a wrong index fails on the class check in next.
        click(menu, 0);
        next(main, ChooseTrainingActivity.class);
        click(menu, 2);
        next(main, FinancialActivity.class);
        click(menu, 3);
        next(main, RemarkActivity.class);
        // The fresh account has no car: the stored bind row has no car number.
        click(menu, 1);
        idle();
        assertEquals("你还没有绑定车辆", ShadowToast.getTextOfLatestToast());
        // Null means this tap started nothing, because every earlier start has already been popped
        // by next.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Before any bind info is stored, the car screen, which reads it, does not open either.
        DataBaseManager.deleteUserBindCarInfo();
        click(menu, 1);
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mainStartsThePushServiceAndDotsTheMessageTabWhileMessagesAreUnread() {
        TestEnv.logInAs("13800000001");
        AppCompatActivity main = startMain();
        // getNextStartedService returns the earliest start not yet read, so MessageService must be
        // the first service MainActivity starts.
        assertEquals(MessageService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        View dot = main.findViewById(R.id.view_message_dot);
        // The unread count arrives asynchronously, so the dot is polled rather than read right
        // after setup.
        TestEnv.waitFor("the message tab's red dot", () -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void bannersOpenTheLinkOrTheOrdersOrToast() {
        TestEnv.signUp(0);
        AppCompatActivity main = startMain();
        TestEnv.waitForText(main, SYSTEM_NOTICE);
        // The banner view holds its ViewPager as child 0.
        ViewPager pager = (ViewPager) ((ViewGroup) home(main).findViewById(R.id.banner)).getChildAt(0);
        // Moving to item 1 without animation and then idling lays out the pages, so every child
        // the pager holds can be clicked below.
        pager.setCurrentItem(1, false);
        idle();
        List<String> outcomes = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Resetting here means a click that starts nothing is judged by its own toast, not by
            // one left over from an earlier click.
            ShadowToast.reset();
            pager.getChildAt(i).performClick();
            idle();
            Intent started = shadowOf(main).getNextStartedActivity();
            // Each click is reduced to one string: the toast when nothing started, whether the
            // agreement screen's url ends in /page/safety, or otherwise the class name plus the
            // type extra (-1 when absent).
            if (started == null) {
                outcomes.add(ShadowToast.getTextOfLatestToast());
            } else if (started.getComponent().getClassName().equals(RegisterAgreementActivity.class.getName())) {
                outcomes.add("link " + started.getStringExtra("url").endsWith("/page/safety"));
            } else {
                outcomes.add(started.getComponent().getClassName() + " " + started.getIntExtra("type", -1));
            }
        }
        // A set comparison ignores the pager's child order and collapses duplicates, so a banner
        // held by more than one child counts once.
        assertEquals(new HashSet<>(Arrays.asList("暂无此页面链接", "link true",
                CarReleasedActivity.class.getName() + " 1")), new HashSet<>(outcomes));
    }

    @Test
    public void systemNoticeOpensItsDetail() {
        noUser();
        AppCompatActivity main = startMain();
        TestEnv.waitForText(main, SYSTEM_NOTICE);
        idle();
        home(main).findViewById(R.id.tv_notice).performClick();
        Intent intent = next(main, SystemNoticeDetailActivity.class);
        Activity detail = Robolectric.buildActivity(SystemNoticeDetailActivity.class, intent).setup().get();
        // The expected day is formatted with the JVM's default locale and zone, so the assertion
        // holds wherever the test runs.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(1735689600000L);
        assertTrue(TestEnv.texts(detail).containsAll(Arrays.asList("公告详情", SYSTEM_NOTICE, day)));
    }

    /** Logged in, tapping the notice or the app call before its answer is in, or after it failed, does nothing. */
    @Test
    public void noticeAndAppCallTapsDoNothingUntilTheyLoad() {
        TestEnv.signUp(0);
        // Each io scheduler request gets a TestScheduler that nothing advances, so io work is
        // queued but never runs; finally restores the real scheduler for the second half and for
        // later tests.
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());   // the answers are not in yet
        try {
            AppCompatActivity waiting = startMain();
            TestEnv.click(home(waiting).findViewById(R.id.tv_notice));
            TestEnv.click(home(waiting).findViewById(R.id.ll_now_notice));
            assertNull(shadowOf(waiting).getNextStartedActivity());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }

        // TestEnv cuts the next queryAppCall answer. The notices still load, but the app call
        // request fails with the toast awaited below.
        TestEnv.cutNextAnswer("queryAppCall");
        AppCompatActivity main = startMain();
        TestEnv.waitForText(main, SYSTEM_NOTICE);
        TestEnv.waitFor("the app call to fail", () -> "解析错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the app call row stays visible, yet tapping it still starts nothing.
        assertTrue(home(main).findViewById(R.id.ll_app_call).isShown());
        TestEnv.click(home(main).findViewById(R.id.ll_now_notice));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void moreOpensThePreviousNoticesWhichOpenTheirDetail() {
        noUser();
        AppCompatActivity main = startMain();
        TestEnv.waitForText(main, NEWEST_REWARD);
        idle();
        // The "more" row opens the previous-notices list, which loads its own rows after it opens,
        // hence the wait on a row's text.
        home(main).findViewById(R.id.ll_notice_more).performClick();
        Intent intent = next(main, PreviousNoticeActivity.class);
        Activity previous = Robolectric.buildActivity(PreviousNoticeActivity.class, intent).setup().get();
        TestEnv.waitForText(previous, "以下司机积极参加安全培训，给予奖励。");
        assertTrue(TestEnv.texts(previous).containsAll(Arrays.asList("往期公告", "惩\n罚", "奖\n励")));

        // The second row of the previous notices opens a NoticeDetailActivity, whose user list
        // also loads late, so a name is awaited first.
        click(previous.findViewById(R.id.recyclerView), 1);
        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class,
                next(previous, NoticeDetailActivity.class)).setup().get();
        TestEnv.waitForText(detail, "王师傅");
        assertTrue(TestEnv.texts(detail).containsAll(Arrays.asList("本期惩罚公告", "以下司机超速行驶，给予通报惩罚。")));
    }

    @Test
    public void rewardNoticeOpensItsDetailWithTheUsers() {
        noUser();
        AppCompatActivity main = startMain();
        TestEnv.waitForText(main, NEWEST_REWARD);
        // Row 0 of the home notice list holds NEWEST_REWARD and opens its detail.
        click(home(main).findViewById(R.id.notice_recyclerView), 0);
        Activity detail = Robolectric.buildActivity(NoticeDetailActivity.class,
                next(main, NoticeDetailActivity.class)).setup().get();
        TestEnv.waitForText(detail, "李师傅");
        assertTrue(TestEnv.texts(detail).containsAll(Arrays.asList("本期奖励公告", NEWEST_REWARD, "张师傅",
                "13800000001", "13800000002")));
    }

    @Test
    public void withoutAUserTheMenuAsksToLogInAndTheAppCallStaysHidden() {
        noUser();
        AppCompatActivity main = startMain();
        TestEnv.waitForText(main, SYSTEM_NOTICE);
        // Without a user the app call row stays hidden. Any dialog shown during startup is closed
        // so that the dialog read after the menu tap is the prompt that tap opened.
        assertFalse(home(main).findViewById(R.id.ll_app_call).isShown());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            shown.dismiss();
        }

        // Logged out, a menu item shows the login prompt instead of starting its screen.
        click(home(main).findViewById(R.id.menu_recycler_view), 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("你还没有登录，现在去登录吗?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The positive button starts LoginActivity and nothing else, as the null check after it
        // proves.
        dialog.findViewById(R.id.tv_positive).performClick();
        next(main, LoginActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void carOwnerSeesTheOrdersInsteadOfTheMenuAndPullToRefreshReloadsThem() {
        // Type 1 makes a car owner; the home tab then hides the menu and ll_sj and lists open
        // orders instead.
        UserBean owner = TestEnv.signUp(1);
        // The order is published before MainActivity is built, so the first load already contains
        // it.
        publish(owner, "青岛港" + owner.getPhone());
        AppCompatActivity main = startMain();
        TestEnv.waitForText(main, "青岛港" + owner.getPhone());
        View home = home(main);
        assertFalse(home.findViewById(R.id.menu_recycler_view).isShown());
        assertFalse(home.findViewById(R.id.ll_sj).isShown());

        publish(owner, "烟台港" + owner.getPhone());
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        TestEnv.waitForText(main, "烟台港" + owner.getPhone());

        // Other tests' owners may have published too: the list holds every open order.
        RecyclerView orders = home.findViewById(R.id.car_owen_notice_recyclerView);
        List<TransOrderBean> shown = ((BaseQuickAdapter<TransOrderBean, ?>) orders.getAdapter()).getData();
        int mine = 0;
        // The target address carries the owner's phone, so it matches only this test's order. If
        // the order is missing, get throws and the test fails.
        while (!shown.get(mine).getTargetAddress().equals("烟台港" + owner.getPhone())) {
            mine++;
        }
        click(orders, mine);
        Intent intent = next(main, ModifyReleasedActivity.class);
        assertEquals("烟台港" + owner.getPhone(), intent.getStringExtra("targetAddress"));
        // Type 1 is the value this screen passes along for an owner's own order.
        assertEquals(1, intent.getIntExtra("type", -1));
    }

    /** The stored user and settings outlive a test (static singletons): clear them as a fresh install has none. */
    private static void noUser() {
        DataBaseManager.deleteUserBindCarInfo();
        DataBaseManager.deleteUserInfo();
        // These are two of the keys login writes (see AccountJobsTest); without them the app
        // treats the device as logged out.
        SPUtils.getInstance().remove("user_code");
        SPUtils.getInstance().remove("loginType");
    }

    private static void publish(UserBean owner, String target) {
        // Posts the order straight to saveTransOrder. blockingFirst waits for the answer, so the
        // order exists before any screen asks for it.
        HttpRequest.post("saveTransOrder").params("publishLinkPhone", owner.getPhone())
                .params("publishDt", String.valueOf(System.currentTimeMillis())).params("carNum", "2")
                .params("fromAddress", "济南").params("targetAddress", target)
                .params("publishUserCode", owner.getUserCode()).params("status", "0")
                .stringObservable().blockingFirst();
    }

    private static AppCompatActivity startMain() {
        // The backend must be set before the activity is built, because its setup already sends
        // requests.
        TestEnv.backend();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View home(AppCompatActivity main) {
        // The home fragment is looked up by its tag "home"; its view is where every home widget
        // lives.
        return main.getSupportFragmentManager().findFragmentByTag("home").getView();
    }

    private static void click(RecyclerView list, int position) {
        // Idling first lets pending loads and layout finish. findViewByPosition returns null for a
        // row that is not laid out, which the assert turns into a clear failure.
        idle();
        View item = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no item " + position, item);
        item.performClick();
        idle();
    }

    private static Intent next(Activity from, Class<? extends Activity> expected) {
        // Popping the intent here means a later call sees only starts that come after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
