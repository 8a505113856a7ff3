/*
 * Displays a cargo owner's credential header: avatar, nickname and a label for the authorized,
 * rejected or not-authorized state. The CargoCredentials given to newInstance travels as a
 * Serializable in the argument Bundle, is read back in onCreate and is drawn in onInit. A host
 * context that implements OnFragmentInteractionListener is held as mListener from attach to
 * detach.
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
import com.galnovex.lmp.entity.CargoCredentials;

import de.hdodenhof.circleimageview.CircleImageView;

public class CertCargoInfoFragment extends BaseFragment {

    /**
     * The same key is used to store the object in newInstance and to read it in onCreate.
     */
    private static final String ARG_CC = "OBJ";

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
     * Stays null when no arguments were set, and onInit dereferences it without a check, so
     * instances must come from newInstance.
     */
    private CargoCredentials mObj;

    private OnFragmentInteractionListener mListener;

    public CertCargoInfoFragment() {
    }

    /**
     * Putting the object in the arguments rather than a field keeps it available when the system
     * recreates the fragment.
     */
    public static CertCargoInfoFragment newInstance(CargoCredentials obj) {
        CertCargoInfoFragment fragment = new CertCargoInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CC, obj);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mObj = (CargoCredentials) getArguments().get(ARG_CC);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cert_cargo_info;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Authorized is checked first; if neither check holds, the three labels keep the
        // visibility the layout gives them.
        if (mObj.isAuthorised()) {
            notAuthorized.setVisibility(View.GONE);
            authorized.setVisibility(View.VISIBLE);
            // The medal image is replaced only in the authorized case.
            medal.setImageResource(R.drawable.ic_medal);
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
        // Hosts that do not implement the interface leave mListener null.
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
