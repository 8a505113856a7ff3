/*
 * Shows saved cargo order templates in a pull-to-refresh list, loaded in a single request; a tap
 * hands the template to the host activity, and a long press deletes it after confirmation.
 * PtrListFragment drives the loading: it calls callApi, extractList pulls out response.data, and
 * onCreateView's ViewHolder renders each item. onAttach stores the host as the listener only if it
 * implements the interface, and onDetach clears it, so taps with no listener do nothing. A delete
 * sends a one-element list holding the template's number and, on success, removes that template
 * from the list.
 */
package com.galnovex.lmp.cargo;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoOrderTemplate;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.ArrayList;
import java.util.List;

public class TemplateListFragment extends PtrListFragment<BaseResponse<List<CargoOrderTemplate>>, CargoOrderTemplate> {
    private OnFragmentInteractionListener mListener;
    private LayoutInflater mLayoutInflater;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(CargoOrderTemplate template);
    }

    public TemplateListFragment() {
    }

    public static TemplateListFragment newInstance() {
        TemplateListFragment fragment = new TemplateListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater is cached from the activity here and used by onCreateView for every item.
        mLayoutInflater = getActivity().getLayoutInflater();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Refresh-only mode, with autoRefresh starting the first load as soon as the fragment
        // initializes.
        setPtrMode(PTRMode.Refresh);
        autoRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected PtrListViewHolder onCreateView(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_template, parent,false));
    }

    @Override
    protected void callApi(int offset, int pageSize, HttpCallback<BaseResponse<List<CargoOrderTemplate>>> callback) {
        // offset and pageSize are not passed on, so each refresh fetches the whole template list.
        CargoApi.getInstance().getCargoOrderTemplates(callback);
    }

    @Override
    protected List<CargoOrderTemplate> extractList(BaseResponse<List<CargoOrderTemplate>> response) {
        return response.data;
    }

    @Override
    protected void onItemClick(View itemView, CargoOrderTemplate obj, int position) {
        if (mListener != null) {
            mListener.onFragmentInteraction(obj);
        }
    }

    @Override
    protected boolean onItemLongClick(View itemView, CargoOrderTemplate obj, int position) {
        // The confirmation text includes the template's name.
        showAlertDialog(String.format("确定删除【%s】该模板吗？", obj.name), "确认", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the positive button deletes; the negative button just closes the dialog.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    ArrayList<String> list = new ArrayList<>(1);
                    // Templates are deleted by their no value, sent as a one-element list.
                    list.add(obj.no);
                    delete(list, obj);
                }
            }
        });
        return true;
    }

    private void delete(ArrayList<String> list, final CargoOrderTemplate obj) {
        CargoApi.getInstance().deleteCargoOrderTemplate(list, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                // Runs only when the request returns data; the toast and the removal both depend
                // on that.
                showToast("删除成功");
                // Removed by identity: after a refresh that finished first, the old position may
                // hold another template.
                remove(obj);
            }
        });
    }

    class ViewHolder extends PtrListViewHolder<CargoOrderTemplate> {
        private final TextView name;
        private final TextView cargoName;
        private final TextView loadAddress;
        private final TextView unloadAddress;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            cargoName = itemView.findViewById(R.id.cargo_name);
            loadAddress = itemView.findViewById(R.id.load_address);
            unloadAddress = itemView.findViewById(R.id.unload_address);
        }

        @Override
        public void onBindView(int position, CargoOrderTemplate obj) {
            name.setText(obj.name);
            // Each nested check sets only the fields present; a null cargoOrder or address leaves
            // the matching text view untouched.
            if (obj.cargoOrder != null) {
                cargoName.setText(obj.cargoOrder.cargoName);
                if (obj.cargoOrder.loadAddress != null) {
                    loadAddress.setText(obj.cargoOrder.loadAddress.toString());
                }
                if (obj.cargoOrder.unloadAddress != null) {
                    unloadAddress.setText(obj.cargoOrder.unloadAddress.toString());
                }
            }
        }
    }

    @Override
    protected Object getModelClass() {
        // An anonymous subclass keeps BaseResponse<List<CargoOrderTemplate>> as its generic
        // superclass, which reflection can read at runtime, unlike a plain class literal.
        return new BaseResponse<List<CargoOrderTemplate>>() {
        };
    }
}
