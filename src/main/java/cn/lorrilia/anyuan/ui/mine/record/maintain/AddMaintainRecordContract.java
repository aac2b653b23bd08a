/*
 * Pairs the add-maintenance screen with its presenter: the presenter saves a record with its
 * photos and invoice, then calls saveComplete on the view.
 */
package cn.lorrilia.anyuan.ui.mine.record.maintain;

import cn.lorrilia.anyuan.model.MaintainRecordBean;
import cn.lorrilia.baselibrary.base.BaseContract;

import java.io.File;
import java.util.List;

/**
 * {@link AddMaintainRecordPresenter}
 */
public interface AddMaintainRecordContract {

    interface View extends BaseContract.BaseView {

        void saveComplete();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void saveMaintainRecord(MaintainRecordBean recordBean, List<File> upFiles, File invoiceFile);
    }
}
