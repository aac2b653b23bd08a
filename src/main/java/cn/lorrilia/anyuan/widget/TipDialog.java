/*
 * A one-button notice built like MessageDialog, using the dialog_tip layout. create() applies the
 * cancel flags, sets the message, and gives the single button (view id tv_negative) its label. The
 * click handler dismisses the dialog and then calls the listener, reading the Builder's field at
 * click time, so a listener added after create() is still used. The listener type is
 * OnPositiveListener even though the label setter and the view id say negative.
 */
package cn.lorrilia.anyuan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.lorrilia.anyuan.R;

/**
 * One-button notice: a message and a single button that closes the dialog, then runs the action
 * given to the Builder, if any.
 */
public class TipDialog extends Dialog {

    /**
     * The title must be turned off before the content is set. The transparent background lets the
     * layout draw the visible shape.
     */
    private TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static class Builder {
        private Context mContext;
        private String mMessage;
        /**
         * Label of the single button, despite the field name.
         */
        private String mNegativeMessage = "确定";
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private OnPositiveListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        /**
         * Text of the only button, "确定" when not set.
         */
        public Builder setNegativeMessage(String negativeMessage) {
            mNegativeMessage = negativeMessage;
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

        public Builder addAction(OnPositiveListener listener) {
            mListener = listener;
            return this;
        }

        public TipDialog create() {
            final TipDialog dialog = new TipDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            ((TextView) dialog.findViewById(R.id.tv_message)).setText(mMessage);
            // The only button, looked up under the negative id of dialog_tip.
            TextView button = dialog.findViewById(R.id.tv_negative);
            button.setText(mNegativeMessage);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mListener != null) {
                        // A null listener means a click just closes the dialog.
                        mListener.onClick();
                    }
                }
            });
            return dialog;
        }
    }

    public interface OnPositiveListener {
        void onClick();
    }
}
