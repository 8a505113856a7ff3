/*
 * Binds CargoDriverOrderActivity's view fields and its back-button click through ButterKnife. The
 * constructor looks up each required view by id in the source view and assigns it to the activity.
 * unbind clears those fields and the click listener, and may be called only once, since a second
 * call throws.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.galnovex.lmp.R;

public class CargoDriverOrderActivity_ViewBinding implements Unbinder {
    private CargoDriverOrderActivity target;

    /**
     * Holds the back-button view so unbind can remove its click listener.
     */
    private View view2131755276;

    @UiThread
    public CargoDriverOrderActivity_ViewBinding(CargoDriverOrderActivity target) {
        // Uses the window's decor view as the source, so lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CargoDriverOrderActivity_ViewBinding(final CargoDriverOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted string names the field in that error.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
        target.frameLocAddress = Utils.findRequiredViewAsType(source, R.id.frame_loc_address, "field 'frameLocAddress'", LinearLayout.class);
        target.locAddress = Utils.findRequiredViewAsType(source, R.id.loc_address, "field 'locAddress'", TextView.class);
        target.statusYiqianshou = Utils.findRequiredViewAsType(source, R.id.status_yiqianshou, "field 'statusYiqianshou'", TextView.class);
        target.carrier = Utils.findRequiredViewAsType(source, R.id.carrier, "field 'carrier'", TextView.class);
        target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", TextView.class);
        target.carrierOrderNo = Utils.findRequiredViewAsType(source, R.id.carrier_order_no, "field 'carrierOrderNo'", TextView.class);
        target.distMode = Utils.findRequiredViewAsType(source, R.id.dist_mode, "field 'distMode'", TextView.class);
        target.loadTime = Utils.findRequiredViewAsType(source, R.id.load_time, "field 'loadTime'", TextView.class);
        target.unloadTime = Utils.findRequiredViewAsType(source, R.id.unload_time, "field 'unloadTime'", TextView.class);
        // The back button is fetched untyped first, so the same view can be cast into btnBack and
        // also receive the click listener.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        view2131755276 = view;
        // DebouncingOnClickListener ignores a click that follows another before the next frame, so
        // a quick double tap runs onClick and finish just once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a repeated unbind hits the exception instead of
        // nulling the fields twice.
        CargoDriverOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.ratingbar = null;
        target.frameLocAddress = null;
        target.locAddress = null;
        target.statusYiqianshou = null;
        target.carrier = null;
        target.no = null;
        target.carrierOrderNo = null;
        target.distMode = null;
        target.loadTime = null;
        target.unloadTime = null;
        target.btnBack = null;

        view2131755276.setOnClickListener(null);
        view2131755276 = null;
    }
}
