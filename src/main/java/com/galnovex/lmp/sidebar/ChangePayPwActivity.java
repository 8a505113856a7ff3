/*
 * Takes a six-digit payment password from an on-screen keypad into six boxes, in the mode given by
 * the "type" extra. In CHANGE_PAY_PW mode, the first six digits are checked against the current
 * password through verifyPayPassword. After that, or right away in the other two modes, the new
 * password is entered twice, and a match sends it with changePayPassword. FORGET_PAY_PW also
 * carries a "captcha" extra into that call. index and the boxes hold the entry state, and reset
 * clears both between stages.
 */
package com.galnovex.lmp.sidebar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.sidebar.pwkeyboard.VirtualKeyboardView;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import java.util.ArrayList;
import java.util.Map;

@Route(path = "/user/change_pay_pw")
public class ChangePayPwActivity extends ToolbarActivity {
	/**
	 * The three mode values accepted in the "type" extra; a missing extra means CHANGE_PAY_PW.
	 */
	public final static int CHANGE_PAY_PW = 0;
	public final static int FORGET_PAY_PW = 1;
	public final static int INIT_PAY_PW = 2;

	@BindView(R.id.label)
	TextView label;
	@BindView(R.id.hint)
	TextView hint;
	@BindView(R.id.virtualKeyboardView)
	VirtualKeyboardView virtualKeyboardView;
	@BindViews({R.id.textview1, R.id.textview2, R.id.textview3, R.id.textview4, R.id.textview5, R.id.textview6})
	TextView[] textviews;
	
	ArrayList<Map<String, String>> valueList;
	/**
	 * Position of the last filled box, from -1 (all empty) to 5 (all six filled).
	 */
	int index = -1;
	int type = 0;
	/**
	 * Stays "" unless an old password was verified, so the other modes send an empty old password.
	 */
	String oldPwd = "";
	/**
	 * Set once the old password is verified, so later full entries go to the new-password branch.
	 */
	boolean pwdCheck = false;
	/**
	 * null means the first entry of the new password has not been made yet.
	 */
	String firstPwd;
	String secondPwd;
	String captcha = "";

	@Override
	public void onInit(@Nullable Bundle savedInstanceState) {
		type = getIntent().getIntExtra("type", CHANGE_PAY_PW);
		if(type == FORGET_PAY_PW) {
			toolbar.setTitle("忘记支付密码");
			label.setText(getString(R.string.zhang_hao_zhi_fu_mi_ma_yi_chong_zhi));
			captcha = getIntent().getStringExtra("captcha");
		} else if (type == INIT_PAY_PW) {
			toolbar.setTitle("设置支付密码");
			label.setText("请输入6位支付密码");
		} else {
			toolbar.setTitle("修改支付密码");
		}
		toolbar.showLeft(true);
		
		valueList = virtualKeyboardView.getValueList();
		virtualKeyboardView.getLayoutBack().setVisibility(View.GONE);
		virtualKeyboardView.getGridView().setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_pay_pwd;
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Any key press hides the mismatch message from the last attempt.
			hint.setVisibility(View.GONE);
			// positions below 11 except 9 are digit keys, 11 deletes the last digit
			if(position < 11 && position != 9) {
				// Extra digits are ignored while all six boxes are full, for example while
				// verifyPayPassword is still pending.
				if(index >= 5) {
					return;
				}
				index++;
				// The digit shown is the "name" value of the keypad entry at the same position.
				textviews[index].setText(valueList.get(position).get("name"));
				if(index == 5) {
					String pwd = "";
					// The digits are joined in box order textview1 to textview6, so the first
					// digit pressed leads the string.
					for(int i = 0; i < textviews.length; i ++) {
						pwd += textviews[i].getText().toString();
					}

					if(type == CHANGE_PAY_PW && !pwdCheck) {
						checkOldPwd(pwd);
					} else {
						if(firstPwd == null) {
							// Clearing the boxes is safe here because pwd already holds the six
							// digits.
							reset();
							firstPwd = pwd;
							label.setText("请再次输入支付密码");
						} else {
							secondPwd = pwd;
							if(firstPwd.equals(secondPwd)) {
								setPwd();
							} else {
								// Both entries are dropped on a mismatch, so the next six digits
								// count as a new first entry. For example, 123456 then 123457
								// leads back to two fresh entries.
								firstPwd = null;
								secondPwd = null;
								reset();
								label.setText("请重新输入支付密码");
								SpannableStringBuilder ssb = new SpannableStringBuilder("两次输入不一致");
								ssb.setSpan(new ForegroundColorSpan(Color.rgb(0xff, 0x00, 0x00)), 0, "两次输入不一致".length() - 1,
										Spannable.SPAN_INCLUSIVE_INCLUSIVE);
								hint.setText(ssb);
								hint.setVisibility(View.VISIBLE);
							}
						}
					}
				}
			} else if(position == 11) {
				// Delete is a no-op when no box is filled, which keeps index at -1 or above.
				if(index > -1) {
					textviews[index].setText("");
					index--;
				}
			}
		}
	};

	private void reset() {
		index = -1;
		for(int i = 0; i < textviews.length; i ++) {
			textviews[i].setText("");
		}
	}
	
	private void checkOldPwd(String pwd) {
		CommonApi.getInstance().verifyPayPassword(pwd, new HttpCallback<NoDataResponse>() {
			@Override
			public void onDataReturn(NoDataResponse baseResponse) {
				// From here on, the digits entered are taken as the new password.
				pwdCheck = true;
				oldPwd = pwd;
				reset();
				label.setText("请输入新的支付密码");
			}
            @Override
            public void onFailure(int statusCode, String errmsg) {
                super.onFailure(statusCode, errmsg);
                // The boxes are cleared so the old password can be typed again; pwdCheck stays
                // false.
                reset();
            }
		});
	}
	
	private void setPwd() {
		CommonApi.getInstance().changePayPassword(oldPwd, firstPwd, captcha, new HttpCallback<NoDataResponse>() {
			@Override
			public void onDataReturn(NoDataResponse baseResponse) {
				showToast(baseResponse.msg);
				finish();
			}
		});
	}
}
