/*
 * Renders the header of a carrier's credential screen: status label, nickname, avatar, vehicle and
 * driver counts, and two frames that open the vehicle or driver list when tapped. The
 * CarrierCredentials given to newInstance is stored as a Serializable in the argument Bundle,
 * restored in onCreate and drawn in onInit. CarrierCertificationFragment places this fragment in
 * its header container for every status.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galnovex.base.BaseFragment;
import com.galnovex.base.Global;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CarrierCredentials;

import de.hdodenhof.circleimageview.CircleImageView;

public class CertCarrierInfoFragment extends BaseFragment {

    /**
     * The same key is used to store the object in newInstance and to read it back in onCreate.
     */
    private static final String ARG_BC = "OBJ";

    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.not_authorized)
    TextView notAuthorized;
    @BindView(R.id.rejected)
    TextView rejected;
    @BindView(R.id.authorized)
    TextView authorized;
    @BindView(R.id.medal)
    ImageView medal;
    @BindView(R.id.vehicle_count)
    TextView vehicleCount;
    @BindView(R.id.driver_count)
    TextView driverCount;
    @BindView(R.id.frame_my_vehicles)
    View frameMyVehicles;
    @BindView(R.id.frame_my_drivers)
    View frameMyDrivers;
    Unbinder unbinder;

    /**
     * Null unless created through newInstance; onInit dereferences it without a check.
     */
    private CarrierCredentials mObj;

    public CertCarrierInfoFragment() {
    }

    public static CertCarrierInfoFragment newInstance(CarrierCredentials obj) {
        CertCarrierInfoFragment fragment = new CertCarrierInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BC, obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mObj = (CarrierCredentials) getArguments().get(ARG_BC);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cert_carrier_info;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Authorized is checked before rejected; if neither holds, the labels keep their layout
        // visibility.
        if (mObj.isAuthorised()) {
            notAuthorized.setVisibility(View.GONE);
            authorized.setVisibility(View.VISIBLE);
            medal.setImageResource(R.drawable.ic_medal);
            // Only an authorized object with identityType "22" gets this label text; other types
            // keep the layout's text.
            if ("22".equals(mObj.identityType)) {
                authorized.setText("车主已认证");
            }
        } else if (mObj.isRejected()) {
            notAuthorized.setVisibility(View.GONE);
            rejected.setVisibility(View.VISIBLE);
        }
        name.setText(mObj.nickName);
        Global.getInstance().displayImage(getActivity(), mObj.avatar, avatar, R.drawable.ic_user_default);
        // Appending "" turns the int counts into strings; passing an int to setText directly would
        // be read as a string resource id.
        vehicleCount.setText(mObj.vehicles + "");
        driverCount.setText(mObj.drivers + "");
    }

    /**
     * Both frames share this handler, which picks the route from the clicked view's id; the routes
     * match those used by the prompt dialog in CarrierCertificationFragment.
     */
    @OnClick({R.id.frame_my_vehicles, R.id.frame_my_drivers})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frame_my_vehicles:
                startActivity("/carrier/my_vehicles");
                break;
            case R.id.frame_my_drivers:
                startActivity("/carrier/my_drivers");
                break;
        }
    }
}
