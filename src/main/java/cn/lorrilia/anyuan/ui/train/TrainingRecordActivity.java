/*
 * Shows the current user's training records as a paged list. BaseListActivity posts to
 * queryTrainUserPage and binds each UserTrainingBean into an item layout. Tapping an item opens
 * PreviousTrainingPagerActivity for that record's train code.
 */
package cn.lorrilia.anyuan.ui.train;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.UserTrainingBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BaseListActivity;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TrainingRecordActivity
        extends BaseListActivity<UserTrainingBean, ResultPageListBean<UserTrainingBean>> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TrainingRecordActivity.class));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    @Override
    protected void initParams() {
        // Sets the endpoint name, the user code read from SharedPreferences under user_code, and
        // the bean class into base-class fields. The base list machinery uses these for its
        // request.
        mInterfaceName = "queryTrainUserPage";
        mParams.put("userCode", SPUtils.getInstance().getString("user_code"));
        mClass = UserTrainingBean.class;
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return (adapter, view, position) -> {
            // getItem can return null, and this check keeps a click from opening the screen
            // without a train code.
            UserTrainingBean bean = mAdapter.getItem(position);
            if (bean != null) {
                PreviousTrainingPagerActivity.start(this, bean.getTrainCode());
            }
        };
    }

    @Override
    protected void initHolder(BaseViewHolder holder, UserTrainingBean item) {
        TextView textView = holder.getView(R.id.tv_status);
        // A record counts as completed once learnTime reaches trainTime, so equal values take the
        // green completed branch. The two labels mean not completed and completed, with one
        // character per line so the text stacks vertically.
        if (item.getLearnTime() < item.getTrainTime()) {
            textView.setText("未\n完\n成");
            textView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_orange));
        } else {
            textView.setText("已\n完\n成");
            textView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_green));
        }
        holder.setText(R.id.tv_driver, String.format("驾驶员：%s", item.getUserName()));
        holder.setText(R.id.tv_training_name, String.format("期数：%s", item.getTrainName()));
        holder.setText(R.id.tv_time,
                String.format("创建时间：%s", TimeUtils.millis2String(item.getCreateDt(),
                        CommonUtils.getSimpleDateFormatNoMill())));
        // Integer division truncates to whole minutes. A learnTime of 150 shows as 2 minutes, and
        // anything under 60 shows as 0.
        holder.setText(R.id.tv_duration, String.format("时长：%s分钟", (item.getLearnTime() / 60)));
    }

    @Override
    protected List<UserTrainingBean> getData(ResultPageListBean<UserTrainingBean> bean) {
        return bean.getList();
    }

    @Override
    protected int getPage(ResultPageListBean<UserTrainingBean> bean) {
        // Returns the total page count reported in the response, not the current page number.
        return bean.getTotalPage();
    }

    @Override
    protected void initTitleBar() {
        setTitle("培训记录");
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_training_record_item;
    }
}
