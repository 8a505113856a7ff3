/*
 * Binds one cargo carrier order to its item view, using the binding variable id
 * cargo_carrier_order unless the caller passes another.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.holder.BaseHolder;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CargoCarrierOrder;

public class CargoCarrierOrderHolder extends BaseHolder<CargoCarrierOrder> {

    public CargoCarrierOrderHolder(View itemView) {
        // Delegates to the two-argument constructor so that every instance binds through one
        // variable id.
        this(itemView, R.id.cargo_carrier_order);
    }

    public CargoCarrierOrderHolder(View itemView, int variableId) {
        super(itemView, variableId);
    }
}
