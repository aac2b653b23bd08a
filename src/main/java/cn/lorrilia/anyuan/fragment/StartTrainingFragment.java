/*
 * Paged list of trainings the current user can start, loaded by the two-variant base list fragment
 * from "queryTrainOrderByTime". It reuses the earlier-training row layout but hides its status
 * view. Tapping a row opens StartTrainingActivity with the training's time, code and name.
 */
package cn.lorrilia.anyuan.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.TrainingBean;
import cn.lorrilia.anyuan.ui.train.StartTrainingActivity;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 开始培训
 */
public class StartTrainingFragment
        extends BaseRecyclerListTwoFragment<TrainingBean, ResultPageListBean<TrainingBean>> {

    public static StartTrainingFragment newInstance() {

        Bundle bundle = new Bundle();
        StartTrainingFragment fragment = new StartTrainingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle arguments) {

    }

    @Override
    protected int initItemLayout() {
        // Shares the row layout with PreviousTrainingFragment, so tv_status must be hidden in
        // initHolder.
        return R.layout.adapter_previous_training_item;
    }

    @Override
    protected void initRecyclerView(RecyclerView rv) {
        rv.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    @Override
    protected List<TrainingBean> getData(ResultPageListBean<TrainingBean> data) {
        return data.getList();
    }

    @Override
    protected int getPage(ResultPageListBean<TrainingBean> data) {
        // Total page count from the response, used by the base class for paging.
        return data.getTotalPage();
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return (adapter, view, position) -> {
            TrainingBean bean = mAdapter.getItem(position);
            // getItem can return null for a position with no item, so the click is ignored then.
            if (bean == null) return;
            StartTrainingActivity.start(getContext(), bean.getTrainTime(),bean.getTrainCode(),bean.getTrainName());
        };
    }

    @Override
    protected void initParams() {
        mInterfaceName = "queryTrainOrderByTime";
        // The user's creation time is sent as a decimal string along with the user code, both
        // taken from the stored user info.
        mParams.put("createDt", String.valueOf(DataBaseManager.getUserInfo().getCreateTime()));
        mParams.put("userCode", DataBaseManager.getUserInfo().getUserCode());
        mClass = TrainingBean.class;
    }

    @Override
    protected void initHolder(BaseViewHolder helper, TrainingBean item) {
        helper.setText(R.id.tv_name, item.getTrainName());
        // GONE removes the status view from the layout entirely instead of leaving a blank gap.
        helper.getView(R.id.tv_status).setVisibility(View.GONE);
    }
}
