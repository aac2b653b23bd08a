/*
 * Screen for entering a new remark and sending it. The commit button checks that the text is
 * non-empty and asks for confirmation in a dialog that cannot be cancelled. It then calls the
 * presenter's saveRemarked with the text and the "user_code" string from SPUtils. When the
 * presenter reports success through finished(), a tip dialog sets RESULT_OK and closes the screen.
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

public class AddRemarkActivity extends BaseMvpActivity<AddRemarkPresenter> implements AddRemarkContract.View {

    @BindView(R.id.edt_remark)
    EditText mEtRemark;

    /**
     * Uses startActivityForResult, so the caller gets RESULT_OK back in onActivityResult under the
     * given code once a remark is saved. Nothing is put in the Intent.
     */
    public static void start(Activity activity, int code) {
        Intent intent = new Intent(activity, AddRemarkActivity.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void initTitleBar() {
        setTitle("新增备注");
    }


    @Override
    protected void requestData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_commit) {
            // Only a zero-length string is rejected; text made only of spaces passes this check.
            if (!mEtRemark.getText().toString().isEmpty()) {
                new MessageDialog.Builder(this)
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("确认备注")
                        .setPositiveMessage("确定")
                        .setNegativeMessage("取消")
                        .addPositiveAction(new MessageDialog.OnPositiveListener() {
                            @Override
                            public void onPositiveClick() {
                                // The text and the user code are both read when the user confirms.
                                // The user code is looked up in SPUtils preferences under the key
                                // "user_code".
                                mPresenter.saveRemarked(mEtRemark.getText().toString(),SPUtils.getInstance().getString("user_code"));
                            }
                        })
                        .create().show();
            } else {
                ToastUtils.show("备注内容不能为空！");
            }
        }
    }

    @Override
    protected AddRemarkPresenter bindPresenter() {
        return new AddRemarkPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_remark;
    }

    /**
     * Called by the presenter after the save succeeds. The dialog ignores back and outside
     * touches, so its single button, which sets RESULT_OK and finishes, is the only way out of it.
     */
    @Override
    public void finished() {
        new TipDialog.Builder(this)
                .setMessage("备注完成")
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
