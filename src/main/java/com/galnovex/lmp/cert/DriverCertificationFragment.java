/*
 * Builds a driver's qualification screen from three child fragments, which are chosen by the
 * certification status the server returns. onInit sets the toolbar title and does the first load.
 * loadData is also an EventBus subscriber, so posting an UpdateCertInfoEvent fetches the
 * credentials again and replaces the header, middle and footer containers.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.DriverCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.galnovex.lmp.global.CertificateStatus;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import org.greenrobot.eventbus.Subscribe;

/**
 * 车主认证资料
 */
@Route(path = "/driver/cert")
public class DriverCertificationFragment extends ToolbarFragment {

    public static DriverCertificationFragment newInstance() {
        DriverCertificationFragment fragment = new DriverCertificationFragment();
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_certification;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("资质信息");

        loadData(null);
    }

    /**
     * On first display this is called directly with a null event. The event argument is never
     * read, so it only serves as a trigger.
     */
    @Subscribe
    public void loadData(UpdateCertInfoEvent event) {
        DriverApi.getInstance().getCredentials(new HttpCallback<BaseResponse<DriverCredentials>>(false) {
            @Override
            public void onDataReturn(BaseResponse<DriverCredentials> response) {
                // If the response carries no data, the child fragments already shown stay as they
                // are.
                if (response.data != null) {
                    DriverCredentials data = response.data;
                    String status = data.status;
                    // A switch on a null String throws NullPointerException, so a missing status
                    // is mapped to the empty string and falls to the default branch.
                    if (status == null) {
                        status = "";
                    }
                    switch (status) {
                        // Statuses "10" and "20" show the no-rating panel and the waiting footer.
                        case "10":
                        case "20":
                            replaceFragment(R.id.cert_header, CertDriverInfoFragment.newInstance(data));
                            replaceFragment(R.id.cert_middle, MyNoRatingFragment.newInstance());
                            replaceFragment(R.id.cert_footer, WaitingCertFragment.newInstance());
                            break;
                        // Statuses "30", "90" and "99" show the rating, with the star level
                        // converted to an int, and the certificate info footer.
                        case "30":
                        case "90":
                        case "99":
                            replaceFragment(R.id.cert_header, CertDriverInfoFragment.newInstance(data));
                            replaceFragment(R.id.cert_middle, MyRatingFragment.newInstance(data.rating, CertificateStatus.getStarLevelInt(data.starLevel)));
                            replaceFragment(R.id.cert_footer, DriverCertInfoFragment.newInstance(data));
                            break;
                        // Any other status, the empty one included, shows the no-rating panel and
                        // NoCertInfoFragment. The header is the same in every branch.
                        default:
                            replaceFragment(R.id.cert_header, CertDriverInfoFragment.newInstance(data));
                            replaceFragment(R.id.cert_middle, MyNoRatingFragment.newInstance());
                            replaceFragment(R.id.cert_footer, NoCertInfoFragment.newInstance(3));
                            break;
                    }
                }
            }

        });
    }
}
