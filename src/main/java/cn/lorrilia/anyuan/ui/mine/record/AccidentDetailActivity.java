/*
 * Shows one accident in two lists: a text list built at once from the AccidentBean passed in the
 * intent, and a three-column image grid filled after a detail request to the server. initView
 * reads the bean first, because both the text rows and the troubleCode parameter in requestData
 * depend on it. The grid's adapter, layout and click handling are all set inside onSuccess. Until
 * the response arrives the grid is empty, and it stays empty on an error. Tapping an image opens
 * ImagesShowActivity with that image's URL.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.ImagesShowActivity;
import cn.lorrilia.anyuan.model.AccidentBean;
import cn.lorrilia.anyuan.model.AccidentDetailBean;
import cn.lorrilia.anyuan.model.AccidentDetailImgBean;
import cn.lorrilia.anyuan.model.CarInfoItemBean;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;
import cn.lorrilia.baselibrary.utils.ImageLoader;
import cn.lorrilia.baselibrary.widget.GridInsetDecoration;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

// 事故详情
public class AccidentDetailActivity extends BaseSimpleActivity {

    /**
     * Assigned by AccidentDetailActivity_ViewBinding; the fields are package-private so that
     * class, in the same package, can set them.
     */
    @BindView(R.id.info_recyclerView)
    RecyclerView mInfoRecyclerView;
    @BindView(R.id.image_recyclerView)
    RecyclerView mImageRecyclerView;
    /**
     * Set once in initView from the intent and read again by requestData for the troubleCode.
     */
    private AccidentBean mAccidentBean;

    /**
     * The bean travels as a Serializable extra under "Data", the same key initView reads; the two
     * keys must stay equal or initView gets null.
     */
    public static void start(Context context, AccidentBean bean) {
        Intent intent = new Intent(context, AccidentDetailActivity.class);
        intent.putExtra("Data", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_accident_detail;
    }

    @Override
    protected void initView() {
        // Requires the "Data" extra that start puts in; without it the bean is null and the
        // getters below throw.
        mAccidentBean = (AccidentBean) getIntent().getSerializableExtra("Data");
        // Rows appear in this order as label/value pairs; nothing adds to the list after the
        // adapter is built.
        List<CarInfoItemBean> carInfoList = new ArrayList<>();
        carInfoList.add(new CarInfoItemBean("我方驾驶员", mAccidentBean.getMyDriver()));
        carInfoList.add(new CarInfoItemBean("他方驾驶员", mAccidentBean.getOtherDriver()));
        carInfoList.add(new CarInfoItemBean("事故时间", TimeUtils.millis2String(mAccidentBean.getTroubleTime())));
        carInfoList.add(new CarInfoItemBean("他方车牌号", mAccidentBean.getOtherCarNum()));
        carInfoList.add(new CarInfoItemBean("事故地点", mAccidentBean.getTroubleAddress()));
        carInfoList.add(new CarInfoItemBean("责任占比", mAccidentBean.getBlameRate()));
        // Uses the same label/content item layout as the violation detail screen; convert writes
        // the label into tv_name and the value into tv_content.
        CommonBaseAdapter<CarInfoItemBean> adapter = new CommonBaseAdapter<CarInfoItemBean>(R.layout.adapter_illegal_detail_item, carInfoList) {
            @Override
            protected void convert(BaseViewHolder holder, CarInfoItemBean item) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_content, item.getContent());
            }
        };
        mInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mInfoRecyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
        mInfoRecyclerView.setAdapter(adapter);
        // Called last so the text list is already set up while the image request runs; requestData
        // needs mAccidentBean, which is assigned above.
        requestData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initTitleBar() {
        setTitle("事故详情");
    }

    private void requestData() {
        // Posts the record's troubleCode to queryCarTroubleDetails, ties the call to this
        // activity's lifecycle, and parses the reply into AccidentDetailBean.
        HttpRequest.post("queryCarTroubleDetails")
                .params("troubleCode", mAccidentBean.getTroubleCode())
                .bindLifecycle(this)
                .execute(AccidentDetailBean.class, new SimpleHttpCallBack<AccidentDetailBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(AccidentDetailBean accidentDetailBean) {
                        super.onSuccess(accidentDetailBean);
                        // The adapter wraps the response's image list directly; each cell loads
                        // its picUrl into imageView.
                        CommonBaseAdapter<AccidentDetailImgBean> adapter = new CommonBaseAdapter<AccidentDetailImgBean>(R.layout.adapter_image_item, accidentDetailBean.getDataImageList()) {
                            @Override
                            protected void convert(BaseViewHolder holder, AccidentDetailImgBean item) {
                                ImageLoader.load(AccidentDetailActivity.this, item.getPicUrl(), holder.getView(R.id.imageView));
                            }
                        };
                        // GridLayoutManager and GridInsetDecoration both get a span count of 3; if
                        // the column count changes, both values must change together.
                        mImageRecyclerView.setLayoutManager(new GridLayoutManager(AccidentDetailActivity.this, 3));
                        mImageRecyclerView.addItemDecoration(new GridInsetDecoration(3, 10, 0, true));
                        mImageRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The position indexes the same list the adapter was built from,
                                // so the URL matches the tapped cell.
                                ImagesShowActivity.start(AccidentDetailActivity.this, accidentDetailBean.getDataImageList().get(position).getPicUrl());
                            }
                        });
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }
}
