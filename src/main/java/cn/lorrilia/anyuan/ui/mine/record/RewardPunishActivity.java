/*
 * Shows a paged list of reward and penalty records for the stored user. BaseListActivity holds the
 * list machinery. This class supplies the request name and parameters, the row layout, and how
 * each NoticeBean fills a row. It also tells the base how to pull the rows and the total page
 * count out of each ResultPageListBean. Tapping a row opens NoticeDetailActivity with that record.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.NoticeDetailActivity;
import cn.lorrilia.anyuan.model.NoticeBean;
import cn.lorrilia.baselibrary.base.BaseListActivity;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 奖罚记录列表
 */
public class RewardPunishActivity extends BaseListActivity<NoticeBean, ResultPageListBean<NoticeBean>> {

    public static void start(Context context) {
        Intent starter = new Intent(context, RewardPunishActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    @Override
    protected void initParams() {
        mInterfaceName = "queryRewardUserPage";

        // The user code is read from the default SPUtils store under the key user_code and sent as
        // a request parameter.
        mParams.put("userCode", SPUtils.getInstance().getString("user_code"));
        mClass = NoticeBean.class;
    }

    @Override
    protected void initTitleBar() {
        setTitle("奖罚记录");
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_home_notice_item;
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return (adapter, view, position) -> NoticeDetailActivity.start(RewardPunishActivity.this, mAdapter.getItem(position));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initHolder(BaseViewHolder helper, NoticeBean item) {
        // The tag text is stacked one character per line. A type other than 0 or 1 leaves the
        // tag's background and text as they already were.
        TextView tvType = helper.getView(R.id.tv_type);
        //  0 惩罚;1 奖励
        if (item.getType() == 0) {
            tvType.setBackgroundColor(ContextCompat.getColor(this, R.color.app_orange));
            tvType.setText("惩\n罚");
        } else if (item.getType() == 1) {
            tvType.setBackgroundColor(ContextCompat.getColor(this, R.color.app_green));
            tvType.setText("奖\n励");
        }
        // createDt is treated as epoch milliseconds and shown as a date only, formatted with the
        // device's default locale.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateDt(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        helper.setText(R.id.tv_content, item.getContent());
    }

    @Override
    protected List<NoticeBean> getData(ResultPageListBean<NoticeBean> result) {
        return result.getList();
    }

    @Override
    protected int getPage(ResultPageListBean<NoticeBean> result) {
        // Returns the total number of pages, not the current page number.
        return result.getTotalPage();
    }

}
