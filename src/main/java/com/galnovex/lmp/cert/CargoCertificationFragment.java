/*
 * Fetches cargo credentials and builds the certification page from three child fragments in the
 * header, middle and footer containers, chosen by the credentials' status code. It runs once on
 * init and again whenever an UpdateCertInfoEvent arrives. The form posts that event after a
 * successful submit, so the page then shows the new status.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.galnovex.lmp.global.CertificateStatus;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import org.greenrobot.eventbus.Subscribe;

public class CargoCertificationFragment extends ToolbarFragment {

  public static CargoCertificationFragment newInstance() {
    CargoCertificationFragment fragment = new CargoCertificationFragment();
    return fragment;
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_certification;
  }

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    toolbar.setTitle("资质信息");

    // Passing null works because the method never reads the event.
    loadData(null);
  }

  @Subscribe
  public void loadData(UpdateCertInfoEvent event) {
    CargoApi.getInstance().getCredentials(new HttpCallback<BaseResponse<CargoCredentials>>(false) {
      @Override
      public void onDataReturn(BaseResponse<CargoCredentials> data) {
        // A response without data leaves the fragments already shown in place.
        if (data.data != null) {
          CargoCredentials cargoCredentials = data.data;
          // A null status becomes "", so the switch cannot throw and falls to default. For
          // example, status "90" takes the second branch, putting the rating fragment in the
          // middle and CargoCertInfoFragment in the footer, which shows its submit button for that
          // status. Status "10" gets WaitingCertFragment in the footer instead, so no such button
          // appears.
          switch (cargoCredentials.status == null ? "" : cargoCredentials.status) {
            case "10":
            case "20":
              replaceFragment(R.id.cert_header,
                  CertCargoInfoFragment.newInstance(cargoCredentials));
              replaceFragment(R.id.cert_middle, MyNoRatingFragment.newInstance());
              replaceFragment(R.id.cert_footer, WaitingCertFragment.newInstance());
              break;
            case "30":
            case "90":
            case "99":
              replaceFragment(R.id.cert_header,
                  CertCargoInfoFragment.newInstance(cargoCredentials));
              replaceFragment(R.id.cert_middle, MyRatingFragment.newInstance(cargoCredentials.rating,
                  CertificateStatus.getStarLevelInt(cargoCredentials.starLevel)));
              replaceFragment(R.id.cert_footer,
                  CargoCertInfoFragment.newInstance(cargoCredentials));
              break;
            default:
              replaceFragment(R.id.cert_header,
                  CertCargoInfoFragment.newInstance(cargoCredentials));
              replaceFragment(R.id.cert_middle, MyNoRatingFragment.newInstance());
              replaceFragment(R.id.cert_footer, NoCertInfoFragment.newInstance(1));
              break;
          }
        }
      }
    });
  }
}
