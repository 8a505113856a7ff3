/*
 * Edits a road transport license by reusing the parent's form logic with its own layout. Edits are
 * reported straight to its own listener interface rather than posted with a tag. check lets the
 * caller confirm that the number was typed and an image was uploaded before submitting.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleCredentials;

import java.util.HashMap;
import java.util.Map;

public class RoadTransportLicenseFragment extends OtherLicenseFragment {

    /**
     * Same key string as the parent's, so the parent's onCreate finds the credential this factory
     * stores.
     */
    private static final String ARG_CRED = "CRED";

    private OnFragmentInteractionListener mListener;

    public RoadTransportLicenseFragment() {
        // Required empty public constructor
    }

    /**
     * No tag is stored, so the parent reads 0. Android resource ids are never 0, so the
     * driving-license OCR branch is never taken.
     */
    public static RoadTransportLicenseFragment newInstance(SimpleCredentials credentials) {
        RoadTransportLicenseFragment fragment = new RoadTransportLicenseFragment();
        Bundle args = new Bundle();
        if (credentials != null) {
            args.putSerializable(ARG_CRED, credentials);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 检查道路运输证数据必填项
     *
     * @return 包括“check”与“msg”两个键
     */
    public Map<String, String> check() {
        boolean passed = false;
        String message;
        final Map<String, String> feedback = new HashMap<>();
        // The number is checked first, then the image label's text. The result map holds "check"
        // as "true" or "false" and "msg" with the first missing item, or an empty string when both
        // are present.
        if ((no.length() == 0)
        || (image.getText().toString().equals("未上传"))) {
            if (no.length() == 0) {
                message = "请输入道路运输证号";
            } else {
                message = "请上传道路运输证证件照";
            }
        } else {
            passed = true;
            message = "";
        }
        feedback.put("check", Boolean.toString(passed));
        feedback.put("msg", message);
        return feedback;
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

    @Override
    protected void notifyListener() {
        if (mListener != null) {
            mListener.onEditRoadTransportLicense(mCredentials);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The parent first sets the image label from getStatus; a non-empty first image URL then
        // overrides it to show the image as uploaded.
        super.onInit(savedInstanceState);
        if (null != mCredentials) {
            if (null != mCredentials.imageList && mCredentials.imageList.size() > 0) {
                if (!"".equals(mCredentials.imageList.get(0))) {
                    image.setText("已上传");
                }
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_road_transport_license;
    }

    public interface OnFragmentInteractionListener {
        void onEditRoadTransportLicense(SimpleCredentials credentials);
    }
}
