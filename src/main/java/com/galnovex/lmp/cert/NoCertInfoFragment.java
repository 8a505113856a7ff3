/*
 * Shows the screen for a user who has no certification yet; its description text and the submit
 * action both depend on a role type passed in the arguments (1 cargo owner, 2 carrier, 3 driver).
 * onCreate reads the role, onInit picks the description, and the submit click routes by role. Role
 * 1 opens the cargo form, and role 3 opens the driver form for a result. Role 2 opens a two-item
 * chooser: the first item calls saveOwnerCred, and the server's reply decides whether to open the
 * carrier form or to show the message and reload the owning CarrierCertificationFragment.
 */
package com.galnovex.lmp.cert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.Logger;

public class NoCertInfoFragment extends BaseFragment {


    /**
     * Argument key; both factories write it and onCreate reads it back into mRoleType.
     */
    private static final String ARG_ROLE_TYPE = "INTENT_KEY_ROLE_TYPE";
    /**
     * Request code used when the driver certification form is started for a result.
     */
    private static final int REQUEST_CODE = 98;

    //角色类型：1 货主，2 承运商，3 司机
    private int mRoleType;

    @BindView(R.id.description1) TextView description1;

    private OnFragmentInteractionListener mListener;
    /**
     * Set only by the one-argument constructor and read in setOwner to find the fragment to
     * reload; when it is null the parent fragment is used instead.
     */
    private BaseFragment baseFragment;
    /**
     * Labels for the carrier chooser; index 0 runs setOwner and any other index opens the carrier
     * form.
     */
    private String[] identityArray = {"车主认证", "承运商认证"};

    public NoCertInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Android recreates fragments through the empty constructor, so baseFragment is null after
     * recreation; the lint check against non-default constructors is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public NoCertInfoFragment(BaseFragment fragment) {
        this.baseFragment = fragment;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param roleType 角色类型
     * @return A new instance of fragment NoCertInfoFragment.
     */

    public static NoCertInfoFragment newInstance(int roleType) {
        NoCertInfoFragment fragment = new NoCertInfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ROLE_TYPE, roleType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the factory above, but also keeps the fragment that setOwner reloads after the owner
     * credential is saved.
     */
    public static NoCertInfoFragment newInstance(int roleType, BaseFragment basefragment) {
        NoCertInfoFragment fragment = new NoCertInfoFragment(basefragment);
        Bundle args = new Bundle();
        args.putInt(ARG_ROLE_TYPE, roleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mRoleType stays 0, so onInit only logs and the submit button does
        // nothing.
        if (getArguments() != null) {
            mRoleType = getArguments().getInt(ARG_ROLE_TYPE);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Role type chooses the description string; an unknown value keeps the layout's text and
        // logs an error.
        switch (mRoleType) {
            case 1:
                description1.setText(R.string.cargo_cert_description1);
                break;
            case 2:
                description1.setText(R.string.carrier_cert_description1);
                break;
            case 3:
                description1.setText(R.string.driver_cert_description1);
                break;
            default:
                Logger.e("NoCertInfoFragment", "onInit(NoCertInfoFragment.java:57) => switch.default");
                break;
        }
    }

    /**
     * Calls the host's listener only when onAttach found that the host implements the interface;
     * the uri argument is not passed on.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement the interface leave mListener null, and every notification
        // is then skipped.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment no longer calls into the activity it has left.
        mListener = null;
    }

    /**
     * Submit routing by role: 1 opens the cargo form directly, 2 asks which identity to certify,
     * and 3 opens the driver form and expects a result under REQUEST_CODE.
     */
    @OnClick(R.id.submit) public void onClick() {
        switch (mRoleType) {
            case 1:
                startActivity("/cargo/cert_form");
                break;
            case 2:
                showDialog();
                break;
            case 3:
                startActivityForResult("/driver/cert_form", REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示承运商认证对话框,分别有车主认证/承运商认证这两个选项
     */
    private void showDialog() {
        new AlertDialog.Builder(getBaseActivity()).
                setItems(identityArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry in identityArray.
                        if(which == 0){
                            setOwner(baseFragment);
                        }else{
                            startActivity("/carrier/cert_form", bundleForPair("identity", (which == 0) ? "22" : "20"));
                        }
                    }
                }).
                create().show();
    }

    /**
     * 设置担任车主
     */
    private void setOwner(final BaseFragment baseFragment) {
        CarrierApi.getInstance()
                .saveOwnerCred(new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse data) {
                        // The branch is chosen by exact comparison with the server's message text,
                        // so any change to that wording on the server sends the user down the else
                        // branch instead.
                        if("请先认证司机信息".equals(data.msg)){
                            //尚未认证司机信息时打开认证表单
                            startActivity("/carrier/cert_form", bundleForPair("identity", "22"));
                        }else{
                            // On any other reply the message is shown and the parent reloads; the
                            // reload is skipped when no CarrierCertificationFragment owner is found.
                            showToast(data.msg);
                            // The owner is looked up when the reply arrives, so a parent fragment
                            // attached by then is still found even when the constructor reference
                            // is null.
                            Object owner = NoCertInfoFragment.this.baseFragment != null
                                    ? NoCertInfoFragment.this.baseFragment : NoCertInfoFragment.this.getParentFragment();
                            if (owner instanceof CarrierCertificationFragment) {
                                ((CarrierCertificationFragment) owner).loadData(null);
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_no_cert_info;
    }

    /**
     * Implemented by the host activity; onAttach picks it up from the context.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
