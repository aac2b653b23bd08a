/*
 * Shows the home screen and acts as the view half of HomeContract. initView builds the menu grid,
 * both lists, the banner click routing and the role-based layout. initData and every
 * pull-to-refresh then call requestData, which asks HomePresenter for the page data and, after a
 * login check, for the app-call notice. The presenter answers through the show methods, which
 * refill lists the adapters already hold or store beans that click handlers read later. The
 * loginType value kept in SPUtils picks which section is shown, and DataBaseManager's user and
 * bind-car records gate the menu actions.
 */
package cn.lorrilia.anyuan.ui.home;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.AppCallDetailActivity;
import cn.lorrilia.anyuan.activity.ChooseTrainingActivity;
import cn.lorrilia.anyuan.activity.FinancialActivity;
import cn.lorrilia.anyuan.activity.NoticeDetailActivity;
import cn.lorrilia.anyuan.activity.PreviousNoticeActivity;
import cn.lorrilia.anyuan.activity.RemarkActivity;
import cn.lorrilia.anyuan.activity.SystemNoticeDetailActivity;
import cn.lorrilia.anyuan.model.AppCallBean;
import cn.lorrilia.anyuan.model.NoticeBean;
import cn.lorrilia.anyuan.model.PicListBean;
import cn.lorrilia.anyuan.model.SimpleImageTextBean;
import cn.lorrilia.anyuan.model.SystemNoticeBean;
import cn.lorrilia.anyuan.model.TransOrderBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.anyuan.ui.login.LoginActivity;
import cn.lorrilia.anyuan.ui.login.RegisterAgreementActivity;
import cn.lorrilia.anyuan.ui.mine.CarOwenMine.CarReleasedActivity;
import cn.lorrilia.anyuan.ui.mine.CarOwenMine.ModifyReleasedActivity;
import cn.lorrilia.anyuan.ui.mine.info.CarInfoActivity;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.anyuan.widget.MessageDialog;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.base.BaseMvpFragment;
import cn.lorrilia.baselibrary.utils.ImageLoader;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.banner)
    XBanner mXBanner;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.menu_recycler_view)
    RecyclerView mMenuRecyclerView;
    @BindView(R.id.notice_recyclerView)
    RecyclerView mNoticeRecyclerView;
    @BindView(R.id.tv_notice_type)
    TextView mTvNoticeType;
    @BindView(R.id.tv_notice_content)
    TextView mTvNoticeContent;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_notice_title)
    TextView mTvNoticeTitle;
    @BindView(R.id.tv_notice_time)
    TextView mTvNoticeTime;
    @BindView(R.id.ll_sj)
    LinearLayout mllSj;
    @BindView(R.id.car_owen_notice_recyclerView)
    RecyclerView mCarOwenNoticeRecyclerView;
    @BindView(R.id.ll_car_owen)
    LinearLayout mLlCarOwen;
    @BindView(R.id.ll_app_call)
    LinearLayout mLlAppCall;
    /**
     * Set by showSystemNotice and null until then, which the tv_notice click checks before opening
     * the detail screen.
     */
    private SystemNoticeBean mSystemNoticeBean;
    /**
     * Set by showAppCallNotice even when its content is empty, so the ll_now_notice click can
     * still use it.
     */
    private AppCallBean mAppCallBean;
    private NoticeBean mNewestNoticeBean;


    /**
     * Created once in initNotice and never replaced: the adapter holds this same list, so updates
     * clear and refill it in place.
     */
    private List<NoticeBean> mHomeNoticeBeans;
    private CommonBaseAdapter<NoticeBean> mHomeNoticeAdapter;
    /**
     * Same rule as mHomeNoticeBeans: the order adapter binds to this list object, so
     * showReleasedNotice refills it rather than assigning a new list.
     */
    private List<TransOrderBean> mTransOrderBeans;
    private CommonBaseAdapter<TransOrderBean> mTransOrderAdapter;
    /**
     * Replaced by each showBanner call and null before the first one; the banner click handler
     * indexes it by position.
     */
    private List<PicListBean> mBannerBeans;


    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Passing this fragment as the presenter's view is how results reach the show methods.
     */
    @Override
    protected HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initListener() {
        // A pull-down reruns the same requests as the first load; the presenter stops the spinner
        // through refreshFinish.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        requestData();
    }

    /**
     * Page data is requested for every user with whatever user_code is stored, but the app-call
     * request needs a login. When logged out, checkLogin shows the login prompt, so each refresh
     * while logged out shows that dialog again and keeps the app-call section hidden.
     */
    private void requestData() {
        mPresenter.requestData(SPUtils.getInstance().getString("user_code"));
        if (checkLogin()) {
            mLlAppCall.setVisibility(View.VISIBLE);
            mPresenter.sendAppCallNotice(SPUtils.getInstance().getString("user_code"));
        } else {
            mLlAppCall.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        initStatusBar();
        mTvNotice.setSelected(true);
        initMenu();
        initNotice();
        initCarOwenNotice();
        jumpXbanner(); // banner 跳页面
        loginType();
    }

    //判断是不是收货用户
    private void loginType() {
        if (SPUtils.getInstance().getInt("loginType") != 1) {
            mllSj.setVisibility(View.VISIBLE);
            mLlCarOwen.setVisibility(View.GONE);

        } else {
            mLlCarOwen.setVisibility(View.VISIBLE);
            mllSj.setVisibility(View.GONE);
        }
    }

    // xbanner 点击跳转
    private void jumpXbanner() {
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // "transOrder" is an in-app route to the released-orders screen. Any other
                // non-null URL goes to RegisterAgreementActivity. Position indexes mBannerBeans,
                // the same list passed to setBannerData, so indices line up.
                if ("transOrder".equals(mBannerBeans.get(position).getUrl())) {
                    CarReleasedActivity.start(getContext(), 1);
                } else if (mBannerBeans.get(position).getUrl() != null) {
                    RegisterAgreementActivity.start(getContext(), mBannerBeans.get(position).getUrl(), 0);
                } else {
                    ToastUtils.show("暂无此页面链接");
                }
            }
        });

    }

    //收货用户 已交易完成的数据
    private void initCarOwenNotice() {
        mTransOrderBeans = new ArrayList<>();
        mTransOrderAdapter = new CommonBaseAdapter<TransOrderBean>(R.layout.adapter_release_message_item, mTransOrderBeans) {
            @Override
            protected void convert(BaseViewHolder helper, TransOrderBean item) {
                helper.setText(R.id.tv_title, item.getTargetAddress());
                // The publish time is formatted with the shared format from
                // CommonUtils.getSimpleDateFormatNoMill.
                helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getPublishDt(), CommonUtils.getSimpleDateFormatNoMill()));
            }
        };
        // Nested scrolling is turned off so the list moves with the surrounding page instead of
        // scrolling on its own.
        mCarOwenNoticeRecyclerView.setNestedScrollingEnabled(false);
        mCarOwenNoticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCarOwenNoticeRecyclerView.addItemDecoration(new LayoutManagerItemDecoration(LinearLayoutManager.VERTICAL, 10));
        mCarOwenNoticeRecyclerView.setAdapter(mTransOrderAdapter);
        // Opens the edit screen with the tapped order's id, phone, target address, publish time,
        // car number and from address, plus a constant 1.
        mTransOrderAdapter.setOnItemClickListener((adapter, view, position) -> ModifyReleasedActivity.start(getContext(), mTransOrderBeans.get(position).getId(), mTransOrderBeans.get(position).getPublishLinkPhone(), mTransOrderBeans.get(position).getTargetAddress(), mTransOrderBeans.get(position).getPublishDt(), mTransOrderBeans.get(position).getCarNum(), mTransOrderBeans.get(position).getFromAddress(), 1));
    }

    // 平台运营的公告列表栏
    private void initNotice() {
        mHomeNoticeBeans = new ArrayList<>();
        mHomeNoticeAdapter = new CommonBaseAdapter<NoticeBean>(R.layout.adapter_home_notice_item, mHomeNoticeBeans) {
            @Override
            protected void convert(BaseViewHolder helper, NoticeBean item) {
                TextView textView = helper.getView(R.id.tv_type);
                // Type 0 gets an orange two-line penalty label and type 1 a green two-line reward
                // label. Any other type leaves the label's text and colour as they were.
                // requireNonNull makes a missing context fail here with a NullPointerException.
                if (item.getType() == 0) {
                    textView.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(HomeFragment.this.getContext()), R.color.app_orange));
                    textView.setText("惩\n罚");
                } else if (item.getType() == 1) {
                    textView.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(HomeFragment.this.getContext()), R.color.app_green));
                    textView.setText("奖\n励");
                }
                // A new date-only formatter is built for each bound row, using the device locale.
                helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateDt(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
                helper.setText(R.id.tv_content, item.getContent());
            }
        };
        mNoticeRecyclerView.setNestedScrollingEnabled(false);
        mNoticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mNoticeRecyclerView.addItemDecoration(new LayoutManagerItemDecoration(LinearLayoutManager.VERTICAL, 10));
        mNoticeRecyclerView.setAdapter(mHomeNoticeAdapter);

        // The tapped NoticeBean itself is passed on to the detail screen.
        mHomeNoticeAdapter.setOnItemClickListener((adapter, view, position) -> NoticeDetailActivity.start(getContext(), mHomeNoticeBeans.get(position)));
    }

    // 功能列表栏
    private void initMenu() {
        if (SPUtils.getInstance().getInt("loginType") != 1) {
            mMenuRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mMenuRecyclerView.setVisibility(View.GONE);
        }

        // Each entry's third value is the tag the click handler switches on, so a new entry needs
        // a matching case below.
        List<SimpleImageTextBean> list = new ArrayList<>();
        list.add(new SimpleImageTextBean(R.mipmap.ic_peixun, "培训", "px"));
        list.add(new SimpleImageTextBean(R.mipmap.ic_car_info, "车辆信息", "cl"));
        list.add(new SimpleImageTextBean(R.mipmap.ic_caiwu, "财务", "cw"));

        list.add(new SimpleImageTextBean(R.mipmap.ic_beizhu, "备注", "bz"));

        CommonBaseAdapter<SimpleImageTextBean> adapter = new CommonBaseAdapter<SimpleImageTextBean>(R.layout.simple_image_text_item, list) {
            @Override
            protected void convert(BaseViewHolder helper, SimpleImageTextBean item) {
                ImageView imageView = helper.getView(R.id.imageView);
                imageView.setImageResource(item.getResId());

                helper.setText(R.id.textView, item.getText());
            }
        };
        mMenuRecyclerView.setNestedScrollingEnabled(false);
        // Four columns, so the four entries fill exactly one row.
        mMenuRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mMenuRecyclerView.setAdapter(adapter);

        // checkLogin runs before every action, so a tap while logged out only shows the login
        // prompt.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (!checkLogin()) return;  // 判断是否登录
            switch (list.get(position).getType()) {
                case "px":  // 培训
                    ChooseTrainingActivity.start(getContext());
                    break;
                case "cl":  // 车辆
                    // Read from DataBaseManager, where requestBindCarComplete stores what the
                    // presenter returns.
                    UserBindCarInfoBean bindCarInfo = DataBaseManager.getBindCarInfo();
                    // Blocks when no bind info is stored yet or it has no new car number: the car
                    // screen reads the car from the stored bind info.
                    if (bindCarInfo == null || TextUtils.isEmpty(bindCarInfo.getNewCarNum())) {
                        ToastUtils.show("你还没有绑定车辆");
                        return;
                    }
                    CarInfoActivity.start(getContext());
                    break;
                case "cw":
                    FinancialActivity.start(getContext());

                    break;
                case "bz":
                    RemarkActivity.start(getContext());
                    break;

            }
        });
    }

    // 顶部状态栏适配
    private void initStatusBar() {
        ViewGroup.LayoutParams layoutParams = mLlTop.getLayoutParams();
        LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(mTvTitle.getLayoutParams());
        // The title's top margin is a quarter of ll_top's original height plus the status bar
        // height. For a 200 px top area and a 60 px status bar, that is 50 + 60 = 110 px.
        layoutLp.setMargins(0, layoutParams.height / 4 + BarUtils.getStatusBarHeight(), 0, 0);
        mTvTitle.setLayoutParams(layoutLp);
        // The height grows only after the margin is computed, so the margin uses the original
        // height. With the numbers above, ll_top becomes 260 px.
        layoutParams.height = layoutParams.height + BarUtils.getStatusBarHeight();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Autoplay starts on each resume and stops in onStop, so the banner does not keep cycling
        // while the screen is hidden.
        mXBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mXBanner.stopAutoPlay();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Clicks on these three ids arrive through the listeners that HomeFragment_ViewBinding
     * attaches.
     */
    @OnClick({R.id.tv_notice, R.id.ll_notice_more, R.id.ll_now_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                // Uses the notice last delivered by showSystemNotice; none until it has loaded.
                if (mSystemNoticeBean == null) break;
                SystemNoticeDetailActivity.start(getContext(), mSystemNoticeBean.getContent(), CommonUtils.millsToTimeDay(mSystemNoticeBean.getCreateDt()));
                break;
            case R.id.ll_notice_more:
                // Opens the full notice history, which needs no data loaded here.
                PreviousNoticeActivity.start(getContext());

                break;
            case R.id.ll_now_notice:
                // ll_now_notice sits in the app-call section, which is shown after login before the
                // notice arrives. It uses the bean from showAppCallNotice; none until it has loaded.
                if (mAppCallBean == null) break;
                AppCallDetailActivity.start(getContext(), mAppCallBean.getTitle(), mAppCallBean.getCreateDt(), mAppCallBean.getContent());
                break;

        }
    }


    // 检查是否登录
    private boolean checkLogin() {
        // Logged in means DataBaseManager has a user record. Otherwise a dialog offers to open
        // LoginActivity, and the method returns false at once without waiting for the answer.
        if (DataBaseManager.getUserInfo() != null) {
            return true;
        } else {
            new MessageDialog.Builder(getContext()).setMessage("你还没有登录，现在去登录吗?").addPositiveAction(() -> LoginActivity.start(getContext())).create().show();
            return false;
        }
    }


    @Override
    public void showBanner(List<PicListBean> list) {
        // Kept so the banner click handler can look up the tapped page's URL by position.
        mBannerBeans = list;

        // The loader is installed before the data is set, so each page loads its picUrl into an
        // ImageView with a corner value of 5.
        mXBanner.loadImage((banner, model, view, position) -> ImageLoader.loadWithCorner(getContext(), ((PicListBean) model).getPicUrl(), (ImageView) view, 5));

        mXBanner.setBannerData(list);
    }

    @Override
    public void showNewestNotice(NoticeBean newestNoticeBean) {
    }

    @Override
    public void showSystemNotice(SystemNoticeBean bean) {
        mSystemNoticeBean = bean;
        // The content also becomes the tv_notice text; tapping that text opens the full notice.
        mTvNotice.setText(bean.getContent());
    }

    @Override
    public void showPreviousNotice(List<NoticeBean> beans) {
        // Clearing and refilling the adapter's own list, then notifying, shows exactly the new
        // notices. An empty list empties the section.
        mHomeNoticeBeans.clear();
        mHomeNoticeBeans.addAll(beans);
        mHomeNoticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshFinish(boolean success) {
        mRefreshLayout.finishRefresh(success);
    }

    @Override
    public void requestBindCarComplete(UserBindCarInfoBean result) {
        // Stored rather than shown: the car-info menu item reads this record later to decide
        // whether a car is bound.
        DataBaseManager.updateUserBindCarInfo(result);
    }

    @Override
    public void showReleasedNotice(List<TransOrderBean> list) {
        // Same in-place refill as showPreviousNotice, because mTransOrderAdapter holds
        // mTransOrderBeans itself.
        mTransOrderBeans.clear();
        mTransOrderBeans.addAll(list);
        mTransOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAppCallNotice(AppCallBean appCallBean) {
        this.mAppCallBean = appCallBean;
        // Empty content hides the whole app-call section. Otherwise the title, content and a
        // day-formatted creation time fill it. The bean was kept above in either case.
        if (appCallBean.getContent().isEmpty()) {
            mLlAppCall.setVisibility(View.GONE);
        } else {
            mLlAppCall.setVisibility(View.VISIBLE);
            mTvNoticeTitle.setText(appCallBean.getTitle());
            mTvNoticeContent.setText(appCallBean.getContent());
            mTvNoticeTime.setText(CommonUtils.millsToTimeDay(appCallBean.getCreateDt()));
        }
    }
}
