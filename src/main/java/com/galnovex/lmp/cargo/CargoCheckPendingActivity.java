/*
 * Detail screen for a cargo order taken from the "OBJ" extra. ItemCargoOrderHolder binds the order
 * summary into the content view. A tap on it opens "/cargo/order_details" with the order number
 * under "ID" and "/cargo/check_pending" under "FROM". The toolbar's right action asks for
 * confirmation. On the positive button it cancels the order through CargoApi, shows the server's
 * message and closes the screen.
 */
package com.galnovex.lmp.cargo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.holder.ItemCargoOrderHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

/** 待审核货源详情界面 */
@Route(path = "/cargo/check_pending")
public class CargoCheckPendingActivity extends ToolbarActivity {

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    toolbar.setTitle("进度详情");
    toolbar.showLeft(true);
    toolbar.setRightText("取消发布");
    toolbar.setRightOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showAlertDialog("确定取消发布？", "取消后将不会审核发布此货源", "确定", "再看一眼", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Only the positive button cancels; the other choice just dismisses the dialog with no
            // request.
            if (which == DialogInterface.BUTTON_POSITIVE) {
              // Re-read from the intent at click time; with no extra, confirming sends nothing.
              ItemCargoOrder obj = (ItemCargoOrder) getIntent().getSerializableExtra("OBJ");
              if (obj != null) {
                CargoApi.getInstance().cancelCargoOrder(obj.no, new HttpCallback<NoDataResponse>() {
                  @Override
                  public void onDataReturn(NoDataResponse data) {
                    // Only onDataReturn is overridden here, so the screen closes only when data
                    // comes back.
                    showToast(data.msg);
                    finish();
                  }
                });
              }
            }
          }
        });
      }
    });

    // Declared final so the click listener below can capture it.
    final ItemCargoOrder obj = (ItemCargoOrder) getIntent().getSerializableExtra("OBJ");
    if (obj != null) {
      ItemCargoOrderHolder holder = new ItemCargoOrderHolder(getContentView());
      holder.bindData(obj);
      holder.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Bundle bundle = new Bundle();
          bundle.putString("ID", obj.no);
          // Unlike the other cargo screens that open the details route, this one also passes its
          // own route under "FROM".
          bundle.putString("FROM", "/cargo/check_pending");
          startActivity("/cargo/order_details", bundle);
        }
      });
    }
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_cargo_check_pending;
  }
}
