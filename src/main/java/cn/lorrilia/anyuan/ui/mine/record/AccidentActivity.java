/*
 * Shows the signed-in user's accident records as a paged list and opens the detail screen for a
 * tapped record. initParams gives the base list class the endpoint name, the user code from shared
 * preferences and the item class. The base class hands each page's response back through getData
 * and getPage, and initHolder fills one row per AccidentBean. A tap passes the whole bean on to
 * AccidentDetailActivity, which builds its text rows from that bean's fields.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.AccidentBean;
import cn.lorrilia.anyuan.model.ResponsePageBean;
import cn.lorrilia.baselibrary.base.BaseListActivity;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

// 事故信息
public class AccidentActivity extends BaseListActivity<AccidentBean, ResponsePageBean<AccidentBean>> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccidentActivity.class));
    }

    @Override
    protected void initTitleBar() {
        setTitle("事故信息");
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the bean of the tapped row, taken from mAdapter by position;
                // AccidentDetailActivity reads it back from the intent extra.
                AccidentDetailActivity.start(AccidentActivity.this, mAdapter.getItem(position));
            }
        };
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    @Override
    protected void initParams() {
        mInterfaceName = "queryCarTroublePage";
        // The user code is read from the default SPUtils store under "user_code"; if it was never
        // saved, the library's default string is sent instead.
        mParams.put("userCode", SPUtils.getInstance().getString("user_code"));
        mClass = AccidentBean.class;
    }

    @Override
    protected void initHolder(BaseViewHolder helper, AccidentBean item) {
        helper.setText(R.id.tv_driver, String.format("驾驶员：%s", item.getMyDriver()));
        // troubleTime is taken as epoch milliseconds and rendered with TimeUtils' default pattern,
        // the same way the detail screen shows it.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getTroubleTime()));
        helper.setText(R.id.tv_location, String.format("事故地点：%s", item.getTroubleAddress()));
    }

    @Override
    protected List<AccidentBean> getData(ResponsePageBean<AccidentBean> data) {
        return data.getData();
    }

    @Override
    protected int getPage(ResponsePageBean<AccidentBean> data) {
        // Returns the server's total page count for the base class to compare against the pages
        // already loaded.
        return data.getTotalPage();
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_accident_item;
    }
}
