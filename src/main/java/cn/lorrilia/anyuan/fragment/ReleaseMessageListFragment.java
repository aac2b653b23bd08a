/*
 * Paged list of transport orders with status "0", loaded by the base list fragment from
 * "queryTransOrder". A type of 0 narrows the list to orders published by the current user, while
 * any other value leaves out the publisher filter. Each row shows the target address and the
 * publish time. A tap opens ModifyReleasedActivity with that order's fields and the same type.
 */
package cn.lorrilia.anyuan.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.ResponsePageBean;
import cn.lorrilia.anyuan.model.TransOrderBean;
import cn.lorrilia.anyuan.ui.mine.CarOwenMine.ModifyReleasedActivity;
import cn.lorrilia.anyuan.utils.CommonUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 发布信息
 */
public class ReleaseMessageListFragment extends BaseRecyclerListTwoFragment<TransOrderBean, ResponsePageBean<TransOrderBean>> {

    /**
     * Read in initParams; 0 limits results to the current user's own postings.
     */
    private int type;

    public static ReleaseMessageListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ReleaseMessageListFragment fragment = new ReleaseMessageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getBundle(Bundle arguments) {

    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_release_message_item;
    }

    @Override
    protected List<TransOrderBean> getData(ResponsePageBean<TransOrderBean> data) {
        return data.getData();
    }

    @Override
    protected int getPage(ResponsePageBean<TransOrderBean> data) {
        return data.getTotalPage();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    protected void initParams() {
        // The arguments are read here rather than in getBundle, which is empty, so type is set
        // before the parameters below depend on it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to 0 when absent, which selects the current user's own postings.
            type = arguments.getInt("type", 0);
        }
        mInterfaceName = "queryTransOrder";
        mParams.put("status", "0");
        if (type == 0) {
            // The user code comes from SharedPreferences key "user_code".
            mParams.put("publishUserCode", SPUtils.getInstance().getString("user_code"));
        }
        mClass = TransOrderBean.class;
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return (adapter, view, position) -> {
            TransOrderBean bean = mAdapter.getItem(position);
            if (bean == null) return;
            // Redraws the tapped row before leaving for the edit screen.
            mAdapter.notifyItemChanged(position);
            // Passes the order id, phone, target address, publish time, car number, start address
            // and list type to the edit screen.
            ModifyReleasedActivity.start(getContext(), bean.getId(), bean.getPublishLinkPhone(), bean.getTargetAddress(), bean.getPublishDt(),bean.getCarNum(),bean.getFromAddress(),type);
        };
    }

    @Override
    protected void initEmptyView(TextView tvTitle, ImageView ivImage) {
        // Empty-state text reads "no postings yet", with a matching icon.
        tvTitle.setText("暂无发布");
        ivImage.setImageResource(R.mipmap.ic_msg_empty);
    }

    @Override
    protected void initHolder(BaseViewHolder helper, TransOrderBean item) {
        helper.setText(R.id.tv_title, item.getTargetAddress());
        // publishDt is epoch milliseconds, formatted with the app's date pattern without
        // milliseconds.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getPublishDt(),
                CommonUtils.getSimpleDateFormatNoMill()));
    }

    private void initData() {

    }
}
