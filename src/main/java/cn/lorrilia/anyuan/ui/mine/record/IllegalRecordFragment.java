/*
 * Supplies the paged list of the user's traffic violations to the recycler list base class and
 * opens IllegalDetailActivity for a tapped row. initParams sets the endpoint, the user code, the
 * car number when a car is bound, and the item class. The base class then passes each page through
 * getData and getPage, and initHolder fills each row. Unlike AccidentActivity, the page wrapper
 * here is ResultPageListBean, whose items come from getList.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.IllegalRecordBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseRecyclerListFragment;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

// 违章记录列表
public class IllegalRecordFragment extends BaseRecyclerListFragment<IllegalRecordBean, ResultPageListBean<IllegalRecordBean>> {

    public static IllegalRecordFragment newInstance() {
        return new IllegalRecordFragment();
    }

    @Override
    protected List<IllegalRecordBean> getData(ResultPageListBean<IllegalRecordBean> data) {
        return data.getList();
    }

    @Override
    protected int getPage(ResultPageListBean<IllegalRecordBean> data) {
        return data.getTotalPage();
    }

    @Override
    protected void initParams() {
        mInterfaceName = "queryUserIllegalPage";
        mParams.put("userCode", SPUtils.getInstance().getString("user_code"));
        UserBindCarInfoBean bindCarInfo = DataBaseManager.getBindCarInfo();
        // Without a bound car the filter is left out and the request carries only the user code.
        if (bindCarInfo != null) {
            mParams.put("IllegalCar", bindCarInfo.getNewCarNum());
        }
        mClass = IllegalRecordBean.class;
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        // The item is cast from the adapter the click came from and sent to the detail screen with
        // the fragment's context.
        return (adapter, view, position) -> IllegalDetailActivity.start(getContext(), (IllegalRecordBean) adapter.getItem(position));
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_illegal_record_item;
    }

    @Override
    protected void initHolder(BaseViewHolder holder, IllegalRecordBean item) {
        int status = item.getStatus();
        TextView textView = holder.getView(R.id.tv_status);
        // Only status 0 and 1 are handled; any other value leaves the label's background and text
        // as they were.
        if (status == 0) {
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_orange));
            // The newlines put one character on each line of the status label.
            textView.setText("未\n处\n理");
        } else if (status == 1) {
            textView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.app_green));
            textView.setText("已\n处\n理");
        }
        holder.setText(R.id.tv_car_num, item.getIllegalCar());
        holder.setText(R.id.tv_time, TimeUtils.millis2String(item.getIllegalTime(), CommonUtils.getSimpleDateFormatNoMill()));
        // E.g. a fine of 100 and 2 points show 罚100元 扣2分; the detail screen words the same values
        // differently.
        holder.setText(R.id.tv_content, String.format("罚%s元 扣%s分", item.getFineMoney(), item.getDeScore()));
    }

    @Override
    protected void getBundle(Bundle bundle) {

    }
}
