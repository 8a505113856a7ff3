/*
 * Cargo owner's home tab. It shows a paged, pull-to-refresh list of cargo orders under a header
 * that holds a banner and shortcut entries. PtrListFragment drives loading: callApi asks for a
 * page filtered by mStatus, distMode and order; extractList unwraps the rows; resolvingViewType
 * turns each order's odrType into the view type that onCreateView uses to pick a row layout.
 * Header entries start new orders through CargoOrderTypeFragment.newOrder or open status lists
 * through CargoMainFragment.openList. Tapping a row opens a detail screen only for status "10".
 */
package com.galnovex.lmp.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.cargo.CargoOrderTypeFragment;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.holder.ItemCargoOrderViewHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;
import com.galnovex.utils.SharedPreferencesUtil;
import com.galnovex.widget.PtrListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 货源界面首页
 */

public class CargoHomeFragment extends PtrListFragment<PageResponse<ItemCargoOrder>, ItemCargoOrder> {
    /**
     * Key for an optional argument. newInstance sets no arguments, so mStatus stays "10" unless
     * arguments are attached some other way.
     */
    private static final String ARG_STATUS = "STATUS";
    /**
     * Sent to getCargoOrders as the status filter.
     */
    private String mStatus = "10";//类型
    private LayoutInflater mLayoutInflater;
    /**
     * distMode and order are fixed strings passed as they are to getCargoOrders on every page.
     */
    private String distMode = "50,60";
    private String order = "1";

    public static CargoHomeFragment newInstance() {
        return new CargoHomeFragment();
    }

    /**
     * Only status "10" has a screen. Any other status leaves path null, so tapping that row does
     * nothing.
     */
    private void startCargoOrderActivity(ItemCargoOrder order) {
        if (order != null) {
            String path = null;
            switch (order.status) {
                case "10":
                    path = "/cargo/cargo_check_ordered";
                    break;
            }
            if (path != null) {
                // The whole order object travels to the detail screen under the key "OBJ".
                startActivity(path, bundleForPair("OBJ", order));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If arguments exist but lack STATUS, the filter becomes "" rather than keeping "10".
            mStatus = getArguments().getString(ARG_STATUS, "");
        }
        // Created here so it is ready both for the header in onInit and for the rows in
        // onCreateView.
        mLayoutInflater = LayoutInflater.from(getContext());
        setEmptyRes(R.layout.layout_empty_list_bottom);
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        setDividerHeight(getContext(), R.dimen.px20);
        //设置header
        View header = mLayoutInflater.inflate(R.layout.layout_cargo_home_header,
                getRecyclerView(), false);
        Banner banner = (Banner) header.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // The preference holds one string of image URLs separated by ";", so "a.jpg;b.jpg" yields
        // two slides. If it is empty, the banner is neither given images nor started.
        String imageUrls = SharedPreferencesUtil.getString(getContext(), "SLIDER", "");
        if (!TextUtils.isEmpty(imageUrls)) {
            LogUtil.d(imageUrls);
            String[] sliderUrls = imageUrls.split(";");
            // The fixed-size list from Arrays.asList is copied into an ArrayList before being
            // handed to the banner.
            List<String> images = new ArrayList(Arrays.asList(sliderUrls));
            banner.setImages(images);
            banner.start();
        }

        LinearLayout delivery = (LinearLayout) header.findViewById(R.id.delivery);
        delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delivery and pickup entries open separate order forms, each told its
                // DistMode through the "MODE" extra.
                startActivity("/cargo/new_order", bundleForPair("MODE", Constant.DistMode.Delivery));
            }
        });

        LinearLayout pickup = (LinearLayout) header.findViewById(R.id.pickup);
        pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity("/cargo/new_order_pickup", bundleForPair("MODE", Constant.DistMode.PickUp));
            }
        });
        // 指派, 抢单 and 竞价 open their order forms as the entries of CargoOrderTypeFragment do.
        View.OnClickListener newOrder = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves the dispatch, grab and bidding entries, and it passes on the
                // entry that was tapped.
                CargoOrderTypeFragment.newOrder(CargoHomeFragment.this, view);
            }
        };
        header.findViewById(R.id.dispatch).setOnClickListener(newOrder);
        LinearLayout grab = (LinearLayout) header.findViewById(R.id.grab);
        grab.setOnClickListener(newOrder);

        LinearLayout bidding = (LinearLayout) header.findViewById(R.id.bidding);
        bidding.setOnClickListener(newOrder);

        // The status lists open as the entries of CargoMainFragment do.
        View.OnClickListener statusList = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CargoMainFragment.openList(CargoHomeFragment.this, view);
            }
        };
        // These are the same four ids that CargoMainFragment's onClick handles, so openList routes
        // each one to its list screen.
        for (int id : new int[]{R.id.not_valid, R.id.accepted_list, R.id.intransit, R.id.completed}) {
            header.findViewById(id).setOnClickListener(statusList);
        }
        // The header is added before autoRefresh is called.
        addHeaderView(header);
        autoRefresh();
    }

    /**
     * Image loader for the banner. Glide loads each slide's path, and every slide is a full-size
     * ImageView whose FIT_XY scaling stretches the image to fill it regardless of aspect ratio.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }

        @Override
        public ImageView createImageView(Context context) {
            //这里是设置Banner组件的样式
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
    }

    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        int layoutRes;
        // The switch has only a default branch, so mStatus never changes the layout; the view type
        // alone decides. GrabSingle, Bidding, PickUp and Delivery each have their own row layout,
        // and every other type uses the dispatching layout.
        switch (mStatus) {
            default:
                if (viewType == Constant.DistMode.GrabSingle.getIntValue()) {
                    layoutRes = R.layout.list_item_cargo_grabsingle_order_latest;
                } else if (viewType == Constant.DistMode.Bidding.getIntValue()) {
                    layoutRes = R.layout.list_item_cargo_bidding_order_latest;
                } else if (viewType == Constant.DistMode.PickUp.getIntValue()) {
                    layoutRes = R.layout.list_item_cargo_pickup_order_list;
                } else if (viewType == Constant.DistMode.Delivery.getIntValue()) {
                    layoutRes = R.layout.list_item_cargo_delivery_order_list;
                } else {
                    layoutRes = R.layout.list_item_cargo_dispatching_order_latest;
                }
                break;
        }
        View itemView = mLayoutInflater.inflate(layoutRes, parent, false);
        return new ItemCargoOrderViewHolder(itemView);
    }

    @Override
    protected int resolvingViewType(ItemCargoOrder order) {
        // Orders whose odrType parses to the same DistMode share a view type, and therefore a row
        // layout.
        return Constant.DistMode.parse(order.odrType).getIntValue();
    }

    @Override
    protected void callApi(int type, int pageNum, HttpCallback<PageResponse<ItemCargoOrder>> callback) {
        // type and pageNum come from PtrListFragment; the other three filters are this fragment's
        // fields.
        CargoApi.getInstance().getCargoOrders(mStatus, distMode, order, type, pageNum, callback);
    }

    @Override
    protected List<ItemCargoOrder> extractList(PageResponse<ItemCargoOrder> data) {
        // Each page's rows sit under data.list of the response.
        return data.data.list;
    }

    @Override
    protected void onItemClick(View view, ItemCargoOrder dataModel, int position) {
        startCargoOrderActivity(dataModel);
    }

    @Override
    protected Object getModelClass() {
        // The anonymous subclass records PageResponse<ItemCargoOrder> as its generic superclass,
        // which a plain instance would lose to erasure.
        return new PageResponse<ItemCargoOrder>() {
        };
    }
}
