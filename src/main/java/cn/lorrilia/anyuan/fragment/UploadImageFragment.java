/*
 * Shows a grid of picked images with an add tile at the end, and lets the user add, replace and
 * delete pictures up to a limit. A tap asks for storage permission and opens the Matisse picker.
 * The picked paths come back in onActivityResult, are compressed with Luban off the main thread,
 * and are then inserted into or swapped within mData, the list the adapter draws. After each
 * change the image files are gathered into mImageFiles and handed to the host if it implements
 * ImageChooseListener. Arguments from newInstance set the column count, the image limit and
 * whether deleting is allowed.
 */
package cn.lorrilia.anyuan.fragment;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import cn.lorrilia.anyuan.R;
import cn.lorrilia.anyuan.model.UploadImageBean;
import cn.lorrilia.anyuan.utils.CommonUtils;
import cn.lorrilia.anyuan.utils.Glide4Engine;
import cn.lorrilia.baselibrary.adapter.CommonBaseAdapter;
import cn.lorrilia.baselibrary.base.BaseMvpFragment;
import cn.lorrilia.baselibrary.http.RxUtils;
import cn.lorrilia.baselibrary.utils.ImageLoader;
import cn.lorrilia.baselibrary.widget.GridInsetDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import top.zibin.luban.Luban;

public class UploadImageFragment extends BaseMvpFragment<UploadImagePresenter> implements UploadImageContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * These request codes are sent to Matisse and matched in onActivityResult. They are also
     * passed into compressImages so that onNext knows whether to append or replace.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE_ADD = 1;
    private static final int REQUEST_CODE_CHOOSE_IMAGE_REPLACE = 2;

    private CommonBaseAdapter<UploadImageBean> mAdapter;
    /**
     * Each bean is type 1 for a picked image file or type 0 for the add tile. The add tile sits
     * last while fewer than mMaxImageCount images are shown. This is the same list that is given
     * to the adapter in initData.
     */
    private List<UploadImageBean> mData;
    private RxPermissions mRxPermissions;
    /**
     * generateImageFiles rebuilds this list in place, and the listener gets this same instance
     * each time, so its contents change on later edits.
     */
    private List<File> mImageFiles;
    /**
     * This is set in onAttach only when the context implements the interface; otherwise it stays
     * null and every notification is skipped.
     */
    private ImageChooseListener mImageChooseListener;
    /**
     * 当前处理图片的pos
     */
    private int mCurrImagePosition = 0;
    /**
     * 每行显示几个
     */
    private int mSpanCount = 3;
    /**
     * 最大可选数
     */
    private int mMaxImageCount = 9;

    /**
     * When false, a long press never shows the delete icon, so images can only be replaced.
     */
    private boolean isCanDelete = true;

    /**
     * The keys written here are the ones initField reads. A fragment made without arguments keeps
     * 3 columns, 9 images and deletion on.
     */
    public static UploadImageFragment newInstance(int spanCount, int maxImageCount, boolean isCanDelete) {
        Bundle args = new Bundle();
        args.putInt("SpanCount", spanCount);
        args.putInt("MaxImageCount", maxImageCount);
        args.putBoolean("isCanDelete", isCanDelete);
        UploadImageFragment fragment = new UploadImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ImageChooseListener) {
            mImageChooseListener = (ImageChooseListener) context;
        }
    }

    @Override
    protected UploadImagePresenter bindPresenter() {
        return new UploadImagePresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be read before initData (run by BaseMvpFragment once the activity is
        // created), which builds the grid from mSpanCount.
        initField();
    }

    /**
     * A missing key falls back to the same default as the field initializer.
     */
    private void initField() {
        Bundle args = getArguments();
        if (args != null) {
            mSpanCount = args.getInt("SpanCount", 3);
            mMaxImageCount = args.getInt("MaxImageCount", 9);
            isCanDelete = args.getBoolean("isCanDelete", true);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // This needs mAdapter and mData, which initData creates.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final UploadImageBean imageBean = mData.get(position);
            // Tapping a tile that shows its delete icon only hides the icon; it neither opens the
            // picker nor replaces the image.
            if (imageBean.isDeleting()) {
                // 如果处于删除状态 点击后 取消
                imageBean.setDeleting(false);
                mAdapter.notifyItemChanged(position);
                return;
            }

            // The picker limit counts the add tile in mData, hence the +1. With a limit of 9 and 3
            // images plus the tile (size 4), 9 + 1 - 4 = 6 more can be picked.
            if (imageBean.getType() == 0) {
                requestPermission(REQUEST_CODE_CHOOSE_IMAGE_ADD, mMaxImageCount + 1 - mData.size());
            } else {
                // The position is kept in a field because the picked file arrives later, through
                // onActivityResult and then onNext.
                mCurrImagePosition = position;
                requestPermission(REQUEST_CODE_CHOOSE_IMAGE_REPLACE, 1);
            }
        });

        // Returning true in every branch consumes the long press.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The add tile never gets the deleting state, so its delete icon never shows.
                if (Objects.requireNonNull(mAdapter.getItem(position)).getType() == 0) {
                    return true;
                }

                if (!isCanDelete) {
                    return true;
                }

                Objects.requireNonNull(mAdapter.getItem(position)).setDeleting(true);
                mAdapter.notifyItemChanged(position);
                return true;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This fires for iv_delete, the only child view registered in convert.
                mAdapter.remove(position);
                if (mImageChooseListener != null) {
                    generateImageFiles();
                    mImageChooseListener.onImageChoose(mImageFiles);
                }

                // The add tile is put back when it was dropped at the limit.
                if (mAdapter.getData().size() == 0 || mAdapter.getData().get(mAdapter.getData().size() - 1).getType() != 0) {
                    mAdapter.addData(new UploadImageBean(R.drawable.gray_add_image_bg, 0));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or a null intent leaves the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_IMAGE_ADD: //添加图片的回调
                    if (data != null) {
                        compressImages(REQUEST_CODE_CHOOSE_IMAGE_ADD, Matisse.obtainPathResult(data));
                    }
                    break;
                //替换图片的回调
                case REQUEST_CODE_CHOOSE_IMAGE_REPLACE:
                    if (data != null) {
                        compressImages(REQUEST_CODE_CHOOSE_IMAGE_REPLACE, Matisse.obtainPathResult(data));
                    }
                    break;
            }
        }
    }

    /**
     * 压缩图片
     */
    private void compressImages(final int code, List<String> filePath) {
        // Luban compression runs on the io scheduler, and the result is handled on the main
        // thread. The request code passed in picks add or replace in onNext. The work is
        // disposed when the fragment is destroyed.
        Observable.just(filePath)
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> filePath) throws Exception {
                        // Luban writes the compressed copies into CommonUtils.getImagePath() and
                        // returns them; an exception thrown here reaches onError.
                        return Luban.with(getContext())
                                .load(filePath)
                                .setTargetDir(CommonUtils.getImagePath())
                                .get();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoading();
                    }
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<File> compressedImages) {
                        switch (code) {
                            case REQUEST_CODE_CHOOSE_IMAGE_ADD:
                                addImages(compressedImages, mAdapter, mData);
                                break;
                            case REQUEST_CODE_CHOOSE_IMAGE_REPLACE:
                                replaceImage(compressedImages, mData, mCurrImagePosition, mAdapter);
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden here too, because onComplete is not called after an
                        // error.
                        hideLoading();
                        ToastUtils.show("压缩图片失败" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * 替换某张图片
     *
     * @param compressedImages 压缩后的图片
     * @param mData            全部数据
     * @param adapter          Adapter
     */
    private void replaceImage(List<File> compressedImages, List<UploadImageBean> mData, int currImagePosition,
                              CommonBaseAdapter<UploadImageBean> adapter) {
        if (compressedImages != null) {
            // Only the first file is used because the replace picker allows one image. The bean
            // keeps its type 1 and its position.
            mData.get(currImagePosition).setFile(compressedImages.get(0));

            adapter.notifyItemChanged(currImagePosition);
            if (mImageChooseListener != null) {
                generateImageFiles();
                mImageChooseListener.onImageChoose(mImageFiles);
            }
        }
    }

    /**
     * 添加图片
     *
     * @param compressedImages 选中的所有图片
     * @param adapter          适配器
     * @param mData            所有数据
     */
    private void addImages(List<File> compressedImages, CommonBaseAdapter<UploadImageBean> adapter, List<UploadImageBean> mData) {
        if (compressedImages != null) {
            List<UploadImageBean> beans = new ArrayList<>();
            for (File file : compressedImages) {
                // Each compressed file becomes an image bean of type 1.
                beans.add(new UploadImageBean(file, 1));
            }
            // Inserting at mData.size() - 1 puts the new beans before the add tile, which is last.
            adapter.addData(mData.size() - 1, beans);
            // Once the images reach the limit, the tile is dropped. With a limit of 9 and 3 images
            // plus the tile, adding 6 gives size 10 >= 10, so index 9, the tile, is removed. The
            // check reads mData after addData, which depends on the adapter editing mData itself.
            if (mData.size() >= mMaxImageCount + 1) {
                adapter.remove(mData.size() - 1);
            }
            if (mImageChooseListener != null) {
                generateImageFiles();
                mImageChooseListener.onImageChoose(mImageFiles);
            }
        }
    }

    /**
     * 获取所有数据中的Files的值
     */
    private void generateImageFiles() {
        // The list is rebuilt from scratch on each call, in grid order, skipping the add tile.
        mImageFiles.clear();
        for (UploadImageBean imageBean : mAdapter.getData()) {
            if (imageBean.getType() == 1) {
                mImageFiles.add(imageBean.getFile());
            }
        }
    }

    /**
     * 检测权限
     */
    private void requestPermission(int requestCode, int maxSelect) {
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .as(RxUtils.bindLifecycleOwner(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // A grant opens the picker with the same request code and limit. A denial
                        // shows a toast and asks again while the system still shows the request.
                        if (granted) {
                            startChooseImage(requestCode, maxSelect);
                        } else {
                            Toast.makeText(getContext(), "选择图片需要存储权限", Toast.LENGTH_SHORT).show();
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                requestPermission(requestCode, maxSelect);
                            }
                        }
                    }
                });
    }

    /**
     * 启动图片选择器
     */
    private void startChooseImage(int requestCode, int maxSelect) {
        // Opens the picker for images only, with numbered selection and a camera option that saves
        // photos through the app's file provider. At most maxSelect images can be picked, and the
        // chosen paths come back to onActivityResult under requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "cn.lorrilia.anyuan.fileprovider",
                        "/anyuan/capture_images"))
                .maxSelectable(maxSelect)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .forResult(requestCode);
    }

    @Override
    protected int bindLayout() {
        return R.layout.recycler_view_layout;
    }

    @Override
    protected void initData() {
        mRxPermissions = new RxPermissions(this);
        mImageFiles = new ArrayList<>();
        mData = new ArrayList<>();
        // The grid starts with only the add tile.
        mData.add(new UploadImageBean(R.drawable.gray_add_image_bg, 0));
        mAdapter = new CommonBaseAdapter<UploadImageBean>(R.layout.adapter_choose_image_item, mData) {
            @Override
            protected void convert(BaseViewHolder helper, UploadImageBean item) {
                // The add tile loads its drawable resource, and image tiles load their file.
                if (item.getType() == 0) {
                    ImageLoader.load(getContext(), item.getResId(), helper.getView(R.id.imageView));
                } else {
                    ImageLoader.load(getContext(), item.getFile(), helper.getView(R.id.imageView));
                }

                View ivDelete = helper.getView(R.id.iv_delete);
                if (item.isDeleting()) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                // Registering iv_delete sends taps on it to onItemChildClick instead of the item
                // click.
                helper.addOnClickListener(R.id.iv_delete);
            }
        };

        // mSpanCount must already hold the argument value here, because the grid layout is built
        // only once.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
        mRecyclerView.addItemDecoration(new GridInsetDecoration(mSpanCount, 10, 0, true));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The host activity implements this to receive the full list of image files after each add,
     * replace or delete.
     */
    public interface ImageChooseListener {
        /**
         * 图片选择结束后回调
         *
         * @param files 所有选择的图片Files
         */
        void onImageChoose(List<File> files);
    }
}
