// Stand-in for the LoadingLayout library (ezy.ui.layout), which no registry here serves: only the members this
// app calls. The state pages are built in code: a layout given a content child in XML starts on the loading page
// with the content hidden; showError() switches to the error page (image, text, retry button).
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    private View mContent;
    private View mLoadingPage;
    private LinearLayout mErrorPage;
    private TextView mErrorText;
    private CharSequence mErrorMessage = "";
    private View.OnClickListener mRetryListener;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
            mLoadingPage = new ProgressBar(getContext());
            addView(mLoadingPage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mContent.setVisibility(GONE);
        }
    }

    public LoadingLayout setErrorText(String text) {
        mErrorMessage = text;
        if (mErrorText != null) {
            mErrorText.setText(text);
        }
        return this;
    }

    public LoadingLayout setRetryListener(View.OnClickListener listener) {
        mRetryListener = listener;
        return this;
    }

    public void showError() {
        if (mErrorPage == null) {
            mErrorPage = createErrorPage();
            addView(mErrorPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Once this runs, nothing in the stub makes the content visible again. The real library
        // switches back with showContent() and showLoading(), which this stub lacks.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mErrorPage ? VISIBLE : GONE);
        }
    }

    private LinearLayout createErrorPage() {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(android.R.drawable.ic_dialog_alert);
        page.addView(image);
        mErrorText = new TextView(context);
        mErrorText.setText(mErrorMessage);
        mErrorText.setGravity(Gravity.CENTER);
        page.addView(mErrorText);
        Button retry = new Button(context);
        retry.setText("重试");
        retry.setOnClickListener(v -> {
            if (mRetryListener != null) {
                mRetryListener.onClick(v);
            }
        });
        page.addView(retry);
        return page;
    }
}
