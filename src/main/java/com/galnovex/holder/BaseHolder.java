/*
 * Wraps one view's data binding: the constructor binds it once, and bindData pushes an entity into
 * the layout variable o.
 */
package com.galnovex.holder;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.galnovex.BR;

/**
 * Shows one entity through the data binding of a view: the root given, or the view with the given
 * id inside it (which may be the root itself). Where the layout has no such view, nothing is bound.
 * The bound view also carries the entity as its tag, for click handlers.
 */
public class BaseHolder<T> {
    protected final View mView;
    protected final ViewDataBinding mBinding;

    public BaseHolder(View root) {
        mView = root;
        mBinding = DataBindingUtil.bind(root);
    }

    public BaseHolder(View root, int viewId) {
        mView = root.findViewById(viewId);
        // A layout without viewId leaves both mView and mBinding null, so bindData and
        // setOnClickListener then do nothing.
        mBinding = mView == null ? null : DataBindingUtil.bind(mView);
    }

    public void bindData(T t) {
        if (mBinding == null) {
            return;
        }
        mBinding.setVariable(BR.o, t);
        // Applies the binding now instead of on the next frame, so a reused row never shows the
        // previous entity.
        mBinding.executePendingBindings();
        mView.setTag(t);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        if (mView != null) {
            mView.setOnClickListener(listener);
        }
    }
}
