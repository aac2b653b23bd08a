/*
 * Runs a timed training session: a ViewPager shows choice, case and video question pages, while a
 * per-second countdown adds to the learned time and sends the record every 300 ticks, on pause and
 * when the countdown ends. requestData fetches the learned time, its reply requests the questions,
 * and requestComplete builds the pages and starts the countdown; each resume fetches the time
 * again and restarts the countdown. Once learned time reaches the total, the complete marker
 * shows, back leaves at once, and the user may pick a selfie that is compressed and uploaded.
 * Before that, back asks to confirm, then sends the stored answers with the record before
 * finishing.
 */
package cn.lorrilia.anyuan.ui.train;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.fragment.CaseQuestionFragment;
import cn.lorrilia.anyuan.fragment.ChooseQuestionFragment;
import cn.lorrilia.anyuan.fragment.VideoQuestionFragment;
import cn.lorrilia.anyuan.model.CaseQuestionBean;
import cn.lorrilia.anyuan.model.ChoiceQuestionBean;
import cn.lorrilia.anyuan.model.ChooseAnswerBean;
import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.model.TrainRecordBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.VideoQuestionBean;
import cn.lorrilia.anyuan.utils.CompressImageUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.anyuan.utils.Glide4Engine;
import cn.lorrilia.anyuan.widget.MessageDialog;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.http.RxUtils;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 培训试题页面
 */
public class TrainingPagerActivity extends BaseMvpActivity<TrainingPagerPresenter>
                                   implements TrainingPagerContract.View, ChooseQuestionFragment.OnChooseCorrectListener {

    /**
     * Opens the page; the extra keys must match what initData reads, and Time goes in as a long
     * that the countdown counts as seconds.
     */
    public static void start(Context context, String code, long time, String name) {
        Intent intent = new Intent(context, TrainingPagerActivity.class);
        intent.putExtra("Code", code);
        intent.putExtra("Time", time);
        intent.putExtra("Name", name);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_time_down_minute)     TextView mTvTimeDownMinute; //倒计时 分钟
    @BindView(R.id.tv_time_down_mills)      TextView mTvTimeDownMills; //倒计时 秒钟
    @BindView(R.id.tv_complete)             TextView mTvComplete; //已完成
    @BindView(R.id.ll_timer_down)           LinearLayout mLlTimerDown; //倒计时
    @BindView(R.id.view_pager)              ViewPager mViewPager; //题目列表
    @BindView(R.id.tv_previous)             TextView mTvPrevious; //上一题题号
    @BindView(R.id.tv_next)                 TextView mTvNext; //下一题题号

    private String mTraingName;
    private long mTrainTime; //培训总时长
    private String mTrainCode; //培训编号
    /**
     * Seconds learned so far; replaced by each learned-time reply, raised by one per countdown
     * tick, and sent by updateRecord and doThingOnQuit.
     */
    private long mLearningTime; //已学习总时长
    /**
     * Server id of the training record; 0 means none is known yet, so records are sent without an
     * id until a reply supplies one.
     */
    private int mId = 0;
    /**
     * Pages in the order choice, case, video; rebuilt by each requestComplete.
     */
    private List<Fragment> mFragments;

    private int mQuestionNum = 0; //题目数
    /**
     * Index of the page shown; kept in step by onPageSelected, the arrow clicks and
     * onChooseCorrect, and saved under transNum on exit.
     */
    private int mPosition = 0;
    /**
     * Countdown ticks since the activity was created; it is never reset when a countdown is
     * replaced, so the 300-tick save rhythm carries across resumes.
     */
    private int mDuration = 0;
    private int mPeriod = 5; //每隔5秒更新一次记录
    /**
     * Handle of the running countdown, kept so that a new countdown can dispose it.
     */
    private Disposable mCountDown;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_training_pager;
    }

    @Override
    protected void initTitleBar() {
        setTitle("试题");
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the learned time whenever the page leaves the foreground, so ticks counted since
        // the last 300-tick save reach the presenter.
        updateRecord();
    }

    /**
     * Re-reads the learned time on every resume. learningTimeOnResumeComplete then restarts the countdown
     * from the value the server returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.requestLearningTimeOnResume(SPUtils.getInstance().getString("user_code"), mTrainCode);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(v -> {
            // The complete marker is visible only once learned time has reached the total; before
            // that, leaving must go through the confirm dialog.
            if (mTvComplete.getVisibility() != View.VISIBLE) {
                showQuitDialog();
            } else {
                SPUtils.getInstance().put("transNum", mPosition);
                finish();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and programmatic setCurrentItem calls both land here, so mPosition and
                // the arrow labels follow the page actually shown.
                mPosition = position;
                changeQuestNum();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showQuitDialog() {
        new MessageDialog.Builder(this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessage("确定退出吗?你已经培训的时间将会保留！")
                .setPositiveMessage("确定")
                .setNegativeMessage("取消")
                .addPositiveAction(new MessageDialog.OnPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        // Saving the position first lets a later requestComplete reopen the same
                        // page.
                        SPUtils.getInstance().put("transNum", mPosition);
                        doThingOnQuit();
                    }
                }).create().show();
    }

    @Override
    protected void initView() {
        final Window window = getWindow();
        // Keeps the display awake while this window is shown; a screen-off would pause the
        // activity and so interrupt the countdown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        // A missing Time extra gives 0, which makes learningTimeComplete treat any learned time as
        // complete.
        mTrainCode = getIntent().getStringExtra("Code");
        mTraingName = getIntent().getStringExtra("Name");
        mTrainTime = getIntent().getLongExtra("Time", 0);
        SPUtils.getInstance().put("trans_code", mTrainCode);
    }

    @Override
    protected void requestData() {
        //先请求一次获取培训记录
        mPresenter.requestLearningTime(SPUtils.getInstance().getString("user_code"), mTrainCode);
    }

    @Override
    protected TrainingPagerPresenter bindPresenter() {
        return new TrainingPagerPresenter(this);
    }

    @OnClick({R.id.tv_previous, R.id.tv_next})
    public void onViewClicked(View view) {
        // changeQuestNum hides the arrows at the ends, which keeps mPosition inside the page
        // range; the page-change callback then sets the same index again.
        switch (view.getId()) {
            case R.id.tv_previous:
                //跳转到上一题
                mPosition -- ;
                changeQuestNum();
                mViewPager.setCurrentItem(mPosition);
                break;
            case R.id.tv_next:
                //跳转到下一题
                mPosition ++ ;
                changeQuestNum();
                mViewPager.setCurrentItem(mPosition);
                break;
        }
    }

    @Override
    public void requestComplete(TrainQuestionBean bean) {
        // Example: 3 choice, 2 case and 1 video question give 6 pages, with choices at 0-2
        // numbered 1-3, cases at 3-4 and the video at 5.
        mFragments = new ArrayList<>();
        final List<ChoiceQuestionBean> choiceQuestList = bean.getQuestList();
        final List<CaseQuestionBean> casesList = bean.getCaseList();
        final List<VideoQuestionBean> videoQuestList = bean.getVideoList();
        for (int index = 0; index < choiceQuestList.size(); index++) {
            mFragments.add(ChooseQuestionFragment.newInstance(choiceQuestList.get(index), index + 1,
                    mTrainCode, "learning"));
        }
        for (CaseQuestionBean casesBean : casesList) {
            mFragments.add(CaseQuestionFragment.newInstance(casesBean));
        }
        for (VideoQuestionBean videoBean : videoQuestList) {
            mFragments.add(VideoQuestionFragment.newInstance(videoBean));
        }
        // Equals mFragments.size() and must be set before changeQuestNum, which uses it to hide
        // the next arrow and to write the n/total label.
        mQuestionNum = choiceQuestList.size() + casesList.size() + videoQuestList.size();
        changeQuestNum();
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Starts from the remaining seconds; skipped when learningTimeComplete already found the
        // training complete.
        if (mTvComplete.getVisibility() != View.VISIBLE) {
            countDown(mTrainTime - mLearningTime);
        }
        // Reopens the page saved under transNum; ViewPager clamps an index outside 0..count-1, and
        // a changed page reaches onPageSelected, which updates mPosition.
        mViewPager.setCurrentItem(SPUtils.getInstance().getInt("transNum"));
    }

    /**
     * Example with 6 pages: position 0 hides the previous arrow and shows 1/6, position 5 hides
     * the next arrow and shows 6/6; with one page both arrows are hidden.
     */
    private void changeQuestNum() {
        mTvPrevious.setVisibility(View.VISIBLE);
        mTvNext.setVisibility(View.VISIBLE);
        if (mPosition == 0) {
            mTvPrevious.setVisibility(View.INVISIBLE);
        }
        if (mPosition == mQuestionNum - 1) {
            mTvNext.setVisibility(View.INVISIBLE);
        }
        mTvRight.setText(String.format("%s/%s", mPosition + 1, mQuestionNum));
    }

    /**
     * Fragment 里面会回调这个方法 通知 Activity 选出了答案
     */
    @Override
    public void onChoose(int position) {

    }

    @Override
    public void onChooseCorrect() {
        // After a correct choice it moves to the next page, but it stays put on the last page.
        if (mPosition < mQuestionNum - 1) {
            mPosition ++;
            changeQuestNum();
            mViewPager.setCurrentItem(mPosition);
        }
    }

    /**
     * 第一次获取培训时间
     */
    @Override
    public void learningTimeComplete(TrainRecordBean bean) {
        if (bean.getLearnTime() >= mTrainTime) { //如果学习时长已经大于等于培训时长 就直接显示
            mLlTimerDown.setVisibility(View.GONE);
            mTvComplete.setVisibility(View.VISIBLE);
        }
        // The id from this reply is reused by updateRecord and doThingOnQuit, so later sends name
        // the same record.
        mLearningTime = bean.getLearnTime();
        mId = bean.getId();
        //请求题库
        mPresenter.requestQuestions(SPUtils.getInstance().getString("user_code"), mTrainCode);
    }

    /**
     * 当 Activity 又重新展示的时候，再获取一次培训时间
     */
    @Override
    public void learningTimeOnResumeComplete(TrainRecordBean bean) {
        if (bean.getLearnTime() >= mTrainTime) { //如果学习时长已经大于等于培训时长 就直接显示
            mLlTimerDown.setVisibility(View.GONE);
            mTvComplete.setVisibility(View.VISIBLE);
        }
        mLearningTime = bean.getLearnTime();
        mId = bean.getId();
        // Unlike learningTimeComplete, no questions are requested; only the countdown restarts,
        // from the server's value rather than the local count.
        if (mTvComplete.getVisibility() != View.VISIBLE) {
            countDown(mTrainTime - mLearningTime);
        }
    }


    private void countDown(long time) {
        // Both the first load and every resume start a countdown: the new one replaces the old.
        if (mCountDown != null) mCountDown.dispose();
        // Example: time 3 emits 3, 2, 1, 0 at 0 s, 1 s, 2 s and 3 s; each of the four ticks adds
        // one to mLearningTime, then completion sets it to mTrainTime and saves it.
        mCountDown = Observable.interval(0L, 1, TimeUnit.SECONDS)
            .take(time + 1L) //发射n+1个数字 也就是时间
            .map(aLong -> time - aLong) //把数字颠倒 大的变小 小的变大
            .compose(RxUtils.rxSchedulerHelper())
            .as(RxUtils.bindLifecycleOwner(this))
            .subscribe(aLong -> {
                // Every tick, the first at 0 s included, adds a second; every 300th tick since
                // creation sends the record.
                mLearningTime ++;
                mDuration ++;
                if (mDuration % 300 == 0) { //每5分钟更新一次
                    updateRecord();
                }
                // Example: 125 seconds left shows 2分 and 5秒.
                final long minute = aLong / 60;
                final long seconds = aLong % 60;
                mTvTimeDownMinute.setText(String.format("%s分", minute));
                mTvTimeDownMills.setText(String.format("%s秒", seconds));
            }, throwable -> {
                ToastUtils.show(throwable.getMessage());
            }, () -> {
                // Pins the learned time to the total, the value updateTimeComplete compares
                // against, before the final save.
                mLearningTime = mTrainTime;
                updateRecord();
            });
    }

    /**
     * 每隔 5 秒把学习时长更新一次
     */
    private void startTimerUpdateLearningTime() {
        Observable.interval(mPeriod, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(aLong -> {
                    mLearningTime += mPeriod; //每5秒更新一次时长
                    updateRecord();
                });
    }

    /**
     * 更新培训记录
     */
    private void updateRecord() {
        // Builds the record from the current fields: picUrl stays null until an upload reply sets
        // it, the user code and name are left unset when no local user is stored, and the id is
        // set only when one is known.
        TrainRecordBean bean = new TrainRecordBean();
        bean.setTrainName(mTraingName);
        bean.setTrainCode(mTrainCode);
        bean.setTrainTime(mTrainTime);
        bean.setPicUrl(picUrl);
        UserBean userBean = DataBaseManager.getUserInfo();
        if (userBean != null) {
            bean.setUserCode(userBean.getUserCode());
            bean.setUserName(userBean.getUserName());
        }
        if (mId != 0) {
            bean.setId(mId);
        }
        bean.setLearnTime(mLearningTime);
        mPresenter.updateTrainRecord(bean);
    }

    /**
     * 当学完的时候 提示
     */
    @Override
    public void updateTimeComplete(TrainRecordBean bean) {
        // The dialog appears once: the check needs the complete marker hidden and the lines below
        // make it visible, so later replies skip it.
        if (bean.getLearnTime() >= bean.getTrainTime() && mTvComplete.getVisibility() != View.VISIBLE) {
            new MessageDialog.Builder(this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("你已完成培训！")
                    .setPositiveMessage("继续培训")
                    .setNegativeMessage("上传培训记录")
                    .addNegativeAction(() -> {
                        ToastUtils.show("请上传一张自拍照");
                        requestPermission();
                    })
                    .create().show();
            mLlTimerDown.setVisibility(View.GONE);
            mTvComplete.setVisibility(View.VISIBLE);
        }
        // Taken from every reply, so later saves carry the id of the record this reply describes.
        mId = bean.getId();
    }

    private void requestPermission() {
        // RxPermissions emits a single true only when every listed permission is granted; a denial
        // ends quietly, without the picker.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(granted -> {
                    if (granted) {
                        startChooseImage();
                    }
                });
    }

    private static final int REQUEST_CODE_SELFIE = 0X21;

    private void startChooseImage() {
        // Lets the user pick or capture one image; captures are stored through the given file
        // provider, and the result comes back to onActivityResult under REQUEST_CODE_SELFIE.
        Matisse.from(this)
                .choose(MimeType.ofImage()) // 选择 mime 的类型
                .capture(true) //开启拍照
                .captureStrategy(new CaptureStrategy(true, "cn.lorrilia.anyuan.fileprovider",
                        "/anyuan/capture_images"))//存储到哪里
                .maxSelectable(1) // 图片选择的最多数量
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f) // 缩放比例
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_SELFIE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is handled. The request code is passed on so
        // onFinish can match REQUEST_CODE_SELFIE.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    // 选择完之后会回调这个方法，在这里取出图片压缩一下上传到服务器
                    compressImage(requestCode, Matisse.obtainPathResult(data));
                }
                break;
        }
    }

    /**
     * CompressImageUtils hands the same request code to onFinish, so the selfie result can be told
     * apart there.
     */
    private void compressImage(int requestCode, List<String> stringList) {
        //点击完图片之后 开始压缩
        new CompressImageUtils(this, this, requestCode, stringList, new CompressImageUtils.OnCompressImageListener() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish(int code, List<File> fileList) {
                switch (code) {
                    case REQUEST_CODE_SELFIE:
                        // Only the first compressed file is uploaded; an empty list does nothing.
                        if (fileList.size() > 0) {
                            //选择完图片之后 上传
                            mSelfieFile = fileList.get(0);
                            mPresenter.uploadImage(mSelfieFile);
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.show("压缩图片失败" + e.getMessage());
            }
        });
    }

    /**
     * 点击返回 退出 当做了这些事 就可以finish掉了
     */
    @Override
    public void doThingsCompleteOnQuit() {
        // Runs as the callback after doThingOnQuit; clears the locally saved answers before
        // closing.
        DataBaseManager.deleteChooseAnswerBean();
        finish();
    }

    /**
     * Last compressed selfie, kept after its upload has started.
     */
    private File mSelfieFile;
    String picUrl; //上传图片所返回的地址
    @Override
    public void onUploadSmallImageSucceed(String url) {
        // Kept for the picUrl field that updateRecord sends.
        picUrl = url;
        finish();
    }

    private void doThingOnQuit() {
        // Same record as updateRecord but without picUrl; it is sent together with every answer
        // stored locally for the current user code.
        TrainRecordBean bean = new TrainRecordBean();
        bean.setTrainName(mTraingName);
        bean.setTrainCode(mTrainCode);
        bean.setTrainTime(mTrainTime);
        UserBean userBean = DataBaseManager.getUserInfo();
        if (userBean != null) {
            bean.setUserCode(userBean.getUserCode());
            bean.setUserName(userBean.getUserName());
        }
        if (mId != 0) {
            bean.setId(mId);
        }
        bean.setLearnTime(mLearningTime);
        final List<ChooseAnswerBean> lists = DataBaseManager.queryChooseAnswerByUserCode(SPUtils.getInstance()
                .getString("user_code"));
        mPresenter.doThingOnQuit(lists, bean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the page stays open behind the confirm dialog;
        // once complete, the position is saved and default handling closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mTvComplete.getVisibility() != View.VISIBLE) {
                showQuitDialog();
                return true;
            }
            SPUtils.getInstance().put("transNum", mPosition);
        }

        return super.onKeyDown(keyCode, event);
    }
}
