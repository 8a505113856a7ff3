/*
 * Loads the balance on open and again after a withdrawal returns RESULT_OK, and keeps the last
 * response in mBalance, which the withdraw button hands to the detail screen. The button is
 * disabled while a load is pending, so the detail screen gets loaded data.
 */
package com.galnovex.lmp.sidebar;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.entity.WalletBalance;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

/**
 * The wallet: its balance and bound bank card; withdrawing opens /user/walletdetail.
 */
@Route(path = "/user/wallet")
public class WalletActivity extends ToolbarActivity {
    /**
     * Request code that ties the withdrawal's result back to a reload.
     */
    private static final int REQ_WITHDRAW = 1;

    private TextView balance;
    private TextView cardno;
    private View withdraw;
    private WalletBalance mBalance;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("我的钱包");
        toolbar.showLeft(true);
        balance = findViewById(R.id.balance);
        cardno = findViewById(R.id.cardno);
        withdraw = findViewById(R.id.submit);
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the whole loaded balance object under "obj".
                startActivityForResult("/user/walletdetail", bundleForPair("obj", mBalance), REQ_WITHDRAW);
            }
        });
        loadBalance();
    }

    private void loadBalance() {
        // Disabled for every load, reloads included, until a reply arrives.
        withdraw.setEnabled(false);
        CommonApi.getInstance().getWalletBalance(new HttpCallback<BaseResponse<WalletBalance>>() {
            @Override
            public void onDataReturn(BaseResponse<WalletBalance> response) {
                mBalance = response.data;
                balance.setText(Formatter.formatMoney(mBalance.balance.doubleValue()));
                // The card number is shown as the server returns it.
                cardno.setText(mBalance.bankCard);
                withdraw.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed withdrawal keeps the shown balance; only RESULT_OK reloads.
        if (requestCode == REQ_WITHDRAW && resultCode == RESULT_OK) {
            loadBalance();
        }
    }
}
