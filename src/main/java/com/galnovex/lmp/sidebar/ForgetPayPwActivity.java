package com.galnovex.lmp.sidebar;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;

/**
 * Holds ForgetPayPwFragment in the activity_fragment layout's fragment container.
 */
@Route(path = "/user/forget_pay_pw")
public class ForgetPayPwActivity extends ToolbarActivity {

	@Override
	public void onInit(@Nullable Bundle savedInstanceState) {
		toolbar.setTitle("忘记支付密码");
		toolbar.showLeft(true);

		// A new fragment is added only on first creation; a restored one is kept.
		if (savedInstanceState == null) {
			addFragment(R.id.fragment, ForgetPayPwFragment.newInstance());
		}
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_fragment;
	}
}
