/*
 * Shows the details of the currently bound vehicle in a pull-to-refresh list and sends taps on six
 * entry rows to the matching upload, status or detail screens. initData reads the stored user and
 * bound-car records. requestData passes them to CarInfoPresenter.requestInfo, which calls back
 * showUserInfo, showCarInfo and showDrivingInfo. Those callbacks fill status, mCarNum and
 * RunCarStatus, which onViewClicked later branches on. The operating-licence row takes two round
 * trips: picture URLs first, then the licence record. Screens started with REQUEST_CODE trigger a
 * fresh requestData when they return RESULT_OK.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.CheckStatusFailActivity;
import cn.lorrilia.anyuan.activity.CheckStatusGoingActivity;
import cn.lorrilia.anyuan.model.CarInfoBean;
import cn.lorrilia.anyuan.model.CarInfoItemBean;
import cn.lorrilia.anyuan.model.DriviingLicenseInfoBean;
import cn.lorrilia.anyuan.model.OperatingBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.anyuan.ui.mine.info.drivingLicense.DrivingLicenseActivity;
import cn.lorrilia.anyuan.ui.mine.info.drivingLicense.DrivingLicenseInfoActivity;
import cn.lorrilia.anyuan.ui.mine.info.operatingLicense.OperationLicenseActivity;
import cn.lorrilia.anyuan.ui.mine.info.qualification.QualificationLicenseActivity;
import cn.lorrilia.anyuan.ui.mine.info.qualification.QualificationLicenseInfoActivity;
import cn.lorrilia.anyuan.ui.mine.record.maintain.MaintainRecordActivity;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆信息
 */
public class CarInfoActivity extends BaseMvpActivity<CarInfoPresenter> implements CarInfoContract.View {
    @BindView(R.id.carInfo_recyclerView)
    RecyclerView mCarInfoRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    //车辆信息
    private List<CarInfoItemBean> mCarInfoItemBeans;
    private CommonBaseAdapter<CarInfoItemBean> mAdapter;
    /**
     * Car number from the last showCarInfo; it stays null until that callback has run, and it is
     * what the R.id.ll_baoxian row passes on.
     */
    private String mCarNum;
    //车辆行驶证是否存在 1：存在 0：不存在
    private int RunCarStatus = 0;

    /**
     * Plain launch with no extras and no result expected; the screen reads its inputs from
     * DataBaseManager instead of the intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CarInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar() {
        setTitle("车辆信息");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Every pull-down re-runs the three combined requests through requestData; hideLoading or
        // refreshFinish stops the spinner once the presenter is done.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        // Both cached records are read here. mUserInfo is later replaced by showUserInfo, but
        // userBindCarInfoBean is assigned nowhere else in this class, so later requests and
        // uploads use the car that was bound when the screen opened.
        mUserInfo = DataBaseManager.getUserInfo();
        userBindCarInfoBean = DataBaseManager.getBindCarInfo();
    }

    //结束refreshLayout的刷新状态
    @Override
    public void hideLoading() {
        // The presenter calls this after both success and error, so the pull-to-refresh animation
        // is closed whatever the outcome.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_car_info;
    }

    @Override
    protected CarInfoPresenter bindPresenter() {
        return new CarInfoPresenter(this);
    }

    @OnClick(R.id.tv_back)
    public void onBack() {
        finish();
    }

    @Override
    public void showCarInfo(CarInfoBean bean) {
        // The list is rebuilt from scratch on every call, so a field that has become empty since
        // the last refresh loses its row.
        mCarInfoItemBeans = new ArrayList<>();
        // Text fields are shown only when not empty; for example, a car with no trailer number
        // gets no trailer row, and the list is one row shorter.
        if (!bean.getCompanyName().equals("")) {
            mCarInfoItemBeans.add(new CarInfoItemBean("公司名名称", bean.getCompanyName()));
        }
        if (!bean.getCarNum().equals("")) {
            mCarInfoItemBeans.add(new CarInfoItemBean("车牌照号码", bean.getCarNum()));
        }
        if (!bean.getTrailerCarNo().equals("")) {
            mCarInfoItemBeans.add(new CarInfoItemBean("挂车牌照号码", bean.getTrailerCarNo()));
        }
        if (!bean.getDriverName().equals("")) {
            mCarInfoItemBeans.add(new CarInfoItemBean("驾驶员", bean.getDriverName()));
        }
        if (!bean.getCarframe().equals("")) {
            mCarInfoItemBeans.add(new CarInfoItemBean("车架号码", bean.getCarframe()));
        }
        if (!bean.getEngineNum().equals("")) {
            mCarInfoItemBeans.add(new CarInfoItemBean("发动机号码", bean.getEngineNum()));
        }
        // Date fields use 0 to skip the row; any other millisecond value is formatted with the
        // shared pattern from CommonUtils.getSimpleDateFormatNoMill.
        if (bean.getDoTime() != 0) {
            mCarInfoItemBeans.add(new CarInfoItemBean("营运证年审有效期至", TimeUtils.millis2String(bean.getDoTime(), CommonUtils.getSimpleDateFormatNoMill())));
        }
        if (bean.getDriverTime() != 0) {
            mCarInfoItemBeans.add(new CarInfoItemBean("驾驶证有效期至", TimeUtils.millis2String(bean.getDriverTime(), CommonUtils.getSimpleDateFormatNoMill())));
        }
        if (bean.getSeniorityTime() != 0) {
            mCarInfoItemBeans.add(new CarInfoItemBean("资格证有效期至", TimeUtils.millis2String(bean.getSeniorityTime(), CommonUtils.getSimpleDateFormatNoMill())));
        }
        if (bean.getForceSafeTime() != 0) {
            mCarInfoItemBeans.add(new CarInfoItemBean("交强险有效期至", TimeUtils.millis2String(bean.getForceSafeTime(), CommonUtils.getSimpleDateFormatNoMill())));
        }
        if (bean.getBizSafeTime() != 0) {
            mCarInfoItemBeans.add(new CarInfoItemBean("商业险有效期至", TimeUtils.millis2String(bean.getBizSafeTime(), CommonUtils.getSimpleDateFormatNoMill())));
        }
        mAdapter = new CommonBaseAdapter<CarInfoItemBean>(R.layout.adapter_car_info_item, mCarInfoItemBeans) {
            @Override
            protected void convert(BaseViewHolder helper, CarInfoItemBean item) {
                // Appends a full-width colon to each label; the label and the value go into two
                // separate text views of the same row.
                helper.setText(R.id.tv_name, String.format("%s：", item.getName()));
                helper.setText(R.id.tv_content, item.getContent());
            }
        };
        // Nested scrolling is turned off so that the list does not scroll separately from the
        // screen around it.
        mCarInfoRecyclerView.setNestedScrollingEnabled(false);
        mCarInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCarInfoRecyclerView.setAdapter(mAdapter);
        //保存车牌号，点击按钮的时候需要用上
        mCarNum = bean.getCarNum();
    }

    /**
     * 返回营运许可证图片地址
     */
    @Override
    public void requestOperatingLicenseComplete(String picUrl, String picUrl2, String picUrl3) {
        // All three URLs are stored before branching because showOperatingInfo, the later step of
        // the detail path, reads them back when it opens the licence screen.
        operatingPic = picUrl;
        operatingPic2 = picUrl2;
        operatingPic3 = picUrl3;
        // An empty first picture sends the user to the upload screen; its RESULT_OK return reloads
        // this screen through onActivityResult.
        if (picUrl.equals("") || picUrl.isEmpty()) {
            //跳转营运
            OperationLicenseActivity.start(this, userBindCarInfoBean.getNewCarNum(), REQUEST_CODE);
        } else {
            //查询营运证信息
            UserBindCarInfoBean bindCarInfo = DataBaseManager.getBindCarInfo();
            if (bindCarInfo != null) {
                mPresenter.requestOperatingInfo(bindCarInfo.getNewCarNum());
            }
        }
    }

    /**
     * 用户信息回调
     *
     * @param bean 用户信息
     */
    @Override
    public void showUserInfo(UserBean bean) {
        // Persists the fresh user first and then reads it back, so mUserInfo and status match what
        // DataBaseManager holds; status drives the R.id.ll_driver branch.
        DataBaseManager.updateUserInfo(bean);
        this.mUserInfo = DataBaseManager.getUserInfo();
        this.status = mUserInfo.getStatus();
    }


    /**
     * 刷新完成的回调
     *
     * @param success 刷新结果
     */
    @Override
    public void refreshFinish(boolean success) {
        mRefreshLayout.finishRefresh(success);
    }

    /**
     * 显示营运证信息
     *
     * @param bean 营运本信息实体类
     */
    @Override
    public void showOperatingInfo(OperatingBean bean) {
        // Last step of the operating-licence path: combines the picture URLs saved in
        // requestOperatingLicenseComplete with the licence number and validity range of the first
        // record returned.
        OperatingLicenseActivity.start(this, operatingPic, operatingPic2, operatingPic3, bean.getLicNum(), bean.getStartTime(), bean.getEndTime());
    }


    /**
     * 显示车辆行驶证信息
     *
     * @param driviingLicenseInfoBean 车辆行驶证信息实体类
     */
    @Override
    public void showDrivingInfo(DriviingLicenseInfoBean driviingLicenseInfoBean) {
        this.driviingLicenseInfoBean = driviingLicenseInfoBean;
        String runNum = driviingLicenseInfoBean.getRunNum();
        // Any non-empty run number counts as an existing licence; for example, "" sets 0, so the
        // next tap on R.id.ll_car_license opens the upload screen.
        if (!runNum.isEmpty() && !runNum.equals("")) {
            RunCarStatus = 1;
        } else {
            RunCarStatus = 0;
        }
    }


    /**
     * 接收到返回值，说明营运证不存在，这时候要跳转营运证界面
     */
    @Override
    public void jumpOperationView() {
        // Reached when the presenter finds no operating licence (error 1011 or an empty result
        // list); the upload screen is opened under REQUEST_CODE so that a successful upload
        // triggers requestData.
        OperationLicenseActivity.start(this, userBindCarInfoBean.getNewCarNum(), REQUEST_CODE);
    }

    @OnClick({R.id.ll_yunxing, R.id.ll_baoxian, R.id.ll_baoyang, R.id.ll_driver, R.id.ll_car_license, R.id.ll_zige})
    public void onViewClicked(View view) {
        // Each branch chooses between an upload screen and a detail or status screen, based on
        // state gathered by the last refresh; upload screens are started with REQUEST_CODE so
        // onActivityResult can reload afterwards.
        switch (view.getId()) {
            case R.id.ll_zige:
                //资格获取点击
                if (mUserInfo != null) {
                    String certUrl = mUserInfo.getCertUrl();
                    if (certUrl.isEmpty()) {
                        QualificationLicenseActivity.start(this, REQUEST_CODE);
                    } else {
                        QualificationLicenseInfoActivity.start(this);
                    }
                }
                break;
            case R.id.ll_driver:
                //驾驶证获取点击
                if (mUserInfo != null) {
                    //状态
                    if (TextUtils.isEmpty(status)) {
                        //上传驾驶证
                        DriverLicenseActivity.start(this, REQUEST_CODE);
                    } else {
                        switch (status) {
                            case "0":
                                //审核中
                                CheckStatusGoingActivity.start(this);
                                break;
                            case "1":
                                //成功
                                DriverLicenseInfoActivity.start(this);
                                break;
                            case "2":
                                //失败
                                CheckStatusFailActivity.start(this, mUserInfo.getReason());
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            case R.id.ll_car_license:
                //车辆行驶证信息
                //先判断后台有没有行驶证信息，
                if (RunCarStatus == 1) {
                    DrivingLicenseInfoActivity.start(this);
                } else {
                    DrivingLicenseActivity.start(this, userBindCarInfoBean.getNewCarNum(), REQUEST_CODE);
                }
                break;
            case R.id.ll_baoyang:
                MaintainRecordActivity.start(this);
                break;
            case R.id.ll_baoxian:
                // Passes mCarNum, which is still null if showCarInfo has not run yet.
                CarInsuranceActivity.start(this, mCarNum);
                break;
            case R.id.ll_yunxing:
                //车辆营运证信息
                if (userBindCarInfoBean != null) {
                    // Only starts the first request; the flow continues asynchronously in
                    // requestOperatingLicenseComplete, showOperatingInfo or jumpOperationView.
                    mPresenter.requestOperatingLicense(userBindCarInfoBean.getNewCarNum());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新车辆信息
     */
    @Override
    protected void requestData() {
        // The user is re-read from DataBaseManager on each call, so the record saved by
        // showUserInfo is used on the next refresh; with no stored user, no request is made.
        UserBean userInfo = DataBaseManager.getUserInfo();
        if (userInfo != null) {
            mPresenter.requestInfo(userInfo, userBindCarInfoBean.getNewCarNum());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE results with RESULT_OK trigger a reload; cancelled uploads and other
        // request codes leave the shown data as it is.
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    //返回刷新数据
                    requestData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 车辆行驶证信息
     */
    private DriviingLicenseInfoBean driviingLicenseInfoBean;
    /**
     * 营运证图片路径
     */
    private String operatingPic;//第一个图片路径
    private String operatingPic2;//第二个图片路径
    private String operatingPic3;//第三个图片路径
    private UserBean mUserInfo;
    //驾驶证审核状态 0：审核中 1：审核通过 2：审核不通过
    private String status;
    /**
     * Shared by every upload screen this activity starts, so onActivityResult cannot tell which
     * one returned and reloads everything.
     */
    private static final int REQUEST_CODE = 1;
    //当前绑定的车的信息
    private UserBindCarInfoBean userBindCarInfoBean;
}
