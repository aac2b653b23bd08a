/*
 * Shows training questions for one train code and tracks whether the user's training record is
 * complete. requestData asks the presenter for data by stored user_code and train code, and the
 * presenter answers through learningTimeComplete with the record and showQuestions with the
 * questions. Choice, case and video questions become pages of one pager in that order. When learn
 * time has reached train time and no photo is on record, a dialog asks for a selfie. The selfie
 * then goes through storage permission, the Matisse picker, onActivityResult, compression and
 * presenter upload, and finally updateRecord resends the stored record fields with the new picture
 * URL.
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
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.fragment.CaseQuestionFragment;
import cn.lorrilia.anyuan.fragment.ChooseQuestionFragment;
import cn.lorrilia.anyuan.fragment.VideoQuestionFragment;
import cn.lorrilia.anyuan.model.CaseQuestionBean;
import cn.lorrilia.anyuan.model.ChoiceQuestionBean;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 培训做题
 */
public class PreviousTrainingPagerActivity extends BaseMvpActivity<PreviousTrainingPagerPresenter>
        implements PreviousTrainingPagerContract.View, ChooseQuestionFragment.OnChooseCorrectListener {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_previous)
    TextView mTvPrevious;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * Read from the "Code" extra in initData, and sent with both the data request and the record
     * update.
     */
    private String mTrainCode;
    private List<Fragment> mFragments;
    private int mQuestionNum = 0;
    private int mPosition = 0;
    /**
     * Copied from the record in learningTimeComplete and sent back by updateRecord.
     */
    private String mTraingName;
    private long mTrainTime;
    private long mLearningTime;
    private String picUrl;
    /**
     * Zero means no record id is set on the update bean.
     */
    private int mId = 0;// 培训记录ID

    // compress selfie
    private static final int REQUEST_CODE_SELFIE = 33;
    /**
     * The compressed selfie, which is handed to the presenter for upload.
     */
    private File mSelfieFile;
    /**
     * When it is 1, requestData resends the record instead of loading questions.
     */
    private int request = 0;

    /**
     * The train code travels as the "Code" extra and is read back in initData as mTrainCode.
     */
    public static void start(Context context, String trainCode) {
        Intent starter = new Intent(context, PreviousTrainingPagerActivity.class);
        starter.putExtra("Code", trainCode);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar() {
        setTitle("培训");
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                changeQuestNum();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initView() {
        // mTvRight shows the "current/total" counter written by changeQuestNum.
        mTvRight.setVisibility(View.VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        mTrainCode = getIntent().getStringExtra("Code");
    }

    @Override
    protected void requestData() {
        if (request != 1) {
            // The user code comes from shared preferences under "user_code".
            mPresenter.requestData(SPUtils.getInstance().getString("user_code"), mTrainCode);
        } else {
            updateRecord();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_previous_training_pager;
    }

    @Override
    protected PreviousTrainingPagerPresenter bindPresenter() {
        return new PreviousTrainingPagerPresenter(this);
    }

    @OnClick({R.id.tv_previous, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_previous:
                // The buttons are hidden at either end, so the index stays within the pages.
                mPosition--;
                changeQuestNum();
                mViewPager.setCurrentItem(mPosition);
                break;
            case R.id.tv_next:
                mPosition++;
                changeQuestNum();
                mViewPager.setCurrentItem(mPosition);
                break;
        }
    }

    @Override
    public void onChoose(int currentPosition) {
    }

    @Override
    public void learningTimeComplete(TrainRecordBean bean) {
        // The status label shows as soon as any record arrives, complete or not.
        mTvComplete.setVisibility(View.VISIBLE);
        mTraingName = bean.getTrainName();
        mTrainTime = bean.getTrainTime();
        mLearningTime = bean.getLearnTime();
        picUrl = bean.getPicUrl();
        // A record with neither a train code nor a user code counts as not started: the label is
        // set and no dialog shows.
        if (TextUtils.isEmpty(bean.getTrainCode()) && TextUtils.isEmpty(bean.getUserCode())) {
            mTvComplete.setText("未完成");
            return;
        }
        // Completion means learned time has reached required time: 30 of 30 counts as complete,
        // while 29 of 30 does not.
        if (bean.getLearnTime() >= bean.getTrainTime()) {
            mTvComplete.setText("已完成");
        } else {
            mTvComplete.setText("未完成");
        }
        // An empty picture URL means no photo is on record yet; only then can the upload dialog
        // appear and the record id be kept.
        if (picUrl.equals("")) {
            if (bean.getLearnTime() >= bean.getTrainTime()) {
                // The dialog cannot be dismissed and has only the negative button, which starts
                // the permission request.
                new MessageDialog.Builder(PreviousTrainingPagerActivity.this)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("请上传培训记录！")
                        .isShowPositive(View.GONE)
                        .setNegativeMessage("上传培训记录")
                        .addNegativeAction(() -> {
                            ToastUtils.show("请上传一张自拍照");
                            requestPermission();
                        })
                        .create()
                        .show();
                mTvComplete.setVisibility(View.VISIBLE);
            }
            // Saved so that updateRecord updates this record rather than sending it without an id.
            mId = bean.getId();
        }
    }

    @Override
    public void showQuestions(TrainQuestionBean bean) {
        List<ChoiceQuestionBean> questList = bean.getQuestList();
        List<CaseQuestionBean> caseList = bean.getCaseList();
        List<VideoQuestionBean> videoList = bean.getVideoList();
        // The total counts all three kinds; with 3 choice, 1 case and 2 video questions there are
        // 6 pages, and the video questions sit at indexes 4 and 5.
        mQuestionNum = questList.size() + caseList.size() + videoList.size();
        // With no questions both arrows are hidden and no adapter is set.
        if (mQuestionNum == 0) {
            ToastUtils.show("未查询到题目");
            mTvNext.setVisibility(View.INVISIBLE);
            mTvPrevious.setVisibility(View.INVISIBLE);
            return;
        }
        mFragments = new ArrayList<>();
        int size = questList.size();
        for (int i = 0; i < size; i++) {
            // Choice questions are numbered from 1 among themselves only; case and video pages get
            // no number.
            mFragments.add(ChooseQuestionFragment.newInstance(questList.get(i), i + 1,
                    mTrainCode, "learning"));
        }
        size = caseList.size();
        for (int i = 0; i < size; i++) {
            mFragments.add(CaseQuestionFragment.newInstance(caseList.get(i)));
        }
        size = videoList.size();
        for (int i = 0; i < size; i++) {
            mFragments.add(VideoQuestionFragment.newInstance(videoList.get(i)));
        }
        // Runs before the adapter is set, so the first page appears with "1/total" and previous
        // hidden.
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
    }

    @Override
    public void updateTimeComplete(TrainRecordBean bean) {
    }

    @Override
    public void onUploadSmallImageSucceed(String url) {
        // 上传压缩后的图片成功
        picUrl = url;
        updateRecord();
    }

    private void updateRecord() {
        // The bean is rebuilt from fields saved by learningTimeComplete plus picUrl, so the
        // record's name and times are sent back as they were received.
        TrainRecordBean bean = new TrainRecordBean();
        bean.setTrainName(mTraingName);
        bean.setTrainCode(mTrainCode);
        bean.setTrainTime(mTrainTime);
        bean.setPicUrl(picUrl);
        bean.setLearnTime(mLearningTime);
        UserBean userBean = DataBaseManager.getUserInfo();
        // User code and name come from the local user store, and are left unset if it has no user.
        if (null != userBean) {
            bean.setUserCode(userBean.getUserCode());
            bean.setUserName(userBean.getUserName());
        }
        // An id is set only if one was saved from a record with an empty picture URL.
        if (mId != 0) {
            bean.setId(mId);
        }
        bean.setLearnTime(mLearningTime);
        mPresenter.updateTrainRecord(bean);
    }

    private void requestPermission() {
        // Both storage permissions are asked for; the picker opens only when the result is
        // granted, and otherwise nothing happens.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(grant -> {
                    if (grant) {
                        startChooseImage();
                    }
                });
    }

    private void startChooseImage() {
        // The picker allows images only, with camera capture through the app's file provider, and
        // at most one item; its result comes back under REQUEST_CODE_SELFIE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.lorrilia.anyuan.fileprovider", "/anyuan/capture_images"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_SELFIE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result is ignored; the request code is not checked here
        // but later, in onFinish.
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<String> list = Matisse.obtainPathResult(data);
            compressImage(requestCode, list);
        }
    }

    /**
     * 压缩图片
     */
    private void compressImage(int code, List<String> list) {
        new CompressImageUtils(
                this,
                PreviousTrainingPagerActivity.this,
                code,
                list,
                new CompressImageUtils.OnCompressImageListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish(int code, List<File> files) {
                        // 压缩图片成功
                        if (code == REQUEST_CODE_SELFIE && files.size() > 0) {
                            mSelfieFile = files.get(0);
                            mPresenter.uploadImage(mSelfieFile);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression hides the loader and shows the error message.
                        hideLoading();
                        ToastUtils.show("压缩图片失败" + e.getMessage());
                    }
                });
    }

    /**
     * Shows both arrows, then hides previous on the first page and next on the last; the counter
     * is 1-based, so index 5 of 6 hides next and shows "6/6".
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

    @Override
    public void onChooseCorrect() {
        // A correct answer moves on one page unless this is already the last page; with 6 pages,
        // index 5 stays where it is.
        if (mPosition < mQuestionNum - 1) {
            mPosition++;
            changeQuestNum();
            mViewPager.setCurrentItem(mPosition);
        }
    }
}
