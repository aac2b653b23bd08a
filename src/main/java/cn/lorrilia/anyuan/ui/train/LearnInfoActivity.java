/*
 * Shows the result screen after a learning session. It counts the correct answers stored by
 * DataBaseManager and writes that count into a highlighted message. It also sends the same count,
 * with the user code, user name and pnr read from SPUtils, to LearnInfoPresenter. The base
 * activity calls the lifecycle hooks, and the presenter reports back through requestComplete. The
 * buttons either close this screen or open MainActivity.
 */
package cn.lorrilia.anyuan.ui.train;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.LearnInfoRequestBean;
import cn.lorrilia.anyuan.model.LearnInfoResponseData;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.blankj.utilcode.util.SPUtils;

public class LearnInfoActivity extends BaseMvpActivity<LearnInfoPresenter> implements LearnInfoContract.View {


    @BindView(R.id.tv_msg)
    TextView mTvMsg;

    public static void start(Context context){
        Intent intent=new Intent(context,LearnInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_learn_info;
    }

    @Override
    protected void initData() {
        // Html.fromHtml parses the font tag, so only the count is drawn in red. The total in the
        // sentence is fixed text and is not read from any question list.
        mTvMsg.setText(Html.fromHtml("本次学习一共100题，本次一共答对<font color=\"#FF0000\">"+DataBaseManager.queryTrueNum().size()+"</font>道题"));
    }

    @Override
    protected LearnInfoPresenter bindPresenter() {
        return new LearnInfoPresenter(this);
    }

    @Override
    protected void requestData() {
        LearnInfoRequestBean bean=new LearnInfoRequestBean();
        // The pnr read here was stored by LearningPagerActivity from the first question it loaded.
        // If nothing was stored, SPUtils returns its default value.
        bean.setUserCode(SPUtils.getInstance().getString("user_code"));
        bean.setUserName(SPUtils.getInstance().getString("user_name"));
        // The grade is the number of rows that queryTrueNum returns, the same number shown in the
        // message.
        bean.setGrade(DataBaseManager.queryTrueNum().size());
        bean.setPnr(SPUtils.getInstance().getString("pnr"));
        mPresenter.requestQuestions(bean);
    }

    @Override
    protected void initTitleBar() {
        setTitle("学习总结");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    /**
     * tv_back_home opens MainActivity without finishing this activity, so this screen stays on the
     * back stack.
     */
    @OnClick({R.id.tv_back, R.id.tv_back_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_back_home:
                MainActivity.start(this);
                break;
        }
    }

    /**
     * tv_back is also listed on the method above, so one tap on it reaches both methods.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void requestComplete(LearnInfoResponseData data) {
        data.getServerDate();
    }
}
