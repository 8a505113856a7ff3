/*
 * Screen where the user builds a list of carrier assignments for one order before saving them.
 * Each assignment is a row view in designateInfoList whose tag holds its DesignateInfo. Rows are
 * added or edited by opening the designate_info screen for a result. countLeft on the shared order
 * object is kept in step with the rows through addCount and subCount. The toolbar's save action
 * sends all row tags to createDesignateInfo, then closes and posts a DesignateEvent carrying that
 * list.
 */
package com.galnovex.lmp.designate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.DesignateInfo;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.event.DesignateEvent;
import com.galnovex.lmp.global.Const;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 创建指派
 */
@Route(path = "/cargo/designate")
public class DesignateActivity
        extends ToolbarActivity {

    /**
     * 指派信息列表
     */
    @BindView(R.id.designate_info_list)
    LinearLayout designateInfoList;

    /**
     * Order from the "OBJ" extra. Its countLeft is changed in place as rows are added, edited or
     * deleted, and this same object is sent to the editor screen.
     */
    private ItemCargoOrder itemCargoOrder;
    private LayoutInflater layoutInflater;

    /**
     * 待指派数量
     */
    @BindView(R.id.num_left)
    TextView numLeft;
    /**
     * 运单单位
     */
    @BindView(R.id.unit)
    TextView unit;
    /**
     * 添加指派信息
     */
    @BindView(R.id.add)
    Button add;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_designate;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("指派");
        toolbar.showLeft(true);
        toolbar.setRightText("保存");
        toolbar.setRightTextColor(ResourcesCompat.getColor(getResources(), R.color.cff7e33, getTheme()));

        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save collects the tags of every row in display order; with no rows, nothing is
                // sent.
                int childCount = designateInfoList.getChildCount();
                if (childCount > 0) {
                    final ArrayList<DesignateInfo> list = new ArrayList<>();
                    for (int i = 0; i < childCount; i++) {
                        DesignateInfo designateInfo = (DesignateInfo) designateInfoList.getChildAt(i).getTag();
                        list.add(designateInfo);
                    }
                    CargoApi.getInstance().createDesignateInfo(itemCargoOrder.no, list,
                            new HttpCallback<NoDataResponse>() {
                                @Override
                                public void onDataReturn(NoDataResponse noDataResponse) {
                                    showToast(noDataResponse.msg);
                                    // The event carries the same list that was sent, so a
                                    // subscriber can subtract each saved count.
                                    finish();
                                    postEvent(new DesignateEvent(list));
                                }
                            });
                }
            }
        });

        layoutInflater = getLayoutInflater();
        //接收订单相关的信息
        itemCargoOrder = getSerializableExtra("OBJ", ItemCargoOrder.class);

        checkParamError(itemCargoOrder, new Runnable() {
            @Override
            public void run() {
                numLeft.setText(Formatter.formatCount(itemCargoOrder.countLeft));
                unit.setText(String.format(getString(R.string.dai_zhi_pai_shu_liang_s_), itemCargoOrder.unit));
                // Add is enabled only when countLeft is present and above zero.
                add.setEnabled(itemCargoOrder.countLeft != null && BigDecimal.ZERO.compareTo(itemCargoOrder.countLeft) < 0);
            }
        });

    }

    /**
     * Snapshot of countLeft taken before the editor opens. onActivityResult puts it back, so the
     * temporary increase made for editing a row is undone whatever the result.
     */
    private BigDecimal max;

    @OnClick(R.id.add)
    public void onClick() {

        // A new row opens the editor with the order's current countLeft, for example 10, as the
        // amount still free to assign.
        if (itemCargoOrder != null && itemCargoOrder.countLeft.compareTo(BigDecimal.ZERO) > 0) {

            max = itemCargoOrder.countLeft;
            //指派弹出
            Bundle bundle = new Bundle();
            bundle.putSerializable("OBJ", itemCargoOrder);
            startActivityForResult("/cargo/designate_info", bundle, 71);
        }
    }


    /**
     * First restores countLeft from max, then applies the returned DesignateInfo. Index -1 means a
     * new row. Otherwise, isDelete removes that row and gives its count back, or the row is
     * rebound and only the difference is taken. Example: with countLeft 10, editing a row of 4
     * opens the editor with 14. If the editor returns 6, countLeft is reset to 10 and subCount(6 -
     * 4) leaves 8. A non-OK result changes nothing after the restore.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (max != null) {
            itemCargoOrder.countLeft = max;
        }
        if (resultCode == RESULT_OK) {
            DesignateInfo designateInfo = (DesignateInfo) data.getSerializableExtra("INFO");
            if (designateInfo != null) {
                if (designateInfo.index != -1) {
                    if (designateInfo.isDelete) {
                        designateInfoList.removeViewAt(designateInfo.index);
                        // Gives back the count carried in the returned info; for example, 10 + 4 =
                        // 14.
                        addCount(designateInfo.count);
                    } else {
                        View convertView = designateInfoList.getChildAt(designateInfo.index);
                        DesignateInfo obj = (DesignateInfo) convertView.getTag();
                        subCount(designateInfo.count.subtract(obj.count));
                        bindData(convertView, designateInfo);
                    }
                } else {
                    addDispatchDispInfo(designateInfo);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inflates a row without attaching it during inflation, then appends it, binds it and makes it
     * editable on tap. Finally it takes the row's count from countLeft.
     */
    private void addDispatchDispInfo(DesignateInfo designateInfo) {
        View convertView = layoutInflater.inflate(R.layout.item_designate_info, designateInfoList, false);
        designateInfoList.addView(convertView);

        bindData(convertView, designateInfo);
        convertView.setOnClickListener(onClickListener);
        subCount(designateInfo.count);
    }

    /**
     * The tag set here is what save and edit read back. Every label is rebuilt from the
     * DesignateInfo and the order's unit, and the type label is looked up in Const.DESIGNATE_TYPE
     * by distMode.
     */
    private void bindData(View convertView, DesignateInfo designateInfo) {
        convertView.setTag(designateInfo);
        TextView carrierName = (TextView) convertView.findViewById(R.id.carrier_name);
        carrierName.setText(designateInfo.carrierName);

        TextView count = (TextView) convertView.findViewById(R.id.count);
        count.setText(String.format(getString(R.string.diao_du_shu_liang_s_s), Formatter.formatCount(designateInfo.count), itemCargoOrder.unit));

        TextView type = (TextView) convertView.findViewById(R.id.type);
        type.setText(String.format(getString(R.string.cheng_yun_lei_xing_s), Const.DESIGNATE_TYPE.get(designateInfo.distMode)));

        TextView price = (TextView) convertView.findViewById(R.id.price);
        price.setText(String.format(getString(R.string.zhi_pai_jia_ge_s_s), Formatter.formatMoney(designateInfo.price), getString(R.string.yuan_) + itemCargoOrder.unit));
    }

    /**
     * Tapping a row opens the editor for it. The info is marked as an edit at its current position
     * and max records countLeft. countLeft is then raised by the row's count so the editor can
     * offer that amount again; for example, countLeft 2 and a row of 5 sends 7.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = designateInfoList.indexOfChild(v);
            // A view that is not in the list gives -1 and is ignored.
            if (index != -1) {
                DesignateInfo designateInfo = (DesignateInfo) v.getTag();
                designateInfo.isDelete = false;
                designateInfo.index = index;
                max = itemCargoOrder.countLeft;
                itemCargoOrder.countLeft = itemCargoOrder.countLeft.add(designateInfo.count);
                Bundle bundle = new Bundle();
                bundle.putSerializable("INFO", designateInfo);
                bundle.putSerializable("OBJ", itemCargoOrder);
                startActivityForResult("/cargo/designate_info", bundle, 71);
            }
        }
    };

    /**
     * Gives an amount back. It updates countLeft, its label and the add button together so the
     * three stay in step.
     */
    private void addCount(BigDecimal count) {
        itemCargoOrder.countLeft = itemCargoOrder.countLeft.add(count);
        numLeft.setText(Formatter.formatCount(itemCargoOrder.countLeft));
        add.setEnabled(itemCargoOrder.countLeft.compareTo(BigDecimal.ZERO) > 0);
    }

    /**
     * Takes an amount away, updating the same three things. A negative argument, as from an edit
     * that lowers a row's count, raises countLeft.
     */
    private void subCount(BigDecimal count) {
        itemCargoOrder.countLeft = itemCargoOrder.countLeft.subtract(count);
        numLeft.setText(Formatter.formatCount(itemCargoOrder.countLeft));
        add.setEnabled(itemCargoOrder.countLeft.compareTo(BigDecimal.ZERO) > 0);
    }

}
