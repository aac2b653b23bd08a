/*
 * Robolectric tests that walk a driver through the accident, violation, maintenance, trip, reward
 * and agreement screens of the mine menu. Robolectric starts nothing by itself, so each test reads
 * the intent a screen queued and builds the next activity from it, or hands a result back with
 * receiveResult. driverWithCar prepares a signed-up driver whose car binding is approved and saved
 * locally; most tests call it before building a screen so the first load sees that car. row waits
 * until a list has laid out a position, open taps a row and builds the screen it started, and
 * pickPhotos answers the Matisse picker with picture files.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import static cn.lorrilia.anyuan.TestEnv.click;
import static cn.lorrilia.anyuan.TestEnv.grantStorage;
import static cn.lorrilia.anyuan.TestEnv.idle;
import static cn.lorrilia.anyuan.TestEnv.pick;
import static cn.lorrilia.anyuan.TestEnv.pickerResult;
import static cn.lorrilia.anyuan.TestEnv.picture;
import static cn.lorrilia.anyuan.TestEnv.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.activity.ImagesShowActivity;
import cn.lorrilia.anyuan.activity.NoticeDetailActivity;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.anyuan.ui.login.RegisterAgreementActivity;
import cn.lorrilia.anyuan.ui.mine.record.maintain.AddMaintainRecordActivity;
import cn.lorrilia.anyuan.ui.mine.record.maintain.MaintainDetailActivity;
import cn.lorrilia.anyuan.ui.mine.record.maintain.MaintainRecordActivity;
import cn.lorrilia.anyuan.ui.mine.record.transport.AddTransportRecordActivity;
import cn.lorrilia.anyuan.ui.mine.record.transport.TransportActivity;
import cn.lorrilia.anyuan.ui.mine.record.transport.TransportDetailActivity;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.http.HttpRequest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The driver's record screens from the Mine menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecordJobsTest {

    /** The bound car's accident, then its detail rows and the two photos. */
    @Test
    public void accidentListOpensDetailWithPhotos() {
        // The driver and the stored binding must exist before the list is built, because the list
        // loads once it is set up.
        driverWithCar();
        AccidentActivity list = Robolectric.buildActivity(AccidentActivity.class).setup().get();
        // The list fills asynchronously, so wait for a known row text before asserting on the
        // others.
        TestEnv.waitForText(list, "事故地点：京港澳高速长沙段");
        assertTrue(TestEnv.texts(list).contains("驾驶员：张师傅"));

        // Row 0 is the only accident; open checks that the tap started the detail screen and
        // builds it from that intent.
        AccidentDetailActivity detail = open(list, row(list, R.id.recyclerView, 0), AccidentDetailActivity.class);
        RecyclerView images = detail.findViewById(R.id.image_recyclerView);
        // The photo grid is filled after the detail's own load, so wait until it has an adapter
        // and both photos are laid out as children.
        TestEnv.waitFor("accident photos", () -> images.getAdapter() != null && images.getChildCount() == 2);
        assertTrue(TestEnv.texts(detail).containsAll(List.of("事故详情", "陈某", "湘C11111", "30%")));
        // Tapping the second photo, not the first, shows that the viewer gets the tapped image.
        images.getChildAt(1).performClick();
        // The viewer is read from the application's queue of started activities.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(viewer.getStringExtra(ImagesShowActivity.IMAGE_STRING).endsWith("static/accident2.png"));
    }

    /** The totals of the bound car, its two violations, and a violation's detail. */
    @Test
    public void illegalTotalsListAndDetail() {
        driverWithCar();
        IllegalRecordActivity screen = Robolectric.buildActivity(IllegalRecordActivity.class).setup().get();
        // The totals add up the two violations: 200 + 100 = 300 yuan and 3 + 1 = 4 points,
        // matching the list row here and the detail row below.
        TestEnv.waitForText(screen, "违章分数统计：4分");
        assertTrue(TestEnv.texts(screen).contains("违章金额统计：300元"));
        TestEnv.waitForText(screen, "罚200.0元 扣3分");
        // Status labels put one character on each line, hence the newlines in the expected text.
        assertTrue(TestEnv.texts(screen).contains("已\n处\n理"));

        View first = row(screen, R.id.recyclerView, 0);
        IllegalDetailActivity detail = open(screen, first, IllegalDetailActivity.class);
        TestEnv.waitForText(detail, "违反禁令标志");
        assertTrue(TestEnv.texts(detail).containsAll(List.of("违章详情", "罚100.0元，记1分", "长沙市五一大道")));
    }

    /**
     * "新增" opens the form; fields, picked date, three photos of which one is deleted again
     * (its mark says 删除, and the add tile comes back) and the invoice, after an unreadable one, go up; the tip
     * closes the form with RESULT_OK, and the list then shows the record, whose detail shows its photos.
     */
    @Test
    public void addedMaintainRecordShowsInListAndDetail() {
        driverWithCar();
        MaintainRecordActivity list = Robolectric.buildActivity(MaintainRecordActivity.class).setup().get();
        // ll_right is the add action; the form is built from the intent queued for a result, so
        // the same request can be answered later.
        list.findViewById(R.id.ll_right).performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        AddMaintainRecordActivity add = Robolectric.buildActivity(AddMaintainRecordActivity.class, request.intent)
                .setup().get();

        ((EditText) add.findViewById(R.id.et_car_num)).setText("湘A12345");
        ((EditText) add.findViewById(R.id.et_distance)).setText("52000");
        ((EditText) add.findViewById(R.id.et_times)).setText("3");
        // Tapping the time field opens the date and time picker that pick then answers.
        click(add.findViewById(R.id.tv_time));
        pick(2023, 5, 6, 9, 30);
        // The field shows the picked values to the minute, zero-padded.
        assertEquals("2023-05-06 09:30", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        // One pick returns three photos, which fills the grid: positions 0 to 2 are photos and no
        // add tile is left.
        pickPhotos(add, row(add, R.id.recycler_view, 0), picture(Color.RED), picture(Color.BLUE), picture(Color.GRAY));
        // A long press on the third photo brings up its delete mark.
        row(add, R.id.recycler_view, 2).performLongClick();
        TextView delete = row(add, R.id.recycler_view, 2).findViewById(R.id.iv_delete);
        TestEnv.waitFor("the delete mark", delete::isShown);
        assertEquals("删除", delete.getText().toString());
        click(delete);
        // After the delete: two photos plus the add tile give three items, where the full grid
        // also had three, all photos.
        assertEquals("the add tile is back", 3, ((RecyclerView) add.findViewById(R.id.recycler_view)).getAdapter()
                .getItemCount());
        View commit = add.findViewById(R.id.tv_commit);
        // Commit stays disabled while no invoice has been picked.
        assertFalse(commit.isEnabled());
        // An unreadable invoice is picked first, and the next call checks how the form handles its
        // failed compression.
        pickPhotos(add, add.findViewById(R.id.iv_invoice), TestEnv.unreadablePicture());
        TestEnv.compressionFailedWithoutLoading();
        pickPhotos(add, add.findViewById(R.id.iv_invoice), picture(Color.GREEN));
        // Commit enables asynchronously once the readable invoice is in, so it is polled rather
        // than checked once.
        TestEnv.waitFor("commit enabled", commit::isEnabled);

        click(commit);
        Dialog tip = waitForDialog("您已提交，请耐心等待审核！");
        // The tip's negative button is what finishes the form and sets RESULT_OK.
        tip.findViewById(R.id.tv_negative).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        // The result is handed to the list with the same request intent it started, which makes
        // the list reload and show the record.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, null);
        TestEnv.waitForText(list, "保养时间：2023-05-06");
        // A new record shows as under review.
        assertTrue(TestEnv.texts(list).containsAll(List.of("审\n核\n中", "湘A12345", "公里数：52000公里")));
        MaintainDetailActivity detail = open(list, row(list, R.id.recyclerView, 0), MaintainDetailActivity.class);
        assertTrue(TestEnv.texts(detail).contains("52000公里"));
        // The detail grid holds two photos, the three picked less the one deleted.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * "添加" records the departure, the screen comes back for the arrival, which answers the list's
     * request; the trip is then under review in the list, and its detail shows both ends, one photo each.
     */
    @Test
    public void tripDepartureThenArrivalShowsInList() {
        driverWithCar();
        TransportActivity list = Robolectric.buildActivity(TransportActivity.class).setup().get();
        list.findViewById(R.id.ll_right).performClick();
        // The add action starts the form for a result; TYPE 0 makes it the departure form, whose
        // labels are checked next.
        Intent departureIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(0, departureIntent.getIntExtra("TYPE", -1));
        AddTransportRecordActivity departure = Robolectric.buildActivity(AddTransportRecordActivity.class,
                departureIntent).setup().get();
        assertTrue(TestEnv.texts(departure).containsAll(List.of("出发地", "出发时间", "出发地照片")));
        ((EditText) departure.findViewById(R.id.et_start_location)).setText("长沙");
        pickPhotos(departure, row(departure, R.id.recycler_view, 0), picture(Color.YELLOW));
        View next = departure.findViewById(R.id.tv_next);
        TestEnv.waitFor("next enabled", next::isEnabled);
        // Next saves the departure and finishes the form, both asynchronously.
        click(next);
        TestEnv.waitFor("departure saved", departure::isFinishing);

        // The arrival is started as a plain activity, not for a result.
        Intent arrivalIntent = shadowOf(departure).getNextStartedActivity();
        assertEquals(1, arrivalIntent.getIntExtra("TYPE", -1));
        // With FLAG_ACTIVITY_FORWARD_RESULT the list's pending request is answered by the arrival
        // form rather than by the departure form.
        assertTrue("the list's request passes on to the arrival",
                (arrivalIntent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        AddTransportRecordActivity arrival = Robolectric.buildActivity(AddTransportRecordActivity.class,
                arrivalIntent).setup().get();
        assertTrue(TestEnv.texts(arrival).containsAll(List.of("目的地", "到达时间", "目的地照片")));
        ((EditText) arrival.findViewById(R.id.et_start_location)).setText("武汉");
        pickPhotos(arrival, row(arrival, R.id.recycler_view, 0), picture(Color.CYAN));
        View commit = arrival.findViewById(R.id.tv_commit);
        TestEnv.waitFor("commit enabled", commit::isEnabled);
        click(commit);
        TestEnv.waitFor("arrival saved", arrival::isFinishing);
        // The toast confirms that the arrival was saved before the list is checked.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A fresh list screen loads the trips anew, so no result needs to be handed over here.
        TransportActivity again = Robolectric.buildActivity(TransportActivity.class).setup().get();
        TestEnv.waitForText(again, "目的地：武汉");
        assertTrue(TestEnv.texts(again).containsAll(List.of("审\n核\n中", "出发地：长沙")));
        row(again, R.id.recyclerView, 0).performClick();
        Intent detailIntent = shadowOf(again).getNextStartedActivity();
        TransportDetailActivity detail = Robolectric.buildActivity(TransportDetailActivity.class, detailIntent)
                .setup().get();
        TestEnv.waitForText(detail, "武汉");
        assertTrue(TestEnv.texts(detail).contains("长沙"));
        // Every queued start is drained first, so the check after the two taps below sees only
        // what those taps started.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            idle();                                  // the pickers' starts are still queued
        }
        // Each end has one photo, so both second slots are empty.
        click(detail.findViewById(R.id.iv_start_image_two));
        click(detail.findViewById(R.id.iv_end_image_two));
        assertEquals("empty photo slots open nothing", null, shadowOf(detail).getNextStartedActivity());
        click(detail.findViewById(R.id.iv_end_image_one));
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        // The viewer gets only the arrival's single photo.
        assertEquals(1, viewer.getStringArrayListExtra(ImagesShowActivity.IMAGE_List).size());
    }

    /** While a trip is under way "添加" is refused, and its row leads to the arrival step. */
    @Test
    public void addRefusedWhileTripUnderWay() {
        UserBean user = driverWithCar();
        // A departure posted straight to the backend, with no arrival, leaves the trip under way;
        // startTime is the current clock time.
        JSONObject trip = new JSONObject();
        trip.put("start", "株洲");
        trip.put("startTime", System.currentTimeMillis());
        trip.put("startList", new JSONArray());
        trip.put("userCode", user.getUserCode());
        trip.put("transType", 0);
        HttpRequest.post("addCarTransport").params(trip).stringObservable().blockingFirst();

        TransportActivity list = Robolectric.buildActivity(TransportActivity.class).setup().get();
        // The row shows the trip as under way (运输中).
        TestEnv.waitForText(list, "运\n输\n中");
        list.findViewById(R.id.ll_right).performClick();
        Dialog refusal = ShadowDialog.getLatestDialog();
        // The refusal is a dialog, and the add form is never started.
        assertEquals("上一次运输未完成", ((TextView) refusal.findViewById(R.id.tv_message)).getText().toString());
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // Once the refusal is closed, the under-way row opens the arrival form (TYPE 1) for a
        // result.
        refusal.findViewById(R.id.tv_negative).performClick();
        row(list, R.id.recyclerView, 0).performClick();
        assertEquals(1, shadowOf(list).getNextStartedActivityForResult().intent.getIntExtra("TYPE", -1));
    }

    /** The notices naming the user's phone, a reward badged 奖励 as the notice screens read type 1; a tap opens it. */
    @Test
    public void rewardPunishListOpensNotice() {
        // The logged-in phone is the one the reward notices name.
        TestEnv.logInAs("13800000001");
        RewardPunishActivity list = Robolectric.buildActivity(RewardPunishActivity.class).setup().get();
        TestEnv.waitForText(list, "以下司机积极参加安全培训，给予奖励。");
        assertTrue(TestEnv.texts(list).contains("以下司机本月安全行驶无事故，给予奖励。"));
        // The punishment notice must not appear in this list.
        assertFalse(TestEnv.texts(list).contains("以下司机超速行驶，给予通报惩罚。"));
        // Type 1 notices are badged 奖励, one character per line.
        assertEquals("奖\n励", ((TextView) row(list, R.id.recyclerView, 0).findViewById(R.id.tv_type)).getText().toString());

        NoticeDetailActivity detail = open(list, row(list, R.id.recyclerView, 0), NoticeDetailActivity.class);
        TestEnv.waitForText(detail, "以下司机本月安全行驶无事故，给予奖励。");
    }

    /** Both agreements are listed, each opening its page. */
    @Test
    public void agreementsOpenTheirPages() {
        TestEnv.signUp(0);
        MineAgreementActivity screen = Robolectric.buildActivity(MineAgreementActivity.class).setup().get();
        TestEnv.waitForText(screen, "《隐私政策》");
        assertTrue(TestEnv.texts(screen).contains("《用户服务协议》"));

        // tv_title2 opens the privacy policy and tv_title1 the service agreement; both go to
        // RegisterAgreementActivity with a url extra.
        click(screen.findViewById(R.id.tv_title2));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterAgreementActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("agreement/privacy"));
        click(screen.findViewById(R.id.tv_title1));
        page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(page.getStringExtra("url").endsWith("agreement/service"));
    }

    // ------------------------------------------------------------------ helpers

    /** A new driver whose binding to 湘A12345 the operators approved, stored as the home tab stores it. */
    static UserBean driverWithCar() {
        UserBean user = TestEnv.signUp(0);
        // The binding has an empty car photo and the driver seat; the helper only needs it
        // approved.
        HttpRequest.post("saveUserCarBind").params("userCode", user.getUserCode()).params("newCarNum", "湘A12345")
                .params("newSeatNum", "主驾驶").params("carPicUrl", "").stringObservable().blockingFirst();
        // The operators approve the binding before it is queried, so the stored copy is the
        // approved one.
        TestEnv.review(user.getPhone(), "car", true, null);
        // The approved binding is saved through DataBaseManager, where the record screens read the
        // bound car.
        DataBaseManager.updateUserBindCarInfo(HttpRequest.post("queryUserBindCar")
                .params("userCode", user.getUserCode()).beanObservable(UserBindCarInfoBean.class).blockingFirst());
        return user;
    }

    /** The row at the position of the list with this id, once the list has it. */
    private static View row(Activity activity, int listId, int position) {
        // Rows appear only after the adapter is set, its data is loaded and a layout pass has run,
        // so all three conditions are polled.
        RecyclerView list = activity.findViewById(listId);
        // The cast requires a BaseQuickAdapter; for position 0 the data needs at least one item,
        // and the holder is null until that row is laid out.
        TestEnv.waitFor("row " + position, () -> list.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position
                && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row and starts the screen it opens. */
    private static <T extends Activity> T open(Activity from, View row, Class<T> screen) {
        // The tap starts the screen through the application, so it is read from the application's
        // queue.
        row.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started screen must be the expected class before it is built from the intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view that opens the picker, with storage granted, and answers as the picker would. */
    static void pickPhotos(Activity activity, View opener, File... files) {
        // Storage is granted first; otherwise the tap would request the permission instead of
        // opening the picker.
        grantStorage();
        click(opener);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker must be Matisse, because pickerResult packs its result in Matisse's own form.
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, pickerResult(files));
        // Idling lets the screen handle the result before the caller asserts on it.
        idle();
    }

    /** Offline, the agreements cannot load, and tapping their rows opens nothing. */
    @Test
    public void agreementsOfflineOpenNothing() {
        TestEnv.signUp(0);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        MineAgreementActivity screen = Robolectric.buildActivity(MineAgreementActivity.class).setup().get();
        click(screen.findViewById(R.id.tv_title1));
        click(screen.findViewById(R.id.tv_title2));
        // Neither tap may start a page while offline.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The maintenance form's photo grid: storage refused is asked for again only while the system would still ask the user. */
    @Test
    public void photoGridAsksForStorageAgainOnlyWhileTheSystemStillAsks() {
        // The form is built without an intent and without a user, because only its photo grid is
        // under test.
        AddMaintainRecordActivity add = Robolectric.buildActivity(AddMaintainRecordActivity.class).setup().get();
        // While the system reports that a rationale should be shown, a refusal is a plain one and
        // the form may ask again.
        shadowOf(add.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // Tapping the add tile without storage granted asks for the permission instead of opening
        // the picker.
        click(row(add, R.id.recycler_view, 0));
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        refuseStorage(add);
        // A new request object shows that the form asked again after the plain refusal.
        assertNotSame("not asked again after a plain refusal", asked, shadowOf(add).getLastRequestedPermission());
        // Once the system stops reporting a rationale, the system refuses at once, so the form
        // should stop asking.
        shadowOf(add.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        asked = shadowOf(add).getLastRequestedPermission();
        refuseStorage(add);
        // Instead of asking again, the form explains the refusal in a toast, and the last request
        // stays the same object.
        assertEquals("选择图片需要存储权限", ShadowToast.getTextOfLatestToast());
        assertSame("asked again though the system now refuses at once", asked, shadowOf(add).getLastRequestedPermission());
    }

    /** Answers the screen's last permission request, for both storage permissions, as the system does: refused. */
    private static void refuseStorage(Activity activity) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The requestPermissions key routes the answer as the framework would; the two DENIED
        // entries match the two storage permissions the form requests.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode,
                Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
                                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}));
        // Idling lets the form handle the refusal before the caller checks what it asked next.
        idle();
    }
}
