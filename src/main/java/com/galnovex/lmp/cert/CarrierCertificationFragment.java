/*
 * Shows a carrier's credential screen by fetching its credentials from CarrierApi whenever the
 * fragment resumes or an UpdateCertInfoEvent reaches loadData. The response's status string
 * decides which child fragments fill the header, middle and footer containers of the layout.
 * loadCount is reset in onResume and counted up on each response that has data, so the prompt to
 * add vehicles or drivers appears only on the first load after each resume.
 */
package com.galnovex.lmp.cert;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.galnovex.lmp.global.CertificateStatus;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import org.greenrobot.eventbus.Subscribe;

public class CarrierCertificationFragment extends ToolbarFragment {

    /**
     * Number of responses with data since the last onResume; the prompt dialog is shown only while
     * it is zero.
     */
    private int loadCount;

    public static CarrierCertificationFragment newInstance() {
        CarrierCertificationFragment fragment = new CarrierCertificationFragment();
        return fragment;
    }

    public CarrierCertificationFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_certification;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("资质信息");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting before the fetch lets the prompt appear again each time the user returns to
        // this screen.
        loadCount = 0;
        loadData(null);
    }

    /**
     * onResume also calls this directly with null; the event argument is never read, so every
     * delivery just refetches and rebuilds the three containers.
     */
    @Subscribe
    public void loadData(UpdateCertInfoEvent event) {
        CarrierApi.getInstance().getCredentials(new HttpCallback<BaseResponse<CarrierCredentials>>(false) {
            @Override
            public void onDataReturn(BaseResponse<CarrierCredentials> response) {
                // A response without data changes no layout and leaves loadCount alone, so the
                // next load with data can still prompt.
                if (response.data != null) {
                    final CarrierCredentials obj = response.data;

                    String status = obj.status;
                    // A null status becomes empty, which skips the prompt and falls through to the
                    // default branch of the switch.
                    status = status == null ? "" : status;
                    // 如果还没认证，不要提示车辆数量和司机数量
                    if (!status.equals("")) {
                        // 如果车辆或司机为0，只在首次加载时提示添加车辆或司机
                        if ((obj.vehicles == 0 || obj.drivers == 0) && loadCount == 0) {
                            // Example: vehicles 0 and drivers 3 gives "请添加车辆"; vehicles 2 and
                            // drivers 0 gives "请添加司机"; both 0 gives the combined hint.
                            String hint = obj.vehicles == 0 && obj.drivers == 0 ? "请添加车辆和司机" :
                                    obj.vehicles == 0 ? "请添加车辆" : "请添加司机";
                            showAlertDialog(hint, "确定", null,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // When both counts are zero, the vehicle list is
                                            // opened first.
                                            if (obj.vehicles == 0) {
                                                startActivity("/carrier/my_vehicles");
                                            } else {
                                                startActivity("/carrier/my_drivers");
                                            }
                                        }
                                    });
                        }
                    }
                    // Counted for every response with data, including those with an empty status,
                    // so a later reload triggered by an event does not prompt.
                    loadCount++;

                    // 根据认证状态加载不同的布局
                    switch (status) {
                        // Statuses "10" and "20" show no rating and the waiting footer.
                        case "10":
                        case "20":
                            replaceFragment(R.id.cert_header, CertCarrierInfoFragment.newInstance(obj));
                            replaceFragment(R.id.cert_middle, MyNoRatingFragment.newInstance());
                            replaceFragment(R.id.cert_footer, WaitingCertFragment.newInstance());
                            break;

                        // These three statuses show the rating, with starLevel converted to an int
                        // by CertificateStatus.getStarLevelInt, and the full credential footer.
                        case "30":
                        case "99":
                        case "90":
                            replaceFragment(R.id.cert_header, CertCarrierInfoFragment.newInstance(obj));
                            replaceFragment(R.id.cert_middle, MyRatingFragment.newInstance(obj.rating, CertificateStatus.getStarLevelInt(obj.starLevel)));
                            replaceFragment(R.id.cert_footer, CarrierCertInfoFragment.newInstance(obj));
                            break;

                        // Any other status, including the empty one, gets NoCertInfoFragment,
                        // which receives 2 and this fragment.
                        default:
                            replaceFragment(R.id.cert_header, CertCarrierInfoFragment.newInstance(obj));
                            replaceFragment(R.id.cert_middle, MyNoRatingFragment.newInstance());
                            replaceFragment(R.id.cert_footer, NoCertInfoFragment.newInstance(2, CarrierCertificationFragment.this));
                            break;
                    }
                }
            }
        });
    }
}
