/*
 * Lists the current user's transport records, page by page, from "queryCarTransportPage", using
 * the "user_code" value kept in SPUtils. Each row shows a coloured vertical status label, the
 * driver, the creation time and the start and end places, with "暂无" for empty places. Tapping an
 * in-progress record (status 0) opens AddTransportRecordActivity with type 1. Any other status
 * opens TransportDetailActivity. The title's "添加" button opens AddTransportRecordActivity with
 * type 0, unless the first item is still in progress, in which case a dialog blocks it. Both add
 * launches share REQUEST_CODE, and only a RESULT_OK return reloads the list.
 */
package cn.lorrilia.anyuan.ui.mine.record.transport;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.TransportRecordBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.widget.TipDialog;
import cn.lorrilia.baselibrary.base.BaseActivity;
import cn.lorrilia.baselibrary.base.BaseListActivity;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TransportActivity extends BaseListActivity<TransportRecordBean, ResultPageListBean<TransportRecordBean>> {
    /**
     * Shared by both AddTransportRecordActivity launches, so onActivityResult handles a return
     * from either.
     */
    private static final int REQUEST_CODE = 0x001;

    public static void start(Context context) {
        Intent intent = new Intent(context, TransportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initParams() {
        // These base-class fields name the page endpoint, carry the user code parameter and give
        // TransportRecordBean as the item class.
        mInterfaceName = "queryCarTransportPage";
        mParams.put("userCode", SPUtils.getInstance().getString("user_code"));
        mClass = TransportRecordBean.class;
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        return (adapter, view, position) -> {
            // Reads the item from mAdapter at the tapped position. Only the status decides which
            // screen opens.
            if (mAdapter.getItem(position).getStatus() == 0) {
                //运输中状态,进去添加数据
                AddTransportRecordActivity.start(this, 1, REQUEST_CODE);
            } else {
                //其他状态进入详情
                TransportDetailActivity.start(this, mAdapter.getItem(position).getTransCode());
            }
        };
    }

    @Override
    protected void initRecyclerView(RecyclerView rv) {
        rv.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    @Override
    protected void initHolder(BaseViewHolder helper, TransportRecordBean item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Statuses 0 to 3 each set their own label and colour. Any other value leaves the label as
        // the view held it before.
        switch (item.getStatus()) {
            case 0:
                // The newline after each character stacks the three-character label vertically in
                // the narrow status view.
                tvStatus.setText("运\n输\n中");
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.app_red));
                break;
            case 1:
                tvStatus.setText("审\n核\n中");
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.app_blue));
                break;
            case 2:
                tvStatus.setText("已\n完\n成");
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.app_green));
                break;
            case 3:
                tvStatus.setText("未\n通\n过");
                tvStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_driver, String.format("驾驶员：%s", item.getDriver()));
        // createDt is in milliseconds and is formatted with CommonUtils' date format.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateDt(), CommonUtils.getSimpleDateFormatNoMill()));
        // Both null and empty places show "暂无" instead of a blank after the label.
        if (TextUtils.isEmpty(item.getStart())) {
            helper.setText(R.id.tv_start, "出发地：暂无");
        } else {
            helper.setText(R.id.tv_start, String.format("出发地：%s", item.getStart()));
        }
        if (TextUtils.isEmpty(item.getEnd())) {
            helper.setText(R.id.tv_end, "目的地：暂无");
        } else {
            helper.setText(R.id.tv_end, String.format("目的地：%s", item.getEnd()));
        }
    }

    @Override
    protected List<TransportRecordBean> getData(ResultPageListBean<TransportRecordBean> bean) {
        // Keeps only the count of the latest page loaded.
        size = bean.getList().size();
        return bean.getList();
    }

    @Override
    protected int getPage(ResultPageListBean<TransportRecordBean> bean) {
        // The total page count comes straight from the response.
        return bean.getTotalPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed add leaves the list as it is. Only a RESULT_OK for this request
        // code reloads it.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            refreshData();
        }
    }

    private int size;

    @Override
    protected void initTitleBar() {
        setTitle("运输记录");
        setRightTitle("添加", new BaseActivity.OnRightClickListener() {
            @Override
            public void onRightClickListener() {
                // An empty list goes straight to adding. Otherwise only the item at position 0 is
                // checked, so an in-progress record further down does not block a new one.
                if (mAdapter.getData().size() != 0) {
                    if (mAdapter.getItem(0).getStatus() == 0) {
                        // The dialog is neither cancelable nor closed by an outside touch, so only
                        // its "确定" button remains. No add screen opens from this branch.
                        new TipDialog.Builder(TransportActivity.this).setMessage("上一次运输未完成").setNegativeMessage("确定")
                                .setCanceledOnTouchOutside(false).setCancelable(false).create().show();
                    } else {
                        //如果可以添加,进入添加 详情
                        AddTransportRecordActivity.start(TransportActivity.this, 0, REQUEST_CODE);
                    }
                } else {
                    AddTransportRecordActivity.start(TransportActivity.this, 0, REQUEST_CODE);
                }
            }
        });
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_transport_record_item;
    }
}
