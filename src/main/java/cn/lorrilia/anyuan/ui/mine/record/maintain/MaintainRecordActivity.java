/*
 * Lists the bound car's maintenance records page by page on top of BaseListActivity, which is
 * configured through the overridden hooks in this class. initParams sets the interface name, the
 * bean class and the plate number taken from the bound-car info. getData and getPage unpack each
 * ResponsePageBean into rows and a total page count. Tapping a row opens MaintainDetailActivity
 * with that record. The title's add action starts AddMaintainRecordActivity for a result, and the
 * list is reloaded when that screen returns RESULT_OK.
 */
package cn.lorrilia.anyuan.ui.mine.record.maintain;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.MaintainRecordBean;
import cn.lorrilia.anyuan.model.ResponsePageBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseListActivity;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MaintainRecordActivity extends BaseListActivity<MaintainRecordBean,
        ResponsePageBean<MaintainRecordBean>> {

    /**
     * Request code for the add screen, checked again in onActivityResult.
     */
    private static final int REQUEST_CODE = 0;
    public static void start(Context context) {
        Intent intent = new Intent(context, MaintainRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        mInterfaceName = "queryCarMaintainByPage";
        UserBindCarInfoBean bindCarInfo = DataBaseManager.getBindCarInfo();
        // When no car is bound, carNum is left out of the request parameters entirely.
        if (bindCarInfo != null) {
            mParams.put("carNum", bindCarInfo.getNewCarNum());
        }
        mClass = MaintainRecordBean.class;
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        // The clicked row's item is cast to MaintainRecordBean and passed as the detail screen's
        // extra.
        return (adapter, view, position) -> MaintainDetailActivity.start(MaintainRecordActivity.this,
                (MaintainRecordBean) adapter.getItem(position));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    @Override
    protected void initHolder(BaseViewHolder holder, MaintainRecordBean bean) {
        TextView tvStatus = holder.getView(R.id.tv_status);
        // Statuses 0, 1 and 2 each get a three-character label and a color. Any other value leaves
        // the label's text and background unchanged.
        switch (bean.getStatus()) {
            case 0:
                // The line breaks between the characters stack the label one character per line.
                tvStatus.setText("审\n核\n中");
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.app_blue));
                break;
            case 1:
                tvStatus.setText("已\n完\n成");
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.app_green));
                break;
            case 2:
                tvStatus.setText("未\n通\n过");
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
        }
        holder.setText(R.id.tv_car_num, bean.getCarNum());
        // An empty or null km reads as unknown. Otherwise a km of "1200" is shown as 公里数：1200公里.
        if (TextUtils.isEmpty(bean.getKm())) {
            holder.setText(R.id.tv_distance, "公里数：未知");
        } else {
            holder.setText(R.id.tv_distance, String.format("公里数：%s公里", bean.getKm()));
        }
        // getMaintainTime is treated as epoch milliseconds and formatted with the shared day-level
        // date pattern.
        holder.setText(R.id.tv_time, String.format("保养时间：%s", TimeUtils.millis2String(bean.getMaintainTime(), CommonUtils.getSimpleDateFormatForDay())));
    }

    @Override
    protected List<MaintainRecordBean> getData(ResponsePageBean<MaintainRecordBean>
                                                       responseData) {
        return responseData.getData();
    }

    @Override
    protected int getPage(ResponsePageBean<MaintainRecordBean> responseData) {
        // Returns the total page count from the response, not the number of the page just loaded.
        return responseData.getTotalPage();
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_maintain_record_item;
    }

    @Override
    protected void initTitleBar() {
        setTitle("保养记录");
        setRightTitle("新增", () -> {
            AddMaintainRecordActivity.start(MaintainRecordActivity.this, REQUEST_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the add screen triggers a reload. A cancelled add leaves
        // the list as it is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            refreshData();
        }
    }
}
