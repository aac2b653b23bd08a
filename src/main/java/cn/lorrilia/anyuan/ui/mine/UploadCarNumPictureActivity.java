/*
 * Lets the user pick or shoot one photo, compresses it, previews it, and submits it with the
 * CarNum and SeatNum values received from the launching intent. A tap on the frame view requests
 * both storage permissions, and the picker opens only when they are granted. The picker result
 * comes back through onActivityResult and goes to CompressImageUtils. The first compressed file is
 * kept in mCarNumFile, which also decides whether the commit button is enabled. A commit tap
 * passes the stored user code, both extras and that file to the presenter, and its success
 * callback returns RESULT_OK to the caller, posts SwitchBindCarEvent and closes the screen.
 */
package cn.lorrilia.anyuan.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.event.SwitchBindCarEvent;
import cn.lorrilia.anyuan.utils.CompressImageUtils;
import cn.lorrilia.anyuan.utils.Glide4Engine;
import cn.lorrilia.baselibrary.base.BaseMvpActivity;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.utils.ImageLoader;

import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadCarNumPictureActivity extends BaseMvpActivity<UploadCarNumPicturePresenter>
        implements UploadCarNumPictureContract.View {

    /**
     * Request code handed to the picker and forwarded through compressImage; onFinish only stores
     * a file when the code it receives equals this value.
     */
    private static final int REQUEST_CODE_CAR_NUM = 0;

    @BindView(R.id.iv_car_num)
    ImageView mIvCarNum;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;


    /**
     * Last compressed image. It stays null until a compression finishes with at least one file,
     * and it is passed to the presenter unchanged on commit.
     */
    private File mCarNumFile;

    /**
     * Opens the screen for a result, so the caller sees RESULT_OK under requestCode after a
     * successful save. The two strings travel as the CarNum and SeatNum extras, which are read
     * back on commit.
     */
    public static void start(Activity activity, String carNum, String seatNum, int requestCode) {
        Intent intent = new Intent(activity, UploadCarNumPictureActivity.class);
        intent.putExtra("CarNum", carNum);
        intent.putExtra("SeatNum", seatNum);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_upload_car_num_picture;
    }

    @Override
    protected void initTitleBar() {
        setTitle("提交车配照片");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void requestData() {

    }

    private void requestPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(granted -> {
                    // A refusal does nothing: the picker stays closed and no message is shown.
                    if (granted) {
                        startChooseImage();
                    }
                });
    }

    private void startChooseImage() {
        // Single-image picker with the camera entry enabled. Captured photos are stored through
        // the given file provider authority and directory, and the result returns to
        // onActivityResult under REQUEST_CODE_CAR_NUM.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.lorrilia.anyuan.fileprovider", "/anyuan/capture_images"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(REQUEST_CODE_CAR_NUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked here, so any OK result carrying data is read as picker
        // paths; the code is compared only later, in onFinish.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // With maxSelectable(1) this list holds at most one path.
                List<String> result = Matisse.obtainPathResult(data);
                compressImage(requestCode, result);
            }
        }
    }

    private void compressImage(int requestCode, List<String> result) {
        new CompressImageUtils(this, this, requestCode, result, new CompressImageUtils.OnCompressImageListener() {

            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish(int requestCode, List<File> files) {
                if (requestCode == REQUEST_CODE_CAR_NUM) {
                    // An empty result keeps the previous file and preview, and switchTextStatus
                    // still runs, so the button matches whatever file is held.
                    if (files.size() > 0) {
                        mCarNumFile = files.get(0);
                        ImageLoader.load(UploadCarNumPictureActivity.this, mCarNumFile, mIvCarNum);
                    }
                    switchTextStatus();
                }
                // Runs for every request code, so the loading shown in onStart closes even when
                // the code does not match.
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.show("压缩图片失败" + e.getMessage());
            }
        });
    }

    /**
     * 根据是否已选择图片切换提交按钮的状态
     */
    private void switchTextStatus() {
        if (mCarNumFile != null) {
            mTvCommit.setEnabled(true);
        } else {
            mTvCommit.setEnabled(false);
        }
    }

    @Override
    protected UploadCarNumPicturePresenter bindPresenter() {
        return new UploadCarNumPicturePresenter(this);
    }

    @OnClick({R.id.fl_driver_license_main, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_driver_license_main:
                requestPermission();
                break;
            case R.id.tv_commit:
                // These extras are set by start() and are null if the screen was opened any other
                // way.
                String carNum = getIntent().getStringExtra("CarNum");
                String seatNum = getIntent().getStringExtra("SeatNum");
                // The user code is read from the default SharedPreferences store under the key
                // user_code.
                mPresenter.saveBindCar(SPUtils.getInstance().getString("user_code"), carNum, seatNum, mCarNumFile);
                break;
        }
    }

    @Override
    public void saveBindCarComplete() {
        // The result is set before finish so the caller's onActivityResult receives RESULT_OK. The
        // event lets other subscribers know that the binding changed.
        setResult(Activity.RESULT_OK);
        ToastUtils.show("保存成功");
        EventBus.getDefault().post(new SwitchBindCarEvent());
        finish();
    }
}
