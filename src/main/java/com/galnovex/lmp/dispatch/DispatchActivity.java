/*
 * Builds the rows of a dispatch for the "OBJ" carrier order, each row a child view whose tag is
 * its DispatchInfo. Add and row clicks open the info screen with startInfo, and onActivityResult
 * inserts, replaces or removes the returned row before updateCountLeft recomputes the remainder
 * from undispatched. Saving sends every row's tag in view order, closes the screen and then posts
 * a DispatchEvent carrying the same list.
 */
package com.galnovex.lmp.dispatch;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.DispatchInfo;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.event.DispatchEvent;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 创建调度: the rows of a dispatch of the "OBJ" carrier order, each edited in the info screen, sent
 * together on save (the carrier side of designate.DesignateActivity).
 */
@Route(path = "/carrier/dispatch")
public class DispatchActivity extends ToolbarActivity {
    /**
     * Lets onActivityResult tell the info screen's result apart from any other request.
     */
    private static final int REQUEST_INFO = 91;

    private LinearLayout dispatchInfoList;
    private TextView numLeft;
    private Button add;

    /**
     * Its countLeft is what the rows leave of the order, worked out again whenever they change.
     */
    private ItemCarrierOrder itemCarrierOrder;
    /**
     * What was left of the order before any row.
     */
    private BigDecimal undispatched;
    private LayoutInflater layoutInflater;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dispatch;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("调度");
        toolbar.showLeft(true);
        toolbar.setRightText("保存");
        toolbar.setRightTextColor(ResourcesCompat.getColor(getResources(), R.color.cff7e33, getTheme()));
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, save does nothing: no request is sent and the screen stays open.
                int childCount = dispatchInfoList.getChildCount();
                if (childCount > 0) {
                    final ArrayList<DispatchInfo> list = new ArrayList<>();
                    for (int i = 0; i < childCount; i++) {
                        // Rows are sent in the order their views appear in the list.
                        list.add((DispatchInfo) dispatchInfoList.getChildAt(i).getTag());
                    }
                    CarrierApi.getInstance().createDispatchInfo(itemCarrierOrder.no, list,
                            new HttpCallback<NoDataResponse>() {
                                @Override
                                public void onDataReturn(NoDataResponse noDataResponse) {
                                    showToast(noDataResponse.msg);
                                    // The event carries exactly the list that was sent, built
                                    // before the request.
                                    finish();
                                    postEvent(new DispatchEvent(list));
                                }
                            });
                }
            }
        });

        dispatchInfoList = findViewById(R.id.dispatch_info_list);
        numLeft = findViewById(R.id.num_left);
        add = findViewById(R.id.add);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero or negative remainder makes add do nothing, even if the button is somehow
                // still enabled.
                if (itemCarrierOrder.countLeft.compareTo(BigDecimal.ZERO) > 0) {
                    startInfo(null);
                }
            }
        });
        layoutInflater = getLayoutInflater();
        itemCarrierOrder = getSerializableExtra("OBJ", ItemCarrierOrder.class);

        checkParamError(itemCarrierOrder, new Runnable() {
            @Override
            public void run() {
                // The remainder is captured once at start; updateCountLeft always starts from this
                // value and never from the changing countLeft.
                undispatched = itemCarrierOrder.countLeft;
                numLeft.setText(Formatter.formatCount(itemCarrierOrder.countLeft));
                ((TextView) findViewById(R.id.unit)).setText("待调度数量(" + itemCarrierOrder.unit + ")");
                // A null or non-positive remainder disables add from the start.
                add.setEnabled(itemCarrierOrder.countLeft != null && BigDecimal.ZERO.compareTo(itemCarrierOrder.countLeft) < 0);
            }
        });
    }

    /**
     * A null info opens the info screen for a new row; the order goes along so that its current
     * countLeft serves as the limit there.
     */
    private void startInfo(DispatchInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("INFO", info);
        bundle.putSerializable("OBJ", itemCarrierOrder);
        startActivityForResult("/carrier/dispatch_info", bundle, REQUEST_INFO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_INFO) {
            if (resultCode == RESULT_OK && data != null) {
                DispatchInfo dispatchInfo = (DispatchInfo) data.getSerializableExtra("INFO");
                // index -1 marks a new row; any other index is an existing row's position.
                if (dispatchInfo.index == -1) {
                    View convertView = layoutInflater.inflate(R.layout.item_dispatch_info, dispatchInfoList, false);
                    dispatchInfoList.addView(convertView);
                    convertView.setOnClickListener(onClickListener);
                    bindData(convertView, dispatchInfo);
                } else if (dispatchInfo.isDelete) {
                    // Removing shifts later rows down, but each click reads its index fresh
                    // through indexOfChild, so no stored index goes stale.
                    dispatchInfoList.removeViewAt(dispatchInfo.index);
                } else {
                    // The returned object replaces the row's tag, so later saves and edits see the
                    // edited values.
                    bindData(dispatchInfoList.getChildAt(dispatchInfo.index), dispatchInfo);
                }
            }
            // Also undoes the raise made for editing when the edit was cancelled.
            updateCountLeft();
        }
        // The request code is checked first, so other results only reach the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The trailer is optional: a null trailerLicense shows "无".
     */
    private void bindData(View convertView, DispatchInfo dispatchInfo) {
        // The tag is the row's data for save and edit.
        convertView.setTag(dispatchInfo);
        ((TextView) convertView.findViewById(R.id.truck)).setText("车辆：" + dispatchInfo.truckLicense);
        ((TextView) convertView.findViewById(R.id.driver)).setText("司机：" + dispatchInfo.driverName);
        ((TextView) convertView.findViewById(R.id.trailer)).setText("挂车：" + (dispatchInfo.trailerLicense == null ? "无" : dispatchInfo.trailerLicense));
        ((TextView) convertView.findViewById(R.id.count)).setText(String.format(getString(R.string.diao_du_shu_liang_s_s),
                Formatter.formatCount(dispatchInfo.count), itemCarrierOrder.unit));
    }

    /**
     * Shared by every row; it finds which row was tapped by the view's position in the list.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = dispatchInfoList.indexOfChild(v);
            if (index != -1) {
                DispatchInfo dispatchInfo = (DispatchInfo) v.getTag();
                // Cleared so that a row is deleted only when delete is pressed during this edit.
                dispatchInfo.isDelete = false;
                dispatchInfo.index = index;
                // The row's own count is added back, so the info screen offers remaining plus
                // current: 5 left and a row of 3 allows 8.
                itemCarrierOrder.countLeft = itemCarrierOrder.countLeft.add(dispatchInfo.count);
                startInfo(dispatchInfo);
            }
        }
    };

    /**
     * What is left is the order's remainder less every row; add is enabled while something is.
     */
    private void updateCountLeft() {
        // For example, with an undispatched amount of 10 and rows of 3 and 4, left is 3 and add
        // stays enabled; rows of 6 and 4 leave 0 and disable it.
        BigDecimal left = undispatched;
        for (int i = 0; i < dispatchInfoList.getChildCount(); i++) {
            left = left.subtract(((DispatchInfo) dispatchInfoList.getChildAt(i).getTag()).count);
        }
        // Written back into the order, so the next startInfo passes the new remainder as the
        // limit.
        itemCarrierOrder.countLeft = left;
        numLeft.setText(Formatter.formatCount(left));
        add.setEnabled(left.compareTo(BigDecimal.ZERO) > 0);
    }
}
