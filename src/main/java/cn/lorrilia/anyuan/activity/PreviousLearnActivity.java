/*
 * Lists a user's previous training tests and opens the pager for one when it is tapped. initView
 * sets up the list adapter and click handler, then requests the list directly through
 * HttpRequestUtil rather than through the presenter. The request sends the stored user code with
 * page "1". A success stores the result in items and refreshes the adapter. Error codes and
 * transport failures are both shown as toasts.
 */
package cn.lorrilia.anyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.adapter.LearnAdapter;
import cn.lorrilia.anyuan.model.LearnBean;
import cn.lorrilia.anyuan.network.CommonUtils;
import cn.lorrilia.anyuan.network.HttpRequestUtil;
import cn.lorrilia.anyuan.network.NetWorkManager;
import cn.lorrilia.anyuan.network.bean.ArticleInfo;
import cn.lorrilia.anyuan.network.bean.Data;
import cn.lorrilia.anyuan.network.bean.ParamInfo;
import cn.lorrilia.anyuan.network.bean.ResMessageBean;
import cn.lorrilia.anyuan.network.bean.ResponseBean;
import cn.lorrilia.anyuan.network.callback.HttpRequestCallback;
import cn.lorrilia.anyuan.ui.train.PreviousLearningPagerActivity;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class PreviousLearnActivity extends BaseMvpActivity<LearnPresenter> implements LearnContract.View {

    public static void start(Context context){
        context.startActivity(new Intent(context,PreviousLearnActivity.class));
    }

    @Override
    protected void initTitleBar() {
        setTitle("往期考核");
    }
    @BindView(R.id.listview)
    ListView listview;
    LearnAdapter learnAdapter;
    /**
     * Holds the last loaded list, which the adapter shows and the click handler reads by position.
     */
    private List<ArticleInfo> items;
    int pageNum = 1;
    @Override
    protected void initView() {
        learnAdapter = new LearnAdapter(this);
        listview.setAdapter(learnAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen test's pnr is passed to the next screen through SPUtils under the key
                // "pnr", not through the intent.
                SPUtils.getInstance().put("pnr",items.get(position).pnr);
                Log.e("##########","pnr ===" + SPUtils.getInstance().getString("pnr"));
                PreviousLearningPagerActivity.start(PreviousLearnActivity.this);
            }
        });
        // The request starts as soon as the views are set up, so it runs on every creation of this
        // screen.
        requestItems();
    }

    private void requestItems() {
        ParamInfo paramInfo = new ParamInfo();
        // The user code comes from the value saved in SPUtils under "user_code".
        paramInfo.userCode = SPUtils.getInstance().getString("user_code");
        // Only the first page is requested, so just that page is shown.
        paramInfo.currPage = "1";
        // Wraps the parameters together with the interface name into the request body.
        ResMessageBean resMessageBean = CommonUtils.buildBody(paramInfo, "queryTrainTestByUserCode");
        // getInstance() runs, with its result discarded, before the static getRequest() is called.
        NetWorkManager.getInstance();
        HttpRequestUtil.httpRequest(NetWorkManager.getRequest().requestLearnList(resMessageBean), new HttpRequestCallback() {
            @Override
            public void onSuccess(ResponseBean resultBean) {
                // The list is read from SvcCont.result.queryTrainTestList in the response.
                Data data = resultBean.SvcCont;
                items = data.result.queryTrainTestList;
                learnAdapter.setItems(items);
                learnAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDefeat(String resCode, String resMessage) {
                ToastUtils.show(resMessage);
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_previous_learn;
    }

    @Override
    protected LearnPresenter bindPresenter() {
        return new LearnPresenter(this);
    }

    @Override
    public void doFinish(LearnBean learnBean) {
    }

    @Override
    protected void initListener() {

    }
}
