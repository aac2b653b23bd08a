/*
 * Runs a timed training session that shows questions from three lists (choice, case, video) one at
 * a time in a single fragment, counts down the remaining training time and reports learning time
 * to the presenter. The learningTimeComplete callback supplies the saved learning time and record
 * id, then calls requestQuestions. requestComplete loads the lists, shows the first question and
 * starts both the countdown and a periodic timer, and each of these calls updateRecord. Navigation
 * keeps a 1-based overall position and maps it to a list and an index before refreshing the
 * fragment. updateTimeComplete stores the record id and switches to the completed state once the
 * saved time reaches the training duration.
 */
package cn.lorrilia.anyuan.ui.train;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.fragment.ChoiceQuestionFragment;
import cn.lorrilia.anyuan.model.CaseQuestionBean;
import cn.lorrilia.anyuan.model.ChoiceQuestionBean;
import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.model.TrainRecordBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.VideoQuestionBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.anyuan.widget.MessageDialog;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.http.RxUtils;

import com.blankj.utilcode.util.FragmentUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Summary : 考试页面
 */
public class TrainingActivity extends BaseMvpActivity<TrainingPresenter>
        implements TrainingContract.View {
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_previous)
    TextView mTvPrevious;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_time_down_minute)
    TextView mTvTimeDownMinute;
    @BindView(R.id.tv_time_down_mills)
    TextView mTvTimeDownMills;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.ll_timer_down)
    LinearLayout mLlTimerDown;
    private List<ChoiceQuestionBean> mChoiceQuestionBeans;
    private List<CaseQuestionBean> mCaseQuestionBeans;
    private List<VideoQuestionBean> mVideoQuestionBeans;
    private ChoiceQuestionFragment mChoiceQuestionFragment;
    /**
     * 0-based index inside the list picked by mType, derived from mRealPosition by
     * calculateCurrPosition.
     */
    private int mCurrPosition = 0;
    /**
     * 1-based position across all questions in the order choice, case, video; this is the number
     * the counter shows.
     */
    private int mRealPosition = 1;
    /**
     * Which list mCurrPosition indexes: 0 choice, 1 case, 2 video.
     */
    private int mType = 0;
    /**
     * Total of the three list sizes; it stays 0 until requestComplete runs, and
     * switchButtonVisible compares mRealPosition against it.
     */
    private int mQuestionNum = 0;
    private String mTrainCode;
    /**
     * Training duration, treated as seconds because countDown receives mTrainTime - mLearningTime.
     */
    private long mTrainTime;
    private String mTraingName;
    /**
     * Seeded from the saved record, grown by mPeriod on each timer tick, and set to mTrainTime
     * when the countdown ends.
     */
    private long mLearningTime;//学习时间
    /**
     * Record id from the last presenter response; while it is 0, updateRecord leaves the id unset.
     */
    private int mId = 0;
    /**
     * In seconds; the same value is both the timer interval and the amount added per tick, so
     * learning time advances in step with elapsed time.
     */
    private int mPeriod = 5;//更新频率

    /**
     * The extra keys Code, Time and Name must match the ones read in initData.
     */
    public static void start(Context context, String trainCode, long trainTime, String trainName) {
        Intent starter = new Intent(context, TrainingActivity.class);
        starter.putExtra("Code", trainCode);
        starter.putExtra("Time", trainTime);
        starter.putExtra("Name", trainName);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar() {
        setTitle("试题");
    }

    @Override
    protected void initData() {
        mTrainCode = getIntent().getStringExtra("Code");
        mTraingName = getIntent().getStringExtra("Name");
        // Falls back to 0 when no Time extra was passed.
        mTrainTime = getIntent().getLongExtra("Time", 0);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void requestData() {
    }

    /**
     * 倒计时
     *
     * @param time second
     */
    private void countDown(long time) {
        // Emits at once and then every second; take(time + 1) with map(time - tick) yields time,
        // time-1, down to 0. For example, time 90 first shows 1分30秒, last shows 0分0秒, and then
        // completes.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(aLong -> time - aLong)
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(aLong -> {
                    long min = aLong / 60;
                    long sec = aLong % 60;
                    mTvTimeDownMinute.setText(String.format("%s分", min));
                    mTvTimeDownMills.setText(String.format("%s秒", sec));
                }, throwable -> ToastUtils.show(throwable.getMessage()), () -> {
                    mLearningTime = mTrainTime;
                    updateRecord();
                });
    }

    @Override
    protected TrainingPresenter bindPresenter() {
        return new TrainingPresenter(this);
    }

    @OnClick({R.id.tv_previous, R.id.tv_next})
    public void onViewClicked(View view) {
        // Both branches change mRealPosition first, because calculateCurrPosition derives mType
        // and mCurrPosition from it and chooseQuestionBean reads those. No bound check is made
        // here; hiding the buttons at the ends keeps the position within 1..mQuestionNum.
        switch (view.getId()) {
            case R.id.tv_previous:
                mRealPosition--;
                calculateCurrPosition();
                switchButtonVisible();
                mTvNum.setText(String.format("%s/%s", mRealPosition, mQuestionNum));

                chooseQuestionBean();
                break;
            case R.id.tv_next:
                mRealPosition++;
                calculateCurrPosition();
                switchButtonVisible();
                mTvNum.setText(String.format("%s/%s", mRealPosition, mQuestionNum));

                chooseQuestionBean();
                break;
        }
    }

    /**
     * 根据试题类型选择试题，刷新试题fragment
     */
    private void chooseQuestionBean() {
        // The same fragment instance is reused for all three types, and only its content is
        // refreshed.
        if (mType == 0) {
            mChoiceQuestionFragment.refreshQuestion(mChoiceQuestionBeans.get(mCurrPosition), mRealPosition);
        } else if (mType == 1) {
            mChoiceQuestionFragment.refreshQuestion(mCaseQuestionBeans.get(mCurrPosition), mRealPosition);
        } else if (mType == 2) {
            mChoiceQuestionFragment.refreshQuestion(mVideoQuestionBeans.get(mCurrPosition), mRealPosition);
        }
    }

    /**
     * 计算当前试题类型，当前position索引
     */
    private void calculateCurrPosition() {

        // Example with 3 choice, 2 case and 4 video questions: position 2 gives choice index 1,
        // position 5 gives case index 1 (5-3-1), and position 7 gives video index 1 (7-5-1).
        int choiceSize = mChoiceQuestionBeans.size();
        int caseSize = mCaseQuestionBeans.size();
        int videoSize = mVideoQuestionBeans.size();

        if (mRealPosition > choiceSize && mRealPosition <= choiceSize + caseSize) {// choice < realPosition <= choice + case
            mCurrPosition = mRealPosition - choiceSize - 1;
            mType = 1;//case
        } else if (mRealPosition > (choiceSize + caseSize)
                && mRealPosition <= (choiceSize + caseSize + videoSize)) {//choice+case < realPosition <= choice+case+video
            mCurrPosition = mRealPosition - choiceSize - caseSize - 1;
            mType = 2;//video
        } else {
            // Any position outside the case and video ranges falls back to the choice list.
            mCurrPosition = mRealPosition - 1;
            mType = 0;//choice
        }
    }

    /**
     * 切换按钮的可见性
     */
    private void switchButtonVisible() {
        //show all
        mTvPrevious.setVisibility(View.VISIBLE);
        mTvNext.setVisibility(View.VISIBLE);

        // With a single question both buttons end up hidden; INVISIBLE rather than GONE keeps
        // their layout space.
        if (mRealPosition == 1)
            mTvPrevious.setVisibility(View.INVISIBLE);
        if (mRealPosition == mQuestionNum)
            mTvNext.setVisibility(View.INVISIBLE);

    }

    @Override
    public void requestComplete(TrainQuestionBean trainQuestionBean) {
        mTvNext.setVisibility(View.VISIBLE);
        mTvPrevious.setVisibility(View.VISIBLE);

        mChoiceQuestionBeans = trainQuestionBean.getQuestList();
        mCaseQuestionBeans = trainQuestionBean.getCaseList();
        mVideoQuestionBeans = trainQuestionBean.getVideoList();
        // The counter starts at mCurrPosition + 1 out of the combined size of the three lists.
        mTvNum.setText(String.format("%s/%s", mCurrPosition + 1, mChoiceQuestionBeans.size()
                + mCaseQuestionBeans.size() + mVideoQuestionBeans.size()));
        // The first fragment is always built from the choice list, so that list needs an entry at
        // mCurrPosition.
        mChoiceQuestionFragment = ChoiceQuestionFragment.newInstance(mChoiceQuestionBeans.get(mCurrPosition), mCurrPosition + 1);
        FragmentUtils.add(getSupportFragmentManager(), mChoiceQuestionFragment, R.id.frameLayout);

        // Must be set before switchButtonVisible, which compares mRealPosition against it.
        mQuestionNum = mChoiceQuestionBeans.size() + mCaseQuestionBeans.size() + mVideoQuestionBeans.size();
        switchButtonVisible();

        //考试倒计时
        if (mTvComplete.getVisibility() != View.VISIBLE) {
            countDown(mTrainTime - mLearningTime);
            startTimerUpdateLearningTime();
        }
    }

    /**
     * 开始定时器，更新学习时间(间隔 5s)
     */
    private void startTimerUpdateLearningTime() {
        // The first tick comes after mPeriod seconds and then repeats every mPeriod seconds. It is
        // observed on the main thread because it changes fields that the countdown and the UI also
        // use.
        Observable.interval(mPeriod, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(aLong -> {
                    mLearningTime += mPeriod;
                    updateRecord();
                });
    }

    /**
     * 更新学习记录
     */
    private void updateRecord() {
        // A new record is built on each call from the intent data, the stored user if there is
        // one, and the current mLearningTime.
        TrainRecordBean updateTrainRecordBean = new TrainRecordBean();
        updateTrainRecordBean.setTrainName(mTraingName);
        updateTrainRecordBean.setTrainCode(mTrainCode);
        updateTrainRecordBean.setTrainTime(mTrainTime);

        UserBean userBean = DataBaseManager.getUserInfo();
        if (userBean != null) {
            updateTrainRecordBean.setUserCode(userBean.getUserCode());
            updateTrainRecordBean.setUserName(userBean.getUserName());
        }

        if (mId != 0)
            updateTrainRecordBean.setId(mId);
        updateTrainRecordBean.setLearnTime(mLearningTime);
        mPresenter.updateTrainRecord(updateTrainRecordBean);
    }

    @Override
    public void learningTimeComplete(TrainRecordBean trainRecordBean) {
        //若学习记录时间已经大于培训时长，不调用 updateTrainRecord
        if (trainRecordBean.getLearnTime() >= mTrainTime) {
            // Shows the completed state instead of the countdown; requestComplete later checks
            // this visibility to skip starting the timers.
            mLlTimerDown.setVisibility(View.GONE);//倒计时消失
            mTvComplete.setVisibility(View.VISIBLE);//完成培训显示
        }
        // Adopts the saved learning time and id before loading questions, so the countdown in
        // requestComplete starts from the remaining time.
        mLearningTime = trainRecordBean.getLearnTime();
        mId = trainRecordBean.getId();
        mPresenter.requestQuestions(mTrainCode);

    }

    @Override
    public void updateTimeComplete(TrainRecordBean trainRecordBean) {
        // The visibility check makes the dialog appear only once, because afterwards the complete
        // label is visible. Only the negative button has an action attached, and it finishes the
        // activity.
        if (trainRecordBean.getLearnTime() >= trainRecordBean.getTrainTime()
                && mTvComplete.getVisibility() != View.VISIBLE) {
            new MessageDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("你已完成培训！")
                    .setPositiveMessage("继续培训")
                    .setNegativeMessage("退出培训")
                    .addNegativeAction(this::finish)
                    .create()
                    .show();
            mLlTimerDown.setVisibility(View.GONE);//倒计时消失
            mTvComplete.setVisibility(View.VISIBLE);//完成培训显示
        }
        // Stored so later updateRecord calls carry this id.
        mId = trainRecordBean.getId();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_training;
    }
}
