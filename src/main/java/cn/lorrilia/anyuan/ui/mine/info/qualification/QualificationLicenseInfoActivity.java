/*
 * Read-only screen that shows the stored user's certificate number, validity dates and certificate
 * image, read from DataBaseManager. initData fills the views and puts the image URL into mImages.
 * A tap on the image passes that list, with its first entry as the image to open, to
 * ImagesShowActivity; the back view just finishes.
 */
package cn.lorrilia.anyuan.ui.mine.info.qualification;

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

public class QualificationLicenseInfoActivity extends BaseSimpleActivity {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.iv_main)
    ImageView mIvMain;
    /**
     * Holds the certificate image URL once initData has run; it stays empty when no user is
     * stored.
     */
    private ArrayList<String> mImages;

    public static void start(Context context) {
        context.startActivity(new Intent(context, QualificationLicenseInfoActivity.class));
    }

    @Override
    protected void initData() {
        mImages = new ArrayList<>();
        UserBean userInfo=DataBaseManager.getUserInfo();
        // With no stored user, the views keep their layout defaults and mImages stays empty.
        if (userInfo!=null){
            mTvName.setText(userInfo.getCertNumber());
            mTvStartTime.setText(CommonUtils.millsToTimeDay(userInfo.getCertificateValidStartDt()));
            mTvEndTime.setText(CommonUtils.millsToTimeDay(userInfo.getCertificateValidEndDt()));
            ImageLoader.loadWithCorner(this,userInfo.getCertUrl(),mIvMain,5);
            mImages.add(userInfo.getCertUrl());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qualification_license_info;
    }

    @Override
    protected void initTitleBar() {
        setTitle("资格证信息");
    }

    /**
     * One of two onViewClicked overloads: this one takes no view and is bound to the back view.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
       finish();
    }

    @OnClick(R.id.iv_main)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_main:
                // Passes the whole list and its first URL as the image to show first.
                ImagesShowActivity.start(this,mImages,mImages.get(0));
                break;
        }
    }
}
