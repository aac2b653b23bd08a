/*
 * This is the top-level message tab. It first stretches its header to cover the status bar. If
 * user info is stored locally, it then embeds a MessageListFragment in R.id.frameLayout; otherwise
 * it reveals a login prompt whose click opens LoginActivity. Its presenter adds no behaviour here.
 */
package cn.lorrilia.anyuan.ui.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.ui.login.LoginActivity;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseMvpFragment;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;

public class MessageFragment extends BaseMvpFragment<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected MessagePresenter bindPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initView() {
        initStatusBar();
    }

    @Override
    protected void initData() {
        // The user counts as logged in exactly when DataBaseManager.getUserInfo() returns
        // non-null.
        if (checkLogin()) {
            FragmentUtils.add(getChildFragmentManager(), MessageListFragment.newInstance(), R.id.frameLayout);
        } else {
            mTvLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_message;
    }

    private boolean checkLogin() {
        return DataBaseManager.getUserInfo() != null;
    }

    @Override
    protected void initListener() {

    }

    /**
     * Grows the top bar by the status bar height and pushes the title down. Example: with a 200 px
     * bar and a 60 px status bar, the title's top margin becomes 50 + 60 = 110 and the bar becomes
     * 260 px.
     */
    private void initStatusBar(){
        ViewGroup.LayoutParams layoutParams = mLlTop.getLayoutParams();
        // Copies the title's current params so its width and height are kept. Only the top margin
        // is set, and the others are set to 0.
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(mTvTitle.getLayoutParams());
        titleParam.setMargins(0,layoutParams.height/4+BarUtils.getStatusBarHeight(),0,0);
        mTvTitle.setLayoutParams(titleParam);
        // This must run after the margin is computed. Otherwise the quarter would be taken from
        // the already enlarged height.
        layoutParams.height += BarUtils.getStatusBarHeight();
    }

    @OnClick(R.id.tv_login)
    public void onLogin() {
        LoginActivity.start(getContext());
    }
}
