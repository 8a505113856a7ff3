/*
 * A search box above a RecyclerView of strings: each edit to the box filters the full data list
 * into a second list by case-insensitive substring match, and the adapter draws that second list.
 * setDataList supplies the full list and resets the shown list to all of it. setItemLayout must be
 * given before rows are created, since each row inflates that layout. Tapping a row reads the
 * string stored as the row's tag and passes it to the ItemClickListener.
 */
package com.galnovex.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.R;

import java.util.ArrayList;
import java.util.List;

public class SearchList extends LinearLayout {

    protected LayoutInflater inflater;

    protected EditText searchText;
    protected RecyclerView list;

    /**
     * Full list as handed to setDataList, held by reference rather than copied; null until
     * setDataList is called.
     */
    protected List<String> dataList;
    /**
     * The filtered subset the adapter shows; created once in init and only cleared and refilled
     * afterwards, so the adapter always reads the same instance.
     */
    protected List<String> searchList;
    protected SearchAdapter adapter;

    protected ItemClickListener itemClickListener;

    /**
     * Layout resource inflated for each row; a TextView with id text inside it receives the
     * string, and rows without one still get the tag.
     */
    protected int itemLayout;

    public interface ItemClickListener {
        void onItemClick(String text);
    }

    public SearchList(Context context) {
        this(context, null);
    }

    public SearchList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();

        inflater = LayoutInflater.from(context);
        // Attaching to this LinearLayout must happen first, since the findViewById calls below
        // look up children of the inflated layout.
        inflater.inflate(R.layout.widget_search_list, this, true);

        searchList = new ArrayList<>();

        searchText = (EditText) findViewById(R.id.text);
        searchText.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        searchText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, so clearing the box restores the
                // whole list.
                onSearch(s.toString());
            }
        });

        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context));

        adapter = new SearchAdapter(context);
        list.setAdapter(adapter);
    }

    /**
     * Rebuilds searchList from dataList. An empty query copies every entry, nulls included;
     * otherwise both sides are lower-cased, so typing "ab" keeps "Cabin" and "ABC" but drops "bad"
     * and null entries.
     */
    protected void onSearch(String text) {
        searchList.clear();
        if (text.isEmpty()) {
            searchList.addAll(dataList);
        } else {
            text = text.toLowerCase();
            for (int i = 0; i < dataList.size(); i++) {
                String temp = dataList.get(i);
                if (temp != null && temp.toLowerCase().contains(text)) {
                    searchList.add(dataList.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public EditText getSearchText() {
        return searchText;
    }

    public List<String> getDataList() {
        return dataList;
    }

    /**
     * Shared by every row holder; the tag set in SearchViewHolder.setText is the string of the
     * tapped row.
     */
    protected View.OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            String text = (String) v.getTag();
            itemClickListener.onItemClick(text);
        }
    };

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSearchHint(String hint) {
        searchText.setHint(hint);
    }

    /**
     * Shows the whole new list even if the search box still holds text, as no filter is applied
     * here. Passing null clears the current dataList in place, which also empties a list given
     * earlier, since it is held by reference.
     */
    public void setDataList(List<String> list) {
        searchList.clear();

        if (list != null) {
            dataList = list;
            searchList.addAll(list);
        } else {
            if (dataList == null) {
                dataList = new ArrayList<>();
            } else {
                dataList.clear();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Aligns the search box text rather than this container; init starts it centered.
     */
    @Override
    public void setTextAlignment(int textAlignment) {
        searchText.setTextAlignment(textAlignment);
    }

    public void setItemLayout(@LayoutRes int layout) {
        itemLayout = layout;
    }

    public class SearchAdapter extends RecyclerViewAdapter {

        public SearchAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {
            return (searchList != null) ? searchList.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
            // Uses itemLayout as set by setItemLayout, so it must hold a valid layout by the time
            // the RecyclerView asks for its first row.
            View view = inflater.inflate(itemLayout, parent, false);
            return new SearchViewHolder(view);
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, int position) {
            ((SearchViewHolder) holder).setText(searchList.get(position));
        }
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        protected TextView txt;

        public SearchViewHolder(View root) {
            super(root);
            txt = (TextView) root.findViewById(R.id.text);
            root.setOnClickListener(clickListener);
        }

        public void setText(String text) {
            if (txt != null) {
                txt.setText(text);
            }
            // The tag is stored even when the row has no text view, so clicks still deliver the
            // string.
            itemView.setTag(text);
        }
    }
}
