/*
 * Shows a cargo company's stored certification read-only from credentials passed in the arguments.
 * The name and legal person go into text views, and the ID card and business license go through
 * SimpleCredentialsHolder. For status "10" or "90" it reveals a submit button that opens the
 * certification form with the same credentials, so the form starts in its edit mode.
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
import com.galnovex.lmp.entity.CargoCredentials;
import com.galnovex.lmp.holder.SimpleCredentialsHolder;

public class CargoCertInfoFragment extends BaseFragment {
  private static final String ARG_CREDENTIALS = "OBJ";

  private CargoCredentials mCred;

  private OnFragmentInteractionListener mListener;

  @BindView(R.id.company_name)
  TextView companyName;

  @BindView(R.id.legal_person)
  TextView legalPerson;

  @BindView(R.id.submit)
  Button submit;

  public static CargoCertInfoFragment newInstance(CargoCredentials credentials) {
    CargoCertInfoFragment fragment = new CargoCertInfoFragment();
    Bundle args = new Bundle();
    // Stored under "OBJ", the key the form activity reads, and reused when launching it.
    args.putSerializable(ARG_CREDENTIALS, credentials);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_cargo_cert_info;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mCred = (CargoCredentials) getArguments().getSerializable(ARG_CREDENTIALS);
    }
  }

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    if (mCred != null) {
      companyName.setText(mCred.companyName);
      legalPerson.setText(mCred.legalPerson);

      new SimpleCredentialsHolder(getView(), R.id.idcard).bindData(mCred.getIdCard());
      new SimpleCredentialsHolder(getView(), R.id.busilicense).bindData(mCred.getBusiLicense());

      // Any other status, or a null one, leaves the button as the layout sets it.
      if (mCred.status != null) {
        switch (mCred.status) {
          case "10":
          case "90":
            submit.setVisibility(View.VISIBLE);
            break;
        }
      }
    } else {
      // With no credentials, both credential panels become INVISIBLE, which keeps their space in
      // the layout, and the text views stay unset.
      findViewById(R.id.idcard).setVisibility(View.INVISIBLE);
      findViewById(R.id.busilicense).setVisibility(View.INVISIBLE);
    }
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

  @OnClick(R.id.submit)
  public void onClick() {
    // The path matches CargoCertFormActivity's @Route, so the form edits these same credentials
    // instead of starting empty.
    startActivity("/cargo/cert_form", bundleForPair(ARG_CREDENTIALS, mCred));
  }

  public interface OnFragmentInteractionListener {
    void onFragmentInteraction();
  }
}
