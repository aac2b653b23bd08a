/*
 * Shows one transport record's start and end places, times and up to two images for each.
 * requestData passes the "TransCode" extra to the presenter's queryTransportInfo, and the
 * presenter answers through showTransportInfo. That method fills the text views, loads images into
 * the slot arrays built in initView, and keeps the URL lists. onViewClicked uses those kept lists
 * to open ImagesShowActivity.
 */
package cn.lorrilia.anyuan.ui.mine.record.transport;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.ImagesShowActivity;
import cn.lorrilia.anyuan.model.TransportRecordBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TransportDetailActivity extends BaseMvpActivity<TransportDetailPresenter> implements TransportDetailContract.View {
    @BindView(R.id.tv_start_location)
    TextView mTvStartLocation;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_location)
    TextView mTvEndLocation;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.iv_start_image_one)
    ImageView mIvStartImageOne;
    @BindView(R.id.iv_start_image_two)
    ImageView mIvStartImageTwo;
    @BindView(R.id.iv_end_image_one)
    ImageView mIvEndImageOne;
    @BindView(R.id.iv_end_image_two)
    ImageView mIvEndImageTwo;

    public static void start(Context context, String transCode) {
        Intent intent = new Intent(context, TransportDetailActivity.class);
        // The "TransCode" key must match the one requestData reads back.
        intent.putExtra("TransCode", transCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_transport_detail;
    }

    @Override
    protected void initTitleBar() {
        setTitle("运输记录详情");
    }

    /**
     * Index i of each slot array shows URL i of the matching list, so each array has exactly two
     * slots.
     */
    private ImageView[] endImages;
    private ImageView[] mstartImages;

    @Override
    protected void initView() {
        // Built from the bound image views, so this needs the views to be bound already, or the
        // slots would be null.
        mstartImages = new ImageView[]{mIvStartImageOne, mIvStartImageTwo};
        endImages = new ImageView[]{mIvEndImageOne, mIvEndImageTwo};
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void requestData() {
        mPresenter.queryTransportInfo(getIntent().getStringExtra("TransCode"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected TransportDetailPresenter bindPresenter() {
        return new TransportDetailPresenter(this);
    }

    /**
     * Set only once data arrives. Until then they are null, and taps on the images open nothing.
     */
    private List<String> mStart;
    private List<String> mEnd;

    @Override
    public void showTransportInfo(TransportRecordBean bean) {
        // A time of 0 counts as not set, so "暂无" is shown instead of a formatted date.
        if (bean.getStartTime() == 0) {
            mTvStartTime.setText("暂无");
        } else {
            mTvStartTime.setText(CommonUtils.millsToTimeNoMill(bean.getStartTime()));
        }
        if (bean.getEndTime() == 0) {
            mTvEndTime.setText("暂无");
        } else {
            mTvEndTime.setText(CommonUtils.millsToTimeNoMill(bean.getEndTime()));
        }
        // The start place is set as it comes, with no "暂无" fallback, unlike the end place.
        mTvStartLocation.setText(bean.getStart());
        if (TextUtils.isEmpty(bean.getEnd())) {
            mTvEndLocation.setText("暂无");
        } else {
            mTvEndLocation.setText(bean.getEnd());
        }
        mStart = bean.getStartList();
        if (mStart != null) {
            // The size check keeps i inside the two-slot array. One URL fills only slot 0. Three
            // or more URLs load no images at all, although the kept list still serves clicks.
            if (mStart.size() <= 2) {
                int size = mStart.size();
                for (int i = 0; i < size; i++) {
                    ImageLoader.load(this, mStart.get(i), mstartImages[i]);
                }
            }
        }
        mEnd = bean.getEndList();
        if (mEnd != null) {
            if (mEnd.size() <= 2) {
                int size = mEnd.size();
                for (int i = 0; i < size; i++) {
                    ImageLoader.load(this, mEnd.get(i), endImages[i]);
                }
            }
        }
    }

    /**
     * Opens the viewer with a copy of the whole list and the tapped URL. A slot the list holds no
     * URL for opens nothing.
     */
    @OnClick({R.id.iv_start_image_one, R.id.iv_start_image_two, R.id.iv_end_image_one, R.id.iv_end_image_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_image_one:
                if (mStart != null && mStart.size() > 0) {
                    ImagesShowActivity.start(this, new ArrayList<>(mStart), mStart.get(0));
                }
                break;
            case R.id.iv_start_image_two:
                if (mStart != null && mStart.size() > 1) {
                    ImagesShowActivity.start(this, new ArrayList<>(mStart), mStart.get(1));
                }
                break;
            case R.id.iv_end_image_one:
                if (mEnd != null && mEnd.size() > 0) {
                    ImagesShowActivity.start(this, new ArrayList<>(mEnd), mEnd.get(0));
                }
                break;
            case R.id.iv_end_image_two:
                if (mEnd != null && mEnd.size() > 1) {
                    ImagesShowActivity.start(this, new ArrayList<>(mEnd), mEnd.get(1));
                }
                break;
        }
    }
}
