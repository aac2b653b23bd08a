/*
 * Collects a driving-license submission: a text field, a start and end day, and three photos
 * picked through Matisse and compressed before use. Each photo slot's code (0, 1 or 2) travels
 * from requestPermission through the picker and onActivityResult into CompressImageUtils, where
 * onFinish uses it to pick which file field and preview to fill. switchTextStatus re-checks all
 * six inputs after each text, date or photo change and enables commit only when all are set.
 * Commit passes everything, plus the carNum extra, to the presenter. saveComplete returns
 * RESULT_OK once the tip dialog is acknowledged.
 */
package cn.lorrilia.anyuan.ui.mine.info.drivingLicense;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

public class DrivingLicenseActivity extends BaseMvpActivity<DrivingLicensePresenter> implements DrivingLicenseContract.View {


    /**
     * The caller's requestCode receives RESULT_OK only after a successful save, through
     * saveComplete.
     */
    public static void start(Activity context, String carNum, int requestCode) {
        Intent starter = new Intent(context, DrivingLicenseActivity.class);
        starter.putExtra("carNum", carNum);
        context.startActivityForResult(starter, requestCode);
    }

    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.iv_driver_license_main)
    ImageView mIvDriverLicenseMain;
    @BindView(R.id.iv_driver_license_secondary)
    ImageView mIvDriverLicenseSecondary;
    @BindView(R.id.iv_driver_year_record)
    ImageView mIvDriverYearRecord;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;

    /**
     * These codes serve both as Matisse request codes and as the compress type, so they must stay
     * distinct from each other.
     */
    private static final int REQUEST_CODE_MAIN = 0;
    private static final int REQUEST_CODE_SECONDARY = 1;
    private static final int REQUEST_CODE_YEAR_RECORD = 2;
    private File mMainFile;
    private File mSecondFile;
    private File mYearRecord;
    /**
     * 0 means no day chosen yet; switchTextStatus treats a time as missing while it is 0.
     */
    private long mStartTime = 0;
    private long mEndTime = 0;
    @BindView(R.id.et_name)
    EditText mEtName;
    /**
     * Set from EditTextInputHelper's callback for mEtName; it is one of the six conditions for
     * enabling commit.
     */
    private boolean mEditTextFull;
    private String carNum;

    @Override
    protected void initTitleBar() {
        setTitle("行车证认证");
    }

    @Override
    protected void initListener() {
        new EditTextInputHelper(this, full -> {
            mEditTextFull = full;
            switchTextStatus();
        }, mEtName);
    }

    private void switchTextStatus() {
        // Example: with the name filled, both days chosen and only the main and secondary photos
        // set, mYearRecord is still null, so the button stays disabled.
        if (mEditTextFull && mStartTime != 0 && mEndTime != 0 && mMainFile != null && mSecondFile != null && mYearRecord != null) {
            mTvCommit.setEnabled(true);
        } else {
            mTvCommit.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        //输入框获取焦点
        CommonUtils.showSoftInput(this, mEtName);
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void initData() {
        carNum = getIntent().getStringExtra("carNum");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driving_license;
    }

    @Override
    protected DrivingLicensePresenter bindPresenter() {
        return new DrivingLicensePresenter(this);
    }


    @OnClick({R.id.tv_commit, R.id.fl_driver_license_main, R.id.fl_driver_license_secondary, R.id.fl_driver_year_record, R.id.ll_end_time, R.id.ll_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                // 0 selects the start day and 1 the end day in setTime.
                chooseTime(0);
                break;
            case R.id.ll_end_time:
                chooseTime(1);
                break;
            case R.id.fl_driver_license_main:
                // The keyboard is hidden before the permission prompt and picker open over the
                // form.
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
                // Without stored user info the click does nothing and shows no message.
                if (DataBaseManager.getUserInfo() != null) {
                    mPresenter.saveCarLicense(carNum, mEtName.getText().toString(), mStartTime, mEndTime, mMainFile, mSecondFile, mYearRecord);
                }
                break;
            default:
                ToastUtils.show("无点击事件");
                break;
        }
    }

    private void hideSoftInput() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    private void requestPermission(final int type) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.<Boolean>bindLifecycleOwner(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept( Boolean granted) {
                        // When the storage permissions are not granted nothing happens; the picker
                        // opens only when granted is true.
                        if (granted) {
                            startChooseImage(type);
                        }
                    }
                });
    }


    private void startChooseImage(int type) {
        // Each slot accepts one image, with camera capture through the given file provider
        // authority; forResult(type) makes the slot code come back as requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new
                        CaptureStrategy(true, "cn.lorrilia.anyuan.fileprovider", "/anyuan/capture_images"))
                .restrictOrientation(SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(type);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the existing file and preview as they were.
        if (resultCode == RESULT_OK && data != null) {
            compressImage(requestCode, Matisse.obtainPathResult(data));
        }
    }

    private void compressImage(final int type, List<String> paths) {
        new CompressImageUtils(this, this, type, paths, new CompressImageUtils.OnCompressImageListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish(int type, List<File> files) {
                // An empty result list leaves the slot unchanged; otherwise only the first file is
                // kept.
                if (type == REQUEST_CODE_MAIN) {
                    if (files.size() > 0) {
                        mMainFile = files.get(0);
                        ImageLoader.load(DrivingLicenseActivity.this, mMainFile, mIvDriverLicenseMain);
                    }
                } else if (type == REQUEST_CODE_SECONDARY) {
                    if (files.size() > 0) {
                        mSecondFile = files.get(0);
                        ImageLoader.load(DrivingLicenseActivity.this, mSecondFile, mIvDriverLicenseSecondary);
                    }
                } else if (type == REQUEST_CODE_YEAR_RECORD) {
                    if (files.size() > 0) {
                        mYearRecord = files.get(0);
                        ImageLoader.load(DrivingLicenseActivity.this, mYearRecord, mIvDriverYearRecord);
                    }
                }
                // Runs after every slot update so the commit button reflects the new file.
                switchTextStatus();
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the slot keeps whatever file it had before.
                hideLoading();
                ToastUtils.show("压缩图片失败" + e.getMessage());
            }
        });
    }


    private void setTime(int type, Date date) {
        // Any type other than 0 is treated as the end day.
        if (type == 0) {
            mTvStartTime.setText(TimeUtils.date2String(date, CommonUtils.getSimpleDateFormatForDay()));
            // The stored value is the picked date in milliseconds, which commit passes to the
            // presenter as the start or end time.
            mStartTime = TimeUtils.date2Millis(date);
        } else {
            mTvEndTime.setText(TimeUtils.date2String(date, CommonUtils.getSimpleDateFormatForDay()));
            mEndTime = TimeUtils.date2Millis(date);
        }
        switchTextStatus();
    }

    private void chooseTime(final int type) {
        Calendar instance = Calendar.getInstance();
        // The picker opens on the current day and time with seconds zeroed; setType shows only the
        // year, month and day columns.
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH), instance.get(Calendar.DAY_OF_MONTH), instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), 0);
        TimePickerView pvTime = new TimePickerBuilder(DrivingLicenseActivity.this, (date, v) -> {
            setTime(type, date);
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择时间")
                .setTitleColor(ContextCompat.getColor(this, R.color.text_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setDate(instance)
                .isCyclic(true)
                .build();
        pvTime.show();
    }

    @Override
    public void saveComplete() {
        //提交成功
        new TipDialog.Builder(this)
                .setMessage("您已提交成功！")
                .setNegativeMessage("我知道了")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .addAction(new TipDialog.OnPositiveListener() {
                    @Override
                    public void onClick() {
                        // The result is set only in this positive listener; the dialog is built
                        // non-cancelable, so a back press or an outside touch does not dismiss it.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }).create().show();
    }
}
