/*
 * Drives the cargo-order screens under Robolectric against the backend that HttpRequest reaches.
 * Each test signs up users through TestEnv, seeds orders directly with the saveTransOrder request,
 * and then builds CarReleasedActivity lists and ModifyReleasedActivity details through the helpers
 * at the bottom. Those helpers chain together: released builds a list of a given type, row waits
 * for a destination and finds its view, open taps that row and builds the detail from the captured
 * intent, and confirm answers a dialog. Every destination embeds the user's phone, so text checks
 * can only match this test's orders. The latest signUp decides whose view each screen is built
 * for.
 */
package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import static cn.lorrilia.anyuan.TestEnv.click;
import static cn.lorrilia.anyuan.TestEnv.pick;
import static cn.lorrilia.anyuan.TestEnv.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.model.TransOrderBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.PostRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A cargo owner publishes, lists, modifies and takes down orders; others view them. */
@RunWith(RobolectricTestRunner.class)
public class CargoOrderJobsTest {

    /** The form with both pickers, the confirm dialog and the tip; the owner's list then shows the order. */
    @Test
    public void publishOrderFromTheForm() {
        // Type 1 signs up a user whose mine tab shows the car-owner panel (see MineJobsTest),
        // which is the role that publishes orders.
        TestEnv.signUp(1);
        // Appending a fresh phone makes the destination unique, so the later row and contains
        // checks cannot match an order left by another test.
        String target = "广州" + TestEnv.newPhone();
        CarUnpublishedActivity form = Robolectric.buildActivity(CarUnpublishedActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_start_location)).setText("长沙");
        ((EditText) form.findViewById(R.id.edt_release)).setText(target);
        ((EditText) form.findViewById(R.id.edt_phone)).setText("13912345678");
        // The three text fields alone do not enable commit; it only becomes enabled after both
        // pickers below have set a value.
        View commit = form.findViewById(R.id.tv_commit);
        assertFalse(commit.isEnabled());
        click(form.findViewById(R.id.edt_car_num));
        // Index 2 of the car-count picker yields "3", so the picker's entries start at one.
        pick(2);
        assertEquals("3", ((EditText) form.findViewById(R.id.edt_car_num)).getText().toString());
        click(form.findViewById(R.id.tv_time));
        pick(2030, 1, 2, 8, 15);
        // The time picker fills in zero seconds itself, even though only the year, month, day,
        // hour and minute were picked.
        assertEquals("2030-01-02 08:15:00", ((TextView) form.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(commit.isEnabled());

        click(commit);
        // Commit does not post at once; it first asks this question, and only the positive answer
        // sends the order.
        confirm("确认发布此条消息？");
        // The negative button of the success tip is what closes the form, so isFinishing is
        // checked after it rather than after the confirm.
        waitForDialog("您的发布已提交！").findViewById(R.id.tv_negative).performClick();
        assertTrue(form.isFinishing());

        // A new list built after publishing loads from the server, so it shows what was actually
        // stored.
        CarReleasedActivity mine = released(0);
        row(mine, target);
        // The list row shows the picked time without its seconds.
        assertTrue(TestEnv.texts(mine).contains("2030-01-02 08:15"));
    }

    /** Type 0 holds the owner's own orders ("暂无发布" before any), type 1 everyone's open orders. */
    @Test
    public void ownerListAndOpenList() {
        // The other user publishes first, so that order already exists before the owner signs up
        // and loads the owner's list.
        UserBean other = TestEnv.signUp(1);
        String othersTarget = "武汉" + other.getPhone();
        publish(other, othersTarget);
        UserBean owner = TestEnv.signUp(1);
        CarReleasedActivity empty = released(0);
        // The owner's list is still empty even though another user's order exists, which shows
        // that type 0 filters by publisher.
        TestEnv.waitForText(empty, "暂无发布");
        String ownTarget = "南昌" + owner.getPhone();
        publish(owner, ownTarget);

        CarReleasedActivity mine = released(0);
        row(mine, ownTarget);
        // The type-0 list leaves out the other user's order, while the type-1 list below shows
        // both orders.
        assertFalse(TestEnv.texts(mine).contains(othersTarget));
        CarReleasedActivity open = released(1);
        row(open, ownTarget);
        row(open, othersTarget);
    }

    /** As the owner: a modification is saved; a take-down removes the order from the open list. */
    @Test
    public void ownerModifiesThenTakesDown() {
        UserBean owner = TestEnv.signUp(1);
        String target = "南宁" + owner.getPhone();
        publish(owner, target);
        // When the owner opens the order from their own list, type 0 is handed over and the copy
        // button is hidden.
        ModifyReleasedActivity detail = open(released(0), target, 0);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_copy).getVisibility());
        String changed = "桂林" + owner.getPhone();
        ((EditText) detail.findViewById(R.id.edt_release)).setText(changed);
        click(detail.findViewById(R.id.tv_modify));
        // Saving a modification uses its own confirm question and success tip, but follows the
        // same two-dialog order as publishing.
        confirm("确认修改此条消息？");
        waitForDialog("修改成功！").findViewById(R.id.tv_negative).performClick();
        assertTrue(detail.isFinishing());

        // Opening the changed order from the open list proves the edit was saved on the server;
        // the detail is finished at once because only the owned detail is needed for the
        // take-down.
        ModifyReleasedActivity again = open(released(1), changed, 1);
        again.finish();
        ModifyReleasedActivity owned = open(released(0), changed, 0);
        click(owned.findViewById(R.id.tv_delete));
        // The take-down also asks for confirmation first, and the form finishes only after its tip
        // is dismissed.
        confirm("确认下架此条消息？");
        waitForDialog("下架成功！").findViewById(R.id.tv_negative).performClick();
        assertTrue(owned.isFinishing());

        CarReleasedActivity openList = released(1);
        // An absent text cannot be waited for, so the test first waits until the open list has
        // loaded some rows; otherwise the check below could pass on a list that has not loaded
        // yet.
        TestEnv.waitFor("the open list", () -> listOf(openList).getAdapter() != null
                && listOf(openList).getAdapter().getItemCount() > 0);
        assertFalse(TestEnv.texts(openList).contains(changed));
        // With its only order taken down, the owner's list falls back to its empty text.
        TestEnv.waitForText(released(0), "暂无发布");
    }

    /** As a viewer: another's order is read-only, and its phone can be copied. */
    @Test
    public void viewerCopiesThePhone() {
        UserBean owner = TestEnv.signUp(1);
        String target = "柳州" + owner.getPhone();
        publish(owner, target);
        // A second sign-up switches the current user, so the same order is now someone else's.
        TestEnv.signUp(0);
        ModifyReleasedActivity detail = open(released(1), target, 1);
        // For a viewer, the button bar is gone and the phone field cannot be edited.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_button).getVisibility());
        assertFalse(detail.findViewById(R.id.edt_phone).isEnabled());

        click(detail.findViewById(R.id.tv_copy));
        assertEquals("已成功复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy places exactly the owner's phone on the system clipboard.
        assertEquals(owner.getPhone(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * Paging: the owner's 12 orders come in two pages, the second appended to the first, then paging ends and
     * pull-to-refresh stays on; once all are taken down, a pull shows "暂无发布" instead of the old rows.
     */
    @Test
    public void ownerListPagesThenRefreshesToEmpty() throws Exception {
        UserBean owner = TestEnv.signUp(1);
        // Twelve orders fill the first page of at least ten rows and leave two for a second page.
        for (int i = 1; i <= 12; i++) {
            save2000(owner, "第" + i + "单" + owner.getPhone(), "0", 0);
        }
        CarReleasedActivity mine = released(0);
        RecyclerView list = listOf(mine);
        // The first page is counted as at least ten rows; scrolling to its last row then asks for
        // more.
        TestEnv.waitFor("the first page", () -> list.getAdapter() != null && orders(list).size() >= 10);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestEnv.waitFor("the second page", () -> orders(list).size() == 12);
        // The first seeded order still heads the data after the second page arrives, so that page
        // was appended rather than replacing the first.
        assertEquals("第1单" + owner.getPhone(), orders(list).get(0).getTargetAddress());
        // Scrolling to the end once more asks for a third page, which comes back empty and shows
        // the end-of-list text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestEnv.waitForText(mine, "没有更多了");
        SwipeRefreshLayout swipe = mine.findViewById(R.id.swipe_refresh_layout);
        assertTrue(swipe.isEnabled());

        // Each order is saved again with its id and status "1", which takes it down on the server
        // while the screen still shows the old rows.
        for (TransOrderBean order : orders(list)) {
            save2000(owner, order.getTargetAddress(), "1", order.getId());
        }
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called directly, just as a pull would; if
        // the field were renamed, getDeclaredField would throw NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestEnv.waitForText(mine, "暂无发布");
        // After the refresh the adapter's data is empty, so a refresh replaces the rows instead of
        // appending to them.
        assertTrue(orders(list).isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Saves an order of the owner due in 2000, so it trails the open list; id 0 publishes a new one. */
    private static void save2000(UserBean owner, String target, String status, int id) {
        PostRequest request = HttpRequest.post("saveTransOrder").params("publishLinkPhone", owner.getPhone())
                .params("publishDt", "2000-01-01 10:00:00").params("carNum", "2").params("fromAddress", "长沙")
                .params("targetAddress", target).params("publishUserCode", owner.getUserCode()).params("status", status);
        // Only a positive id is sent, which makes the request update that order; with id 0 there
        // is no id parameter, and a new order is created.
        if (id > 0) {
            request.params("id", String.valueOf(id));
        }
        // blockingFirst waits for the response, so the order exists before any screen loads; a
        // failed request throws here and fails the test.
        request.stringObservable().blockingFirst();
    }

    @SuppressWarnings("unchecked")
    private static List<TransOrderBean> orders(RecyclerView list) {
        // The cast assumes the list's adapter is a BaseQuickAdapter of TransOrderBean; getData
        // hands back the adapter's own list, so repeated calls see each page as it arrives.
        return ((BaseQuickAdapter<TransOrderBean, ?>) list.getAdapter()).getData();
    }

    /** An open order of the owner, as the publish form sends it, due in 2099 so it heads the lists. */
    private static void publish(UserBean owner, String target) {
        // These are the same fields as save2000, with status "0" and no id, so each call creates a
        // new open order.
        HttpRequest.post("saveTransOrder").params("publishLinkPhone", owner.getPhone())
                .params("publishDt", "2099-01-01 10:00:00").params("carNum", "2").params("fromAddress", "长沙")
                .params("targetAddress", target).params("publishUserCode", owner.getUserCode())
                .params("status", "0").stringObservable().blockingFirst();
    }

    private static CarReleasedActivity released(int type) {
        // The type extra picks the list: 0 for the current user's orders, 1 for everyone's open
        // orders.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarReleasedActivity.class).putExtra("type", type);
        // setup runs create, start and resume, so the screen has already asked for its first page
        // when this returns.
        return Robolectric.buildActivity(CarReleasedActivity.class, intent).setup().get();
    }

    private static RecyclerView listOf(CarReleasedActivity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** The row of the list that shows this destination. */
    private static View row(CarReleasedActivity screen, String target) {
        // Rows are bound only after the load answers, so the method waits for the text before
        // scanning; it looks only at attached children, so the row must be laid out, and the
        // tv_title text must equal the target exactly.
        TestEnv.waitForText(screen, target);
        RecyclerView list = listOf(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && target.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row for " + target);
    }

    /** Taps the order's row and starts the detail it opens, checking the type handed over. */
    private static ModifyReleasedActivity open(CarReleasedActivity screen, String target, int type) {
        row(screen, target).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap has to be read exactly
        // once.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // With -1 as the default, an intent that lacks the type extra fails this check instead of
        // passing as 0.
        assertEquals(type, intent.getIntExtra("type", -1));
        // The detail is built from the captured intent, so it receives exactly the extras the list
        // passed on.
        ModifyReleasedActivity detail = Robolectric.buildActivity(ModifyReleasedActivity.class, intent).setup().get();
        assertEquals(target, ((EditText) detail.findViewById(R.id.edt_release)).getText().toString());
        return detail;
    }

    /** Answers "确定" in the shown confirm dialog with this question. */
    private static void confirm(String question) {
        // The dialog is located by its question text, so the wrong confirm dialog fails the wait
        // instead of being answered.
        waitForDialog(question).findViewById(R.id.tv_positive).performClick();
    }
}
