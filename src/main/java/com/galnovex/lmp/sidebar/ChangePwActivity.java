/*
 * Changes the login password with a form of current, new and confirm fields. One TextWatcher on
 * all three fields enables submit only while the input passes simple checks. Submit sends the
 * three texts to changePassword and closes the screen on success. The reset_pw button opens the
 * route "/user/reset_pw_verify_captcha" instead.
 */
package com.galnovex.lmp.sidebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

@Route(path = "/user/change_pw")
public class ChangePwActivity extends ToolbarActivity {

	@BindView(R.id.password)
	EditText password;
	@BindView(R.id.pw_new)
	EditText pwNew;
	@BindView(R.id.pw_confirm)
	EditText pwConfirm;
	@BindView(R.id.submit)
	Button submit;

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
			// Needs a non-empty current password, a new one of at least 8 characters, and a
			// confirmation identical to it. For example, "abcd1234" against "abcd1234 " keeps
			// submit disabled.
			submit.setEnabled(
					password.getText().length() > 0
					&& pwNew.getText().length() >= 8
					&& pwNew.getText().toString().equals(pwConfirm.getText().toString())
			);
		}
	};

	@Override
	public void onInit(@Nullable Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		toolbar.setTitle("更改登录密码");
		toolbar.showLeft(true);

		// The watcher goes on every field because an edit to any one of them can change the
		// result.
		password.addTextChangedListener(mTW);
		pwNew.addTextChangedListener(mTW);
		pwConfirm.addTextChangedListener(mTW);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_change_pw;
	}

	@OnClick({R.id.reset_pw, R.id.submit})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.reset_pw:
				startActivity("/user/reset_pw_verify_captcha");
				break;
			case R.id.submit:
				// The texts are sent untrimmed, so leading or trailing spaces become part of the
				// passwords.
				CommonApi.getInstance().changePassword(password.getText().toString(), pwNew.getText().toString(), pwConfirm.getText().toString(), new HttpCallback<NoDataResponse>() {
					@Override
					public void onDataReturn(NoDataResponse baseResponse) {
						showToast(baseResponse.msg);
						finish();
					}
				});
				break;
		}
	}
}
