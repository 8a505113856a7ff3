/*
 * Dialog fragment that shows any layout as a styled dialog, configured entirely through arguments
 * set in newInstance so the settings survive recreation. onCreate reads those arguments into
 * fields, and onCreateDialog builds the Dialog from them, optionally wiring a view as a close
 * button and consuming the back key when cancelling is disabled. A listener is taken from the host
 * context in onAttach and replaced by the parent fragment in onCreateDialog when that parent
 * implements the interface. It is told when the dialog is shown and dismissed, keyed by the layout
 * id, and is cleared in onDetach.
 */
package com.galnovex.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.galnovex.R;

/**
 * 自定义dialog
 */
public class CustomDialog extends DialogFragment {

    private OnDialogInteractionListener mListener;
    /**
     * -1 means no layout or no cancel view; these defaults and the true flags remain only if no
     * arguments were set.
     */
    private int mRes = -1;
    private int mResCancel = -1;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    // Arg
    private static final String ARG_RES = "res";
    private static final String ARG_CANCEL_RES = "res_cancel";
    private static final String ARG_CANCELABLE = "cancelable";
    private static final String ARG_TOUCHOUTSIDE = "touchoutside";

    public CustomDialog() {
    }

    public static CustomDialog newInstance(@LayoutRes int res, @IdRes int resCancel, boolean cancelable, boolean touchOutside) {
        CustomDialog fragment = new CustomDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_RES, res);
        args.putInt(ARG_CANCEL_RES, resCancel);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        args.putBoolean(ARG_TOUCHOUTSIDE, touchOutside);
        fragment.setArguments(args);
        return fragment;
    }

    protected void setUpListener() {
        Fragment parent = this.getParentFragment();
        // Runs from onCreateDialog, after onAttach, so a listening parent fragment takes
        // precedence over a listening activity.
        if (parent != null && parent instanceof OnDialogInteractionListener) {
            mListener = (OnDialogInteractionListener) parent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (getArguments() != null) {
            mRes = args.getInt(ARG_RES);
            mResCancel = args.getInt(ARG_CANCEL_RES);
            mCancelable = args.getBoolean(ARG_CANCELABLE);
            mCanceledOnTouchOutside = args.getBoolean(ARG_TOUCHOUTSIDE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setUpListener();
        final Dialog dlg = new Dialog(getActivity(), R.style.custom_dialog);
        // init view etc
        dlg.setContentView(mRes);
        dlg.setCancelable(mCancelable);
        dlg.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // cancel button
        if (mResCancel != -1) {
            // Throws NullPointerException if the layout has no view with this id.
            dlg.findViewById(mResCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        // setCancelable(false) already stops the back key from cancelling; this listener also
        // consumes every KEYCODE_BACK event so nothing else receives it.
        if (!mCancelable) {
            dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }
        if (mListener != null) {
            dlg.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    mListener.onShowDialog(mRes, dlg);
                }
            });
        }
        // return this dialog
        return dlg;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mListener != null) {
            // The layout id is passed so one listener can tell apart several dialogs it opened.
            mListener.onDismissDialog(mRes, getDialog());
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDialogInteractionListener) {
            mListener = (OnDialogInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the dialog keeps no reference to a detached host.
        mListener = null;
    }

    public interface OnDialogInteractionListener {
        void onShowDialog(int res, Dialog dialog);

        void onDismissDialog(int res, Dialog dialog);
    }

}
