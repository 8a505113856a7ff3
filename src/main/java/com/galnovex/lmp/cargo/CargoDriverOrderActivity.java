/*
 * Shows one driver's transport order on a full-screen 2D AMap, with its details below. onInit
 * reads a SimpleDriverOrder from the "OBJ" extra, sets up the map, and passes loadData to
 * checkParamError together with the check that the order and its no are present. loadData binds
 * the summary at once and fills the rest when the CargoApi request for the full CargoDriverOrder
 * returns. The summary's status picks the mode: for "40" or "50" the recorded route is drawn,
 * otherwise the current vehicle location is marked and reverse-geocoded into an address line.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.galnovex.base.BaseActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoDriverOrder;
import com.galnovex.lmp.entity.Location;
import com.galnovex.lmp.entity.SimpleDriverOrder;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.holder.BindingUtils;
import com.galnovex.lmp.holder.SimpleDriverOrderHoler;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.utils.Logger;
import com.galnovex.utils.Tools;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cargo/cargo_driver_order")
public class CargoDriverOrderActivity extends BaseActivity {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.ratingbar)
    RatingBar ratingbar;

    @BindView(R.id.frame_loc_address)
    LinearLayout frameLocAddress;
    @BindView(R.id.loc_address)
    TextView locAddress;
    @BindView(R.id.status_yiqianshou)
    TextView statusYiqianshou;

    @BindView(R.id.carrier)
    TextView carrier;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.carrier_order_no)
    TextView carrierOrderNo;
    @BindView(R.id.dist_mode)
    TextView distMode;
    @BindView(R.id.load_time)
    TextView loadTime;
    @BindView(R.id.unload_time)
    TextView unloadTime;


    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * Taken from mapView in initMap, so every marker and camera call depends on onInit having run
     * first.
     */
    protected AMap mAMap;

    /**
     * The summary from the intent: its no keys the API request, and its status, not the full
     * order's, picks route or live-location display.
     */
    protected SimpleDriverOrder mSimpleDriverOrder;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // getSerializableExtra returns null when the extra is missing, so the condition passed
        // below is false in that case.
        mSimpleDriverOrder = (SimpleDriverOrder) getIntent().getSerializableExtra("OBJ");
        // initMap runs whatever the check gives, so the map view gets onCreate before the onResume
        // forwarding later in the lifecycle.
        initMap(savedInstanceState);
        checkParamError(
                mSimpleDriverOrder != null && !TextUtils.isEmpty(mSimpleDriverOrder.no),
                new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
    }


    /**
     * The request is issued first and bindSimpleDriverOrder runs right after it; bindData only
     * runs when the callback delivers the response's data.
     */
    protected void loadData() {
        CargoApi.getInstance()
                .getCargoDriverOrder(mSimpleDriverOrder.no, new HttpCallback<BaseResponse<CargoDriverOrder>>() {
                    @Override
                    public void onDataReturn(BaseResponse<CargoDriverOrder> object) {
                        bindData(object.data);
                    }
                });
        bindSimpleDriverOrder(mSimpleDriverOrder);
    }


    protected void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        mAMap = mapView.getMap();
    }

    /**
     * Binds the summary into the root view, then shows status_yiqianshou for status "40" or "50"
     * and the location-address frame for every other status, matching the two branches of
     * bindLocationData.
     */
    protected void bindSimpleDriverOrder(SimpleDriverOrder order) {
        // The flag is set on the shared mSimpleDriverOrder object itself, before the holder binds
        // it.
        order.showStatus = false;
        new SimpleDriverOrderHoler(getRootView()).bindData(order);
        if ("40".equals(order.status) || "50".equals(order.status)) {
            statusYiqianshou.setVisibility(View.VISIBLE);
            frameLocAddress.setVisibility(View.GONE);
        } else {
            frameLocAddress.setVisibility(View.VISIBLE);
            statusYiqianshou.setVisibility(View.GONE);
        }
    }

    /**
     * The order number shown comes from the intent summary, not from the response; every other
     * field comes from the response.
     */
    protected void bindData(CargoDriverOrder order) {
        bindLocationData(order);
        ratingbar.setRating(order.creditRating);
        carrier.setText(order.carrier);
        no.setText(mSimpleDriverOrder.no);
        carrierOrderNo.setText(order.carrierOrderNo);
        BindingUtils.setDist(distMode, order.carrierOrderDistMode);
        loadTime.setText(DateFormatHelper.formatDateTime(order.loadTime));
        unloadTime.setText(DateFormatHelper.formatDateTime(order.unloadTime));
    }

    /**
     * Draws either the whole recorded track or the single current location. Nothing is drawn when
     * the list or location it needs is null, and order.driverOrder must be non-null for the
     * plate-number titles.
     */
    private void bindLocationData(CargoDriverOrder datas) {
        final CargoDriverOrder order = datas;
        if ("40".equals(mSimpleDriverOrder.status) || "50".equals(mSimpleDriverOrder.status)) {
            if (order.locations != null) {
                List<LatLng> mapLatlngs = new ArrayList<>();
                for (Location l : order.locations) {
                    // A point is kept only when both coordinates are above zero, so (0,0),
                    // (30.1,120.2), (30.2,120.3) keeps the last two points.
                    if (l.latitude > 0 && l.longitude > 0)
                        mapLatlngs.add(new LatLng(l.latitude, l.longitude));
                }

                // A route needs at least two kept points; with zero or one, nothing is drawn and
                // the camera stays put.
                if (mapLatlngs.size() > 1) {
                    LatLng start = mapLatlngs.get(0);
                    LatLng end = mapLatlngs.get(mapLatlngs.size() - 1);
                    mAMap.addPolyline(new PolylineOptions()
                            .addAll(mapLatlngs)
                            .width(18)
                            .color(ResourcesCompat.getColor(getResources(), R.color.c4c9bff, getTheme())));
                    // The camera bounds include only the first and last points, with 48 px
                    // padding.
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                            .include(start)
                            .include(end)
                            .build(), 48));

                    // Each end gets two markers at the same spot: a centred point marker titled
                    // with the plate number, and a load or unload icon at the default anchor.
                    mAMap.addMarker(new MarkerOptions().position(start)
                            .title(order.driverOrder.plateNo)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.anchor_point))
                            .anchor(.5f, .5f));
                    mAMap.addMarker(new MarkerOptions().position(mapLatlngs.get(0))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.anchor_load)));

                    mAMap.addMarker(new MarkerOptions().position(end)
                            .title(order.driverOrder.plateNo)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.anchor_point))
                            .anchor(.5f, .5f));
                    mAMap.addMarker(new MarkerOptions().position(mapLatlngs.get(mapLatlngs.size() - 1))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.anchor_unload)));
                }
            }
        } else {
            if (order.location != null) {
                LatLng ll = new LatLng(order.location.latitude, order.location.longitude);
                mAMap.addMarker(new MarkerOptions().position(ll)
                        .title(order.driverOrder.plateNo)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.anchor_point))
                        .anchor(.5f, .5f));
                mAMap.addMarker(new MarkerOptions().position(ll)
                        .title(order.driverOrder.plateNo)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.anchor_truck)));

                // Frames a box 0.01 degrees either side of the vehicle: at (30.25, 120.15) the
                // bounds run from (30.24, 120.14) to (30.26, 120.16).
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
                        .include(new LatLng(order.location.latitude - .01, order.location.longitude - .01))
                        .include(new LatLng(order.location.latitude + .01, order.location.longitude + .01))
                        .build(), 48));

                // Reverse geocoding fills locAddress when the search returns: the formatted
                // address on success, "--" when the address is missing, or the numeric result code
                // on failure.
                GeocodeSearch geocodeSearch = new GeocodeSearch(this);
                geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                    @Override
                    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                            if (regeocodeResult.getRegeocodeAddress() != null) {
                                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                                locAddress.setText(addressName);
                            } else {
                                Logger.e("RegeocodeAddress should not be null!");
                                locAddress.setText("--");
                            }
                        } else {
                            locAddress.setText("Error Code: " + rCode);
                        }
                    }

                    @Override
                    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                    }
                });
                // Searches within 200 metres of the vehicle, in AMap coordinates.
                geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(
                        new LatLonPoint(order.location.latitude, order.location.longitude), 200f, GeocodeSearch.AMAP));

            } else {
                Logger.e("Vehicle location should not be null!");
            }
        }
    }

    /**
     * The map view gets onResume, onPause, onDestroy and onSaveInstanceState alongside the
     * activity, and onCreate through initMap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @OnClick(R.id.btn_back)
    public void onClick() {
        finish();
    }

    /**
     * Touches inside the back button or the map go straight to that view instead of normal
     * dispatch. The back button is checked first, so it takes touches where the two overlap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (Tools.isInsideView(ev, btnBack)) {
            return btnBack.dispatchTouchEvent(ev);
        } else if (Tools.isInsideView(ev, mapView)) {
            return mapView.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cargo_driver_order;
    }
}
