/*
 * Shows the stored user's driver's licence read-only: the name, issue and expiry dates formatted
 * by day, and rounded front and back photos loaded from their URLs. Both URLs go into mImages,
 * front first, and tapping a photo opens ImagesShowActivity on that list starting at index 0 or 1.
 * Back just finishes.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.ImagesShowActivity;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;
import cn.lorrilia.baselibrary.utils.ImageLoader;

import java.util.ArrayList;

/**
 * 驾驶证信息
 */
public class DriverLicenseInfoActivity extends BaseSimpleActivity {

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

    /**
     * 查看图片的数据
     */
    private ArrayList<String> mImages;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DriverLicenseInfoActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_driver_license_info;
    }

    @Override
    protected void initTitleBar() {
        setTitle("驾驶证信息");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A new list on every initData; if no user is stored, it stays empty and nothing on screen
        // is filled.
        mImages = new ArrayList<>();
        UserBean user = DataBaseManager.getUserInfo();
        if (user != null) {
            mTvName.setText(user.getUserName());
            // Issue and validity dates are stored as milliseconds and shown at day precision.
            mTvStartTime.setText(CommonUtils.millsToTimeDay(user.getIssueDate()));
            mTvEndTime.setText(CommonUtils.millsToTimeDay(user.getValiDate()));
            // Both photos load with a corner radius of 5.
            ImageLoader.loadWithCorner(this, user.getDriverCardFaceUrl(), mIvMain, 5);
            ImageLoader.loadWithCorner(this, user.getDriverCardCopyUrl(), mIvSecond, 5);
            // Order matters: index 0 is the front and index 1 the back, the positions
            // onViewClicked reads.
            mImages.add(user.getDriverCardFaceUrl());
            mImages.add(user.getDriverCardCopyUrl());
        }

    }

    @Override
    protected void initListener() {

    }

    /**
     * This no-argument overload is bound only to tv_back.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.iv_main, R.id.iv_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main:
                // The whole list is passed, with the tapped image's URL marking where viewing
                // starts.
                ImagesShowActivity.start(DriverLicenseInfoActivity.this, mImages, mImages.get(0));
                break;
            case R.id.iv_second:
                ImagesShowActivity.start(DriverLicenseInfoActivity.this, mImages, mImages.get(1));
                break;
            default:
                break;
        }
    }

}
