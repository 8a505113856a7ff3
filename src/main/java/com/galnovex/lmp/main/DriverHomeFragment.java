/*
 * Shows a paged, pull-to-refresh list of the driver's orders for one status (default "10") beneath
 * a header. The header holds an image banner, shortcuts to bottom tabs and a queue-position card.
 * callApi requests a page of orders for mStatus and also reloads the queue card, so every refresh
 * or load-more updates the queue as well. Row buttons are wired by status, and each shared
 * listener finds its order through the clicked view's tag in mDataList. Accept and cancel call the
 * API and then refresh. Load and unload fetch receipts and open a receipt screen. Refreshed and
 * appended pages are passed to FenceService.
 */
package com.galnovex.lmp.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.galnovex.base.BaseFragment;
import com.galnovex.base.WaitingDialog;
import com.galnovex.lmp.Fence.FenceService;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.DriverEntrySort;
import com.galnovex.lmp.entity.DriverOrderReceipts;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.event.AcceptOrderEvent;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.holder.ItemDriverOrderViewHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;
import com.galnovex.utils.SharedPreferencesUtil;
import com.galnovex.widget.PtrListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * The lint warning is suppressed because the fragment takes its activity through a constructor. A
 * fragment the system recreates after process death goes through the empty constructor instead,
 * and takes its activity in onCreate.
 */
@SuppressLint("ValidFragment")
public class DriverHomeFragment extends PtrListFragment<PageResponse<ItemDriverOrder>, ItemDriverOrder> {
  /**
   * When present in the arguments, this key's value replaces the "10" set by the constructor.
   */
  private static final String ARG_STATUS = "STATUS";
  private LayoutInflater mLayoutInflater;
  private String mStatus;
  private MainActivity mainActivity;
  private CardView orderArea;

  public DriverHomeFragment() {
    // A null activity here is recovered from getActivity() in onCreate.
    this(null);
  }

  public DriverHomeFragment(MainActivity mainActivity) {
    mStatus = "10";
    this.mainActivity = mainActivity;
  }

  public static DriverHomeFragment newInstance(MainActivity activity) {
    DriverHomeFragment fragment = new DriverHomeFragment(activity);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mStatus = getArguments().getString(ARG_STATUS);
    }
    // Only fills the gap left by the empty constructor, and only when the host is a MainActivity.
    if (mainActivity == null && getActivity() instanceof MainActivity) {
      mainActivity = (MainActivity) getActivity();
    }
    // The stored inflater is used by onInit and onCreateView, so onCreate must run before either
    // of them.
    mLayoutInflater = LayoutInflater.from(getContext());
    setEmptyRes(R.layout.layout_empty_list_bottom);
  }

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    setDividerHeight(getContext(), R.dimen.px20);
    // Inflated against the RecyclerView for its layout params but not attached, because
    // addHeaderView attaches it later.
    View header = mLayoutInflater.inflate(R.layout.layout_driver_home_header, getRecyclerView(), false);
    Banner banner = (Banner) header.findViewById(R.id.banner);
    banner.setImageLoader(new GlideImageLoader());
    // The stored slider value is split on ';' into image paths. Example: "a.jpg;b.jpg" gives a
    // banner with two images. An empty or missing value leaves the banner unstarted with no
    // images.
    String resultApinfo = SharedPreferencesUtil.getString(getContext(),
            "SLIDER", "");

    if (!TextUtils.isEmpty(resultApinfo)) {
      LogUtil.d(resultApinfo);
      String[] bannerList = resultApinfo.split(";");
      ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(bannerList));
      banner.setImages(arrayList);
      banner.start();
    }

    CardView cardView = (CardView) header.findViewById(R.id.checkin_area);
    cardView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mainActivity.bottomNavigation.setSelectedItemId(R.id.item_tab3);
      }
    });

    //排队车辆信息
    frameQueue = (CardView) header.findViewById(R.id.frame_queue);
    driverName = (TextView) header.findViewById(R.id.driver_name);
    driverVehlicense = (TextView) header.findViewById(R.id.driver_vehlicense);
    queueNumber = (TextView) header.findViewById(R.id.queue_number);
    TextView refresh_sort = (TextView) header.findViewById(R.id.refresh_sort);
    // Re-runs only the queue lookup; the order list is not reloaded.
    refresh_sort.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getQueueDriver();
      }
    });

    orderArea = (CardView) header.findViewById(R.id.order_area);
    orderArea.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mainActivity.bottomNavigation.setSelectedItemId(R.id.item_tab2);
      }
    });
    addHeaderView(header);
    // Loads the first page; through callApi this also fills the queue card.
    autoRefresh();
  }

  /**
   * Banner image loader: Glide loads each path, into a view that fills its parent and is stretched
   * with FIT_XY.
   */
  public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

      Glide.with(context).load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
      ImageView simpleDraweeView = new ImageView(getContext());
      simpleDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
      return simpleDraweeView;
    }
  }

  /**
   * One listener serves every row, so the order comes from the view's tag rather than from a
   * captured position.
   */
  private View.OnClickListener onAcceptClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      final ItemDriverOrder obj = (ItemDriverOrder) view.getTag();
      final int pos = mDataList.indexOf(obj);
      // indexOf depends on ItemDriverOrder equality. An order no longer in the list gives -1, and
      // the click does nothing.
      if (pos > -1 && pos < mDataList.size()) {
        DriverApi.getInstance().acceptOrder(mDataList.get(pos).no, new HttpCallback<NoDataResponse>() {
          @Override
          public void onDataReturn(NoDataResponse result) {
            // On success the event is posted, the list is reloaded, and the app switches to the
            // third bottom tab.
            postEvent(new AcceptOrderEvent<ItemDriverOrder>(obj));
            showToast("接单成功");
            refresh();
            mainActivity.bottomNavigation.setSelectedItemId(R.id.item_tab3);
          }
        });
      }
    }
  };
  private View.OnClickListener onLoadClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      final ItemDriverOrder obj = (ItemDriverOrder) view.getTag();
      final int pos = mDataList.indexOf(obj);
      if (pos > -1 && pos < mDataList.size()) {
        load(obj);
      }
    }
  };

  private View.OnClickListener onUnloadClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      final ItemDriverOrder obj = (ItemDriverOrder) view.getTag();
      final int pos = mDataList.indexOf(obj);
      if (pos > -1 && pos < mDataList.size()) {
        unload(obj);
      }
    }
  };
  private View.OnClickListener onCancelClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      final ItemDriverOrder obj = (ItemDriverOrder) view.getTag();
      final int pos = mDataList.indexOf(obj);
      // pos is taken when the button is pressed but checked against the list's current size only
      // after the positive button is chosen.
      showAlertDialog("确认要取消吗?", "确认", "放弃", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
          if (which == DialogInterface.BUTTON_POSITIVE) {
            if (pos > -1 && pos < mDataList.size()) {
              cancel(obj);
            }
          }
        }
      });
    }
  };

  @Override
  protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
    final View item = mLayoutInflater.inflate(R.layout.list_item_driver_order, parent, false);
    if ("10".equals(mStatus)) {
      View btn = item.findViewById(R.id.accept);
      if (btn != null) {
        btn.setOnClickListener(onAcceptClickListener);
      }
    } else if ("20".equals(mStatus)) {
      View btn = item.findViewById(R.id.load);
      if (btn != null) {
        btn.setOnClickListener(onLoadClickListener);
      }
      View cancel = item.findViewById(R.id.cancel);
      if (cancel != null) {
        cancel.setOnClickListener(onCancelClickListener);
      }
    } else if ("30".equals(mStatus)) {
      View btn = item.findViewById(R.id.unload);
      if (btn != null) {
        btn.setOnClickListener(onUnloadClickListener);
      }
    }

    return new ItemDriverOrderViewHolder(item);
  }

  /**
   * Shows a waiting dialog that the callback's onFinished dismisses. When receipts come back, it
   * opens the load-receipt screen with the order and the receipts.
   */
  private void load(final ItemDriverOrder obj) {
    final WaitingDialog dialog = getBaseActivity().showWaitingDialog();
    DriverApi.getInstance().getOrderReceipts(obj.no, new HttpCallback<BaseResponse<DriverOrderReceipts>>(true) {
      @Override
      public void onDataReturn(BaseResponse<DriverOrderReceipts> result) {
        if (result.data != null) {
          Bundle args = bundleForPair("TYPE", Constant.ReceiptType.LoadReceipt);
          args.putSerializable("ORDER_OBJ", obj);
          args.putSerializable("OBJ", result.data);
          // Container orders open a separate receipt route; all other orders use the plain receipt
          // screen.
          startActivity(obj.ifContainer() ? "/driver/receipt_container" : "/driver/receipt", args);
        }
      }

      @Override
      public void onFinished() {
        super.onFinished();
        dialog.dismiss();
      }
    });
  }

  /**
   * Same flow as load, except that the receipt type passed on is UnloadReceipt.
   */
  private void unload(final ItemDriverOrder obj) {
    final WaitingDialog dialog = getBaseActivity().showWaitingDialog();

    DriverApi.getInstance().getOrderReceipts(obj.no, new HttpCallback<BaseResponse<DriverOrderReceipts>>(true) {
      @Override
      public void onDataReturn(BaseResponse<DriverOrderReceipts> result) {
        if (result.data != null) {
          Bundle args = bundleForPair("TYPE", Constant.ReceiptType.UnloadReceipt);
          args.putSerializable("ORDER_OBJ", obj);
          args.putSerializable("OBJ", result.data);
          startActivity(obj.ifContainer() ? "/driver/receipt_container" : "/driver/receipt", args);
        }
      }

      @Override
      public void onFinished() {
        super.onFinished();
        dialog.dismiss();
      }
    });
  }

  /**
   * Cancels the order by its number behind a waiting dialog, then reloads the list on success.
   */
  private void cancel(ItemDriverOrder order) {
    final WaitingDialog dialog = getBaseActivity().showWaitingDialog();
    DriverApi.getInstance().cancelTakingOrder(order.no, new HttpCallback<NoDataResponse>() {
      @Override
      public void onDataReturn(NoDataResponse result) {
        showToast("取消成功");
        refresh();
      }

      @Override
      public void onFinished() {
        super.onFinished();
        dialog.dismiss();
      }
    });
  }

  @Override
  protected void callApi(int page, int limit, HttpCallback<PageResponse<ItemDriverOrder>> cb) {
    // The queue lookup runs on every page request, including each load-more.
    DriverApi.getInstance().getOrders(mStatus, page, limit, cb);
    getQueueDriver();
  }

  private CardView frameQueue;
  private TextView driverName;
  private TextView driverVehlicense;
  private TextView queueNumber;

  //获取排队信息
  private void getQueueDriver() {
    //取已入场订单中的第一个,查询排队司机信息
    DriverApi.getInstance().getSigninOrders("30", 10, 1, new HttpCallback<PageResponse<ItemDriverOrder>>() {
      @Override
      public void onDataReturn(PageResponse<ItemDriverOrder> result) {
        // Only the first sign-in order counts; its goods name and order type select the queue. A
        // missing or empty list hides the card.
        if (result.data != null && result.data.list != null && !result.data.list.isEmpty()){
          String goodsName = result.data.list.get(0).goodsName;
          String odrType = result.data.list.get(0).odrType;
          //查询排队和司机信息
          DriverApi.getInstance().getNCQueueDriver(goodsName,odrType, new HttpCallback<BaseResponse<DriverEntrySort>>() {
            @Override
            public void onDataReturn(BaseResponse<DriverEntrySort> result) {
              // A null queue result hides the card; otherwise the card shows the vehicle, position
              // and driver.
              if (result.data != null){
                DriverEntrySort temp = result.data;
                driverVehlicense.setText(temp.vehicle);
                queueNumber.setText(temp.position);
                driverName.setText(temp.driverid);
                frameQueue.setVisibility(View.VISIBLE);
              }else{
                frameQueue.setVisibility(View.GONE);
              }

            }
          });
        }else{
          frameQueue.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  protected List<ItemDriverOrder> extractList(PageResponse<ItemDriverOrder> resp) {
    // Returns null when the response or its data is missing, instead of throwing.
    return resp != null && resp.data != null ? resp.data.list : null;
  }

  @Override
  protected void onItemClick(View view, ItemDriverOrder item, int pos) {
    startActivity("/driver/driver_order", bundleForPair("OBJ", item));
  }

  @Override
  protected Object getModelClass() {
    // The anonymous subclass keeps PageResponse<ItemDriverOrder> as its generic superclass, so the
    // type argument can be read by reflection.
    return new PageResponse<ItemDriverOrder>() {
    };
  }

  @Override
  protected void onRefresh(List<ItemDriverOrder> data) {
    super.onRefresh(data);
    // On refresh, FenceService receives only non-empty pages, with false. On load-more, the page
    // is passed with true whatever its size.
    if (data != null && data.size() > 0) {
      FenceService.addData(data, false);
    }
  }

  @Override
  protected void onLoadMore(List<ItemDriverOrder> data) {
    super.onLoadMore(data);
    FenceService.addData(data, true);
  }
}
