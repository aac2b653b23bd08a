/*
 * Shows the user's remarks as a paged list on BaseListActivity, and reloads it after a remark is
 * added or changed. initParams names the queryFinancialInfoByPage interface with the stored user
 * code and type "1". The title bar action opens AddRemarkActivity and a row tap opens
 * RemarkDetailActivity, both for a result under REQUEST_CODE. onActivityResult calls refreshData
 * when either screen returns RESULT_OK.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.RemarkBean;
import cn.lorrilia.anyuan.model.ResponsePageBean;
import cn.lorrilia.anyuan.ui.remark.AddRemarkActivity;
import cn.lorrilia.anyuan.ui.remark.RemarkDetailActivity;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BaseListActivity;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RemarkActivity extends BaseListActivity<RemarkBean, ResponsePageBean<RemarkBean>> {

    @Override
    protected List<RemarkBean> getData(ResponsePageBean<RemarkBean> bean) {
        return bean.getData();
    }

    @Override
    protected int getPage(ResponsePageBean<RemarkBean> bean) {
        return bean.getTotalPage();
    }

    @Override
    protected void initParams() {
        mInterfaceName = "queryFinancialInfoByPage";
        // The list is scoped to the user code saved in SPUtils under "user_code".
        mParams.put("userCode", SPUtils.getInstance().getString("user_code"));
        // The interface also receives type "1" as a parameter.
        mParams.put("type","1");
        mClass = RemarkBean.class;
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener onItemClick() {
        // The detail screen gets the row's content and id, so the remark can be shown and changed
        // there, and it reports back under REQUEST_CODE.
        return (adapter, view, position) ->
                RemarkDetailActivity.start(this, mAdapter.getItem(position).getContent(), mAdapter.getItem(position).getId(), REQUEST_CODE);
    }

    @Override
    protected void initTitleBar() {
        setTitle("备注");
        // "新增" in the title bar opens the add screen for a result under the same code.
        setRightTitle("新增", () -> AddRemarkActivity.start(this,REQUEST_CODE));
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_remark_item;
    }

    @Override
    protected void initHolder(BaseViewHolder helper, RemarkBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateDt(), CommonUtils.getSimpleDateFormatNoMill()));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        //添加间距
        recyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    /**
     * Both the add and the detail screens use this one code, so a RESULT_OK from either triggers
     * the reload.
     */
    private static final int REQUEST_CODE = 0x01;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other codes, or canceled results, leave the list as it is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            refreshData();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, RemarkActivity.class));
    }
}
