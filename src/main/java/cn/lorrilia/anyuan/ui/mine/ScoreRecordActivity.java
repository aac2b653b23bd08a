/*
 * Shows a paged list of the user's score records, relying on BaseListActivity for loading and
 * paging. initParams names the queryUserScorePage endpoint and passes the user_code value stored
 * in SPUtils as userCode. Each page's ResultPageListBean supplies the rows through getData and the
 * total page count through getPage. initHolder fills one adapter_score_item row per record.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.ScoreBean;
import cn.lorrilia.baselibrary.base.BaseListActivity;
import cn.lorrilia.baselibrary.model.net.ResultPageListBean;
import cn.lorrilia.baselibrary.widget.LayoutManagerItemDecoration;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ScoreRecordActivity extends BaseListActivity<ScoreBean, ResultPageListBean<ScoreBean>> {
  public static void start(Context context) {
    context.startActivity(new Intent(context, ScoreRecordActivity.class));
  }

  @Override
  protected void initRecyclerView(RecyclerView recyclerView) {
    recyclerView.addItemDecoration(new LayoutManagerItemDecoration(10));
  }

  @Override
  protected void initParams() {
    mInterfaceName = "queryUserScorePage";
    mParams.put("userCode", SPUtils.getInstance().getString("user_code"));
    mClass = ScoreBean.class;
  }

  @Override
  protected void initHolder(BaseViewHolder helper, ScoreBean item) {
    helper.setText(R.id.tv_reason, item.getReason());
    // createDt is epoch milliseconds, formatted as yyyy-MM-dd HH:mm with the device's default
    // locale.
    helper.setText(R.id.tv_time,
        TimeUtils.millis2String(item.getCreateDt(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())));
    // Zero and positive scores get an explicit plus sign, e.g. 5 becomes "+5" and 0 becomes "+0".
    // A negative value such as -3 already carries its minus and is printed as "-3".
    if (item.getScore() >= 0) {
      helper.setText(R.id.tv_score, String.format("+%s积分", item.getScore()));
    } else {
      helper.setText(R.id.tv_score, String.format("%s积分", item.getScore()));
    }
  }

  @Override
  protected List<ScoreBean> getData(ResultPageListBean<ScoreBean> scoreBeanResultPageListBean) {
    return scoreBeanResultPageListBean.getList();
  }

  @Override
  protected int getPage(ResultPageListBean<ScoreBean> scoreBeanResultPageListBean) {
    // Returns the total page count, not the current page number.
    return scoreBeanResultPageListBean.getTotalPage();
  }

  @Override
  protected void initTitleBar() {
    setTitle("积分记录");
  }

  @Override
  protected int initItemLayout() {
    return R.layout.adapter_score_item;
  }
}
