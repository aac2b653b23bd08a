/*
 * Abstract list screen: a RecyclerView with pull-to-refresh, paged load-more, and empty and error
 * views, filled by a POST to mInterfaceName with mParams. Subclasses supply the item layout,
 * initHolder, initParams and optional hooks. onCreate (through BaseActivity, which inflates
 * common_list_layout) runs init, which builds the adapter and layout manager, adds headers,
 * prepares the error view and parameters, then calls refreshData. refreshData resets to page 1 and
 * calls loadMoreDataPage when load-more is on, or loadData for a flat array otherwise. The
 * load-more listener advances mCurrentPage against mTotalPage from the last reply, and a failed
 * page steps the counter back so the next scroll retries the same page.
 */
package cn.lorrilia.baselibrary.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorrilia.baselibrary.R;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * className : BaseListActivity
 *
 * @param <P> 只有在使用分页时才会用到的类标签,用来具体化泛型对象禁止在使用非分页的时候传递它
 */
public abstract class BaseListActivity<T, P> extends BaseActivity {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Renders each item by delegating to initHolder.
     */
    protected ListAdapter mAdapter;
    /**
     * The list handed to the adapter at construction; later loads replace the adapter's data with
     * setNewData.
     */
    protected List<T> mData;

    // 访问接口
    protected String mInterfaceName;
    // 参数
    protected HashMap<String, String> mParams;
    // 当前的page变量名 一般是currPage totalPage
    protected String mCurrPageName = "currPage";
    // 当前页数
    private int mCurrentPage = 1;
    // 总共多少页
    private int mTotalPage = 0;
    // 错误布局
    private View mErrorView;
    // 错误信息
    private TextView mErrorMsg;
    /**
     * 如果是用使用分页则需要指定Page的class 否则你会后悔的 避免不必要的数据转换
     */
    protected Class<P> mPageClass;

    /**
     * 如果是不使用分页则需要指定Result中的List element class type
     */
    protected Class<T> mClass;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BaseActivity has already set the content view here, so init can find the list views.
        super.onCreate(savedInstanceState);
        // 设置沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)
                .fitsSystemWindows(true)
                .init();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mData = new ArrayList<>();
        mParams = new HashMap<>();
        // initItemLayout is called during onCreate, so subclass state it relies on must exist
        // before then.
        mAdapter = new ListAdapter(initItemLayout(), mData);
        // Asks for the next page when the list is within 8 items of its end.
        mAdapter.setPreLoadNumber(8);
        mRecyclerView = findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // 设置布局方向
        if (isVerticalLayout()) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, gridLayoutSpan()));
        }
        // 添加头部
        if (addHeaderView(mRecyclerView) != null) {
            for (View view : addHeaderView(mRecyclerView)) {
                mAdapter.addHeaderView(view, 0);
            }
        }
        // Runs before setAdapter, as its contract promises.
        initRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        initView();
        // Runs after mParams exists and before the first request; subclasses set mInterfaceName
        // and parameters here.
        initParams();

        // The first load starts before the refresh and load-more listeners are attached.
        refreshData();

        if (isOpenRefresh()) {
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshData();
                }
            });
        } else {
            mSwipeRefreshLayout.setEnabled(false);
        }

        if (isOpenLoadMore()) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // 禁用下拉刷新
                    enableRefresh(false);
                    if (NetworkUtils.isConnected()) {
                        mCurrentPage++;
                        // Example: with mTotalPage 3 and page 3 shown, the counter becomes 4, no
                        // request is made and the footer shows the end; refreshData later resets
                        // the counter to 1.
                        if (mCurrentPage > mTotalPage) {
                            enableRefresh(true);
                            mAdapter.loadMoreEnd();
                        } else {
                            mParams.put(mCurrPageName, String.valueOf(mCurrentPage));
                            loadMoreDataPage();
                        }
                    } else {
                        // Offline: the counter is left unchanged, so the next attempt asks for the
                        // same page.
                        mAdapter.loadMoreFail();
                        // 启用下拉刷新
                        enableRefresh(true);
                    }
                }
            }, mRecyclerView);
        }

        // The hook is called twice, once to test and once to register.
        if (onItemClick() != null) {
            mAdapter.setOnItemClickListener(onItemClick());
        }

        if (onItemChildClick() != null) {
            mAdapter.setOnItemChildClickListener(onItemChildClick());
        }
        // 设置默认动画
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // Last step of init; testItems lets a subclass put data into the adapter directly.
        test();
    }

    public void test() {
    }

    public void testItems(List<T> data) {
        mAdapter.setNewData(data);
    }

    public void setPageName(String pageName) {
        // Changes the page parameter key; set it in initParams, before refreshData writes the page
        // number.
        mCurrPageName = pageName;
    }

    /**
     * 初始化view
     */
    private void initView() {
        // 设置颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(254, 139, 0));
        // Inflated against the RecyclerView's parent without attaching; setErrorView installs it
        // as the adapter's empty view.
        mErrorView = getLayoutInflater().inflate(R.layout.net_error_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView retryButton = mErrorView.findViewById(R.id.retry_button);
        mErrorMsg = mErrorView.findViewById(R.id.error_text);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
    }

    /**
     * 启用或禁用加载更多
     *
     * @param enable bool
     */
    private void enableLoadMore(boolean enable) {
        mAdapter.setEnableLoadMore(enable);
    }

    /**
     * 启用或禁用下拉刷新
     *
     * @param enable bool
     */
    private void enableRefresh(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * 加载
     */
    private void loadData() {
        // Flat loading: the reply is parsed as an array of mClass, and each success replaces the
        // whole list.
        HttpRequest
                .post(mInterfaceName)
                .params(mParams)
                .bindLifecycle(this) // Dispose when activity destroyed
                .executeArray(mClass, new SimpleHttpCallBack<T>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mSwipeRefreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onSuccess(ArrayList<T> result) {
                        super.onSuccess(result);
                        doSomethingWithData(result);

                        // 判断集合是否为空，如果是则显示暂无数据布局
                        if (result == null || result.size() == 0) {
                            mAdapter.setNewData(null);
                            setEmptyView();
                        } else {
                            mAdapter.setNewData(result);
                        }

                        // 数据加载完成判断，让子类处理业务逻辑
                        onLoadDataComplete(mAdapter.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                        // Stops the spinner and shows the error layout with the same message as
                        // the toast.
                        mSwipeRefreshLayout.setRefreshing(false);
                        setErrorView(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * 网络加载失败的时候显示的view
     *
     * @param errorMsg 显示错误信息
     */
    private void setErrorView(String errorMsg) {
        mErrorMsg.setText(errorMsg);
        mAdapter.setEmptyView(mErrorView);
    }

    /**
     * 没数据的时候需要添加emptyView
     */
    private void setEmptyView() {
        mAdapter.setEmptyView(R.layout.empty_view_layout, (ViewGroup) mRecyclerView.getParent());
    }


    /**
     * 加载一页数据
     */
    private void loadMoreDataPage() {
        // Paged loading: the reply is parsed into ResultPageListBean of mClass, which carries both
        // the page list and the total page count.
        HttpRequest
                .post(mInterfaceName)
                .params(mParams)
                .bindLifecycle(this) // Dispose when activity destroyed
                .executePage(mClass, new SimpleHttpCallBack<T>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Only the first page shows the pull spinner; later pages use the adapter
                        // footer.
                        if (mCurrentPage == 1) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResultPageListBean<T> result) {
                        super.onSuccess(result);
                        List<T> data = result.getList();
                        doSomethingWithData(data);

                        // Refreshed on every reply; the load-more listener compares the counter
                        // against it.
                        mTotalPage = result.getTotalPage();

                        // An empty page ends paging on page 1 with a hidden footer, and the empty
                        // layout is set whatever the page.
                        if (data == null || data.size() == 0) {
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(data);
                                if (data == null || data.size() < 10) {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                mAdapter.addData(data);
                            }
                            mAdapter.loadMoreComplete();
                            setEmptyView();
                        } else {
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(data);
                                // Page size 10 is assumed: a first page of, say, 7 items is
                                // treated as the last one, so no load-more is attempted.
                                if (data.size() < 10) {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                // Later pages are appended, not replacing earlier ones.
                                mAdapter.addData(data);
                            }
                            mAdapter.loadMoreComplete();
                        }

                        // 数据加载完成判断，让子类处理业务逻辑
                        onLoadDataComplete(mAdapter.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                        if (mCurrentPage == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            enableLoadMore(true);
                        }
                        enableRefresh(true);
                        mAdapter.loadMoreFail();
                        // Undoes the increment so the next scroll asks again for the failed page;
                        // example: page 3 fails, the counter drops to 2, and the next load-more
                        // asks for 3 again.
                        mCurrentPage--;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Load-more was turned off by refreshData, so a first-page load turns it
                        // back on here.
                        if (mCurrentPage == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            enableLoadMore(true);
                        }
                        enableRefresh(true);
                    }
                });
    }

    /**
     * 加载
     */
    private void loadMoreData() {
        // Variant that parses into mPageClass and relies on getData and getPage to extract the
        // list and total pages; an empty result only sets the empty view.
        HttpRequest
                .post(mInterfaceName)
                .params(mParams)
                .bindLifecycle(this) // Dispose when activity destroyed
                .execute(mPageClass, new SimpleHttpCallBack<P>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mCurrentPage == 1) {
                            mSwipeRefreshLayout.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onSuccess(P result) {
                        super.onSuccess(result);
                        // The raw page object reaches the subclass before the list is extracted.
                        onRequestLoadMoreComplete(result);

                        List<T> data = getData(result);
                        doSomethingWithData(data);
                        // 用于刷新的时候判断
                        mTotalPage = getPage(result);

                        if (data == null || data.size() == 0) {
                            setEmptyView();
                        } else {
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(data);
                                if (data.size() < 10) {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else {
                                mAdapter.addData(data);
                            }
                            mAdapter.loadMoreComplete();
                        }

                        // 数据加载完成判断，让子类处理业务逻辑
                        onLoadDataComplete(mAdapter.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (mCurrentPage == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            enableLoadMore(true);
                        }
                        enableRefresh(true);
                        mAdapter.loadMoreFail();
                        mCurrentPage--;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mCurrentPage == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            enableLoadMore(true);
                        }
                        enableRefresh(true);
                    }
                });
    }

    /**
     * 下拉刷新重置数据
     */
    protected void refreshData() {
        // Load-more stays off during a refresh so the footer cannot fire alongside the first-page
        // request; the paged callbacks turn it back on.
        enableLoadMore(false); //下拉刷新的时候禁用加载更多
        if (NetworkUtils.isConnected()) {
            // 在代码里加入 判断如果是分页就应该调用 loadMoreDataPage 同时 需要将页码设置为1
            if (isOpenLoadMore()) {
                // A refresh always restarts from page 1, and the parameter is rewritten so the
                // request matches the counter.
                mCurrentPage = 1;
                mParams.put(mCurrPageName, String.valueOf(mCurrentPage));
                loadMoreDataPage();
            } else {
                loadData();
            }
        } else {
            // Offline: clears the list, stops the spinner, re-enables load-more and shows the
            // error layout with a fixed message.
            mAdapter.setNewData(null);
            enableLoadMore(true);//网络错误的时候启用加载更多
            mSwipeRefreshLayout.setRefreshing(false);
            setErrorView("无网络连接,请检查你的网络");
        }
    }

    /**
     * 在初始化之前需要设置得到Params
     */
    protected abstract void initParams();

    /**
     * 如果是分页，在加载完成后回掉
     */
    protected abstract List<T> getData(P page);

    /**
     * 如果是分页，在加载完成后回掉
     */
    protected abstract int getPage(P pageBean);

    /**
     * 子类只需要实现当前项的view渲染
     *
     * @param holder
     * @param element
     */
    protected abstract void initHolder(BaseViewHolder holder, T element);

    @Override
    protected int getLayoutResId() {
        // The default layout must hold recyclerView and swipe_refresh_layout, plus the title bar
        // ids BaseActivity looks up.
        return R.layout.common_list_layout;
    }

    protected RecyclerView.ItemDecoration addItemDecoration() {
        return null;
    }

    /**
     * 网格样式列数 默认是2纵横
     */
    protected int gridLayoutSpan() {
        // Used only when isVerticalLayout returns false.
        return 2;
    }

    /**
     * 在设置adapter之前执行, 用来对RecyclerView 进行其他额外操作
     */
    protected void initRecyclerView(RecyclerView recyclerView) {

    }

    /**
     * ***************************************************对子类回调API********************************************************************
     */
    /**
     * 当子项被点击
     *
     * @return OnItemChildClickListener
     */
    protected BaseQuickAdapter.OnItemChildClickListener onItemChildClick() {
        return null;
    }

    /**
     * 子项
     *
     * @return OnItemClickListener
     */
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return null;
    }

    /**
     * 返回item布局
     *
     * @return
     */
    @LayoutRes
    protected abstract int initItemLayout();

    /**
     * 是否用纵向线性布局
     *
     * @return false是表格布局 默认为true
     */
    protected boolean isVerticalLayout() {
        return true;
    }

    /**
     * 是否开启加载更多, 默认所有的请求都是分页请求
     *
     * @return bool
     */
    protected boolean isOpenLoadMore() {
        // Chooses paged or flat loading in refreshData, not only whether the footer appears.
        return true;
    }

    /**
     * 是否打开下拉刷新
     *
     * @return bool
     */
    protected boolean isOpenRefresh() {
        return true;
    }

    /**
     * 处理请求回来的数据(页) 移除logo等(Head)相关内容
     */
    protected void doSomethingWithData(List<T> data) {

    }

    /**
     * 加载数据完成在base里面不做任何事情
     */
    protected void onLoadDataComplete(List data) {

    }

    /**
     * 在请求完成后, 用来处理额外的数据
     */
    protected void onRequestLoadMoreComplete(P data) {

    }

    /**
     * 当添加头部的时候重写此方法
     *
     * @return 返回头布局
     */
    protected List<View> addHeaderView(RecyclerView recyclerView) {
        return null;
    }

    /**
     * An inner, non-static class so convert can call the activity's initHolder.
     */
    public class ListAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        ListAdapter(int layoutResId, List<T> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, T item) {
            initHolder(holder, item);
        }
    }
}
