/*
 * Shows a driver's certification record passed as a serialized argument: the name and phone, plus
 * the ID card and driving licence through SimpleCredentialsHolder. The record's status code
 * decides whether the submit button appears and with which label. Tapping it opens the
 * certification form with the record under the same "OBJ" key. Without a record, both certificate
 * panels are hidden.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.DriverCredentials;
import com.galnovex.lmp.holder.SimpleCredentialsHolder;

public class DriverCertInfoFragment extends BaseFragment {

    /**
     * DriverCertFormActivity reads the same key, so the record passes straight through to the
     * form.
     */
    private static final String ARG_CREDENTIALS = "OBJ";

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.submit)
    Button submit;

    private DriverCredentials mCred;

    private OnFragmentInteractionListener mListener;

    public DriverCertInfoFragment() {
    }

    public static DriverCertInfoFragment newInstance(DriverCredentials driverCredentials) {
        DriverCertInfoFragment fragment = new DriverCertInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CREDENTIALS, driverCredentials);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing argument leaves mCred null, which onInit treats as having no record.
            mCred = (DriverCredentials) getArguments().getSerializable(ARG_CREDENTIALS);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_cert_info;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        if (mCred != null) {
            name.setText(mCred.realName);
            phone.setText(mCred.phoneNum);

            new SimpleCredentialsHolder(getView(), R.id.idcard).bindData(mCred.getIdCard());
            new SimpleCredentialsHolder(getView(), R.id.drivinglicense).bindData(mCred.getDivLicense());
            // Status "10" or "90" shows submit with its layout text, and "30" shows it relabelled.
            // Any other status, or null, leaves the button as laid out.
            if (mCred.status != null) {
                switch (mCred.status) {
                    case "10":
                    case "90":
                        submit.setVisibility(View.VISIBLE);
                        break;
                    case "30":
                        submit.setVisibility(View.VISIBLE);
                        submit.setText(R.string.xiu_gai_ren_zheng_xin_xi);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // INVISIBLE keeps the panels' space in the layout while hiding them.
            findViewById(R.id.idcard).setVisibility(View.INVISIBLE);
            findViewById(R.id.drivinglicense).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is registered as the listener only if it implements the interface; otherwise
        // mListener stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // Opens the form by route path with the shown record, which the form edits and resubmits.
        startActivity("/driver/cert_form", bundleForPair(ARG_CREDENTIALS, mCred));
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
