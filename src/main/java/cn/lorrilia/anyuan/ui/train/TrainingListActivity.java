/*
 * Shows the training list screen by adding a StartTrainingFragment into the frameLayout container
 * during initData. The activity keeps no state of its own and requests no data; the fragment
 * supplies the content.
 */
package cn.lorrilia.anyuan.ui.train;

import android.content.Context;
import android.content.Intent;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.fragment.StartTrainingFragment;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.blankj.utilcode.util.FragmentUtils;

/**
 * Summary : 培训列表
 */
public class TrainingListActivity extends BaseMvpActivity<TrainingListPresenter>
        implements TrainingListContract.View {

    /**
     * No extras are passed, so the screen needs no input.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, TrainingListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar() {
        setTitle("我的培训");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Runs in initData, so the fragment is added whenever this base-class step is called.
        FragmentUtils.add(getSupportFragmentManager(), StartTrainingFragment.newInstance(), R.id.frameLayout);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected TrainingListPresenter bindPresenter() {
        return new TrainingListPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_training_list;
    }
}
