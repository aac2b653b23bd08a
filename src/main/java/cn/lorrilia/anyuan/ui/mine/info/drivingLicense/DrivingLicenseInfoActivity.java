/*
 * Shows the driving license of the bound car in read-only form. requestData asks the presenter for
 * the record of the car number read from DataBaseManager. The presenter answers through
 * showCarInfo or showEmptyInfo, which switch between the scrolling content and the empty layout.
 * showCarInfo fills in the number and dates, loads the three pictures by their type codes and
 * records their URLs. Tapping a picture then opens ImagesShowActivity with every collected URL,
 * starting at the tapped one, and the back button only finishes the activity.
 */
package cn.lorrilia.anyuan.ui.mine.info.drivingLicense;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.ImagesShowActivity;
import cn.lorrilia.anyuan.model.DriviingLicenseInfoBean;
import cn.lorrilia.anyuan.model.PicListBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.utils.ImageLoader;

import java.util.ArrayList;

public class DrivingLicenseInfoActivity extends BaseMvpActivity<DrivingLicenseInfoPresenter> implements DrivingLicenseInfoContract.View {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.iv_main)
    ImageView mIvMain;
    @BindView(R.id.iv_second)
    ImageView mIvSecond;
    @BindView(R.id.iv_year_url)
    ImageView mIvYearUrl;
    @BindView(R.id.empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.ns_sss)
    NestedScrollView nestedScrollView;

    /**
     * Filled in the order types 4, 5 and 6 appear in the image list. It is rebuilt on every
     * showCarInfo call.
     */
    private ArrayList<String> mImages;
    /**
     * The URLs of types 4, 5 and 6 at indexes 0, 1 and 2, which the image taps read; null where
     * that type is missing.
     */
    private String[] mUrls = new String[3];

    /**
     * 启动当前Activity
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DrivingLicenseInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        setTitle("行车证详情");
    }


    @Override
    protected void requestData() {
        // The car number is read from the stored bound-car info at call time rather than cached in
        // a field.
        mPresenter.requestInfo(DataBaseManager.getBindCarInfo().getNewCarNum());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driving_license_info;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected DrivingLicenseInfoPresenter bindPresenter() {
        // The activity passes itself as the lifecycle owner the presenter binds its request to.
        return new DrivingLicenseInfoPresenter(this);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showCarInfo(DriviingLicenseInfoBean bean) {
        // The content is shown even when bean is null; then the texts keep what they had and, with
        // both holders reset, no picture tap opens anything.
        mLlEmptyView.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);

        // Both holders are replaced before filling, so URLs from an earlier call never carry over
        // into this one.
        mImages = new ArrayList<>();
        mUrls = new String[3];
        if (bean != null) {
            mTvName.setText(bean.getRunNum());
            mTvStartTime.setText(CommonUtils.millsToTimeDay(bean.getStartTime()));
            mTvEndTime.setText(CommonUtils.millsToTimeDay(bean.getEndTime()));
            if (bean.getImageList() != null) {
                // Entries whose type is not 4, 5 or 6 are skipped. A repeated type overwrites its
                // URL slot and reloads its picture, yet both URLs stay in mImages. For types [6,
                // 4] the result is mImages = [url6, url4] and mUrls = [url4, null, url6], so
                // tapping the main picture opens the gallery at its second item.
                for (int i=0; i<bean.getImageList().size(); i++) {
                    switch (bean.getImageList().get(i).getType()) {
                        case "4":
                            mUrls[0] = bean.getImageList().get(i).getPicUrl();
                            ImageLoader.loadWithCorner(this,bean.getImageList().get(i).getPicUrl(),mIvMain,5);
                            mImages.add(bean.getImageList().get(i).getPicUrl());
                            break;
                        case "5":
                            mUrls[1] = bean.getImageList().get(i).getPicUrl();
                            ImageLoader.loadWithCorner(this,bean.getImageList().get(i).getPicUrl(),mIvSecond,5);
                            mImages.add(bean.getImageList().get(i).getPicUrl());
                            break;
                        case "6":
                            mUrls[2] = bean.getImageList().get(i).getPicUrl();
                            ImageLoader.loadWithCorner(this,bean.getImageList().get(i).getPicUrl(),mIvYearUrl,5);
                            mImages.add(bean.getImageList().get(i).getPicUrl());
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void showEmptyInfo() {
        // Only the empty layout stays visible, the opposite of what showCarInfo sets first.
        mLlEmptyView.setVisibility(View.VISIBLE);
        nestedScrollView.setVisibility(View.GONE);
    }

    /**
     * Separate from the no-argument onViewClicked bound to the back button; the binding calls this
     * overload with the tapped view.
     */
    @OnClick({R.id.iv_main, R.id.iv_second, R.id.iv_year_url})
    public void onViewClicked(View view) {
        // Each image opens the whole gallery, starting at its own entry; one not shown opens nothing.
        switch (view.getId()) {
            case R.id.iv_main:
                if (mUrls[0] != null) {
                    ImagesShowActivity.start(DrivingLicenseInfoActivity.this, mImages, mUrls[0]);
                }
                break;
            case R.id.iv_second:
                if (mUrls[1] != null) {
                    ImagesShowActivity.start(DrivingLicenseInfoActivity.this, mImages, mUrls[1]);
                }
                break;
            case R.id.iv_year_url:
                if (mUrls[2] != null) {
                    ImagesShowActivity.start(DrivingLicenseInfoActivity.this, mImages, mUrls[2]);
                }
                break;
        }
    }
}
