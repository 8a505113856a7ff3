/*
 * Wraps a ProgressDialog whose message lives in the fragment's arguments, so a dialog that the
 * fragment manager rebuilds shows the latest message.
 */
package com.galnovex.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * The spinner shown while a request runs.
 */
public class WaitingDialog extends DialogFragment {
  private static final String ARG_MESSAGE = "message";

  public static WaitingDialog newInstance(String message) {
    WaitingDialog dialog = new WaitingDialog();
    Bundle args = new Bundle();
    args.putString(ARG_MESSAGE, message);
    dialog.setArguments(args);
    return dialog;
  }

  public void setMessage(String message) {
    // Stored first so that a later onCreateDialog uses it; this needs the arguments that
    // newInstance sets.
    getArguments().putString(ARG_MESSAGE, message);
    if (getDialog() != null) {
      ((ProgressDialog) getDialog()).setMessage(message);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressDialog dialog = new ProgressDialog(getActivity());
    dialog.setMessage(getArguments().getString(ARG_MESSAGE));
    // Only touches outside the dialog are blocked; the back key still follows the dialog's
    // cancelable setting.
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  /**
   * A dialog that was never shown, or whose screen is gone, is dismissed without error.
   */
  @Override
  public void dismiss() {
    if (getFragmentManager() != null) {
      // Avoids the IllegalStateException that a plain dismiss throws after the state has been
      // saved.
      dismissAllowingStateLoss();
    }
  }
}
