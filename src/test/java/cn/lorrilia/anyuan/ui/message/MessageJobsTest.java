package cn.lorrilia.anyuan.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.model.MessageBean;
import cn.lorrilia.anyuan.ui.login.LoginActivity;
import cn.lorrilia.anyuan.utils.DataBaseManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message list and the message detail, from the main screen's message tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Test
    public void notLoggedInTheTabOffersLogin() {
        TestEnv.backend();
        DataBaseManager.deleteUserInfo();
        MainActivity main = openMessageTab();

        View login = main.getSupportFragmentManager().findFragmentByTag("message").getView().findViewById(R.id.tv_login);
        assertTrue(login.isShown());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A fresh account has no notices: the empty state, the tab dot off. */
    @Test
    public void freshAccountSeesNoNotices() {
        TestEnv.signUp(0);
        MainActivity main = openMessageTab();
        TestEnv.waitForText(main, "暂无通知");
        assertEquals(View.GONE, main.findViewById(R.id.view_message_dot).getVisibility());
    }

    /** The account the data addresses 12 notices to: two pages, every row marked unread, the tab dot on. */
    @Test
    public void listPagesTheNoticesAndMarksUnreadOnes() {
        TestEnv.logInAs("13800000001");
        MainActivity main = openMessageTab();
        RecyclerView list = messageList(main);

        List<?> data = adapter(list).getData();
        assertEquals("培训通知", ((MessageBean) data.get(0)).getTitle());
        assertEquals("3月安全提示", ((MessageBean) data.get(11)).getTitle());
        for (Object bean : data) {
            assertEquals(0, ((MessageBean) bean).getIsRead());
        }
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_red_circle).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_message_dot).getVisibility());
    }

    /**
     * Tapping an unread notice opens its detail, which marks it read; the list then shows it read.
     * Its own account (two notices), so the paging test's 13800000001 keeps every notice unread.
     */
    @Test
    public void detailMarksTheNoticeRead() {
        TestEnv.logInAs("13800000002");
        MainActivity main = openMessageTab();
        RecyclerView list = firstPage(main);
        MessageBean first = (MessageBean) adapter(list).getData().get(0);

        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_red_circle).getVisibility());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(first.getId(), intent.getIntExtra("Id", -1));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        assertTrue(TestEnv.texts(detail).containsAll(Arrays.asList("消息详情", "培训通知", first.getContent())));
        // The loading dialog closes when updateUserNoticeStatus has answered.
        TestEnv.waitFor("status request", () -> !ShadowDialog.getLatestDialog().isShowing());

        RecyclerView again = firstPage(openMessageTab());
        assertEquals(1, ((MessageBean) adapter(again).getData().get(0)).getIsRead());
        assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.tv_red_circle).getVisibility());
        assertEquals(View.VISIBLE, again.getChildAt(1).findViewById(R.id.tv_red_circle).getVisibility());
    }

    private static MainActivity openMessageTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The message tab's list, once its first page has come. */
    private static RecyclerView firstPage(MainActivity main) {
        View tab = main.getSupportFragmentManager().findFragmentByTag("message").getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        TestEnv.waitFor("first page of notices", () -> list.getAdapter() != null && !adapter(list).getData().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The message tab's list of 13800000001's 12 notices, scrolled through both pages and back to the top. */
    private static RecyclerView messageList(MainActivity main) {
        View tab = main.getSupportFragmentManager().findFragmentByTag("message").getView();
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        TestEnv.waitFor("first page of notices", () -> list.getAdapter() != null && adapter(list).getData().size() >= 10);
        // Scrolling to the end binds the last rows, which asks for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestEnv.waitFor("second page of notices", () -> adapter(list).getData().size() == 12);
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }
}
