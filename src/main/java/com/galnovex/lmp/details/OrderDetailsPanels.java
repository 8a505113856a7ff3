/*
 * Groups the holders for the sections that the order details screens share, so one response fills
 * them in a single call. The constructor finds every holder's views under one root. The two bind
 * overloads then feed each holder a model derived from cargo-order or carrier-order details, and
 * showLoss decides whether the loss panel appears.
 */
package com.galnovex.lmp.details;

import android.view.View;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.entity.CarrierOrderDetails;
import com.galnovex.lmp.entity.SimpleAddress;
import com.galnovex.lmp.entity.SimpleCargo;
import com.galnovex.lmp.entity.SimpleContract;
import com.galnovex.lmp.entity.SimpleLossInfo;
import com.galnovex.lmp.entity.SimpleRemarks;
import com.galnovex.lmp.entity.SimpleSettleInfo;
import com.galnovex.lmp.holder.SimpleAddressHolder;
import com.galnovex.lmp.holder.SimpleCargoHolder;
import com.galnovex.lmp.holder.SimpleContractHolder;
import com.galnovex.lmp.holder.SimpleLossInfoHolder;
import com.galnovex.lmp.holder.SimpleRemarksHoler;
import com.galnovex.lmp.holder.SimpleSettleInfoHolder;

/**
 * The panels every order details screen shows (as layout_order_details_body holds them): route, cargo, load and
 * unload contacts, loss, settlement and remarks, each through its holder.
 */
public class OrderDetailsPanels {
    private final SimpleAddressHolder address;
    private final SimpleCargoHolder cargo;
    private final SimpleContractHolder load;
    private final SimpleContractHolder unload;
    /**
     * The loss panel's own view, kept so showLoss can hide or show it as a whole.
     */
    private final View lossView;
    private final SimpleLossInfoHolder loss;
    private final SimpleSettleInfoHolder settle;
    private final SimpleRemarksHoler remarks;

    /**
     * Every holder looks its views up here, so construct this only after the layout that holds
     * those ids is in the root.
     */
    public OrderDetailsPanels(View root) {
        address = new SimpleAddressHolder(root);
        cargo = new SimpleCargoHolder(root);
        load = new SimpleContractHolder(root, R.id.load_contract);
        unload = new SimpleContractHolder(root, R.id.unload_contract);
        lossView = root.findViewById(R.id.simple_loss_info);
        loss = new SimpleLossInfoHolder(root);
        settle = new SimpleSettleInfoHolder(root);
        remarks = new SimpleRemarksHoler(root);
    }

    public void bind(CargoOrderDetails details) {
        // The route is bound only when both ends are present; otherwise the address views keep
        // whatever they showed before.
        if (details.loadAddress != null && details.unloadAddress != null) {
            address.bindData(SimpleAddress.createFrom(details.loadAddress, details.unloadAddress));
        }
        cargo.bindData(SimpleCargo.createFrom(details));
        // The flag picks the side: false fills the load contact and true the unload contact,
        // matching the ids each holder was given.
        load.bindData(SimpleContract.createFrom(details, false));
        unload.bindData(SimpleContract.createFrom(details, true));
        showLoss(SimpleLossInfo.createFrom(details));
        settle.bindData(SimpleSettleInfo.createFrom(details));
        remarks.bindData(SimpleRemarks.createFrom(details));
    }

    /**
     * The same steps as the cargo-order overload; the createFrom overloads differ only in the
     * details type they read.
     */
    public void bind(CarrierOrderDetails details) {
        if (details.loadAddress != null && details.unloadAddress != null) {
            address.bindData(SimpleAddress.createFrom(details.loadAddress, details.unloadAddress));
        }
        cargo.bindData(SimpleCargo.createFrom(details));
        load.bindData(SimpleContract.createFrom(details, false));
        unload.bindData(SimpleContract.createFrom(details, true));
        showLoss(SimpleLossInfo.createFrom(details));
        settle.bindData(SimpleSettleInfo.createFrom(details));
        remarks.bindData(SimpleRemarks.createFrom(details));
    }

    /**
     * An order that does not calculate loss has no loss info (null): its panel is hidden.
     */
    private void showLoss(SimpleLossInfo info) {
        // The visibility is set on every bind, so a later order with loss info shows the panel
        // again after one without it.
        lossView.setVisibility(info == null ? View.GONE : View.VISIBLE);
        if (info != null) {
            loss.bindData(info);
        }
    }
}
