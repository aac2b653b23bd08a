/*
 * Shows the insurance records of one car as a list, with each row showing a picture, a name and
 * some content text. The static start method puts the car number into the intent extra "CarNum",
 * and initParams reads that extra back to build the request. initParams hands the base list screen
 * an interface name, a "carNum" parameter and the item class. The row-binding, data-extraction and
 * page-count overrides then turn each response into rows. Tapping a row's picture opens it full
 * screen in ImagesShowActivity.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.ImagesShowActivity;
import cn.lorrilia.anyuan.model.CarInsuranceBean;
import cn.lorrilia.baselibrary.base.BaseListActivity;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;
import cn.lorrilia.baselibrary.utils.ImageLoader;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @describe: 保险资料
 */
public class CarInsuranceActivity extends BaseListActivity<CarInsuranceBean, ResultPageListBean<CarInsuranceBean>> {
    /**
     * The extra key "CarNum" must match the key read in initParams, because that is the only way
     * the car number reaches the request parameters.
     */
    public static void start(Context context, String carNum) {
        Intent intent = new Intent(context, CarInsuranceActivity.class);
        intent.putExtra("CarNum", carNum);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        // The three values set here must all be in place before the base screen makes its request:
        // the interface name, the "carNum" request parameter and the class to parse each item
        // into.
        mInterfaceName = "queryCarSafeDetails";
        mParams.put("carNum", getIntent().getStringExtra("CarNum"));
        mClass = CarInsuranceBean.class;
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    @Override
    protected void initHolder(BaseViewHolder holder, CarInsuranceBean item) {
        // The same picture URL is shown in the row and later passed to the image viewer, so both
        // always show the same image.
        ImageLoader.load(this, item.getPicUrl(), holder.getView(R.id.imageView));
        holder.setText(R.id.tv_name, item.getSafeName());
        holder.setText(R.id.tv_content, item.getContent());
        // A new listener is set on every bind, so a recycled holder's click always opens the
        // current item's picture, not an earlier one.
        holder.getView(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No image list is passed, only this item's URL, so the viewer has just the one
                // picture.
                ImagesShowActivity.start(CarInsuranceActivity.this, null, item.getPicUrl());
            }
        });
    }

    @Override
    protected List<CarInsuranceBean> getData(ResultPageListBean<CarInsuranceBean> carInsuranceBeanResultPageListBean) {
        return carInsuranceBeanResultPageListBean.getList();
    }

    @Override
    protected int getPage(ResultPageListBean<CarInsuranceBean> carInsuranceBeanResultPageListBean) {
        // This returns the total number of pages, not the index of the current page.
        return carInsuranceBeanResultPageListBean.getTotalPage();
    }

    @Override
    protected void initTitleBar() {
        setTitle("保险");
    }

    @Override
    protected boolean isOpenLoadMore() {
        // Load-more is off for this list, even though getPage still reports a total page count.
        return false;
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_car_insurance_item;
    }
}
