/*
 * A confirmation dialog assembled through its Builder. The setters only record values. create()
 * builds the dialog, applies the two cancel flags and fills the dialog_message layout. The label
 * texts and the positive button's visibility are copied into the views at that moment. The click
 * handlers instead read the Builder's listener fields when a click happens, so a listener set on
 * the same Builder after create() still takes effect on that dialog. Each handler dismisses the
 * dialog first and only then calls its listener, skipping the call when none was given.
 */
package cn.lorrilia.anyuan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;

/**
 * Confirmation dialog: a message with a negative and a positive button. Either button closes the
 * dialog, then runs its action given to the Builder, if any.
 */
public class MessageDialog extends Dialog {

    /**
     * Private: dialogs come only from Builder.create(). The title feature must be requested before
     * setContentView, or the window throws. The transparent window background lets the layout's
     * own background show as the dialog's shape.
     */
    private MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static class Builder {
        private Context mContext;
        private String mMessage;
        /**
         * Default labels, used unless the setters replace them.
         */
        private String mPositiveMessage = "确定";
        private String mNegativeMessage = "取消";
        /**
         * Passed straight to setVisibility, so the value should be View.VISIBLE, INVISIBLE or
         * GONE.
         */
        private int mPositiveVisibility = View.VISIBLE;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private OnPositiveListener mPositiveListener;
        private OnNegativeListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveMessage(String positiveMessage) {
            mPositiveMessage = positiveMessage;
            return this;
        }

        public Builder setNegativeMessage(String negativeMessage) {
            mNegativeMessage = negativeMessage;
            return this;
        }

        /**
         * Visibility of the positive button, e.g. View.GONE to leave only the negative one.
         */
        public Builder isShowPositive(int visibility) {
            mPositiveVisibility = visibility;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder addPositiveAction(OnPositiveListener listener) {
            mPositiveListener = listener;
            return this;
        }

        public Builder addNegativeAction(OnNegativeListener listener) {
            mNegativeListener = listener;
            return this;
        }

        /**
         * Each call makes a new dialog from the current Builder values. The dialog is not shown;
         * the caller calls show(). The views can be looked up here because the constructor has
         * already set the content view.
         */
        public MessageDialog create() {
            final MessageDialog dialog = new MessageDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            ((TextView) dialog.findViewById(R.id.tv_message)).setText(mMessage);
            TextView positive = dialog.findViewById(R.id.tv_positive);
            positive.setText(mPositiveMessage);
            positive.setVisibility(mPositiveVisibility);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback means a listener that opens another dialog or
                    // finishes the screen runs with this one already closed.
                    dialog.dismiss();
                    if (mPositiveListener != null) {
                        mPositiveListener.onPositiveClick();
                    }
                }
            });
            // The negative button has no visibility setting and is always shown.
            TextView negative = dialog.findViewById(R.id.tv_negative);
            negative.setText(mNegativeMessage);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mNegativeListener != null) {
                        mNegativeListener.onNegativeClick();
                    }
                }
            });
            return dialog;
        }
    }

    public interface OnPositiveListener {
        void onPositiveClick();
    }

    public interface OnNegativeListener {
        void onNegativeClick();
    }
}
