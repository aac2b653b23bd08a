/*
 * Entry screen for question practice, titled "试题练习" and with no setup of its own. Tapping the
 * start button calls DataBaseManager.deleteTrueNum and then opens LearningPagerActivity. Its
 * presenter adds no behaviour.
 */
package cn.lorrilia.anyuan.ui.train;

import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

public class StartLearningActivity extends BaseMvpActivity<StartLearningPresenter> implements StartLearningContract.View {

    /**
     * Launches with no extras, so this screen needs no input.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StartLearningActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start_learning;
    }

    @Override
    protected void initTitleBar() {
        setTitle("试题练习");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected StartLearningPresenter bindPresenter() {
        return new StartLearningPresenter(this);
    }

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        // Runs before the next activity is started, so that screen opens after the deletion.
        DataBaseManager.deleteTrueNum();
        LearningPagerActivity.start(this);
    }
}
