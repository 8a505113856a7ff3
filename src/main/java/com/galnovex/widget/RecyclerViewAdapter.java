/*
 * Base adapter that lays out header items, then body items from the subclass, then footer items,
 * in one RecyclerView list. Headers and footers are ExtraItems that carry their own view type and
 * a ready-made ViewHolder, which onCreateViewHolder returns as is. Their types must therefore
 * differ from the body types and from each other. Body positions are shifted by the header count
 * before they reach getViewType and onBindView. Insert and remove calls notify the exact adapter
 * position, and getItemCount also toggles an optional empty view.
 */
package com.galnovex.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.base.Global;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final List<ExtraItem> headers;
    private final List<ExtraItem> footers;
    private View emptyView;
    private final Context context;

    public RecyclerViewAdapter(Context context)
    {
        this.context = context;
        headers = new ArrayList<>();
        footers = new ArrayList<>();
    }

    public Context getContext()
    {
        return context;
    }

    public void setEmptyView(View emptyView)
    {
        this.emptyView = emptyView;
        // Needs a non-null view; it is shown only while the body is empty.
        emptyView.setVisibility(getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public abstract int getCount();

    public int getHeaderCount()
    {
        return headers.size();
    }

    public int getFooterCount()
    {
        return footers.size();
    }

    @Override
    public final int getItemCount()
    {
        // For example, 1 header, 5 body items and 2 footers give 8.
        int size = headers.size() + getCount() + footers.size();
        if (emptyView != null)
        {
            // Runs on every count query, so the empty view follows body size changes whenever the
            // list asks again.
            emptyView.setVisibility(getCount() == 0 ? View.VISIBLE : View.GONE);
        }
        return size;
    }

    public ExtraItem addHeaderView(int index, int type, RecyclerView.ViewHolder view)
    {
        ExtraItem extraItem = new ExtraItem(type, view);
        addHeaderView(index, extraItem);
        return extraItem;
    }

    public void addHeaderView(int index, ExtraItem extraItem)
    {
        // An index outside the current list, including one equal to its size, appends; with 2
        // headers, index 5 appends at position 2.
        if (index < 0 || index >= headers.size())
        {
            headers.add(extraItem);
            // The notified position is the inserted index, for example 0 for index 0.
            notifyItemInserted(headers.size() - 1);
        }
        else
        {
            headers.add(index, extraItem);
            notifyItemInserted(index);
        }
    }

    public void removeHeaderView(int type)
    {
        // Matches are collected first so the list is not changed while it is being scanned.
        List<ExtraItem> remove = new ArrayList<>();
        for (int i = 0; i < headers.size(); i++)
        {
            ExtraItem item = headers.get(i);
            if (item.type == type)
            {
                remove.add(item);
            }
        }
        for (ExtraItem item : remove)
        {
            // The index is looked up again for each item because earlier removals shift later
            // headers; with types A, B, A, removing A notifies 0 and then 1.
            int index = headers.indexOf(item);
            headers.remove(item);
            notifyItemRemoved(index);
        }
    }

    public void removeHeaderView(ExtraItem extraItem)
    {
        int index = headers.indexOf(extraItem);
        if (index >= 0)
        {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void removeHeaderView(View view)
    {
        int index = -1;
        for (int i = 0; i < headers.size(); i++)
        {
            // Matches by identity of the holder's item view; only the first match is removed.
            if (headers.get(i).view.itemView == view)
            {
                index = i;
                break;
            }
        }
        if (index >= 0)
        {
            headers.remove(index);
            notifyItemRemoved(index);
        }
    }

    public ExtraItem addFooterView(int index, int type, RecyclerView.ViewHolder view)
    {
        ExtraItem extraItem = new ExtraItem(type, view);
        addFooterView(index, extraItem);
        return extraItem;
    }

    public void addFooterView(int index, ExtraItem extraItem)
    {
        if (index < 0 || index >= footers.size())
        {
            footers.add(extraItem);
            // getItemCount already includes the new footer, so its position is one less.
            notifyItemInserted(getItemCount() - 1);
        }
        else
        {
            // With 1 header, 3 body items and 2 footers, index 1 inserts at adapter position 5.
            footers.add(index, extraItem);
            // This offset includes the header count and the body count.
            notifyItemInserted(headers.size() + getCount() + index);
        }
    }

    public void removeFooterView(int type)
    {
        List<ExtraItem> remove = new ArrayList<>();
        for (int i = 0; i < footers.size(); i++)
        {
            ExtraItem item = footers.get(i);
            if (item.type == type)
            {
                remove.add(item);
            }
        }
        for (ExtraItem item : remove)
        {
            int index = footers.indexOf(item);
            footers.remove(item);
            // Footers come after all headers and body items, hence the offset.
            notifyItemRemoved(headers.size() + getCount() + index);
        }
    }

    public void removeFooterView(ExtraItem extraItem)
    {
        int index = footers.indexOf(extraItem);
        if (index >= 0)
        {
            footers.remove(index);
            notifyItemRemoved(headers.size() + getCount() + index);
        }
    }

    public void removeFooterView(View view)
    {
        int index = -1;
        for (int i = 0; i < footers.size(); i++)
        {
            if (footers.get(i).view.itemView == view)
            {
                index = i;
                break;
            }
        }
        if (index >= 0)
        {
            footers.remove(index);
            notifyItemRemoved(headers.size() + getCount() + index);
        }
    }

    public int getViewType(int position)
    {
        // Gives the default type from RecyclerView.Adapter; subclasses override this, because
        // getItemViewType is final.
        return super.getItemViewType(position);
    }

    @Override
    public final int getItemViewType(int position)
    {
        if (position < headers.size())
        {
            return headers.get(position).type;
        }
        if (position >= headers.size() + getCount())
        {
            // The footer index is the position minus headers and body; with 1 header and 3 body
            // items, position 5 is footer 1.
            return footers.get(position - headers.size() - getCount()).type;
        }
        return getViewType(position - headers.size());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Header and footer types map back to their one stored holder, so no new view is made for
        // them.
        for (ExtraItem item : headers)
        {
            if (viewType == item.type)
                return item.view;
        }
        for (ExtraItem item : footers)
        {
            if (viewType == item.type)
                return item.view;
        }
        // A null holder from the subclass is replaced by an UnknownItemViewHolder.
        return ensureViewHolderNotNull(onCreateView(parent, viewType), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Only body positions are bound; header and footer holders are left as they were added.
        if (position >= headers.size() && position - headers.size() < getCount())
        {
            if (holder instanceof UnknownItemViewHolder)
                ((UnknownItemViewHolder) holder).onBindView(position);
            else
                onBindView(holder, position - headers.size());
        }
    }

    public RecyclerView.ViewHolder ensureViewHolderNotNull(RecyclerView.ViewHolder holder, int viewType)
    {
        if (holder != null)
            return holder;
        return new UnknownItemViewHolder();
    }

    public abstract RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void onBindView(RecyclerView.ViewHolder holder, int position);

    class UnknownItemViewHolder extends RecyclerView.ViewHolder
    {

        protected UnknownItemViewHolder()
        {
            super(new TextView(context));
            // A red placeholder that is visible only when Global reports debug mode, and GONE
            // otherwise.
            itemView.setBackgroundColor(0xffff0000);
            itemView.setVisibility(Global.getInstance().isDebug() ? View.VISIBLE : View.GONE);
        }

        /**
         * Shows the position it is given and the view type that getViewType reports for that same
         * value.
         */
        public void onBindView(int position)
        {
            ((TextView) itemView).setText("Position: " + position + ", View type: " + getViewType(position));
        }
    }

    public static class ExtraItem
    {
        public final int type;
        public final RecyclerView.ViewHolder view;

        public ExtraItem(int type, RecyclerView.ViewHolder view)
        {
            this.type = type;
            this.view = view;
        }

        public ExtraItem(int type, View view)
        {
            this.type = type;
            // RecyclerView.ViewHolder is abstract, so the view is wrapped in an empty anonymous
            // subclass.
            this.view = new RecyclerView.ViewHolder(view)
            {
            };
        }
    }
}
