/*
 * Fixes BaseQuickAdapter's holder type to BaseViewHolder, so subclasses name only the item type
 * and layout and implement convert. The data list may be null.
 */
package cn.lorrilia.baselibrary.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p>
 * className : CommonBaseAdapter
 * <p>
 * description : 通用适配器, 子类只需实现 convert
 */
public abstract class CommonBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public CommonBaseAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }
}
