/*
 * Shows one carrier order passed in the intent extra "OBJ". It fills the header with the carrier's
 * avatar, name, status text, unit label and formatted count, then attaches a child fragment chosen
 * by status. Orders with status "10" or "20" get CargoCarrierNoDriverOrderFragment, and any other
 * status gets CargoCarrierDriverOrderListFragment keyed by the order number. Status "50" also
 * tints the header. When the stored preference "R" is also 1, it reveals the rating button, whose
 * click opens "/user/comment" with the order.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.Global;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CargoCarrierOrder;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.lmp.global.Status;
import com.galnovex.utils.SharedPreferencesUtil;

import de.hdodenhof.circleimageview.CircleImageView;

@Route(path = "/cargo/carrier_order")
public class CargoCarrierOrderActivity extends ToolbarActivity {
  @BindView(R.id.rating) Button rating;
  @BindView(R.id.status) TextView status;
  @BindView(R.id.carrier_name) TextView carrierName;
  @BindView(R.id.quantity) TextView quantity;
  @BindView(R.id.unit) TextView unit;
  @BindView(R.id.avatar) CircleImageView avatar;
  @BindView(R.id.header) LinearLayout header;
  /**
   * Order read from the intent in onInit. It stays null when the extra is absent, and then no view
   * is filled and no fragment is added.
   */
  CargoCarrierOrder mObj;

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    toolbar.setTitle("承运商");
    toolbar.showLeft(true);

    mObj = (CargoCarrierOrder) getIntent().getSerializableExtra("OBJ");
    if (mObj != null) {
      Global.getInstance().displayImage(this, mObj.photo, avatar, R.drawable.ic_user_default);
      carrierName.setText(mObj.name);
      status.setText(Status.getCarrierOrderStatusStr(mObj.status));
      // The rating button needs both conditions. Nothing here hides it, so otherwise it keeps the
      // visibility set in its layout.
      if ("50".equals(mObj.status) && SharedPreferencesUtil.getInt(this, "R", 0) == 1) {
        rating.setVisibility(View.VISIBLE);
      }
      if ("50".equals(mObj.status)) {
        header.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.c3cbda2, getTheme()));
      }
      unit.setText(String.format(getString(R.string.cheng_yun_shu_liang_s_), mObj.unit));
      quantity.setText(Formatter.formatCount(mObj.count));

      // mObj.status must be non-null at this point, because a switch on a String throws
      // NullPointerException for null, unlike the equals checks above.
      switch (mObj.status) {
        case "10":
        case "20": {
          addFragment(R.id.fragment, CargoCarrierNoDriverOrderFragment.newInstance(mObj.status));
          break;
        }
        default:
          addFragment(R.id.fragment, CargoCarrierDriverOrderListFragment.newInstance(mObj.no, mObj.status));
          break;
      }
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_cargo_carrier_order;
  }

  @OnClick(R.id.rating) public void onClick(View v) {
    if (v.getId() == R.id.rating) {
      Bundle bundle = new Bundle();
      // Passes the whole order under the key "Carrier". The button only becomes visible when mObj
      // was read, so mObj is set whenever this runs.
      bundle.putSerializable("Carrier", mObj);
      startActivity("/user/comment", bundle);
    }
  }
}
