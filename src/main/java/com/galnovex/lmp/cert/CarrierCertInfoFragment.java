/*
 * Shows a submitted CarrierCredentials read-only: company name, legal person, and the ID card,
 * business licence and road transport licence, each through a SimpleCredentialsHolder. newInstance
 * stores the credentials in the arguments, onCreate reads them back and onInit fills the views.
 * Business licence and legal person are hidden when the identity type is "22". With no
 * credentials, the three credential sections are made invisible. The submit button, when visible,
 * opens the form activity with the same credentials for editing.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.holder.SimpleCredentialsHolder;

/**
 * 承运商 认证信息
 */
public class CarrierCertInfoFragment extends BaseFragment {
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.legal_person)
    TextView legalPerson;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.linear_legal_person)
    LinearLayout linearLegalPerson;

    private CarrierCredentials mCred;
    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The same key the form activity reads its edit data from, so the object passes straight
     * through.
     */
    private static final String ARG_CREDENTIALS = "OBJ";

    public CarrierCertInfoFragment() {
    }

    public static CarrierCertInfoFragment newInstance(CarrierCredentials param) {
        CarrierCertInfoFragment fragment = new CarrierCertInfoFragment();
        Bundle args = new Bundle();
        // Null is accepted and sends onInit into its empty branch.
        args.putSerializable(ARG_CREDENTIALS, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCred = (CarrierCredentials) getArguments().getSerializable(ARG_CREDENTIALS);
        }
    }


    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        if (mCred != null) {
            companyName.setText(mCred.companyName);
            legalPerson.setText(mCred.legalPerson);
            new SimpleCredentialsHolder(getView(), R.id.idcard).bindData(mCred.getIdCard());
            if ("22".equals(mCred.identityType)) { //货主
                findViewById(R.id.busilicense).setVisibility(View.GONE);
                linearLegalPerson.setVisibility(View.GONE);
            } else {//承运商
                new SimpleCredentialsHolder(getView(), R.id.busilicense).bindData(mCred.getBusiLicense());
            }
            new SimpleCredentialsHolder(getView(), R.id.roadlicense).bindData(mCred.getRoadTransportLicense());

            // 状态为 10 或 90 时允许重新提交
            if (mCred.status != null) {
                // Any other status, or a null status, leaves submit at the visibility set by the
                // layout.
                switch (mCred.status) {
                    case "10":
                    case "90":
                        submit.setVisibility(View.VISIBLE);
                        break;
                }
            }

        } else {
            // INVISIBLE keeps the sections' space in the layout, unlike the GONE used for the
            // cargo owner case.
            findViewById(R.id.idcard).setVisibility(View.INVISIBLE);
            findViewById(R.id.busilicense).setVisibility(View.INVISIBLE);
            findViewById(R.id.roadlicense).setVisibility(View.INVISIBLE);
        }

    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_carrier_cert_info;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction();
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // The form opens in edit mode and fills its fields from these credentials. If mCred is
        // null, the form treats it as a new entry and, with no "identity" extra, takes the carrier
        // path.
        startActivity("/carrier/cert_form", bundleForPair("OBJ", mCred));
        
    }
}
