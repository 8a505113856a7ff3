/*
 * Paged, pull-to-refresh list of carrier orders for one ID and a comma-separated status filter,
 * both taken from the fragment arguments. The base PtrListFragment drives loading. callApi fetches
 * a page through CargoApi, extractList pulls the rows out of the PageResponse and writes the total
 * into a header TextView, and ViewHolder binds each row. Tapping a row opens
 * "/cargo/carrier_order" with that row under "OBJ". onInit assigns the header before calling
 * autoRefresh, so mTV is set before any load is started.
 */
package com.galnovex.lmp.cargo;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoCarrierOrder;
import com.galnovex.lmp.holder.CargoCarrierOrderHolder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.PageResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

public class CargoCarrierOrderListFragment extends PtrListFragment<PageResponse<CargoCarrierOrder>, CargoCarrierOrder> {
  /**
   * Argument keys shared by newInstance and onCreate; the two must match.
   */
  private static final String ARG_ID = "ID";
  private static final String ARG_STATUS = "STATUS";
  private String mID;
  private String mStatus;
  /**
   * Created once in onCreate from the fragment's context and reused by onCreateView for every row.
   */
  private LayoutInflater mLayoutInflater;
  private TextView mTV;

  private OnFragmentInteractionListener mListener;

  public CargoCarrierOrderListFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param id ID.
   * @param status 状态
   * @return A new instance of fragment CargoCarrierOrderListFragment.
   */
  public static CargoCarrierOrderListFragment newInstance(String id, String status) {
    CargoCarrierOrderListFragment fragment = new CargoCarrierOrderListFragment();
    Bundle args = new Bundle();
    args.putString(ARG_ID, id);
    args.putString(ARG_STATUS, status);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments, mID and mStatus stay null and are sent to the API as null.
    if (getArguments() != null) {
      mID = getArguments().getString(ARG_ID);
      mStatus = getArguments().getString(ARG_STATUS);
    }
    mLayoutInflater = LayoutInflater.from(getContext());
  }

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    Context context = getActivity();
    Resources resources = context.getResources();
    setDividerHeight(getContext(), R.dimen.px1);
    mTV = new TextView(context);
    mTV.setTextColor(resources.getColor(R.color.c303030));
    mTV.setPadding(resources.getDimensionPixelSize(R.dimen.px24),
        resources.getDimensionPixelSize(R.dimen.px40),
        resources.getDimensionPixelSize(R.dimen.px24),
        resources.getDimensionPixelSize(R.dimen.px20));
    // The header is added before autoRefresh, so extractList always has a view to write the order
    // count into.
    addHeaderView(mTV);

    autoRefresh();
  }

  public void onButtonPressed(Uri uri) {
    if (mListener != null) {
      mListener.onFragmentInteraction();
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The listener is set only when the host activity implements the interface; otherwise
    // onButtonPressed does nothing.
    if (context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared on detach so the fragment keeps no reference to an activity it has left.
    mListener = null;
  }

  @Override
  protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
    View view = mLayoutInflater.inflate(R.layout.list_item_cargo_carrier_order, parent, false);
    return new ViewHolder(view);
  }

  @Override
  protected void callApi(int page, int pageSize, HttpCallback<PageResponse<CargoCarrierOrder>> callback) {
    // page and pageSize come from the base class's paging. mStatus is sent exactly as given, for
    // example "20,22" from the list activity.
    CargoApi.getInstance().getCargoCarrierOrders(mID, mStatus, page, pageSize, callback);
  }

  @Override
  protected Object getModelClass() {
    // The trailing {} makes an anonymous subclass, which keeps CargoCarrierOrder in its generic
    // superclass signature. The full type PageResponse<CargoCarrierOrder> can therefore be
    // recovered by reflection, which erasure would lose for a plain new PageResponse<>().
    return new PageResponse<CargoCarrierOrder>() {};
  }

  @Override
  protected List<CargoCarrierOrder> extractList(PageResponse<CargoCarrierOrder> data) {
    // Runs on every page load, so the header shows the latest total the server reported. For
    // example, a total of 12 gives "12 个承运单".
    mTV.setText(data.data.total + " 个承运单");
    return data.data.list;
  }

  @Override
  protected void onItemClick(View view, CargoCarrierOrder item, int position) {
    // bundleForPair puts the item under "OBJ", the key CargoCarrierOrderActivity reads.
    startActivity("/cargo/carrier_order", bundleForPair("OBJ", item));
  }

  private View.OnClickListener onAcceptClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      int position = (int) view.getTag();
    }
  };

  public interface OnFragmentInteractionListener {
    void onFragmentInteraction();
  }

  /**
   * Row view: CargoCarrierOrderHolder fills the common order fields, and the rating bar shows the
   * carrier's credit level.
   */
  class ViewHolder extends PtrListViewHolder<CargoCarrierOrder> {
    CargoCarrierOrderHolder cargoCarrierOrderHolder;
    RatingBar ratingBar;

    public ViewHolder(View itemView) {
      super(itemView);
      cargoCarrierOrderHolder = new CargoCarrierOrderHolder(itemView);
      ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar);
    }

    @Override
    public void onBindView(int position, CargoCarrierOrder item) {
      cargoCarrierOrderHolder.bindData(item);
      // RatingBar clamps the value to its configured number of stars, so an out-of-range
      // creditLevel shows as empty or full.
      ratingBar.setRating(item.creditLevel);
    }
  }
}
