package cn.lorrilia.baselibrary.base;

/**
 * <p>
 * className : BaseContract
 * <p>
 * description : MVP 基础契约, 每个页面的 Contract 都继承这里的 View 和 Presenter
 */
public interface BaseContract {

    interface BasePresenter<V extends BaseView> {

        void attachView(V view);

        void detachView();
    }

    interface BaseView {

        void showLoading();

        void hideLoading();

        void showEmptyState();

        void showFinish(String message);

        void showErrorPage();

        void showError(String errorMsg);
    }
}
