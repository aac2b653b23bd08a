/*
 * Shows a read-only pager of past questions, one ChooseQuestionFragment per question, loaded by
 * requestData straight from the network rather than through the presenter. The request is keyed by
 * the "pnr" value in shared preferences, and a successful reply writes the first question's pnr
 * back there. mPosition and mQuestionNum are shared by the swipe listener, the previous, next and
 * end buttons, and changeQuestNum. changeQuestNum derives button visibility and the counter from
 * those two fields, so it must run after either one changes.
 */
package cn.lorrilia.anyuan.ui.train;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.fragment.ChooseQuestionFragment;
import cn.lorrilia.anyuan.model.ChoiceQuestionBean;
import cn.lorrilia.anyuan.model.TrainQuestionBean;
import cn.lorrilia.anyuan.network.CommonUtils;
import cn.lorrilia.anyuan.network.HttpRequestUtil;
import cn.lorrilia.anyuan.network.NetWorkManager;
import cn.lorrilia.anyuan.network.bean.Data;
import cn.lorrilia.anyuan.network.bean.ParamInfo;
import cn.lorrilia.anyuan.network.bean.ResMessageBean;
import cn.lorrilia.anyuan.network.bean.ResponseBean;
import cn.lorrilia.anyuan.network.callback.HttpRequestCallback;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PreviousLearningPagerActivity extends BaseMvpActivity<PreviousLearningPagerPresenter>
        implements LearningPagerContract.View {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_previous)
    TextView mTvPrevious;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_end)
    TextView mTvEnd;

    /**
     * Stays null until a request succeeds; the pager adapter reads pages from this list.
     */
    private List<Fragment> mFragments;
    /**
     * Number of questions from the last successful reply, and 0 before that.
     */
    private int mQuestionNum = 0;
    /**
     * Zero-based index of the page on screen, changed both by swiping and by the buttons.
     */
    private int mPosition = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, PreviousLearningPagerActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleBar() {
        setTitle("往期题目");
        // mTvRight holds the "current/total" counter that changeQuestNum writes.
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(v -> finish());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mPosition in step with swipes, so the buttons and counter follow the page
                // shown.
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
        // The screen stays on for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void requestData() {
        ParamInfo paramInfo = new ParamInfo();
        paramInfo.pnr = SPUtils.getInstance().getString("pnr");
        Log.e("##########", "pnr1111 ===" + paramInfo.pnr);
        ResMessageBean reqMessageBean = CommonUtils.buildBody(paramInfo, "queryTrainTestByPnr");
        Call<ResponseBean<Data>> call = NetWorkManager.getInstance().getRequest().requestLearnList(reqMessageBean);
        // The loading indicator is hidden again in each of the three callbacks below.
        showLoading();
        HttpRequestUtil.httpRequest(call, new HttpRequestCallback<ResponseBean<Data>>() {
            @Override
            public void onSuccess(ResponseBean<Data> body) {
                Data data = body.SvcCont;
                mFragments = new ArrayList<>();
                List<ChoiceQuestionBean> resultData = data.result.resultData;
                int size = resultData.size();
                for (int i = 0; i < size; i++) {
                    // The second argument is the 1-based question number, so the first question is
                    // passed 1.
                    mFragments.add(ChooseQuestionFragment.newInstance(resultData.get(i), i + 1, "", "over"));
                }
                // The guard keeps get(0) off an empty list; with no questions the stored pnr is
                // left unchanged.
                if (!resultData.isEmpty()) {
                    SPUtils.getInstance().put("pnr", resultData.get(0).getPnr());
                }
                mQuestionNum = resultData.size();
                // This runs before the adapter is set, so the counter is correct as the first page
                // appears; with 5 questions it shows "1/5", hides previous and hides end.
                changeQuestNum();
                // The pages are fragments built in advance, so getItem only looks them up by
                // position.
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
                hideLoading();
            }

            @Override
            public void onDefeat(String code, String errorMessage) {
                // A server-side refusal shows its message, while onFailure below only hides the
                // loader.
                hideLoading();
                ToastUtils.show(errorMessage);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
            }
        });
    }

    @Override
    public void requestComplete(TrainQuestionBean bean) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learning_pager;
    }

    @Override
    protected PreviousLearningPagerPresenter bindPresenter() {
        return new PreviousLearningPagerPresenter(this);
    }


    @OnClick({R.id.tv_previous, R.id.tv_next, R.id.tv_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_previous:
                // Previous is hidden at index 0 and next is hidden on the last page, so these
                // steps stay inside the page range; setCurrentItem then moves the pager to the
                // same index.
                mPosition--;
                changeQuestNum();
                mViewPager.setCurrentItem(mPosition);
                break;
            case R.id.tv_next:
                mPosition++;
                changeQuestNum();
                mViewPager.setCurrentItem(mPosition);
                break;
            case R.id.tv_end:
                finish();
                break;
        }
    }

    /**
     * Shows both arrows, then hides the ones that lead past an end, and shows end only on the last
     * page.
     */
    private void changeQuestNum() {
        mTvPrevious.setVisibility(View.VISIBLE);
        mTvNext.setVisibility(View.VISIBLE);

        if (mPosition == 0) {
            mTvPrevious.setVisibility(View.INVISIBLE);
        }
        // Using >= also covers an empty list: with mQuestionNum 0, index 0 is at least -1, so next
        // hides and end shows.
        if (mPosition >= mQuestionNum - 1) {
            mTvNext.setVisibility(View.INVISIBLE);
            mTvEnd.setVisibility(View.VISIBLE);
        } else {
            mTvEnd.setVisibility(View.GONE);
        }
        // For example, the third of five questions (mPosition 2) shows "3/5"; no questions show
        // "0/0".
        mTvRight.setText(String.format("%s/%s", Math.min(mPosition + 1, mQuestionNum), mQuestionNum));
    }
}
