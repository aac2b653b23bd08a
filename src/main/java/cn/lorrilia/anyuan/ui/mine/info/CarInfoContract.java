package cn.lorrilia.anyuan.ui.mine.info;

import cn.lorrilia.anyuan.model.CarInfoBean;
import cn.lorrilia.anyuan.model.DriviingLicenseInfoBean;
import cn.lorrilia.anyuan.model.OperatingBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.baselibrary.base.BaseContract;

/**
 * 车辆信息契约类
 */
public interface CarInfoContract {

    interface View extends BaseContract.BaseView {
        /**
         * 显示车辆信息
         *
         * @param bean
         */
        void showCarInfo(CarInfoBean bean);

        /**
         * 查询营运本信息
         *
         * @param picUrl 图片路径
         */
        void requestOperatingLicenseComplete(String picUrl, String picUrl2, String picUrl3);

        /**
         * 显示用户信息
         *
         * @param data
         */
        void showUserInfo(UserBean data);

        /**
         * 刷新控件回调
         *
         * @param success
         */
        void refreshFinish(boolean success);

        /**
         * 显示营运证信息
         *
         * @param bean 营运本信息实体类
         */
        void showOperatingInfo(OperatingBean bean);



        /**
         * 显示车辆行驶证信息
         *
         * @param driviingLicenseInfoBean 车辆行驶证信息实体类
         */
        void showDrivingInfo(DriviingLicenseInfoBean driviingLicenseInfoBean);



        /**
         * 接收到返回值，说明营运证不存在，这时候要跳转营运证界面
         */
        void jumpOperationView();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 请求车辆信息
         *
         * @param data
         * @param bindCarNum
         */
        void requestInfo(UserBean data, String bindCarNum);

        /**
         * 查询营运证图片
         *
         * @param newCarNum 车牌号
         */
        void requestOperatingLicense(String newCarNum);

        /**
         * 查询营运证信息
         *
         * @param newCarNum
         */
        void requestOperatingInfo(String newCarNum);

    }
}
