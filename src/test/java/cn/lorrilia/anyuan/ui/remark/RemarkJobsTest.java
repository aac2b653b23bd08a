/*
 * Robolectric tests that drive the remark screens and the finance screen through their real views
 * against the local backend. Each test signs up a user through TestEnv, often seeds remarks by
 * posting straight to the server with save, then opens a screen from the home menu with fromMenu
 * and reads the list's adapter data through contents. Screens started for a result are built by
 * hand from the captured intent, and their result is passed back with receiveResult so the list
 * reloads. Every asynchronous outcome is polled with TestEnv.waitFor instead of being asserted at
 * once.
 */
package cn.lorrilia.anyuan.ui.remark;

import static cn.lorrilia.anyuan.TestEnv.idle;
import static cn.lorrilia.anyuan.TestEnv.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.activity.FinancialActivity;
import cn.lorrilia.anyuan.activity.RemarkActivity;
import cn.lorrilia.anyuan.model.RemarkBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.http.HttpRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The remark jobs and the finance screen, started from the home tab's menu against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemarkJobsTest {

    /**
     * Positions in the home menu's RecyclerView; fromMenu asserts the class of the screen each one
     * starts, so a shifted menu fails there and not later.
     */
    private static final int MENU_FINANCE = 2;
    private static final int MENU_REMARK = 3;

    @Test
    public void remarkListPagesTheUsersRemarks() {
        UserBean user = TestEnv.signUp(0);
        // Twelve remarks are needed so that the list has to load more than one page.
        for (int i = 1; i <= 12; i++) {
            save(user, "备注" + i);
        }
        // A remark from a second user is seeded, so the exact count of 12 below also proves that
        // other users' rows are left out.
        save(TestEnv.signUp(0), "别人的备注");
        // Logging the first user back in makes that user the one whose remarks the screen loads.
        TestEnv.logIn(user.getPhone());
        Activity remark = fromMenu(MENU_REMARK, RemarkActivity.class);
        RecyclerView list = remark.findViewById(R.id.recyclerView);
        // The first wait only needs ten rows; scrolling to the last row is what asks for the next
        // page.
        TestEnv.waitFor("the first page", () -> contents(list).size() >= 10);
        // Scrolling uses the adapter's current count, so it lands on the last loaded row and
        // triggers loading past it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestEnv.waitFor("the second page", () -> contents(list).size() == 12);
        assertTrue(contents(list).contains("备注1") && contents(list).contains("备注12"));
        assertTrue(TestEnv.texts(remark).contains("新增"));
    }

    @Test
    public void addedRemarkIsSavedAndListed() {
        TestEnv.signUp(0);
        Activity remark = fromMenu(MENU_REMARK, RemarkActivity.class);
        RecyclerView list = remark.findViewById(R.id.recyclerView);
        // ll_right starts the add screen for a result; Robolectric only records that start, so the
        // test builds AddRemarkActivity itself from the captured intent.
        remark.findViewById(R.id.ll_right).performClick();
        Intent intent = shadowOf(remark).getNextStartedActivityForResult().intent;
        Activity add = Robolectric.buildActivity(AddRemarkActivity.class, intent).setup().get();

        ((EditText) add.findViewById(R.id.edt_remark)).setText("油费 300 元");
        add.findViewById(R.id.tv_commit).performClick();
        // The add flow takes two dialogs: a confirmation, then a completion dialog whose negative
        // button closes the screen with RESULT_OK.
        waitForDialog("确认备注").findViewById(R.id.tv_positive).performClick();
        waitForDialog("备注完成").findViewById(R.id.tv_negative).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Passing RESULT_OK back to the list screen is what makes it reload; without it the new
        // remark would never show up.
        shadowOf(remark).receiveResult(intent, Activity.RESULT_OK, null);
        TestEnv.waitFor("the new remark", () -> contents(list).contains("油费 300 元"));
    }

    @Test
    public void emptyRemarkTextIsRefused() {
        TestEnv.signUp(0);
        Activity add = Robolectric.buildActivity(AddRemarkActivity.class).setup().get();
        add.findViewById(R.id.tv_commit).performClick();
        // The toast is posted through the main looper, so it is idled before reading.
        idle();
        assertEquals("备注内容不能为空！", ShadowToast.getTextOfLatestToast());
        // No dialog may open: the empty text is stopped before the confirmation step.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void remarkIsModifiedThenDeleted() {
        UserBean user = TestEnv.signUp(0);
        save(user, "过路费 50 元");
        Activity remark = fromMenu(MENU_REMARK, RemarkActivity.class);
        RecyclerView list = remark.findViewById(R.id.recyclerView);
        TestEnv.waitFor("the remark", () -> contents(list).contains("过路费 50 元"));

        // tap opens the only row, so the detail screen gets that remark's intent.
        Intent intent = tap(remark, list);
        Activity detail = Robolectric.buildActivity(RemarkDetailActivity.class, intent).setup().get();
        EditText text = detail.findViewById(R.id.edt_remark);
        assertEquals("过路费 50 元", text.getText().toString());
        text.setText("过路费 80 元");
        detail.findViewById(R.id.tv_modify).performClick();
        waitForDialog("确认修改此条备注？").findViewById(R.id.tv_positive).performClick();
        waitForDialog("修改成功！").findViewById(R.id.tv_negative).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(remark).receiveResult(intent, Activity.RESULT_OK, null);
        TestEnv.waitFor("the changed remark", () -> contents(list).contains("过路费 80 元"));
        // The count stays at one, so the edit replaced the remark and did not add a second one.
        assertEquals(1, contents(list).size());

        // The list reloaded after the edit, so the row is tapped again to get a fresh intent for
        // the delete.
        intent = tap(remark, list);
        detail = Robolectric.buildActivity(RemarkDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.tv_delete).performClick();
        waitForDialog("确认删除此条备注？").findViewById(R.id.tv_positive).performClick();
        waitForDialog("删除成功！").findViewById(R.id.tv_negative).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(remark).receiveResult(intent, Activity.RESULT_OK, null);
        TestEnv.waitFor("an empty list", () -> contents(list).isEmpty());
    }

    @Test
    public void financeListsTheUsersFinancialInfo() {
        UserBean user = TestEnv.signUp(0);
        // The finance list shows rows saved through the same saveFinancialInfo request that seeds
        // the remarks.
        save(user, "维修费 1200 元");
        Activity finance = fromMenu(MENU_FINANCE, FinancialActivity.class);
        RecyclerView list = finance.findViewById(R.id.recyclerView);
        TestEnv.waitFor("the entry", () -> contents(list).contains("维修费 1200 元"));
        assertTrue(TestEnv.texts(finance).contains("财务"));
    }

    private static void save(UserBean user, String content) {
        // blockingFirst waits for the server's answer, so the row exists before any screen loads.
        HttpRequest.post("saveFinancialInfo").params("content", content).params("userCode", user.getUserCode())
                .params("type", "1").stringObservable().blockingFirst();
    }

    /** Opens the screen behind a home menu item, as the logged-in user taps it. */
    private static Activity fromMenu(int item, Class<? extends Activity> expected) {
        // A fresh MainActivity is built each time; idle lets the home fragment attach and lay out
        // its menu before it is looked up by the tag "home".
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView menu = main.getSupportFragmentManager().findFragmentByTag("home").getView()
                .findViewById(R.id.menu_recycler_view);
        // findViewByPosition only finds laid-out rows, which is why the idle above must come
        // first.
        menu.getLayoutManager().findViewByPosition(item).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The screen is built from the captured intent so that it gets any extras the menu put on
        // it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static Intent tap(Activity remark, RecyclerView list) {
        // Idling lets the list lay out its rows; the assertNotNull then fails clearly if row 0 has
        // not been laid out.
        idle();
        View item = list.getLayoutManager().findViewByPosition(0);
        assertNotNull(item);
        item.performClick();
        Intent intent = shadowOf(remark).getNextStartedActivityForResult().intent;
        assertEquals(RemarkDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static List<String> contents(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (RemarkBean bean : ((BaseQuickAdapter<RemarkBean, ?>) list.getAdapter()).getData()) {
            out.add(bean.getContent());
        }
        return out;
    }
}
