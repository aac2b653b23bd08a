/*
 * Defines the detail screen's contract: the presenter fetches one record by its transCode and
 * hands it to the view's showTransportInfo.
 */
package cn.lorrilia.anyuan.ui.mine.record.transport;

import cn.lorrilia.anyuan.model.TransportRecordBean;
import cn.lorrilia.baselibrary.base.BaseContract;

public interface TransportDetailContract {
    interface View extends BaseContract.BaseView {
        void showTransportInfo(TransportRecordBean bean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void queryTransportInfo(String transCode);
    }
}
