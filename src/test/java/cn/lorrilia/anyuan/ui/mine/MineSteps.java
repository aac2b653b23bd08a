package cn.lorrilia.anyuan.ui.mine;

import static cn.lorrilia.anyuan.TestEnv.click;
import static cn.lorrilia.anyuan.TestEnv.grantStorage;
import static cn.lorrilia.anyuan.TestEnv.idle;
import static cn.lorrilia.anyuan.TestEnv.pick;
import static cn.lorrilia.anyuan.TestEnv.pickerResult;
import static cn.lorrilia.anyuan.TestEnv.picture;
import static cn.lorrilia.anyuan.TestEnv.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.http.HttpRequest;

import java.io.File;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the mine, car and licence screens, as steps the tests share. */
final class MineSteps {

    private MineSteps() {
    }

    /** The main screen with the mine tab selected. */
    static MainActivity mineTab() {
        TestEnv.backend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_tab_mine));
        return main;
    }

    static View mineView(MainActivity main) {
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("mine");
        return mine.getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The menu entries of the mine tab, in order. */
    static ArrayList<String> menu(View mine) {
        idle();
        RecyclerView menu = mine.findViewById(R.id.menu_recycler_view);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 4000);
        ArrayList<String> out = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            out.add(((TextView) menu.getChildAt(i).findViewById(R.id.textView)).getText().toString());
        }
        return out;
    }

    static void clickMenu(View mine, String entry) {
        int index = menu(mine).indexOf(entry);
        RecyclerView list = mine.findViewById(R.id.menu_recycler_view);
        click(list.getChildAt(index));
    }

    /** The screen the activity started last; fails when it started none. */
    static Intent started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " started no screen", next);
        return next;
    }

    /** The shown dialog's text view with this id. */
    static TextView dialogText(int id) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.findViewById(id);
    }

    /** Forgets the screens started so far. */
    static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            idle();
        }
    }

    /** Whether the latest dialog is showing this message. */
    static boolean dialogShows(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_message) != null
                && message.equals(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
    }

    /** Taps the row with this text in the shown ListDialog. */
    static void chooseInListDialog(String title, String item) {
        assertEquals(title, dialogText(R.id.tv_dialog_title).getText().toString());
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_items);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /** Opens the date picker behind the view and confirms the date it opens on. */
    static void pickDate(Activity activity, int viewId) {
        click(activity.findViewById(viewId));
        assertNotNull("no date picker", ShadowAlertDialog.getLatestAlertDialog());
        pick();
    }

    /**
     * Taps the photo frame, grants storage, and answers the Matisse picker it opens with a picture file,
     * in the picker's own result form; then waits until the compressed picture shows in the image view.
     */
    static void pickPhoto(Activity activity, int frameId, int imageId) {
        grantStorage();
        click(activity.findViewById(frameId));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker opened", picker);
        File file = picture(Color.rgb(40, 120, 200));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, pickerResult(file));
        ImageView image = activity.findViewById(imageId);
        TestEnv.waitFor("the picked photo on " + activity.getClass().getSimpleName(), () -> image.getDrawable() != null);
    }

    /** Submits a driver licence through the app's request, as DriverLicenseActivity does. */
    static void submitDriverLicence(UserBean user) {
        HttpRequest.post("saveAppUsersPicUrl").params("id", user.getId() + "").params("carName", "测试司机")
                .params("driverCardNumber", "430100199001010011").params("issueDate", "1577836800000")
                .params("valiDate", "1893456000000").params("driverCardFaceUrl", "http://127.0.0.1:18090/static/a.png")
                .params("driverCardCopyUrl", "http://127.0.0.1:18090/static/b.png").stringObservable().blockingFirst();
    }

    /** An approved driver licence and an approved binding to the car, stored as the mine tab stores them. */
    static UserBean approvedDriverWithCar(String carNum) {
        UserBean user = TestEnv.signUp(0);
        submitDriverLicence(user);
        TestEnv.review(user.getPhone(), "licence", true, null);
        HttpRequest.post("saveUserCarBind").params("userCode", user.getUserCode()).params("newCarNum", carNum)
                .params("newSeatNum", "主驾驶").params("carPicUrl", "http://127.0.0.1:18090/static/c.png")
                .stringObservable().blockingFirst();
        TestEnv.review(user.getPhone(), "car", true, null);
        DataBaseManager.updateUserBindCarInfo(HttpRequest.post("queryUserBindCar").params("userCode", user.getUserCode())
                .beanObservable(UserBindCarInfoBean.class).blockingFirst());
        return TestEnv.logIn(user.getPhone());
    }

    /** Taps the list row that shows this text. */
    static void clickRow(Activity activity, String text) {
        View view = viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull(text + " is not shown", view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
