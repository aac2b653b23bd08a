/*
 * Lists two agreements by title and opens the tapped one in RegisterAgreementActivity. Loading
 * goes through an MVP pair: requestData asks MineAgreementPresenter for the agreements, and the
 * presenter answers through getAgreement. getAgreement keeps the list for later clicks. Both title
 * views map to the fixed positions 0 and 1 of that list.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.RegisterAgreementBean;
import cn.lorrilia.anyuan.ui.login.RegisterAgreementActivity;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import java.util.List;

/**
 * 我的协议
 */

public class MineAgreementActivity extends BaseMvpActivity<MineAgreementPresenter> implements MineAgreementContract.View {

    @BindView(R.id.tv_title1)
    TextView mTvTitle;
    @BindView(R.id.tv_title2)
    TextView mTvTitleTwo;

    /**
     * Replaced as a whole on each getAgreement call.
     */
    private List<RegisterAgreementBean> registerAgreementBeanList;
    private RegisterAgreementBean registerAgreementBean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineAgreementActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_agreement;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleBar() {
        setTitle("我的协议");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void requestData() {
        // The result comes back through getAgreement, the MineAgreementContract.View callback.
        mPresenter.getAgreementRegister();
    }
    @Override
    protected MineAgreementPresenter bindPresenter() {
        // Passes this activity to the presenter as the view it reports to.
        return new MineAgreementPresenter(this);
    }

    @Override
    public void getAgreement(List<RegisterAgreementBean> list) {
        // Expects at least two entries: index 0 feeds tv_title1 and index 1 feeds tv_title2, and
        // get throws on a shorter list.
        registerAgreementBeanList = list;
        mTvTitle.setText(registerAgreementBeanList.get(0).getTitle());
        mTvTitleTwo.setText(registerAgreementBeanList.get(1).getTitle());
    }

    /**
     * Clicks use the same indices as getAgreement. Until getAgreement has run the list is null and
     * a click does nothing.
     */
    @OnClick({R.id.tv_title1, R.id.tv_title2})
    public void onViewClicked(View view) {
        if (registerAgreementBeanList == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_title1:
                // Opens the agreement by its agreementCode, started from the base context.
                RegisterAgreementActivity.start(getBaseContext(), registerAgreementBeanList.get(0).getAgreementCode(), 1);
                break;
            case R.id.tv_title2:
                RegisterAgreementActivity.start(getBaseContext(), registerAgreementBeanList.get(1).getAgreementCode(), 1);
                break;
            default:
                break;
        }
    }
}
