/*
 * Shows one multiple-choice question taken from the fragment arguments and records the single
 * answer the user gives. newInstance packs the question, its number, the train code and a status
 * into arguments. onViewCreated runs initData to build the option list and adapter, then
 * initListener, which relies on that adapter already existing. A click marks every option finished
 * and tells the host through OnChooseCorrectListener. It then posts the answer to
 * "upDateTrainTestRecords" and also stores it through DataBaseManager.
 */
package cn.lorrilia.anyuan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.adapter.ChoiceQuestionAdapter;
import cn.lorrilia.anyuan.model.ChoiceAnswerBean;
import cn.lorrilia.anyuan.model.ChoiceQuestionBean;
import cn.lorrilia.anyuan.model.ChooseAnswerBean;
import cn.lorrilia.anyuan.model.LearnInfoResponseData;
import cn.lorrilia.anyuan.model.TransNumBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.blankj.utilcode.util.SPUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择题
 */
public class ChooseQuestionFragment extends Fragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;  //标题
    @BindView(R.id.choice_recyclerView)
    RecyclerView mChoiceRecyclerView;   //recyclerView

    /**
     * Same list the adapter draws from, so changing a bean's choose or finish flag changes what
     * the adapter shows after a notify.
     */
    private List<ChoiceAnswerBean> mChoiceAnswerBeans;
    private ChoiceQuestionAdapter mAdapter;
    private OnChooseCorrectListener mOnChooseCorrectListener;
    private String mTrainCode;
    Unbinder unbinder;

    /**
     * Passed unchanged to the adapter along with the question's stored answer.
     */
    private String status;

    /**
     * The listener is set only when the host context implements OnChooseCorrectListener; otherwise
     * it stays null and every callback below is skipped.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnChooseCorrectListener){
            mOnChooseCorrectListener = ((OnChooseCorrectListener) context);
        }
    }

    /**
     * Argument keys "Data", "Num", "TrainCode" and "status" must match the ones initData reads
     * back.
     */
    public static ChooseQuestionFragment newInstance(ChoiceQuestionBean bean, int position,String trainCode,String status) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Data", bean);
        bundle.putInt("Num", position);
        bundle.putString("TrainCode",trainCode);
        bundle.putString("status",status);
        ChooseQuestionFragment fragment = new ChooseQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_question, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            //选择之后，不能再选择
            ChoiceAnswerBean answerBean = mChoiceAnswerBeans.get(position);
            // An option is finished once the question has been answered, either by an earlier
            // click here or because initData found a stored answer, so further taps are ignored.
            if (answerBean.isFinish()) return;
            answerBean.setChoose(true); //选择了哪个
            //完成
            for (ChoiceAnswerBean bean : mChoiceAnswerBeans) {
                bean.setFinish(true);
                if (mOnChooseCorrectListener != null) mOnChooseCorrectListener.onChoose(num);
            }
            // An isTrue value of 1 marks the correct option.
            if (answerBean.getIsTrue() == 1 ) {
                // The 500 ms delay lets the chosen state show before the host reacts, and the
                // lifecycle binding drops the timer if the fragment goes away first.
                if (mOnChooseCorrectListener != null)
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .compose(RxUtils.rxSchedulerHelper())
                            .as(RxUtils.bindLifecycleOwner(this))
                            .subscribe(aLong -> mOnChooseCorrectListener.onChooseCorrect());
                // Only reached for a correct option, so the saved value is always 1.
                DataBaseManager.saveTrueNum(new TransNumBean(answerBean.getIsTrue()));
            }
            //添加到数据库中
            requestSave(answerBean);
            // The local record ties the user code from SharedPreferences, the train code, the
            // question code and the chosen letter together.
            DataBaseManager.saveChooseAnswer(new ChooseAnswerBean(SPUtils.getInstance().getString("user_code"),mTrainCode,answerBean.getQuestionCode(),answerBean.getAlphaCode()));
            // A full refresh is needed because every option's finish flag changed, not just the
            // tapped one.
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Sends the answer to the server; the callback methods only call their super versions, so this
     * class ignores the response.
     */
    private void requestSave(ChoiceAnswerBean answerBean) {
        ChoiceQuestionBean choiceQuestionBean = new ChoiceQuestionBean();
        choiceQuestionBean.setQuestionCode(answerBean.getQuestionCode());
        choiceQuestionBean.setChooseAnswer(answerBean.getAlphaCode());
        // Converts the int to text, e.g. 1 becomes "1".
        choiceQuestionBean.setIsTrue(answerBean.getIsTrue() + "");
        choiceQuestionBean.setPnr(SPUtils.getInstance().getString("pnr"));
        HttpRequest.post("upDateTrainTestRecords")
                .params(choiceQuestionBean)
                .bindLifecycle(this)
                .execute(LearnInfoResponseData.class, new SimpleHttpCallBack<LearnInfoResponseData>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(LearnInfoResponseData learnInfoResponseData) {
                        super.onSuccess(learnInfoResponseData);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    /**
     * Restores an already answered question: with stored letter "B" and options A, B, C, option B
     * is marked chosen and all three are marked finished. Options with a null letter are skipped
     * before the finish flag, so they stay tappable.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            ChoiceQuestionBean data = arguments.getParcelable("Data");
            num = arguments.getInt("Num");
            mTrainCode = arguments.getString("TrainCode");
            status=arguments.getString("status");
            if (data != null) {
                String alpha = data.getAlphaCode();
                if (!TextUtils.isEmpty(alpha)) {
                    for (ChoiceAnswerBean bean : data.getList()) {
                        String optionCode = bean.getAlphaCode();
                        if (optionCode == null) continue;
                        if (optionCode.equals(alpha)) {
                            //选择了哪一个
                            bean.setChoose(true);
                        }
                        bean.setFinish(true);
                    }
                }
                // Question number 3 with content "X" shows as "3、X".
                mTvTitle.setText(String.format("%s、%s", num, data.getContent()));
                mChoiceAnswerBeans = new ArrayList<>();
                mChoiceAnswerBeans.addAll(data.getList());
                // Nested scrolling is turned off so the list scrolls with its parent instead of on
                // its own.
                mChoiceRecyclerView.setNestedScrollingEnabled(false);
                mChoiceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mAdapter = new ChoiceQuestionAdapter(mChoiceAnswerBeans);
                mAdapter.setChooseAnswer(data.getChooseAnswer(),status);
                mChoiceRecyclerView.setAdapter(mAdapter);
            }
        }
    }

    /**
     * Question number from the arguments; it is shown in the title and handed to onChoose.
     */
    int num;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; unbinding a second time throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Implemented by the host context: onChoose gets the question number after any answer, and
     * onChooseCorrect runs 500 ms after a correct one.
     */
    public interface OnChooseCorrectListener {
        void onChooseCorrect();
        void onChoose(int position);
    }
}
