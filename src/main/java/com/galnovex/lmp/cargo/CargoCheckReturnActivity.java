/*
 * Shows a returned cargo order from the "OBJ" extra. The order's number and reason go into two
 * text views. ItemCargoOrderHolder binds the summary, and a tap on it opens "/cargo/order_details"
 * with the number under "ID".
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.holder.ItemCargoOrderHolder;

/** 退回货源界面 */
@Route(path = "/cargo/check_return")
public class CargoCheckReturnActivity extends ToolbarActivity {
  @BindView(R.id.no) TextView no;
  @BindView(R.id.reason) TextView reason;

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    toolbar.setTitle("退回详情");
    toolbar.showLeft(true);
    // obj is effectively final, so the listener below can capture it without the final keyword.
    ItemCargoOrder obj = (ItemCargoOrder) getIntent().getSerializableExtra("OBJ");
    // Without the extra, the text views and the summary keep their layout contents and no tap
    // handler is set.
    if (obj != null) {
      no.setText(obj.no);
      reason.setText(obj.reason);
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
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_cargo_check_return;
  }

  @OnClick(R.id.submit) public void onClick() {
    showToast("开发中");
  }
}
