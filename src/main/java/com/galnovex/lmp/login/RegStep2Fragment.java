/*
 * Second registration form: collects an account name and password and passes them to the host
 * through onSignup. A shared TextWatcher recomputes submit's enabled state after every edit of any
 * of the three fields. The listener comes from the host context in onAttach and is cleared in
 * onDetach, so submit does nothing without a host that implements the interface.
 */
package com.galnovex.lmp.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;

public class RegStep2Fragment extends BaseFragment {

    @BindView(R.id.account)
    EditText account;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.pw_confirm)
    EditText pwConfirm;

    @BindView(R.id.submit)
    Button submit;

    private OnFragmentInteractionListener mListener;

    public static RegStep2Fragment newInstance() {
        return new RegStep2Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // Disabled up front, since the watcher runs only after an edit.
        submit.setEnabled(false);
        account.addTextChangedListener(mTW);
        password.addTextChangedListener(mTW);
        pwConfirm.addTextChangedListener(mTW);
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

    @OnClick(R.id.submit)
    public void onClick() {
        if (mListener != null) {
            mListener.onSignup(account.getText().toString(), password.getText().toString());
        }
    }

    private TextWatcher mTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The account needs at least 4 characters, and the password at least 8 and equal to
            // the confirmation. For example, account "abcd" with "pass1234" typed twice enables
            // submit; "pass123" (7 characters) does not.
            submit.setEnabled(account.length() >= 4 &&
                    password.getText().length() >= 8 &&
                    password.getText().toString().equals(pwConfirm.getText().toString()));
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_reg_step2;
    }

    public interface OnFragmentInteractionListener {
        void onSignup(String account, String password);
    }
}
