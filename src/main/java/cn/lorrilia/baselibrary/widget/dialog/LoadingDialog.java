/*
 * A loading dialog bound to a lifecycle owner. The constructor builds a title-less window with a
 * transparent background that outside taps don't close, and registers the dialog as the owner's
 * observer. When the owner reaches ON_DESTROY, the dialog is hidden. Because showDialog and
 * hideDialog check isShowing first, repeated calls do nothing.
 */
package cn.lorrilia.baselibrary.widget.dialog;

import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import cn.lorrilia.baselibrary.R;

/**
 * <p>
 * className : LoadingDialog
 * <p>
 * description : 加载中对话框. It is dismissed when its lifecycle owner is destroyed, so it never
 * outlives the screen that shows it.
 */
public class LoadingDialog extends Dialog implements LifecycleObserver {

    public LoadingDialog(Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        // getWindow() can return null, so the background is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void hideDialog() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * The lifecycle library calls this when the owner is destroyed, whether or not the dialog is
     * showing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onOwnerDestroy() {
        hideDialog();
    }
}
