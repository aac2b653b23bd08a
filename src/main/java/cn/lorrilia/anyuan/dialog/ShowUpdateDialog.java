package cn.lorrilia.anyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;

/**
 * Tells the user a new version exists. Upgrade closes the dialog and calls the listener; on a
 * forced update the close icon is hidden and the tip says so.
 */
public class ShowUpdateDialog extends Dialog {

    @BindView(R.id.m_desc_tv)
    TextView mDescTv;
    @BindView(R.id.m_cancle_iv)
    TextView mCancleIv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_upgrade_tv)
    TextView mUpgradeTv;

    private OnChooseUpdateListenner mOnChooseUpdateListenner;

    public ShowUpdateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The content is set here so the setters work before show().
        setContentView(R.layout.dialog_show_update);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this);
    }

    public void setIsForceUpdate(boolean isForceUpdate) {
        mCancleIv.setVisibility(isForceUpdate ? View.GONE : View.VISIBLE);
        mTipTv.setVisibility(isForceUpdate ? View.VISIBLE : View.GONE);
    }

    public void setDesc(String desc) {
        mDescTv.setText(desc);
    }

    public void setOnChooseUpdateListenner(OnChooseUpdateListenner onChooseUpdateListenner) {
        mOnChooseUpdateListenner = onChooseUpdateListenner;
    }

    @OnClick({R.id.m_cancle_iv, R.id.m_upgrade_tv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_cancle_iv:
                dismiss();
                break;
            case R.id.m_upgrade_tv:
                dismiss();
                if (mOnChooseUpdateListenner != null) {
                    mOnChooseUpdateListenner.chooseUpdate();
                }
                break;
            default:
                break;
        }
    }

    public interface OnChooseUpdateListenner {
        void chooseUpdate();
    }
}
