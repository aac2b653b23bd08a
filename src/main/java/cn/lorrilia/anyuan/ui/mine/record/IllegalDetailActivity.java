/*
 * Shows one traffic violation as a list of label/value rows, built entirely from the
 * IllegalRecordBean passed in the intent. No network request is made. start stores the bean under
 * "Data" and initData reads it back, so the list is complete as soon as the screen is set up. The
 * row layout is the same one AccidentDetailActivity uses for its text rows.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.CarInfoItemBean;
import cn.lorrilia.anyuan.model.IllegalRecordBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

// 违章详情
public class IllegalDetailActivity extends BaseSimpleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public static void start(Context context, IllegalRecordBean bean) {
        Intent intent = new Intent(context, IllegalDetailActivity.class);
        intent.putExtra("Data", bean);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        setTitle("违章详情");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Cast back from the Serializable extra; without the extra the bean is null and the first
        // getter throws.
        IllegalRecordBean bean = (IllegalRecordBean) getIntent().getSerializableExtra("Data");
        List<CarInfoItemBean> carInfoList = new ArrayList<>();
        carInfoList.add(new CarInfoItemBean("违章行为", bean.getIllegalConduct()));
        // Fine and points share one row; for a fine of 200 and 3 points the text reads 罚200元，记3分.
        carInfoList.add(new CarInfoItemBean("罚款", String.format("罚%s元，记%s分", bean.getFineMoney(), bean.getDeScore())));
        carInfoList.add(new CarInfoItemBean("违法车辆", bean.getIllegalCar()));
        carInfoList.add(new CarInfoItemBean("违法地点", bean.getIllegalAddress()));
        carInfoList.add(new CarInfoItemBean("违法描述", bean.getIllegalDescribe()));
        // Formats with the day format from CommonUtils, not TimeUtils' default pattern used on the
        // accident screens.
        carInfoList.add(new CarInfoItemBean("违法时间", TimeUtils.millis2String(bean.getIllegalTime(), CommonUtils.getSimpleDateFormatForDay())));
        CommonBaseAdapter<CarInfoItemBean> adapter = new CommonBaseAdapter<CarInfoItemBean>(R.layout.adapter_illegal_detail_item, carInfoList) {
            @Override
            protected void convert(BaseViewHolder holder, CarInfoItemBean item) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_content, item.getContent());
            }
        };
        // A plain vertical list, with 10 passed to LayoutManagerItemDecoration as the item
        // spacing, as on the accident detail screen.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_illegal_detail;
    }
}
