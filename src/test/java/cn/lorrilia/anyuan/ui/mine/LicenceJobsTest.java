/*
 * Exercises the licence screens that are reached from the mine tab and from CarInfoActivity, the
 * car info hub, under Robolectric with native graphics rendering. Users come from TestEnv and
 * MineSteps, either as a fresh sign-up or as an approved driver with a bound car. Forms are filled
 * with MineSteps date and photo pickers and posted to the backend. Results are observed in two
 * ways: through the user that DataBaseManager has stored, or through the result intents that
 * submitAndReturn hands back to the hub. In the hub tests the started intent is captured, the form
 * is built from it, and its result is fed back so that the same row afterwards leads to the
 * matching info screen.
 */
package cn.lorrilia.anyuan.ui.mine;

import static cn.lorrilia.anyuan.TestEnv.click;
import static cn.lorrilia.anyuan.TestEnv.open;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.clickMenu;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.dialogText;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.mineTab;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.mineView;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.pickDate;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.pickPhoto;
import static cn.lorrilia.anyuan.ui.mine.MineSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.TestEnv;
import cn.lorrilia.anyuan.activity.ImagesShowActivity;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.ui.mine.info.CarInfoActivity;
import cn.lorrilia.anyuan.ui.mine.info.CarInsuranceActivity;
import cn.lorrilia.anyuan.ui.mine.info.CompanyInfoActivity;
import cn.lorrilia.anyuan.ui.mine.info.DriverLicenseActivity;
import cn.lorrilia.anyuan.ui.mine.info.DriverLicenseInfoActivity;
import cn.lorrilia.anyuan.ui.mine.info.OperatingLicenseActivity;
import cn.lorrilia.anyuan.ui.mine.info.drivingLicense.DrivingLicenseActivity;
import cn.lorrilia.anyuan.ui.mine.info.drivingLicense.DrivingLicenseInfoActivity;
import cn.lorrilia.anyuan.ui.mine.info.operatingLicense.OperationLicenseActivity;
import cn.lorrilia.anyuan.ui.mine.info.qualification.QualificationLicenseActivity;
import cn.lorrilia.anyuan.ui.mine.info.qualification.QualificationLicenseInfoActivity;
import cn.lorrilia.anyuan.ui.mine.record.maintain.MaintainRecordActivity;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;

import com.bm.library.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The driver licence, the car info hub, its licences, insurance, company, images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicenceJobsTest {

    @Test
    public void driverLicenceWithQualificationIsSubmittedFromMineForReview() {
        // A type-0 user with no licence on file, so the "驾驶证" entry opens the empty form
        // (MineJobsTest checks the same route).
        TestEnv.signUp(0);
        MainActivity main = mineTab();
        clickMenu(mineView(main), "驾驶证");
        // started(main) gives the intent that the main activity launched from the menu tap, and
        // the form is built from that intent.
        DriverLicenseActivity form = open(DriverLicenseActivity.class, started(main));

        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_car_num)).setText("430100199001010011");
        pickDate(form, R.id.ll_start_time);
        pickDate(form, R.id.ll_end_time);
        // A damaged picture is offered first to show that a failed compression neither counts as a
        // pick nor leaves a loading indicator; the readable photo then fills the same slot.
        pickUnreadablePhoto(form, R.id.fl_driver_license_main);
        pickPhoto(form, R.id.fl_driver_license_main, R.id.iv_driver_license_main);
        // Both sides of the licence must be picked before commit is enabled; the qualification
        // section filled in below is not needed to enable it.
        assertFalse("one photo missing", form.findViewById(R.id.tv_commit).isEnabled());
        pickPhoto(form, R.id.fl_driver_license_secondary, R.id.iv_driver_license_secondary);
        assertTrue(form.findViewById(R.id.tv_commit).isEnabled());
        ((EditText) form.findViewById(R.id.et_car_num2)).setText("ZG20240001");
        pickDate(form, R.id.ll_start_time2);
        pickDate(form, R.id.ll_end_time2);
        pickPhoto(form, R.id.fl_qualification_license_main, R.id.iv_qualification_license_main);
        click(form.findViewById(R.id.tv_commit));

        // The tip only appears once the post has answered, so the test polls for it instead of
        // checking right away.
        TestEnv.waitFor("the review tip", () -> MineSteps.dialogShows("您已提交，请耐心等待审核！"));
        click(dialogText(R.id.tv_negative));
        assertTrue(form.isFinishing());
        // The mine tab fetches the user again after a submission; status "0" is the in-review
        // state (see reloadUser in MineJobsTest).
        TestEnv.waitFor("mine reloads the user in review", () -> "0".equals(DataBaseManager.getUserInfo().getStatus()));
        UserBean stored = DataBaseManager.getUserInfo();
        assertEquals("张三", stored.getUserName());
        // The stored face URL starts with the test server's base, which shows that the photo was
        // uploaded and the remote URL was saved instead of a local file path.
        assertTrue(stored.getDriverCardFaceUrl().startsWith("http://127.0.0.1:18090/"));
        // The qualification number ends up in certNumber, so the optional section travels with the
        // licence in the same submission.
        assertEquals("ZG20240001", stored.getCertNumber());
    }

    @Test
    public void approvedDriverLicenceShowsItsDataAndImagesFullScreen() {
        // Seeds an approved driver with a licence, photos and a car bound to the given plate, so
        // the info screen has data to show.
        MineSteps.approvedDriverWithCar("湘A12345");
        MainActivity main = mineTab();
        clickMenu(mineView(main), "驾驶证");
        DriverLicenseInfoActivity info = open(DriverLicenseInfoActivity.class, started(main));

        TestEnv.waitForText(info, "测试司机");
        // The expected date is produced with CommonUtils.millsToTimeDay instead of a literal, so
        // it matches the format the screen itself applies.
        assertTrue(TestEnv.texts(info).contains(CommonUtils.millsToTimeDay(1577836800000L)));
        // Tapping the second image opens a viewer with both licence images, starting on index 1,
        // and each page is a zoomable PhotoView.
        click(info.findViewById(R.id.iv_second));
        ImagesShowActivity images = open(ImagesShowActivity.class, started(info));
        ViewPager pager = images.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getChildAt(0) instanceof PhotoView);
    }

    /** The hub's rows, and where each button leads while nothing but the driver licence is on file. */
    @Test
    public void carInfoShowsTheCarAndLeadsToEachLicenceByItsState() {
        MineSteps.approvedDriverWithCar("湘A12345");
        MainActivity main = mineTab();
        clickMenu(mineView(main), "车辆信息");
        CarInfoActivity hub = open(CarInfoActivity.class, started(main));

        TestEnv.waitForText(hub, "湘A12345");
        assertTrue(TestEnv.texts(hub).contains("安运物流有限责任公司"));
        assertTrue(TestEnv.texts(hub).contains("湘A6789挂"));
        // With only the driver licence on file, its row opens the info screen, while the
        // qualification and driving-licence rows open their empty forms.
        click(hub.findViewById(R.id.ll_driver));
        assertEquals(DriverLicenseInfoActivity.class.getName(), started(hub).getComponent().getClassName());
        click(hub.findViewById(R.id.ll_zige));
        assertEquals(QualificationLicenseActivity.class.getName(), started(hub).getComponent().getClassName());
        click(hub.findViewById(R.id.ll_car_license));
        assertEquals(DrivingLicenseActivity.class.getName(), started(hub).getComponent().getClassName());
        click(hub.findViewById(R.id.ll_baoyang));
        assertEquals(MaintainRecordActivity.class.getName(), started(hub).getComponent().getClassName());

        // Insurance is the only row here that is opened, and it lists the seeded insurance
        // entries.
        click(hub.findViewById(R.id.ll_baoxian));
        CarInsuranceActivity insurance = open(CarInsuranceActivity.class, started(hub));
        TestEnv.waitForText(insurance, "交强险");
        assertTrue(TestEnv.texts(insurance).contains("中国人保，第三者责任险100万元"));
    }

    @Test
    public void drivingLicenceIsSubmittedFromCarInfoAndThenShown() {
        MineSteps.approvedDriverWithCar("湘A54321");
        // The hub is built with an empty intent instead of through the mine tab, so it loads the
        // bound car itself.
        CarInfoActivity hub = open(CarInfoActivity.class, new Intent());
        TestEnv.waitForText(hub, "湘A54321");
        click(hub.findViewById(R.id.ll_car_license));
        // The hub starts the form for a result, and this request is later handed back to it by
        // submitAndReturn.
        ShadowActivity.IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
        DrivingLicenseActivity form = open(DrivingLicenseActivity.class, request.intent);

        ((EditText) form.findViewById(R.id.et_name)).setText("430100123456");
        pickDate(form, R.id.ll_start_time);
        pickDate(form, R.id.ll_end_time);
        pickUnreadablePhoto(form, R.id.fl_driver_license_main);
        pickPhoto(form, R.id.fl_driver_license_main, R.id.iv_driver_license_main);
        pickPhoto(form, R.id.fl_driver_license_secondary, R.id.iv_driver_license_secondary);
        // Unlike the driver licence, the driving licence also requires the year-record photo
        // before commit is enabled.
        assertFalse("the year record photo missing", form.findViewById(R.id.tv_commit).isEnabled());
        pickPhoto(form, R.id.fl_driver_year_record, R.id.iv_driver_year_record);
        submitAndReturn(hub, request, form);

        // Each poll taps the row and takes away the intent it started; early polls may still start
        // the form, and the loop ends once the refreshed hub routes to the info screen.
        TestEnv.waitFor("the refreshed hub", () -> {
            click(hub.findViewById(R.id.ll_car_license));
            Intent next = shadowOf(hub).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(DrivingLicenseInfoActivity.class.getName());
        });
        // The info screen is built with an empty intent, so the number it shows must have been
        // loaded from the server.
        DrivingLicenseInfoActivity info = open(DrivingLicenseInfoActivity.class, new Intent());
        TestEnv.waitForText(info, "430100123456");
        click(info.findViewById(R.id.iv_year_url));
        assertEquals(ImagesShowActivity.class.getName(), started(info).getComponent().getClassName());

        ConnectivityManager network = (ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the next info screen load nothing, so there are no
        // images for a tap to open.
        shadowOf(network).setActiveNetworkInfo(null);
        DrivingLicenseInfoActivity offline = open(DrivingLicenseInfoActivity.class, new Intent());
        // Clearing the intents queued before this tap ensures the null check below is about this
        // tap alone.
        MineSteps.forgetStarted();
        click(offline.findViewById(R.id.iv_main));
        assertEquals("nothing to show offline", null, shadowOf(offline).getNextStartedActivity());
    }

    /** No operating licence yet answers 1011, which opens the form; once submitted the licence shows. */
    @Test
    public void operatingLicenceIsAskedForOn1011AndShownOnceSubmitted() {
        MineSteps.approvedDriverWithCar("湘B88888");
        CarInfoActivity hub = open(CarInfoActivity.class, new Intent());
        TestEnv.waitForText(hub, "湘B88888");
        click(hub.findViewById(R.id.ll_yunxing));
        // The hub only starts the form after the server's 1011 answer, so the test waits with
        // peek, which leaves the intent in place for the read below.
        TestEnv.waitFor("the operating licence form", () -> shadowOf(hub).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(OperationLicenseActivity.class.getName(), request.intent.getComponent().getClassName());
        OperationLicenseActivity form = open(OperationLicenseActivity.class, request.intent);

        ((EditText) form.findViewById(R.id.et_name)).setText("湘交运管字430100001");
        pickDate(form, R.id.ll_start_time);
        pickDate(form, R.id.ll_end_time);
        pickUnreadablePhoto(form, R.id.fl_driver_license_main);
        pickPhoto(form, R.id.fl_driver_license_main, R.id.iv_driver_license_main);
        pickPhoto(form, R.id.fl_driver_license_secondary, R.id.iv_driver_license_secondary);
        pickPhoto(form, R.id.fl_driver_year_record, R.id.iv_driver_year_record);
        submitAndReturn(hub, request, form);

        // Clears leftover intents so that started(hub) below returns only what this second tap
        // launched.
        MineSteps.forgetStarted();
        click(hub.findViewById(R.id.ll_yunxing));
        TestEnv.waitFor("the operating licence", () -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent shown = started(hub);
        assertEquals(OperatingLicenseActivity.class.getName(), shown.getComponent().getClassName());
        OperatingLicenseActivity info = open(OperatingLicenseActivity.class, shown);
        TestEnv.waitForText(info, "湘交运管字430100001");
        // The launch intent carries the uploaded image URL in PicUrl3, pointing at the test
        // server, rather than a local path.
        assertTrue(shown.getStringExtra("PicUrl3").startsWith("http://127.0.0.1:18090/"));
    }

    @Test
    public void qualificationIsSubmittedFromCarInfoAndThenShown() {
        MineSteps.approvedDriverWithCar("湘A12345");
        CarInfoActivity hub = open(CarInfoActivity.class, new Intent());
        TestEnv.waitForText(hub, "湘A12345");
        click(hub.findViewById(R.id.ll_zige));
        ShadowActivity.IntentForResult request = shadowOf(hub).getNextStartedActivityForResult();
        QualificationLicenseActivity form = open(QualificationLicenseActivity.class, request.intent);

        ((EditText) form.findViewById(R.id.et_zige)).setText("ZG20240002");
        pickDate(form, R.id.ll_start_time);
        // Commit stays disabled while the end date is still missing, even with the number and
        // start date already set.
        assertFalse(form.findViewById(R.id.tv_commit).isEnabled());
        pickDate(form, R.id.ll_end_time);
        pickUnreadablePhoto(form, R.id.fl_driver_license_main);
        pickPhoto(form, R.id.fl_driver_license_main, R.id.iv_driver_license_main);
        // The dates the form shows are captured now so they can be compared with the info screen
        // after submission.
        String dates = TestEnv.text(form, R.id.tv_start_time) + TestEnv.text(form, R.id.tv_end_time);
        submitAndReturn(hub, request, form);

        // The test waits until the stored user carries the new number, and only then taps the row
        // expecting the info screen.
        TestEnv.waitFor("the stored qualification", () -> "ZG20240002".equals(DataBaseManager.getUserInfo().getCertNumber()));
        click(hub.findViewById(R.id.ll_zige));
        Intent shown = started(hub);
        assertEquals(QualificationLicenseInfoActivity.class.getName(), shown.getComponent().getClassName());
        QualificationLicenseInfoActivity info = open(QualificationLicenseInfoActivity.class, shown);
        TestEnv.waitForText(info, "ZG20240002");
        assertEquals(dates, TestEnv.text(info, R.id.tv_start_time) + TestEnv.text(info, R.id.tv_end_time));
    }

    @Test
    public void companyInfoShowsTheCompanyAndItsImagesFullScreen() {
        MineSteps.approvedDriverWithCar("湘A12345");
        MainActivity main = mineTab();
        clickMenu(mineView(main), "公司信息");
        CompanyInfoActivity company = open(CompanyInfoActivity.class, started(main));

        TestEnv.waitForText(company, "安运物流有限责任公司");
        // Besides the name, the company screen shows the company type and the contact.
        assertTrue(TestEnv.texts(company).contains("有限责任公司"));
        assertTrue(TestEnv.texts(company).contains("赵经理"));
        click(company.findViewById(R.id.iv_license));
        ImagesShowActivity license = open(ImagesShowActivity.class, started(company));
        // The licence image opens alone, as a single page.
        assertEquals(1, ((ViewPager) license.findViewById(R.id.view_pager)).getAdapter().getCount());
        click(company.findViewById(R.id.iv_id_side));
        ImagesShowActivity ids = open(ImagesShowActivity.class, started(company));
        // The ID side image opens on index 1, which means it shares a viewer with at least one
        // other image.
        assertEquals(1, ((ViewPager) ids.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** Answers the photo picker with a damaged picture: compressing it fails, and no loading is left showing. */
    private static void pickUnreadablePhoto(Activity form, int frameId) {
        // Storage permission is granted first so that the tap starts the picker instead of asking
        // for permission.
        TestEnv.grantStorage();
        click(form.findViewById(frameId));
        // The picker request started by the tap is answered with the damaged file, as if the user
        // had picked it.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                TestEnv.pickerResult(TestEnv.unreadablePicture()));
        TestEnv.compressionFailedWithoutLoading();
    }

    /** Commits the form, confirms the "submitted" tip and hands the form's result back to the hub. */
    private static void submitAndReturn(CarInfoActivity hub, ShadowActivity.IntentForResult request, Activity form) {
        // Commit must already be enabled here, so every caller has to have filled all required
        // fields before calling.
        assertTrue(form.findViewById(R.id.tv_commit).isEnabled());
        click(form.findViewById(R.id.tv_commit));
        TestEnv.waitFor("the submitted tip", () -> MineSteps.dialogShows("您已提交成功！"));
        click(dialogText(R.id.tv_negative));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The form's result code and intent are passed to the hub under the original request, just
        // as returning from the form would do, which is what makes the hub refresh.
        shadowOf(hub).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
    }
}
