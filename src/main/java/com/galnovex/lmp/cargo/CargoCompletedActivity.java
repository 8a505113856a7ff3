/*
 * Shows a completed cargo order from the "OBJ" extra. ItemCargoOrderHolder binds the summary into
 * the content view, and a tap on it opens "/cargo/order_details" with the order number under "ID".
 * CargoInCompletedProgressFragment is added for that same number. Without the extra, neither the
 * holder nor the fragment is set up.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.holder.ItemCargoOrderHolder;

/** 已完成界面 */
@Route(path = "/cargo/completed")
public class CargoCompletedActivity extends ToolbarActivity {
  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    toolbar.setTitle("已完成");
    toolbar.showLeft(true);

    ItemCargoOrder obj = (ItemCargoOrder) getIntent().getSerializableExtra("OBJ");
    if (obj != null) {
      ItemCargoOrderHolder holder = new ItemCargoOrderHolder(getContentView());
      holder.bindData(obj);
      holder.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Bundle bundle = new Bundle();
          bundle.putString("ID", obj.no);
          startActivity("/cargo/order_details", bundle);
        }
      });
      // The fragment goes into the R.id.fragment container, so activity_cargo_completed must
      // provide that id.
      addFragment(R.id.fragment, CargoInCompletedProgressFragment.newInstance(obj.no));
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_cargo_completed;
  }
}
