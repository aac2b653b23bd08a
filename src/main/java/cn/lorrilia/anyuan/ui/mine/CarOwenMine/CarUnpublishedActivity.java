/*
 * A form for publishing a vehicle offer with start location, destination, phone, car count and
 * publish time. EditTextInputHelper watches the four text fields, and its callback enables the
 * commit button only while it reports them filled. The publish time and the car count are filled
 * through bottom pickers rather than typed. Commit asks for confirmation, then hands the field
 * texts and the stored "user_code" to the presenter's savePublished. On success the presenter
 * calls finished(), which shows a tip dialog and closes the screen with RESULT_OK.
 */
package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.widget.MessageDialog;
import cn.lorrilia.anyuan.widget.TipDialog;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.utils.EditTextInputHelper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 车主未发布
 *
 */
public class CarUnpublishedActivity extends BaseMvpActivity<CarUnpublishedPresenter>
        implements CarUnpublishedContract.View {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.et_start_location)
    EditText mEtStartLocation;
    @BindView(R.id.edt_release)
    EditText mEtRelease;
    @BindView(R.id.edt_phone)
    EditText mEtPhone;
    @BindView(R.id.edt_car_num)
    EditText mEtCarNum;

    @BindView(R.id.tv_commit)
    TextView mTvConfirm;
    /**
     * Latest result from EditTextInputHelper; it stays false until the helper first reports the
     * four fields as filled.
     */
    private boolean mEditFull = false;

    //发布时间
    private long mTime = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, CarUnpublishedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        setTitle("我要发布");
    }

    @Override
    protected void initView() {
        // Puts focus and the keyboard on the start location, the first field of the form.
        CommonUtils.showSoftInput(CarUnpublishedActivity.this, mEtStartLocation);
        // The form opens with the current time, formatted to the second, so the time field is
        // never empty.
        mTime = System.currentTimeMillis();
        mTvTime.setText(TimeUtils.millis2String(mTime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
    }

    @Override
    protected void initListener() {
        // The callback receives whether the listed fields all count as filled, then updates the
        // commit button to match.
        new EditTextInputHelper(this, aBoolean -> {
            mEditFull = aBoolean;
            switchTextStatus();
        }, mEtStartLocation, mEtRelease, mEtPhone, mEtCarNum);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The commit button is only enabled while mEditFull is true, so a submit needs all four
     * watched fields.
     */
    private void switchTextStatus() {
        if (mEditFull) {
            mTvConfirm.setEnabled(true);
        } else {
            mTvConfirm.setEnabled(false);
        }
    }

    /**
     * edt_car_num is bound for clicks, so tapping it opens the count picker instead of relying on
     * typing.
     */
    @OnClick({R.id.tv_commit, R.id.tv_time, R.id.edt_car_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                //提交
                new MessageDialog.Builder(this)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("确认发布此条消息？")
                        .setPositiveMessage("确定")
                        .setNegativeMessage("取消")
                        .addPositiveAction(new MessageDialog.OnPositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                // The field texts are read when the user confirms, not when the
                                // dialog opens. The time goes out exactly as displayed, in
                                // "yyyy-MM-dd HH:mm:ss" form.
                                mPresenter.savePublished(mEtPhone.getText().toString(), mTvTime.getText().toString(),
                                        mEtCarNum.getText().toString(), mEtStartLocation.getText().toString(),
                                        mEtRelease.getText().toString(), SPUtils.getInstance().getString("user_code"));
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_time:
                //发布时间选择
                openTimePicker();
                break;
            case R.id.edt_car_num:
                // 车辆数选择
                checkCarNumPicker();
                break;
            default:
                break;
        }
    }

    private void checkCarNumPicker() {
        // Entries are the strings "1" to "99".
        List<String> listData = getData();
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is an index into listData, so index 0 writes "1" and index 98 writes
                // "99".
                mEtCarNum.setText(listData.get(options1));
            }
        })
                .setTitleText("车辆数")
                .setTitleSize(24)
                .setContentTextSize(28)
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .build();
        pickerView.setPicker(listData);
        pickerView.show();
    }

    private List<String> getData() {
        List<String> data = new ArrayList<>();
        // i runs from 1 up to 99 inclusive, so the list holds 99 entries with no zero.
        for (int i = 1; i < 100; i++) {
            data.add("" + i);
        }
        return data;
    }

    private void openTimePicker() {
        // 获取起始Calendar
        Calendar startCalendar = Calendar.getInstance();
        // Rebuilds the current moment with seconds set to 0, so the picker opens on the current
        // minute.
        startCalendar.set(startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DATE),
                startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE), 0);

        // 底部弹出时间选择器
        TimePickerView pickerView = new TimePickerBuilder(this, (date, v) -> {
            // Overwrites the default set in initView; the same pattern keeps the displayed text in
            // the form the request sends.
            mTvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
            // 记录发布时间的毫秒值
            mTime = TimeUtils.date2Millis(date);
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleText("选择时间")// 标题文字
                .setTitleColor(ContextCompat.getColor(this, R.color.text_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setDate(startCalendar)
                .isCyclic(true)// 是否循环滚动
                .build();

        pickerView.show();
    }

    @Override
    protected CarUnpublishedPresenter bindPresenter() {
        return new CarUnpublishedPresenter(this);
    }

    @Override
    public void finished() {
        // The dialog cannot be cancelled by back or an outside tap, so its button is the only way
        // to close it. That button sets RESULT_OK and finishes the screen.
        TipDialog dialog = new TipDialog.Builder(this)
                .setMessage("您的发布已提交！")
                .setNegativeMessage("确定")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .addAction(new TipDialog.OnPositiveListener() {
                    @Override
                    public void onClick() {
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_unpublished;
    }

    @Override
    protected void initData() {

    }

}
