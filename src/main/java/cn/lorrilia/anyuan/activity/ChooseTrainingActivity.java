/*
 * Menu screen whose four buttons each open one training-related screen; initListener registers
 * this activity as the click listener for all four, and onClick maps the clicked view's id to the
 * matching screen's static start method.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.ui.train.PreviousTrainingActivity;
import cn.lorrilia.anyuan.ui.train.StartLearningActivity;
import cn.lorrilia.anyuan.ui.train.TrainingListActivity;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;

/**
 * Entry of the home menu's training item: my trainings, previous trainings, question practice and
 * previous assessments.
 */
public class ChooseTrainingActivity extends BaseSimpleActivity implements View.OnClickListener {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChooseTrainingActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_training;
    }

    @Override
    protected void initTitleBar() {
        setTitle("培训");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * All four ids must exist in activity_choose_training, since a null from findViewById would
     * make setOnClickListener throw.
     */
    @Override
    protected void initListener() {
        findViewById(R.id.tv_training_list).setOnClickListener(this);
        findViewById(R.id.tv_previous_training).setOnClickListener(this);
        findViewById(R.id.tv_start_learning).setOnClickListener(this);
        findViewById(R.id.tv_previous_learn).setOnClickListener(this);
    }

    /**
     * Dispatch is by view id, so a new button needs both a registration in initListener and a case
     * here; an id without a case falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_training_list:
                TrainingListActivity.start(this);
                break;
            case R.id.tv_previous_training:
                PreviousTrainingActivity.start(this);
                break;
            case R.id.tv_start_learning:
                StartLearningActivity.start(this);
                break;
            case R.id.tv_previous_learn:
                // PreviousLearnActivity lives in this package, unlike the three ui.train targets,
                // so it needs no import.
                PreviousLearnActivity.start(this);
                break;
            default:
                break;
        }
    }
}
