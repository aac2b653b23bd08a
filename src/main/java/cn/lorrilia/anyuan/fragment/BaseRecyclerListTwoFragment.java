/*
 * Abstract lazy fragment that shows a pull-to-refresh RecyclerView filled by POST requests to
 * mInterfaceName with mParams. When the fragment first becomes visible, init builds the adapter,
 * runs the subclass hooks and calls refreshData. With load-more on, pages are fetched by
 * loadMoreDataPage; the load-more listener raises mCurrentPage and writes it under mCurrPageName,
 * and the callbacks set mTotalPage. With load-more off, loadData fetches one array. Subclasses
 * supply the item layout and bind rows in initHolder, and empty or network-error views are
 * installed as the adapter's empty view.
 */
package cn.lorrilia.anyuan.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.baselibrary.base.BaseLazyFragment;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseRecyclerListTwoFragment<T, P> extends BaseLazyFragment {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 错误界面
     */
    private View mErrorView;
    /**
     * 错误消息
     */
    private TextView mErrorMsg;
    /**
     * 空界面
     */
    private View mEmptyView;
    /**
     * 当前页码
     */
    private int mCurrentPage = 1;
    /**
     * 总页数
     */
    private int mTotalPage = 0;
    /**
     * 所有数据
     */
    protected List<T> mData;
    /**
     * 请求路径
     */
    protected String mInterfaceName;
    /**
     * 参数
     */
    protected HashMap<String, String> mParams;


    /**
     * 适配器
     */
    protected ListAdapter mAdapter;

    /**
     * 实体类型泛型，用于解析；
     */
    protected Class<T> mClass;

    /**
     * 页面实体类型泛型，用于解析；
     */
    protected Class<P> mPageClass;

    /**
     * Key under which the page number goes into mParams. A subclass can change it in getBundle or
     * initParams, because refreshData first writes it after both have run.
     */
    protected String mCurrPageName = "currPage"; //页数参数名 默认

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only stores the views. Building the list waits for init, which runs on first visibility
        // and so needs these views to exist already.
        View view = inflater.inflate(R.layout.fragment_recycler_layout, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void init() {
        // mData and mParams are created before getBundle so a subclass can fill the params there.
        // The adapter then wraps the same mData list.
        mData = new ArrayList<>();
        mParams = new HashMap<>();
        getBundle(getArguments());
        mAdapter = new ListAdapter(initItemLayout(), mData);
        // The adapter asks for the next page while 8 rows are still left before the end of the
        // list, not only when the last row is reached.
        mAdapter.setPreLoadNumber(8);
        if (isVerticalLayout())
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        else
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridLayoutSpan()));

        //添加头布局
        if (addHeaderView(mRecyclerView) != null) {
            // Each header goes in at index 0, so the returned list appears in reverse: for [A, B],
            // B ends up above A.
            for (View view : addHeaderView(mRecyclerView)) {
                mAdapter.addHeaderView(view, 0);
            }
        }

        initRecyclerView(mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // initView has to run before refreshData, because the offline and error paths of the first
        // request use the error and empty views it builds.
        initView();
        // initParams runs after the views exist and before the first request, so the params it
        // puts into mParams go out with page 1.
        initParams();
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
                    // Pull-to-refresh stays off while a page loads, so a refresh cannot reset the
                    // page number mid-request. onCompleted or onLoadFailed turns it back on.
                    enableRefresh(false);
                    if (NetworkUtils.isConnected()) {
                        mCurrentPage++;
                        // Example: after page 1 returns rows, mTotalPage is 2. The next load-more
                        // raises mCurrentPage to 2, which is not above 2, so page 2 is requested.
                        // A load-more before any successful page compares against 0 and ends at
                        // once.
                        if (mCurrentPage > mTotalPage) {
                            enableRefresh(true);
                            mAdapter.loadMoreEnd();
                        } else {
                            mParams.put(mCurrPageName, String.valueOf(mCurrentPage));
                            loadMoreDataPage();
                        }
                    } else {
                        // Offline: the page number is not raised, so the retry the adapter offers
                        // asks for the same page.
                        mAdapter.loadMoreFail();
                        enableRefresh(true);
                    }
                }
            }, mRecyclerView);
        }
        // Click listeners are installed only when a subclass hook returns one.
        if (onItemClick() != null)
            mAdapter.setOnItemClickListener(onItemClick());
        if (onItemChildClick() != null)
            mAdapter.setOnItemChildClickListener(onItemChildClick());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        //测试items
        test();
    }

    /**
     * 测试items
     */
    protected void test(){

    }

    /**
     * 测试items
     */
    protected void testItems(List<T> items){
        // Replaces the rows directly without a request, so the page numbers are left as they were.
        mAdapter.setNewData(items);
    }

    /**
     * After a failed request: refresh and load-more are turned back on, and the page is rolled
     * back so the next load-more asks for the failed page again.
     */
    private void onLoadFailed() {
        // A failed first page also stops the spinner and turns load-more back on, because
        // refreshData disabled it. In that case mCurrentPage drops to 0.
        if (mCurrentPage == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            enableLoadMore(true);
        }
        enableRefresh(true);
        mAdapter.loadMoreFail();
        mCurrentPage--;
    }

    private void initView() {
        // Inflated against the RecyclerView's parent for layout params but not attached. It is
        // shown only later, through setEmptyView.
        mEmptyView = getLayoutInflater().inflate(R.layout.empty_view_layout, (ViewGroup) mRecyclerView.getParent(), false);
        TextView emptyTxt = mEmptyView.findViewById(R.id.empty_text);
        ImageView emptyIv = mEmptyView.findViewById(R.id.empty_image);

        initEmptyView(emptyTxt, emptyIv);

        // Sets the pull-to-refresh spinner to a fixed orange.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xfe, 0x8b, 0x00));
        mErrorView = getLayoutInflater().inflate(R.layout.net_error_layout, (ViewGroup) mRecyclerView.getParent(), false);
        //点击加载
        TextView tryAgainBtn = mErrorView.findViewById(R.id.retry_button);
        mErrorMsg = mErrorView.findViewById(R.id.error_text);
        // Retry runs a full refresh, starting again from page 1 when load-more is on.
        tryAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
    }

    /**
     * 设置RecyclerView
     */
    protected void initRecyclerView(RecyclerView recyclerView) {

    }

    /**
     * 设置空界面图文字
     */
    protected void initEmptyView(TextView emptyTextView, ImageView emptyImageView) {

    }

    protected int gridLayoutSpan() {
        return 2;
    }

    /**
     * Views returned here become list headers. null means no headers.
     */
    protected List<View> addHeaderView(RecyclerView recyclerView) {
        return null;
    }

    /**
     * 启用刷新
     */
    private void enableRefresh(boolean refresh) {
        mSwipeRefreshLayout.setEnabled(refresh);
    }

    /**
     * 是否开启下拉刷新
     */
    protected boolean isOpenRefresh() {
        return true;
    }

    private boolean isVerticalLayout() {
        return true;
    }

    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return null;
    }

    protected BaseQuickAdapter.OnItemChildClickListener onItemChildClick() {
        return null;
    }

    /**
     * 是否加载更多
     */
    protected boolean isOpenLoadMore() {
        return true;
    }

    /**
     * Row layout passed to ListAdapter for every item.
     */
    @LayoutRes
    protected abstract int initItemLayout();

    /**
     * Called first in init, with the fragment arguments (which may be null). This is where
     * mInterfaceName, mClass and starting params are set up, before any request.
     */
    protected abstract void getBundle(Bundle bundle);

    /**
     * Called once, after the views and adapter exist and just before the first refreshData.
     */
    protected abstract void initParams();

    /**
     * Binds one row. ListAdapter.convert calls it for each item shown.
     */
    protected abstract void initHolder(BaseViewHolder helper, T item);

    protected abstract List<T> getData(P list);

    protected abstract int getPage(P bean);

    protected void viewAttachedToWindow(BaseViewHolder holder) {

    }

    protected void viewDetachedFromWindow(@NonNull BaseViewHolder holder) {

    }

    /**
     * 数据加载完成
     */
    protected void onLoadDataComplete(List datas) {

    }

    /**
     * 数据加载完成 对数据进行处理
     */
    protected void onRequestLoadMoreComplete(P bean) {

    }

    //处理数据
    protected void doSomethingWithData(List<T> datas){

    }

    /**
     * An inner class, so each instance reaches the fragment's hooks. It forwards row binding and
     * attach/detach events to them.
     */
    public class ListAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        ListAdapter(int id, List<T> data) {
            super(id, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            initHolder(helper, item);
        }

        @Override
        public void onViewAttachedToWindow(BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            viewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            viewDetachedFromWindow(holder);
        }

    }


    /**
     * 分页加载数据
     */
    private void loadMoreData() {

        HttpRequest.post(mInterfaceName)
                .params(mParams)
                .bindLifecycle(this)
                .execute(mPageClass, new SimpleHttpCallBack<P>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (mCurrentPage == 1)
                            mSwipeRefreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onSuccess(P response) {
                        super.onSuccess(response);
                        onRequestLoadMoreComplete(response);
                        List<T> list = getData(response);

                        doSomethingWithData(list);

                        mTotalPage = getPage(response);
                        if (list == null || list.size() == 0) {
                            setEmptyView();
                        } else {
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(list);
                                if (list.size() < 10) {
                                    mAdapter.loadMoreEnd(true);
                                }
                            } else
                                mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                        }

                        onLoadDataComplete(mAdapter.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        onLoadFailed();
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
     * 刷新数据
     */
    protected void refreshData() {
        // Load-more is turned off so a scroll cannot request page 2 while page 1 is loading.
        // Success, failure and the offline branch each turn it back on.
        enableLoadMore(false);//刷新期间禁用加载更多
        if (NetworkUtils.isConnected()) {
            // Load-more on means the paged request starting at page 1. Otherwise loadData fetches
            // the whole list as one array.
            if (isOpenLoadMore()) {
                //从第一页开始
                mCurrentPage = 1;
                // Overwrites any page number left in mParams by earlier load-more calls.
                mParams.put(mCurrPageName, String.valueOf(mCurrentPage));
                loadMoreDataPage();
            } else {
                loadData();
            }
        } else {
            // Offline: the rows are cleared and the error view is installed with a retry message.
            mAdapter.setNewData(null);
            enableLoadMore(true);
            mSwipeRefreshLayout.setRefreshing(false);
            setErrorView("无网络连接,请点击重试");
        }
    }

    /**
     * 请求数据
     */
    private void loadData() {
        // Fetches one unpaged array of mClass items and replaces all rows with it.
        HttpRequest.post(mInterfaceName)
                .params(mParams)
                .bindLifecycle(this)
                .executeArray(mClass, new SimpleHttpCallBack<T>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mSwipeRefreshLayout.setRefreshing(true);
                    }

                    @Override
                    public void onSuccess(ArrayList<T> response) {
                        super.onSuccess(response);
                        doSomethingWithData(response);
                        // An empty or null response clears the rows and shows the empty view.
                        if (response == null || response.size() == 0) {
                            mAdapter.setNewData(null);
                            setEmptyView();
                        } else {
                            mAdapter.setNewData(response);
                        }

                        onLoadDataComplete(mAdapter.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mSwipeRefreshLayout.setRefreshing(false);
                        // The server's message, with a retry prompt added, goes into the error
                        // view.
                        setErrorView(e.getMessage() + "请点击重试");
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });

    }

    private void setErrorView(String msg) {
        mErrorMsg.setText(msg);
        // The error view becomes the adapter's empty view, replacing the plain empty view.
        mAdapter.setEmptyView(mErrorView);
    }

    private void setEmptyView() {
        mAdapter.setEmptyView(mEmptyView);
    }

    /**
     * 启用加载更多
     */
    private void enableLoadMore(boolean enable) {
        mAdapter.setEnableLoadMore(enable);
    }

    /**
     * 按页请求数据
     */
    private void loadMoreDataPage() {

        // Requests one page as a raw list. Each element is turned back into text and parsed into
        // mClass with fastjson, then the rows are replaced or appended depending on mCurrentPage.
        HttpRequest.post(mInterfaceName)
                .params(mParams)
                .bindLifecycle(this)
                .execute(List.class, new SimpleHttpCallBack<List>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(List response) {
                        super.onSuccess(response);
                        List<T> list = new ArrayList<>();
                        for (int i = 0; i < response.size(); i++) {
                            // Each element is converted to a string and parsed separately, so a
                            // page of 10 elements makes 10 parse calls.
                            list.add(JSON.parseObject(response.get(i).toString(), mClass));
                        }

                        // An empty page ends load-more. An empty first page also clears the rows,
                        // so the empty view shows.
                        if (list.size() == 0) {
                            if (mCurrentPage == 1)
                                mAdapter.setNewData(list);
                            mAdapter.loadMoreEnd();
                            setEmptyView();
                        } else {
                            // The response carries no page count, so a page with rows lets
                            // load-more ask for the next one. The first page replaces the rows and
                            // later pages are appended.
                            mTotalPage = mCurrentPage + 1;
                            if (mCurrentPage == 1)
                                mAdapter.setNewData(list);
                            else
                                mAdapter.addData(list);
                            // Marks this page as done so the adapter can fire the next load-more.
                            mAdapter.loadMoreComplete();
                        }

                        // Passes the adapter's full row list, not just this page, to the subclass.
                        onLoadDataComplete(mAdapter.getData());
                    }

                    @Override
                    public void onSuccess(ArrayList<List> response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onSuccess(ResultPageListBean<List> response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // The rows and the empty view are left as they were.
                        ToastUtils.show(e.getMessage());
                        // Rolls back the page number and turns refresh back on through
                        // onLoadFailed.
                        onLoadFailed();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Runs after success or failure. It stops the spinner, turns load-more
                        // back on only after a first-page request because refreshData had disabled
                        // it, and turns refresh back on after the load-more listener disabled it.
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (mCurrentPage == 1)
                            enableLoadMore(true);
                        enableRefresh(true);
                    }
                });
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The list is built and the first request sent only when the fragment is first shown, not
        // when its view is created.
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
