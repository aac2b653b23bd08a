/*
 * Shows one published transport entry passed in through intent extras and, when opened with type
 * 0, lets its owner edit and resubmit it or take it down. start packs the entry into extras,
 * initView chooses editable or read-only mode, initData fills the fields, and onViewClicked routes
 * taps to pickers, the clipboard, or confirmation dialogs. A confirmed action reads the current
 * field text and hands it, with the stored user code, to ModifyReleasedPresenter. The presenter
 * calls back modifyFinish or deleteFinish, which show a tip and close the screen with RESULT_OK
 * once it is acknowledged.
 */
package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.widget.MessageDialog;
import cn.lorrilia.anyuan.widget.TipDialog;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ModifyReleasedActivity extends BaseMvpActivity<ModifyReleasedPresenter> implements ModifyReleasedContract.View {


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
    @BindView(R.id.tv_modify)
    TextView mTvModify;
    @BindView(R.id.ll_button)
    LinearLayout mLlBUtton;
    @BindView(R.id.tv_copy)
    TextView mTvCopy;
    /**
     * Millisecond value of the last time chosen in openTimePicker; it stays 0 until a pick is made
     * and is not what gets sent, since requests read the formatted text in mTvTime.
     */
    private long mTime = 0;
    /**
     * Record id taken from the "id" extra in initData and passed unchanged to both the modify and
     * the take-down request; it defaults to 0 if the extra is absent.
     */
    private int id;
    private boolean mEditFull = false;

    /**
     * The start address is stored under the key "content" and the destination under
     * "targetAddress", and initData reads them back under the same keys, so a rename must change
     * both places; carNum travels as an int and is shown as text.
     */
    public static void start(Context context, int id, String mobile, String target, long startTime, int carNum, String fromAddress, int type) {
        Intent starter = new Intent(context, ModifyReleasedActivity.class);
        starter.putExtra("phone", mobile);
        starter.putExtra("targetAddress", target);
        starter.putExtra("time", startTime);
        starter.putExtra("carNum", carNum);
        starter.putExtra("content", fromAddress);
        starter.putExtra("id", id);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_released;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitleBar() {
        setTitle("发布详情");
    }

    @Override
    protected void initView() {
        // type 0 means the entry is editable by its owner
        if (getIntent().getIntExtra("type", 0) == 0) {
            mLlBUtton.setVisibility(View.VISIBLE);
            mEtCarNum.setEnabled(true);
            mEtPhone.setEnabled(true);
            mEtRelease.setEnabled(true);
            mEtStartLocation.setEnabled(true);
            mTvTime.setEnabled(true);
            // The copy control is hidden in editable mode, so copying the phone number is offered
            // only when the entry is read-only.
            mTvCopy.setVisibility(View.GONE);
        } else {
            mLlBUtton.setVisibility(View.GONE);
            mEtCarNum.setEnabled(false);
            mEtPhone.setEnabled(false);
            mEtRelease.setEnabled(false);
            mEtStartLocation.setEnabled(false);
            mTvTime.setEnabled(false);
            mTvTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        mEtPhone.setText(getIntent().getStringExtra("phone"));
        mEtRelease.setText(getIntent().getStringExtra("targetAddress"));
        // A missing "time" extra falls back to 0, which formats as the epoch instant in the
        // device's time zone rather than leaving the field blank.
        mTvTime.setText(TimeUtils.millis2String(getIntent().getLongExtra("time", 0), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
        // Concatenating with "" turns the int count into text; with no extra this shows "0", a
        // value the 1 to 99 picker never offers.
        mEtCarNum.setText("" + getIntent().getIntExtra("carNum", 0));
        mEtStartLocation.setText(getIntent().getStringExtra("content"));
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void requestData() {

    }

    @OnClick({R.id.tv_modify, R.id.tv_delete, R.id.tv_time, R.id.tv_copy, R.id.edt_car_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify:
                new MessageDialog.Builder(this)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("确认修改此条消息？")
                        .setPositiveMessage("确定")
                        .setNegativeMessage("取消")
                        .addPositiveAction(new MessageDialog.OnPositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                // Field values are read when the positive button is pressed, not
                                // when the dialog opens; the time goes as "yyyy-MM-dd HH:mm:ss"
                                // text and the car count as the text in the field.
                                mPresenter.modifyPublished(id, mEtPhone.getText().toString(), mTvTime.getText().toString()
                                        , mEtCarNum.getText().toString(), mEtStartLocation.getText().toString()
                                        , mEtRelease.getText().toString(), SPUtils.getInstance().getString("user_code"));
                            }
                        })
                        .create()
                        .show();
                break;
            // The delete control has no field of its own and is reached only through this click
            // binding; it sends the same fields as modify, and the presenter adds the take-down
            // status.
            case R.id.tv_delete:
                new MessageDialog.Builder(this)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("确认下架此条消息？")
                        .setPositiveMessage("确定")
                        .setNegativeMessage("取消")
                        .addPositiveAction(new MessageDialog.OnPositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                mPresenter.deletePublished(id, mEtPhone.getText().toString(), mTvTime.getText().toString()
                                        , mEtCarNum.getText().toString(), mEtStartLocation.getText().toString()
                                        , mEtRelease.getText().toString(), SPUtils.getInstance().getString("user_code"));
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_time:
                openTimePicker();
                break;
            case R.id.edt_car_num:
                checkCarNumPicker();
                break;
            case R.id.tv_copy:
                makeCopy();
                break;
        }
    }

    /**
     * Each pick replaces the car-count text with the chosen list entry; options1 is a zero-based
     * index, so index 0 writes "1" and index 98 writes "99".
     */
    private void checkCarNumPicker() {

        final List<String> listData = getData();

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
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

    /**
     * Builds the 99 choices "1" through "99"; the loop bound of 100 is exclusive.
     */
    private List<String> getData() {
        List<String> stringList = new ArrayList<>();

        for (int i = 1; i < 100; i++) {
            stringList.add("" + i);
        }

        return stringList;
    }


    /**
     * Copies the phone field's current text, not the original extra, as plain text under the clip
     * label "Label", then confirms with a toast.
     */
    private void makeCopy() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", mEtPhone.getText().toString());
        cmb.setPrimaryClip(clipData);
        ToastUtils.show("已成功复制到剪贴板");
    }

    @Override
    protected ModifyReleasedPresenter bindPresenter() {
        return new ModifyReleasedPresenter(this);
    }

    /**
     * The tip dialog cannot be dismissed by back or an outside tap, so RESULT_OK and finish happen
     * only after the user presses its button.
     */
    @Override
    public void modifyFinish() {
        new TipDialog.Builder(this)
                .setMessage("修改成功！")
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
                .create()
                .show();
    }

    /**
     * Mirrors modifyFinish with a take-down message; the screen closes the same way, only after
     * the user acknowledges.
     */
    @Override
    public void deleteFinish() {
        new TipDialog.Builder(this)
                .setMessage("下架成功！")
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
                .create()
                .show();
    }

    private void openTimePicker() {
        Calendar calendar = Calendar.getInstance();

        // start the picker at the current minute, seconds cleared
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), 0);

        // A pick updates both the visible "yyyy-MM-dd HH:mm:ss" text and mTime, keeping them for
        // the same instant.
        new TimePickerBuilder(this, (date, v) -> {
            mTvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())));
            mTime = TimeUtils.date2Millis(date);
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setTitleText("选择时间")
                .setTitleColor(ContextCompat.getColor(this, R.color.text_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setDate(calendar)
                .isCyclic(true)
                .build().show();
    }

}
