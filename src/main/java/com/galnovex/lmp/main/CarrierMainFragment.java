/*
 * Carrier home screen. It embeds an order list for status "10" and routes four status buttons to
 * their list screens. On every resume it asks the server for the carrier's vehicle and driver
 * counts. If the response has a non-empty status and either count is zero, it shows a dialog whose
 * button opens the screen for adding the missing item. resumeCount starts at 0 on each resume and
 * goes up after every response that carries data, so only the first such response after a resume
 * can show the dialog. The host activity is kept as a listener between attach and detach.
 */
package com.galnovex.lmp.main;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.carrier.CarrierOrderListFragment;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

/**
 * 车主端主界面
 */
public class CarrierMainFragment extends BaseFragment {
  /**
   * Read only in onCreate. newInstance sets no arguments, so a fragment built through it keeps
   * mParam1 null.
   */
  private static final String ARG_PARAM1 = "param1";
  private String mParam1;
  private OnFragmentInteractionListener mListener;
  /**
   * Gate for the prompt: 0 means no credentials response with data has arrived since the last
   * resume.
   */
  private int resumeCount;

  public CarrierMainFragment() {
    // Required empty public constructor
  }

  public static CarrierMainFragment newInstance() {
    CarrierMainFragment fragment = new CarrierMainFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_carrier_main;
  }

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    // "10" is the order status handed to the embedded list.
    addFragment(R.id.fragment, CarrierOrderListFragment.newInstance("10"));
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reset before the request, so returning to this screen can prompt again.
    resumeCount = 0;
    checkVehiclesAndDrivers();
  }

  public void checkVehiclesAndDrivers() {
    CarrierApi.getInstance().getCredentials(new HttpCallback<BaseResponse<CarrierCredentials>>(false) {
      @Override
      public void onDataReturn(final BaseResponse<CarrierCredentials> result) {
        if (result.data != null) {
          CarrierCredentials temp = result.data;
          // A null status is treated as empty, and an empty status skips the prompt entirely.
          final String status = temp.status == null ? "" : temp.status;
          if (!status.equals("")) {
            if ((temp.vehicles == 0) || (temp.drivers == 0)) {
              if (resumeCount == 0) {
                String title;
                // Example: vehicles 0 and drivers 2 gives the vehicles-only title, and the dialog
                // button opens my_vehicles. With both counts at 0 the title asks for both, but the
                // button still opens my_vehicles first.
                if (temp.vehicles == 0 && temp.drivers == 0) {
                  title = "请添加车辆和司机";
                } else if (temp.vehicles == 0) {
                  title = "请添加车辆";
                } else {
                  title = "请添加司机";
                }

                showAlertDialog(
                        title,
                        "确定",
                        null, new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                            if (temp.vehicles == 0) {
                              startActivity("/carrier/my_vehicles");
                            } else {
                              startActivity("/carrier/my_drivers");
                            }
                          }
                        });
              }
            }
          }
          // Counted even when no dialog was needed, so a later response within the same resume
          // never prompts.
          resumeCount++;
        }
      }
    });
  }

  public void onButtonPressed(Uri uri) {
    if (mListener != null) {
      mListener.onFragmentInteraction();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Set only when the host implements the interface; otherwise it stays null and onButtonPressed
    // does nothing.
    if (context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @OnClick({R.id.not_valid, R.id.accepted_list, R.id.intransit, R.id.completed})
  public void onClick(View view) {
    // Each status button maps to its own list route; an id not listed here is ignored.
    switch (view.getId()) {
      case R.id.not_valid:
        //待接单
        startActivity("/carrier/pending_order_list");
        break;
      case R.id.accepted_list:
        //已接单
        startActivity("/carrier/acceptedlist");
        break;
      case R.id.intransit:
        //运输中
        startActivity("/carrier/transit_list");
        break;
      case R.id.completed:
        //已完成
        startActivity("/carrier/completed_list");
        break;
    }
  }

  public interface OnFragmentInteractionListener {
    void onFragmentInteraction();
  }
}
