/*
 * Paged list of the stored user's financial entries: initParams names the interface, sends the
 * user code and sets RemarkBean as item class, getData and getPage read each reply for the base
 * list, and initHolder binds each row's content and formatted time.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.RemarkBean;
import cn.lorrilia.anyuan.model.ResponsePageBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.baselibrary.base.BaseListActivity;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Paged financial info of the stored user, read only. It pages the same queryFinancialInfoByPage
 * as RemarkActivity, but without narrowing to the remarks' type "1".
 */
public class FinancialActivity extends BaseListActivity<RemarkBean, ResponsePageBean<RemarkBean>> {

    /**
     * Hands the base list the page's items exactly as the reply holds them, null included.
     */
    @Override
    protected List<RemarkBean> getData(ResponsePageBean<RemarkBean> bean) {
        return bean.getData();
    }

    /**
     * The value given is the reply's total page count, not the index of the page just loaded.
     */
    @Override
    protected int getPage(ResponsePageBean<RemarkBean> bean) {
        return bean.getTotalPage();
    }

    @Override
    protected void initParams() {
        mInterfaceName = "queryFinancialInfoByPage";
        // Read from the SharedPreferences key "user_code"; if it was never stored, SPUtils returns
        // an empty string and that is what gets sent.
        mParams.put("userCode", SPUtils.getInstance().getString("user_code"));
        mClass = RemarkBean.class;
    }

    @Override
    protected void initTitleBar() {
        setTitle("财务");
    }

    @Override
    protected int initItemLayout() {
        return R.layout.adapter_remark_item;
    }

    @Override
    protected void initHolder(BaseViewHolder helper, RemarkBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        // createDt is milliseconds, formatted with the pattern from
        // CommonUtils.getSimpleDateFormatNoMill.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(item.getCreateDt(), CommonUtils.getSimpleDateFormatNoMill()));
    }

    @Override
    protected void initRecyclerView(RecyclerView recyclerView) {
        //添加间距
        recyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FinancialActivity.class));
    }
}
