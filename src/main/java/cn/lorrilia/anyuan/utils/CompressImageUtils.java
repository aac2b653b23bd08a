/*
 * Compresses a list of image paths with Luban into the cache image folder and reports through a
 * listener. All the work starts in the constructor, so creating an instance is the whole call. The
 * code argument comes back unchanged in onFinish, so one listener can tell several requests apart.
 */
package cn.lorrilia.anyuan.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import cn.lorrilia.baselibrary.http.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * 压缩图片
 *  调用方法
 *      new CompressImageUtils(this,this,resultCode,paths,new CompressImageUtils.OnCompressImageListener(){});
 *      onFinish回调里面的resultCode
 */

public class CompressImageUtils {


    public CompressImageUtils(LifecycleOwner owner, Context context, int code, List<String> list, OnCompressImageListener listener) {
        // The list is wrapped in a single emission, so Luban's blocking get() runs inside map on
        // the scheduler set by rxSchedulerHelper and yields one list of files.
        Observable.just(list)
                  .map(paths -> Luban.with(context)
                .load(paths)
                .setTargetDir(CommonUtils.getImagePath())
                .get())
                  .compose(RxUtils.rxSchedulerHelper())
                  .as(RxUtils.bindLifecycleOwner(owner))
                  .subscribe(new Observer<List<File>>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // onStart fires at subscription, before compression begins.
                          listener.onStart();
                      }

                      @Override
                      public void onNext(List<File> files) {
                          // With a single emission, onFinish runs at most once, carrying every
                          // compressed file together.
                          listener.onFinish(code, files);
                      }

                      @Override
                      public void onError(Throwable e) {
                            listener.onError(e);
                      }

                      @Override
                      public void onComplete() {
                      }
                  });
    }



    public interface OnCompressImageListener{
        /**
         *  开始压缩
         */
        void onStart();

        /**
         * @param requestCode 对应上传图片时候的resultCode
         * @param resultFile 返回的压缩文件File集合
         */
        void onFinish(int requestCode, List<File> resultFile);

        /**
         * 错误的回调
         */
        void onError(Throwable t);
    }
}
