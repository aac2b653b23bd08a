/*
 * Edits the stored user's avatar, nickname and sex, then saves them through the presenter. The
 * form starts from the local user record. Choosing an avatar runs the picker, then an oval crop,
 * then Luban compression inside an Rx chain; the resulting file is previewed and held in
 * mChooseAvatar. The confirm button is enabled once an avatar, nickname input or sex choice
 * exists, and a tap sends those values with the stored user code. On success, saveComplete merges
 * the non-empty returned values into the local record, closes the screen and posts
 * UpdateUserInfoEvent.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.event.UpdateUserInfoEvent;
import cn.lorrilia.anyuan.model.UserBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.DataBaseManager;
import cn.lorrilia.anyuan.utils.Glide4Engine;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.utils.EditTextInputHelper;
import cn.lorrilia.baselibrary.utils.ImageLoader;
import cn.lorrilia.baselibrary.widget.dialog.ListDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class UserInfoActivity extends BaseMvpActivity<UserInfoPresenter> implements UserInfoContract.View {

    /**
     * Request code for the picker. Crop results arrive under the crop library's own request code,
     * which is how onActivityResult tells the two steps apart.
     */
    private static final int REQUEST_CODE_AVATAR = 0;

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Compressed avatar file. It is null until a crop and compression succeed, and a non-null
     * value alone is enough to enable confirm.
     */
    private File mChooseAvatar;
    /**
     * Holds "0" or "1" only after the dialog is used. initData shows the stored sex without
     * setting this field, so an untouched sex reaches the presenter as null.
     */
    private String mSex;
    /**
     * Last Boolean that EditTextInputHelper reported for the nickname field.
     */
    private boolean isEditFull;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initTitleBar() {
        setTitle("修改资料");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Each Boolean the helper reports is stored and then re-evaluates the confirm button.
        new EditTextInputHelper(this, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                isEditFull = aBoolean;
                switchTextButtonStatus();
            }
        }, mEtNickname);
    }

    /**
     * 根据头像、昵称和性别的修改情况切换确认按钮的状态
     */
    private void switchTextButtonStatus() {
        // The button is disabled only when all three are unset. For example, with no avatar, a
        // false report and a null mSex it is disabled, while choosing 女 alone sets mSex to "1" and
        // enables it.
        if (mChooseAvatar == null && !isEditFull && TextUtils.isEmpty(mSex)) {
            mTvConfirm.setEnabled(false);
        } else {
            mTvConfirm.setEnabled(true);
        }
    }

    @Override
    protected void initData() {
        UserBean userInfo = DataBaseManager.getUserInfo();
        if (userInfo != null) {
            mEtNickname.setText(userInfo.getNickName());
            ImageLoader.load(this, userInfo.getLogo(), mIvAvatar, R.mipmap.ic_default_avatar);
            // A stored value of 0 shows 男 and any other value shows 女, matching the "0" and "1"
            // the dialog writes.
            if (userInfo.getSex() == 0) {
                mTvSex.setText("男");
            } else {
                mTvSex.setText("女");
            }
        }
    }

    @Override
    protected void requestData() {

    }

    private void startChooseImage() {
        // Single-image, image-only picker without a camera entry. Its result is read as Uris in
        // onActivityResult.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_AVATAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_AVATAR) {
            if (resultCode == RESULT_OK && data != null) {
                List<Uri> uris = Matisse.obtainResult(data);
                // Only the first Uri is cropped; a null or empty list leaves the avatar unchanged.
                if (uris != null && uris.size() > 0) {
                    startCropImage(uris.get(0));
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Read before resultCode is checked, because the error branch needs the result's
            // error. A null result ends handling.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                compressImage(result.getUri());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Any other result code, such as a cancel, is ignored without a message.
                ToastUtils.show(result.getError().getMessage());
            }
        }
    }

    private void compressImage(Uri uri) {
        // Luban's blocking get() is wrapped in an Observable so that it runs inside the chain, on
        // whatever schedulers rxSchedulerHelper applies. Output files go to
        // CommonUtils.getImagePath().
        Observable.just(uri).map(new Function<Uri, List<File>>() {
            @Override
            public List<File> apply(Uri uri) throws Exception {
                return Luban.with(UserInfoActivity.this)
                        .load(uri)
                        .setTargetDir(CommonUtils.getImagePath())
                        .get();
            }
        })
                .compose(RxUtils.rxSchedulerHelper())
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading opens on subscribe and is closed by onComplete or onError.
                        showLoading();
                    }

                    @Override
                    public void onNext(List<File> files) {
                        // A null or empty list keeps the previous avatar and button state.
                        if (files != null) {
                            if (files.size() > 0) {
                                mChooseAvatar = files.get(0);
                                ImageLoader.load(UserInfoActivity.this, mChooseAvatar, mIvAvatar);
                                switchTextButtonStatus();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    private void startCropImage(Uri uri) {
        // Oval crop frame. The crop screen returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE, which
        // onActivityResult handles.
        CropImage.activity(uri)
                .setCropShape(CropImageView.CropShape.OVAL)
                .start(this);
    }

    @Override
    protected UserInfoPresenter bindPresenter() {
        return new UserInfoPresenter(this);
    }

    @OnClick({R.id.ll_change_avatar, R.id.ll_change_nickname, R.id.ll_change_sex, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_avatar:
                // Closes any keyboard left open by nickname editing before moving to the picker.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                startChooseImage();
                break;
            case R.id.ll_change_nickname:
                mEtNickname.requestFocus();
                CommonUtils.showSoftInput(this, mEtNickname);
                // Places the cursor after the last character of the current nickname.
                mEtNickname.setSelection(mEtNickname.getText().toString().length());
                break;
            case R.id.ll_change_sex:
                new ListDialog.Builder(this)
                        .setTitle("请选择性别")
                        .setItems(new String[]{"男", "女"})
                        .addAction((dialogView, which) -> {
                            // Position 0 maps to "0" (男); any other position maps to "1" (女).
                            if (which == 0) {
                                mSex = "0";
                                mTvSex.setText("男");
                            } else {
                                mSex = "1";
                                mTvSex.setText("女");
                            }
                            switchTextButtonStatus();
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_confirm:
                // The nickname is always sent, even when unchanged, while mSex and mChooseAvatar
                // may be null if they were never changed.
                mPresenter.saveUserInfo(SPUtils.getInstance().getString("user_code"),
                        mEtNickname.getText().toString(), mSex, mChooseAvatar);
                break;
        }
    }

    @Override
    public void saveComplete(String avatarUrl, String nickName, String sex) {
        // Re-reads the local record and overwrites only fields whose returned value is non-empty.
        // For example, a save with only a new nickname keeps the stored logo and sex. Sex goes
        // through Integer.parseInt, so it must be numeric, like "0" or "1".
        UserBean userBean = DataBaseManager.getUserInfo();
        if (userBean != null) {
            if (!TextUtils.isEmpty(avatarUrl)) {
                userBean.setLogo(avatarUrl);
            }
            if (!TextUtils.isEmpty(nickName)) {
                userBean.setNickName(nickName);
            }
            if (!TextUtils.isEmpty(sex)) {
                userBean.setSex(Integer.parseInt(sex));
            }
        }
        DataBaseManager.updateUserInfo(userBean);
        // The screen closes before the toast and the event; the event lets other subscribers
        // reload the updated record.
        finish();
        ToastUtils.show("修改成功");
        EventBus.getDefault().post(new UpdateUserInfoEvent());
    }
}
