/*
 * Shows the signed-in user's profile, bound-vehicle state and a feature menu, and sends taps to
 * the matching screens. initData builds the menu adapter over a shared list and fills the header
 * from the locally stored user. initView picks which panel to show from the stored login type, and
 * initListener wires menu routing and pull-to-refresh. Presenter results and EventBus events come
 * back through the view callbacks and subscribers, which write to local storage first and then
 * redraw the header and menu. mUserInfo and mStatus hold the cached user and the cached bind
 * status that these paths share.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.CheckStatusFailActivity;
import cn.lorrilia.anyuan.activity.CheckStatusGoingActivity;
import cn.lorrilia.anyuan.event.SwitchBindCarEvent;
import cn.lorrilia.anyuan.event.UpdateDriverLicenseEvent;
import cn.lorrilia.anyuan.event.UpdateUserInfoEvent;
import cn.lorrilia.anyuan.model.SimpleImageTextBean;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.anyuan.ui.login.LoginActivity;
import cn.lorrilia.anyuan.ui.mine.CarOwenMine.CarReleasedActivity;
import cn.lorrilia.anyuan.ui.mine.CarOwenMine.CarUnpublishedActivity;
import cn.lorrilia.anyuan.ui.mine.info.CarInfoActivity;
import cn.lorrilia.anyuan.ui.mine.info.CompanyInfoActivity;
import cn.lorrilia.anyuan.ui.mine.info.DriverLicenseActivity;
import cn.lorrilia.anyuan.ui.mine.info.DriverLicenseInfoActivity;
import cn.lorrilia.anyuan.ui.mine.record.AccidentActivity;
import cn.lorrilia.anyuan.ui.mine.record.IllegalRecordActivity;
import cn.lorrilia.anyuan.ui.mine.record.MineAgreementActivity;
import cn.lorrilia.anyuan.ui.mine.record.RewardPunishActivity;
import cn.lorrilia.anyuan.ui.mine.record.maintain.MaintainRecordActivity;
import cn.lorrilia.anyuan.ui.mine.record.transport.TransportActivity;
import cn.lorrilia.anyuan.ui.setting.SettingActivity;
import cn.lorrilia.anyuan.ui.train.TrainingRecordActivity;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.anyuan.widget.MessageDialog;
import cn.lorrilia.anyuan.widget.TipDialog;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.base.BaseMvpFragment;
import cn.lorrilia.baselibrary.utils.ImageLoader;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMvpFragment<MinePresenter> implements MineContract.View {

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.ll_score)
    LinearLayout mLlScore;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_car_bind)
    TextView mTvCarBind;
    @BindView(R.id.menu_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_switch_car)
    TextView mTvSwitchCar;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.cv_used_fb)
    CardView mCdReleased;
    @BindView(R.id.cv_no_fb)
    CardView mCdUnpublished;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.ll_car_owen)
    LinearLayout mLlCarOwen;
    @BindView(R.id.ll_sj)
    LinearLayout mLlsj;
    /**
     * Login type read from preferences in initData under "loginType"; loginType() shows the
     * ll_car_owen panel only when it equals 1, and any other value, including the default 0, shows
     * ll_sj.
     */
    private int type = 0;

    /**
     * The adapter and mSimpleImageTextBeans are the same list, so initMenu can rebuild the menu by
     * editing this list in place and then calling notifyDataSetChanged.
     */
    private CommonBaseAdapter<SimpleImageTextBean> mAdapter;
    private List<SimpleImageTextBean> mSimpleImageTextBeans;
    /**
     * Cached copy of the stored user, loaded by initUserInfo and updateUserInfo; null means nobody
     * is signed in, and click handlers use it to decide what to open.
     */
    private UserBean mUserInfo;
    /**
     * Bind status copied from the latest bind info, always set just before initSwitchBindCarInfo,
     * which branches on it.
     */
    private int mStatus;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int bindLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter bindPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected void initListener() {
        // Needs mAdapter to exist already, so initData must have run before this method. Each item
        // is routed by its type key, not by its position, so the same handler works for both the
        // 5-item and the 10-item menu.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // checkLogin re-reads storage and shows the login prompt itself, so a signed-out user
            // gets the dialog instead of the screen.
            if (!checkLogin()) return;
            switch (((SimpleImageTextBean) Objects.requireNonNull(adapter.getItem(position))).getType()) {
                case "jss":
                    // For "jss" the screen depends on the license status: empty opens the license
                    // form, "0", "1" and "2" open the matching status screens, and any other value
                    // does nothing. With a null cached user nothing happens.
                    if (mUserInfo != null) {
                        String status = mUserInfo.getStatus();
                        if (TextUtils.isEmpty(status)) {
                            DriverLicenseActivity.start(getContext());
                        } else {
                            switch (status) {
                                case "0":
                                    CheckStatusGoingActivity.start(getContext());
                                    break;
                                case "1":
                                    DriverLicenseInfoActivity.start(getContext());
                                    break;
                                case "2":
                                    CheckStatusFailActivity.start(getContext(), mUserInfo.getReason());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                case "px":
                    TrainingRecordActivity.start(getContext());
                    break;
                case "cl":
                    CarInfoActivity.start(getContext());
                    break;
                case "sg":
                    AccidentActivity.start(getContext());
                    break;
                case "ys":
                    TransportActivity.start(getContext());
                    break;
                case "jf":
                    RewardPunishActivity.start(getContext());
                    break;
                case "gs":
                    CompanyInfoActivity.start(getContext());
                    break;
                case "by":
                    MaintainRecordActivity.start(getContext());
                    break;
                case "wz":
                    IllegalRecordActivity.start(getContext());
                    break;
                case "xy":
                    MineAgreementActivity.start(getContext());
                    break;
                default:
                    break;
            }
        });
        // A refresh is only started automatically when a user was loaded; a signed-out fragment
        // keeps its placeholder header.
        if (mUserInfo != null) {
            mRefreshLayout.autoRefresh();
        }
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pulling to refresh asks the presenter to reload data for the stored user; with
                // no stored user nothing is requested, and hideLoading is what ends the refresh
                // animation.
                requestData();
            }
        });
    }

    @Override
    protected void initData() {
        mSimpleImageTextBeans = new ArrayList<>();
        // Each row binds only the icon resource and the label; the type key is used only by the
        // click handler.
        mAdapter = new CommonBaseAdapter<SimpleImageTextBean>(R.layout.adapter_mine_menu_item, mSimpleImageTextBeans) {
            @Override
            protected void convert(BaseViewHolder helper, SimpleImageTextBean data) {
                helper.<ImageView>getView(R.id.imageView).setImageResource(data.getResId());
                helper.setText(R.id.textView, data.getText());
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // initUserInfo needs mAdapter and the list to exist, because it may call initMenu, which
        // clears the list and notifies the adapter.
        initUserInfo();
        // Read after the header is drawn; loginType() uses this value, so until this line runs it
        // sees 0.
        type = SPUtils.getInstance().getInt("loginType");

    }

    /**
     * Clears and refills the shared list. With a bound car (bindCar true) there are 10 entries,
     * including "cl", "sg", "ys", "by" and "wz"; otherwise there are 5: "jss", "px", "jf", "gs",
     * "xy".
     */
    private void initMenu(boolean bindCar) {
        mSimpleImageTextBeans.clear();
        if (bindCar) {
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_jiashizheng, "驾驶证", "jss"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_peixunjl, "培训记录", "px"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_cheliangxx, "车辆信息", "cl"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_shigu, "事故信息", "sg"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_yunshu, "运输记录", "ys"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_jiangfa, "奖罚记录", "jf"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_gongsi, "公司信息", "gs"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_baoyang, "保养记录", "by"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_weizhang, "违章记录", "wz"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_jiangfa, "我的协议", "xy"));
        } else {
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_jiashizheng, "驾驶证", "jss"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_peixunjl, "培训记录", "px"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_jiangfa, "奖罚记录", "jf"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_gongsi, "公司信息", "gs"));
            mSimpleImageTextBeans.add(new SimpleImageTextBean(R.mipmap.ic_jiangfa, "我的协议", "xy"));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void requestData() {
        // Reads storage again instead of using mUserInfo, so a sign-in done elsewhere is picked
        // up.
        UserBean userBean = DataBaseManager.getUserInfo();
        if (userBean != null) {
            mPresenter.requestData(userBean);
        }
    }

    private void initUserInfo() {
        // Redraws the header from storage. It runs on first load and after every showUserInfo, so
        // it must cope with both a signed-in and a signed-out state.
        mUserInfo = DataBaseManager.getUserInfo();
        if (mUserInfo != null) {
            String phone = mUserInfo.getPhone();
            mTvNickname.setText(mUserInfo.getNickName());
            ImageLoader.load(getContext(), mUserInfo.getLogo(), mIvAvatar, R.mipmap.ic_default_avatar);
            // Masks the phone number to its first 3 and last 4 characters, e.g. "13812345678"
            // becomes "138****5678". The phone must be non-null and at least 4 characters long, or
            // substring throws.
            mTvPhoneNum.setText(String.format("手机号：%s****%s", phone.substring(0, 3), phone.substring(phone.length() - 4, phone.length())));
            mLlScore.setVisibility(View.VISIBLE);
            mTvScore.setText(String.format("%s积分", mUserInfo.getScore()));
            // Stored bind info sets mStatus before initSwitchBindCarInfo runs, because that method
            // branches on mStatus; without stored bind info the short menu is shown and the
            // switch-car visibility is left as it was.
            UserBindCarInfoBean bindCarInfo = DataBaseManager.getBindCarInfo();
            if (bindCarInfo != null) {
                mStatus = bindCarInfo.getStatus();
                initSwitchBindCarInfo(bindCarInfo);
            } else {
                initMenu(false);
                mTvCarBind.setText("当前未绑定车辆");
            }
        } else {
            // Signed-out state: short menu, switch-car entry hidden, and the bind label shows the
            // not-logged-in text.
            initMenu(false);
            mTvSwitchCar.setVisibility(View.GONE);
            mTvCarBind.setText("未登录");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchCarComplete(SwitchBindCarEvent bean) {
        // Called on the main thread after a car switch; it re-requests bind info using the code
        // stored in preferences under "user_code", not a value from the event.
        mPresenter.requestBindCarInfo(SPUtils.getInstance().getString("user_code"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(UpdateUserInfoEvent bean) {
        // Only the nickname and avatar are redrawn here; the phone, score and menu keep their last
        // values until initUserInfo runs again.
        mUserInfo = DataBaseManager.getUserInfo();
        if (mUserInfo != null) {
            mTvNickname.setText(mUserInfo.getNickName());
            ImageLoader.load(getContext(), mUserInfo.getLogo(), mIvAvatar,R.mipmap.ic_default_avatar);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDriverLicense(UpdateDriverLicenseEvent bean) {
        // A changed license means the stored status is stale, so the user is fetched again with
        // the stored phone and password and the license status can be re-read.
        UserBean userInfo = DataBaseManager.getUserInfo();
        if (userInfo != null) {
            mPresenter.requestUserInfo(userInfo.getPhone(), userInfo.getPassword());
        }
    }

    @Override
    protected void initView() {
        // Adds top margin equal to the status bar height so the header is not drawn under the
        // status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(mRlTop);
        loginType();
    }

    /**
     * 判断登录的类型
     */
    private void loginType() {

        if (type == 1) {
            mLlsj.setVisibility(View.GONE);
            mLlCarOwen.setVisibility(View.VISIBLE);

        } else {
            mLlCarOwen.setVisibility(View.GONE);
            mLlsj.setVisibility(View.VISIBLE);

        }
    }


    @OnClick({R.id.ll_score, R.id.iv_avatar, R.id.tv_nickname, R.id.rl_switch_car, R.id.ll_right, R.id.cv_used_fb, R.id.cv_no_fb})
    public void onViewClicked(View view) {
        // Score and settings open without a login check, avatar and nickname open the profile only
        // after checkLogin, and the two vehicle cards return early when signed out.
        switch (view.getId()) {
            case R.id.ll_right:
                //进入设置界面
                SettingActivity.start(getContext());
                break;
            case R.id.ll_score:
                ScoreRecordActivity.start(getContext());
                break;
            case R.id.iv_avatar:
            case R.id.tv_nickname:
                if (checkLogin())
                    UserInfoActivity.start(getContext());
                break;
            case R.id.rl_switch_car:
                // Switching cars depends on license status: empty status offers a dialog that
                // leads to the license form, "0" shows a tip dialog only, "1" opens
                // SwitchCarActivity and "2" opens the failure screen with the reason. A null
                // cached user makes the tap do nothing.
                if (mUserInfo != null) {
                    String status = mUserInfo.getStatus();
                    if (TextUtils.isEmpty(status)) {
                        new MessageDialog.Builder(getContext())
                                .setMessage("你还没有绑定驾驶证，现在去绑定吗？")
                                .addPositiveAction(new MessageDialog.OnPositiveListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        DriverLicenseActivity.start(getContext());
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        switch (status) {
                            case "0":
                                new TipDialog.Builder(getContext())
                                        .setMessage("你提交的驾驶证还在审核")
                                        .create().show();
                                break;
                            case "1":
                                SwitchCarActivity.start(getContext());
                                break;
                            case "2":
                                CheckStatusFailActivity.start(getContext(), mUserInfo.getReason());
                                break;
                            default:
                                break;
                        }
                    }
                }
                break;
            /**已发布车辆**/
            case R.id.cv_used_fb:
                //如果没有登录
                if (!checkLogin()) return;
                // The 0 is passed to CarReleasedActivity.start as given.
                CarReleasedActivity.start(getContext(),0);
                break;
            /**未发布车辆**/
            case R.id.cv_no_fb:
                //如果没有登录
                if (!checkLogin()) return;
                CarUnpublishedActivity.start(getContext());
                break;
        }
    }

    /**
     * Checks storage, not mUserInfo, so it reflects the current sign-in state. When signed out it
     * shows a dialog whose confirm action opens LoginActivity, and returns false so callers stop.
     */
    private boolean checkLogin() {
        if (DataBaseManager.getUserInfo() == null) {
            new MessageDialog.Builder(getContext())
                    .setMessage("你还没有登录，现在去登录吗?")
                    .addPositiveAction(() -> LoginActivity.start(getContext()))
                    .create()
                    .show();
            return false;
        }
        return true;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void requestBindCarComplete(UserBindCarInfoBean bindCarInfo) {
        //绑定车辆完成
        DataBaseManager.updateUserBindCarInfo(bindCarInfo);
        // Stored before branching, so later reads from storage such as initUserInfo see the new
        // bind info. An empty car number is treated as not bound, and unlike initUserInfo this
        // path makes the switch-car entry visible.
        if (!TextUtils.isEmpty(bindCarInfo.getNewCarNum())) {
            mStatus = bindCarInfo.getStatus();
            initSwitchBindCarInfo(bindCarInfo);
        } else {
            initMenu(false);
            mTvSwitchCar.setVisibility(View.VISIBLE);
            mTvCarBind.setText("当前未绑定车辆");
        }
    }

    @Override
    public void showUserInfo(UserBean userBean) {
        // Saves first because initUserInfo re-reads the user from storage instead of using the
        // parameter.
        DataBaseManager.updateUserInfo(userBean);
        initUserInfo();
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation started by autoRefresh or by the user.
        mRefreshLayout.finishRefresh();
    }

    /**
     * Picks menu size, switch-car visibility and label from the car number and mStatus. Only
     * status 1 gives the full menu. Status 0 hides the switch entry, and 2, any other value, or an
     * empty car number leave it visible with the short menu. For example, car number "A123" with
     * status 2 shows the rejection text containing "A123".
     */
    private void initSwitchBindCarInfo(UserBindCarInfoBean bindCarInfo) {
        if (!TextUtils.isEmpty(bindCarInfo.getNewCarNum())) {
            // mStatus holds the status of this bind info, set by its caller.
            if (mStatus == 0) {
                initMenu(false);
                mTvSwitchCar.setVisibility(View.GONE);
                mTvCarBind.setText(String.format("当前绑定车辆：%s(审核中)", bindCarInfo.getNewCarNum()));
            } else if (mStatus == 1) {
                initMenu(true);
                mTvSwitchCar.setVisibility(View.VISIBLE);
                mTvCarBind.setText(String.format("当前绑定车辆：%s", bindCarInfo.getNewCarNum()));
            } else if (mStatus == 2) {
                initMenu(false);
                mTvSwitchCar.setVisibility(View.VISIBLE);
                mTvCarBind.setText(String.format("绑定%s审核不通过，请重新提交", bindCarInfo.getNewCarNum()));
            } else {
                initMenu(false);
                mTvSwitchCar.setVisibility(View.VISIBLE);
                mTvCarBind.setText(String.format("当前绑定车辆：%s(未知状态)", bindCarInfo.getNewCarNum()));
            }
        } else {
            initMenu(false);
            mTvSwitchCar.setVisibility(View.VISIBLE);
            mTvCarBind.setText("当前未绑定车辆");
        }
    }

}
