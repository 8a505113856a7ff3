/*
 * Shows a list of image items in a grid measured to its full content height, optionally followed
 * by one extra tile for adding an item. The adapter serves data cells inflated from the item
 * layout. While the grid is editable and below its maximum, it also serves the add tile given to
 * setAddNewView. mCanAdd tracks that limit as data is added and removed. Clicks on a cell, on any
 * direct child of a cell that has an id, and on the add tile go to the OnClickListener, and the
 * Binder is called for each such child on every bind.
 */
package com.galnovex.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galnovex.R;
import com.galnovex.base.Global;

import java.util.ArrayList;
import java.util.List;

public class MultiImageGridView extends GridView implements View.OnClickListener
{
    LayoutInflater layoutInflater;
    private OnClickListener mClickListener;

    @LayoutRes
    private int mLayout;

    /**
     * When false, the data mutators do nothing and the add tile is left out of the count.
     */
    private boolean mEditable = true;
    private int mMaxSize = 9;
    /**
     * True while the add tile should show; only setAddNewView or a removal below mMaxSize sets it,
     * and an add that reaches mMaxSize clears it.
     */
    private boolean mCanAdd = false;
    private List<ItemData> mDataList = new ArrayList<>();

    private Binder mBinder;
    private MultiImageAdapter mAdapter = new MultiImageAdapter();
    /**
     * Handles clicks on sub views; the position comes from a tag keyed by the sub view's own id,
     * set in bindView.
     */
    private View.OnClickListener mSubClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            Integer pos = (Integer) view.getTag(view.getId());
            // If onSubItemClick returns false, the click falls through to onItemClick for the
            // whole cell; returning true consumes it.
            if (mClickListener != null && pos != null &&
                    !mClickListener.onSubItemClick(view.getId(), pos, mDataList.get(pos)))
            {
                mClickListener.onItemClick(pos, mDataList.get(pos));
            }
        }
    };

    private AddImageViewHolder mAddNewView;

    public MultiImageGridView(Context context)
    {
        super(context);
        init(context);
    }

    public MultiImageGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MultiImageGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context)
    {
        // Uses the Activity's inflater when the context is an Activity, otherwise
        // LayoutInflater.from.
        if (context instanceof Activity)
            layoutInflater = ((Activity) context).getLayoutInflater();
        else
            layoutInflater = LayoutInflater.from(context);
        // The adapter is created in its field initializer, so it already exists when init attaches
        // it.
        setAdapter(mAdapter);
        setVerticalScrollBarEnabled(false);
    }

    public void setEditable(boolean editable)
    {
        mEditable = editable;
    }

    public boolean isEditable()
    {
        return mEditable;
    }

    public static class ItemData
    {
        public String url;

        public ItemData(String url)
        {
            this.url = url;
        }
    }

    @Override
    public void onClick(View view)
    {
        if (mClickListener != null)
        {
            // The position was stored as the cell's plain tag in bindView.
            int position = (Integer) view.getTag();
            mClickListener.onItemClick(position, mDataList.get(position));
        }
    }

    public void setDataAt(int position, ItemData item)
    {
        if (mEditable)
        {
            // Replaces the item in place; the list size and mCanAdd are unchanged.
            mDataList.set(position, item);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addData(ItemData item)
    {
        if (mEditable)
        {
            mDataList.add(item);
            // With the default maximum of 9, adding the ninth item hides the add tile.
            if (mDataList.size() >= mMaxSize)
                mCanAdd = false;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void removeData(ItemData item)
    {
        if (mEditable)
        {
            mDataList.remove(item);
            // Going from 9 to 8 items with the default maximum shows the add tile again; mCanAdd
            // is checked against the current size even if the item was not in the list.
            if (!mCanAdd && mDataList.size() < mMaxSize)
                mCanAdd = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    public void removeData(int index)
    {
        if (mEditable)
        {
            mDataList.remove(index);
            if (!mCanAdd && mDataList.size() < mMaxSize)
                mCanAdd = true;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so changes made through it skip the editable check and the mCanAdd
     * update.
     */
    public final List<ItemData> getDataList()
    {
        return mDataList;
    }

    public void setAddNewView(@LayoutRes int addNewView)
    {
        // Inflated with this grid as parent for layout params but not attached; this one view is
        // returned for the add position.
        this.mAddNewView = new AddImageViewHolder(layoutInflater.inflate(addNewView, this, false));
        if (mDataList.size() < mMaxSize)
            mCanAdd = true;
    }

    public void setItemLayout(@LayoutRes int layout)
    {
        mLayout = layout;
    }

    /**
     * Only stores the limit; mCanAdd is recomputed on the next add, remove or setAddNewView.
     */
    public void setMaxSize(int max)
    {
        mMaxSize = max;
    }

    public void setClickListener(OnClickListener listener)
    {
        this.mClickListener = listener;
    }

    public void setBinder(Binder binder)
    {
        mBinder = binder;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Measure at full height so the grid shows all items without scrolling
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class AddImageViewHolder extends RecyclerView.ViewHolder
    {

        public AddImageViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (mClickListener != null)
                        mClickListener.onAddClick();
                }
            });
        }
    }

    private class MultiImageViewHolder extends RecyclerView.ViewHolder
    {
        ImageView img;

        SparseArray<View> subViews = new SparseArray<>();

        public MultiImageViewHolder(View itemView)
        {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.image);

            // Only direct children of the cell are scanned; those with an id become clickable sub
            // views, stored by id.
            if (itemView instanceof ViewGroup)
            {
                ViewGroup vg = (ViewGroup) itemView;
                for (int i = 0; i < vg.getChildCount(); i++)
                {
                    View subView = vg.getChildAt(i);

                    int id = subView.getId();
                    if (id != View.NO_ID)
                    {
                        subView.setOnClickListener(mSubClickListener);
                        subViews.put(id, subView);
                    }
                }
            }
            // The whole cell uses the grid's own onClick, which reads the position tag.
            itemView.setOnClickListener(MultiImageGridView.this);
        }

        public void bindView(ItemData item, int position)
        {
            // Positions are rewritten on every bind because reused cells move to new positions.
            itemView.setTag(position);
            // Strings starting with http, which includes https, are loaded as remote images;
            // anything else is treated as a local path.
            if (item.url.startsWith("http"))
                Global.getInstance().displayImage(getContext(), item.url, img);
            else
                Global.getInstance().displayLocalImage(getContext(), item.url, img);
            for (int i = 0; i < subViews.size(); i++)
            {
                int key = subViews.keyAt(i);
                View subView = subViews.get(key);
                // Keyed tags need a resource id, and the view's own id serves as the key.
                subView.setTag(subView.getId(), position);
                if (mBinder != null)
                    mBinder.onBindView(subView.getId(), subView, position, item);
            }
        }
    }

    private class MultiImageAdapter extends BaseAdapter
    {

        @Override
        public int getCount()
        {
            // For example, 3 items on an editable grid below its maximum give 4 cells, the last
            // being the add tile.
            return mDataList.size() + ((mEditable && mCanAdd) ? 1 : 0);
        }

        @Override
        public Object getItem(int position)
        {
            return mDataList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public int getViewTypeCount()
        {
            return 2;
        }

        @Override
        public int getItemViewType(int position)
        {
            // Type 1 is for data cells and type 0 for the add tile, so a reused data cell is never
            // handed to the add position.
            return position < mDataList.size() ? 1 : 0;
        }


        @Override
        public View getView(int position, View rv, ViewGroup parent)
        {
            // With no view to reuse, the add position gets the single add view and a data position
            // gets a newly inflated cell.
            if (rv == null)
            {
                if (position >= mDataList.size())
                {
                    return mAddNewView.itemView;
                }
                rv = layoutInflater.inflate(mLayout, parent, false);
                MultiImageViewHolder holder = new MultiImageViewHolder(rv);
                holder.bindView(mDataList.get(position), position);
                // The holder is stored using the layout resource id as the tag key.
                rv.setTag(mLayout, holder);
            }
            else if (position < mDataList.size())
            {
                MultiImageViewHolder holder = (MultiImageViewHolder) rv.getTag(mLayout);
                if (holder != null)
                    holder.bindView(mDataList.get(position), position);
            }
            // At the add position a reused view is returned as is, because type 0 belongs only to
            // the add tile.
            return rv;
        }
    }

    public interface OnClickListener
    {
        void onAddClick();

        void onItemClick(int position, Object item);

        /**
         * Return true to consume a sub view click; false also triggers onItemClick.
         */
        boolean onSubItemClick(int subViewId, int position, Object item);
    }

    public interface Binder
    {
        void onBindView(int subViewId, View subView, int position, ItemData item);
    }
}
