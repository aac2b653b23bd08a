/*
 * Binds CarUnpublishedActivity's views by id, looking up six views in its layout and assigning
 * them to the activity's fields. Clicks on tv_time, edt_car_num and tv_commit are routed to
 * onViewClicked through DebouncingOnClickListener instances. Those three views are kept here so
 * unbind can detach their listeners. unbind also nulls every bound field, and a second call to
 * unbind throws.
 */
package cn.lorrilia.anyuan.ui.mine.CarOwenMine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lorrilia.anyuan.R;

public class CarUnpublishedActivity_ViewBinding implements Unbinder {
    private CarUnpublishedActivity target;

    /**
     * The three click-bound views, held only so unbind can remove their listeners.
     */
    private View view2131231263;
    private View view2131230851;
    private View view2131231198;

    @UiThread
    public CarUnpublishedActivity_ViewBinding(CarUnpublishedActivity target) {
        // Binds against the window's decor view, so the layout must already be set or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarUnpublishedActivity_ViewBinding(final CarUnpublishedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when the id is absent, and castView
        // checks the view against the declared class.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        view2131231263 = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three fields have no click handling, so they are looked up and cast in a single
        // step.
        target.mEtStartLocation = Utils.findRequiredViewAsType(source, R.id.et_start_location, "field 'mEtStartLocation'", EditText.class);
        target.mEtRelease = Utils.findRequiredViewAsType(source, R.id.edt_release, "field 'mEtRelease'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEtPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edt_car_num, "field 'mEtCarNum' and method 'onViewClicked'");
        target.mEtCarNum = Utils.castView(view, R.id.edt_car_num, "field 'mEtCarNum'", EditText.class);
        view2131230851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_commit, "field 'mTvConfirm'", TextView.class);
        view2131231198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarUnpublishedActivity target = this.target;
        // A cleared target marks bindings already released, so unbinding twice fails loudly
        // instead of silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any later call is caught by the check
        // above.
        this.target = null;

        target.mTvTime = null;
        target.mEtStartLocation = null;
        target.mEtRelease = null;
        target.mEtPhone = null;
        target.mEtCarNum = null;
        target.mTvConfirm = null;

        view2131231263.setOnClickListener(null);
        view2131231263 = null;
        view2131230851.setOnClickListener(null);
        view2131230851 = null;
        view2131231198.setOnClickListener(null);
        view2131231198 = null;
    }
}
