/*
 * Shows an operating-license record passed in through intent extras: three images with rounded
 * corners, a number, and a start and end day. start packs the values under fixed keys and initData
 * reads the same keys back, so the two must stay in step. Tapping the first image opens its URL in
 * ImagesShowActivity, and the back view finishes the activity.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.ImagesShowActivity;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;
import cn.lorrilia.baselibrary.utils.ImageLoader;

public class OperatingLicenseActivity extends BaseSimpleActivity {

    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.iv_picture2)
    ImageView mIvPicture2;
    @BindView(R.id.iv_picture3)
    ImageView mIvPicture3;
    @BindView(R.id.ll_car_license)
    LinearLayout mLlCarLicense;
    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    /**
     * The two times are epoch milliseconds stored as longs; initData reads them back with a
     * default of 0 when the extra is absent.
     */
    public static void start(Context context, String picUrl, String picUrl2, String picUrl3, String num, long startTime, long endTime) {
        Intent starter = new Intent(context, OperatingLicenseActivity.class);
        starter.putExtra("Num", num);
        starter.putExtra("startTime", startTime);
        starter.putExtra("endTime", endTime);

        starter.putExtra("PicUrl", picUrl);
        starter.putExtra("PicUrl2", picUrl2);
        starter.putExtra("PicUrl3", picUrl3);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitleBar() {
        setTitle("营运证");
    }

    @Override
    protected void initListener() {
        mIvPicture.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View view) {
                // Only the first image gets a click listener; its URL is read from the intent
                // again at click time rather than kept in a field.
                String picUrl = getIntent().getStringExtra("PicUrl");
                ImagesShowActivity.start(getBaseContext(), picUrl);
            }
        });
    }

    @Override
    protected void initData() {
        String picUrl = getIntent().getStringExtra("PicUrl");
        String picUrl2 = getIntent().getStringExtra("PicUrl2");
        String picUrl3 = getIntent().getStringExtra("PicUrl3");
        String num = getIntent().getStringExtra("Num");
        long startTime = getIntent().getLongExtra("startTime", 0);
        long endTime = getIntent().getLongExtra("endTime", 0);
        // The same corner value, 5, is passed for all three images.
        ImageLoader.loadWithCorner(this, picUrl, mIvPicture, 5);
        ImageLoader.loadWithCorner(this, picUrl2, mIvPicture2, 5);
        ImageLoader.loadWithCorner(this, picUrl3, mIvPicture3, 5);
        mTvName.setText(num);
        // Both times are formatted by millsToTimeDay, so a missing extra shows whatever that
        // helper renders for 0.
        mTvStartTime.setText(CommonUtils.millsToTimeDay(startTime));
        mTvEndTime.setText(CommonUtils.millsToTimeDay(endTime));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_operating_license;
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
