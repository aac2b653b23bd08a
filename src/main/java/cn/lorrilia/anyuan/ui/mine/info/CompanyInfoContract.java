/*
 * Pairs the presenter and view for the company profile screen. The presenter is asked for a user's
 * company details, and the view receives them through showCompanyInfo, where it treats a null bean
 * as no data.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import cn.lorrilia.anyuan.model.CompanyInfoBean;
import cn.lorrilia.baselibrary.base.BaseContract;

public interface CompanyInfoContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * userCode is sent to the server as "userCode".
         */
        void requestCompanyInfo(String userCode);

    }

    interface View extends BaseContract.BaseView {

        void showCompanyInfo(CompanyInfoBean companyInfoBean);

    }

}
