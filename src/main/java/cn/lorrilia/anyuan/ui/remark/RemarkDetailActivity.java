/*
 * Screen for editing or deleting one existing remark. start passes the remark's text and id in the
 * Intent, and initData puts the text in the edit box and keeps the id in a field. Each button
 * opens a confirmation dialog that cannot be cancelled. Its positive action calls modifyRemark
 * with the current text, id and stored user code, or deleteRemark with the id. The presenter then
 * calls modifyFinish or deleteFinish, and either one closes the screen with RESULT_OK.
 */
package cn.lorrilia.anyuan.ui.remark;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.widget.MessageDialog;
import cn.lorrilia.anyuan.widget.TipDialog;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;

public class RemarkDetailActivity extends BaseMvpActivity<RemarkDetailPresenter> implements RemarkDetailContract.View {

    @BindView(R.id.edt_remark)
    EditText edtRemark;
    /**
     * Id of the remark being shown, read from the "id" extra in initData.
     */
    private int id;

    /**
     * One handler serves both buttons, switching on the clicked view's id.
     */
    @OnClick({R.id.tv_modify, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify:
                // Empty text blocks a modify with a toast. Delete, below, has no such check and
                // needs only the id.
                if (!edtRemark.getText().toString().isEmpty()) {
                    new MessageDialog.Builder(this)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .setMessage("确认修改此条备注？")
                            .setPositiveMessage("确定")
                            .setNegativeMessage("取消")
                            .addPositiveAction(new MessageDialog.OnPositiveListener() {
                                @Override
                                public void onPositiveClick() {
                                    // Sends the edited text, not the text the screen opened with.
                                    // The user code is read from SPUtils when the user confirms.
                                    mPresenter.modifyRemark(edtRemark.getText().toString(), id,SPUtils.getInstance().getString("user_code"));
                                }
                            })
                            .create().show();
                } else {
                    ToastUtils.show("备注内容不能为空！");
                }
                break;
            case R.id.tv_delete:
                new MessageDialog.Builder(this)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("确认删除此条备注？")
                        .setPositiveMessage("确定")
                        .setNegativeMessage("取消")
                        .addPositiveAction(new MessageDialog.OnPositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                mPresenter.deleteRemark(id);
                            }
                        })
                        .create().show();
                break;
        }
    }

    /**
     * content and id become the "content" and "id" extras that initData reads back. code is the
     * request code under which the caller receives the result.
     */
    public static void start(Activity activity, String content, int id, int code) {
        Intent intent = new Intent(activity, RemarkDetailActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, code);
    }


    @Override
    protected void requestData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        edtRemark.setText(getIntent().getStringExtra("content"));
        // getIntExtra falls back to 0 if the extra was never put, so a screen opened without start
        // would act on id 0.
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitleBar() {

    }

    @Override
    protected RemarkDetailPresenter bindPresenter() {
        return new RemarkDetailPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_remark_detail;
    }

    /**
     * Both finish callbacks return the same RESULT_OK with no data, so the caller cannot tell a
     * modify from a delete by the result alone.
     */
    @Override
    public void modifyFinish() {
        new TipDialog.Builder(this)
                .setMessage("修改成功！")
                .setNegativeMessage("确定")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .addAction(new TipDialog.OnPositiveListener() {
                    @Override
                    public void onClick() {
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void deleteFinish() {
        new TipDialog.Builder(this)
                .setMessage("删除成功！")
                .setNegativeMessage("确定")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .addAction(new TipDialog.OnPositiveListener() {
                    @Override
                    public void onClick() {
                        setResult(RESULT_OK);
                        finish();
                    }
                })
                .create()
                .show();
    }
}
