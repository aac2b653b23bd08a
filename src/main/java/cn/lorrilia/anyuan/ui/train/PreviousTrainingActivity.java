/*
 * Hosts a PreviousTrainingFragment in the layout's frameLayout under the title "往期培训"; start opens
 * it with no extras.
 */
package cn.lorrilia.anyuan.ui.train;

import android.content.Context;
import android.content.Intent;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.fragment.PreviousTrainingFragment;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;

import com.blankj.utilcode.util.FragmentUtils;

/**
 * 往期培训
 */
public class PreviousTrainingActivity extends BaseSimpleActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, PreviousTrainingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initData() {
        // The fragment is the screen's only content; this activity adds no views or listeners of
        // its own.
        FragmentUtils.add(getSupportFragmentManager(),
                PreviousTrainingFragment.newInstance(), R.id.frameLayout);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_previous_training;
    }

    @Override
    protected void initTitleBar() {
        setTitle("往期培训");
    }
}
