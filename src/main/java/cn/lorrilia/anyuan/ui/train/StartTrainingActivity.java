/*
 * Introduces one training before it starts, reading its duration in seconds, code and name from
 * the launching intent. initData shows the duration and clears saved progress in SPUtils when the
 * stored code differs from this training's code. The start button passes the code, duration and
 * name on to TrainingPagerActivity.
 */
package cn.lorrilia.anyuan.ui.train;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.blankj.utilcode.util.SPUtils;

public class StartTrainingActivity extends BaseMvpActivity<StartTrainingPresenter> implements StartTrainingContract.View {
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    private long mTime;
    private String mTrainCode;
    private String mTrainName;

    /**
     * The extra keys "Time", "Code" and "Name" must match the ones read back in initTitleBar and
     * initData.
     */
    public static void start(Context context, long time, String code, String name) {
        Intent intent = new Intent(context, StartTrainingActivity.class);
        intent.putExtra("Time", time);
        intent.putExtra("Code", code);
        intent.putExtra("Name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_start_training;
    }

    @Override
    protected void initTitleBar() {
        setTitle(getIntent().getStringExtra("Name"));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initData() {
        // A missing "Code" extra leaves this null, and the equals call below then throws.
        mTrainCode = getIntent().getStringExtra("Code");
        mTrainName = getIntent().getStringExtra("Name");
        // Falls back to 1 second when no "Time" extra was supplied.
        long time = getIntent().getLongExtra("Time", 1);
        this.mTime = time;
        // Whole minutes use integer division: 150 shows 2 minutes, dropping the remaining 30
        // seconds, while 45 shows 45 seconds. The else branch is taken for every value under 60.
        if (time >= 60) mTvDuration.setText(String.format("时长：%s分钟", time / 60));
        else if (time < 60) mTvDuration.setText(String.format("时长：%s秒", time));
        // a different training resets the saved progress
        if (!mTrainCode.equals(SPUtils.getInstance().getString("trans_code"))) {
            // Both keys are removed together so no progress count is left behind without its
            // training code.
            SPUtils.getInstance().remove("transNum");
            SPUtils.getInstance().remove("trans_code");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected StartTrainingPresenter bindPresenter() {
        return new StartTrainingPresenter(this);
    }

    @OnClick(R.id.tv_start)
    public void onViewClicked() {
        // mTime is passed unchanged, still in seconds.
        TrainingPagerActivity.start(this, mTrainCode, mTime, mTrainName);
    }
}
