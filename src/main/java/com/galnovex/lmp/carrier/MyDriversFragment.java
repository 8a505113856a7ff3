/*
 * Shows the carrier's drivers as a pull-to-refresh list. onInit configures the inherited list and
 * starts the first load. The base class then calls callApi with a callback, takes the rows out
 * with extractList, and builds each row through onCreateView and ItemMyDriverViewHolder. The
 * inflater is cached in onCreate so that creating rows later can reuse it. Tapping a row does
 * nothing.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnovex.base.Global;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.ItemMyDriver;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

public class MyDriversFragment extends PtrListFragment<BaseResponse<List<ItemMyDriver>>, ItemMyDriver> {
    private LayoutInflater mLayoutInflater;

    public MyDriversFragment() {

    }

    public static MyDriversFragment newInstance() {
        MyDriversFragment fragment = new MyDriversFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateView uses it for every row, so it must be set before the
        // list starts creating rows.
        mLayoutInflater = getLayoutInflater();
    }


    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        setDividerHeight(getContext(), R.dimen.px1);
        // Refresh-only mode; callApi ignores pageNo and pageSize and asks for the whole driver
        // list in one request.
        setPtrMode(PTRMode.Refresh);
        autoRefresh();
    }


    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.list_item_my_driver, parent, false);
        return new ItemMyDriverViewHolder(view);
    }

    @Override
    protected void onItemClick(View view, ItemMyDriver obj, int position) {

    }

    @Override
    protected void callApi(int pageNo,int pageSize, HttpCallback<BaseResponse<List<ItemMyDriver>>> callback) {
        CarrierApi.getInstance().getMyDriverList(callback);
    }


    @Override
    protected List<ItemMyDriver> extractList(BaseResponse<List<ItemMyDriver>> response) {
        // Returns data as it is, so a response without data hands the base class null.
        return response.data;
    }


    @Override
    protected Object getModelClass() {
        // An anonymous subclass keeps the full generic type BaseResponse<List<ItemMyDriver>> in
        // its class signature, which a plain class literal would lose to erasure.
        return new BaseResponse<List<ItemMyDriver>>() {
        };
    }


    public class ItemMyDriverViewHolder extends PtrListViewHolder<ItemMyDriver> {
        private ImageView avatar;
        private TextView name;
        private TextView phone;


        public ItemMyDriverViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            phone = itemView.findViewById(R.id.phone);

        }

        @Override
        public void onBindView(int position, ItemMyDriver obj) {
            // Passes ic_user_default along with the avatar address, so the image loader has a
            // default user drawable for this view.
            Global.getInstance().displayImage(avatar.getContext(), obj.avatar, avatar, R.drawable.ic_user_default);
            name.setText(obj.name);

            phone.setText(obj.phone);

        }
    }
}
