// Stand-in for the Matisse library (com.zhihu.matisse), which no registry here serves: only the members this
// app calls. Collects the picker options and starts the picker for a result.
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private boolean mCountable;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;
    private int mMaxSelectable = 1;
    private int mOrientation = -1;
    private float mThumbnailScale = 0.5f;
    private ImageEngine mImageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        mCountable = countable;
        return this;
    }

    /** Only images can be chosen here, so there is never a second media type to hide. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        mThumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        MatisseActivity.sImageEngine = mImageEngine;
        MatisseActivity.sMimeTypes = mMimeTypes;
        Intent intent = new Intent(mMatisse.mActivity, MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_MAX, mMaxSelectable)
                .putExtra(MatisseActivity.EXTRA_COUNTABLE, mCountable)
                .putExtra(MatisseActivity.EXTRA_ORIENTATION, mOrientation)
                .putExtra(MatisseActivity.EXTRA_THUMBNAIL_SCALE, mThumbnailScale);
        if (mCapture && mCaptureStrategy != null) {
            intent.putExtra(MatisseActivity.EXTRA_CAPTURE_PUBLIC, mCaptureStrategy.isPublic)
                    .putExtra(MatisseActivity.EXTRA_CAPTURE_AUTHORITY, mCaptureStrategy.authority)
                    .putExtra(MatisseActivity.EXTRA_CAPTURE_DIRECTORY, mCaptureStrategy.directory);
        }
        if (mMatisse.mFragment != null) {
            mMatisse.mFragment.startActivityForResult(intent, requestCode);
        } else {
            mMatisse.mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
