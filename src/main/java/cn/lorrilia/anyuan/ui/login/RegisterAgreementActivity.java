/*
 * Shows a web page in a WebView, either an agreement or an information page. start passes the URL
 * and a type in the Intent, and initData reads both back, sets the title from the type and loads
 * the URL with JavaScript enabled. The presenter carries no behaviour here.
 */
package cn.lorrilia.anyuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

public class RegisterAgreementActivity extends BaseMvpActivity<RegisterAgreementPresenter> implements RegisterAgreementContract.View {

    @BindView(R.id.wb_agreement)
    WebView mWvAgreement;

    private String webUrl;
    private int type;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context, as
     * RegisterActivity does with getBaseContext.
     */
    public static void start(Context context, String url, int type) {
        Intent intent = new Intent(context, RegisterAgreementActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_agreement;
    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        mWvAgreement.setWebChromeClient(new WebChromeClient());
        // Setting a plain WebViewClient keeps link navigation inside this WebView.
        mWvAgreement.setWebViewClient(new WebViewClient());
        mWvAgreement.getSettings().setJavaScriptEnabled(true);
        webUrl = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type", 0);

        // Type 0, the default when the extra is missing, shows the information-detail title; any
        // other value, such as the 1 sent from registration, shows the agreement title.
        if (type == 0) {
            setTitle("信息详情");
        } else {
            setTitle("我的协议");
        }
        mWvAgreement.loadUrl(webUrl);
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected RegisterAgreementPresenter bindPresenter() {
        return new RegisterAgreementPresenter(this);
    }
}
