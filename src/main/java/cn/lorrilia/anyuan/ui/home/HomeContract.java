/*
 * Declares the two sides of the home screen's view–presenter pair. The presenter takes a user
 * code, loads the page data and the app-call notice, and pushes each result into one of the view's
 * show or complete methods.
 */
package cn.lorrilia.anyuan.ui.home;

import cn.lorrilia.anyuan.model.AppCallBean;
import cn.lorrilia.anyuan.model.NoticeBean;
import cn.lorrilia.anyuan.model.PicListBean;
import cn.lorrilia.anyuan.model.SystemNoticeBean;
import cn.lorrilia.anyuan.model.TransOrderBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.baselibrary.base.BaseContract;

import java.util.List;

public interface HomeContract {

    interface View extends BaseContract.BaseView {

        // 展示轮播图
        void showBanner(List<PicListBean> list);

        // 展示运行安远的公告
        void showSystemNotice(SystemNoticeBean bean);

        // 显示最新的一条公告
        void showNewestNotice(NoticeBean homeNoticeBean);

        // 展示之前的公告
        void showPreviousNotice(List<NoticeBean> beans);


        /**
         * Called to end a pull-to-refresh; the flag is passed on unchanged to the refresh layout.
         */
        void refreshFinish(boolean success);


        /**
         * Hands the user's car-binding info to the view, which stores it instead of displaying it.
         */
        void requestBindCarComplete(UserBindCarInfoBean result);


        // 展示已发布的货单信息
        void showReleasedNotice(List<TransOrderBean> list);

        // 展示APP 信息
        void showAppCallNotice(AppCallBean appCallBean);

    }

    interface Presenter extends BaseContract.BasePresenter<HomeContract.View> {
        // 请求数据
        void requestData(String userCode);


        // 发送app通知
        void sendAppCallNotice(String userCode);
    }


}
