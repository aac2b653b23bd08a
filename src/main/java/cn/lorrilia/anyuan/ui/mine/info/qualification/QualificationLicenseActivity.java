/*
 * Collects a qualification certificate number, a validity start and end date and one photo of the
 * certificate, then submits them through the presenter. Text input, the two date pickers and the
 * image flow each update their own field and then call switchTextStatus, which enables the commit
 * view only when the number field is filled, both dates are non-zero and a compressed main image
 * exists. An image passes from the click through a storage permission request, the Matisse picker,
 * onActivityResult and CompressImageUtils, and ends in mMainFile. On success the presenter calls
 * saveComplete, whose dialog sets RESULT_OK and finishes, so the caller that used start receives
 * the result.
 */
package cn.lorrilia.anyuan.ui.mine.info.qualification;

import android.Manifest;
import android.app.Activity;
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

public class QualificationLicenseActivity extends BaseMvpActivity<QualificationLicensePresenter> implements QualificationLicenseContract.View {

    /**
     * Request codes travel through the picker and the compressor so that onFinish can tell which
     * image slot a result belongs to; onFinish only acts on REQUEST_CODE_MAIN.
     */
    private static final int REQUEST_CODE_MAIN = 0, REQUEST_CODE_SECONDARY = 1;
    @BindView(R.id.et_zige)
    EditText mEtZige;
    @BindView(R.id.iv_driver_license_main)
    ImageView mIvDriverLicenseMain;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    /**
     * Selected dates in epoch milliseconds; 0 means not chosen yet, and switchTextStatus treats 0
     * as missing.
     */
    private long mStartTime = 0, mEndTime = 0;
    /**
     * Last fullness state reported by EditTextInputHelper for mEtZige, cached so the other inputs
     * can re-check the button without reading the text.
     */
    private boolean mEditTextFull;
    /**
     * mMainFile stays null until compression of a picked image finishes, and a null value keeps
     * the commit view disabled.
     */
    private File mMainFile, mSecondFile;

    /**
     * Opens the form for a result; RESULT_OK comes back after a successful submission, as set in
     * saveComplete.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, QualificationLicenseActivity.class), requestCode);
    }

    @Override
    protected void initTitleBar() {
        setTitle("资格证认证");
    }

    @Override
    protected void initListener() {
        // The helper reports through isFull whether mEtZige counts as filled, and each report
        // re-evaluates the commit view.
        new EditTextInputHelper(this, isFull -> {
            mEditTextFull = isFull;
            switchTextStatus();
        }, mEtZige);
    }

    /**
     * Call this after every change to any of the four inputs, or the commit view keeps a stale
     * state. Example: number typed, start date picked and image compressed, but mEndTime still 0,
     * gives disabled; picking the end date makes mEndTime non-zero and enables it.
     */
    private void switchTextStatus() {
        if (mEditTextFull && mStartTime != 0 && mEndTime != 0 && mMainFile != null) {
            mTvCommit.setEnabled(true);
        } else {
            mTvCommit.setEnabled(false);
        }
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void initView() {
        // Opens the keyboard on the number field when the screen is built; hideSoftInput closes it
        // again before the picker is launched.
        CommonUtils.showSoftInput(this, mEtZige);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected QualificationLicensePresenter bindPresenter() {
        // The presenter receives this activity as its LifecycleOwner, so its request chain is
        // bound to this screen's lifecycle.
        return new QualificationLicensePresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qualification_license;
    }


    /**
     * One handler serves all four clickable views and picks its case by view id; chooseTime(0)
     * fills the start date and chooseTime(1) the end date.
     */
    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.fl_driver_license_main, R.id.tv_commit})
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
            case R.id.tv_commit:
                // If no user is stored, the tap does nothing and no request is sent.
                UserBean userInfo=DataBaseManager.getUserInfo();
                if (userInfo!=null){
                    // Passes the raw text, the two millisecond dates and the compressed file; the
                    // presenter uploads the file before it saves.
                    mPresenter.saveCarLicense(userInfo.getId(),mEtZige.getText().toString(),mStartTime,mEndTime,mMainFile);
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

    /**
     * 申请读写权限
     *
     * @param requestCode
     */
    private void requestPermission(int requestCode) {
        // Asks for read and write storage access. The subscription is bound to this activity's
        // lifecycle, and the picker opens only when both permissions are granted; a denial does
        // nothing.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(granted -> {
                    if (granted) {
                        startChooseImage(requestCode);
                    }
                });
    }

    /**
     * 开始选择图片
     *
     * @param requestCode
     */
    private void startChooseImage(int requestCode) {
        // The picker allows one image, can also take a photo through the given file provider path,
        // and returns to onActivityResult with the same requestCode.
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
        // A cancelled pick or a missing intent is ignored, and any earlier image stays in place.
        if (resultCode == RESULT_OK && data != null) {
            compressImage(requestCode, Matisse.obtainPathResult(data));
        }
    }

    /**
     * 压缩图片
     *
     * @param requestCode
     * @param paths
     */
    private void compressImage(int requestCode, List<String> paths) {
        // Compression reports back with the requestCode it was given, so the image slot is decided
        // in onFinish rather than here.
        new CompressImageUtils(this, this, requestCode, paths, new CompressImageUtils.OnCompressImageListener() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish(int requestCode, List<File> files) {
                if (requestCode == REQUEST_CODE_MAIN) {
                    // An empty result list leaves mMainFile unchanged; only the first file is
                    // used, since the picker allows one.
                    if (files.size() > 0) {
                        mMainFile = files.get(0);
                        ImageLoader.load(QualificationLicenseActivity.this, mMainFile, mIvDriverLicenseMain);
                    }
                }
                // Runs even when no file was taken, so the button state and the loading indicator
                // are always settled.
                switchTextStatus();
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Hides the loading shown in onStart; mMainFile keeps its previous value.
                hideLoading();
                ToastUtils.show("压缩图片失败" + e.getMessage());
            }
        });
    }

    private void chooseTime(final int timeType) {
        // Seeds the picker with the current date and time, with seconds set to zero, so the wheels
        // open on today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);
        new TimePickerBuilder(this, (date, v) -> {
            if (timeType == 0) {
                // The text shows the day-formatted date, while the field keeps the full
                // millisecond value that is later sent to the presenter.
                mTvStartTime.setText(TimeUtils.date2String(date, CommonUtils.getSimpleDateFormatForDay()));
                mStartTime = TimeUtils.date2Millis(date);
            } else {
                mTvEndTime.setText(TimeUtils.date2String(date, CommonUtils.getSimpleDateFormatForDay()));
                mEndTime = TimeUtils.date2Millis(date);
            }
            switchTextStatus();

        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setTitleText("选择时间")
                .setTitleColor(ContextCompat.getColor(this, R.color.text_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setDate(calendar)
                .isCyclic(true)
                .build().show();
    }

    @Override
    public void saveComplete() {
        // Called by the presenter after the save request emits a result. The dialog cannot be
        // dismissed by back or by an outside touch, so leaving goes through its action, which
        // returns RESULT_OK to the caller and closes the form.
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
        })
                .create()
                .show();
    }
}
