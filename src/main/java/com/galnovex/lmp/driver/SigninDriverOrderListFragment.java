/*
 * Shows a pull-to-refresh, paged list of the driver's orders for one status, and lets the driver
 * sign in the selected orders at the loading site. callApi fetches pages by mStatus, and
 * extractList reports the total to the parent fragment. Loaded pages are also passed to
 * FenceService. For status "10" each row gets a checkbox whose changes update ItemDriverOrder.sel
 * and report the summed cargo amount to the parent. signIn checks the selection and its weight,
 * then starts a one-shot location request; its listener checks the distance to the load address
 * and submits the selected order numbers.
 */
package com.galnovex.lmp.driver;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.model.LatLng;
import com.galnovex.base.BaseActivity;
import com.galnovex.lmp.Fence.FenceService;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.event.PushEvent;
import com.galnovex.lmp.holder.ItemDriverOrderViewHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;
import com.galnovex.utils.Logger;
import com.galnovex.utils.ParseUtil;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class SigninDriverOrderListFragment extends PtrListFragment<
        PageResponse<ItemDriverOrder>, ItemDriverOrder> {
    /**
     * Bundle key under which newInstance stores the status filter that onCreate reads back.
     */
    private static final String ARG_STATUS = "STATUS";
    private OnFragmentInteractionListener mListener;
    private String mStatus;
    private LayoutInflater mLayoutInflater;
    private BaseActivity activity;
    private ViewPager viewPager;

    /**
     * Sums the parsed count of every selected order and hands the total to the parent listener.
     * For example, two selected orders with counts "12.5" and "20" report 32.5, and no selection
     * reports 0.
     */
    private void getCargoAmount(){
        double amount = 0;
        for (ItemDriverOrder item : mDataList){
            if (item.sel == true) {
                amount += ParseUtil.parseDouble(item.count);
            }
        }
        if (null != mListener) {
            mListener.getSelectedCargoAmount(amount);
        }
    }

    /**
     * Shared by every row created in status "10". It relies on the checkbox's tag holding the
     * row's ItemDriverOrder, and the cast fails for any other tag.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ItemDriverOrder data = (ItemDriverOrder) buttonView.getTag();
            data.sel = isChecked;
            getCargoAmount();
        }
    };

    /**
     * Built and configured in onInit but only started from signIn, so a location fix arrives only
     * after a sign-in request.
     */
    private AMapLocationClient mLocationClientSingle;

    /**
     * The activity and ViewPager are held only in fields and not in the arguments Bundle, so a
     * fragment the system re-creates on its own takes the activity from its host in onCreate and
     * has a null ViewPager.
     */
    public SigninDriverOrderListFragment() {
    }

    public SigninDriverOrderListFragment(BaseActivity activity, ViewPager viewPager) {
        this.activity = activity;
        this.viewPager = viewPager;
    }

    /**
     * The status goes into the arguments so that it survives re-creation, while the activity and
     * ViewPager go only through the constructor.
     */
    public static SigninDriverOrderListFragment newInstance(String status, BaseActivity activity, ViewPager viewPager) {
        SigninDriverOrderListFragment fragment = new SigninDriverOrderListFragment(activity, viewPager);
        Bundle args = new Bundle();
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getString(ARG_STATUS);
        }
        // Covers the re-created case, where the constructor taking the activity was not used.
        if (activity == null) {
            activity = getBaseActivity();
        }
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The parent fragment becomes the listener only if it implements
        // OnFragmentInteractionListener; otherwise count and amount reports are dropped.
        Fragment fragment = getParentFragment();
        if (fragment instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) fragment;
        }
        setDividerHeight(getContext(), R.dimen.px20);
        autoRefresh();

        // Only the first selected order's load address is used as the reference point, so signIn
        // relies on every selected order sharing that load site. An empty list would make get(0)
        // throw.
        AMapLocationListener singleListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Starts from the first row and switches to the first selected row. If nothing is
                // selected, the first row's address is still checked, but nothing is submitted
                // because index stays 0 below.
                ItemDriverOrder order = mDataList.get(0);
                for (ItemDriverOrder item : mDataList) {
                    if (item.sel) {
                        order = item;
                        break;
                    }
                }
                AddressDetails address = order.loadAddress;
                // A null load address also takes the else branch below and shows the
                // location-failed alert.
                if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS && null != address) {
                    Logger.e(String.format("定位成功[lat=%s, lon=%s]", location.getLatitude(), location.getLongitude()));
                    double latitude = ParseUtil.parseDouble(address.latitude);
                    double longitude = ParseUtil.parseDouble(address.longitude);
                    if (CoordinateConverter.isAMapDataAvailable(latitude, longitude)) {
                        // calculateLineDistance returns metres, so dividing by 1000 gives
                        // kilometres. A fix 1500 m from the load site gives 1.5 and is rejected;
                        // one 800 m away gives 0.8 and goes on.
                        float JL = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(location.getLatitude(), location.getLongitude())) / 1000;
                        if (JL > 1) {
                            showAlertDialog("距离装货地过远", getString(R.string.que_ren), null, null);
                        } else {
                            // Joins the numbers of the selected orders with semicolons, so orders
                            // A1 and B2 give "A1;B2".
                            final StringBuilder builder = new StringBuilder();
                            int index = 0;
                            for (ItemDriverOrder item : mDataList) {
                                if (item.sel) {
                                    index++;
                                    if (index > 1) {
                                        builder.append(";");
                                    }
                                    builder.append(item.no);
                                }
                            }
                            if (index > 0) {
                                DriverApi.getInstance().signinOrder(builder.toString(), new HttpCallback<NoDataResponse>(true) {
                                    @Override
                                    public void onDataReturn(NoDataResponse o) {
                                        // On success the list is reloaded and the server message
                                        // shown, and when a ViewPager was supplied, its page at
                                        // index 1 is selected.
                                        refresh();
                                        showToast(o.msg);
                                        if (null != viewPager) {
                                            viewPager.setCurrentItem(1);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // Unusable load coordinates are only logged: the driver sees no dialog and
                        // nothing is submitted.
                        String describer = String.format("AddressDetails has no valid latitude and longitude！[lat=%s, lon=%s]",
                                address.latitude, address.longitude);
                        Logger.e(describer);
                    }
                } else {
                    showAlertDialog("定位失败，无法报道", getString(R.string.que_ren), null, null);
                }
            }
        };
        mLocationClientSingle = new AMapLocationClient(getContext());
        mLocationClientSingle.setLocationListener(singleListener);
        AMapLocationClientOption optionSingle = new AMapLocationClientOption();
        // Uses the sign-in location purpose, with mock locations disabled.
        optionSingle.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        optionSingle.setMockEnable(false);
        mLocationClientSingle.setLocationOption(optionSingle);
    }

    @Override
    protected void showAlertDialog(String msg, String positive, String negative, DialogInterface.OnClickListener listener) {
        // Both dialog and toast go through the activity, which must be non-null by now, either
        // passed in or taken in onCreate.
        activity.showAlertDialog(null, msg, positive, negative, listener);
    }

    @Override
    public void showToast(CharSequence info) {
        activity.showToast(info, Toast.LENGTH_SHORT);
    }

    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.list_item_driver_order, parent, false);
        // Only status "10" rows show the checkbox, so in other statuses no row can become
        // selected.
        if ("10".equals(mStatus)) {
            CheckBox btnSel = (CheckBox) itemView.findViewById(R.id.sel);
            btnSel.setVisibility(View.VISIBLE);
            btnSel.setOnCheckedChangeListener(onCheckedChangeListener);
        }
        return new ItemDriverOrderViewHolder(itemView);
    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<PageResponse<ItemDriverOrder>> callback) {
        DriverApi.getInstance().getSigninOrders(mStatus, page, pageSize, callback);
    }

    @Override
    protected List<ItemDriverOrder> extractList(PageResponse<ItemDriverOrder> response) {
        // Reports the server total to the parent and overwrites every returned item's status with
        // "50" before handing the list on. A null response or null data returns null.
        if (response != null && response.data != null) {
            updateCount(response.data.total);
            for (ItemDriverOrder item : response.data.list) {
                item.status = "50";
            }
            return response.data.list;
        }
        return null;
    }

    @Override
    protected Object getModelClass() {
        // The anonymous subclass keeps PageResponse<ItemDriverOrder> as its generic superclass,
        // which reflection can read, unlike a plain instance whose type argument is erased.
        return new PageResponse<ItemDriverOrder>() {
        };
    }

    /**
     * Sets the checkbox from the item's sel flag and, on a change, updates the item at the bound
     * position and recomputes the cargo amount.
     */
    private class ItemViewHolder extends ItemDriverOrderViewHolder {
        CheckBox btnSel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            btnSel = (CheckBox) itemView.findViewById(R.id.sel);
        }

        @Override
        public void onBindView(final int position, ItemDriverOrder item) {
            super.onBindView(position, item);
            btnSel.setChecked(item.sel);
            btnSel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ItemDriverOrder data = mDataList.get(position);
                    data.sel = isChecked;
                    getCargoAmount();
                }
            });
        }
    }

    @Override
    protected void onItemClick(View view, ItemDriverOrder item, int position) {
    }

    /**
     * Any PushEvent reloads the list.
     */
    @Subscribe
    public void pushReceived(PushEvent event) {
        refresh();
    }

    private void updateCount(int count) {
        if (null != mListener) {
            mListener.onUpdateCount(mStatus, count);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list and counts are current after returning from another
        // screen.
        refresh();
    }

    @Override
    protected void onRefresh(List<ItemDriverOrder> list) {
        super.onRefresh(list);
        // FenceService gets false for a refreshed first page here and true for appended pages in
        // onLoadMore.
        FenceService.addData(list, false);
    }

    @Override
    protected void onLoadMore(List<ItemDriverOrder> list) {
        super.onLoadMore(list);
        FenceService.addData(list, true);
    }

    /**
     * Counts and weighs the selected orders. Selected counts of 20 and 18 give 38, which exceeds
     * 35, so the alert is shown and no location is requested; 20 and 10 give 30 and start the
     * location request.
     */
    public void signIn(){
        int index = 0;
        double mass = 0;

        // 规定车辆允许装载的最大吨位
        final int carryingCapacity = 35;
        // 用来存入报道列表中的货品名字
        String mGoodsName = "";

        for (ItemDriverOrder item : mDataList){
            if(item.sel == true){
                if(index == 0){
                    mGoodsName = item.goodsName;
                }
                if(index >=1){
                    mGoodsName.equals(item.goodsName);
                }

                index++;
                // 求报道订单货物的总吨位
                mass += ParseUtil.parseDouble(item.count);
            }
        }
        if (index > 0) {
            // This toast appears before the weight check, so it also shows when the weight is
            // rejected.
            showToast("开始报到");
            if(mass > 35){
                showAlertDialog("报到的货物总重量不允许超过"+ carryingCapacity +"吨", "确认", null, null);
                return;
            }
            else {
                mLocationClientSingle.startLocation();
            }
        }else {
            showAlertDialog("请选择单据报到", "确认", null, null);
        }
    }

    /**
     * Implemented by the parent fragment, which onInit looks up.
     */
    public interface OnFragmentInteractionListener {
        void onUpdateCount(String status, int count);
        void getSelectedCargoAmount(double cargoAmount);
    }
}
