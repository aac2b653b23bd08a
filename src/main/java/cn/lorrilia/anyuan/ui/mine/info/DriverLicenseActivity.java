/*
 * Collects a driver's licence submission. It gathers a name, a vehicle class, front and back
 * photos and issue and expiry dates, plus an optional qualification block with its own class,
 * photo and dates. Tapping a photo slot hides the keyboard, asks for storage permissions and opens
 * the Matisse picker under that slot's request code; the result is compressed and stored in the
 * field for that code. Date rows open a day picker that sets both a label and a millisecond value.
 * Each text edit, image result and date choice re-runs switchTextStatus to enable or disable
 * commit, and commit picks one of two presenter calls.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.event.UpdateDriverLicenseEvent;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.CompressImageUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.anyuan.utils.Glide4Engine;
import cn.lorrilia.anyuan.widget.TipDialog;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.utils.EditTextInputHelper;
import cn.lorrilia.baselibrary.utils.ImageLoader;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 驾驶证认证
 */
public class DriverLicenseActivity extends BaseMvpActivity<DriverLicensePresenter> implements DriverLicenseContract.View {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_car_num)
    EditText mEtCarNum;
    @BindView(R.id.iv_driver_license_main)
    ImageView mIvDriverLicenseMain;
    @BindView(R.id.iv_driver_license_secondary)
    ImageView mIvDriverLicenseSecondary;
    @BindView(R.id.et_car_num2)
    EditText mEtCarNum2;
    @BindView(R.id.iv_qualification_license_main)
    ImageView mIvQualificationLicenseMain;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_start_time2)
    TextView mTvStartTime2;
    @BindView(R.id.tv_end_time2)
    TextView mTvEndTime2;

    /**
     * Request codes link a picker launch to the slot its result fills. The code travels through
     * forResult, onActivityResult, compressImage and onFinish, and onFinish matches on it.
     */
    private static final int REQUEST_CODE_MAIN = 0;
    private static final int REQUEST_CODE_SECONDARY = 1;
    private static final int REQUEST_CODE_MAIN_Q = 2;
    private static final int REQUEST_CODE_SECONDARY_Q = 3;

    /**
     * Compressed front and back images. Each stays null until a compression for its slot finishes
     * with at least one file, and both must be non-null before commit is enabled.
     */
    private File mMainFile;
    private File mSecondFile;

    // 资格证
    private File mMainFileQ;

    /**
     * Chosen dates as epoch milliseconds, where 0 means not yet chosen; switchTextStatus and the
     * commit branch both test for 0.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    // 资格证
    private long mStartTime2 = 0;
    /**
     * If mStartTime2 or mEndTime2 is still 0, or mMainFileQ is null, commit sends the driver's
     * licence alone.
     */
    private long mEndTime2 = 0;

    /**
     * A caller that starts the screen this way gets RESULT_OK once the user confirms the dialog
     * shown by saveComplete.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DriverLicenseActivity.class), requestCode);
    }

    /**
     * Started without a request code, so no result reaches the caller.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DriverLicenseActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_license;
    }

    @Override
    protected void initTitleBar() {
        setTitle("驾驶证认证");
    }

    @Override
    protected void initView() {
        // Focuses the name field and opens the keyboard as soon as the screen shows.
        CommonUtils.showSoftInput(this, mEtName);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // The helper reports whether both mEtName and mEtCarNum are filled. Only those two fields
        // are watched; mEtCarNum2 never affects the commit button.
        new EditTextInputHelper(this, full -> {
            mEditTextFull = full;
            switchTextStatus();
        }, mEtName, mEtCarNum);
    }

    /**
     * EditText是否填写
     */
    private boolean mEditTextFull;

    /**
     * 切换提交按钮状态
     */
    private void switchTextStatus() {
        // Example: name and class filled, both dates picked and the front photo set, but
        // mSecondFile still null, leaves commit disabled. None of the qualification fields take
        // part in this check.
        if (mEditTextFull && mStartTime != 0 && mEndTime != 0 && mMainFile != null && mSecondFile != null) {
            mTvCommit.setEnabled(true);
        } else {
            mTvCommit.setEnabled(false);
        }
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected DriverLicensePresenter bindPresenter() {
        return new DriverLicensePresenter(this);
    }

    @OnClick({R.id.fl_driver_license_main, R.id.fl_driver_license_secondary, R.id.ll_end_time, R.id.ll_start_time,
            R.id.fl_qualification_license_main, R.id.tv_commit, R.id.ll_start_time2, R.id.ll_end_time2})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick has its own case: three photo slots, four date rows and
        // commit.
        switch (view.getId()) {
            case R.id.fl_driver_license_main:// 选择第一张图片
                hideSoftInput();
                requestPermission(REQUEST_CODE_MAIN);
                break;
            case R.id.fl_driver_license_secondary:// 选择第二张图片
                hideSoftInput();
                requestPermission(REQUEST_CODE_SECONDARY);
                break;
            case R.id.fl_qualification_license_main:// 资格证
                hideSoftInput();
                requestPermission(REQUEST_CODE_MAIN_Q);
                break;
            case R.id.ll_start_time:// 开始时间
                // chooseTime positions: 0 is licence start, 1 licence end, 2 qualification start,
                // any other value qualification end.
                chooseTime(0);
                break;
            case R.id.ll_start_time2:// 开始时间
                chooseTime(2);
                break;
            case R.id.ll_end_time:// 结束时间
                chooseTime(1);
                break;
            case R.id.ll_end_time2:// 结束时间
                chooseTime(3);
                break;
            case R.id.tv_commit:// 提交
                // The user id comes from the locally stored user; if none is stored, the tap sends
                // nothing and shows no message.
                UserBean user = DataBaseManager.getUserInfo();
                if (user != null) {
                    // The qualification is sent only when its start, end and photo are all set.
                    // Example: start2 chosen but no qualification photo falls to saveCarLicense2,
                    // and whatever is typed in mEtCarNum2 is dropped.
                    if (mStartTime2 == 0 || mEndTime2 == 0 || mMainFileQ == null) {
                        // 只有驾驶证
                        mPresenter.saveCarLicense2(user.getId(), mEtName.getText().toString(), mEtCarNum.getText().toString(),
                                mStartTime, mEndTime, mMainFile, mSecondFile);
                    } else {
                        // 驾驶证 + 资格证
                        mPresenter.saveCarLicense(user.getId(), mEtName.getText().toString(), mEtCarNum.getText().toString(),
                                mStartTime, mEndTime, mMainFile, mSecondFile, mEtCarNum2.getText().toString(),
                                mStartTime2, mEndTime2, mMainFileQ);
                    }
                }
                break;
            default:
                // Only reached for an id outside the eight bound to this method.
                ToastUtils.show("无点击事件");
                break;
        }

    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // Hides the keyboard only when it is showing, so the check avoids calling hide with no
        // keyboard open.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * 申请SD卡读写权限
     *
     * @param requestCode 请求码
     */
    private void requestPermission(int requestCode) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Both storage permissions are asked for in one request, and the result is true only if
        // all of them are granted. On denial nothing happens and no message appears. The lifecycle
        // binding ties the subscription to this activity.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(granted -> {
                    if (granted) {
                        // 用户已经同意该权限
                        startChooseImage(requestCode);
                    }
                });
    }

    /**
     * 开始选择照片
     *
     * @param requestCode 调用相册的时传递参数
     */
    private void startChooseImage(int requestCode) {
        // maxSelectable(1) gives each slot a single image. Captured photos go through the
        // cn.lorrilia.anyuan.fileprovider authority, which must match a FileProvider the app
        // declares.
        Matisse.from(this)
                .choose(MimeType.ofImage())   // 选择MimeType.ofAll()、MimeType.ofImage()、MimeType.ofVideo()
                .countable(true)    // 是否显示顺序提示
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.lorrilia.anyuan.fileprovider",
                        "/anyuan/capture_images"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null Intent is ignored, so the slot keeps any image it already
        // had.
        if (resultCode == RESULT_OK && data != null) {
            // 图片path的list
            List<String> photos = Matisse.obtainPathResult(data);
            // The request code is passed on so the compression callback knows which slot the files
            // belong to.
            compressImage(requestCode, photos);
        }
    }

    /**
     * 压缩图片
     *
     * @param requestCode 请求码
     * @param photos      需要压缩的图片Path
     */
    private void compressImage(int requestCode, List<String> photos) {
        // onStart shows the loading view, and each of onFinish and onError hides it again.
        new CompressImageUtils(this, this, requestCode, photos, new CompressImageUtils.OnCompressImageListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish(int requestCode, List<File> files) {
                // Only the first file is used, matching maxSelectable(1). An empty list leaves the
                // slot unchanged, but the button state is still checked again and loading is
                // hidden.
                if (requestCode == REQUEST_CODE_MAIN) {
                    if (files.size() > 0) {
                        mMainFile = files.get(0);
                        ImageLoader.load(DriverLicenseActivity.this, mMainFile, mIvDriverLicenseMain);
                    }
                } else if (requestCode == REQUEST_CODE_SECONDARY) {
                    if (files.size() > 0) {
                        mSecondFile = files.get(0);
                        ImageLoader.load(DriverLicenseActivity.this, mSecondFile, mIvDriverLicenseSecondary);
                    }
                } else if (requestCode == REQUEST_CODE_MAIN_Q) {
                    if (files.size() > 0) {
                        mMainFileQ = files.get(0);
                        ImageLoader.load(DriverLicenseActivity.this, mMainFileQ, mIvQualificationLicenseMain);
                    }
                }
                // Rechecks commit now that a photo may have arrived.
                switchTextStatus();
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // After an error the slot keeps its previous file, and the commit state is not
                // rechecked.
                ToastUtils.show("压缩图片失败" + e.getMessage());
            }
        });
    }

    /**
     * 选择时间
     *
     * @param position 类型
     */
    private void chooseTime(int position) {

        // The picker opens on the current date and time with seconds set to 0. The six-argument
        // set leaves milliseconds as they are.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), 0);
        //时间选择器
        TimePickerView pickerView = new TimePickerBuilder(DriverLicenseActivity.this, (date, v) -> {

            // Each branch writes the label as a day-formatted string and stores the same Date as
            // milliseconds, so the label and the submitted value always match.
            if (position == 0) {
                mTvStartTime.setText(TimeUtils.date2String(date, CommonUtils.getSimpleDateFormatForDay()));
                mStartTime = TimeUtils.date2Millis(date);
            } else if (position == 1) {
                mTvEndTime.setText(TimeUtils.date2String(date, CommonUtils.getSimpleDateFormatForDay()));
                mEndTime = TimeUtils.date2Millis(date);
            } else if (position == 2) {
                mTvStartTime2.setText(TimeUtils.date2String(date, CommonUtils.getSimpleDateFormatForDay()));
                mStartTime2 = TimeUtils.date2Millis(date);
            } else {
                mTvEndTime2.setText(TimeUtils.date2String(date, CommonUtils.getSimpleDateFormatForDay()));
                mEndTime2 = TimeUtils.date2Millis(date);
            }

            // A newly picked date may complete the required inputs, so the button is checked
            // again.
            switchTextStatus();
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
                .setTitleColor(ContextCompat.getColor(this, R.color.text_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setDate(selectedDate)//弹出选择器时设置为当前时间
                .isCyclic(true)//是否循环滚动
                .build();

        // A new picker is built and shown on every tap, always starting from the current date
        // rather than a value chosen earlier.
        pickerView.show();
    }

    /**
     * Called through the view contract after a successful save. It first posts
     * UpdateDriverLicenseEvent so subscribers can refresh, then shows the confirmation dialog.
     */
    @Override
    public void saveComplete() {
        // 更新个人信息
        EventBus.getDefault().post(new UpdateDriverLicenseEvent());
        // The dialog cannot be cancelled by a tap outside or by back, so its action is the only
        // way out of the screen here.
        new TipDialog.Builder(DriverLicenseActivity.this)
                .setMessage("您已提交，请耐心等待审核！")
                .setNegativeMessage("我知道了")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .addAction(new TipDialog.OnPositiveListener() {
                    @Override
                    public void onClick() {
                        // The result is set before finish so it reaches a caller that used
                        // start(Activity, int).
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .create()
                .show();
    }

}
