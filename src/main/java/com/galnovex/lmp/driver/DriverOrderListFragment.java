/*
 * Shows a paged list of driver orders for one status string, loading each page through
 * DriverApi.getOrders inside the PtrListFragment refresh and load-more cycle. onCreateView wires
 * the row buttons by status: accept for "10", load and cancel for "20", unload for "30". Each
 * click handler finds the tagged order in mDataList before it calls the API or opens a receipt
 * screen. After each page arrives, the total goes to a parent that implements
 * OnFragmentInteractionListener, and the rows go to FenceService. The @Subscribe methods refresh
 * the list or remove rows when orders are accepted, receipts change or pushes arrive.
 */
package com.galnovex.lmp.driver;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovex.base.WaitingDialog;
import com.galnovex.lmp.Fence.FenceService;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.DriverOrderReceipts;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.event.AcceptOrderEvent;
import com.galnovex.lmp.event.PushEvent;
import com.galnovex.lmp.event.UpdateReceiptEvent;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.holder.ItemDriverOrderViewHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DriverOrderListFragment extends PtrListFragment<PageResponse<ItemDriverOrder>,ItemDriverOrder> {

    private static final String ARG_STATUS = "STATUS";

    /**
     * Status filter sent unchanged to getOrders and also compared with "10", "20" and "30" to
     * choose row buttons and event handling. It can be a comma-joined value such as "40,50", and
     * it stays null when no arguments were set.
     */
    private String mStatus;

    private LayoutInflater mLayoutInflater;
    /**
     * Set only in onInit, and only when the parent fragment implements the interface; while it is
     * null, updateCount does nothing.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Expects the clicked view's tag to hold the row's ItemDriverOrder; indexOf matches it by
     * equals, and the click is ignored when the order is not found. On success it posts
     * AcceptOrderEvent so the other status tabs can react, then reloads this list.
     */
    private View.OnClickListener onAcceptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final ItemDriverOrder obj = (ItemDriverOrder) view.getTag();
            final int pos = mDataList.indexOf(obj);
            if(pos>-1 && pos<mDataList.size()) {
                ItemDriverOrder order = mDataList.get(pos);
                DriverApi.getInstance().acceptOrder(order.no, new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse response) {
                        postEvent(new AcceptOrderEvent(obj));
                        showToast("接单成功");
                        refresh();
                    }
                });
            }
        }
    };

    private View.OnClickListener onLoadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ItemDriverOrder obj = (ItemDriverOrder) view.getTag();
            int pos = mDataList.indexOf(obj);
            if(pos>-1 && pos<mDataList.size()) {
                load(obj);
            }
        }
    };

    private View.OnClickListener onUnloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ItemDriverOrder obj = (ItemDriverOrder) view.getTag();
            int pos = mDataList.indexOf(obj);
            if(pos>-1 && pos<mDataList.size()) {
                unload(obj);
            }
        }
    };

    /**
     * pos is captured when the dialog opens and checked only after the user picks the positive
     * button; any other button dismisses without calling cancel.
     */
    private View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final ItemDriverOrder obj = (ItemDriverOrder) view.getTag();
            final int pos = mDataList.indexOf(obj);
            showAlertDialog("确认要取消吗?", "确认", "放弃", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(which==DialogInterface.BUTTON_POSITIVE) {
                        if(pos>-1 && pos<mDataList.size()) {
                            cancel(obj);
                        }
                    }
                }
            });
        }
    };

    /**
     * Shows a waiting dialog and fetches the order's receipts. Only when response.data is non-null
     * does it open the receipt screen with TYPE LoadReceipt, the order and the receipts; orders
     * whose ifContainer() is true go to the container route instead.
     */
    private void load(final ItemDriverOrder obj) {
        final WaitingDialog dialog = getBaseActivity().showWaitingDialog();
        DriverApi.getInstance().getOrderReceipts(obj.no,new HttpCallback<BaseResponse<DriverOrderReceipts>>(true) {
            @Override
            public void onDataReturn(BaseResponse<DriverOrderReceipts> response) {
                if(response.data!=null) {
                    Bundle bundle = bundleForPair("TYPE", Constant.ReceiptType.LoadReceipt);
                    bundle.putSerializable("ORDER_OBJ", obj);
                    bundle.putSerializable("OBJ", response.data);
                    startActivity(obj.ifContainer()?"/driver/receipt_container":"/driver/receipt",bundle);
                }
            }

            // The dialog is dismissed here rather than in onDataReturn, so closing it does not
            // depend on response.data being present.
            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow as load, except that TYPE is UnloadReceipt, which tells the shared receipt screens
     * which step this is.
     */
    private void unload(final ItemDriverOrder obj) {
        final WaitingDialog dialog = getBaseActivity().showWaitingDialog();
        DriverApi.getInstance().getOrderReceipts(obj.no,new HttpCallback<BaseResponse<DriverOrderReceipts>>(true) {
            @Override
            public void onDataReturn(BaseResponse<DriverOrderReceipts> response) {
                if(response.data!=null) {
                    Bundle bundle = bundleForPair("TYPE",Constant.ReceiptType.UnloadReceipt);
                    bundle.putSerializable("ORDER_OBJ",obj);
                    bundle.putSerializable("OBJ",response.data);
                    startActivity(obj.ifContainer()?"/driver/receipt_container":"/driver/receipt",bundle);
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
     * Calls cancelTakingOrder with the order number; on success it shows a toast and reloads, so
     * the cancelled row disappears or changes only after the server responds.
     */
    private void cancel(ItemDriverOrder obj) {
        final WaitingDialog dialog = getBaseActivity().showWaitingDialog();
        DriverApi.getInstance().cancelTakingOrder(obj.no, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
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

    /**
     * Lets a parent show per-tab counts; it receives this fragment's status string and the total
     * from the latest page response.
     */
    public interface OnFragmentInteractionListener {
        void onUpdateCount(String status, int count);
    }

    /**
     * Status goes into the arguments bundle, so Android restores it when it recreates the
     * fragment.
     */
    public static DriverOrderListFragment newInstance(String status) {
        DriverOrderListFragment fragment = new DriverOrderListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    public DriverOrderListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getString(ARG_STATUS);
        }
        mLayoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        Fragment parent = getParentFragment();
        if (parent instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener)parent;
        }
        setDividerHeight(getContext(), R.dimen.px20);
        autoRefresh();
    }

    /**
     * Inflates each row and attaches listeners for this tab's status only; other statuses such as
     * "40,50" and "99" get no button listeners. The listener objects are shared by all rows and
     * tell orders apart through the clicked view's tag.
     */
    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_driver_order,parent,false);
        if("10".equals(mStatus)) {
            View v = view.findViewById(R.id.accept);
            if(v!=null) {
                v.setOnClickListener(onAcceptClickListener);
            }
        } else if("20".equals(mStatus)) {
            View v = view.findViewById(R.id.load);
            if(v!=null) {
                v.setOnClickListener(onLoadClickListener);
            }

            v = view.findViewById(R.id.cancel);
            if(v!=null) {
                v.setOnClickListener(onCancelClickListener);
            }
        } else if("30".equals(mStatus)) {
            View v = view.findViewById(R.id.unload);
            if(v!=null) {
                v.setOnClickListener(onUnloadClickListener);
            }
        }

        return new ItemDriverOrderViewHolder(view);
    }

    /**
     * Reloads on every resume, so returning from the receipt or detail screens shows current
     * server state.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void callApi(int page, int pageSize, HttpCallback<PageResponse<ItemDriverOrder>> callback) {
        DriverApi.getInstance().getOrders(mStatus,page,pageSize,callback);
    }

    /**
     * Returns null when the response or its data is missing, which also skips the count update;
     * otherwise it reports data.data.total before returning the page's list.
     */
    @Override
    protected List<ItemDriverOrder> extractList(PageResponse<ItemDriverOrder> data) {
        if(data==null || data.data==null) return null;
        updateCount(data.data.total);
        return data.data.list;
    }

    /**
     * The anonymous subclass keeps PageResponse<ItemDriverOrder> as its generic superclass, a type
     * argument that erasure would drop from a plain instance.
     */
    @Override
    protected Object getModelClass() {
        return new PageResponse<ItemDriverOrder>(){};
    }

    @Override
    protected void onItemClick(View view, final ItemDriverOrder obj, int position) {
        startActivity("/driver/driver_order",bundleForPair("OBJ",obj));
    }

    /**
     * The "20" tab reloads from the server. Every other tab, including "10" where accept was
     * tapped, removes the order locally and reports the base class's mTotal again.
     */
    @Subscribe
    public void acceptOrder(AcceptOrderEvent<ItemDriverOrder> event) {
        if("20".equals(mStatus)) {
            refresh();
        } else {
            remove(event.obj);
            updateCount(mTotal);
        }
    }

    /**
     * Receipt changes reload every tab except "10".
     */
    @Subscribe
    public void receiptUpdated(UpdateReceiptEvent event) {
        if(!"10".equals(mStatus)) {
            refresh();
        }
    }

    @Subscribe
    public void pushReceived(PushEvent event) {
        refresh();
    }

    private void updateCount(int total) {
        if(mListener!=null) {
            mListener.onUpdateCount(mStatus,total);
        }
    }

    /**
     * Both paths pass the rows to FenceService: false here after a refresh and true from
     * onLoadMore after a page is appended.
     */
    @Override
    protected void onRefresh(List<ItemDriverOrder> dataList) {
        super.onRefresh(dataList);
        FenceService.addData(dataList,false);
    }

    @Override
    protected void onLoadMore(List<ItemDriverOrder> dataList) {
        super.onLoadMore(dataList);
        FenceService.addData(dataList,true);
    }
}
