package cn.lorrilia.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * <p>
 * className : BaseLazyFragment
 * <p>
 * description : 懒加载 Fragment. onFragmentFirstVisible runs once per view, when the fragment is
 * first visible with its view created: at once for a plainly added fragment, or when a pager or a
 * show() makes it visible.
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean isViewCreated = false;

    private boolean isFirstVisible = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        if (getUserVisibleHint() && !isHidden()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isViewCreated) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isViewCreated) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view gets its own first-visible call.
        isViewCreated = false;
        isFirstVisible = true;
    }

    private void dispatchFirstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    /**
     * 第一次可见时回调, 子类在这里初始化
     */
    protected void onFragmentFirstVisible() {
    }
}
