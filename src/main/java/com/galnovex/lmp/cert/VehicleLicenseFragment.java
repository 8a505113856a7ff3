/*
 * Edits a vehicle license credential on top of the views and the mCredentials object inherited
 * from IDCardFragment. onInit fills the date and upload labels from the credential, a year-month
 * picker writes each chosen start or end month back into mCredentials as epoch milliseconds, and
 * every change is reported to the host through OnFragmentInteractionListener. check() validates
 * the inherited no field and the two upload labels before submission. The listener is held only
 * between onAttach and onDetach, so changes made outside that window are not reported.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.global.DateFormatHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class VehicleLicenseFragment extends IDCardFragment {

    private OnFragmentInteractionListener mListener;

    private static final String ARG_CRED = "CRED";

    /**
     * A null credential leaves the fragment without an arguments bundle; otherwise the credential
     * is stored as a Serializable under the CRED key.
     */
    public static VehicleLicenseFragment newInstance(SimpleCredentials cred) {
        VehicleLicenseFragment fragment = new VehicleLicenseFragment();
        if(cred != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_CRED, cred);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vehicle_license;
    }

    /**
     * Returns two string entries: check, as "true" or "false", and msg, holding the prompt for the
     * first rule that fails. The rules are tested in order: no has length 0, then the front label,
     * then the back label, still shows the fixed placeholder text. For example, a filled no with
     * the front label unchanged yields check "false" and the second prompt.
     */
    public Map<String, String> check() {
        Map<String, String> map = new HashMap<>();
        String checkstr = Boolean.toString(false);
        String msg = "";
        if(no.length() == 0){
            msg = "请输入行驶证号";
        } else if(frontSide.getText().toString().equals("未上传")) {
            msg = "请上传行驶证主页和副页";
        } else if(backSide.getText().toString().equals("未上传")) {
            msg = "请上传行驶证年审页";
        } else {
            checkstr = Boolean.toString(true);
            msg = "";
        }
        map.put("check", checkstr);
        map.put("msg", msg);
        return map;
    }

    @Override
    protected void initTimePicker(final int id) {
        // Only the year and month columns are shown, and the selection is routed by the view id;
        // ids other than start_date and end_date leave the selection unused.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (id) {
                    case R.id.start_date:
                        setStartDate(date);
                        break;
                    case R.id.end_date:
                        setEndDate(date);
                        break;
                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false}).build();

        Calendar now = Calendar.getInstance();
        Calendar selectd = Calendar.getInstance();
        switch (id) {
            case R.id.start_date:
                selectd.set(now.get(now.YEAR), now.get(now.MONTH), 1, 0, 0, 0);
                break;
            case R.id.end_date:
                // Month plus one on day 1 at 23:59:59, then minus one day, lands on the last day
                // of the current month; for December, Calendar's lenient default rolls month 12
                // into the next January before stepping back.
                selectd.set(now.get(now.YEAR), now.get(now.MONTH)+1, 1, 23, 59, 59);
                selectd.add(selectd.DATE, -1);
                break;
        }
        pvTime.setDate(selectd);
        pvTime.show();
    }


    private void setStartDate(Date date) {
        startDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMM));
        // Stored as epoch milliseconds so that notifyListener hands the host the updated value.
        mCredentials.beginDate = date.getTime();
        Log.i("TAG_date", "setStartDate: date " + DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss));
        notifyListener();
    }

    private void setEndDate(Date date) {
        endDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMM));
        mCredentials.endDate = date.getTime();
        notifyListener();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the listener leaves mListener null and receives no edits.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener)context;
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
            mListener.onEditVehicleLicense(mCredentials);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        startDate.setText(DateFormatHelper.formatDateTime(mCredentials.beginDate, DateFormatHelper.sdf_cnyyyyMM));
        endDate.setText(DateFormatHelper.formatDateTime(mCredentials.endDate, DateFormatHelper.sdf_cnyyyyMM));
        // Image index 0 marks the front label and index 1 the back label as uploaded; the size
        // checks skip missing entries, and empty strings count as not uploaded.
        if (mCredentials != null && mCredentials.imageList != null) {
            if(mCredentials.imageList.size() > 0 && !"".equals(mCredentials.imageList.get(0))) {
                frontSide.setText("已上传");
            }
            if (mCredentials.imageList.size() > 1 && !"".equals(mCredentials.imageList.get(1))) {
                backSide.setText("已上传");
            }
        }
    }

    public interface OnFragmentInteractionListener {
        void onEditVehicleLicense(SimpleCredentials credentials);
    }
}
