/*
 * Shows one message's title and content, which arrive as extras on the launching Intent. When a
 * message id comes with them, it posts that id to "updateUserNoticeStatus" while a loading dialog
 * is up. start writes the extras under the keys "Title", "Content" and "Id", and initData reads
 * them back under the same keys.
 */
package cn.lorrilia.anyuan.ui.message;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.baselibrary.base.BaseSimpleActivity;
import cn.lorrilia.baselibrary.http.HttpRequest;
import cn.lorrilia.baselibrary.http.callback.SimpleHttpCallBack;
import cn.lorrilia.baselibrary.http.exception.ApiException;
import cn.lorrilia.baselibrary.widget.dialog.LoadingDialog;

public class MessageDetailActivity extends BaseSimpleActivity {

    @BindView(R.id.tv_msg_title)
    TextView mTvMsgTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private LoadingDialog mLoadingDialog;

    /**
     * Pass -1 as id to open a message without the status request, because initData treats -1 as
     * meaning no id.
     */
    public static void start(Context context, String title, String content, int id) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("Content", content);
        intent.putExtra("Id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitleBar() {
        setTitle("消息详情");
    }

    @Override
    protected void initData() {
        mTvMsgTitle.setText(getIntent().getStringExtra("Title"));
        mTvContent.setText(getIntent().getStringExtra("Content"));
        // -1 is also the default when the "Id" extra is absent, so an Intent built without start
        // skips the request.
        int id = getIntent().getIntExtra("Id", -1);
        if (-1 != id) {
            changeMsgStatus(id);
        }
    }

    private void changeMsgStatus(int id){
        // A new dialog is made for each request. onStart shows it, and both onError and
        // onCompleted hide it, so it is closed on either outcome.
        mLoadingDialog = new LoadingDialog(this,this);
        HttpRequest.post("updateUserNoticeStatus")
                .params("id",String.valueOf(id))
                .bindLifecycle(this)
                .execute(new SimpleHttpCallBack<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mLoadingDialog.showDialog();
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        mLoadingDialog.hideDialog();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mLoadingDialog.hideDialog();
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_message_detail;
    }
}
