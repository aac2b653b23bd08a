/*
 * A lazily initialised list fragment that posts mParams to mInterfaceName and binds the result to
 * a BaseQuickAdapter inside a SwipeRefreshLayout. init runs on first visibility: subclass hooks
 * fill in arguments and params, the adapter and views are built, and refreshData loads the first
 * page. With load more on (the default), requests are paged through the mCurrPageName entry of
 * mParams and loadMoreDataPage, and mCurrentPage and mTotalPage are shared between the scroll
 * listener and the callbacks. Otherwise loadData fetches one whole array. Empty and error states
 * are shown by swapping the adapter's empty view between two inflated layouts.
 */
package cn.lorrilia.baselibrary.base;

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

import cn.lorrilia.baselibrary.R;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * T is the row type, parsed through mClass and shown by ListAdapter. P is parsed through
 * mPageClass and unpacked by getData and getPage.
 */
public abstract class BaseRecyclerListFragment<T, P> extends BaseLazyFragment {

  protected List<T> mData;

  /**
   * Created in init before getBundle and initParams run, so subclasses fill it there. The page
   * entry is overwritten on every refresh and load-more.
   */
  protected HashMap<String, String> mParams;

  private RecyclerView mRecyclerView;

  private View mEmptyView;

  private TextView mErrorMsg;

  private View mErrorView;

  /**
   * This, together with mClass or mPageClass, must be set in getBundle or initParams, since init
   * calls refreshData right after them.
   */
  protected String mInterfaceName;

  protected BaseRecyclerListFragment<T, P>.ListAdapter mAdapter;

  private SwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * The 1-based page last requested. It is incremented before a load-more request and decremented
   * when that request fails, so it again names the page on screen.
   */
  private int mCurrentPage = 1;

  /**
   * Stays 0 until the first paged response, so a load-more before then ends the list.
   */
  private int mTotalPage = 0;

  protected Class<T> mClass;

  protected Class<P> mPageClass;

  /**
   * The key under which the page number is sent. A subclass may reassign it before refreshData
   * runs.
   */
  protected String mCurrPageName = "currPage";


  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_recycler_layout, container, false);

    mRecyclerView = view.findViewById(R.id.recyclerView);
    mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }


  /**
   * 直接设置适配器数据
   *
   * @param items 数据集合
   */
  protected void testItems(List<T> items) {
    // Replaces the rows without a request; this only works after init has created mAdapter.
    mAdapter.setNewData(items);
  }

  protected void test() {

  }


  private void init() {

    // The lists and params exist before getBundle is called, so it can already put request
    // parameters.
    mData = new ArrayList<>();
    mParams = new HashMap<>();
    getBundle(getArguments());
    mAdapter = new ListAdapter(initItemLayout(), mData);
    //设置预加载等级
    mAdapter.setPreLoadNumber(8);

    if (isVerticalLayout()) {
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    } else {
      mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridLayoutSpan()));
    }
    if (addHeaderView(mRecyclerView) != null) {
      // Each header is inserted at index 0, so the last view of the returned list ends up on top.
      for (View view : addHeaderView(mRecyclerView)) {
        mAdapter.addHeaderView(view, 0);
      }
    }

    initRecyclerView(mRecyclerView);

    mRecyclerView.setAdapter(mAdapter);

    // initView must run before refreshData, because an offline refresh calls setErrorView, which
    // needs mErrorView and mErrorMsg.
    initView();
    initParams();

    //第一次初始化从外界加载数据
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
          // Pull-to-refresh is disabled during a page load and is re-enabled by each branch below
          // or by the request callbacks.
          enableRefresh(false);
          if (NetworkUtils.isConnected()) {
            mCurrentPage++;

            // Example: with mTotalPage 3 and page 3 shown, the page becomes 4, exceeds the total,
            // and the list is ended without a request. It stays 4 until refreshData resets it to
            // 1. When offline, the page is not advanced and the footer shows a failure.
            if (mCurrentPage > mTotalPage) {
              enableRefresh(true);
              mAdapter.loadMoreEnd();
            } else {
              mParams.put(mCurrPageName, String.valueOf(mCurrentPage));
              loadMoreDataPage();
            }
          } else {
            mAdapter.loadMoreFail();
            enableRefresh(true);
          }
        }
      }, mRecyclerView);
    }

    if (onItemClick() != null) {
      mAdapter.setOnItemClickListener(onItemClick());
    }

    if (onItemChildClick() != null) {
      mAdapter.setOnItemChildClickListener(onItemChildClick());
    }

    //设置动画
    mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

    // Called last, so the hook sees a fully wired adapter.
    test();

  }

  private void initView() {
    //视图相关
    mEmptyView = getLayoutInflater().inflate(R.layout.empty_view_layout,
        (ViewGroup) mRecyclerView.getParent(), false);
    initEmptyView(mEmptyView.findViewById(R.id.empty_text),
        mEmptyView.findViewById(R.id.empty_image));
    mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(254, 139, 0));

    mErrorView = getLayoutInflater().inflate(R.layout.net_error_layout,
        (ViewGroup) mRecyclerView.getParent(), false);
    TextView errorRetryButton = mErrorView.findViewById(R.id.retry_button);
    mErrorMsg = mErrorView.findViewById(R.id.error_text);
    // Retry restarts from page 1 through refreshData.
    errorRetryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        refreshData();
      }
    });
  }


  /**
   * Called with the raw rows before they reach the adapter; the list may be null or empty.
   */
  protected void doSomethingWithData(List<T> data) {

  }

  protected int gridLayoutSpan() {
    return 2;
  }


  /**
   * Receives the adapter's whole list after each response, not just the new page.
   */
  protected void onLoadDataComplete(List data) {

  }

  protected void onRequestLoadMoreComplete(P data) {

  }

  private void enableLoadMore(boolean enable) {
    mAdapter.setEnableLoadMore(enable);
  }

  private void enableRefresh(boolean enable) {
    mSwipeRefreshLayout.setEnabled(enable);
  }

  private void loadData() {
    // Fetches the complete list in one request with no page handling; used when isOpenLoadMore
    // returns false.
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
          public void onSuccess(ArrayList<T> list) {
            super.onSuccess(list);
            doSomethingWithData(list);

            // An empty or null result clears the rows, so the empty view shows.
            if (list == null || list.size() == 0) {
              mAdapter.setNewData(null);
              setEmptyView();
            } else {
              mAdapter.setNewData(list);
            }
            onLoadDataComplete(mAdapter.getData());
          }

          @Override
          public void onError(ApiException e) {
            super.onError(e);
            mSwipeRefreshLayout.setRefreshing(false);
            setErrorView(e.getMessage() + "请点击重试");
          }

          @Override
          public void onCompleted() {
            super.onCompleted();
            mSwipeRefreshLayout.setRefreshing(false);
          }
        });
  }

  /**
   * The adapter shows its empty view only when it has no rows, so while rows are present this
   * message stays hidden.
   */
  private void setErrorView(String err) {
    mErrorMsg.setText(err);
    mAdapter.setEmptyView(mErrorView);
  }

  private void setEmptyView() {
    mAdapter.setEmptyView(mEmptyView);
  }


  private void loadMoreDataPage() {
    // Paged request: page 1 replaces the rows, later pages are appended, and mTotalPage is
    // refreshed from every response.
    HttpRequest.post(mInterfaceName)
        .params(mParams)
        .bindLifecycle(this)
        .executePage(mClass, new SimpleHttpCallBack<T>() {
          @Override
          public void onStart() {
            super.onStart();
            // Only the first page uses the pull-to-refresh spinner; later pages rely on the
            // adapter's load-more footer.
            if (mCurrentPage == 1) {
              mSwipeRefreshLayout.setRefreshing(true);
            }
          }

          @Override
          public void onSuccess(ResultPageListBean<T> tResultPageListBean) {
            super.onSuccess(tResultPageListBean);

            List<T> result = tResultPageListBean.getList();

            doSomethingWithData(result);

            mTotalPage = tResultPageListBean.getTotalPage();

            // An empty page ends load-more. An empty first page also clears the rows, so the
            // empty view shows.
            if (result == null || result.size() == 0) {
              if (mCurrentPage == 1) {
                mAdapter.setNewData(null);
              }
              mAdapter.loadMoreEnd();
              // Example: if page 3 comes back empty, the earlier rows are kept and only load more
              // is ended.
              setEmptyView();
            } else {
              if (mCurrentPage == 1) {
                mAdapter.setNewData(result);
                // A first page with fewer than 10 items is treated as the last one, independent of
                // mTotalPage.
                if (result.size() < 10) {
                  mAdapter.loadMoreEnd(true);
                }
              } else {
                mAdapter.addData(result);
              }
              mAdapter.loadMoreComplete();
            }
            onLoadDataComplete(mAdapter.getData());
          }

          @Override
          public void onError(ApiException e) {
            super.onError(e);
            setErrorView("服务器出错");
            ToastUtils.show(e.getMessage());
            // This page check runs before the decrement below, so it refers to the page that
            // failed. The decrement lets the next load-more retry that same page.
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

  private void loadMoreData() {
    // A variant that parses into P: onRequestLoadMoreComplete gets the raw response, getData gives
    // the rows and getPage the total. Unlike loadMoreDataPage, an empty result leaves the rows and
    // the load-more state as they were.
    HttpRequest.post(mInterfaceName)
        .params(mParams)
        .bindLifecycle(this)
        .execute(mPageClass, new SimpleHttpCallBack<P>() {

          @Override
          public void onStart() {
            super.onStart();
            if (mCurrentPage == 1) {
              mSwipeRefreshLayout.setRefreshing(true);
            }
          }

          @Override
          public void onSuccess(P p) {
            super.onSuccess(p);

            onRequestLoadMoreComplete(p);

            List<T> result = getData(p);

            doSomethingWithData(result);

            mTotalPage = getPage(p);

            if (result == null || result.size() == 0) {
              setEmptyView();
            } else {
              if (mCurrentPage == 1) {
                mAdapter.setNewData(result);
                if (result.size() < 10) {
                  mAdapter.loadMoreEnd(true);
                }
              } else {
                mAdapter.addData(result);
              }
              mAdapter.loadMoreComplete();
            }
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

  protected void refreshData() {
    // Load more stays off during a refresh. It is turned back on by the page-1 branch of the
    // callbacks, or right here when offline.
    enableLoadMore(false);
    if (NetworkUtils.isConnected()) {
      if (isOpenLoadMore()) {
        mCurrentPage = 1;
        mParams.put(mCurrPageName, String.valueOf(mCurrentPage));
        loadMoreDataPage();
      } else {
        loadData();
      }
    } else {
      // When offline, the rows are cleared so the error view with its retry button becomes
      // visible.
      mAdapter.setNewData(null);
      enableLoadMore(true);
      mSwipeRefreshLayout.setRefreshing(false);
      setErrorView("无网络连接,请点击重试");
    }
  }

  @Override
  protected void onFragmentFirstVisible() {
    // init runs from this hook rather than from onCreateView.
    init();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  private boolean isVerticalLayout() {
    return true;
  }


  protected abstract void getBundle(Bundle data);

  protected abstract void initParams();

  protected abstract void initHolder(BaseViewHolder helper, T item);


  @LayoutRes
  protected abstract int initItemLayout();

  /**
   * Used only by loadMoreData to pull the rows and the total page count out of a P response.
   */
  protected abstract List<T> getData(P p);

  protected abstract int getPage(P p);

  protected List<View> addHeaderView(RecyclerView recyclerView) {
    return null;
  }


  protected void initRecyclerView(RecyclerView recyclerView) {

  }

  protected BaseQuickAdapter.OnItemChildClickListener onItemChildClick() {
    return null;
  }

  protected BaseQuickAdapter.OnItemClickListener onItemClick() {
    return null;
  }

  /**
   * Defaults to paged loading. Returning false switches refreshData to loadData and leaves the
   * load-more listener unset.
   */
  protected boolean isOpenLoadMore() {
    return true;
  }

  protected boolean isOpenRefresh() {
    return true;
  }

  protected void initEmptyView(TextView emptyText, ImageView emptyImage) {

  }

  protected void viewAttachedToWindow(BaseViewHolder holder) {

  }

  protected void viewDetachedFromWindow(@NonNull BaseViewHolder holder) {

  }

  /**
   * Adapter that delegates item binding to initHolder and forwards attach and detach events to the
   * fragment's hooks.
   */
  public class ListAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

    ListAdapter(int layoutId, List<T> data) {
      super(layoutId, data);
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
}
