/*
 * Pairs the agreement-list screen with its presenter: the presenter fetches the agreements and
 * hands the parsed list back through the view's getAgreement callback.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import cn.lorrilia.anyuan.model.RegisterAgreementBean;
import cn.lorrilia.baselibrary.base.BaseContract;

import java.util.List;

/**
 * 协议列表
 * {@link MineAgreementPresenter}
 */
public interface MineAgreementContract {

    interface View extends BaseContract.BaseView {

        void getAgreement(List<RegisterAgreementBean> bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getAgreementRegister();
    }
}
