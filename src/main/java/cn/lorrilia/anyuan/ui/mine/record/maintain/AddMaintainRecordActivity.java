/*
 * Collects a new car maintenance record. It takes a car number, a distance, a count and a
 * date-time, plus photos from the embedded UploadImageFragment and one invoice image chosen
 * through Matisse. Photos arrive through onImageChoose. The invoice goes through the permission
 * request, the picker result and CompressImageUtils. The three text fields report through
 * EditTextInputHelper. Each of these paths ends in switchTextStatus, which enables submit only
 * when all inputs are present. Submitting hands a filled MaintainRecordBean and both file sets to
 * the presenter, and saveComplete closes the screen with RESULT_OK.
 */
package cn.lorrilia.anyuan.ui.mine.record.maintain;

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
import cn.lorrilia.anyuan.fragment.UploadImageFragment;
import cn.lorrilia.anyuan.model.MaintainRecordBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.CompressImageUtils;
import cn.lorrilia.anyuan.utils.Glide4Engine;
import cn.lorrilia.anyuan.widget.TipDialog;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.utils.EditTextInputHelper;
import cn.lorrilia.baselibrary.utils.ImageLoader;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 保养记录
 */
public class AddMaintainRecordActivity extends BaseMvpActivity<AddMaintainRecordPresenter>
        implements AddMaintainRecordContract.View, UploadImageFragment.ImageChooseListener {

    @BindView(R.id.iv_invoice) ImageView mIvInvoice;
    @BindView(R.id.tv_commit) TextView mTvCommit;
    @BindView(R.id.et_car_num) EditText mEtCarNum;
    @BindView(R.id.et_distance) EditText mEtDistance;
    @BindView(R.id.et_times) EditText mEtTimes;
    @BindView(R.id.tv_time) TextView mTvTime;
    /**
     * 选择发票的code
     */
    private static final int REQUEST_CODE_INVOICE = 0;

    /**
     * Compressed photos last passed to onImageChoose. This stays null until then and must be
     * non-empty before submit is enabled.
     */
    private List<File> mFiles;
    /**
     * The single compressed invoice image. It stays null until a pick compresses to at least one
     * file.
     */
    private File mInvoiceFile;

    private boolean mEditTextFull;
    /**
     * Maintenance time in epoch milliseconds. initView sets it to the current time, and it is
     * replaced whenever the time picker is confirmed.
     */
    private long mTime = 0L;

    public static void start(Activity context, int code) {
        Intent starter = new Intent(context, AddMaintainRecordActivity.class);
        context.startActivityForResult(starter, code);
    }

    @Override
    protected void initTitleBar() {
        setTitle("添加保养记录");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_maintain_record;
    }

    @Override
    protected void initListener() {
        // Each report from the helper about the three fields is stored and then re-checks the
        // submit button.
        new EditTextInputHelper(this, editTextFull -> {
            mEditTextFull = editTextFull;
            switchTextStatus();
        }, mEtCarNum, mEtDistance, mEtTimes);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Puts the photo upload fragment into the frameLayout container. This activity receives
        // the chosen files through onImageChoose.
        FragmentUtils.add(getSupportFragmentManager(), UploadImageFragment.newInstance(3, 3, true), R.id.frameLayout);
        CommonUtils.showSoftInput(this, mEtCarNum);

        // The record time defaults to the moment the screen opens. The label drops seconds, but
        // mTime keeps full millisecond precision.
        mTime = System.currentTimeMillis();
        mTvTime.setText(TimeUtils.millis2String(mTime, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected AddMaintainRecordPresenter bindPresenter() {
        return new AddMaintainRecordPresenter(this);
    }

    @Override
    public void onImageChoose(List<File> compressFiles) {
        mFiles = compressFiles;
        switchTextStatus();
    }

    @OnClick({R.id.iv_invoice, R.id.tv_commit, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_invoice:
                hideSoftInput();
                requestPermission();
                break;
            case R.id.tv_commit:
                // The bean is built from the current field text. The count goes through
                // Integer.parseInt, so that field must hold a decimal int or this throws
                // NumberFormatException.
                MaintainRecordBean bean = new MaintainRecordBean();
                bean.setCarNum(mEtCarNum.getText().toString());
                bean.setKm(mEtDistance.getText().toString());
                bean.setMaintainTime(mTime);
                bean.setMaintainNum(Integer.parseInt(mEtTimes.getText().toString()));
                mPresenter.saveMaintainRecord(bean, mFiles, mInvoiceFile);
                break;
            case R.id.tv_time:
                openTimePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 如果当前正在显示键盘，则隐藏键盘
     */
    private void hideSoftInput() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
    }

    private void openTimePicker() {
        // The picker opens on the current minute with seconds zeroed, not on the previously chosen
        // mTime.
        Calendar calendarStart = Calendar.getInstance();
        int year = calendarStart.get(Calendar.YEAR);
        int month = calendarStart.get(Calendar.MONTH);
        int day = calendarStart.get(Calendar.DAY_OF_MONTH);
        int hour = calendarStart.get(Calendar.HOUR_OF_DAY);
        int minute = calendarStart.get(Calendar.MINUTE);
        calendarStart.set(year, month, day, hour, minute, 0);
        // On confirm, the label and mTime both take the picked date. setType shows the year,
        // month, day, hour and minute wheels and hides seconds, and isCyclic lets each wheel wrap
        // around.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            mTvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
            mTime = TimeUtils.date2Millis(date);
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setTitleText("选择时间")
                .setTitleColor(ContextCompat.getColor(this, R.color.text_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setDate(calendarStart)
                .isCyclic(true)
                .build();

        pvTime.show();
    }

    private void requestPermission() {
        // Read and write storage permissions are requested together. The picker opens only if both
        // are granted, and a denial does nothing.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(granted -> {
                    if (granted) {
                        startChooseImage();
                    }
                });
    }

    private void startChooseImage() {
        // Matisse allows one image, either picked or captured with the camera. Captures go through
        // the app's FileProvider authority into a public capture directory, and the result returns
        // to onActivityResult under REQUEST_CODE_INVOICE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.lorrilia.anyuan.fileprovider", "/anyuan/capture_images"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_INVOICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and a missing Intent are ignored. Any other successful result, whatever
        // its request code, goes on to compression.
        if (resultCode == RESULT_OK && data != null) {
            compressImage(requestCode, Matisse.obtainPathResult(data));
        }
    }

    private void compressImage(int requestCode, List<String> paths) {

        // The request code is passed through so that onFinish can tell which pick the compressed
        // files belong to.
        new CompressImageUtils(this, this, requestCode, paths,
                new CompressImageUtils.OnCompressImageListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish(int requestCode, List<File> files) {
                        // Only invoice results are applied. For any other request code the files
                        // are dropped and the loading indicator is simply hidden.
                        if (requestCode == REQUEST_CODE_INVOICE) {
                            // An empty result keeps any earlier invoice, and the button is
                            // re-checked either way.
                            if (files.size() > 0) {
                                mInvoiceFile = files.get(0);
                                ImageLoader.load(AddMaintainRecordActivity.this, mInvoiceFile, mIvInvoice);
                            }
                            switchTextStatus();
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show("压缩图片失败" + e.getMessage());
                    }
                });
    }

    private void switchTextStatus() {
        // Submit is enabled only when all three fields are filled, an invoice file exists and
        // there is at least one photo. For example, two photos and an invoice with an empty
        // distance field leave it disabled.
        if (mEditTextFull && mInvoiceFile != null
                && mFiles != null && mFiles.size() > 0) {
            mTvCommit.setEnabled(true);
        } else {
            mTvCommit.setEnabled(false);
        }
    }

    @Override
    public void saveComplete() {
        // The dialog cannot be cancelled by back or by outside taps. Its positive action sets
        // RESULT_OK for the caller and finishes the screen.
        new TipDialog.Builder(this)
                .setMessage("您已提交，请耐心等待审核！")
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
