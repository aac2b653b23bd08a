/*
 * Presenter for the image upload fragment; it adds no behavior and only passes the lifecycle owner
 * to BasePresenter.
 */
package cn.lorrilia.anyuan.fragment;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;

public class UploadImagePresenter extends BasePresenter<UploadImageContract.View> implements UploadImageContract.Presenter {
    UploadImagePresenter(LifecycleOwner owner) {
        super(owner);
    }
}
