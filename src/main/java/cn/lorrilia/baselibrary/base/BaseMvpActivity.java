/*
 * Sets up a presenter-backed screen. onCreate makes the status bar transparent, binds and attaches
 * the presenter from bindPresenter, and runs initData. It then either calls requestData (when
 * online with a presenter) or reports that there is no network, and only afterwards runs initView
 * and initListener. The offline report is a lazily inflated error page when isErrorPageEnable
 * returns true, and a toast otherwise. onStart registers with the default EventBus when
 * enableEventBus allows it, and onDestroy undoes each step: it unregisters, dismisses the loading
 * dialog, releases ImmersionBar and detaches the presenter.
 */
package cn.lorrilia.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.lorrilia.baselibrary.R;
import cn.lorrilia.baselibrary.widget.dialog.LoadingDialog;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.gyf.barlibrary.ImmersionBar;

import ezy.ui.layout.LoadingLayout;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMvpActivity<T extends BaseContract.BasePresenter> extends BaseActivity implements BaseContract.BaseView {

  /**
   * A ViewStub removes itself from the hierarchy once inflated, so this flag sends later
   * error-page calls to the stored mLoadingLayout instead of the stub.
   */
  private boolean isViewStubInflate = false;
  RelativeLayout mRelativeLayout;
  private LoadingLayout mLoadingLayout;

  protected LoadingDialog mLoadingDialog;

  protected T mPresenter;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ImmersionBar.with(this).transparentStatusBar().init();
    mLoadingDialog = new LoadingDialog(this, this);
    initStatusBar();

    // A null presenter is allowed: attachView, requestData and detachView are all skipped for it.
    mPresenter = bindPresenter();

    attachView();

    initData();
    // requestData is called before initView and initListener, so it cannot rely on anything those
    // methods set up.
    if (NetworkUtils.isConnected()) {
      if (mPresenter != null) {
        requestData();
      }
    } else {
      if (isErrorPageEnable()) {
        showErrorPage();
      } else {
        Toast.makeText(this, "无网络连接，请检查您的网络...", Toast.LENGTH_SHORT).show();
      }
    }
    initView();
    initListener();
  }

  private void initStatusBar() {
    if (showTitleBar()) {
      mRelativeLayout = findViewById(R.id.relative_layout);
      // With the transparent status bar, the toolbar grows by the bar height and the layout is
      // pushed down by the same amount.
      mToolbar.getLayoutParams().height += BarUtils.getStatusBarHeight();
      BarUtils.addMarginTopEqualStatusBarHeight(mRelativeLayout);
    }
  }

  private void attachView() {
    if (mPresenter != null) {
      mPresenter.attachView(this);
    }
  }

  @Override
  public void showLoading() {
    mLoadingDialog.showDialog();
  }

  @Override
  public void hideLoading() {
    mLoadingDialog.hideDialog();
  }

  @Override
  public void showEmptyState() {

  }


  @Override
  public void showFinish(String message) {

  }


  @Override
  public void showErrorPage() {
    // The first call inflates and shows the page inside initViewStub. Later calls make it visible
    // again, because a successful retry sets it GONE.
    if (!isViewStubInflate) {
      initViewStub();
    } else {
      mLoadingLayout.setVisibility(View.VISIBLE);
      mLoadingLayout.setErrorText("无网络连接，请检查您的网络...");
      mLoadingLayout.showError();
    }
  }


  private void initViewStub() {
    ViewStub stub = findViewById(R.id.viewStub);
    stub.inflate();
    mLoadingLayout = findViewById(R.id.loading_layout);

    mLoadingLayout.setRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Retry stays on the error page while still offline. Otherwise it hides the page and,
        // as in onCreate, requests again only when there is a presenter.
        if (NetworkUtils.isConnected()) {
          mLoadingLayout.setVisibility(View.GONE);
          if (mPresenter != null) {
            requestData();
          }
        } else {
          showErrorPage();
        }
      }
    });

    mLoadingLayout.setErrorText("无网络连接，请检查您的网络...");
    mLoadingLayout.showError();

    isViewStubInflate = true;
  }


  @Override
  public void showError(String errorMsg) {

  }


  @Override
  public void onStart() {
    super.onStart();
    if (enableEventBus()) {
      // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
      // rejects.
      if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
      }
    }
  }

  @Override
  protected void onDestroy() {
    if (enableEventBus()) {
      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
      }
    }
    if (mLoadingDialog != null) {
      if (mLoadingDialog.isShowing()) {
        mLoadingDialog.dismiss();
      }
    }

    ImmersionBar.with(this).destroy();

    detachView();
    super.onDestroy();
  }

  private void detachView() {
    if (mPresenter != null) {
      mPresenter.detachView();
    }
  }

  protected abstract T bindPresenter();

  protected abstract void requestData();

  protected abstract void initData();

  protected abstract void initView();

  protected abstract void initListener();

  protected boolean isErrorPageEnable() {
    return false;
  }

  protected boolean enableEventBus() {
    return false;
  }

}
