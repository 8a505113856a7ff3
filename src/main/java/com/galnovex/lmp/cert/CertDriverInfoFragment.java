/*
 * Displays a driver's credential header: avatar, nickname and a label for the authorized, rejected
 * or not-authorized state, with the driver medal when authorized. The DriverCredentials given to
 * newInstance is stored as a Serializable in the argument Bundle, read back in onCreate and drawn
 * in onInit. A host context that implements OnFragmentInteractionListener is held as mListener
 * between attach and detach.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galnovex.base.BaseFragment;
import com.galnovex.base.Global;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.DriverCredentials;

import de.hdodenhof.circleimageview.CircleImageView;

public class CertDriverInfoFragment extends BaseFragment {

    /**
     * The same key is used to store the object in newInstance and to read it in onCreate.
     */
    private static final String ARG_CREDENTIAL = "OBJ";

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

    /**
     * Null unless created through newInstance; onInit dereferences it without a check.
     */
    private DriverCredentials mObj;

    private OnFragmentInteractionListener mListener;

    public CertDriverInfoFragment() {
    }

    /**
     * Keeping the object in the arguments, not a field, lets the system restore it when it
     * recreates the fragment.
     */
    public static CertDriverInfoFragment newInstance(DriverCredentials obj) {
        CertDriverInfoFragment fragment = new CertDriverInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CREDENTIAL, obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mObj = (DriverCredentials) getArguments().get(ARG_CREDENTIAL);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cert_driver_info;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Authorized takes precedence over rejected; if neither holds, the labels keep the
        // visibility set in the layout.
        if (mObj.isAuthorised()) {
            notAuthorized.setVisibility(View.GONE);
            authorized.setVisibility(View.VISIBLE);
            // Uses the driver variant of the medal drawable, unlike the cargo and carrier headers.
            medal.setImageResource(R.drawable.ic_medal_driver);
        } else if (mObj.isRejected()) {
            notAuthorized.setVisibility(View.GONE);
            rejected.setVisibility(View.VISIBLE);
        }
        name.setText(mObj.nickName);
        Global.getInstance().displayImage(getActivity(), mObj.avatar, avatar, R.drawable.ic_user_default);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Optional callback for a host activity that wants interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
