/*
 * Shows the violation totals for the user's bound car above a paged list of the violations
 * themselves. initData first requests the fine and point sums, then adds IllegalRecordFragment
 * into frameLayout, which loads the list through its own parameters. Both read the user code from
 * shared preferences and the bound car from DataBaseManager. The totals are written into the two
 * bound TextViews when the response arrives.
 */
package cn.lorrilia.anyuan.ui.mine.record;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.UserBindCarInfoBean;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

// 违章记录
public class IllegalRecordActivity extends BaseSimpleActivity {

    @BindView(R.id.tv_money_total)
    TextView mTvMoneyTotal;
    @BindView(R.id.tv_score_total)
    TextView mTvScoreTotal;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IllegalRecordActivity.class));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_illegal_record;
    }

    @Override
    protected void initView() {

    }


    private void requestTotalInfo() {
        UserBindCarInfoBean bindCarInfo = DataBaseManager.getBindCarInfo();
        // With no bound car the request is skipped and both TextViews keep their layout text;
        // initData still adds the fragment.
        if (bindCarInfo == null) return;
        HttpRequest.post("queryUserIllegalMoneyAndScore")
                .params("userCode", SPUtils.getInstance().getString("user_code"))
                .params("IllegalCar", bindCarInfo.getNewCarNum())
                .bindLifecycle(this)
                .execute(HashMap.class, new SimpleHttpCallBack<HashMap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onSuccess(HashMap map) {
                        super.onSuccess(map);
                        // A key absent from the map formats as null, e.g. 违章分数统计：null分, while a
                        // value of 6 gives 违章分数统计：6分.
                        mTvScoreTotal.setText(String.format("违章分数统计：%s分", map.get("deScoreSum")));
                        mTvMoneyTotal.setText(String.format("违章金额统计：%s元", map.get("fineMoneySum")));
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Errors reach the user as a toast of the exception message; the totals
                        // stay unchanged.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    @Override
    protected void initData() {
        requestTotalInfo();
        // The fragment builds its own request, so the list does not wait for the totals request to
        // finish.
        FragmentUtils.add(getSupportFragmentManager(), IllegalRecordFragment.newInstance(), R.id.frameLayout);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitleBar() {
        setTitle("违章记录");
    }
}
