/*
 * Base fragment that shows a list of items as tags in a single-choice flow layout. onInit gets the
 * items from the subclass through onLoadData, using an empty list if it returns null. It wraps
 * them in a TagAdapter that inflates item_selector for each tag, and the subclass fills in that
 * tag's TextView through onBindView. A tag click passes the position and item to onItemClick,
 * which by default posts a SelectorInnerEvent1. Subclasses that change mDataList later call
 * notifyDataChanged to redraw.
 */
package com.galnovex.lmp.selector;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.widget.flowlayout.FlowLayout;
import com.galnovex.widget.flowlayout.TagAdapter;
import com.galnovex.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class Selector<T> extends BaseFragment{

    @BindView(R.id.selector)
    SingleSelectorLayout mSelector;

    LayoutInflater mInflater;
    protected List<T> mDataList;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_selector;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        mInflater = getActivity().getLayoutInflater();
        mDataList = onLoadData();
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }

        mSelector.setAdapter(new TagAdapter<T>(mDataList) {

            @Override
            public View getView(FlowLayout parent, int position, T t) {
                return getItemView(parent, position, t);
            }

        });
        mSelector.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes mDataList, the same list the adapter was built from.
                Selector.this.onItemClick(position, mDataList.get(position));
                return true;
            }
        });
    }

    protected abstract List<T> onLoadData();

    /**
     * Subclasses may override this for a different layout. The default passes parent only for
     * layout params and does not attach the view.
     */
    protected View getItemView(FlowLayout parent, int position, T t) {
        View view = mInflater.inflate(R.layout.item_selector, parent, false);
        TextView textView = (TextView) view.findViewById(R.id.text);
        onBindView(textView, t);
        return view;
    }

    protected abstract void onBindView(TextView textView, T t);

    /**
     * Does nothing while no adapter is set, i.e. before onInit has run.
     */
    protected void notifyDataChanged() {
        TagAdapter adapter = mSelector.getAdapter();
        if (adapter != null) {
            adapter.notifyDataChanged();
        }
    }

    protected void onItemClick(int position, T t) {
        postEvent(new SelectorInnerEvent1(position, t));
    }
}
