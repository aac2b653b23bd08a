/*
 * Settings screen that shows the app version and the combined size of cached images. It has rows
 * to change the password, open the about page, check for updates, clear the cache, switch login
 * identity and sign out. Rows that need a user are hidden when none is stored. Measuring and
 * clearing the cache run through RxJava streams that show a loading dialog on subscribe and hide
 * it on completion or error. Identity switching goes through SettingPresenter, which calls back
 * checkoutFinish to flip the saved login type and restart the main screen.
 */
package cn.lorrilia.anyuan.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.MainActivity;
import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.activity.AboutUsActivity;
import cn.lorrilia.anyuan.ui.login.LoginActivity;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.anyuan.utils.GlideCacheUtil;
import cn.lorrilia.anyuan.utils.UpdateAppManager;
import cn.lorrilia.anyuan.widget.MessageDialog;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.widget.dialog.LoadingDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {

    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.tv_app_version_name)
    TextView mTvVersionName;

    @BindView(R.id.rl_set_psw)
    RelativeLayout mRlSetPsw;
    @BindView(R.id.tv_sign_out)
    TextView mTvSignOut;
    /**
     * Created in initData and shared by the cache-size and cache-clear streams, so clearAppCache
     * relies on initData having run first.
     */
    private LoadingDialog mLoadingDialog;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void initTitleBar() {
        setTitle("设置");
    }

    @Override
    protected void initView() {
        // Shows the version name of the installed app.
        mTvVersionName.setText(AppUtils.getAppVersionName());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected SettingPresenter bindPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initData() {
        // When no user is stored, the sign-out, password and identity-switch rows are hidden, so
        // those actions cannot be reached without a login.
        if (DataBaseManager.getUserInfo() == null) {
            mTvSignOut.setVisibility(View.GONE);
            mRlSetPsw.setVisibility(View.GONE);
            // This row has no bound field, so it is looked up by id directly.
            findViewById(R.id.rl_checkout_type).setVisibility(View.GONE);
        }

        mLoadingDialog = new LoadingDialog(this, this);
        // Adds the sizes of the two image folders and the image loader's cache inside the emitter
        // and emits one total; rxSchedulerHelper decides which schedulers the work runs on.
        Observable.create((ObservableEmitter<Long> emitter) -> {
            emitter.onNext(GlideCacheUtil.getInstance().getFolderSize(CommonUtils.getImagePath()) +
                    GlideCacheUtil.getInstance().getFolderSize(CommonUtils.getCaptureImagePath()) +
                    GlideCacheUtil.getInstance().getCacheSize(this));
            emitter.onComplete();
        })
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoadingDialog.showDialog();
                    }

                    @Override
                    public void onNext(Long cacheSize) {
                        // A total of 0 leaves the label empty; any other total, such as 2048, is
                        // formatted by getFormatSize.
                        if (cacheSize == 0) {
                            mTvCacheSize.setText("");
                        } else {
                            mTvCacheSize.setText(GlideCacheUtil.getFormatSize(cacheSize));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.hideDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.hideDialog();
                    }
                });
    }

    @Override
    public void checkoutFinish() {
        // All activities are finished first. The stored loginType is then flipped, so 0 becomes 1
        // and 1 or any other value becomes 0, and MainActivity is started using this activity as
        // the context.
        ActivityUtils.finishAllActivities();
        SPUtils.getInstance().put("loginType", SPUtils.getInstance().getInt("loginType") == 0 ? 1 : 0);
        finish();
        MainActivity.start(this);
    }

    @OnClick({R.id.rl_set_psw, R.id.rl_about_us, R.id.m_version_rl, R.id.rl_clear_cache, R.id.tv_sign_out, R.id.rl_checkout_type})
    public void onViewClicked(View v) {
        // Every id listed in the annotation arrives here; no other id is routed to this method, so
        // the default branch does nothing.
        switch (v.getId()) {
            case R.id.rl_set_psw:
                ChangePasswordActivity.start(this);
                break;
            case R.id.rl_about_us:
                AboutUsActivity.start(this);
                break;
            case R.id.m_version_rl:
                // Starts an update check on demand; the second constructor argument is passed as
                // is.
                new UpdateAppManager(this, 2).getUpdateMsg();
                break;
            case R.id.rl_clear_cache:
                clearAppCache();
                break;
            case R.id.rl_checkout_type:
                new MessageDialog.Builder(this).setMessage("确认转换身份吗?")
                        .addPositiveAction(() -> {
                            // Runs only after the user confirms, and reads the stored user's code
                            // at that moment.
                            mPresenter.checkoutType(DataBaseManager.getUserInfo().getUserCode());
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_sign_out:
            new MessageDialog.Builder(this).setMessage("您确定退出登录吗?")
                    .addPositiveAction(() -> {
                        // Sign-out deletes the bound car info and the user record from the
                        // database and removes the saved user_code before any screen changes.
                        DataBaseManager.deleteUserBindCarInfo();
                        DataBaseManager.deleteUserInfo();
                        SPUtils.getInstance().remove("user_code");
                        // All activities are closed, then the login screen is started using this
                        // activity as the context.
                        ActivityUtils.finishAllActivities(true);
                        LoginActivity.start(SettingActivity.this);
                    })
                    .create()
                    .show();
                break;
            default:
                break;
        }
    }

    private void clearAppCache() {
        // Clears the image loader's disk cache and empties both image folders. The emitted flag
        // covers only the two folder deletions; the result of the disk-cache clear is not part of
        // it.
        Observable.create((ObservableEmitter<Boolean> emitter) -> {
            //清理图片缓存
            GlideCacheUtil.getInstance().clearImageDiskCache(this);
            //删除一键救援照片缓存
            boolean oneKeyAlarmCleared = FileUtils.deleteAllInDir(CommonUtils.getImagePath());
            //删除事故取证照片缓存
            boolean accidentImgCleared = FileUtils.deleteAllInDir(CommonUtils.getCaptureImagePath());
            // For example, if the first folder is emptied but the second deletion returns false,
            // false is emitted and the size label keeps its old text.
            emitter.onNext(oneKeyAlarmCleared && accidentImgCleared);
            emitter.onComplete();
        }).compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoadingDialog.showDialog();
                    }

                    @Override
                    public void onNext(Boolean cleared) {
                        // Only a full clear blanks the size label; the size is not measured again
                        // afterwards.
                        if (cleared) {
                            mTvCacheSize.setText("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingDialog.hideDialog();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mLoadingDialog.hideDialog();
                    }
                });
    }
}
