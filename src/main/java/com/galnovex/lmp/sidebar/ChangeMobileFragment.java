/*
 * Changes the account's mobile number using a phone field, an SMS captcha field and two buttons.
 * Tapping get_captcha requests a code for the entered number. On success, a Runnable reposts
 * itself on the getCaptcha view to show a countdown, and the non-null mRunable blocks new requests
 * while it runs. The shared TextWatcher enables submit once the fields look complete. Submit sends
 * the trimmed phone and captcha to changeMobile and finishes the host activity on success.
 */
package com.galnovex.lmp.sidebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.login.PCLoginFragment;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

public class ChangeMobileFragment extends BaseFragment {

	public static ChangeMobileFragment newInstance() {
		ChangeMobileFragment fragment = new ChangeMobileFragment();
		return fragment;
	}

	private PCLoginFragment.OnFragmentInteractionListener mListener;

	@BindView(R.id.phone)
	EditText phone;
	@BindView(R.id.get_captcha)
	TextView getCaptcha;
	@BindView(R.id.captcha)
	EditText captcha;
	@BindView(R.id.submit)
	Button submit;

	/**
	 * One watcher is attached to both fields, so an edit to either one re-evaluates submit.
	 */
	private TextWatcher mTW = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Enabled only when the phone has exactly 11 characters and the captcha has at least
			// 6. For example, an 11-digit phone with a 5-character captcha keeps submit disabled.
			submit.setEnabled(
					phone.length() == 11
					&& captcha.getText().length() >= 6
			);
		}
	};

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_change_mobile;
	}

	@Override
	public void onInit(@Nullable Bundle savedInstanceState) {
		phone.addTextChangedListener(mTW);
		captcha.addTextChangedListener(mTW);
	}

	private Runnable mRunable;

	@Override
	public void onDestroyView() {
		// Drops any queued countdown tick so no further ticks are posted once the view is
		// destroyed.
		getCaptcha.removeCallbacks(mRunable);
		super.onDestroyView();
	}

	@OnClick({R.id.get_captcha, R.id.submit})
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.get_captcha:
				getCaptcha();
				break;
			case R.id.submit:
				CommonApi.getInstance().changeMobile(phone.getText().toString().trim(), captcha.getText().toString().trim(), new HttpCallback<NoDataResponse>() {
					@Override
					public void onDataReturn(NoDataResponse baseResponse) {
						showToast(baseResponse.msg);
						getActivity().finish();
					}
				});
				break;
		}
	}

	/**
	 * Time of the last successful captcha request; the countdown is measured against the clock, so
	 * late ticks don't add drift.
	 */
	private long timestamp;
	private void getCaptcha() {
		// A non-null mRunable means a countdown is running; a phone not exactly 11 characters long
		// is ignored.
		if(mRunable != null || phone.getText().length() != 11) {
			return;
		}

		// Disabled before the request so repeat taps can't send duplicates while it is pending;
		// onFailure re-enables it.
		getCaptcha.setEnabled(false);

		CommonApi.getInstance().requestCaptcha(phone.getText().toString().trim(), new HttpCallback<NoDataResponse>() {
			@Override
			public void onDataReturn(NoDataResponse baseResponse) {
				timestamp = System.currentTimeMillis();
				// 60 second countdown before another captcha can be requested
				mRunable = new Runnable() {
					@Override
					public void run() {
						if(getCaptcha != null) {
							// Milliseconds left of the 60 s window. For example, 20.3 s after the
							// request time is 39700, shown as round(39.7) = 40.
							long time = 60*1000 - (System.currentTimeMillis() - timestamp);
							if(time > 0) {
								// Rescheduled every 500 ms so the rounded seconds value updates
								// smoothly; the tick stops itself once time reaches zero.
								getCaptcha.postDelayed(mRunable, 500);
								getCaptcha.setText(String.valueOf(Math.round(time/1000.0)));
							} else if(time <= 0) {
								mRunable = null;
								getCaptcha.setText(R.string.huo_qu_yan_zheng_ma);
								time = 0;
							}
							// Stays disabled during the countdown and is re-enabled only in the
							// branch that clamps time to 0.
							getCaptcha.setEnabled(time == 0);
						}
					}
				};
				// Runs the first tick at once so the number replaces the label without a 500 ms
				// gap.
				mRunable.run();
			}
            @Override
            public void onFailure(int statusCode, String errmsg) {
                super.onFailure(statusCode, errmsg);
                getCaptcha.setEnabled(true);
            }
		});
	}
}
