/*
 * Collects one leg of a transport record, either the departure (type 0) or the arrival (type 1),
 * as a place, a time and up to two photos, and saves it through AddTransportRecordPresenter. The
 * same screen runs twice. The departure instance saves its leg, starts an arrival instance that
 * forwards the result to the original caller, and then finishes; the arrival instance sets
 * RESULT_OK after its save. requestData passes the stored user code to the presenter. When
 * showTransportInfo receives a record that has content for this leg, it fills in the fields and
 * swaps the photo picker for two thumbnail views. The next or commit button is enabled only while
 * the location field is reported full and at least one photo is chosen.
 */
package cn.lorrilia.anyuan.ui.mine.record.transport;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.fragment.UploadImageFragment;
import cn.lorrilia.anyuan.model.TransportRecordBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.utils.EditTextInputHelper;
import cn.lorrilia.baselibrary.utils.ImageLoader;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 添加运输记录
 */
public class AddTransportRecordActivity extends BaseMvpActivity<AddTransportRecordPresenter>
        implements AddTransportRecordContract.View, UploadImageFragment.ImageChooseListener {

    @BindView(R.id.tv_commit)
    TextView mTvCommit; // 提交按钮
    @BindView(R.id.tv_next)
    TextView mTvNext; // 下一步按钮
    @BindView(R.id.et_start_location)
    EditText mEtStartLocation; // 地址输入
    @BindView(R.id.tv_time)
    TextView mTvTime; // 时间选择
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout; // 图片选择fragment（真正使用的是内部的UploadImageFragment）
    @BindView(R.id.tv_time_text)
    TextView mTvTimeText; // 时间title
    @BindView(R.id.tv_location_text)
    TextView mTvLocationText; // 地址选择title
    @BindView(R.id.tv_image_text)
    TextView mTvImageText; // 图片title
    @BindView(R.id.ll_image_show)
    LinearLayout mLlImageShow; // 用于显示已经添加的图片的布局
    @BindView(R.id.iv_image_one)
    ImageView mIvImageOne; // 第一张图片
    @BindView(R.id.iv_image_two)
    ImageView mIvImageTwo; // 第二张图片

    /**
     * This list is replaced wholesale on each onImageChoose, and switchButtonStatus reads its
     * size.
     */
    private List<File> mImageFiles; // 存储所有图片的集合
    /**
     * Epoch milliseconds of the chosen time. It starts at now and is stored as the start or end
     * time depending on mType.
     */
    private long mTime;
    /**
     * Thumbnail targets indexed by photo position, so the first URL goes to mIvImageOne.
     */
    private ImageView[] mImages;

    /**
     * This bean is filled by whichever button this instance shows. The arrival instance starts
     * with its own new bean, because start(this, 1) passes only the type.
     */
    TransportRecordBean transportRecordBean = new TransportRecordBean(); // 运输记录bean
    /**
     * userBean and bindCarInfo are read once, when the activity object is constructed. Either may
     * be null, and both save branches check for that.
     */
    UserBean userBean = DataBaseManager.getUserInfo(); // 当前用户的bean
    UserBindCarInfoBean bindCarInfo = DataBaseManager.getBindCarInfo(); // 当前用户的车辆信息

    /**
     * The last state that EditTextInputHelper reported for the location field.
     */
    private boolean mEditTextFull;
    /**
     * 0 means departure and 1 means arrival. Any other TYPE value leaves the titles and buttons at
     * their layout defaults.
     */
    private int mType;

    /**
     * @param context context
     * @param type    类型（0：出发地，1：到达地）
     */
    public static void start(Activity context, int type, int requestCode) {
        Intent intent = new Intent(context, AddTransportRecordActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The started screen answers the result request that the calling screen was started with.
     */
    public static void start(Activity context, int type) {
        Intent intent = new Intent(context, AddTransportRecordActivity.class);
        intent.putExtra("TYPE", type);
        // addTransportComplete calls this and then finishes at once, so the new screen takes over
        // the caller's pending result.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        setTitle("添加运输记录");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_transport_record;
    }

    @Override
    protected void initView() {
        // The order here matches the URL order that showTransportInfo draws into.
        mImages = new ImageView[]{mIvImageOne, mIvImageTwo};
        // 0:开始 1:到达
        mType = getIntent().getIntExtra("TYPE", 0);
        if (mType == 0) {
            mTvImageText.setText("出发地照片");
            mTvLocationText.setText("出发地");
            mTvTimeText.setText("出发时间");
            mTvNext.setVisibility(View.VISIBLE);
            mTvCommit.setVisibility(View.GONE);
        } else if (mType == 1) {
            mTvImageText.setText("目的地照片");
            mTvLocationText.setText("目的地");
            mTvTimeText.setText("到达时间");
            mTvCommit.setVisibility(View.VISIBLE);
            mTvNext.setVisibility(View.GONE);
        }
        CommonUtils.showSoftInput(this, mEtStartLocation);
        // 插入图片选择控件
        FragmentUtils.add(getSupportFragmentManager(), UploadImageFragment.newInstance(2, 2,
                true), R.id.frameLayout);
    }

    @Override
    protected void initListener() {
        // 处理输入框的状态变更
        new EditTextInputHelper(this, full -> {
            // Any change in the field re-checks both enabling conditions.
            mEditTextFull = full;
            switchButtonStatus();
        }, mEtStartLocation);
    }

    @Override
    protected void initData() {
        // 设置当前时间
        mTime = TimeUtils.getNowMills();
        // The time is shown to the minute, while mTime still carries the current seconds and
        // milliseconds.
        mTvTime.setText(TimeUtils.millis2String(mTime, new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.getDefault())));

        mImageFiles = new ArrayList<>();
    }

    @Override
    protected void requestData() {
        // The user code comes from shared preferences here, not from userBean.
        String userCode = SPUtils.getInstance().getString("user_code");
        mPresenter.queryTransport(userCode);
    }

    @Override
    protected AddTransportRecordPresenter bindPresenter() {
        return new AddTransportRecordPresenter(this);
    }

    @OnClick({R.id.tv_time, R.id.tv_next, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // 提交
                transportRecordBean.setEnd(mEtStartLocation.getText().toString());
                transportRecordBean.setEndTime(mTime);
                if (userBean != null) {
                    transportRecordBean.setDriver(userBean.getUserName());
                    transportRecordBean.setUserCode(userBean.getUserCode());
                    transportRecordBean.setUserName(userBean.getUserName());
                }
                transportRecordBean.setTransType(mType);
                if (bindCarInfo != null) {
                    transportRecordBean.setCarNum(bindCarInfo.getNewCarNum());
                }
                // Both legs send the same bean, the type and the current file list to the
                // presenter.
                mPresenter.saveTransportRecord(mType, transportRecordBean, mImageFiles);
                break;
            case R.id.tv_next:
                // 下一步按钮
                transportRecordBean.setStart(mEtStartLocation.getText().toString());
                transportRecordBean.setStartTime(mTime);
                if (userBean != null) {
                    transportRecordBean.setDriver(userBean.getUserName());
                    transportRecordBean.setUserCode(userBean.getUserCode());
                    transportRecordBean.setUserName(userBean.getUserName());
                }
                transportRecordBean.setTransType(mType);
                if (bindCarInfo != null) {
                    transportRecordBean.setCarNum(bindCarInfo.getNewCarNum());
                }
                mPresenter.saveTransportRecord(mType, transportRecordBean, mImageFiles);
                break;
            case R.id.tv_time:
                // 时间选择器
                openTimePicker();
                break;
        }
    }

    /**
     * 切换按钮状态
     */
    private void switchButtonStatus() {
        // 如果输入框和图片都有才允许点击下一步和提交按钮
        if (mEditTextFull && mImageFiles.size() > 0) {
            // Only this screen's own button is switched, because the other one is hidden in
            // initView.
            if (mType == 0) {
                mTvNext.setEnabled(true);
            } else {
                mTvCommit.setEnabled(true);
            }
        } else {
            if (mType == 0) {
                mTvNext.setEnabled(false);
            } else {
                mTvCommit.setEnabled(false);
            }
        }
    }

    /**
     * 弹出时间选择器
     */
    private void openTimePicker() {
        // The picker opens on the current time with seconds set to 0. Milliseconds are not touched
        // by this set call.
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH),
                startDate.get(Calendar.DAY_OF_MONTH), startDate.get(Calendar.HOUR_OF_DAY),
                startDate.get(Calendar.MINUTE), 0);
        // The type flags show year, month, day, hour and minute and hide seconds. mTime changes
        // only when a date is confirmed.
        new TimePickerBuilder(this, (date, view) -> {
            // 时间选择回调
            mTvTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm",
                    Locale.getDefault())));
            mTime = TimeUtils.date2Millis(date);
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setTitleText("选择时间")
                .setTitleColor(ContextCompat.getColor(this, R.color.text_black))
                .setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setDate(startDate)
                .isCyclic(true)
                .build()
                .show();
    }

    @Override
    public void onImageChoose(List<File> files) {
        // 重写了onImageChoose事件（图片选择监听）
        mImageFiles.clear();
        // Clearing first makes the list mirror the latest selection. For example, picking two
        // photos and then one leaves one file.
        mImageFiles.addAll(files);
        switchButtonStatus();
    }

    @Override
    public void addTransportComplete() {
        // 重写添加运输记录完成事件
        if (mType == 1) {
            // The arrival leg is saved, so success is reported on the result this screen holds,
            // possibly one forwarded from the departure screen.
            ToastUtils.show("保存成功");
            setResult(RESULT_OK);
            finish();
        } else {
            // The departure leg is saved, so the arrival screen is opened with the result
            // forwarded, and this screen closes.
            start(this, 1);
            finish();
        }
    }

    @Override
    public void showTransportInfo(TransportRecordBean transportRecordBean) {
        // 重写显示运输记录事件
        if (TextUtils.isEmpty(transportRecordBean.getUserCode()) && TextUtils.isEmpty(transportRecordBean.getTransCode())) {
            // Without a user code and without a transport code, the response is treated as no
            // record, and the empty form stays.
            return;
        }
        if (mType == 0) {
            // A leg with no place and a zero time counts as not yet entered.
            if (TextUtils.isEmpty(transportRecordBean.getStart()) && transportRecordBean.getStartTime() == 0L) {
                return;
            }
        } else if (mType == 1) {
            if (TextUtils.isEmpty(transportRecordBean.getEnd()) && transportRecordBean.getEndTime() == 0L) {
                return;
            }
        }
        // This list stays empty when mType is neither 0 nor 1.
        List<String> imageUrls = new ArrayList<>();
        // 0:开始 1:到达
        if (mType == 0) {
            imageUrls = transportRecordBean.getStartList();
            // 时间显示
            mTvTime.setText(CommonUtils.millsToTimeNoMill(transportRecordBean.getStartTime()));
            // 地址显示
            mEtStartLocation.setText(transportRecordBean.getStart());
        } else if (mType == 1) {
            imageUrls = transportRecordBean.getEndList();
            // 时间显示
            mTvTime.setText(CommonUtils.millsToTimeNoMill(transportRecordBean.getEndTime()));
            // 地址显示
            mEtStartLocation.setText(transportRecordBean.getEnd());
        }
        // Each URL is drawn into the thumbnail at its index. A list longer than two draws nothing,
        // and a null list draws nothing.
        if (imageUrls != null && imageUrls.size() <= 2) {
            // 图片显示
            for (int i = 0; i < imageUrls.size(); i++) {
                ImageLoader.load(this, imageUrls.get(i), mImages[i]);
            }
        }
        // 图片选择器与已经添加了图片的显示控件来回显示隐藏
        mLlImageShow.setVisibility(View.VISIBLE);
        mFrameLayout.setVisibility(View.GONE);
        // Places the cursor at the end of the restored place text.
        mEtStartLocation.setSelection(mEtStartLocation.getText().toString().length());
    }
}
