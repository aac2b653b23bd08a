/*
 * Shows past reward and punishment notices as a paged list built on BaseListActivity. initParams
 * names the queryRewardRadioByPage interface and NoticeBean as the item class. The base class then
 * reads each response's items through getData and its page total through getPage. Each row shows
 * the content, the creation date and a colored type tag. A tap opens NoticeDetailActivity with
 * that row's bean.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.NoticeBean;
import cn.lorrilia.anyuan.model.ResponsePageBean;
import cn.lorrilia.baselibrary.base.BaseListActivity;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class PreviousNoticeActivity extends BaseListActivity<NoticeBean, ResponsePageBean<NoticeBean>> {

    @Override
    protected List<NoticeBean> getData(ResponsePageBean<NoticeBean> bean) {
        // Gives the base class the item list contained in one page of the response.
        return bean.getData();
    }

    @Override
    protected int getPage(ResponsePageBean<NoticeBean> bean) {
        // Gives the base class the response's total page count.
        return bean.getTotalPage();
    }

    @Override
    protected void initParams() {
        // No extra request parameters are added, unlike the remark list, which also sends the user
        // code.
        mInterfaceName = "queryRewardRadioByPage";
        mClass = NoticeBean.class;
    }


    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's NoticeBean comes from mAdapter by position and is passed on as
                // a Parcelable.
                NoticeDetailActivity.start(PreviousNoticeActivity.this, mAdapter.getItem(position));
            }
        };
    }

    @Override
    protected void initTitleBar() {
        setTitle("往期公告");
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_home_notice_item;
    }

    @Override
    protected void initHolder(BaseViewHolder helper, NoticeBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        // createDt is treated as epoch milliseconds and formatted as year-month-day in the default
        // locale.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateDt(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        TextView textView = helper.getView(R.id.tv_type);
        // Type 0 gives a green tag and type 1 an orange one; the two characters are split by a
        // newline so they stack vertically.
        if (item.getType() == 0) {
            textView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_green));
            textView.setText("惩\n罚");
        } else if (item.getType() == 1) {
            textView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_orange));
            textView.setText("奖\n励");
        }
    }

    @Override
    protected void initRecyclerView(RecyclerView mRecyclerView) {
        //添加间距
        mRecyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, PreviousNoticeActivity.class));
    }
}
