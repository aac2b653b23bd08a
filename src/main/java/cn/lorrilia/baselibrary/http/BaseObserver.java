/*
 * Gives RxJava observers empty default callbacks and routes every error through one typed hook.
 * The final onError logs the throwable's message and hands subclasses an ApiException, either the
 * original one or one built by ApiException.handleException.
 */
package cn.lorrilia.baselibrary.http;

import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * 成功回调
     *
     * @param t t
     */
    @Override
    public void onNext(T t) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public final void onError(Throwable e) {
        /*调用封装的onerror*/
        if (e instanceof ApiException) {
            // Logs an empty string when the throwable carries no message.
            Logger.e(e.getMessage()==null?"":e.getMessage());
            onError((ApiException) e);
        } else {
            Logger.e(e.getMessage()==null?"":e.getMessage());
            onError(ApiException.handleException(e));
        }
    }

    public abstract void onError(ApiException ex);
}
