/*
 * Fragment lifecycle wiring for MVP screens. onCreateView inflates and binds. onActivityCreated
 * creates the loading dialog, attaches the presenter and runs the three init hooks. onStart
 * registers with EventBus when enabled. onDestroyView releases the bindings. onDestroy unregisters
 * and detaches the presenter. The empty state, finish, error page and error callbacks do nothing
 * unless a subclass overrides them.
 */
package cn.lorrilia.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lorrilia.baselibrary.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment counterpart of BaseMvpActivity: inflates bindLayout(), binds the views, attaches the
 * presenter and then runs initData, initView and initListener once the host activity is created.
 */
public abstract class BaseMvpFragment<T extends BaseContract.BasePresenter> extends Fragment implements BaseContract.BaseView {

    /**
     * Null when bindPresenter() returns null; every use here checks for that.
     */
    protected T mPresenter;

    protected LoadingDialog mLoadingDialog;

    /**
     * Set on each onCreateView and released in onDestroyView, so every new view gets fresh
     * bindings.
     */
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(bindLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new dialog is created each time the activity is created. showLoading and hideLoading
        // rely on it being set here.
        mLoadingDialog = new LoadingDialog(getContext(), this);

        // bindPresenter returns the raw-bounded type, hence the unchecked suppression on this
        // method.
        mPresenter = bindPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        // Same order as BaseMvpActivity: initData, then initView and initListener.
        initData();
        initView();
        initListener();
    }

    @Override
    public void showLoading() {
        mLoadingDialog.showDialog();
    }

    @Override
    public void hideLoading() {
        mLoadingDialog.hideDialog();
    }

    /**
     * No-op by default; subclasses override the callbacks they need.
     */
    @Override
    public void showEmptyState() {

    }

    @Override
    public void showFinish(String message) {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground while unregistering waits for onDestroy.
        // The isRegistered check avoids EventBus throwing on a second register.
        if (enableEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors onStart: unregister only if registered, and only when the subclass enabled the
        // bus.
        if (enableEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        // Detaching clears the presenter's view reference, so its later getView() calls return
        // null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract T bindPresenter();

    protected abstract int bindLayout();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    protected boolean enableEventBus() {
        return false;
    }
}
