/*
 * Defines how the add-transport screen and its presenter talk. The presenter saves a record with
 * image files or looks up a user's transport, and the view gets back showTransportInfo or
 * addTransportComplete.
 */
package cn.lorrilia.anyuan.ui.mine.record.transport;

import cn.lorrilia.anyuan.model.TransportRecordBean;
import cn.lorrilia.baselibrary.base.BaseContract;

import java.io.File;
import java.util.List;

public interface AddTransportRecordContract {
    interface View extends BaseContract.BaseView {
        void showTransportInfo(TransportRecordBean bean);

        void addTransportComplete();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * In the presenter, type 0 stores the uploaded image URLs as start images and type 1 as
         * end images.
         */
        void saveTransportRecord(int type, TransportRecordBean recordBean, List<File> files);

        void queryTransport(String userCode);
    }
}
