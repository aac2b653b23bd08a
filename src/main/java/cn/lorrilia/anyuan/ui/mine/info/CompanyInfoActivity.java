/*
 * Shows the signed-in user's company profile. requestData reads "user_code" through SPUtils and
 * asks CompanyInfoPresenter for the details, and the presenter answers through showCompanyInfo. A
 * null bean switches to the empty-message layout. Otherwise two label/value lists, the
 * introduction text and four images are filled in. showCompanyInfo also stores the ID-card and
 * licence image URLs in fields. onViewClicked reads those fields when an image is tapped, so the
 * clicks rely on a non-null bean having been shown first.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.ImagesShowActivity;
import cn.lorrilia.anyuan.model.CarInfoItemBean;
import cn.lorrilia.anyuan.model.CompanyInfoBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.utils.ImageLoader;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe：公司资料
 */
public class CompanyInfoActivity extends BaseMvpActivity<CompanyInfoPresenter> implements CompanyInfoContract.View {

    /**
     * These view fields are filled and cleared by CompanyInfoActivity_ViewBinding, using the ids
     * given in the annotations.
     */
    @BindView(R.id.base_info_recyclerView)
    RecyclerView mBaseInfoRecyclerView;
    @BindView(R.id.tv_company_info)
    TextView mTvCompanyInfo;
    @BindView(R.id.legal_person_recyclerView)
    RecyclerView mLegalPersonRecyclerView;
    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    @BindView(R.id.iv_id_face)
    ImageView mIvIdFace;
    @BindView(R.id.iv_id_side)
    ImageView mIvIdSide;
    /**
     * This scroll container (id ll_msg) holds all the profile content. Its visibility is always
     * set opposite to mLlNullMsg.
     */
    @BindView(R.id.ll_msg)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_null_msg)
    LinearLayout mLlNullMsg;
    @BindView(R.id.iv_transport)
    ImageView mIvTransport;
    /**
     * Holds the front ID image URL at index 0 and the back at index 1. onViewClicked depends on
     * this order.
     */
    private ArrayList<String> mIdImages;
    private String mLicenseImage;

    /**
     * Set only when the type is "0" or "1". Any other type leaves the previous value, which is
     * null the first time.
     */
    private String companyType;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CompanyInfoActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_company_info;
    }

    /**
     * The views are filled per response in showCompanyInfo, so these setup hooks stay empty.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitleBar() {
        setTitle("公司基本信息");
    }

    @Override
    protected void requestData() {
        // The stored user code is sent as is; the presenter passes it on as the "userCode" request
        // parameter.
        mPresenter.requestCompanyInfo(SPUtils.getInstance().getString("user_code"));
    }


    @Override
    protected CompanyInfoPresenter bindPresenter() {
        // The activity is passed in as the lifecycle owner, and the presenter binds its HTTP
        // request to it.
        return new CompanyInfoPresenter(this);
    }

    @Override
    public void showCompanyInfo(CompanyInfoBean companyInfoBean) {
        // A null bean means there is no company data, so the empty message is shown and nothing
        // else is filled in.
        if (companyInfoBean == null){
            mLlNullMsg.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            return;
        }else {
            mLlNullMsg.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
        }
        // Turns the type code into the label shown in the "注册类型" row. For example, "1" becomes
        // "股份有限公司".
        switch (companyInfoBean.getType()){
            case "0":
                companyType = "有限责任公司";
                break;
            case "1":
                companyType = "股份有限公司";
                break;
        }
        mTvCompanyInfo.setText(companyInfoBean.getIntroduction());
        // These nine rows appear in the order they are added. The legal representative's name
        // appears here and again in the legal-person list.
        List<CarInfoItemBean> baseInfoList = new ArrayList<>();
        baseInfoList.add(new CarInfoItemBean("公司名称：", companyInfoBean.getCompanyName()));
        baseInfoList.add(new CarInfoItemBean("注册类型：", companyType));
        baseInfoList.add(new CarInfoItemBean("联系方式：", companyInfoBean.getLinkPhone()));
        baseInfoList.add(new CarInfoItemBean("证照号码：", companyInfoBean.getBusinessNum()));
        // openTime is in milliseconds and is formatted with CommonUtils' day-level date pattern;
        // registerTime is formatted the same way.
        baseInfoList.add(new CarInfoItemBean("开业时间：", TimeUtils.millis2String(companyInfoBean.getOpenTime(), CommonUtils.getSimpleDateFormatForDay())));
        baseInfoList.add(new CarInfoItemBean("邮政编码：", companyInfoBean.getPostalCode()));
        baseInfoList.add(new CarInfoItemBean("法定代表人：", companyInfoBean.getLegalName()));
        baseInfoList.add(new CarInfoItemBean("组织机构代码：", companyInfoBean.getOrgCode()));
        baseInfoList.add(new CarInfoItemBean("公司地址：", companyInfoBean.getAddress()));
        // Both adapters bind each row the same way: the label goes into tv_name and the value into
        // tv_content.
        CommonBaseAdapter baseAdapter = new CommonBaseAdapter<CarInfoItemBean>(R.layout.adapter_car_info_item, baseInfoList) {
            @Override
            protected void convert(BaseViewHolder helper, CarInfoItemBean carInfoItemBean) {
                helper.setText(R.id.tv_name, carInfoItemBean.getName());
                helper.setText(R.id.tv_content, carInfoItemBean.getContent());
            }
        };
        // Nested scrolling is turned off so this list scrolls together with the outer
        // NestedScrollView instead of on its own.
        mBaseInfoRecyclerView.setNestedScrollingEnabled(false);
        mBaseInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // addItemDecoration adds another decoration each time it is called. A second call of
        // showCompanyInfo adds a second one to the same RecyclerView.
        mBaseInfoRecyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
        mBaseInfoRecyclerView.setAdapter(baseAdapter);

        List<CarInfoItemBean> legalPersonList = new ArrayList<>();
        legalPersonList.add(new CarInfoItemBean("法人姓名：", companyInfoBean.getLegalName()));
        legalPersonList.add(new CarInfoItemBean("身份证号码：", companyInfoBean.getIdCard()));
        legalPersonList.add(new CarInfoItemBean("注册时间：", TimeUtils.millis2String(companyInfoBean.getRegisterTime(), CommonUtils.getSimpleDateFormatForDay())));
        CommonBaseAdapter legalPersonAdapter = new CommonBaseAdapter<CarInfoItemBean>(R.layout.adapter_car_info_item, legalPersonList) {
            @Override
            protected void convert(BaseViewHolder helper, CarInfoItemBean carInfoItemBean) {
                helper.setText(R.id.tv_name, carInfoItemBean.getName());
                helper.setText(R.id.tv_content, carInfoItemBean.getContent());
            }
        };
        mLegalPersonRecyclerView.setNestedScrollingEnabled(false);
        mLegalPersonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mLegalPersonRecyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
        mLegalPersonRecyclerView.setAdapter(legalPersonAdapter);

        // The transport image is loaded here, but no URL is kept for it, so it cannot be opened in
        // the viewer.
        ImageLoader.load(this, companyInfoBean.getIdFaceUrl(), mIvIdFace);
        ImageLoader.load(this, companyInfoBean.getIdSideUrl(), mIvIdSide);
        ImageLoader.load(this, companyInfoBean.getBussinessUrl(), mIvLicense);
        ImageLoader.load(this, companyInfoBean.getDlyxxkzUrl(), mIvTransport);

        // A new list is built on each response, so the viewer always gets the latest front and
        // back URLs, in that order.
        mIdImages = new ArrayList<>();
        mIdImages.add(companyInfoBean.getIdFaceUrl());
        mIdImages.add(companyInfoBean.getIdSideUrl());
        mLicenseImage = companyInfoBean.getBussinessUrl();
    }

    /**
     * Only the licence and the two ID images are clickable. The transport image has no click
     * handling.
     */
    @OnClick({R.id.iv_license, R.id.iv_id_face, R.id.iv_id_side})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_license:
                // The licence is shown on its own, using the single-URL start method.
                ImagesShowActivity.start(this, mLicenseImage);
                break;
            case R.id.iv_id_face:
                // Both ID images are passed so the viewer can move between them. The second
                // argument chooses which one to show first.
                ImagesShowActivity.start(this, mIdImages, mIdImages.get(0));
                break;
            case R.id.iv_id_side:
                ImagesShowActivity.start(this, mIdImages, mIdImages.get(1));
                break;
            default:
                break;
        }
    }

}
