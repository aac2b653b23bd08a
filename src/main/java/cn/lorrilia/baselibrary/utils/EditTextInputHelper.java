package cn.lorrilia.baselibrary.utils;

import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;
import android.widget.EditText;

import cn.lorrilia.baselibrary.http.RxUtils;

import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 建议在Activity中的onCreate中使用
 */

public class EditTextInputHelper {
    /**
     * @param owner    生命周期持有者，用于绑定订阅
     * @param consumer 所有输入框是否都不为空
     * @param editTexts 所有输入框
     */
    public EditTextInputHelper(LifecycleOwner owner, Consumer<Boolean> consumer, EditText... editTexts) {
        //设置观察
        List<Observable<CharSequence>> obs = new ArrayList<>(editTexts.length);
        // RxTextView emits the current text on subscribe, so a field filled in before (such as
        // the last login phone) counts at once.
        for (EditText editText : editTexts)
            obs.add(RxTextView.textChanges(editText));

        Observable.combineLatest(obs, objects -> {
            //只要有一个是空则返回false
            for (Object object : objects) {
                // Treats null and zero-length text alike as empty.
                if (TextUtils.isEmpty((CharSequence) object)) return false;
            }
            return true;
        }).as(RxUtils.bindLifecycleOwner(owner)).subscribe(consumer);
    }
}
