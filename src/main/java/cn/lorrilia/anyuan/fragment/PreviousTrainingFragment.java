/*
 * Paged list of the current user's earlier trainings. The base list fragment does the loading and
 * paging. This class supplies the request name and parameters, the item layout, the row text, the
 * page count and the click action. Tapping a row opens PreviousTrainingPagerActivity with that
 * training's code.
 */
package cn.lorrilia.anyuan.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.TrainingBean;
import cn.lorrilia.anyuan.ui.train.PreviousTrainingPagerActivity;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseRecyclerListFragment;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 以前的培训
 */
public class PreviousTrainingFragment
        extends BaseRecyclerListFragment<TrainingBean, ResultPageListBean<TrainingBean>> {

    public static PreviousTrainingFragment newInstance() {
        
        Bundle bundle = new Bundle();
        PreviousTrainingFragment fragment = new PreviousTrainingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle arguments) {


    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_previous_training_item;
    }

    @Override
    protected void initRecyclerView(RecyclerView rv) {
        // Adds a spacing decoration of 10 between rows.
        rv.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    @Override
    protected List<TrainingBean> getData(ResultPageListBean<TrainingBean> data) {
        return data.getList();
    }

    @Override
    protected int getPage(ResultPageListBean<TrainingBean> data) {
        // Total page count from the response, used by the base class to decide whether more pages
        // exist.
        return data.getTotalPage();
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return (adapter, view, position) -> {
            TrainingBean bean = mAdapter.getItem(position);
            // getItem can return null for a position with no item, so the click is ignored then.
            if (bean == null) return;
            PreviousTrainingPagerActivity.start(getContext(),bean.getTrainCode());
        };
    }

    @Override
    protected void initParams() {
        // Request "queryTrainByPage" filtered by the stored user's code; mClass tells the base
        // class which bean to parse items into.
        mInterfaceName = "queryTrainByPage";
        mParams.put("userCode",DataBaseManager.getUserInfo().getUserCode());
        mClass = TrainingBean.class;
    }

    @Override
    protected void initHolder(BaseViewHolder helper, TrainingBean item) {
        helper.setText(R.id.tv_name,item.getTrainName());
    }
}
