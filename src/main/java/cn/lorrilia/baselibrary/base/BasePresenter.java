package cn.lorrilia.baselibrary.base;

import android.arch.lifecycle.LifecycleOwner;

/**
 * <p>
 * className : BasePresenter
 * <p>
 * description : Presenter 基类. The lifecycle owner (the screen) ties each request to the
 * screen's life; the view is set by attachView and cleared by detachView.
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {

    protected LifecycleOwner mLifecycleOwner;

    private V mView;

    public BasePresenter(LifecycleOwner lifecycleOwner) {
        this.mLifecycleOwner = lifecycleOwner;
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    protected V getView() {
        return mView;
    }
}
