/*
 * Static helpers for views and images. They cover a delayed soft-keyboard popup tied to a
 * lifecycle, date strings from millisecond timestamps, and folders on external storage for
 * captured and cached images. They also upload one or several image files as base64 to the
 * uploadPicture endpoint, and compute screen size and dip-to-px from display metrics. The upload
 * observables read and encode files on the computation scheduler, post each string and emit the
 * picUrl field of the response map.
 */
package cn.lorrilia.anyuan.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.RxUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CommonUtils {


    /**
     * 在View被创建完成时，短暂延迟后，自动弹出软键盘
     *
     * @param owner lifeOwner
     * @param input 输入框
     */
    public static void showSoftInput(LifecycleOwner owner, View input) {
        // The 200 ms delay gives the view time to be laid out before the keyboard is requested;
        // the subscription is bound to owner through RxUtils.bindLifecycleOwner.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(owner))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        KeyboardUtils.showSoftInput(input);
                    }
                });
    }


    public static SimpleDateFormat getSimpleDateFormatNoMill() {
        // A new SimpleDateFormat is built on each call, so no instance is shared across threads;
        // the pattern stops at minutes.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }


    public static SimpleDateFormat getSimpleDateFormatForDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public static String millsToTimeNoMill(long millis) {
        return TimeUtils.millis2String(millis, getSimpleDateFormatNoMill());
    }

    public static String millsToTimeDay(long millis) {
        return TimeUtils.millis2String(millis, getSimpleDateFormatForDay());
    }


    public static String getCaptureImagePath() {
        // Creates the folder and any missing parents on first use; getPath returns it without the
        // trailing slash.
        File file = new File(Environment.getExternalStorageDirectory() + "/Pictures/anyuan/capture_images/");
        if (!file.exists())
            file.mkdirs();

        return file.getPath();
    }

    public static String getImagePath() {
        // CompressImageUtils writes its compressed output into this folder.
        File file = new File(Environment.getExternalStorageDirectory() + "/anyuan/cache_images/");
        if (!file.exists())
            file.mkdirs();

        return file.getPath();
    }


    public static Observable<String> uploadImageObservable(File file) {
        // The whole file is read into memory and base64-encoded, then posted as picUrl; the value
        // emitted is the picUrl entry of the response map.
        return Observable.just(file)
                .map(file1 -> EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(file1)))
                .subscribeOn(Schedulers.computation())
                .flatMap(s -> HttpRequest.post("uploadPicture")
                        .params("picUrl", s)
                        .beanObservable(Map.class)
                        .map(m -> (String) m.get("picUrl"))
                        .compose(RxUtils.rxSchedulerHelper()));
    }


    public static Observable<List<String>> uploadImageListObservable(List<File> files) {
        List<String> list = new ArrayList<>();
        return Observable.fromIterable(files)
                .map(file -> EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByStream(file)))
                .subscribeOn(Schedulers.computation())
                .concatMapEager(s -> HttpRequest.post("uploadPicture")
                        .params("picUrl", s)
                        .beanObservable(Map.class)
                        .map(m -> (String) m.get("picUrl"))
                        .compose(RxUtils.rxSchedulerHelper()))
                .toList()
                .flatMapObservable(new Function<List<String>, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(List<String> strings) {
                        return Observable.just(strings);
                    }
                });

    }


    /**
     * @param context 上下文
     * @return 以像素来计算的屏幕宽度。
     */
    public static int getScreenW(Context context) {
        return getScreenSize(context, true);
    }


    /**
     * @param context 上下文
     * @return 以像素来计算的屏幕高度
     */
    public static int getScreenH(Context context) {
        return getScreenSize(context, false);
    }


    private static int getScreenSize(Context context, boolean isWidth) {
        // Metrics of the default display, in pixels.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return isWidth ? outMetrics.widthPixels : outMetrics.heightPixels;
    }

    /**
     * dip转px
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 10 dip at density 1.5 gives 15.5, cast
        // to 15; 3 dip gives 4.5 + 0.5 = 5.0, cast to 5.
        return (int) (dipValue * scale + 0.5f);
    }

}
