/*
 * Runs a quiz of choice questions in a ViewPager, one ChooseQuestionFragment per question, built
 * when LearningPagerPresenter delivers the list. mPosition tracks the page being shown. Swipes,
 * the previous and next buttons, and correct-answer callbacks from the fragments all change
 * mPosition and then call changeQuestNum to refresh the buttons and the "n/total" counter. Leaving
 * through the title back button or the back key asks for confirmation and clears the
 * correct-answer records in DataBaseManager. The end button instead keeps those records and opens
 * LearnInfoActivity, which counts them.
 */
package cn.lorrilia.anyuan.ui.train;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.fragment.ChooseQuestionFragment;
import cn.lorrilia.anyuan.model.ChoiceQuestionBean;
import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.anyuan.widget.MessageDialog;
import cn.lorrilia.anyuan.widget.TipDialog;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class LearningPagerActivity extends BaseMvpActivity<LearningPagerPresenter> implements LearningPagerContract.View, ChooseQuestionFragment.OnChooseCorrectListener {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_previous)
    TextView mTvPrevious;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    //一共几道题
    private int mQuestionNum = 0;
    //所在题目current
    private int mPosition = 0;
    /**
     * Holds one fragment per question in list order, and stays null until requestComplete runs.
     */
    private List<Fragment> mFragments;

    public static void start(Context context) {
        Intent intent = new Intent(context, LearningPagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        setTitle("学习题目");
        // mTvRight is the title bar view where changeQuestNum writes the counter.
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Confirming deletes the stored correct answers before finishing, so a later summary does
        // not count them.
        mBack.setOnClickListener(view -> new MessageDialog.Builder(LearningPagerActivity.this)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessage("确定退出吗?退出后答题记录将会清空")
                .setPositiveMessage("确定")
                .setNegativeMessage("取消")
                .addPositiveAction(new MessageDialog.OnPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        DataBaseManager.deleteTrueNum();
                        finish();
                    }
                })
                .create()
                .show());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update mPosition here, so the buttons start from the page that is
                // actually visible.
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
        // Keeps the screen on for as long as this window shows the quiz.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void requestData() {
        mPresenter.requestQuestions();
    }

    @Override
    protected LearningPagerPresenter bindPresenter() {
        return new LearningPagerPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learning_pager;
    }

    @OnClick({R.id.tv_previous, R.id.tv_next, R.id.tv_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_previous:
                // changeQuestNum makes this button invisible on the first page, so a tap there
                // cannot reach this step.
                mPosition--;
                changeQuestNum();
                mViewPager.setCurrentItem(mPosition);
                break;
            case R.id.tv_next:
                // Next advances only while mPosition is below answerNum, the last value reported
                // through onChoose. For example, with answerNum 3 it moves from index 2 to 3, but
                // at index 3 it shows the toast instead.
                if(mPosition<answerNum){
                    mPosition++;
                    changeQuestNum();
                    mViewPager.setCurrentItem(mPosition);
                }else{
                    Toast.makeText(this,"请先回答本题!",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_end:
                // The dialog's one button opens the summary and finishes this screen. Unlike the
                // back paths, the answer records are kept for LearnInfoActivity to count.
                new TipDialog.Builder(LearningPagerActivity.this)
                        .setMessage("答题结束！")
                        .setNegativeMessage("确定")
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .addAction(new TipDialog.OnPositiveListener() {
                            @Override
                            public void onClick() {
                                LearnInfoActivity.start(LearningPagerActivity.this);
                                finish();
                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    @Override
    public void requestComplete(TrainQuestionBean bean) {
        mFragments = new ArrayList<>();
        choiceQuestionBeans = bean.getDataList();
        int i = 0;
        for (ChoiceQuestionBean question : choiceQuestionBeans) {
            // The pre-increment numbers the questions from 1, so the first fragment gets 1.
            mFragments.add(ChooseQuestionFragment.newInstance(question, ++i, "", "learning"));
        }
        // Saves the first question's pnr for the summary request. With an empty list the stored pnr
        // is left as it was.
        if (!choiceQuestionBeans.isEmpty()) {
            SPUtils.getInstance().put("pnr", choiceQuestionBeans.get(0).getPnr());
        }
        // mQuestionNum must be set before changeQuestNum, which uses it to find the last page. For
        // example, five questions at mPosition 0 show "1/5".
        mQuestionNum = choiceQuestionBeans.size();
        changeQuestNum();
        // getItem returns the fragments built above instead of creating new ones.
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

    /**
     * Both buttons are first made visible. Previous is then hidden on the first page, and next is
     * swapped for end on the last page. With one question both cases apply, so only end shows.
     * With zero questions no index equals -1, so end stays hidden and the counter reads "1/0". At
     * mPosition 2 of 5 the counter reads "3/5".
     */
    private void changeQuestNum() {
        mTvPrevious.setVisibility(View.VISIBLE);
        mTvNext.setVisibility(View.VISIBLE);
        if (mPosition == 0) {
            mTvPrevious.setVisibility(View.INVISIBLE);
        }

        if (mPosition == mQuestionNum - 1) {
            mTvNext.setVisibility(View.INVISIBLE);
            mTvEnd.setVisibility(View.VISIBLE);
        } else {
            mTvEnd.setVisibility(View.GONE);
        }
        mTvRight.setText(String.format("%s/%s", mPosition + 1, mQuestionNum));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and shows the same confirmation as the title back button. Other
        // keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new MessageDialog.Builder(LearningPagerActivity.this)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("确定退出吗?退出后答题记录将会清空")
                    .setPositiveMessage("确定")
                    .setNegativeMessage("取消")
                    .addPositiveAction(new MessageDialog.OnPositiveListener() {
                        @Override
                        public void onPositiveClick() {
                            DataBaseManager.deleteTrueNum();
                            finish();
                        }
                    })
                    .create()
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * answerNum is the last value a fragment passed to onChoose and starts at 0. Until a fragment
     * reports a higher value, next is refused on the first page.
     */
    int answerNum;
    /**
     * Holds the list from the latest requestComplete. Its first entry supplied the stored pnr.
     */
    List<ChoiceQuestionBean> choiceQuestionBeans;

    @Override
    public void onChooseCorrect() {

        // Advances only when a later page exists, so a correct answer on the last page leaves the
        // pager where it is.
        if(mPosition<mQuestionNum-1){
            mPosition++;
            changeQuestNum();
            mViewPager.setCurrentItem(mPosition);
        }
    }

    @Override
    public void onChoose(int answerNum) {
        this.answerNum=answerNum;
    }
}
