/*
 * Presenter for the published-list screen; it only hands the lifecycle owner to BasePresenter and
 * issues no requests.
 */
package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import android.arch.lifecycle.LifecycleOwner;

import cn.lorrilia.baselibrary.base.BasePresenter;

public class CarReleasedPresenter extends BasePresenter<CarReleasedContract.View>
        implements CarReleasedContract.Presenter {

    CarReleasedPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

    }





}
