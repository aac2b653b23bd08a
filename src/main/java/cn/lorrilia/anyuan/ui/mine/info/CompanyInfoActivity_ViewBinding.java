/*
 * Connects CompanyInfoActivity's annotated fields to views found by id, and sends clicks on the
 * licence and both ID images to onViewClicked. The constructors look up each view under a root
 * view, which is the window's decor view when only the activity is given. A missing view or a view
 * of the wrong type makes the lookup fail. unbind nulls every field, removes the three click
 * listeners, and can run only once.
 */
package cn.lorrilia.anyuan.ui.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, which is how a second unbind call is detected.
     */
    private CompanyInfoActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View licenseView;
    private View idFaceView;
    private View idSideView;

    @UiThread
    public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
        // Uses the whole window's decor view as the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
        this.target = target;

        target.mBaseInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_info_recyclerView, "field 'mBaseInfoRecyclerView'", RecyclerView.class);
        target.mTvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'mTvCompanyInfo'", TextView.class);
        target.mLegalPersonRecyclerView = Utils.findRequiredViewAsType(source, R.id.legal_person_recyclerView, "field 'mLegalPersonRecyclerView'", RecyclerView.class);
        // License view
        View view_license = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onViewClicked'");
        // The view found above is cast and stored, so the field and the click listener both refer
        // to the same instance.
        target.mIvLicense = Utils.castView(view_license, R.id.iv_license, "field 'mIvLicense'", ImageView.class);
        this.licenseView = view_license;
        // The debouncing listener ignores repeated taps that come in quick succession, so one tap
        // opens only one viewer.
        view_license.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ID Face view
        View view_idFace = Utils.findRequiredView(source, R.id.iv_id_face, "field 'mIvIdFace' and method 'onViewClicked'");
        target.mIvIdFace = Utils.castView(view_idFace, R.id.iv_id_face, "field 'mIvIdFace'", ImageView.class);
        this.idFaceView = view_idFace;
        view_idFace.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ID Side view
        View view_idSide = Utils.findRequiredView(source, R.id.iv_id_side, "field 'mIvIdSide' and method 'onViewClicked'");
        target.mIvIdSide = Utils.castView(view_idSide, R.id.iv_id_side, "field 'mIvIdSide'", ImageView.class);
        this.idSideView = view_idSide;
        view_idSide.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // These three views get no listeners, so unbind only needs to null the fields.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'nestedScrollView'", NestedScrollView.class);
        target.mLlNullMsg = Utils.findRequiredViewAsType(source, R.id.ll_null_msg, "field 'mLlNullMsg'", LinearLayout.class);
        target.mIvTransport = Utils.findRequiredViewAsType(source, R.id.iv_transport, "field 'mIvTransport'", ImageView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        CompanyInfoActivity target = this.target;
        // Calling unbind a second time is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so even a partly finished unbind blocks another
        // call.
        this.target = null;

        target.mBaseInfoRecyclerView = null;
        target.mTvCompanyInfo = null;
        target.mLegalPersonRecyclerView = null;
        target.mIvLicense = null;
        target.mIvIdFace = null;
        target.mIvIdSide = null;
        target.nestedScrollView = null;
        target.mLlNullMsg = null;
        target.mIvTransport = null;

        // Each listener holds a reference to the activity, so removing the listeners stops these
        // views from keeping the released activity reachable.
        this.licenseView.setOnClickListener(null);
        this.licenseView = null;
        this.idFaceView.setOnClickListener(null);
        this.idFaceView = null;
        this.idSideView.setOnClickListener(null);
        this.idSideView = null;
    }
}
