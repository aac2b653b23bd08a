/*
 * Collects an operating-license submission for one vehicle: a name typed into a text field, a
 * start and end date from a picker, and three photos chosen or captured through Matisse once
 * storage permission is granted. Each photo is compressed by CompressImageUtils. The request code
 * passed from the click handler through permission, picker and compressor decides which of the
 * three File fields and image views the photo fills. Each input change calls switchTextStatus,
 * which enables commit only when all six values are present. Commit hands everything to the
 * presenter, whose saveComplete callback shows a dialog that returns RESULT_OK to the caller.
 */
package cn.lorrilia.anyuan.ui.mine.info.operatingLicense;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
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

public class OperationLicenseActivity extends BaseMvpActivity<OperationLicensePresenter> implements OperationLicenseContract.View {
    /**
     * Request codes travel unchanged through requestPermission, Matisse's forResult,
     * onActivityResult and the compressor, so they must stay distinct; onFinish compares against
     * them to pick the target slot.
     */
    private static final int REQUEST_CODE_MAIN = 0x00;
    private static final int REQUEST_CODE_SECONDARY = 0x01;
    private static final int REQUEST_CODE_YEAR_RECORD = 0x02;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_driver_license_main)
    ImageView mIvDriverLicenseMain;
    @BindView(R.id.iv_driver_license_secondary)
    ImageView mIvDriverLicenseSecondary;
    @BindView(R.id.iv_driver_year_record)
    ImageView mIvDriverYearRecord;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;


    /**
     * Compressed photos for the three slots; each stays null until a compression for its slot
     * returns at least one file, and a later pick for the same slot replaces it.
     */
    private File mMainFile, mSecondFile, mYearRecord;
    /**
     * Dates chosen in the picker, in epoch milliseconds; 0 means not yet chosen, which
     * switchTextStatus treats as missing.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    /**
     * Last value reported by the EditTextInputHelper callback for mEtName; starts false, so commit
     * stays disabled until the helper reports true.
     */
    private boolean mEditTextFull;
    /**
     * Vehicle number read from the launching intent in initData and passed as-is to the presenter
     * on commit; null if the caller put no such extra.
     */
    private String carNum;


    /**
     * Starts the screen for a result; the caller receives RESULT_OK under the given code only
     * after the completion dialog's action is tapped.
     */
    public static void start(Activity activity, String carNum, int code) {
        Intent intent = new Intent(activity, OperationLicenseActivity.class);
        intent.putExtra("carNum", carNum);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_operation_license;
    }


    @Override
    protected void initTitleBar() {
        setTitle("营运证认证");
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initListener() {
        // The name field is one of the six commit conditions, so the callback both records the
        // state and rechecks the button.
        new EditTextInputHelper(this, isFull -> {
            mEditTextFull = isFull;
            switchTextStatus();
        }, mEtName);
    }

    /**
     * Enables commit only when the name is reported full, both dates are non-zero and all three
     * photo files exist; called after the name, either date or a compression changes, so the
     * button follows the current inputs.
     */
    private void switchTextStatus() {
        if (mEditTextFull && mStartTime != 0 && mEndTime != 0 && mMainFile != null && mSecondFile != null && mYearRecord != null) {
            mTvCommit.setEnabled(true);
        } else {
            mTvCommit.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        // Opens the keyboard on the name field as the screen appears; the photo slots close it
        // again through hideSoftInput before the picker opens.
        CommonUtils.showSoftInput(this, mEtName);
    }


    @Override
    protected void initData() {
        carNum = getIntent().getStringExtra("carNum");
    }

    @Override
    protected OperationLicensePresenter bindPresenter() {
        return new OperationLicensePresenter(this);
    }

    /**
     * Dispatches the six click targets bound in the view binding: 0 and 1 select start or end date
     * for chooseTime, photo slots close the keyboard and ask for permission with their own request
     * code, and commit only calls the presenter while DataBaseManager returns a user record,
     * otherwise the tap does nothing.
     */
    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.fl_driver_license_main, R.id.fl_driver_license_secondary, R.id.fl_driver_year_record, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                chooseTime(0);
                break;
            case R.id.ll_end_time:
                chooseTime(1);
                break;
            case R.id.fl_driver_license_main:
                hideSoftInput();
                requestPermission(REQUEST_CODE_MAIN);
                break;
            case R.id.fl_driver_license_secondary:
                hideSoftInput();
                requestPermission(REQUEST_CODE_SECONDARY);
                break;
            case R.id.fl_driver_year_record:
                hideSoftInput();
                requestPermission(REQUEST_CODE_YEAR_RECORD);
                break;
            case R.id.tv_commit:
                if (DataBaseManager.getUserInfo() != null) {
                    mPresenter.saveCarLicense(carNum, mEtName.getText().toString(), mStartTime, mEndTime, mMainFile, mSecondFile, mYearRecord);
                }
                break;
            default:
                // Only reached for an id outside the six bound ones, which then shows a toast.
                ToastUtils.show("无点击事件");
                break;
        }

    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // Hides the keyboard only when it is visible, so calling this with the keyboard closed
        // does nothing.
        if (KeyboardUtils.isSoftInputVisible(this)) KeyboardUtils.hideSoftInput(this);
    }


    /**
     * Asks for read and write storage together; RxPermissions emits a single boolean that is true
     * only if both are granted, so the picker opens only then and a denial ends the flow with no
     * message.
     */
    private void requestPermission(int requestCode) {
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startChooseImage(requestCode);
                    }
                });
    }

    /**
     * 开始选择图片
     */
    private void startChooseImage(int requestCode) {
        // Opens Matisse for exactly one image, with camera capture saved through the given file
        // provider authority and directory, and delivers the result to onActivityResult under
        // requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.lorrilia.anyuan.fileprovider", "/anyuan/capture_images"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or missing data is ignored, leaving that slot's current file in
        // place.
        if (resultCode == AppCompatActivity.RESULT_OK && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            compressImage(requestCode, paths);
        }
    }


    /**
     * 压缩图片
     */
    private void compressImage(int requestCode, List<String> paths) {
        // The compressor returns the same request code it was given, which is how onFinish finds
        // the slot; an empty result list leaves the slot unchanged.
        new CompressImageUtils(this, this, requestCode, paths, new CompressImageUtils.OnCompressImageListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish(int requestCode, List<File> list) {
                if (requestCode == REQUEST_CODE_MAIN) {
                    if (list.size() > 0) {
                        mMainFile = list.get(0);
                        ImageLoader.load(OperationLicenseActivity.this, mMainFile, mIvDriverLicenseMain);
                    }
                } else if (requestCode == REQUEST_CODE_SECONDARY) {
                    if (list.size() > 0) {
                        mSecondFile = list.get(0);
                        ImageLoader.load(OperationLicenseActivity.this, mSecondFile, mIvDriverLicenseSecondary);
                    }
                } else if (requestCode == REQUEST_CODE_YEAR_RECORD) {
                    if (list.size() > 0) {
                        mYearRecord = list.get(0);
                        ImageLoader.load(OperationLicenseActivity.this, mYearRecord, mIvDriverYearRecord);
                    }
                }
                // Rechecked after every finished compression, including one that returned no file.
                switchTextStatus();
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.show("压缩图片失败" + e.getMessage());
            }
        });
    }

    /**
     * @param type 0:开始时间 1:结束时间
     */
    private void chooseTime(int type) {
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        // Seeds the picker at the current date and time with seconds set to zero; the picker shows
        // only year, month and day, so the user starts from today.
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                0);


        // Stores both the day text shown to the user and the millisecond value; only the
        // millisecond value is checked by switchTextStatus and sent on commit. For example, type 1
        // writes mTvEndTime and mEndTime, then rechecks the button.
        TimePickerView pvCustomTime = new TimePickerBuilder(this, (date, v) -> {
            if (type == 0) {
                mTvStartTime.setText(TimeUtils.date2String(date, CommonUtils.getSimpleDateFormatForDay()));
                mStartTime = TimeUtils.date2Millis(date);
            } else {
                mTvEndTime.setText(TimeUtils.date2String(date, CommonUtils.getSimpleDateFormatForDay()));
                mEndTime = TimeUtils.date2Millis(date);
            }
            switchTextStatus();
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
                .setTitleColor(ContextCompat.getColor(this, R.color.text_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setDate(calendar)
                .isCyclic(true)
                .build();

        pvCustomTime.show();
    }

    /**
     * Called by the presenter after the third image is saved; the dialog is built non-cancelable,
     * and its action sets RESULT_OK for the caller of start and closes the screen.
     */
    @Override
    public void saveComplete() {
        new TipDialog.Builder(this)
                .setMessage("您已提交成功！")
                .setNegativeMessage("我知道了")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .addAction(new TipDialog.OnPositiveListener() {
                    @Override
                    public void onClick() {
                        setResult(RESULT_OK);
                        finish();
                    }
                }).create().show();
    }
}
