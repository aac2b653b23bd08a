/*
 * Covers the mine tab of MainActivity and the screens it opens: the login gate when logged out,
 * the profile and binding text at each review stage, the car-owner panel, routing by licence
 * state, editing the profile, the score record and switching cars. Server state is changed through
 * TestEnv (signUp, review, logIn) and direct HttpRequest posts. The open tab is then made to fetch
 * again by posting SwitchBindCarEvent or UpdateDriverLicenseEvent on EventBus, and
 * DataBaseManager's stored user is polled to tell when that fetch has landed. Several tests keep
 * checking one tab view across stages, so each stage's wait must finish before the next review
 * changes the server.
 */
package cn.lorrilia.anyuan.ui.mine;

import static cn.lorrilia.anyuan.TestEnv.click;
import static cn.lorrilia.anyuan.TestEnv.open;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.clickMenu;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.dialogText;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.menu;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.mineTab;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.mineView;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.started;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.activity.CheckStatusFailActivity;
import cn.lorrilia.anyuan.activity.CheckStatusGoingActivity;
import cn.lorrilia.anyuan.event.SwitchBindCarEvent;
import cn.lorrilia.anyuan.event.UpdateDriverLicenseEvent;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.ui.login.LoginActivity;
import cn.lorrilia.anyuan.ui.mine.CarOwenMine.CarUnpublishedActivity;
import cn.lorrilia.anyuan.ui.mine.info.DriverLicenseActivity;
import cn.lorrilia.anyuan.ui.mine.info.DriverLicenseInfoActivity;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.http.HttpRequest;

import com.theartofdev.edmodo.cropper.CropImage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The mine tab, the profile, the score record and the car binding: each from the screen a user starts it from. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineJobsTest {

    @Test
    public void loggedOutMineShowsNotLoggedInAndEveryMenuEntryAsksToLogIn() {
        // Nobody has signed up in this test, so the tab is built in the logged-out state.
        MainActivity main = mineTab();
        View mine = mineView(main);

        assertEquals("未登录", text(mine, R.id.tv_car_bind));
        // Logged out, the menu has five entries, and the one tapped below asks to log in rather
        // than opening its screen.
        assertEquals(Arrays.asList("驾驶证", "培训记录", "奖罚记录", "公司信息", "我的协议"), menu(mine));
        clickMenu(mine, "公司信息");
        assertEquals("你还没有登录，现在去登录吗?", dialogText(R.id.tv_message).getText().toString());
        click(dialogText(R.id.tv_positive));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void mineShowsProfileAndBoundCarByItsReviewState() {
        // The licence is approved but the car is only bound, so the binding is still in review
        // when the tab first loads.
        UserBean user = TestEnv.signUp(0);
        MineSteps.submitDriverLicence(user);
        TestEnv.review(user.getPhone(), "licence", true, null);
        bindCar(user, "湘A12345");
        MainActivity main = mineTab();
        View mine = mineView(main);

        TestEnv.waitFor("the profile and the binding in review", () -> text(mine, R.id.tv_nickname).equals(user.getNickName())
                && text(mine, R.id.tv_car_bind).equals("当前绑定车辆：湘A12345(审核中)"));
        String phone = user.getPhone();
        // The phone is masked by keeping the first three digits and everything from index 7 on;
        // for example, 13912345678 becomes 139****5678.
        assertEquals("手机号：" + phone.substring(0, 3) + "****" + phone.substring(7), text(mine, R.id.tv_phone_num));
        // A new user starts with 10 points, the same registration reward that the score record
        // test finds.
        assertEquals("10积分", text(mine, R.id.tv_score));
        assertEquals(5, menu(mine).size());
        // For this type-0 driver the car-owner panel is hidden, and the menu stays at five entries
        // while the binding is in review.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_car_owen).getVisibility());

        TestEnv.review(phone, "car", true, null);
        // The approval happens only on the server; this event is what makes the open tab fetch the
        // binding again.
        EventBus.getDefault().post(new SwitchBindCarEvent());
        TestEnv.waitFor("the approved binding", () -> text(mine, R.id.tv_car_bind).equals("当前绑定车辆：湘A12345"));
        // Once the binding is approved, the menu grows to ten entries.
        assertEquals(Arrays.asList("驾驶证", "培训记录", "车辆信息", "事故信息", "运输记录", "奖罚记录", "公司信息",
                "保养记录", "违章记录", "我的协议"), menu(mine));
        // Before its refresh answers, a new mine tab shows the binding as stored.
        RxJavaPlugins.setIoSchedulerHandler(s -> new TestScheduler());
        try {
            View stored = mineView(mineTab());
            assertEquals("当前绑定车辆：湘A12345", text(stored, R.id.tv_car_bind));
            assertEquals(10, menu(stored).size());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }

        bindCar(user, "湘A54321");
        // Binding a second car and refusing it changes the text to name that car, and the menu
        // drops back to five entries.
        TestEnv.review(phone, "car", false, "照片不清晰");
        EventBus.getDefault().post(new SwitchBindCarEvent());
        TestEnv.waitFor("the refused binding", () -> text(mine, R.id.tv_car_bind).equals("绑定湘A54321审核不通过，请重新提交"));
        assertEquals(5, menu(mine).size());
    }

    @Test
    public void carOwnerSeesThePublishPanelBehindTheLoginGate() {
        TestEnv.signUp(1);
        MainActivity main = mineTab();
        View mine = mineView(main);

        // For a type-1 user the owner panel replaces the ll_sj panel, and its button opens the
        // publish form.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_car_owen).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_sj).getVisibility());
        click(mine.findViewById(R.id.cv_no_fb));
        assertEquals(CarUnpublishedActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** The driver licence state decides where the licence entry and the car switch lead. */
    @Test
    public void licenceStateDecidesWhereLicenceEntryAndCarSwitchLead() {
        UserBean user = TestEnv.signUp(0);
        MainActivity main = mineTab();
        View mine = mineView(main);

        // Without any licence, both the licence entry and the car switch lead to the licence form,
        // the switch only after a dialog.
        clickMenu(mine, "驾驶证");
        assertEquals(DriverLicenseActivity.class.getName(), started(main).getComponent().getClassName());
        click(mine.findViewById(R.id.rl_switch_car));
        assertEquals("你还没有绑定驾驶证，现在去绑定吗？", dialogText(R.id.tv_message).getText().toString());
        click(dialogText(R.id.tv_positive));
        assertEquals(DriverLicenseActivity.class.getName(), started(main).getComponent().getClassName());

        MineSteps.submitDriverLicence(user);
        // Status "0" is the in-review state: the entry shows a waiting screen, and the switch only
        // shows a message.
        reloadUser("0");
        clickMenu(mine, "驾驶证");
        TestEnv.waitForText(open(CheckStatusGoingActivity.class, started(main)), "你提交的驾驶证还在审核，请耐心等待");
        click(mine.findViewById(R.id.rl_switch_car));
        assertEquals("你提交的驾驶证还在审核", dialogText(R.id.tv_message).getText().toString());

        TestEnv.review(user.getPhone(), "licence", false, "驾驶证已过期");
        // Status "2" follows a refusal, and both routes open the failure screen with the refusal
        // reason.
        reloadUser("2");
        clickMenu(mine, "驾驶证");
        assertFailScreen(started(main));
        click(mine.findViewById(R.id.rl_switch_car));
        assertFailScreen(started(main));

        MineSteps.submitDriverLicence(user);
        TestEnv.review(user.getPhone(), "licence", true, null);
        // Status "1" follows approval: the entry opens the licence details, and the switch finally
        // opens SwitchCarActivity.
        reloadUser("1");
        clickMenu(mine, "驾驶证");
        assertEquals(DriverLicenseInfoActivity.class.getName(), started(main).getComponent().getClassName());
        click(mine.findViewById(R.id.rl_switch_car));
        assertEquals(SwitchCarActivity.class.getName(), started(main).getComponent().getClassName());
    }

    private static void assertFailScreen(Intent intent) {
        assertEquals(CheckStatusFailActivity.class.getName(), intent.getComponent().getClassName());
        CheckStatusFailActivity fail = open(CheckStatusFailActivity.class, intent);
        // The failure screen shows the reason given in the review, and its commit button sends the
        // user back to the form.
        TestEnv.waitForText(fail, "驾驶证已过期");
        click(fail.findViewById(R.id.tv_commit));
        assertEquals(DriverLicenseActivity.class.getName(), started(fail).getComponent().getClassName());
    }

    /** What a submitted licence does to the mine tab: it asks for the user again. */
    private static void reloadUser(String status) {
        EventBus.getDefault().post(new UpdateDriverLicenseEvent());
        // The stored user changing is the sign that the tab's fetch has answered; idle then runs
        // the UI updates still queued on the main thread before the next tap.
        TestEnv.waitFor("licence status " + status, () -> status.equals(DataBaseManager.getUserInfo().getStatus()));
        TestEnv.idle();
    }

    @Test
    public void profileChangeIsSavedAndShownOnMine() {
        TestEnv.signUp(0);
        MainActivity main = mineTab();
        View mine = mineView(main);
        click(mine.findViewById(R.id.iv_avatar));
        UserInfoActivity info = open(UserInfoActivity.class, started(main));

        click(info.findViewById(R.id.ll_change_avatar));
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        // The picked picture is not used directly: the activity starts a crop request, and the
        // cropped file's URI is what the avatar comes from.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, TestEnv.pickerResult(TestEnv.picture(Color.RED)));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        File cropped = TestEnv.picture(Color.GREEN);
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", Uri.fromFile(cropped)));
        // Confirm becomes enabled only once the cropped avatar has been handled, so the test waits
        // for that before editing the rest.
        TestEnv.waitFor("the cropped avatar", () -> info.findViewById(R.id.tv_confirm).isEnabled());

        ((EditText) info.findViewById(R.id.et_nickname)).setText("老王");
        click(info.findViewById(R.id.ll_change_sex));
        // Choosing "女" in the list dialog is stored as sex 1.
        MineSteps.chooseInListDialog("请选择性别", "女");
        assertEquals("女", text(info.getWindow().getDecorView(), R.id.tv_sex));
        click(info.findViewById(R.id.tv_confirm));

        // Saving finishes the screen once the server answers, and the toast is posted afterwards,
        // which is why idle is called before reading it.
        TestEnv.waitFor("the saved profile", info::isFinishing);
        TestEnv.idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        UserBean stored = DataBaseManager.getUserInfo();
        assertEquals("老王", stored.getNickName());
        assertEquals(1, stored.getSex());
        // The stored logo is a test server URL, so the cropped picture was uploaded before the
        // profile was saved.
        assertTrue(stored.getLogo().startsWith("http://127.0.0.1:18090/"));
        assertEquals("老王", text(mine, R.id.tv_nickname));
        click(mine.findViewById(R.id.tv_nickname));
        UserInfoActivity reopened = open(UserInfoActivity.class, started(main));
        assertEquals("老王", ((EditText) reopened.findViewById(R.id.et_nickname)).getText().toString());
        // Logging in again fetches the server's copy, which shows that the name and logo were
        // saved remotely and not only locally.
        UserBean server = TestEnv.logIn(stored.getPhone());
        assertEquals("老王", server.getNickName());
        assertEquals(stored.getLogo(), server.getLogo());

        // A freshly built tab also shows the new name.
        View again = mineView(mineTab());
        TestEnv.waitFor("the new name after a restart", () -> text(again, R.id.tv_nickname).equals("老王"));
    }

    @Test
    public void scoreRecordListsTheUsersScores() {
        TestEnv.signUp(0);
        MainActivity main = mineTab();
        click(mineView(main).findViewById(R.id.ll_score));
        ScoreRecordActivity scores = open(ScoreRecordActivity.class, started(main));

        TestEnv.waitForText(scores, "新用户注册奖励");
        assertTrue(TestEnv.texts(scores).contains("+10积分"));
    }

    @Test
    public void switchingCarBindsTheChosenSeatWithAPhotoAndMineShowsIt() {
        UserBean user = TestEnv.signUp(0);
        MineSteps.submitDriverLicence(user);
        TestEnv.review(user.getPhone(), "licence", true, null);
        TestEnv.logIn(user.getPhone());
        MainActivity main = mineTab();
        View mine = mineView(main);
        TestEnv.waitFor("no binding yet", () -> text(mine, R.id.tv_car_bind).equals("当前未绑定车辆"));
        click(mine.findViewById(R.id.rl_switch_car));
        SwitchCarActivity switchCar = open(SwitchCarActivity.class, started(main));

        EditText search = switchCar.findViewById(R.id.et_search);
        // Searching with an empty box only shows a toast asking for a keyword.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestEnv.idle();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // Confirm is tapped before any search, while no car has been chosen yet.
        click(switchCar.findViewById(R.id.tv_confirm));
        // The keyword "8888" matches both 湘B88888 and 湘B88880, so there are two rows to choose
        // between.
        search.setText("8888");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestEnv.waitForText(switchCar, "湘B88888");
        MineSteps.clickRow(switchCar, "湘B88888");
        // Choosing a car fills in the driver's seat as its default seat.
        assertEquals("主驾驶", text(switchCar.getWindow().getDecorView(), R.id.tv_curr_site));
        MineSteps.clickRow(switchCar, "湘B88880");
        click(switchCar.findViewById(R.id.tv_confirm));
        // After switching to the second car, the intent carries no SeatNum, so a seat chosen for
        // one car is not carried over to another.
        assertNull("a seat of the car chosen before", shadowOf(switchCar).getNextStartedActivityForResult().intent
                .getStringExtra("SeatNum"));
        MineSteps.clickRow(switchCar, "湘B88888");
        click(switchCar.findViewById(R.id.ll_choose_site));
        // The first car is chosen again and its seat is changed to the front passenger seat before
        // confirming.
        MineSteps.chooseInListDialog("请选择驾驶位", "副驾驶");
        click(switchCar.findViewById(R.id.tv_confirm));

        ShadowActivity.IntentForResult upload = shadowOf(switchCar).getNextStartedActivityForResult();
        UploadCarNumPictureActivity photo = open(UploadCarNumPictureActivity.class, upload.intent);
        // The upload screen keeps commit disabled until the car photo has been picked.
        assertTrue(!photo.findViewById(R.id.tv_commit).isEnabled());
        MineSteps.pickPhoto(photo, R.id.fl_driver_license_main, R.id.iv_car_num);
        assertTrue(photo.findViewById(R.id.tv_commit).isEnabled());
        click(photo.findViewById(R.id.tv_commit));
        TestEnv.waitFor("the saved binding", photo::isFinishing);
        TestEnv.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Passing the upload screen's result back to the switch screen makes it finish too, which
        // returns the user to the mine tab.
        shadowOf(switchCar).receiveResult(upload.intent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
        assertTrue(switchCar.isFinishing());

        TestEnv.waitFor("the new binding on mine", () -> text(mine, R.id.tv_car_bind).equals("当前绑定车辆：湘B88888(审核中)"));
        // The server's binding record holds the seat chosen in the dialog, not the default one.
        assertEquals("副驾驶", HttpRequest.post("queryUserBindCar").params("userCode", user.getUserCode())
                .beanObservable(com.alibaba.fastjson.JSONObject.class).blockingFirst().getString("newSeatNum"));
    }

    private static void bindCar(UserBean user, String carNum) {
        // The binding is posted directly with the driver's seat and a fixed picture URL, which
        // leaves it in review until TestEnv.review decides it.
        HttpRequest.post("saveUserCarBind").params("userCode", user.getUserCode()).params("newCarNum", carNum)
                .params("newSeatNum", "主驾驶").params("carPicUrl", "http://127.0.0.1:18090/static/c.png")
                .stringObservable().blockingFirst();
    }
}
